/*
 * Binds three views of ShareProjectActivity: the top bar, the load-more list and the refresh
 * layout, found by id in the decor view or a given root. unbind runs once, dropping the target and
 * then setting these fields to null.
 */
package com.prirara.activity.shareproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.LoadMoreListView;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ShareProjectActivity_ViewBinding implements Unbinder {
  private ShareProjectActivity target;

  @UiThread
  public ShareProjectActivity_ViewBinding(ShareProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareProjectActivity_ViewBinding(ShareProjectActivity target, View source) {
    this.target = target;

    // This id comes from the imported R class.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // The list and the refresh layout ids use the fully qualified com.elvito.caiyou.R instead.
    // Each lookup throws if its view is missing or has the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.load_more_listview, "field 'listView'", LoadMoreListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareProjectActivity target = this.target;
    // A repeated unbind fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
