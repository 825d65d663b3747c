/*
 * Draws a seven-column grid with one Calendar cell per day, for the month of mSelected or, in week
 * mode, for its week alone. refresh builds the cells from mSelected, mWeekMode, mWeekStart and
 * mSchemes. onMeasure sizes the view from the cell count, and onDraw hands each cell to the
 * abstract hooks. A tap without movement reports the cell under the finger through mListener.
 * After changing any public field, call refresh so the grid follows.
 */
package com.valmefen.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.valmefen.weather.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import festival.FestivalUtils;
import solarterm.SolarTermProvider;
import utils.DateUtils;
import weather.LunarCalendar;

/** 月视图：按行画出所选日所在的月（或周），每格交给子类的钩子绘制。 */
public abstract class MonthView extends View {

    public interface OnDaySelectedListener {
        void onDaySelected(Calendar calendar);
    }

    public int mItemWidth, mItemHeight;
    public float mTextBaseLine;
    public Paint mSelectedPaint = new Paint(), mCurMonthTextPaint = new Paint(), mCurMonthLunarTextPaint = new Paint(),
            mCurMonthWeekTextPaint = new Paint(), mCurDayTextPaint = new Paint(), mCurDayLunarTextPaint = new Paint();
    /** 1 周日开头，2 周一开头 */
    public int mWeekStart = 1;
    /** 只显示所选日所在的一周 */
    public boolean mWeekMode;
    /** 标记，键为 yyyy-MM-dd */
    public Map<String, String> mSchemes;
    public OnDaySelectedListener mListener;
    public java.util.Calendar mSelected = java.util.Calendar.getInstance();
    /**
     * Cells in row-major order; the size is always a multiple of seven.
     */
    private final List<Calendar> mItems = new ArrayList<>();
    /**
     * Index in mItems of the selected day, which onDraw uses to pick the one cell passed to
     * onDrawSelected.
     */
    private int mSelectedIndex;
    private float mDownX, mDownY;

    public MonthView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Row height is 56 dp, converted to pixels with the screen density.
        mItemHeight = (int) (56 * density);
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mCurMonthWeekTextPaint, mCurDayTextPaint,
                mCurMonthLunarTextPaint, mCurDayLunarTextPaint}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            // Lunar captions are 10 dp and every other text is 16 dp.
            paint.setTextSize((paint == mCurMonthLunarTextPaint || paint == mCurDayLunarTextPaint ? 10 : 16) * density);
        }
        mCurMonthWeekTextPaint.setColor(getResources().getColor(R.color.colorAccent));
        mCurDayTextPaint.setColor(Color.WHITE);
        mCurDayLunarTextPaint.setColor(Color.WHITE);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setColor(0x22000000);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        // Baseline for the date numbers: the date paint's text box is centred on half the row
        // height, so a subclass draws the number at y + mTextBaseLine.
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    /** 选中某天并重排 */
    public void setSelected(java.util.Calendar date) {
        // Stores a copy, so the caller's calendar can change later without moving the selection.
        mSelected = (java.util.Calendar) date.clone();
        refresh();
    }

    /** 按所选日、周模式、周首日和标记重建格子 */
    public void refresh() {
        mItems.clear();
        java.util.Calendar c = (java.util.Calendar) mSelected.clone();
        if (!mWeekMode) {
            // Month mode counts from the 1st; week mode counts from the selected day itself.
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        // Days to step back so the first cell falls on mWeekStart, where DAY_OF_WEEK is 1 for
        // Sunday. A month that starts on Wednesday (4), with weeks starting Monday (2), gives
        // offset 2.
        int offset = (c.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7;
        // Month mode rounds the leading cells plus the month's days up to whole weeks: offset 2
        // and 31 days give (2 + 31 + 6) / 7 * 7 = 35 cells, five rows.
        int count = mWeekMode ? 7 : (offset + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        java.util.Calendar today = java.util.Calendar.getInstance();
        for (int i = 0; i < count; i++, c.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
            Calendar item = new Calendar(c);
            // Leading and trailing cells from neighbouring months are marked not current, in
            // either mode.
            item.currentMonth = item.month == mSelected.get(java.util.Calendar.MONTH) + 1;
            item.currentDay = DateUtils.compareDays(c, today) == 0;
            // The selected day always lies inside the range built, so mSelectedIndex is set on
            // every refresh.
            if (DateUtils.compareDays(c, mSelected) == 0) {
                mSelectedIndex = i;
            }
            item.lunarDay = new LunarCalendar(c).getDayName();
            item.solarTerm = SolarTermProvider.getSolarTermName(c);
            item.gregorianFestival = FestivalUtils.getGregorianFestival(c);
            item.traditionFestival = FestivalUtils.getLunarFestival(c);
            // The key is built as year-MM-dd with two-digit month and day, so month 3 becomes 03,
            // matching mSchemes' keys.
            item.scheme = mSchemes == null ? null : mSchemes.get(String.format(Locale.CHINA, "%d-%02d-%02d", item.year, item.month, item.day));
            mItems.add(item);
        }
        // Both calls are needed: the cell count can change the height, and the texts change the
        // drawing.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        // Height is rows times row height. Width is split evenly, and any remainder below seven
        // pixels is left at the right edge.
        setMeasuredDimension(width, mItems.size() / 7 * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar item = mItems.get(i);
            int x = i % 7 * mItemWidth, y = i / 7 * mItemHeight;
            boolean hasScheme = !TextUtils.isEmpty(item.scheme);
            // onDrawSelected runs only for the selected cell, and its return value is what
            // onDrawText receives as isSelected.
            boolean selected = i == mSelectedIndex && onDrawSelected(canvas, item, x, y, hasScheme);
            if (hasScheme) {
                onDrawScheme(canvas, item, x, y);
            }
            onDrawText(canvas, item, x, y, hasScheme, selected);
        }
    }

    /** 点按（未移动）选中所在格的那天 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Row comes from y over the row height, column from x scaled to seven. On a 700 px
            // wide view, x = 250 gives column 2; with 112 px rows, y = 130 gives row 1, so the
            // index is 9.
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() * 7 / getWidth());
            // Both axes must stay within the touch slop of the down point, so a swipe never
            // selects. The index check drops taps below the last row.
            if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop && index < mItems.size()) {
                mListener.onDaySelected(mItems.get(index));
            }
        }
        // Claiming every event, including ACTION_DOWN, is what lets the view receive the matching
        // ACTION_UP.
        return true;
    }

    protected abstract void onPreviewHook();

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
