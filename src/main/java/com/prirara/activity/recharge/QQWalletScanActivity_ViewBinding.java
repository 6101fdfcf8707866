/*
 * Assigns QQWalletScanActivity's view fields from the layout and routes rechargeBtn clicks to
 * onViewClick. unbind later nulls the fields and removes the listener. Both constructors end in
 * the two-argument one, which does all the lookups.
 */
package com.prirara.activity.recharge;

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

public class QQWalletScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private QQWalletScanActivity target;

  /**
   * Keeps the button so that unbind can remove its click listener after the field is cleared.
   */
  private View view2131298834;

  @UiThread
  public QQWalletScanActivity_ViewBinding(QQWalletScanActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QQWalletScanActivity_ViewBinding(final QQWalletScanActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.qrCodeImg = Utils.findRequiredViewAsType(source, R.id.qrCodeImg, "field 'qrCodeImg'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    // Fetched as a plain View first because the same view is stored in the field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.rechargeBtn, "field 'rechargeBtn' and method 'onViewClick'");
    target.rechargeBtn = Utils.castView(view, R.id.rechargeBtn, "field 'rechargeBtn'", Button.class);
    view2131298834 = view;
    // DebouncingOnClickListener filters repeated rapid clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'progressBar'", SmoothProgressBar.class);
    target.scanViewTv = Utils.findRequiredViewAsType(source, R.id.scanViewTv, "field 'scanViewTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQWalletScanActivity target = this.target;
    // A repeated unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.qrCodeImg = null;
    target.moneyTv = null;
    target.rechargeBtn = null;
    target.progressBar = null;
    target.scanViewTv = null;

    // Clears the listener so the button no longer holds a reference back to the activity.
    view2131298834.setOnClickListener(null);
    view2131298834 = null;
  }
}
