/*
 * Converts a Gregorian day into a lunar year, month, day and leap flag by walking a packed table
 * with one entry per year. The constructor first subtracts whole lunar years from a day offset,
 * then whole months, and what remains is the day. The text methods read the fields it fills. They
 * turn the month and day into Chinese names and the year into its stem-branch pair through the
 * shared static ganZhi.
 */
package weather;

import java.util.Calendar;

import utils.DateUtils;

/** Lunar date of a Gregorian day, from the 1900-2100 lunar table. */
public class LunarCalendar {
    // One per year: bits 15..4 mark months 1..12 of 30 days, bits 3..0 the leap month, bit 16 a leap month of 30 days
    private static final int[] INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};
    private static final String NUMBERS = "一二三四五六七八九";
    /** The ten stems, the twelve branches (子 first) and their animals. */
    public static final String GAN = "甲乙丙丁戊己庚辛壬癸", ZHI = "子丑寅卯辰巳午未申酉戌亥", SHENGXIAO = "鼠牛虎兔龙蛇马羊猴鸡狗猪";

    public int year, month, day;
    public boolean leap;

    public LunarCalendar(Calendar calendar) {
        int offset = DateUtils.toDays(calendar) + 25537; // lunar 1900-01-01 was 1900-01-31
        int info;
        // Each pass drops one whole lunar year. When the loop ends, info holds the found year's
        // entry and offset counts days into that year.
        for (year = 1900; offset >= yearDays(info = INFO[year - 1900]); year++) {
            offset -= yearDays(info);
        }
        for (month = 1; ; month++) {
            // 0x10000 >> month picks bit 16 - month, so month 1 reads bit 15 and month 12 reads
            // bit 4. A set bit means 30 days.
            int days = (info & (0x10000 >> month)) != 0 ? 30 : 29;
            if (offset < days) break;
            offset -= days;
            // The leap month comes right after the regular month it repeats, so it is checked only
            // once that month is passed. If offset lands inside it, month keeps its number and
            // leap is set.
            if (month == (info & 0xf)) {
                days = (info & 0x10000) != 0 ? 30 : 29;
                if (offset < days) {
                    leap = true;
                    break;
                }
                offset -= days;
            }
        }
        day = offset + 1;
    }

    private static int yearDays(int info) {
        // Twelve months of 29 days give 348. Each set bit among bits 15..4 adds one day for a
        // 30-day month, and a leap month adds 29 or 30. For example, seven 30-day months and no
        // leap month give 348 + 7 = 355.
        return 348 + Integer.bitCount(info & 0xfff0) + ((info & 0xf) == 0 ? 0 : (info & 0x10000) != 0 ? 30 : 29);
    }

    /** Ganzhi of a place in the 60 cycle (0 = 甲子). */
    public static String ganZhi(int n) {
        // The stem repeats every 10 and the branch every 12, so the pairs cycle every 60. For
        // example, n = 42 gives 丙 (42 % 10 = 2) and 午 (42 % 12 = 6).
        return "" + GAN.charAt(n % 10) + ZHI.charAt(n % 12);
    }

    /** Month and day, e.g. "闰六月初一". */
    public String getLunarText() {
        return getMonthName() + getDayText();
    }

    public String getLunarDay() {
        return getLunarText();
    }

    /** Ganzhi of the lunar year, e.g. "丙午年". */
    public String getLunarYear() {
        // For 2026, year - 4 = 2022, which gives 丙 (2022 % 10 = 2) and 午 (2022 % 12 = 6).
        return ganZhi(year - 4) + "年";
    }

    /** The text of a month cell: the month name on 初一, else the day, e.g. "初五". */
    public String getDayName() {
        return day == 1 ? getMonthName() : getDayText();
    }

    private String getMonthName() {
        // month - 1 indexes twelve names, with 冬 and 腊 for months 11 and 12.
        return (leap ? "闰" : "") + "正二三四五六七八九十冬腊".charAt(month - 1) + "月";
    }

    private String getDayText() {
        // Multiples of ten read 初十, 二十 and 三十. Other days take a tens prefix (初, 十 or 廿) and a
        // digit, so 5 gives 初五, 15 gives 十五 and 21 gives 廿一. The leading "" forces String
        // concatenation, because two chars added alone would sum as ints.
        return day % 10 == 0 ? "初二三".charAt(day / 10 - 1) + "十" : "" + "初十廿".charAt(day / 10) + NUMBERS.charAt(day % 10 - 1);
    }
}
