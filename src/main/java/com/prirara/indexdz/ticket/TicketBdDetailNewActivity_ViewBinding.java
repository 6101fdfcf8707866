/*
 * Attaches the views of a TicketBdDetailNewActivity layout to the activity's fields and wires
 * three clickable views to its onViewClicked method, following butterknife's Unbinder contract.
 * The constructor looks up every view from one root, casts each to its field type, and keeps the
 * three clickable views in fields of its own. unbind undoes this once: it clears the activity's
 * view fields, then removes the three listeners, each of which captures the activity.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

public class TicketBdDetailNewActivity_ViewBinding implements Unbinder {
  private TicketBdDetailNewActivity target;

  /**
   * Kept only so that unbind can detach the listener set on this view; the two fields below serve
   * the same purpose.
   */
  private View view2131298657;

  private View view2131298035;

  private View view2131298041;

  @UiThread
  public TicketBdDetailNewActivity_ViewBinding(TicketBdDetailNewActivity target) {
    // When no root is given, the activity's decor view is searched, which covers the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketBdDetailNewActivity_ViewBinding(final TicketBdDetailNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted text only names the field in that error message.
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.tvTicketid = Utils.findRequiredViewAsType(source, R.id.tv_ticketid, "field 'tvTicketid'", TextView.class);
    target.tvPlaytype = Utils.findRequiredViewAsType(source, R.id.tv_playtype, "field 'tvPlaytype'", TextView.class);
    target.tvMulity = Utils.findRequiredViewAsType(source, R.id.tv_mulity, "field 'tvMulity'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvGgtype = Utils.findRequiredViewAsType(source, R.id.tv_ggtype, "field 'tvGgtype'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.postImg, "field 'postImg' and method 'onViewClicked'");
    target.postImg = Utils.castView(view, R.id.postImg, "field 'postImg'", ImageView.class);
    view2131298657 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked once; all three views share that
    // method, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_che, "field 'llche' and method 'onViewClicked'");
    target.llche = Utils.castView(view, R.id.ll_che, "field 'llche'", LinearLayout.class);
    view2131298035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comfirm, "field 'llconfirm' and method 'onViewClicked'");
    target.llconfirm = Utils.castView(view, R.id.ll_comfirm, "field 'llconfirm'", LinearLayout.class);
    view2131298041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeD = Utils.findRequiredViewAsType(source, R.id.tv_time_d, "field 'tvTimeD'", TextView.class);
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketBdDetailNewActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPeriod = null;
    target.tvTicketid = null;
    target.tvPlaytype = null;
    target.tvMulity = null;
    target.tvMoney = null;
    target.tvGgtype = null;
    target.recyclerview = null;
    target.postImg = null;
    target.llche = null;
    target.llconfirm = null;
    target.topBarView = null;
    target.tvTimeH = null;
    target.tvTimeD = null;
    target.tvTimeTouzhu = null;
    target.tvTimeChu = null;
    target.llBottom = null;
    target.statusBarView = null;

    // Each stored view is detached and then nulled; any clickable view bound in the constructor
    // needs its own field and a matching pair of lines here.
    view2131298657.setOnClickListener(null);
    view2131298657 = null;
    view2131298035.setOnClickListener(null);
    view2131298035 = null;
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
  }
}
