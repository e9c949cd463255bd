/*
 * Logging facade for performance messages, with one shared instance per process. getInstance
 * lazily creates a DEBUG-level LogImpl unless setInstance has already installed another
 * implementation. LogImpl appends the first throwable's stack trace to the message and forwards
 * the text to a LogPrinter obtained from LoggerFactory. The tag argument is not written by
 * LogImpl.
 */
package app.perf;

import android.util.Log;

import log.LogPrinter;

import com.didi.sdk.logging.LoggerFactory;

public abstract class PerfLogger {
    public static PerfLogger instance;

    /**
     * The base class does not store the level; LogImpl keeps its own copy.
     */
    public PerfLogger(int level){}

    /**
     * Calling this before the first getInstance prevents the default LogImpl from ever being
     * created.
     */
    public static synchronized void setInstance(PerfLogger i) {
        instance = i;
    }

    public static synchronized PerfLogger getInstance() {
        if(instance == null) {
            // default is DEBUG level
            instance = new LogImpl(Log.DEBUG);
        }
        return instance;
    }

    public abstract void warn(String tag, String msg, Throwable... e);

    public abstract void debug(String tag, String msg, Throwable... e);

    public abstract void error(String tag, String msg, Throwable... e);

    public abstract void info(String tag, String msg, Throwable... e);

    public abstract void verbose(String tag, String msg, Throwable... e);

    public static class LogImpl extends PerfLogger {
        /**
         * Each LogImpl asks LoggerFactory for a logger named "performanceSpeed" with "per-speed"
         * as the second argument.
         */
        public final LogPrinter logger = LoggerFactory.getLogger("performanceSpeed","per-speed");
        public final int level;

        public LogImpl(int level) {
            super(level);
            this.level = level;
        }

        @Override
        public void warn(String tag, String msg, Throwable... e) {
            msg = this.formatMessage(msg, e);
            if(this.level <= Log.WARN && e.length >= 1) {
                Throwable throwable = e[0];
            }

            // Output reaches logger.warn on every call, whatever the configured level.
            logger.warn(msg);
        }

        public final String formatMessage(String msg, Throwable... e) {
            if(e.length != 0) {
                // Only e[0] is used. For example, msg "load" with one exception becomes "load
                // error:" followed by that exception's stack trace. With no throwables, msg is
                // returned unchanged.
                msg = msg + " error:" + Log.getStackTraceString(e[0]);
            }

            return msg;
        }

        @Override
        public void debug(String tag, String msg, Throwable... e) {
            msg = this.formatMessage(msg, e);
            if(this.level <= Log.DEBUG && e.length >= 1) {
                Throwable throwable = e[0];
            }

            logger.debug(msg);
        }

        @Override
        public void error(String tag, String msg, Throwable... e) {
            msg = this.formatMessage(msg, e);
            if(this.level <= Log.ERROR && e.length >= 1) {
                Throwable throwable = e[0];
            }

            logger.error(msg);
        }

        @Override
        public void info(String tag, String msg, Throwable... e) {
            msg = this.formatMessage(msg, e);
            if(this.level <= Log.INFO && e.length >= 1) {
                Throwable throwable = e[0];
            }

            logger.info(msg);
        }

        @Override
        public void verbose(String tag, String msg, Throwable... e) {
            msg = this.formatMessage(msg, e);
            if(this.level <= Log.VERBOSE && e.length >= 1) {
               Throwable throwable = e[0];
            }

            // Verbose messages are routed to the logger's debug method.
            logger.debug(msg);
        }
    }
}
