package audiorecorder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import upload.LogConfig2;

/**
 * 录音引擎向业务方取得的上下文：应用、用户、环境信息、日志与上传服务。
 */
public interface SilenceCallbacks {
    @NonNull
    Context getAppContext();

    int getAppType();

    @NonNull
    String getAppVersion();

    @NonNull
    String getCaller();

    @Nullable
    Callback2 getLogger();

    @Nullable
    String getExtraInfo();

    String getRecordDirPath();

    String getToken();

    int getClientType();

    @NonNull
    String getBusinessId();

    @NonNull
    String getChannel();

    String getDeviceId();

    int getEnvType();

    @NonNull
    String getCityId();

    @Nullable
    String getLanguage();

    long getServerTime();

    String getUserId();

    boolean isRecordEnabled();

    boolean isSandbox();

    int getAppId();

    LogConfig2 getUploadService();

    boolean isOfflineMode();

    /**
     * 时区偏移（分钟）
     */
    int getTimeZoneOffset();

    /**
     * 录音引擎的日志输出
     */
    interface Callback2 {
        void log(String logInfo);

        void log(String tag, Throwable e);
    }
}
