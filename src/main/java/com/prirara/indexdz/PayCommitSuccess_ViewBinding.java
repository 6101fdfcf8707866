/*
 * Looks up thirteen views of a PayCommitSuccess screen and stores them in that object's fields,
 * then clears them again on unbind. The two-argument constructor searches the view tree it is
 * given, while the one-argument constructor searches the window's decor view, so the content
 * layout must already be set. Every lookup is required: a missing id or a view of the wrong type
 * stops the constructor with an exception that names the field. unbind releases the target and
 * nulls each field, and may run only once.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class PayCommitSuccess_ViewBinding implements Unbinder {
  /**
   * Screen whose fields this object fills; it becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private PayCommitSuccess target;

  @UiThread
  public PayCommitSuccess_ViewBinding(PayCommitSuccess target) {
    // Binding against the decor view finds nothing until the screen's layout has been set, so this
    // constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCommitSuccess_ViewBinding(PayCommitSuccess target, View source) {
    this.target = target;

    // The quoted description goes into the exception message when the id is absent or the view has
    // another type, so a layout edit that drops one of these ids fails here instead of later with
    // a null field.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvComfirm = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    target.llCommitSuccess = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_commit_success, "field 'llCommitSuccess'", LinearLayout.class);
    target.tvCommitAgain = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_commit_again, "field 'tvCommitAgain'", TextView.class);
    target.llReusltFailed = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_reuslt_failed, "field 'llReusltFailed'", LinearLayout.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvCommitYzm = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_commit_yzm, "field 'tvCommitYzm'", TextView.class);
    target.etYzm = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_yzm, "field 'etYzm'", EditText.class);
    target.tvCommitPhone = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_commit_phone, "field 'tvCommitPhone'", TextView.class);
    target.llBindPhone = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_bind_phone, "field 'llBindPhone'", LinearLayout.class);
    target.tvComfirmSuccess = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_comfirm_success, "field 'tvComfirmSuccess'", TextView.class);
    target.llReusltSuccess = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_reuslt_success, "field 'llReusltSuccess'", LinearLayout.class);
    target.tvFailedReason = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_failed_reason, "field 'tvFailedReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCommitSuccess target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above already sees this call as done.
    this.target = null;

    // Nulling the fields lets the views be freed while the screen object lives on, so its code
    // must not use these fields after unbind.
    target.topBarView = null;
    target.tvComfirm = null;
    target.llCommitSuccess = null;
    target.tvCommitAgain = null;
    target.llReusltFailed = null;
    target.tvPhoneNum = null;
    target.tvCommitYzm = null;
    target.etYzm = null;
    target.tvCommitPhone = null;
    target.llBindPhone = null;
    target.tvComfirmSuccess = null;
    target.llReusltSuccess = null;
    target.tvFailedReason = null;
  }
}
