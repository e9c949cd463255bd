package u5;

import com.didi.sdk.business.api.AppLog;

/**
 * The voice modules' log entry (imported as u5/logging/applog LogManager); lines go to the app log.
 */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        AppLog.getLogger().log(tag, msg);
    }

    public void d(String tag, String msg) {
        AppLog.getLogger().d(tag, msg);
    }

    public void debug(String tag, String msg) {
        AppLog.getLogger().debug(tag, msg);
    }

    public void info(String tag, String msg) {
        AppLog.getLogger().info(tag, msg);
    }

    public void error(String tag, String msg) {
        AppLog.getLogger().error(tag, msg);
    }
}
