package com.peltelin.driver.order_serving.carpool.servingcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.Await.await;


import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.carpool.model.TravelInfo;
import com.peltelin.driver.order_serving.carpool.util.RoutePlanUtil;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import server.AppServer;
import server.CarpoolHandlers;
import server.ServingHandlers;

@RunWith(RobolectricTestRunner.class)
public class CarpoolServingControllerTest {

    @After
    public void tearDown() {
        ServingHandlers.clear();
        OrderCache.getInstance().clear();
        OrderCache.getInstance().setCurrentOrder(null);
        RoutePlanUtil.setRouteList(new ArrayList<>());
        System.clearProperty(NetRequestManager.SERVER_BASE);
    }

    private static NOrderInfo travelOrder(String oid, int serverStatus) {
        ServingHandlers.putOrder(oid, serverStatus, "Park");
        CarpoolHandlers.joinTravel(oid, "t1");
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.mStatus = 1;
        order.travelDetail = new TravelInfo();
        order.travelDetail.travelId = "t1";
        OrderCache.getInstance().putOrder(order);
        return order;
    }

    @Test
    public void theTravelsRoutePlanPicksThePassengerAndCancelledOrdersAreDropped() throws InterruptedException {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
        travelOrder("o1", 1);
        OrderCache.getInstance().setCurrentOrder(travelOrder("o2", 1));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CarpoolServingController controller = new CarpoolServingController(activity);

        controller.startServing(null);
        await(() -> "o1".equals(OrderCache.getInstance().getCurrentOrder().mOrderId));

        assertEquals("o1", OrderCache.getInstance().getCurrentOrder().mOrderId);
        assertEquals(1, controller.controller.getCurrentState().getStatus());

        // The passenger of o2 cancelled (status 6): the order-state query drops it from the cache.
        travelOrder("o2", 6);
        BroadcastUtil.sendBroadcast("action.query.orderstate");
        await(() -> OrderCache.getInstance().getOrder("o2") == null);

        assertNull(OrderCache.getInstance().getOrder("o2"));
        assertEquals("o1", OrderCache.getInstance().getCurrentOrder().mOrderId);
        controller.exitServing();
    }
}
