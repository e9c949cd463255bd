// Stand-in for the business view SDK's BaseRawActivity: the app's base Activity, which tracks its
// live instances (current = last resumed, top = last created) and their visible/foreground state.
package com.didi.sdk.business.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseRawActivity extends AppCompatActivity {

    private static final List<BaseRawActivity> ACTIVITIES = new CopyOnWriteArrayList<>();
    private static BaseRawActivity current;

    private boolean resumed;
    private boolean started;

    public static FragmentActivity getTopActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    public static FragmentActivity getTopFragmentActivity() {
        return getTopActivity();
    }

    public static FragmentActivity getCurrentActivity() {
        return current != null ? current : getTopActivity();
    }

    public static void finishAllActivities() {
        for (BaseRawActivity activity : ACTIVITIES) {
            activity.finish();
        }
    }

    public boolean isVisibleToUser() {
        return started;
    }

    public boolean isInForeground() {
        return resumed;
    }

    public boolean isShowing() {
        return started;
    }

    public boolean isResumedState() {
        return resumed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACTIVITIES.add(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        current = this;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ACTIVITIES.remove(this);
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    // Status bar settings of a page (immersive layout, bar colour); kept for the page to read.
    private boolean immersive = true;
    private Config statusBarConfig;

    public boolean isImmersive() {
        return immersive;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public Config getStatusBarConfig() {
        return statusBarConfig;
    }

    public void setStatusBarConfig(Config config) {
        this.statusBarConfig = config;
    }

    public static class Config {
        public final int barColor;

        Config(int barColor) {
            this.barColor = barColor;
        }

        public static class Builder {
            private int barColor;

            public Builder setBarColor(int colorResId) {
                this.barColor = colorResId;
                return this;
            }

            public Config build() {
                return new Config(barColor);
            }
        }
    }
}
