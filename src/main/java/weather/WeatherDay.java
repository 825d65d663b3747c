/*
 * Holds one parsed forecast day as seven read-only strings, filled once from a JSON object and
 * read through plain getters. Being Serializable, it can travel inside a WeatherSet.
 */
package weather;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** One day of the stored forecast; all values are kept as the stored text. */
public class WeatherDay implements Serializable {
    private final String date, dayWeather, nightWeather, iconCode, highTemp, lowTemp, aqi;

    /**
     * Every key is required: getString throws JSONException on a missing key, and WeatherStorage
     * then drops the whole stored forecast by returning null.
     */
    WeatherDay(JSONObject day) throws JSONException {
        date = day.getString("date");
        dayWeather = day.getString("dayWeather");
        nightWeather = day.getString("nightWeather");
        iconCode = day.getString("iconCode");
        highTemp = day.getString("highTemp");
        lowTemp = day.getString("lowTemp");
        aqi = day.getString("aqi");
    }

    public String getDate() {
        return date;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getHighTemp() {
        return highTemp;
    }

    public String getLowTemp() {
        return lowTemp;
    }

    public String getAqi() {
        return aqi;
    }
}
