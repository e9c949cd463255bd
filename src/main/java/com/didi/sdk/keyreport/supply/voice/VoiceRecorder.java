/*
 * Wraps a VoiceSource so that starting a recording notifies the caller at once. Stopping fetches
 * the source's audio queue on a background thread and delivers it through RecordingCallback on the
 * main looper. setCallback both stores the callback and obtains the source, so it must be called
 * before stopRecording can succeed. release stops and clears the source and drops both references,
 * after which startRecording fetches a new source.
 */
package com.didi.sdk.keyreport.supply.voice;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import logging.LogSink;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoiceRecorder {

    public interface RecordingCallback {
        /**
         * Invoked when recording starts.
         */
        void onRecording();

        /**
         * Invoked when recording stops.
         *
         * @param audioQueue The audio data in {@code byte[]}.
         */
        void onRecorded(BlockingQueue<byte[]> audioQueue);
    }

    private VoiceSource source;
    private RecordingCallback callback;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void setCallback(@NonNull RecordingCallback callback) {
        this.callback = callback;
        // The source is fetched here and again in startRecording if release has nulled it.
        this.source = DriverInOrderDataSource.getInstance();
        LogSink.log("DriverVoiceRecorder", "init  SDK_INT: " + Build.VERSION.SDK_INT);
    }

    /**
     * Returns true as soon as stop is requested. The queue is read off the main thread and
     * onRecorded is posted later, and is skipped if release has nulled the callback by then.
     */
    public boolean stopRecording() {
        if (source != null) {
            source.stop();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    final BlockingQueue<byte[]> queue = source.getAudioQueue();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onRecorded(queue);
                            }
                        }
                    });
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * onRecording is called synchronously on the caller's thread after source.start().
     */
    public boolean startRecording() {
        if (source == null) {
            source = DriverInOrderDataSource.getInstance();
        }
        if (source != null) {
            source.start();
            if (callback != null) {
                callback.onRecording();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clearing the source discards any captured audio, so a pending stop may deliver an empty or
     * null queue.
     */
    public void release() {
        if (source != null) {
            source.stop();
            source.clear();
            source = null;
        }
        callback = null;
    }
}
