/*
 * Wires the activity's ButterKnife-bound fields to views in its layout and releases them later.
 * Each constructor looks up every bound id in the source view and assigns the result to the
 * matching field of the target; the one-argument form uses the activity window's decor view as
 * that source. The Utils lookups throw if a required id is missing or has the wrong type, so the
 * layout must contain every listed view. unbind clears all the same fields and may run only once.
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

public class AwardDltDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private AwardDltDetailNewActivity target;

  @UiThread
  public AwardDltDetailNewActivity_ViewBinding(AwardDltDetailNewActivity target) {
    // The decor view covers the whole window, so views inflated from the activity's layout are
    // found there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardDltDetailNewActivity_ViewBinding(AwardDltDetailNewActivity target, View source) {
    // The target is stored first so unbind can reach it later.
    this.target = target;

    // findRequiredView returns a plain View; the findRequiredViewAsType calls below also check the
    // view's class before assigning it.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // topBarView is looked up with the com.elvito.caiyoudz R class, while every other id uses
    // com.elvito.caiyou.R.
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
    // viewBt is bound as a plain View, the same as statusBarView, so no class check applies to it.
    target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    target.llComfirm = Utils.findRequiredViewAsType(source, R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    target.tvFushi1 = Utils.findRequiredViewAsType(source, R.id.tv_fushi1, "field 'tvFushi1'", TextView.class);
    target.llFushi1 = Utils.findRequiredViewAsType(source, R.id.ll_fushi1, "field 'llFushi1'", LinearLayout.class);
    target.tvFushi2 = Utils.findRequiredViewAsType(source, R.id.tv_fushi2, "field 'tvFushi2'", TextView.class);
    target.llFushi2 = Utils.findRequiredViewAsType(source, R.id.ll_fushi2, "field 'llFushi2'", LinearLayout.class);
    target.tvFushi3 = Utils.findRequiredViewAsType(source, R.id.tv_fushi3, "field 'tvFushi3'", TextView.class);
    target.llFushi3 = Utils.findRequiredViewAsType(source, R.id.ll_fushi3, "field 'llFushi3'", LinearLayout.class);
    target.tvFushi4 = Utils.findRequiredViewAsType(source, R.id.tv_fushi4, "field 'tvFushi4'", TextView.class);
    target.llFushi4 = Utils.findRequiredViewAsType(source, R.id.ll_fushi4, "field 'llFushi4'", LinearLayout.class);
    target.tvFushi5 = Utils.findRequiredViewAsType(source, R.id.tv_fushi5, "field 'tvFushi5'", TextView.class);
    target.llFushi5 = Utils.findRequiredViewAsType(source, R.id.ll_fushi5, "field 'llFushi5'", LinearLayout.class);
    target.llFushi = Utils.findRequiredViewAsType(source, R.id.ll_fushi, "field 'llFushi'", LinearLayout.class);
    target.tvQian1 = Utils.findRequiredViewAsType(source, R.id.tv_qian1, "field 'tvQian1'", TextView.class);
    target.tvQian2 = Utils.findRequiredViewAsType(source, R.id.tv_qian2, "field 'tvQian2'", TextView.class);
    target.tvHou1 = Utils.findRequiredViewAsType(source, R.id.tv_hou1, "field 'tvHou1'", TextView.class);
    target.tvHou2 = Utils.findRequiredViewAsType(source, R.id.tv_hou2, "field 'tvHou2'", TextView.class);
    target.llDantuo = Utils.findRequiredViewAsType(source, R.id.ll_dantuo, "field 'llDantuo'", LinearLayout.class);
    // Every field bound here is nulled in unbind; a new field must be added in both places.
    target.llZhuijia = Utils.findRequiredViewAsType(source, R.id.ll_zhuijia, "field 'llZhuijia'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still
    // reaches the activity.
    AwardDltDetailNewActivity target = this.target;
    // A second unbind finds the target already null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the activity object may still
    // exist.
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
    target.tvFushi1 = null;
    target.llFushi1 = null;
    target.tvFushi2 = null;
    target.llFushi2 = null;
    target.tvFushi3 = null;
    target.llFushi3 = null;
    target.tvFushi4 = null;
    target.llFushi4 = null;
    target.tvFushi5 = null;
    target.llFushi5 = null;
    target.llFushi = null;
    target.tvQian1 = null;
    target.tvQian2 = null;
    target.tvHou1 = null;
    target.tvHou2 = null;
    target.llDantuo = null;
    target.llZhuijia = null;
  }
}
