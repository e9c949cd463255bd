package com.peltelin.driver.app.third.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Await.await;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common2.ActivityLifecycleManager;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.core.audiorecorder.R;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.AppServer;
import server.AudioRecordHandlers;
import server.HomeHandlers;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderInitHelperTest {

    private static void orderStatusChanged(Application app) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_order_status_changed"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static BaseRawActivity freshPage() {
        ActivityLifecycleManager.getInstance().activities.clear();
        BaseRawActivity.finishAllActivities();
        return Robolectric.buildActivity(BaseRawActivity.class).setup().get();
    }

    /** The start's service records a serving order and uploads the recording to the server when it ends. */
    @Test
    public void servingOrderOfLoggedInDriverIsRecordedAndUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppServer.useLocal();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DriverInfo.getInstance().login("42", "13800000000", "ticket");
        AudioRecordService service = AudioRecordService.getInstance();
        assertTrue(service.isInitialized());
        List<String> states = new CopyOnWriteArrayList<>();
        AudioRecordStateListener listener = new AudioRecordStateListener() {
            @Override public void onAudioRecordStart() { states.add("start"); }
            @Override public void onAudioRecordPause() { }
            @Override public void onAudioRecordResume() { }
            @Override public void onAudioRecordStop() { states.add("stop"); }
        };
        service.setRecordDuration(1);

        freshPage();
        // an earlier page may have left an order serving: start from none
        OrderCache.getInstance().setCurrentOrder(null);
        orderStatusChanged(app);
        service.addStateListener(listener);
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        OrderCache.getInstance().setCurrentOrder(order);
        orderStatusChanged(app);
        // with one second to record and a host microphone that never waits, the stop may be heard first
        await(() -> states.contains("start") && states.contains("stop"));

        int before = AudioRecordHandlers.UPLOADS.size();
        OrderCache.getInstance().setCurrentOrder(null);
        orderStatusChanged(app);
        await(() -> AudioRecordHandlers.UPLOADS.size() > before && !service.isUploading());
        assertEquals("record_in_trip", AudioRecordHandlers.UPLOADS.get(before).get("caller"));
        service.removeStateListener(listener);
        service.setRecordDuration(0);
        DriverInfo.getInstance().logout(null);
    }

    /** Going online without the microphone: the listening-scene check ends off and shows the tips dialog. */
    @Test
    public void goingOnlineWithoutMicEndsOffWithTips() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppServer.useLocal();
        HomeHandlers.onlineStatus = 0;
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        BaseRawActivity page = freshPage();
        List<String> heard = new CopyOnWriteArrayList<>();
        OnlineStateBusinessServiceProvider.OnlineStateListener listener = new OnlineStateBusinessServiceProvider.OnlineStateListener() {
            @Override public void onStartOff(boolean isManual, Bundle extras) { heard.add("start"); }
            @Override public void onEndOff(boolean isManual, Bundle extras) { heard.add("end"); }
        };
        OnlineStateBusinessService.getInstance().addListener(listener);
        try {
            OnlineStateBusinessService.getInstance().startOff();
            await(() -> heard.contains("end"));
            assertFalse(OnlineStateBusinessService.getInstance().isOnline());
            assertEquals(app.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off),
                    Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            OnlineStateBusinessService.getInstance().removeListener(listener);
            // the checker keeps the last grant state: leave it granted for the other tests
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
            AudioRecordService.getInstance().checkMicPermission(0, page, null);
        }
    }

    /** The mic intercept (type 7) while offline asks for the microphone; a refusal shows the start-off tips. */
    @Test
    public void refusedMicInterceptShowsStartOffTips() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        BaseRawActivity page = freshPage();
        InterceptParam param = new InterceptParam();
        param.model = new InterceptModel();
        param.model.type = 7;
        try {
            assertTrue(CommonInterceptProcessor.shouldIntercept(param));
            ShadowActivity.PermissionsRequest request = Shadows.shadowOf(page).getLastRequestedPermission();
            page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals(app.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off),
                    Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
            AudioRecordService.getInstance().checkMicPermission(0, page, null);
        }
    }
}
