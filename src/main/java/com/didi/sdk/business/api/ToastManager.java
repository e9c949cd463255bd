package com.didi.sdk.business.api;

/** Another name for {@link ToastService}. */
public final class ToastManager {
    private ToastManager() {
    }

    public static ToastService getInstance() {
        return ToastService.getInstance();
    }
}
