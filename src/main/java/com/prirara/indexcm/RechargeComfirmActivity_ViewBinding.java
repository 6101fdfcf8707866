/*
 * Binds the nine views of RechargeComfirmActivity by id under a root view and sets them back to
 * null in unbind. Each lookup uses findRequiredViewAsType, which fetches the view and casts it to
 * the class given for the field.
 */
package com.prirara.indexcm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

import me.grantland.widget.AutofitTextView;

public class RechargeComfirmActivity_ViewBinding implements Unbinder {
  private RechargeComfirmActivity target;

  @UiThread
  public RechargeComfirmActivity_ViewBinding(RechargeComfirmActivity target) {
    // The one-argument form uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeComfirmActivity_ViewBinding(RechargeComfirmActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRechargeRecord = Utils.findRequiredViewAsType(source, R.id.tv_recharge_record, "field 'tvRechargeRecord'", TextView.class);
    target.ivRecharge = Utils.findRequiredViewAsType(source, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    // tvCminfo is looked up as an AutofitTextView, so the layout's view with this id must be of
    // that type.
    target.tvCminfo = Utils.findRequiredViewAsType(source, R.id.tv_cminfo, "field 'tvCminfo'", AutofitTextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeComfirmActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ivBack = null;
    target.tvRechargeRecord = null;
    target.ivRecharge = null;
    target.tvRecharge = null;
    target.llWechat = null;
    target.tvCminfo = null;
    target.tvCopy = null;
    target.tvMoney = null;
    target.tvNext = null;
  }
}
