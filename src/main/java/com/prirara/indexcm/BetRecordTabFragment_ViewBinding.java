/*
 * Looks up the fragment's RecyclerView, SwipeRefreshLayout and LoadingLayout inside the given
 * source view and stores them in its fields. unbind nulls them again and may be called only once.
 */
package com.prirara.indexcm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

public class BetRecordTabFragment_ViewBinding implements Unbinder {
  private BetRecordTabFragment target;

  @UiThread
  public BetRecordTabFragment_ViewBinding(BetRecordTabFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an error that names the quoted field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BetRecordTabFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadingLayout = null;
  }
}
