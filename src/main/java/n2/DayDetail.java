package n2;

/** The almanac details of one day, filled by l2.DayInfoProvider. */
public class DayDetail {
    /**
     * DayInfoProvider writes these public fields directly; the getters only read them.
     */
    public String jiShiJson, zhishen, pengzu, jishen, xingxiu, wuxing, chongSha, shengxiao, taisui, yiJiDetail, chong, extra;

    /** JSON array of the twelve double hours' 吉/凶, 子 first. */
    public String getJiShiJson() {
        return jiShiJson;
    }

    public String getZhishen() {
        // Ends with (黄道) or (黑道).
        return zhishen;
    }

    public String getPengzu() {
        return pengzu;
    }

    public String getJishen() {
        // 无 when the day has no mark; otherwise the marks are separated by spaces.
        return jishen;
    }

    public String getXingxiu() {
        return xingxiu;
    }

    public String getWuxing() {
        return wuxing;
    }

    /** Its shown part stands between "[" and "]". */
    public String getChongSha() {
        return chongSha;
    }

    public String getShengxiao() {
        return shengxiao;
    }

    public String getTaisui() {
        // Has the 占 prefix only when the combined text is two characters.
        return taisui;
    }

    public String getYiJiDetail() {
        return yiJiDetail;
    }

    /** Ends with the 建除 officer and "执位". */
    public String getChong() {
        return chong;
    }

    public String getExtra() {
        return extra;
    }
}
