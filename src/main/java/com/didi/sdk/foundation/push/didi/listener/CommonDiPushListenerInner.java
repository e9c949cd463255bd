package com.didi.sdk.foundation.push.didi.listener;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.squareup.wire.Wire;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import push.PushSender;

/**
 * Takes the common pushes (push type {@link #PUSH_TYPE}): each body is a BinaryMsg whose type
 * picks the senders (PushSender.getType()) that get its payload as UTF-8 text.
 */
public class CommonDiPushListenerInner extends AbsPushRcvDataListener {

    private static final String TAG = "CommonDiPushListener";

    public static final int PUSH_TYPE = 1;

    private final int pushType;
    private final Set<PushSender> senders = new CopyOnWriteArraySet<>();

    public CommonDiPushListenerInner() {
        this(PUSH_TYPE);
    }

    protected CommonDiPushListenerInner(int pushType) {
        this.pushType = pushType;
    }

    public void add(PushSender sender) {
        senders.add(sender);
    }

    public void remove(PushSender sender) {
        senders.remove(sender);
    }

    @Override
    public int[] getPushTypes() {
        return new int[]{pushType};
    }

    @Override
    public void onReceive(byte[] body) {
        BinaryMsg msg;
        try {
            msg = new Wire().parseFrom(body, BinaryMsg.class);
        } catch (Exception e) {
            AppLog.getLogger().error(TAG, "bad push body", e);
            return;
        }
        if (msg.type == null) {
            return;
        }
        String text = msg.payload == null ? null : new String(msg.payload.toByteArray(), StandardCharsets.UTF_8);
        for (PushSender sender : senders) {
            if (sender.getType() == msg.type) {
                try {
                    sender.sendMessage(text);
                } catch (Throwable t) {
                    AppLog.getLogger().error(TAG, "push type " + msg.type + " failed", t);
                }
            }
        }
    }
}
