// Stands in for the long-connection push SDK (com.didi.sdk.tpush TPushManager). There is no push
// server here: connect/disconnect move the link state and tell the connection listeners, send
// keeps what the app sent (sentMessages) and stamps an id into events, and receive hands a
// message that a test or the start command delivers to the SDK's receive side
// (PushRecvDataManager), as the server's push would arrive.
package com.didi.sdk.tpush.contrl;

import com.didi.sdk.dpush.PushRecvDataManager;
import com.didi.sdk.tpush.IConnectionRspListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class TPushManager {

    private static final TPushManager INSTANCE = new TPushManager();

    /** One message the app sent: its type and bytes. */
    public static final class Sent {
        public final int type;
        public final byte[] data;

        Sent(int type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private final List<IConnectionRspListener> connListeners = new CopyOnWriteArrayList<>();
    private final List<Sent> sent = new CopyOnWriteArrayList<>();
    private final AtomicLong seq = new AtomicLong();
    private volatile int state = IConnectionRspListener.STATE_DISCONNECTED;

    private TPushManager() {
    }

    public static TPushManager getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return state == IConnectionRspListener.STATE_CONNECTED;
    }

    public int getState() {
        return state;
    }

    public void addConnRspListener(IConnectionRspListener listener) {
        if (listener != null && !connListeners.contains(listener)) {
            connListeners.add(listener);
        }
    }

    public void removeConnectionRspListener(IConnectionRspListener listener) {
        connListeners.remove(listener);
    }

    /** Opens the link: connecting, then connected. */
    public void connect() {
        setState(IConnectionRspListener.STATE_CONNECTING);
        setState(IConnectionRspListener.STATE_CONNECTED);
    }

    public void disconnect() {
        setState(IConnectionRspListener.STATE_DISCONNECTED);
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (IConnectionRspListener l : connListeners) {
            l.onConnectionStateChanged(newState);
        }
    }

    /**
     * Sends data of the given type; the message's 8-byte sequence id is written into events
     * (when it has room). Nothing is sent while disconnected: events stays as given.
     */
    public int send(int type, byte[] data, byte[] events) {
        if (!isConnected()) {
            return -1;
        }
        long id = seq.incrementAndGet();
        sent.add(new Sent(type, data));
        if (events != null && events.length >= 8) {
            ByteBuffer.wrap(events).putLong(id);
        }
        return 0;
    }

    /** What the app has sent, oldest first. */
    public List<Sent> sentMessages() {
        return new ArrayList<>(sent);
    }

    /** A push of the given type arriving from the server (delivered only while connected). */
    public boolean receive(int type, byte[] data) {
        if (!isConnected()) {
            return false;
        }
        PushRecvDataManager.getInstance().dispatch(type, null, data);
        return true;
    }
}
