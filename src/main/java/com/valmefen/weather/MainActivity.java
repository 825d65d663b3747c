package com.valmefen.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valmefen.weather.calendar.huangli.HuangLiDetail;
import com.valmefen.weather.fragment.CalendarFragment;

/**
 * The app's start: shows the calendar page and opens the almanac page on the day that the
 * "open.huangli" broadcast carries.
 */
public class MainActivity extends FragmentActivity {

    public BroadcastReceiver huangliReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openHuangLi(intent.getLongExtra("date", System.currentTimeMillis()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new CalendarFragment()).commitNow();
        registerReceiver(huangliReceiver, new IntentFilter("com.valmefen.weather.action.open.huangli"), RECEIVER_NOT_EXPORTED);
    }

    public void openHuangLi(long date) {
        HuangLiDetail huangLiDetail = new HuangLiDetail();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, huangLiDetail).addToBackStack(null).commit();
        getSupportFragmentManager().executePendingTransactions();
        huangLiDetail.calendar.setTimeInMillis(date);
        huangLiDetail.refreshAll();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(huangliReceiver);
        super.onDestroy();
    }
}
