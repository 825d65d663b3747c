/*
 * Checks SolarTermProvider. getUpcomingItems lists the next items from a day on, across the year
 * end, each with its date and its solar-term and lunar-festival flags. getSolarTermName names a
 * day only when a solar term falls on it.
 */
package solarterm;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SolarTermProviderTest {
    /**
     * m is one-based and is converted for GregorianCalendar. Each item is written as name, date, T
     * for a solar term, L for a lunar festival, then a space, e.g. 小寒2025-01-05T.
     */
    private static String items(int y, int m, int d) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        StringBuilder text = new StringBuilder();
        for (SolarTermItem item : SolarTermProvider.getUpcomingItems(RuntimeEnvironment.getApplication(), new GregorianCalendar(y, m - 1, d))) {
            text.append(item.getName()).append(format.format(item.getDate())).append(item.isSolarTerm() ? "T" : "")
                    .append(item.isLunarFestival() ? "L" : "").append(' ');
        }
        return text.toString();
    }

    @Test
    public void nextItemsAcrossYearEnd() {
        // Items such as 圣诞节 and 元旦 carry neither flag; each case here yields three items.
        assertEquals("冬至2026-12-22T 圣诞节2026-12-25 元旦2027-01-01 ", items(2026, 12, 20));
        // the day itself counts; 除夕 and 春节 are lunar festivals
        assertEquals("元旦2025-01-01 小寒2025-01-05T 腊八节2025-01-07L ", items(2025, 1, 1));
        assertEquals("除夕2025-01-28L 春节2025-01-29L 立春2025-02-03T ", items(2025, 1, 27));
    }

    @Test
    public void solarTermsOf2024To2027() {
        String[] days = {"2024-03-20", "2024-12-21", "2025-04-04", "2025-12-21", "2026-02-04", "2026-12-22", "2027-01-05", "2027-06-21"};
        String[] names = {"春分", "冬至", "清明", "冬至", "立春", "冬至", "小寒", "夏至"};
        for (int i = 0; i < days.length; i++) {
            String[] p = days[i].split("-");
            GregorianCalendar day = new GregorianCalendar(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
            assertEquals(days[i], names[i], SolarTermProvider.getSolarTermName(day));
            // The following day must give an empty string, so a term is named only on its own day.
            day.add(GregorianCalendar.DAY_OF_MONTH, 1);
            assertEquals("", SolarTermProvider.getSolarTermName(day));
        }
    }
}
