/*
 * Butter Knife binding for HandleCzActivity. The one-argument constructor binds against the
 * window's decor view. The two-argument one looks up nine views in the given root and stores them
 * in the activity's fields, and unbind sets them back to null. unbind throws on a second call
 * because the first call clears target.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HandleCzActivity_ViewBinding implements Unbinder {
  private HandleCzActivity target;

  @UiThread
  public HandleCzActivity_ViewBinding(HandleCzActivity target) {
    // The decor view holds the content view, so this works only after the activity's layout is
    // inflated; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleCzActivity_ViewBinding(HandleCzActivity target, View source) {
    this.target = target;

    // topBarView resolves through com.elvito.caiyoudz.R, while the other fields use
    // com.elvito.caiyou.R. Each required lookup throws if the id is missing from the inflated
    // layout or its view has a different type.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.ivUserhead = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_userhead, "field 'ivUserhead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.ivBank = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComfirm = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandleCzActivity target = this.target;
    // Guards against a second unbind, since the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of the inflated layout.
    target.topBarView = null;
    target.ivUserhead = null;
    target.tvUsername = null;
    target.ivBank = null;
    target.tvBank = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvComfirm = null;
    target.llConfirm = null;
  }
}
