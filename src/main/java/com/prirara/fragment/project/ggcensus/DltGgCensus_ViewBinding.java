/*
 * Binds the view fields of DltGgCensus by id and clears them again. The constructor finds each
 * field's view under a root view, checks its class where the field is typed, and stores it on the
 * activity. unbind nulls the same fields and drops the activity reference. A binding can be
 * unbound once; a second call throws.
 */
package com.prirara.fragment.project.ggcensus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

import me.grantland.widget.AutofitTextView;

/**
 * Every field assigned here must also be nulled in unbind, and both lists must match the annotated
 * fields in DltGgCensus.
 */
public class DltGgCensus_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind, and that null is what marks the binding as used
   * up.
   */
  private DltGgCensus target;

  @UiThread
  public DltGgCensus_ViewBinding(DltGgCensus target) {
    // Searches the window's decor view, so the layout must already be inflated into the window
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DltGgCensus_ViewBinding(DltGgCensus target, View source) {
    this.target = target;

    // statusBarView is kept as a plain View, so no class check is made, but the lookup still fails
    // if the id is missing.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // A typed lookup fails if the view is missing or not of the given class, and the quoted text
    // names the field in that error. topBarView's id comes from a separate R class, matching the
    // field's annotation.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // The eleven rule, amount and count views are bound row by row; rule and amount views must be
    // AutofitTextView, count views only TextView.
    target.tvRule1 = Utils.findRequiredViewAsType(source, R.id.tv_rule1, "field 'tvRule1'", AutofitTextView.class);
    target.tvBonus1 = Utils.findRequiredViewAsType(source, R.id.tv_bonus1, "field 'tvBonus1'", AutofitTextView.class);
    target.tvZhushu1 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu1, "field 'tvZhushu1'", TextView.class);
    target.tvRule2 = Utils.findRequiredViewAsType(source, R.id.tv_rule2, "field 'tvRule2'", AutofitTextView.class);
    target.tvBonus2 = Utils.findRequiredViewAsType(source, R.id.tv_bonus2, "field 'tvBonus2'", AutofitTextView.class);
    target.tvZhushu2 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu2, "field 'tvZhushu2'", TextView.class);
    target.tvRule3 = Utils.findRequiredViewAsType(source, R.id.tv_rule3, "field 'tvRule3'", AutofitTextView.class);
    target.tvBonus3 = Utils.findRequiredViewAsType(source, R.id.tv_bonus3, "field 'tvBonus3'", AutofitTextView.class);
    target.tvZhushu3 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu3, "field 'tvZhushu3'", TextView.class);
    target.tvRule4 = Utils.findRequiredViewAsType(source, R.id.tv_rule4, "field 'tvRule4'", AutofitTextView.class);
    target.tvBonus4 = Utils.findRequiredViewAsType(source, R.id.tv_bonus4, "field 'tvBonus4'", AutofitTextView.class);
    target.tvZhushu4 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu4, "field 'tvZhushu4'", TextView.class);
    target.tvRule5 = Utils.findRequiredViewAsType(source, R.id.tv_rule5, "field 'tvRule5'", AutofitTextView.class);
    target.tvBonus5 = Utils.findRequiredViewAsType(source, R.id.tv_bonus5, "field 'tvBonus5'", AutofitTextView.class);
    target.tvZhushu5 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu5, "field 'tvZhushu5'", TextView.class);
    target.tvRule6 = Utils.findRequiredViewAsType(source, R.id.tv_rule6, "field 'tvRule6'", AutofitTextView.class);
    target.tvBonus6 = Utils.findRequiredViewAsType(source, R.id.tv_bonus6, "field 'tvBonus6'", AutofitTextView.class);
    target.tvZhushu6 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu6, "field 'tvZhushu6'", TextView.class);
    target.tvRule7 = Utils.findRequiredViewAsType(source, R.id.tv_rule7, "field 'tvRule7'", AutofitTextView.class);
    target.tvBonus7 = Utils.findRequiredViewAsType(source, R.id.tv_bonus7, "field 'tvBonus7'", AutofitTextView.class);
    target.tvZhushu7 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu7, "field 'tvZhushu7'", TextView.class);
    target.tvRule8 = Utils.findRequiredViewAsType(source, R.id.tv_rule8, "field 'tvRule8'", AutofitTextView.class);
    target.tvBonus8 = Utils.findRequiredViewAsType(source, R.id.tv_bonus8, "field 'tvBonus8'", AutofitTextView.class);
    target.tvZhushu8 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu8, "field 'tvZhushu8'", TextView.class);
    target.tvRule9 = Utils.findRequiredViewAsType(source, R.id.tv_rule9, "field 'tvRule9'", AutofitTextView.class);
    target.tvBonus9 = Utils.findRequiredViewAsType(source, R.id.tv_bonus9, "field 'tvBonus9'", AutofitTextView.class);
    target.tvZhushu9 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu9, "field 'tvZhushu9'", TextView.class);
    target.tvRule10 = Utils.findRequiredViewAsType(source, R.id.tv_rule10, "field 'tvRule10'", AutofitTextView.class);
    target.tvBonus10 = Utils.findRequiredViewAsType(source, R.id.tv_bonus10, "field 'tvBonus10'", AutofitTextView.class);
    target.tvZhushu10 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu10, "field 'tvZhushu10'", TextView.class);
    target.tvRule11 = Utils.findRequiredViewAsType(source, R.id.tv_rule11, "field 'tvRule11'", AutofitTextView.class);
    target.tvBonus11 = Utils.findRequiredViewAsType(source, R.id.tv_bonus11, "field 'tvBonus11'", AutofitTextView.class);
    target.tvZhushu11 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu11, "field 'tvZhushu11'", TextView.class);
    // The two tax totals and the ll_zhui section whose visibility initView sets.
    target.tvBonusPre = Utils.findRequiredViewAsType(source, R.id.tv_bonus_pre, "field 'tvBonusPre'", TextView.class);
    target.tvBonusAfter = Utils.findRequiredViewAsType(source, R.id.tv_bonus_after, "field 'tvBonusAfter'", TextView.class);
    target.ll_zhui = Utils.findRequiredViewAsType(source, R.id.ll_zhui, "field 'll_zhui'", LinearLayout.class);
  }

  /**
   * Marked CallSuper, so any override must still call this for the fields to be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DltGgCensus target = this.target;
    // Stops a second unbind, since target is null once the first has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first; the local copy is then used to null each field.
    this.target = null;

    // After this the activity's view fields are null, so code that touches them after unbind will
    // throw NullPointerException.
    target.statusBarView = null;
    target.topBarView = null;
    target.tvRule1 = null;
    target.tvBonus1 = null;
    target.tvZhushu1 = null;
    target.tvRule2 = null;
    target.tvBonus2 = null;
    target.tvZhushu2 = null;
    target.tvRule3 = null;
    target.tvBonus3 = null;
    target.tvZhushu3 = null;
    target.tvRule4 = null;
    target.tvBonus4 = null;
    target.tvZhushu4 = null;
    target.tvRule5 = null;
    target.tvBonus5 = null;
    target.tvZhushu5 = null;
    target.tvRule6 = null;
    target.tvBonus6 = null;
    target.tvZhushu6 = null;
    target.tvRule7 = null;
    target.tvBonus7 = null;
    target.tvZhushu7 = null;
    target.tvRule8 = null;
    target.tvBonus8 = null;
    target.tvZhushu8 = null;
    target.tvRule9 = null;
    target.tvBonus9 = null;
    target.tvZhushu9 = null;
    target.tvRule10 = null;
    target.tvBonus10 = null;
    target.tvZhushu10 = null;
    target.tvRule11 = null;
    target.tvBonus11 = null;
    target.tvZhushu11 = null;
    target.tvBonusPre = null;
    target.tvBonusAfter = null;
    target.ll_zhui = null;
  }
}
