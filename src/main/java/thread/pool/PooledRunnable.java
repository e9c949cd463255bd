/*
 * Runs tasks on one static fixed pool of three threads, created lazily under a class lock;
 * subclasses call start, other code calls execute.
 */
package thread.pool;

import java.util.concurrent.ExecutorService;

public abstract class PooledRunnable implements Runnable {

    public static ExecutorService executor;

    public PooledRunnable() {
        // Creating the pool here lets start use executor without checking it.
        ensureExecutor();
    }

    public static void execute(Runnable runnable) {
        ensureExecutor();
        if (runnable != null) {
            executor.execute(runnable);
        }
    }

    public static void ensureExecutor() {
        if (executor == null) {
            synchronized (PooledRunnable.class) {
                if (executor == null) {
                    executor = ThreadPools.Builder.fixed(3).getExecutor();
                }
            }
        }
    }

    public void start() {
        executor.execute(this);
    }
}
