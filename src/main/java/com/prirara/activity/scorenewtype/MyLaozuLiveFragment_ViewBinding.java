/*
 * Assigns the four views found by ID in the inflated layout to the fragment's fields, and clears
 * them again on unbind. The constructor runs when ButterKnife.bind is called in initView.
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

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class MyLaozuLiveFragment_ViewBinding implements Unbinder {
  private MyLaozuLiveFragment target;

  /**
   * Each lookup is required: a missing ID or a view of the wrong type throws, with the field name
   * in the message.
   */
  @UiThread
  public MyLaozuLiveFragment_ViewBinding(MyLaozuLiveFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'smoothProgressBar'", SmoothProgressBar.class);
  }

  /**
   * A second call throws because target is cleared first; nulling the fields stops the fragment
   * from holding the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyLaozuLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.fab = null;
    target.iv_nodata = null;
    target.smoothProgressBar = null;
  }
}
