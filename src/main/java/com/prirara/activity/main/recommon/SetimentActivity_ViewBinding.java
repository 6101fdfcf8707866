/*
 * Connects SetimentActivity's three annotated view fields to views found under a root view, by
 * default the window decor view, and clears them on unbind. A missing or wrongly typed view makes
 * construction throw, and calling unbind twice throws IllegalStateException.
 */
package com.prirara.activity.main.recommon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

public class SetimentActivity_ViewBinding implements Unbinder {
  private SetimentActivity target;

  @UiThread
  public SetimentActivity_ViewBinding(SetimentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetimentActivity_ViewBinding(SetimentActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetimentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.recyclerView = null;
    target.loadingLayout = null;
  }
}
