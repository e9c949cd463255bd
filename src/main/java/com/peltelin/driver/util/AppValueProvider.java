package com.peltelin.driver.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Values the app offers to embedded SDKs by key: the application's manifest meta-data. */
public final class AppValueProvider {

    private AppValueProvider() {
    }

    /** The meta-data value under key, or null when the app declares none. */
    public static Object getValue(Context context, String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return info.metaData == null ? null : info.metaData.get(key);
    }
}
