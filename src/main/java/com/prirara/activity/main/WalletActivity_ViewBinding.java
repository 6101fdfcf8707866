/*
 * Connects WalletActivity's annotated fields to views found under a source view and sends clicks
 * on the declaration row and the prepayment text to onViewClicked. Butter Knife's required lookups
 * throw when an id is missing or has the wrong type, so a layout mismatch fails at bind time;
 * unbind undoes the fields and listeners.
 */
package com.prirara.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

/**
* Automatically generated file. DO NOT MODIFY
*/
public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind then finds null and throws.
   */
  private WalletActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View llWalletDeclareView;

  private View tvYucunView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.ll_wallet_declare, "field 'llWalletDeclare' and method 'onViewClicked'");
    target.llWalletDeclare = Utils.castView(view, com.elvito.caiyou.R.id.ll_wallet_declare, "field 'llWalletDeclare'", LinearLayout.class);
    llWalletDeclareView = view;
    // The debouncing listener drops a repeat click before the main thread resets it, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.webView, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.tv_yucun, "field 'tvYucun' and method 'onViewClicked'");
    target.tvYucun = Utils.castView(view, com.elvito.caiyou.R.id.tv_yucun, "field 'tvYucun'", TextView.class);
    tvYucunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_wallet_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.llWalletDeclare = null;
    target.webview = null;
    target.tvYucun = null;
    target.tvBalance = null;

    // Removing the listeners means these views no longer point, through the listener, at the
    // activity.
    llWalletDeclareView.setOnClickListener(null);
    llWalletDeclareView = null;
    tvYucunView.setOnClickListener(null);
    tvYucunView = null;
  }
}
