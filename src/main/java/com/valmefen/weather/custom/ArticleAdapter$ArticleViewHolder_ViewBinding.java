/*
 * Looks up each view of one article card by resource id, stores it in the matching public field of
 * an ArticleAdapter.ArticleViewHolder, and later clears those fields again. The constructor does
 * every lookup at once against the given root view, so the holder is usable as soon as it returns.
 * unbind reverses that work. The binder's target field doubles as a one-shot flag: it is set while
 * bound and nulled by the first unbind, after which a second unbind fails. Field names and layout
 * ids here must stay in step with the holder's annotated fields and the item layout.
 */
package com.valmefen.weather.custom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmefen.weather.R;

/**
 * ButterKnife.bind, called from the holder's constructor, finds a binder by the holder's class
 * name plus the _ViewBinding suffix, and this class is that binder.
 */
public class ArticleAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until the first unbind, which uses it to
   * detect a repeated call.
   */
  public ArticleAdapter.ArticleViewHolder target;

  /**
   * source is the inflated card root (the holder passes its itemView), and every lookup below
   * searches beneath it.
   */
  public ArticleAdapter$ArticleViewHolder_ViewBinding(ArticleAdapter.ArticleViewHolder target,
      View source) {
    // Kept so that unbind can reach the same holder later.
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id under source and casts it to the given
    // class. When the id is absent it throws, and the quoted text names the field in that error.
    // The order of these lines has no effect, because each one assigns an independent field.
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.lunarText = Utils.findRequiredViewAsType(source, R.id.lunarText, "field 'lunarText'", TextView.class);
    target.weekText = Utils.findRequiredViewAsType(source, R.id.weekText, "field 'weekText'", TextView.class);
    target.jieriText = Utils.findRequiredViewAsType(source, R.id.jieriText, "field 'jieriText'", TextView.class);
    target.yiText = Utils.findRequiredViewAsType(source, R.id.yiText, "field 'yiText'", TextView.class);
    target.jiText = Utils.findRequiredViewAsType(source, R.id.jiText, "field 'jiText'", TextView.class);
    target.conditionText = Utils.findRequiredViewAsType(source, R.id.conditionText, "field 'conditionText'", TextView.class);
    target.tempText = Utils.findRequiredViewAsType(source, R.id.tempText, "field 'tempText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.weatherIcon, "field 'weatherIcon'", ImageView.class);
    target.qualityText = Utils.findRequiredViewAsType(source, R.id.qualityText, "field 'qualityText'", TextView.class);
    // The declared class differs per field (RelativeLayout, LinearLayout, FrameLayout, ImageView,
    // TextView). It must match the view in the layout, or the cast inside the lookup fails.
    target.weatherLayout = Utils.findRequiredViewAsType(source, R.id.weatherLayout, "field 'weatherLayout'", RelativeLayout.class);
    target.weatherCircle = Utils.findRequiredViewAsType(source, R.id.weatherCircle, "field 'weatherCircle'", TextView.class);
    target.huangliCircle = Utils.findRequiredViewAsType(source, R.id.huangliCircle, "field 'huangliCircle'", TextView.class);
    target.jieqiCircle = Utils.findRequiredViewAsType(source, R.id.jieqiCircle, "field 'jieqiCircle'", TextView.class);
    target.jieqiText = Utils.findRequiredViewAsType(source, R.id.jieqiText, "field 'jieqiText'", TextView.class);
    target.jieqiDateText = Utils.findRequiredViewAsType(source, R.id.jieqiDateText, "field 'jieqiDateText'", TextView.class);
    target.jieqiDayText = Utils.findRequiredViewAsType(source, R.id.jieqiDayText, "field 'jieqiDayText'", TextView.class);
    target.jieqiText1 = Utils.findRequiredViewAsType(source, R.id.jieqiText1, "field 'jieqiText1'", TextView.class);
    target.jieqiDate1 = Utils.findRequiredViewAsType(source, R.id.jieqiDate1, "field 'jieqiDate1'", TextView.class);
    target.jieqiDayText1 = Utils.findRequiredViewAsType(source, R.id.jieqiDayText1, "field 'jieqiDayText1'", TextView.class);
    target.jieqiText2 = Utils.findRequiredViewAsType(source, R.id.jieqiText2, "field 'jieqiText2'", TextView.class);
    target.jieqiDate2 = Utils.findRequiredViewAsType(source, R.id.jieqiDate2, "field 'jieqiDate2'", TextView.class);
    target.jieqiDayText2 = Utils.findRequiredViewAsType(source, R.id.jieqiDayText2, "field 'jieqiDayText2'", TextView.class);
    target.weatherItemLayout = Utils.findRequiredViewAsType(source, R.id.weatherItemLayout, "field 'weatherItemLayout'", RelativeLayout.class);
    target.huangliItemLayout = Utils.findRequiredViewAsType(source, R.id.huangliItemLayout, "field 'huangliItemLayout'", RelativeLayout.class);
    target.jieqiItemLayout = Utils.findRequiredViewAsType(source, R.id.jieqiItemLayout, "field 'jieqiItemLayout'", LinearLayout.class);
    target.xzItemLayout = Utils.findRequiredViewAsType(source, R.id.xzItemLayout, "field 'xzItemLayout'", RelativeLayout.class);
    target.horoscopeLayout = Utils.findRequiredViewAsType(source, R.id.horoscopeLayout, "field 'horoscopeLayout'", RelativeLayout.class);
    target.imgHoroscope = Utils.findRequiredViewAsType(source, R.id.imgHoroscope, "field 'imgHoroscope'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.horoscopeChoose = Utils.findRequiredViewAsType(source, R.id.horoscopeChoose, "field 'horoscopeChoose'", TextView.class);
    target.luckNumText = Utils.findRequiredViewAsType(source, R.id.luckNumText, "field 'luckNumText'", TextView.class);
    target.luckColorText = Utils.findRequiredViewAsType(source, R.id.luckColorText, "field 'luckColorText'", TextView.class);
    target.pairingText = Utils.findRequiredViewAsType(source, R.id.pairingText, "field 'pairingText'", TextView.class);
    target.allText = Utils.findRequiredViewAsType(source, R.id.allText, "field 'allText'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", FrameLayout.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", FrameLayout.class);
    target.tvLuckNumber = Utils.findRequiredViewAsType(source, R.id.tvLuckNumber, "field 'tvLuckNumber'", TextView.class);
    target.tvLuckColor = Utils.findRequiredViewAsType(source, R.id.tvLuckColor, "field 'tvLuckColor'", TextView.class);
    target.tvPairingHoroscope = Utils.findRequiredViewAsType(source, R.id.tvPairingHoroscope, "field 'tvPairingHoroscope'", TextView.class);
    target.tvTodayInfo = Utils.findRequiredViewAsType(source, R.id.tvTodayInfo, "field 'tvTodayInfo'", TextView.class);
    // The five star images are bound one by one. The adapter lights them in order from one to
    // five.
    target.img_all_star1 = Utils.findRequiredViewAsType(source, R.id.img_all_star1, "field 'img_all_star1'", ImageView.class);
    target.img_all_star2 = Utils.findRequiredViewAsType(source, R.id.img_all_star2, "field 'img_all_star2'", ImageView.class);
    target.img_all_star3 = Utils.findRequiredViewAsType(source, R.id.img_all_star3, "field 'img_all_star3'", ImageView.class);
    target.img_all_star4 = Utils.findRequiredViewAsType(source, R.id.img_all_star4, "field 'img_all_star4'", ImageView.class);
    target.img_all_star5 = Utils.findRequiredViewAsType(source, R.id.img_all_star5, "field 'img_all_star5'", ImageView.class);
    target.itemHolidayLayout = Utils.findRequiredViewAsType(source, R.id.itemHolidayLayout, "field 'itemHolidayLayout'", RelativeLayout.class);
    target.itemHolidayLayout1 = Utils.findRequiredViewAsType(source, R.id.itemHolidayLayout1, "field 'itemHolidayLayout1'", RelativeLayout.class);
    target.itemHolidayLayout2 = Utils.findRequiredViewAsType(source, R.id.itemHolidayLayout2, "field 'itemHolidayLayout2'", RelativeLayout.class);
  }

  /**
   * Releases the view references so the holder no longer keeps the card's views reachable through
   * these fields.
   */
  @Override
  public void unbind() {
    ArticleAdapter.ArticleViewHolder target = this.target;
    // A null target means unbind already ran, so the binder can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above trips on any later call.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list has to be added
    // to the other.
    target.dateText = null;
    target.lunarText = null;
    target.weekText = null;
    target.jieriText = null;
    target.yiText = null;
    target.jiText = null;
    target.conditionText = null;
    target.tempText = null;
    target.addressText = null;
    target.weatherIcon = null;
    target.qualityText = null;
    target.weatherLayout = null;
    target.weatherCircle = null;
    target.huangliCircle = null;
    target.jieqiCircle = null;
    target.jieqiText = null;
    target.jieqiDateText = null;
    target.jieqiDayText = null;
    target.jieqiText1 = null;
    target.jieqiDate1 = null;
    target.jieqiDayText1 = null;
    target.jieqiText2 = null;
    target.jieqiDate2 = null;
    target.jieqiDayText2 = null;
    target.weatherItemLayout = null;
    target.huangliItemLayout = null;
    target.jieqiItemLayout = null;
    target.xzItemLayout = null;
    target.horoscopeLayout = null;
    target.imgHoroscope = null;
    target.tvName = null;
    target.tvDate = null;
    target.horoscopeChoose = null;
    target.luckNumText = null;
    target.luckColorText = null;
    target.pairingText = null;
    target.allText = null;
    target.line1 = null;
    target.line2 = null;
    target.tvLuckNumber = null;
    target.tvLuckColor = null;
    target.tvPairingHoroscope = null;
    target.tvTodayInfo = null;
    target.img_all_star1 = null;
    target.img_all_star2 = null;
    target.img_all_star3 = null;
    target.img_all_star4 = null;
    target.img_all_star5 = null;
    target.itemHolidayLayout = null;
    target.itemHolidayLayout1 = null;
    target.itemHolidayLayout2 = null;
  }
}
