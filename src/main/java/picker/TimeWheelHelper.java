/*
 * Works out which times a day-and-time wheel picker may offer. The current time is shifted by an
 * offset, rounded up to the minute step, and clamped into a daily window. The window runs from
 * minHour:minMinute to dayEndHour:endMinute, or to midnight when the end hour is 24.
 * getNextSlotMillis feeds getFirstAvailableMillis, which in turn drives findDayOffset,
 * isDisabledTime and buildDayLabels. The window bounds, day count, offset and locale are mutable
 * fields shared across these methods, so setters should run before labels are built or times are
 * checked.
 */
package picker;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.didi.sdk.base.privatelib.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.dialog.PickerManager;

@Deprecated
public class TimeWheelHelper {

    public static final int HOURS_PER_DAY = 24;
    public static final int MINUTES_PER_HOUR = 60;

   

    /**
     * Granularity used by roundToStep; it must be nonzero or the modulo and division there throw.
     */
    public int minuteStep;
    /**
     * When dayEndHour equals this value (24 by default), the day window runs to the next midnight
     * instead of a set hour and minute.
     */
    public int maxHour;
    public int maxMinute;

    /**
     * Number of selectable days counted from the first available day; isDisabledTime and
     * fillLabels both read it.
     */
    public int dayCount;
    public int minHour;
    public int minMinute;
    public int endMinute;
    public int dayEndHour;

    /**
     * Minutes added to the current time before rounding; zero unless set.
     */
    public int timeOffsetMinutes;

    /**
     * When true, isDisabledTime treats a time of 0 as allowed.
     */
    public boolean nullable;

    public Locale locale;
    public static final int zeroOffset = 0;
    public static final int MAX_HOUR_VALUE = HOURS_PER_DAY;

    public static final int minuteZero = 0;
    public static final int zeroIndex = 0;
    public static final int defaultMinuteStep = 10;

    public TimeWheelHelper() {
        this.minuteStep = defaultMinuteStep;
        this.maxHour = HOURS_PER_DAY;
        this.maxMinute = MINUTES_PER_HOUR;

        this.dayCount = 3;
        this.minHour = zeroOffset;
        this.minMinute = minuteZero;
        this.endMinute = minuteZero;
        this.dayEndHour = MAX_HOUR_VALUE;

        // The locale is read once here, so labels built later use the locale in effect when this
        // object was constructed.
        this.locale = PickerManager.getInstance().getLocaleProvider().getLocale();
    }
    public void setDayCount(int days) {
        this.dayCount = days;
    }

    public void setMinHour(int hour) {
        this.minHour = hour;
    }

    public void setDayEndHour(int hour) {
        this.dayEndHour = hour;
    }

    public void setMinMinute(int minute) {
        this.minMinute = minute;
    }

    public void setEndMinute(int minute) {
        this.endMinute = minute;
    }

    public int getDayCount() {
        return dayCount;
    }

    public int getMinHour() {
        return minHour;
    }

