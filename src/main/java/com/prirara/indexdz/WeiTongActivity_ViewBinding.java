/*
 * Binds topBarView, tvCommit and tvKefu for WeiTongActivity from a root view in the ButterKnife
 * style. By default the root is the window's decor view, and unbind clears the fields again.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class WeiTongActivity_ViewBinding implements Unbinder {
  private WeiTongActivity target;

  @UiThread
  public WeiTongActivity_ViewBinding(WeiTongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiTongActivity_ViewBinding(WeiTongActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the view is
    // missing or has another class.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_kefu, "field 'tvKefu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiTongActivity target = this.target;
    // Calling unbind twice throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.tvCommit = null;
    target.tvKefu = null;
  }
}
