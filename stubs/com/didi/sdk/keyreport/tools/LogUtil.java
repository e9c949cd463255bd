// Stand-in for the key-report SDK's log helper (com.didi.sdk.keyreport.tools.LogUtil):
// formatted lines to the Android log.
package com.didi.sdk.keyreport.tools;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }

    public static void e(String tag, Throwable t, String format, Object... args) {
        Log.e(tag, String.format(format, args), t);
    }
}
