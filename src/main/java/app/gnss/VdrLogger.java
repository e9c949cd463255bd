/*
 * Logging sink; VdrLog forwards debug and log calls here.
 */
package app.gnss;

//日志
public interface VdrLogger {
    void logDebug(String message);

    void log(String message);

    void logError(String message);
}
