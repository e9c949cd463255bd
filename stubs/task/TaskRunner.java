// Stand-in for the map SDK's background task runner (task.TaskRunner): one worker thread.
package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }
}
