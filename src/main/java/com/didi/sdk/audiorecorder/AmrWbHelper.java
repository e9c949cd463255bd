/*
 * Wraps a native AMR-WB encoder from the didi_amrwb library, whose handle is the shared state: the
 * constructor creates it, encode checks one 640-byte PCM frame and an output buffer of at least 64
 * bytes before handing both to the native encoder, and close releases it. A handle of zero means
 * closed, and ensureOpen rejects encoding after that. encode, encodeArrays, close and isClosed
 * lock the instance, so close waits for an encode already running.
 */
package com.didi.sdk.audiorecorder;

import java.io.Closeable;
import java.io.IOException;

/**
 * AMR-WB 编码辅助类。
 * 通过 JNI 调用底层 didi_amrwb 实现。
 */
public final class AmrWbHelper implements Closeable {

    public static final int SAMPLE_RATE = 16000;
    public static final int CHANNEL_COUNT = 1;
    /**
     * At two bytes per sample this holds 320 mono samples, which is 20 ms at 16000 Hz.
     */
    public static final int PCM_FRAME_BYTES = 640;
    public static final int PCM_FRAME_SAMPLES = 320;
    public static final int MAX_AMR_FRAME_BYTES = 64;

    static {
        // Runs once when the class is initialized; if the library cannot be loaded, class
        // initialization fails before any encoder exists.
        System.loadLibrary("didi_amrwb");
    }

    public long nativeHandle;

    public AmrWbHelper() throws IOException {
        // Zero from the native side means creation failed, and it is also the value that marks the
        // encoder as closed.
        nativeHandle = nativeCreate();
        if (nativeHandle == 0) {
            throw new IOException("Failed to initialize AMR-WB encoder");
        }
    }

    public synchronized int encode(byte[] pcmData, int pcmOffset, int pcmLength,
                                   byte[] output, int outputOffset, int outputCapacity)
            throws IOException {
        ensureOpen();
        // Null and out-of-range arrays are rejected before the size rules are checked.
        checkRange(pcmData, pcmOffset, pcmLength, "pcm");
        checkRange(output, outputOffset, outputCapacity, "amr");
        if (pcmLength != PCM_FRAME_BYTES) {
            throw new IllegalArgumentException("PCM frame must be exactly "
                    + PCM_FRAME_BYTES + " bytes, actual=" + pcmLength);
        }
        if (outputCapacity < MAX_AMR_FRAME_BYTES) {
            throw new IllegalArgumentException("AMR output capacity must be at least "
                    + MAX_AMR_FRAME_BYTES + " bytes, actual=" + outputCapacity);
        }

        int encodedLength = nativeEncode(nativeHandle,
                pcmData, pcmOffset, pcmLength,
                output, outputOffset, outputCapacity);
        // A negative result is a native error code, reported as it was returned.
        if (encodedLength < 0) {
            throw new IOException("AMR-WB encode failed, error=" + encodedLength);
        }
        if (encodedLength > outputCapacity) {
            throw new IOException("AMR-WB encoder returned invalid length=" + encodedLength);
        }
        return encodedLength;
    }

    public synchronized int encodeArrays(byte[] pcmData, byte[] output) throws IOException {
        if (pcmData == null) {
            throw new NullPointerException("pcm == null");
        }
        if (output == null) {
            throw new NullPointerException("amr == null");
        }
        // The whole arrays are passed, so pcmData must be exactly 640 bytes long and output at
        // least 64.
        return encode(pcmData, 0, pcmData.length, output, 0, output.length);
    }

    @Override
    public synchronized void close() {
        long handle = nativeHandle;
        // The field is cleared before the native release, so a second close sees zero and does
        // nothing.
        nativeHandle = 0;
        if (handle != 0) {
            nativeRelease(handle);
        }
    }

    public synchronized boolean isClosed() {
        return nativeHandle == 0;
    }

    public final void ensureOpen() {
        if (nativeHandle == 0) {
            throw new IllegalStateException("AMR-WB encoder is closed");
        }
    }

    public static void checkRange(byte[] data, int offset, int length, String name) {
        if (data == null) {
            throw new NullPointerException(name + " == null");
        }
        // Comparing offset to data.length - length avoids the int overflow that offset + length
        // could cause; for example, offset 0 and length 640 on a 640-byte array gives 0 > 0, which
        // passes.
        if (offset < 0 || length < 0 || offset > data.length - length) {
            throw new IndexOutOfBoundsException(name + " range: offset=" + offset
                    + ", length=" + length + ", arrayLength=" + data.length);
        }
    }

    // Native methods
    private static native long nativeCreate();
    private static native int nativeEncode(long handle,
                                           byte[] pcm, int pcmOffset, int pcmLength,
                                           byte[] amr, int amrOffset, int amrCapacity);
    private static native void nativeRelease(long handle);
}
