/*
 * Custom cell renderer built on the calendar library's MonthView: the constructor prepares paints
 * and sizes, onPreviewHook matches solar-term and festival text sizes to the lunar paint, and
 * onDrawText paints a cell. Each onDrawText call may draw today's accent rectangle, a scheme
 * badge, the day number and a lunar line. Paints inherited from MonthView are recolored and
 * refaded on every call, so their state carries from cell to cell.
 */
package com.valmefen.weather.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import utils.ThemeUtils;

import com.valmefen.calendarview.Calendar;
import com.valmefen.calendarview.MonthView;
import com.valmefen.weather.R;

/**
 * 这是一个自定义MonthView，需要继承MonthView
 */
public class CustomMonthView extends MonthView {
    /**
     * 绘制文本的大小和颜色的画笔
     */
    public Paint mTextPaint = new Paint();
    /**
     * 绘制节气文本的大小和颜色的画笔
     */
    public Paint mSolarTermTextPaint = new Paint();
    /**
     * 绘制节日文本的大小和颜色的画笔
     */
    public Paint mFestivalTextPaint = new Paint();

    public Paint mPointPaint = new Paint();

    public Paint mCurrentDayPaint = new Paint();
    /**
     * 圆点半径
     */
    public float mPointRadius;
    /**
     * 日期事件标记半径
     */
    public int mRadius;

    public int mPadding;

    public RectF mBounds;

    public float mSchemeBaseLine;
    public Context mContext;
    public float mCircleRadius;
    public ThemeUtils themeUtils;

    public Paint mSchemeBasicPaint = new Paint();


    public CustomMonthView(Context context) {
        super(context);
        themeUtils = new ThemeUtils(context);
        mContext = context;
        mBounds = new RectF();
        mTextPaint.setTextSize(dipToPx(context, 9));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSolarTermTextPaint.setColor(Color.parseColor("#359959"));
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);

        mFestivalTextPaint.setColor(context.getResources().getColor(R.color.colorAccent));
        mFestivalTextPaint.setAntiAlias(true);
        mFestivalTextPaint.setTextAlign(Paint.Align.CENTER);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(Color.WHITE);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(context.getResources().getColor(R.color.colorAccent));

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(Color.RED);

