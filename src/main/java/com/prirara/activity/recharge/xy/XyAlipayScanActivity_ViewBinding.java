/*
 * Connects the Alipay scan screen's views to XyAlipayScanActivity's fields by looking each one up
 * by id under a root view. It also sends clicks on the recharge button to the activity's
 * onViewClick through ButterKnife's debouncing listener. The one-argument constructor uses the
 * window's decor view as that root. unbind drops the target, nulls each bound field and removes
 * the click listener, and a second call throws.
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

public class XyAlipayScanActivity_ViewBinding implements Unbinder {
  private XyAlipayScanActivity target;

  /**
   * Kept apart from target.rechargeBtn so that unbind can still remove the click listener after
   * the field has been nulled.
   */
  private View rechargeBtnView;

  @UiThread
  public XyAlipayScanActivity_ViewBinding(XyAlipayScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XyAlipayScanActivity_ViewBinding(final XyAlipayScanActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.qrCodeImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.qrCodeImg, "field 'qrCodeImg'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.moneyTv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.rechargeBtn, "field 'rechargeBtn' and method 'onViewClick'");
    target.rechargeBtn = Utils.castView(view, com.elvito.caiyou.R.id.rechargeBtn, "field 'rechargeBtn'", Button.class);
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'progressBar'", SmoothProgressBar.class);
    target.scanViewTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.scanViewTv, "field 'scanViewTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XyAlipayScanActivity target = this.target;
    // Setting target to null on the next line marks the binding as used up, so a repeated unbind
    // fails here instead of reaching rechargeBtnView, which would by then be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.qrCodeImg = null;
    target.moneyTv = null;
    target.rechargeBtn = null;
    target.progressBar = null;
    target.scanViewTv = null;

    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
  }
}
