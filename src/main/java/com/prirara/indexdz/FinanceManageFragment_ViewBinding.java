/*
 * A ButterKnife binder fills FinanceManageFragment's status bar, top bar, tab layout and pager
 * fields from the inflated view, and nulls them on unbind.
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
import com.elvito.caiyou.R;

public class FinanceManageFragment_ViewBinding implements Unbinder {
  private FinanceManageFragment target;

  @UiThread
  public FinanceManageFragment_ViewBinding(FinanceManageFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout; the typed lookups also throw if the
    // view is of another class.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.xtablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceManageFragment target = this.target;
    // A second unbind throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topBarView = null;
    target.xtablayout = null;
    target.viewpager = null;
  }
}
