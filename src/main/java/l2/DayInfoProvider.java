/*
 * Builds a DayDetail for one day from its stem and branch indices and the month branch from
 * AlmanacFetcher. Most fields come from index arithmetic over the GAN, ZHI and SHENGXIAO strings.
 * The rest pick columns from almanac rows keyed by the stem, the branch, 值神, 星宿 and 纳音.
 */
package l2;

import android.content.Context;

import org.json.JSONArray;

import java.util.Calendar;

import almanac.AlmanacFetcher;
import n2.DayDetail;
import utils.DateUtils;

import static almanac.AlmanacFetcher.row;
import static weather.LunarCalendar.GAN;
import static weather.LunarCalendar.SHENGXIAO;
import static weather.LunarCalendar.ZHI;

/** The almanac details of a day, worked out from its stem, branch, 节 month and day count with the texts of assets/almanac.txt. */
public class DayInfoProvider {
    public static DayDetail getDayDetail(Context context, Calendar calendar, String gan, String zhi) {
        // gan and zhi must be found in GAN and ZHI; an index of -1 would make the later charAt and
        // array lookups fail.
        int g = GAN.indexOf(gan), z = ZHI.indexOf(zhi), m = AlmanacFetcher.monthBranch(calendar);
        String ganZhi = gan + zhi;
        String[] ganRow = row(context, gan), officerRow = AlmanacFetcher.officerRow(context, z, m);
        DayDetail detail = new DayDetail();
        JSONArray jiShi = new JSONArray();
        // Runs over the twelve double hours from 子: hour h is 吉 when the god for branch z at hour
        // h is a yellow-path one.
        for (int h = 0; h < 12; h++) {
            jiShi.put(AlmanacFetcher.isYellow(AlmanacFetcher.god(z, h)) ? "吉" : "凶");
        }
        detail.jiShiJson = jiShi.toString();
        int god = AlmanacFetcher.god(m, z);
        detail.zhishen = row(context, "值神")[god + 1] + (AlmanacFetcher.isYellow(god) ? "(黄道)" : "(黑道)");
        detail.pengzu = ganRow[1] + " " + row(context, zhi)[1];
        // 天德 of the months 卯 午 酉 子 is a trigram, on no day
        String jishen = (ganZhi.indexOf("_庚丁_壬辛_甲癸_丙乙".charAt(m)) >= 0 ? " 天德" : "")
                + ("壬庚丙甲".charAt(m % 4) == gan.charAt(0) ? " 月德" : "")
                + (new String[]{"戊寅", "甲午", "戊申", "甲子"}[(m + 10) % 12 / 3].equals(ganZhi) ? " 天赦" : "")
                + ((z + m) % 12 == 1 ? " 六合" : "") + ((z - m + 12) % 4 == 0 && z != m ? " 三合" : "");
        // When none of the marks applies, the text is 无; otherwise the leading space each mark
        // carries is trimmed off.
        detail.jishen = jishen.isEmpty() ? "无" : jishen.trim();
        // The day count mod 28 is shifted by 35 and reduced again, so the index stays in 0..27
        // even before 1970. For example, day 0 gives 7 (column 8), and day -1 gives -1 + 35 = 34,
        // which reduces to 6.
        detail.xingxiu = row(context, "星宿")[(DateUtils.toDays(calendar) % 28 + 35) % 28 + 1];
        // (6g − 5z) mod 60 is the pair's place in the sixty-day cycle, and +60 keeps it
        // non-negative. Halving groups the places two by two. For example, g=0, z=10 gives -50 +
        // 60 = 10, then 5, which is column 6.
        detail.wuxing = row(context, "纳音")[(6 * g - 5 * z + 60) % 60 / 2 + 1];
        // The clashing animal is the branch six places on.
        String chong = animal(z + 6);
        // The clashing pair takes the stem four on (mod 10) and the branch six on (mod 12). The 煞
        // direction cycles 南东北西 with z mod 4, so z=0 gives 南 and z=1 gives 东.
        detail.chongSha = zhi + "日[冲" + chong + "(" + GAN.charAt((g + 4) % 10) + ZHI.charAt((z + 6) % 12) + ") 煞" + "南东北西".charAt(z % 4) + "]";
        // The 六合 partner is (13 − z) mod 12, so z=0 pairs with 1 and z=1 with 0. The 三合 partners
        // are four and eight places on.
        detail.shengxiao = animal(z) + "日 六合" + animal(13 - z) + " 三合" + animal(z + 4) + animal(z + 8);
        String stemPart = ganRow[2], branchPart = row(context, zhi)[2];
        // If both rows give the same text, it is prefixed with 大; if the stem part already
        // contains the branch part, only the stem part is kept; otherwise the two are joined.
        String tai = stemPart.equals(branchPart) ? "大" + stemPart : stemPart.contains(branchPart) ? stemPart : stemPart + branchPart;
        detail.taisui = tai.length() == 2 ? "占" + tai : tai;
        detail.yiJiDetail = officerRow[5];
        detail.chong = "冲" + chong + "  " + officerRow[0] + "执位";
        detail.extra = "喜神" + ganRow[3] + "  财神" + ganRow[4];
        return detail;
    }

    /**
     * branch may exceed 11 (z + 8, 13 − z), so it is reduced mod 12; for example, z=11 with +8
     * gives 19, which becomes 7.
     */
    private static String animal(int branch) {
        return String.valueOf(SHENGXIAO.charAt(branch % 12));
    }
}
