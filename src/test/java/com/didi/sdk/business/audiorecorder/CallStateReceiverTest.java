package com.didi.sdk.business.audiorecorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.didi.sdk.business.api.ContextProviderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class CallStateReceiverTest {
    private static boolean tracked(String param) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsTracker")) {
                if (item.msg.contains("type=8") && item.msg.contains("param=" + param + ",")) return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void ringingAfterInitIsHandledAfterTheDelay() throws Exception {
        AudioRecordHelper.getInstance().requestInit(null);
        ShadowLooper.idleMainLooper();
        TelephonyManager tm = (TelephonyManager) ContextProviderService.getInstance().getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(CallStateReceiver.isCalling());
        assertTrue(tracked("1"));
        // A dialled call comes as a system broadcast and reaches the receiver
        ContextProviderService.getInstance().getContext().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
        ShadowLooper.idleMainLooper();
        assertTrue(tracked("2"));
    }
}
