package app.analytics;

import com.didi.sdk.business.api.AppLog;

/** Info and error lines of the speech resource config, written through the app's log. */
public final class Logger2 {
    private static final String TAG = "SpeechResConfig";

    private Logger2() {
    }

    public static void info(String msg) {
        AppLog.getLogger().info(TAG, msg);
    }

    public static void error(String msg) {
        AppLog.getLogger().error(TAG, msg);
    }
}
