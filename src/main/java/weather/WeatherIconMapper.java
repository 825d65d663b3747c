/*
 * Maps an integer weather code to a drawable resource id through one switch.
 */
package weather;

import com.valmefen.weather.R;

/** Weather code to icon. */
public class WeatherIconMapper {

    /**
     * Only codes 0 to 4 have their own icons; any other value, negative ones included, gets the
     * unknown icon.
     */
    public static int getIconRes(int code) {
        switch (code) {
            case 0:
                return R.drawable.ic_weather_sunny; // 晴
            case 1:
                return R.drawable.ic_weather_cloudy; // 多云
            case 2:
                return R.drawable.ic_weather_overcast; // 阴
            case 3:
                return R.drawable.ic_weather_rain; // 雨
            case 4:
                return R.drawable.ic_weather_snow; // 雪
            default:
                return R.drawable.ic_weather_unknown;
        }
    }
}
