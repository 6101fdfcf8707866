/*
 * Connects WftWeChatScanActivity's view fields to views looked up by id, sends taps on
 * btn_recharge to onViewClicked, and undoes both in unbind. The lookups throw at bind time if an
 * id is missing or a view has the wrong type. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.prirara.activity.recharge.wft;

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

public class WftWeChatScanActivity_ViewBinding implements Unbinder {
  private WftWeChatScanActivity target;

  /**
   * The button view is kept so unbind can remove the click listener from that same view.
   */
  private View rechargeBtnView;

  @UiThread
  public WftWeChatScanActivity_ViewBinding(WftWeChatScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WftWeChatScanActivity_ViewBinding(final WftWeChatScanActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.qrImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.img_qr_code, "field 'qrImg'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_money, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn'", Button.class);
    rechargeBtnView = view;
    // DebouncingOnClickListener ignores further taps until the main loop runs the re-enable it
    // posts after each accepted tap, so a quick double tap starts one save thread rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'progressBar'", SmoothProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WftWeChatScanActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.qrImg = null;
    target.moneyTv = null;
    target.rechargeBtn = null;
    target.progressBar = null;

    // Removing the listener releases the anonymous class's reference to the activity, and the
    // stored view reference is dropped next.
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
  }
}
