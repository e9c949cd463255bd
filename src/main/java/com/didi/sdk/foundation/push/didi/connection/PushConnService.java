package com.didi.sdk.foundation.push.didi.connection;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification;
import com.didi.sdk.tpush.contrl.TPushManager;

/**
 * The push connection's foreground service: while it runs, its notification shows the link
 * state (PushConnStateNotification). The static calls start and stop it and open or close the
 * push link.
 */
public class PushConnService extends Service {

    private static volatile PushConnService running;

    private final PushConnStateNotification notification = new PushConnStateNotification();

    private static Context context() {
        return ContextProvider.getInstance().getAppContext();
    }

    /** Starts the service, opens the link and tells the start listeners (isOffline as given). */
    public static void start(boolean isOffline) {
        startService();
        TPushManager.getInstance().connect();
        DiPushCenter.INSTANCE.notifyListeners(isOffline);
    }

    /** Starts only the service; the link is left as it is. */
    public static void startService() {
        Context ctx = context();
        ctx.startService(new Intent(ctx, PushConnService.class));
    }

    /** Stops the service and takes its notification away; the link is left as it is. */
    public static void stop() {
        Context ctx = context();
        ctx.stopService(new Intent(ctx, PushConnService.class));
        PushConnStateNotification.cancelNotification();
    }

    public static void disconnect() {
        TPushManager.getInstance().disconnect();
    }

    /** Closes the link while the service keeps running (its notification then shows offline). */
    public static void pause() {
        TPushManager.getInstance().disconnect();
    }

    public static boolean isRunning() {
        return running != null;
    }

    /** Shows the given link state in the running service's notification, if it runs. */
    static void onStateChanged(int state) {
        PushConnService service = running;
        if (service != null) {
            service.notification.showNotification(state, service);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notification.showNotification(TPushManager.getInstance().getState(), this);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (running == this) {
            running = null;
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
