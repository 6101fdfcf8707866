/*
 * Binds the six views of RechargeSelectActivity by id under a root view and sets them back to null
 * in unbind, which may run only once per binding.
 */
package com.prirara.indexcm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class RechargeSelectActivity_ViewBinding implements Unbinder {
  private RechargeSelectActivity target;

  @UiThread
  public RechargeSelectActivity_ViewBinding(RechargeSelectActivity target) {
    // Without an explicit root, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeSelectActivity_ViewBinding(RechargeSelectActivity target, View source) {
    this.target = target;

    // Each lookup fetches the view by id and casts it to the given class; the string names the
    // field for error messages.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRechargeRecord = Utils.findRequiredViewAsType(source, R.id.tv_recharge_record, "field 'tvRechargeRecord'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvNoRecharge = Utils.findRequiredViewAsType(source, R.id.tv_no_recharge, "field 'tvNoRecharge'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeSelectActivity target = this.target;
    // target doubles as the bound flag: a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRechargeRecord = null;
    target.recyclerview = null;
    target.tvNoRecharge = null;
    target.etMoney = null;
    target.tvNext = null;
  }
}
