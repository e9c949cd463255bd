package com.didi.sdk.tools.utils;

/** Main-thread posting over {@link Schedulers#mainHandler()}. */
public final class HandlerUtils {

    private HandlerUtils() {
    }

    public static boolean postDelayed(Runnable task, long delayMillis) {
        return Schedulers.postDelayed(task, delayMillis);
    }

    public static void removeTask(Runnable task) {
        Schedulers.removeCallbacks(task);
    }
}
