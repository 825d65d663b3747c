/*
 * Drives the real MainActivity under Robolectric and checks what the calendar page shows and
 * starts: the header for a picked day, the date picker, the almanac, solar-term and weather cards,
 * and the horoscope card fed over HTTP. Each test points the JVM's http proxy properties at a
 * local server, either the FortuneServer from setUp or a canned one from serving, so the app's
 * requests reach it. Main-looper work runs only when a test calls idle, so every action is
 * followed by one.
 */
package com.valmefen.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.valmefen.weather.calendar.huangli.HuangLiDetail;
import com.valmefen.weather.fragment.ArticleFragment;
import com.valmefen.weather.fragment.CalendarFragment;
import com.valmefen.weather.lifeServices.HoroscopeFortuneActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import solarterm.SolarTermItem;
import stubs.fortune.FortuneServer;
import utils.ThemeUtils;

/** The calendar page as the app starts it, with the fortune stub behind the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private FortuneServer server;
    private MainActivity activity;
    private CalendarFragment page;

    @Before
    public void setUp() throws Exception {
        // The proxy takes whatever port the stub reports, so no port needs to be fixed.
        server = FortuneServer.start(0);
        proxy(server.getPort());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so a later test does not send its requests to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void proxy(int port) {
        // HttpURLConnection honours these system properties, so plain http requests to any host go
        // to this local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private void start() {
        // setup() runs create, start and resume, so the fragment in R.id.container exists once
        // this returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = (CalendarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the fortune request come back. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 seconds, and runs queued main-looper work each
        // time so a response from the network thread can reach the views. On timeout it returns
        // quietly, and the caller's assert then fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** ButterKnife's click listeners take one click a frame: each click is followed by an idle. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private void pick(String date) {
        // Takes a zero-padded yyyy-MM-dd string; the idle lets the page update its cards.
        page.miui10Calendar.setSelectedDate(date);
        idle();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void pickedDayFillsHeaderAndCards() {
        start();
        // 2026-02-17 is 正月初一, so the header shows the new 丙午 year and the festival row shows 春节.
        // The next row is 雨水 on the following day.
        pick("2026-02-17");
        assertEquals("2026年2月", page.yearMonthText.getText().toString());
        assertEquals("农历丙午马年", page.weekText.getText().toString());
        assertEquals("正月初一", page.lunarText.getText().toString());
        assertEquals(View.VISIBLE, page.backToday.getVisibility());
        assertEquals("2月17日", page.dateText.getText().toString());
        assertNotEquals("暂无", page.yiText.getText().toString());
        assertEquals(View.VISIBLE, page.jieriText.getVisibility());
        assertEquals("春节", page.jieriText.getText().toString());
        assertEquals("春节", page.jieqiText.getText().toString());
        assertEquals("02-17", page.jieqiDateText.getText().toString());
        assertEquals("雨水", page.jieqiText1.getText().toString());
        assertEquals("02-18  (正月初二)", page.jieqiDate1.getText().toString());
        assertEquals("星期三", page.jieqiDayText1.getText().toString());

        // Going back to today hides the button and returns the header to the current month. The
        // month is read from the clock, so the test passes on any date.
        click(page.backToday);
        assertEquals(View.GONE, page.backToday.getVisibility());
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", page.yearMonthText.getText().toString());
    }

    @Test
    public void datePickerJumpsToThePickedDate() {
        start();
        click(page.yearMonthText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker picker = findPicker(dialog.getWindow().getDecorView());
        // DatePicker months are 0-based, so 6 is July; that day is the first of the leap sixth
        // month.
        picker.updateDate(2025, 6, 25);
        clickButton(dialog.getWindow().getDecorView());
        idle();
        assertEquals("2025年7月", page.yearMonthText.getText().toString());
        assertEquals("7月25日", page.dateText.getText().toString());
        assertEquals("闰六月初一", page.lunarText.getText().toString());
    }

    /**
     * Searches the dialog's views depth-first and returns the first DatePicker, or null.
     */
    private static DatePicker findPicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DatePicker found = findPicker(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean clickButton(View view) {
        if (view instanceof Button && view.isShown()) return view.performClick();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Children are tried from last to first, so the last visible Button in the tree is
            // clicked first. The search stops at the first performClick that reports a listener
            // ran.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (clickButton(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void almanacCardOpensTheAlmanacPageOnThatDay() {
        start();
        pick("2026-02-17");
        click(page.huangliItemLayout);
        HuangLiDetail detail = (HuangLiDetail) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("2026年2月17日", detail.dateText.getText().toString());
        // Back from the almanac page must bring the calendar fragment back into the container.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CalendarFragment);
    }

    @Test
    public void solarTermRowOpensItsScreenAndFestivalRowDoesNot() {
        start();
        pick("2026-12-20");
        assertEquals("冬至", page.jieqiText.getText().toString());
        assertEquals("圣诞节", page.jieqiText1.getText().toString());
        // Here itemHolidayLayout1 holds the festival row, which must start nothing.
        // itemHolidayLayout holds 冬至 and opens JieqiDetailActivity with the term as a Serializable
        // extra.
        click(activity.findViewById(R.id.itemHolidayLayout1));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        click(activity.findViewById(R.id.itemHolidayLayout));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JieqiDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("冬至", ((SolarTermItem) intent.getSerializableExtra("solarTermItem")).getName());
        // The detail screen is built from that very intent, and its first TextView must begin with
        // the term's name.
        assertTrue(content(Robolectric.buildActivity(JieqiDetailActivity.class, intent).setup().get()).startsWith("冬至"));
    }

    @Test
    public void storedWeatherForThePickedDayShowsTheCard() throws Exception {
        // commit writes synchronously, so the stored forecast is in place before the page reads it
        // on start. It covers 2026-03-05 only.
        context().getSharedPreferences("weather", Context.MODE_PRIVATE).edit()
                .putString("weather_json", "{\"located\":false,\"address\":\"杭州\",\"days\":[{\"date\":\"2026-03-05\",\"dayWeather\":\"阴\","
                        + "\"nightWeather\":\"多云\",\"iconCode\":\"2\",\"highTemp\":\"15\",\"lowTemp\":\"6\",\"aqi\":\"120\"}]}").commit();
        start();
        pick("2026-03-06");
        // A day with no stored entry hides the card.
        assertEquals(View.GONE, page.weatherLayout.getVisibility());
        pick("2026-03-05");
        assertEquals(View.VISIBLE, page.weatherLayout.getVisibility());
        // Day and night weather are joined with 转, and the high and low temperatures with ℃ and ~.
        assertEquals("阴转多云", page.conditionText.getText().toString());
        assertEquals("15℃ ~ 6℃", page.tempText.getText().toString());
        assertEquals("杭州", page.addressText.getText().toString());
        assertEquals("120 轻度", page.qualityText.getText().toString());

        click(page.weatherLayout);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        assertTrue(content(detail).contains("阴"));
    }

    private static String content(android.app.Activity activity) {
        // Assumes the screen's content view has a TextView as its first child.
        return ((TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void horoscopeCardShowsTheStubsFortune() throws Exception {
        start();
        // Waits for the luck number to be filled, which marks the fortune response as applied.
        waitUntil(() -> page.tvLuckNumber.length() > 0);
        // The expected values come from asking the same stub, not from constants.
        JSONObject fortune = fetch("水瓶座");
        assertEquals(String.valueOf(fortune.getInt("number")), page.tvLuckNumber.getText().toString());
        assertEquals(fortune.getString("summary"), page.tvTodayInfo.getText().toString());
        assertEquals(fortune.getString("color"), page.tvLuckColor.getText().toString());
        assertEquals(fortune.getString("QFriend"), page.tvPairingHoroscope.getText().toString());
        // Lit stars are all / 20, capped at 5: 100 gives 5 and 20 gives 1.
        assertEquals(Math.min(Integer.parseInt(fortune.getString("all")) / 20, 5), litStars());

        click(page.xzItemLayout);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HoroscopeFortuneActivity.class.getName(), intent.getComponent().getClassName());
        HoroscopeFortuneActivity horoscope = Robolectric.buildActivity(HoroscopeFortuneActivity.class, intent).setup().get();
        String summary = fortune.getString("summary");
        // The fortune screen loads on its own, so it is polled again.
        waitUntil(() -> horoscope.textView.getText().toString().contains(summary));
        assertTrue(horoscope.textView.getText().toString().contains(summary));
    }

    private int litStars() {
        int lit = 0;
        for (int id : page.allId) {
            // A star counts as lit when its bitmap pixel at (8, 8) is exactly 0xffffb300. Any
            // drawable that is not a BitmapDrawable would throw ClassCastException.
            if (((BitmapDrawable) activity.findViewById(id).getBackground()).getBitmap().getPixel(8, 8) == 0xffffb300) lit++;
        }
        return lit;
    }

    /** A fortune service behind the proxy setting that answers these bodies in turn, then the last. */
    private static HttpServer serving(String... bodies) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger calls = new AtomicInteger();
        server.createContext("/", exchange -> {
            // calls picks the body. With two bodies, the first request gets bodies[0] and every
            // later one gets bodies[1].
            byte[] body = bodies[Math.min(calls.getAndIncrement(), bodies.length - 1)].getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Replaces the proxy port set in setUp, so the app talks to this server instead of the
        // stub. tearDown clears the properties but does not stop this server, so callers must stop
        // it.
        proxy(server.getAddress().getPort());
        return server;
    }

    private static String fortune(int errorCode, String all) {
        // Only error_code and all vary; the other fields are the fixed text x and number 1.
        return "{\"error_code\":" + errorCode + ",\"QFriend\":\"x\",\"color\":\"x\",\"summary\":\"x\",\"all\":\"" + all + "\",\"number\":1}";
    }

    private JSONObject fetch(String sign) throws Exception {
        // With the proxy set, this request goes to the local stub rather than the named host.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://web.juhe.cn:8080/constellation/getAll?type=today&consName="
                + URLEncoder.encode(sign, "UTF-8")).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void noNetworkGivesTheToast() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // There is no active network before start, so the check made while the page starts shows
        // the toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        start();
        assertEquals(context().getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonZeroErrorCodeLeavesTheCard() throws Exception {
        HttpServer failing = serving(fortune(10012, "100"));
        try {
            start();
            // An error changes nothing, so there is nothing to poll for. It waits a fixed 20 times
            // 50 ms, about one second, then checks that the card is still empty.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals("", page.tvTodayInfo.getText().toString());
            assertEquals("", page.xzAll);
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void signChosenInTheDialogIsSavedAndReloaded() throws Exception {
        // The first answer, all = 100, lights 5 stars; the reload after picking a sign gets all =
        // 20.
        HttpServer fortunes = serving(fortune(0, "100"), fortune(0, "20"));
        start();
        waitUntil(() -> litStars() == 5);
        click(activity.findViewById(R.id.horoscopeLayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // Measured and laid out by hand at 720 by 2000 so that position 3 has a bound view holder
        // to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        click(list.findViewHolderForAdapterPosition(3).itemView);
        // Index 3 is saved in ConstellationPreferences and the dialog closes.
        assertEquals(3, new preferences.ConstellationPreferences(activity).getSelectedIndex());
        assertEquals("4.20 - 5.20", page.tvDate.getText().toString());
        assertTrue(!dialog.isShowing());
        // the new sign's lower score clears the stars lit before
        waitUntil(() -> page.xzAll.equals("20"));
        assertEquals(1, litStars());
        fortunes.stop(0);
    }

    @Test
    public void nightThemeTintsTheSignIcon() {
        // theme_mode 1 is stored before start so the activity reads it while creating its views.
        context().getSharedPreferences("weather", Context.MODE_PRIVATE).edit().putInt("theme_mode", 1).commit();
        start();
        Bitmap icon = ((BitmapDrawable) page.imgHoroscope.getBackground()).getBitmap();
        assertEquals(context().getResources().getColor(R.color.grey_600, null), icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        activity.findViewById(R.id.tabArticle).performClick();
        ArticleFragment second = (ArticleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Switching tabs replaces the fragment, and the article page's calendar background must
        // take the theme's background colour.
        assertEquals(new ThemeUtils(context()).getBackgroundColor(context()), ((ColorDrawable) second.miui10Calendar.getBackground()).getColor());
    }
}
