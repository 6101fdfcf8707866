/*
 * Binds the topBarView field of a JclqCartActivity to the view with the same id and nulls it in
 * unbind. The one-argument constructor searches the window's decor view, a missing or mistyped
 * view throws, and a second unbind throws.
 */
package com.prirara.activity.game.jclqnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class JclqCartActivity_ViewBinding implements Unbinder {
  private JclqCartActivity target;

  @UiThread
  public JclqCartActivity_ViewBinding(JclqCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JclqCartActivity_ViewBinding(JclqCartActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JclqCartActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
  }
}
