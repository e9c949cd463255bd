package com.didi.sdk.business.api;

import android.content.Context;

/** The application context, from {@link ContextProvider}. */
public final class BusinessContext {
    private BusinessContext() {
    }

    public static Context getContext() {
        return ContextProvider.getInstance().getAppContext();
    }
}
