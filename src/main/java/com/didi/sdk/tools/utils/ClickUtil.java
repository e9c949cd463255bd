package com.didi.sdk.tools.utils;

/** Fast-click guard shared with {@link ClickUtils}. */
public final class ClickUtil {

    private ClickUtil() {
    }

    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }
}
