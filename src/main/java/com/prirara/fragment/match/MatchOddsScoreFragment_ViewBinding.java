/*
 * Binds MatchOddsScoreFragment's radioGroup and recyclerView from the root view. unbind() clears
 * both fields and leaves the binding unusable afterwards.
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

public class MatchOddsScoreFragment_ViewBinding implements Unbinder {
  private MatchOddsScoreFragment target;

  @UiThread
  public MatchOddsScoreFragment_ViewBinding(MatchOddsScoreFragment target, View source) {
    this.target = target;

    // The radioGroup lookup runs first, so a layout missing both views reports radioGroup. Either
    // failure aborts construction.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchOddsScoreFragment target = this.target;
    // Guards against a second unbind(); target becomes null on the first call just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.recyclerView = null;
  }
}
