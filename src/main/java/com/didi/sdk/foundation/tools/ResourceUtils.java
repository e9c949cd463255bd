package com.didi.sdk.foundation.tools;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.ContextProvider;

/** App resources through the application context. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    private static Context context() {
        return ContextProvider.getInstance().getAppContext();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static int getDimenPixelSize(int resId) {
        return context().getResources().getDimensionPixelSize(resId);
    }
}
