// Stand-in for the push SDK's client (com.didi.sdk.push.PushClient). There is no push server here: the client starts
// disconnected, sendRequest answers -1 until connected, and connection events and messages arrive through
// onConnection/dispatch (what the SDK's socket would call).
package com.didi.sdk.push;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushClient {
    private static final PushClient CLIENT = new PushClient();

    private final List<PushConnectionListener> connectionListeners = new ArrayList<>();
    private final Map<PushKey, PushReceiveListener<?>> messageListeners = new HashMap<>();
    private volatile boolean connected;
    private int ipStack = -1;

    public static PushClient getClient() {
        return CLIENT;
    }

    public synchronized void registerConnectionListener(PushConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public synchronized void unregisterConnectionListener(PushConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public synchronized <T> void registerMessageListener(PushKey key, PushReceiveListener<T> listener) {
        messageListeners.put(key, listener);
    }

    public boolean isConnected() {
        return connected;
    }

    /** Sends one request; -1 while there is no connection, else 0. */
    public int sendRequest(PushRequest request) {
        return connected ? 0 : -1;
    }

    /** IP stack of the push connection (1 v4, 2 v6, 3 both); -1 when unknown. */
    public int localIPStackDetect() {
        return ipStack;
    }

    /** Connection result from the transport; 0 means connected. Listeners may unregister themselves. */
    public void onConnection(int retCode, int ipStack) {
        connected = retCode == 0;
        this.ipStack = connected ? ipStack : -1;
        List<PushConnectionListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(connectionListeners);
        }
        PushConnResult result = new PushConnResult(retCode);
        for (PushConnectionListener l : copy) {
            l.onConnection(result);
        }
    }

    /** Hands a received message to the listener registered for its key; false when none is. */
    @SuppressWarnings("unchecked")
    public <T> boolean dispatch(PushKey key, T response) {
        PushReceiveListener<T> listener;
        synchronized (this) {
            listener = (PushReceiveListener<T>) messageListeners.get(key);
        }
        if (listener == null) {
            return false;
        }
        listener.onReceive(response);
        return true;
    }
}
