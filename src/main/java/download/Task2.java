/*
 * Declares a task that can start, pause, cancel, be destroyed and report whether it runs.
 */
package download;

public interface Task2 {

    interface Factory {
        void create(String of, Task2 task2);
    }

    void start();

    void pause();

    void cancel();

    void onDestroy();

    boolean isRunning();
}
