/*
 * Fills a single-card RecyclerView list with the day view of a calendar: lunar and almanac text,
 * the next three solar-term items, the stored weather for the chosen day, and a horoscope block
 * for the sign the user picked. Every bind reads shared adapter state: mCurrentDate (set by
 * updateDate), the horoscope strings (set by getTodayXZData), and the selected sign index from
 * preferences. onBindViewHolder fills the data first, then the horoscope block, then applies theme
 * colours, and finally wires the click handlers. Those handlers open detail screens, send
 * broadcasts, or show a sign-picker dialog whose nested adapter saves the new choice and announces
 * it by broadcast.
 */
package com.valmefen.weather.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.GroupedListAdapter;

import almanac.AlmanacFetcher;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;

import almanac.AlmanacInfo;
import calendar.CalendarHelper;

import com.valmefen.weather.JieqiDetailActivity;
import com.valmefen.weather.R;
import com.valmefen.weather.WeatherDetailActivity;
import com.valmefen.weather.lifeServices.HoroscopeFortuneActivity;

import widget.CustomDialog;

import festival.FestivalUtils;
import solarterm.SolarTermItem;
import solarterm.SolarTermProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.ConstellationPreferences;

import utils.AddressUtils;
import utils.AirQualityUtils;
import utils.BitmapUtils;
import utils.DateUtils;
import utils.StringUtils;
import utils.ThemeUtils;

import weather.LunarCalendar;
import weather.WeatherDay;
import weather.WeatherIconMapper;
import weather.WeatherSet;
import weather.WeatherStorage;
import weather.WeekUtils;

/**
 * Groups are keyed by String titles and hold Article items. The card content comes from the
 * adapter's own fields, not from the Article passed to each bind.
 */
public class ArticleAdapter extends GroupedListAdapter<String, Article> {

    /**
     * nameStr, dateStr and icons are parallel arrays of twelve entries. One index (xzPosition or a
     * picker position) selects a sign's name, date range and icon, so reordering one array means
     * reordering all three.
     */
    public static final String[] nameStr = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    public static final String[] dateStr = {"1.20~2.18", "2.19~3.20", "3.21~4.19", "4.20~5.20", "5.21~6.21", "6.22~7.22", "7.23~8.22", "8.23~9.22", "9.23~10.23", "10.24~11.22", "11.23~12.21", "12.22~1.19"};
    /**
     * Icons, one per sign, in the same order as nameStr.
     */
    public static int[] icons = {R.drawable.ic_aquarius, R.drawable.ic_pisces, R.drawable.ic_aries, R.drawable.ic_taurus,
            R.drawable.ic_gemini, R.drawable.ic_cancer, R.drawable.ic_leo, R.drawable.ic_virgo, R.drawable.ic_libra,
            R.drawable.ic_scorpio, R.drawable.ic_sagittarius, R.drawable.ic_capricorn};

    /**
     * Ids of the five star images, in the same order as img_all_star1 to img_all_star5.
     */
    public int[] allId = {R.id.img_all_star1, R.id.img_all_star2, R.id.img_all_star3, R.id.img_all_star4, R.id.img_all_star5};

    /**
     * Used for resources, themes and starting activities. The click handlers cast it to Activity,
     * so it must be one.
     */
    public Context context;
    /**
     * The last weather loaded by updateWeather. The weather click handler passes it on and does
     * nothing while it is null.
     */
    public WeatherSet weatherSet;
    /**
     * The first three items found by getJieqi. They are kept so each of the three holiday click
     * handlers knows which item to open.
     */
    public SolarTermItem holidayItem, holidayItem1, holidayItem2;
    /**
     * The day every section shows. It starts at the time the adapter is built and changes only
     * through updateDate.
     */
    public Calendar mCurrentDate = Calendar.getInstance();
    /**
     * Formats month and day with two digits each, so month 3 day 5 becomes 03-05 in the solar-term
     * date lines.
     */
    public SimpleDateFormat dateFormatMD = new SimpleDateFormat("MM-dd");

    public ConstellationPreferences xingZuoPreferences;
    public ThemeUtils themeUtils;
    /**
     * Index into nameStr, dateStr and icons. initXZData reloads it from preferences on each bind,
     * before updateUITheme reads it.
     */
    public int xzPosition;
    /**
     * The sign picker shown by xingZuoDialog. The picker's item click dismisses it through this
     * field.
     */
    public CustomDialog dialog;
    // 今日星座运势数据
    public String QFriend, color, summary, xzAll, number;

