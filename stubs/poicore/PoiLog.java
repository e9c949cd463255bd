// Stand-in for the POI SDK's logger (poicore.PoiLog): writes to the Android log.
package poicore;

import android.util.Log;

public final class PoiLog {
    private PoiLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
