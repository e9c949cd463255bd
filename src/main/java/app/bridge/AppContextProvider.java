/*
 * Answers context queries for shared code: the application and its context come from the
 * application singleton, the activity list and top activity come from the lifecycle manager, and
 * the top fragment activity comes from the base activity class.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.common2.ActivityLifecycleManager;
import spi.AutoService;

import com.didi.sdk.business.api.ContextApi;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.app.HHDriverApplication;

import java.util.List;

/**
 * Application context provider.
 */
@AutoService({ContextApi.class})
public class AppContextProvider implements ContextApi {

    @Override
    @NonNull
    public Context getAppContext() {
        return HHDriverApplication.getInstance().getApplicationContext();
    }

    @Override
    @Nullable
    public List<Activity> getActivities() {
        return ActivityLifecycleManager.getInstance().getActivityList();
    }

    @Override
    @Nullable
    public Activity getCurrentActivity() {
        return ActivityLifecycleManager.getInstance().getTopActivity();
    }

    @Override
    @Nullable
    public FragmentActivity getCurrentFragmentActivity() {
        // Reads from a different source than getCurrentActivity, so the two need not return the
        // same object at a given moment.
        return BaseRawActivity.getTopFragmentActivity();
    }

    @NonNull
    @Override
    public Application getApplication() {
        return HHDriverApplication.getInstance();
    }

}
