/*
 * Static helpers for an Android app: dp and number conversion, screen metrics, file sizes and
 * copies, network and telephony queries, system-settings shortcuts with fallbacks, message
 * dialogs, text spans, and hex, XOR and AES decoding. Several helpers chain into each other.
 * backupApkToCache copies the installed APK into the directory from getUpgradeDirectory, which
 * builds on getFilesSubDirectory. installApk may route through requestInstallPermission to
 * openUnknownAppSourcesSettings before launching the installer. decryptHexString feeds
 * hexStringToBytes into aesDecrypt. showLocationError ends in showDialog through
 * showDialogOnTopActivity and showMessageDialog. The cached screen size, lastClickTime and
 * customTypeface are mutable statics shared by every caller without locking.
 */
package com.peltelin.driver.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import app.common2.ApplicationUtils;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.DialogServiceHolder;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils;
import com.didichuxing.foundation.util.FileUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds only static members, so every method can be called without an instance; mutable fields
 * below act as process-wide caches.
 */
public final class AppUtils {

    public static final String TAG = "AppUtils";

    //屏幕的宽高
    public static int  screenWidth = 0;
    /**
     * Cache for getScreenWidth and getScreenHeight; zero means not yet measured, and the first
     * measured value is returned for every later call even if the display size changes.
     */
    public static int  screenHeight = 0;

    public static final String TIME_STAMP_APK = "";

    /**
     * Tolerance used by isEqualDouble; two doubles closer than one ten-millionth count as equal.
     */
    public static final double EPSILON = 0.0000001d;

    public static final int DEF_SCALE = 2;

    public static final int HALF_CIRCLE_DEGREES = 180;

    public static final int MAX_UNSIGNED_BYTE = 255;

    public static final int DEFAULT_COUNT = 20;

    public static final float DP_ROUND_OFFSET = 0.5F;

    public static final int HEX_RADIX = 16;

    public static final int API_LEVEL_21 = 21;

    public static final int FAST_CLICK_INTERVAL_MS = 1000;

    // 缓存的自定义字体
    public static Typeface customTypeface;

    /**
     * Translates a integer-based measure into pixel based measure.
     *
     * @param context context
     * @param dpValue the value in dp(integer-based measure)
     * @return the result in pixel
     */
    public static int dpToPx(Context context, float dpValue) {
        // Any failure, including a null context, falls through to returning dpValue truncated,
        // treating density as 1.
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75
            // gives 27.5 + 0.5 = 28.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) dpValue;
    }

    public static int dpToPxDefault(float dpValue) {
        // Uses the application context, so the density is the app-wide one rather than a specific
        // activity's.
        Context ctxt = ApplicationUtils.getApplication();
        return dpToPx(ctxt, dpValue);
    }

    public static int getScreenWidth(Context context) {
        // A cached non-zero width short-circuits, so the context is ignored after the first
        // successful call.
        if (screenWidth != 0) {
            return screenWidth;
        }
        // A null context yields 0 without caching, so a later call with a real context still
        // measures.
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        // Same caching rule as getScreenWidth, applied to the height field.
        if (screenHeight != 0) {
            return screenHeight;
        }
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        return screenHeight;
    }

