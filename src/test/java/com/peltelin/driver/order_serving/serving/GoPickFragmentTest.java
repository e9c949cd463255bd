package com.peltelin.driver.order_serving.serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.view.SliderBottom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.common2.ActivityLifecycleManager;
import app.serving.ServingProxy;
import server.AppServer;
import server.ServingHandlers;
import testsupport.Await;

/** An order started through the serving actions opens the serving page; sliding its bottom bar reports the arrival and the map waits. */
@RunWith(RobolectricTestRunner.class)
public class GoPickFragmentTest {

    private ActivityController<OrderServingActivity> page;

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

    @Test
    public void slidingOnTheServingPageArrivesAtThePickUp() throws InterruptedException {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
        ActivityLifecycleManager.getInstance().activities.clear(); // no page of an earlier test opens this one
        BaseRawActivity.finishAllActivities();
        ServingHandlers.putOrder("gp1", 1, "Station");
        ServingProxy.getInstance().getServingActions().start("gp1", false, null);
        Await.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        page = Robolectric.buildActivity(OrderServingActivity.class, started).setup();
        OrderServingActivity activity = page.get();
        GoPickFragment goPick = (GoPickFragment) activity.getSupportFragmentManager().findFragmentById(com.peltelin.driver.R.id.serving_container);
        assertNotNull(goPick);
        SliderBottom slider = goPick.viewController.bottomBarView.slider;
        long t = SystemClock.uptimeMillis();
        slider.slidingButton.handleTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        slider.slidingButton.handleTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 0, 0));
        slider.slidingButton.handleTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 0, 0));

        Await.await(() -> activity.servingController.controller.getCurrentState().getStatus() == 2);
        assertEquals(2, OrderCache.getInstance().getOrder("gp1").mStatus);
        MapRouterView.RouterPresenter map = (MapRouterView.RouterPresenter) goPick.viewController.mapView.getPresenter();
        Await.await(() -> map.contract instanceof FlowMapPresenter.WaitContract);
    }
}
