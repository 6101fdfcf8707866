/*
 * Binds FollowHmCusMeFragment's view fields to views in its layout and routes clicks on
 * chooseTypeView to onViewClicked, then clears every field and the listener in unbind. Each lookup
 * uses findRequiredView or findRequiredViewAsType with a description naming the field, which is
 * reported if the view is missing or of the wrong type.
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

public class FollowHmCusMeFragment_ViewBinding implements Unbinder {
  private FollowHmCusMeFragment target;

  /**
   * Kept so unbind can still remove the click listener after the target's own field is nulled.
   */
  private View chooseTypeViewRef;

  @UiThread
  public FollowHmCusMeFragment_ViewBinding(final FollowHmCusMeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chooseTypeView, "field 'chooseTypeView' and method 'onViewClicked'");
    target.chooseTypeView = view;
    chooseTypeViewRef = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a fast double
    // tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    FollowHmCusMeFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseTypeView = null;
    target.gameTv = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadingLayout = null;

    chooseTypeViewRef.setOnClickListener(null);
    chooseTypeViewRef = null;
  }
}
