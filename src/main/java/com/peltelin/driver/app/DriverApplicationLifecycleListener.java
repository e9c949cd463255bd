package com.peltelin.driver.app;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.ApplicationLifecycleListener;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.sdk.business.api.LocationConfig;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.SecurityInitParams;
import com.didi.sdk.business.api.SecurityReportApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager;
import com.didi.onehybrid.FusionEngine;
import com.didi.sdk.foundation.hybrid.module.CalendarModule;
import com.didi.sdk.foundation.location.CityIdUtil;
import com.didi.sdk.foundation.location.LocationServiceImpl;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.speechsynthesizer.publicutility.TtsLogProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.omega.sdk.analysis.AnalysisActivityListener;
import com.didiglobal.teemo.Teemo;
import kotlin.Unit;
import com.fin.pay.pay.IFinPayInitParam;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.order_serving.serving.component.serial.util.SerialErrorMonitor;
import com.peltelin.driver.order_serving.serving.component.statusbar.model.data.StatusDataManager;
import com.peltelin.driver.rallator.SecurityCallReceiver;
import com.peltelin.driver.splash.SplashManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.sdk.foundation.passport.LoginInitializer;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.messagecenter.PushClient2;
import com.didi.support.notification.NotificationChannels;
import com.didichuxing.pkg.download.core.DownloadMgr;
import com.peltelin.driver.util.HookUtil;
import com.peltelin.driver.util.MemoryDetectManager;
import com.tencent.mmkv.MMKV;
import com.peltelin.driver.order_serving.modifydestination.stragety.ModifyDestPushMsgParser;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper;
import com.peltelin.driver.app.third.log.LogInitHelper;
import com.peltelin.driver.app.third.map.MapInitHelper;
import com.peltelin.driver.other.lang.LanguageManager;
import com.peltelin.driver.other.privacy.PrivacyPermissionManager;

import app.address.AddressNavigatorFactory;
import app.coverage.CoverageReporter;
import app.jvmti.JvmtiManager;
import app.perf.PerfLogger;
import app.drabeno.TraceStore;
import app.location.DrabeNoManager;
import app.tracking.support.KvStore;
import assistant.event.EventSubscriberIndex;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.speech.res.SpeechResManager;
import com.didi.speech.res.download.SpeechResDownloadManager;
import dx.SpeechResConfig;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import app.assistant2.AppContextHolder;
import app.common2.ActivityLifecycleManager;
import app.domain.DomainServiceManager;
import app.navi.router.BizSourceManager;
import app.net.NetConfig;
import app.safety.SafetyGodInitHelper;
import app.sign2.LoginHelper;
import app.upgrade2.LocalFileProvider;
import audiorecord.RecordMsgHandler;
import driver.status.EmergencyTypeChecker;
import emergency.EmergencyChecks;
import jd.LoginConfig;
import n8.NavUtils;
import nd.PayEventDispatcher;
import network.NetworkMonitor;
import pay.api.PayConfig;
import app.common.LogPrinter;
import spi.ServiceFinder;
import app.navi3.DensityScaler;
import app.navmap.MapScaleHelper;
import app.dialog.PickerManager;
import common.AppConfig;
import constant.ConstantHolder;
import driver.sdk.init.SdkBootstrap;
import driver.sdk.omega.OmegaInitializer;
import fusion.log.FusionLog;
import notification.compat.AsyncNotifier;
import notification.compat.Notifications;
import push.PushManager;
import push.bridge.PushConnectionGate;
import storage.KvStorageFactory;
import sunrise.SunriseCalculator;
import traffic.light.TrafficLightResManager;
import xy.GnssProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's ApplicationLifecycleListener, loaded by name by app.common2.LifecycleDispatcher: runs
 * the start initializers in their order.
 */
public class DriverApplicationLifecycleListener implements ApplicationLifecycleListener {

