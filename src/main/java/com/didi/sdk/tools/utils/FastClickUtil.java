package com.didi.sdk.tools.utils;

/** Fast-click guard shared with {@link ClickUtils}. */
public final class FastClickUtil {

    private FastClickUtil() {
    }

    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }
}
