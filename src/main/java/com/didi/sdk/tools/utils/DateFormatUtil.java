package com.didi.sdk.tools.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date formatting. */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    /** Formats epoch milliseconds with the given SimpleDateFormat pattern in the default zone. */
    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
