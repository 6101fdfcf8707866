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

public class TicketP5DetailNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it back to null, so a second unbind fails at its null
   * check.
   */
  private TicketP5DetailNewActivity target;

  /**
   * Kept separately so unbind can still reach this view after target.postImg has been nulled.
   */
  private View viewPostImg;

  /**
   * Same purpose as viewPostImg, for ll_che.
   */
  private View viewLlChe;

  /**
   * Same purpose as viewPostImg, for ll_comfirm.
   */
  private View viewLlComfirm;

  /**
   * Searches from the decor view, so it must run after the activity has set its content; before
   * that, the required lookups find nothing and throw.
   */
  @UiThread
  public TicketP5DetailNewActivity_ViewBinding(TicketP5DetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketP5DetailNewActivity_ViewBinding(final TicketP5DetailNewActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException with the quoted description when its id
    // is absent. Binding is all-or-nothing: fields assigned before the failing line stay set on
    // the activity.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // This id comes from com.elvito.caiyoudz.R rather than the imported R.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeD = Utils.findRequiredViewAsType(source, R.id.tv_time_d, "field 'tvTimeD'", TextView.class);
    target.tvTicketid = Utils.findRequiredViewAsType(source, R.id.tv_ticketid, "field 'tvTicketid'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMulity = Utils.findRequiredViewAsType(source, R.id.tv_mulity, "field 'tvMulity'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvPlaytype = Utils.findRequiredViewAsType(source, R.id.tv_playtype, "field 'tvPlaytype'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    // The view is fetched untyped so the same reference can be cast into postImg and also stored
    // in viewPostImg.
    view = Utils.findRequiredView(source, R.id.postImg, "field 'postImg' and method 'onViewClicked'");
    target.postImg = Utils.castView(view, R.id.postImg, "field 'postImg'", ImageView.class);
    viewPostImg = view;
    // Captures the final target and forwards the tapped view, so the activity's one onViewClicked
    // serves three views and must branch on the argument. Debouncing is shared across listeners:
    // after one click, any further click is dropped until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    // Same three steps as postImg: look up untyped, cast into the field, remember for unbind.
    view = Utils.findRequiredView(source, R.id.ll_che, "field 'llChe' and method 'onViewClicked'");
    target.llChe = Utils.castView(view, R.id.ll_che, "field 'llChe'", LinearLayout.class);
    viewLlChe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last of the three click-bound views; its listener is identical, so only the view passed in
    // distinguishes it.
    view = Utils.findRequiredView(source, R.id.ll_comfirm, "field 'llComfirm' and method 'onViewClicked'");
    target.llComfirm = Utils.castView(view, R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    viewLlComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Single rows 1 to 5 each bind a TextView and its LinearLayout by matching index, for example
    // tv_single3 and ll_single3. llSingle is then bound as their container id.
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
    // Fushi rows 1 to 5 follow the same index pairing as the single rows, ending with the llFushi
    // container.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the field into a local and nulls it before any clearing, so a second call hits the
    // null check and throws.
    TicketP5DetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, in constructor order; a field added
    // there also needs a line here.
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
    target.llFushi = null;

    // Detaching the listeners breaks the path from each view back to the activity through the
    // captured target.
    viewPostImg.setOnClickListener(null);
    viewPostImg = null;
    viewLlChe.setOnClickListener(null);
    viewLlChe = null;
    viewLlComfirm.setOnClickListener(null);
    viewLlComfirm = null;
  }
}
