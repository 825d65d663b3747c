/*
 * Checks LunarCalendar through lunar(), which joins the lunar year, the lunar date, a slash and
 * getDayName. As the expected values show, getDayName gives the month name on a month's first day
 * and the day text on other days.
 */
package weather;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LunarCalendarTest {
    private static String lunar(int y, int m, int d) {
        LunarCalendar lunar = new LunarCalendar(new GregorianCalendar(y, m - 1, d));
        return lunar.getLunarYear() + lunar.getLunarText() + "/" + lunar.getDayName();
    }

    @Test
    public void lunarDateAcrossLeapMonthAndNewYear() {
        // 2025 has 闰六月 after 六月
        assertEquals("乙巳年六月三十/三十", lunar(2025, 7, 24));
        assertEquals("乙巳年闰六月初一/闰六月", lunar(2025, 7, 25));
        assertEquals("乙巳年七月初一/七月", lunar(2025, 8, 23));
        // 春节 and the eve before it
        assertEquals("癸卯年腊月三十/三十", lunar(2024, 2, 9));
        assertEquals("甲辰年正月初一/正月", lunar(2024, 2, 10));
        assertEquals("乙巳年正月初一/正月", lunar(2025, 1, 29));
        assertEquals("丙午年正月初一/正月", lunar(2026, 2, 17));
        assertEquals("丁未年正月初一/正月", lunar(2027, 2, 6));
        assertEquals("丙午年十月廿四/廿四", lunar(2026, 12, 2));
    }
}
