package com.didi.sdk.foundation.push.didi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.foundation.push.didi.connection.PushConnService;
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner;
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import message.MessageEnvelope;
import okio.ByteString;
import push.MessageReceiver;
import push.PushManager;
import push.PushSender;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiPushCenterTest {

    public static class Call {
        public String oid;
    }

    /** A DMC handler of type 990005 as the app registers them through PushManager. */
    public static class CallReceiver implements MessageReceiver<Call> {
        final CountDownLatch got = new CountDownLatch(1);
        volatile Call body;

        @Override
        public int[] getTargetMsgTypes() {
            return new int[]{990005};
        }

        @Override
        public void onReceived(MessageEnvelope<Call> dmcMsg) {
            body = dmcMsg.msgBody;
            got.countDown();
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DiPushCenter.INSTANCE.init(app);
        PushManager.getInstance().initialize();
        DriverInfo.getInstance().login("1001", "13800000000", "tok");
    }

    @After
    public void tearDown() {
        DriverInfo.getInstance().logout(null);
    }

    private static byte[] envelope(int type, String payload) {
        return new BinaryMsg.Builder().type(type).payload(ByteString.encodeUtf8(payload)).build().toByteArray();
    }

    @Test
    public void loginConnectsAndDmcPushReachesReceiverByType() throws Exception {
        assertTrue(PushManager.getInstance().service instanceof DiPushService);
        assertTrue(PushManager.getInstance().isConnected());

        CallReceiver receiver = new CallReceiver();
        PushManager.getInstance().registerCallback(receiver);
        TPushManager.getInstance().receive(DmcDiPushListenerInner.PUSH_TYPE, envelope(990005, "{\"oid\":\"o-7\"}"));
        assertTrue(receiver.got.await(5, TimeUnit.SECONDS));
        assertEquals("o-7", receiver.body.oid);
        PushManager.getInstance().unregisterCallback(receiver);
    }

    @Test
    public void commonPushReachesOnlySenderOfItsType() throws Exception {
        CountDownLatch got = new CountDownLatch(1);
        List<String> texts = new ArrayList<>();
        PushSender sender35 = new PushSender() {
            public int getType() { return 35; }
            public void sendMessage(String msg) { texts.add(msg); got.countDown(); }
        };
        PushSender sender36 = new PushSender() {
            public int getType() { return 36; }
            public void sendMessage(String msg) { texts.add("wrong"); }
        };
        PushManager.getInstance().registerMessageType(sender35);
        PushManager.getInstance().registerMessageType(sender36);
        TPushManager.getInstance().receive(CommonDiPushListenerInner.PUSH_TYPE, envelope(35, "{\"status\":3}"));
        assertTrue(got.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        assertEquals(1, texts.size());
        assertEquals("{\"status\":3}", texts.get(0));
        PushManager.getInstance().unregisterMessageType(sender35);
        PushManager.getInstance().unregisterMessageType(sender36);
    }

    @Test
    public void logoutClosesLinkAndLoggedOutStartDoesNothing() {
        DriverInfo.getInstance().logout(null);
        assertFalse(DiPushCenter.INSTANCE.isConnected());
        DiPushCenter.INSTANCE.startPushDefault();
        assertFalse(DiPushCenter.INSTANCE.isConnected());
        // while offline the link takes no pushes and sends nothing
        assertFalse(TPushManager.getInstance().receive(DmcDiPushListenerInner.PUSH_TYPE, envelope(1, "{}")));
    }

    @Test
    public void sendBinaryMsgGoesOutOnTheLinkAndUnparsableBytesAsGiven() throws Exception {
        BinaryMsg msg = new BinaryMsg.Builder().type(7).payload(ByteString.encodeUtf8("x")).build();
        BigInteger id = DiPushCenter.sendMessage(300, msg);
        assertNotNull(id);
        TPushManager.Sent sent = last();
        assertEquals(300, sent.type);
        BinaryMsg out = new Wire().parseFrom(sent.data, BinaryMsg.class);
        assertEquals(Integer.valueOf(7), out.type);

        byte[] raw = {(byte) 0xff, 0x01};
        BigInteger id2 = DiPushCenter.sendBytes(301, raw);
        assertArrayEquals(raw, last().data);
        assertFalse(id.equals(id2));
    }

    private static TPushManager.Sent last() {
        List<TPushManager.Sent> all = TPushManager.getInstance().sentMessages();
        return all.get(all.size() - 1);
    }

    @Test
    public void connServiceShowsConnectedNotificationAndBroadcastsOnline() {
        List<String> actions = new ArrayList<>();
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        };
        PushManager.getInstance().registerReceiver(r);
        org.robolectric.android.controller.ServiceController<PushConnService> controller =
                Robolectric.buildService(PushConnService.class).create().startCommand(0, 1);
        PushConnService service = controller.get();
        ShadowLooper.idleMainLooper();
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertNotNull(n);
        assertEquals(app.getString(com.didi.sdk.foundation.push.R.string.push_notification_connected_content),
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(actions.contains("action_link_state_online"));

        // the link dropping shows the offline text and broadcasts offline
        TPushManager.getInstance().disconnect();
        ShadowLooper.idleMainLooper();
        n = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(com.didi.sdk.foundation.push.R.string.push_notification_offline_content),
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(actions.contains("action_link_state_offline"));
        PushManager.getInstance().unregisterReceiver(r);
        controller.destroy();
    }
}
