/*
 * Hosts one fragment container with two tabs; showTab swaps in a fresh CalendarFragment or
 * ArticleFragment and marks the matching tab selected. A receiver registered for the activity's
 * lifetime opens HuangLiDetail on the day in the broadcast's "date" extra. The detail is pushed on
 * the back stack, so Back returns to the tab.
 */
package com.valmefen.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmefen.weather.calendar.huangli.HuangLiDetail;
import com.valmefen.weather.fragment.ArticleFragment;
import com.valmefen.weather.fragment.CalendarFragment;

/**
 * The app's start: a two-tab bar switches between the calendar page and the second calendar
 * page, and the almanac page opens on the day that the "open.huangli" broadcast carries.
 */
public class MainActivity extends FragmentActivity {

    public BroadcastReceiver huangliReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the "date" extra opens the current moment.
            openHuangLi(intent.getLongExtra("date", System.currentTimeMillis()));
        }
    };

    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showTab(v.getId());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tabCalendar).setOnClickListener(tabClickListener);
        findViewById(R.id.tabArticle).setOnClickListener(tabClickListener);
        showTab(R.id.tabCalendar);
        // Not exported, so only broadcasts from this app reach the receiver; it is unregistered in
        // onDestroy.
        registerReceiver(huangliReceiver, new IntentFilter("com.valmefen.weather.action.open.huangli"), RECEIVER_NOT_EXPORTED);
    }

    public void showTab(int tabId) {
        findViewById(R.id.tabCalendar).setSelected(tabId == R.id.tabCalendar);
        findViewById(R.id.tabArticle).setSelected(tabId == R.id.tabArticle);
        // A new fragment is created on every call, so switching tabs drops the old page's state;
        // commitNow applies the swap before returning.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                tabId == R.id.tabCalendar ? new CalendarFragment() : new ArticleFragment()).commitNow();
    }

    public void openHuangLi(long date) {
        HuangLiDetail huangLiDetail = new HuangLiDetail();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, huangLiDetail).addToBackStack(null).commit();
        // Runs the queued transaction at once, so the fragment is attached before its calendar
        // field is set and refreshAll is called.
        getSupportFragmentManager().executePendingTransactions();
        huangLiDetail.calendar.setTimeInMillis(date);
        huangLiDetail.refreshAll();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(huangliReceiver);
        super.onDestroy();
    }
}
