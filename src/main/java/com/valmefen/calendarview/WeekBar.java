/*
 * A row of weekday labels; the date-selected and week-start callbacks do nothing here.
 */
package com.valmefen.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

/** 星期栏，子类放七个标签。 */
public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
    }

    public void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    public void onWeekStartChange(int weekStart) {
    }

    /** weekStart 1 周日开头，2 周一，7 周六；返回该天所在列 0..6。 */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        // Adding 8 rather than 7 keeps the value positive: Sunday (0) with a Monday start (2)
        // gives (0 - 2 + 8) % 7 = 6, the last column.
        return (calendar.getWeek() - weekStart + 8) % 7;
    }
}
