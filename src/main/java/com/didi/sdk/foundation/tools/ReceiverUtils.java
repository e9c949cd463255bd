package com.didi.sdk.foundation.tools;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * Same as {@link BroadcastUtil}, except that system broadcasts ("android." actions, such as the
 * phone state) are registered with the system, where they are sent.
 */
public final class ReceiverUtils {

    private ReceiverUtils() {
    }

    public static void registerReceiver(BroadcastReceiver receiver, String... actions) {
        BroadcastUtil.registerReceiver(receiver, actions);
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (filter != null && filter.countActions() > 0 && filter.getAction(0).startsWith("android.")) {
            BroadcastUtil.registerGlobalReceiver(receiver, filter);
            return;
        }
        BroadcastUtil.registerReceiver(receiver, filter);
    }
}
