/*
 * Picks colours and drawables for the day or night look by reading theme_mode on every call, so a
 * change shows on the next call without a new instance. Every value goes through pick, which takes
 * the night value only when the mode is exactly 1; any other stored value gives the day look.
 * Several getters simply return what another getter returns.
 */
package utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** 主题颜色：SharedPreferences "weather" 的 theme_mode，0 日间，1 夜间。 */
public class ThemeUtils {

    public ThemeUtils(Context context) {
    }

    public int getThemeMode(Context context) {
        return context.getSharedPreferences("weather", Context.MODE_PRIVATE).getInt("theme_mode", 0);
    }

    public int getThemeType(Context context) {
        return getThemeMode(context);
    }

    private int pick(Context context, int day, int night) {
        return getThemeMode(context) == 1 ? night : day;
    }

    public int getBackgroundColor(Context context) {
        return pick(context, 0xFFF4F4F4, 0xFF121212);
    }

    public Drawable getTitleDrawable(Context context) {
        // The gradient runs from the title tone at the top to getBackgroundColor at the bottom, so
        // the title blends into the page in either mode.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{pick(context, 0xFFFFFFFF, 0xFF262626), getBackgroundColor(context)});
    }

    public int getTitleColor(Context context) {
        return pick(context, 0xFF333333, 0xFFDDDDDD);
    }

    public int getPrimaryTextColor(Context context) {
        return getTitleColor(context);
    }

    public int getSubTextColor(Context context) {
        return pick(context, 0xFF888888, 0xFF8A8A8A);
    }

    public int getSecondaryTextColor(Context context) {
        return getSubTextColor(context);
    }

    public int getLineColor(Context context) {
        return pick(context, 0xFFE6E6E6, 0xFF333333);
    }

    /** 圆角卡片 */
    public Drawable getCardDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(pick(context, 0xFFFFFFFF, 0xFF1E1E1E));
        // Converts 8 dp to pixels with the screen density; for example, density 3.0 gives 24 px.
        drawable.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        return drawable;
    }

    public Drawable getItemBackground(Context context) {
        return getCardDrawable(context);
    }

    public int getAccentColor(Context context) {
        return pick(context, 0xFFE0524F, 0xFFC0504D);
    }
}
