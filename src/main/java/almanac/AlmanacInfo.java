/*
 * Holds the yi, ji, lunar description and festival texts of one day for the almanac card; each
 * starts null until its setter runs.
 */
package almanac;

/** The almanac card's texts of one day. */
public class AlmanacInfo {
    private String yi, ji, lunarDesc, jieri;

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public String getJi() {
        return ji;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    public void setLunarDesc(String lunarDesc) {
        this.lunarDesc = lunarDesc;
    }

    public String getJieri() {
        return jieri;
    }

    public void setJieri(String jieri) {
        this.jieri = jieri;
    }
}