    /**
     * 用按字符串长度构造的正则校验该字符串
     *
     * @param str the string to be checked
     * @return true if matches, false otherwise
     */
    public static boolean matchesLengthPattern(String str) {
        // Null and empty input are normalised so length() below cannot throw.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        // The pattern text is assembled around the input's own length minus one, so each input
        // length gets a different pattern; matches() requires the whole string to fit it, and an
        // invalid assembled pattern would make Pattern.compile throw.
        StringBuilder regex = new StringBuilder();
        regex.append("");
        regex.append(str.length() - 1);
        regex.append("");
        Pattern pattern = Pattern.compile(regex.toString());
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * matchesLengthPattern 的取反
     *
     * @param str the string to be checked
     * @return true if not matches, false otherwise
     */
    public static boolean isNotLengthPattern(String str) {
        return !matchesLengthPattern(str);
    }

    public static boolean isNotDefaultPassword(String str) {
        // Returns false for "123456" or the empty string and true for anything else; null also
        // returns true because neither equals call matches it.
        return !"123456".equals(str) && !"".equals(str);
    }

    public static double roundDouble(double v, int scale) {
        int s = scale;
        // Negative scales are clamped to zero, so roundDouble(2.5, -1) rounds to a whole number,
        // giving 3.0.
        if (s < 0) {
            s = 0;
        }

        // The double constructor keeps the exact binary value, so 2.675 with scale 2 becomes 2.67,
        // because 2.675 is stored as slightly less than that; NaN or infinity makes this
        // constructor throw.
        BigDecimal b = new BigDecimal(v);
        return b.setScale(s, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Each tip helper shows its toast and then moves focus to the given field so the user can
     * correct it; a null field throws after the toast.
     */
    public static void showLicenseFailTip(EditText editText) {
        ToastUtils.showToast(R.string.hh_main_register_reg_license_fail);
        editText.requestFocus();
    }

    public static void showSamePasswordTip(EditText editText) {
        ToastUtils.showToast(R.string.hh_main_register_same_password);
        editText.requestFocus();
    }

    public static void showSimplePasswordTip(EditText editText) {
        ToastUtils.showToast(R.string.hh_main_register_simple_password);
        editText.requestFocus();
    }

    /**
     * 获取文件大小
     *
     * @return long
     */
    public static long getFileSize(File file) {
        long size = 0;

        // Missing files and null input only log and leave size at 0.
        if (null != file && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // The size is read from available() on a freshly opened stream, and any error
                // while opening or reading leaves 0.
                size = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            AppLog.getLogger().e(TAG, "获取文件大小 " + "文件不存在!");
        }

        return size;
    }

    /**
     * 获取指定目录下所有文件大小
     *
     * @return long
     */
    public static long getDirectorySize(File f) throws Exception {
        long size = 0;

        // listFiles returns null when f is not a directory or cannot be read, which gives 0
        // instead of a recursion error.
        File flist[] = f.listFiles();
        if (null == flist || flist.length <= 0) {
            return size;
        }

        for (int i = 0; i < flist.length; i++) {
            if (null != flist[i] && flist[i].exists()) {
                if (flist[i].isDirectory()) {
                    // Subdirectories are summed recursively, so the total covers the whole tree;
                    // regular files go through getFileSize.
                    size = size + getDirectorySize(flist[i]);
                } else {
                    size = size + getFileSize(flist[i]);
                }
            }
        }

        return size;
    }

    public static String getFilesSubDirectory(@NonNull final String name) {
        // A blank name resolves to the app's files directory itself; other names may contain
        // separators and create nested folders.
        File directories = new File(ContextProvider.getInstance().getAppContext().getFilesDir(),
                TextUtils.isEmpty(name) ? "" : name);

        if (!directories.exists()) {
            // The mkdirs result is not checked, so the returned path can name a directory that
            // failed to be created.
            directories.mkdirs();
        }
        // A trailing separator is appended so callers can concatenate a file name directly, as
        // backupApkToCache does.
        return directories.getAbsolutePath() + File.separator;
    }

    public static String getUpgradeDirectory() {
        // Resolves the "upgrade" subdirectory under the app's files directory.
        return getFilesSubDirectory("" + File.separator + "upgrade");
    }

    //单位转换
    public static String formatFileSize(long fileS) {
        // The "#.00" pattern always prints two decimals and drops a leading zero, so 512 gives
        // "512.00" and 1536 gives 1536/1024 = "1.50".
        java.text.DecimalFormat df = new java.text.DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "";
        } else if (fileS < (1024 * 1024)) {
            fileSizeString = df.format((double) fileS / 1024) + "";
        } else if (fileS < (1024 * 1024 * 1024)) {
            fileSizeString = df.format((double) fileS / (1024 * 1024)) + "";
        } else {
            // 1024 * 1024 * 1024 is 1073741824, which still fits in an int, so these thresholds do
            // not overflow.
            fileSizeString = df.format((double) fileS / (1024 * 1024 * 1024)) + "";
        }
        return fileSizeString;
    }

    /**
     * Returns null only when the package lookup fails; copy errors are printed but the file name
     * is still returned.
     */
    public static String backupApkToCache(Context context) {
        String targetApkName = "";
        String source = "";
        //通过包管理器获得APK的路径
        try {
            // sourceDir points at the installed APK, and its last path segment becomes the backup
            // file name.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            source = appInfo.sourceDir;
            targetApkName = getFileName(source);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        //要保存的APK路径
        File upgradeTargeFile = new File(getUpgradeDirectory() + targetApkName);
        // Any earlier copy with the same name is removed first, so the new bytes replace it
        // instead of being appended.
        FileUtil.deleteFile(getUpgradeDirectory() + targetApkName);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            upgradeTargeFile.createNewFile();
            File sourceFile = new File(source);
            in = new FileInputStream(sourceFile);
            out = new FileOutputStream(upgradeTargeFile);
            // The copy moves 128 KB (131072 bytes) per read until read returns no more data.
            byte[] buffer = new byte[131072];
            int count = -1;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    // Flushing before close pushes any buffered bytes to the file even on the
                    // error path.
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return targetApkName;
    }

    public static String getFileName(String filePath) {
        // With no '/' present, lastIndexOf returns -1 and the whole string is returned;
        // "/data/app/x/base.apk" gives "base.apk".
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    /**
     * Time of the last accepted click, shared by all callers of isFastDoubleClick.
     */
    public static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long clickTime = System.currentTimeMillis();
        long timeD = clickTime - lastClickTime;
        long min = 0;
        long max = 1000L;
        // Only gaps strictly between 0 and 1000 ms count as fast, and a fast click does not update
        // lastClickTime. With a click accepted at t=0, a tap at 400 returns true, and a tap at
        // 1200 returns false and becomes the new reference.
        if (min < timeD && timeD < max) {
            return true;
        }
        lastClickTime = clickTime;
        return false;
    }

    /**
     * 获取SIM卡运营商代码
     */
    public static String getSimOperator3() {
        // Reads from the application-wide TelephonyManager, so no caller context is needed; a null
        // operator becomes the empty string.
        TelephonyManager tm = (TelephonyManager) HHDriverApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String simOperato = tm.getSimOperator();
        return simOperato == null ? "" : simOperato;
    }

    /**
     * 获取设备ID，没有读取手机状态权限时返回空串
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        try {
            // Without READ_PHONE_STATE granted, the method returns early without querying
            // telephony.
            if (PermissionChecker.checkSelfPermission(context, "android.permission.READ_PHONE_STATE")
                    != PermissionChecker.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.getDeviceId();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static void openLocationSettings(Activity activity, PermissionSwitchUtils.PermissionSwitchState permissionSwitchState) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // The first intent opens location settings with request code 100; only an
        // ActivityNotFoundException triggers the fallback to general settings.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            activity.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                activity.startActivityForResult(intent, 100);
            } catch (Exception e1) {
                // When even general settings cannot be opened, the user gets a dialog worded for
                // the current location switch state.
                showLocationError(permissionSwitchState);
            }
        }

    }

    public static String xorDecrypt(String encodedString, String key) {
        try {
            // Blank input or key skips decoding and returns null, as does any exception.
            if (!HtmlTextUtils.isBlank(encodedString) && !HtmlTextUtils.isBlank(key)) {
                char[] keys = key.toCharArray();
                char[] encodedStrings = encodedString.toCharArray();
                byte[] decodeds = new byte[encodedStrings.length];
                for (int i = 0; i < encodedStrings.length; i++) {
                    // Each character is XORed with the key character at the same index modulo the
                    // key length, so with a 3-character key, index 4 uses keys[1]; only the low 8
                    // bits are kept as the byte.
                    char temp = (char) (encodedStrings[i] ^ keys[i % keys.length]);
                    byte temp2 = (byte) (temp & 0xff);
                    decodeds[i] = temp2;
                }
                return BytesUtils.encodeToString(decodeds);
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static void showLocationError(PermissionSwitchUtils.PermissionSwitchState permissionSwitchState) {
        // A null state shows nothing; GPS-only and network-only states get their own messages, and
        // every other state gets the general GPS message.
        if (permissionSwitchState == null) {
            return;
        }
        String msg;
        if (PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_GPS_ONLY == permissionSwitchState) {
            msg = HtmlTextUtils.getString(HHDriverApplication.getInstance(), R.string.hh_main_txt_dialog_gps_only_error_msg);
        } else if (PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_NETWORK_ONLY == permissionSwitchState) {
            msg = HtmlTextUtils.getString(HHDriverApplication.getInstance(), R.string.hh_main_txt_dialog_power_save_mode_error_msg);
        } else {
            msg = HtmlTextUtils.getString(HHDriverApplication.getInstance(), R.string.hh_main_txt_dialog_gps_error_msg);
        }
        showDialogOnTopActivity(msg);
    }

    public static void showDialogOnTopActivity(String msg) {
        // The dialog is attached to whatever BaseRawActivity reports as topmost at call time.
        Context temp = BaseRawActivity.getTopActivity();
        showMessageDialog(temp, msg);
    }

    public static void showMessageDialog(Context contex, String msg) {
        // The message is passed as the dialog title and the description is left null.
        showDialog(contex, msg, null);
    }

    public static void showDialog(Context context, String title, String desc) {
        // The dialog has a single button with action 1 that dismisses on click, labelled from
        // R.string.hh_main_i_known.
        String okTitle = context.getString(R.string.hh_main_i_known);

        DialogServiceProvider.DialogInfo dialogInfo = new DialogServiceProvider.DialogInfo.Builder()
                .setTitle(title)
                .setDescription(desc)
                .setButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setAction(1)
                        .setDismissOnClick(true)
                        .setText(okTitle)
                        .build()
                )
                .build();
        DialogServiceHolder.getInstance().showDialog(context, dialogInfo);
    }

    public static void openWifiSettings(Activity mContext) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_WIFI_SETTINGS);
        try {
            // Any exception from the Wi-Fi settings screen falls back to general settings; if that
            // also fails, a toast is shown.
            mContext.startActivity(intent);
        } catch (Exception e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                mContext.startActivity(intent);
            } catch (Exception e1) {
                ToastUtils.showToast(R.string.hh_main_txt_dialog_wifi_error_msg);
            }
        }
    }

    /**
     * 判断两个Double数字是否相等
     */
    public static boolean isEqualDouble(double a, double b) {
        // 0.1 + 0.2 versus 0.3 differ by about 5.5e-17, well under EPSILON, so this returns true.
        return Math.abs(a - b) < EPSILON;
    }

    /**
     * 工具方法，打开开发者选项。
     */
    public static void openDevelopmentSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If the standard developer-options action has no handler, the explicit settings
            // component is tried, and a second failure is only printed.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Intent super_intent = new Intent();
            super_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings");
            super_intent.setComponent(componentName);
            try {
                context.startActivity(super_intent);
            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 监测网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conn.getActiveNetworkInfo();
        // A missing network or one that is not connected returns false; the roaming result is not
        // used in the decision.
        if (netInfo == null || !netInfo.isConnected()) {
            return false;
        }
        netInfo.isRoaming();
        return true;
    }

    public static void setMobileDataEnabled(@NonNull Context context, boolean b) {
        final ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            return;
        }
        try {
            // ConnectivityManager is probed by reflection for setMobileDataEnabled(boolean); a
            // missing method or a denied call is caught and printed, leaving the state unchanged.
            Method setMobileDataEnabledMethod = conn.getClass().getMethod(
                    "setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.invoke(conn, b);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isMobileDataEnabled(@NonNull Context context) {
        boolean isMobileDataEnabled = false;
        final ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            return isMobileDataEnabled;
        }
        try {
            Method setMobileDataEnabledMethod = conn.getClass().getMethod(
                    "getMobileDataEnabled");
            // Reads the state through a reflective getMobileDataEnabled call; any failure keeps
            // the default false.
            isMobileDataEnabled = (Boolean) setMobileDataEnabledMethod.invoke(conn);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return isMobileDataEnabled;
    }

    /**
     * WIFI未连接且移动数据状态与目标状态不一致时再切换
     */
    public static boolean toggleMobileData(@NonNull Context context, boolean isEnabled) {
        // isMobileConnected reports the Wi-Fi connection, so a connected Wi-Fi makes this return
        // false without touching mobile data.
        final boolean isMobileConnected = isMobileConnected();
        if (isMobileConnected) {
            return false;
        }
        boolean mobileDataEnabled = isMobileDataEnabled(context);
        // Switches only when the current state differs from the target and returns the state read
        // before any change: currently off with target on, it turns data on and returns false.
        if (mobileDataEnabled == !isEnabled) {
            setMobileDataEnabled(context, isEnabled);
        }
        return mobileDataEnabled;
    }

    public static void setAutoTimeEnabled() {
        Context ctx = HHDriverApplication.getInstance();
        try {
            // Each setting is written in its own try, so a refused AUTO_TIME write still lets
            // AUTO_TIME_ZONE be attempted.
            Settings.System.putInt(ctx.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Settings.System.putInt(ctx.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //当前网络ip地址
    public static String getActiveNetworkIp(@NonNull Context context) {
        // Stays null when there is no ConnectivityManager or no active network.
        String ip = null;
        final ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            final NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // 获取可用网络的ip
                ip = getNetworkIp(networkInfo);
            }
        }
        return ip;
    }

    public static String getNetworkIp(NetworkInfo mActiveNetInfo) {
        // Wi-Fi and mobile both resolve through getLocalIpAddress; any other network type returns
        // null.
        if (mActiveNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return getLocalIpAddress();
        } else if (mActiveNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getLocalIpAddress();
        }
        return null;
    }

    /**
     * @return WIFI是否已连接
     */
    public static boolean isMobileConnected() {
        Context context = ApplicationUtils.getApplication();
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan == null) {
            return false;
        }
        // Returns true only when the Wi-Fi network reports connected; a mobile-only connection
        // returns false.
        NetworkInfo netInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 是否允许向外界弹窗（针对安卓10及以上特殊处理，弹窗权限需额外判断，10以下版本默认为true）。
     *
     * @return true允许弹窗，false禁止弹窗
     */
    public static boolean canDrawOverlaysOrOldAndroid() {
        if (isAndroidQOrLater()) {
            // From Android 10 onward the overlay permission is actually checked; older releases
            // always report true.
            return canDrawOverlays();
        } else {
            return true;
        }
    }

    public static String getMaxCpuFreq() {
        InputStream in = null;
        try {
            // The command's standard output is read line by line into a list before any parsing.
            Process process = Runtime.getRuntime().exec("");
            in = process.getInputStream();
            List<String> cpuInfoOriginal = new ArrayList<String>();
            DataInputStream localDataInputStream = new DataInputStream(in);
            in.available();
            while (true) {
                String szLine = localDataInputStream.readLine();
                if (szLine == null) {
                    break;
                }
                cpuInfoOriginal.add(szLine);

            }
            String cpuInfoDeal = "";
            float maxFreq = 0;
            for (String strTemp : cpuInfoOriginal) {
                // Runs of spaces are collapsed to '#' before splitting, so each line becomes its
                // columns, and only lines with at least three columns are considered.
                String[] infoDetail = strTemp.replaceAll(" +", "#").split("#");
                if (infoDetail != null && infoDetail.length > 2 && !infoDetail[2].endsWith("")) {
                    if (infoDetail[2].endsWith("")) {
                        String freq = infoDetail[2];
                        // The last character of the third column is stripped and the rest parsed
                        // as a float; the other branch scales its value by 1000 before comparing.
                        // The largest value seen is returned as a string.
                        if (Float.valueOf(freq.substring(0, freq.length() - 1)) > maxFreq) {
                            maxFreq = Float.valueOf(freq.substring(0, freq.length() - 1));
                        }
                    } else if (infoDetail[2].endsWith("")) {
                        String freq = infoDetail[2];
                        if (Float.valueOf(freq.substring(0, freq.length() - 1)) * 1000 > maxFreq) {
                            maxFreq = Float.valueOf(freq.substring(0, freq.length() - 1)) * 1000;
                        }
                    }
                }
            }
            cpuInfoDeal = maxFreq + "";
            return cpuInfoDeal;
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                    in = null;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取本机第一个非回环、非链路本地的IP地址
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are scanned in enumeration order, and the first
            // non-loopback, non-link-local address, IPv4 or IPv6, is returned.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static final int KB = 1024;

    public static final int SIZE_128 = 128;


    public static void installApk(@NonNull final Context context, @NonNull final String apkPath) {
        // The whole install sequence is handed to Schedulers.execute instead of running inline in
        // the caller.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A chmod failure is only printed; the install intent is still built.
                    Runtime.getRuntime().exec("chmod 777 " + apkPath);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                File file;
                file = new File(apkPath);
                Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus ".fileprovider", which has to match a
                // FileProvider declared by the app or getUriForFile throws.
                Uri install_uri = FileProvider.getUriForFile(ApplicationUtils.getApplication(), ApplicationUtils.getApplication().getPackageName() + ".fileprovider", file);
                intent.setDataAndType(install_uri, "application/vnd.android.package-archive");
                // On Android 8.0 and later, the unknown-sources screen may be opened first, but
                // the install intent is started right after regardless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requestInstallPermission(context);
                }
                context.startActivity(intent);
            }
        });

    }

    public static void requestInstallPermission(final Context context) {
        openUnknownAppSourcesSettings(context);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openUnknownAppSourcesSettings(final Context context) {
        // Nothing happens when the app may already request package installs.
        if (context.getPackageManager().canRequestPackageInstalls()) {
            return;
        }
        // The "package:" URI opens the unknown-sources toggle for this app specifically; a launch
        // failure is ignored.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        final Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }

    }

    public static boolean canDrawOverlays() {
        Context ctxt = ApplicationUtils.getApplication();
        // Uses the application context; Settings.canDrawOverlays exists only from API 23.
        return Settings.canDrawOverlays(ctxt);
    }

    /**
     * 从raw资源中解码出ARGB_8888格式的Bitmap
     */
    public static Bitmap decodeRawBitmap(int rawId) {
        InputStream is = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at full ARGB_8888 quality; any exception or an undecodable resource yields
            // null, and the stream is closed either way.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;

            Resources resources = HHDriverApplication.getInstance().getResources();
            is = resources.openRawResource(rawId);
            return BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取assets中的自定义字体，加载后缓存
     */
    public static Typeface getCustomTypeface() {
        if (HtmlTextUtils.isBlank("")) {
            return null;
        }
        // The typeface is created once and cached; a failed load leaves the field null, so the
        // next call tries again.
        if (customTypeface == null) {
            try {
                customTypeface = Typeface.createFromAsset(HHDriverApplication.getInstance().getAssets(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customTypeface;
    }

    @NonNull
    public static String getNetworkType() {
        Context context = HHDriverApplication.getInstance();
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (mgr != null) {
            NetworkInfo wifiInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // A connected Wi-Fi takes priority over any cellular type.
            if (wifiInfo != null && wifiInfo.isConnected()) {
                return "wifi";
            }
        }

        TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephony != null) {
            // Cellular types are grouped into three families, each with its own return value; any
            // unlisted type, such as HSPA or 5G NR, and a missing TelephonyManager give "UNKNOWN".
            switch (mTelephony.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return "";

                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "";
                default:
                    return "UNKNOWN";
            }
        }

        return "UNKNOWN";
    }

    public static boolean areNotificationsEnabled2(Context activity) {
        // Reports the app-level notification switch through the compat library.
        NotificationManagerCompat manager = NotificationManagerCompat.from(activity);
        return manager.areNotificationsEnabled();
    }

    /**
     * 判断一个字符串是不是HTTP地址
     */
    public static final boolean isHttpUrl(String url) {
        return !HtmlTextUtils.isBlank(url) && (url.startsWith("http:") || url.startsWith("https:"));
    }

    /**
     * 按纬度把距离换算成经度方向的度数，结果保留4位小数
     *
     * @param coef     系数
     * @param meterToX 距离（米）
     * @param lat      纬度
     */
    public static double metersToLongitudeDegrees(float coef, double meterToX, double lat) {
        // c scales EARTH_CIRCUMFERENCE by the cosine of the latitude, and c / 180 serves as meters
        // per degree there. At latitude 0 with coef 1 and 1000 m this gives about 111319.49 m per
        // degree and 0.008983, which rounds to 0.009.
        double c = Math.cos(lat * Math.PI / 180.0) * EARTH_CIRCUMFERENCE;
        double res = (coef * meterToX) / (c / 180.0);

        try {
            // If the default locale formats with a comma decimal separator, Double.valueOf fails
            // and the unrounded value is returned instead.
            return Double.valueOf(new DecimalFormat("#.0000").format(res));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Base distance used by metersToLongitudeDegrees, in meters.
     */
    public static final double EARTH_CIRCUMFERENCE = 20037508.34;

    public static Drawable getDrawableById(int id) {
        // Resolves against the application context, so theme-dependent attributes follow the app
        // theme rather than an activity's.
        return ContextCompat.getDrawable(HHDriverApplication.getInstance(), id);
    }

    /**
     * 16进制字符串转字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Empty input returns null; null input throws.
        if (hexString.length() < 1)
            return null;
        byte[] hexStringLength = new byte[hexString.length() / 2];
        // Pairs of characters become one byte each, and an odd trailing character is ignored:
        // "1aF0" gives 1*16+10 = 26 and 15*16+0 = 240, stored as byte -16. A non-hex character
        // throws NumberFormatException.
        for (int i = 0; i < hexString.length() / 2; i++) {
            int highDight = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16);
            int lowDight = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16);
            hexStringLength[i] = (byte) (highDight * 16 + lowDight);
        }
        return hexStringLength;
    }

    /**
     * aes解密
     */
    public static String aesDecrypt(byte[] content, String aeskey) {
        try {
            // The IV comes from VIPARA and the key from aeskey, both in the platform default
            // charset. A wrong key or IV length, bad padding or a null content array is printed
            // and yields null.
            IvParameterSpec zeroIv = new IvParameterSpec(VIPARA.getBytes());
            SecretKeySpec key = new SecretKeySpec(aeskey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
            byte[] decryptedData = cipher.doFinal(content);
            if (decryptedData != null) {
                return new String(decryptedData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Supplies the IV bytes for aesDecrypt.
     */
    public static final String VIPARA = "";

    public static String decryptHexString(String content, String aseKey) {
        // Null or empty content or key returns null before any decoding.
        if (content == null || content.length() == 0 || aseKey == null || aseKey.length() == 0) {
            return null;
        }
        return aesDecrypt(hexStringToBytes(content), aseKey);
    }

    public static boolean isAppProcessRunning(String processName) {

        if (HtmlTextUtils.isBlank(processName)) {
            return false;
        }

        // The input is a comma-separated list of names that are not trimmed, so "a, b" looks for "
        // b" with a leading space.
        String[] progressArr = processName.split(",");

        ActivityManager am = (ActivityManager) HHDriverApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        try {
            for (int i = 0; i < progressArr.length; i++) {
                for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
                    // Matching ignores case and stops at the first running process that equals any
                    // listed name; a null process list throws inside the try and ends in false.
                    if (progressArr[i].equalsIgnoreCase(appProcess.processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static SpannableString highlightText(String text, int start, int end, int color) {
        // Passing size 0 and no bold applies only the color span.
        return buildStyledText(text, start, end, color, 0f, false);
    }

    public static SpannableString buildStyledText(String text, int start, int end, int color, float textSize, boolean isBold) {
        SpannableString result = new SpannableString(text);
        // start and end must lie within text with start <= end, otherwise setSpan throws
        // IndexOutOfBoundsException.
        result.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textSize > 0f) {
            // The true flag makes the size count as dp, and fractional sizes are truncated: 14.7
            // becomes 14 dp.
            result.setSpan(new AbsoluteSizeSpan((int) textSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isBold) {
            result.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static boolean isLocationModeOn() {
        // A missing setting defaults to off, and any mode other than LOCATION_MODE_OFF counts as
        // on.
        int locationMode = Settings.Secure.getInt(HHDriverApplication.getInstance().getContentResolver(),
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        boolean isNetworkAvailable = false;
        try {
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan != null) {
                NetworkInfo networkInfo = conMan.getActiveNetworkInfo();
                // Requires the active network to be both available and connected; a null context
                // or any exception gives false.
                if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                    isNetworkAvailable = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isNetworkAvailable;
    }

    public static String formatDouble(double value) {
        // Rounds half-up to 7 decimals, so 1.23456789 becomes "1.2345679"; values of 1e7 or more
        // print in exponent form, such as "1.23456789E7".
        return String.valueOf(roundDouble(value, 7));
    }

    public static String urlEncode(String str) {
        if (HtmlTextUtils.isBlank(str)) {
            return "";
        } else {
            // Form-style encoding: a space becomes '+' and '&' becomes "%26", so "a b&c" gives
            // "a+b%26c"; blank input returns the empty string.
            return URLEncoder.encode(str);
        }
    }
}
