/*
 * Draws seven weekday labels, each centered in an equal cell across the padded width, with the
 * constructor's first-day attribute deciding whether the row starts at the first or second name.
 */
package com.valmefen.weather.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valmefen.weather.R;

public class WeekBar extends AppCompatTextView {

    public String[] weekNames = {"日", "一", "二", "三", "四", "五", "六"};
    public int weekStart;
    public TextPaint textPaint;

    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        // Only 301 changes the order in onDraw; any other value, the default included, keeps array
        // order.
        weekStart = typedArray.getInt(R.styleable.NCalendar_first_day_of_week, 300);
        typedArray.recycle();
        textPaint = getPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        int displayWidth = getMeasuredWidth() - right - left;
        int displayHeight = getMeasuredHeight() - top - bottom;
        for (int i = 0; i < weekNames.length; i++) {
            // Integer division spreads rounding over the cells; at 700 pixels wide, cell i spans
            // i*100 to (i+1)*100 after the left padding.
            Rect cell = new Rect(i * displayWidth / weekNames.length + left, top, (i + 1) * displayWidth / weekNames.length + left, top + displayHeight);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Font top is negative and bottom positive, so subtracting their average from the
            // cell's center puts the glyphs' vertical middle on that center.
            int baseLineY = (int) (cell.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2);
            String drawName;
            if(weekStart==301){ // 周一开头
                // Shifted by one with wraparound: i=6 gives index 7, past the end, so the first
                // name is drawn last.
                drawName = (i+1 > weekNames.length-1)?weekNames[0]:weekNames[i+1];
            }else{
                drawName = (i > weekNames.length-1)?weekNames[0]:weekNames[i]; //周日开头的，周日为第一项
            }
            canvas.drawText(drawName, cell.centerX(), baseLineY, textPaint);
        }
    }
}
