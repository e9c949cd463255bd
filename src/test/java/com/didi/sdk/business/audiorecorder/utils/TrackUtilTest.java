package com.didi.sdk.business.audiorecorder.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackUtilTest {
    private static String trackedEvent(String part) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsTracker")) {
                if (item.msg.contains("hh_tech_driver_record_event_bt") && item.msg.contains(part)) return item.msg;
            }
            Thread.sleep(10);
        }
        return "";
    }

    @Test
    public void recordEventOutsideServingIsSentWithDriverParams() throws Exception {
        TrackUtil.trackRecordEventWithExtra(8, "dial-test", "0");
        String event = trackedEvent("param=dial-test");
        assertTrue(event, event.contains("type=8"));
        assertTrue(event, event.contains("driver_id="));
        assertTrue(event, event.contains("oid="));
    }
}
