package com.didi.sdk.business.api;

/** Another name for {@link LoadingHelper}. */
public final class LoadingDialog {
    private LoadingDialog() {
    }

    public static LoadingHelper getInstance() {
        return LoadingHelper.getInstance();
    }
}
