// Stand-in for the driving-recorder SDK's app info helper (com.didi.dr.util.AppInfoUtils).
package com.didi.dr.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** {versionName, versionCode} of the installed app. */
    public static String[] getVersionInfo(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return new String[]{info.versionName, String.valueOf(info.getLongVersionCode())};
    }
}
