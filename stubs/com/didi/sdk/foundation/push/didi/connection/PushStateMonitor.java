// Stand-in for the push SDK's connection-state monitor
// (com.didi.sdk.foundation.push.didi.connection.PushStateMonitor): while registered it follows the
// device's network (ConnectivityManager callback) and keeps the last known state.
package com.didi.sdk.foundation.push.didi.connection;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public class PushStateMonitor {
    private static ConnectivityManager.NetworkCallback callback;
    private static volatile boolean networkAvailable;

    public static synchronized void register(Application app) {
        if (app == null || callback != null) return;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        callback = new ConnectivityManager.NetworkCallback() {
            @Override public void onAvailable(Network network) { networkAvailable = true; }
            @Override public void onLost(Network network) { networkAvailable = false; }
        };
        cm.registerDefaultNetworkCallback(callback);
    }

    public static synchronized void unregister(Application app) {
        if (app == null || callback == null) return;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            cm.unregisterNetworkCallback(callback);
        } catch (IllegalArgumentException ignored) {
        }
        callback = null;
    }

    public static synchronized boolean isRegistered() {
        return callback != null;
    }

    public static boolean isNetworkAvailable() {
        return networkAvailable;
    }
}
