/*
 * Checks CustomWeekBar's labels for the week-start values 1, 2 and 7, which are
 * java.util.Calendar's numbers for Sunday, Monday and Saturday. It also checks that onDateSelected
 * selects the label column of the picked day under the week start it is given.
 */
package com.valmefen.weather.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valmefen.calendarview.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class CustomWeekBarTest {

    private static String labels(CustomWeekBar bar) {
        String text = "";
        for (int i = 0; i < bar.getChildCount(); i++) {
            text += ((TextView) bar.getChildAt(i)).getText();
        }
        return text;
    }

    @Test
    public void labelsFollowWeekStartAndThePickedDayIsSelected() {
        CustomWeekBar bar = new CustomWeekBar(RuntimeEnvironment.getApplication());
        bar.onWeekStartChange(1);
        assertEquals("日一二三四五六", labels(bar));
        bar.onWeekStartChange(2);
        assertEquals("一二三四五六日", labels(bar));
        bar.onWeekStartChange(7);
        assertEquals("六日一二三四五", labels(bar));
        // 周日：周一开头在末列，周六开头在第二列
        Calendar sunday = new Calendar(new GregorianCalendar(2026, 2, 15));
        bar.onDateSelected(sunday, 2, true);
        assertTrue(bar.getChildAt(6).isSelected());
        // Selecting again under another week start clears column 6 and selects column 1 instead.
        bar.onDateSelected(sunday, 7, true);
        assertFalse(bar.getChildAt(6).isSelected());
        assertTrue(bar.getChildAt(1).isSelected());
    }
}
