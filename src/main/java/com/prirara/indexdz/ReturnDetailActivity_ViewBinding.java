/*
 * Binds the detail-screen views of a ReturnDetailActivity to its fields and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. The other constructor
 * looks up each id and assigns it, and unbind() nulls every field once. Eleven fields are fetched
 * with a type check; the three indicator segments are fetched as plain View.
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

public class ReturnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards marks the bindings as cleared.
   */
  private ReturnDetailActivity target;

  @UiThread
  public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target) {
    // The decor view holds the content only after the activity has set its layout, so lookups made
    // earlier fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target, View source) {
    // Each required lookup throws IllegalStateException if its id is missing, so a layout without
    // any of these ids makes construction fail.
    this.target = target;

    // Only this id is taken from the imported R class; the others use the fully qualified
    // com.elvito.caiyou.R.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvAllmoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvWeimoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_weimoney, "field 'tvWeimoney'", TextView.class);
    target.tvRmoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_rmoney, "field 'tvRmoney'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_time3, "field 'tvTime3'", TextView.class);
    // findRequiredView does no cast, which fits the fields being declared as plain View.
    target.view1 = Utils.findRequiredView(source, com.elvito.caiyou.R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, com.elvito.caiyou.R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, com.elvito.caiyou.R.id.view3, "field 'view3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnDetailActivity target = this.target;
    // Calling unbind() a second time throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the activity's views be collected once the activity is gone.
    target.topBarView = null;
    target.tvAllmoney = null;
    target.tvState = null;
    target.tvWeimoney = null;
    target.tvRmoney = null;
    target.tvUsername = null;
    target.tvAccount = null;
    target.tvReason = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
  }
}
