/*
 * Connects the WeChat scan screen's top bar, QR image, amount text, recharge button and progress
 * bar to XyWeChatScanActivity's fields by looking each one up by id under a root view.
 * Recharge-button clicks are sent to onViewClicked through ButterKnife's debouncing listener.
 * Without an explicit root, the window's decor view is searched. unbind clears the target and each
 * bound field, removes the click listener, and throws if it is called twice.
 */
package com.prirara.activity.recharge.xy;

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

public class XyWeChatScanActivity_ViewBinding implements Unbinder {
  private XyWeChatScanActivity target;

  /**
   * Held separately so the click listener can still be detached after target.rechargeBtn has been
   * set to null.
   */
  private View rechargeBtnView;

  @UiThread
  public XyWeChatScanActivity_ViewBinding(XyWeChatScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XyWeChatScanActivity_ViewBinding(final XyWeChatScanActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.qrImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.img_qr_code, "field 'qrImg'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_money, "field 'moneyTv'", TextView.class);
    // One lookup serves both the field and the click handler, so the description used in the
    // missing-view error names both.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn'", Button.class);
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'progressBar'", SmoothProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XyWeChatScanActivity target = this.target;
    // A null target means unbind has already run, and continuing would call setOnClickListener on
    // a null rechargeBtnView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.qrImg = null;
    target.moneyTv = null;
    target.rechargeBtn = null;
    target.progressBar = null;

    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
  }
}
