package com.didi.sdk.business.api;

/** Another name for {@link StorageManager}. */
public final class PrefsFactory {
    private PrefsFactory() {
    }

    public static StorageManager getInstance() {
        return StorageManager.getInstance();
    }
}
