/*
 * Sets YuCunReCordActivity's four view fields from a source view with Butter Knife's required
 * lookups, which throw on a missing id or wrong type. No click listeners are bound here, so unbind
 * only clears the fields.
 */
package com.prirara.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

/**
* Automatically generated file. DO NOT MODIFY
*/
public class YuCunReCordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; binding again needs a new instance.
   */
  private YuCunReCordActivity target;

  @UiThread
  public YuCunReCordActivity_ViewBinding(YuCunReCordActivity target) {
    // Looks up every view under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuCunReCordActivity_ViewBinding(YuCunReCordActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuCunReCordActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadingLayout = null;
  }
}
