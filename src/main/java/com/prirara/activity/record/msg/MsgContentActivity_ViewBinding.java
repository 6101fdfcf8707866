/*
 * Connects `MsgContentActivity`'s four view fields to views found by id under a root view, and
 * clears them again on `unbind`. `findRequiredViewAsType` fails with an exception when an id is
 * missing from the layout or the view has another type, so the layout must contain all four. The
 * single-argument constructor looks the views up under the window's decor view.
 */
package com.prirara.activity.record.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

/**
 * Binds the views of MsgContentActivity to its fields. The topBarView id comes from the
 * com.elvito.caiyoudz R class, unlike the other ids.
 */
public class MsgContentActivity_ViewBinding implements Unbinder {
  private MsgContentActivity target;

  @UiThread
  public MsgContentActivity_ViewBinding(MsgContentActivity target) {
    // The decor view is the window's root, so the lookup covers the whole content set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgContentActivity_ViewBinding(MsgContentActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.senderTv = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'senderTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgContentActivity target = this.target;
    // A second `unbind` throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.webView = null;
    target.senderTv = null;
    target.timeTv = null;
    target.topBarView = null;
  }
}
