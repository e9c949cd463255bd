package com.didi.sdk.business.api;

/** Store type handed out by {@link StorageManager}. */
public final class PrefsApi {
    private PrefsApi() {
    }

    public interface Prefs extends StorageApi.Store {
    }
}
