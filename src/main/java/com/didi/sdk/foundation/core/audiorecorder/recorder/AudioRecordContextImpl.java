/*
 * Gives the audio recorder the host app's context, identity, environment, logging and upload
 * hooks. Nearly every getter reads from the shared AudioRecordBizHolder.INSTANCE. The logger, the
 * upload service and the time-zone offset are built lazily into static fields shared by all
 * instances, each under a lock on the class with a second check inside. The nested InternalLogger
 * and InternalUploadService adapt the holder's logger and audio uploader to the callback types the
 * recorder expects.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.tools.utils.TimeZoneUtil;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

import audiorecorder.SilenceCallbacks;
import spi.AutoService;
import upload.LogConfig2;

/**
 * Registered as a SilenceCallbacks implementation under BUSINESS_ALIAS, so lookups by that alias
 * resolve to this class.
 */
@AutoService(alias = AudioRecordContextImpl.BUSINESS_ALIAS,value = SilenceCallbacks.class)
public class AudioRecordContextImpl implements SilenceCallbacks {

    public static final String BUSINESS_ALIAS = "kf_hh_mixing";

    /**
     * Static, so the logger created by getLogger is shared by every instance of this class.
     */
    public static SilenceCallbacks.Callback2 logger;

    public static LogConfig2 uploadService;

    public static final int SCENE_DEFAULT = 1;

    public static final int SCENE_UNKNOWN = 0;

    /**
     * -1 marks the offset as not yet computed; getTimeZoneOffset replaces it on first call.
     */
    public static int cachedTimezoneOffset = -1;

    @NonNull
    @Override
    public Context getAppContext() {
        return AudioRecordBizHolder.INSTANCE.getAppContext();
    }

    @Override
    public int getAppType() {
        return AudioRecordBizHolder.INSTANCE.getAppConfig().getAppType();
    }

    @NonNull
    @Override
    public String getAppVersion() {
        return AudioRecordBizHolder.INSTANCE.getAppConfig().getAppVersion();
    }

    @NonNull
    @Override
    public String getCaller() {
        return "record_in_trip";
    }

