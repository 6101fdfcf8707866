/*
 * ButterKnife binder that fills Pl3GgCensus's annotated view fields from an inflated view tree and
 * clears them on unbind. The constructor resolves each id and casts the view to the field's type.
 * unbind nulls every field and refuses a second call. Binding must happen after the layout is
 * inflated.
 */
package com.prirara.fragment.project.ggcensus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

import me.grantland.widget.AutofitTextView;

public class Pl3GgCensus_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  private Pl3GgCensus target;

  @UiThread
  public Pl3GgCensus_ViewBinding(Pl3GgCensus target) {
    // Looks up views in the whole window through the decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pl3GgCensus_ViewBinding(Pl3GgCensus target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing. It is used without a cast because the field is
    // a plain View.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // findRequiredViewAsType throws if the id is absent or of another class. The top bar id comes
    // from the caiyoudz R class, matching the field's annotation.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // The bonus cells must be AutofitTextView instances, or the cast check throws.
    target.tvBonus1 = Utils.findRequiredViewAsType(source, R.id.tv_bonus1, "field 'tvBonus1'", AutofitTextView.class);
    target.tvZhushu1 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu1, "field 'tvZhushu1'", TextView.class);
    target.tvBonus2 = Utils.findRequiredViewAsType(source, R.id.tv_bonus2, "field 'tvBonus2'", AutofitTextView.class);
    target.tvZhushu2 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu2, "field 'tvZhushu2'", TextView.class);
    target.tvBonus3 = Utils.findRequiredViewAsType(source, R.id.tv_bonus3, "field 'tvBonus3'", AutofitTextView.class);
    target.tvZhushu3 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu3, "field 'tvZhushu3'", TextView.class);
    target.tvBonusPre = Utils.findRequiredViewAsType(source, R.id.tv_bonus_pre, "field 'tvBonusPre'", TextView.class);
    target.tvBonusAfter = Utils.findRequiredViewAsType(source, R.id.tv_bonus_after, "field 'tvBonusAfter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Pl3GgCensus target = this.target;
    // Makes a second unbind fail instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the activity's views be collected once unbinding is done.
    target.statusBarView = null;
    target.topBarView = null;
    target.tvBonus1 = null;
    target.tvZhushu1 = null;
    target.tvBonus2 = null;
    target.tvZhushu2 = null;
    target.tvBonus3 = null;
    target.tvZhushu3 = null;
    target.tvBonusPre = null;
    target.tvBonusAfter = null;
  }
}
