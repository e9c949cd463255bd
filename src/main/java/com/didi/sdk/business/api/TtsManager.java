package com.didi.sdk.business.api;

/** Another name for {@link TtsService}. */
public final class TtsManager {
    private TtsManager() {
    }

    public static TtsService getInstance() {
        return TtsService.getInstance();
    }
}
