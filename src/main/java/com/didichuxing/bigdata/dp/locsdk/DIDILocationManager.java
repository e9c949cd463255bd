package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's entry to the location SDK (one per process), over DIDILocationManagerImpl. A request
 * whose option names no module key is made under the key set with setKey. Some callers use the
 * obfuscated names (hundredtwelve*), which do the same as the plain ones.
 */
public class DIDILocationManager {
    private static volatile DIDILocationManager instance;

    private final DIDILocationManagerImpl impl;
    private final Set<DIDILocationListener> listeners =
            Collections.newSetFromMap(new ConcurrentHashMap<DIDILocationListener, Boolean>());
    private volatile String key;
    private volatile String token;
    private volatile String phone;
    private volatile String appVersionName;
    private volatile boolean useHonghu;
    private volatile String locateProvider;

    private DIDILocationManager(Context context) {
        impl = DIDILocationManagerImpl.getInstance(context);
    }

    public static DIDILocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DIDILocationManager.class) {
                if (instance == null) {
                    instance = new DIDILocationManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static DIDILocationManager hundredtwelvewuehcux(Context context) {
        return getInstance(context);
    }

    public DIDILocationManagerImpl getImpl() {
        return impl;
    }

    public String getVersion() {
        return impl.getVersion();
    }

    public String getBuildVersion() {
        return impl.getSessionId();
    }

    public String getBuildBranch() {
        return "partner";
    }

    public DIDILocationUpdateOption createUpdateOption() {
        return impl.getUpdateOption();
    }

    public DIDILocationUpdateOption hundredtwelvetfgizqxa() {
        return createUpdateOption();
    }

    /** Starts updates for the listener; 0 when queued, -1 when refused (error given to it). */
    public int requestLocationUpdates(DIDILocationListener listener, DIDILocationUpdateOption option) {
        if (option != null && TextUtils.isEmpty(option.getModuleKey())) {
            option.setModuleKey(key);
        }
        int result = impl.startLocating(listener, option);
        if (result == 0) {
            listeners.add(listener);
        }
        return result;
    }

    public int hundredtwelvebjicbza(DIDILocationListener listener, DIDILocationUpdateOption option) {
        return requestLocationUpdates(listener, option);
    }

    /** One result (a fix or an error) for the listener, under the key set with setKey. */
    public int requestLocationUpdateOnce(DIDILocationListener listener, String extra) {
        return impl.registerTaggedListener(listener, key);
    }

    public int removeLocationUpdates(DIDILocationListener listener) {
        listeners.remove(listener);
        return impl.unregisterListener(listener);
    }

    public int hundredtwelvefnfmpxi(DIDILocationListener listener) {
        return removeLocationUpdates(listener);
    }

    public int removeListener(DIDILocationListener listener) {
        return removeLocationUpdates(listener);
    }

    /** Removes every listener registered through this facade. */
    private void removeAllListeners() {
        for (DIDILocationListener l : listeners) {
            removeLocationUpdates(l);
        }
    }

    public DIDILocation getLastKnownLocation() {
        return impl.getLastLocation();
    }

    public DIDILocation hundredtwelveceqkykksf() {
        return getLastKnownLocation();
    }

    public DIDILocation getLastLocation() {
        return getLastKnownLocation();
    }

    public boolean isRunning() {
        return impl.isRunning();
    }

    public void setUseFlp(boolean enable) {
        impl.setFlpEnabled(enable);
    }

    public void setLocatePermissionStrategy(Config.LocatePermissonStrategy strategy) {
        impl.setPermissionStrategy(strategy);
    }

    public void setDebug(boolean debug) {
        impl.setLoggingEnabled(debug);
    }

    public void setAppVersionName(String versionName) {
        appVersionName = versionName;
        impl.saveVersion(versionName);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUseHonghu(boolean useHonghu, Context context) {
        this.useHonghu = useHonghu;
    }

    public void setLocateProvider(String provider) {
        this.locateProvider = provider;
    }
}
