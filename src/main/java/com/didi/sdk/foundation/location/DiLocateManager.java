/*
 * Wraps the DIDILocationManager SDK behind one shared instance. startLocate configures the SDK
 * from LocationConfig and driver data and registers the internal locationListener. setIntervalMode
 * stores a new interval mode and either starts locating or repeats the request with the new
 * option. stopLocate unregisters. Every fix reaching locationListener goes through
 * applyCorrection, which substitutes external coordinates when an external source yields a valid
 * one. The fix is then saved to DiLocateCache at most once per 300 ms and passed to every listener
 * added with addListener. getCoordinate answers from the external source first, then the SDK's
 * last fix, then the cached position. startLocate, stopLocate and setIntervalMode are synchronized
 * on the instance.
 */
package com.didi.sdk.foundation.location;

import android.util.Log;

import com.didi.sdk.business.api.AppInfoProvider;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.BusinessApiProvider;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.ExternalLocation;
import com.didi.sdk.business.api.LocationConfig;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.foundation.protobuf.CoordinateType;
import com.didi.sdk.foundation.protobuf.SourceType;
import com.didi.sdk.tools.utils.CoordinateUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class DiLocateManager {

    public static final String LOG_TAG = "LocationService -> ";

    /**
     * Bound to the application context when the singleton is built; every SDK call below goes
     * through this one manager.
     */
    public final DIDILocationManager locationManager = DIDILocationManager.getInstance(ContextProvider.getInstance()
            .getAppContext());

    /**
     * Field initializers run before the constructor body, which always reassigns this field. The
     * value chosen here is only the one the constructor repeats when the location switch is off.
     */
    public DIDILocationUpdateOption.IntervalMode intervalMode = DriverInfo.getInstance().getConfig().isBatterySaveEnabled()
            ? DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
    /**
     * Set by startLocate and cleared by stopLocate; isLocating also consults the SDK, so this flag
     * alone does not decide.
     */
    public boolean started;
    /**
     * Backed by a ConcurrentHashMap, so listeners can be added or removed while the callbacks
     * iterate, and adding the same listener twice keeps one entry.
     */
    public final Set<DIDILocationListener> listeners =
            Collections.newSetFromMap(new ConcurrentHashMap<DIDILocationListener, Boolean>());

    /**
     * Stays null until setLocationProvider is called; while null, getCoordinate and
     * applyCorrection use only SDK and cached data.
     */
    public ExternalLocation.ExternalLocationSource externalLocationSource;

    public static final class Singleton {
        
        public static final DiLocateManager INSTANCE = new DiLocateManager();

        private Singleton() {
        }
    }
            
    public static DiLocateManager getInstance() {
        return Singleton.INSTANCE;
    }

    private DiLocateManager() {
        AppLog.getLogger().info(LOG_TAG, "定位模块创建 -> sdk版本：" + locationManager.getVersion() + ", 构建分支：" +
                locationManager.getBuildBranch() + ", 构建版本：" + locationManager.getBuildVersion());
        // Switch off: BATTERY_SAVE when battery saving is enabled, else MORE_BATTERY_SAVE. Switch
        // on: NORMAL when battery saving is enabled, else MORE_BATTERY_SAVE.
        if (!LocationProvider.getInstance().isLocationSwitchOn()) {
            intervalMode = DriverInfo.getInstance().getConfig().isBatterySaveEnabled() ? DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
            return;
        }
        intervalMode = DriverInfo.getInstance().getConfig().isBatterySaveEnabled() ? DIDILocationUpdateOption.IntervalMode.NORMAL : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
    }

    public final boolean isCorrectionDisabled() {
        return false;
    }

    /**
     * logInfo and logDebug both route here with a null throwable, so every message is written at
     * error level and also reported.
     */
    public static void logInfo(String msg) {
        logError(msg, null);
    }

    public static void logError(String msg, Throwable throwable) {
        AppLog.getLogger().error(LOG_TAG, msg, throwable);
        AppLog.getLogger().report(LOG_TAG, msg, throwable);
    }

    public static void logDebug(String msg) {
        logInfo(msg);
    }

    /**
     * 1 maps to BD_09 and 2 to GCJ_02. Any other value, for example 0 or 3, falls back to WGS_84.
     */
    public static CoordinateType toCoordinateType(@ExternalLocation.CoordinateTypeDef int coordinateTypeValue) {
        switch (coordinateTypeValue) {
            case 1:
                return CoordinateType.BD_09;
            case 2:
                return CoordinateType.GCJ_02;
            default:
                return CoordinateType.WGS_84;
        }
    }

    public synchronized void startLocate() {
        // Records the full call stack, so the log shows which caller started locating.
        logInfo("startLocate method stack" + Log.getStackTraceString(new Throwable()));

        LocationConfig config = LocationProvider.getInstance().getLocationConfig();
        // Without a config nothing happens and started stays false. A second call while already
        // locating returns early, so the SDK is not reconfigured.
        if (config == null) {
            return;
        } else if (isLocating()) {
            return;
        }

        // Set before the SDK calls, so isLocating reports true from here on.
        started = true;
        boolean useHonghu = config.getSourceType() == SourceType.SourceTypeHonghu;
        logInfo("startLocate " + intervalMode + ", user_honghu: " + useHonghu);
        // The SDK is told whether the config's source type equals SourceTypeHonghu.
        locationManager.setUseHonghu(useHonghu, ContextProvider.getInstance().getAppContext());

        locationManager.setLocateProvider(DriverInfo.getInstance().getLocateProvider());
        locationManager.setAppVersionName(AppInfoProvider.getInstance().getVersionName());
        locationManager.setKey(config.getKey());
        locationManager.setToken(config.getToken());
        locationManager.setLocatePermissionStrategy(Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED);
        locationManager.setPhone(DriverInfo.getInstance().getPhone());
        // Debug mode is only ever switched on here, never off.
        if (AppInfoProvider.getInstance().isDebuggable()) {
            locationManager.setDebug(true);
        }

        // Every request uses the same locationListener object, which lets removeLocationUpdates in
        // stopLocate match it.
        locationManager.requestLocationUpdates(locationListener, buildOption(intervalMode));
    }

    public synchronized void stopLocate() {
        // When not locating, the call does nothing.
        if (isLocating()) {
            logInfo("stopLocate");
            started = false;
            locationManager.removeLocationUpdates(locationListener);
            // After our listener is removed, the SDK's non-public removeAllListeners is also
            // invoked so no other SDK listener stays registered.
            removeAllListenersByHook();
        }
    }

    public synchronized void setIntervalMode(DIDILocationUpdateOption.IntervalMode mode) {
        logInfo("updateLocateFrequency: " + mode);
        // Stored first, so both startLocate and buildOption below pick up the new mode.
        this.intervalMode = mode;
        if (!isLocating()) {
            startLocate(); // 如果当前没开始定位，就开始定位
        } else {
            // While already running, the provider is refreshed and the request repeated on the
            // same listener with an option built from the new mode.
            locationManager.setLocateProvider(DriverInfo.getInstance().getLocateProvider());

            locationManager.requestLocationUpdates(locationListener, buildOption(intervalMode));
        }
    }

    public boolean isLocating() {
        // True if either this flag or the SDK reports running, so stopLocate still acts when the
        // SDK runs while started is false.
        return started || locationManager.isRunning();
    }

    public DIDILocation getLastLocation() {
        // Null when the SDK has no fix; otherwise possibly a copy carrying the external
        // coordinates.
        return applyCorrection(locationManager.getLastKnownLocation());
    }

    public DIDILocation getRawLastLocation() {
        return locationManager.getLastKnownLocation();
    }

    public CoordinateType getCoordinateType() {
        LocationConfig config = LocationProvider.getInstance().getLocationConfig();
        // With no config the code defaults to 2, which toCoordinateType maps to GCJ_02.
        int coordinateType = config != null ? config.getCoordinateTypeCode() :
                2;
        return toCoordinateType(coordinateType);
    }

    public void requestLocateOnce() {
        // A one-shot request is sent only while continuous locating is active and a config exists;
        // the config's extra string goes with it.
        if (!isLocating() || LocationProvider.getInstance().getLocationConfig() == null) {
            return;
        } else {
            logInfo("requestLocateOnce");
            String extra = LocationProvider.getInstance().getLocationConfig().getExtra();
            locationManager.requestLocationUpdateOnce(locationListener, extra);
        }
    }

    /**
     * 设置定位源
     */
    public void setLocationProvider(ExternalLocation.ExternalLocationSource externalLocationSource) {
        this.externalLocationSource = externalLocationSource;
    }

    // get corrected coordinate
    public ExternalLocation.ExternalCoordinate getCoordinate() {
        // These stay 0 when there is no SDK fix and no usable cached entry; CoordinateUtil.isValid
        // then decides whether null is returned.
        double lng = 0, lat = 0;
        // An external coordinate is returned as is, without the validity check applied to the
        // other sources.
        ExternalLocation.ExternalCoordinate coordinate = getExternalCoordinate();
        if (coordinate != null) {
            return coordinate;
        }

        DIDILocation loc = getLastLocation();
        if (loc != null) {
            lng = loc.getLongitude();
            lat = loc.getLatitude();
        } else {
            // Fallback only; the cache returns null without permission, when empty, when expired
            // or on bad JSON.
            DiLocateCache.LocalCachedLocation cached = DiLocateCache.getInstance().getCachedLocation();
            if (cached != null) {
                lng = cached.lng;
                lat = cached.lat;
            }
        }

        return CoordinateUtil.isValid(lat, lng) ? new ExternalLocation.ExternalCoordinate(lat, lng) : null;
    }

    public final ExternalLocation.ExternalCoordinate getExternalCoordinate() {
        if (externalLocationSource != null) {
            // The source is queried on every call, so its answer can change between fixes.
            return externalLocationSource.get();
        }
        return null;
    }

    public final void addListener(DIDILocationListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(DIDILocationListener listener) {
        listeners.remove(listener);
    }

    public final DIDILocationUpdateOption buildOption(DIDILocationUpdateOption.IntervalMode intervalMode) {
        // A fresh option on each call. The extra string is attached only when the config has a
        // non-empty one.
        DIDILocationUpdateOption optionTwl = new DIDILocationUpdateOption();
        optionTwl.setIntervalMode(intervalMode);

        LocationConfig config = LocationProvider.getInstance().getLocationConfig();
        if (config != null && !TextUtil.isEmpty(config.getExtra())) {
            optionTwl.setExtra(config.getExtra());
        }
        return optionTwl;
    }

    public final void removeAllListenersByHook() {
        // Reached by reflection; any failure, such as a missing method, is logged and not thrown.
        Class cls = locationManager.getClass();

        try {
            Method removeAllListeners = cls.getDeclaredMethod("removeAllListeners");
            removeAllListeners.setAccessible(true);
            removeAllListeners.invoke(locationManager);
        } catch (Exception e) {
            logError("Failed to removeAllListenersByHook. ", e);
        }
    }

    /**
     * Returns did unchanged when it is null, when there is no valid external coordinate, or when
     * reflection fails. Changes go to the object from DIDILocation.copyOf rather than to did. The
     * fields are found by their declared names, "longtitude" and "latitude", so a rename in
     * DIDILocation lands in the catch.
     */
    public final DIDILocation applyCorrection(DIDILocation did) {
        if (did != null) {
            ExternalLocation.ExternalCoordinate coordinate = getExternalCoordinate();
            if (coordinate != null
                    && CoordinateUtil.isValid(coordinate.lat, coordinate.lng)) {
                DIDILocation corrected = DIDILocation.copyOf(did);
                try {
                    Field lngField = DIDILocation.class.getDeclaredField("longtitude");
                    lngField.setAccessible(true);
                    lngField.set(corrected, coordinate.lng);
                    Field latField = DIDILocation.class.getDeclaredField("latitude");
                    latField.setAccessible(true);
                    latField.set(corrected, coordinate.lat);
                } catch (Exception e) {
                    logError("Failed to modify location.", e);
                    return did;
                }
                return corrected;
            }
        }
        return did;
    }

    public final DIDILocationListener locationListener = new DIDILocationListener() {
        // Belongs to the single anonymous listener and is shared by every fix it receives.
        private long lastUpdateTime = 0L;
        private static final long MIN_INTERVAL_MS = 300;

        public final boolean shouldUpdate(DIDILocation did) {
            if (did == null)
                return false;

            long current = BusinessApiProvider.getInstance().getTimeProvider().currentTimeMillis();
            // Fixes at 1000, 1200 and 1300 ms: the first is cached and lastUpdateTime becomes
            // 1000. The second is skipped, because 200 < 300. The third is cached, because 300 is
            // not below 300.
            if (current - lastUpdateTime < MIN_INTERVAL_MS) {
                return false;
            }

            lastUpdateTime = current;
            return true;
        }

        public final void cacheLocation(DIDILocation did) {
            // The throttle limits only cache writes; registered listeners still receive every fix.
            if (shouldUpdate(did)) {
                DiLocateCache.getInstance().saveDriverPosition(did.getLatitude(), did.getLongitude());
            }
        }

        @Override
        public void onLocationChanged(DIDILocation did) {
            // The result is null only when did is null.
            DIDILocation corrected = applyCorrection(did);
            if (corrected != null) {
                logDebug("onLocationChanged lat = " + corrected.getLatitude()
                        + ", lng = " + corrected.getLongitude()
                        + ", localTime = " + corrected.getLocalTime());

                cacheLocation(corrected);
                for (Iterator<DIDILocationListener> it = listeners.iterator(); it.hasNext(); ) {
                    DIDILocationListener listener = it.next();
                    if (listener == null) {
                        it.remove();
                        continue;
                    }

                    listener.onLocationChanged(corrected);
                }
            } else {
                logDebug("onLocationChanged loc err: location is null");
                // A null fix is reported to listeners as an error, with err 0 and ErrInfo built
                // from -1.
                onLocationError(0, new ErrInfo(-1)); // -1 null location
            }
        }

        @Override
        public void onLocationError(int err, ErrInfo errInfo) {
            // The text always starts with err and adds the code and message only when errInfo is
            // present.
            String msg = err + ", ";
            if (errInfo != null) {
                msg += errInfo.getErrorCode() + ", " + errInfo.getErrorMessage();
            }
            logDebug("onLocationError loc err:" + err + " reason:" + msg);
            for (Iterator<DIDILocationListener> it = listeners.iterator(); it.hasNext(); ) {
                DIDILocationListener listener = it.next();
                if (listener == null) {
                    it.remove();
                    continue;
                }

                listener.onLocationError(err, errInfo);
            }

        }

        @Override
        public void onStatusUpdate(String provider, int status, String desc) {
            // Status changes are logged and passed to every listener unchanged.
            logDebug("onStatusUpdate: name=" + provider + ", status=" + status + ", desc=" + desc);
            for (Iterator<DIDILocationListener> it = listeners.iterator(); it.hasNext(); ) {
                DIDILocationListener listener = it.next();
                if (listener == null) {
                    it.remove();
                    continue;
                }

                listener.onStatusUpdate(provider, status, desc);
            }
        }
    };
}
