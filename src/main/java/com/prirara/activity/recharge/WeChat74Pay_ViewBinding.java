/*
 * Fills WeChat74Pay's topBarView, progressBar and webView fields with views found by id under a
 * source view, which defaults to the activity's decor view. Each lookup fails if its view is
 * missing or of the wrong type, and the error message names the field. unbind clears the three
 * fields and the stored target; a second call throws because the target is already null.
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

public class WeChat74Pay_ViewBinding implements Unbinder {
  private WeChat74Pay target;

  @UiThread
  public WeChat74Pay_ViewBinding(WeChat74Pay target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChat74Pay_ViewBinding(WeChat74Pay target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChat74Pay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.progressBar = null;
    target.webView = null;
  }
}
