/*
 * Answers questions about the app's screens for code that only knows the ActivityApi interface:
 * type checks on a given Activity, ready-made Intents, Activity classes, and launches. It holds no
 * state; the methods test instanceof, build Intents, return classes or hand off to static helpers
 * on the target activity classes. Visibility and foreground tests, and the top and current
 * activity lookups, rely on BaseRawActivity. No method depends on another being called first.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityApi;
import com.didi.sdk.business.broadorder.view.BroadOrderActivity;
import com.didi.sdk.business.core.statedetection.NewStateDetectActivity;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.hybrid.view.HybridActivity;
import com.didi.sdk.foundation.passport.view.ValidateIdCardActivity;
import com.didi.sdk.wechatbase.WXEntryActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

import spi.ServiceProvider;

/**
 * The annotation names ActivityApi as the interface this class is provided for.
 */
@ServiceProvider(ActivityApi.class)
public class ActivityNavigator implements ActivityApi {
    @Override
    public boolean isStartActivity(Activity activity) {
        // instanceof is also true for subclasses and false for a null activity, so none of the is*
        // checks here throws on null.
        return activity instanceof StartActivity;
    }

    @Override
    public boolean isLauncherActivity(Activity activity) {
        return activity instanceof LauncherActivity;
    }

    @Override
    public boolean isBroadOrderActivity(Activity activity) {
        return activity instanceof BroadOrderActivity;
    }

    @Override
    public boolean isBaseRawActivity(Activity activity) {
        return activity instanceof BaseRawActivity;
    }

    @Override
    public boolean isSplashActivity(Activity activity) {
        return activity instanceof SplashActivity;
    }

    @Override
    @NonNull
    public Intent getLauncherIntent(@NonNull Context context) {
        // CLEAR_TASK only takes effect together with NEW_TASK; combined, they wipe the existing
        // task so the launcher starts as its sole activity.
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void startTravelDetail(Context context, String oid, String travelId) {
        // Both ids go straight to TravelDetailFragment.start without checks; how the screen opens
        // is decided there.
        TravelDetailFragment.start(context, oid, travelId);
    }

    @Override
    public boolean isMainActivity(Activity activity) {
        // Same test as isHomePage; the two stay equal only while both keep returning instanceof
        // MainActivity.
        return activity instanceof MainActivity;
    }

    @Override
    public boolean isHybridActivity(Activity activity) {
        return activity instanceof HybridActivity;
    }

    @Override
    public boolean isWXEntryActivity(Activity activity) {
        return activity instanceof WXEntryActivity;
    }

    @Override
    public boolean isLoginActivity(Activity activity) {
        // OneLoginActivity and ValidateIdCardActivity both count as login activities.
        return activity instanceof OneLoginActivity || activity instanceof ValidateIdCardActivity;
    }

    @Override
    public boolean isActiveBaseRawActivity(Activity activity) {
        // Active means visible to the user or in the foreground, either one is enough; an activity
        // not derived from BaseRawActivity, or null, gives false.
        if (activity instanceof BaseRawActivity) {
            BaseRawActivity baseRawActivity = (BaseRawActivity) activity;
            return baseRawActivity.isVisibleToUser() || baseRawActivity.isInForeground();
        }
        return false;
    }

    @Override
    public boolean isStateDetectActivity(Activity activity) {
        return activity instanceof NewStateDetectActivity;
    }

    @Override
    @NonNull
    public Intent getOrderServingIntent(@NonNull Context context) {
        // A bare Intent with no extras or flags; callers starting it from a non-Activity context
        // must add FLAG_ACTIVITY_NEW_TASK themselves, unlike createOrderServingIntent.
        return new Intent(context, OrderServingActivity.class);
    }

    @Override
    @NonNull
    public Intent createOrderServingIntent(@NonNull Context context, @NonNull String orderId, @Nullable Bundle extras) {
        Intent intent = new Intent(context, OrderServingActivity.class);
        // The order id goes in under "params_oid" before the extras are copied, so a "params_oid"
        // key inside extras replaces it: orderId "A" with extras holding params_oid "B" yields
        // "B".
        intent.putExtra("params_oid", orderId);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from an Application or Service context needs a new task, so the
        // flag is added only when the context is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public boolean handleLauncherIntent(@NonNull Context context, @Nullable Intent intent) {
        // The boolean comes back from LauncherActivity.handleIntent unchanged, and a null intent
        // is passed on too.
        return LauncherActivity.handleIntent(context, intent);
    }

    @Override
    public boolean isForegroundBaseRawActivity(Activity activity) {
        // Stricter than isActiveBaseRawActivity: only the foreground flag counts, and && skips the
        // cast for other types.
        return activity instanceof BaseRawActivity && ((BaseRawActivity) activity).isInForeground();
    }

    @Override
    public boolean handleStartIntent(@NonNull Context context, @Nullable Intent intent) {
        return StartActivity.handleIntent(context, intent);
    }

    @Override
    public void startSplashActivity(@NonNull Context context, @Nullable Intent intent) {
        SplashActivity.start(context, intent);
    }

    @Override
    public void startBroadOrderActivity(@Nullable Context context) {
        // A null context is passed on; what happens then is up to BroadOrderActivity.actionStart.
        BroadOrderActivity.actionStart(context);
    }

    @Override
    public void startPrivacyRejectedHome(@NonNull Context context, @Nullable Bundle extras) {
        // Starts the new screen first and then finishes the caller, so Back does not return to it;
        // with a non-Activity context nothing is finished.
        PrivacyProtocolRejectedHomeActivity.start(context);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

    }

    @Override
    public boolean isHomePage(Activity activity) {
        return activity instanceof MainActivity;
    }

    @Override
    @Nullable
    public FragmentActivity getTopActivity() {
        // Both lookups are static calls on BaseRawActivity and may return null.
        return BaseRawActivity.getTopActivity();
    }

    @Override
    @Nullable
    public FragmentActivity getCurrentActivity() {
        return BaseRawActivity.getCurrentActivity();
    }

    @Override
    public Intent getTripEndIntent(@NonNull Context context) {
        // No flags are set; createTripEndIntent instead lets TripEndActivity build the Intent with
        // scene and ids.
        return new Intent(context, TripEndActivity.class);
    }

    @Override
    public boolean isTripEndActivity(Activity activity) {
        return activity instanceof TripEndActivity;
    }

    @Override
    @NonNull
    public Class<? extends Activity> getOrderServingActivityClass() {
        return OrderServingActivity.class;
    }

    @Override
    @NonNull
    public Class<? extends Activity> getLauncherActivityClass() {
        return LauncherActivity.class;
    }

    @Override
    @NonNull
    public Intent getMainIntent(@NonNull Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    @NonNull
    public Class<? extends Activity> getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    @NonNull
    public Class<? extends Activity> getTripEndActivityClass() {
        return TripEndActivity.class;
    }

    @Override
    @NonNull
    public Class<? extends Activity> getStartActivityClass() {
        return StartActivity.class;
    }

    @Override
    @NonNull
    public Intent getStartLauncherIntent(@NonNull Context context) {
        // ACTION_MAIN with CATEGORY_LAUNCHER makes the Intent match a home-screen launch of
        // StartActivity; NEW_TASK is added only for a non-Activity context.
        Intent intent = new Intent(context, StartActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    @NonNull
    public Intent createTripEndIntent(@NonNull Context context, int scene, @NonNull String orderId, String travelId) {
        return TripEndActivity.createIntent(context, scene, orderId, travelId);
    }
}
