// Stand-in for the key-report SDK's report logger (com.didi.sdk.keyreport.tools.ReportLogger): lines to the Android log.
package com.didi.sdk.keyreport.tools;

import android.util.Log;

public final class ReportLogger {
    private ReportLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
