/*
 * Binds BaseZcActivity's topBarView and viewPager fields to the matching views, looked up in the
 * window's decor view when only the activity is given. unbind clears both fields and the stored
 * target, and throws IllegalStateException if called a second time.
 */
package com.prirara.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.MyViewPager;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class BaseZcActivity_ViewBinding implements Unbinder {
  private BaseZcActivity target;

  @UiThread
  public BaseZcActivity_ViewBinding(BaseZcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseZcActivity_ViewBinding(BaseZcActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the view is missing or has another type,
    // instead of leaving the field null.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.viewPager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseZcActivity target = this.target;
    // A second unbind is rejected because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.viewPager = null;
  }
}
