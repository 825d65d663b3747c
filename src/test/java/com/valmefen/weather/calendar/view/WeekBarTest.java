/*
 * Checks the order in which WeekBar draws its weekday names for the first_day_of_week attribute
 * values sunday and monday, by calling onDraw directly with a recording Canvas.
 */
package com.valmefen.weather.calendar.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.valmefen.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeekBarTest {

    private static String drawn(String firstDay) {
        WeekBar bar = new WeekBar(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.first_day_of_week, firstDay).build());
        // The bar is given a size by hand before drawing, since it has no parent to measure it.
        bar.layout(0, 0, 700, 40);
        StringBuilder names = new StringBuilder();
        // Records the text of each drawText(String, float, float, Paint) call instead of drawing;
        // text drawn through other overloads is not captured.
        bar.onDraw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                names.append(text);
            }
        });
        return names.toString();
    }

    @Test
    public void namesStartOnSundayUnlessMondayIsSet() {
        assertEquals("日一二三四五六", drawn("sunday"));
        assertEquals("一二三四五六日", drawn("monday"));
    }
}
