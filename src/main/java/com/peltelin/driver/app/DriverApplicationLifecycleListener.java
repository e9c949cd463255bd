package com.peltelin.driver.app;

import android.app.Application;
import android.content.res.Configuration;

import com.didi.sdk.business.api.ApplicationLifecycleListener;
import com.peltelin.driver.app.third.log.LogInitHelper;
import com.peltelin.driver.app.third.map.MapInitHelper;
import com.peltelin.driver.other.lang.LanguageManager;
import com.peltelin.driver.other.privacy.PrivacyPermissionManager;

import app.common2.ActivityLifecycleManager;
import app.dialog.PickerManager;
import constant.ConstantHolder;
import driver.sdk.init.SdkBootstrap;
import driver.sdk.omega.OmegaInitializer;
import storage.KvStorageFactory;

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
