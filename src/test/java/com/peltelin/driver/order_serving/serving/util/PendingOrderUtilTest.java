package com.peltelin.driver.order_serving.serving.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.net.NetRequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

import server.AppServer;
import server.ServingHandlers;

@RunWith(RobolectricTestRunner.class)
public class PendingOrderUtilTest {

    private final ArrayList<Integer> results = new ArrayList<>();
    private final ArrayList<String> found = new ArrayList<>();

    private final PendingOrderUtil.PendingOrderCheckCallback callback = new PendingOrderUtil.PendingOrderCheckCallback() {
        @Override
        public void onOrderFound(String oid) {
            found.add(oid);
        }

        @Override
        public void onNoOrder() {
            found.add("none");
        }

        @Override
        public void onError() {
            found.add("error");
        }
    };

    @Before
    public void setUp() {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getIntExtra("param_running_order_result", 99));
            }
        }, new IntentFilter("action_running_order_result"));
    }

    @After
    public void tearDown() {
        ServingHandlers.clear();
        System.clearProperty(NetRequestManager.SERVER_BASE);
    }

    private void awaitResult() {
        long deadline = System.currentTimeMillis() + 10_000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", !results.isEmpty());
    }

    @Test
    public void noRunningOrderEndsTheCheck() {
        PendingOrderUtil.checkPendingOrder(callback);
        awaitResult();

        assertEquals("none", found.get(0));
        assertEquals(Integer.valueOf(0), results.get(0));
        assertTrue(!PendingOrderUtil.isChecking());
    }
}
