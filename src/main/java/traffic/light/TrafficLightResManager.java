/*
 * Downloads a traffic-light resource archive, unpacks it and records where the result lives.
 * requestDownload hands work to TaskRunner; under the instance lock the task stores the URL in
 * downloadUrl and calls downloadVersion, which builds a key such as "42_res" and passes it to
 * downloadAndUnzip. A success writes a per-key flag and the resource path into SharedPreferences,
 * which isCached and getResPath read later. init must run first: until then isCached is false, the
 * path getters return "" and downloads fail. getInstance and getV2Instance keep two separate
 * lazily created objects that differ only in preference file and directories.
 */
package traffic.light;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.ZipUtil;
import com.didi.hawaii.utils.hundredtwelvektvli_2;

import task.TaskRunner;

import java.io.File;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 *红绿灯资源管理类
 */
public class TrafficLightResManager {

    /**
     * Defaults for the first object, all relative to the app files directory; the V2 constructor
     * replaces them.
     */
    public String prefName = "didi-map-trafficlight";
    public String unzipDir = "/hwcf/trafficlight_unzip/";
    public String resDir = "/hwcf/trafficlight_res/";
    public String zipDir = "/hwcf/trafficlight_zip/";

    public static final String TAG = "TrafficLightResManager";

    public static final String V2_PREF_NAME = "didi-map-trafficlightV2";
    public static final String V2_UNZIP_DIR = "/hwcf/trafficlight_unzip2/";
    public static final String V2_RES_DIR = "/hwcf/trafficlight_new_res/";
    public final String resName = "res";

    public static final String KEY_RES_PATH = "res_path";
    public static final String ZIP_SUFFIX = ".zip";

    /**
     * Only mVersion is read, by getResPath, to choose which cached key to check.
     */
    public TrafficLightResValue resValue;
    public SharedPreferences prefs;
    public Context context;
    public boolean useV2 = false;
    /**
     * Shared by every request, so it is written under the instance lock right before
     * downloadVersion, and downloadAndUnzip copies it first.
     */
    public String downloadUrl;
    public static final String ZIP_DIR = "/hwcf/trafficlight_zip/";

    @SuppressLint("StaticFieldLeak")
    public static TrafficLightResManager sInstance;

    @SuppressLint("StaticFieldLeak")
    private static TrafficLightResManager sV2Instance;

    /**
     * Ids whose task is running; a second request for the same id logs and returns without
     * downloading.
     */
    public final ConcurrentSet<Long> downloadingIds = new ConcurrentSet<>();

    /**
     * Set view over the keys of a ConcurrentHashMap: add is true only when the key was absent,
     * remove only when it was present, and contains is inherited and walks the key iterator.
     */
    public static class ConcurrentSet<T> extends AbstractSet<T> {
        public final ConcurrentMap<T, Boolean> map;

        public ConcurrentSet() {
            map = new ConcurrentHashMap<>();
        }

        @Override
        public boolean add(T o) {
            return map.put(o, Boolean.TRUE) == null;
        }

        @Override
        public Iterator<T> iterator() {
            return map.keySet().iterator();
        }

        @SuppressWarnings("SuspiciousMethodCalls")
        @Override
        public boolean remove(Object o) {
            return map.remove(o) != null;
        }

        @Override
        public int size() {
            return map.size();
        }
    }

    public TrafficLightResManager(boolean useV2) {
        this.useV2 = useV2;
        if (useV2) {
            prefName = V2_PREF_NAME;
            unzipDir = V2_UNZIP_DIR;
            resDir = V2_RES_DIR;
            zipDir = ZIP_DIR;
        }
    }

    /**
     * Created on first call and kept apart from getInstance's object, so the two never share
     * preferences or directories.
     */
    public static TrafficLightResManager getV2Instance() {
        if (sV2Instance == null) {
            sV2Instance = new TrafficLightResManager(true);
        }

        return sV2Instance;
    }

    public static TrafficLightResManager getInstance() {
        if (sInstance == null) {
            sInstance = new TrafficLightResManager(false);
        }

        return sInstance;
    }

    /**
     * Flags are written only by cacheResult after a full download, unzip and copy.
     */
    public final boolean isCached(String key) {
        if (prefs == null) {
            return false;
        }
        return prefs.getBoolean(key, false);
    }

