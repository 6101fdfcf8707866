/*
 * Assigns ShimingPayActivity's top bar, progress bar and WebView from the layout and nulls all
 * three on unbind. No listeners are registered, so unbind only clears fields.
 */
package com.prirara.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyoudz.R;

public class ShimingPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so that a repeated call can be caught.
   */
  private ShimingPayActivity target;

  @UiThread
  public ShimingPayActivity_ViewBinding(ShimingPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShimingPayActivity_ViewBinding(ShimingPayActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShimingPayActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.progressBar = null;
    target.webView = null;
  }
}
