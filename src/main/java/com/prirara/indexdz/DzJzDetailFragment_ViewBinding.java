/*
 * Binds the detail fragment's twenty-one views by id from the fragment's root view and clears them
 * on unbind. Each lookup in the constructor fails at once if its id is missing or, for typed
 * lookups, the view has a different class. The fragment must therefore not read these fields
 * before the constructor runs or after unbind. unbind may be called only once, because it nulls
 * target first and throws on a second call.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class DzJzDetailFragment_ViewBinding implements Unbinder {
  private DzJzDetailFragment target;

  @UiThread
  public DzJzDetailFragment_ViewBinding(DzJzDetailFragment target, View source) {
    this.target = target;

    // Time labels come first, followed by the project id, amount, multiple, state and cancel
    // views.
    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeD = Utils.findRequiredViewAsType(source, R.id.tv_time_d, "field 'tvTimeD'", TextView.class);
    target.tvPid = Utils.findRequiredViewAsType(source, R.id.tv_pid, "field 'tvPid'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMul = Utils.findRequiredViewAsType(source, R.id.tv_mul, "field 'tvMul'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Labels for the play type and the pass type, shown above the match list.
    target.tvGtype = Utils.findRequiredViewAsType(source, R.id.tv_gtype, "field 'tvGtype'", TextView.class);
    target.tvGgtype = Utils.findRequiredViewAsType(source, R.id.tv_ggtype, "field 'tvGgtype'", TextView.class);
    // The RecyclerView that shows the per-match rows.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    target.tvTimeHid = Utils.findRequiredViewAsType(source, R.id.tv_time_hid, "field 'tvTimeHid'", TextView.class);
    // viewBt is bound as a plain View, so no type check is made for it.
    target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    // Action and info labels below the match list: confirm, detail, ticket, cancel and ticket
    // check.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTipiao = Utils.findRequiredViewAsType(source, R.id.tv_tipiao, "field 'tvTipiao'", TextView.class);
    target.tvChedan = Utils.findRequiredViewAsType(source, R.id.tv_chedan, "field 'tvChedan'", TextView.class);
    target.tvTicketCheck = Utils.findRequiredViewAsType(source, R.id.tv_ticket_check, "field 'tvTicketCheck'", TextView.class);
    // The field tvGuanguan is bound to the id tv_guoguan; the two names differ, so search by the
    // id when tracing the layout.
    target.tvGuanguan = Utils.findRequiredViewAsType(source, R.id.tv_guoguan, "field 'tvGuanguan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DzJzDetailFragment target = this.target;
    // Guards against a second unbind, since target has already been nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds the destroyed views.
    target.tvTimeH = null;
    target.tvTimeD = null;
    target.tvPid = null;
    target.tvMoney = null;
    target.tvMul = null;
    target.tvState = null;
    target.tvCancel = null;
    target.tvGtype = null;
    target.tvGgtype = null;
    target.recyclerview = null;
    target.tvName = null;
    target.tvTimeTouzhu = null;
    target.tvTimeChu = null;
    target.tvTimeHid = null;
    target.viewBt = null;
    target.tvConfirm = null;
    target.tvDetail = null;
    target.tvTipiao = null;
    target.tvChedan = null;
    target.tvTicketCheck = null;
    target.tvGuanguan = null;
  }
}
