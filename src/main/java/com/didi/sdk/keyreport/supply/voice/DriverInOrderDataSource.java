package com.didi.sdk.keyreport.supply.voice;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Shared microphone source for the in-order voice report: 16000 Hz, 16 bit, mono PCM chunks
 * collected into one queue from start() until stop().
 */
public class DriverInOrderDataSource implements VoiceSource {
    private static final int SAMPLE_RATE = 16000;
    private static final DriverInOrderDataSource INSTANCE = new DriverInOrderDataSource();

    private final BlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    private volatile boolean recording;
    private Thread readThread;

    public static DriverInOrderDataSource getInstance() {
        return INSTANCE;
    }

    @Override
    public BlockingQueue<byte[]> getAudioQueue() {
        return audioQueue;
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void start() {
        if (recording) {
            return;
        }
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            bufferSize = SAMPLE_RATE * 2 / 10;
        }
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
        } catch (RuntimeException e) {
            return;
        }
        audioQueue.clear();
        recording = true;
        final int size = bufferSize;
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[size];
                while (recording) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        byte[] chunk = new byte[read];
                        System.arraycopy(buffer, 0, chunk, 0, read);
                        audioQueue.offer(chunk);
                    } else if (read < 0) {
                        recording = false;
                        break;
                    }
                }
                try {
                    record.stop();
                } catch (RuntimeException ignored) {
                }
                record.release();
            }
        }, "DriverInOrderDataSource");
        readThread.start();
    }

    @Override
    public synchronized void stop() {
        recording = false;
        Thread thread = readThread;
        readThread = null;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void clear() {
        audioQueue.clear();
    }

    @Override
    public boolean isRecording() {
        return recording;
    }
}
