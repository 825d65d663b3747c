/*
 * Turns a SolarDate into the year's stem-branch and animal through CalendarHelper and keeps them
 * in a LunarDate; the private constructor makes get the only way to create one.
 */
package provider;

import android.content.Context;

import calendar.CalendarHelper;
import date.SolarDate;
import solarterm.LunarDate;

/** The lunar year of a day. */
public class CalendarDataProvider {
    public final LunarDate lunarDate;

    private CalendarDataProvider(LunarDate lunarDate) {
        this.lunarDate = lunarDate;
    }

    public static CalendarDataProvider get(Context context, SolarDate date) {
        int y = date.getYear(), m = date.getMonth(), d = date.getDay();
        return new CalendarDataProvider(new LunarDate(CalendarHelper.getYearGanZhi(y, m, d), CalendarHelper.getShengXiao(y, m, d)));
    }
}
