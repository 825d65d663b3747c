/*
 * Shows a calendar screen that, for the selected date, fills an almanac card, the next upcoming
 * solar terms or festivals, a weather card from stored forecast data, and a daily horoscope
 * fetched over the network for a saved sign. The calendar widget's change listener and the date
 * picker both write the shared mCurrentDate first and then call setData, which refreshes the lunar
 * title, the almanac, the weather and the solar-term rows. The horoscope card is driven
 * separately: the saved sign index feeds initXZData, which updates the sign icon and starts a
 * request whose JSON reply fills the fortune texts and star rating. updateUITheme recolours
 * everything and must run after initUI, because it uses the text views that initUI looks up by
 * hand.
 */
package com.valmefen.weather.fragment;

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
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.AddressUtils;
import utils.AirQualityUtils;
import utils.BitmapUtils;
import utils.DateUtils;
import utils.NetworkUtils;
import utils.StringUtils;
import utils.ThemeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import widget.CustomDialog;

import com.valmefen.weather.JieqiDetailActivity;
import com.valmefen.weather.R;
import com.valmefen.weather.WeatherDetailActivity;
import com.valmefen.weather.calendar.calendar.BaseCalendar;
import com.valmefen.weather.calendar.calendar.Miui10Calendar;
import com.valmefen.weather.custom.ArticleAdapter;
import com.valmefen.weather.lifeServices.HoroscopeFortuneActivity;

import date.SolarDate;

import weather.FortuneRequestTask;
import weather.LunarCalendar;
import weather.WeatherDay;
import weather.WeatherIconMapper;
import weather.WeatherSet;
import weather.WeatherStorage;

import solarterm.LunarDate;
import solarterm.SolarTermItem;
import solarterm.SolarTermProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import analytics.Analytics;

import almanac.AlmanacInfo;

import festival.FestivalUtils;

import almanac.AlmanacFetcher;

import datepicker.DatePickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

import listener.OnCalendarChangedListener;

import provider.CalendarDataProvider;

import preferences.ConstellationPreferences;

public class CalendarFragment extends Fragment {


	/**
	 * Last weather set loaded by updateWeather; the weather card click passes it to the detail
	 * screen and does nothing while it is null.
	 */
	public WeatherSet weatherSet;


	/**
	 * Selected day shared by every card; each date change is written here before setData reads it,
	 * and its MONTH field is zero-based.
	 */
	public Calendar mCurrentDate = Calendar.getInstance();
	
	@BindView(R.id.backToday)
	public TextView backToday;

	@BindView(R.id.date_text)
	public TextView dateText;
	@BindView(R.id.yi_text)
	public TextView yiText;
	@BindView(R.id.ji_text)
	public TextView jiText;
	@BindView(R.id.jieri_text)
	public TextView jieriText;

	@BindView(R.id.layout)
	public LinearLayout layout;

	@BindView(R.id.huangliItemLayout)
	public RelativeLayout huangliItemLayout;

	@BindView(R.id.huangliCircle)
	public TextView huangliCircle;

	@BindView(R.id.jieqiDateText)
	public TextView jieqiDateText;
	@BindView(R.id.jieqiDate1)
	public TextView jieqiDate1;
	@BindView(R.id.jieqiDate2)
	public TextView jieqiDate2;
	@BindView(R.id.jieqiText)
	public TextView jieqiText;
	@BindView(R.id.jieqiText1)
	public TextView jieqiText1;
	@BindView(R.id.jieqiText2)
	public TextView jieqiText2;


	@BindView(R.id.jieqiDayText1)
	public TextView jieqiDayText1;

	@BindView(R.id.line)
	public FrameLayout line;
	@BindView(R.id.line1)
	public FrameLayout line1;
	@BindView(R.id.line2)
	public FrameLayout line2;


	@BindView(R.id.nestedScrollView)
	public NestedScrollView nestedScrollView;

	@BindView(R.id.jieqiCircle)
	public TextView jieqiCircle;

