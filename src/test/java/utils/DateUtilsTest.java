/*
 * Checks that getDaysAwayText labels today, days ahead and days past as 今天, N天后 and N天前.
 */
package utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    @Test
    public void daysAwayFromToday() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar day = Calendar.getInstance();
        // Only the hour is cleared; the minutes and seconds stay as they are now.
        day.set(Calendar.HOUR_OF_DAY, 0);
        assertEquals("今天", DateUtils.getDaysAwayText(context, day));
        day.add(Calendar.DAY_OF_MONTH, 40);
        assertEquals("40天后", DateUtils.getDaysAwayText(context, day));
        // +40 and then -43 leaves the day 3 days before today.
        day.add(Calendar.DAY_OF_MONTH, -43);
        assertEquals("3天前", DateUtils.getDaysAwayText(context, day));
    }
}
