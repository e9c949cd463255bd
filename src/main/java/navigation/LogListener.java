/*
 * Log callback that receives a level and a message, with three level constants declared.
 */
package navigation;

public interface LogListener {
    int KEY_PRIORITY = 1;
    int DEBUG_PRIORITY = 2;
    int TEST_PRIORITY = 3;

    void onLog(int level, String log);
}
