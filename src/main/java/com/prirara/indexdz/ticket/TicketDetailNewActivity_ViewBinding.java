/*
 * Looks up the views of a TicketDetailNewActivity layout and stores each in the matching activity
 * field, following butterknife's Unbinder contract. It registers no click listeners and keeps no
 * views of its own, so its only state is the target activity. Every lookup is required, so the
 * layout must already be in place when the constructor runs, and unbind clears the same set of
 * fields.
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
import com.elvito.caiyou.R;

public class TicketDetailNewActivity_ViewBinding implements Unbinder {
  private TicketDetailNewActivity target;

  @UiThread
  public TicketDetailNewActivity_ViewBinding(TicketDetailNewActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDetailNewActivity_ViewBinding(TicketDetailNewActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source hierarchy or the view has a
    // different class, so a layout change that drops one of these ids fails here.
    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeD = Utils.findRequiredViewAsType(source, R.id.tv_time_d, "field 'tvTimeD'", TextView.class);
    target.tvTicketid = Utils.findRequiredViewAsType(source, R.id.tv_ticketid, "field 'tvTicketid'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMul = Utils.findRequiredViewAsType(source, R.id.tv_mul, "field 'tvMul'", TextView.class);
    target.tvYuji = Utils.findRequiredViewAsType(source, R.id.tv_yuji, "field 'tvYuji'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvGtype = Utils.findRequiredViewAsType(source, R.id.tv_gtype, "field 'tvGtype'", TextView.class);
    target.tvGgtype = Utils.findRequiredViewAsType(source, R.id.tv_ggtype, "field 'tvGgtype'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    // viewBt and statusBarView are bound as plain View, so any view class at those ids is
    // accepted.
    target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.llChe = Utils.findRequiredViewAsType(source, R.id.ll_che, "field 'llChe'", LinearLayout.class);
    target.llComfirm = Utils.findRequiredViewAsType(source, R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDetailNewActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the activity's references to its views; any field added in the constructor has to
    // be cleared here as well.
    target.tvTimeH = null;
    target.tvTimeD = null;
    target.tvTicketid = null;
    target.tvMoney = null;
    target.tvMul = null;
    target.tvYuji = null;
    target.tvCancel = null;
    target.tvGtype = null;
    target.tvGgtype = null;
    target.recyclerview = null;
    target.tvTimeTouzhu = null;
    target.tvTimeChu = null;
    target.viewBt = null;
    target.ivPhoto = null;
    target.llChe = null;
    target.llComfirm = null;
    target.topBarView = null;
    target.llBottom = null;
    target.statusBarView = null;
  }
}
