/*
 * Appends error, warning and info messages to a per-user, per-day UTF-8 text file under a shared
 * directory, doing each write on one background HandlerThread; every other LogPrinter level does
 * nothing. The constructor sets the static directory and starts the worker once. Each enabled
 * level method checks that both exist, formats a "time L/message" line, and posts it to the
 * worker. The worker opens the file in append mode, writes the line and closes it. All state is
 * static, so every instance shares one directory and one thread.
 */
package com.didi.trackupload.sdk.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.didi.sdk.logging.HeaderType;
import com.didi.sdk.logging.Level;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import log.LogPrinter;

/**
 * Description: 日志打印文件 <br>
 */
public class FileLogger implements LogPrinter {
    /**
     * Gives each line its time of day to the millisecond; the date goes into the file name
     * instead.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Static, so the directory from the most recently constructed instance applies to all of them;
     * while it is null, the level methods write nothing.
     */
    public static File logDir;

    /**
     * Null until the first construction and again after releaseWorker; the level methods skip
     * writing whenever it is null.
     */
    public static Handler workerHandler;

    public FileLogger(File logDir) {
        this.logDir = logDir;
        initWorker();
    }

    public static String currentUid() {
        // With no signed-in user the uid is empty, so the file name starts directly with
        // "_tracksdk_".
        core.UserInfo currentUser = core.SdkHolder.getInstance().getServices().getUserInfo();
        return currentUser != null ? currentUser.getUid() : "";
    }

    private static void initWorker() {
        // This guard makes later constructions reuse the running thread rather than start another.
        if (workerHandler == null) {
            HandlerThread workerThread = new HandlerThread("TrackSDKFileLoggerThread");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
    }

    private static String formatMessage(Level level, String msg, Object... args) {
        // A null level or message yields null rather than a line.
        if (level == null || msg == null) return null;
        try {
            // For example, WARN with msg "x=%d" and args {3} gives "12:00:01.250 W/x=3". A format
            // exception, such as a specifier with no matching argument, returns null.
            return timeFormat.format(new Date()) + " " + level.name().charAt(0) + "/" + String.format(Locale.getDefault(), msg, args);
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    private static File buildLogFile() {
        // 文件名: uid + _tracksdk_ + 日期 + .txt
        String fileName = currentUid() + "_tracksdk_" + dateFormat.format(new Date()) + ".txt";
        // The name is rebuilt on every write, so a date change or a uid change sends later lines
        // to a new file.
        return new File(logDir, fileName);
    }

    public static File currentLogFile() {
        return buildLogFile();
    }

    private static void appendLine(final String line) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    // The file is resolved when the task runs, not when it is posted. Passing true
                    // appends to an existing file instead of truncating it.
                    fos = new FileOutputStream(currentLogFile(), true);
                    OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8");
                    osw.write(line);
                    osw.write("\n");
                    osw.flush();
                    // Closing the writer also closes fos. The finally block covers failures that
                    // happen before this point.
                    osw.close();
                } catch (Exception e) {
                    // ignore
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            }
        });
    }

    /**
     * Dropping callbacks discards queued lines that have not been written yet. After this, nothing
     * is logged until a new FileLogger is constructed.
     */
    private static void releaseWorker() {
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
            workerHandler.getLooper().quit();
            workerHandler = null;
        }
    }

    @Override
    public String getName() {
        return "TrackFileLogger";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isWriteEnabled() {
        return true;
    }

    @Override
    public void setHeaderType(HeaderType headerType) {
        // ignore
    }

    @Override
    public HeaderType getHeaderType() {
        return null;
    }

    @Override
    public void error(String s, Throwable throwable) {
        // Only the message reaches the file; the throwable is not written. The message is
        // formatted with no arguments.
        if (workerHandler != null && logDir != null) {
            appendLine(formatMessage(Level.ERROR, s));
        }
    }

    @Override
    public void error(String s, Object... objects) {
        if (workerHandler != null && logDir != null) {
            appendLine(formatMessage(Level.ERROR, s, objects));
        }
    }

    @Override
    public void wtf(String s, Throwable throwable) {
        // ignore
    }

    @Override
    public void wtf(String s, Object... objects) {
        // ignore
    }

    @Override
    public void fatal(String s, Throwable throwable) {
        // ignore
    }

    @Override
    public void fatal(String s, Object... objects) {
        // ignore
    }

    @Override
    public void warn(String s, Throwable throwable) {
        if (workerHandler != null && logDir != null) {
            appendLine(formatMessage(Level.WARN, s));
        }
    }

    @Override
    public void warn(String s, Object... objects) {
        if (workerHandler != null && logDir != null) {
            appendLine(formatMessage(Level.WARN, s, objects));
        }
    }

    @Override
    public void notice(String s, Object... objects) {
        // ignore
    }

    @Override
    public void info(String s, Object... objects) {
        if (workerHandler != null && logDir != null) {
            appendLine(formatMessage(Level.INFO, s, objects));
        }
    }

    @Override
    public void debugFormat(String s, Object... objects) {
        // ignore
    }

    @Override
    public void trace(String s, Object... objects) {
        // ignore
    }

    @Override
    public void traceFormat(String s, Object... objects) {
        // ignore
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isTraceEnabled() {
        return false;
    }

    @Override
    public void dumpMap(String s, Map<?, ?> map) {
        // ignore
    }

    @Override
    public void printMap(String s, Map<?, ?> map) {
        // ignore
    }

    @Override
    public void verbose(String s, Object... objects) {
        // ignore
    }

    @Override
    public void verboseMap(String s, Map<?, ?> map) {
        // ignore
    }

    @Override
    public void infoMap(String s, Map<?, ?> map) {
        // ignore
    }

    @Override
    public void println(String s) {
        // ignore
    }

    @Override
    public void wtfMap(String s, Map<?, ?> map) {
        // ignore
    }

    @Override
    public void write(byte[] bytes) {
        // ignore
    }

    @Override
    public void log(String s) {
        // ignore
    }

    @Override
    public void printThrowable(String s, Throwable throwable) {
        // ignore
    }
}
