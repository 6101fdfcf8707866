/*
 * Connects WeChatScanActivity's annotated view fields to the views with matching ids, and sends
 * recharge-button clicks to onViewClick. The one-argument constructor searches the activity
 * window's decor view. Every lookup is required: a missing id or wrong view type throws, naming
 * the field in the message. unbind nulls the fields and detaches the click listener. It can run
 * only once, because a second call finds target already null.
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

public class WeChatScanActivity_ViewBinding implements Unbinder {
  private WeChatScanActivity target;

  /**
   * The recharge button is kept here so unbind can still detach its listener after the target's
   * fields have been cleared.
   */
  private View view5f40;

  @UiThread
  public WeChatScanActivity_ViewBinding(WeChatScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatScanActivity_ViewBinding(final WeChatScanActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.qrImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.img_qr_code, "field 'qrImg'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_time, "field 'timeTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_order_no, "field 'orderNoTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_money, "field 'moneyTv'", TextView.class);
    // A single lookup serves both the rechargeBtn field and the click binding, which is why the
    // description names both.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn' and method 'onViewClick'");
    target.rechargeBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn'", Button.class);
    view5f40 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'progressBar'", SmoothProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatScanActivity target = this.target;
    // This guard makes a repeated unbind fail loudly instead of silently touching a cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.qrImg = null;
    target.timeTv = null;
    target.orderNoTv = null;
    target.moneyTv = null;
    target.rechargeBtn = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view5f40.setOnClickListener(null);
    view5f40 = null;
  }
}
