package com.didi.sdk.business.api;

/** Store type handed out by {@link StorageManager}. */
public final class PrefsService {
    private PrefsService() {
    }

    public interface PrefsStore extends StorageApi.Store {
    }
}
