/*
 * Links PlpWebActivity's views to its fields by id and sends back-button clicks to onViewClicked
 * through a debouncing listener. unbind clears those fields and the listener and may run only
 * once.
 */
package com.prirara.activity.recharge.xy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class PlpWebActivity_ViewBinding implements Unbinder {
  private PlpWebActivity target;

  /**
   * The back button is kept so that unbind can remove its click listener.
   */
  private View view2131296341;

  @UiThread
  public PlpWebActivity_ViewBinding(PlpWebActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlpWebActivity_ViewBinding(final PlpWebActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception whose message names the field and method that need the
    // view.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", SmoothProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_play, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlpWebActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.progressBar = null;
    target.webView = null;

    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
