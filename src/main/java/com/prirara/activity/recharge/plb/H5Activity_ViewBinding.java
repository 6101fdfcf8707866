/*
 * Butter Knife binding for H5Activity: the constructor finds the top bar, progress bar and WebView
 * by id in the given view (by default the window's decor view) and assigns them to the activity's
 * fields, failing if any is missing or of the wrong type. unbind nulls those fields again.
 */
package com.prirara.activity.recharge.plb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyoudz.R;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  @UiThread
  public H5Activity_ViewBinding(H5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5Activity_ViewBinding(H5Activity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.webView, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Activity target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.progressBar = null;
    target.webview = null;
  }
}
