/*
 * Static helpers for the download cache: closing streams quietly, hex MD5 of a string, readable
 * file sizes and a check for an available active network.
 */
package net.zendezo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peltelin.driver.util.SystemUtils;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 工具类
 */
public class CacheUtils {

    /**
     * A close failure is only printed, and a null argument is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (null != closeable) closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when hashing fails, including for a null origin, which throws inside the try.
     */
    public static String md5(String origin) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(origin.getBytes("UTF-8"));
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String md5Str = bigInt.toString(16);
            // BigInteger drops leading zero digits, so the hex text is left-padded back to 32
            // characters.
            while (md5Str.length() < 32)
                md5Str = "0" + md5Str;
            return md5Str;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each step to a larger unit truncates rather than rounds, e.g. 2047 bytes shows as "1KB".
     */
    public static String formatFileSize(long length) {
        if (length < 1024) {
            return String.valueOf(length) + "B";
        }
        long kb = length / 1024;
        if (kb < 1024) {
            return String.valueOf(kb) + "KB";
        }
        long mb = kb / 1024;
        if (mb < 1024) {
            // Because mb is a whole number the remainder is always 0, so 5 MB prints as "5.0MB".
            long scaled = mb * 100;
            return String.valueOf(scaled / 100) + "." + String.valueOf(scaled % 100) + "MB";
        }
        // Keeps two decimals of GB as an integer, e.g. 1536 MB gives 150, shown as "1.50GB"; a
        // remainder under 10 is padded with a leading zero, so 1.05 shows as "1.05".
        long scaled = mb * 100 / 1024;
        return String.valueOf(scaled / 100) + "." + (scaled % 100 < 10 ? "0" : "") + String.valueOf(scaled % 100) + "GB";
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context or a missing service reports no network instead of throwing.
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) SystemUtils.getSystemService(context.getApplicationContext(), Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

}
