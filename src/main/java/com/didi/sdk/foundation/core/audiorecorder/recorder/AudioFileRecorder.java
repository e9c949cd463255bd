package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 通过 AudioRecord 把麦克风的 16k 单声道 PCM 写入文件。
 */
public class AudioFileRecorder {
    public static final int SAMPLE_RATE = 16000;
    /**
     * 启动录音失败（麦克风不可用或无权限）
     */
    public static final int ERROR_START_FAILED = 5;
    /**
     * 写文件失败
     */
    public static final int ERROR_WRITE_FAILED = 6;

    public interface Listener {
        void onDuration(int seconds);

        void onError(int errCode);

        /**
         * 达到最大时长后自动停止
         */
        void onMaxDurationReached();
    }

    private final Listener listener;
    private volatile AudioRecord audioRecord;
    private volatile Thread worker;
    private volatile boolean paused;
    private volatile long maxDurationSeconds;
    private File file;

    public AudioFileRecorder(Listener listener) {
        this.listener = listener;
    }

    public void setMaxDurationSeconds(long seconds) {
        maxDurationSeconds = seconds;
    }

    public boolean isRecording() {
        return worker != null && !paused;
    }

    public boolean isActive() {
        return worker != null;
    }

    public File getFile() {
        return file;
    }

    /**
     * 开始录制到 file；失败时回调错误码并返回 false
     */
    public synchronized boolean start(File file) {
        if (worker != null) {
            return true;
        }
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 3200);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                listener.onError(ERROR_START_FAILED);
                return false;
            }
            record.startRecording();
        } catch (Exception e) {
            listener.onError(ERROR_START_FAILED);
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        this.file = file;
        this.audioRecord = record;
        this.paused = false;
        final byte[] buffer = new byte[bufferSize];
        worker = new Thread(() -> loop(record, file, buffer), "audio-record");
        worker.start();
        return true;
    }

    private void loop(AudioRecord record, File file, byte[] buffer) {
        long bytesPerSecond = SAMPLE_RATE * 2L;
        long written = 0;
        int lastSecond = 0;
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            while (worker == Thread.currentThread()) {
                if (paused) {
                    Thread.sleep(20);
                    continue;
                }
                int n = record.read(buffer, 0, buffer.length);
                if (n < 0) {
                    listener.onError(ERROR_START_FAILED);
                    break;
                }
                if (n == 0) {
                    Thread.sleep(10);
                    continue;
                }
                out.write(buffer, 0, n);
                written += n;
                int second = (int) (written / bytesPerSecond);
                if (second != lastSecond) {
                    lastSecond = second;
                    listener.onDuration(second);
                    if (maxDurationSeconds > 0 && second >= maxDurationSeconds) {
                        listener.onMaxDurationReached();
                        break;
                    }
                }
            }
        } catch (IOException e) {
            listener.onError(ERROR_WRITE_FAILED);
        } catch (InterruptedException ignored) {
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * 停止录音并等待文件写完，返回录音文件
     */
    public synchronized File stop() {
        Thread t = worker;
        worker = null;
        AudioRecord record = audioRecord;
        audioRecord = null;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(2000);
            } catch (InterruptedException ignored) {
            }
        }
        if (record != null) {
            try {
                record.stop();
            } catch (Exception ignored) {
            }
            record.release();
        }
        paused = false;
        return file;
    }
}
