/*
 * Shows a Chinese almanac page for one day. The page has a header with the Gregorian date, the
 * lunar date and the stem-branch (ganzhi) values, detail texts taken from a DayDetail lookup,
 * yi/ji lists from AlmanacFetcher and a horizontal row of the twelve double hours. The shared
 * calendar field holds the day being shown. The date picker, the previous/next arrows and the
 * today button change it and then call refreshAll. refreshAll runs updateDateViews before
 * refreshShichenList. That order matters because updateDateViews sets dayGanZhi and jishiNames and
 * looks up the detail views that refreshShichenList and applyTheme read afterwards.
 */
package com.valmefen.weather.calendar.huangli;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.BitmapUtils;
import utils.StringUtils;
import utils.ThemeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.valmefen.weather.R;

import weather.LunarCalendar;
import weather.WeekUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import calendar.CalendarHelper;
import l2.DayInfoProvider;

import m2.ShichenAdapter;

import almanac.AlmanacFetcher;
import n2.DayDetail;

import datepicker.DatePickerDialog;

import org.json.JSONArray;
import org.json.JSONException;

public class HuangLiDetail extends Fragment {
    /**
     * Indexed 0..11 by double hour, 子 first.
     */
    public static final String[] shichenFullNames = {
            "子时",
            "丑时",
            "寅时",
            "卯时",
            "辰时",
            "巳时",
            "午时",
            "未时",
            "申时",
            "酉时",
            "戌时",
            "亥时"
    };
    /**
     * Same order as shichenFullNames; fillShichenItems stores entry i under the "shichen" key of
     * row i.
     */
    public static final String[] shichenShortNames = {
            "子",
            "丑",
            "寅",
            "卯",
            "辰",
            "巳",
            "午",
            "未",
            "申",
            "酉",
            "戌",
            "亥"
    };

    /**
     * Assigned by HuangLiDetail_ViewBinding when onCreateView calls ButterKnife.bind; applyTheme
     * paints its background.
     */
    @BindView(R.id.layout)
    public RelativeLayout layout;
    public TextView chongText;
    public TextView chongshaText;
    /**
     * The day on display, null until onCreateView. The date picker and the arrows change it in
     * place; the today button replaces it with a new instance.
     */
    public Calendar calendar;
    public View contentView;
    public View fragmentView;
    public TextView dateText;
    public TextView extraText;
    /**
     * Two-character day stem-branch written by updateDateViews. fillShichenItems reads its first
     * character to choose the hour stems. Both characters go separately to DayInfoProvider.
     */
    public String dayGanZhi;
    public TextView jiText;
    public TextView jishenText;
    public TextView jiTodayText;
    public TextView lunarDateText;
    public TextView lunarInfoText;
    public ImageView nextDayButton;
    public TextView pengzuText;
    public ImageView prevDayButton;
    public TextView shengxiaoText;
    public ShichenAdapter shichenAdapter;
    public TextView shichenHintText;
    public TextView taisuiText;
    public TextView todayButton;
    public ThemeUtils themeManager;
    public ViewSwitcher viewSwitcher;
    public TextView wuxingText;
    public TextView xingxiuText;
    public TextView yiJiDetailText;
    public TextView yiText;
    public TextView yiTodayText;
    public TextView zhishenText;
    /**
     * Per-hour labels, one for each double hour. It starts as twelve nulls, and parseJiShiList may
     * replace it with an array as long as its JSON. fillShichenItems reads indices 0 to 11, so it
     * must hold at least twelve entries.
     */
    public String[] jishiNames = new String[12];
    /**
     * Divider FrameLayouts that applyTheme fills with the theme's line colour.
     */
    public int[] lineViewIds = {
            R.id.line1, R.id.line2, R.id.line3, R.id.line4, R.id.line5, R.id.line6, R.id.line7, R.id.line8, R.id.line9, R.id.line10
    };
    /**
     * Label TextViews that applyTheme gives the primary text colour, while value texts get the
     * secondary colour.
     */
    public int[] textViewIds = {
            R.id.jishenLabel, R.id.zhishenLabel, R.id.pengzuLabel, R.id.wuxingLabel, R.id.xingxiuLabel,
            R.id.yiJiDetailLabel, R.id.shengxiaoLabel, R.id.taisuiLabel, R.id.yiLabel, R.id.shichenHintLabel,
            R.id.jiLabel, R.id.chongLabel, R.id.todayYiJiLabel, R.id.chongshaLabel, R.id.extraLabel
    };
    /**
     * Row maps handed to each new ShichenAdapter. fillShichenItems refills this list in place and
     * then notifies the adapter.
     */
    public List<HashMap<String, Object>> shichenItems = new ArrayList<>();

