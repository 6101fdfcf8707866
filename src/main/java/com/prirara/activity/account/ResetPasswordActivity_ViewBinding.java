/*
 * Connects ResetPasswordActivity's fields to views found by id under a root view. It also routes
 * clicks on the forgot-password link and the submit button to onViewClicked. The two click views
 * are kept in fields so that unbind can detach their listeners and clear every reference to the
 * activity.
 */
package com.prirara.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Kept only so unbind can remove the forgot-password link's listener.
   */
  private View view2131296895;

  /**
   * Kept only so unbind can remove the submit button's listener.
   */
  private View view2131299144;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the view is absent or of the wrong type, and the quoted name is
    // the one used in that failure.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.oldPwdEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.oldPwdEt, "field 'oldPwdEt'", EditText.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.newPwdEt, "field 'newPwdEt'", EditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.confirmPwdEt, "field 'confirmPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.forgetPwdTv, "method 'onViewClicked'");
    view2131296895 = view;
    // Both listeners call the same onViewClicked, which tells the two views apart by id. The
    // debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.submitBtn, "method 'onViewClicked'");
    view2131299144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of acting silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.confirmPwdEt = null;

    // Listeners are detached so the views stop pointing back at the activity.
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131299144.setOnClickListener(null);
    view2131299144 = null;
  }
}
