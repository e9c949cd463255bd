package app.navi3;

/**
 * Short logging entry used by the navi3 helpers; written through NaviLogger.
 */
public final class Logger {
    private Logger() {
    }

    public static void logInfo(String tag, String msg) {
        NaviLogger.logInfo(tag, msg);
    }
}
