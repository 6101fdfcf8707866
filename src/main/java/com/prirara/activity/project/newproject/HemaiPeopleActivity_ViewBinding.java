/*
 * Assigns HemaiPeopleActivity's topBarView field from the view with id topBarView, taken either
 * from the window's decor view or from a given root. unbind nulls the field again.
 */
package com.prirara.activity.project.newproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class HemaiPeopleActivity_ViewBinding implements Unbinder {
  private HemaiPeopleActivity target;

  @UiThread
  public HemaiPeopleActivity_ViewBinding(HemaiPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HemaiPeopleActivity_ViewBinding(HemaiPeopleActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HemaiPeopleActivity target = this.target;
    // After the first unbind the target is gone, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
  }
}
