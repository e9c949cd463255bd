package com.didi.sdk.messagecenter;

import com.didi.sdk.push.manager.DPushManager;
import com.squareup.wire.Message;

/**
 * Sends the message center's messages over its push link (DPushManager) and hands messages to
 * the link's local listeners.
 */
public final class PushDispatcher {

    /** The type a message is sent under when the caller names none. */
    public static final int DEFAULT_MSG_TYPE = 0;

    private static final PushDispatcher INSTANCE = new PushDispatcher();

    private PushDispatcher() {
    }

    public static PushDispatcher getInstance() {
        return INSTANCE;
    }

    public void send(Message message) {
        sendWithCallback(DEFAULT_MSG_TYPE, message, null);
    }

    public void sendWithCallback(Message message, ResponseCallback callback) {
        sendWithCallback(DEFAULT_MSG_TYPE, message, callback);
    }

    /** The callback gets the link's return code, the type and the 8-byte sequence id. */
    public void sendWithCallback(int type, Message message, ResponseCallback callback) {
        byte[] seqId = new byte[8];
        int ret = DPushManager.getInstance().send(type, message.toByteArray(), seqId);
        if (callback != null) {
            callback.onResponse(new ResponseCallback.Response2(ret, type, seqId));
        }
    }

    public void dispatch(int type, Message message) {
        DPushManager.getInstance().dispatch(type, message.toByteArray());
    }
}
