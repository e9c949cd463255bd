/*
 * Static Android helpers, most of which reach the app context through
 * FoundationHelper.getAppContext2. They cover process detection, storage and file sizing, number
 * and unit formatting, AES-CBC decryption of hex strings, network and settings queries, styled
 * text spans, dialogs and APK installation. Several methods chain together: decryptHex feeds
 * hexToBytes into aesDecrypt, getDcimSize combines isSdCardMounted, getDirSize and formatFileSize,
 * and isMainProcess compares getCurrentProcessName with the main process name. The only shared
 * mutable state is the lazily cached sNumberTypeface, and no call order is required.
 */
package com.didi.sdk.foundation.tools;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.util.SystemApiHelper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import process.ProcessInfo;

/**
 * Final holder of static helpers; every member is static, so callers use the class name directly.
 */
public final class AppUtils {
    public static final String FONT_PATH = "fonts/BarlowSemiCondensed-Medium.ttf";
    public static final int DEF_SCALE = 2;
    public static Typeface sNumberTypeface;
    /**
     * getScaledDistance divides this by DEGREES_HALF_CIRCLE to get meters per degree, about
     * 111319.5 at the equator, scaled by the cosine of the latitude.
     */
    public static final double EARTH_CIRCUMFERENCE = 2.003750834E07;
    /**
     * Added before the int cast in contextDpToPx so that positive values round to the nearest
     * pixel instead of being truncated; for example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static final float DENSITY_OFFSET = 0.5f;
    public static final int DEGREES_HALF_CIRCLE = 180;
    /**
     * Absolute tolerance used by isDoubleEqual, so values differing by 1e-7 or more count as
     * unequal.
     */
    public static final double EPSILON = 0.0000001;
    public static final String TAG = "AppUtils";

    /**
     * hasEnoughStorage requires strictly more than this many free megabytes.
     */
    public static final int MIN_FREE_MB = 20;
    public static int sSpareCounter;
    public static int sSpareFlag;
    /**
     * getLargestDiskUsage uses this as the factor that turns a G size into M, so 1.5G counts as
     * 1500M.
     */
    public static final int SPARE_INT_1000 = 1000;
    public static final int SPARE_INT_16 = 16;
    public static final int SPARE_INT_21 = 21;
    public static final int SPARE_INT_128 = 128;
    public static final int BYTES_PER_KB = 1024;
    /**
     * Its getBytes result is the CBC initialization vector in aesDecrypt, so it must yield exactly
     * 16 bytes or cipher init fails.
     */
    public static final String VIPARA = "0102030405060708";

    /**
     * Returns false for null or empty input; a one-character string always returns true.
     */
    public static boolean isAllSameChar(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        // For length n the pattern needs one character followed by n-1 back-references to it, so
        // only a string made entirely of that character can match; "aaaa" matches, "aaab" does
        // not.
        String regex = "^.*(.)\\1{" + (s.length() - 1) + "}.*$";
        Pattern pattern = Pattern.compile(regex);
        Matcher isMatch = pattern.matcher(s);
        return isMatch.matches();
    }

    /**
     * Only delegates to openUnknownSourcesSettings.
     */
    public static void requestInstallPermission(Context context) {
        openUnknownSourcesSettings(context);
    }


