package push.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushMsgResponse;
import com.didiglobal.rabbit.trans.pb.PushMessageType;

import net.torranor.PushChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushChannelImplTest {

    @Test
    public void appPushReachesListenerAsTransMessage() {
        final List<com.didiglobal.rabbit.trans.pb.PushMsg> got = new ArrayList<>();
        final int[] seq = {-1};
        new PushChannelImpl().setListener(new PushChannel.PushListener() {
            @Override
            public void onPush(int cmdId, int s, byte[] payload, com.didiglobal.rabbit.trans.pb.PushMsg msg) {
                assertEquals(MsgType.kMsgTypeAppPushMessageReq.getValue(), cmdId);
                seq[0] = s;
                got.add(msg);
            }
        });
        int out = PushMessageType.kPushMessageTypeTransBackendRsp.getValue();
        PushKey key = PushKey.Creator.createAppPushMsgKey(out);
        PushMsg msg = new PushMsg();
        msg.msg_id = 7L;
        msg.type = 3;
        msg.payload = new byte[]{1, 2};
        PushClient.getClient().dispatch(key, new PushMsgResponse(new byte[]{9}, msg));
        // A response without a PushMsg is dropped.
        PushClient.getClient().dispatch(key, new PushMsgResponse(new byte[]{9}, null));

        assertEquals(1, got.size());
        assertEquals(out, seq[0]);
        assertEquals(Long.valueOf(7L), got.get(0).msg_id);
        assertEquals(3, got.get(0).type);
    }

    @Test
    public void gateOpensOnFirstConnectionOnly() {
        PushConnectionGate.setConnected(false);
        PushConnectionGate.registerConnectionListener2();
        assertFalse(new PushChannelImpl().isReady());
        PushClient.getClient().onConnection(0, 1);
        assertTrue(new PushChannelImpl().isReady());
        PushConnectionGate.setConnected(false);
        // The listener removed itself, so a later connection does not reopen the gate.
        PushClient.getClient().onConnection(0, 1);
        assertFalse(PushConnectionGate.isConnected());
        PushClient.getClient().onConnection(-1, 0);
        assertFalse(new PushChannelImpl().isConnected3());
    }
}
