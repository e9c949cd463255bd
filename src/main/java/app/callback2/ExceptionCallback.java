/*
 * Callback that receives the thread and throwable of an uncaught exception through
 * onUncaughtException.
 */
package app.callback2;

public interface ExceptionCallback {
    void onUncaughtException(Thread thread, Throwable throwable);
}
