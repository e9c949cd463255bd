/*
 * Static helpers that run, delay or cancel Runnables on the main looper through one shared
 * Handler; null runnables and negative delays are dropped without notice.
 */
package app.assistant2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThread2 {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

    public static void runOnMain(Runnable runnable) {
        if (runnable != null) {
            // On the main thread the runnable runs at once, before this returns; from any other
            // thread it is queued.
            if (Looper.myLooper() == mainHandler.getLooper()) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        }
    }

    public static Looper getLooper() {
        return mainHandler.getLooper();
    }

    public static void postDelayedWithWhat(int what, Runnable runnable, long delay) {
        if (runnable != null && delay >= 0) {
            // The what code lets removeMessages cancel this runnable by group without holding its
            // reference.
            Message message = Message.obtain(mainHandler, runnable);
            message.what = what;
            mainHandler.sendMessageDelayed(message, delay);
        }
    }

    public static void postDelayed(Runnable runnable, long delay) {
        if (runnable != null && delay >= 0) {
            mainHandler.postDelayed(runnable, delay);
        }
    }

    public static void cancelCallback(Runnable runnable) {
        // Removes only pending posts of this same runnable instance.
        mainHandler.removeCallbacks(runnable);
    }

    public static void removeMessages(int what) {
        mainHandler.removeMessages(what);
    }

}
