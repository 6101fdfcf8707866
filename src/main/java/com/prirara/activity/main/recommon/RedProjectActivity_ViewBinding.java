/*
 * Connects RedProjectActivity's annotated view fields to views looked up in a root view, and
 * unbind clears them again. The one-argument constructor uses the activity's window decor view as
 * that root. Each lookup is required, so a missing view or a view of the wrong type throws as soon
 * as the binding is built.
 */
package com.prirara.activity.main.recommon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

public class RedProjectActivity_ViewBinding implements Unbinder {
  private RedProjectActivity target;

  @UiThread
  public RedProjectActivity_ViewBinding(RedProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedProjectActivity_ViewBinding(RedProjectActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.idProgressTop = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'idProgressTop'", SmoothProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedProjectActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.idProgressTop = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadingLayout = null;
  }
}
