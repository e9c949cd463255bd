/*
 * Singleton facade over the v3 location business helper. Every call goes through a delegate that
 * is null until init installs DIDILocBusinessHelperImpl, and each method falls back to an empty
 * list, an empty string, an empty array or null while it is missing. Token and wifi queries are
 * also gated by an Apollo flag that is read on first use and then kept. Separately, a broadcast
 * receiver follows the system location switch and notifies registered callbacks only when the
 * state changes. init must run before registerLocationReceiver, because the context it uses is set
 * in initDefaultImpl.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.AsyncWifiManagerWrapper;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocBusinessHelperImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DIDILocBusinessHelper implements IDIDILocBusinessHelper {

    public Context context;
    public IDIDILocBusinessHelper delegate;
    /**
     * Marks that the Apollo flag has been read; once true, allowUseWifisCells is never refreshed.
     */
    public boolean allowConfigLoaded;
    public boolean allowUseWifisCells;


    public interface LocationSwitchOffCallback {

        void onChange(boolean isLocationSwitchOn);
    }

    public static class SingletonHolder {
        public static final DIDILocBusinessHelper instance = new DIDILocBusinessHelper();

        private SingletonHolder() {
        }
    }

    public static DIDILocBusinessHelper getInstance() {
        return DIDILocBusinessHelper.SingletonHolder.instance;
    }

    /**
     * Alias for getInstance.
     */
    public static DIDILocBusinessHelper hundredtwelvekybtpt() {
        return getInstance();
    }

    /**
     * Alias for getLocation, passing its argument through.
     */
    public DIDILocation hundredtwelvefsguq(int timeMillis) {
        return getLocation(timeMillis);
    }

    /**
     * Starts as on, so the first observed change is the switch being turned off.
     */
    public boolean locationSwitchOn = true;

    public final BroadcastReceiver locationSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The switch state is re-read from PermissionSwitchUtils on each providers-changed
            // broadcast rather than taken from the intent.
            boolean isLocationSwitchOn = PermissionSwitchUtils.getInstance().isLocationSwitchOn(context);
            setLocationSwitchOn(isLocationSwitchOn);
            LogHelper.log("isLocationSwitchOff:" + isLocationSwitchOn);
        }


    };

    /**
     * A set, so adding the same callback twice registers it once.
     */
    public Set<LocationSwitchOffCallback> locationSwitchOffCallbacks = new HashSet<>();

    public final void ensureConfigLoaded() {
        if (!allowConfigLoaded) {
            allowConfigLoaded = true;
            allowUseWifisCells = ApolloProxy.allowUseWifisCells();
        }
    }

    @Override
    public void destroy() {
        IDIDILocBusinessHelper d = getDelegate();
        if (d != null) {
            d.destroy();
        }
    }

    @Override
    public List<DIDILocation> getCachedLocations(int returnValWhenFail) {
        IDIDILocBusinessHelper d = getDelegate();
        // An empty list is returned while no delegate is installed.
        return d != null ? d.getCachedLocations(returnValWhenFail) : new ArrayList<>();
    }

    @Override
    public String getToken() {
        this.ensureConfigLoaded();
        // When the Apollo flag forbids wifi and cell use, an empty token is returned before the
        // delegate is consulted.
        if (!allowUseWifisCells) {
            return "";
        }
        IDIDILocBusinessHelper d = this.getDelegate();
        return d != null ? d.getToken() : "";
    }

    @Override
    public String getVersion() {
        IDIDILocBusinessHelper d = this.getDelegate();
        return d != null ? d.getVersion() : "";
    }

    @Override
    public List<LocDataDef.LocWifiInfo> getWifiInfos() {
        ensureConfigLoaded();
        if (!allowUseWifisCells) {
            return new ArrayList<>();
        }
        IDIDILocBusinessHelper d = getDelegate();
        return d != null ? d.getWifiInfos() : new ArrayList<>();
    }

    /**
     * Builds a JSON array by joining each item's toJson with commas. For example, two items give
     * "[a,b]". An empty list, a null list, a missing delegate or a disabled flag gives "" rather
     * than "[]".
     */
    public String getWifiInfosString() {
        ensureConfigLoaded();
        if (!allowUseWifisCells) {
            return "";
        }
        IDIDILocBusinessHelper d = getDelegate();
        if (d != null) {
            List<LocDataDef.LocWifiInfo> list = d.getWifiInfos();
            if (list != null && !list.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                for (int i = 0; i < list.size(); i++) {
                    if (i != 0) {
                        sb.append(",");
                    }
                    LocDataDef.LocWifiInfo item = list.get(i);
                    sb.append(item.toJson());
                }
                sb.append("]");
                return sb.toString();
            }
        }
        return "";
    }

    @Override
    public byte[] getEncryptedData() {
        IDIDILocBusinessHelper d = this.getDelegate();
        // An empty array stands in for data while no delegate is installed.
        return d != null ? d.getEncryptedData() : new byte[0];
    }

    @Override
    @Deprecated
    public List<DIDILocation> getLocationsLegacy(int returnValWhenFail) {
        IDIDILocBusinessHelper d = this.getDelegate();
        return d != null ? d.getLocationsLegacy(returnValWhenFail) : new ArrayList<>();
    }

    @Override
    public void requestWifiList(@Nullable AsyncWifiManagerWrapper.WifiListCallback callback) {
        IDIDILocBusinessHelper d = this.getDelegate();
        if (d != null) {
            d.requestWifiList(callback);
        }
    }

    @Override
    public DIDILocation getLocation(int errorCode) {
        IDIDILocBusinessHelper d = this.getDelegate();
        // Unlike the list methods, this returns null when no delegate is installed.
        return d != null ? d.getLocation(errorCode) : null;
    }

    @Override
    public List<DIDILocation> getLocationHistory(int errorCode) {
        IDIDILocBusinessHelper d = this.getDelegate();
        return d != null ? d.getLocationHistory(errorCode) : new ArrayList<>();

    }

    public final synchronized IDIDILocBusinessHelper getDelegate() {
        return delegate;
    }

    /**
     * Only the application context is kept, so the receiver registration does not hold on to a
     * shorter-lived context.
     */
    public final synchronized void initDefaultImpl(@NonNull Context context) {
        LogHelper.log("initDefaultImpl DIDILocBusinessHelperImpl V3");
        delegate = DIDILocBusinessHelperImpl.getInstance();
        this.context = context.getApplicationContext();
    }

    @Override
    public void getWifiListAsync(@NonNull Context context, @NonNull AsyncWifiManagerWrapper.WifiListCallback callback) {
        ensureConfigLoaded();
        IDIDILocBusinessHelper d = getDelegate();
        Utils.logAndNotify("getCurrentWifiListAsync, mAllowUseWifisCells:" + allowUseWifisCells + ", impl:" + d);
        // The callback is still answered, synchronously with an empty list, when wifi use is
        // disabled or no delegate is installed.
        if (!allowUseWifisCells || d == null) {
            callback.onWifiList(new ArrayList<>());
        } else {
            d.getWifiListAsync(context, callback);
        }
    }

    /**
     * Callbacks run only on a real change and before the field is updated, so during onChange the
     * locationSwitchOn field still holds the old state.
     */
    public void setLocationSwitchOn(boolean isLocationSwitchOn) {
        if (isLocationSwitchOn != this.locationSwitchOn) {
            for (LocationSwitchOffCallback callback : locationSwitchOffCallbacks) {
                callback.onChange(isLocationSwitchOn);
            }
            this.locationSwitchOn = isLocationSwitchOn;
        }
    }

    public void registerLocationReceiver() {
        IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        // Registration uses the context stored by initDefaultImpl, so init must have run first.
        context.registerReceiver(locationSwitchReceiver, intentFilter);
    }

    public void unregisterLocationReceiver() {
        context.unregisterReceiver(locationSwitchReceiver);
    }

    /**
     * 添加 locationSwitchOffCallback
     */
    public synchronized boolean addLocationSwitchOffCallback(LocationSwitchOffCallback callback) {
        // A null callback is refused and reported as false.
        if (callback == null) {
            return false;
        }
        this.locationSwitchOffCallbacks.add(callback);
        return true;
    }

    /**
     * 移除 locationSwitchOffCallback
     */
    public synchronized boolean removeLocationSwitchOffCallback(LocationSwitchOffCallback callback) {
        if (callback == null) {
            return false;
        }
        // True is returned even if the callback was not registered.
        this.locationSwitchOffCallbacks.remove(callback);
        return true;
    }

    @Override
    public void init(Context context) {
        // The delegate is installed first and then initialized with the caller's context.
        this.initDefaultImpl(context);
        IDIDILocBusinessHelper d = this.getDelegate();
        if (d != null) {
            d.init(context);
        }
    }

    private DIDILocBusinessHelper() {
    }
}
