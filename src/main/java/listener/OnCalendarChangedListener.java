/*
 * Lets a listener learn which calendar view changed, the year and month it shows, and the newly
 * selected date.
 */
package listener;

import com.valmefen.weather.calendar.calendar.BaseCalendar;

import date.SolarDate;

/** 月历选中日变化，month 从 1 开始。 */
public interface OnCalendarChangedListener {
    void onCalendarChanged(BaseCalendar baseCalendar, int year, int month, SolarDate date);
}
