/*
 * Coordinates app-wide session state: it tears down services on logout, releases resources on exit
 * and forwards foreground and background changes to registered listeners. The constructor
 * subscribes to activity lifecycle events at once and to driver login changes after a short delay.
 * A logout notification runs handleLogout, release does extra teardown before calling
 * handleLogout, and exitApp runs release and then kills the process.
 */
package app.bridge;

import app.assistant3.AssistantReceiver;
import app.common2.ActivityLifecycleManager;
import app.common2.ApplicationUtils;
import config.ConfigLoader;
import push.PushManager;
import spi.AutoService;
import driver.watermark.WatermarkInitializer;

import com.didi.sdk.business.api.AppStateApi;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.MediaApi;
import com.didi.sdk.business.core.locationreport.upload.UploadServiceController;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.msg_audio_player.AudioPlayerManager;
import com.didi.sdk.foundation.tools.AppUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.omega.sdk.uicomponents.floatingview.FloatingViewApi;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.app.third.ava.AvaInitHelper;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Log out and other session operations.
 */
@AutoService({AppStateApi.class})
public class SessionController implements AppStateApi, LoginApi.LoginStateListener, ActivityLifecycleManager.ActivityStateListener {

    // Adding the same listener twice keeps one entry, because this is a set.
    public CopyOnWriteArraySet<AppStateApi.StateListener> listeners = new CopyOnWriteArraySet<>();

    public SessionController() {
        ActivityLifecycleManager.getInstance().addListener(this);

        // Login listener registration is deferred by 150 milliseconds, so login changes before
        // then are not delivered to this object.
        Schedulers.postDelayed(new Runnable() {
            @Override
            public void run() {
                registerLoginListener();
            }
        }, 150);
    }

    private void registerLoginListener() {
        DriverInfo.getInstance().addLoginStateListener(this);
    }

    @Override
    public void handleLogout() {
        // This call sits outside the try block, so an exception here skips every later logout
        // step.
        LocationProvider.getInstance().stop();

        // If one of these three steps throws, the later ones in the block are skipped, but the
        // steps after the block still run.
        try {
            PushManager.getInstance().stopPush();

            AssistantReceiver.cancelAlarm();

            UploadServiceController.stopUpload(HHDriverApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ApplicationUtils.isDebuggable2()) {
            FloatingViewApi.uninit();
        }
        ConfigLoader.getInstance().stop();

        AvaInitHelper.reportStatus("logout");
    }

    @Override
    public void release() {
        AudioPlayerManager.getInstance().stop();
        MediaApi.getInstance().release();
        BaseRawActivity.finishAllActivities();
        PushManager.getInstance().flush();
        handleLogout();
    }

    @Override
    public void onStateChanged(int state) {
        // 1 stays 1, every other state is reported as 2
        state = (state == 1) ? 1 : 2;
        // Dispatches over a snapshot of the set. A state of 1 reaches listeners as 1, and any
        // other value, such as 0 or 3, arrives as 2.
        for (AppStateApi.StateListener listener : new ArrayList<>(listeners)) {
            listener.onAppStateChanged(state);
        }
    }

    @Override
    public void bringToFront() {
        if (isForeground()) {
            return;
        }

        AppUtil.bringAppToFrontIfNeeded();
    }

    @Override
    public void addStateListener(AppStateApi.StateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeStateListener(AppStateApi.StateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isForeground() {
        return HHDriverApplication.getInstance().isRunningInForeground();
    }

    @Override
    public void exitApp() {
        release();
        // Killing the current process ends execution here, so all cleanup has to happen in release
        // first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean isMainProcess() {
        return HHDriverApplication.getInstance().isMainProcess();
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (!isLogin) {
            handleLogout();
        }
        // Runs on every login state change, whether login or logout, after any logout teardown.
        WatermarkInitializer.release();
    }
}
