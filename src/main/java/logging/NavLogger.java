package logging;

import android.util.Log;

/**
 * Log lines of the navigation pages.
 */
public final class NavLogger {

    private NavLogger() {
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
