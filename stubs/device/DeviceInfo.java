// Stand-in for the device-info helper library's DeviceInfo (device.DeviceInfo): answers from
// android.os.Build and the app's package; hardware ids (IMEI, IMSI, MAC, serial, Android id) are
// not read here and answer empty.
package device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceType() {
        return Build.DEVICE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSystemInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemString() {
        return Build.VERSION.RELEASE;
    }

    public static String getImei() {
        return "";
    }

    public static String getImsi() {
        return "";
    }

    public static String getMacAddress() {
        return "";
    }

    public static String getSerialNumber() {
        return "";
    }

    public static String getAndroidId() {
        return "";
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether this process is not in the foreground. */
    public static boolean isBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
