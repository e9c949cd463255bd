/*
 * Declares the settings a recording session reads. They include mode and feature switches,
 * credentials and identity strings, retry and timeout limits, a silence callback and log settings.
 * Only getExpectRecorderScope has a default, so every other method must be supplied.
 */
package audiorecorder;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 录音配置。
 */
public interface RecorderConfig {

    /**
     * Source-retained with no members, this annotation is dropped at compile time and constrains
     * no value by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Mode {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Scope {
    }

    int getRecorderMode();

    boolean isUploadEnabled();

    boolean isSilenceEnabled();

    /**
     * 获取应用上下文。
     */
    @NonNull
    Context getAppContext();

    long getStartTimeMillis();

    /**
     * 获取retry times。
     */
    int getRetryCount();

    /**
     * 超时时间(毫秒), 10s~15min。
     */
    @IntRange(from = 10000L, to = 900000L)
    int getTimeoutMillis();

    int getClientType();

    /**
     * 获取 api 密钥。
     */
    String getApiKey();

    /**
     * 获取应用密钥。
     */
    String getApiSecret();

    /**
     * Both this and the tag may be null, so callers must handle them being absent.
     */
    @Nullable
    String getLanguage();

    @Nullable
    String getTag();

    /**
     * 获取app key 。
     */
    @NonNull
    String getAppKey();

    /**
     * 获取 session 的 token。
     */
    @Nullable
    String getSessionToken();

    /**
     * 获取 callback。
     */
    @Nullable
    audiorecorder.SilenceCallbacks.Callback2 getCallback();

    /**
     * 获取 log 配置。
     */
    logging.LogConfig2 getLogConfig();

    @NonNull
    String getBusinessId();

    @NonNull
    String getCaller();

    /**
     * Although deprecated, it is still marked non-null, so implementations must keep returning a
     * string.
     */
    @Deprecated
    @NonNull
    String getLegacyCaller();

    /**
     * 获取 app version。
     */
    @NonNull
    String getAppVersion();

    /**
     * 获取 user ID。
     */
    String getUserId();

    boolean isRecordingEnabled();

    /**
     * Implementations that do not override this report scope 1.
     */
    default int getExpectRecorderScope() {
        return 1;
    }

}
