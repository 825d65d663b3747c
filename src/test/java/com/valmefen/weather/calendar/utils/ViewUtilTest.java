/*
 * Checks ViewUtil.findVisibleTarget on a vertical layout holding a TrackableView and a plain View
 * tagged with the R.string._ly_friday text. It returns the tagged view while that view is visible,
 * the TrackableView once the tagged view is GONE, and null when both are GONE.
 */
package com.valmefen.weather.calendar.utils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.valmefen.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import widget.TrackableView;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilTest {

    @Test
    public void findsTheTaggedViewElseAVisibleTrackableView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TrackableView trackable = new TrackableView(activity);
        View tagged = new View(activity);
        tagged.setTag(activity.getString(R.string._ly_friday));
        root.addView(trackable, -1, 300);
        root.addView(tagged, -1, 300);
        activity.setContentView(root);
        // Idling the main looper runs the queued layout pass, so both views are sized before the
        // lookups.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(tagged, ViewUtil.findVisibleTarget(activity, root));
        tagged.setVisibility(View.GONE);
        assertSame(trackable, ViewUtil.findVisibleTarget(activity, root));
        trackable.setVisibility(View.GONE);
        assertNull(ViewUtil.findVisibleTarget(activity, root));
    }
}
