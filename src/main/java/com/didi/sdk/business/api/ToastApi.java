package com.didi.sdk.business.api;

/** Another name for {@link ToastService}. */
public final class ToastApi {
    private ToastApi() {
    }

    public static ToastService getInstance() {
        return ToastService.getInstance();
    }
}
