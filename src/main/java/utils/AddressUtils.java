package utils;

import android.content.Context;

/** The located address the app keeps in SharedPreferences "weather", key "address". */
public class AddressUtils {

    public static String getAddress(Context context) {
        // Returns "" when no address has been saved.
        return context.getSharedPreferences("weather", Context.MODE_PRIVATE).getString("address", "");
    }
}
