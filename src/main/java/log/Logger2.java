package log;

import com.didi.sdk.business.api.AppLog;

/** Plain one-line log messages, written through the app's log. */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String msg) {
        AppLog.l().log("Logger2", msg);
    }
}
