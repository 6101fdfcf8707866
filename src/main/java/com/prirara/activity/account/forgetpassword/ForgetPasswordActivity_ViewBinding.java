/*
 * Binds ForgetPasswordActivity's name field and top bar from its layout, and sends clicks on the
 * service-phone text and the submit button to onViewClick, which tells them apart by view id.
 * Lookups run against the given source view, or against the activity's decor view in the
 * one-argument constructor, and they throw if a required id is absent. unbind clears both fields
 * and both listeners and may be called only once.
 */
package com.prirara.activity.account.forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Both clickable views are kept only so that unbind can detach their listeners.
   */
  private View mobileTvView;

  private View forgetPasswordBtnView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_forget_name, "field 'nameEt'", EditText.class);
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClick'");
    mobileTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_btn, "method 'onViewClick'");
    forgetPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.topBarView = null;

    mobileTvView.setOnClickListener(null);
    mobileTvView = null;
    forgetPasswordBtnView.setOnClickListener(null);
    forgetPasswordBtnView = null;
  }
}
