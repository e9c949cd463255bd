package logging;

import com.didi.sdk.business.api.AppLog;

/**
 * The map pieces' log lines, written to the app's log.
 */
public final class MapLog {

    private MapLog() {
    }

    public static void logError(String tag, String msg) {
        AppLog.get().error(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        AppLog.get().debug(tag, msg);
    }
}
