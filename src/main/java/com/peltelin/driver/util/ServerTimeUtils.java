package com.peltelin.driver.util;

import com.didi.sdk.business.api.TimeService;

/** Server time as the app's clock gives it. */
public final class ServerTimeUtils {

    private ServerTimeUtils() {
    }

    /** Current server time in milliseconds. */
    public static long getServerTime() {
        return TimeService.getInstance().getTimeProvider().currentTimeMillis();
    }
}
