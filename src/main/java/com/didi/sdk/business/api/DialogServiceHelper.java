package com.didi.sdk.business.api;

/** Another name for {@link DialogServiceHolder}. */
public final class DialogServiceHelper {
    private DialogServiceHelper() {
    }

    public static DialogServiceHolder getInstance() {
        return DialogServiceHolder.getInstance();
    }
}
