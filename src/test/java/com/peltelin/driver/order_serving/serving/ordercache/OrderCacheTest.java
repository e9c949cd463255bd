package com.peltelin.driver.order_serving.serving.ordercache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderCacheTest {

    private static NOrderInfo order(String oid, int status) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.mStatus = status;
        return order;
    }

    @After
    public void tearDown() {
        OrderCache.getInstance().clear();
        OrderCache.getInstance().setCurrentOrder(null);
    }

    @Test
    public void removingAnOrderTellsTheAppByLocalBroadcast() {
        final ArrayList<String> removed = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                removed.add(intent.getStringExtra("params_oid"));
            }
        }, new IntentFilter("action_order_status_delete"));
        OrderCache cache = OrderCache.getInstance();
        cache.refreshOrders(new ArrayList<>(Arrays.asList(order("o1", 1), order("o2", 4))));
        cache.setOrderStatus("o1", 2);
        assertEquals(2, cache.getOrder("o1").mStatus);

        cache.removeOrder("o1", true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNull(cache.getOrder("o1"));
        assertEquals(Arrays.asList("o1"), removed);
        assertSame(cache.getOrder("o2"), cache.getDefaultOrder());
    }

    @Test
    public void refreshSkipsOrdersWithoutIdAndPutKeepsLocalData() {
        OrderCache cache = OrderCache.getInstance();
        cache.refreshOrders(new ArrayList<>(Arrays.asList(order("", 1), order("o1", 1))));
        cache.setPlusData("o1", "plus");
        cache.putOrder(order("o1", 2));

        assertFalse(cache.containsOrder(""));
        assertEquals(2, cache.getOrder("o1").mStatus);
        assertEquals("plus", cache.getPlusData("o1"));
        assertNull(cache.getOrderPath("missing"));
        cache.setOrderFlag("o1", true);
        assertTrue(cache.hasFlaggedOrder());
    }
}
