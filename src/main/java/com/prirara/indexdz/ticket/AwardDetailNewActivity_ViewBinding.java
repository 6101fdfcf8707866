/*
 * Looks up each view field of AwardDetailNewActivity by id under a root view and assigns it, then
 * clears the fields again on unbind. The one-argument constructor uses the window's decor view as
 * the root. A required view that is missing makes binding fail. unbind may run only once.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class AwardDetailNewActivity_ViewBinding implements Unbinder {
  private AwardDetailNewActivity target;

  @UiThread
  public AwardDetailNewActivity_ViewBinding(AwardDetailNewActivity target) {
    // Searches the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardDetailNewActivity_ViewBinding(AwardDetailNewActivity target, View source) {
    this.target = target;

    // topBarView resolves through this file's R import, which is com.elvito.caiyoudz.R. The
    // other ids use com.elvito.caiyou.R, so both resource classes must define their ids.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvId = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvAlter = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_alter, "field 'tvAlter'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvGtype = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_gtype, "field 'tvGtype'", TextView.class);
    target.tvGgtype = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_ggtype, "field 'tvGgtype'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    // viewBt and statusBarView are plain View fields, so no type check is requested for them.
    target.viewBt = Utils.findRequiredView(source, com.elvito.caiyou.R.id.view_bt, "field 'viewBt'");
    target.ivAlter = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_alter, "field 'ivAlter'", ImageView.class);
    target.llComfirm = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    target.llAlter = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_alter, "field 'llAlter'", LinearLayout.class);
    target.statusBarView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardDetailNewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    // After this, any view field read on the activity is null, so code running after unbind must
    // not use them.
    target.topBarView = null;
    target.tvId = null;
    target.tvMoney = null;
    target.tvAward = null;
    target.tvAlter = null;
    target.tvCancel = null;
    target.tvGtype = null;
    target.tvGgtype = null;
    target.ivPhoto = null;
    target.recyclerview = null;
    target.tvTimeTouzhu = null;
    target.tvTimeChu = null;
    target.viewBt = null;
    target.ivAlter = null;
    target.llComfirm = null;
    target.llAlter = null;
    target.statusBarView = null;
  }
}
