package com.didi.sdk.business.api;

/** Store type handed out by {@link StorageManager}. */
public final class PrefsStore {
    private PrefsStore() {
    }

    public interface SharedPrefs extends StorageApi.Store {
    }
}
