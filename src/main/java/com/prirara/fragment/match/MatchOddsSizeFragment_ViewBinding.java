/*
 * Binds MatchOddsSizeFragment's recyclerView and radioGroup, looked up in that order, from the
 * root view. unbind() nulls them in the same order.
 */
package com.prirara.fragment.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class MatchOddsSizeFragment_ViewBinding implements Unbinder {
  private MatchOddsSizeFragment target;

  @UiThread
  public MatchOddsSizeFragment_ViewBinding(MatchOddsSizeFragment target, View source) {
    this.target = target;

    // Here recyclerView is looked up before radioGroup, the reverse of the Asia and Score
    // bindings, so a missing recyclerView is reported first.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchOddsSizeFragment target = this.target;
    // Throws if bindings were already cleared by an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.radioGroup = null;
  }
}
