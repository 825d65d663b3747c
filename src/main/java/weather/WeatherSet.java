package weather;

import java.io.Serializable;
import java.util.List;

/** The stored forecast: its days and where it is for. */
public class WeatherSet implements Serializable {
    private final List<WeatherDay> days;
    private final boolean located;
    private final String address;

    WeatherSet(List<WeatherDay> days, boolean located, String address) {
        // The list is kept as given, not copied, so whoever built it can still change it.
        this.days = days;
        this.located = located;
        this.address = address;
    }

    public List<WeatherDay> getDays() {
        return days;
    }

    // true when the forecast is for the located position (see AddressUtils)
    public boolean isLocated() {
        return located;
    }

    public String getAddress() {
        return address;
    }
}
