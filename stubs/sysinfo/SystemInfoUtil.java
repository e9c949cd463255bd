// Stand-in for the device SDK's sysinfo.SystemInfoUtil: device id, device description and OS
// version, read from the platform (Settings.Secure.ANDROID_ID, android.os.Build).
package sysinfo;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class SystemInfoUtil {
    private SystemInfoUtil() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
