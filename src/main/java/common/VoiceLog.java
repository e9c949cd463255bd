package common;

import android.util.Log;

/** Log lines of the voice assistant pages. */
public final class VoiceLog {
    private VoiceLog() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
