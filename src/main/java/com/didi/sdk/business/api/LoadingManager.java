package com.didi.sdk.business.api;

/** Another name for {@link LoadingHelper}. */
public final class LoadingManager {
    private LoadingManager() {
    }

    public static LoadingHelper getInstance() {
        return LoadingHelper.getInstance();
    }
}
