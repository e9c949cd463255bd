package ag;

import android.util.Log;

/**
 * Debug log of the capture pages.
 */
public final class LogUtils2 {
    private static final String TAG = "JalnoVel";

    private LogUtils2() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
