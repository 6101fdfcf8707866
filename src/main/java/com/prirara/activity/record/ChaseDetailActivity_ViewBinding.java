/*
 * Binds the activity's three view fields: the constructor looks up each required view by id in the
 * source view, the window's decor view by default, and assigns it to the target. unbind clears
 * those fields and the target reference.
 */
package com.prirara.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

public class ChaseDetailActivity_ViewBinding implements Unbinder {
  private ChaseDetailActivity target;

  @UiThread
  public ChaseDetailActivity_ViewBinding(ChaseDetailActivity target) {
    // Uses the whole window as the lookup root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaseDetailActivity_ViewBinding(ChaseDetailActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaseDetailActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.recyclerview = null;
    target.loadingLayout = null;
  }
}
