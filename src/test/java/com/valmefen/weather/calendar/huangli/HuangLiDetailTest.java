/*
 * Robolectric tests of the HuangLiDetail almanac page. start() hosts the fragment in a bare
 * activity, and show() sets its calendar and calls refreshAll(). The tests then compare the filled
 * text views, or the double-hour list flattened by rows(), with known values for fixed days. Tests
 * that depend on the clock move the JVM default time zone with nowAt(), and restoreZone() puts
 * back the zone captured when the test instance was built.
 */
package com.valmefen.weather.calendar.huangli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmefen.weather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import l2.DayInfoProvider;

@RunWith(RobolectricTestRunner.class)
public class HuangLiDetailTest {
    /**
     * JUnit 4 builds a new instance for each test method, so this holds the zone in force before
     * that test ran.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private HuangLiDetail hl;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Must run before any other helper, since hl is only assigned here; commitNow() adds the
     * fragment synchronously, so its views exist when this returns.
     */
    private void start() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        hl = new HuangLiDetail();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hl).commitNow();
    }

    /**
     * month0 is zero-based: show(1949, 9, 1) is 1 October 1949, asserted as 1949年10月1日.
     */
    private void show(int year, int month0, int day) {
        hl.calendar = new GregorianCalendar(year, month0, day);
        hl.refreshAll();
    }

    private String text(int id) {
        return ((TextView) hl.contentView.findViewById(id)).getText().toString();
    }

    /** The double-hour rows as laid out, e.g. "甲子吉 乙丑吉 ...", the highlighted one marked "*". */
    private String rows() {
        // A RecyclerView creates its child views during layout, so the list is measured and laid
        // out by hand here, at a size that holds all twelve rows.
        RecyclerView list = hl.contentView.findViewById(R.id.rvShichen);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Each row gives its two texts, e.g. 甲子 and 吉 make 甲子吉, plus * when its background
            // color is nonzero (0 is fully transparent); single spaces between rows let split(" ")
            // index them from 子.
            sb.append(i == 0 ? "" : " ").append(((TextView) row.getChildAt(0)).getText()).append(((TextView) row.getChildAt(1)).getText())
                    .append(((ColorDrawable) row.getBackground()).getColor() != 0 ? "*" : "");
        }
        return sb.toString();
    }

    @Test
    public void showsTheAlmanacOfADay() {
        start();
        show(1949, 9, 1);
        assertEquals("1949年10月1日", text(R.id.dateText));
        assertEquals("己丑年八月初十", text(R.id.lunarDateText));
        assertEquals("己丑(牛)年  癸酉月  甲子日  星期六", text(R.id.lunarInfoText));
        // a 平 day (甲子 in the 酉 month)
        assertEquals("祭祀 修饰垣墙 平治道涂|嫁娶 开渠 栽种 移徙", text(R.id.yiText) + "|" + text(R.id.jiText));
        assertEquals("修饰垣墙|嫁娶   开渠", text(R.id.yiTodayText) + "|" + text(R.id.jiTodayText));
        assertEquals("司命(黄道)|甲不开仓财物耗散 子不问卜自惹祸殃|无|氐土貉|海中金|冲马  平日|鼠日 六合牛 三合龙猴|占门碓|喜神东北  财神东北",
                text(R.id.zhishenText) + "|" + text(R.id.pengzuText) + "|" + text(R.id.jishenText) + "|" + text(R.id.xingxiuText) + "|"
                        + text(R.id.wuxingText) + "|" + text(R.id.chongText) + "|" + text(R.id.shengxiaoText) + "|"
                        + text(R.id.taisuiText) + "|" + text(R.id.extraText));
        assertTrue(text(R.id.yiJiDetailText).startsWith("平日："));
        // the page shows the part of the chongsha text between the brackets
        assertEquals("子日[冲马(戊午) 煞南]", DayInfoProvider.getDayDetail(hl.getContext(), hl.calendar, "甲", "子").getChongSha());
        assertEquals("冲马(戊午) 煞南", text(R.id.chongshaText));
        // These are exactly the branches whose rows are 吉 on the next line: 甲子, 乙丑, 丁卯, 庚午, 壬申 and
        // 癸酉.
        assertEquals("吉时：子 丑 卯 午 申 酉", text(R.id.shichenHintText));
        assertEquals("甲子吉 乙丑吉 丙寅凶 丁卯吉 戊辰凶 己巳凶 庚午吉 辛未凶 壬申吉 癸酉吉 甲戌凶 乙亥凶", rows());
    }

    @Test
    public void stepsByDayAndBackToToday() {
        start();
        show(1949, 9, 1);
        assertEquals(View.VISIBLE, hl.todayButton.getVisibility());
        for (int i = 0; i < 3; i++) {
            hl.nextDayButton.performClick();
        }
        // 丁卯, the 破 day of the 酉 month: its short 宜 is empty and 暂无 stays
        assertEquals("1949年10月4日", text(R.id.dateText));
        assertEquals("暂无|诸事不宜", text(R.id.yiTodayText) + "|" + text(R.id.jiTodayText));
        hl.prevDayButton.performClick();
        assertEquals("1949年10月3日", text(R.id.dateText));
        hl.todayButton.performClick();
        assertEquals(new java.text.SimpleDateFormat("yyyy年M月d日").format(new java.util.Date()), text(R.id.dateText));
        assertEquals(View.GONE, hl.todayButton.getVisibility());
    }

    @Test
    public void datePickerOnTheDateTextOpensThatDay() {
        start();
        hl.dateText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.custom);
        ((DatePicker) content.getChildAt(0)).updateDate(2024, 1, 10);
        // The picker was set with a zero-based month, so this confirms 10 February 2024; idling
        // the main looper then runs the work the click posts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024年2月10日", text(R.id.dateText));
        assertEquals("甲辰年正月初一", text(R.id.lunarDateText));
    }

    /** Sets the default zone so that it is now hh:30 there. */
    private void nowAt(int hour) {
        long ofDay = System.currentTimeMillis() % 86400000L;
        // Target time of day minus ofDay, wrapped into [-12 h, +12 h); two days are added first
        // because Java's % keeps the sign of the dividend. At 10:00 UTC (ofDay 36,000,000), hour
        // 13 gives 48,600,000 - 36,000,000 + 216,000,000 = 228,600,000; % 86,400,000 leaves
        // 55,800,000, and minus 43,200,000 leaves 12,600,000: a +3:30 zone in which it is 13:30.
        long offset = ((hour * 60 + 30) * 60000L - ofDay + 86400000L * 2 + 43200000L) % 86400000L - 43200000L;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    @Test
    public void highlightsTheCurrentDoubleHour() {
        nowAt(13);
        start();
        // 13:30 falls in 未 (13:00 to 15:00), the eighth double hour, so entry 7, counting from 子,
        // is the starred one.
        assertTrue(rows().split(" ")[7].endsWith("*"));
        hl.nextDayButton.performClick();
        assertTrue(!rows().contains("*"));
        // at 23:30 the 子 double hour is the next day's
        nowAt(23);
        // Back on today, where it is now 23:30 in the new zone.
        hl.todayButton.performClick();
        assertTrue(!rows().contains("*"));
        hl.nextDayButton.performClick();
        assertTrue(rows().split(" ")[0].endsWith("*"));
    }
}
