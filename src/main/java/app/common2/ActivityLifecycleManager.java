/*
 * Tracks the app's live activities and its foreground state by registering one ActivityCounter
 * with the Application. The create and destroy callbacks keep an ordered list of activities and
 * remember the task of the latest main, business or plugin activity. getTopActivity searches that
 * list for that task. The start and stop callbacks count visible activities. Only the changes from
 * 0 to 1 and from 1 to 0 flip the static isForeground flag and push ACTIVE or INACTIVE to
 * listeners. Activities created before register is called are never recorded.
 */
package app.common2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ActivityService2;
import com.didi.sdk.tools.utils.ActivityChecks;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class ActivityLifecycleManager {

    public static final int NO_TASK = -1;
    public static final String TAG = "ActivityLifecycleManager";

    public interface ActivityStateListener {

        int ACTIVE = 1;
        int INACTIVE = 2;

        void onStateChanged(int state);
    }

    /**
     * 是否在前台
     */
    public static boolean isForeground;

    /**
     * 前后台状态
     */
    public int state;

    /**
     * Null until register runs; the null check there keeps a second call from registering another
     * counter.
     */
    public ActivityCounter activityCallbacks;

    public Set<ActivityStateListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Live activities in creation order. onActivityCreated appends them and onActivityDestroyed
     * removes them, so the end of the list holds the newest.
     */
    public List<Activity> activities = new CopyOnWriteArrayList<>();

    /**
     * Task id of the most recently created main, business or plugin activity; it stays NO_TASK
     * until one is created.
     */
    public volatile int topTaskId = NO_TASK;

    /**
     * The JVM initializes InstanceHolder on the first call, so the singleton is created lazily and
     * once.
     */
    public static ActivityLifecycleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean isAppForeground() {
        return isForeground;
    }

    @Nullable
    public List<Activity> getActivityList() {
        // Returns the live list itself, not a copy, so callers see later additions and removals.
        return activities;
    }

    public void removeListener(ActivityStateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Synchronized so that concurrent first calls register a single ActivityCounter; later calls
     * do nothing.
     */
    public synchronized void register(Application application) {
        if (activityCallbacks == null) {
            activityCallbacks = new ActivityCounter();
            application.registerActivityLifecycleCallbacks(activityCallbacks);
        }
    }

    /**
     * 返回最顶层的Activity
     */
    @Nullable
    public Activity getTopActivity() {

        // Reads the volatile field once, so the loop compares against one value even if recordTask
        // changes it meanwhile.
        final int id = topTaskId;
        if (id == NO_TASK) {
            return null;
        }
        if (!activities.isEmpty()) {
            // Walks from newest to oldest and returns the first activity in that task that is
            // neither the ignored class nor destroyed. For example, with list [Main(task 5),
            // Detail(task 5)] and Detail destroyed, the result is Main.
            for (int i = activities.size() - 1; i >= 0; --i) {
                Activity act = activities.get(i);
                if (act.getTaskId() == id) {
                    if (act.getClass() == ActivityService2.getInstance()
                            .getIgnoredActivityClass()) {
                        continue;
                    }
                    if (ActivityChecks.isActivityDestroyed(act)) {
                        continue;
                    }
                    return act;
                }
            }
        }
        return null;
    }

    /**
     * Stores the state first, then calls every listener synchronously on the calling thread.
     */
    public final void applyState(int state) {
        this.state = state;
        // 将 listeners 备份避免出现并发修改
        List<ActivityStateListener> copy = new ArrayList<>(listeners);
        for (ActivityStateListener l : copy) {
            l.onStateChanged(state);
        }
    }

    public void addListener(ActivityStateListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    public final void recordTask(Activity activity) {
        ActivityService2 service2 = ActivityService2.getInstance();
        // Other activities leave topTaskId unchanged, so getTopActivity keeps targeting the last
        // task that held a qualifying activity.
        if (!service2.isMainActivity(activity)
                && !service2.isBusinessActivity(activity)
                && !service2.isPluginActivity(activity)) {
            return;
        }
        final int id = activity.getTaskId();
        if (id != this.topTaskId) {
            this.topTaskId = id;
        }
    }

    public static class InstanceHolder {

        public static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();

    }

    /**
     * state starts at 0, so before the first start both isInactive and isActive return false.
     */
    public boolean isInactive() {
        return this.state == ActivityStateListener.INACTIVE;
    }

    public boolean isActive() {
        return this.state == ActivityStateListener.ACTIVE;
    }


    /**
     * Gives every callback an empty body so that subclasses override only the ones they need.
     */
    public static class EmptyActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) { }

        @Override
        public void onActivityStarted(Activity activity) { }

        @Override
        public void onActivityResumed(Activity activity) { }

        @Override
        public void onActivityPaused(Activity activity) { }

        @Override
        public void onActivityStopped(Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

        @Override
        public void onActivityDestroyed(Activity activity) { }

    }

    /**
     * A non-static inner class, so its callbacks reach the enclosing manager's list, state and
     * listeners.
     */
    public class ActivityCounter extends EmptyActivityCallbacks {

        /**
         * Number of activities started but not yet stopped.
         */
        public int count = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            super.onActivityCreated(activity, bundle);
            activities.add(activity);
            recordTask(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            super.onActivityDestroyed(activity);
            activities.remove(activity);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onActivityStarted(Activity activity) {
            super.onActivityStarted(activity);
            String s = "onActivityStarted " + activity.getClass().getSimpleName() + ", mCount = " + count;
            // Post-increment, so only the start that moves count from 0 to 1 marks the app
            // foreground. For example, A starts (0 to 1, ACTIVE), then B starts (1 to 2, nothing).
            if (count++ == 0) {
                ActivityLifecycleManager.this.setForeground(true);
                ActivityLifecycleManager.this.applyState(ActivityStateListener.ACTIVE);

            }
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onActivityStopped(Activity activity) {
            super.onActivityStopped(activity);
            String s = "onActivityStopped " + activity.getClass().getSimpleName() + ", mCount = " + count;
            // Post-decrement, so only the stop that moves count from 1 to 0 marks the app
            // background. Continuing the example, A stops (2 to 1, nothing), then B stops (1 to 0,
            // INACTIVE). Switching screens keeps count above zero when the next activity starts
            // before the previous one stops.
            if (1 == count--) {
                ActivityLifecycleManager.this.setForeground(false);
                ActivityLifecycleManager.this.applyState(ActivityStateListener.INACTIVE);
            }
        }

    }

    /**
     * Static, so it writes the one flag shared by every instance.
     */
    public static void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    public ActivityLifecycleManager() {}
}
