/*
 * Binds SelectGameActivity's top bar and radio group fields to views under a source view, using
 * the decor view when only the activity is given, and clears both fields on unbind.
 */
package com.prirara.activity.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class SelectGameActivity_ViewBinding implements Unbinder {

  private SelectGameActivity target;

  @UiThread
  public SelectGameActivity_ViewBinding(SelectGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGameActivity_ViewBinding(SelectGameActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rg_game_type, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGameActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.radioGroup = null;
  }
}
