package com.peltelin.driver.order_serving.traveldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.AppServer;
import server.ServingHandlers;

@RunWith(RobolectricTestRunner.class)
public class TravelDetailFragmentTest {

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

    @Test
    public void theTravelDetailShowsARowPerOrderInTheServingPage() {
        ServingHandlers.putOrder("o4", 4, "Museum");
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o4";
        order.mStatus = 4;
        OrderCache.getInstance().putOrder(order);
        OrderServingActivity activity = Robolectric.buildActivity(OrderServingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class)
                        .putExtra("params_oid", "o4")).setup().get();

        TravelDetailFragment.start(activity, "o4", "t4");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TravelDetailFragment fragment = (TravelDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.serving_container);
        assertNotNull(fragment);

        long deadline = System.currentTimeMillis() + 10_000;
        while (fragment.travelDetailView.orderListLayout.getChildCount() == 0
                && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(1, fragment.travelDetailView.orderListLayout.getChildCount());
    }
}
