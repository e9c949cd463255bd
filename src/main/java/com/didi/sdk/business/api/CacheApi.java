package com.didi.sdk.business.api;

/** Store type handed out by {@link StorageManager}. */
public final class CacheApi {
    private CacheApi() {
    }

    public interface ErrorCallback extends StorageApi.Store {
    }
}
