/*
 * Builds its page in code: a week bar, then a Miui10Calendar whose content is a RecyclerView of
 * ArticleAdapter cards. Each change of the selected day is passed to the adapter and the week bar.
 * The fortune data is fetched when the view is made, and again on each selection-update broadcast
 * while the view exists.
 */
package com.valmefen.weather.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmefen.weather.R;
import com.valmefen.weather.calendar.calendar.Miui10Calendar;
import com.valmefen.weather.custom.ArticleAdapter;
import com.valmefen.weather.custom.CustomWeekBar;

import java.util.GregorianCalendar;

import preferences.ConstellationPreferences;
import utils.NetworkUtils;
import weather.FortuneRequestTask;

/** 第二个日历页：星期栏、月历、ArticleAdapter 的卡片。 */
public class ArticleFragment extends Fragment {
    public CustomWeekBar weekBar;
    public Miui10Calendar miui10Calendar;
    public ArticleAdapter adapter;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.notifyDataSetChanged();
            queryXZData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        weekBar = new CustomWeekBar(context);
        weekBar.onWeekStartChange(1);
        layout.addView(weekBar);
        miui10Calendar = new Miui10Calendar(context, null);
        miui10Calendar.applyTheme(context);
        // -1 for both sizes is MATCH_PARENT.
        layout.addView(miui10Calendar, -1, -1);
        RecyclerView list = new RecyclerView(context);
        list.setTag(getString(R.string._ly_friday));
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ArticleAdapter(context);
        list.setAdapter(adapter);
        // Added to the calendar rather than the page, so the list sits under the month grid and
        // its scrolling drives folding and unfolding.
        miui10Calendar.addView(list, -1, -1);
        // Fires once immediately with the current day, so the adapter has a date before the first
        // fetch returns.
        miui10Calendar.setOnCalendarChangedListener((c, y, m, date) -> {
            // The listener's month is 1-based, while GregorianCalendar wants 0-based.
            GregorianCalendar day = new GregorianCalendar(date.getYear(), date.getMonth() - 1, date.getDay());
            adapter.updateDate(day);
            adapter.notifyDataSetChanged();
            // The week bar is given a weekStart of 1, matching onWeekStartChange(1) above.
            weekBar.onDateSelected(new com.valmefen.calendarview.Calendar(day), 1, true);
        });
        // Registered per view and unregistered in onDestroyView, so no broadcast reaches this
        // fragment while it has no view.
        context.registerReceiver(receiver, new IntentFilter("com.valmefen.weather.action.select.xinzuo.update"),
                Context.RECEIVER_NOT_EXPORTED);
        queryXZData();
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getContext().unregisterReceiver(receiver);
    }

    public void queryXZData() {
        // When offline, a toast is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        // The sign name is picked from nameStr by the stored selected index.
        FortuneRequestTask.fetchToday(getContext(), ArticleAdapter.nameStr[new ConstellationPreferences(getContext()).getSelectedIndex()],
                json -> {
                    adapter.getTodayXZData(json);
                    adapter.notifyDataSetChanged();
                });
    }
}
