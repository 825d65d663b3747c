package solarterm;

/** Ganzhi and animal of a lunar year. */
public class LunarDate {
    public final String ganZhi, zodiac;

    /**
     * Both strings are stored as given; nothing is checked.
     */
    public LunarDate(String ganZhi, String zodiac) {
        this.ganZhi = ganZhi;
        this.zodiac = zodiac;
    }
}
