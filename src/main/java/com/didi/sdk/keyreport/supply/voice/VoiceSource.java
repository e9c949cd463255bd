/*
 * Contract for an audio capture source, whose captured bytes the default getAudioQueue does not
 * expose.
 */
package com.didi.sdk.keyreport.supply.voice;

import java.util.concurrent.BlockingQueue;

public interface VoiceSource {
    default BlockingQueue<byte[]> getAudioQueue() {
        return null;
    }

    void start();

    void stop();

    void clear();

    boolean isRecording();
}
