package com.didi.sdk.business.api;

/** Another name for {@link DialogServiceHolder}. */
public final class DialogService {
    private DialogService() {
    }

    public static DialogServiceHolder getInstance() {
        return DialogServiceHolder.getInstance();
    }
}
