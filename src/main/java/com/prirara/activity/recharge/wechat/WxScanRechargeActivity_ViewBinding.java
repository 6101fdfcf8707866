/*
 * Connects WxScanRechargeActivity's annotated fields to views by id, and routes recharge-button
 * clicks to onViewClicked. The one-argument constructor searches the activity window's decor view.
 * Each lookup is required and throws, naming the field, when the id is missing or the view has the
 * wrong type. unbind clears the fields and the click listener, and throws if it is called a second
 * time.
 */
package com.prirara.activity.recharge.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyoudz.R;

public class WxScanRechargeActivity_ViewBinding implements Unbinder {
  private WxScanRechargeActivity target;

  /**
   * The button reference is held so unbind can detach its click listener.
   */
  private View view5f40;

  @UiThread
  public WxScanRechargeActivity_ViewBinding(WxScanRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxScanRechargeActivity_ViewBinding(final WxScanRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.qrImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.img_qr_code, "field 'qrImg'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_money, "field 'moneyTv'", TextView.class);
    // One lookup feeds both the rechargeBtn field and the click binding.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn'", Button.class);
    view5f40 = view;
    // The debouncing wrapper drops clicks that follow each other too quickly, limiting duplicate
    // save threads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'progressBar'", SmoothProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxScanRechargeActivity target = this.target;
    // After the first unbind target is null, so a repeated call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.qrImg = null;
    target.moneyTv = null;
    target.rechargeBtn = null;
    target.progressBar = null;

    // Detaching the listener releases the activity held by the anonymous click handler.
    view5f40.setOnClickListener(null);
    view5f40 = null;
  }
}
