/*
 * Appends formatted log lines to a daily text file on a background HandlerThread. A line is
 * written only after init has stored the application context and started the thread and setLogDir
 * has set a directory; writeLine drops lines while any of the three is null. logInfo, logWarning
 * and logError stamp the time and a level letter, then post a WriteTask that appends to a file
 * named from the trace prefix, "_locsdk_" and the current date. release stops the thread, and
 * lines are dropped until init runs again.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.telvevan.common.tracesdk.TraceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LocFileLogger  {
    /**
     * timeFormat stamps each line; dateFormat names the file, so a new file starts each calendar
     * day in the default time zone.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    public Context context;
    public Handler handler;
    public File logDir;

    /**
     * Holds its own references to context, directory and line, so a later setLogDir does not
     * change where an already posted line goes.
     */
    class WriteTask implements Runnable {
        final Context context;
        final File logDir;
        final String content;

        WriteTask(Context context, File logDir, String content) {
            this.context = context;
            this.logDir = logDir;
            this.content = content;
        }

        @Override
        public void run() {
            FileOutputStream fos = null;
            try {
                if (!this.logDir.exists()) {
                    // The mkdirs result is not checked; if the directory cannot be made, opening
                    // the file throws and the catch drops the line.
                    this.logDir.mkdirs();
                }
                File logFile = new File(this.logDir, new StringBuilder(String.valueOf(TraceUtils.getLogFilePrefix(this.context))).append("_locsdk_").append(LocFileLogger.getDateFormat().format(new Date())).append(".txt").toString());
                // Opened in append mode so earlier lines of the same day are kept.
                fos = new FileOutputStream(logFile, true);
                OutputStreamWriter out = new OutputStreamWriter(fos, Charset.forName("UTF-8"));
                out.write(this.content);
                out.write("\n");
                out.flush();
                out.close();
            } catch (Exception e) {
                // write failures are ignored
            } finally {
                // Closes the stream on paths where an exception skipped out.close(); closing it
                // again after a normal write is harmless.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public LocFileLogger() {
        this.handler = null;
    }

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Example: format "started %d" with argument 3 gives "12:03:05.120 I/started 3". Returns null
     * when level or format is null or when formatting throws on a mismatched argument; numbers use
     * the default locale.
     */
    public static String formatLog(String logLevel, String format, Object... args) {
        if (logLevel == null || format == null) {
            return null;
        }
        try {
            return new StringBuilder(String.valueOf(timeFormat.format(new Date()))).append(" ").append(logLevel).append("/").append(String.format(Locale.getDefault(), format, args)).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public void logInfo(String format, Object... args) {
        writeLine(formatLog("I", format, args));
    }

    public void logWarning(String format, Object... args) {
        writeLine(formatLog("W", format, args));
    }

    public void setLogDir(File dir) {
        this.logDir = dir;
    }

    public void init(Context context) {
        // Keeps the application context so the logger does not hold on to the caller's Context;
        // the null check keeps repeated init calls from starting a second thread.
        this.context = context.getApplicationContext();
        if (this.handler == null) {
            HandlerThread thread = new HandlerThread("LocSDKFileLoggerThread");
            thread.start();
            this.handler = new Handler(thread.getLooper());
        }
    }

    public void release() {
        if (this.handler != null) {
            // Pending writes not yet run are discarded before the looper quits.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.getLooper().quit();
            this.handler = null;
        }
    }

    public void logError(String format, Object... args) {
        writeLine(formatLog("E", format, args));
    }

    public final void writeLine(String content) {
        // Fields are read once into locals so the null check and the post see the same values. A
        // null line from formatLog is still posted; writing it throws inside WriteTask and nothing
        // is appended.
        Context ctx = this.context;
        Handler logHandler = this.handler;
        File dir = this.logDir;
        if (ctx != null && logHandler != null && dir != null) {
            logHandler.post(new WriteTask(ctx, dir, content));
        }
    }


}
