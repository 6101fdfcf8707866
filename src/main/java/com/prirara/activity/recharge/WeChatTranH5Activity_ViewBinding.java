/*
 * Binds WeChatTranH5Activity's view fields by id and routes back-button clicks to onViewClicked,
 * and unbind undoes this. The constructor looks up each view in the given root and fails if one is
 * missing or of the wrong type, so the layout must contain all four ids. unbind may run only once,
 * and a second call throws.
 */
package com.prirara.activity.recharge;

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

public class WeChatTranH5Activity_ViewBinding implements Unbinder {
  private WeChatTranH5Activity target;

  private View backBtnView;

  @UiThread
  public WeChatTranH5Activity_ViewBinding(WeChatTranH5Activity target) {
    // With no root given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatTranH5Activity_ViewBinding(final WeChatTranH5Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'progressBar'", SmoothProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_yee_pay, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatTranH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what makes a second unbind throw.
    this.target = null;

    target.backBtn = null;
    target.headerTitle = null;
    target.progressBar = null;
    target.mWebView = null;

    // The click listener is removed so the button no longer holds a reference back to the
    // activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
