package com.peltelin.driver.order_serving.serving.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.audiorecorder.AudioRecordHelper;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.common2.ActivityLifecycleManager;
import server.AppServer;
import server.ServingHandlers;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class PendingOrderUtilTest {

    private final ArrayList<Integer> results = new ArrayList<>();
    private final ArrayList<String> found = new ArrayList<>();
    private ActivityController<OrderServingActivity> page;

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
        if (page != null) {
            page.pause().stop().destroy();
        }
        ServingHandlers.clear();
        OrderCache.getInstance().clear();
        OrderCache.getInstance().setCurrentOrder(null);
        System.clearProperty(NetRequestManager.SERVER_BASE);
    }

    private void awaitResult() {
        long deadline = System.currentTimeMillis() + 10_000;
        // an earlier test's check may still broadcast its result: wait for this check's callback too
        while ((results.isEmpty() || found.isEmpty()) && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", !results.isEmpty() && !found.isEmpty());
    }

    @Test
    public void noRunningOrderEndsTheCheck() {
        PendingOrderUtil.checkPendingOrder(callback);
        awaitResult();

        assertEquals("none", found.get(0));
        assertEquals(Integer.valueOf(0), results.get(0));
        assertTrue(!PendingOrderUtil.isChecking());
    }

    @Test
    public void aRecoveredOrderOpensTheServingPageWithItsRouteDrawnAndIsRecorded() throws InterruptedException {
        ActivityLifecycleManager.getInstance().activities.clear(); // no page of an earlier test opens this one
        BaseRawActivity.finishAllActivities();
        ServingHandlers.putOrder("po1", 1, "Station");
        PendingOrderUtil.checkPendingOrder(callback);
        Await.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        page = Robolectric.buildActivity(OrderServingActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("po1", found.get(0));
        GoPickFragment goPick = (GoPickFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.serving_container);
        assertNotNull(goPick);
        MapRouterView.RouterPresenter map = (MapRouterView.RouterPresenter) goPick.viewController.mapView.getPresenter();
        assertTrue(map.contract instanceof FlowMapPresenter.PickupContract);

        // Recording takes the recovered order as the serving order
        AudioRecordHelper.getInstance().startRecord();
        Await.await(() -> AudioRecordHelper.getInstance().getLatestOrder() != null
                && "po1".equals(AudioRecordHelper.getInstance().getLatestOrder().getOrderId()));
    }
}
