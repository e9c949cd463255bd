package wi0;

import android.util.Log;

/**
 * 日志打印
 */
public final class HttpLogger {

    /**
     * TAG
     */
    public static final String TAG = "didihttp";

    /**
     * logLevel
     */
    public static int logLevel = Log.VERBOSE;

    /**
     * LOG_LEVEL_FILE
     */
    public static final String LOG_LEVEL_FILE = "loglevel.txt";

    /**
     * Throws on construction so the class is used only through its static members.
     */
    public HttpLogger() {
        throw new RuntimeException();
    }

    /**
     * 是否输出debug级别的日志
     * @return true:debug false:none
     */
    public static boolean isDebugEnabled() {
        // Always false, so setLogLevel always stores the given level.
        return false;
    }

    /**
     * Get isTraceEnabled flag
     *
     * @return if enable
     */
    @Deprecated
    public static boolean isTraceEnabled() {
        return false;
    }

    /**
     * Log info log
     *
     * @return result of {@link Log}, or 0 if filtered out
     */
    public static int logInfoWithThrowable(String tag, String message, Throwable throwable) {
        // Android priorities rise VERBOSE < DEBUG < INFO < WARN < ERROR; a message passes when
        // logLevel is at or below its priority. With logLevel WARN, info returns 0 and warn
        // prints.
        if (logLevel > Log.INFO) {
            return 0;
        }
        return Log.i(tag, message, throwable);
    }

    /**
     * Log info log
     *
     * @return result of {@link Log}, or 0 if filtered out
     */
    public static int logInfo(String tag, String message) {
        if (logLevel > Log.INFO) {
            return 0;
        }
        return Log.i(tag, message);
    }

    /**
     * Log warn log
     *
     * @return result of {@link Log}, or 0 if filtered out
     */
    public static int logWarn(String tag, String message) {
        if (logLevel > Log.WARN) {
            return 0;
        }
        return Log.w(tag, message);
    }

    /**
     * Log warn throwable
     *
     * @return result of {@link Log}, or 0 if filtered out
     */
    public static int logWarnThrowable(String tag, Throwable message) {
        if (logLevel > Log.WARN) {
            return 0;
        }
        // This overload takes only a throwable and logs no message text.
        return Log.w(tag, message);
    }

    /**
     * Log error log
     *
     * @return result of {@link Log}, or 0 if filtered out
     */
    public static int logError(String tag, String message) {
        if (logLevel > Log.ERROR) {
            return 0;
        }
        return Log.e(tag, message);
    }

    /**
     * Log debug
     *
     * @return result of {@link Log}, or 0 if filtered out
     */
    public static int logDebug(String tag, String message) {
        if (logLevel > Log.DEBUG) {
            return 0;
        }
        return Log.d(tag, message);
    }

    /**
     * Log warn throwable
     *
     * @return result of {@link Log}, or 0 if filtered out
     */
    public static int logWarnWithThrowable(String tag, String message, Throwable throwable) {
        if (logLevel > Log.WARN) {
            return 0;
        }
        return Log.w(tag, message, throwable);
    }

    /**
     * Log error throwable
     *
     * @return result of {@link Log}, or 0 if filtered out
     */
    public static int logErrorWithThrowable(String tag, String message, Throwable throwable) {
        if (logLevel > Log.ERROR) {
            return 0;
        }
        return Log.e(tag, message, throwable);
    }

    /**
     * Log debug with Throwable
     *
     * @return result of {@link Log}, or 0 if filtered out
     */
    public static int logDebugWithThrowable(String tag, String message, Throwable tr) {
        if (logLevel > Log.DEBUG) {
            return 0;
        }
        return Log.d(tag, message, tr);
    }

    /**
     * Log verbose
     *
     * @return result of {@link Log}, or 0 if filtered out
     */
    public static int logVerbose(String tag, String message) {
        if (logLevel > Log.VERBOSE) {
            return 0;
        }
        return Log.v(tag, message);
    }

    /**
     * Log verbose with throwable
     *
     * @return result of {@link Log}, or 0 if filtered out
     */
    public static int logVerboseWithThrowable(String tag, String message, Throwable throwable) {
        if (logLevel > Log.VERBOSE) {
            return 0;
        }
        return Log.v(tag, message, throwable);
    }

    /**
     * Log object hash code and the calling method name at debug level
     */
    public static void logObject(Object object) {
        StringBuilder sb = new StringBuilder();
        // A null object throws here.
        sb.append(object.hashCode());
        // Index 0 is logObject itself, so index 1 is the caller whose method name is appended
        // after a "|".
        StackTraceElement[] stackTraceElements = new Throwable().fillInStackTrace()
            .getStackTrace();
        if (stackTraceElements != null && stackTraceElements.length >= 2) {
            StackTraceElement stackTraceElement = stackTraceElements[1];
            if (stackTraceElement != null) {
                sb.append("|");
                sb.append(stackTraceElement.getMethodName());
            }
        }
        // Tagged with the object's simple class name; printed only while logLevel is DEBUG or
        // lower.
        HttpLogger.logDebug(object.getClass().getSimpleName(), sb.toString());
    }

    /**
     * 设置日志输出级别
     */
    public static void setLogLevel(int level) {
        // isDebugEnabled() always returns false, so the VERBOSE branch never runs and level is
        // stored without range checks.
        if (isDebugEnabled()) {
            logLevel = Log.VERBOSE;
        } else {
            logLevel = level;
        }
    }
}
