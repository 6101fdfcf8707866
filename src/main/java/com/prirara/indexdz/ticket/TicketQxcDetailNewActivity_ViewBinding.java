/*
 * Binds TicketQxcDetailNewActivity's view fields to views found under a root view and wires three
 * of them (postImg, llChe, llComfirm) to the activity's one onViewClicked handler. The constructor
 * looks up every view once and casts each one to its field's type. It also keeps the three
 * clickable views in its own fields. unbind later nulls the activity's fields and detaches those
 * listeners. A binding can be unbound once; after that it holds no reference to the activity.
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

public class TicketQxcDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is also how a second unbind call is
   * detected.
   */
  private TicketQxcDetailNewActivity target;

  /**
   * Kept only so unbind can remove postImg's click listener. The listener captures target, so
   * leaving it attached would keep the activity reachable through the view.
   */
  private View view2131298657;

  /**
   * Holds llChe so unbind can remove its listener.
   */
  private View view2131298035;

  /**
   * Holds llComfirm so unbind can remove its listener.
   */
  private View view2131298041;

  @UiThread
  public TicketQxcDetailNewActivity_ViewBinding(TicketQxcDetailNewActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity's
    // content view is set. Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketQxcDetailNewActivity_ViewBinding(final TicketQxcDetailNewActivity target,
      View source) {
    this.target = target;

    View view;
    // If a view is absent, each findRequired call throws an IllegalStateException that names the
    // quoted field. The AsType variant also throws when the view has another class. A layout
    // missing any of these ids therefore fails at bind time, not later with a null field.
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
    // postImg is both a field and a click target. It is found once and cast for the field, and the
    // uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.postImg, "field 'postImg' and method 'onViewClicked'");
    target.postImg = Utils.castView(view, R.id.postImg, "field 'postImg'", ImageView.class);
    view2131298657 = view;
    // DebouncingOnClickListener drops further clicks until a re-enable step it posts to the main
    // thread has run, so a fast double tap reaches onViewClicked once. The passed view tells the
    // activity which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    // Same pattern as postImg: llChe feeds the shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.ll_che, "field 'llChe' and method 'onViewClicked'");
    target.llChe = Utils.castView(view, R.id.ll_che, "field 'llChe'", LinearLayout.class);
    view2131298035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llComfirm is the third view routed to onViewClicked. All three share one handler, so that
    // handler has to tell them apart by the view it receives.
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
    // Five tvSingleN/llSingleN pairs, followed by their container llSingle.
    target.tvSingle1 = Utils.findRequiredViewAsType(source, R.id.tv_single1, "field 'tvSingle1'", TextView.class);
    target.llSingle1 = Utils.findRequiredViewAsType(source, R.id.ll_single1, "field 'llSingle1'", LinearLayout.class);
    target.tvSingle2 = Utils.findRequiredViewAsType(source, R.id.tv_single2, "field 'tvSingle2'", TextView.class);
    target.llSingle2 = Utils.findRequiredViewAsType(source, R.id.ll_single2, "field 'llSingle2'", LinearLayout.class);
    target.tvSingle3 = Utils.findRequiredViewAsType(source, R.id.tv_single3, "field 'tvSingle3'", TextView.class);
    target.llSingle3 = Utils.findRequiredViewAsType(source, R.id.ll_single3, "field 'llSingle3'", LinearLayout.class);
    target.tvSingle4 = Utils.findRequiredViewAsType(source, R.id.tv_single4, "field 'tvSingle4'", TextView.class);
    target.llSingle4 = Utils.findRequiredViewAsType(source, R.id.ll_single4, "field 'llSingle4'", LinearLayout.class);
    target.tvSingle5 = Utils.findRequiredViewAsType(source, R.id.tv_single5, "field 'tvSingle5'", TextView.class);
    target.llSingle5 = Utils.findRequiredViewAsType(source, R.id.ll_single5, "field 'llSingle5'", LinearLayout.class);
    target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    // Seven tvFushiN/llFushiN pairs, followed by their container llFushi. Adding a row means
    // adding a lookup here, a null-out in unbind and a field in the activity.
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
    target.tvFushi6 = Utils.findRequiredViewAsType(source, R.id.tv_fushi6, "field 'tvFushi6'", TextView.class);
    target.llFushi6 = Utils.findRequiredViewAsType(source, R.id.ll_fushi6, "field 'llFushi6'", LinearLayout.class);
    target.tvFushi7 = Utils.findRequiredViewAsType(source, R.id.tv_fushi7, "field 'tvFushi7'", TextView.class);
    target.llFushi7 = Utils.findRequiredViewAsType(source, R.id.ll_fushi7, "field 'llFushi7'", LinearLayout.class);
    target.llFushi = Utils.findRequiredViewAsType(source, R.id.ll_fushi, "field 'llFushi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still reaches the
    // activity. The cleared field makes a second call throw.
    TicketQxcDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no views after unbind. Any field added to the
    // constructor needs a matching line here.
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
    target.tvTimeTouzhu = null;
    target.tvTimeChu = null;
    target.viewBt = null;
    target.llChe = null;
    target.llComfirm = null;
    target.llBottom = null;
    target.tvSingle1 = null;
    target.llSingle1 = null;
    target.tvSingle2 = null;
    target.llSingle2 = null;
    target.tvSingle3 = null;
    target.llSingle3 = null;
    target.tvSingle4 = null;
    target.llSingle4 = null;
    target.tvSingle5 = null;
    target.llSingle5 = null;
    target.llSingle = null;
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
    target.tvFushi6 = null;
    target.llFushi6 = null;
    target.tvFushi7 = null;
    target.llFushi7 = null;
    target.llFushi = null;

    // Removes each listener before dropping the view reference. None of these fields is null here,
    // because the constructor either sets all three or throws.
    view2131298657.setOnClickListener(null);
    view2131298657 = null;
    view2131298035.setOnClickListener(null);
    view2131298035 = null;
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
  }
}
