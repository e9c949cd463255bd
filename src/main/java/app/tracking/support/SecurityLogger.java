/*
 * Logging entry points that take a tag and a message. The untagged logInfo, logDebug and logWarn
 * fill in TAG and forward to writeTaggedInfo, writeDebug and writeLog.
 */
package app.tracking.support;

public class SecurityLogger {

    public static final String TAG = "SecurityChecker";

    // Messages are not written anywhere; only the check is evaluated.
    public static void writeLog(String tag, String message) {
        Utils.isAllowed();
    }

    public static void writeWithThrowable(String tag, String message, Throwable error) {
        Utils.isAllowed();
    }

    /**
     * Delegates to writeWithThrowable with a null throwable.
     */
    public static void writeError(String tag, String message) {
        writeWithThrowable(tag, message, null);
    }

    public static void writeTaggedInfo(String tag, String message) {
        Utils.isAllowed();
    }

    public static void writeDebug(String tag, String message) {
        Utils.isAllowed();
    }

    public static void logInfo(String msg) {
        writeTaggedInfo(TAG, msg);
    }

    public static void logDebug(String msg) {
        writeDebug(TAG, msg);
    }

    public static void logWarn(String msg) {
        writeLog(TAG, msg);
    }
}
