/*
 * Robolectric tests of the ArticleFragment calendar page inside MainActivity. setUp() starts a
 * FortuneServer on a free port, sends the JVM's plain-HTTP traffic to it through the proxy
 * properties, and saves one day of cached weather; tearDown() undoes both. Each test opens the
 * page with start() and may pick a day through pick(), then reads the first card of the tagged
 * list, its click targets or the week bar. fortune() asks the same server directly, so the
 * expected horoscope values come from its answer rather than from fixed strings.
 */
package com.valmefen.weather.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valmefen.weather.MainActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmefen.weather.R;
import com.valmefen.weather.custom.ArticleAdapter.ArticleViewHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.GregorianCalendar;

import almanac.AlmanacFetcher;
import preferences.ConstellationPreferences;
import solarterm.SolarTermItem;
import stubs.fortune.FortuneServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FortuneServer server;
    private MainActivity activity;
    private ArticleFragment page;

    @Before
    public void setUp() throws Exception {
        server = FortuneServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getPort());
        // One cached day, 2026-02-17, supplies the weather line asserted later: 阴转多云, 3℃ ~ 12℃,
        // 杭州, and AQI 80 shown as 良. commit() writes synchronously, before the activity can read
        // it.
        app.getSharedPreferences("weather", 0).edit().putString("weather_json", "{\"address\":\"杭州\",\"days\":[{\"date\":"
                + "\"2026-02-17\",\"dayWeather\":\"阴\",\"nightWeather\":\"多云\",\"iconCode\":\"2\",\"highTemp\":\"12\","
                + "\"lowTemp\":\"3\",\"aqi\":\"80\"}]}").commit();
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** 打开第二个日历页 */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tabArticle).performClick();
        page = (ArticleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private ArticleViewHolder pick(String date) {
        page.miui10Calendar.setSelectedDate(date);
        return card();
    }

    private ArticleViewHolder card() {
        shadowOf(Looper.getMainLooper()).idle();
        // The card list is found by its tag; findViewHolderForAdapterPosition gives null until
        // position 0 is laid out, which the idle just before allows.
        RecyclerView list = page.getView().findViewWithTag(activity.getString(R.string._ly_friday));
        return (ArticleViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    private static String text(TextView... views) {
        StringBuilder text = new StringBuilder();
        for (TextView view : views) {
            text.append(view.getText()).append(' ');
        }
        return text.toString().trim();
    }

    /**
     * Sends the same form body the server parses (consName=...) and returns its JSON; the server
     * seeds its Random with the sign and today's date, so the app's own request for that sign gets
     * this same answer.
     */
    private JSONObject fortune(String sign) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/constellation/getAll").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("consName=" + sign).getBytes("UTF-8"));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    private ArticleViewHolder waitFor(JSONObject fortune) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, until the card shows this summary;
        // each card() call idles the main looper so that results posted there are applied.
        for (int i = 0; i < 100 && !fortune.getString("summary").equals(text(card().tvTodayInfo)); i++) {
            Thread.sleep(50);
        }
        return card();
    }

    @Test
    public void aPickedDayFillsTheCard() {
        start();
        ArticleViewHolder card = pick("2026-02-17");
        assertEquals("2月17日 正月初一 春节", text(card.dateText, card.lunarText, card.jieriText));
        assertEquals("丙午(马)年 庚寅月 壬戌日 星期二", text(card.weekText));
        // The 宜 and 忌 texts are checked against AlmanacFetcher for the same date, not against
        // fixed strings.
        assertEquals(new AlmanacFetcher().fetchYiJi("2026-02-17", activity), text(card.yiText) + "|" + text(card.jiText));
        // 农历节日只写公历日期
        assertEquals("春节 02-17 雨水 02-18(正月初二) 元宵节 03-03", text(card.jieqiText, card.jieqiDateText,
                card.jieqiText1, card.jieqiDate1, card.jieqiText2, card.jieqiDate2));
        assertEquals("阴转多云 3℃ ~ 12℃ 杭州 80 良", text(card.conditionText, card.tempText, card.addressText, card.qualityText));

        card = pick("2026-02-18");
        // 2026-02-18 has no festival, and the cached weather lists only 2026-02-17, so both blocks
        // are hidden.
        assertEquals(View.GONE, card.jieriText.getVisibility());
        assertEquals(View.GONE, card.weatherLayout.getVisibility());
    }

    @Test
    public void aSignChosenInItsDialogIsSavedBroadcastAndShown() throws Exception {
        start();
        assertEquals("水瓶座", text(waitFor(fortune("水瓶座")).tvName));
        card().horoscopeLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) dialog.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(3).itemView.performClick();
        // Choosing a sign closes the dialog and saves position 3; 金牛座 is also entry 3 of the
        // server's sign list.
        assertFalse(dialog.isShowing());
        assertEquals(3, new ConstellationPreferences(app).getSelectedIndex());

        JSONObject fortune = fortune("金牛座");
        ArticleViewHolder card = waitFor(fortune);
        assertEquals("金牛座 4.20~5.20", text(card.tvName, card.tvDate));
        // The luck color, number and pairing sign come from the server's color, number and QFriend
        // fields.
        assertEquals(fortune.getString("color") + " " + fortune.getInt("number") + " " + fortune.getString("QFriend"),
                text(card.tvLuckColor, card.tvLuckNumber, card.tvPairingHoroscope));
    }

    @Test
    public void withoutNetworkAToastSaysSo() {
        // Set before start() so that the page finds no active network when it opens.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardClicksStartTheCalendarPagesScreens() {
        start();
        ArticleViewHolder card = pick("2026-02-17");
        // Midnight of 17 February 2026 in the default zone (month 1 is February); the weather
        // intent and the 黄历 broadcast must each carry exactly this value.
        long day = new GregorianCalendar(2026, 1, 17).getTimeInMillis();
        card.itemHolidayLayout.performClick(); // 春节不是节气
        assertNull(shadowOf(activity).getNextStartedActivity());
        card.itemHolidayLayout1.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valmefen.weather.JieqiDetailActivity", intent.getComponent().getClassName());
        assertEquals("雨水", ((SolarTermItem) intent.getSerializableExtra("solarTermItem")).getName());
        // The default is true, so a false here can only come from an extra the page put.
        assertFalse(intent.getBooleanExtra("isEnterList", true));

        card.weatherItemLayout.performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valmefen.weather.WeatherDetailActivity", intent.getComponent().getClassName());
        assertEquals(day, intent.getLongExtra("time", 0));
        card.xzItemLayout.performClick();
        assertEquals("com.valmefen.weather.lifeServices.HoroscopeFortuneActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        card.huangliItemLayout.performClick();
        // The 黄历 item sends a broadcast instead of starting an activity; get(0) takes the first
        // broadcast the app sent during this test.
        intent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.valmefen.weather.action.open.huangli", intent.getAction());
        assertEquals(day, intent.getLongExtra("date", 0));
    }

    @Test
    public void theWeekBarMarksThePickedWeekday() {
        start();
        StringBuilder labels = new StringBuilder();
        for (String date : new String[]{"2026-02-17", "2026-02-21"}) { // 周二、周六
            pick(date);
            labels.append(' ');
            for (int i = 0; i < 7; i++) {
                View label = page.weekBar.getChildAt(i);
                // Selected labels are wrapped in brackets, so the expected string shows which
                // weekday column is selected for each picked day.
                labels.append(label.isSelected() ? "[" + text((TextView) label) + "]" : text((TextView) label));
            }
        }
        assertEquals(" 日一[二]三四五六 日一二三四五[六]", labels.toString());
    }
}
