package common;

import java.util.Calendar;

/** Date checks of the voice assistant pages. */
public final class DateUtil {
    private DateUtil() {
    }

    /** Whether timeMs falls on the current local day. */
    public static boolean isToday(long timeMs) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMs);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
