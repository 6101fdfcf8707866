/*
 * Wires the views of AwardP3DetailNewActivity for ButterKnife. The constructor finds each view by
 * id in the given root, checks its type, and assigns it to the matching @BindView field. unbind
 * sets those same fields back to null. A binding can be unbound once; a second call throws.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

public class AwardP3DetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; it being null marks the binding as already cleared.
   */
  private AwardP3DetailNewActivity target;

  @UiThread
  public AwardP3DetailNewActivity_ViewBinding(AwardP3DetailNewActivity target) {
    // With no root given, views are looked up in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardP3DetailNewActivity_ViewBinding(AwardP3DetailNewActivity target, View source) {
    this.target = target;

    // findRequiredView fails if the id is missing from the layout. The message names the field, so
    // a layout change that drops an id points straight at the broken field.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // Unlike the other lookups, this id comes from a different R class, the same one named in the
    // activity's annotation.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.ivAlter = Utils.findRequiredViewAsType(source, R.id.iv_alter, "field 'ivAlter'", ImageView.class);
    target.tvAlter = Utils.findRequiredViewAsType(source, R.id.tv_alter, "field 'tvAlter'", TextView.class);
    target.llAlter = Utils.findRequiredViewAsType(source, R.id.ll_alter, "field 'llAlter'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvGtype = Utils.findRequiredViewAsType(source, R.id.tv_gtype, "field 'tvGtype'", TextView.class);
    target.tvGgtype = Utils.findRequiredViewAsType(source, R.id.tv_ggtype, "field 'tvGgtype'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    target.llComfirm = Utils.findRequiredViewAsType(source, R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    target.tvSingle1 = Utils.findRequiredViewAsType(source, R.id.tv_single1, "field 'tvSingle1'", TextView.class);
    target.llSingle1 = Utils.findRequiredViewAsType(source, R.id.ll_single1, "field 'llSingle1'", LinearLayout.class);
    target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    target.tvFushi1 = Utils.findRequiredViewAsType(source, R.id.tv_fushi1, "field 'tvFushi1'", TextView.class);
    target.llFushi1 = Utils.findRequiredViewAsType(source, R.id.ll_fushi1, "field 'llFushi1'", LinearLayout.class);
    target.tvFushi2 = Utils.findRequiredViewAsType(source, R.id.tv_fushi2, "field 'tvFushi2'", TextView.class);
    target.llFushi2 = Utils.findRequiredViewAsType(source, R.id.ll_fushi2, "field 'llFushi2'", LinearLayout.class);
    target.tvFushi3 = Utils.findRequiredViewAsType(source, R.id.tv_fushi3, "field 'tvFushi3'", TextView.class);
    target.llFushi3 = Utils.findRequiredViewAsType(source, R.id.ll_fushi3, "field 'llFushi3'", LinearLayout.class);
    target.llFushi = Utils.findRequiredViewAsType(source, R.id.ll_fushi, "field 'llFushi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardP3DetailNewActivity target = this.target;
    // Throws on a second call, so unbind must run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the state check above catches any later call.
    this.target = null;

    // Nulls every bound field so the binding no longer holds references to the activity's views.
    // Any use of these fields after this point gets null.
    target.statusBarView = null;
    target.topBarView = null;
    target.tvId = null;
    target.tvMoney = null;
    target.tvAward = null;
    target.ivAlter = null;
    target.tvAlter = null;
    target.llAlter = null;
    target.tvCancel = null;
    target.tvGtype = null;
    target.tvGgtype = null;
    target.ivPhoto = null;
    target.tvTimeTouzhu = null;
    target.tvTimeChu = null;
    target.viewBt = null;
    target.llComfirm = null;
    target.tvSingle1 = null;
    target.llSingle1 = null;
    target.llSingle = null;
    target.tvFushi1 = null;
    target.llFushi1 = null;
    target.tvFushi2 = null;
    target.llFushi2 = null;
    target.tvFushi3 = null;
    target.llFushi3 = null;
    target.llFushi = null;
  }
}
