// Stand-in for the offline package SDK's logger: lines to the Android log.
package g30;

import android.util.Log;

public final class AppLogger {
    private static final String TAG = "PkgDownload";

    private AppLogger() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
