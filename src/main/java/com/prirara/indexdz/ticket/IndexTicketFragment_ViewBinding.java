/*
 * Assigns IndexTicketFragment's bound view fields from the views with matching ids in source, and
 * clears them again on unbind.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elvito.caiyou.R;

public class IndexTicketFragment_ViewBinding implements Unbinder {
  private IndexTicketFragment target;

  @UiThread
  public IndexTicketFragment_ViewBinding(IndexTicketFragment target, View source) {
    this.target = target;

    // findRequiredView throws if an id is missing, and the AsType form also throws if the view has
    // another class, so a layout lacking any of these views fails at bind time.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.tipsChuCb = Utils.findRequiredViewAsType(source, R.id.tipsChuCb, "field 'tipsChuCb'", CheckBox.class);
    target.tvMoneystr = Utils.findRequiredViewAsType(source, R.id.tv_moneystr, "field 'tvMoneystr'", TextView.class);
    target.tvChuReport = Utils.findRequiredViewAsType(source, R.id.tv_chu_report, "field 'tvChuReport'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", SlidingTabLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexTicketFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the null check in changeTabNum see that the views are gone.
    target.statusBarView = null;
    target.tipsChuCb = null;
    target.tvMoneystr = null;
    target.tvChuReport = null;
    target.viewpager = null;
    target.tl = null;
    target.tvTips = null;
  }
}
