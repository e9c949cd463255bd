package com.didi.sdk.business.api.serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import server.ServingHandlers;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class OrderServingServiceTest {

    @Before
    public void setUp() {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
    }

    @After
    public void tearDown() {
        ServingHandlers.clear();
        OrderCache.getInstance().clear();
        OrderCache.getInstance().setCurrentOrder(null);
        System.clearProperty(NetRequestManager.SERVER_BASE);
    }

    /** A grabbed order that the server knows comes back as the serving record; an unknown one as none. */
    @Test
    public void aLoadedOrderIsRecordedAndAMissingOneIsNot() throws InterruptedException {
        ServingHandlers.putOrder("os1", 1, "Station");
        List<OrderServingResult.ServingRecord> results = new ArrayList<>();
        OrderServingCallbacks.Callbacks callbacks = new OrderServingCallbacks.Callbacks() {
            @Override
            public void onResult(OrderServingResult.ServingRecord servingResult) {
                results.add(servingResult);
            }
        };

        OrderServingService.getInstance().servingHelper.getOrderServingInfo("os1", false, null, callbacks);
        Await.await(() -> results.size() == 1);
        OrderServingService.getInstance().servingHelper.getOrderServingInfo("os2", false, null, callbacks);
        Await.await(() -> results.size() == 2);

        assertEquals("os1", results.get(0).getOrderId());
        assertNull(results.get(1));
    }
}
