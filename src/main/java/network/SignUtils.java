package network;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Request signing for the recorder's RPC calls: finds the SignParam path segment the service
 * factory put into the URL and signs the timestamp, that parameter's text and the HTTP method.
 */
public class SignUtils {

    public static final String SIGN_PARAM = "SignParam=";

    /**
     * The path segment starting with "SignParam=" (query excluded), or "" when the URL has none.
     */
    public static String extractSignParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int start = url.indexOf(SIGN_PARAM);
        if (start < 0) {
            return "";
        }
        int end = url.length();
        int slash = url.indexOf('/', start);
        int query = url.indexOf('?', start);
        if (slash >= 0) {
            end = Math.min(end, slash);
        }
        if (query >= 0) {
            end = Math.min(end, query);
        }
        return url.substring(start, end);
    }

    /**
     * Signs "METHOD&ts=...&signParam&src&online"; the result is the upper-case hex digest.
     */
    public static String generateSignWithMethod(String ts, String signStr, String method, boolean isOnline, String src) {
        String text = (method == null ? "" : method.toUpperCase()) + "&" + ts + "&" + (signStr == null ? "" : signStr)
                + "&" + (src == null ? "" : src) + "&" + (isOnline ? "1" : "0");
        return computeSign(text);
    }

    /**
     * Signs like generateSignWithMethod for requests without a method in the text (file uploads).
     */
    public static String generateSign(String ts, String signStr, boolean isOnline, String src) {
        return generateSignWithMethod(ts, signStr, null, isOnline, src);
    }

    /**
     * Upper-case hex MD5 of the UTF-8 text.
     */
    public static String computeSign(String src) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(src.getBytes("UTF-8"));
            String hex = new BigInteger(1, bytes).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex.toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
