/*
 * Connects PointActivity's topBarView and viewPager fields to the views with matching ids, and
 * later clears them. The one-argument constructor searches the activity window's decor view.
 * ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type, naming
 * the field in its message.
 */
package com.prirara.activity.usercenter.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.CustomViewPager;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class PointActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private PointActivity target;

  @UiThread
  public PointActivity_ViewBinding(PointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointActivity_ViewBinding(PointActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.topBarView = null;
    target.viewPager = null;
  }
}