    @Override
    public void onCreate(Application application) {
        try {
            EventBus.builder().addIndex(new EventSubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
            // The default bus is installed once per process; a later onCreate keeps it.
        }
        if (!EventBus.getDefault().isRegistered(VoiceManager.getInstance())) {
            EventBus.getDefault().register(VoiceManager.getInstance());
        }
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
        PerfLogger.setInstance(new PerfLogger.LogImpl(Log.DEBUG));
        JvmtiManager.INSTANCE.initJvmti(application);
        if (JvmtiManager.INSTANCE.getJvmTiEnable()) {
            List<String> loadedClasses = new ArrayList<>();
            CoverageReporter.INSTANCE.trackClasses(loadedClasses);
            CoverageReporter.INSTANCE.handleClassInfo(loadedClasses, MMKV.mmkvWithID("jvmti_coverage"));
        }
        DownloadMgr.init(application);
        FusionLog.INSTANCE.setLogger(msg -> Log.d("Fusion", msg));
        FusionEngine.hundredtwelvefsguq("CalendarModule", CalendarModule.class);
        NotificationChannels.ensureForegroundServiceChannel(application);
        NotificationChannels.ensureNewMessageChannel(application);
        NotificationChannels.ensureOtherChannel(application);
        NotificationChannels.ensureBusinessChannel(application);
        NotificationChannels.ensureUpgradeDownloadChannel(application);
        AsyncNotifier.getInstance().setBuilder(new Notifications.ExtendedBuilder(application,
                NotificationChannels.getNewMessageChannel(application)));
        DiPushCenter.INSTANCE.init(application);
        PushManager.getInstance().initialize();
        PushClient2.init(application);
        PushConnectionGate.registerConnectionListener2();
        DiPushCenter.INSTANCE.addPushSender(new StatusDataManager.TravelMsgDiPushListener());
        ModifyDestPushMsgParser.registerAll();
        PushManager.getInstance().registerCallback(new SecurityCallReceiver());
        PushManager.getInstance().registerCallback(new RecordMsgHandler());
        BroadOrderBusinessService.getInstance().init(new BroadOrderBusinessConfig());
        SerialErrorMonitor.INSTANCE.hashCode();
        AddressNavigatorFactory.init(application);
        LoginInitializer.init(application);
        NetworkMonitor.getInstance().init(application);
        NetConfig.init(application, true, true, NetConfig.SRC_VALUE_ONLINE);
        DomainServiceManager.getInstance().loadServices();
        LocalFileProvider.getInstance().init(application);
        NavUtils.updateScreenSize(application);
        BizSourceManager.setDriverSourceType(DriverRouteParamReq.DriverSourceType.SourceTypeHonghu);
        EmergencyChecks.register(new EmergencyTypeChecker());
        LocationConfig locationConfig = new LocationConfig();
        locationConfig.setKey(AppConfig.getLocAppKey());
        LocationProvider.getInstance().setLocationConfig(locationConfig);
        DIDILocationManager.getInstance(application);
        if (DriverInfo.getInstance().isLoggedIn()) {
            new LocationServiceImpl().startLocate();
        }
        CityIdUtil.getInstance();
        CollectLocationInfoManager.getInstance();
        TraceStore.getInstance(application);
        KvStore.init(application);
        Handler traceHandler = new Handler(Looper.getMainLooper());
        DrabeNoManager.getInstance().initVdr(application, traceHandler);
        DrabeNoManager.getInstance().initTrace(traceHandler);
        DrabeNoManager.getInstance().startSensorTrace();
        GnssProvider.getInstance().init(application);
        GnssProvider.getInstance().setInterval(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY.getValue());
        GnssProvider.getInstance().start();
        Teemo.init(application, record -> {
            AppLog.getLogger().info("WeakNet", record.toString());
            return Unit.INSTANCE;
        });
        AppContextHolder.init(application);
        TtsPlayer.INSTANCE.init(application);
        AudioRecorderInitHelper.init(application);
        TtsLogProxy.getInstance().registerLogProxy((tag, msg) -> AppLog.getLogger().info(tag, msg));
        SpeechResDownloadManager.getInstance().setResList(SpeechResConfig.INSTANCE.getResList());
        SpeechResManager.Companion.getInstance().init(application);
        SafetyGodInitHelper.init(application);
        ServiceFinder.find(SecurityReportApi.class).get().init(new SecurityInitParams(application, false));
        ServiceFinder.find(FaceVerifyService.class).get().setVerifyContext(() -> application);
        PayConfig.setLogListener(new LogPrinter() {
            @Override
            public void v(String tag, String log) {
                AppLog.getLogger().debug(tag, log);
            }

            @Override
            public void e(String tag, String log) {
                AppLog.getLogger().error(tag, log);
            }

            @Override
            public void d(String tag, String log) {
                AppLog.getLogger().debug(tag, log);
            }

            @Override
            public void i(String tag, String log) {
                AppLog.getLogger().info(tag, log);
            }

            @Override
            public void w(String tag, String log) {
                AppLog.getLogger().warn(tag, log);
            }
        });
        PayConfig.init(ServiceFinder.find(IFinPayInitParam.class).get());
        KFSignParms payLoginParams = new KFSignParms();
        payLoginParams.token = DriverInfo.getInstance().getToken();
        DriverInfo.getInstance().addLoginStateListener(isLogin -> payLoginParams.token = DriverInfo.getInstance().getToken());
        LoginConfig.setLoginDelegate(new LoginHelper(payLoginParams));
        PayEventDispatcher.addListener((context, event) -> {
            if ("doLogin".equals(event)) {
                ServiceFinder.find(LoginApi.class).get().startLogin(context, false);
            }
        });
        AnalysisActivityListener.register(application);
        if (PrivacyPermissionManager.getInstance().isPrivacyAccepted()) {
            onPrivacyAccepted(application);
        }
    }

    @Override
    public void onPrivacyAccepted(Application application) {
        RecoverReportManager.reportTerminateApp();
        SplashManager.getInstance();
    }

    /** A system configuration change resets the resources' locale: apply the app's language again. */
    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        LanguageManager.getInstance().applyLanguageChange(null, false);
    }
}
