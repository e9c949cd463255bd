/*
 * Wraps one static scheduled executor from ThreadPools and schedules one-shot or fixed-rate tasks,
 * with delays and periods in milliseconds.
 */
package thread.pool;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ScheduledTasks {

    public static ScheduledTasks instance;
    public static ScheduledExecutorService scheduler;

    public ScheduledTasks() {
        ensureScheduler();
    }

    public static ScheduledTasks getInstance() {
        if (instance == null) {
            instance = new ScheduledTasks();
        }
        return instance;
    }

    public final void ensureScheduler() {
        if (scheduler == null) {
            // The size 1 is not forwarded, because initProvider passes poolSize only to FIXED
            // pools.
            scheduler = ThreadPools.Builder.scheduled(1).getScheduledExecutor();
        }
    }

    public void schedule(Runnable command, long delay) {
        scheduler.schedule(command, delay, TimeUnit.MILLISECONDS);
    }

    public void scheduleAtFixedRate(Runnable command, long initialDelay, long period) {
        // Example: an initialDelay of 0 and a period of 1000 run the task at 0, 1000, 2000 ms and
        // so on.
        scheduler.scheduleAtFixedRate(command, initialDelay, period, TimeUnit.MILLISECONDS);
    }
}
