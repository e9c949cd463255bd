package com.didi.sdk.business.api;

/** Another name for {@link TtsService}. */
public final class PlayController {
    private PlayController() {
    }

    public static TtsService getInstance() {
        return TtsService.getInstance();
    }
}
