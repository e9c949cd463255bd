package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

import spi.ServiceFinder;

/**
 * Voice output for business code, through the registered {@link TtsPlayback}. With none
 * registered nothing is played: tasks answer -1 and stops do nothing.
 */
public final class TtsService {

    private static final TtsService INSTANCE = new TtsService();

    private TtsService() {
    }

    public static TtsService getInstance() {
        return INSTANCE;
    }

    @Nullable
    private static TtsPlayback engine() {
        return ServiceFinder.find(TtsPlayback.class).get();
    }

    /** Speaks text; answers the task id, or -1. */
    public int play(String text, @TtsPlayback.Priority int priority) {
        TtsPlayback engine = engine();
        return engine == null || text == null || text.isEmpty() ? -1 : engine.play(text, priority);
    }

    public void stop(int taskId) {
        TtsPlayback engine = engine();
        if (engine != null && taskId > 0) {
            engine.stop(taskId);
        }
    }

    public int sendVoice(byte[] voiceData, @TtsPlayback.Priority int priority, TtsPlayback.PlayListener listener,
                         String msgId, @Nullable String extInfo) {
        TtsPlayback engine = engine();
        return engine == null ? -1 : engine.sendVoice(voiceData, priority, listener, msgId, extInfo);
    }

    public void cancelVoice(int taskId) {
        stop(taskId);
    }

    public boolean isStreamTtsBlocked() {
        TtsPlayback engine = engine();
        return engine != null && engine.isStreamTtsBlocked();
    }

    public int startStreamTts(String text, boolean force, String sessionId, String userId,
                              TtsPlayer.StreamTtsListener listener) {
        TtsPlayback engine = engine();
        return engine == null ? -1 : engine.startStreamTts(text, force, sessionId, userId, listener);
    }

    public void appendStreamTts(int taskId, String text) {
        TtsPlayback engine = engine();
        if (engine != null) {
            engine.appendStreamTts(taskId, text);
        }
    }

    public void finishStreamTts(int taskId) {
        TtsPlayback engine = engine();
        if (engine != null) {
            engine.finishStreamTts(taskId);
        }
    }

    public void cancelStreamTts(int taskId) {
        TtsPlayback engine = engine();
        if (engine != null) {
            engine.cancelStreamTts(taskId);
        }
    }

    /** Stops all voice output; reason is logged. */
    public void stopAll(String reason) {
        AppLog.getInstance().info("TtsService", "stopAll: " + reason);
        TtsPlayback engine = engine();
        if (engine != null) {
            engine.stopAll();
        }
    }

    public void stopPlay() {
        stopAll("stopPlay");
    }

    /** Stops all voice output (on logout). */
    public void release() {
        stopAll("release");
    }
}
