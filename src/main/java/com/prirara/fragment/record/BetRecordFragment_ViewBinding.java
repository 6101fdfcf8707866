/*
 * Finds the fragment's recycler view, swipe-refresh layout and loading layout in the given view
 * and assigns them to its package-visible fields. A missing view, or a view of another type, fails
 * at bind time. unbind nulls those fields and the stored target, and a second call throws
 * IllegalStateException. There is only a constructor that takes an explicit source view, which
 * matches the inflated layout the fragment passes in.
 */
package com.prirara.fragment.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

public class BetRecordFragment_ViewBinding implements Unbinder {
  private BetRecordFragment target;

  @UiThread
  public BetRecordFragment_ViewBinding(BetRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BetRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadingLayout = null;
  }
}
