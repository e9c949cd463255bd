package n8;

import com.didi.hawaii.log.HWLog;

/**
 * Navigation log lines, written through the hawaii log.
 */
public final class HWLogReporter {

    private HWLogReporter() {
    }

    public static void logInfo(String tag, String msg) {
        HWLog.info(tag, msg);
    }

    public static void logError(String tag, String msg) {
        HWLog.logError(tag, msg);
    }
}
