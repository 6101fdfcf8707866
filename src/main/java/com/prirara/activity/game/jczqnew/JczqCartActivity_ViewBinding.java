/*
 * Binds JczqCartActivity's one view field from the window's decor view and nulls it again in
 * unbind. The layout must contain that view, and a second unbind throws.
 */
package com.prirara.activity.game.jczqnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

/**
 * Butter Knife binder for a single field, topBarView, which is looked up through the
 * com.elvito.caiyoudz R class.
 */
public class JczqCartActivity_ViewBinding implements Unbinder {
  private JczqCartActivity target;

  @UiThread
  public JczqCartActivity_ViewBinding(JczqCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JczqCartActivity_ViewBinding(JczqCartActivity target, View source) {
    this.target = target;

    // Required lookup: a missing view or one of another type makes binding fail.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JczqCartActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
  }
}
