package com.didi.sdk.tools.utils;

/** Thread helpers over {@link Schedulers}. */
public final class ThreadUtil {

    private ThreadUtil() {
    }

    public static void execute(Runnable task) {
        Schedulers.runInBackground(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        Schedulers.postDelayed(task, delayMillis);
    }
}
