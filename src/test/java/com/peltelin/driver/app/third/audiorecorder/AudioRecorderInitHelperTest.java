package com.peltelin.driver.app.third.audiorecorder;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderInitHelperTest {

    private static void orderStatusChanged(Application app) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_order_status_changed"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void servingOrderOfLoggedInDriverStartsTripRecording() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DriverInfo.getInstance().login("42", "13800000000", "ticket");
        AudioRecorderInitHelper.init(app);
        AudioRecordService service = AudioRecordService.getInstance();
        assertTrue(service.isInitialized());

        Robolectric.buildActivity(BaseRawActivity.class).setup();
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        OrderCache.getInstance().setCurrentOrder(order);
        orderStatusChanged(app);
        assertTrue(service.isRecording());

        service.cancelRecording();
        OrderCache.getInstance().setCurrentOrder(null);
        orderStatusChanged(app);
    }
}
