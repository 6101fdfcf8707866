/*
 * Fills the fields of a census activity with views found in its layout, and clears those fields
 * again on unbind. Views are searched under the window's decor view, or under any root passed to
 * the second constructor. unbind can run only once per binder.
 */
package com.prirara.fragment.project.ggcensus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

public class ZcBqcCensus_ViewBinding implements Unbinder {
  private ZcBqcCensus target;

  @UiThread
  public ZcBqcCensus_ViewBinding(ZcBqcCensus target) {
    // The content view must already be set on the activity, because every lookup searches the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZcBqcCensus_ViewBinding(ZcBqcCensus target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from the tree. The typed lookups also
    // fail if the view has the wrong class.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // This id comes from a different generated R class than the other ids.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvAllclear = Utils.findRequiredViewAsType(source, R.id.tv_allclear, "field 'tvAllclear'", TextView.class);
    target.tvSingleerror = Utils.findRequiredViewAsType(source, R.id.tv_singleerror, "field 'tvSingleerror'", TextView.class);
    target.tvChangci = Utils.findRequiredViewAsType(source, R.id.tv_changci, "field 'tvChangci'", TextView.class);
    target.tvZhongjiang = Utils.findRequiredViewAsType(source, R.id.tv_zhongjiang, "field 'tvZhongjiang'", TextView.class);
    target.tvBonusPre = Utils.findRequiredViewAsType(source, R.id.tv_bonus_pre, "field 'tvBonusPre'", TextView.class);
    target.tvBonusAfter = Utils.findRequiredViewAsType(source, R.id.tv_bonus_after, "field 'tvBonusAfter'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZcBqcCensus target = this.target;
    // target is nulled just below, so any second call to unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topBarView = null;
    target.tvAllclear = null;
    target.tvSingleerror = null;
    target.tvChangci = null;
    target.tvZhongjiang = null;
    target.tvBonusPre = null;
    target.tvBonusAfter = null;
    target.recyclerview = null;
  }
}
