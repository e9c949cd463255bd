package com.didi.sdk.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.foundation.push.thirdparty.DMessageCenterDataGenerator;
import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.push.manager.DPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.nimble.GeneratorLoader;
import app.nimble.UserInfo;
import lookup.PushTopic;
import services.NimbleService;

@RunWith(RobolectricTestRunner.class)
public class PushClient2Test {

    @PushTopic(value = "tencent_push", tags = {"order"})
    public static class OrderMsg extends PushMessage {
    }

    @PushTopic(value = "tencent_push")
    public static class UntaggedMsg extends PushMessage {
    }

    @Test
    public void sendAnswersThroughCallbackOnlyOnceConnected() {
        Application app = RuntimeEnvironment.getApplication();
        DPushManager.getInstance().stopPush();
        AtomicReference<ResponseCallback.Response2> resp = new AtomicReference<>();
        BinaryMsg msg = new BinaryMsg.Builder().type(1).build();

        PushClient2.sendMessage(88, msg, resp::set);
        assertEquals(DPushManager.RET_NOT_CONNECTED, resp.get().retCode);

        PushClient2.init(app);
        DriverInfo.getInstance().logout(null);
        PushClient2.connect(app);
        assertFalse(PushClient2.isConnected2());
        // the SDK connects the account its nimble user source (DMessageCenterDataGenerator) reports logged in
        DriverInfo.getInstance().login("42", "13800000000", "tok");
        PushClient2.connect(app);
        assertTrue(PushClient2.isConnected2());
        PushClient2.sendMessage(88, msg, resp::set);
        assertEquals(DPushManager.RET_OK, resp.get().retCode);
        assertEquals(88, resp.get().msgType);
        assertEquals(8, resp.get().seqId.length);
        DriverInfo.getInstance().logout(null);
    }

    @Test
    public void subscriptionsNeedTagsForTencentTopicAndAreRemovedPerType() {
        Object target = new Object();
        PushClient2.forSubscriber(target).ofType(UntaggedMsg.class).into(m -> { });
        SubscriptionRegistry registry = SubscribeCenter.getInstance().registry;
        assertFalse(registry.isRegistered(target));

        PushClient2.forSubscriber(target).ofType(OrderMsg.class).into(m -> { });
        assertTrue(registry.isRegistered(target));
        assertTrue(registry.isListening(target, OrderMsg.class));
        assertFalse(registry.isRegistered(target));
        assertFalse(registry.isListening(target, OrderMsg.class));
    }

    @Test
    public void nimbleGeneratorAnswersUserFromLoginAndHidesZeroUid() {
        assertTrue(GeneratorLoader.load(NimbleService.class) instanceof DMessageCenterDataGenerator);
        UserInfo user = GeneratorLoader.load(UserInfo.class);
        DriverInfo.getInstance().login("0", "13800000000", "tok");
        assertEquals("", user.getUid());
        DriverInfo.getInstance().login("42", "13800000000", "tok");
        assertEquals("42", user.getUid());
        assertEquals("tok", user.getToken());
        DriverInfo.getInstance().logout(null);
        assertFalse(user.isLoggedIn());
    }
}
