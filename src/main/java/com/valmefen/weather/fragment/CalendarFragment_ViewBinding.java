/*
 * Looks up each view field of a CalendarFragment by id under the given root view, and puts click
 * listeners on seven views that all call the fragment's single onClick. unbind undoes this once:
 * it clears every field and detaches each listener, and a second unbind is refused. Run the
 * constructor after the fragment's layout is inflated into source, and unbind before that layout
 * is dropped.
 */
package com.valmefen.weather.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmefen.weather.R;

/**
 * Binds the views of CalendarFragment and routes the cards' clicks to its onClick.
 */
public class CalendarFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also serves as the sign that unbind has already run.
   */
  public CalendarFragment target;

  /**
   * These fields keep the views that received click listeners, so unbind can remove the listeners
   * without looking the ids up again.
   */
  public View view2131296715;
  public View view2131296716;
  public View view2131296717;
  public View viewweatherLayout;
  public View viewxzItemLayout;
  public View viewhoroscopeLayout;
  public View viewhuangliItemLayout;

  /**
   * Every lookup is a required one, so a layout missing any of these ids fails here instead of
   * leaving a null field.
   */
  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    // Reused for each click binding below.
    View view;
    // Each call finds the id under source and casts it to the named class; the quoted text names
    // the field in the error when the lookup fails.
    target.backToday = Utils.findRequiredViewAsType(source, R.id.backToday, "field 'backToday'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.yiText = Utils.findRequiredViewAsType(source, R.id.yi_text, "field 'yiText'", TextView.class);
    target.jiText = Utils.findRequiredViewAsType(source, R.id.ji_text, "field 'jiText'", TextView.class);
    target.jieriText = Utils.findRequiredViewAsType(source, R.id.jieri_text, "field 'jieriText'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // This view is also bound for clicks further down, so it is both a field and a click source.
    target.huangliItemLayout = Utils.findRequiredViewAsType(source, R.id.huangliItemLayout, "field 'huangliItemLayout'", RelativeLayout.class);
    target.huangliCircle = Utils.findRequiredViewAsType(source, R.id.huangliCircle, "field 'huangliCircle'", TextView.class);
    target.jieqiDateText = Utils.findRequiredViewAsType(source, R.id.jieqiDateText, "field 'jieqiDateText'", TextView.class);
    target.jieqiDate1 = Utils.findRequiredViewAsType(source, R.id.jieqiDate1, "field 'jieqiDate1'", TextView.class);
    target.jieqiDate2 = Utils.findRequiredViewAsType(source, R.id.jieqiDate2, "field 'jieqiDate2'", TextView.class);
    target.jieqiText = Utils.findRequiredViewAsType(source, R.id.jieqiText, "field 'jieqiText'", TextView.class);
    target.jieqiText1 = Utils.findRequiredViewAsType(source, R.id.jieqiText1, "field 'jieqiText1'", TextView.class);
    target.jieqiText2 = Utils.findRequiredViewAsType(source, R.id.jieqiText2, "field 'jieqiText2'", TextView.class);
    target.jieqiDayText1 = Utils.findRequiredViewAsType(source, R.id.jieqiDayText1, "field 'jieqiDayText1'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", FrameLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", FrameLayout.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", FrameLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.jieqiCircle = Utils.findRequiredViewAsType(source, R.id.jieqiCircle, "field 'jieqiCircle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.conditionText = Utils.findRequiredViewAsType(source, R.id.conditionText, "field 'conditionText'", TextView.class);
    target.tempText = Utils.findRequiredViewAsType(source, R.id.tempText, "field 'tempText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.qualityText = Utils.findRequiredViewAsType(source, R.id.qualityText, "field 'qualityText'", TextView.class);
    target.lunarText = Utils.findRequiredViewAsType(source, R.id.lunarText, "field 'lunarText'", TextView.class);
    target.weekText = Utils.findRequiredViewAsType(source, R.id.weekText, "field 'weekText'", TextView.class);
    target.weatherCircle = Utils.findRequiredViewAsType(source, R.id.weatherCircle, "field 'weatherCircle'", TextView.class);
    target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.weatherIcon, "field 'weatherIcon'", ImageView.class);
    target.weatherItemLayout = Utils.findRequiredViewAsType(source, R.id.weatherItemLayout, "field 'weatherItemLayout'", RelativeLayout.class);
    // weatherLayout is also a click source below.
    target.weatherLayout = Utils.findRequiredViewAsType(source, R.id.weatherLayout, "field 'weatherLayout'", RelativeLayout.class);
    target.jieqiItemLayout = Utils.findRequiredViewAsType(source, R.id.jieqiItemLayout, "field 'jieqiItemLayout'", LinearLayout.class);
    target.jieqiDayText2 = Utils.findRequiredViewAsType(source, R.id.jieqiDayText2, "field 'jieqiDayText2'", TextView.class);
    target.jieqiDayText = Utils.findRequiredViewAsType(source, R.id.jieqiDayText, "field 'jieqiDayText'", TextView.class);
    target.allText = Utils.findRequiredViewAsType(source, R.id.allText, "field 'allText'", TextView.class);
    target.luckColorText = Utils.findRequiredViewAsType(source, R.id.luckColorText, "field 'luckColorText'", TextView.class);
    target.luckNumText = Utils.findRequiredViewAsType(source, R.id.luckNumText, "field 'luckNumText'", TextView.class);
    target.pairingText = Utils.findRequiredViewAsType(source, R.id.pairingText, "field 'pairingText'", TextView.class);
    target.horoscopeChoose = Utils.findRequiredViewAsType(source, R.id.horoscopeChoose, "field 'horoscopeChoose'", TextView.class);
    target.imgHoroscope = Utils.findRequiredViewAsType(source, R.id.imgHoroscope, "field 'imgHoroscope'", ImageView.class);
    // xzItemLayout, like horoscopeLayout on the next line, is both a field and a click source.
    target.xzItemLayout = Utils.findRequiredViewAsType(source, R.id.xzItemLayout, "field 'xzItemLayout'", RelativeLayout.class);
    target.horoscopeLayout = Utils.findRequiredViewAsType(source, R.id.horoscopeLayout, "field 'horoscopeLayout'", RelativeLayout.class);
    target.yearMonthText = Utils.findRequiredViewAsType(source, R.id.yearMonthText, "field 'yearMonthText'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The holiday items have no fields and serve only as click sources.
    view = Utils.findRequiredView(source, R.id.itemHolidayLayout, "method 'onClick'");
    view2131296715 = view;
    // A debouncing listener drops a click that comes too soon after a previous one, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view, so it can tell the seven sources apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemHolidayLayout1, "method 'onClick'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemHolidayLayout2, "method 'onClick'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same routing for the weather card, whose field was set above.
    view = Utils.findRequiredView(source, R.id.weatherLayout, "method 'onClick'");
    viewweatherLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same routing for the xz card.
    view = Utils.findRequiredView(source, R.id.xzItemLayout, "method 'onClick'");
    viewxzItemLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same routing for the horoscope card.
    view = Utils.findRequiredView(source, R.id.horoscopeLayout, "method 'onClick'");
    viewhoroscopeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same routing for the huangli card.
    view = Utils.findRequiredView(source, R.id.huangliItemLayout, "method 'onClick'");
    viewhuangliItemLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the fragment's fields can still be reached
    // below.
    CalendarFragment target = this.target;
    if (target == null) {
      // A second call fails here instead of touching views that were already nulled.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing these lets the old views be released while the fragment itself lives on.
    target.backToday = null;
    target.dateText = null;
    target.yiText = null;
    target.jiText = null;
    target.jieriText = null;
    target.layout = null;
    target.huangliItemLayout = null;
    target.huangliCircle = null;
    target.jieqiDateText = null;
    target.jieqiDate1 = null;
    target.jieqiDate2 = null;
    target.jieqiText = null;
    target.jieqiText1 = null;
    target.jieqiText2 = null;
    target.jieqiDayText1 = null;
    target.line = null;
    target.line1 = null;
    target.line2 = null;
    target.nestedScrollView = null;
    target.jieqiCircle = null;
    target.titleLayout = null;
    target.conditionText = null;
    target.tempText = null;
    target.addressText = null;
    target.qualityText = null;
    target.lunarText = null;
    target.weekText = null;
    target.weatherCircle = null;
    target.weatherIcon = null;
    target.weatherItemLayout = null;
    target.weatherLayout = null;
    target.jieqiItemLayout = null;
    target.jieqiDayText2 = null;
    target.jieqiDayText = null;
    target.allText = null;
    target.luckColorText = null;
    target.luckNumText = null;
    target.pairingText = null;
    target.horoscopeChoose = null;
    target.imgHoroscope = null;
    target.xzItemLayout = null;
    target.horoscopeLayout = null;
    target.yearMonthText = null;
    target.tvDate = null;

    // Detaching the listeners breaks the link from each view back to the fragment.
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    viewweatherLayout.setOnClickListener(null);
    viewweatherLayout = null;
    viewxzItemLayout.setOnClickListener(null);
    viewxzItemLayout = null;
    viewhoroscopeLayout.setOnClickListener(null);
    viewhoroscopeLayout = null;
    viewhuangliItemLayout.setOnClickListener(null);
    viewhuangliItemLayout = null;
  }
}
