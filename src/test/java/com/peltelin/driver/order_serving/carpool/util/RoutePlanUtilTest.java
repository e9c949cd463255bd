package com.peltelin.driver.order_serving.carpool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static testsupport.Await.await;

import android.app.Activity;
import android.app.AlertDialog;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import server.CarpoolHandlers;
import server.ServingHandlers;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanUtilTest {

    private final List<List<? extends NRoutePlanData>> loaded = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ServingHandlers.clear();
        OrderCache.getInstance().clear();
        RoutePlanUtil.setRouteList(new ArrayList<>());
        System.clearProperty(NetRequestManager.SERVER_BASE);
    }

    private static void travelOrder(String oid, boolean cached) {
        ServingHandlers.putOrder(oid, 1, "Park");
        CarpoolHandlers.joinTravel(oid, "t1");
        if (cached) {
            NOrderInfo order = new NOrderInfo();
            order.mOrderId = oid;
            OrderCache.getInstance().putOrder(order);
        }
    }

    @Test
    public void theTravelsRoutePlanIsLoaded() throws InterruptedException {
        travelOrder("o2", true);
        travelOrder("o1", true);

        new RoutePlanUtil().requestRouteList(activity, "t1", loaded::add);
        await(() -> !loaded.isEmpty());

        assertEquals(1, loaded.size());
        assertEquals("o1", loaded.get(0).get(0).getOid());
        assertEquals(2, RoutePlanUtil.getRouteList().size());
    }

    @Test
    public void aPlanForAnOrderNotCachedAsksToRetry() throws InterruptedException {
        travelOrder("o9", false);

        new RoutePlanUtil().requestRouteList(activity, "t1", loaded::add);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.hh_travel_route_plan_fail_dialog_title), Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals(0, loaded.size());
        assertEquals(0, RoutePlanUtil.getRouteList().size());
    }
}
