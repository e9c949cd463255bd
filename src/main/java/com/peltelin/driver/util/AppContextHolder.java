package com.peltelin.driver.util;

import android.app.Application;

import com.didi.sdk.business.api.ContextProvider;

/** Holds the app's Application, as the ContextProvider gives it. */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static final class ApplicationUtils {
        private ApplicationUtils() {
        }

        public static Application getApplication() {
            return ContextProvider.getInstance().getApplication();
        }
    }
}