    public int getMinMinute() {
        return minMinute;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getDayEndHour() {
        return dayEndHour;
    }

    public void setOffsetMinutes(int offsetMinutes) {
        this.timeOffsetMinutes = offsetMinutes;
    }

    public int getOffsetMinutes() {
        return timeOffsetMinutes;
    }

    public void setNullable(boolean isNullable) {
        this.nullable = isNullable;
    }


    public List<String> getMinuteLabels(int hour) {
        List<String> labels = new ArrayList<>();
        int start = minuteZero;
        // Steps by defaultMinuteStep up to maxMinute, giving 00, 10, 20, 30, 40, 50 with the
        // defaults.
        for (int m = start; m < maxMinute; m += defaultMinuteStep) {
            String label = m == minuteZero ? "00" : String.valueOf(m);
            labels.add(label);
        }
        return labels;
    }


    public List<String> getHourLabels(int selectedHour) {
        List<String> labels = new ArrayList<>();
        // Hours start at the later of minHour and the selected hour and stop before dayEndHour;
        // e.g. minHour 8, selectedHour 5 and dayEndHour 22 give 8 through 21.
        int start = Math.max(minHour, selectedHour);
        int end = dayEndHour == maxHour ? maxHour : dayEndHour;
        for (int h = start; h < end; h++) {
            labels.add(String.valueOf(h));
        }
        return labels;
    }

    public long getFirstAvailableMillis() {
        long now = getNextSlotMillis();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(now);
        Calendar start = calendarOf(now);
        // A slot at or past today's window end moves to the next day's start. With a 07:00–23:00
        // window, a slot of 23:10 becomes 07:00 tomorrow, and a slot of 05:30 becomes 07:00 today.
        if (target.compareTo(endOfDayCalendar(now)) >= 0) {
            target.add(Calendar.DATE, 1);
            target.set(Calendar.HOUR_OF_DAY, minHour);
            target.set(Calendar.MINUTE, minMinute);
            now = target.getTimeInMillis();
        } else if (target.compareTo(start) < 0) {
            target.set(Calendar.HOUR_OF_DAY, minHour);
            target.set(Calendar.MINUTE, minMinute);
            now = target.getTimeInMillis();
        }
        return now;
    }

    /**
     * Returns a 1-based day index for the first available slot (1 for today, 2 for tomorrow), or
     * -1 if no match is found within 100 days.
     */
    public int findDayOffset() {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(getFirstAvailableMillis());
        Calendar today = Calendar.getInstance();
        int day = -1;
        for (int i = 0; i < 100; i++) {
            // Only the day-of-month fields are compared; the forward walk from today stops at the
            // first day whose field matches.
            if (today.get(Calendar.DATE) == first.get(Calendar.DATE)) {
                day = i + 1;
                break;
            }
            today.add(Calendar.DATE, 1);
        }
        return day;
    }

    public boolean isDisabledTime(long time) {
        if (nullable && time == 0) {
            return false;
        }
        // A time is disabled if it is before the first available slot, after the last allowed day,
        // or outside its own day's window.
        long firstTime = getFirstAvailableMillis();
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTimeInMillis(time); //ms

        boolean disabledDay = false;
        if (time < firstTime) {
            disabledDay = true;
        } else {

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(firstTime);
            // The last allowed day is dayCount - 1 days after the first available one; e.g.
            // dayCount 3 with the first slot today allows times up to the window end of the day
            // after tomorrow.
            if (dayCount > 1) {
                cal.add(Calendar.DATE, dayCount - 1);
            }
            long end = endOfDayCalendar(cal.getTimeInMillis()).getTimeInMillis();
            if (time > end) {
                disabledDay = true;
            } else {

                Calendar start = calendarOf(time);
                Calendar end2 = endOfDayCalendar(time);
                // Before and after are strict, so a time exactly at its day's window start or end
                // is allowed.
                if (timeCal.after(end2)) {
                    disabledDay = true;
                } else if (timeCal.before(start)) {
                    disabledDay = true;
                }
            }
        }
        return disabledDay;
    }

    public final long getNextSlotMillis() {
        long now = System.currentTimeMillis();
        // The offset is applied before rounding, so the rounding acts on the shifted time.
        now = now + timeOffsetMinutes * 60000;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        int minutes = cal.get(Calendar.MINUTE);
        // A minute of 55 rounds to 60, which the branch below turns into the next full hour.
        minutes = roundToStep(minutes);
        if (minutes == maxMinute) {
            // 到了整点
            cal.add(Calendar.HOUR_OF_DAY, 1);
            cal.set(Calendar.MINUTE, 0);
        } else {
            cal.set(Calendar.MINUTE, minutes);
        }
        return cal.getTimeInMillis();
    }

    public List<String> buildDayLabels(Resources resources,
                                       String[] dayLabels,
                                       boolean titleHasDay) {
        ArrayList<String> results = new ArrayList<>();
        int dayOffset = findDayOffset();
        // titleHasDay puts dayLabels[0] first and starts the copy one index later; e.g. dayOffset
        // 1 copies from index 1 with a title and from index 0 without.
        if (titleHasDay) {
            results.add(dayLabels[zeroIndex]);
        }
        // Fixed labels are used only when the first day is within the first three days; a later
        // start relies entirely on generated labels.
        if (dayOffset < 4) {
            int start = titleHasDay ? dayOffset : (dayOffset - 1);
            for (int i = start; i < dayLabels.length; i++) {
                results.add(dayLabels[i]);
            }
        }
        if (dayOffset == -1) {
            return null;
        }
        fillLabels(resources, results, dayOffset);
        return results;
    }

    /**
     * Rounds up to a multiple of minuteStep; with a step of 10, 23 gives 30, 20 stays 20 and 0
     * stays 0.
     */
    public final int roundToStep(int minute) {
        int remainder = minute % minuteStep;
        int quotient = minute / minuteStep;
        return (remainder == 0 ? quotient : quotient + 1) * minuteStep;
    }

    /**
     * Returns the window end for the date of ts: the next midnight when dayEndHour equals maxHour,
     * otherwise dayEndHour:endMinute on that date. Seconds and milliseconds are kept from ts.
     */
    public final Calendar endOfDayCalendar(
            long ts) {
        Calendar endOfDayCal = Calendar.getInstance();
        endOfDayCal.setTimeInMillis(ts);
        if (dayEndHour == maxHour) {
            endOfDayCal.add(Calendar.DATE, 1);
            endOfDayCal.set(Calendar.HOUR_OF_DAY, 0);
            endOfDayCal.set(Calendar.MINUTE, 0);
        } else {
            endOfDayCal.set(Calendar.HOUR_OF_DAY, dayEndHour);
            endOfDayCal.set(Calendar.MINUTE, endMinute);
        }
        return endOfDayCal;
    }

    /**
     * Returns the window start, minHour:minMinute, on the date of ts, keeping seconds and
     * milliseconds from ts.
     */
    public final Calendar calendarOf(
            long ts) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);
        cal.set(Calendar.HOUR_OF_DAY, minHour);
        cal.set(Calendar.MINUTE, minMinute);
        return cal;
    }


    public final void fillLabels(Resources resources, ArrayList<String> labels, int dayOffset) {
        int days;
        int start;
        // After fixed labels, generated ones begin three days from today. Otherwise they begin at
        // the first available day, so dayOffset 5 starts four days out with dayCount labels.
        if (dayOffset < 4) {
            start = 3;
            // The fixed labels are counted as covering 4 - dayOffset of the dayCount days, so
            // dayCount 3 with dayOffset 2 leaves one generated label and dayOffset 1 leaves none.
            days = dayCount - (4 - dayOffset);
        } else {
            start = dayOffset - 1;
            days = dayCount;
        }
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, start);
        for (int i = 0; i < days; i++) {
            String label = formatDateLabel(resources, cal, locale, false);
            labels.add(label);
            cal.add(Calendar.DATE, 1);
        }

        // A negative count means the fixed labels exceed dayCount, so that many are dropped from
        // the end; e.g. dayCount 2 with dayOffset 1 gives -1 and removes the last entry.
        if (days < 0) {
            for (int i = 0, size = days * -1; i < size; i++) {
                int end = labels.size() - 1;
                if (end >= 0) {
                    labels.remove(end);
                }
            }
        }
    }

    /**
     * Fills the time_picker_date_format resource with the short month name, the day of month, and
     * either the today string or the weekday name.
     */
    @SuppressLint("StringFormatMatches")
    public static String formatDateLabel(Resources resources, Calendar base,
                                          Locale locale, boolean isToday) {
        String month = base.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);
        int day = base.get(Calendar.DAY_OF_MONTH);
        // This is an identity comparison, so only the Locale.US constant itself gets short weekday
        // names; every other locale instance gets long ones.
        int dayStyle = locale == Locale.US ? Calendar.SHORT : Calendar.LONG;
        String dayInWeek = base.getDisplayName(Calendar.DAY_OF_WEEK, dayStyle, locale);
        String todayString = resources.getString(R.string.today);
        return String.format(locale,
                resources.getString(R.string.time_picker_date_format, month, day,
                isToday ? todayString : dayInWeek));
    }
}
