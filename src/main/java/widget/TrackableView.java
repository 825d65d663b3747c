/*
 * A NestedScrollView that adds only the constructors for code and for XML inflation, and keeps its
 * parent's scrolling unchanged.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** 月历下方的滚动内容，ViewUtil 据此找到折叠的滚动目标。 */
public class TrackableView extends NestedScrollView {

    public TrackableView(Context context) {
        super(context);
    }

    public TrackableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
