/*
 * Sends tagged messages to TrackLogger and, in debug builds with an appender set, also to an
 * in-app LogAppender on the main thread. Each level has a short form that calls the long form with
 * printToFile false; passing true also routes the message through log/appendLog. appendLog builds
 * the text on the calling thread and posts only the append call to the main looper.
 */
package com.didi.trackupload.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import core.SdkConfig;

/**
 * 日志模块
 */
public class LogUtils {
    public static LogAppender logAppender;

    public static void setAppender(LogAppender appender) {
        // Outside debug builds the appender stays null, so appendLog always returns early there.
        if (SdkConfig.DEBUG) {
            logAppender = appender;
        }
    }

    public interface LogAppender {
        void append(CharSequence s);
    }

    static {
        // Runs when the class loads, so TrackLogger's debug flag matches SdkConfig.DEBUG before
        // any logging call goes through this class.
        TrackLogger.setDebug(SdkConfig.DEBUG);
        TrackLogger.setEnabled(true);
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The pattern begins with a literal '#' and ends with a space, so the prefix sits right before
     * "[tag]".
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("#HH:mm:ss.sss ", Locale.getDefault());

    public static LogAppender getAppender() {
        return logAppender;
    }

    public static void setLogFile(File f) {
        TrackLogger.setLogFile(f);
    }

    public static void verbose(String tag, String m) {
        verbose(tag, m, false);
    }

    public static void verbose(String tag, String m, boolean printToFile) {
        TrackLogger.verbose(tag, m);
        if (printToFile) {
            log(tag, m);
        }
    }

    public static void debug(String tag, String m) {
        debug(tag, m, false);
    }

    public static void debug(String tag, String m, boolean printToFile) {
        TrackLogger.debug(tag, m);
        if (printToFile) {
            log(tag, m);
        }
    }

    public static void info(String tag, String m) {
        info(tag, m, false);
    }


    public static void info(String tag, String m, boolean printToFile) {
        TrackLogger.info(tag, m);
        if (printToFile) {
            log(tag, m);
        }
    }


    public static void wtf(String tag, String m) {
        wtfWithOptionalFile(tag, m, false);
    }


    public static void wtfWithOptionalFile(String tag, String m, boolean printToFile) {
        TrackLogger.wtf(tag, m);
        if (printToFile) {
            log(tag, m);
        }
    }


    public static void warn(String tag, String m) {
        warnWithOptionalFile(tag, m, false);
    }

    public static void warnWithOptionalFile(String tag, String m, boolean printToFile) {
        TrackLogger.warn(tag, m);
        if (printToFile) {
            log(tag, m);
        }
    }

    public static void error(String tag, String m, Throwable t) {
        errorWithOptionalFile(tag, m, t, false);
    }


    public static void errorWithOptionalFile(String tag, String m, Throwable t, boolean printToFile) {
        // TrackLogger takes the throwable before the message. This is the only path that passes a
        // Throwable on to appendLog.
        TrackLogger.error(tag, t, m);
        if (printToFile) {
            appendLog(tag, m, t);
        }
    }


    public static void log(String tag, String m) {
        appendLog(tag, m, null);
    }

    public static void appendLog(final String tag, final String m, Throwable t) {
        if (!SdkConfig.DEBUG || getAppender() == null) {
            return;
        }
        // Captured on the calling thread, so the time shows when the message was logged, not when
        // the main thread handles it.
        final String timestampPrefix = timestampFormat.format(new Date());
        final String msg = "[" + tag + "] " + m + "\n";
        // With a null t the suffix is empty; otherwise it is "Throwable=" followed by the full
        // stack trace and a newline.
        final String throwableMsg = t != null ? ("Throwable=" + Log.getStackTraceString(t) + "\n") : "";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the appender can be replaced or cleared between posting
                // and running.
                if (getAppender() != null) {
                    getAppender().append(timestampPrefix + msg + throwableMsg);
                }
            }
        });
    }
}
