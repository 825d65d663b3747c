package solarterm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import festival.FestivalUtils;
import utils.DateUtils;

/** Solar terms by the sun's apparent longitude, and the coming terms and festivals. */
public class SolarTermProvider {
    /**
     * TERMS[i] is reached at 285 + 15 * i degrees. There are two terms per Gregorian month, and 小寒
     * is January's first.
     */
    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};

    /** The solar terms and festivals from that day on (it included), by date, at least three. */
    public static List<SolarTermItem> getUpcomingItems(Context context, Calendar from) {
        List<SolarTermItem> items = new ArrayList<>();
        // Rebuilt from the date fields at midnight, so getTime gives each day's start and from is
        // never moved.
        Calendar day = new GregorianCalendar(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        // A single day can add up to three items, so the list may end with more than three.
        for (; items.size() < 3; day.add(Calendar.DAY_OF_MONTH, 1)) {
            // Within a day, the order is solar term, Gregorian festival, then lunar festival.
            add(items, getSolarTermName(day), day, true, false);
            add(items, FestivalUtils.getGregorianFestival(day), day, false, false);
            add(items, FestivalUtils.getLunarFestival(day), day, false, true);
        }
        return items;
    }

    private static void add(List<SolarTermItem> items, String name, Calendar day, boolean solarTerm, boolean lunarFestival) {
        if (!name.isEmpty()) {
            items.add(new SolarTermItem(name, day.getTime(), solarTerm, lunarFestival));
        }
    }

    /** The solar term on that day, "" if none. */
    public static String getSolarTermName(Calendar calendar) {
        int month = calendar.get(Calendar.MONTH), days = DateUtils.toDays(calendar);
        // Only this month's two terms are tried; January tries indexes 0 and 1.
        for (int i = month * 2; i < month * 2 + 2; i++) {
            if (termDay(calendar.get(Calendar.YEAR), i) == days) {
                return TERMS[i];
            }
        }
        return "";
    }

    // Beijing day (since 1970) when the sun's apparent longitude reaches 285 + 15 * i degrees: Meeus' short
    // series with nutation and the main perturbations by Venus, Jupiter and the Moon, within minutes in 1900-2100
    private static int termDay(int year, int i) {
        // The start guess is a mean year from 2000 plus about 15.22 days per term.
        double jd = 2451550 + (year - 2000) * 365.2422 + i * 15.22;
        for (int k = 0; k < 4; k++) {
            double t = (jd - 2451545) / 36525, m = 357.52911 + 35999.05029 * t, l = 280.46646 + 36000.76983 * t, u = t + 1;
            double lon = l + (1.914602 - 0.004817 * t) * sin(m) + 0.019993 * sin(2 * m) + 0.000289 * sin(3 * m)
                    - 0.00569 - 0.00478 * sin(125.04 - 1934.136 * t) - 0.00037 * sin(2 * l)
                    + 0.00134 * sin(243.23 + 22518.7541 * u) + 0.00154 * sin(306.57 + 45037.5082 * u)
                    + 0.002 * sin(402.69 + 32964.3577 * u) + 0.00179 * sin(350.74 + 445267.1142 * u) + 0.00178 * sin(231.19 + 20.2 * u);
            // The longitude error is wrapped to -180..180 and turned into days. For example,
            // target 285 and lon 290 give -5 degrees, about -5.07 days.
            jd += (((285 + 15 * i - lon) % 360 + 540) % 360 - 180) * 365.2422 / 360;
        }
        // 2440587.5 is the Julian day of 1970-01-01 00:00 UTC. Adding 8 hours gives Beijing time,
        // and the floor matches DateUtils.toDays.
        return (int) Math.floor(jd - 2440587.5 + 8 / 24.0);
    }

    private static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }
}
