package com.didi.sdk.foundation.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.didi.sdk.foundation.net.NetRequestManager;

import com.didi.sdk.foundation.hybrid.view.HybridActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import server.AppServer;
import server.WebHandlers;

@RunWith(RobolectricTestRunner.class)
public class CalendarModuleTest {

    @After
    public void tearDown() {
        System.clearProperty(NetRequestManager.SERVER_BASE);
    }

    @Test
    public void reminderRequestsAreAnsweredWithTheirResultCode() throws Exception {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
        HybridActivity activity = Robolectric.buildActivity(HybridActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HybridActivity.class)).setup().get();
        CalendarModule module = new CalendarModule(activity);
        BlockingQueue<Object> answers = new ArrayBlockingQueue<>(4);

        module.addCalendarItem(new JSONObject().put("remind_data", new JSONObject()), args -> answers.add(args[0]));
        assertEquals(2, ((JSONObject) answers.poll(5, TimeUnit.SECONDS)).getInt("result"));

        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        long start = System.currentTimeMillis() / 1000 + 3600;
        JSONObject remind = new JSONObject().put("title", "Pick up").put("content", "Order o1")
                .put("start_time", start).put("duration", 1800).put("remind_time", start - 600);
        module.addCalendarItem(new JSONObject().put("remind_data", remind).put("call_back_info", new JSONObject().put("id", "cb9")),
                args -> answers.add(args[0]));
        Object written = answers.poll(10, TimeUnit.SECONDS);
        assertTrue(written instanceof JSONObject);
        assertEquals(0, ((JSONObject) written).getInt("result"));
        try (Cursor events = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE}, null, null, null)) {
            assertTrue(events.moveToLast());
            assertEquals("Pick up", events.getString(0));
        }
        long deadline = System.currentTimeMillis() + 10_000;
        while (WebHandlers.CALENDAR_CALLBACKS.stream().noneMatch(p -> "cb9".equals(p.get("id")))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(WebHandlers.CALENDAR_CALLBACKS.stream().anyMatch(p -> "cb9".equals(p.get("id"))));
    }
}
