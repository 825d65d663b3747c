package utils;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import weather.WeekUtils;

/** Day counts and day texts. */
public class DateUtils {
    /** Whole days from b to a (a - b), time of day ignored. */
    public static int compareDays(Calendar a, Calendar b) {
        return toDays(a) - toDays(b);
    }

    /** Days of the calendar's date since 1970-01-01. */
    public static int toDays(Calendar calendar) {
        // Counting in UTC means zone offsets and daylight saving never make a day other than 24
        // hours long.
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // clear zeroes the time fields, so the result is an exact multiple of a day.
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return (int) (utc.getTimeInMillis() / 86400000L);
    }

    public static String getWeekday(Context context, Calendar calendar) {
        return WeekUtils.getWeekName(context, calendar.get(Calendar.DAY_OF_WEEK));
    }

    /** "今天", "N天后" or "N天前" from today. */
    public static String getDaysAwayText(Context context, Calendar calendar) {
        // Only dates are compared, so any time earlier today still counts as 今天.
        int days = compareDays(calendar, Calendar.getInstance());
        return days == 0 ? "今天" : days > 0 ? days + "天后" : -days + "天前";
    }
}
