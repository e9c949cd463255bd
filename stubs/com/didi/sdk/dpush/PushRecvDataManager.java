// Stands in for the push SDK's receive side (com.didi.sdk.dpush PushRecvDataManager): keeps the
// receive listeners and hands each arriving push to those that take its type, in order, through
// the SDK's serial background handler on its executor.
package com.didi.sdk.dpush;

import com.didi.sdk.dpush.thread.BackgroundHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PushRecvDataManager {

    private static final PushRecvDataManager INSTANCE = new PushRecvDataManager();

    private final List<AbsPushRcvDataListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "push-recv");
        t.setDaemon(true);
        return t;
    });
    private final BackgroundHandler handler = new BackgroundHandler();

    private PushRecvDataManager() {
    }

    public static PushRecvDataManager getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void addListener(AbsPushRcvDataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AbsPushRcvDataListener listener) {
        listeners.remove(listener);
    }

    public List<AbsPushRcvDataListener> getListeners() {
        return listeners;
    }

    public void dispatch(int type, byte[] header, byte[] body) {
        for (AbsPushRcvDataListener l : listeners) {
            if (l.accepts(type)) {
                handler.enqueue(l, header, body);
            }
        }
    }
}
