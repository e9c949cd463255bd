package com.peltelin.driver.order_serving.modifydestination;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.modifydestination.stragety.ModifyDestPushMsgParser;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.viewcontroller.BaseViewController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okio.ByteString;
import testsupport.Await;

/** Destination-change pushes reach the serving page's card: a request shows it, the result hides it again. */
@RunWith(RobolectricTestRunner.class)
public class ModifyDestPushMsgParserTest {

    private ActivityController<OrderServingActivity> page;

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        DriverInfo.getInstance().logout(null);
        OrderCache.getInstance().clear();
        OrderCache.getInstance().setCurrentOrder(null);
        BaseViewController.isDestinationModifying = false;
    }

    private static void push(int type, String json) {
        byte[] msg = new BinaryMsg.Builder().type(type).payload(ByteString.encodeUtf8(json)).build().toByteArray();
        assertTrue(TPushManager.getInstance().receive(CommonDiPushListenerInner.PUSH_TYPE, msg));
    }

    @Test
    public void aPassengersRequestShowsTheCardAndTheResultHidesIt() throws InterruptedException {
        ModifyDestPushMsgParser.registerAll(); // as the app's start does
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "md1";
        order.mStatus = 4;
        OrderCache.getInstance().putOrder(order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class).putExtra("params_oid", "md1");
        page = Robolectric.buildActivity(OrderServingActivity.class, intent).setup();
        BaseViewController cards = ((GoPickFragment) page.get().getSupportFragmentManager()
                .findFragmentById(R.id.serving_container)).viewController;
        DriverInfo.getInstance().login("1001", "13800000000", "tok");

        push(54, "{\"oid\":\"md1\",\"update_id\":\"u1\",\"show_time\":30,\"tts\":\"New destination?\"}");
        Await.await(() -> cards.cardContainer.isChildFlagged(cards.destinationIndex));
        assertTrue(BaseViewController.isDestinationModifying);

        push(111, "{\"oid\":\"md1\",\"is_accept\":true,\"to_address\":\"Harbour\"}");
        Await.await(() -> !cards.cardContainer.isChildFlagged(cards.destinationIndex));
        assertFalse(BaseViewController.isDestinationModifying);
    }
}
