/*
 * Process-wide helper that runs work on a fixed pool of five background threads and posts
 * runnables to the main thread through one Handler. replaceDelayed tags its posts with the shared
 * lock object as a token. Rescheduling a runnable that way cancels its earlier tagged post before
 * queuing the new one.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {

    public Executor executor;
    public Handler mainHandler;
    public Object lock;

    public TaskExecutor() {
        mainHandler = new Handler(Looper.getMainLooper());
        lock = new Object();
        executor = Executors.newFixedThreadPool(5);
    }

    public void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    public boolean post(Runnable runnable) {
        return mainHandler != null && mainHandler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mainHandler != null && mainHandler.postDelayed(runnable, delayMillis);
    }

    public boolean replaceDelayed(Runnable runnable, long delayMillis) {
        if (mainHandler == null) {
            return false;
        }

        // 以lock为token投递，便于下次替换时移除
        mainHandler.removeCallbacks(runnable, lock);
        // Uses uptime rather than wall-clock time, so time spent in deep sleep does not count
        // toward the delay.
        return mainHandler.postAtTime(runnable, lock, SystemClock.uptimeMillis() + delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        if (mainHandler != null) {
            // Removes every pending post of this runnable, whether or not it carries the lock
            // token.
            mainHandler.removeCallbacks(runnable);
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public static class TaskExecutorHolder {
        /**
         * Created on first access to the holder class, which happens inside getInstance.
         */
        public final static TaskExecutor INSTANCE = new TaskExecutor();

        public static TaskExecutor getInstance() {
            return INSTANCE;
        }

    }

    public static TaskExecutor getInstance() {
        return TaskExecutorHolder.getInstance();
    }
}
