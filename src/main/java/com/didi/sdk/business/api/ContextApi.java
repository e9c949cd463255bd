package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * The application context and the current Activities (app.bridge.AppContextProvider).
 */
public interface ContextApi {

    @NonNull
    Context getAppContext();

    @Nullable
    List<Activity> getActivities();

    @Nullable
    Activity getCurrentActivity();

    @Nullable
    FragmentActivity getCurrentFragmentActivity();

    @NonNull
    Application getApplication();
}
