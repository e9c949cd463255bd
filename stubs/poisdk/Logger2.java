// Stand-in for the POI SDK's logger (poisdk.Logger2): writes to the Android log.
package poisdk;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
