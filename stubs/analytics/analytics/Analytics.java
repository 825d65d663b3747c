// Stand-in for the app's analytics service: it only logs each event.
package analytics;

import android.content.Context;
import android.util.Log;

public class Analytics {

    public static void logEvent(Context context, String eventId, String label) {
        Log.i("Analytics", eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, String label) {
        logEvent(context, eventId, label);
    }
}
