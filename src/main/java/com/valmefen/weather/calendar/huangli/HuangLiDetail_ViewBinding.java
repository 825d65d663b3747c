/*
 * Connects HuangLiDetail's layout field to the view tree. The constructor finds R.id.layout in the
 * source view as a RelativeLayout. unbind clears the field and throws IllegalStateException on a
 * second call.
 */
package com.valmefen.weather.calendar.huangli;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmefen.weather.R;

public class HuangLiDetail_ViewBinding implements Unbinder {
    public HuangLiDetail target;

    public HuangLiDetail_ViewBinding(HuangLiDetail target, View source) {
        this.target = target;
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HuangLiDetail target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.layout = null;
    }
}
