package com.sdk.address.util;

import android.util.Log;

/**
 * Log of the address pages (Android log, tag prefixed "Address-").
 */
public final class AddressLog {
    private AddressLog() {
    }

    public static void d(String tag, String message) {
        Log.d("Address-" + tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i("Address-" + tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e("Address-" + tag, String.valueOf(message));
    }
}
