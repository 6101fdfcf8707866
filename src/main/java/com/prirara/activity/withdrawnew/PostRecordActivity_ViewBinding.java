/*
 * Connects PostRecordActivity's three bound view fields to views found by ID and clears them again
 * on unbind. The one-argument constructor searches from the window's decor view, so the layout
 * must already be set. findRequiredViewAsType throws when a view is missing or has the wrong type.
 */
package com.prirara.activity.withdrawnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.pulltorefresh.PullToRefreshListView;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

public class PostRecordActivity_ViewBinding implements Unbinder {
  private PostRecordActivity target;

  @UiThread
  public PostRecordActivity_ViewBinding(PostRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostRecordActivity_ViewBinding(PostRecordActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.refreshLv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.lv_refresh, "field 'refreshLv'", PullToRefreshListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostRecordActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.refreshLv = null;
    target.loadingLayout = null;
  }
}
