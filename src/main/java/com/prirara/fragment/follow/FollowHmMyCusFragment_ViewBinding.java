/*
 * Connects FollowHmMyCusFragment's annotated fields to views looked up in the given root view, and
 * sends clicks on chooseTypeView to onViewClicked through a DebouncingOnClickListener. unbind
 * clears those fields and the click listener, and it can only run once, because a second call
 * throws IllegalStateException.
 */
package com.prirara.fragment.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

public class FollowHmMyCusFragment_ViewBinding implements Unbinder {
  private FollowHmMyCusFragment target;

  /**
   * Keeps the clicked view so that unbind can remove its listener.
   */
  private View view2131296597;

  @UiThread
  public FollowHmMyCusFragment_ViewBinding(final FollowHmMyCusFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id, and the error message names both the
    // field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.chooseTypeView, "field 'chooseTypeView' and method 'onViewClicked'");
    target.chooseTypeView = view;
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameTv = Utils.findRequiredViewAsType(source, R.id.gameTv, "field 'gameTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowHmMyCusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call fails at the check above.
    this.target = null;

    target.chooseTypeView = null;
    target.gameTv = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadingLayout = null;

    view2131296597.setOnClickListener(null);
    view2131296597 = null;
  }
}
