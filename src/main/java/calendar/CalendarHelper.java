package calendar;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

import utils.DateUtils;
import weather.LunarCalendar;

/** Ganzhi, animal and lunar day of a date (month 1-based); the year is the lunar one, changing at 春节. */
public class CalendarHelper {
    public CalendarHelper(Context context) {
    }

    public static String getYearGanZhi(int year, int month, int day) {
        // Subtracting 4 makes lunar year 1984 give 1980, a multiple of 60, as the start of the
        // cycle.
        return LunarCalendar.ganZhi(lunar(year, month, day).year - 4);
    }

    /** By 五虎遁 from the year's stem; a leap month takes the month it follows. */
    public String getMonthGanZhi(int year, int month, int day) {
        LunarCalendar lunar = lunar(year, month, day);
        // For example, lunar year 1984, month 1 gives 1980 * 12 + 2. Since 1980 * 12 is a multiple
        // of 60, the index is 2, which is 丙寅, the first month of a 甲 year.
        return LunarCalendar.ganZhi((lunar.year - 4) * 12 + lunar.month + 1);
    }

    public String getDayGanZhi(int year, int month, int day) {
        // 1949-10-01 (day -7397) was 甲子; 60000 keeps the count positive
        return LunarCalendar.ganZhi(DateUtils.toDays(date(year, month, day)) + 7397 + 60000);
    }

    public static String getShengXiao(int year, int month, int day) {
        // For example, 1984 gives (1984 - 4) % 12 = 0, the first animal.
        return String.valueOf(LunarCalendar.SHENGXIAO.charAt((lunar(year, month, day).year - 4) % 12));
    }

    /** Lunar day of month, 初一 = 0. */
    public int getLunarDayIndex(int year, int month, int day) {
        // Subtracting 1 makes 初一 index 0, as the callers expect.
        return lunar(year, month, day).day - 1;
    }

    private static LunarCalendar lunar(int year, int month, int day) {
        return new LunarCalendar(date(year, month, day));
    }

    private static Calendar date(int year, int month, int day) {
        // Converts the 1-based month to Calendar's 0-based one.
        return new GregorianCalendar(year, month - 1, day);
    }
}
