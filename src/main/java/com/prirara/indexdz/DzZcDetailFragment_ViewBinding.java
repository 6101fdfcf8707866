/*
 * Binds the views of the detail fragment's layout to its fields by id and clears them on unbind.
 * They are mostly TextViews, plus a CodeListView, one LinearLayout and the untyped viewBt. The
 * instance keeps the fragment in target between the constructor and the one permitted unbind;
 * unbinding twice throws IllegalStateException.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.CodeListView;
import com.elvito.caiyou.R;

public class DzZcDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as released.
   */
  private DzZcDetailFragment target;

  /**
   * Expects the UI thread and an inflated layout holding every listed id. A missing id, or a view
   * of another class, makes the lookup throw with the field name quoted in the message.
   */
  @UiThread
  public DzZcDetailFragment_ViewBinding(DzZcDetailFragment target, View source) {
    this.target = target;

    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeD = Utils.findRequiredViewAsType(source, R.id.tv_time_d, "field 'tvTimeD'", TextView.class);
    target.tvPid = Utils.findRequiredViewAsType(source, R.id.tv_pid, "field 'tvPid'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMul = Utils.findRequiredViewAsType(source, R.id.tv_mul, "field 'tvMul'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTipiao = Utils.findRequiredViewAsType(source, R.id.tv_tipiao, "field 'tvTipiao'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvGtype = Utils.findRequiredViewAsType(source, R.id.tv_gtype, "field 'tvGtype'", TextView.class);
    target.tvGgtype = Utils.findRequiredViewAsType(source, R.id.tv_ggtype, "field 'tvGgtype'", TextView.class);
    // The view at betLv must be a CodeListView; the typed lookup checks the class before
    // assignment.
    target.betLv = Utils.findRequiredViewAsType(source, R.id.betLv, "field 'betLv'", CodeListView.class);
    target.singleUploadTv = Utils.findRequiredViewAsType(source, R.id.singleUploadTv, "field 'singleUploadTv'", TextView.class);
    target.matchBettingContentLl = Utils.findRequiredViewAsType(source, R.id.match_betting_content_ll, "field 'matchBettingContentLl'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    target.tvTimeHid = Utils.findRequiredViewAsType(source, R.id.tv_time_hid, "field 'tvTimeHid'", TextView.class);
    // Untyped lookup, so only the presence of view_bt is required.
    target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvChedan = Utils.findRequiredViewAsType(source, R.id.tv_chedan, "field 'tvChedan'", TextView.class);
    target.tvTicketCheck = Utils.findRequiredViewAsType(source, R.id.tv_ticket_check, "field 'tvTicketCheck'", TextView.class);
  }

  /**
   * Nulls every field the constructor set, leaving the fragment without references to the old
   * views. Overriding classes must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    DzZcDetailFragment target = this.target;
    // A repeated unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeH = null;
    target.tvTimeD = null;
    target.tvPid = null;
    target.tvMoney = null;
    target.tvMul = null;
    target.tvState = null;
    target.tvDetail = null;
    target.tvTipiao = null;
    target.tvCancel = null;
    target.tvGtype = null;
    target.tvGgtype = null;
    target.betLv = null;
    target.singleUploadTv = null;
    target.matchBettingContentLl = null;
    target.tvName = null;
    target.tvTimeTouzhu = null;
    target.tvTimeChu = null;
    target.tvTimeHid = null;
    target.viewBt = null;
    target.tvConfirm = null;
    target.tvChedan = null;
    target.tvTicketCheck = null;
  }
}
