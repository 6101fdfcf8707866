/*
 * Connects SameAsiaActivity's topBarView and recyclerView fields to the views with those ids and
 * sets them back to null on unbind. The one-argument constructor searches the activity window's
 * decor view, and the two-argument one searches the given root view.
 */
package com.prirara.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class SameAsiaActivity_ViewBinding implements Unbinder {
  private SameAsiaActivity target;

  @UiThread
  public SameAsiaActivity_ViewBinding(SameAsiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SameAsiaActivity_ViewBinding(SameAsiaActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameAsiaActivity target = this.target;
    // Clearing target before the fields means a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.recyclerView = null;
  }
}