	@BindView(R.id.titleLayout)
	public RelativeLayout titleLayout;
	@BindView(R.id.conditionText)
	public TextView conditionText;
	@BindView(R.id.tempText)
	public TextView tempText;
	@BindView(R.id.addressText)
	public TextView addressText;
	@BindView(R.id.qualityText)
	public TextView qualityText;
	@BindView(R.id.lunarText)
	public TextView lunarText;
	@BindView(R.id.weekText)
	public TextView weekText;
	@BindView(R.id.weatherCircle)
	public TextView weatherCircle;
	@BindView(R.id.weatherIcon)
	public ImageView weatherIcon;

	@BindView(R.id.weatherItemLayout)
	public RelativeLayout weatherItemLayout;
	@BindView(R.id.weatherLayout)
	public RelativeLayout weatherLayout;
	@BindView(R.id.jieqiItemLayout)
	public LinearLayout jieqiItemLayout;
	@BindView(R.id.jieqiDayText2)
	public TextView jieqiDayText2;
	@BindView(R.id.jieqiDayText)
	public TextView jieqiDayText;

	@BindView(R.id.allText)
	public TextView allText;
	@BindView(R.id.luckColorText)
	public TextView luckColorText;
	@BindView(R.id.luckNumText)
	public TextView luckNumText;
	@BindView(R.id.pairingText)
	public TextView pairingText;
	public TextView tvLuckNumber;
	public TextView tvTodayInfo;
	public TextView tvLuckColor;
	public TextView tvPairingHoroscope;

	@BindView(R.id.horoscopeChoose)
	public TextView horoscopeChoose;
	@BindView(R.id.imgHoroscope)
	public ImageView imgHoroscope;
	@BindView(R.id.xzItemLayout)
	public RelativeLayout xzItemLayout;
	@BindView(R.id.horoscopeLayout)
	public RelativeLayout horoscopeLayout;


	@BindView(R.id.yearMonthText)
	public TextView yearMonthText;

	public ThemeUtils themeUtils;

	public Miui10Calendar miui10Calendar;

	/**
	 * Items shown in the three solar-term rows, kept so a row click can open the matching detail
	 * screen.
	 */
	public SolarTermItem holidayItem,holidayItem1,holidayItem2;

	/**
	 * Formats the date handed to the calendar widget when a date is picked; the MM-dd format
	 * labels the solar-term rows.
	 */
	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public SimpleDateFormat dateFormatMD = new SimpleDateFormat("MM-dd");

	@BindView(R.id.tvDate)
	public TextView tvDate;

	public CustomDialog dialog;

	/**
	 * Parallel to dateStr and to the icon array used below: one saved index selects the sign name
	 * sent to the server, its date range and its icon, so all must stay in the same order with 12
	 * entries.
	 */
	public static final String[] nameStr = { "水瓶座","双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
			"狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };
	public static final String[] dateStr = { "1.20 - 2.18", "2.19 - 3.20",
			"3.21 - 4.19", "4.20 - 5.20", "5.21 - 6.21", "6.22 - 7.22",
			"7.23 - 8.22", "8.23 - 9.22", "9.23 - 10.23", "10.24 - 11.22",
			"11.23 - 12.21", "12.22 - 1.19" };


	public ConstellationPreferences xingZuoPreferences;

	/**
	 * Index of the saved sign, 0 to 11; it is read from preferences in initXZData and reused by
	 * updateUITheme to redraw the icon.
	 */
	public int xzPosition = 0;
	/**
	 * Last overall score text from the server, kept so a theme change can redraw the same number
	 * of lit stars.
	 */
	public String xzAll = "";

	public String chooseHoroscope;

	/**
	 * Five star views, filled in order; setStars caps the lit count at this array's length.
	 */
	public int[] allId = { R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5 };


	/**
	 * Root view, kept across onCreateView calls so the same inflated layout is reused when the
	 * fragment view is recreated.
	 */
	public View view;

	public TextView getLuckNumText(){
		return luckNumText;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates only once; later calls reuse the cached view with whatever content it already
		// shows.
		if (view == null){
			view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_calendar, container, false);
		}
		// A view can have only one parent, so the cached view is removed from its old container
		// before it is returned again.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		ButterKnife.bind(this, view);



		// themeUtils and the preferences must exist before initXZData and updateUITheme, which
		// both read the theme mode and the saved sign.
		themeUtils = new ThemeUtils(getContext());
		xingZuoPreferences = new ConstellationPreferences(getContext());
		initUI();

		initXZData();

		updateUITheme(getContext());
		return view;
	}