    /**
     * Builds one group holding the single Article from create(0), with one empty title string. The
     * adapter therefore starts with one group of one item.
     */
    public ArticleAdapter(Context context) {
        super(context);
        xzPosition = 0;
        xzAll = "";
        this.context = context;
        themeUtils = new ThemeUtils(context);
        xingZuoPreferences = new ConstellationPreferences(context);

        LinkedHashMap<String, List<Article>> groups = new LinkedHashMap<>();
        List<String> titleList = new ArrayList<>();
        groups.put("今日推荐", create(0));
        titleList.add("");
        resetGroups(groups, titleList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same card layout.
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_article, parent, false));
    }

    /**
     * 更新时间
     */
    public void updateDate(Calendar calendarTime) {
        // Copies the instant rather than keeping the caller's Calendar, so later edits to that
        // object do not change the adapter's date. The views change only on the next bind.
        mCurrentDate.setTime(calendarTime.getTime());
    }

    /**
     * 更新界面主题
     */
    public void updateUITheme(Context context, ArticleViewHolder holder) {
        // Applies primary, secondary, accent, line and background colours from ThemeUtils. It runs
        // after the data steps in onBindViewHolder, so it changes colours only, apart from the
        // sign icon below.
        holder.lunarText.setTextColor(themeUtils.getPrimaryTextColor(context));
        holder.weekText.setTextColor(themeUtils.getSecondaryTextColor(context));

        holder.conditionText.setTextColor(themeUtils.getPrimaryTextColor(context));
        holder.tempText.setTextColor(themeUtils.getSecondaryTextColor(context));
        holder.addressText.setTextColor(themeUtils.getSecondaryTextColor(context));
        holder.line1.setBackgroundColor(themeUtils.getLineColor(context));
        holder.line2.setBackgroundColor(themeUtils.getLineColor(context));

        holder.weatherItemLayout.setBackground(themeUtils.getItemBackground(context));
        holder.huangliItemLayout.setBackground(themeUtils.getItemBackground(context));
        holder.jieqiItemLayout.setBackground(themeUtils.getItemBackground(context));

        if (holder.dateText != null)
            holder.dateText.setTextColor(themeUtils.getPrimaryTextColor(context));
        if (holder.yiText != null)
            holder.yiText.setTextColor(themeUtils.getSecondaryTextColor(context));
        if (holder.jiText != null)
            holder.jiText.setTextColor(themeUtils.getSecondaryTextColor(context));

        holder.jieqiText.setTextColor(themeUtils.getPrimaryTextColor(context));
        holder.jieqiDateText.setTextColor(themeUtils.getSecondaryTextColor(context));
        holder.jieqiDayText.setTextColor(themeUtils.getAccentColor(context));

        holder.jieqiText1.setTextColor(themeUtils.getPrimaryTextColor(context));
        holder.jieqiDate1.setTextColor(themeUtils.getSecondaryTextColor(context));
        holder.jieqiDayText1.setTextColor(themeUtils.getSecondaryTextColor(context));

        holder.jieqiText2.setTextColor(themeUtils.getPrimaryTextColor(context));
        holder.jieqiDate2.setTextColor(themeUtils.getSecondaryTextColor(context));
        holder.jieqiDayText2.setTextColor(themeUtils.getSecondaryTextColor(context));


        holder.xzItemLayout.setBackground(themeUtils.getItemBackground(context));
        holder.allText.setTextColor(themeUtils.getPrimaryTextColor(context));
        holder.luckColorText.setTextColor(themeUtils.getPrimaryTextColor(context));
        holder.luckNumText.setTextColor(themeUtils.getPrimaryTextColor(context));
        holder.pairingText.setTextColor(themeUtils.getPrimaryTextColor(context));

        holder.tvLuckNumber.setTextColor(themeUtils.getSecondaryTextColor(context));
        holder.tvTodayInfo.setTextColor(themeUtils.getSecondaryTextColor(context));
        holder.tvLuckColor.setTextColor(themeUtils.getSecondaryTextColor(context));
        holder.tvPairingHoroscope.setTextColor(themeUtils.getSecondaryTextColor(context));
        holder.tvDate.setTextColor(themeUtils.getSecondaryTextColor(context));

        // In theme type 1 the icon is redrawn with a white tint. Because onBindViewHolder calls
        // this after initXZData, this white tint replaces the yellow one set there.
        if (themeUtils.getThemeType(context) == 1) {
            // 该主题下给星座图标着色
            Bitmap src = BitmapFactory.decodeResource(context.getResources(), icons[xzPosition]);
            int tagColor = Color.parseColor("#ffffff");
            Bitmap dst = BitmapUtils.tintBitmap(src, tagColor);
            holder.imgHoroscope.setBackground(BitmapUtils.toDrawable(context, dst));
        } else {
            holder.imgHoroscope.setBackgroundResource(icons[xzPosition]);
        }
    }

    /**
     * 更新天气章节
     */
    public void updateWeather(Context context, ArticleViewHolder holder) {
        // The block starts hidden and becomes visible only when a stored day matches mCurrentDate.
        // No stored set, or no matching day, leaves it hidden.
        if (holder.weatherLayout != null)
            holder.weatherLayout.setVisibility(View.GONE);

        // Reloaded from storage on every bind. The result is also kept in the field for the
        // weather click handler.
        weatherSet = WeatherStorage.getWeatherSet(context);
        if (weatherSet != null) {
            List<WeatherDay> weatherList = weatherSet.getDays();
            Calendar calendar = null;
            WeatherDay weatherDay;
            if (weatherList != null && weatherList.size() > 0) {
                int weatherSize = weatherList.size();
                for (int i = 0; i < weatherSize; i++) {
                    // 获取某一天的天气信息
                    weatherDay = weatherList.get(i);
                    String time = weatherDay.getDate();
                    // Entries without a date, or with a date that has no '-', are skipped.
                    if (StringUtils.isEmpty(time))
                        continue;
                    // 判断 如果时间跟当前要显示的日历的时间一致，则显示出天气信息
                    if (time.contains("-")) {
                        // Dates are read as year-month-day parts. The month part is reduced by one
                        // because Calendar months start at 0, so a month part of 5 becomes
                        // Calendar.MONTH 4. Only year, month and day are set; the time of day
                        // stays at the moment getInstance was called.
                        String[] timeArray = time.split("-");
                        calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, Integer.parseInt(timeArray[0]));
                        calendar.set(Calendar.MONTH, Integer.parseInt(timeArray[1]) - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(timeArray[2]));
                    } else {
                        continue;
                    }
                    // 时间匹配
                    if (DateUtils.compareDays(calendar, mCurrentDate) == 0) {
                        String dayCond = weatherDay.getDayWeather();
                        String nightCond = weatherDay.getNightWeather();
                        if (!dayCond.equals(nightCond)) {
                            // 如果白天阴转夜间多云，则显示成阴转多云
                            dayCond = dayCond + "转" + nightCond;
                        }
                        if (holder.weatherLayout != null) {
                            holder.weatherLayout.setVisibility(View.VISIBLE);
                            // The icon code is a string, converted to Integer before it is mapped
                            // to a drawable.
                            holder.weatherIcon.setBackgroundResource(WeatherIconMapper.getIconRes(Integer.valueOf(weatherDay.getIconCode())));
                            holder.conditionText.setText(dayCond);
                            holder.tempText.setText(weatherDay.getLowTemp() + "℃ ~ " + weatherDay.getHighTemp() + "℃");
                            // A located set shows the address from AddressUtils; otherwise the
                            // address stored with the set is shown.
                            if (weatherSet.isLocated()) {
                                holder.addressText.setText(AddressUtils.getAddress(context));
                            } else {
                                holder.addressText.setText(weatherSet.getAddress());
                            }

                            // An AQI of 0 or below clears the badge text and background. A
                            // positive value shows the number, followed by the quality label with
                            // '污染' removed, on the matching background.
                            int quality = Integer.valueOf(weatherDay.getAqi());
                            if (quality > 0) {
                                holder.qualityText.setText(quality + " "
                                        + AirQualityUtils.getQualityText(context, quality).replace("污染", ""));
                                holder.qualityText.setBackgroundResource(AirQualityUtils.getQualityBackground(quality));
                            } else {
                                holder.qualityText.setText("");
                                holder.qualityText.setBackgroundColor(Color.TRANSPARENT);
                            }
                        }
                        // Stops at the first day that matches, so any later duplicates are
                        // ignored.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Article item, int position) {
        // The cast holds because onCreateDefaultViewHolder creates only ArticleViewHolder.
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
        // Order matters: initXZData sets xzPosition, which updateUITheme reads for the sign icon.
        // The theme pass also runs after the data, so its colours and icon are the ones left on
        // screen.
        setListData(context, articleViewHolder);
        initXZData(context, articleViewHolder);
        updateUITheme(context, articleViewHolder);
        setOnClick(articleViewHolder);
    }

    /**
     * Fills the lunar line, the almanac, the solar-term slots and the weather, all for
     * mCurrentDate.
     */
    private void setListData(Context context, ArticleViewHolder holder) {
        LunarCalendar lunarCalendar = new LunarCalendar(mCurrentDate);
        holder.lunarText.setText(lunarCalendar.getLunarText());
        // 初始化黄历时间
        initHuangliView(context, holder, mCurrentDate);
        // 获取二十四节气
        getJieqi(holder, mCurrentDate);
        updateWeather(context, holder);
    }

    /**
     * 初始化黄历数据
     */
    private void initHuangliView(Context context, ArticleViewHolder holder, Calendar calendar) {
        // Both entries default to '暂无' and keep it when the fetch returns empty text or a part is
        // blank.
        String yiStr = "暂无", jiStr = "暂无";
        AlmanacFetcher almanac = new AlmanacFetcher();
        String currentDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
        String almanacStr = almanac.fetchYiJi(currentDay, context);
        AlmanacInfo almanacInfo = new AlmanacInfo();
        almanacInfo.setYi(yiStr);
        almanacInfo.setJi(jiStr);
        // 解析黄历 宜 忌
        if (!StringUtils.isEmpty(almanacStr)) {
            // The fetched text is split on '|'. The first part is yi and the second is ji, so
            // 'A|B' gives A and B, while '|B' keeps the default for yi.
            String[] almanacStrs = almanacStr.split("\\|");
            if (almanacStrs != null) {
                if (almanacStrs.length > 0 && !StringUtils.isEmpty(almanacStrs[0])) {
                    yiStr = almanacStrs[0];
                    almanacInfo.setYi(yiStr);
                }
                if (almanacStrs.length > 1 && !StringUtils.isEmpty(almanacStrs[1])) {
                    jiStr = almanacStrs[1];
                    almanacInfo.setJi(jiStr);
                }
            }
        }
        // 获取节日、纪念日等信息
        String jieriStr = FestivalUtils.getFestival(this.context, calendar);
        // 阴历时间
        LunarCalendar lunarCalendar = new LunarCalendar(calendar);
        String lunarStr = lunarCalendar.getLunarText();
        almanacInfo.setLunarDesc(lunarStr);
        // 填充到view上
        holder.dateText.setText((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        holder.yiText.setText(almanacInfo.getYi());
        holder.jiText.setText(almanacInfo.getJi());
        // The festival line is hidden when FestivalUtils returns empty text, so no blank row is
        // left.
        if (!StringUtils.isEmpty(jieriStr)) {
            holder.jieriText.setText(jieriStr);
            holder.jieriText.setVisibility(View.VISIBLE);
        } else {
            holder.jieriText.setVisibility(View.GONE);
        }
        // 初始化日历时间文字显示
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        CalendarHelper calendarHelper = new CalendarHelper(this.context);
        // The year ganzhi comes from a static call, while month and day need a CalendarHelper
        // built with the context.
        String yearDesc = CalendarHelper.getYearGanZhi(year, month, day);
        // The month and day strings supply the suffixes added after the month and day ganzhi.
        String monthDesc = calendarHelper.getMonthGanZhi(year, month, day) + this.context.getResources().getString(R.string.month);
        String dayDesc = calendarHelper.getDayGanZhi(year, month, day) + this.context.getResources().getString(R.string.day);
        String lunarShengXiao = CalendarHelper.getShengXiao(year, month, day);
        String weekStr = WeekUtils.getWeekName(this.context, calendar.get(Calendar.DAY_OF_WEEK));
        // The line reads: year text, the sign of the year in parentheses plus the year suffix,
        // then month, day and weekday text, separated by spaces.
        holder.weekText.setText(yearDesc + "(" + lunarShengXiao + ")年 " + monthDesc + " " + dayDesc + " " + weekStr);
    }

    /**
     * Listeners are registered again on each bind. The handlers read adapter fields when clicked,
     * not when registered, so they act on whatever the latest bind stored.
     */
    private void setOnClick(ArticleViewHolder holder) {
        holder.itemHolidayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items marked as solar terms open the detail screen. Other items and empty
                // slots ignore the click.
                if (holidayItem == null || !holidayItem.isSolarTerm())
                    return;
                Analytics.onEvent(context, "日历点击节气", "日历点击节气");
                Intent intent = new Intent(context, JieqiDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("solarTermItem", holidayItem);
                intent.putExtras(mBundle);
                intent.putExtra("isEnterList", true);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        holder.itemHolidayLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holidayItem1 == null || !holidayItem1.isSolarTerm())
                    return;
                Analytics.onEvent(context, "日历点击节气", "日历点击节气");
                Intent intent = new Intent(context, JieqiDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("solarTermItem", holidayItem1);
                intent.putExtras(mBundle);
                // This slot passes isEnterList as false, while the first and third slots pass
                // true.
                intent.putExtra("isEnterList", false);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        holder.itemHolidayLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holidayItem2 == null || !holidayItem2.isSolarTerm())
                    return;
                Analytics.onEvent(context, "日历点击节气", "日历点击节气");
                Intent intent = new Intent(context, JieqiDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("solarTermItem", holidayItem2);
                intent.putExtras(mBundle);
                intent.putExtra("isEnterList", true);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        holder.weatherItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a weather set has been loaded.
                if (weatherSet == null)
                    return;
                Analytics.onEvent(context, "日历点击天气", "日历点击天气");
                Intent intent = new Intent(context, WeatherDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("weatherSet", weatherSet);
                // The detail screen receives the whole weather set and the shown day as epoch
                // milliseconds.
                mBundle.putLong("time", mCurrentDate.getTimeInMillis());
                intent.putExtras(mBundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        holder.xzItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(context, "日历点击星座", "日历点击星座");
                Intent intent = new Intent(context, HoroscopeFortuneActivity.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        // The sign row opens the picker dialog instead of a new screen.
        holder.horoscopeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xingZuoDialog(context);
            }
        });

        holder.huangliItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(context, "日历点击黄历", "日历点击黄历");
                // The almanac card starts no activity itself. It broadcasts this action with the
                // shown day in milliseconds, for a receiver to handle.
                String action = "com.valmefen.weather.action.open.huangli";
                Intent mIntent = new Intent(action);
                mIntent.putExtra("date", mCurrentDate.getTimeInMillis());
                context.sendBroadcast(mIntent);
            }
        });
    }

    /**
     * Fills up to three slots from the upcoming items, in list order, and records each item in
     * holidayItem, holidayItem1 or holidayItem2. It returns after the third item. With fewer
     * items, the remaining slots keep the text and item they held before.
     */
    private void getJieqi(ArticleViewHolder holder, Calendar calendar) {
        List<SolarTermItem> solarTermData = SolarTermProvider.getUpcomingItems(context, calendar);
        Calendar solarTermCal;
        SolarTermItem solarTermItem;
        for (int i = 0; i < solarTermData.size(); i++) {
            solarTermItem = solarTermData.get(i);
            solarTermCal = Calendar.getInstance();
            solarTermCal.setTime(solarTermItem.getDate());

            String desc;
            // Ordinary items show MM-dd followed by their lunar text in parentheses. Lunar
            // festivals show MM-dd alone.
            if (!solarTermItem.isLunarFestival()) {
                LunarCalendar lunarCalendar = new LunarCalendar(solarTermCal);
                desc = dateFormatMD.format(solarTermCal.getTime()) + "("
                        + lunarCalendar.getLunarText() + ")";
            } else {
                desc = dateFormatMD.format(solarTermCal.getTime());
            }

            if (i == 0) {
                holidayItem = solarTermItem;
                holder.jieqiText.setText(solarTermItem.getName());
                holder.jieqiDateText.setText(desc);
                holder.jieqiDayText.setText(DateUtils.getDaysAwayText(context, solarTermCal));
            }
            if (i == 1) {
                holidayItem1 = solarTermItem;
                holder.jieqiText1.setText(solarTermItem.getName());
                holder.jieqiDate1.setText(desc);
                holder.jieqiDayText1.setText(DateUtils.getDaysAwayText(context, solarTermCal));
            }
            if (i == 2) {
                holidayItem2 = solarTermItem;
                holder.jieqiText2.setText(solarTermItem.getName());
                holder.jieqiDate2.setText(desc);
                holder.jieqiDayText2.setText(DateUtils.getDaysAwayText(context, solarTermCal));
                return;
            }
        }

    }

    /**
     * 打开选择星座窗口
     */
    private void xingZuoDialog(Context context) {
        // A new dialog is built on every call and stored in the field, replacing any earlier
        // reference.
        dialog = new CustomDialog(context, R.style.bottom_menu_dialog);
        // 得到加载view
        View v = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        // 加载布局
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);//点击窗口以外的区域可关闭

        // The picker lists all twelve signs in a two-column grid, which gives six rows.
        HoroscopeAdapter horoscopeAdapter = new HoroscopeAdapter(context);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        // 设置网格布局
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(horoscopeAdapter);
        dialog.show();
    }

    /**
     * 解析今日星座运势数据
     */
    public void getTodayXZData(JSONObject data) throws JSONException {
        // Reads five keys in order. org.json's getString and getInt throw JSONException when a key
        // is missing, and fields already read before that key stay updated.
        QFriend = data.getString("QFriend");
        color = data.getString("color");
        summary = data.getString("summary");
        xzAll = data.getString("all");

        int num = data.getInt("number");
        // The number is stored as text so it can be set on a TextView directly.
        number = "" + num;
    }

    /**
     * Builds an Article from the three strings as given.
     */
    public static Article create(String title, String content, String imgUrl) {
        Article info = new Article();
        info.setTitle(title);
        info.setContent(content);
        info.setImgUrl(imgUrl);
        return info;
    }

    /**
     * Returns a new list holding one fixed sample Article, which the constructor uses as the only
     * item.
     */
    public static List<Article> create(int size) {
        List<Article> infos = new ArrayList<>();
        Article info;
        info = create("新西兰克马德克群岛发生5.7级地震 震源深度10千米", "#地震快讯#中国地震台网正式测定：12月04日08时08分在克马德克群岛（南纬32.82度，西经178.73度）发生5.7级地震，震源深度10千米。", "http://cms-bucket.nosdn.127.net/catchpic/2/27/27e2ce7fd02e6c096e21b1689a8a3fe9.jpg?imageView&thumbnail=550x0");
        infos.add(info);
        return infos;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the generated binder.
     * Their ids must exist in item_article.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lunarText)
        public TextView lunarText;
        @BindView(R.id.weekText)
        public TextView weekText;
        @BindView(R.id.dateText)
        public TextView dateText;
        @BindView(R.id.yiText)
        public TextView yiText;
        @BindView(R.id.jiText)
        public TextView jiText;
        @BindView(R.id.jieriText)
        public TextView jieriText;
        @BindView(R.id.conditionText)
        public TextView conditionText;
        @BindView(R.id.tempText)
        public TextView tempText;
        @BindView(R.id.addressText)
        public TextView addressText;
        @BindView(R.id.weatherIcon)
        public ImageView weatherIcon;
        @BindView(R.id.qualityText)
        public TextView qualityText;
        @BindView(R.id.weatherLayout)
        public RelativeLayout weatherLayout;
        @BindView(R.id.weatherCircle)
        public TextView weatherCircle;
        @BindView(R.id.huangliCircle)
        public TextView huangliCircle;
        @BindView(R.id.jieqiCircle)
        public TextView jieqiCircle;
        @BindView(R.id.jieqiText)
        public TextView jieqiText;
        @BindView(R.id.jieqiDateText)
        public TextView jieqiDateText;
        @BindView(R.id.jieqiDayText)
        public TextView jieqiDayText;
        @BindView(R.id.jieqiText1)
        public TextView jieqiText1;
        @BindView(R.id.jieqiDate1)
        public TextView jieqiDate1;
        @BindView(R.id.jieqiDayText1)
        public TextView jieqiDayText1;
        @BindView(R.id.jieqiText2)
        public TextView jieqiText2;
        @BindView(R.id.jieqiDate2)
        public TextView jieqiDate2;
        @BindView(R.id.jieqiDayText2)
        public TextView jieqiDayText2;
        @BindView(R.id.weatherItemLayout)
        public RelativeLayout weatherItemLayout;
        @BindView(R.id.huangliItemLayout)
        public RelativeLayout huangliItemLayout;
        @BindView(R.id.jieqiItemLayout)
        public LinearLayout jieqiItemLayout;
        @BindView(R.id.xzItemLayout)
        public RelativeLayout xzItemLayout;
        @BindView(R.id.horoscopeLayout)
        public RelativeLayout horoscopeLayout;
        @BindView(R.id.imgHoroscope)
        public ImageView imgHoroscope;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvDate)
        public TextView tvDate;
        @BindView(R.id.horoscopeChoose)
        public TextView horoscopeChoose;
        @BindView(R.id.luckNumText)
        public TextView luckNumText;
        @BindView(R.id.luckColorText)
        public TextView luckColorText;
        @BindView(R.id.pairingText)
        public TextView pairingText;
        @BindView(R.id.allText)
        public TextView allText;

        @BindView(R.id.line1)
        public FrameLayout line1;
        @BindView(R.id.line2)
        public FrameLayout line2;

        @BindView(R.id.tvLuckNumber)
        public TextView tvLuckNumber;
        @BindView(R.id.tvLuckColor)
        public TextView tvLuckColor;
        @BindView(R.id.tvPairingHoroscope)
        public TextView tvPairingHoroscope;
        @BindView(R.id.tvTodayInfo)
        public TextView tvTodayInfo;
        @BindView(R.id.img_all_star1)
        public ImageView img_all_star1;
        @BindView(R.id.img_all_star2)
        public ImageView img_all_star2;
        @BindView(R.id.img_all_star3)
        public ImageView img_all_star3;
        @BindView(R.id.img_all_star4)
        public ImageView img_all_star4;
        @BindView(R.id.img_all_star5)
        public ImageView img_all_star5;

        @BindView(R.id.itemHolidayLayout)
        public RelativeLayout itemHolidayLayout;
        @BindView(R.id.itemHolidayLayout1)
        public RelativeLayout itemHolidayLayout1;
        @BindView(R.id.itemHolidayLayout2)
        public RelativeLayout itemHolidayLayout2;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            // After this call, every annotated field refers to a view inside itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows the selected sign and today's horoscope texts. The star row is first reset to five
     * unlit icons for the theme, and then the first xzAll/20 stars are switched to the lit icon.
     */
    private void initXZData(Context context, ArticleViewHolder holder) {
        // The saved index must lie between 0 and 11, since it indexes the three parallel arrays.
        xzPosition = xingZuoPreferences.getSelectedIndex();
        holder.tvDate.setText(dateStr[xzPosition]);
        holder.tvName.setText(nameStr[xzPosition]);
        if (themeUtils.getThemeType(context) == 1) {
            // 该主题下给星座图标着色
            Bitmap src = BitmapFactory.decodeResource(context.getResources(), icons[xzPosition]);
            int tagColor = Color.parseColor("#ffff00");
            Bitmap dst = BitmapUtils.tintBitmap(src, tagColor);
            holder.imgHoroscope.setBackground(BitmapUtils.toDrawable(context, dst));
        } else {
            holder.imgHoroscope.setBackgroundResource(icons[xzPosition]);
        }

        holder.tvLuckNumber.setText(number);
        holder.tvTodayInfo.setText(summary);
        holder.tvLuckColor.setText(color);
        holder.tvPairingHoroscope.setText(QFriend);

        // 默认情况下，有0颗满星
        boolean isTheme1 = (themeUtils.getThemeType(context) == 1);
        // Theme type 1 uses the white flash icon for unlit stars; other themes use the black star.
        if (isTheme1) {
            holder.img_all_star1.setBackground(context.getResources().getDrawable(R.drawable.ic_flash_on_white_12dp));
            holder.img_all_star2.setBackground(context.getResources().getDrawable(R.drawable.ic_flash_on_white_12dp));
            holder.img_all_star3.setBackground(context.getResources().getDrawable(R.drawable.ic_flash_on_white_12dp));
            holder.img_all_star4.setBackground(context.getResources().getDrawable(R.drawable.ic_flash_on_white_12dp));
            holder.img_all_star5.setBackground(context.getResources().getDrawable(R.drawable.ic_flash_on_white_12dp));
        } else {
            holder.img_all_star1.setBackground(context.getResources().getDrawable(R.drawable.ic_stars_black_24dp));
            holder.img_all_star2.setBackground(context.getResources().getDrawable(R.drawable.ic_stars_black_24dp));
            holder.img_all_star3.setBackground(context.getResources().getDrawable(R.drawable.ic_stars_black_24dp));
            holder.img_all_star4.setBackground(context.getResources().getDrawable(R.drawable.ic_stars_black_24dp));
            holder.img_all_star5.setBackground(context.getResources().getDrawable(R.drawable.ic_stars_black_24dp));
        }


        if (!StringUtils.isEmpty(xzAll)) {
            // 将满星个数填充完整
            int starCount = (Integer.parseInt(xzAll) / 20);
            for (int j = 0; j < starCount; j++) {
                if (j == 0) {
                    holder.img_all_star1.setBackground(context.getResources().getDrawable(R.drawable.ic_star_lit));
                } else if (j == 1) {
                    holder.img_all_star2.setBackground(context.getResources().getDrawable(R.drawable.ic_star_lit));
                } else if (j == 2) {
                    holder.img_all_star3.setBackground(context.getResources().getDrawable(R.drawable.ic_star_lit));
                } else if (j == 3) {
                    holder.img_all_star4.setBackground(context.getResources().getDrawable(R.drawable.ic_star_lit));
                } else if (j == 4) {
                    holder.img_all_star5.setBackground(context.getResources().getDrawable(R.drawable.ic_star_lit));
                }
            }
        }
    }

    /**
     * Shows all twelve signs in the picker. As an inner class, its clicks write to the outer
     * adapter's preferences and dismiss the outer adapter's dialog.
     */
    public class HoroscopeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public HoroscopeAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ZodiacViewHolder zodiacViewHolder = (ZodiacViewHolder) holder;
            // The position is stored as the row's tag because the click handler reads it back from
            // the view.
            holder.itemView.setTag(position);
            zodiacViewHolder.dateText.setText(dateStr[position]);
            zodiacViewHolder.iconView.setBackgroundResource(icons[position]);
            zodiacViewHolder.nameText.setText(nameStr[position]);

            // 底部分割线
            if (position == 10 || position == 11) {
                zodiacViewHolder.line1.setVisibility(View.GONE);
            } else {
                zodiacViewHolder.line1.setVisibility(View.VISIBLE);
            }

            // 右侧分割线
            if ((position + 1) % 2 == 0) {
                zodiacViewHolder.line2.setVisibility(View.GONE);
            } else {
                zodiacViewHolder.line2.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_zodiac, parent, false);
            return new ZodiacViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Fixed at twelve to match the length of the sign arrays.
            return 12;
        }

        public class ZodiacViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView dateText;
            public TextView nameText;
            public ImageView iconView;
            public FrameLayout line1;
            public FrameLayout line2;


            public ZodiacViewHolder(View itemView) {
                super(itemView);
                // Views are looked up by id directly here, not with ButterKnife.
                dateText = itemView.findViewById(R.id.label);
                nameText = itemView.findViewById(R.id.tvName);
                iconView = itemView.findViewById(R.id.icon);
                line1 = itemView.findViewById(R.id.line1);
                line2 = itemView.findViewById(R.id.line2);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The tag set in onBindViewHolder supplies the sign index.
                int position = (Integer) v.getTag();
                if (xingZuoPreferences != null) {
                    xingZuoPreferences.setSelectedIndex(position);
                }

                // The new choice is announced by broadcast. This method does not rebind the card;
                // initXZData reads the saved index on the next bind.
                Intent intent = new Intent("com.valmefen.weather.action.select.xinzuo.update");
                context.sendBroadcast(intent);
                // Dismisses the picker only if it is still showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
