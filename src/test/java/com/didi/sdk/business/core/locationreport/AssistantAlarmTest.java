package com.didi.sdk.business.core.locationreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import server.AppServer;
import server.LocationHandlers;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class AssistantAlarmTest {

    /** After login the five-minute alarm is set; when it fires, the manifest's receiver sends a collect report. */
    @Test
    public void theAssistantAlarmSendsACollectReport() throws Exception {
        AppServer.useLocal();
        AssistantReceiver.startAlarm();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AssistantReceiver.ALARM_INTERVAL_MS, alarm.getIntervalMs());

        int before = LocationHandlers.REPORTS.size();
        alarm.operation.send();
        Await.await(() -> LocationHandlers.REPORTS.size() > before);
        assertEquals("HH_ACTION_UPLOAD_COLLECT_INFO", LocationHandlers.REPORTS.get(before).get("action"));
        assertEquals(1, AssistantReceiver.alarmSeq);

        AssistantReceiver.cancelAlarm();
        assertNull(alarms.getNextScheduledAlarm());
    }
}
