// Stand-in for the POI SDK's logger (poiapi.Logger2): writes to the Android log.
package poiapi;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
