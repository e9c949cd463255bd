// Stand-in for the fused-location (flp) SDK's logger: lines go to android.util.Log under "FLP".
package com.didi.flp.utils;

import android.util.Log;

public final class FlpLogger {
    private static final String TAG = "FLP";

    public static void log(String msg) { Log.d(TAG, msg); }
    public static void info(String msg) { Log.i(TAG, msg); }
    public static void error(String msg) { Log.e(TAG, msg); }
}
