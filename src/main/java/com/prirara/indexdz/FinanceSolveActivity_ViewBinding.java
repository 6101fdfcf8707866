/*
 * Binds FinanceSolveActivity's title bar, tab layout and view pager by id, and unbind clears them
 * again. A missing or wrongly typed view makes the constructor throw.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class FinanceSolveActivity_ViewBinding implements Unbinder {
  private FinanceSolveActivity target;

  @UiThread
  public FinanceSolveActivity_ViewBinding(FinanceSolveActivity target) {
    // Searches the decor view, so the activity's layout must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceSolveActivity_ViewBinding(FinanceSolveActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.xtablayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceSolveActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.xtablayout = null;
    target.viewpager = null;
  }
}
