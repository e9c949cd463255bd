package common;

import app.nav.LocationHelper;

/** Date checks of the voice assistant pages. */
public final class DateUtil {
    private DateUtil() {
    }

    /** Whether timeMs falls on the current local day. */
    public static boolean isToday(long timeMs) {
        return LocationHelper.isSameDay(timeMs);
    }
}
