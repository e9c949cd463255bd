package app.logging;

import com.didi.sdk.business.api.AppLog;

/** Debug lines tagged with the class and method that write them, through the app's log. */
public final class Logger2 {
    private Logger2() {
    }

    public static void d(String tag, String method, String msg) {
        AppLog.l().log(tag, method + ": " + msg);
    }
}
