package navi;

import app.navi3.NaviLogger;

/**
 * Log entry points of the self-driving glue; written through NaviLogger.
 */
public final class Logger {
    private Logger() {
    }

    public static void logInfo(String tag, String msg) {
        NaviLogger.logInfo(tag, msg);
    }

    public static void logError(String tag, String msg) {
        NaviLogger.logError(tag, msg);
    }
}
