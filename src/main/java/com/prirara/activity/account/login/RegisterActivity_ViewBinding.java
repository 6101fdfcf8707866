/*
 * Binds the registration screen's views to fields of a RegisterActivity and sends clicks on the
 * rule text and the register button to its onViewClicked method. The constructor looks up each
 * view by id under a root view and fails if a view is missing or has the wrong type. It keeps the
 * two clickable views so unbind can detach their listeners. unbind clears the activity's fields
 * and those listeners, and calling it a second time throws.
 */
package com.prirara.activity.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these two views.
   */
  private View ruleTvView;
  private View registerBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted text names the field in that error.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.accountEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.accountEt, "field 'accountEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.passwordEt, "field 'passwordEt'", EditText.class);
    target.passwordCb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.passwordCb, "field 'passwordCb'", CheckBox.class);
    target.ruleCb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ruleCb, "field 'ruleCb'", CheckBox.class);
    target.checkPwdEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.checkPwdEt, "field 'checkPwdEt'", EditText.class);
    target.trueNameEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.trueNameEt, "field 'trueNameEt'", EditText.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.idCardEt, "field 'idCardEt'", EditText.class);
    target.refereeEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.refereeEt, "field 'refereeEt'", EditText.class);
    target.refereeView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.refereeView, "field 'refereeView'");
    View view;
    // This view is both a field and a click source, so it is found once, then cast to TextView for
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.ruleTv, "field 'ruleTv' and method 'onViewClicked'");
    target.ruleTv = Utils.castView(view, R.id.ruleTv, "field 'ruleTv'", TextView.class);
    ruleTvView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.registerBtn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, com.elvito.caiyou.R.id.registerBtn, "field 'registerBtn'", TextView.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConceal = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_conceal, "field 'tvConceal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the guard above.
    this.target = null;

    target.topBarView = null;
    target.accountEt = null;
    target.passwordEt = null;
    target.passwordCb = null;
    target.ruleCb = null;
    target.checkPwdEt = null;
    target.trueNameEt = null;
    target.idCardEt = null;
    target.refereeEt = null;
    target.refereeView = null;
    target.ruleTv = null;
    target.registerBtn = null;
    target.tvConceal = null;

    // Each anonymous listener holds the activity, so it is detached before the view reference is
    // dropped.
    ruleTvView.setOnClickListener(null);
    ruleTvView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
