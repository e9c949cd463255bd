package com.didi.sdk.business.api;

/** Another name for {@link ToastService}. */
public final class ApiManager {
    private ApiManager() {
    }

    public static ToastService getInstance() {
        return ToastService.getInstance();
    }
}
