package solarterm;

import java.io.Serializable;
import java.util.Date;

/** A solar term or festival on its day. */
public class SolarTermItem implements Serializable {
    private final String name;
    private final Date date;
    /**
     * When both flags are false, the item is a Gregorian festival.
     */
    private final boolean solarTerm, lunarFestival;

    /**
     * The class is Serializable, so items can travel in an Intent or Bundle; date is a Date, also
     * Serializable.
     */
    public SolarTermItem(String name, Date date, boolean solarTerm, boolean lunarFestival) {
        this.name = name;
        this.date = date;
        this.solarTerm = solarTerm;
        this.lunarFestival = lunarFestival;
    }

    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }

    public boolean isSolarTerm() {
        return solarTerm;
    }

    /** A traditional festival: shown without its lunar date. */
    public boolean isLunarFestival() {
        return lunarFestival;
    }
}
