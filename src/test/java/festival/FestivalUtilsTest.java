/*
 * Checks FestivalUtils.getFestival: several festivals on one day come back joined by a space, and
 * a day without any gives an empty string.
 */
package festival;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FestivalUtilsTest {
    @Test
    public void festivalsOfADay() {
        Context context = RuntimeEnvironment.getApplication();
        // Zero-based months: (2020, 9, 1) is 1 October 2020.
        assertEquals("国庆节 中秋节", FestivalUtils.getFestival(context, new GregorianCalendar(2020, 9, 1)));
        // (2027, 1, 5) is 5 February 2027, the eve of the lunar new year that LunarCalendarTest
        // puts on 6 February.
        assertEquals("除夕", FestivalUtils.getFestival(context, new GregorianCalendar(2027, 1, 5)));
        // 端午 is not kept in a leap month of the same number (2028 has 闰五月)
        assertEquals("端午节", FestivalUtils.getFestival(context, new GregorianCalendar(2028, 4, 28)));
        assertEquals("", FestivalUtils.getFestival(context, new GregorianCalendar(2028, 5, 27)));
        assertEquals("", FestivalUtils.getFestival(context, new GregorianCalendar(2026, 2, 9)));
    }
}
