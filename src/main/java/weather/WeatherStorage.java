package weather;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Reads the weather JSON that the app keeps in SharedPreferences "weather", key "weather_json". */
public class WeatherStorage {

    // null when nothing is stored or the JSON can't be read
    public static WeatherSet getWeatherSet(Context context) {
        String s = context.getSharedPreferences("weather", Context.MODE_PRIVATE).getString("weather_json", null);
        if (s == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(s);
            JSONArray array = json.getJSONArray("days");
            ArrayList<WeatherDay> days = new ArrayList<>();
            // A single unreadable day makes the whole set null, not a shorter list.
            for (int i = 0; i < array.length(); i++) {
                days.add(new WeatherDay(array.getJSONObject(i)));
            }
            // Only days is required: a missing located reads as false and a missing address as an
            // empty string.
            return new WeatherSet(days, json.optBoolean("located"), json.optString("address"));
        } catch (JSONException e) {
            return null;
        }
    }
}
