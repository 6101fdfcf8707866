/*
 * Attaches the views under a root view to the fields of a TicketDltDetailNewActivity and routes
 * clicks on three of them to its onViewClicked method. The constructor looks up every id with
 * Utils' required-view helpers, which throw if a view is missing or has the wrong type, so the
 * layout must already hold all of them. unbind later nulls every field and removes the three click
 * listeners. Each instance binds one target and can be unbound only once.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

public class TicketDltDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, and that null is how a second unbind
   * is detected.
   */
  private TicketDltDetailNewActivity target;

  /**
   * Kept only so unbind can reach this clickable view and remove its listener; the other two view
   * fields below serve the same purpose.
   */
  private View view2131298657;

  private View view2131298035;

  private View view2131298041;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must be set
   * before this runs.
   */
  @UiThread
  public TicketDltDetailNewActivity_ViewBinding(TicketDltDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDltDetailNewActivity_ViewBinding(final TicketDltDetailNewActivity target,
      View source) {
    this.target = target;

    // Temporary reused for the three views that are both stored in a field and given a click
    // listener.
    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeD = Utils.findRequiredViewAsType(source, R.id.tv_time_d, "field 'tvTimeD'", TextView.class);
    target.tvTicketid = Utils.findRequiredViewAsType(source, R.id.tv_ticketid, "field 'tvTicketid'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMulity = Utils.findRequiredViewAsType(source, R.id.tv_mulity, "field 'tvMulity'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvPlaytype = Utils.findRequiredViewAsType(source, R.id.tv_playtype, "field 'tvPlaytype'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    // Fetched as a plain View first so the same object can be cast into the typed field and then
    // registered for clicks.
    view = Utils.findRequiredView(source, R.id.postImg, "field 'postImg' and method 'onViewClicked'");
    target.postImg = Utils.castView(view, R.id.postImg, "field 'postImg'", ImageView.class);
    view2131298657 = view;
    // The debouncing listener filters clicks that arrive in quick succession and forwards the rest
    // through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the activity's single onViewClicked must tell postImg,
        // llChe and llComfirm apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.tvFushi1 = Utils.findRequiredViewAsType(source, R.id.tv_fushi1, "field 'tvFushi1'", TextView.class);
    target.tvFushi2 = Utils.findRequiredViewAsType(source, R.id.tv_fushi2, "field 'tvFushi2'", TextView.class);
    target.tvFushi3 = Utils.findRequiredViewAsType(source, R.id.tv_fushi3, "field 'tvFushi3'", TextView.class);
    target.tvFushi4 = Utils.findRequiredViewAsType(source, R.id.tv_fushi4, "field 'tvFushi4'", TextView.class);
    target.tvFushi5 = Utils.findRequiredViewAsType(source, R.id.tv_fushi5, "field 'tvFushi5'", TextView.class);
    target.llFushi = Utils.findRequiredViewAsType(source, R.id.ll_fushi, "field 'llFushi'", LinearLayout.class);
    target.tvQian1 = Utils.findRequiredViewAsType(source, R.id.tv_qian1, "field 'tvQian1'", TextView.class);
    target.tvQian2 = Utils.findRequiredViewAsType(source, R.id.tv_qian2, "field 'tvQian2'", TextView.class);
    target.tvHou1 = Utils.findRequiredViewAsType(source, R.id.tv_hou1, "field 'tvHou1'", TextView.class);
    target.tvHou2 = Utils.findRequiredViewAsType(source, R.id.tv_hou2, "field 'tvHou2'", TextView.class);
    target.llDantuo = Utils.findRequiredViewAsType(source, R.id.ll_dantuo, "field 'llDantuo'", LinearLayout.class);
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    // Same lookup, cast and listener pattern as postImg, here for llChe.
    view = Utils.findRequiredView(source, R.id.ll_che, "field 'llChe' and method 'onViewClicked'");
    target.llChe = Utils.castView(view, R.id.ll_che, "field 'llChe'", LinearLayout.class);
    view2131298035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern again for llComfirm, whose click also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_comfirm, "field 'llComfirm' and method 'onViewClicked'");
    target.llComfirm = Utils.castView(view, R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    view2131298041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llFushi1 = Utils.findRequiredViewAsType(source, R.id.ll_fushi1, "field 'llFushi1'", LinearLayout.class);
    target.llFushi2 = Utils.findRequiredViewAsType(source, R.id.ll_fushi2, "field 'llFushi2'", LinearLayout.class);
    target.llFushi3 = Utils.findRequiredViewAsType(source, R.id.ll_fushi3, "field 'llFushi3'", LinearLayout.class);
    target.llFushi4 = Utils.findRequiredViewAsType(source, R.id.ll_fushi4, "field 'llFushi4'", LinearLayout.class);
    target.llFushi5 = Utils.findRequiredViewAsType(source, R.id.ll_fushi5, "field 'llFushi5'", LinearLayout.class);
    target.llZhuijia = Utils.findRequiredViewAsType(source, R.id.ll_zhuijia, "field 'llZhuijia'", LinearLayout.class);
  }

  /**
   * Drops every reference set up by the constructor; must run at most once per instance.
   */
  @Override
  @CallSuper
  public void unbind() {
    TicketDltDetailNewActivity target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so any later call is rejected by the check above.
    this.target = null;

    // Nulling each field lets the views be released even if the activity object outlives its
    // layout.
    target.statusBarView = null;
    target.topBarView = null;
    target.tvTimeH = null;
    target.tvTimeD = null;
    target.tvTicketid = null;
    target.tvMoney = null;
    target.tvMulity = null;
    target.tvCancel = null;
    target.tvPlaytype = null;
    target.tvPeriod = null;
    target.postImg = null;
    target.tvFushi1 = null;
    target.tvFushi2 = null;
    target.tvFushi3 = null;
    target.tvFushi4 = null;
    target.tvFushi5 = null;
    target.llFushi = null;
    target.tvQian1 = null;
    target.tvQian2 = null;
    target.tvHou1 = null;
    target.tvHou2 = null;
    target.llDantuo = null;
    target.tvTimeTouzhu = null;
    target.tvTimeChu = null;
    target.viewBt = null;
    target.llChe = null;
    target.llComfirm = null;
    target.llBottom = null;
    target.llFushi1 = null;
    target.llFushi2 = null;
    target.llFushi3 = null;
    target.llFushi4 = null;
    target.llFushi5 = null;
    target.llZhuijia = null;

    // Removing the listeners ends the link from each view back to the activity through the
    // anonymous listener that captured it.
    view2131298657.setOnClickListener(null);
    view2131298657 = null;
    view2131298035.setOnClickListener(null);
    view2131298035 = null;
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
  }
}
