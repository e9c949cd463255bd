package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The app's logger. Every static accessor returns the same instance; messages go to Android's
 * log under the given tag (or "AppLog"). Debug and trace lines are written only when the
 * {@link LogConfig} passed to {@link #init(LogConfig)} is a debug one, or before init.
 */
public final class AppLog {

    private static final String DEFAULT_TAG = "AppLog";
    private static final AppLog INSTANCE = new AppLog();

    private volatile LogConfig config;

    private AppLog() {
    }

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static AppLog getLogger() {
        return INSTANCE;
    }

    public static AppLog get() {
        return INSTANCE;
    }

    public static AppLog l() {
        return INSTANCE;
    }

    public static AppLog logger() {
        return INSTANCE;
    }

    public static AppLog instance() {
        return INSTANCE;
    }

    /** Keeps the config; with a crash message provider, uncaught crashes are logged through it. */
    public void init(LogConfig config) {
        this.config = config;
        final LogConfig.CrashMessageProvider provider = config == null ? null : config.getCrashMessageProvider();
        if (provider != null) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                Log.e(DEFAULT_TAG, provider.createMessage(throwable), throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            });
        }
    }

    public LogConfig getConfig() {
        return config;
    }

    private boolean debugEnabled() {
        LogConfig c = config;
        return c == null || c.isDebug();
    }

    private static void write(int priority, String tag, String msg, Throwable t) {
        String text = msg == null ? "null" : msg;
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, text);
    }

    // info
    public void info(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public void info(String msg, Throwable t) {
        write(Log.INFO, DEFAULT_TAG, msg, t);
    }

    public void i(String msg) {
        info(msg);
    }

    public void i(String msg, Throwable t) {
        write(Log.INFO, DEFAULT_TAG, msg, t);
    }

    public void logInfo(String msg) {
        info(msg);
    }

    public void log(String msg) {
        info(msg);
    }

    public void log(String tag, String msg) {
        info(tag, msg);
    }

    public void log(String tag, String msg, Throwable t) {
        write(Log.INFO, tag, msg, t);
    }

    public void logWithTag(String tag, String msg) {
        info(tag, msg);
    }

    /** A line meant for the log file. */
    public void f(String msg) {
        info(msg);
    }

    // debug
    public void debug(String msg) {
        if (debugEnabled()) {
            write(Log.DEBUG, DEFAULT_TAG, msg, null);
        }
    }

    public void debug(String tag, String msg) {
        if (debugEnabled()) {
            write(Log.DEBUG, tag, msg, null);
        }
    }

    public void debug(String msg, Throwable t) {
        if (debugEnabled()) {
            write(Log.DEBUG, DEFAULT_TAG, msg, t);
        }
    }

    public void verbose(String msg, Throwable t) {
        if (debugEnabled()) {
            write(Log.VERBOSE, DEFAULT_TAG, msg, t);
        }
    }

    public void d(String msg) {
        debug(msg);
    }

    public void d(String tag, String msg) {
        debug(tag, msg);
    }

    public void trace(String msg) {
        if (debugEnabled()) {
            write(Log.VERBOSE, DEFAULT_TAG, msg, null);
        }
    }

    // warn
    public void warn(String msg) {
        write(Log.WARN, DEFAULT_TAG, msg, null);
    }

    public void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    // error
    public void error(String msg) {
        write(Log.ERROR, DEFAULT_TAG, msg, null);
    }

    public void error(String msg, Throwable t) {
        write(Log.ERROR, DEFAULT_TAG, msg, t);
    }

    public void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public void error(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    public void errorWithTag(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    public void e(String msg) {
        error(msg);
    }

    public void e(String tag, String msg) {
        error(tag, msg);
    }

    public void e(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    /** An error worth reporting: logged, and sent to the tracker as an exception. */
    public void report(String tag, String msg, Throwable t) {
        error(tag, msg, t);
        AnalyticsTracker.getInstance().logException(tag + ": " + msg, t);
    }
}
