// Stand-in for the recorder SDK's error log (util.LogUtils): writes to logcat.
package util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
