/*
 * Groups static helpers for an Android app: URL decoding, query parsing and URL checks, hex, SHA-1
 * and random strings, size and unit conversion, permission and memory checks, and cache directory
 * paths. The one piece of shared state is webViewState, which caches whether the system WebView
 * could be loaded. checkWebViewAvailable fills it from a background thread and reports back on the
 * UI thread; later calls answer straight from the cache. The URL helpers build on decodeUrlSafe
 * and decodeUrlOrNull, which differ in how they handle a failed decode. Many helpers catch
 * exceptions and return a default value instead of throwing.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import fusion.log.FusionLog;
import info.AppInfo;
import webview.WebView2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CommonUtils {
    /**
     * Digits then uppercase letters, 36 symbols in all; randomString picks from these.
     */
    public static final String alphabet36 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Lowercase hex symbols, indexed by a 4-bit value in bytesToHex.
     */
    public final static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7','8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Units in steps of 1024, indexed by how many times formatFileSize divided.
     */
    public final static String[] sizeUnits = {"Byte", "KB", "MB", "GB", "TB"};

    /**
     * Reads FLAG_DEBUGGABLE from the app's own ApplicationInfo and returns false if that lookup
     * throws.
     */
    public static boolean isDebuggable(Context context) {
        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            return (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Falls back to 1 when AppInfo.getVersion throws.
     */
    public static int getStoredVersion(Context context) {
        int v = 1;
        try {
            v = AppInfo.getVersion(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * -1 means not yet checked, 0 means loading the WebView failed, and 1 means it succeeded;
     * volatile so the worker thread's write is seen by the UI thread that reads it.
     */
    public static volatile int webViewState = -1;

    /**
     * Returns the value it stored, so a caller can set and use it in one expression.
     */
    public static int setWebViewState(int st) {
        webViewState = st;
        return st;
    }

    public static int getWebViewState() {
        return webViewState;
    }

    @MainThread
    public static void checkWebViewAvailable(@NonNull final Activity hostActivity, @NonNull final BooleanCallback callback) {
        // Once any check has finished, the answer comes synchronously on the calling thread with
        // no new thread.
        if (webViewState != -1) { // state has been cached
            callback.onResult(webViewState == 1);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Calling WebView.getFactory by reflection loads the WebView provider; any
                        // exception on that path records 0.
                        Class<?> webviewClass = Class.forName("android.webkit.WebView");
                        Method factoryMethod = webviewClass.getDeclaredMethod("getFactory");
                        factoryMethod.setAccessible(true);
                        factoryMethod.invoke(webviewClass);
                        setWebViewState(1);
                    } catch (Exception e) {
                        setWebViewState(0);
                    }
                    // If the activity is finishing, the result is still cached but the callback is
                    // never called.
                    if (hostActivity != null && !hostActivity.isFinishing()) {
                        hostActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(getWebViewState() == 1);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    public static boolean isSafeUrl(String encodedUrl) {
        String url;
        try {
            // decodeUrlSafe throws IllegalArgumentException on a malformed escape such as "%zz";
            // that case returns false here.
            url = decodeUrlSafe(encodedUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            if (url.contains("fusion://")) {
                return false;
            }
            // Text that is not valid Base64 throws and is caught below, so the result stays true.
            byte[] decode = Base64.decode(url, Base64.DEFAULT);
            String decodeString = new String(decode);
            if (decodeString.contains("fusion://")) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Only an exact lowercase "http" or "https" scheme matches; an empty or null string returns
     * false.
     */
    public static boolean isHttpUrl(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return false;
        }
        try {
            String scheme = Uri.parse(urlString).getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return false;
    }



    /**
     * Posting to the view's message queue makes the script run on the UI thread whatever thread
     * calls this; the caller's thread name is logged first.
     */
    public static void evaluateJs(final WebView2 webView, final String js) {
        FusionLog.logWithTag("webViewLoadJs",Thread.currentThread().getName());
        if (webView != null && js != null) {
            try {
                webView.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        // must run on the UI thread.
                        webView.evaluateJavascript(js, null);
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits on '&' and keeps only pairs whose '=' is after index 0; a key that fails to decode
     * drops the pair, and a missing value becomes "". A repeated key keeps its last value.
     * Example: "a=1&b=&=x&c" gives {a=1, b=""}.
     */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> parameters = new HashMap<>();
        if (TextUtils.isEmpty(query)) {
            return parameters;
        }
        final String[] pairs = query.split("[&]");
        for (String param : pairs) {
            int index = param.indexOf("=");
            if(index > 0) {
                String key = null;
                try {
                    key = decodeUrlOrNull(param.substring(0, index));
                } catch (Exception e) {}
                String value = null;
                try {
                    value = decodeUrlOrNull(param.substring(index + 1));
                } catch (Exception e) {}
                if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    parameters.put(key, value);
                } else if(!TextUtils.isEmpty(key)){
                    parameters.put(key, "");
                }
            }
        }

        return parameters;
    }


    /**
     * Returns null instead of throwing when the input cannot be decoded as UTF-8 percent-encoding.
     */
    public static String decodeUrlOrNull(String url){
        String decoded = null;
        try {
            decoded = java.net.URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
        }
        return decoded;
    }

    /**
     * Returns null or "" unchanged; a malformed escape throws IllegalArgumentException to the
     * caller.
     */
    public static String decodeUrlSafe(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            return java.net.URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Builds <cacheDir>/<uniqueName> and logs it; the directory is not created here.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        final String cachePath;

        String path = null;
        try {
            path = context.getCacheDir().getPath();
        } catch (Exception e) {
            path = context.getCacheDir().getPath();
        }
        cachePath = path;

        FusionLog.logWithTag("getDiskCacheDir", "cache dir is " + cachePath);

        return new File(cachePath + File.separator + uniqueName);
    }

        /**
         * Same path shape as getDiskCacheDir, built in one step.
         */
        public static File getDiskResourceCacheDir(Context context, String uniqueName) {
        final String cachePath = context.getCacheDir().getPath() + File.separator + uniqueName;
        FusionLog.logWithTag("getDiskResourceCacheDir", "cache dir is " + cachePath);

        return new File(cachePath);
    }


    /**
     * Writes two hex digits per byte, high nibble first; masking before the shift avoids sign
     * extension, so byte -1 gives "ff" and 0x3F gives "3f".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            ret.append(hexDigits[(b & 0xf0) >>> 4]);
            ret.append(hexDigits[b & 0x0f]);
        }
        return ret.toString();
    }

    /*
       Joins the items with the delimiter;
       returns "" if the list or the delimiter is empty.
    */
    public static String joinStrings(String delimiter, List<String> items) {
        // No delimiter follows the last item, so "," with [a, b, c] gives "a,b,c".
        if (items == null || items.size() <= 0 || TextUtils.isEmpty(delimiter)) {
            return "";
        }
        int size = items.size();
        final StringBuilder sb = new StringBuilder();
        for(int i = 0; i < size; i++) {
            if (i < size - 1) {
                sb.append(items.get(i));
                sb.append(delimiter);
            } else {
                sb.append(items.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Decodes first, so an encoded "%3F" also starts the query, and the part it returns is the
     * decoded text: "a%20b?x=1" gives "a b". If decoding throws, the original string comes back.
     */
    public static String stripQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            url = URLDecoder.decode(url, "UTF-8");
            final int queryIndex = url.indexOf("?");
            if (queryIndex != -1) {
                return url.substring(0, queryIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Trims and decodes, then returns the text before the first '?' and the text between the first
     * and a second '?': "a?b=1?c" gives ("a", "b=1"). With no '?', the untrimmed, undecoded input
     * comes back with "".
     */
    public static Pair<String, String> splitUrlQuery(String url) {
        String splitUrl = url.trim();
        splitUrl = decodeUrlSafe(splitUrl);
        String[] urls = splitUrl.split("[?]");
        String query = "";
        if (splitUrl.length() > 1 && urls.length > 1) {
            url = urls[0];
            query = urls[1];
        }
        return Pair.create(url, query);
    }

    /**
     * Builds "<versionName>_<version>", or "" if either lookup throws.
     */
    public static String getDeviceKey(Context context) {
        String key = "";
        try {
            key = AppInfo.getVersionName(context) + "_" + AppInfo.getVersion(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values: 3 dp at
     * density 1.5 gives 4.5 + 0.5, so 5.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static boolean hasPermission(Context context, String permission) {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * The leading dot stops "notexample.com" from matching "example.com", while "a.example.com"
     * matches; the comparison is case-sensitive.
     */
    public static boolean isSameOrSubdomain(String host, String domain) {
        return host != null && domain != null && (domain.equals(host) || host.endsWith("." + domain));
    }

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    public static boolean hasAllPermissions(@NonNull Context context, @NonNull String[] permissions) {
        boolean ok = false;
        for (int i = 0; i < permissions.length; i++) {
            ok = hasPermission(context, permissions[i]);
            if (!ok) {
                return ok;
            }
        }
        return true;
    }

    /**
     * Integer division truncates at each step, so 1536 gives "1KB" and 1023 gives "1023Byte". A
     * size of 1024^5 or more divides five times, leaves the loop and returns "".
     */
    public static String formatFileSize(long size) {
        int i = 0;
        while (i < sizeUnits.length) {
            if (size >= 1024) {
                size /= 1024;
                i++;
            } else {
                return Long.toString(size) + sizeUnits[i];
            }
        }
        return ""; // PB and above, return ""
    }

    /**
     * Each character is drawn separately from the 36-symbol alphabet with SecureRandom; a length
     * of 0 gives "".
     */
    public static String randomString(final int length) {
        Random random = new SecureRandom();
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int idx = random.nextInt(alphabet36.length());
            char c = alphabet36.charAt(idx);
            chars[i] = c;
        }
        return new String(chars);
    }

    /**
     * Hashes the platform-default encoding of the text into 40 lowercase hex characters; returns
     * "" for empty input or if the digest is unavailable.
     */
    public static String sha1Hex(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String sha1 = "";
        try {
            MessageDigest crypt = MessageDigest.getInstance("SHA1");
            byte[] input = text.getBytes();
            crypt.update(input, 0, input.length);
            byte[] digest = crypt.digest();
            sha1 = bytesToHex(digest);
        } catch (Exception e) {
        }
        return sha1;
    }

    public static boolean isFeatureDisabled(@NonNull Context ctx) {
        // Always returns false.
        return false;
    }

    /**
     * Used memory is total minus free heap. It counts as high above three quarters of the maximum
     * heap: with a 256 MB maximum, above 192 MB.
     */
    public static boolean isMemoryHigh() {
        final Runtime rt = Runtime.getRuntime();
        final long max = rt.
                maxMemory(), jmu = rt.totalMemory() - rt.freeMemory();
        return jmu > max * 3 / 4;
    }

    /**
     * checkWebViewAvailable invokes this on the UI thread, or directly on the calling thread when
     * the state is already cached.
     */
    public interface BooleanCallback {
        void onResult(boolean result);
    }
}
