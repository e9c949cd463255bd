package com.didi.sdk.business.api;

/** Another name for {@link DialogServiceHolder}. */
public final class DialogServiceManager {
    private DialogServiceManager() {
    }

    public static DialogServiceHolder getInstance() {
        return DialogServiceHolder.getInstance();
    }
}
