package com.telvevan.common.tracesdk;

import android.content.Context;

/** Names for the trace SDK's files. */
public final class TraceUtils {
    private TraceUtils() {
    }

    /** Log files start with the app's package name. */
    public static String getLogFilePrefix(Context context) {
        return context.getPackageName();
    }
}
