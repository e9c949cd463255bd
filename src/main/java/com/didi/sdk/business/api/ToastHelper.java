package com.didi.sdk.business.api;

/** Another name for {@link ToastService}. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static ToastService getInstance() {
        return ToastService.getInstance();
    }
}
