package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * The app's Activities as the business code sees them (app.bridge.ActivityNavigator), registered
 * in META-INF/services.
 */
public interface ActivityApi {

    boolean isStartActivity(Activity activity);

    boolean isLauncherActivity(Activity activity);

    boolean isBroadOrderActivity(Activity activity);

    boolean isBaseRawActivity(Activity activity);

    boolean isSplashActivity(Activity activity);

    @NonNull
    Intent getLauncherIntent(@NonNull Context context);

    void startTravelDetail(Context context, String oid, String travelId);

    boolean isMainActivity(Activity activity);

    boolean isHybridActivity(Activity activity);

    boolean isWXEntryActivity(Activity activity);

    boolean isLoginActivity(Activity activity);

    boolean isActiveBaseRawActivity(Activity activity);

    boolean isStateDetectActivity(Activity activity);

    @NonNull
    Intent getOrderServingIntent(@NonNull Context context);

    @NonNull
    Intent createOrderServingIntent(@NonNull Context context, @NonNull String orderId, @Nullable Bundle extras);

    boolean handleLauncherIntent(@NonNull Context context, @Nullable Intent intent);

    boolean isForegroundBaseRawActivity(Activity activity);

    boolean handleStartIntent(@NonNull Context context, @Nullable Intent intent);

    void startSplashActivity(@NonNull Context context, @Nullable Intent intent);

    void startBroadOrderActivity(@Nullable Context context);

    void startPrivacyRejectedHome(@NonNull Context context, @Nullable Bundle extras);

    boolean isHomePage(Activity activity);

    @Nullable
    FragmentActivity getTopActivity();

    @Nullable
    FragmentActivity getCurrentActivity();

    Intent getTripEndIntent(@NonNull Context context);

    boolean isTripEndActivity(Activity activity);

    @NonNull
    Class<? extends Activity> getOrderServingActivityClass();

    @NonNull
    Class<? extends Activity> getLauncherActivityClass();

    @NonNull
    Intent getMainIntent(@NonNull Context context);

    @NonNull
    Class<? extends Activity> getMainActivityClass();

    @NonNull
    Class<? extends Activity> getTripEndActivityClass();

    @NonNull
    Class<? extends Activity> getStartActivityClass();

    @NonNull
    Intent getStartLauncherIntent(@NonNull Context context);

    @NonNull
    Intent createTripEndIntent(@NonNull Context context, int scene, @NonNull String orderId, String travelId);
}
