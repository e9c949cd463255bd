// Stand-in for the shared SDK's double-click guard: a click within 500 ms of the last one counts
// as a double click.
package com.didi.sdk.util;

public final class DoubleClickUtil {
    private static long lastClick;

    private DoubleClickUtil() {
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