    /**
     * 获取当前的进程名
     */
    public static String getCurrentProcessName(Context context) {
        String processName = null;

        // API 28 and later expose the name directly; older releases reach the static
        // ActivityThread.currentProcessName by reflection, which is why invoke gets a null
        // receiver.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            //1)通过反射ActivityThread获取当前进程名
            try {
                Class activityThread = Class.forName("android.app.ActivityThread");
                Method currentProcessName = activityThread.getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
                processName = (String) currentProcessName.invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Falls through to the pid lookup when both earlier routes left the name null or empty.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        //2)通过ActivityManager的API获取当前进程名
        try {
            // Matches this process's pid against the running-process list; returns null when there
            // is no match or when anything in the lookup throws.
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) SystemApiHelper.getSystemService(context, Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getSimOperator2() {
        Context context = FoundationHelper.getAppContext2();
        TelephonyManager telephonyManager = (TelephonyManager) SystemApiHelper.getSystemService(context, Context.TELEPHONY_SERVICE);
        String simOperator2 = telephonyManager.getSimOperator();
        // A null operator becomes an empty string, so callers never receive null.
        return simOperator2 == null ? "" : simOperator2;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openUnknownSourcesSettings(Context context) {
        // Returns at once when the app may already install packages; otherwise it opens this
        // package's unknown-sources settings page.
        boolean url = context.getPackageManager().canRequestPackageInstalls();
        if (url) {
            return;
        }

        Uri packageURI = Uri.parse("package:" + FoundationHelper.getPackageName2());
        Intent intents = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // NEW_TASK lets a non-Activity context start the settings screen; a failure to start it is
        // silently ignored.
        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intents);
        } catch (Exception e) {
        }
    }

    /**
     * 获取指定文件大小
     *
     * @param f 文件
     * @return 文件大小（字节）
     */
    public static long getFileSize(File f) {
        // Size comes from FileInputStream.available; a null or missing file, or any open failure,
        // yields 0, and the stream is always closed in finally.
        long size = 0;
        FileInputStream fis = null;
        if (f != null && f.exists()) {
            try {
                fis = new FileInputStream(f);
                size = fis.available();
            } catch (Exception e2) {
                e2.printStackTrace();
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
            FoundationHelper.logError(TAG + "获取文件大小 文件不存在!");
        }
        return size;
    }

    /**
     * dp to px
     *
     * @param dp dp value
     */
    public static int dpToPx(float dp) {
        // Converts against the application context's display metrics through contextDpToPx.
        return contextDpToPx(FoundationHelper.getAppContext2().getApplicationContext(), dp);
    }

    /**
     * 开启系统自动校正时间
     */
    public static void enableAutoTime() {
        Context context = FoundationHelper.getAppContext2();

        // Each setting is written in its own try, so a failure on the first does not prevent the
        // attempt on the second.
        try {
            Settings.System.putInt(context.getContentResolver(), "auto_time", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Settings.System.putInt(context.getContentResolver(), "auto_time_zone", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively sums getFileSize over every file below f. If listFiles returns null (f is not a
     * directory or cannot be read), the result is 0. A null f throws.
     */
    public static long getDirSize(File f) throws Exception {
        long size = 0;
        File[] flist = f.listFiles();
        if (flist != null && flist.length > 0) {
            for (File file : flist) {
                if (file != null && file.exists()) {
                    if (file.isDirectory()) {
                        size = size + getDirSize(file);
                    } else {
                        size = size + getFileSize(file);
                    }
                }
            }
        }
        return size;
    }

    /**
     * 获取数字用字体. <br>
     *
     * @return Typeface or null if not exist.
     */
    public static Typeface getNumberTypeface() {
        if (TextUtil.isEmpty(FONT_PATH)) {
            return null;
        }

        // Loaded once and cached in the static field; if loading fails the field stays null, so
        // the next call tries again.
        if (sNumberTypeface == null) {
            try {
                sNumberTypeface = Typeface.createFromAsset(FoundationHelper.getAppContext2().getAssets(), FONT_PATH);
            } catch (Exception e) {
                FoundationHelper.logThrowable("Failed to load number font. ", e);
            }
        }

        return sNumberTypeface;
    }

    /**
     * AES解密
     *
     * @param encryptedData 用来解密的字节
     * @param key           密钥
     * @return java.lang.String
     * @description AES解密操作
     */
    public static String aesDecrypt(byte[] encryptedData, String key) {
        // Decrypts with AES/CBC/PKCS5Padding using the raw key bytes and the fixed IV. A key whose
        // byte length is not a valid AES size, wrong padding, or any other failure returns null.
        // Plaintext bytes are decoded with the platform default charset.
        try {
            AlgorithmParameterSpec iv = new IvParameterSpec(VIPARA.getBytes());
            Key keySpec = new SecretKeySpec(key.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);

            byte[] result = cipher.doFinal(encryptedData);
            if (result != null) {
                return new String(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Negative scales are clamped to 0. new BigDecimal(double) keeps the exact binary value, so
     * 2.675 at scale 2 becomes 2.67 because the stored value is slightly below 2.675.
     */
    public static double roundDouble(double origin, int scale) {
        int realScale = scale;
        if (scale < 0) {
            realScale = 0;
        }
        BigDecimal bigDecimal = new BigDecimal(origin);
        bigDecimal = bigDecimal.setScale(realScale, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * 用AES解密
     *
     * @param hexKey         被加密的字符串
     * @param userInfoSecret 密钥
     * @return java.lang.String
     * @description hex解密
     */
    public static String decryptHex(String hexKey, String userInfoSecret) {
        // Returns null when either argument is null or empty; otherwise the hex text is turned
        // into bytes and passed to aesDecrypt with the secret as key.
        if (hexKey != null && hexKey.length() != 0) {
            if (userInfoSecret != null && userInfoSecret.length() != 0) {
                byte[] encryptedData = hexToBytes(hexKey);
                return aesDecrypt(encryptedData, userInfoSecret);
            }
        }
        return null;
    }

    /**
     * Decodes a raw resource as ARGB_8888. Any decoding failure returns null, and the stream is
     * closed in finally.
     */
    public static Bitmap loadRawBitmap(int resId) {
        Bitmap bm = null;
        InputStream is = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            is = FoundationHelper.getAppContext2().getResources().openRawResource(resId);
            bm = BitmapFactory.decodeStream(is, null, options);

        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bm;
    }

    /**
     * Below Android Q this is always true; on Q and later it needs the overlay permission.
     */
    public static boolean canDrawOverlayOrLegacy() {
        if (AppUtils.isAndroidQOrLater() && !AppUtils.canDrawOverlays()) {
            return false;
        }
        return true;
    }

    //显示提示对话框
    public static void showMessage(Context context, String message) {
        // The message becomes the dialog title, and the body is left null.
        showDialog(context, message, null);
    }

    /**
     * 是否为 Android Q 或者更高版本。
     */
    public static boolean isAndroidQOrLater() {
        int apiLevel = Build.VERSION.SDK_INT;
        return apiLevel >= Build.VERSION_CODES.Q;
    }

    /**
     * Each pair of hex digits becomes one byte computed as high*16+low, so "ff" gives 255, which
     * is stored as -1. Empty input returns null, and a non-hex character throws
     * NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString.length() < 1) {
            return null;
        } else {
            byte[] result = new byte[hexString.length() / 2];
            for (int j = 0; j < hexString.length() / 2; ++j) {
                int hight = Integer.parseInt(hexString.substring(j * 2, j * 2 + 1), 16);
                int low = Integer.parseInt(hexString.substring(j * 2 + 1, j * 2 + 2), 16);
                result[j] = (byte) (hight * 16 + low);
            }
            return result;
        }
    }


    /**
     * Null or empty input gives an empty string. The one-argument encode uses the platform default
     * charset and turns spaces into '+'.
     */
    public static String urlEncode(String url) {
        if (TextUtil.isEmpty(url)) {
            return "";
        }

        return URLEncoder.encode(url);
    }

    public static final Drawable getDrawableById(int id)  {
        return ContextCompat.getDrawable(FoundationHelper.getAppContext2(), id);
    }

    public static String
    formatFileSize(long fileS) {//转换文件大小
        // Uses binary units. The "#.00" pattern always shows two decimals, so 1536 gives "1.50KB"
        // and 500 gives "500.00B". Zero is special-cased to "0B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / (1024 * 1024)) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / (1024 * 1024 * 1024)) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 是否有浮窗权限
     */
    public static boolean canDrawOverlays() {
        // Reads the overlay permission for the app context; Settings.canDrawOverlays exists from
        // API 23.
        return Settings.canDrawOverlays(FoundationHelper.getAppContext2());
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtil.isEmpty(url)) {
            return false;
        }

        return url.startsWith("http:") || url.startsWith("https:");
    }

    /**
     * The pID argument is not used; every call returns the same app-name string resource.
     */
    public static String
    getAppName(int pID) {
        Context context = FoundationHelper.getAppContext2();
        return context.getResources().getString(R.string.app_name);
    }


    /**
     * Shows a one-button dialog titled msg in the current context through showMessage, not a
     * toast.
     */
    public static void showToast(String msg) {
        showMessage(FoundationHelper.getCurrentContext(), msg);
    }

    /**
     * Returns the path of an "upgrade" folder under the app cache directory, creating it if
     * needed, with a trailing separator.
     */
    public static String getUpgradeDir() {

        return ensureDirExists(FoundationHelper.getAppContext2().getCacheDir().getAbsolutePath() + File.separator + "upgrade");
    }

    /**
     * The mkdirs result is ignored. The returned path always ends with a separator so callers can
     * append a file name directly.
     */
    public static String
    ensureDirExists(@NonNull String path) {
        File binDir = new File(path);
        new StringBuilder().append("upgrade dir ").append(path);
        if (!binDir.exists()) {
            binDir.mkdirs();
        }
        return binDir.getAbsolutePath() + File.separator;
    }

    /**
     * Rejects only the two exact strings below; null and every other value count as valid.
     */
    public static boolean
    isValidPassword(String password) {
        if ("123456".equals(password) || "654321".equals(password)) {
            return false;
        }
        return true;
    }

    /**
     * All work runs on a background thread from Schedulers.runInBackground. The content URI uses
     * the authority packageName + ".fileprovider", which must match a declared FileProvider, or
     * getUriForFile throws. On API 26 and later, the install permission is requested before the
     * installer activity starts.
     */
    public static void installApk(@NonNull final Context context, @NonNull final String apkPath) {
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    Runtime.getRuntime().exec("chmod 777 " + apkPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File apkfile = new File(apkPath);
                Uri data = Uri.fromFile(apkfile);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(FoundationHelper.getAppContext2(), FoundationHelper.getPackageName2() + ".fileprovider", apkfile);
                i.setDataAndType(uri, "application/vnd.android.package-archive");
                if (currentapiVersion >= 26) {
                    requestInstallPermission(context);
                }
                context.startActivity(i);
            }
        });
    }

    /**
     * Builds a dialog with the given title and message and one auto-dismissing button with style
     * 2, then hands it to FoundationHelper.showDialog.
     */
    public static void
    showDialog(Context context, String title, String message) {
        FoundationHelper.showDialog(context,
                                    new DialogServiceProvider.DialogInfo.Builder().setTitle(title)
                                                     .setMessage(message)
                                                     .addButton(
                                                             new DialogServiceProvider
                                                                     .DialogInfo.DialogButtonInfo.Builder()
                                                                     .setText("我知道了")
                                                                     .setAutoDismiss(true)
                                                                     .setStyle(2)
                                                                     .build())
                                                     .build());
    }

    /**
     * 把距离投射到经纬度上
     *
     * @param metersSize   米
     * @param measures     指纬度还是经度
     * @param siteLatitude 站点的纬度
     */
    public static double getScaledDistance(float metersSize, double measures, double siteLatitude) {
        // Degrees = meters × measures / (EARTH_CIRCUMFERENCE × cos(latitude) / 180). For 1000 m,
        // measures 1 and latitude 0, that is 1000 / 111319.5 ≈ 0.00898, which is formatted to four
        // decimals as 0.009.
        double scaledDistance = (metersSize * measures) /
                (EARTH_CIRCUMFERENCE * Math.cos(siteLatitude * Math.PI / DEGREES_HALF_CIRCLE) / DEGREES_HALF_CIRCLE);
        try {
            // If the locale's decimal separator makes the formatted text unparseable by
            // Double.valueOf, the catch returns the unrounded value instead.
            DecimalFormat df = new DecimalFormat("#.0000");
            String temp = df.format(scaledDistance);
            return Double.valueOf(temp);
        } catch (Exception e) {
            e.printStackTrace();
            return scaledDistance;
        }
    }

    public static boolean
    isDoubleEqual(double d1, double d2) {
        // Strict comparison: a difference exactly equal to EPSILON counts as unequal.
        return Math.abs(d1 - d2) < EPSILON;
    }

    public static String
    getIpAddressForNetwork(NetworkInfo networkInfo) {
        // Wi-Fi and mobile both use getLocalIpAddress, so they give the same result. Any other
        // network type returns null, and a null networkInfo throws.
        if (networkInfo.getType() == (ConnectivityManager.TYPE_WIFI)) {
            return getLocalIpAddress();
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getLocalIpAddress();
        }
        return null;
    }

    public static String
    getLocalIpAddress() {
        // Returns the first address that is neither loopback nor link-local, in enumeration order;
        // it may be IPv4 or IPv6. Returns null when none is found or anything throws.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface interfaces = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = interfaces.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return SystemApiHelper.getHostAddress(inetAddress);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean
    isLocationEnabled() {
        // A missing setting defaults to LOCATION_MODE_OFF, which reads as disabled.
        return Settings.Secure.getInt(FoundationHelper.getAppContext2().getContentResolver(),
                                                           Settings.Secure.LOCATION_MODE,
                                                           Settings.Secure.LOCATION_MODE_OFF
        ) != Settings.Secure.LOCATION_MODE_OFF;
    }

    public static boolean
    isMainProcess(Context context) {
        // An unknown current process name is treated as the main process, so the result is true
        // when the name is empty or null.
        String mainProcessName = ProcessInfo.getMainProcessName(context);
        String processName = getCurrentProcessName(context);
        AppLog.getLogger().info("AppUtils" + "processName " + processName);
        return TextUtils.equals(mainProcessName,processName) || TextUtils.isEmpty(processName);
    }

    /**
     * 获得最大的磁盘使用空间 M
     */
    public static
    String getLargestDiskUsage() {
        // Runs df and splits each output line on runs of spaces. The third field is read as a
        // size: K values are skipped, M values are taken as they are, and G values are multiplied
        // by 1000. The largest is returned with an "M" suffix, so "512M" and "1.5G" give
        // "1500.0M". Only IOException is caught, and it returns null.
        InputStream stream = null;
        try {
            List<String> results = new ArrayList<>();
            Process process = Runtime.getRuntime().exec("df");
            stream = process.getInputStream();
            DataInputStream reader = new DataInputStream(stream);
            stream.available();
            String line;
            while ((line = reader.readLine()) != null) {
                results.add(line);
            }
            float max = 0;
            for (String result : results) {
                String[] messages = result.replaceAll(" +", "#").split("#");
                if (messages == null || messages.length < 2) {
                    continue;
                }
                if (messages[2].endsWith("K")) {
                    continue;
                } else if (messages[2].endsWith("M")) {
                    float temp = Float.valueOf(messages[2].substring(0, messages[2].length() - 1));
                    if (temp > max) {
                        max = Float.valueOf(messages[2].substring(0, messages[2].length() - 1));
                    }
                } else if (messages[2].endsWith("G")) {
                    float temp = Float.valueOf(messages[2].substring(0, messages[2].length() - 1)) * SPARE_INT_1000;
                    if (temp > max) {
                        max = Float.valueOf(messages[2].substring(0, messages[2].length() - 1)) * SPARE_INT_1000;
                    }
                }
            }
            return max + "M";
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean
    isSdCardMounted() {
        boolean result = false;
        try {
            String state = Environment.getExternalStorageState();
            // Mounted, checking and read-only mounted all count as available; any throwable is
            // logged and returns false.
            result = (Environment.MEDIA_MOUNTED.equalsIgnoreCase(state) ||
                              Environment.MEDIA_CHECKING.equalsIgnoreCase(state) ||
                              Environment.MEDIA_MOUNTED_READ_ONLY.equalsIgnoreCase(state));
        } catch (Throwable e) {
            FoundationHelper.logError(Log.getStackTraceString(e));
        }
        return result;
    }

    public static boolean hasEnoughStorage()  {
        if (!isSdCardMounted()) {
            return false;
        }

        File file = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(file.getPath());
        // The block size and count are longs, so the multiplication cannot overflow int. For
        // example, 4096 × 5,000 bytes is 19 MB after integer division, which is not above 20, so
        // the result is false.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        long freeMB = blockSize * availableBlocks / 1024 / 1024;

        if (freeMB > MIN_FREE_MB) {
            return true;
        }

        return false;
    }

    public static int
    contextDpToPx(@NonNull Context context, float dp) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            dp = dp * displayMetrics.density + DENSITY_OFFSET;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) dp;
    }

    /**
     * 按给定颜色，为指定区间的文字创建一个变色的Span
     *
     * @param input   字符串
     * @param colorId 颜色
     * @return 设置了一个colorId颜色的文字
     */
    public static SpannableString createColoredSpan(String input, int spanStart, int spanEnd, int colorId) {
        // Size 0 and not bold, so only the color span is applied.
        return createStyledSpan(input, spanStart, spanEnd, colorId, 0, false);
    }

    /**
     * colorId is used directly as a color int, not as a resource id. A positive size becomes an
     * AbsoluteSizeSpan in dp, truncated to int. spanStart and spanEnd must lie within input, or
     * setSpan throws. The exclusive flags leave text inserted at either edge unstyled.
     */
    public static SpannableString createStyledSpan(String input, int spanStart, int spanEnd,
                                                   int colorId, float size, boolean isBold) {
        SpannableString spannableString = new SpannableString(input);
        spannableString.setSpan(new ForegroundColorSpan(colorId), spanStart, spanEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (size > 0) {
            spannableString.setSpan(new AbsoluteSizeSpan((int) size, true), spanStart, spanEnd,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (isBold) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Returns the formatted total size of the DCIM folder on external storage. Returns null when
     * storage is not mounted or sizing throws.
     */
    public static String getDcimSize() {
        String dcimSize = null;
        if (isSdCardMounted()) {

            try {
                String dcimPath = Environment.getExternalStorageDirectory() + "/DCIM";
                File dcimDir = new File(dcimPath);
                long dcimSize2 = getDirSize(dcimDir);
                dcimSize = formatFileSize(dcimSize2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dcimSize;
    }


    public static String
    getFileName(String url) {
        // Text after the last '/'. With no slash, lastIndexOf gives -1, so the whole string is
        // returned; "a/b/" gives "". A null url throws.
        return url.substring(url.lastIndexOf("/")+1);
    }

    /**
     * 用于判断当前进程
     *
     * @param processName 进程名
     * @return 状态
     */
    public static boolean isProcessRunning(String processName) {

        // processName may list several names separated by commas; they are not trimmed and are
        // compared case-insensitively. The first match returns true. A null process list throws
        // inside the try and ends with false.
        if (TextUtil.isEmpty(processName)) {
            return false;
        }

        String[] names = processName.split(",");

        Context context = FoundationHelper.getAppContext2();
        ActivityManager activityManager = (ActivityManager) SystemApiHelper.getSystemService(
                context, Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        try {
            for (int i = 0; i < names.length; i++) {
                for (ActivityManager.RunningAppProcessInfo process : procList) {
                    String name = names[i];
                    if (name.equalsIgnoreCase(process.processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /** The app's version code. */
    public static int getVersionCode() {
        // Delegates entirely to AppService.getVersionCode.
        return AppService.getVersionCode();
    }
}
