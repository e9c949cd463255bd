package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 宿主提供的应用信息（录音引擎上报与上传使用）
 */
public interface AudioRecordConfig {
    int getAppId();

    int getAppType();

    @NonNull
    String getAppVersion();

    @NonNull
    String getChannel();

    /**
     * 2 表示线上，其他为测试环境
     */
    int getEnvType();

    long getServerTime();

    /**
     * 录音文件存放目录
     */
    @NonNull
    File getRecordDir();

    @NonNull
    String getBusinessId();

    String getDeviceId();

    @NonNull
    String getCityId();

    boolean isSandbox();
}
