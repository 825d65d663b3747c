/*
 * Plugs a CustomMonthView into BaseCalendar and recolours the background and selection from the
 * theme on demand.
 */
package com.valmefen.weather.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.valmefen.weather.custom.CustomMonthView;

import utils.ThemeUtils;

/** 应用的月历，格子由 CustomMonthView 绘制。 */
public class Miui10Calendar extends BaseCalendar {

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs, new CustomMonthView(context));
    }

    /** 按主题重设背景和选中框颜色 */
    public void applyTheme(Context context) {
        ThemeUtils themeUtils = new ThemeUtils(context);
        setBackgroundColor(themeUtils.getBackgroundColor(context));
        mMonthView.mSelectedPaint.setColor(themeUtils.getLineColor(context));
        // Changing the paint alone does not redraw, so the view is invalidated.
        mMonthView.invalidate();
    }
}
