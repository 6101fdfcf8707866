/*
 * Connects WftAliPayScanActivity's six view fields to views looked up by id, and clears them again
 * in unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. findRequiredViewAsType throws if an id is missing or
 * the view is of another type.
 */
package com.prirara.activity.recharge.wft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class WftAliPayScanActivity_ViewBinding implements Unbinder {
  private WftAliPayScanActivity target;

  @UiThread
  public WftAliPayScanActivity_ViewBinding(WftAliPayScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WftAliPayScanActivity_ViewBinding(WftAliPayScanActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleTv'", TextView.class);
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'qrImg'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.rechargeBtn = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'rechargeBtn'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'progressBar'", SmoothProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WftAliPayScanActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbinding.
    target.backBtn = null;
    target.titleTv = null;
    target.qrImg = null;
    target.moneyTv = null;
    target.rechargeBtn = null;
    target.progressBar = null;
  }
}
