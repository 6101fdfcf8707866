/*
 * Connects the fragment's five annotated view fields to views found by id in the inflated layout,
 * and clears them again on unbind. Each lookup is required and typed, so a missing or mistyped
 * view fails at bind time rather than on first use.
 */
package com.prirara.activity.scorenewtype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class MyBeidanLiveFragment_ViewBinding implements Unbinder {
  private MyBeidanLiveFragment target;

  @UiThread
  public MyBeidanLiveFragment_ViewBinding(MyBeidanLiveFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'smoothProgressBar'", SmoothProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBeidanLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.fab = null;
    target.mCalendarView = null;
    target.iv_nodata = null;
    target.smoothProgressBar = null;
  }
}
