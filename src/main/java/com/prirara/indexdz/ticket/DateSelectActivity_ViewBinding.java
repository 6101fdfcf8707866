/*
 * Binds the views of a DateSelectActivity layout to its fields and releases them again. The
 * two-argument constructor looks up each required view by id in the given root and assigns it to
 * the target. ButterKnife throws if a required view is missing or has the wrong type. unbind nulls
 * every bound field, and it may run only once per binding.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class DateSelectActivity_ViewBinding implements Unbinder {
  private DateSelectActivity target;

  @UiThread
  public DateSelectActivity_ViewBinding(DateSelectActivity target) {
    // Delegates with the window's decor view as the root, so each id is searched across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateSelectActivity_ViewBinding(DateSelectActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvStartpv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_startpv, "field 'tvStartpv'", TextView.class);
    target.llStartpv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_startpv, "field 'llStartpv'", LinearLayout.class);
    target.tvEndpv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_endpv, "field 'tvEndpv'", TextView.class);
    target.llEndpv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_endpv, "field 'llEndpv'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvComfirm = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    // statusBarView is looked up without a type check, so any View with that id is accepted.
    target.statusBarView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSelectActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before resetting the fields marks the binding as used even if a later step
    // throws.
    this.target = null;

    target.topBarView = null;
    target.tvStartpv = null;
    target.llStartpv = null;
    target.tvEndpv = null;
    target.llEndpv = null;
    target.tvCancel = null;
    target.tvComfirm = null;
    target.statusBarView = null;
  }
}
