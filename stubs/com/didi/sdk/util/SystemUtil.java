// Stand-in for the device-info utility of the shared SDK (com.didi.sdk.util.SystemUtil): answers
// from the Android APIs of the context given to init.
package com.didi.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

public class SystemUtil {
    private static volatile Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        Context c = appContext;
        if (c == null) {
            return "";
        }
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** The device id: the Android id (IMEI is not readable by apps on current Android). */
    public static String getIMEI() {
        return getAndroidID();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getCPUSerialno() {
        return "";
    }

    public static String getMacSerialno() {
        return "";
    }

    public static String getChannelId() {
        return "";
    }

    private static PackageInfo packageInfo(Context c) {
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode() {
        Context c = appContext;
        PackageInfo p = c != null ? packageInfo(c) : null;
        return p != null ? (int) p.getLongVersionCode() : 0;
    }

    public static String getVersionName() {
        Context c = appContext;
        return c != null ? getVersionName(c) : "";
    }

    public static String getVersionName(Context context) {
        PackageInfo p = packageInfo(context);
        return p != null && p.versionName != null ? p.versionName : "";
    }

    /** "WIFI", "MOBILE" or "UNKNOWN" when not connected. */
    public static String getNetworkType() {
        Context c = appContext;
        ConnectivityManager cm = c != null ? (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "UNKNOWN";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
