/*
 * Shows today's fortune for the sign saved in ConstellationPreferences in one padded TextView
 * built in code. The sign name comes from CalendarFragment.nameStr at the saved index. It is shown
 * with 暂无运势 until FortuneRequestTask.fetchToday answers, and then the text is replaced by the
 * fortune fields.
 */
package com.valmefen.weather.lifeServices;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.valmefen.weather.fragment.CalendarFragment;

import preferences.ConstellationPreferences;
import weather.FortuneRequestTask;

/**
 * Today's fortune of the chosen sign, from the same fortune service as the calendar page.
 */
public class HoroscopeFortuneActivity extends Activity {
    public TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unset preference reads as index 0, so with nothing chosen the first entry of nameStr
        // is used.
        final String sign = CalendarFragment.nameStr[new ConstellationPreferences(this).getSelectedIndex()];
        textView = new TextView(this);
        textView.setPadding(40, 40, 40, 40);
        textView.setText(sign + "\n暂无运势");
        setContentView(textView);
        // The lambda runs only when the service returns error_code 0. A missing field throws
        // JSONException, which fetchToday catches, so the placeholder text stays.
        FortuneRequestTask.fetchToday(this, sign, json -> textView.setText(sign + "\n综合运势 " + json.getString("all")
                + "\n幸运颜色 " + json.getString("color") + "\n幸运数字 " + json.getInt("number") + "\n速配星座 "
                + json.getString("QFriend") + "\n" + json.getString("summary")));
    }
}
