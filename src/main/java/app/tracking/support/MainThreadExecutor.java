/*
 * Posts runnables to the main thread's looper, either at once or after a delay in milliseconds;
 * null tasks are ignored.
 */
package app.tracking.support;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postToMain(Runnable task) {
        if (task != null) {
            mainHandler.post(task);
        }
    }

    public static void postToMainDelayed(Runnable task, long delayMs) {
        if (task != null) {
            mainHandler.postDelayed(task, delayMs);
        }
    }
}
