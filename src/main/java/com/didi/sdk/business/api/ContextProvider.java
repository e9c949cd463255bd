package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import spi.ServiceFinder;

/**
 * Application context and current activities, answered by the registered {@link ContextApi}
 * provider. With no provider registered every answer is null.
 */
public final class ContextProvider {

    private static final ContextProvider INSTANCE = new ContextProvider();

    private ContextProvider() {
    }

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public static ContextProvider get() {
        return INSTANCE;
    }

    public static ContextProvider instance() {
        return INSTANCE;
    }

    private static ContextApi api() {
        return ServiceFinder.find(ContextApi.class).get();
    }

    public Context getAppContext() {
        ContextApi api = api();
        return api == null ? null : api.getAppContext();
    }

    public Context getContext() {
        return getAppContext();
    }

    public Application getApplication() {
        ContextApi api = api();
        return api == null ? null : api.getApplication();
    }

    public Application getApp() {
        return getApplication();
    }

    /** The tracked top activity. */
    public Activity getActivity() {
        ContextApi api = api();
        return api == null ? null : api.getCurrentActivity();
    }

    public Activity getTopActivity() {
        return getActivity();
    }

    public Activity topActivity() {
        return getActivity();
    }

    /** The top activity when it is a FragmentActivity, else the top FragmentActivity. */
    public FragmentActivity getCurrentActivity() {
        ContextApi api = api();
        if (api == null) {
            return null;
        }
        Activity top = api.getCurrentActivity();
        return top instanceof FragmentActivity ? (FragmentActivity) top : api.getCurrentFragmentActivity();
    }

    public FragmentActivity getFragmentActivity() {
        ContextApi api = api();
        return api == null ? null : api.getCurrentFragmentActivity();
    }

    public FragmentActivity getForegroundActivity() {
        return getCurrentActivity();
    }
}
