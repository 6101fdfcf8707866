/*
 * Links RecFansActivity's three view fields to views in its layout and clears them again. The
 * constructor looks up each id under a source view and casts the result, failing if a view is
 * missing or has another type. unbind then sets the fields back to null and may be called only
 * once.
 */
package com.prirara.activity.shareproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.pulltorefresh.PullToRefreshListView;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

public class RecFansActivity_ViewBinding implements Unbinder {
  private RecFansActivity target;

  @UiThread
  public RecFansActivity_ViewBinding(RecFansActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecFansActivity_ViewBinding(RecFansActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.refreshLv, "field 'refreshLv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecFansActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.loadingLayout = null;
    target.refreshLv = null;
  }
}
