package almanac;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import calendar.CalendarHelper;
import solarterm.SolarTermProvider;

import static weather.LunarCalendar.ZHI;

/** Almanac texts from assets/almanac.txt: 宜忌 by the day's 建除 officer, the lucky double hours by its branch. */
public class AlmanacFetcher {
    /**
     * The index of an officer here is its number, 建 = 0 through 闭 = 11.
     */
    private static final String OFFICERS = "建除满平定执破危成收开闭";
    // The 节 that open the months 子..亥
    private static final String JIE = "大雪小寒立春惊蛰清明立夏芒种小暑立秋白露寒露立冬";
    /**
     * Maps the first field of each asset line to all of its fields. It is shared by all instances
     * and loaded once, on the first lookup.
     */
    private static Map<String, String[]> rows;

    /** "yi|ji" of a "yyyy-MM-dd" day. */
    public String fetchYiJi(String date, Context context) {
        String[] row = officerRow(date, context);
        // Fields 3 and 4 of the officer's row. The row must exist and have at least five fields.
        return row[3] + "|" + row[4];
    }

    /** The short "yi|ji" of the day; a part may be empty. */
    public String fetchTodayYiJi(String date, Context context) {
        String[] row = officerRow(date, context);
        // Fields 1 and 2 of the same row; an empty field gives an empty part.
        return row[1] + "|" + row[2];
    }

    /** The day's 黄道 double hours, e.g. "吉时：子 丑 卯 午 申 酉". */
    public String fetchShichenHint(int lunarDay, String dayGanZhi, Context context) {
        StringBuilder hint = new StringBuilder("吉时：");
        for (int h = 0; h < 12; h++) {
            // The day branch is the base, and h walks the double hours 子..亥.
            if (isYellow(god(ZHI.indexOf(dayGanZhi.charAt(1)), h))) {
                hint.append(ZHI.charAt(h)).append(' ');
            }
        }
        // Drops the trailing space. With no yellow hour the result is just "吉时：".
        return hint.toString().trim();
    }

    private static String[] officerRow(String date, Context context) {
        String[] p = date.split("-");
        int year = Integer.parseInt(p[0]), month = Integer.parseInt(p[1]), day = Integer.parseInt(p[2]);
        String ganZhi = new CalendarHelper(context).getDayGanZhi(year, month, day);
        // The month branch comes from the 节 before the Gregorian date, not from the lunar month.
        return officerRow(context, ZHI.indexOf(ganZhi.charAt(1)), monthBranch(new GregorianCalendar(year, month - 1, day)));
    }

    /** The data row of the day's 建除 officer: 建 where the day and month branches meet, then on by the day branch. */
    public static String[] officerRow(Context context, int dayBranch, int monthBranch) {
        // For example, a 卯 day (3) in a 寅 month (2) gives 1 = 除. Adding 12 keeps the difference
        // non-negative before the modulo.
        int officer = (dayBranch - monthBranch + 12) % 12;
        return row(context, OFFICERS.substring(officer, officer + 1));
    }

    /** Branch (子 = 0) of the 节 month the day is in. */
    public static int monthBranch(Calendar day) {
        Calendar c = (Calendar) day.clone();
        String term;
        // Walks back a day at a time until it reaches a 节. Each name takes two chars, so a 节
        // starts at an even index. A 气 is not in JIE, so indexOf returns -1, and -1 % 2 is -1 in
        // Java, so the walk goes on. A day that is itself a 节 already belongs to the new month.
        while ((term = SolarTermProvider.getSolarTermName(c)).isEmpty() || JIE.indexOf(term) % 2 != 0) {
            c.add(Calendar.DATE, -1);
        }
        // For example, 立春 is at index 4, which gives 4 / 2 = 2 = 寅.
        return JIE.indexOf(term) / 2;
    }

    /** Place of the twelve gods (青龙 = 0) on branch pos, counted from the branch base of the day or month. */
    public static int god(int base, int pos) {
        // Bases six branches apart place the gods alike. For example, base 子 (0) and pos 申 (8)
        // give (8 + 16) % 12 = 0 = 青龙. Adding 16 keeps the sum positive, because base % 6 * 2 is
        // at most 10.
        return (pos - base % 6 * 2 + 16) % 12;
    }

    /** 青龙 明堂 金匮 天德 玉堂 司命 are 黄道. */
    public static boolean isYellow(int god) {
        return "110011010010".charAt(god) == '1';
    }

    /** The data row of a key, the key first. */
    public static String[] row(Context context, String key) {
        if (rows == null) {
            rows = new HashMap<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("almanac.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    // A limit of -1 keeps trailing empty fields, so a row with an empty ji still
                    // has all its columns.
                    String[] fields = line.split("\\|", -1);
                    // If a key appears twice, the later line wins.
                    rows.put(fields[0], fields);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Returns null for a key with no line.
        return rows.get(key);
    }
}
