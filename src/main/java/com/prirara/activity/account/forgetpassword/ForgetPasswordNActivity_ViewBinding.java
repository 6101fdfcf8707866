/*
 * Binds the top bar, tab layout and view pager of ForgetPasswordNActivity from a source view,
 * which defaults to the activity's decor view. Each lookup throws if the id is missing or the view
 * type differs. There are no click bindings, so unbind only nulls the three fields, and a second
 * call throws.
 */
package com.prirara.activity.account.forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ForgetPasswordNActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the fields have already been released.
   */
  private ForgetPasswordNActivity target;

  @UiThread
  public ForgetPasswordNActivity_ViewBinding(ForgetPasswordNActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordNActivity_ViewBinding(ForgetPasswordNActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tabFind = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tab_find, "field 'tabFind'", TabLayout.class);
    target.vpFind = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.vp_find, "field 'vpFind'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordNActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.tabFind = null;
    target.vpFind = null;
  }
}
