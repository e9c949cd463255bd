/*
 * Callback that is handed a TaskInfo through onTask.
 */
package download;

public interface TaskCallback {
    void onTask(TaskInfo task);
}
