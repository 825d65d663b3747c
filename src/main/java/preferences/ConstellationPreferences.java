/*
 * Reads and writes one int in the app's private shared preferences file, with no range check on
 * either side; an unset value reads as 0.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The chosen sign's index (0..11), SharedPreferences "weather", key "constellation". */
public class ConstellationPreferences {
    private final SharedPreferences preferences;

    public ConstellationPreferences(Context context) {
        preferences = context.getSharedPreferences("weather", Context.MODE_PRIVATE);
    }

    public int getSelectedIndex() {
        return preferences.getInt("constellation", 0);
    }

    public void setSelectedIndex(int index) {
        // apply() writes to disk asynchronously, but later reads see the new value at once.
        preferences.edit().putInt("constellation", index).apply();
    }
}