        mCircleRadius = dipToPx(getContext(), 7);   // 设置圆形半径
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 2);

        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Baseline for badge text measured from the circle's top: the radius less the descent plus
        // half the line height, plus 1dp, using mSchemeBasicPaint's metrics at its default size.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);
    }

    public static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast to round to nearest: 7dp at density 2.75 gives 19.25 + 0.5
        // = 19.75, truncated to 19.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Today is skipped because onDrawText already fills it with the accent rectangle; other
        // selected days get a rounded rectangle inset 5dp on each side in the inherited selected
        // paint.
        if (!calendar.isCurrentDay()) {
            RectF rectF = new RectF();
            rectF.set(x + dipToPx(mContext, 5), y + dipToPx(mContext, 5), x + mItemWidth - dipToPx(mContext, 5), y + mItemHeight - dipToPx(mContext, 5));
            canvas.drawRoundRect(rectF, 10, 10, mSelectedPaint);
        }
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The day number is raised a sixth of the cell height above y and the lunar line lowered a
        // tenth: with 120-pixel cells, 20 up and 12 down from the inherited mTextBaseLine.
        int cyTop = y - mItemHeight / 6;

        /** 当前天 */
        if (calendar.isCurrentDay()) {
            mBounds.set(x + dipToPx(mContext, 5), y + dipToPx(mContext, 5), x + mItemWidth - dipToPx(mContext, 5), y + mItemHeight - dipToPx(mContext, 5));
            canvas.drawRoundRect(mBounds, 10, 10, mCurrentDayPaint);
        }


        /** 有点的 */
        if (hasScheme) {
            Paint schemePaint = new Paint();
            schemePaint.setAntiAlias(true);
            schemePaint.setTextAlign(Paint.Align.CENTER);

            // Schemes containing 班 get green and all others red; days outside the current month
            // use a translucent form of the same color.
            if (calendar.getScheme().contains("班")) {
                if (calendar.isCurrentMonth()) {
                    schemePaint.setColor(Color.parseColor("#359959"));
                } else {
                    schemePaint.setColor(Color.parseColor("#80359959"));
                }
            } else {
                if (calendar.isCurrentMonth()) {
                    schemePaint.setColor(Color.parseColor("#d55554"));
                } else {
                    schemePaint.setColor(Color.parseColor("#80d55554"));
                }
            }


            if (calendar.isCurrentMonth()) {
                // Alpha is set on both branches because mTextPaint is shared and would otherwise
                // keep the previous cell's value.
                mTextPaint.setAlpha(255);
            } else {
                mTextPaint.setAlpha(80);
            }


            // The circle is centered one padding plus one radius below the cell top, near its
            // right edge; the scheme text uses mTextPaint, left-aligned by default, and starts
            // left of that center.
            canvas.drawCircle(x + mItemWidth - mPadding - mCircleRadius / 2 - dipToPx(mContext, 2),
                    y + mPadding + mCircleRadius, mCircleRadius, schemePaint);

            canvas.drawText(calendar.getScheme(),
                    x + mItemWidth - mPadding - mCircleRadius - dipToPx(mContext, 6) / 2,
                    y + mPadding + mSchemeBaseLine - dipToPx(mContext, 1) / 2, mTextPaint);

        }


        /** 根据主题调整颜色 */
        if (themeUtils.getThemeType(mContext) == 0) {
            mCurMonthTextPaint.setColor(mContext.getResources().getColor(R.color.day_text));
            mCurMonthLunarTextPaint.setColor(mContext.getResources().getColor(R.color.lunar_text));
        } else {
            mCurMonthTextPaint.setColor(mContext.getResources().getColor(R.color.day_text_dark));
            mCurMonthLunarTextPaint.setColor(mContext.getResources().getColor(R.color.lunar_text));
        }

        /** 其它月日无效, 字体栏 */
        if (calendar.isCurrentMonth()) {
            // These inherited paints keep their alpha between calls, so both branches set every
            // one; 255 is opaque and 60 fades days of other months.
            mCurMonthTextPaint.setAlpha(255);
            mCurMonthLunarTextPaint.setAlpha(255);
            mSolarTermTextPaint.setAlpha(255);
            mCurMonthWeekTextPaint.setAlpha(255);
            mFestivalTextPaint.setAlpha(255);
        } else {
            mCurMonthTextPaint.setAlpha(60);
            mCurMonthLunarTextPaint.setAlpha(60);
            mSolarTermTextPaint.setAlpha(60);
            mCurMonthWeekTextPaint.setAlpha(60);
            mFestivalTextPaint.setAlpha(60);
        }

        /** 周末的显示不同 */
        if (calendar.getWeek() == 0 || calendar.getWeek() == 6) {
            // Days with getWeek 0 or 6 use the weekend paint; today always uses mCurDayTextPaint,
            // overriding both the weekend and month choices.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cyTop, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthWeekTextPaint : mCurMonthWeekTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cyTop, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }




        if (!TextUtils.isEmpty(calendar.getSolarTerm())) {
            // When a solar term exists the lunar text is still what is drawn, but in the
            // solar-term paint; today keeps the current-day lunar paint.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                    calendar.isCurrentMonth() ? !TextUtils.isEmpty(calendar.getSolarTerm()) ? mSolarTermTextPaint : mCurMonthLunarTextPaint :
                            !TextUtils.isEmpty(calendar.getSolarTerm()) ? mSolarTermTextPaint : mCurMonthLunarTextPaint);
        } else {
            // Otherwise a Gregorian or traditional festival on that day switches to the festival
            // paint; days with neither use the plain lunar paint.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                    calendar.isCurrentMonth() ?
                            (TextUtils.isEmpty(calendar.getGregorianFestival()) && TextUtils.isEmpty(calendar.getTraditionFestival())) ? mCurMonthLunarTextPaint : mFestivalTextPaint :
                            (TextUtils.isEmpty(calendar.getGregorianFestival()) && TextUtils.isEmpty(calendar.getTraditionFestival())) ? mCurMonthLunarTextPaint : mFestivalTextPaint);

        }


    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    public void onPreviewHook() {
        // Copies the lunar paint's size, so solar-term and festival text match it; this class sets
        // their size nowhere else.
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        mFestivalTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer math divides before multiplying: a 100-pixel smaller side gives 100/11 = 9,
        // times 5 = 45.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

}
