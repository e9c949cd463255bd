package com.didi.sdk.foundation.passport;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.peltelin.driver.util.NotificationPermissionManager;
import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil;
import driver.watermark.WatermarkInitializer;
import app.rennetix.RenneTixTracker;
import com.didi.sdk.business.audiorecorder.AudioRecordHelper;
import com.didi.sdk.messagecenter.PushClient2;
import com.didi.sdk.foundation.map.poi.PoiUserInfoCallbackImpl;
import com.didi.sdk.foundation.location.LocationServiceImpl;
import com.sdk.poibase.PoiSelectParam;
import poi.homecompany.HomeCompanyRepository;
import app.address.AddressNavigatorFactory;
import com.didichuxing.tracklib.TrackManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.ActivityService2;
import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.unifylogin.api.ILoginConfigApi;
import com.didi.unifylogin.api.ILoginFunctionApi;
import com.didi.unifylogin.api.LoginInitParam;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.listener.LoginListeners;
import com.peltelin.driver.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.login2.LoginInfo;
import passport.login.LoginLaws;

/**
 * Sets up the login module at app start: the module itself, its passport server (the app's host),
 * the agreements shown on the login page, and what a login or logout changes in the app
 * (PassportManager uid, DriverInfo session, a LoginInfo event), then on to the splash's entry page.
 */
public final class LoginInitializer {

    private LoginInitializer() {
    }

    public static void init(Application application) {
        OneLoginFacade.getFacade().init(application, new LoginInitParam());
        ILoginConfigApi config = OneLoginFacade.getConfig();
        String host = AppEnvironment.getInstance().getHost();
        if (!host.isEmpty()) {
            config.setNetBaseUrl(host.contains("://") ? host : "https://" + host);
        }

        int color = ContextCompat.getColor(application, R.color.main_color);
        List<ILoginConfigApi.Law> laws = new ArrayList<>();
        laws.add(ILoginConfigApi.Law.create(application.getString(R.string.hh_privacy_link), color,
                application.getString(R.string.PRIVACY_PROTOCOL_URL)));
        laws.add(ILoginConfigApi.Law.create(application.getString(R.string.hh_privacy_policy_link), color,
                application.getString(R.string.PRIVACY_POLICY_PROTOCOL_URL)));
        LoginLaws.updateLaws(laws);

        ILoginFunctionApi function = OneLoginFacade.getFunction();
        function.addLoginListener(new LoginListeners.LoginListener() {
            @Override
            public void onSuccess(Activity activity, String token) {
                String uid = OneLoginFacade.getStore().getUid();
                PassportManager.getInstance().setUid(uid);
                DriverInfo.getInstance().login(uid, OneLoginFacade.getStore().getPhone(), token);
                postLoginInfo(true);
                new LocationServiceImpl().startLocate();
                AudioRecordHelper.getInstance().requestInit(null);
                PushClient2.connect(application);
                WatermarkInitializer.init(application);
                NotificationPermissionManager.requestNotificationPermission();
                PendingOrderUtil.checkPendingOrder(null);
                OnlineStateBusinessService.getInstance().queryStatus();
                com.didi.sdk.business.core.locationreport.AssistantReceiver.startAlarm();
                app.assistant3.AssistantReceiver.registerAssistAlarm();
                TrackManager.getInstance().setOptions(new TrackManager.Options(uid));
                RenneTixTracker.getInstance().init(application);
                RenneTixTracker.getInstance().start();
                PoiSelectParam<Object, Object> homeCompanyParam = new PoiSelectParam<>();
                homeCompanyParam.userId = uid;
                homeCompanyParam.getUserInfoCallback = new PoiUserInfoCallbackImpl();
                HomeCompanyRepository.getInstance(application).fetchHomeCompany(homeCompanyParam);
                // the splash sent the signed-out driver here instead of its entry page: go on to it
                activity.startActivity(new Intent(activity, ActivityService2.getInstance().getEntryActivityClass()));
            }

            @Override
            public void onCancel() {
            }
        });
        function.addLoginOutListener(() -> {
            PassportManager.getInstance().setUid(null);
            DriverInfo.getInstance().logout(null);
            postLoginInfo(false);
            AddressNavigatorFactory.logout(application);
            com.didi.sdk.business.core.locationreport.AssistantReceiver.cancelAlarm();
        });
    }

    private static void postLoginInfo(boolean isLogin) {
        LoginInfo info = new LoginInfo();
        info.isLogin = isLogin;
        EventBus.getDefault().post(info);
    }
}
