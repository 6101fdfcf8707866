/*
 * Binds ZhuiHaoActivity's topBarView field to the view with that id, searched under the given root
 * or the window's decor view, and nulls the field on unbind; a second unbind throws.
 */
package com.prirara.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ZhuiHaoActivity_ViewBinding implements Unbinder {
  private ZhuiHaoActivity target;

  @UiThread
  public ZhuiHaoActivity_ViewBinding(ZhuiHaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuiHaoActivity_ViewBinding(ZhuiHaoActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuiHaoActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
  }
}
