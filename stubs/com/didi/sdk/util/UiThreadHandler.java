// Stand-in for the shared SDK's main-thread handler (com.didi.sdk.util.UiThreadHandler).
package com.didi.sdk.util;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadHandler() {
    }

    public static boolean post(Runnable task) {
        return HANDLER.post(task);
    }

    public static boolean postDelayed(Runnable task, long delayMillis) {
        return HANDLER.postDelayed(task, delayMillis);
    }
}
