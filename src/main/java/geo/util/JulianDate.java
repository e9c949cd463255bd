/*
 * Converts the time from GeoMath.now(), read as a UTC calendar date, into a day count and then
 * into a GPS week and seconds-of-week. toGpsTime builds on toJulianDay, so both follow any Clock
 * installed in GeoMath.
 */
package geo.util;

import java.util.Calendar;
import java.util.TimeZone;

public final class JulianDate {

    // Modified Julian Date of the time given by GeoMath.now()
    public static double toJulianDay() {
        long ms = GeoMath.now();
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(ms);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        double dayFraction = day + (second + minute * 60.0 + hour * 3600.0) / 86400.0;
        double y = year + 4800.0;
        double m = month;

        if (m <= 2.0) {
            y -= 1.0;
            m += 13.0;
        } else {
            m += 1.0;
        }

        double correction;
        // Dates before the Gregorian switch use a fixed -38 correction. Later dates use floor(c/4
        // - c), where c is the century of the shifted year.
        if (year < 1582 || (year == 1582 && month < 10) || (year == 1582 && month == 10 && dayFraction < 15)) {
            correction = -38.0;
        } else {
            double century = Math.floor(y / 100.0);
            correction = Math.floor(century / 4.0 - century);
        }

        return correction + Math.floor(y * 365.25) + Math.floor(m * 30.6) + dayFraction - 32167.5 - 2400000.5;
    }

    public static double[] toGpsTime() {
        double jd = toJulianDay();
        jd -= 44244.0;
        double weekCount = Math.floor(jd / 7.0);
        jd -= weekCount * 7.0;
        // Example: a day count 15.5 past 44244 gives week 2 with 1.5 days left over, which is
        // 129600 seconds. Rounding can yield 604800 near the end of a week.
        double seconds = Math.round(jd * 86400.0);
        return new double[]{weekCount, seconds};
    }
}
