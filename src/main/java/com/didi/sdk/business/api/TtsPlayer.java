package com.didi.sdk.business.api;

/** Another name for {@link TtsService}; holds the stream listener type. */
public final class TtsPlayer {
    private TtsPlayer() {
    }

    public static TtsService getInstance() {
        return TtsService.getInstance();
    }

    /** Told about a streamed speech task. */
    public interface StreamTtsListener {
        void onTtsPlayStart(int taskId);

        void onTtsPlayComplete(int taskId);

        void onTtsPlayError(int taskId);

        void onTtsPlayInterrupt(int taskId);
    }
}
