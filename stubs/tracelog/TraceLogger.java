// Stand-in for the trace-log SDK's logger (tracelog.TraceLogger): writes to logcat.
package tracelog;

import android.util.Log;

public final class TraceLogger {
    private TraceLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
