/*
 * Attaches AlterPwdActivity's views to its fields and later detaches them. The two-argument
 * constructor looks up each id in the source view and casts it to the field's type, failing with
 * the quoted field name when a view is missing or of the wrong type. The one-argument form uses
 * the activity's decor view as the source.
 */
package com.prirara.activity.usercenter.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class AlterPwdActivity_ViewBinding implements Unbinder {
  private AlterPwdActivity target;

  @UiThread
  public AlterPwdActivity_ViewBinding(AlterPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterPwdActivity_ViewBinding(AlterPwdActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterPwdActivity target = this.target;
    // The target is read and cleared before the fields are nulled, so a second unbind() throws
    // IllegalStateException instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.tvUsername = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.tvConfirm = null;
    target.etOldPwd = null;
  }
}
