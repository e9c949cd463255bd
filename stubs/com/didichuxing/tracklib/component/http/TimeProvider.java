// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// the SDK's clock, corrected by the server time offset it learned.
package com.didichuxing.tracklib.component.http;

public final class TimeProvider {
    private static volatile long offsetMillis;

    private TimeProvider() {
    }

    public static void setServerTime(long serverMillis) {
        offsetMillis = serverMillis - System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
