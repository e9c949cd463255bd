package com.didi.sdk.foundation.tools;

import android.content.BroadcastReceiver;

/** Same as {@link BroadcastUtil}. */
public final class BroadcastUtils {

    private BroadcastUtils() {
    }

    public static void registerReceiver(BroadcastReceiver receiver, String... actions) {
        BroadcastUtil.registerReceiver(receiver, actions);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastUtil.unregisterReceiver(receiver);
    }
}
