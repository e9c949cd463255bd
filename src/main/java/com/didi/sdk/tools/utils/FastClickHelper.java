package com.didi.sdk.tools.utils;

/** Fast-click guard shared with {@link ClickUtils}. */
public final class FastClickHelper {

    private FastClickHelper() {
    }

    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }
}
