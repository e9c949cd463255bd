package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import spi.ServiceFinder;

/**
 * The app's activities as business code asks about them, answered by the registered
 * {@link ActivityApi} provider. With none registered: false, or null.
 */
public final class ActivityService2 {

    private static final ActivityService2 INSTANCE = new ActivityService2();

    private ActivityService2() {
    }

    public static ActivityService2 getInstance() {
        return INSTANCE;
    }

    private static ActivityApi api() {
        return ServiceFinder.find(ActivityApi.class).get();
    }

    public FragmentActivity getCurrentActivity() {
        ActivityApi api = api();
        return api == null ? null : api.getCurrentActivity();
    }

    public FragmentActivity getTopActivity() {
        ActivityApi api = api();
        return api == null ? null : api.getTopActivity();
    }

    /** The page the driver is on now: the current activity. */
    public FragmentActivity getCurrentPage() {
        return getCurrentActivity();
    }

    public boolean isBroadOrderActivity(Activity activity) {
        ActivityApi api = api();
        return api != null && api.isBroadOrderActivity(activity);
    }

    public boolean isOrderServingActivity(Activity activity) {
        ActivityApi api = api();
        return api != null && api.getOrderServingActivityClass().isInstance(activity);
    }

    public boolean isServingPage(Activity activity) {
        return isOrderServingActivity(activity);
    }

    public boolean isMainActivity(Activity activity) {
        ActivityApi api = api();
        return api != null && api.isMainActivity(activity);
    }

    /** Business pages are the app's own BaseRawActivity screens. */
    public boolean isBusinessActivity(Activity activity) {
        ActivityApi api = api();
        return api != null && api.isBaseRawActivity(activity);
    }

    /** Plugin pages are those hosted by the web container. */
    public boolean isPluginActivity(Activity activity) {
        ActivityApi api = api();
        return api != null && api.isHybridActivity(activity);
    }

    /** Opens the broadcast-order page. */
    public void startActivity(Context context) {
        ActivityApi api = api();
        if (api != null) {
            api.startBroadOrderActivity(context);
        }
    }

    public Class<? extends Activity> getLauncherPageClz() {
        ActivityApi api = api();
        return api == null ? null : api.getLauncherActivityClass();
    }

    /** The business line's own entrance: the main page. */
    public Class<? extends Activity> getInnerLauncherPageClz() {
        ActivityApi api = api();
        return api == null ? null : api.getMainActivityClass();
    }

    /** Where the splash screen goes on: the launcher page. */
    public Class<? extends Activity> getEntryActivityClass() {
        return getLauncherPageClz();
    }

    /** The start trampoline never counts as the top page of a task. */
    public Class<? extends Activity> getIgnoredActivityClass() {
        ActivityApi api = api();
        return api == null ? null : api.getStartActivityClass();
    }
}
