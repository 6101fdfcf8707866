/*
 * Binds ZcGgCensus's @BindView fields to views found under a root view, either the window's decor
 * view or one passed in, and sets them back to null on unbind. Each binder serves one binding:
 * after unbind it refuses further calls.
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

public class ZcGgCensus_ViewBinding implements Unbinder {
  private ZcGgCensus target;

  @UiThread
  public ZcGgCensus_ViewBinding(ZcGgCensus target) {
    // Searching the decor view means the activity must have set its content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZcGgCensus_ViewBinding(ZcGgCensus target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is absent or, for the typed lookups, if the view
    // has a different class. A broken layout therefore shows up at bind time.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // Resolved through a different R class from the other ids.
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
    ZcGgCensus target = this.target;
    // The stored target is cleared on the first unbind, so a second unbind throws here.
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
