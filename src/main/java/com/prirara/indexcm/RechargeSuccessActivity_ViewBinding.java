/*
 * Connects RechargeSuccessActivity's tvNext and tvRechargeRecord fields to their views in the
 * inflated layout, and unbind clears them again. Unbinding is single-use: the first call nulls the
 * views and drops the target, and a second call throws.
 */
package com.prirara.indexcm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RechargeSuccessActivity_ViewBinding implements Unbinder {
  private RechargeSuccessActivity target;

  @UiThread
  public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target) {
    // The one-argument form searches the window's whole decor view, so the activity's layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target, View source) {
    this.target = target;

    target.tvNext = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvRechargeRecord = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_recharge_record, "field 'tvRechargeRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the views is what makes a repeated unbind reach the
    // exception above.
    this.target = null;

    target.tvNext = null;
    target.tvRechargeRecord = null;
  }
}
