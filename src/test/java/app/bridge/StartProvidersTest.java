package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.Await.await;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AgreementApi;
import com.didi.sdk.business.api.AppState;
import com.didi.sdk.business.api.AppStateApi;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.common2.ActivityLifecycleManager;
import app.serving.ServingProxy;
import app.serving.ServingRepository;
import server.AppServer;

/** The start's registered providers that the app reaches through its facades. */
@RunWith(RobolectricTestRunner.class)
public class StartProvidersTest {

    private FragmentActivity host;

    @Before
    public void freshHost() {
        ActivityLifecycleManager.getInstance().activities.clear();
        BaseRawActivity.finishAllActivities();
        host = Robolectric.buildActivity(BaseRawActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        OrderCache.getInstance().clear();
        OrderCache.getInstance().setCurrentOrder(null);
    }

    /** The context facade answers the Application and the screen in front. */
    @Test
    public void contextProviderAnswersTheAppAndTheCurrentScreen() {
        assertSame(HHDriverApplication.getInstance(), ContextProvider.getInstance().getApplication());
        assertSame(HHDriverApplication.getInstance(), ContextProvider.getInstance().getAppContext());
        assertSame(host, ContextProvider.getInstance().getCurrentActivity());
    }

    /** An unagreed protocol shows the dialog; agreeing signs it on the server, then onAgreed. */
    @Test
    public void agreeingInTheDialogSignsTheProtocol() throws Exception {
        AppServer.useLocal();
        AgreementApi.Protocol protocol = new AgreementApi.Protocol();
        protocol.scene = "start";
        protocol.docId = "doc7";
        protocol.title = "Terms";
        protocol.agreeButton = "Agree";
        protocol.refuseButton = "No";
        List<String> outcome = new ArrayList<>();
        spi.ServiceFinder.find(AgreementApi.class).get().checkAgreement(protocol, new AgreementApi.Callback() {
            public void onAgreed() { outcome.add("agreed"); }
            public void onFailed() { outcome.add("failed"); }
            public void onRefused() { outcome.add("refused"); }
            public void onDialogShown() { outcome.add("shown"); }
        });
        assertEquals("[shown]", outcome.toString());
        ShadowDialog.getLatestDialog().findViewById(com.peltelin.driver.R.id.agreement_agree).performClick();
        await(() -> outcome.size() == 2);
        assertEquals("[shown, agreed]", outcome.toString());
        assertTrue(AppServer.get().state().isSigned("start", "doc7"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The serving proxy's repository reads and resets the order cache. */
    @Test
    public void servingRepositoryReadsTheOrderCache() {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "s1";
        order.mStatus = 1;
        OrderCache.getInstance().putOrder(order);
        OrderCache.getInstance().setOrderFlag("s1", true);

        ServingRepository repository = ServingProxy.getInstance().getRepository();
        assertTrue(repository.containsOrder("s1"));
        assertSame(order, repository.getRoute("s1"));
        repository.resetOrder("s1");
        assertFalse(OrderCache.getInstance().hasFlaggedOrder());
    }

    /** The lifecycle manager's foreground changes reach app-state listeners as 1 and 2. */
    @Test
    public void foregroundChangesReachAppStateListeners() {
        ActivityLifecycleManager manager = ActivityLifecycleManager.getInstance();
        int started = manager.activityCallbacks.count;
        boolean foreground = ActivityLifecycleManager.isAppForeground();
        manager.activityCallbacks.count = 0;
        List<Integer> states = new ArrayList<>();
        AppStateApi.ForegroundStateListener listener = states::add;
        AppState.getInstance().addForegroundStateListener(listener);
        try {
            manager.activityCallbacks.onActivityStarted(host);
            assertTrue(ActivityLifecycleManager.isAppForeground());
            manager.activityCallbacks.onActivityStopped(host);
            assertFalse(ActivityLifecycleManager.isAppForeground());
            assertEquals("[1, 2]", states.toString());
        } finally {
            AppState.getInstance().removeForegroundStateListener(listener);
            manager.activityCallbacks.count = started;
            ActivityLifecycleManager.setForeground(foreground);
        }
    }
}
