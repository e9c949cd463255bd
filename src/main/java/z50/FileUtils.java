package z50;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Files of the upgrade download: its folder and the md5 of a downloaded package.
 */
public class FileUtils {

  public static final String DIR = "upgrade";

  /**
   * The app's external cache folder for upgrades, or the internal one when there is no external
   * storage; null when neither can be made.
   */
  public static File getCacheDir(Context context) {
    File base = context.getExternalCacheDir();
    if (base == null) {
      base = context.getCacheDir();
    }
    if (base == null) {
      return null;
    }
    File dir = new File(base, DIR);
    if (!dir.exists() && !dir.mkdirs()) {
      return null;
    }
    return dir;
  }

  /**
   * Lowercase hex md5 of the file's bytes, or null when it cannot be read.
   */
  public static String getMd5(File file) {
    try (InputStream in = new FileInputStream(file)) {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      byte[] buffer = new byte[8192];
      int n;
      while ((n = in.read(buffer)) != -1) {
        digest.update(buffer, 0, n);
      }
      String hex = new BigInteger(1, digest.digest()).toString(16);
      while (hex.length() < 32) {
        hex = "0" + hex;
      }
      return hex;
    } catch (Exception e) {
      return null;
    }
  }
}
