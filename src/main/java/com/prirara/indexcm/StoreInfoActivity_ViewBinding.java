/*
 * Connects StoreInfoActivity's annotated view fields to views in its layout and later disconnects
 * them. The constructor looks up each id under the given root, checks its type and writes it into
 * the activity's field. The one-argument form searches the window's decor view, so the activity's
 * content must already be set. unbind nulls every field and its own target reference, so a second
 * call throws IllegalStateException.
 */
package com.prirara.indexcm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreInfoActivity_ViewBinding implements Unbinder {
  private StoreInfoActivity target;

  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target, View source) {
    this.target = target;

    // topBarView is looked up with com.elvito.caiyoudz.R while the other ids use
    // com.elvito.caiyou.R; the two id sets must resolve to the views in the same layout.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // findRequiredViewAsType throws if an id is absent from source or the view is not of the
    // requested class, so every one of these views must exist in the layout.
    target.ivUserhead = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_userhead, "field 'ivUserhead'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPos = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_pos, "field 'tvPos'", TextView.class);
    target.tvCheckZizhi = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_check_zizhi, "field 'tvCheckZizhi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above catches any repeated unbind.
    this.target = null;

    target.topBarView = null;
    target.ivUserhead = null;
    target.tvStoreName = null;
    target.tvWechat = null;
    target.tvAlipay = null;
    target.tvPhone = null;
    target.tvPos = null;
    target.tvCheckZizhi = null;
  }
}
