/* Stand-in for the logging SDK's factory: named loggers that write to android.util.Log. */
package com.didi.sdk.logging;

import android.util.Log;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import log.LogPrinter;

public final class LoggerFactory {

    private static final Map<String, LogPrinter> LOGGERS = new ConcurrentHashMap<>();
    private static volatile boolean enabled = true;

    private LoggerFactory() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static LogPrinter getLogger(String name) {
        return getLogger(name, name);
    }

    /** One logger per name; file names the log file the SDK would write, kept as the tag. */
    public static LogPrinter getLogger(String name, String file) {
        return LOGGERS.computeIfAbsent(name + "/" + file, k -> new AndroidLogPrinter(name));
    }

    static final class AndroidLogPrinter implements LogPrinter {
        private final String name;
        private HeaderType headerType = HeaderType.SHORT;

        AndroidLogPrinter(String name) {
            this.name = name;
        }

        private void out(Level level, String msg, Object[] args, Throwable t) {
            if (!enabled) {
                return;
            }
            String text = args == null || args.length == 0 ? String.valueOf(msg)
                    : msg + " " + Arrays.deepToString(args);
            if (t != null) {
                text = text + '\n' + Log.getStackTraceString(t);
            }
            Log.println(level.priority, name, text);
        }

        @Override public String getName() { return name; }
        @Override public boolean isEnabled() { return enabled; }
        @Override public boolean isWriteEnabled() { return enabled; }
        @Override public void setHeaderType(HeaderType type) { headerType = type; }
        @Override public HeaderType getHeaderType() { return headerType; }
        @Override public void error(String msg, Throwable t) { out(Level.ERROR, msg, null, t); }
        @Override public void error(String msg, Object... args) { out(Level.ERROR, msg, args, null); }
        @Override public void wtf(String msg, Throwable t) { out(Level.ASSERT, msg, null, t); }
        @Override public void wtf(String msg, Object... args) { out(Level.ASSERT, msg, args, null); }
        @Override public void fatal(String msg, Throwable t) { out(Level.ASSERT, msg, null, t); }
        @Override public void fatal(String msg, Object... args) { out(Level.ASSERT, msg, args, null); }
        @Override public void warn(String msg, Throwable t) { out(Level.WARN, msg, null, t); }
        @Override public void warn(String msg, Object... args) { out(Level.WARN, msg, args, null); }
        @Override public void notice(String msg, Object... args) { out(Level.INFO, msg, args, null); }
        @Override public void info(String msg, Object... args) { out(Level.INFO, msg, args, null); }
        @Override public void debugFormat(String msg, Object... args) { out(Level.DEBUG, msg, args, null); }
        @Override public void trace(String msg, Object... args) { out(Level.VERBOSE, msg, args, null); }
        @Override public void traceFormat(String msg, Object... args) { out(Level.VERBOSE, msg, args, null); }
        @Override public boolean isDebugEnabled() { return enabled; }
        @Override public boolean isInfoEnabled() { return enabled; }
        @Override public boolean isTraceEnabled() { return enabled; }
        @Override public void dumpMap(String msg, Map<?, ?> map) { out(Level.DEBUG, msg + " " + map, null, null); }
        @Override public void printMap(String msg, Map<?, ?> map) { out(Level.INFO, msg + " " + map, null, null); }
        @Override public void verbose(String msg, Object... args) { out(Level.VERBOSE, msg, args, null); }
        @Override public void verboseMap(String msg, Map<?, ?> map) { out(Level.VERBOSE, msg + " " + map, null, null); }
        @Override public void infoMap(String msg, Map<?, ?> map) { out(Level.INFO, msg + " " + map, null, null); }
        @Override public void println(String msg) { out(Level.INFO, msg, null, null); }
        @Override public void wtfMap(String msg, Map<?, ?> map) { out(Level.ASSERT, msg + " " + map, null, null); }
        @Override public void write(byte[] bytes) { out(Level.INFO, new String(bytes), null, null); }
        @Override public void log(String msg) { out(Level.INFO, msg, null, null); }
        @Override public void printThrowable(String msg, Throwable t) { out(Level.ERROR, msg, null, t); }
    }
}
