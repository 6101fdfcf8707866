/*
 * Connects MeDzFragment's view fields to the views of its inflated layout and clears them again
 * later. The constructor looks up each id in the source view, checks the view's type and assigns
 * it to the matching field. unbind sets those same fields to null and drops the target, so a
 * second call throws.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeDzFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null only between construction and the first unbind, and serves as the
   * already-unbound marker.
   */
  private MeDzFragment target;

  @UiThread
  public MeDzFragment_ViewBinding(MeDzFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class fails at once, with an
    // error naming the field in the description string.
    target.llCzhl = Utils.findRequiredViewAsType(source, R.id.ll_czhl, "field 'llCzhl'", LinearLayout.class);
    target.llCzsz = Utils.findRequiredViewAsType(source, R.id.ll_czsz, "field 'llCzsz'", LinearLayout.class);
    target.llApp = Utils.findRequiredViewAsType(source, R.id.ll_app, "field 'llApp'", LinearLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.logoutview = Utils.findRequiredViewAsType(source, R.id.logoutView, "field 'logoutview'", Button.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivKefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvMdsetting = Utils.findRequiredViewAsType(source, R.id.tv_mdsetting, "field 'tvMdsetting'", TextView.class);
    target.llZhmx = Utils.findRequiredViewAsType(source, R.id.ll_zhmx, "field 'llZhmx'", LinearLayout.class);
    target.llPwapp = Utils.findRequiredViewAsType(source, R.id.ll_pwapp, "field 'llPwapp'", LinearLayout.class);
    target.tvShequName = Utils.findRequiredViewAsType(source, R.id.tv_shequ_name, "field 'tvShequName'", TextView.class);
    target.llPoster = Utils.findRequiredViewAsType(source, R.id.ll_poster, "field 'llPoster'", LinearLayout.class);
    target.llTpnsPush = Utils.findRequiredViewAsType(source, R.id.ll_tpns_push, "field 'llTpnsPush'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeDzFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding stops referencing the fragment even
    // though the fields are nulled through the local copy.
    this.target = null;

    // After this point, touching any bound view from MeDzFragment, such as from a late network
    // callback, meets null.
    target.llCzhl = null;
    target.llCzsz = null;
    target.llApp = null;
    target.llPassword = null;
    target.llSetting = null;
    target.logoutview = null;
    target.swipeRefreshLayout = null;
    target.ivKefu = null;
    target.ivUserhead = null;
    target.tvStoreName = null;
    target.tvMoney = null;
    target.tvRecharge = null;
    target.tvMdsetting = null;
    target.llZhmx = null;
    target.llPwapp = null;
    target.tvShequName = null;
    target.llPoster = null;
    target.llTpnsPush = null;
  }
}
