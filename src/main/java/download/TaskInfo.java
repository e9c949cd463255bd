package download;

/**
 * What a TaskCallback is told about one download task: its key and the task itself.
 */
public class TaskInfo {
    public String key;
    public Task2 task;

    public TaskInfo(String key, Task2 task) {
        this.key = key;
        this.task = task;
    }
}
