/*
 * Adapts the push client to the PushChannel interface. process builds a PushRequest from the raw
 * fields and returns sendRequest's result; the connection checks ask either the client or
 * PushConnectionGate's flag. setListener subscribes to two message keys and relays every delivery
 * to one PushListener. App push messages are copied field by field into the trans-protocol PushMsg
 * before relay, while trans responses carry only their sequence id.
 */
package push.bridge;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.ByteArrayPushResponse;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushMsgResponse;
import com.didi.sdk.push.PushReceiveListener;
import com.didi.sdk.push.PushRequest;
import com.didiglobal.rabbit.trans.pb.PushMessageType;

import net.torranor.PushChannel;

public class PushChannelImpl implements PushChannel {
    @Override
    public int process(int msgType, byte[] data, int priority, byte[] seqIdOut, boolean needResponse) {
        PushRequest.Builder builder = new PushRequest.Builder();
        builder.msgType(msgType)
                .data(data)
                .priority(priority)
                .seqIdOut(seqIdOut)
                .needResponse(needResponse);
        return PushClient.getClient().sendRequest(builder.build());
    }

    @Override
    public int getStatus() {
        // Returns 0 whatever the connection state.
        return 0;
    }

    @Override
    public boolean isConnected3() {
        // Any throwable, including one from obtaining the client, is reported as not connected.
        try {
            return PushClient.getClient().isConnected();
        } catch (Throwable e){
            return false;
        }
    }

    @Override
    public boolean isReady() {
        // Reads the flag set by PushConnectionGate's listener rather than querying the client, so
        // it stays false until that listener is registered and has fired.
        return PushConnectionGate.isConnected();
    }

    @Override
    public void setListener(final PushListener listener) {
        // Any failure is swallowed; if the first registration throws, the second is never
        // attempted.
        try {
            // This value builds the app-push key and is also relayed as the second argument with
            // each app push.
            final int out = PushMessageType.kPushMessageTypeTransBackendRsp.getValue();
            PushKey pushKey = PushKey.Creator.createAppPushMsgKey(out);
            PushClient.getClient().registerMessageListener(pushKey, new PushReceiveListener<PushMsgResponse>() {
                @Override
                public void onReceive(PushMsgResponse pushResponse) {
                    PushMsg msg = pushResponse.getPushMsg();
                    byte[] seqId = pushResponse.getSeqId();
                    // Responses without a message are dropped.
                    if (msg != null) {
                        // Convert the SDK push message into the trans protocol message
                        com.didiglobal.rabbit.trans.pb.PushMsg.Builder builder = new com.didiglobal.rabbit.trans.pb.PushMsg.Builder();
                        builder.activity_id(msg.activity_id)
                                .msg_id(msg.msg_id)
                                .need_rsp(msg.need_rsp)
                                .p_id(msg.p_id)
                                .payload(msg.payload)
                                .product(msg.product)
                                .task_id(msg.task_id)
                                .type(msg.type);
                        listener.onPush(MsgType.kMsgTypeAppPushMessageReq.getValue(), out, seqId, builder.build());
                    }
                }
            });
            PushKey pushKey2 = PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeTransRsp.getValue());
            PushClient.getClient().registerMessageListener(pushKey2, new PushReceiveListener<ByteArrayPushResponse>() {
                @Override
                public void onReceive(ByteArrayPushResponse pushResponse) {
                    byte[] seqId = pushResponse.getSeqId();
                    // Only the sequence id is relayed, with 0 and a null message.
                    listener.onPush(MsgType.kMsgTypeTransRsp.getValue(), 0, seqId, null);
                }
            });
        } catch (Throwable e) {
        }
    }

}
