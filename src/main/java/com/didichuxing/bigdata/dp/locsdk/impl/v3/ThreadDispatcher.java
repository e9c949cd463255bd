package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * The threads of the location SDK: the main thread, and named worker threads started on first use.
 */
public class ThreadDispatcher {

    /** A looper thread (or the main looper) that runs posted work in order. */
    public static class DispatchThread {
        private final String name;
        private HandlerThread thread;
        private Handler handler;

        DispatchThread(String name) {
            this.name = name;
        }

        DispatchThread(Looper looper) {
            this.name = "main";
            this.handler = new Handler(looper);
        }

        public synchronized void start() {
            if (handler == null) {
                thread = new HandlerThread(name);
                thread.start();
                handler = new Handler(thread.getLooper());
            }
        }

        public synchronized void stop() {
            if (thread != null) {
                handler.removeCallbacksAndMessages(null);
                thread.quitSafely();
                thread = null;
                handler = null;
            }
        }

        public synchronized Handler getHandler() {
            start();
            return handler;
        }

        public boolean isRunning() {
            return handler != null;
        }

        public boolean isAlive() {
            return isRunning();
        }

        public boolean isCurrentThread() {
            Handler h = handler;
            return h != null && h.getLooper().isCurrentThread();
        }

        public boolean post(Runnable r) {
            return getHandler().post(r);
        }

        public boolean postDelayed(Runnable r, long delayMillis) {
            return getHandler().postDelayed(r, delayMillis);
        }

        public boolean postMessageDelayed(Message msg, long delayMillis) {
            return getHandler().sendMessageDelayed(msg, delayMillis);
        }

        /** Posts r as a message with the given id, so hasMessages(what) sees it queued. */
        public boolean postMessageDelayed(int what, Runnable r, long delayMillis) {
            Handler h = getHandler();
            Message msg = Message.obtain(h, r);
            msg.what = what;
            return h.sendMessageDelayed(msg, delayMillis);
        }

        public void removeCallbacks(Runnable r) {
            Handler h = handler;
            if (h != null) {
                h.removeCallbacks(r);
            }
        }
    }

    private static volatile DispatchThread mainHandler;
    private static final DispatchThread workerHandler = new DispatchThread("LocWorker");
    private static final DispatchThread networkThread = new DispatchThread("LocNetwork");
    private static final DispatchThread callbackThread = new DispatchThread("LocCallback");
    private static final DispatchThread locationDispatcher = new DispatchThread("LocDispatch");
    private static final DispatchThread nlpRequestDispatcher = new DispatchThread("NlpRequest");
    private static final DispatchThread nlpCallbackDispatcher = new DispatchThread("NlpCallback");

    public static DispatchThread getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadDispatcher.class) {
                if (mainHandler == null) {
                    mainHandler = new DispatchThread(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static DispatchThread getWorkerHandler() {
        workerHandler.start();
        return workerHandler;
    }

    public static DispatchThread getNetworkThread() {
        return networkThread;
    }

    public static DispatchThread getCallbackThread() {
        return callbackThread;
    }

    public static DispatchThread getLocationDispatcher() {
        return locationDispatcher;
    }

    public static DispatchThread getNlpRequestDispatcher() {
        return nlpRequestDispatcher;
    }

    public static DispatchThread getNlpCallbackDispatcher() {
        return nlpCallbackDispatcher;
    }
}
