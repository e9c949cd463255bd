package com.didi.sdk.tools.utils;

import android.os.SystemClock;

/**
 * Guards against repeated clicks: a click within the interval of the previous accepted click is
 * "fast" and should be ignored.
 */
public final class ClickUtils {

    public static final long FAST_CLICK_INTERVAL_MS = 500L;

    private static long sLastClickTime = Long.MIN_VALUE / 2;

    private ClickUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < FAST_CLICK_INTERVAL_MS) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
