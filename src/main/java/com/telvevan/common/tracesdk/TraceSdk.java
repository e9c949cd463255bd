package com.telvevan.common.tracesdk;

import android.content.Context;

/** The trace SDK's settings: the channel the app was installed from, kept in its prefs. */
public final class TraceSdk {
    static final String PREFS = "trace_sdk";
    static final String KEY_CHANNEL = "channel";

    private TraceSdk() {
    }

    public static void setChannel(Context context, String channel) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CHANNEL, channel).apply();
    }

    static String getChannel(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CHANNEL, null);
    }
}
