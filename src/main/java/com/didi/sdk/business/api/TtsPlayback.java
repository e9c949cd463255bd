package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The voice engine: speaks texts and voice data by priority, and streamed texts. Reached through
 * {@link TtsService}; the voice module registers it. Task ids are above 0; -1 means not played.
 */
public interface TtsPlayback {

    /** The priority of a voice task (higher plays first). */
    @Retention(RetentionPolicy.SOURCE)
    @interface Priority {
    }

    /** Told about a voice-data task. */
    interface PlayListener {
    }

    int play(String text, @Priority int priority);

    void stop(int taskId);

    /** Stops the playing task and drops the queued ones. */
    void stopAll();

    int sendVoice(byte[] voiceData, @Priority int priority, PlayListener listener, String msgId,
                  @Nullable String extInfo);

    /** Whether streamed speech may not start now (startStreamTts then answers -2). */
    boolean isStreamTtsBlocked();

    int startStreamTts(String text, boolean force, String sessionId, String userId,
                       TtsPlayer.StreamTtsListener listener);

    void appendStreamTts(int taskId, String text);

    void finishStreamTts(int taskId);

    void cancelStreamTts(int taskId);
}
