/*
 * Stores temp and APK files in a cache directory chosen by init, reached through a lazily created
 * singleton. Until init runs, directory is null, isAvailable returns false, and new File resolves
 * names without a parent directory. getVerifiedApkFile reuses a cached APK only when its computed
 * MD5 matches its name.
 */
package app.upgrade2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import z50.FileUtils;
import util.Logger;
import util.SpaceUtils;

public class LocalFileProvider implements FileProvider {

  public static final String TAG = "UpgradeSDK_FileProvider";

  public static LocalFileProvider instance;

  public File directory;

  public static LocalFileProvider getInstance() {
    if (instance == null) {
      instance = new LocalFileProvider();
    }
    return instance;
  }

  @Override public File getApkFile(String fileName) {
    File file = new File(directory, fileName + APK);
    if (!file.exists()) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return file;
  }

  @Override public File getVerifiedApkFile(String fileMd5) {
    if (TextUtils.isEmpty(fileMd5)) {
      return null;
    }

    if (directory == null) {
      return null;
    }

    File file = new File(directory, fileMd5 + APK);
    if (!file.exists()) {
      return null;
    }

    String md5 = FileUtils.getMd5(file);

    // The file is named by the expected MD5, so a mismatch means the cached copy differs, and it
    // is then deleted.
    if (fileMd5.equals(md5)) {
      Logger.d(TAG, "provided md5 = " + fileMd5 + "  old apk md5 = " + md5);
      return file;
    } else {
      //md5不一致时删除旧的apk
      file.delete();
    }

    return null;
  }

  public void init(Context context) {
    directory = FileUtils.getCacheDir(context);
  }

  @Override public File getTempFile(String fileName) throws IOException {
    // Locked so that concurrent callers asking for the same temp file don't both create it.
    // createNewFile returns false rather than failing if the file already exists.
    synchronized (this) {
      File file = new File(directory, fileName + SUFFIX);
      if (!file.exists()) {
        file.createNewFile();
      }
      return file;
    }
  }

  @Override public File findApkFile(String fileName) {
    if (TextUtils.isEmpty(fileName)) {
      return null;
    }
    File file = new File(directory, fileName + APK);
    if (!file.exists()) {
      return null;
    }
    return file;
  }

  @Override public boolean isAvailable() {
    return directory != null;
  }

  @Override public boolean hasSpaceFor(long size) {
    try {
      return SpaceUtils.isSpaceEnough(size);
    } catch (Exception e) {
      return false;
    }
  }

  @Override public File rename(String fileName) throws IOException {
    // getTempFile creates an empty temp file if none exists, and that file is then moved to the
    // APK name.
    File tempFile = getTempFile(fileName);
    // Mode 644 lets only the owner write the APK while other processes can read it. A failure here
    // is only logged.
    String[] command = { "chmod", "644", null };
    File apkFile = new File(directory, fileName + APK);
    tempFile.renameTo(apkFile);
    try {
      command[2] = apkFile.getAbsolutePath();
      Process process = Runtime.getRuntime().exec(command);
      process.waitFor();
    } catch (Exception e) {
      e.printStackTrace();
      Logger.d(TAG, e.getMessage());
    }
    return apkFile;
  }
}
