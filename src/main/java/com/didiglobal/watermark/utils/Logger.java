package com.didiglobal.watermark.utils;

import android.util.Log;

/**
 * Log lines of the watermark module.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
