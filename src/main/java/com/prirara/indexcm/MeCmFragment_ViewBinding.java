/*
 * Binds the views of MeCmFragment: the constructor finds each view by its id inside the given root
 * view and assigns it to the matching field, and unbind sets all of those fields back to null.
 * Binding must happen before the fragment's listeners touch its views, and unbind may be called
 * only once.
 */
package com.prirara.indexcm;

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

/**
 * Holds the fragment only between construction and unbind.
 */
public class MeCmFragment_ViewBinding implements Unbinder {
  private MeCmFragment target;

  @UiThread
  public MeCmFragment_ViewBinding(MeCmFragment target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent from the layout, using the quoted field name in
    // its message; statusBarView needs no cast because the field is a plain View.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // The AsType variant also checks the view against the given class, so a layout view of another
    // type fails at bind time instead of at first use.
    target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llYjs = Utils.findRequiredViewAsType(source, R.id.ll_yjs, "field 'llYjs'", LinearLayout.class);
    target.llWjs = Utils.findRequiredViewAsType(source, R.id.ll_wjs, "field 'llWjs'", LinearLayout.class);
    target.llZj = Utils.findRequiredViewAsType(source, R.id.ll_zj, "field 'llZj'", LinearLayout.class);
    target.llDzxx = Utils.findRequiredViewAsType(source, R.id.ll_dzxx, "field 'llDzxx'", LinearLayout.class);
    target.llZhmx = Utils.findRequiredViewAsType(source, R.id.ll_zhmx, "field 'llZhmx'", LinearLayout.class);
    target.llGrxx = Utils.findRequiredViewAsType(source, R.id.ll_grxx, "field 'llGrxx'", LinearLayout.class);
    target.llShareapp = Utils.findRequiredViewAsType(source, R.id.ll_shareapp, "field 'llShareapp'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.logoutview = Utils.findRequiredViewAsType(source, R.id.logoutView, "field 'logoutview'", Button.class);
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCmFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is detected even if the nulling below is
    // interrupted.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy.
    target.statusBarView = null;
    target.ivUserhead = null;
    target.tvUsername = null;
    target.ivMsg = null;
    target.tvMsgNum = null;
    target.ivSetting = null;
    target.tvMoney = null;
    target.tvRecharge = null;
    target.llAll = null;
    target.llYjs = null;
    target.llWjs = null;
    target.llZj = null;
    target.llDzxx = null;
    target.llZhmx = null;
    target.llGrxx = null;
    target.llShareapp = null;
    target.swipeRefreshLayout = null;
    target.logoutview = null;
    target.llWallet = null;
  }
}
