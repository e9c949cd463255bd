package app.navi3;

/**
 * Info log entry of the navi3 helpers; written through NaviLogger.
 */
public final class NaviLog {
    private NaviLog() {
    }

    public static void logInfo(String tag, String msg) {
        NaviLogger.logInfo(tag, msg);
    }
}
