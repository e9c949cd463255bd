package com.didi.sdk.tools.utils;

/** Main-thread posting over {@link Schedulers#mainHandler()}. */
public final class UiThreadHandler {

    private UiThreadHandler() {
    }

    public static boolean postDelayed(Runnable task, long delayMillis) {
        return Schedulers.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        Schedulers.removeCallbacks(task);
    }
}
