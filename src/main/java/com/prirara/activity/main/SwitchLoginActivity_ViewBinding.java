/*
 * Butter Knife view binding for SwitchLoginActivity. It finds the top bar, the account
 * RecyclerView and the loading layout in a root view and stores them in the activity's fields, and
 * unbind nulls them again. The top bar id comes from the R class imported here, while the other
 * two ids use a fully qualified R from a different package, matching the annotations on the
 * activity's fields. unbind throws if called twice.
 */
package com.prirara.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

public class SwitchLoginActivity_ViewBinding implements Unbinder {
  private SwitchLoginActivity target;

  @UiThread
  public SwitchLoginActivity_ViewBinding(SwitchLoginActivity target) {
    // The decor view is the default root, so the content view must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchLoginActivity_ViewBinding(SwitchLoginActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.recyclerView = null;
    target.loadingLayout = null;
  }
}
