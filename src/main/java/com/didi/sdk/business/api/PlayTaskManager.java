package com.didi.sdk.business.api;

/** Another name for {@link TtsService}. */
public final class PlayTaskManager {
    private PlayTaskManager() {
    }

    public static TtsService getInstance() {
        return TtsService.getInstance();
    }
}
