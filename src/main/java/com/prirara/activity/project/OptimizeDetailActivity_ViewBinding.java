/*
 * Butter Knife binding for OptimizeDetailActivity. Construction looks up the top bar, type label,
 * loading layout and list in the given view and stores them in the activity's fields, and unbind
 * clears them again. Each lookup is required, so a view missing from the layout or of the wrong
 * class throws during construction.
 */
package com.prirara.activity.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

public class OptimizeDetailActivity_ViewBinding implements Unbinder {
  private OptimizeDetailActivity target;

  @UiThread
  public OptimizeDetailActivity_ViewBinding(OptimizeDetailActivity target) {
    // With no view given, lookups run against the window's decor view, so the content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptimizeDetailActivity_ViewBinding(OptimizeDetailActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.optimizeTypeTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.optimizeTypeTv, "field 'optimizeTypeTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.optimizeRecyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.optimizeRecyclerView, "field 'optimizeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptimizeDetailActivity target = this.target;
    // A second unbind throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.optimizeTypeTv = null;
    target.loadingLayout = null;
    target.optimizeRecyclerView = null;
  }
}
