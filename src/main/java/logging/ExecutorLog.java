package logging;

import android.util.Log;

/**
 * Log of the executors (the_one_executors) module.
 */
public final class ExecutorLog {
    public static final String TAG = "TheOneExecutors";

    private ExecutorLog() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
