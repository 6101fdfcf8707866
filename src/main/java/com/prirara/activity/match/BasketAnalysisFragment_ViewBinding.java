/*
 * Binds BasketAnalysisFragment's list, no-data text and progress bar fields to views found by id
 * in an inflated layout, and clears them again on unbind.
 */
package com.prirara.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class BasketAnalysisFragment_ViewBinding implements Unbinder {
  private BasketAnalysisFragment target;

  @UiThread
  public BasketAnalysisFragment_ViewBinding(BasketAnalysisFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view there is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketAnalysisFragment target = this.target;
    // target is nulled after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNodata = null;
    target.progressBar = null;
  }
}
