package com.didi.sdk.tools.utils;

import java.util.TimeZone;

/** Time zone helpers. */
public final class TimeZoneUtil {

    private TimeZoneUtil() {
    }

    /** The default zone's current offset from UTC in minutes, as a decimal string (UTC+8 -> "480"). */
    public static String getTimeZoneOffset() {
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
    }
}
