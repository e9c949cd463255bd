package com.didi.sdk.business.core.locationreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrder;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import server.AppServer;
import server.LocationHandlers;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class LocationReportBusinessServiceTest {

    @Test
    public void servingOrderIsCarriedInTheReport() {
        FilterOrder order = new FilterOrder();
        order.orderId = "o-1";
        order.status = 4;
        LocationReportBusinessService.getInstance().updateOrder(order);
        com.didi.sdk.business.core.broadorder.api.model.FilterOrderI current =
                CollectLocationInfoManager.getInstance().currentOrder;
        assertEquals("o-1", current.getOrderId());
        assertTrue(current.isServing());
        assertFalse(current.isOnTheWay());
        LocationReportBusinessService.getInstance().updateOrder(null);
        assertNull(CollectLocationInfoManager.getInstance().currentOrder);
    }

    /** Going online starts the stream: each 3 s tick sends a collect report to the server. */
    @Test
    public void startedStreamReportsToTheServer() throws Exception {
        AppServer.useLocal();
        int before = LocationHandlers.REPORTS.size();
        LocationReportBusinessService.getInstance().start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Await.await(() -> LocationHandlers.REPORTS.size() > before);
        assertEquals("HH_ACTION_UPLOAD_COLLECT_INFO", LocationHandlers.REPORTS.get(before).get("action"));
        CollectLocationInfoManager.getInstance().timeCounter.cancel();
    }
}
