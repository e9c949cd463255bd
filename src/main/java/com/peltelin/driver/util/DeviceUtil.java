package com.peltelin.driver.util;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.tools.utils.ActivityChecks;

/** Device description for the user agent. */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** "/<app version> (Android <release>; <model>)", the device part of the app's user agent. */
    public static String getUserAgent(Context context) {
        return "/" + ActivityChecks.AppVersion.getVersionName(context)
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
