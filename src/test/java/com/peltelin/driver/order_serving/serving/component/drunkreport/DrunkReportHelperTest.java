package com.peltelin.driver.order_serving.serving.component.drunkreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import server.ServingHandlers;

@RunWith(RobolectricTestRunner.class)
public class DrunkReportHelperTest {

    private final List<String> events = new ArrayList<>();

    private final DrunkReportHelper.TripInfoPageReportCallback callback = new DrunkReportHelper.TripInfoPageReportCallback() {
        @Override
        public void onReportSucceeded(DrunkReportResult.Data info) {
            events.add("ok:" + info.text);
            super.onReportSucceeded(info);
        }

        @Override
        public void onReportFailed() {
            events.add("failed");
        }
    };

    @Before
    public void setUp() {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add("broadcast");
            }
        }, new IntentFilter("com.didi.sdk.business.api.action.drunk_report_succeed"));
    }

    @After
    public void tearDown() {
        ServingHandlers.clear();
        System.clearProperty(NetRequestManager.SERVER_BASE);
    }

    private void awaitEvents(int count) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (events.size() < count && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aReportTakenByTheServerIsAnnounced() {
        ServingHandlers.putOrder("o8", 4, "Bar");

        DrunkReportHelper.reportTripInfoPage("o8", "q1", "yes", callback);
        awaitEvents(2);

        assertEquals("ok:yes", events.get(0));
        assertEquals("broadcast", events.get(1));
    }

    @Test
    public void aReportWithoutQuestionFailsAtOnce() {
        DrunkReportHelper.reportTripInfoPage("o8", " ", "yes", callback);

        assertEquals(1, events.size());
        assertEquals("failed", events.get(0));
    }

    @Test
    public void aReportForAnOrderTheServerDoesNotKnowFails() {
        DrunkReportHelper.reportTripInfoPage("missing", "q1", "no", callback);
        awaitEvents(1);

        assertTrue(events.contains("failed"));
        assertTrue(!events.contains("broadcast"));
    }
}
