/*
 * Binder that ButterKnife.bind uses for BeidanLiveFragment: the constructor looks up five views by
 * id in the inflated layout and stores them in the fragment's fields, and unbind clears them
 * again.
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

public class BeidanLiveFragment_ViewBinding implements Unbinder {
  private BeidanLiveFragment target;

  @UiThread
  public BeidanLiveFragment_ViewBinding(BeidanLiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in its message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'smoothProgressBar'", SmoothProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeidanLiveFragment target = this.target;
    // unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.fab = null;
    target.mCalendarView = null;
    target.iv_nodata = null;
    target.smoothProgressBar = null;
  }
}
