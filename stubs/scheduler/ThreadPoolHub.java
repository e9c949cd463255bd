// Stand-in for the SDK's scheduler.ThreadPoolHub: one shared background pool.
package scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHub {
    private static final ThreadPoolHub INSTANCE = new ThreadPoolHub();

    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static ThreadPoolHub getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
