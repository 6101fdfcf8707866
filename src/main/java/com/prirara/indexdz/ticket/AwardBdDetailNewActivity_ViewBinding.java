/*
 * Connects the views of an AwardBdDetailNewActivity to its fields by id, and clears them again on
 * unbind. The constructors look up each view under a root, by default the window's decor view, and
 * assign it straight into the activity's fields, which must already exist with matching types;
 * unbind then nulls those same fields.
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

public class AwardBdDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how unbind detects a second
   * call.
   */
  private AwardBdDetailNewActivity target;

  @UiThread
  public AwardBdDetailNewActivity_ViewBinding(AwardBdDetailNewActivity target) {
    // Uses the whole window as the search root, so the activity's content view must be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardBdDetailNewActivity_ViewBinding(AwardBdDetailNewActivity target, View source) {
    this.target = target;

    // This is the only id taken from the caiyoudz resource class; all the others use
    // com.elvito.caiyou.R. Both must resolve to ids present in the same layout.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // Each required lookup throws if the id is absent under the root or the view is not of the
    // requested class, so a layout change that drops or retypes one of these views fails here
    // rather than later.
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
    // viewBt and statusBarView are bound as plain View, so any view type under those ids is
    // accepted.
    target.viewBt = Utils.findRequiredView(source, com.elvito.caiyou.R.id.view_bt, "field 'viewBt'");
    target.ivAlter = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_alter, "field 'ivAlter'", ImageView.class);
    target.llComfirm = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    target.llAlter = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_alter, "field 'llAlter'", LinearLayout.class);
    target.statusBarView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardBdDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above instead of nulling the
    // fields twice.
    this.target = null;

    // Once these references are dropped, any code that touches the fields after unbind gets null.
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
