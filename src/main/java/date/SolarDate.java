/*
 * Holds a year, month and day that never change after construction, with fromCalendar as the
 * bridge from java.util.Calendar.
 */
package date;

import java.util.Calendar;

/** A Gregorian date with a 1-based month. */
public class SolarDate {
    private final int year, month, day;

    public SolarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Calendar.MONTH is 0-based, so January (0) becomes 1 here; no field is range-checked.
     */
    public static SolarDate fromCalendar(Calendar calendar) {
        return new SolarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
