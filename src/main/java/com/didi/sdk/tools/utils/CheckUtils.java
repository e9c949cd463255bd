package com.didi.sdk.tools.utils;

import android.app.Activity;

import com.didi.sdk.business.api.ActivityService2;

public final class CheckUtils {

    private CheckUtils() {
    }

    public static final class ActivityChecks {
        private ActivityChecks() {
        }

        /** Whether the app's top activity is alive. */
        public static boolean isAlive() {
            Activity top = ActivityService2.getInstance().getTopActivity();
            return com.didi.sdk.tools.utils.ActivityChecks.isActivityAlive(top);
        }
    }
}
