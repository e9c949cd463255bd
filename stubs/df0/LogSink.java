// Stand-in for the video-cache SDK's log sink (df0.LogSink): writes to logcat.
package df0;

import android.util.Log;

public final class LogSink {
    private LogSink() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
