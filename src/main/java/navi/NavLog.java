package navi;

import app.navi3.NaviLogger;

/**
 * Navigation log entry points used by the nav SDK glue; written through NaviLogger.
 */
public final class NavLog {
    private NavLog() {
    }

    public static void logInfo(String tag, String msg) {
        NaviLogger.logInfo(tag, msg);
    }

    public static void logError(String tag, String msg) {
        NaviLogger.logError(tag, msg);
    }
}
