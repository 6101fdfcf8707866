/*
 * Finds the three views RedPeopleActivity uses by id under the activity's decor view, or under a
 * supplied root, and assigns them to its fields. Binding throws if any of them is missing or has
 * the wrong type. unbind nulls the three fields and the stored target, so calling it twice throws
 * IllegalStateException.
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

public class RedPeopleActivity_ViewBinding implements Unbinder {
  private RedPeopleActivity target;

  @UiThread
  public RedPeopleActivity_ViewBinding(RedPeopleActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPeopleActivity_ViewBinding(RedPeopleActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if the id is absent or the view
    // type differs.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.topBarView = null;
    target.recyclerView = null;
    target.loadingLayout = null;
  }
}
