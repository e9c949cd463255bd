/*
 * Caches splash-screen marketing data and images for a driver app and hands the entry to show to a
 * registered callback on the main thread. A user-initiated online event triggers a network fetch
 * when the refresh interval has passed. The response is then handled on an IO thread: the refresh
 * time and JSON are saved to shared preferences, cached image files are compared by MD5 file name,
 * stale files are deleted and missing images are downloaded. Attaching a callback reads the saved
 * JSON back, picks the entity whose time segment is active, and decodes its cached image, falling
 * back to a no-splash result.
 */
package com.peltelin.driver.splash;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.PrefsProvider;
import com.didi.sdk.business.api.PrefsStore;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.imageloader.ImageLoader;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.ViewScaleUtils;
import com.didichuxing.foundation.util.FileUtils;
import com.didichuxing.foundation.util.IOUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.R;
import com.peltelin.driver.splash.api.LinkUpdater;
import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.util.EventReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

public final class SplashManager implements OnlineStateBusinessServiceProvider.OnlineStateListener,
        OnlineStateBusinessServiceProvider.Keep {

    public static final String PREFS_NAME = "HH_SplashSetting";
    public static final String SPLASH_DATA_KEY = "splash_data";
    public static final String REFRESH_TIME_KEY = "splash_refresh_interval";
    /**
     * 3 × 60 × 60 × 1000 = 10,800,000 ms, which fits in an int; shouldRefresh compares it against
     * a long difference.
     */
    public static final int REFRESH_INTERVAL_MS = 3 * 60 * 60 * 1000; // 3 hour
    public static final String LOG_TAG = "SplashManager";

    /**
     * "/"挂载在外部存储上的应用包名目录"/"相对外部存储"Android/data/<packageName>/files/"目录的子目录。
     * 本地图片文件夹
     */
    public static final String PIC_DIR_NAME = "Pic";
    /**
     * Used only when getExternalFilesDir returns null; resolved under the app's internal files
     * directory.
     */
    public static final String FALLBACK_PIC_DIR = "/splash/pic/";

    // 未下载完在原文件名后添加的扩展名
    public static final String TEMP_SUFFIX = ".tmp";
    // 启动图压缩质量。
    public static final int COMPRESS_QUALITY = 100;

    /**
     * 单例持有者。
     */
    public static class SingletonHolder {
        /**
         * Created when getInstance is first called, so the cache directory setup and the
         * online-state listener registration in the constructor also happen at that point.
         */
        public static final SplashManager instance = new SplashManager();
    }
    /**
     * Returns the single shared instance; every path below reads and writes the same prefs,
     * callback and lastRefreshTime through it.
     */
    public static SplashManager getInstance() {
        return SingletonHolder.instance;
    }


    /** 开屏数据的处理结果回调。 */
    public interface SplashCallback {
        /** 更新完成或无需更新，当前应该显示的启屏页。 */
        void onSplashReady(@NonNull SplashResponse.Entity entity, @NonNull Bitmap bitmap);
        /** 无需显示启动图 */
        void onNoSplash();
    }


    /** 存储开屏数据的 SP。 */
    public final PrefsStore.SharedPrefs prefs = PrefsProvider.getFactory().getPrefs(PREFS_NAME);
    /** 上次更新开屏数据的时间 */
    public long lastRefreshTime = prefs.getLong(REFRESH_TIME_KEY, 0);
    /**
     * 开屏数据处理结果回调。
     * 我们在异步线程中进行数据装载、解析和处理，然后通过该接口将结果回调到主线程。
     */
    @Nullable public SplashCallback callback;

    /**
     * Posts callback results to the UI thread, because attachCallback and processSplashResponse do
     * their work on Schedulers IO threads.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 启屏页图片缓存的目录。从存储卡根目录开始的路径，如果存储卡不可用就使用内部存储。 */
    public File imageCacheDir;

    /**
     * 初始化图片缓存目录，并注册当前类为司机端上下线的监听者。
     */
    public SplashManager() {
        //  选择图片缓存的目录
        initCacheDir();
        // 注册司机开关车监听
        OnlineStateBusinessService.getInstance().addListener(this);
    }

    /**
     * Sets imageCacheDir, which must be non-null before imageFileFor can build a path; the mkdirs
     * result is only logged, so a failed create is not retried.
     */
    public void initCacheDir() {
        Context context = ContextProvider.getInstance().getAppContext();
        imageCacheDir = context.getExternalFilesDir(PIC_DIR_NAME);
        if (imageCacheDir == null) {
            imageCacheDir = new File(context.getFilesDir(), FALLBACK_PIC_DIR);
        }
        if (!imageCacheDir.exists()) {
            boolean imgSaveFolderCreateRes = imageCacheDir.mkdirs();
            logInfo(LOG_TAG, "setup splashImgCacheDir " + (imgSaveFolderCreateRes ? "succeed." : "failed."));
        }
    }

    /**
     * 司机开关车状态关闭
     * @param isDriverUserAction 是否由于用户主动下班
     * @param bundle 额外操作信息
     */
    @Override
    public void onEndOff(boolean isDriverUserAction, @Nullable Bundle bundle) {
    }

    /**
     * 司机开关车状态开启
     * @param isDriverUserAction 是否由于用户主动上班
     * @param bundle 额外操作信息
     */
    @Override
    public void onStartOff(boolean isDriverUserAction, @Nullable Bundle bundle) {
        // Only driver-initiated online events can start a refresh; onEndOff does nothing, so going
        // offline never triggers one.
        if (isDriverUserAction) {
            refreshIfDue();
        }
    }

    /**
     * 司机上下班后尝试更新启屏页
     */
    public void refreshIfDue() {
        // Throttled by shouldRefresh, so repeated online events within the interval make no
        // network request.
        if (shouldRefresh()) {
            // 拉取线上的启屏页配置
            requestSplash();
            logInfo(LOG_TAG, "start refresh splash cache.");
        } else {
            logInfo(LOG_TAG, "skip refresh splash cache.");
        }
    }

    /** 添加获取启屏页配置的回调接口。 */
    public void attachCallback(@NonNull SplashCallback callback) {
        // Stored before the IO task starts, so the task's notify calls deliver to this callback
        // unless detachCallback clears it first.
        this.callback = callback;
        Schedulers.runIo(new Runnable() {
            @Override public void run() {
                boolean hasHandled = false;
                boolean hasSplashResponse = false;
                SplashResponse.Entity entity = getCurrentEntity();
                // An entity without an image MD5 is treated like no entity: no failure report is
                // sent, only onNoSplash.
                if (entity != null && !TextUtil.isEmpty(entity.getImageMd5())) {
                    hasSplashResponse = true;
                    Bitmap bitmap = loadBitmapFromCache(entity.getImageMd5());
                    if (bitmap != null) {
                        hasHandled = true;
                        notifySplashReady(entity, bitmap);
                    }
                }
                // Reached when there is no active entity, its MD5 is empty, or the cached file
                // could not be decoded; failure code 1 is reported only when an entity with an MD5
                // existed.
                if (!hasHandled) {
                    /**
                     * 1、启屏数据不存在与本地，直接回调 notifyNoSplash 方法，跳回横幅页；
                     * 2、配置转化为 bitmap 失败，直接回调 notifyNoSplash 方法，跳回横幅页。
                     */
                    if (hasSplashResponse) {
                        // 显示启屏页失败
                        EventReporter.reportMktResourceFailShow("d_swan_startpage", 1, entity.logData);
                    }
                    notifyNoSplash();
                }
            }
        });
    }

    /** 移除获取启屏页配置的回调接口。 */
    public void detachCallback() {
        callback = null;
    }

    /** 是否应该重新拉取启屏页数据 */
    public boolean shouldRefresh() {
        // Zero means no refresh was ever saved. Example: saved at T, checked at T + 2 h gives
        // 7,200,000 < 10,800,000, so false; at T + 3 h it is true.
        return lastRefreshTime == 0 || System.currentTimeMillis() - lastRefreshTime >= REFRESH_INTERVAL_MS;
    }


    /** 获取营销配置在本地的缓存。 */
    public SplashResponse loadSplashResponse() {
        // An empty or missing value skips parsing and yields null, the same result as a JSON parse
        // failure.
        String value = prefs.getString(SPLASH_DATA_KEY, "");
        if (!TextUtil.isEmpty(value)) {
            try {
                return new Gson().fromJson(value, SplashResponse.class);
            } catch (JsonParseException e) {
                logError(LOG_TAG, "Failed to loadSplashData.", e);
            }
        }
        return null;
    }

    /** 当 {@link SplashResponse} 为服务器返回的消息体缓存数据时使用，根据展示时间过滤并获取一个可用的实体类。 */
    public SplashResponse.Entity getCurrentEntity() {
        SplashResponse response = loadSplashResponse();
        // Returns null when nothing is cached; pickActiveEntity may also rewrite the cache as a
        // side effect.
        return response == null ? null : pickActiveEntity(response);
    }

    /** 从{@link SplashResponse}中取出当前时间对应的素材。 */
    public SplashResponse.Entity pickActiveEntity(SplashResponse splashCache) {
        SplashResponse.Entity splashEntity = null;
        // Seconds, not milliseconds, are passed to TimeSegment.isActiveAt.
        long currentTime = System.currentTimeMillis() / 1000;

        if (null == splashCache.entities) {
            return null;
        }

        ListIterator<SplashResponse.Entity> listIterator = splashCache.entities.listIterator();
        boolean removeEntity = false;
        // Stops at the first entity with an active segment, so list order decides priority and
        // entities after the match are never checked or pruned.
        while (null == splashEntity && listIterator.hasNext()) {
            SplashResponse.Entity entity = listIterator.next();
            List<SplashResponse.Entity.TimeSegment> timeSegments = entity.timeSegments;
            if (null == timeSegments) {
                // 没有配置展示时间段，直接移除该实体
                listIterator.remove();
                removeEntity = true;
                continue;
            }

            for (int i = 0; i < timeSegments.size(); i++) {
                if (timeSegments.get(i).isActiveAt(currentTime)) {
                    splashEntity = entity;
                    break;
                }
            }
        }

        // Persists the pruned list so removed entities are not parsed again; if the list is no
        // longer valid, saveSplashData drops the key instead.
        if (removeEntity) {
            saveSplashData(splashCache);
        }

        return splashEntity;
    }

    /** 通知回调无需显示启屏页。 */
    public void notifyNoSplash() {
        // Skips the post when nothing is attached.
        if (callback == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override public void run() {
                // Checked again on the main thread because detachCallback may have run between
                // posting and delivery; the field is read at delivery time.
                if (callback != null) {
                    callback.onNoSplash();
                }
            }
        });
    }

    /** 通知用户启屏页数据更新完成。 */
    public void notifySplashReady(final SplashResponse.Entity entity, final Bitmap bitmap) {
        // Same two-stage null check as notifyNoSplash, so a detached screen never receives a
        // bitmap.
        if (callback == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override public void run() {
                if (callback != null) {
                    callback.onSplashReady(entity, bitmap);
                }
            }
        });
    }

    public void logInfo(String tag, String msg) {
        logError(tag, msg, null);
    }

    public void logError(String tag, String msg, Throwable e) {
        // Messages are written through AppLog's error level for both info and errors, and only
        // when the app is not debuggable.
        if (!AppConfig.getInstance().isDebuggable()){
            AppLog.getLogger().error(tag, msg, e);
        }
    }

    /** 将当前刷新时间缓存到 SP。 */
    public void saveRefreshTime() {
        // Updates both the in-memory value used by shouldRefresh and the persisted copy read at
        // construction.
        lastRefreshTime = System.currentTimeMillis();
        prefs.putLong(REFRESH_TIME_KEY, lastRefreshTime);
    }

    /** 将开屏数据保存到 SP 中。 */
    public void saveSplashData(SplashResponse response) {
        logInfo(LOG_TAG, "saveSplashData");
        // An invalid response removes the saved key, so getCurrentEntity then returns null and
        // attachCallback reports no splash.
        if (response.isValid()) {
            String value = new Gson().toJson(response);
            prefs.putString(SPLASH_DATA_KEY, value);
        } else {
            prefs.remove(SPLASH_DATA_KEY);
        }
    }

    /**
     * 拉取线上的启屏页配置
     */
    public void requestSplash() {
        LinkUpdater linkUpdater = new LinkUpdater();
        linkUpdater.request(new NetRequestCallback<SplashResponse>() {
            @Override
            public void onReceiveResponse(String id, SplashResponse response) {
                // A null body is logged and ignored; the refresh time is not saved, so the next
                // online event fetches again.
                if (response == null) {
                    logInfo(LOG_TAG, "Splash pic: update picture exception.");
                    return;
                }
                logInfo(LOG_TAG, "requestSplash resp: " + response);

                //解析服务端返回的信息
                processSplashResponse(response);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                if (response != null) {
                    logInfo(LOG_TAG, "Splash pic: update picture err. msg is "
                            + response.errno + ", msg = "
                            + (TextUtils.isEmpty(response.errmsg) ? "empty" : response.errmsg));
                    String errMsg = response.errmsg;

                    Context context = ContextProvider.getInstance().getAppContext();
                    String localErr = context.getString(R.string.hh_main_driver_sdk_local_err_network);
                    // Failure code 2 is reported for server errors but not when errmsg equals the
                    // local network-error string.
                    if (!localErr.equals(errMsg)) {
                        EventReporter.reportMktResourceFailShow("d_swan_startpage", 2, null);
                    }
                }
            }
        });
    }

    /**
     * 开屏数据处理完成回调，未更变的本地图片保持不变，已更变的将被删除。
     * @param imgCacheMd5s 当前所有缓存文件的 md5 名称。
     */
    public void deleteImageFiles(List<String> imgCacheMd5s) {
        logInfo(LOG_TAG, "start clear splash image cache.");
        // Null entries are names that diffWithCachedFiles matched to a current entity, so those
        // files are kept; every other listed name is deleted.
        for (int i = 0; i < imgCacheMd5s.size(); i++) {
            final String md5 = imgCacheMd5s.get(i);
            if (md5 != null) {
                File file = imageFileFor(md5);
                deleteFileOnExit(file);
            }
        }
    }

    /** 删除缓存文件。 */
    public void deleteFileOnExit(File imageFile) {
        if (null != imageFile && imageFile.exists()) {
            // The stale image is removed from disk right away.
            imageFile.delete();
        }
    }

    /**
     * 解析服务端返回的信息
     * @param response SplashResponse
     */
    public void processSplashResponse(final SplashResponse response) {
        // Runs off the calling thread. The refresh time is saved first, even for an invalid
        // response, and the data is saved before the diff so that later cache reads see the new
        // list.
        Schedulers.runIo(new Runnable() {
            @Override public void run() {
                // 记录当前更新的时间
                saveRefreshTime();
                // 将数据缓存在本地 SP 中
                saveSplashData(response);
                // 清除失效的图片缓存并预下载启动图
                List<SplashResponse.Entity> newEntityList = diffWithCachedFiles(response);
                preDownloadImages(newEntityList);
            }
        });
    }

    /** 清除失效的启屏页缓存数据。 */
    public List<SplashResponse.Entity> diffWithCachedFiles(SplashResponse response) {
        logInfo(LOG_TAG, "clearSplashImgCache");

        // For an invalid response all cached images are deleted and null is returned, so
        // preDownloadImages then does nothing.
        if(!response.isValid()){
            FileUtils.deleteFilesIn(imageCacheDir);
            return null;
        }

        final List<String> cachedMD5s;
        {
            String[] cachedFiles = imageCacheDir.list();
            if (cachedFiles == null || cachedFiles.length == 0) {
                // With nothing on disk every entity needs a download, so the full list is
                // returned.
                return response.entities;
            }
            // Arrays.asList gives a fixed-size list backed by the array, so entries are replaced
            // with set rather than removed.
            cachedMD5s = Arrays.asList(cachedFiles);
        }

        List<SplashResponse.Entity> newEntityList = null;
        for (SplashResponse.Entity entity : response.entities) {
            // File names are compared directly with entity MD5s. Example: files [a, b] and MD5s
            // [b, c] leave [a, null] with new list [c], so file a is deleted and c is downloaded.
            // A leftover name such as one ending in ".tmp" matches no MD5 and is deleted.
            int index = cachedMD5s.indexOf(entity.getImageMd5());
            if (index != -1) {
                cachedMD5s.set(index, null);
            } else {
                if (newEntityList == null){
                    newEntityList = new ArrayList<>();
                }
                newEntityList.add(entity);
            }
        }

        // Deletion runs as a separate IO task, so it may overlap the downloads that follow in
        // processSplashResponse.
        Schedulers.runIo(new Runnable() {
            @Override
            public void run() {
                deleteImageFiles(cachedMD5s);
            }
        });
        // Null rather than empty when every entity already has a cached file.
        return  newEntityList;
    }

    /** 根据图片 md5 获取缓存目录下对应的图片文件。 */
    public File imageFileFor(String md5) {
        // The MD5 is the file name with no extension; returns null when no cache directory was
        // set.
        return imageCacheDir != null ? new File(imageCacheDir.getAbsolutePath(), md5) : null;
    }

    /** 提前下载启屏页数据。 */
    public void preDownloadImages(List<SplashResponse.Entity> entityList) {
        if (entityList == null || entityList.isEmpty()) {
            return;
        }
        Context context = ContextProvider.getInstance().getAppContext();
        // Screen size comes from the system display metrics and is used as the decode target size
        // for each download.
        Resources res = Resources.getSystem();
        DisplayMetrics dm = res.getDisplayMetrics();
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < entityList.size(); i++) {
            SplashResponse.Entity entity = entityList.get(i);
            try {
                logInfo(LOG_TAG, "preDownloadSplashImage: " + entity.imageUrl);
                Bitmap bitmap = ImageLoader.loadBitmapFromUrl(context, entity.imageUrl, dm.widthPixels, dm.heightPixels);
                // A failed download is reported with code 1; saveBitmapToFile then returns false
                // for the null bitmap, so no file is written.
                if (bitmap == null) {
                    // 下载启屏页失败
                    EventReporter.reportMktResourceFailShow("d_swan_startpage", 1, entity.logData);
                }

                File file = imageFileFor(entity.getImageMd5());
                // Writes to "<md5>.tmp" and renames only after a successful save, so
                // loadBitmapFromCache never reads a partly written file under the final name.
                stringBuilder.append(file.getAbsolutePath());
                stringBuilder.append(TEMP_SUFFIX);
                File tmpFile = new File(stringBuilder.toString());
                stringBuilder.setLength(0);

                if (saveBitmapToFile(bitmap, tmpFile.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                    tmpFile.renameTo(file);
                }
            } catch (Exception e) {
                logError(LOG_TAG, "Failed to preDownloadSplashImage " + entity.imageUrl, e);
            }
        }
    }

    // 将 Bitmap 压缩保存到指定文件
    public static boolean saveBitmapToFile(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        // Null, recycled or empty-path input returns false without opening a file.
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath)) {
            return false;
        }

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(filePath);
            // Quality 100 is passed, but preDownloadImages asks for PNG, whose lossless encoding
            // makes the quality value irrelevant.
            bitmap.compress(format, COMPRESS_QUALITY, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closed in finally on both the success and IOException paths.
            IOUtils.close(stream);
        }

        return true;
    }


    /** 读取启屏页图片缓存文件，转化为 Bitmap 格式。 */
    public Bitmap loadBitmapFromCache(@NonNull String imgUrlMd5) {
        try {
            // Decoded to the current screen width and height; any exception is logged and turned
            // into null, which attachCallback treats as a failed show.
            return ImageLoader.loadBitmapFromFile(
                    ContextProvider.getInstance().getAppContext(),
                    imageFileFor(imgUrlMd5),
                    ViewScaleUtils.getScreenWidth(),
                    ViewScaleUtils.getScreenHeight());
        } catch (Exception e) {
            logError(LOG_TAG, "Failed to loadFileAsBitmap.", e);
            return null;
        }
    }

}
