package app.analytics;

import android.util.Log;

/** Debug log of the speech resources: lines are written only while debug is on. */
public final class Logger {
    private static final String TAG = "SpeechRes";
    private static volatile boolean debug;

    private Logger() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
