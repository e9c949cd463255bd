package com.didi.sdk.business.audiorecorder.recorder;

import android.content.Context;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.audiorecorder.utils.AudioUtils;

import java.io.File;

/**
 * 按订单录音到 files/audio_record/<订单号>.pcm，同一订单续录追加到同一文件
 */
public class Recorder {
    private RecordEngine engine;
    private String orderId;

    public synchronized void prepare() {
        if (engine == null) {
            engine = new RecordEngine();
        }
    }

    public static File recordDir() {
        Context context = ContextProviderService.getInstance().getContext();
        return new File(context.getFilesDir(), "audio_record");
    }

    public synchronized boolean start(String orderId) {
        prepare();
        if (engine.isActive() && orderId.equals(this.orderId)) {
            engine.resume();
            return true;
        }
        if (engine.isActive()) {
            engine.stop();
        }
        this.orderId = orderId;
        AudioUtils.log("Recorder -> start ", orderId);
        return engine.start(new File(recordDir(), orderId + ".pcm"));
    }

    public synchronized void pause() {
        if (engine != null) {
            engine.pause();
        }
    }

    public synchronized File stop() {
        if (engine == null || !engine.isActive()) {
            return null;
        }
        AudioUtils.log("Recorder -> stop ", orderId);
        return engine.stop();
    }

    public boolean isRecording() {
        return engine != null && engine.isRecording();
    }

    public String getOrderId() {
        return orderId;
    }
}
