package common;

import android.util.Log;

/**
 * Log lines of the network probes.
 */
public final class LogHelper {

    public static final String TAG = "DelayTester";

    private LogHelper() {
    }

    public static void log(String msg, String tag) {
        Log.d(tag, msg);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
