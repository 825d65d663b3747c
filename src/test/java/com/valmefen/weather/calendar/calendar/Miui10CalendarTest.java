/*
 * Exercises the month calendar view directly inside a bare Activity: taps, horizontal swipes,
 * vertical drags that fold it into one week row, and the text its cells draw. The listener records
 * each change of selected day as year-month-day without padding, and the tests read the latest
 * entry. Gestures are built as raw MotionEvents with rising timestamps and dispatched to the
 * calendar.
 */
package com.valmefen.weather.calendar.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.valmefen.weather.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import widget.TrackableView;

@RunWith(RobolectricTestRunner.class)
public class Miui10CalendarTest {
    private Miui10Calendar calendar;
    private final List<String> changes = new ArrayList<>();
    private long time;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first_day_of_week attribute makes Monday the first column of the grid.
        calendar = new Miui10Calendar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.first_day_of_week, "monday").build());
        TrackableView content = new TrackableView(activity);
        View tall = new View(activity);
        // A 5000 px child makes the content scrollable, which the fold test needs.
        tall.setMinimumHeight(5000);
        content.addView(tall);
        calendar.addView(content, -1, -1);
        activity.setContentView(calendar);
        calendar.setSelectedDate("2026-03-10");
        calendar.setOnCalendarChangedListener((c, year, month, date) ->
                changes.add(year + "-" + month + "-" + date.getDay()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String last() {
        return changes.get(changes.size() - 1);
    }

    /** 一次手势：依次经过的点 {x, y} */
    private void gesture(float... points) {
        for (int i = 0; i < points.length; i += 2) {
            // The first point is DOWN, the last is UP and the rest are MOVE, so two equal points
            // make a tap. Each event comes 20 ms after the one before.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            calendar.dispatchTouchEvent(MotionEvent.obtain(0, time += 20, action, points[i], points[i + 1], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapPicksThatDayInAMondayFirstGrid() {
        assertEquals("2026-3-10", last());
        float w = calendar.getWidth() / 7f, h = calendar.mMonthView.mItemHeight;
        // 3 月 1 日是周日，周一开头时在第一行末格，18 日在第四行第三格
        gesture(2.5f * w, 3.5f * h, 2.5f * w, 3.5f * h);
        assertEquals("2026-3-18", last());
        // The top-left cell is the Monday before Sunday 1 March, that is 23 February.
        gesture(0.5f * w, 0.5f * h, 0.5f * w, 0.5f * h);
        assertEquals("2026-2-23", last());
    }

    @Test
    public void swipeTurnsMonthsKeepingTheDayClamped() {
        int w = calendar.getWidth();
        // A right-to-left swipe goes to the next month and keeps day 10.
        gesture(w - 10, 20, w / 2f, 22, 10, 24);
        assertEquals("2026-4-10", last());
        calendar.setSelectedDate("2026-03-31");
        // The reverse swipe from 31 March lands on 28 February, since February 2026 has 28 days.
        gesture(10, 20, w / 2f, 22, w - 10, 24);
        assertEquals("2026-2-28", last());
    }

    @Test
    public void contentScrollFoldsToTheWeekAndUnfoldsAtItsTop() {
        View month = calendar.mMonthView;
        int h = calendar.mMonthView.mItemHeight, w = calendar.getWidth();
        // Unfolded, the month view shows six rows.
        assertEquals(6 * h, month.getHeight());
        float y = month.getHeight() + 50;
        // Dragging up 90 px from below the grid folds it to one row.
        gesture(50, y, 50, y - 30, 50, y - 60, 50, y - 90, 50, y - 90);
        assertEquals(h, month.getHeight());
        gesture(w - 10, 20, w / 2f, 22, 10, 24);
        // Folded, a swipe moves by one week, so 10 March becomes 17 March.
        assertEquals("2026-3-17", last());
        // 内容未到顶时下拉只滚动内容
        assertTrue(calendar.getChildAt(1).getScrollY() > 20);
        gesture(50, 100, 50, 115, 50, 125, 50, 125);
        assertEquals(h, month.getHeight());
        // After the 25 px pull the grid is still folded; this 120 px pull brings it back to six
        // rows.
        gesture(50, 100, 50, 160, 50, 220, 50, 220);
        assertEquals(6 * h, month.getHeight());
    }

    @Test
    public void todayAndSetDateReportTheDay() {
        calendar.setSelectedDate("2025-12-31");
        assertEquals("2025-12-31", last());
        calendar.goToToday();
        // Formatted without zero padding to match the listener's entries.
        assertEquals(new SimpleDateFormat("yyyy-M-d").format(new Date()), last());
    }

    @Test
    public void cellsShowTermsFestivalsLunarDaysAndSchemes() {
        // The map value is drawn as a mark in that day's cell.
        calendar.setWeatherData(Collections.singletonMap("2026-03-10", "班"));
        List<String> texts = new ArrayList<>();
        // A Canvas subclass records each drawText string instead of drawing it, so the cell texts
        // can be checked.
        calendar.mMonthView.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        assertTrue(texts.containsAll(Arrays.asList("18", "春分", "植树节", "元宵节", "二月", "初五", "班")));
    }
}
