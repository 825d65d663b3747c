/*
 * Holds one cell of the month grid: the Gregorian date copied from a java.util.Calendar, plus
 * texts and flags that MonthView.refresh writes straight into the package-private fields. getLunar
 * picks the caption drawn under the date.
 */
package com.valmefen.calendarview;

import android.text.TextUtils;

/** 月视图中的一天，month 从 1 开始，week 0 为周日。 */
public class Calendar {
    int year, month, day, week;
    boolean currentDay, currentMonth;
    String lunarDay, solarTerm, gregorianFestival, traditionFestival, scheme;

    /**
     * Copies only the year, month, day and weekday, so the source calendar can move afterwards
     * without changing this cell. Month is shifted to 1..12 and DAY_OF_WEEK (Sunday = 1) to 0..6.
     */
    public Calendar(java.util.Calendar date) {
        year = date.get(java.util.Calendar.YEAR);
        month = date.get(java.util.Calendar.MONTH) + 1;
        day = date.get(java.util.Calendar.DAY_OF_MONTH);
        week = date.get(java.util.Calendar.DAY_OF_WEEK) - 1;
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

    public int getWeek() {
        return week;
    }

    /** 日期下的文字：节气，否则节日，否则农历日。 */
    public String getLunar() {
        // Null or empty counts as missing, so a day with both a solar term and a festival shows
        // the term. lunarDay is returned unchecked and may be null.
        return !TextUtils.isEmpty(solarTerm) ? solarTerm : !TextUtils.isEmpty(gregorianFestival) ? gregorianFestival
                : !TextUtils.isEmpty(traditionFestival) ? traditionFestival : lunarDay;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public String getGregorianFestival() {
        return gregorianFestival;
    }

    public String getTraditionFestival() {
        return traditionFestival;
    }

    public String getScheme() {
        return scheme;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }
}
