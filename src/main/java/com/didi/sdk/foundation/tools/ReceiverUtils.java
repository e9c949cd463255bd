package com.didi.sdk.foundation.tools;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/** Same as {@link BroadcastUtil}. */
public final class ReceiverUtils {

    private ReceiverUtils() {
    }

    public static void registerReceiver(BroadcastReceiver receiver, String... actions) {
        BroadcastUtil.registerReceiver(receiver, actions);
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        BroadcastUtil.registerReceiver(receiver, filter);
    }
}
