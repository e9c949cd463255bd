/*
 * Resolves where model files live and copies bundled assets onto local storage. baseDir starts
 * empty, so the path getters return relative paths such as "VDRSDK/tcn_xgb_v1.model" until
 * initBaseDir sets it to the app's files directory. initBaseDir therefore has to run before any
 * path getter is used.
 */
package app.gnss;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 模型文件
 */
public class ModelFiles {

    /**
     * Shared by every path getter and written by initBaseDir; it must end with a separator because
     * getModelDir appends "VDRSDK" directly.
     */
    public static String baseDir = "";

    public static String getModelDir() {
        return baseDir + "VDRSDK" + File.separator;
    }

    public static String getTcnXgbModelPath() {
        return getModelDir() + "tcn_xgb_v1.model";
    }

    public static String getTcnDnnModelPath() {
        return getModelDir() + "tcn_dnn_v1.model";
    }

    public static String getElevatedRoadModelPath() {
        return getModelDir() + "elevated_road_detection.model";
    }

    public static String getTrainModelPath() {
        return getModelDir() + "train_model4.model";
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    public static void ensureDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            // The result of mkdirs is not checked, so callers learn nothing if creation fails.
            file.mkdirs();
        }
    }

    /**
     * 读取assets里的文件，放到本地
     */
    public static void copyAssets(Context context, String fromPath, String toPath) {
        // A failure on any entry stops the loop, so later assets are not copied, and the caller
        // gets no error back.
        try {
            String[] assetNames = context.getAssets().list(fromPath);
            // A missing or empty asset folder returns before the target directory is created.
            if (assetNames == null || assetNames.length <= 0) {
                return;
            }
            File catDir = new File(toPath);
            catDir.mkdirs();
            int len = -1;
            byte[] buf = new byte[1024];
            for (String assetName : assetNames) {
                if (TextUtils.isEmpty(assetName)) {
                    continue;
                }
                File f = new File(fromPath, assetName);
                File toFile = new File(toPath, assetName);
                InputStream is = context.getAssets().open(f.getPath());
                // A file already at the destination is overwritten.
                FileOutputStream fos = new FileOutputStream(toFile);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (Exception e) {
        }
    }

    public static void initBaseDir(Context context) {
        File dir = context.getFilesDir();
        if (dir != null) {
            // For a files directory "F" this yields "F/", so the model directory becomes
            // "F/VDRSDK/", and that directory is created at once.
            baseDir = dir.getAbsolutePath() + File.separator;
            File modelDir = new File(getModelDir());
            if (!modelDir.exists()) {
                modelDir.mkdirs();
            }
        }
    }
}
