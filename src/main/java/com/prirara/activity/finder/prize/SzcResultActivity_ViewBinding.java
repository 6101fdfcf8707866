/*
 * Binds the result screen's top bar field to the view with id topBarView and clears it on unbind,
 * which may happen once per binding.
 */
package com.prirara.activity.finder.prize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class SzcResultActivity_ViewBinding implements Unbinder {
  private SzcResultActivity target;

  @UiThread
  public SzcResultActivity_ViewBinding(SzcResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SzcResultActivity_ViewBinding(SzcResultActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SzcResultActivity target = this.target;
    // Guards against a second unbind by throwing once the target reference has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
  }
}
