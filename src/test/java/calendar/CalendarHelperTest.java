/*
 * Checks the year, month and day stem-branch names and the lunar day index that CalendarHelper
 * gives for chosen Gregorian dates. Each date is built into a single line, so each case is one
 * assertion.
 */
package calendar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarHelperTest {
    private final CalendarHelper helper = new CalendarHelper(RuntimeEnvironment.getApplication());

    /**
     * The line format is year(animal)年 month月 day日 index. The index is 0 on 初一, as the 2026-02-17
     * and 2025-07-25 cases show.
     */
    private String line(int y, int m, int d) {
        return CalendarHelper.getYearGanZhi(y, m, d) + "(" + CalendarHelper.getShengXiao(y, m, d) + ")年 "
                + helper.getMonthGanZhi(y, m, d) + "月 " + helper.getDayGanZhi(y, m, d) + "日 " + helper.getLunarDayIndex(y, m, d);
    }

    @Test
    public void ganZhiOfLunarYearMonthAndDay() {
        assertEquals("己丑(牛)年 癸酉月 甲子日 9", line(1949, 10, 1));
        // the year changes at 春节, not at 立春 (2026-02-04)
        assertEquals("乙巳(蛇)年 己丑月 辛酉日 28", line(2026, 2, 16));
        assertEquals("丙午(马)年 庚寅月 壬戌日 0", line(2026, 2, 17));
        // a leap month takes the month it follows
        assertEquals("乙巳(蛇)年 癸未月 乙未日 0", line(2025, 7, 25));
        assertEquals("丙午(马)年 庚子月 甲子日 7", line(2026, 12, 16));
    }
}
