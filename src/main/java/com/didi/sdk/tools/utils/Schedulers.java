package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's schedulers: a main-thread Handler (and an ExecutorService over it), a cached pool for
 * short jobs, a single background thread for ordered work, and a scheduled executor for timers.
 * Delayed main-thread tasks are matched by Runnable instance, so cancel/removeCallbacks need the
 * same object that was posted.
 */
public final class Schedulers {

    private static volatile Handler sMainHandler;
    private static volatile ExecutorService sMainExecutor;
    private static volatile ExecutorService sPool;
    private static volatile ExecutorService sBackground;
    private static volatile ScheduledExecutorService sScheduled;

    private Schedulers() {
    }

    public static Handler mainHandler() {
        if (sMainHandler == null) {
            synchronized (Schedulers.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    public static ExecutorService mainExecutor() {
        if (sMainExecutor == null) {
            synchronized (Schedulers.class) {
                if (sMainExecutor == null) {
                    sMainExecutor = new MainExecutor();
                }
            }
        }
        return sMainExecutor;
    }

    public static ExecutorService pool() {
        if (sPool == null) {
            synchronized (Schedulers.class) {
                if (sPool == null) {
                    sPool = Executors.newCachedThreadPool(new NamedFactory("sched-pool"));
                }
            }
        }
        return sPool;
    }

    public static ExecutorService background() {
        if (sBackground == null) {
            synchronized (Schedulers.class) {
                if (sBackground == null) {
                    sBackground = Executors.newSingleThreadExecutor(new NamedFactory("sched-bg"));
                }
            }
        }
        return sBackground;
    }

    public static ScheduledExecutorService scheduledExecutor() {
        if (sScheduled == null) {
            synchronized (Schedulers.class) {
                if (sScheduled == null) {
                    sScheduled = Executors.newScheduledThreadPool(2, new NamedFactory("sched-timer"));
                }
            }
        }
        return sScheduled;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // ---- main thread ----

    public static boolean post(Runnable task) {
        return task != null && mainHandler().post(task);
    }

    public static boolean postDelayed(Runnable task, long delayMillis) {
        return task != null && mainHandler().postDelayed(task, Math.max(0L, delayMillis));
    }

    /** Posts the task to the main thread after the delay; cancel() with the same instance. */
    public static boolean schedule(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        if (task != null) {
            mainHandler().removeCallbacks(task);
        }
    }

    public static void cancelTask(Runnable task) {
        cancel(task);
    }

    public static void removeCallbacks(Runnable task) {
        cancel(task);
    }

    public static void removeRunnableCallbacks(Runnable task) {
        cancel(task);
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnMainThread(Runnable task) {
        if (task == null) {
            return;
        }
        if (isMainThread()) {
            task.run();
        } else {
            mainHandler().post(task);
        }
    }

    public static void runOnUiThread(Runnable task) {
        runOnMainThread(task);
    }

    public static void runOnMain(Runnable task) {
        runOnMainThread(task);
    }

    /** State changes are kept on the main thread, one after another. */
    public static void runOnStateThread(Runnable task) {
        runOnMainThread(task);
    }

    // ---- off the main thread ----

    /** Runs the task on the one background thread, after the tasks given before it. */
    public static void runInBackground(Runnable task) {
        if (task != null) {
            background().execute(task);
        }
    }

    public static void runOnBackground(Runnable task) {
        runInBackground(task);
    }

    public static void runAsync(Runnable task) {
        runInBackground(task);
    }

    public static void execute(Runnable task) {
        runInBackground(task);
    }

    public static void runOnWorker(Runnable task) {
        runInBackground(task);
    }

    public static void runIo(Runnable task) {
        runInBackground(task);
    }

    public static void runOnIo(Runnable task) {
        runInBackground(task);
    }

    public static void runOnIoThread(Runnable task) {
        runInBackground(task);
    }

    public static ScheduledFuture<?> schedulePeriodically(Runnable task, long initialDelayMillis, long periodMillis) {
        return scheduledExecutor().scheduleAtFixedRate(task, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    /** ExecutorService whose tasks run on the main looper. */
    private static final class MainExecutor extends AbstractExecutorService {
        @Override
        public void execute(Runnable command) {
            if (command == null) {
                throw new NullPointerException();
            }
            mainHandler().post(command);
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return false;
        }
    }

    private static final class NamedFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        NamedFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    }
}
