/*
 * Keeps one lazily started background HandlerThread and posts, delays or removes Runnables through
 * a handler on its looper, so queued tasks run one at a time on that thread.
 */
package thread.pool;

import android.os.Handler;
import android.os.HandlerThread;

public class SniperThread extends HandlerThread {

    public static SniperThread instance;
    public static Handler handler;

    public SniperThread() {
        // Priority 0 is the default Android thread priority.
        super("SniperThread", 0);
    }

    public static void ensureStarted() {
        if (instance == null) {
            instance = new SniperThread();
            instance.start();
            // getLooper waits until the started thread has prepared its looper, so the handler is
            // bound to that thread.
            handler = new Handler(instance.getLooper());
        }
    }

    public static void removeTask(Runnable runnable) {
        synchronized (SniperThread.class) {
            ensureStarted();
            handler.removeCallbacks(runnable);
        }
    }

    public static void post(Runnable runnable) {
        synchronized (SniperThread.class) {
            ensureStarted();
            handler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delay) {
        synchronized (SniperThread.class) {
            ensureStarted();
            handler.postDelayed(runnable, delay);
        }
    }
}
