package com.didi.trackupload.sdk.utils;

import android.util.Log;

import java.io.File;

/**
 * The track SDK's log: Android log lines while enabled (verbose and debug only in debug mode),
 * copied to a {@link FileLogger} once a log folder is set.
 */
public final class TrackLogger {

    private static volatile boolean debug;
    private static volatile boolean enabled;
    private static volatile FileLogger fileLogger;

    private TrackLogger() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void setLogFile(File logDir) {
        fileLogger = logDir == null ? null : new FileLogger(logDir);
    }

    public static void verbose(String tag, String m) {
        if (enabled && debug) {
            Log.v(tag, m);
        }
    }

    public static void debug(String tag, String m) {
        if (enabled && debug) {
            Log.d(tag, m);
        }
    }

    public static void info(String tag, String m) {
        if (enabled) {
            Log.i(tag, m);
            FileLogger f = fileLogger;
            if (f != null) {
                f.info("[" + tag + "] " + m);
            }
        }
    }

    public static void wtf(String tag, String m) {
        if (enabled) {
            Log.wtf(tag, m);
            FileLogger f = fileLogger;
            if (f != null) {
                f.wtf("[" + tag + "] " + m);
            }
        }
    }

    public static void warn(String tag, String m) {
        if (enabled) {
            Log.w(tag, m);
            FileLogger f = fileLogger;
            if (f != null) {
                f.warn("[" + tag + "] " + m);
            }
        }
    }

    public static void error(String tag, Throwable t, String m) {
        if (enabled) {
            Log.e(tag, m, t);
            FileLogger f = fileLogger;
            if (f != null) {
                f.error("[" + tag + "] " + m, t);
            }
        }
    }
}
