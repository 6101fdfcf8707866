/*
 * Binds a TicketP5DetailNewActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the activity. It attaches one debounced click
 * listener to each of three views, and each listener forwards to the activity's onViewClicked. The
 * activity gets the header views, five single rows, five fushi rows and the bottom bar. unbind
 * undoes all of this once, nulling every assigned field and detaching the three listeners.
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

public class TicketP3DetailNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private TicketP3DetailNewActivity target;

  /**
   * Held apart from target.postImg because unbind nulls the activity's fields first and still
   * needs this view afterwards to remove its listener.
   */
  private View viewPostImg;

  /**
   * Same role as viewPostImg, for the ll_che layout.
   */
  private View viewLlChe;

  /**
   * Same role as viewPostImg, for the ll_comfirm layout.
   */
  private View viewLlComfirm;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set;
   * otherwise the first required lookup fails and throws.
   */
  @UiThread
  public TicketP3DetailNewActivity_ViewBinding(TicketP3DetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketP3DetailNewActivity_ViewBinding(final TicketP3DetailNewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // not under source. A layout missing any of these views therefore fails here, not later
    // through a null field.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // This id is resolved from com.elvito.caiyoudz.R, not the R imported above.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeD = Utils.findRequiredViewAsType(source, R.id.tv_time_d, "field 'tvTimeD'", TextView.class);
    target.tvTicketid = Utils.findRequiredViewAsType(source, R.id.tv_ticketid, "field 'tvTicketid'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMulity = Utils.findRequiredViewAsType(source, R.id.tv_mulity, "field 'tvMulity'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvPlaytype = Utils.findRequiredViewAsType(source, R.id.tv_playtype, "field 'tvPlaytype'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    // Looked up as a plain View first because this one reference is cast into the field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.postImg, "field 'postImg' and method 'onViewClicked'");
    target.postImg = Utils.castView(view, R.id.postImg, "field 'postImg'", ImageView.class);
    viewPostImg = view;
    // The listener captures target, which is why the parameter is final, and it passes the clicked
    // view on. onViewClicked must therefore tell postImg, llChe and llComfirm apart by that
    // argument. A click on any debounced view is ignored until the previous click's re-enable post
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    // Same pattern as postImg; the quoted text names both the field and the method, so a failure
    // message points at both bindings.
    view = Utils.findRequiredView(source, R.id.ll_che, "field 'llChe' and method 'onViewClicked'");
    target.llChe = Utils.castView(view, R.id.ll_che, "field 'llChe'", LinearLayout.class);
    viewLlChe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comfirm, "field 'llComfirm' and method 'onViewClicked'");
    target.llComfirm = Utils.castView(view, R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    viewLlComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This layout binds a single row 1 and fushi rows 1 to 3, each a TextView with its containing
    // LinearLayout.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvSingle1 = Utils.findRequiredViewAsType(source, R.id.tv_single1, "field 'tvSingle1'", TextView.class);
    target.llSingle1 = Utils.findRequiredViewAsType(source, R.id.ll_single1, "field 'llSingle1'", LinearLayout.class);
    target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    target.tvFushi1 = Utils.findRequiredViewAsType(source, R.id.tv_fushi1, "field 'tvFushi1'", TextView.class);
    target.llFushi1 = Utils.findRequiredViewAsType(source, R.id.ll_fushi1, "field 'llFushi1'", LinearLayout.class);
    target.tvFushi2 = Utils.findRequiredViewAsType(source, R.id.tv_fushi2, "field 'tvFushi2'", TextView.class);
    target.llFushi2 = Utils.findRequiredViewAsType(source, R.id.ll_fushi2, "field 'llFushi2'", LinearLayout.class);
    target.tvFushi3 = Utils.findRequiredViewAsType(source, R.id.tv_fushi3, "field 'tvFushi3'", TextView.class);
    target.llFushi3 = Utils.findRequiredViewAsType(source, R.id.ll_fushi3, "field 'llFushi3'", LinearLayout.class);
    target.llFushi = Utils.findRequiredViewAsType(source, R.id.ll_fushi, "field 'llFushi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and then nulls the field before clearing anything, so a repeated call throws at the
    // check instead of touching the activity twice.
    TicketP3DetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every view field on the activity is null, and code that runs after unbind
    // and still reads them gets null.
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
    target.llSingle = null;
    target.tvFushi1 = null;
    target.llFushi1 = null;
    target.tvFushi2 = null;
    target.llFushi2 = null;
    target.tvFushi3 = null;
    target.llFushi3 = null;
    target.llFushi = null;

    // Clearing the listeners drops each view's reference, through the anonymous listener, to the
    // activity.
    viewPostImg.setOnClickListener(null);
    viewPostImg = null;
    viewLlChe.setOnClickListener(null);
    viewLlChe = null;
    viewLlComfirm.setOnClickListener(null);
    viewLlComfirm = null;
  }
}
