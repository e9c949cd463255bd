/*
 * Implements a singleton location manager that routes listener registrations to a lazily started
 * LocCenter, and also exposes FLP, sensor and permission state. Public entry points post their
 * work to the main handler, and each registration is then wrapped in a LocationListenerWrapper.
 * requestLocationUpdatesInternal either joins the running LocCenter, replaying a cached fix first,
 * or starts the service. Tagged listeners share one internal listener, whose module key collects
 * the tags, and that listener is cleared after its first callback. tryRecovery moves LocCenter's
 * listeners into pendingListeners while recovering is set, then re-registers them after a delay,
 * optionally in degrade mode.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appinfo.AppInfoUtil;

import com.telvevan.common.tracesdk.TraceClient;
import com.telvevan.common.tracesdk.TraceSdk;
import com.didi.flp.v3.FlpInitializer;
import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DIDIScene;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.IDIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import gnss.FlpConfig;

import app.init.Bootstrap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class DIDILocationManagerImpl implements IDIDILocationManager, AppStateMonitor.OnAppStateChangedListener {
    /**
     * Overwritten by setOrderId with whatever order id the caller passes.
     */
    public static String businessCode = "test";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * manager.
     */
    public static volatile DIDILocationManagerImpl instance = null;
    /**
     * Static flag written only through setLocDriftEnabled, so it is shared by every instance.
     */
    public static boolean locDriftEnabled = false;

    public final Object lock = new Object();

    /**
     * Static and reassigned by the constructor and by every getInstance call that passes a
     * non-null context, so the most recent caller's application context wins.
     */
    public static Context appContext;

    /**
     * Set true by startLocService and false by stopLocService or a DEGRADE recovery; while true,
     * setScanInterval, setPermissionStrategy and setLoggingEnabled ignore their arguments.
     */
    public boolean running = false;
    /**
     * Guards Bootstrap so startLocService initializes it only on its first call.
     */
    public boolean initialized = false;

    /**
     * Created lazily by startLocService and set back to null by stopLocService and by a DEGRADE
     * recovery, so the next start builds a fresh one.
     */
    public LocCenter locCenter = null;
    public TraceClient tracker = null;
    /**
     * Listeners added through registerTaggedListener; they never reach LocCenter themselves and
     * are served only through internalListener.
     */
    public HashSet<DIDILocationListener> listeners;
    /**
     * Sole LocCenter-facing listener for all tagged listeners; every callback fans out to the set
     * and then resets it, so each tagged registration receives at most one location or error.
     */
    public DIDILocationListener internalListener;
    /**
     * Manager-owned option used only for internalListener; its module key accumulates the tags of
     * the current tagged listeners.
     */
    public DIDILocationUpdateOption updateOption;
    public static boolean mockLocationEnabled = false;
    /**
     * True only until the first LocCenter is built, so later LocCenters are constructed with
     * false.
     */
    public boolean firstCreate = true;
    /**
     * Set by release and cleared by clearCache; with isStartNavLocateForFlp it decides whether FLP
     * may be switched off, since either flag being true keeps it on.
     */
    public boolean isStartFlp = false;
    public boolean isStartNavLocateForFlp = false;

    /**
     * Wall-clock milliseconds of the most recent startLocService call.
     */
    public static volatile long lastLocServiceStartTime = 0;

    public final int mLocateVersion = 1;

    //降级开关
    public boolean inDegrade = false;

    //恢复开关
    public boolean recovering = false;

    //降级前的监听信息
    public List<LocationListenerWrapper> pendingListeners = new LinkedList<>();

    /**
     * Stores the application context and initializes caches, logging, business helpers and FLP, in
     * that order. It builds the internal fan-out listener and a default option with high frequency
     * and reverse geocoding. It then registers this object for app-state changes so
     * onAppStateChanged is called.
     */
    public DIDILocationManagerImpl(@NonNull final Context context) {
        appContext = context.getApplicationContext();
        LocCacheManager.getInstance().init(appContext);
        LogHelper.init(appContext);
        listeners = new HashSet<>();
        internalListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                // Dispatch must happen before resetListeners, which empties the set that is
                // iterated here.
                dispatchLocationChanged(location);
                resetListeners();
            }

            @Override
            public void onLocationError(int errorCode, ErrInfo info) {
                dispatchLocationError(errorCode, info);
                resetListeners();
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
            }
        };
        // getUpdateOption returns a new object, so this option is not shared with any caller.
        updateOption = getUpdateOption();
        updateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        updateOption.setReverseGeoEnabled(true);
        BizManager.getInstance().init(context);

        // 注册监听app的前后台状态变化
        AppStateMonitor.getInstance().init(context);
        SystemUtil.init(context.getApplicationContext());
        // Registering this instance is what makes onAppStateChanged receive foreground
        // transitions.
        AppStateMonitor.getInstance().registerListener(this);

        DIDILocBusinessHelper.getInstance().init(context);
        DIDILocBusinessHelper.getInstance().registerLocationReceiver();
        FlpInitializer.INSTANCE.init(context);
        logMessage("DIDILocationManager single instance constructed!!");
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns null for a null context without touching state. Otherwise the static context is
     * refreshed on every call, and the instance is created at most once under the class lock.
     */
    public static DIDILocationManagerImpl getInstance(Context context) {
        if (context == null) {
            return null;
        }
        appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (DIDILocationManagerImpl.class) {
                if (instance == null) {
                    instance = new DIDILocationManagerImpl(appContext);
                }
            }
        }
        return instance;
    }


    /**
     * @param recoveryStrategy 恢复策略
     * @param refer            降级前最后一次失败的原因
     * @param delayTime        延时执行恢复操作的时间
     */
    @MainThread
    public void tryRecovery(final LocRecoveryManager.RecoveryStrategy recoveryStrategy, final String refer, int delayTime) {
        // Runs on the main thread. Listeners are pulled out of the running LocCenter, which stops
        // the service, and are kept here. After delayTime milliseconds on the main handler each
        // one is re-registered, with DEGRADE first dropping LocCenter so the next start builds a
        // degraded one.
        logMessage("LocManager::try2Recovery: " + recoveryStrategy + ", refer:" + refer);
        //暂存降级前的监听信息, 然后删除
        pendingListeners.clear();
        // drainPendingListeners returns an empty list off the main thread or when nothing is
        // running; otherwise it copies LocCenter's wrappers and stops the service, so running is
        // false afterwards.
        pendingListeners.addAll(drainPendingListeners());
        // While set, new registrations are queued into pendingListeners and removals act on that
        // list instead of LocCenter.
        recovering = true;

        //延时执行恢复操作
        ThreadDispatcher.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                logMessage("LocManager::" + recoveryStrategy + ": do try2Recovery");
                // Must be cleared before the loop below, or requestLocationUpdatesInternal would
                // append each wrapper back into the list being iterated and throw
                // ConcurrentModificationException.
                recovering = false;

                //降级需要进行一些特定处理
                if (recoveryStrategy == LocRecoveryManager.RecoveryStrategy.DEGRADE) {
                    // Clearing running and locCenter forces the first re-registration below into
                    // startLocService, which creates a LocCenter with inDegrade true.
                    inDegrade = true;
                    running = false;
                    locCenter = null;
                } else {
                    inDegrade = false;
                }

                //将pending的监听进行恢复
                for (LocationListenerWrapper listenerWrapper : pendingListeners) {
                    // The first wrapper restarts the service and later ones join the running
                    // LocCenter; the strategy name becomes the logged refer.
                    requestLocationUpdatesInternal(listenerWrapper, recoveryStrategy.name());
                }
            }
        }, delayTime);
    }

    @Override
    public String getVersion() {
        return "4.0.2.81-partner";
    }

    /**
     * Validates and adjusts the caller's option, then defers registration to the main thread. A
     * return of 0 means the registration was queued, not that locating has started; -1 means a
     * null argument or an empty module key.
     */
    @Override
    public int startLocating(final DIDILocationListener listener,
                             final DIDILocationUpdateOption oneTimeUpdateOption) {
        Utils.notifyListener("locMagrImpl requestLocationUpdates, " + listener + ", " + oneTimeUpdateOption);
        if (listener == null || oneTimeUpdateOption == null) {
            return -1;
        }

        //默认开启逆地址解析option
        if (!oneTimeUpdateOption.isReverseGeoEnabled()) {
            // Mutates the caller's own option object, so the caller sees reverse geocoding
            // switched on afterwards.
            oneTimeUpdateOption.setReverseGeoEnabled(true);
        }

        //超高频仅供代驾端使用
        if (oneTimeUpdateOption.getIntervalMode() == DIDILocationUpdateOption.IntervalMode.SUPER_HIGH_FREQUENCY) {
            // Super-high frequency survives only when Utils reports a driving-recorder app; any
            // other app is lowered to HIGH_FREQUENCY.
            if (!Utils.isDrivingRecorderApp(appContext)) {
                oneTimeUpdateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
            }
        }

        // An empty module key is rejected, and the error callback is posted so it arrives on the
        // main thread after this method has already returned -1.
        if (TextUtils.isEmpty(oneTimeUpdateOption.getModuleKey())) {
            final ErrInfo authErrorInfo = new ErrInfo(DIDILOCATION_ERROR_AUTHFAIL);
            authErrorInfo.setErrMessage("业务模块没有被授权。");
            ThreadDispatcher.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationError(DIDILOCATION_ERROR_AUTHFAIL, authErrorInfo);
                }
            });
            return -1;
        }

        // Posting keeps all listener bookkeeping on the main thread, as the @MainThread methods
        // below expect.
        ThreadDispatcher.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                registerListener(listener, oneTimeUpdateOption);
            }
        });

        return 0;
    }

    @Override
    public DIDILocation getLastLocation() {
        // Reads the shared LocationStorage cache, so a value can be returned even when no
        // LocCenter is running.
        return LocationStorage.getInstance().getLastLocation();
    }

    @Override
    public synchronized void stopNavLocate() {
        // Synchronized on this, like startNavLocate and startLocService. FLP is switched off only
        // if the all-scene request made by release is not also holding it.
        logMessage("LocManager::stopNavLocate");

        //导航馈电点 取消馈电点记录本次缓存
        DIDIGpsStuckStatHelper.getInstance().stopStat();

        isStartNavLocateForFlp = false;
        if (!isStartFlp) {
            setFlpEnabled(false);
        } else {
            logMessage("LocManager::stopNavLocate::isStartFlp is true");
        }
        // Removal is posted, and a null stored navigation listener makes this call return -1 with
        // no effect.
        unregisterListener(Config.mNaviLocListener);
        Config.mNaviLocListener = null;

        // The ESKF mode reset happens only when FlpConfig's group-two flag is set.
        if (FlpConfig.isEskfGroupTwo()) {
            FLPManager.getInstance().setEskfMode(1);
        }

        //结束导航之后，清除计数
        if (ThreadDispatcher.getWorkerHandler() != null
                && ThreadDispatcher.getWorkerHandler().isAlive()) {
            // The posted task runs only if the worker handler exists and is alive; it reports the
            // navigation counters first and then zeroes them.
            ThreadDispatcher.getWorkerHandler().post(new Runnable() {
                @Override
                public void run() {
                    //stopNavLocation 时发一次
                    LocOutToNavOmegaUtils.report();
                    //再清零表示结束
                    LocOutToNavOmegaUtils.reset();
                }
            });
        }
    }

    @Override
    public void clearCache() {

        // Only acts when the group-two flag is set. It clears the all-scene FLP request and
        // disables FLP only if navigation is not also holding it; this is the counterpart of
        // release.
        if (!FlpConfig.isEskfGroupTwo()) {
            logMessage("LocManager::stopFlp,no all scene");
            return;
        }
        isStartFlp = false;
        if (!isStartNavLocateForFlp) {
            logMessage("LocManager::stopFlp");
            setFlpEnabled(false);
            reportFlpStatus("全场景结束\n关闭融合定位");
        } else {
            logMessage("LocManager::stopFlp,but isStartNavLocateForFlp true");
            reportFlpStatus("全场景结束\n不关闭融合定位");
        }
    }

    @Override
    public void setMockLocation(boolean mock) {
        // Stored statically; enabling also logs the current stack trace so the caller that turned
        // it on can be identified in logs.
        DIDILocationManagerImpl.mockLocationEnabled = mock;
        if (mock == true) {
            logMessage("enable mock location:\n" + android.util.Log.getStackTraceString(new Exception()));
        }
    }

    @Override
    public void setScanInterval(int scanSpan) {
        // Ignored while the service runs, and only the values 0 and 1 are forwarded.
        if (running) {
            return;
        }
        if (scanSpan == 1 || scanSpan == 0) {
            Utils.setLocateMode(scanSpan);
        }
    }

    @Override
    public void setPermissionStrategy(Config.LocatePermissonStrategy strategy) {
        logMessage("setLocatePermissonStrategy strategy=" + strategy + " isRunning=" + running);

        // A null strategy or a running service leaves Config.sPermissionStrategy unchanged.
        if (running || strategy == null) {
            return;
        }
        Config.sPermissionStrategy = strategy;
    }

    @Override
    public void setChannel(String channel) {
        TraceSdk.setChannel(appContext, channel);
    }

    @Override
    public int unregisterListener(final DIDILocationListener aListener) {
        if (null == aListener) {
            return -1;
        }
        // Removal runs later on the main thread; the returned 0 only means it was queued.
        ThreadDispatcher.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                removeListener(aListener);
            }
        });
        return 0;
    }

    @Override
    public int unregisterListener(DIDILocationListener listener, String locationtaskid) {
        // The task id plays no part; this delegates to the single-argument overload.
        return unregisterListener(listener);
    }

    @Override
    public void setBackgroundEnabled(boolean enabled) {
        Utils.setPermissionEnabled(enabled);
    }

    @Override
    public int getSensorStatusFlags() {
        // Bit 256 is set when sensors are reported unreliable and bit 512 when the fine-location
        // permission status is non-zero; for example, both conditions give 768.
        int flag = 0;
        if (!SensorMonitor.getInstance(appContext).isSensorReliable()) {
            flag |= 256;
        }
        if (Utils.getPermissionStatus(appContext, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            flag |= 512;
        }

        return flag;
    }

    @Override
    @Deprecated
    public void setUid(String did) {
        // deprecated
    }

    @Override
    public boolean isLocationServiceEnabled() {
        // True only when permission is granted and Utils.getLocationMode returns exactly 3.
        return Utils.isLocationPermissionGranted(getAppContext()) && Utils.getLocationMode(getAppContext()) == 3;
    }

    @Override
    public int getErrorCount() {
        // Returns 0 unless the group-two flag is set; otherwise it returns
        // FlpConfig.getNmeaEnable, which is logged under the name delayTime.
        if (!FlpConfig.isEskfGroupTwo()) {
            logMessage("LocManager::getFlpAllSceneDelayTime,no all scene");
            return 0;
        }

        int delayTime = FlpConfig.getNmeaEnable();
        logMessage("LocManager::getFlpAllSceneDelayTime::delayTime" + delayTime);
        return delayTime;
    }

    @Override
    public int getSuccessCount() {
        // Reads the SIM state through the telephony system service; an unknown or absent SIM
        // counts as invalid.
        int simState = ((TelephonyManager) com.peltelin.driver.util.SystemServiceUtil.getSystemService(appContext, Context
                .TELEPHONY_SERVICE)).getSimState();
        boolean isSimInvalid = simState == TelephonyManager.SIM_STATE_UNKNOWN
                || simState == TelephonyManager.SIM_STATE_ABSENT;

        // Bit 1 means an invalid SIM and bit 2 means missing location permission; for example, no
        // SIM and no permission gives 3.
        return (isSimInvalid ? 1 : 0)
                | (Utils.isLocationPermissionGranted(appContext) ? 0 : 2);
    }

    @Override
    public int registerTaggedListener(final DIDILocationListener listener, final String tag) {
        if (null == listener) {
            return -1;
        }
        // Same empty-key rejection as startLocating: the error is posted to the main thread and -1
        // is returned at once.
        if (TextUtils.isEmpty(tag)) {
            final ErrInfo authErrorInfo = new ErrInfo(DIDILOCATION_ERROR_AUTHFAIL);
            authErrorInfo.setErrMessage("业务模块没有被授权。");
            ThreadDispatcher.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationError(DIDILOCATION_ERROR_AUTHFAIL, authErrorInfo);
                }
            });

            return -1;
        }
        // addListener runs later on the main thread, so a return of 0 means queued.
        ThreadDispatcher.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                addListener(listener, tag);
            }
        });

        return 0;
    }

    @Override
    public boolean isOfflineMode() {
        return DIDILocationLowConfidenceHelper.getInstance().isLowConfidence();
    }

    @Override
    public void reportPoi(String coordinateType, RpcPoiBaseInfo startPoi, RpcPoiBaseInfo nowPoi, List<RpcPoiBaseInfo> passPoiList) {
        LocationStorage.getInstance().setPoiInfo(coordinateType, startPoi, nowPoi, passPoiList);
    }

    @Override
    public String getSessionId() {
        return "202510291714";
    }

    @Override
    public boolean isJammerDetected() {
        // Without a stored context, meaning no instance has been built yet, this reports false.
        if (appContext != null) {
            return FilterJammerLocationStrategyInterceptor.getInstance(appContext).isJammerDevice();
        }
        return false;
    }

    @Override
    public void setLocateMode(Config.LocateMode locateMode) {
        // Applies the mode only when the configuration proxy enables switching and the mode
        // actually changes; SAVE_GPS_POWER also logs the caller's stack trace.
        if (ApolloProxy.getInstance().isLocateModeSwitchEnabled()) {
            if (Config.getLocateMode() != locateMode) {
                Config.setLocateMode(locateMode);
                if (locateMode == Config.LocateMode.SAVE_GPS_POWER) {
                    logMessage("set save GPS mode:\n" + android.util.Log.getStackTraceString(new Exception()));
                }
            }
        }
    }

    @Override
    public void release() {
        // Only acts when the group-two flag is set. It records the all-scene FLP request and turns
        // FLP on; clearCache undoes this.
        if (!FlpConfig.isEskfGroupTwo()) {
            logMessage("LocManager::startFlp,no all scene");
            return;
        }
        logMessage("LocManager::startFlp");
        isStartFlp = true;
        setFlpEnabled(true);
        reportFlpStatus("全场景开启融合定位");
    }

    @Override
    public String getLocCenterInfo() {
        // Returns an empty string when no LocCenter exists.
        return locCenter != null ? locCenter.getInfo() : "";
    }

    @Override
    public void setCacheDir(File cacheDir) {
        LogHelper.setLogDir(cacheDir);
    }

    @Override
    public boolean isInitialized() {
        // True when permission is granted and the location mode is 3 or 1; isSensorAvailable
        // accepts 3 or 2 instead.
        if (Utils.isLocationPermissionGranted(getAppContext())) {
            int locationMode = Utils.getLocationMode(getAppContext());
            if (locationMode == 3 || locationMode == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Deprecated
    public void setExtra(Object nav) {
    }

    @Override
    public synchronized int startNavLocate(DIDILocationListener listener, String coordType) {
        // Returns before any state changes, because coordType becomes the module key and
        // startLocating would reject it anyway.
        if (TextUtils.isEmpty(coordType)) {
            return -1;
        }

        logMessage("LocManager::startNavLocate");

        // Kept in Config so stopNavLocate can unregister this listener later.
        Config.mNaviLocListener = listener;
        DIDIGpsStuckStatHelper.getInstance().startStat();


        isStartNavLocateForFlp = true;
        setFlpEnabled(true);
        reportFlpStatus("开启导航\n开启融合定位");


        // A fresh option is used so navigation settings never leak into updateOption or a caller's
        // option; startLocating's return code is passed through.
        DIDILocationUpdateOption locationOption = getUpdateOption();
        locationOption.setModuleKey(coordType);
        locationOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        locationOption.setReverseGeoEnabled(true);

        return startLocating(listener, locationOption);
    }

    @Override
    public void setLocDriftEnabled(boolean enabled) {
        logMessage("enableLocDrift: " + enabled);
        locDriftEnabled = enabled;
    }

    public long lastDriftCheckTime = 0;
    public boolean driftAndLowConfidence = false;

    @Override
    public boolean isDriftAndLowConfidence() {
        // Recomputes at most once per ApolloProxy.getDriftCheckInterval of elapsed-realtime
        // milliseconds. For example, with a 5000 ms interval and a check at 10000, a call at 12000
        // returns the cached value and a call at 15000 recomputes. The first call recomputes
        // unless the device has been up for less than one interval.
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastDriftCheckTime) < ApolloProxy.getDriftCheckInterval()) {
            return driftAndLowConfidence;
        }

        boolean isJammerDevice = isJammerDetected();
        boolean isOfflineLocation = isOfflineMode();
        // Both a jammer device and low-confidence positioning are required for true.
        driftAndLowConfidence = isJammerDevice && isOfflineLocation;
        logMessage("isDriftAndLowConfidenceStatus=" + driftAndLowConfidence);

        lastDriftCheckTime = currentTime;
        return driftAndLowConfidence;
    }

    @Nullable
    @Override
    public Location getSystemLocation(@NonNull String validCoordSys) {
        return LocationStorage.getInstance().getSystemLocation(validCoordSys);
    }

    @Deprecated
    @Override
    public void setMockEnabled(boolean enabled) {
        // Deprecated.
    }

    /**
     * Error code passed to onLocationError when a module key or tag is empty.
     */
    private final int DIDILOCATION_ERROR_AUTHFAIL = 202;

    @Override
    public DIDILocationUpdateOption getUpdateOption() {
        // Each call returns a new option, so callers can modify it freely.
        return new DIDILocationUpdateOption();
    }

    @Nullable
    @Override
    public ReverseGeoResult getLastReverseGeo() {
        return LocationStorage.getInstance().getLastReverseGeo();
    }

    @Override
    public int getLocationStatusFlags() {
        // Bit 16 means the location switch is off and bit 32 means no permission, while bit 64 is
        // set when the network is available. For example, switch on, permission granted and
        // network up gives 64; switch off, no permission and no network gives 48.
        int locationStatusFlags = 0; //默认是开启状态

        boolean isLocationEnabled = SensorMonitor.getInstance(appContext).isLocationSwitchOn();
        if (!isLocationEnabled) { // 定位开关未开启
            locationStatusFlags |= 16;
        }

        boolean hasLocationPermission = Utils.isLocationPermissionGranted(appContext);
        if (!hasLocationPermission) {
            locationStatusFlags |= 32;
        }

        boolean networkAvailable = Utils.isNetworkAvailable(appContext);
        if (networkAvailable) {
            locationStatusFlags |= 64;
        }

        return locationStatusFlags;
    }

    @Override
    public void setOrderId(String orderId) {
        businessCode = orderId;
    }

    @Override
    public void setLoggingEnabled(boolean enabled) {
        // Ignored while the service runs, like setScanInterval.
        if (this.running) {
            return;
        }
        Utils.setLoggingEnabled(enabled);
    }

    @Override
    public String getExtraInfo() {
        return "";
    }

    @Override
    public void saveVersion(String version) {
        Utils.saveAppVersion(appContext, version);
    }

    @Override
    public void onAppStateChanged(AppStateMonitor.AppState appState) {
        // Only the foreground transition is handled; other states are ignored.
        if (appState == AppStateMonitor.AppState.FOREGROUND) {
            Utils.onAppForeground();
            logMessage("onAppStateChanged to FOREGROUND, isLocationPermissionGranted:" + Utils.isLocationPermissionGranted(appContext));
        }
    }

    @Override
    public void updateReverseGeo(@NonNull ReverseGeoResult reverseGeoResult, @NonNull String coordSys) {
        LocationStorage.getInstance().updateReverseGeo(reverseGeoResult, coordSys);
    }

    @Override
    public boolean isSensorAvailable() {
        if (Utils.isLocationPermissionGranted(getAppContext())) {
            int locationMode = Utils.getLocationMode(getAppContext());
            // True when permission is granted and the location mode is 3 or 2.
            if (locationMode == 3 || locationMode == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.isNetworkAvailable(appContext);
    }

    @Deprecated
    @Override
    public void setBizTag(String tag) {
        ApolloProxy.getInstance().setBizTag(tag);
    }

    @Override
    public void setScene(DIDIScene scene) {
        DIDISceneHelper.setScene(scene);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public final void resetListeners() {
        // Clearing the module key makes the next tagged registration start a new tag chain.
        listeners.clear();
        updateOption.setModuleKey(null);
        // Removal is posted. If another tagged listener is added before it runs, removeListener
        // keeps internalListener registered because the set is no longer empty.
        unregisterListener(internalListener);
    }

    public final void logMessage(final String message) {
        // Every message goes both to the log file helper and to Utils' notification hook.
        LogHelper.log(message);
        Utils.notifyListener(message);
    }

    public final void dispatchLocationError(int code, ErrInfo errInfo) {
        if (null != listeners) {
            for (DIDILocationListener listener : listeners) {
                listener.onLocationError(code, errInfo);
            }
        }
    }

    public final void dispatchLocationChanged(DIDILocation location) {
        if (null != listeners) {
            for (DIDILocationListener listener : listeners) {
                listener.onLocationChanged(location);
            }
        }
    }

    /**
     * Stops the running location service on the main thread and drops its listeners.
     */
    @SuppressWarnings("unused")
    public void refreshListeners() {
        // Drains on the main thread, which stops a running service, and discards the wrappers that
        // were returned.
        ThreadDispatcher.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                drainPendingListeners();
            }
        });
    }

    //==============================================================================================
    //
    //  locCenter scheduling
    //
    //==============================================================================================

    @MainThread
    public final List<LocationListenerWrapper> drainPendingListeners() {
        // Returns an empty list when called off the main thread, so tryRecovery relies on running
        // on the main thread. When running, it copies LocCenter's wrappers and stops the service;
        // the caller owns the returned list.
        List<LocationListenerWrapper> tmp = new ArrayList<>();
        if (!ThreadDispatcher.getMainHandler().isCurrentThread()) {
            return tmp;
        }
        if (this.running && locCenter != null) {
            //取队列中的listener
            tmp.addAll(locCenter.getListenerWrappers());
            stopLocService();
        }

        return tmp;
    }

    @MainThread
    public final void removeListener(DIDILocationListener listener) {
        // During recovery, only the first pending wrapper holding this exact listener is removed;
        // the break also prevents further iteration over the modified list.
        if (recovering) {
            //恢复状态下直接删除pending的监听器
            for (LocationListenerWrapper listenerWrapper : pendingListeners) {
                if (listenerWrapper.getListener() == listener) {
                    pendingListeners.remove(listenerWrapper);
                    break;
                }
            }
            return;
        }
        // With nothing running, removal is a no-op.
        if (this.running && locCenter != null) {
            // internalListener stays registered while any tagged listener still waits for a
            // result.
            if (listener == internalListener) {
                if (listeners.size() > 0) {
                    return;
                }
            }
            locCenter.removeListener(listener);
            // The service stops only when LocCenter has no listeners and no tagged listeners
            // remain.
            if (locCenter.getListenerCount() == 0 && listeners.size() == 0) {
                stopLocService();
            }
        }
    }

    @MainThread
    public final void addListener(DIDILocationListener listener,
                                  String tag) {
        // The set ignores a duplicate listener, but the tag is still appended; for example, adding
        // the same listener with "a" twice yields the module key "a|a".
        listeners.add(listener);
        String oldTag = updateOption.getModuleKey();
        String newTag;
        if (!TextUtils.isEmpty(oldTag)) {
            newTag = oldTag + "|" + tag;
        } else {
            newTag = tag;
        }
        updateOption.setModuleKey(newTag);
        // Each call registers internalListener again with the updated shared option.
        registerListener(internalListener, updateOption);
    }

    @MainThread
    public final void registerListener(@NonNull DIDILocationListener listener, @NonNull DIDILocationUpdateOption updateOption) {
        LocationListenerWrapper listenerWrapper = new LocationListenerWrapper(listener, updateOption);
        requestLocationUpdatesInternal(listenerWrapper, "normal");
    }

    @MainThread
    public final void requestLocationUpdatesInternal(@NonNull LocationListenerWrapper listenerWrapper, final String refer) {
        //已有降级恢复流程在进行，直接将新的监听加入到pending中，恢复完成后统一回调
        if (recovering) {
            // During recovery the wrapper is only queued; tryRecovery's delayed task registers it
            // later.
            pendingListeners.add(listenerWrapper);
            return;
        }

        Utils.notifyListener("locMagrImpl requestLocationUpdatesInternal, refer: "+ refer +", isRunning:" + running + ","
                + "mLocCenter: " + locCenter + ", listeners: "
                + listenerWrapper.getListener() + ", " +
                listenerWrapper.getOption());
        // Joining a running service: the stored last location is delivered synchronously before
        // the wrapper is added, if it is effective and LocCenter has no fix or no newer fix.
        if (this.running && locCenter != null) {
            DIDILocation lastLocation = LocationStorage.getInstance().getLastLocation();
            if (lastLocation != null && lastLocation.isEffective()) {
                DIDILocation curLastLocation = locCenter.getLastLocation();
                if (curLastLocation == null ||
                        curLastLocation.getTime() <= lastLocation.getLocalTime()) {
                    listenerWrapper.getListener().onLocationChanged(lastLocation);
                }
            }
            locCenter.addListener(listenerWrapper);
            return;
        }
        // Without a running LocCenter, this wrapper starts the service.
        startLocService(listenerWrapper);
    }

    //==============================================================================================
    //
    //  global management
    //
    //==============================================================================================

    public final void setFlpEnabled(boolean enable) {
        logMessage("set useFlp:" + enable);
        // Config changes only when the FLP switch is enabled remotely and the value differs.
        if (ApolloProxy.getInstance().isFlpSwitchEnabled() && Config.isUseFlp() != enable) {
            Config.setUseFlp(enable);
        }
    }

    public final void reportFlpStatus(String des) {
        // Intentionally does nothing.
    }

    public final synchronized int startLocService(LocationListenerWrapper listenerWrapper) {
        // Synchronized, so nav start and stop cannot interleave with it. Logging is initialized
        // again because stopLocService releases it.
        lastLocServiceStartTime = System.currentTimeMillis();
        LogHelper.init(appContext);
        /* do only once */
        if (!initialized) {
            // Bootstrap is initialized only on the first start.
            Bootstrap.getInstance().init(appContext);
            initialized = true;
        }

        logMessage("LocManager # startLocService called, locListener hash " + listenerWrapper.hashCode()+ ", mIsInDegrade:" + inDegrade);
        logMessage("SDK VER : 4.0.2.81-partner, BUILD : 202510291714, mIsInDegrade:" + inDegrade + ", app_version_code:" + AppInfoUtil.getVersionCode(appContext));

        /* init locCenter */
        if (locCenter == null) {
            // An existing LocCenter is reused, but start is still called with the new wrapper; the
            // result is always 0.
            locCenter = new LocCenter(appContext, firstCreate, inDegrade);
            firstCreate = false;
        }
        locCenter.start(listenerWrapper);
        running = true;
        logMessage("-startLocService- : " + "success!");
        return 0;
    }

    public final void stopLocService() {
        // Does nothing when neither running nor holding a LocCenter, so repeated stops are
        // harmless.
        if (!running && locCenter == null) {
            return;
        }
        if (locCenter != null) {
            locCenter.stop();
        }
        locCenter = null;
        // Also tears down the business helper and releases logging, which startLocService
        // re-initializes on the next start.
        DIDILocBusinessHelper.getInstance().destroy();
        LogHelper.release();
        running = false;
    }
}