    /**
     * Attached to the date, lunar date and lunar info texts. It opens the picker preset to the
     * shown year, Calendar.MONTH value and day, and on confirm moves calendar to the picked day
     * and redraws.
     */
    public View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DatePickerDialog datePickerDlg = new DatePickerDialog(HuangLiDetail.this.getContext(), true, HuangLiDetail.this.calendar.get(Calendar.YEAR), HuangLiDetail.this.calendar.get(Calendar.MONTH), HuangLiDetail.this.calendar.get(Calendar.DATE));
            datePickerDlg.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog dialog) {
                    // The dialog's month goes straight back into Calendar.set, the same field it
                    // was given from Calendar.MONTH. The time of day is left as it was.
                    HuangLiDetail.this.calendar.set(dialog.getYear(), dialog.getMonth(), dialog.getDay());
                    HuangLiDetail.this.refreshAll();
                }
            });
            datePickerDlg.show();
        }
    };

    /**
     * Inflates huangli_day with no parent, because onCreateView adds it to the ViewSwitcher. It
     * must run before updateDateViews, which reads contentView and the header fields set here.
     */
    public final void inflateContentView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        this.contentView = inflater.inflate(R.layout.huangli_day, null);
        this.dateText = this.contentView.findViewById(R.id.dateText);
        this.lunarInfoText = this.contentView.findViewById(R.id.lunarInfoText);
        this.lunarDateText = this.contentView.findViewById(R.id.lunarDateText);
        this.lunarInfoText.setOnClickListener(this.dateClickListener);
        this.lunarDateText.setOnClickListener(this.dateClickListener);
        this.dateText.setOnClickListener(this.dateClickListener);
        this.yiText = this.contentView.findViewById(R.id.yiText);
        this.jiText = this.contentView.findViewById(R.id.jiText);
        this.extraText = this.contentView.findViewById(R.id.extraText);
        this.chongText = this.contentView.findViewById(R.id.chongText);
        this.todayButton = this.contentView.findViewById(R.id.backToday);
        this.todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden at once. updateDateViews also sets it GONE whenever calendar is today.
                HuangLiDetail.this.todayButton.setVisibility(View.INVISIBLE);
                // Takes the current date and time as a new instance rather than resetting fields
                // of the old one.
                HuangLiDetail.this.calendar = Calendar.getInstance();
                HuangLiDetail.this.refreshAll();
            }
        });
        this.prevDayButton = this.contentView.findViewById(R.id.prevDayButton);
        this.prevDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one day, rolling month and year as needed.
                HuangLiDetail.this.calendar.add(Calendar.DATE, -1);
                HuangLiDetail.this.refreshAll();
            }
        });
        this.nextDayButton = this.contentView.findViewById(R.id.nextDayButton);
        this.nextDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward one day with the same rollover, for example 31 December to 1
                // January of the next year.
                HuangLiDetail.this.calendar.add(Calendar.DATE, 1);
                HuangLiDetail.this.refreshAll();
            }
        });
    }

    /**
     * Builds one map per double hour with keys "shichen", "jishi" and, when a stem table applies,
     * "shichengz". The day stem picks a table of twelve hour stems: stems paired five apart (甲/己,
     * 乙/庚, ...) share a table, and each pair starts the 子 hour two stems later than the pair
     * before.
     */
    public final void fillShichenItems(int activeIndex) {
        String[] gans = null;
        if (this.shichenItems != null) {
            this.shichenItems.clear();
        } else {
            this.shichenItems = new ArrayList<>();
        }
        // With no day ganzhi the rows get no "shichengz" key at all.
        if (!StringUtils.isEmpty(this.dayGanZhi)) {
            // The heavenly stem of the day decides the stems of its twelve double hours
            String gan = this.dayGanZhi.substring(0, 1);
            String[] jiaGans = {"甲", "己"};
            String[] yiGans = {"乙", "庚"};
            String[] binGans = {"丙", "辛"};
            String[] dingGans = {"丁", "壬"};
            String[] mouGans = {"戊", "癸"};
            // Example: day 丙寅 has stem 丙 and matches the third pair, so 子 gets 戊 and 午 (index 6)
            // gets 甲.
            if (gan.equals(jiaGans[0]) || gan.equals(jiaGans[1])) {
                gans = new String[]{"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸", "甲", "乙"};
            } else if (gan.equals(yiGans[0]) || gan.equals(yiGans[1])) {
                gans = new String[]{"丙", "丁", "戊", "己", "庚", "辛", "壬", "癸", "甲", "乙", "丙", "丁"};
            } else if (gan.equals(binGans[0]) || gan.equals(binGans[1])) {
                gans = new String[]{"戊", "己", "庚", "辛", "壬", "癸", "甲", "乙", "丙", "丁", "戊", "己"};
            } else if (gan.equals(dingGans[0]) || gan.equals(dingGans[1])) {
                gans = new String[]{"庚", "辛", "壬", "癸", "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛"};
            } else if (gan.equals(mouGans[0]) || gan.equals(mouGans[1])) {
                // A first character outside the ten stems leaves gans null, so no row gets a stem.
                gans = new String[]{"壬", "癸", "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
            }
        }
        for (int i = 0; i < 12; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("shichen", shichenShortNames[i]);
            // May be null when jishiNames was never filled from JSON.
            map.put("jishi", this.jishiNames[i]);
            if (gans != null) {
                map.put("shichengz", gans[i]);
            }
            this.shichenItems.add(map);
        }
        this.shichenAdapter.notifyDataSetChanged();
        // Sets the shichenScroll container to a fixed horizontal offset of 10 pixels after each
        // refill.
        this.contentView.findViewById(R.id.shichenScroll).scrollTo(10, 0);
    }

    /**
     * No detail, an empty string or invalid JSON leaves the previous jishiNames unchanged; a JSON
     * failure midway leaves a partly filled array.
     */
    public final void parseJiShiList(DayDetail dayDetail) {
        try {
            String jsonStr = dayDetail == null ? null : dayDetail.getJiShiJson();
            if (!StringUtils.isEmpty(jsonStr)) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                // The new array's length follows the JSON, replacing the twelve-slot default.
                this.jishiNames = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    this.jishiNames[i] = jsonArray.getString(i);
                }
            }
        } catch (JSONException e) {
        }
    }

    public final View createView() {
        inflateContentView();
        return this.contentView;
    }

    /**
     * Finds the double hour the clock is in now and marks it only when the shown day is the one
     * that hour belongs to. It then builds a new horizontal adapter over shichenItems and refills
     * it. The index maps the hour with (hour + 1) >> 1, apart from 23 and 0. For example, hour 13
     * gives 7 (未), hours 1 and 2 give 1 (丑) and hour 22 gives 11 (亥).
     */
    public void refreshShichenList() {
        Calendar cal = Calendar.getInstance();
        int todayIndex = -1;
        int hour = cal.get(Calendar.HOUR_OF_DAY) % 24;
        // Each double hour spans two clock hours, the first one starting at 23:00
        int shichenIndex = 0;
        if (!(hour == 23 || hour == 0)) {
            shichenIndex = (hour + 1) >> 1;
        }
        // Before 23:00 the current double hour belongs to today, so it is marked only when today
        // is shown. Otherwise todayIndex stays -1 unless the check below matches.
        if (this.calendar != null && this.calendar.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && this.calendar.get(Calendar.MONTH) == cal.get(Calendar.MONTH) && this.calendar.get(Calendar.DATE) == cal.get(Calendar.DATE) && cal.get(Calendar.HOUR_OF_DAY) < 23) {
            todayIndex = shichenIndex;
        } else {
            // From 23:00 the 子 hour counts as the next day. The add keeps the hour, so at 23:30 on
            // the 5th, showing the 6th marks index 0.
            cal.add(Calendar.DATE, 1);
            if (this.calendar != null && this.calendar.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && this.calendar.get(Calendar.MONTH) == cal.get(Calendar.MONTH) && this.calendar.get(Calendar.DATE) == cal.get(Calendar.DATE) && cal.get(Calendar.HOUR_OF_DAY) >= 23) {
                todayIndex = shichenIndex;
            }
        }
        // Each refresh creates a fresh layout manager and adapter, so the adapter is built with
        // the newly computed todayIndex.
        RecyclerView rvShichen = this.contentView.findViewById(R.id.rvShichen);
        rvShichen.setFocusable(false);
        rvShichen.setHasFixedSize(true);
        // A sideways row of the twelve double hours.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvShichen.setLayoutManager(layoutManager);
        this.shichenAdapter = new ShichenAdapter(getContext(), todayIndex, this.shichenItems);
        rvShichen.setAdapter(this.shichenAdapter);
        // Runs after setAdapter, so its notifyDataSetChanged reaches the adapter just created.
        fillShichenItems(todayIndex);
    }

    public void refreshAll() {
        updateDateViews(this.calendar);
        refreshShichenList();
    }

    /**
     * The today check reads the field, while everything else uses the parameter. refreshAll passes
     * the field itself, so both refer to the same day. Results from CalendarHelper,
     * DayInfoProvider and AlmanacFetcher fill the text views, and dayGanZhi and jishiNames are
     * left set for the shichen list.
     */
    public final void updateDateViews(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        if (this.calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && this.calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH) && this.calendar.get(Calendar.DATE) == now.get(Calendar.DATE)) {
            todayButton.setVisibility(View.GONE);
        } else {
            todayButton.setVisibility(View.VISIBLE);
        }
        LunarCalendar lunarCalendar = new LunarCalendar(calendar);
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
        SimpleDateFormat dayKeyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        this.dateText.setText(displayFormat.format(calendar.getTime()));
        // Joins the lunar year and lunar day strings with no separator.
        this.lunarDateText.setText(lunarCalendar.getLunarYear() + lunarCalendar.getLunarDay());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the helpers receive months 1 to 12, for example March
        // as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        CalendarHelper calendarHelper = new CalendarHelper(getContext());
        // Kept for the shichen hint lookup at the end, which passes it plus one.
        int lunarOrder = calendarHelper.getLunarDayIndex(year, month, date);
        String lunarYear = CalendarHelper.getYearGanZhi(year, month, date);
        String lunarMonth = calendarHelper.getMonthGanZhi(year, month, date) + getString(R.string.month);
        this.dayGanZhi = calendarHelper.getDayGanZhi(year, month, date);
        String ganzhi = this.dayGanZhi + getString(R.string.day);
        String shengXiao = CalendarHelper.getShengXiao(year, month, date);
        String week = WeekUtils.getWeekName(getContext(), calendar.get(Calendar.DAY_OF_WEEK));
        this.lunarInfoText.setText(lunarYear + "(" + shengXiao + ")" + getString(R.string.year) + "  " + lunarMonth + "  " + ganzhi + "  " + week);
        // Splits dayGanZhi into stem and branch. It must have at least two characters, or
        // substring throws StringIndexOutOfBoundsException.
        DayDetail dayDetail = DayInfoProvider.getDayDetail(getContext(), calendar, this.dayGanZhi.substring(0, 1), this.dayGanZhi.substring(1, 2));
        parseJiShiList(dayDetail);
        // Looked up on every call, outside the null check, because the yi/ji texts below are
        // written whether or not a DayDetail exists.
        this.yiTodayText = this.contentView.findViewById(R.id.yiTodayText);
        this.jiTodayText = this.contentView.findViewById(R.id.jiTodayText);
        // With no detail, these fields and their texts keep whatever an earlier day set, and on a
        // first call they stay null.
        if (dayDetail != null) {
            this.zhishenText = this.contentView.findViewById(R.id.zhishenText);
            this.zhishenText.setText(dayDetail.getZhishen());
            this.pengzuText = this.contentView.findViewById(R.id.pengzuText);
            this.pengzuText.setText(dayDetail.getPengzu());
            this.jishenText = this.contentView.findViewById(R.id.jishenText);
            this.jishenText.setText(dayDetail.getJishen());
            this.xingxiuText = this.contentView.findViewById(R.id.xingxiuText);
            this.xingxiuText.setText(dayDetail.getXingxiu());
            this.wuxingText = this.contentView.findViewById(R.id.wuxingText);
            this.wuxingText.setText(dayDetail.getWuxing());
            this.chongshaText = this.contentView.findViewById(R.id.chongshaText);
            String chongshaStr = dayDetail.getChongSha();
            if (!StringUtils.isEmpty(chongshaStr)) {
                // Keep the text between the first "[" and the following "]"
                chongshaStr = chongshaStr.substring(chongshaStr.substring(0, chongshaStr.indexOf("[")).length() + 1, chongshaStr.length());
                chongshaStr = chongshaStr.substring(0, chongshaStr.indexOf("]"));
                this.chongshaText.setText(chongshaStr);
            }
            this.shengxiaoText = this.contentView.findViewById(R.id.shengxiaoText);
            // Empty or missing shengxiao falls back to a fixed text.
            if (dayDetail.getShengxiao() == null || dayDetail.getShengxiao().equals("")) {
                this.shengxiaoText.setText("乙不栽植千株不长亥不嫁娶不利新郎");
            } else {
                this.shengxiaoText.setText(dayDetail.getShengxiao());
            }
            this.taisuiText = this.contentView.findViewById(R.id.taisuiText);
            this.taisuiText.setText(dayDetail.getTaisui());
            this.yiJiDetailText = this.contentView.findViewById(R.id.yiJiDetailText);
            this.yiJiDetailText.setText(dayDetail.getYiJiDetail());
            // Each "执位" in the chong text becomes "日".
            this.chongText.setText(dayDetail.getChong().replace("执位", "日"));
            this.extraText.setText(dayDetail.getExtra());
        }
        AlmanacFetcher almanacLocalService = new AlmanacFetcher();
        // The lookup key is the yyyy-MM-dd form of the shown day. The "暂无" placeholders are
        // written first, so any missing or empty part keeps them.
        String msg = almanacLocalService.fetchTodayYiJi(dayKeyFormat.format(calendar.getTime()), getContext());
        this.yiTodayText.setText("暂无");
        this.jiTodayText.setText("暂无");
        if (!StringUtils.isEmpty(msg)) {
            // The bar is escaped because split takes a regular expression, where a bare "|" means
            // alternation. Here one part is enough; each single space is widened to three.
            String[] tmpStrs = msg.split("\\|");
            if (tmpStrs != null) {
                if (tmpStrs.length > 0 && !StringUtils.isEmpty(tmpStrs[0])) {
                    this.yiTodayText.setText(tmpStrs[0].replace(" ", "   "));
                }
                if (tmpStrs.length > 1 && !StringUtils.isEmpty(tmpStrs[1])) {
                    this.jiTodayText.setText(tmpStrs[1].replace(" ", "   "));
                }
            }
        }
        msg = almanacLocalService.fetchYiJi(dayKeyFormat.format(calendar.getTime()), getContext());
        this.yiText.setText("暂无");
        this.jiText.setText("暂无");
        if (!StringUtils.isEmpty(msg)) {
            String[] tmpStrs = msg.split("\\|");
            // Both parts are required here; a message without "|" leaves the placeholders.
            if (tmpStrs != null && tmpStrs.length > 1) {
                if (!StringUtils.isEmpty(tmpStrs[0])) {
                    this.yiText.setText(tmpStrs[0]);
                }
                if (!StringUtils.isEmpty(tmpStrs[1])) {
                    this.jiText.setText(tmpStrs[1]);
                }
            }
        }
        // Written whether or not msg is empty, so a null result clears the previous hint.
        msg = almanacLocalService.fetchShichenHint(lunarOrder + 1, this.dayGanZhi, getContext());
        this.shichenHintText = this.contentView.findViewById(R.id.shichenHintText);
        this.shichenHintText.setText(msg);
    }

    /**
     * Colours the page from ThemeManager and reloads the arrow icons. The detail fields it colours
     * are assigned by updateDateViews only when a DayDetail was found, so it relies on refreshAll
     * having run first, as onCreateView does.
     */
    public void applyTheme() {
        this.layout.setBackgroundColor(this.themeManager.getBackgroundColor(getContext()));
        this.lunarDateText.setTextColor(this.themeManager.getPrimaryTextColor(getContext()));
        this.lunarInfoText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
        this.yiText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
        this.jiText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
        this.extraText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
        this.chongText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
        if (this.contentView != null) {
            // Theme mode 1 redraws both arrows tinted white. Any other mode uses the drawables
            // untinted.
            if (this.themeManager.getThemeMode(getContext()) == 1) {
                Bitmap arrow = BitmapUtils.tintBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_prev_day), Color.parseColor("#ffffff"));
                this.prevDayButton.setBackground(BitmapUtils.toDrawable(getContext(), arrow));
                arrow = BitmapUtils.tintBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_next_day), Color.parseColor("#ffffff"));
                this.nextDayButton.setBackground(BitmapUtils.toDrawable(getContext(), arrow));
            } else {
                this.prevDayButton.setBackgroundResource(R.drawable.ic_prev_day);
                this.nextDayButton.setBackgroundResource(R.drawable.ic_next_day);
            }
            this.zhishenText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
            this.pengzuText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
            this.jishenText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
            this.xingxiuText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
            this.wuxingText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
            this.chongshaText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
            this.shengxiaoText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
            this.taisuiText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
            this.yiJiDetailText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
            this.yiTodayText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
            this.jiTodayText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
            this.shichenHintText.setTextColor(this.themeManager.getSecondaryTextColor(getContext()));
            this.contentView.findViewById(R.id.detailCard).setBackground(this.themeManager.getCardDrawable(getContext()));
            this.contentView.findViewById(R.id.yiJiCard).setBackground(this.themeManager.getCardDrawable(getContext()));
            for (int i = 0; i < this.textViewIds.length; i++) {
                ((TextView) this.contentView.findViewById(this.textViewIds[i])).setTextColor(this.themeManager.getPrimaryTextColor(getContext()));
            }
            for (int i = 0; i < this.lineViewIds.length; i++) {
                ((FrameLayout) this.contentView.findViewById(this.lineViewIds[i])).setBackgroundColor(this.themeManager.getLineColor(getContext()));
            }
        }
        // Null until refreshShichenList has run. Notifying makes the rows rebind with the new
        // theme.
        if (this.shichenAdapter != null) {
            this.shichenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates and initialises the page only once. Later calls detach the cached view from its old
     * parent and return it, skipping binding and refresh, so the shown day and its texts carry
     * over.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.fragmentView != null) {
            ViewGroup parent = (ViewGroup) this.fragmentView.getParent();
            if (parent != null) {
                parent.removeView(this.fragmentView);
            }
            return this.fragmentView;
        }
        // attachToRoot is false; the fragment framework attaches the returned view to the
        // container.
        this.fragmentView = inflater.inflate(R.layout.huangli_detail, container, false);
        ButterKnife.bind(this, this.fragmentView);
        this.themeManager = new ThemeUtils(getContext());
        this.calendar = Calendar.getInstance();
        this.viewSwitcher = this.fragmentView.findViewById(R.id.viewSwitcher);
        this.viewSwitcher.setLongClickable(true);
        this.viewSwitcher.setFocusableInTouchMode(true);
        this.viewSwitcher.addView(createView());
        refreshAll();
        applyTheme();
        return this.fragmentView;
    }
}