	private void initUI() {

		// These four views are looked up by hand rather than bound, and must be set here before
		// getTodayXZData or updateUITheme write to them.
		tvLuckNumber = view.findViewById(R.id.tvLuckNumber);
		tvLuckColor = view.findViewById(R.id.tvLuckColor);
		tvPairingHoroscope = view.findViewById(R.id.tvPairingHoroscope);
		tvTodayInfo = view.findViewById(R.id.tvTodayInfo);

		miui10Calendar = view.findViewById(R.id.miui10Calendar);
		// Starts with no weather data; the calendar's change listener then drives each card
		// refresh through setData.
		miui10Calendar.setWeatherData(null);
		miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
			@Override
			public void onCalendarChanged(BaseCalendar baseCalendar, int year, int month, SolarDate date) {
				// A null date is ignored. SolarDate months are 1-based and Calendar's are 0-based,
				// so a date in March (3) is stored as MONTH 2.
				if(null != date) {
					mCurrentDate.set(date.getYear(), date.getMonth() - 1, date.getDay());
					setData(date);
				}
			}
		});
		backToday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only moves the widget; the change listener then updates mCurrentDate and the
				// cards.
				miui10Calendar.goToToday();
			}
		});
		yearMonthText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker is seeded with the zero-based Calendar month, and its result is
				// written back without adjustment, so it is treated as zero-based too.
				DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), true,
						mCurrentDate.get(Calendar.YEAR), mCurrentDate.get(Calendar.MONTH),
						mCurrentDate.get(Calendar.DATE));
				datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePickerDialog dialog) {
						mCurrentDate.set(dialog.getYear(), dialog.getMonth(), dialog.getDay());
						// Moves the widget to the picked day, then refreshes the cards directly
						// from the same date.
						miui10Calendar.setSelectedDate(dateFormat.format(mCurrentDate.getTime()));

						SolarDate date = SolarDate.fromCalendar(mCurrentDate);

						setData(date);
					}
				});
				datePickerDialog.show();
			}
		});

	}

	private void setData(SolarDate date) {
		// MONTH is zero-based, so index 0 shows as month 1 in the title.
		yearMonthText.setText(mCurrentDate.get(Calendar.YEAR) + "年"
				+ (mCurrentDate.get(Calendar.MONTH) + 1) + "月");

		if(null != date) {
			LunarDate lunarDate = CalendarDataProvider.get(getContext(), date).lunarDate;
			weekText.setText("农历" + lunarDate.ganZhi + lunarDate.zodiac + "年");

			// compareDays returns 0 for the same day, so the back-to-today button shows only when
			// another day is selected.
			int position = DateUtils.compareDays(mCurrentDate, Calendar.getInstance());
			if (null != backToday) {
				if (position == 0) {
					backToday.setVisibility(View.GONE);
				} else {
					backToday.setVisibility(View.VISIBLE);
				}
			}

			LunarCalendar lunarCalendar = new LunarCalendar(mCurrentDate);
			lunarText.setText(lunarCalendar.getLunarText());

			// initHuangliView also ends by refreshing the weather card, so one date change updates
			// almanac, weather and solar terms.
			initHuangliView(getContext(), mCurrentDate);
			getJieqi(mCurrentDate);
		}
	}


	private void getJieqi(Calendar now) {
		// Fills up to three rows from the upcoming list; if fewer than three items come back, the
		// remaining rows keep their earlier text and item.
		List<SolarTermItem> items = SolarTermProvider.getUpcomingItems(getContext(), now);
		for (int i = 0; i < items.size(); i++) {
			SolarTermItem solarTerm = items.get(i);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(solarTerm.getDate());
			String date = "";
			// Except for a lunar festival, the lunar date is appended in parentheses after the
			// month-day. A lunar festival shows only the month-day.
			if (!solarTerm.isLunarFestival()) {
				LunarCalendar lunarCalendar = new LunarCalendar(calendar);
				date = dateFormatMD.format(calendar.getTime()) + "  (" + lunarCalendar.getLunarText() + ")";
			} else {
				date = dateFormatMD.format(calendar.getTime());
			}
			if(i ==0){
				holidayItem = solarTerm;
				jieqiText.setText(solarTerm.getName());
				jieqiDateText.setText(date);
				jieqiDayText.setText(DateUtils.getWeekday(getContext(), calendar));
			}
			if(i == 1){
				holidayItem1 = solarTerm;
				jieqiText1.setText(solarTerm.getName());
				jieqiDate1.setText(date);
				jieqiDayText1.setText(DateUtils.getWeekday(getContext(), calendar));
			}
			if(i == 2){
				holidayItem2 = solarTerm;
				jieqiText2.setText(solarTerm.getName());
				jieqiDate2.setText(date);
				jieqiDayText2.setText(DateUtils.getWeekday(getContext(), calendar));
				// Stops after the third row, since only three rows exist.
				break;
			}
		}
	}

	public void queryXZData() {
		// Without a network it shows a toast and leaves the current fortune texts as they are.
		if (!NetworkUtils.isNetworkAvailable(getContext())) {
			Toast.makeText(getContext(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
			return;
		}
		String url = "http://web.juhe.cn:8080/constellation/getAll";
		// chooseHoroscope is the sign name chosen by initXZData, so that method must run first.
		String params = "key=YOUR_JUHE_API_KEY&consName=" + chooseHoroscope + "&type=today";

		FortuneRequestTask task = new FortuneRequestTask(getContext(), new FortuneRequestTask.Callback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String s) {
				// An empty reply is dropped and the card keeps its earlier values.
				if (!StringUtils.isEmpty(s)) {
					setJsonData(s);
				}
			}

		}, true);
		// Each call creates a new cached thread pool to run the task.
		task.executeOnExecutor(Executors.newCachedThreadPool(), url,
				params);
	}

	private void setJsonData(String s) {
		// Only an error_code of 0 updates the card; a missing field or bad JSON throws
		// JSONException, which is caught here and leaves the card unchanged.
		try {
			JSONObject json = new JSONObject(s);
			int code = json.getInt("error_code");
			if (code == 0) {
				getTodayXZData(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the four text fields first, so a missing one throws before anything changes; a missing
	 * number field throws only after the stars are redrawn.
	 */
	private void getTodayXZData(JSONObject jsonObject) throws JSONException {
		String pairingHoroscope = jsonObject.getString("QFriend");
		String color = jsonObject.getString("color");
		String summary = jsonObject.getString("summary");
		String all = jsonObject.getString("all");
		// Cached so updateUITheme can redraw the same rating later.
		xzAll = all;
		// Every star is reset to unlit before setStars lights some, so a lower score never leaves
		// old stars lit.
		initStarImg(allId);
		setStars(all);
		String luckNum = jsonObject.getInt("number") + "";

		tvLuckNumber.setText(luckNum);
		tvTodayInfo.setText(summary);
		tvLuckColor.setText(color);
		tvPairingHoroscope.setText(pairingHoroscope);

	}

	private void setStarImg(int i) {
		// Lights the star at index i of allId; the unlit look is set by initStarImg.
		view.findViewById(allId[i]).setBackground(getResources().getDrawable(R.drawable.ic_star_lit));

	}
	private void initStarImg(int[] myStar) {
		// Theme mode 1 is treated as night mode here and in the other theme checks, choosing which
		// unlit star drawable is shown.
		boolean nightMode  = themeUtils.getThemeMode(getContext()) == 1 ;

		for (int i = 0; i < myStar.length; i++) {
			if(nightMode) {
				view.findViewById(myStar[i]).setBackground(getResources().getDrawable(R.drawable.ic_flash_on_white_12dp));
			}else{
				view.findViewById(myStar[i]).setBackground(getResources().getDrawable(R.drawable.ic_stars_black_24dp));
			}
		}
	}

	// Lights one star for every 20 points of the overall score
	private void setStars(String val) {
		// Empty or non-numeric text leaves every star unlit. For "85", 85 / 20 = 4 stars; for
		// "120", 6 is capped to 5.
		if(StringUtils.isEmpty(val)){
			return;
		}
		int num;
		try {
			num = Integer.parseInt(val.trim())/20;
		} catch (NumberFormatException e) {
			return;
		}
		num = Math.min(num, allId.length);

		for (int i = 0; i < num; i++) {
			setStarImg(i);
		}
	}

	private void initHuangliView(Context context, Calendar calendar) {
		// The almanac lookup takes a yyyy-MM-dd key and returns both lists in one string joined by
		// a pipe.
		String almanacString = new AlmanacFetcher().fetchYiJi(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime()), context);
		AlmanacInfo almanacInfo = new AlmanacInfo();
		// Both lists start as a placeholder, which stays when the lookup gives nothing or a part
		// is empty.
		almanacInfo.setYi("暂无");
		almanacInfo.setJi("暂无");

		if(!StringUtils.isEmpty(almanacString)) {
			// split takes a regular expression, so the pipe is escaped. "A|B" gives yi A and ji B,
			// while "|B" keeps the yi placeholder and sets ji B.
			String[] almanacStrings = almanacString.split("\\|");
			if (almanacStrings != null) {
				if (almanacStrings.length > 0 && !StringUtils.isEmpty(almanacStrings[0])) {
					almanacInfo.setYi(almanacStrings[0]);
				}
				if (almanacStrings.length > 1 && !StringUtils.isEmpty(almanacStrings[1])) {
					almanacInfo.setJi(almanacStrings[1]);
				}
			}
		}
		LunarCalendar lunarCalendar = new LunarCalendar(calendar);
		almanacInfo.setLunarDesc(lunarCalendar.getLunarText());
		almanacInfo.setJieri(FestivalUtils.getFestival(context, calendar));

		// Shows the day as month and day, with the zero-based month shifted by one.
		dateText.setText((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
		yiText.setText(almanacInfo.getYi());
		jiText.setText(almanacInfo.getJi());

		// The festival line is hidden when the date has no festival, so it does not show the last
		// date's text.
		if(!StringUtils.isEmpty(almanacInfo.getJieri())) {
			jieriText.setText(almanacInfo.getJieri());
			jieriText.setVisibility(View.VISIBLE);
		}else{
			jieriText.setVisibility(View.GONE);
		}

		// Weather is refreshed for each new date, since the card shows only the forecast that
		// matches mCurrentDate.
		updateWeather(getContext());
	}

	@OnClick({R.id.itemHolidayLayout, R.id.itemHolidayLayout1, R.id.itemHolidayLayout2 ,R.id.weatherLayout,R.id.xzItemLayout,R.id.horoscopeLayout,R.id.huangliItemLayout})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.itemHolidayLayout:
				// A row opens the detail screen only when its item is a solar term; festival rows
				// do nothing on click.
				if (holidayItem != null && holidayItem.isSolarTerm()) {
					Analytics.logEvent(getContext(), "日历点击节气", "日历点击节气");
					Intent intent = new Intent(getContext(), JieqiDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("solarTermItem", holidayItem);
					intent.putExtras(bundle);
					// The first and third rows pass true for isEnterList and the second passes
					// false.
					intent.putExtra("isEnterList",true);

					getActivity().startActivity(intent);
					getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				}
				break;
			case R.id.itemHolidayLayout1:
				if (holidayItem1 != null && holidayItem1.isSolarTerm()) {
					Analytics.logEvent(getContext(), "日历点击节气", "日历点击节气");
					Intent intent = new Intent(getContext(), JieqiDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("solarTermItem", holidayItem1);
					intent.putExtras(bundle);
					intent.putExtra("isEnterList",false);

					getActivity().startActivity(intent);
					getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				}
				break;
			case R.id.itemHolidayLayout2:
				if (holidayItem2 != null && holidayItem2.isSolarTerm()) {
					Analytics.logEvent(getContext(), "日历点击节气", "日历点击节气");
					Intent intent = new Intent(getContext(), JieqiDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("solarTermItem", holidayItem2);
					intent.putExtras(bundle);
					intent.putExtra("isEnterList",true);

					getActivity().startActivity(intent);
					getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				}
				break;

			case R.id.xzItemLayout:
				Analytics.logEvent(getContext(), "日历点击星座", "日历点击星座");

				// Casts the context to an Activity to set the slide animation, so the fragment
				// must be attached to an activity.
				getContext().startActivity(new Intent(getActivity(), HoroscopeFortuneActivity.class));

				((Activity) getContext()).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				break;
			case R.id.horoscopeLayout:
				// Opens the sign picker; choosing a sign saves it and reloads the horoscope card.
				xingZuoDialog(getContext());
				break;
			case R.id.weatherLayout:
				if (weatherSet != null) {
					Analytics.logEvent(getContext(), "日历点击天气", "日历点击天气");
					Intent intent = new Intent(getContext(), WeatherDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("weatherSet", weatherSet);
					// Passes the selected day so the detail screen gets the same date as the card.
					bundle.putLong("time",mCurrentDate.getTimeInMillis());
					intent.putExtras(bundle);
					getContext().startActivity(intent);
					((Activity) getContext()).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				}
				break;
			case R.id.huangliItemLayout:
				Analytics.logEvent(getContext(), "日历点击黄历", "日历点击黄历");
				// The almanac is opened by a broadcast with the selected time, not by starting an
				// activity here.
				Intent intent = new Intent("com.valmefen.weather.action.open.huangli");
				intent.putExtra("date",mCurrentDate.getTimeInMillis());
				getContext().sendBroadcast(intent);
				break;


		}
	}

	private void xingZuoDialog(Context context){
		// A new dialog is built on each open and stored in the field so the item click handler can
		// dismiss it.
		dialog = new CustomDialog(context, R.style.bottom_menu_dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View dialogContent=inflater.inflate(R.layout.dialog, null);
		dialog.setContentView(dialogContent);
		dialog.setCanceledOnTouchOutside(true);

		ZodiacAdapter zodiacAdapter = new ZodiacAdapter(context);
		RecyclerView recyclerView = dialogContent.findViewById(R.id.recyclerView);
		recyclerView.setHasFixedSize(true);

		// Two columns of the 12 signs give six rows, which the adapter's divider rules depend on.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2) ;

		recyclerView.setLayoutManager(gridLayoutManager);


		recyclerView.setAdapter(zodiacAdapter);

		dialog.show();

	}


	private void initXZData(){
		// The saved index must be 0 to 11, since it indexes nameStr, dateStr and the icon array
		// directly.
		xzPosition = xingZuoPreferences.getSelectedIndex();
		chooseHoroscope =nameStr[xzPosition];

		tvDate.setText(dateStr[xzPosition]);

		boolean isNightMode = (themeUtils.getThemeMode(getContext()) == 1) ;
		if(isNightMode){
			// In night mode the icon bitmap is tinted grey; otherwise the plain resource is used.
			Bitmap bitmap = BitmapUtils.tintBitmap(BitmapFactory.decodeResource(getContext().getResources(), ArticleAdapter.icons[xzPosition]),getContext().getResources().getColor(R.color.grey_600));
			imgHoroscope.setBackground(BitmapUtils.toDrawable(getContext(), bitmap));
		}else {
			imgHoroscope.setBackgroundResource(ArticleAdapter.icons[xzPosition]);
		}


		// Every sign change starts a new network request for that sign's fortune.
		queryXZData();
	}
	/**
	 * Lists all 12 signs in the picker grid; each item's position is the index saved when it is
	 * tapped.
	 */
	public class ZodiacAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public LayoutInflater inflater;
		public ZodiacAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ZodiacViewHolder zodiacViewHolder = (ZodiacViewHolder) holder;
			// Stores the position in the tag so the click handler can read which sign was tapped.
			holder.itemView.setTag(position);

			zodiacViewHolder.labelText.setText(dateStr[position]);

			zodiacViewHolder.iconView.setBackgroundResource(ArticleAdapter.icons[position]);
			// Positions 10 and 11 form the last row of the two-column grid, so they hide the
			// bottom divider.
			if(position == 10 || position == 11){
				zodiacViewHolder.firstLine.setVisibility(View.GONE);
			}else{
				zodiacViewHolder.firstLine.setVisibility(View.VISIBLE);
			}
			// Odd positions sit in the right column and hide the side divider; position 3 gives (3
			// + 1) % 2 == 0, so it is hidden.
			if((position+1) % 2 == 0){
				zodiacViewHolder.secondLine.setVisibility(View.GONE);
			}else {
				zodiacViewHolder.secondLine.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = inflater.inflate(R.layout.item_zodiac, parent, false);
			return new ZodiacViewHolder(v);
		}

		@Override
		public int getItemCount() {
			return 12;
		}
		public class ZodiacViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {



			public TextView labelText;

			public ImageView iconView;

			public FrameLayout firstLine;
			public FrameLayout secondLine;

			public ZodiacViewHolder(View itemView) {
				super(itemView);
				labelText = itemView.findViewById(R.id.label);
				iconView = itemView.findViewById(R.id.icon);
				firstLine = itemView.findViewById(R.id.line1);
				secondLine = itemView.findViewById(R.id.line2);

				itemView.setOnClickListener(this);
			}
			@Override
			public void onClick(View view) {
				// Reads the position from the tag set in onBindViewHolder.
				int position = (int)view.getTag();

				if(xingZuoPreferences != null){
					xingZuoPreferences.setSelectedIndex(position);
				}


				// initXZData reads the index back from preferences, so the save above must come
				// first for the new sign to show.
				initXZData();

				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}

		}


	}


	/**
	 * Needs the bound views and the four looked-up text views to exist, so it runs only after
	 * ButterKnife binding and initUI.
	 */
	public void updateUITheme(Context context) {
		layout.setBackgroundColor(themeUtils.getBackgroundColor(context));
		titleLayout.setBackground(themeUtils.getTitleDrawable(context));
		lunarText.setTextColor(themeUtils.getTitleColor(context));
		weekText.setTextColor(themeUtils.getSubTextColor(context));
		conditionText.setTextColor(themeUtils.getTitleColor(context));
		tempText.setTextColor(themeUtils.getSubTextColor(context));
		addressText.setTextColor(themeUtils.getSubTextColor(context));
		nestedScrollView.setBackgroundColor(themeUtils.getBackgroundColor(context));


		line.setBackgroundColor(themeUtils.getLineColor(context));
		line1.setBackgroundColor(themeUtils.getLineColor(context));
		line2.setBackgroundColor(themeUtils.getLineColor(context));


		weatherItemLayout.setBackground(themeUtils.getCardDrawable(context));
		huangliItemLayout.setBackground(themeUtils.getCardDrawable(context));
		jieqiItemLayout.setBackground(themeUtils.getCardDrawable(context));


		if (dateText != null) {
			dateText.setTextColor(themeUtils.getTitleColor(context));
		}
		if (yiText != null) {
			yiText.setTextColor(themeUtils.getSubTextColor(context));
		}
		if (jiText != null) {
			jiText.setTextColor(themeUtils.getSubTextColor(context));
		}
		if (jieriText != null) {
			jieriText.setTextColor(themeUtils.getTitleColor(context));
		}
		if (miui10Calendar != null) {
			miui10Calendar.applyTheme(context);
		}
		jieqiText.setTextColor(themeUtils.getTitleColor(getContext()));
		jieqiDateText.setTextColor(themeUtils.getSubTextColor(getContext()));
		jieqiDayText.setTextColor(themeUtils.getAccentColor(getContext()));

		jieqiText1.setTextColor(themeUtils.getTitleColor(getContext()));
		jieqiDate1.setTextColor(themeUtils.getSubTextColor(getContext()));
		jieqiDayText1.setTextColor(themeUtils.getSubTextColor(getContext()));

		jieqiText2.setTextColor(themeUtils.getTitleColor(getContext()));
		jieqiDate2.setTextColor(themeUtils.getSubTextColor(getContext()));
		jieqiDayText2.setTextColor(themeUtils.getSubTextColor(getContext()));
		xzItemLayout.setBackground(themeUtils.getCardDrawable(context));

		allText.setTextColor(themeUtils.getTitleColor(getContext()));
		luckColorText.setTextColor(themeUtils.getTitleColor(getContext()));
		luckNumText.setTextColor(themeUtils.getTitleColor(getContext()));
		pairingText.setTextColor(themeUtils.getTitleColor(getContext()));
		tvLuckNumber.setTextColor(themeUtils.getSubTextColor(getContext()));
		tvTodayInfo.setTextColor(themeUtils.getSubTextColor(getContext()));
		tvLuckColor.setTextColor(themeUtils.getSubTextColor(getContext()));
		tvPairingHoroscope.setTextColor(themeUtils.getSubTextColor(getContext()));
		tvDate.setTextColor(themeUtils.getSubTextColor(getContext()));
		// The sign icon is redrawn for the new theme from the saved index, with the same grey tint
		// in night mode as initXZData.
		boolean isNightMode = (themeUtils.getThemeMode(getContext()) == 1) ;
		if(isNightMode){
			Bitmap bitmap = BitmapUtils.tintBitmap(BitmapFactory.decodeResource(getContext().getResources(), ArticleAdapter.icons[xzPosition]),getContext().getResources().getColor(R.color.grey_600));
			imgHoroscope.setBackground(BitmapUtils.toDrawable(getContext(), bitmap));
		}else {
			imgHoroscope.setBackgroundResource(ArticleAdapter.icons[xzPosition]);
		}
		// Stars are reset for the new theme and then lit again from the cached score, so the
		// rating survives a theme change.
		initStarImg(allId);

		setStars(xzAll);
	}

	public void updateWeather(Context context){
		// The card starts hidden and is shown only when a stored day matches mCurrentDate, so
		// dates outside the forecast show no weather.
		if(weatherLayout != null){
			weatherLayout.setVisibility(View.GONE);
		}
		weatherSet = WeatherStorage.getWeatherSet(context);
		if (weatherSet != null) {
			List<WeatherDay> days = weatherSet.getDays();
			if (days != null && days.size() > 0) {
				int size = days.size();
				WeatherDay today = null;
				for (int i = 0; i < size; i++) {
					WeatherDay weatherDay = days.get(i);
					String dateString = weatherDay.getDate();
					// Entries without a dash-separated date are skipped; the rest are read as
					// year, month and day, with month 7 becoming index 6.
					if (StringUtils.isEmpty(dateString) || !dateString.contains("-")) {
						continue;
					}
					String[] values = dateString.split("-");

					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.YEAR, Integer.parseInt(values[0]));
					calendar.set(Calendar.MONTH, Integer.parseInt(values[1]) - 1);
					calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(values[2]));

					int position = DateUtils.compareDays(calendar, mCurrentDate);
					if (position == 0) {
						today = weatherDay;
						String condition = today.getDayWeather();
						String night = today.getNightWeather();
						// When day and night conditions differ they are joined with a connector;
						// when they match only one is shown.
						if (!condition.equals(night)) {
							condition += "转" + night;
						}
						if(weatherLayout != null){
							weatherLayout.setVisibility(View.VISIBLE);
							int icon = WeatherIconMapper.getIconRes(Integer.valueOf(today.getIconCode()));
							weatherIcon.setBackgroundResource(icon);
							conditionText.setText(condition);
							String temp = today.getHighTemp() + "℃ ~ " + today.getLowTemp() + "℃";
							tempText.setText(temp);

							// A located set takes its address from AddressUtils; otherwise the
							// address stored in the set is shown.
							if (weatherSet.isLocated()) {
								addressText.setText(AddressUtils.getAddress(context));
							} else {
								addressText.setText(weatherSet.getAddress());
							}
							int quality = Integer.valueOf(today.getAqi());
							// A positive AQI shows its number and level text with the pollution
							// word removed; zero or less clears the label and its background.
							if (quality > 0) {
								String q = AirQualityUtils.getQualityText(context, quality).replace("污染", "");
								qualityText.setText(quality + " " + q);
								qualityText.setBackgroundResource(AirQualityUtils.getQualityBackground(quality));
							}else{
								qualityText.setText("");
								qualityText.setBackgroundColor(Color.TRANSPARENT);
							}
						}
						break;
					}
				}
			}
		}
	}
}
