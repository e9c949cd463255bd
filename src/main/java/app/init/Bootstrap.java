/*
 * Exposes one shared Bootstrap whose init passes the context to AppServiceManager inside a task
 * handed to TaskRunner.execute.
 */
package app.init;

import android.content.Context;

import j7.AppServiceManager;
import task.TaskRunner;

public class Bootstrap {
    public static Bootstrap getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The Runnable captures the context, so it stays referenced until the task runs.
     */
    public void init(final Context context) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                AppServiceManager.getInstance().init(context);
            }
        });
    }

    public static class InstanceHolder {
        public static Bootstrap INSTANCE = new Bootstrap();
    }
}
