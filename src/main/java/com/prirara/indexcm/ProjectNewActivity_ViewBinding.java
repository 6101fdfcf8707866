/*
 * Binds the activity's top bar and view pager by id, each looked up with findRequiredViewAsType
 * under the given root view, and clears both fields in unbind.
 */
package com.prirara.indexcm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ProjectNewActivity_ViewBinding implements Unbinder {
  private ProjectNewActivity target;

  @UiThread
  public ProjectNewActivity_ViewBinding(ProjectNewActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectNewActivity_ViewBinding(ProjectNewActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectNewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.viewPager = null;
  }
}
