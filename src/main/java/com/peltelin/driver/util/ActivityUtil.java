package com.peltelin.driver.util;

import android.app.Activity;

import com.didi.sdk.tools.utils.ActivityChecks;

public final class ActivityUtil {

    private ActivityUtil() {
    }

    public static boolean isActivityInvalid(Activity activity) {
        return ActivityChecks.isActivityInvalid(activity);
    }
}
