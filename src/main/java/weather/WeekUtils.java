package weather;

import android.content.Context;

/** Chinese weekday names. */
public class WeekUtils {
    /** "星期日".."星期六" for Calendar.SUNDAY..SATURDAY. */
    public static String getWeekName(Context context, int dayOfWeek) {
        // Calendar.SUNDAY is 1, so 日 comes first; a value outside 1..7 throws.
        return "星期" + "日一二三四五六".charAt(dayOfWeek - 1);
    }
}
