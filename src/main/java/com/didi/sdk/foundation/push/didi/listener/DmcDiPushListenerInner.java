package com.didi.sdk.foundation.push.didi.listener;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.google.gson.Gson;
import com.squareup.wire.Wire;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import message.MessageEnvelope;
import push.MessageReceiver;

/**
 * Takes the message-center (DMC) pushes (push type {@link #PUSH_TYPE}): each body is a BinaryMsg
 * whose type picks the receivers that target it (MessageReceiver.getTargetMsgTypes()); its JSON
 * payload is read into the receiver's message type and handed over in a MessageEnvelope.
 */
public class DmcDiPushListenerInner extends AbsPushRcvDataListener {

    private static final String TAG = "DmcDiPushListener";
    private static final Gson GSON = new Gson();

    public static final int PUSH_TYPE = 2;

    private final int pushType;
    private final Set<MessageReceiver<?>> receivers = new CopyOnWriteArraySet<>();

    public DmcDiPushListenerInner() {
        this(PUSH_TYPE);
    }

    protected DmcDiPushListenerInner(int pushType) {
        this.pushType = pushType;
    }

    public void add(MessageReceiver<?> receiver) {
        receivers.add(receiver);
    }

    public void remove(MessageReceiver<?> receiver) {
        receivers.remove(receiver);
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
        String json = msg.payload == null ? null : new String(msg.payload.toByteArray(), StandardCharsets.UTF_8);
        for (MessageReceiver<?> receiver : receivers) {
            if (targets(receiver, msg.type)) {
                deliver(receiver, msg.type, json);
            }
        }
    }

    private static boolean targets(MessageReceiver<?> receiver, int type) {
        int[] types = receiver.getTargetMsgTypes();
        for (int t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(MessageReceiver receiver, int type, String json) {
        try {
            Type bodyType = bodyTypeOf(receiver.getClass());
            Object body = json == null ? null
                    : (bodyType == null || bodyType == String.class) ? json : GSON.fromJson(json, bodyType);
            receiver.onReceived(new MessageEnvelope(type, body));
        } catch (Throwable t) {
            AppLog.getLogger().error(TAG, "msg type " + type + " failed", t);
        }
    }

    /** The T of the receiver's MessageReceiver&lt;T&gt;, or null when it is not declared. */
    private static Type bodyTypeOf(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == MessageReceiver.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }
}