    /**
     * For key "42_res" on the first object this gives filesDir +
     * "/hwcf/trafficlight_unzip/42_res/".
     */
    public final String getUnzipPath(String key) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + unzipDir + key + File.separator;
    }

    public final String getResDirPath() {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + resDir;
    }

    public void requestDownload(final long id, final String url) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (downloadingIds.contains(id)) {
                    HWLog.hundredtwelveraynu(TAG, "id=" + id + " is downloading");
                    return;
                }
                downloadingIds.add(id);
                boolean hasDownloaded;
                // The lock runs downloads one at a time even for different ids, so downloadUrl
                // cannot change while a download reads it.
                synchronized (TrafficLightResManager.this) {
                    downloadUrl = url;
                    hasDownloaded = downloadVersion(id);
                }
                // Removed whatever the result, so a failed id can be requested again.
                downloadingIds.remove(id);
                HWLog.hundredtwelveraynu(TAG, "id=" + id + "_" + resName + " has downloaded in TrafficLightManager:" + hasDownloaded);
            }
        };

        TaskRunner.execute(r);
    }

    public final boolean downloadVersion(long version) {
        return downloadAndUnzip(resKey(version, resName));
    }

    public boolean isVersionCached(long version) {
        return isCached(resKey(version, resName));
    }

    /**
     * The boolean marks this key done, while KEY_RES_PATH holds one path that each success
     * overwrites; apply saves in the background.
     */
    public final void cacheResult(String key, final String res_path) {
        if (prefs == null) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, true);

        editor.putString(KEY_RES_PATH, res_path);
        editor.apply();
    }


    /**
     * Must come before any other call, because prefs and context stay null until here.
     */
    public void init(Context context, TrafficLightResValue trafficLightResValue) {
        this.context = context;
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        resValue = trafficLightResValue;
    }

    /**
     * Version 42 with "res" gives "42_res".
     */
    public final String resKey(long version, String resName) {
        return version + "_" + resName;
    }

    public final boolean downloadAndUnzip(String key) {
        if (context == null) {
            HWLog.hundredtwelveraynu(TAG, "traffic res context empty");
            return false;
        }

        String resUrl = downloadUrl;
        // An already recorded key returns true with no network request.
        if (isCached(key)) {
            HWLog.hundredtwelveraynu(TAG, key + " has cached return");
            return true;
        }

        String fPath = context.getFilesDir().getAbsolutePath() + zipDir;
        String toPath = getUnzipPath(key);

        // file starts as the zip directory and is created again later for the same path.
        File file = new File(fPath);
        try {
            NetUtil.NetResponse resp = NetUtil.doGet(resUrl);
            if (resp == null) {
                return false;
            }
            byte[] res = resp.bytResponse;

            if (res == null) {
                return false;
            }

            // 删除老zip缓存文件
            hundredtwelvektvli_2.hundredtwelvetqcnvdz(file);

            // 删除老的unzip文件
            File unzipFinalDir = new File(toPath);
            hundredtwelvektvli_2.hundredtwelvetqcnvdz(unzipFinalDir);

            // gen parent file first
            if (!file.exists() && !file.mkdirs()) {
                return false;
            }

            // For key "42_res" this is filesDir + "/hwcf/trafficlight_zip/42_res.zip".
            String zipName = fPath + key + ZIP_SUFFIX;

            // 生成cache目录
            file = new File(fPath);
            if (!file.exists() && !file.mkdir()) {
                return false;
            }

            int writeLength = com.didi.hawaii.utils.hundredtwelveijfsghx_2.hundredtwelveuftipqrm(res, zipName, false);
            HWLog.hundredtwelveraynu(TAG, "download " + zipName + ", length=" + writeLength);

            // Zero bytes written counts as failure, before any unzip is tried.
            if (writeLength == 0) {
                return false;
            }
            // unzip file for usage
            boolean unzipRet = ZipUtil.unzip(zipName, toPath);
            // Only a successful unzip leads to the copy and the cached flag; a failed unzip
            // returns false with no flag, so a later request tries again.
            if (unzipRet) {
                //copy file to res dir
                final String resPath = getResDirPath();

                File resDir = new File(resPath);
                hundredtwelvektvli_2.hundredtwelvetqcnvdz(resDir);
                if (!resDir.exists() && !resDir.mkdirs()) {
                    return false;
                }

                File unzipFile = new File(toPath);
                HWLog.hundredtwelveraynu(TAG, "copy file to res native path:" + resPath);
                hundredtwelvektvli_2.hundredtwelvegpgggbz(toPath, resPath, resPath);
                hundredtwelvektvli_2.hundredtwelvetqcnvdz(unzipFile);
                hundredtwelvektvli_2.hundredtwelvetqcnvdz(file);
                // Recorded after the copy, so a key is flagged only once its files are in the
                // resource directory.
                cacheResult(key, resPath);
                HWLog.hundredtwelveraynu(TAG, "unzip res suc");
            }
            return unzipRet;
        } catch (Exception e) {
            HWLog.hundredtwelveraynu(TAG, "download error = " + e);
            return false;
        }
    }

    /**
     * If resValue's version is recorded, the current resource directory is returned; otherwise the
     * last stored path, or "" when nothing is stored or init has not run.
     */
    public String getResPath() {
        String res = "";
        if (resValue == null) {
            if (prefs != null) {
                res = prefs.getString(KEY_RES_PATH, "");
            }
        } else {
            if (isCached(resKey(resValue.mVersion, resName))) {
                res = getResDirPath();
            } else {
                if (prefs != null) {
                    res = prefs.getString(KEY_RES_PATH, "");
                }
            }
        }

        return res;
    }
}
