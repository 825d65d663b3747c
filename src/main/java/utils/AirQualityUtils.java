/*
 * Maps an AQI to a level from 0 to 5 by counting how many band limits it exceeds. That level
 * indexes both the text and the background drawable, so TEXTS and BACKGROUNDS must stay in step
 * and be one longer than LIMITS.
 */
package utils;

import android.content.Context;

import com.valmefen.weather.R;

/** Air quality level of an AQI value by the Chinese bands (50, 100, 150, 200, 300). */
public class AirQualityUtils {
    private static final int[] LIMITS = {50, 100, 150, 200, 300};
    private static final String[] TEXTS = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    private static final int[] BACKGROUNDS = {R.drawable.quality_excellent, R.drawable.quality_good,
            R.drawable.quality_light, R.drawable.quality_moderate, R.drawable.quality_heavy, R.drawable.quality_severe};

    private static int level(int aqi) {
        int i = 0;
        // Limits are inclusive upper bounds: 50 stays 优 (0), 51 becomes 良 (1), anything above 300
        // gives 5, and zero or a negative value gives 0.
        while (i < LIMITS.length && aqi > LIMITS[i]) {
            i++;
        }
        return i;
    }

    public static String getQualityText(Context context, int aqi) {
        return TEXTS[level(aqi)];
    }

    public static int getQualityBackground(int aqi) {
        return BACKGROUNDS[level(aqi)];
    }
}
