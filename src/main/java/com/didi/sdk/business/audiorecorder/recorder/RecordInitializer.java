package com.didi.sdk.business.audiorecorder.recorder;

import com.didi.sdk.business.api.RecordServiceProvider;
import com.didi.sdk.tools.utils.Schedulers;

/**
 * 录音初始化：准备录音配置后在主线程回调
 */
public class RecordInitializer {
    private volatile RecordServiceProvider.AudioRecordConfig config;

    public interface InitCallback {
        void onInit(RecordServiceProvider.AudioRecordConfig config);
    }

    public void init(InitCallback callback) {
        Schedulers.post(() -> {
            if (config == null) {
                config = RecordServiceProvider.AudioRecordConfig.createDefault();
            }
            callback.onInit(config);
        });
    }

    public RecordServiceProvider.AudioRecordConfig getConfig() {
        return config;
    }
}
