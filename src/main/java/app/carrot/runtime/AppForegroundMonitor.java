/*
 * Tells whether the app is in the foreground by counting started activities through
 * application-wide lifecycle callbacks. When the count goes from 0 to 1, the state becomes
 * foreground. When it goes from 1 to 0, the state becomes background and the time is recorded.
 * AppStateTracker holds that state and the background start time for the query methods.
 */
package app.carrot.runtime;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public class AppForegroundMonitor {

    /**
     * Number of activities between onActivityStarted and onActivityStopped.
     */
    public final AtomicInteger activityCount = new AtomicInteger(0);

    public final AppStateTracker stateTracker = new AppStateTracker();

    public AppForegroundMonitor(Context context) {
        registerLifecycleCallbacks(context);
    }

    public final void registerLifecycleCallbacks(Context context) {
        Application application;
        if (context instanceof Application) {
            application = (Application) context;
        } else {
            // Assumes getApplicationContext returns an Application instance, since the cast is not
            // checked.
            application = (Application) context.getApplicationContext();
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The zero check runs before the increment, so only the first started activity
                // switches the state to foreground.
                if (activityCount.get() == 0) {
                    stateTracker.setAppState(AppStateTracker.APP_STATE_FOREGROUND);
                }
                activityCount.incrementAndGet();
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The state becomes background when the last started activity stops, for example
                // when the user leaves the app.
                activityCount.decrementAndGet();
                if (activityCount.get() == 0) {
                    stateTracker.setAppState(AppStateTracker.APP_STATE_BACKGROUND);

                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public boolean isBackground() {
        return stateTracker.isBackground();
    }

    public int getAppState() {
        return stateTracker.getAppState();
    }

    public long getBackgroundDuration() {
        return stateTracker.getBackgroundDuration();
    }

    public static class AppStateTracker{

        public static final int APP_STATE_FOREGROUND = 0x1;
        public static final int APP_STATE_BACKGROUND = 0x2;

        /**
         * Starts as foreground before any activity has started.
         */
        public volatile int appState = APP_STATE_FOREGROUND;
        public volatile long backgroundSinceMs;

        public int getAppState() {
            return appState;
        }

        public void setAppState(int appState) {
            this.appState = appState;
            if (this.appState == APP_STATE_BACKGROUND) {
                // Only entering background sets the timestamp; returning to foreground leaves it
                // as it was.
                backgroundSinceMs = SystemClock.elapsedRealtime();
            }
        }

        /**
         * Measured from the last switch to background, even if the app is now foreground. Before
         * any switch the field is 0, so the result is time since boot.
         */
        public long getBackgroundDuration() {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            return elapsedRealtime - backgroundSinceMs;
        }

        public boolean isBackground() {
            return appState == APP_STATE_BACKGROUND;
        }
    }


}
