package com.didi.sdk.business.api;

/** Another name for {@link StorageManager}. */
public final class PrefsProvider {
    private PrefsProvider() {
    }

    public static StorageManager getInstance() {
        return StorageManager.getInstance();
    }

    public static StorageManager getFactory() {
        return StorageManager.getInstance();
    }
}
