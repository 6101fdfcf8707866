/*
 * Binds only MatchOddsAsiaNewFragment.recyclerView, so unlike the Asia binding the layout needs no
 * radioGroup id. unbind() nulls the field and can be called once.
 */
package com.prirara.fragment.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class MatchOddsAsiaNewFragment_ViewBinding implements Unbinder {
  private MatchOddsAsiaNewFragment target;

  @UiThread
  public MatchOddsAsiaNewFragment_ViewBinding(MatchOddsAsiaNewFragment target, View source) {
    this.target = target;

    // Throws with a message naming 'field recyclerView' if the id is absent from source or is not
    // a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchOddsAsiaNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
