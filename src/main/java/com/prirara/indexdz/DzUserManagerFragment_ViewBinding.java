/*
 * Looks up the five views of the user-list fragment by resource id and assigns them to its fields.
 * A single unbind sets them back to null; a second unbind throws IllegalStateException.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

public class DzUserManagerFragment_ViewBinding implements Unbinder {
  private DzUserManagerFragment target;

  /**
   * Each lookup throws if its id is missing from source or the view is not the requested class, so
   * the layout must keep all five ids with matching types.
   */
  @UiThread
  public DzUserManagerFragment_ViewBinding(DzUserManagerFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DzUserManagerFragment target = this.target;
    // target is nulled on the first unbind, so this catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvNodata = null;
    target.loadingLayout = null;
    target.llSearch = null;
    target.swipeRefreshLayout = null;
  }
}
