package com.didi.sdk.business.audiorecorder.recorder;

import com.didi.sdk.business.audiorecorder.utils.AudioUtils;
import com.didi.sdk.business.audiorecorder.utils.TrackUtil;
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioFileRecorder;

import java.io.File;

/**
 * 录音引擎：Worker 通过 AudioRecord 把麦克风录到文件，并上报时长与错误
 */
public class RecordEngine {
    private final Worker worker = new Worker();
    private final AudioFileRecorder fileRecorder = new AudioFileRecorder(worker);

    public boolean start(File file) {
        return fileRecorder.start(file);
    }

    public void pause() {
        fileRecorder.pause();
    }

    public void resume() {
        fileRecorder.resume();
    }

    public File stop() {
        return fileRecorder.stop();
    }

    public boolean isActive() {
        return fileRecorder.isActive();
    }

    public boolean isRecording() {
        return fileRecorder.isRecording();
    }

    public int getDurationSeconds() {
        return worker.seconds;
    }

    public static class Worker implements AudioFileRecorder.Listener {
        volatile int seconds;

        @Override
        public void onDuration(int seconds) {
            this.seconds = seconds;
        }

        @Override
        public void onError(int errCode) {
            AudioUtils.log("RecordEngine -> error ", errCode);
            TrackUtil.trackRecordEventWithExtra(5, String.valueOf(errCode), null);
        }

        @Override
        public void onMaxDurationReached() {
        }
    }
}
