/*
 * Formats tagged messages with a one-letter level prefix and hands them to one shared printer,
 * dropping any whose level is below minLevel. The four level helpers and logException all funnel
 * into log. The threshold is fixed once, when the class loads, from a remote toggle.
 */
package app.navi3;

import com.didi.sdk.logging.LoggerFactory;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

import log.LogPrinter;

public class NaviLogger {

    public static volatile boolean forceEnabled;

    public static void setForceEnabled(boolean enabled) {
        NaviLogger.forceEnabled = enabled;
    }

    public static LogPrinter logWriter = LoggerFactory.getLogger("logback", "maprouter2");

    public static void logDebug(String tag, String msg) {
        log(LOG_DEBUG, tag, msg);
    }


    /**
     * Levels other than the four constants match no case and are dropped silently. With minLevel
     * 4, a LOG_DEBUG (3) call writes nothing, while LOG_WARN (5) passes.
     */
    public static void log(int logLevel, String tag, String msg) {
        switch (logLevel) {
            case LOG_ERROR:
                if (logLevel >= minLevel) {
                    logWriter.error("E/[" + tag + "] : " + msg);
                }
                break;
            case LOG_INFO:
                if (logLevel >= minLevel) {
                    logWriter.info("I/[" + tag + "] : " + msg);
                }
                break;
            case LOG_WARN:
                if (logLevel >= minLevel) {
                    logWriter.warn("W/[" + tag + "] : " + msg);

                }
                break;
            case LOG_DEBUG:
                if (logLevel >= minLevel) {
                    logWriter.debug("D/[" + tag + "] : " + msg);

                }
                break;
        }
    }

    public static void logWarn(String tag, String msg) {
        log(LOG_WARN, tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        log(LOG_INFO, tag, msg);
    }

    public static void logError(String tag, String msg) {
        log(LOG_ERROR, tag, msg);
    }

    public static void logException(String tag, Throwable exception) {
        CharArrayWriter writer = new CharArrayWriter();
        // A null message is appended as the text "null", and the stack trace follows in the same
        // buffer.
        writer.append(exception.getMessage());
        PrintWriter pw = new PrintWriter(writer);
        exception.printStackTrace(pw);
        pw.close();
        // Goes out at error level, so it is suppressed only if minLevel is above 6.
        log(LOG_ERROR, tag, writer.toString());
    }

    public static final int LOG_DEBUG = 3;
    public static final int LOG_INFO = 4;
    public static final int LOG_WARN = 5;
    public static final int LOG_ERROR = 6;

    public static final String LOG_LEVEL_TOGGLE = "maprouterv2_bamai_log_level";

    /**
     * Runs before the static block below, which always reassigns it.
     */
    public static int minLevel = LOG_INFO;

    // The minimum log level comes from the remote toggle, defaulting to info
    static {
        IToggle toggle = Apollo.getToggle(LOG_LEVEL_TOGGLE);
        if (toggle.allow()) {
            minLevel = toggle.getExperiment().getParam("level", LOG_INFO);
        } else {
            minLevel = LOG_INFO;
        }
    }

}
