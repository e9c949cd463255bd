package com.didi.sdk.business.api;

/** Another name for {@link ToastService}. */
public final class ToastProvider {
    private ToastProvider() {
    }

    public static ToastService getInstance() {
        return ToastService.getInstance();
    }
}
