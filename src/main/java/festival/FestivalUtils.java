package festival;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

import weather.LunarCalendar;

/** Gregorian and traditional festivals of a day. */
public class FestivalUtils {
    /**
     * Each entry is MMDD followed by the name. find matches on the first four characters and
     * returns the rest.
     */
    private static final String[] GREGORIAN = {"0101元旦", "0214情人节", "0308妇女节", "0312植树节", "0501劳动节", "0504青年节",
            "0601儿童节", "0701建党节", "0801建军节", "0910教师节", "1001国庆节", "1225圣诞节"};
    /**
     * Lunar month and day in the same MMDD layout.
     */
    private static final String[] LUNAR = {"0101春节", "0115元宵节", "0202龙抬头", "0505端午节", "0707七夕", "0715中元节",
            "0815中秋节", "0909重阳节", "1208腊八节", "1223小年"};

    /** The festivals on that day joined by a space, "" if none. */
    public static String getFestival(Context context, Calendar calendar) {
        // trim drops the joining space when either half is empty, so no festival gives "".
        return (getGregorianFestival(calendar) + " " + getLunarFestival(calendar)).trim();
    }

    /** The Gregorian festival on that day, "" if none. */
    public static String getGregorianFestival(Calendar calendar) {
        return find(GREGORIAN, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The traditional festival on that day (除夕 is the eve of 春节), "" if none. */
    public static String getLunarFestival(Calendar calendar) {
        // The date is cloned so the caller's calendar is not moved.
        Calendar next = (Calendar) calendar.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        // The eve is found from the next day being 正月初一, because the last lunar day may be the
        // 29th or the 30th.
        if (new LunarCalendar(next).getLunarText().equals("正月初一")) {
            return "除夕";
        }
        LunarCalendar lunar = new LunarCalendar(calendar);
        // A leap month repeats a month number, so its days never get a festival.
        return lunar.leap ? "" : find(LUNAR, lunar.month, lunar.day);
    }

    private static String find(String[] table, int month, int day) {
        // For example, month 5, day 1 gives the key "0501".
        String key = String.format(Locale.US, "%02d%02d", month, day);
        for (String s : table) {
            if (s.startsWith(key)) {
                return s.substring(4);
            }
        }
        return "";
    }
}
