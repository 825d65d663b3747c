/*
 * A vertical layout with a MonthView on top and the caller's content views added below it. A
 * horizontal fling pages by month, or by week when folded, and a tap selects a day. Both go
 * through select, which moves the view's selection and reports it to mListener. As a
 * nested-scrolling parent it folds the grid into week mode when the content scrolls up. It unfolds
 * the grid when the content, already at its top, is pulled down.
 */
package com.valmefen.weather.calendar.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;

import com.valmefen.calendarview.MonthView;
import com.valmefen.weather.R;
import com.valmefen.weather.calendar.utils.ViewUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import date.SolarDate;
import listener.OnCalendarChangedListener;

/**
 * 月历：上面是月视图，下面是布局中的内容。左右滑动翻月（折叠时翻周），
 * 内容上滑时折叠到所选周，内容在顶部再下拉时展开。
 */
public abstract class BaseCalendar extends LinearLayout implements NestedScrollingParent2 {
    public MonthView mMonthView;
    public OnCalendarChangedListener mListener;

    public BaseCalendar(Context context, AttributeSet attrs, MonthView monthView) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        // A first_day_of_week value of 301 starts weeks on Monday (2); any other value, or none
        // (default 300), keeps Sunday (1).
        monthView.mWeekStart = typedArray.getInt(R.styleable.NCalendar_first_day_of_week, 300) == 301 ? 2 : 1;
        typedArray.recycle();
        // Builds the cells once so the grid has a height before the first selection.
        monthView.refresh();
        // Cell months are 1-based, while GregorianCalendar months are 0-based.
        monthView.mListener = calendar -> select(new GregorianCalendar(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay()));
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a fling more horizontal than vertical pages; a leftward fling (negative
                // velocity) moves forward.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    page(velocityX < 0 ? 1 : -1);
                }
                return true;
            }
        });
        monthView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            // Returning false leaves the event to MonthView's own onTouchEvent, so taps still
            // select days while the detector watches for flings.
            return false;
        });
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthView = monthView;
    }

    /** 下一页（1）或上一页（-1）：折叠时差一周，否则同一日号的下个月（超出取月末） */
    private void page(int direction) {
        // Works on a copy, so mSelected changes only through select.
        Calendar date = (Calendar) mMonthView.mSelected.clone();
        if (mMonthView.mWeekMode) {
            date.add(Calendar.DAY_OF_MONTH, 7 * direction);
        } else {
            int day = date.get(Calendar.DAY_OF_MONTH);
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.add(Calendar.MONTH, direction);
            // The day of month is kept but clamped: the 31st paging into a 30-day month lands on
            // the 30th.
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        select(date);
    }

    private void select(Calendar date) {
        mMonthView.setSelected(date);
        notifyChanged();
    }

    private void notifyChanged() {
        if (mListener != null) {
            Calendar date = mMonthView.mSelected;
            // Reports the month as 1..12.
            mListener.onCalendarChanged(this, date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, SolarDate.fromCalendar(date));
        }
    }

    /** 设置后立即回调一次当前选中日 */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
        // Calls the new listener at once with the current selection.
        notifyChanged();
    }

    public void goToToday() {
        select(Calendar.getInstance());
    }

    /** date 形如 yyyy-MM-dd */
    public void setSelectedDate(String date) {
        String[] values = date.split("-");
        select(new GregorianCalendar(Integer.parseInt(values[0]), Integer.parseInt(values[1]) - 1, Integer.parseInt(values[2])));
    }

    /** 各日的标记（键 yyyy-MM-dd），null 清除 */
    public void setWeatherData(Map<String, String> schemes) {
        mMonthView.mSchemes = schemes;
        mMonthView.refresh();
    }

    private void setFolded(boolean folded) {
        mMonthView.mWeekMode = folded;
        mMonthView.refresh();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Takes part in any vertical nested scroll; horizontal scrolls go to the child alone.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    /** 内容上滑先折叠；折叠后内容已到顶还下拉则展开 */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // dy > 0 means the content is moving up. The first such step folds the grid and consumes
        // all of dy, so the content does not scroll on that step.
        if (dy > 0 && !mMonthView.mWeekMode) {
            setFolded(true);
            consumed[1] = dy;
        } else if (dy < 0 && mMonthView.mWeekMode) {
            View scrollTarget = ViewUtil.findVisibleTarget(getContext(), this);
            // Unfolds only if no scroll target is found, or the one found cannot scroll further
            // up. Pulling down inside a scrolled list therefore scrolls the list first.
            if (scrollTarget == null || !scrollTarget.canScrollVertically(-1)) {
                setFolded(false);
                consumed[1] = dy;
            }
        }
    }
}
