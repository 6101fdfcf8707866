/*
 * Puts the RecyclerView with id recyclerView from the root view into
 * MatchFundamentalsSquadFragment.recyclerView. unbind() sets the field back to null so the
 * fragment stops holding the view.
 */
package com.prirara.fragment.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class MatchFundamentalsSquadFragment_ViewBinding implements Unbinder {
  private MatchFundamentalsSquadFragment target;

  @UiThread
  public MatchFundamentalsSquadFragment_ViewBinding(MatchFundamentalsSquadFragment target, View source) {
    this.target = target;

    // If the layout has no recyclerView id, or the view there is not a RecyclerView, this throws
    // with a message naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFundamentalsSquadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
