package logging;

import com.didi.sdk.business.api.AppLog;

/** One log line tagged with its module and tag, to the app's log. */
public final class Logger {
    private Logger() {
    }

    public static void log(String module, String tag, String msg) {
        AppLog.getLogger().info(tag, module + " " + msg);
    }
}
