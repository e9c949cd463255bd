package com.didi.sdk.tools.utils;

/** Thread helpers over {@link Schedulers}. */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /** Runs the task on a worker thread. */
    public static void post(Runnable task) {
        Schedulers.runInBackground(task);
    }

    public static void postMain(Runnable task) {
        Schedulers.post(task);
    }

    public static void postRunnableDelayed(Runnable task, long delayMillis) {
        Schedulers.postDelayed(task, delayMillis);
    }
}
