/*
 * Provides device-related helpers: a build-properties file timestamp, an empty-string test, and a
 * device id that is looked up once and then served from a static cache.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import info.AppInfo;

import java.io.File;

public class DeviceInfo {
    public static boolean initialized = false;
    public static String cachedValue;
    public static String cachedId;

    /**
     * File.lastModified returns 0 when the file is missing or unreadable, giving "0".
     */
    public static final String getBuildTimestamp() {
        final File file = new File("/system/build.prop");
        final long buildTimestamp = file.lastModified();
        return Long.valueOf(buildTimestamp).toString();
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.length() <= 0;
    }

    /**
     * Only a non-empty id is reused; a null or empty result is fetched again on the next call.
     */
    public static String getDeviceId(final Context context) {
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }

        cachedId = AppInfo.getDeviceId(context);
        return cachedId;
    }

}
