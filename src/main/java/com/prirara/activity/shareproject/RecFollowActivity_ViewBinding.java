/*
 * Links RecFollowActivity's three view fields to views in its layout and clears them again. The
 * constructor finds each id under a source view and casts it, failing if a view is absent or has
 * the wrong type. unbind resets the fields to null and throws if it is called a second time.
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

public class RecFollowActivity_ViewBinding implements Unbinder {
  private RecFollowActivity target;

  @UiThread
  public RecFollowActivity_ViewBinding(RecFollowActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecFollowActivity_ViewBinding(RecFollowActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.lv_refresh, "field 'refreshLv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecFollowActivity target = this.target;
    // The first unbind cleared target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.loadingLayout = null;
    target.refreshLv = null;
  }
}
