/*
 * Connects the QxcGgCensus screen's status bar, top bar, six bonus and six count views, and pre-
 * and post-tax text views to its fields, and later disconnects them. The field names match the
 * fields QxcGgCensus fills through its bonusArr and zhushuArr arrays, so a field dropped here
 * would leave a null in those arrays.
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

public class QxcGgCensus_ViewBinding implements Unbinder {
  private QxcGgCensus target;

  /**
   * Takes the window's decor view as the lookup root, so the activity's layout must already be in
   * place.
   */
  @UiThread
  public QxcGgCensus_ViewBinding(QxcGgCensus target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another class, throws with the quoted
   * field name. The construction therefore fails as a whole rather than leaving some fields unset.
   */
  @UiThread
  public QxcGgCensus_ViewBinding(QxcGgCensus target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvBonus1 = Utils.findRequiredViewAsType(source, R.id.tv_bonus1, "field 'tvBonus1'", AutofitTextView.class);
    target.tvZhushu1 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu1, "field 'tvZhushu1'", TextView.class);
    target.tvBonus2 = Utils.findRequiredViewAsType(source, R.id.tv_bonus2, "field 'tvBonus2'", AutofitTextView.class);
    target.tvZhushu2 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu2, "field 'tvZhushu2'", TextView.class);
    target.tvBonus3 = Utils.findRequiredViewAsType(source, R.id.tv_bonus3, "field 'tvBonus3'", AutofitTextView.class);
    target.tvZhushu3 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu3, "field 'tvZhushu3'", TextView.class);
    target.tvBonus4 = Utils.findRequiredViewAsType(source, R.id.tv_bonus4, "field 'tvBonus4'", AutofitTextView.class);
    target.tvZhushu4 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu4, "field 'tvZhushu4'", TextView.class);
    target.tvBonus5 = Utils.findRequiredViewAsType(source, R.id.tv_bonus5, "field 'tvBonus5'", AutofitTextView.class);
    target.tvZhushu5 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu5, "field 'tvZhushu5'", TextView.class);
    target.tvBonus6 = Utils.findRequiredViewAsType(source, R.id.tv_bonus6, "field 'tvBonus6'", AutofitTextView.class);
    target.tvZhushu6 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu6, "field 'tvZhushu6'", TextView.class);
    target.tvBonusPre = Utils.findRequiredViewAsType(source, R.id.tv_bonus_pre, "field 'tvBonusPre'", TextView.class);
    target.tvBonusAfter = Utils.findRequiredViewAsType(source, R.id.tv_bonus_after, "field 'tvBonusAfter'", TextView.class);
  }

  /**
   * Takes the target into a local variable and nulls the stored reference first. A repeated unbind
   * then throws "Bindings already cleared." instead of silently running again. All sixteen fields
   * are set back to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    QxcGgCensus target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topBarView = null;
    target.tvBonus1 = null;
    target.tvZhushu1 = null;
    target.tvBonus2 = null;
    target.tvZhushu2 = null;
    target.tvBonus3 = null;
    target.tvZhushu3 = null;
    target.tvBonus4 = null;
    target.tvZhushu4 = null;
    target.tvBonus5 = null;
    target.tvZhushu5 = null;
    target.tvBonus6 = null;
    target.tvZhushu6 = null;
    target.tvBonusPre = null;
    target.tvBonusAfter = null;
  }
}