    @Nullable
    @Override
    public SilenceCallbacks.Callback2 getLogger() {
        // Checked once without the lock for the common case, then again inside it, so two threads
        // racing here create only one InternalLogger.
        if (logger == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (logger == null) {
                    logger = new InternalLogger();
                }
            }
        }
        return logger;
    }

    @Nullable
    @Override
    public String getExtraInfo() {
        JSONObject extra = new JSONObject();
        try {
            // A non-default scene is reported as SCENE_DEFAULT (1) and the default scene as
            // SCENE_UNKNOWN (0).
            extra.put("scene_flag", !AudioRecordBizHolder.INSTANCE.isDefaultScene() ? SCENE_DEFAULT :
                    SCENE_UNKNOWN);
            AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder bizOrder =
                    AudioRecordBizHolder.INSTANCE.getCurrentOrder();
            // base_product_id is added only when there is a current order; otherwise the JSON
            // holds scene_flag alone, e.g. {"scene_flag":0}.
            if (bizOrder != null) {
                extra.put("base_product_id", bizOrder.getProductId());
            }
        } catch (Exception ignore) {

        }
        // Exceptions from the holder or from put are swallowed, so any keys written before a
        // failure are still returned, and the result is never null.
        return extra.toString();
    }

    @Override
    public String getRecordDirPath() {
        return AudioRecordBizHolder.INSTANCE.getAppConfig().getRecordDir().getAbsolutePath();
    }

    @Override
    public String getToken() {
        return AudioRecordBizHolder.INSTANCE.getToken();
    }

    @Override
    public int getClientType() {
        return SCENE_DEFAULT;
    }

    @NonNull
    @Override
    public String getBusinessId() {
        return AudioRecordBizHolder.INSTANCE.getBusinessId();
    }

    @NonNull
    @Override
    public String getChannel() {
        return AudioRecordBizHolder.INSTANCE.getAppConfig().getChannel();
    }

    @Override
    public String getDeviceId() {
        return AudioRecordBizHolder.INSTANCE.getDeviceId();
    }

    @Override
    public int getEnvType() {
        // Only an environment type of 2 passes through; every other value, including 0, is
        // reported as 1.
        return AudioRecordBizHolder.INSTANCE.getAppConfig().getEnvType() == 2 ? 2 : 1;
    }

    @NonNull
    @Override
    public String getCityId() {
        return AudioRecordBizHolder.INSTANCE.getCityId();
    }

    @Nullable
    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public long getServerTime() {
        return AudioRecordBizHolder.INSTANCE.getAppConfig().getServerTime();
    }

    @Override
    public String getUserId() {
        return AudioRecordBizHolder.INSTANCE.getUserId();
    }

    @Override
    public boolean isRecordEnabled() {
        return true;
    }

    @Override
    public boolean isSandbox() {
        return AudioRecordBizHolder.INSTANCE.isSandbox();
    }

    @Override
    public int getAppId() {
        return AudioRecordBizHolder.INSTANCE.getAppConfig().getAppId();
    }

    @Override
    public LogConfig2 getUploadService() {
        // Same lazy, lock-guarded creation as getLogger; the one instance is kept in a static
        // field and reused.
        if (uploadService == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (uploadService==null) {
                    uploadService = new InternalUploadService<>();
                }
            }
        }
        return uploadService;
    }

    @Override
    public boolean isOfflineMode() {
        return false;
    }

    @Override
    public int getTimeZoneOffset() {
        // Computed once: the util's string is parsed as an integer, and if that fails the device
        // calendar's zone offset is used instead.
        if (cachedTimezoneOffset == -1) {
            synchronized (AudioRecordContextImpl.class) {
                if (cachedTimezoneOffset == -1) {
                    try {
                        String val = TimeZoneUtil.getTimeZoneOffset();
                        // Integer.parseInt also throws NumberFormatException for a null string, so
                        // a null from the util falls through to the calendar path.
                        cachedTimezoneOffset = Integer.parseInt(val);
                    } catch (NumberFormatException e) {
                        Calendar calendar = Calendar.getInstance();
                        // ZONE_OFFSET is in milliseconds, so dividing by 60000 gives minutes, e.g.
                        // UTC+8 is 28800000 ms, giving 480.
                        cachedTimezoneOffset = calendar.get(Calendar.ZONE_OFFSET) / 60000;
                    }
                }
            }
        }
        return cachedTimezoneOffset;
    }

    /**
     * Sends plain messages to the holder's logger at info level and tagged throwables at error
     * level.
     */
    public static class InternalLogger implements SilenceCallbacks.Callback2 {

        @Override
        public void log(String logInfo) {
            AudioRecordBizHolder.INSTANCE.getLogger().info(logInfo);
        }

        @Override
        public void log(String tag, Throwable e) {
            AudioRecordBizHolder.INSTANCE.getLogger().error(tag, e);
        }
    }

    /**
     * Adapts the holder's audio uploader to LogConfig2: the upload is delegated unchanged and its
     * result is translated back into the given callback.
     */
    public static class InternalUploadService<T extends UploadResponse> implements LogConfig2 {

        @Override
        public void upload(String fileId, Map<String, Object> params, final LogConfig2
                .UploadCallback callback) {
            AudioRecordBizHolder.INSTANCE.getAudioUploader().upload(fileId, params, new AudioRecordServiceConfig.AudioRecordBizManagers
                    .BizAudioUploader.AudioUploadCallback() {
                @Override
                public void onFailure() {
                    callback.onFailed();
                }

                @Override
                public void onSuccess(@NonNull AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
                                              .UploadResponse uploadResponse) {
                    // Copies errno, errmsg and retry from the uploader's response into the
                    // recorder's UploadResponse model before handing it on.
                    UploadResponse response = new UploadResponse();
                    response.errno = (uploadResponse.getErrno());
                    response.errmsg = (uploadResponse.getErrmsg());
                    response.retry = uploadResponse.getRetry();
                    callback.onSuccess(response);
                }
            });
        }
    }
}
