package com.didi.sdk.business.api;

/** Another name for {@link DialogServiceHolder}. */
public final class DialogServices {
    private DialogServices() {
    }

    public static DialogServiceHolder getInstance() {
        return DialogServiceHolder.getInstance();
    }
}
