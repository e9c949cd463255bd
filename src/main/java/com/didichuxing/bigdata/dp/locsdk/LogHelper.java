package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Log of the location SDK: to logcat, and through LocFileLogger to a daily file in the log dir
 * (filesDir/locsdk_log unless setLogDir named another) between init and release.
 */
public class LogHelper {
    public static final String TAG = "DIDILocation";
    private static LocFileLogger fileLogger;
    private static File logDir;

    public static synchronized void init(Context context) {
        if (fileLogger == null && context != null) {
            LocFileLogger logger = new LocFileLogger();
            logger.setLogDir(logDir != null ? logDir : new File(context.getFilesDir(), "locsdk_log"));
            logger.init(context);
            fileLogger = logger;
        }
    }

    public static synchronized void setLogDir(File dir) {
        logDir = dir;
        if (fileLogger != null && dir != null) {
            fileLogger.setLogDir(dir);
        }
    }

    public static synchronized void release() {
        if (fileLogger != null) {
            fileLogger.release();
            fileLogger = null;
        }
    }

    public static synchronized void write(String msg) {
        if (fileLogger != null) {
            fileLogger.logInfo("%s", msg);
        }
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
        write(msg);
    }

    public static void logInfo(String msg) {
        log(msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static synchronized void logWarn(String msg) {
        Log.w(TAG, msg);
        if (fileLogger != null) {
            fileLogger.logWarning("%s", msg);
        }
    }

    public static synchronized void logError(String msg) {
        Log.e(TAG, msg);
        if (fileLogger != null) {
            fileLogger.logError("%s", msg);
        }
    }

    public static void logException(Throwable t) {
        logError(Log.getStackTraceString(t));
    }
}
