package logging;

import com.didi.sdk.business.api.AppLog;
import com.kuaidadi.wanxiang.jolt.log.LogLevel;

/** One log line tagged with its module and tag, to the app's log. */
public final class Logger {
    private Logger() {
    }

    public static void log(String module, String tag, String msg) {
        AppLog.getLogger().info(tag, module + " " + msg);
    }

    /** A logger whose lines go to {@link #log} under this tag. */
    public static Logger2 getLogger(String tag) {
        return new AbstractLogger() {
            @Override
            public void output(LogLevel level, Object message) {
                Logger.log(level.name(), tag, String.valueOf(message));
            }
        };
    }
}
