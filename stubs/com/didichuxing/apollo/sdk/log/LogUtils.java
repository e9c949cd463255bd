// Stand-in for the Apollo toggle SDK's debug log helper (com.didichuxing.apollo.sdk.log.LogUtils).
package com.didichuxing.apollo.sdk.log;

import android.util.Log;

/** Debug log of the toggle SDK. */
public class LogUtils {
    public static final String TAG = "apollo";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
