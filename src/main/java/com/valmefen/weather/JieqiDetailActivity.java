/*
 * Shows one solar term as plain text in a single padded TextView: its name, its Gregorian date,
 * and the same day in lunar form. The item arrives serialized in the intent, and its date is
 * loaded into a Calendar because LunarCalendar takes one.
 */
package com.valmefen.weather;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import solarterm.SolarTermItem;
import weather.LunarCalendar;

/**
 * Detail screen of the solar term handed in as "solarTermItem".
 */
public class JieqiDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SolarTermItem item = (SolarTermItem) getIntent().getSerializableExtra("solarTermItem");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(item.getDate());
        TextView textView = new TextView(this);
        // Padding is 40 raw pixels, not scaled by density.
        textView.setPadding(40, 40, 40, 40);
        textView.setText(item.getName() + "\n" + new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(item.getDate())
                + "  农历" + new LunarCalendar(calendar).getLunarText());
        setContentView(textView);
    }
}
