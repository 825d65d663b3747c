/*
 * Shows a weather summary for one day as text. The "time" extra is formatted as yyyy-MM-dd and
 * matched against the dates of the serialized weather set's days. Without a match, the text says
 * there is no weather.
 */
package com.valmefen.weather;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import utils.AirQualityUtils;
import weather.WeatherDay;
import weather.WeatherSet;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Detail screen of the weather on the day handed in as "time", from the "weatherSet".
 */
public class WeatherDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeatherSet weatherSet = (WeatherSet) getIntent().getSerializableExtra("weatherSet");
        // A missing "time" extra becomes 0, the epoch.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(getIntent().getLongExtra("time", 0));
        TextView textView = new TextView(this);
        textView.setPadding(40, 40, 40, 40);
        textView.setText(weatherSet.getAddress() + "  " + date + "\n暂无天气");
        for (WeatherDay day : weatherSet.getDays()) {
            // The first matching day wins, and the loop stops there.
            if (date.equals(day.getDate())) {
                // The AQI text must be a whole number, because it is parsed before use.
                int aqi = Integer.parseInt(day.getAqi());
                textView.setText(weatherSet.getAddress() + "  " + date + "\n白天 " + day.getDayWeather() + "  夜间 " + day.getNightWeather()
                        + "\n" + day.getLowTemp() + "℃ ~ " + day.getHighTemp() + "℃\n空气质量 " + aqi + " " + AirQualityUtils.getQualityText(this, aqi));
                break;
            }
        }
        setContentView(textView);
    }
}
