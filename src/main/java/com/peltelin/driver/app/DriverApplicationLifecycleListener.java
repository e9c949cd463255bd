package com.peltelin.driver.app;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

import com.didi.sdk.business.api.ApplicationLifecycleListener;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.support.notification.NotificationChannels;
import com.didichuxing.pkg.download.core.DownloadMgr;
import com.peltelin.driver.util.HookUtil;
import com.peltelin.driver.util.MemoryDetectManager;
import com.tencent.mmkv.MMKV;
import com.peltelin.driver.app.third.log.LogInitHelper;
import com.peltelin.driver.app.third.map.MapInitHelper;
import com.peltelin.driver.other.lang.LanguageManager;
import com.peltelin.driver.other.privacy.PrivacyPermissionManager;

import app.address.AddressNavigatorFactory;
import app.common2.ActivityLifecycleManager;
import app.navi3.DensityScaler;
import app.navmap.MapScaleHelper;
import app.dialog.PickerManager;
import constant.ConstantHolder;
import driver.sdk.init.SdkBootstrap;
import driver.sdk.omega.OmegaInitializer;
import fusion.log.FusionLog;
import notification.compat.AsyncNotifier;
import notification.compat.Notifications;
import push.PushManager;
import storage.KvStorageFactory;
import sunrise.SunriseCalculator;
import traffic.light.TrafficLightResManager;

/**
 * The app's ApplicationLifecycleListener, loaded by name by app.common2.LifecycleDispatcher: runs
 * the start initializers in their order.
 */
public class DriverApplicationLifecycleListener implements ApplicationLifecycleListener {

    @Override
    public void onCreate(Application application) {
        ActivityLifecycleManager.getInstance().register(application);
        LogInitHelper.init(application);
        SdkBootstrap.init(application);
        OmegaInitializer.initialize(application);
        MapInitHelper.init(application);
        ConstantHolder.getInstance().setConstantListener(() -> new String[]{"framework"});
        PickerManager.getInstance().setContext(application);
        KvStorageFactory.initialize(KvStorageFactory.createDefaultConfig());
        LanguageManager.getInstance().registerLocaleReceiver();
        HookUtil.listenSystemHookToggle();
        MemoryDetectManager.INSTANCE.startTimer();
        DensityScaler.initScale(application);
        MapScaleHelper.initDensityScales(application);
        SunriseCalculator.initDayNight(application);
        TrafficLightResManager.getInstance().init(application, null);
        MMKV.initialize(application);
        DownloadMgr.init(application);
        FusionLog.INSTANCE.setLogger(msg -> Log.d("Fusion", msg));
        NotificationChannels.ensureForegroundServiceChannel(application);
        NotificationChannels.ensureNewMessageChannel(application);
        NotificationChannels.ensureOtherChannel(application);
        NotificationChannels.ensureBusinessChannel(application);
        NotificationChannels.ensureUpgradeDownloadChannel(application);
        AsyncNotifier.getInstance().setBuilder(new Notifications.ExtendedBuilder(application,
                NotificationChannels.getNewMessageChannel(application)));
        DiPushCenter.INSTANCE.init(application);
        PushManager.getInstance().initialize();
        AddressNavigatorFactory.init(application);
        if (PrivacyPermissionManager.getInstance().isPrivacyAccepted()) {
            onPrivacyAccepted(application);
        }
    }

    @Override
    public void onPrivacyAccepted(Application application) {
        // RecoverReportManager.reportTerminateApp() and SplashManager.getInstance() join here once
        // serving's OrderCache/NOrderInfo (RecoverReportManager, TrackEventUtil) and NetRequestManager compile.
    }

    /** A system configuration change resets the resources' locale: apply the app's language again. */
    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        LanguageManager.getInstance().applyLanguageChange(null, false);
    }
}
