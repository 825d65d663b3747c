/*
 * Week header made from an inflated layout whose children are TextViews, relabeled when the week
 * start changes and marked selected for the chosen date.
 */
package com.valmefen.weather.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.valmefen.calendarview.Calendar;
import com.valmefen.calendarview.WeekBar;
import com.valmefen.weather.R;

/**
 * 这是一个自定义WeekBar，需要继承WeekBar
 */

public class CustomWeekBar extends WeekBar {
    /**
     * Starts at 0, so the first onDateSelected clears child 0 before marking the new position.
     */
    public int mPreSelectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
    }

    /**
     * 星期的标记
     *
     * @param position  position
     * @param weekStart weekStart
     * @return 返回字符串数组标记
     */
    private String getWeekString(int position, int weekStart) {
        String[] weekArray = getContext().getResources().getStringArray(R.array.week_array);
        // Positions past 6 get an empty label, so extra children show nothing.
        if (position > 6) {
            return "";
        }
        if (weekStart == 1) {
            return weekArray[position];
        } else if (weekStart == 2) {
            // Rotates by one with wraparound: weekStart 2 maps position 0 to index 1 and position
            // 6 to 0, while values other than 1 and 2 rotate the other way, position 0 to 6.
            return weekArray[position == 6 ? 0 : position + 1];
        } else {
            return weekArray[position == 0 ? 6 : position - 1];
        }
    }


    @Override
    public void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        //先取消之前的选择
        this.getChildAt(mPreSelectedIndex).setSelected(false);
        int position = getViewIndexByCalendar(calendar, weekStart);
        this.getChildAt(position).setSelected(true);
        // Stored so the next call can clear this child's selected state.
        this.mPreSelectedIndex=position;

    }

    /**
     * 因为weekStart的不同，各星期控件显示的文案也不同
     *
     * @param weekStart weekStart
     */
    @Override
    public void onWeekStartChange(int weekStart) {
        for (int i = 0; i < this.getChildCount(); i++) {
            TextView tv = (TextView) this.getChildAt(i);
            tv.setText(getWeekString(i, weekStart));
        }
    }


}
