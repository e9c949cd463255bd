/*
 * Shows notifications through NotificationCenter using a shared ExtendedBuilder held by a
 * singleton. setBuilder stores the builder. postNotification queues the display onto a
 * single-thread executor that is created on the first post, while notifyDirectly shows the
 * notification at once on the caller's thread.
 */
package notification.compat;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import notifier.NotificationCenter;

public class AsyncNotifier {
    /**
     * The nested holder class is initialised, and the instance created, on the first getInstance
     * call.
     */
    public static class InstanceHolder {
        public final static AsyncNotifier instance = new AsyncNotifier();

        public static AsyncNotifier getInstance() {
            return instance;
        }
    }

    public static AsyncNotifier getInstance() {
        return InstanceHolder.getInstance();
    }

    public Executor mExecutor;
    public Notifications.ExtendedBuilder mBuilder;

    public AsyncNotifier setBuilder(Notifications.ExtendedBuilder builder) {
        mBuilder = builder;
        return this;
    }

    public void postNotification(NotificationConfigurator configurator) {
        if (mExecutor == null) {
            // single worker thread; at most 16 pending tasks, further ones are dropped
            mExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(16), new ThreadPoolExecutor.DiscardPolicy());
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The builder is read when the task runs, not when it is posted, so a setBuilder
                // call in between changes which builder is used.
                NotificationCenter.getInstance().showNotification(getBuilder(AsyncNotifier.this), configurator);
            }
        });
    }

    public void notifyDirectly(NotificationConfigurator configurator) {
        NotificationCenter.getInstance().showNotification(mBuilder, configurator);
    }

    public static Notifications.ExtendedBuilder getBuilder(AsyncNotifier instance) {
        return instance.mBuilder;
    }
}
