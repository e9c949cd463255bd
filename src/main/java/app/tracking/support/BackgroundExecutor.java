/*
 * Supplies one shared executor that runs tasks one at a time, in submission order, on a single
 * worker thread fed by an unbounded queue.
 */
package app.tracking.support;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public class BackgroundExecutor {
    public static final Executor executor;
    public static final int KEEP_ALIVE_SECONDS = 30;

    static {
        // Core and maximum size are both 1, so tasks never run in parallel; once idle for 30
        // seconds the worker exits and a new one starts for the next task.
        ThreadPoolExecutor exe = new ThreadPoolExecutor(
                1,
                1,
                KEEP_ALIVE_SECONDS,
                java.util.concurrent.TimeUnit.SECONDS,
                new java.util.concurrent.LinkedBlockingQueue<>()
        );
        exe.allowCoreThreadTimeOut(true); // 允许核心线程也超时
        executor = exe;
    }

    public static Executor getExecutor() {
        return executor;
    }
}
