/*
 * Wires the views of the fragment's layout into its fields by resource id, and clears those fields
 * again on unbind. The constructor looks up each required view inside the given source view. Most
 * are cast to TextView, three to LinearLayout and one to ListViewForScrollView, while viewBt stays
 * a plain View. The binding holds the fragment in target from construction until unbind, and
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.widget.ListViewForScrollView;
import com.elvito.caiyou.R;

public class DzSzcDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect that
   * bindings were already released.
   */
  private DzSzcDetailFragment target;

  /**
   * Must run on the UI thread with a source view that already contains every listed id.
   * Utils.findRequiredViewAsType throws if an id is absent or the view is not of the requested
   * class, naming the field in the message, so layout and field changes must be made together.
   */
  @UiThread
  public DzSzcDetailFragment_ViewBinding(DzSzcDetailFragment target, View source) {
    this.target = target;

    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeD = Utils.findRequiredViewAsType(source, R.id.tv_time_d, "field 'tvTimeD'", TextView.class);
    target.tvPid = Utils.findRequiredViewAsType(source, R.id.tv_pid, "field 'tvPid'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMul = Utils.findRequiredViewAsType(source, R.id.tv_mul, "field 'tvMul'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvGtype = Utils.findRequiredViewAsType(source, R.id.tv_gtype, "field 'tvGtype'", TextView.class);
    target.tvGgtype = Utils.findRequiredViewAsType(source, R.id.tv_ggtype, "field 'tvGgtype'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    target.tvTimeHid = Utils.findRequiredViewAsType(source, R.id.tv_time_hid, "field 'tvTimeHid'", TextView.class);
    // Bound without a type check because viewBt is a plain View; any view class at this id is
    // accepted.
    target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.szcOpenPrizeContent = Utils.findRequiredViewAsType(source, R.id.szc_open_prize_content, "field 'szcOpenPrizeContent'", LinearLayout.class);
    target.openPrizeLl = Utils.findRequiredViewAsType(source, R.id.open_prize_ll, "field 'openPrizeLl'", LinearLayout.class);
    // The view at this id must be a ListViewForScrollView, or the typed lookup fails before
    // assignment.
    target.szcBetLvMatch = Utils.findRequiredViewAsType(source, R.id.szc_bet_lv_match, "field 'szcBetLvMatch'", ListViewForScrollView.class);
    target.szcBetContent = Utils.findRequiredViewAsType(source, R.id.szc_bet_content, "field 'szcBetContent'", LinearLayout.class);
    target.tvTipiao = Utils.findRequiredViewAsType(source, R.id.tv_tipiao, "field 'tvTipiao'", TextView.class);
    target.tvChedan = Utils.findRequiredViewAsType(source, R.id.tv_chedan, "field 'tvChedan'", TextView.class);
    target.tvTicketCheck = Utils.findRequiredViewAsType(source, R.id.tv_ticket_check, "field 'tvTicketCheck'", TextView.class);
  }

  /**
   * Drops the fragment's references to the bound views. Subclasses overriding this must call super
   * because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    DzSzcDetailFragment target = this.target;
    // Guards against a double unbind: the first call sets target to null, so a repeat call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding gives up its own reference while still working
    // through the local copy.
    this.target = null;

    target.tvTimeH = null;
    target.tvTimeD = null;
    target.tvPid = null;
    target.tvMoney = null;
    target.tvMul = null;
    target.tvState = null;
    target.tvDetail = null;
    target.tvCancel = null;
    target.tvGtype = null;
    target.tvGgtype = null;
    target.tvName = null;
    target.tvTimeTouzhu = null;
    target.tvTimeChu = null;
    target.tvTimeHid = null;
    target.viewBt = null;
    target.tvConfirm = null;
    target.szcOpenPrizeContent = null;
    target.openPrizeLl = null;
    target.szcBetLvMatch = null;
    target.szcBetContent = null;
    target.tvTipiao = null;
    target.tvChedan = null;
    target.tvTicketCheck = null;
  }
}
