/*
 * Finds the view with id recyclerView in the fragment's layout and stores it on
 * MatchFunRecentFragment; binding throws IllegalStateException if that view is absent or is not a
 * RecyclerView.
 */
package com.prirara.fragment.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class MatchFunRecentFragment_ViewBinding implements Unbinder {
  private MatchFunRecentFragment target;

  @UiThread
  public MatchFunRecentFragment_ViewBinding(MatchFunRecentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFunRecentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset, so a second unbind fails at the check above instead of
    // repeating.
    this.target = null;

    target.recyclerView = null;
  }
}
