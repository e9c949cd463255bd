package com.didi.sdk.business.api;

/** Another name for {@link TtsService}. */
public final class MediaApi {
    private MediaApi() {
    }

    public static TtsService getInstance() {
        return TtsService.getInstance();
    }
}
