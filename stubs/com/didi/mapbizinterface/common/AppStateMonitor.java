// Stand-in for the map business interface SDK's AppStateMonitor: tells listeners when the app
// goes to the foreground or the background (counted from started activities).
package com.didi.mapbizinterface.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public class AppStateMonitor {
    public enum AppState { FOREGROUND, BACKGROUND }

    public interface OnAppStateChangedListener {
        void onAppStateChanged(AppState appState);
    }

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    private final CopyOnWriteArrayList<OnAppStateChangedListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;
    private int started;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        initialized = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) {
                if (started++ == 0) {
                    dispatch(AppState.FOREGROUND);
                }
            }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) {
                if (--started == 0) {
                    dispatch(AppState.BACKGROUND);
                }
            }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    void dispatch(AppState state) {
        for (OnAppStateChangedListener l : listeners) {
            l.onAppStateChanged(state);
        }
    }

    public void registerListener(OnAppStateChangedListener l) {
        listeners.addIfAbsent(l);
    }

    public void unregisterListener(OnAppStateChangedListener l) {
        listeners.remove(l);
    }
}
