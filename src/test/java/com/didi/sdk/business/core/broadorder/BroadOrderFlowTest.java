package com.didi.sdk.business.core.broadorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didi.sdk.business.api.AppStateApi;
import com.didi.sdk.business.broadorder.R;
import com.didi.sdk.business.broadorder.view.BroadOrderActivity;
import com.didi.sdk.business.broadorder.view.show.NormalBroadOrderFragment;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil;
import com.didi.sdk.business.core.broadorder.view.speedorder.SpeedOrderCardFragment;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.time.Duration;

import app.bridge.SessionController;
import app.common2.ActivityLifecycleManager;
import server.AppServer;
import server.ServingHandlers;
import spi.ServiceFinder;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class BroadOrderFlowTest {

    @After
    public void tearDown() {
        System.clearProperty(NetRequestManager.SERVER_BASE);
        ServingHandlers.clear();
        OrderCache.getInstance().clear();
        OrderCache.getInstance().setCurrentOrder(null);
        BroadOrderBusinessService.getInstance().getProvider().setManualListenState(1);
        BroadOrderManager.getInstance().getCache().clear();
    }

    private static BroadOrder order(String oid, boolean auto) {
        BroadOrder order = new BroadOrder();
        order.mOid = oid;
        order.mExpireTime = System.currentTimeMillis() + 60_000;
        order.isAutoBroadOrder = auto;
        return order;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void registeredProviderFollowsListenSwitchAndNamesPages() {
        BroadOrderBusinessService service = BroadOrderBusinessService.getInstance();
        assertTrue(service.getProvider() instanceof BroadOrderBusinessServiceProviderImpl);
        assertTrue(service.getProvider().isEnabled());
        service.getProvider().setManualListenState(0);
        assertFalse(service.getProvider().isEnabled());
        assertEquals("broadorder_speed", service.getCurrentUser().getFragmentPageName(new SpeedOrderCardFragment()));
        assertEquals("broadorder_grab", service.getCurrentUser().getFragmentPageName(new NormalBroadOrderFragment()));
    }

    /** The popup shows the received order; close drops it, grab accepts it into the serving page. */
    @Test
    public void receivedNormalOrderOpensPopupShowingIt() throws InterruptedException {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
        ActivityLifecycleManager.getInstance().activities.clear(); // no page of an earlier test opens the serving page
        BroadOrder order = order("b1", false);
        order.mToAddr = "Station";
        order.mPrice = "35 yuan";
        BroadOrderManager.getInstance().onBroadOrderReceived(order);
        assertEquals("b1", BroadOrderBusinessService.getInstance().getOrderCache().getOrder().mOid);

        Intent intent = nextStarted();
        assertEquals(BroadOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        BroadOrderActivity activity = Robolectric.buildActivity(BroadOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.order_show_layout) instanceof NormalBroadOrderFragment);
        assertEquals("Station", ((TextView) activity.findViewById(R.id.order_to)).getText().toString());
        assertEquals("35 yuan", ((TextView) activity.findViewById(R.id.order_price)).getText().toString());
        activity.findViewById(R.id.order_close).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(BroadOrderManager.getInstance().getCache().isNoOrder());

        ServingHandlers.putOrder("b2", 1, "Station");
        BroadOrderManager.getInstance().onBroadOrderReceived(order("b2", false));
        activity = Robolectric.buildActivity(BroadOrderActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.order_grab).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(BroadOrderManager.getInstance().getCache().isNoOrder());
        Await.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(OrderServingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void autoOrderIsStoredAndItsCancelReachesListeners() throws Exception {
        BroadOrderCache cache = BroadOrderManager.getInstance().getCache();
        cache.setOrder(order("auto1", true));
        // the cache clears, then stores, on the background thread, one after the other
        Schedulers.background().submit(() -> { }).get();
        BroadOrder stored = cache.loadOrderFromStorage();
        assertNotNull(stored);
        assertEquals("auto1", stored.mOid);
        assertTrue(stored.isRecoveryFromCache);

        final String[] cancelled = {null};
        IBroadOrderCache.IOnBroadOrderResultListener listener = new IBroadOrderCache.IOnBroadOrderResultListener() {
            @Override
            public void onCancelResult(BroadOrderStriveResult result) {
                cancelled[0] = result.getOrderID();
            }
        };
        cache.addResultListener(listener);
        cache.postCancelResult(new BroadOrderStriveResult("other"));
        cache.postCancelResult(new BroadOrderStriveResult("auto1"));
        shadowOf(Looper.getMainLooper()).idle();
        cache.removeResultListener(listener);
        assertEquals("auto1", cancelled[0]);
    }

    @Test
    public void cachedOrderIsShownAgainWhenAppComesToForeground() {
        BroadOrderManager.getInstance().getCache().setOrder(order("r1", false));
        ((SessionController) ServiceFinder.find(AppStateApi.class).get()).onStateChanged(1);
        assertFalse(startedBroadOrderPage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(startedBroadOrderPage());
    }

    /** With kfdriver_mixing_err_report on, a received order whose page never opens is reported (type 2). */
    @Test
    public void orderWhosePageNeverOpensIsReportedAfterTheToggleTimeout() throws Exception {
        File f = File.createTempFile("toggles", ".json");
        Files.write(f.toPath(), "{\"kfdriver_mixing_err_report\": {\"allow\": true, \"params\": {\"broadorder_show_timeout\": 1}}}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, f.getPath());
        try {
            Apollo.refresh();
            BroadOrderTechOmegaUtil.Companion.onToggleChanged(Apollo.getToggle("kfdriver_mixing_err_report"));
            BroadOrderManager.getInstance().onBroadOrderReceived(order("late1", false));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        } finally {
            System.clearProperty(Apollo.SETTINGS_PROPERTY);
            Apollo.refresh();
            BroadOrderTechOmegaUtil.Companion.onToggleChanged(Apollo.getToggle("kfdriver_mixing_err_report"));
        }
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsTracker")) {
            reported |= item.msg.contains("event_id=tech_broadorder_err") && item.msg.contains("oid=late1") && item.msg.contains("type=2");
        }
        assertTrue(reported);
    }

    private static boolean startedBroadOrderPage() {
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if (BroadOrderActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
