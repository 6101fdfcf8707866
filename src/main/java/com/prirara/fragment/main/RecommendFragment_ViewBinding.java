/*
 * Connects RecommendFragment to its inflated layout. The constructor looks up the two count
 * TextViews and stores them in the fragment's fields, then wires both tile views to onViewClicked.
 * unbind undoes this by nulling those fields and removing the listeners, and it may run only once
 * per binding.
 */
package com.prirara.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Kept so unbind can detach the click listeners from the same views.
   */
  private View sdCenterView;
  private View hmCenterView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type raises an error whose message names the field.
    target.sdNumTv = Utils.findRequiredViewAsType(source, R.id.sdNumTv, "field 'sdNumTv'", TextView.class);
    target.hmNumTv = Utils.findRequiredViewAsType(source, R.id.hmNumTv, "field 'hmNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sdCenterView, "method 'onViewClicked'");
    sdCenterView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmCenterView, "method 'onViewClicked'");
    hmCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdNumTv = null;
    target.hmNumTv = null;

    sdCenterView.setOnClickListener(null);
    sdCenterView = null;
    hmCenterView.setOnClickListener(null);
    hmCenterView = null;
  }
}
