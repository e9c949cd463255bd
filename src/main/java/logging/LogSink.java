package logging;

import com.didi.sdk.business.api.AppLog;

/** One tagged log line to the app's log; with args, the message is a String.format pattern. */
public final class LogSink {
    private LogSink() {
    }

    public static void log(String tag, String msg, Object... args) {
        AppLog.getLogger().info(tag, args.length == 0 ? msg : String.format(msg, args));
    }
}
