package com.peltelin.driver.order_serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.modifydestination.api.ModifyDestinationBiz;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;
import com.peltelin.driver.order_serving.modifydestination.stragety.AbsModifyDestPushMsgParser;
import com.peltelin.driver.order_serving.modifydestination.stragety.ModifyDestPushMsgParser;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerInfoView;
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse;
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.ServingPreference;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.order_serving.serving.viewcontroller.BaseViewController;
import com.peltelin.driver.rallator.CallStatusUploader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.AppServer;
import server.ServingHandlers;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class OrderServingActivityTest {

    private ActivityController<OrderServingActivity> page;

    @Before
    public void setUp() {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy(); // its controller stops listening to the page's slide
        }
        ServingHandlers.clear();
        OrderCache.getInstance().clear();
        OrderCache.getInstance().setCurrentOrder(null);
        ServingUtil.stopDaemonIfIdle();
        System.clearProperty(NetRequestManager.SERVER_BASE);
    }

    private OrderServingActivity serve(String oid, int status) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.mStatus = status;
        OrderCache.getInstance().putOrder(order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class)
                .putExtra("params_oid", oid);
        page = Robolectric.buildActivity(OrderServingActivity.class, intent).setup();
        return page.get();
    }

    private int awaitState(OrderServingActivity activity, int status, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (activity.servingController.controller.getCurrentState().getStatus() == status) {
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return activity.servingController.controller.getCurrentState().getStatus();
    }

    @Test
    public void arrivingMovesTheOrderToWaitingForThePassenger() {
        ServingHandlers.putOrder("o1", 1, "Station");
        OrderServingActivity activity = serve("o1", 1);
        assertEquals(1, activity.servingController.controller.getCurrentState().getStatus());

        activity.findViewById(R.id.serving_action).performClick();

        assertEquals(2, awaitState(activity, 2, 10_000));
        assertEquals(2, OrderCache.getInstance().getOrder("o1").mStatus);
    }

    @Test
    public void passengerOnBoardStartsBillingAndKeepsTheRecordInfo() {
        ServingHandlers.putOrder("o2", 2, "Airport");
        OrderServingActivity activity = serve("o2", 2);

        activity.findViewById(R.id.serving_action).performClick();

        assertEquals(4, awaitState(activity, 4, 10_000));
        assertTrue(OrderCache.getInstance().getOrder("o2").isRecordNeeded());
        assertEquals("o2", ServingPreference.getInstance().getChargingOid());
    }

    @Test
    public void anArrivalTheServerRefusesLeavesTheOrderOnItsWay() {
        ServingHandlers.putOrder("o3", 4, "Harbour");
        OrderServingActivity activity = serve("o3", 1);

        activity.findViewById(R.id.serving_action).performClick();

        assertEquals(1, awaitState(activity, 2, 2_000));
        assertEquals(1, OrderCache.getInstance().getOrder("o3").mStatus);
    }

    @Test
    public void anArrivalTheServerRefusesTakesTheLoadingAway() throws InterruptedException {
        ServingHandlers.putOrder("o5", 4, "Harbour");
        OrderServingActivity activity = serve("o5", 1);

        activity.findViewById(R.id.serving_action).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        Await.await(() -> !loading.isShowing());
    }

    @Test
    public void navigatingToThePickUpShowsThePickUpAddressAlone() {
        ServingHandlers.putOrder("o7", 1, "Station");
        OrderServingActivity activity = serve("o7", 1);
        BaseViewController cards = ((GoPickFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.serving_container)).viewController;

        cards.passengerInfoPresenter.setNavigating(true);

        PassengerInfoView info = (PassengerInfoView) cards.passengerInfoPresenter.getView();
        assertEquals(View.VISIBLE, info.fromText.getVisibility());
        assertEquals(View.GONE, info.toText.getVisibility());
    }

    @Test
    public void acceptingADestinationChangeOfTheServedOrderRepliesToTheServer() throws InterruptedException {
        ServingHandlers.putOrder("o6", 4, "Harbour");
        ModifyDestPushMsgParser.registerAll();
        OrderServingActivity activity = serve("o6", 4);
        BaseViewController cards = ((GoPickFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.serving_container)).viewController;
        AbsModifyDestPushMsgParser.getParser(ModifyDestPushMsgParser.TYPE_REQUEST)
                .parse("{\"oid\":\"o6\",\"update_id\":\"u6\",\"show_time\":30,\"tts\":\"New destination?\"}");
        Await.await(() -> cards.cardContainer.isChildFlagged(cards.destinationIndex));

        ((ViewGroup) cards.cardContainer.getChildAt(cards.destinationIndex)).getChildAt(2).performClick();

        Await.await(() -> !cards.cardContainer.isChildFlagged(cards.destinationIndex));
        assertFalse(BaseViewController.isDestinationModifying);
    }

    @Test
    public void thePagesSideRequestsAreAnsweredForTheirOrder() throws InterruptedException {
        ServingHandlers.putOrder("o4", 4, "Harbour");
        List<String> got = new CopyOnWriteArrayList<>();

        new ModifyDestinationBiz().replyModifyDestination("o4", "u1", ModifyDestinationBiz.ACCEPT_STATUS_CONFIRM,
                ModifyDestinationBiz.ROLE_MANUAL, new NetRequestCallback<ModifyDestinationReplyResponse>() {
                    @Override
                    public void onReceiveResponse(String id, ModifyDestinationReplyResponse r) {
                        got.add("dest:" + r.data.oid + "," + r.data.isAccept + "," + r.data.toAddress);
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse r) {
                        got.add("dest failed");
                    }
                });
        new SceneCardRequest().requestSceneCard("o4", new NetRequestCallback<SceneCardResponse>() {
            @Override
            public void onReceiveResponse(String id, SceneCardResponse r) {
                got.add("card:" + r.errno + "," + r.data.title);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse r) {
                got.add("card failed");
            }
        });
        CallStatusUploader.uploadCallStatusAsync("p1", 1, 3, "o4", new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse r) {
                got.add("call:" + r.errno);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse r) {
                got.add("call failed");
            }
        });
        Await.await(() -> got.size() == 3);

        assertTrue(got.contains("dest:o4,true,Harbour"));
        assertTrue(got.contains("card:0,Harbour"));
        assertTrue(got.contains("call:0"));
    }
}
