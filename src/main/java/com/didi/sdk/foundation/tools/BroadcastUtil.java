package com.didi.sdk.foundation.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ContextProvider;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's in-process broadcasts (LocalBroadcastManager). registerGlobalReceiver registers with
 * the system instead; unregisterReceiver undoes either.
 */
public final class BroadcastUtil {

    /** Fills extras into an intent before it is sent. */
    public interface IntentBuilder {
        void build(Intent intent);
    }

    private static final Set<BroadcastReceiver> sGlobalReceivers =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<BroadcastReceiver, Boolean>()));

    private BroadcastUtil() {
    }

    private static Context context() {
        return ContextProvider.getInstance().getAppContext();
    }

    private static LocalBroadcastManager manager() {
        return LocalBroadcastManager.getInstance(context());
    }

    public static boolean sendBroadcast(Intent intent) {
        return intent != null && manager().sendBroadcast(intent);
    }

    public static boolean sendBroadcast(String action) {
        return sendBroadcast(new Intent(action));
    }

    public static boolean sendBroadcast(String action, IntentBuilder builder) {
        Intent intent = new Intent(action);
        if (builder != null) {
            builder.build(intent);
        }
        return sendBroadcast(intent);
    }

    public static boolean sendLocalBroadcast(String action) {
        return sendBroadcast(action);
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver != null && filter != null) {
            manager().registerReceiver(receiver, filter);
        }
    }

    public static void registerReceiver(BroadcastReceiver receiver, String... actions) {
        if (receiver == null || actions == null || actions.length == 0) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter);
    }

    public static void registerAction(BroadcastReceiver receiver, String action) {
        registerReceiver(receiver, action);
    }

    /** Registers with the system, so broadcasts from outside the app arrive too. */
    public static void registerGlobalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver == null || filter == null) {
            return;
        }
        context().registerReceiver(receiver, filter);
        sGlobalReceivers.add(receiver);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        manager().unregisterReceiver(receiver);
        if (sGlobalReceivers.remove(receiver)) {
            try {
                context().unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
