package com.didi.sdk.business.api;

/** Another name for {@link ToastService}. */
public final class Toaster {
    private Toaster() {
    }

    public static ToastService getInstance() {
        return ToastService.getInstance();
    }
}
