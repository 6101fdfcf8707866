/*
 * Binds LoginActivity's view fields and click handlers to the views found under a source view, and
 * undoes them on unbind. Each required view is looked up by id and written straight into the
 * activity's package-visible fields. The five clickable views get debouncing listeners that all
 * call the single onViewClicked, which then switches on the view id. The views are also kept here
 * so that unbind can remove their listeners.
 */
package com.prirara.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private LoginActivity target;

  private View clearAccountImgView;
  private View clearPasswordImgView;
  private View forgetPwdTvView;
  private View loginBtnView;
  private View registerTvView;
  /**
   * Uses the window's decor view as the source, so the layout must already be set before this
   * runs.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;
    // findRequiredView* throws when an id is missing, and the description string names the field
    // for that error.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.accountView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.accountView, "field 'accountView'");
    target.accountEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.accountEt, "field 'accountEt'", EditText.class);
    View view;
    // The same local view is cast to ImageView for the field and also given a listener, because
    // this id serves both as a field and as a click target.
    target.clearAccountImg = Utils.castView(view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.clearAccountImg, "field 'clearAccountImg' and method 'onViewClicked'"), com.elvito.caiyou.R.id.clearAccountImg, "field 'clearAccountImg'", ImageView.class);
    clearAccountImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.popCb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.popCb, "field 'popCb'", CheckBox.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.passwordEt, "field 'passwordEt'", EditText.class);
    target.clearPasswordImg = Utils.castView(view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.clearPasswordImg, "field 'clearPasswordImg' and method 'onViewClicked'"), com.elvito.caiyou.R.id.clearPasswordImg, "field 'clearPasswordImg'", ImageView.class);
    clearPasswordImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdCb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.pwdCb, "field 'pwdCb'", CheckBox.class);
    target.rememberCb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rememberCb, "field 'rememberCb'", CheckBox.class);
    target.tvConceal = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_conceal, "field 'tvConceal'", TextView.class);
    // This id is only a click target, so no field is set and only the listener is attached.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.forgetPwdTv, "method 'onViewClicked'");
    forgetPwdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.loginBtn, "method 'onViewClicked'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.registerTv, "method 'onViewClicked'");
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.accountView = null;
    target.accountEt = null;
    target.clearAccountImg = null;
    target.popCb = null;
    target.passwordEt = null;
    target.clearPasswordImg = null;
    target.pwdCb = null;
    target.rememberCb = null;
    target.tvConceal = null;

    // Listeners are removed from the kept views so that they no longer hold a reference to the
    // activity.
    clearAccountImgView.setOnClickListener(null);
    clearAccountImgView = null;
    clearPasswordImgView.setOnClickListener(null);
    clearPasswordImgView = null;
    forgetPwdTvView.setOnClickListener(null);
    forgetPwdTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
  }
}
