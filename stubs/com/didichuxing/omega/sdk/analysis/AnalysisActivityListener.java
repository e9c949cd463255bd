// Stand-in for the Omega SDK's activity watcher (com.didichuxing.omega.sdk.analysis.AnalysisActivityListener):
// counts started activities of the Application it is registered on and tells AppStateListeners when
// the app goes to the background or comes back.
package com.didichuxing.omega.sdk.analysis;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalysisActivityListener implements Application.ActivityLifecycleCallbacks {
    private static final List<AppStateListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static Application registered;
    private int started;

    /** Watches the Application's activities from its start; the app calls this once in onCreate. */
    public static synchronized void register(Application app) {
        if (registered != app) {
            registered = app;
            app.registerActivityLifecycleCallbacks(new AnalysisActivityListener());
        }
    }

    public static void addAppStateListener(AppStateListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeAppStateListener(AppStateListener listener) {
        LISTENERS.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (AppStateListener l : LISTENERS) {
                l.applicationForegrounded();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (AppStateListener l : LISTENERS) {
                l.applicationBackgrounded();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
