package com.didichuxing.bigdata.dp.locsdk.common.log;

import android.util.Log;

/** Log of the location SDK's common parts: messages and exceptions to logcat under the SDK's tag. */
public final class LogHelper {
    public static final String TAG = "DIDILocation";

    private LogHelper() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "exception", e);
    }
}
