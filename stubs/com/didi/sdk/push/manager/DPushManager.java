// Stands in for the message-center push SDK (com.didi.sdk.push.manager.DPushManager). There is
// no message gate here: initPush/connectAccount/startPush/stopPush move the connection state,
// send keeps what the app sent and writes a sequence id, and dispatch hands a message (from a
// test, the start command or the app's own PushClient2.dispatch) to the registered listeners.
package com.didi.sdk.push.manager;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class DPushManager {

    private static final DPushManager INSTANCE = new DPushManager();

    public static final int RET_OK = 0;
    public static final int RET_NOT_CONNECTED = -1;

    private final List<DPushLisenter> listeners = new CopyOnWriteArrayList<>();
    private final List<byte[]> sent = new CopyOnWriteArrayList<>();
    private final AtomicLong seq = new AtomicLong();
    private volatile boolean configured;
    private volatile boolean initialized;
    private volatile boolean connected;

    private DPushManager() {
    }

    public static DPushManager getInstance() {
        return INSTANCE;
    }

    public void initPushConfig(Context context) {
        configured = context != null;
    }

    public void initPush(Context context) {
        initialized = configured && context != null;
    }

    /** Connects the logged-in account, read from the app's nimble user source; needs initPush first. */
    public void connectAccount(Context context) {
        app.nimble.UserInfo user = app.nimble.GeneratorLoader.load(app.nimble.UserInfo.class);
        if (initialized && user != null && user.isLoggedIn()) {
            connected = true;
        }
    }

    public void startPush() {
        if (initialized) {
            connected = true;
        }
    }

    public void stopPush() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void registerPush(DPushLisenter listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean unregisterPush(DPushLisenter listener) {
        return listeners.remove(listener);
    }

    /** Sends data of the type; writes the 8-byte sequence id into seqId. RET_OK or RET_NOT_CONNECTED. */
    public int send(int type, byte[] data, byte[] seqId) {
        if (!connected) {
            return RET_NOT_CONNECTED;
        }
        long id = seq.incrementAndGet();
        sent.add(data);
        if (seqId != null && seqId.length >= 8) {
            ByteBuffer.wrap(seqId).putLong(id);
        }
        return RET_OK;
    }

    public List<byte[]> sentMessages() {
        return sent;
    }

    public void dispatch(int type, byte[] data) {
        for (DPushLisenter l : listeners) {
            l.onReceive(type, data);
        }
    }
}
