/*
 * Finds the census screen's views under a root view and stores them in the target's fields, then
 * clears those fields on unbind. The one-argument constructor uses the target window's decor view
 * as the root, so the target's content must already be set. A missing view, or a view of the wrong
 * type, fails in the constructor rather than at first use.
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

public class ZcJqcCensus_ViewBinding implements Unbinder {
  private ZcJqcCensus target;

  @UiThread
  public ZcJqcCensus_ViewBinding(ZcJqcCensus target) {
    // Delegates to the two-argument constructor, so both entry points perform the same lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZcJqcCensus_ViewBinding(ZcJqcCensus target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // This lookup alone takes its id from the R class of another package, so that id must exist in
    // that package's resources.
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
    ZcJqcCensus target = this.target;
    // Clearing this.target before the fields means a second unbind call hits this check and
    // throws, rather than silently doing nothing.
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
