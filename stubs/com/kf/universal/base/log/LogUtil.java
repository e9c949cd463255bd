// Stand-in for the kf pay SDK's logger: lines go to Android's log.
package com.kf.universal.base.log;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void fi(String tag, String msg) {
        Log.i(tag, msg);
    }
}
