/*
 * Connects a fragment's layout to its fields in the same way. The constructor finds each required
 * view by id, casts it and stores it on the target, and gives two views debounced click listeners
 * that forward to onViewClicked. Those two views are held privately so unbind can detach their
 * listeners after nulling the target's fields. Unbind may run only once.
 */
package com.prirara.fragment.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;

public class ZcProjectFragment_ViewBinding implements Unbinder {
  private ZcProjectFragment target;

  /**
   * Only this class keeps projectExpandTitleView; the fragment gets no field for it, only its
   * clicks.
   */
  private View projectExpandTitleView;
  private View tvCheckTicketView;

  @UiThread
  public ZcProjectFragment_ViewBinding(final ZcProjectFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.mainScrollView, "field 'mainScrollView'", ScrollView.class);
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'smoothProgressBar'", SmoothProgressBar.class);
    target.projectInfoTitleTv = Utils.findRequiredViewAsType(source, R.id.projectInfoTitleTv, "field 'projectInfoTitleTv'", TextView.class);
    // Fetched without a type, so any View subclass in the layout satisfies the binding; only a
    // missing id fails.
    target.projectExpandContentView = Utils.findRequiredView(source, R.id.projectExpandContentView, "field 'projectExpandContentView'");
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.createPeopleTv = Utils.findRequiredViewAsType(source, R.id.createPeopleTv, "field 'createPeopleTv'", TextView.class);
    target.projectIdTv = Utils.findRequiredViewAsType(source, R.id.projectIdTv, "field 'projectIdTv'", TextView.class);
    target.projectPeriodTv = Utils.findRequiredViewAsType(source, R.id.projectPeriodTv, "field 'projectPeriodTv'", TextView.class);
    target.projectBetInfoTv = Utils.findRequiredViewAsType(source, R.id.projectBetInfoTv, "field 'projectBetInfoTv'", TextView.class);
    target.buyMoneyAndMulTv = Utils.findRequiredViewAsType(source, R.id.buyMoneyAndMulTv, "field 'buyMoneyAndMulTv'", TextView.class);
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.startDateTv, "field 'startDateTv'", TextView.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.endDateTv, "field 'endDateTv'", TextView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    target.bonusTv = Utils.findRequiredViewAsType(source, R.id.bonusTv, "field 'bonusTv'", TextView.class);
    target.bonusTitleTv = Utils.findRequiredViewAsType(source, R.id.bonusTitleTv, "field 'bonusTitleTv'", TextView.class);
    target.singleUploadTv = Utils.findRequiredViewAsType(source, R.id.singleUploadTv, "field 'singleUploadTv'", TextView.class);
    target.betLv = Utils.findRequiredViewAsType(source, R.id.betLv, "field 'betLv'", ListView.class);
    // tvCheckTicket is both a field and a click target, so the raw view is cast for the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_check_ticket, "field 'tvCheckTicket' and method 'onViewClicked'");
    target.tvCheckTicket = Utils.castView(view, R.id.tv_check_ticket, "field 'tvCheckTicket'", TextView.class);
    tvCheckTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onViewClicked, so the fragment must branch on the clicked
        // view's id to tell a check-ticket tap from an expand-title tap.
        target.onViewClicked(p0);
      }
    });
    target.tv_gg_detail = Utils.findRequiredViewAsType(source, R.id.tv_gg_detail, "field 'tv_gg_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.projectExpandTitleView, "method 'onViewClicked'");
    projectExpandTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the 20 view fields, then both listeners. Calling it again throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZcProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mainScrollView = null;
    target.smoothProgressBar = null;
    target.projectInfoTitleTv = null;
    target.projectExpandContentView = null;
    target.statusTv = null;
    target.createPeopleTv = null;
    target.projectIdTv = null;
    target.projectPeriodTv = null;
    target.projectBetInfoTv = null;
    target.buyMoneyAndMulTv = null;
    target.startDateTv = null;
    target.endDateTv = null;
    target.gameNameTv = null;
    target.bonusTv = null;
    target.bonusTitleTv = null;
    target.singleUploadTv = null;
    target.betLv = null;
    target.tvCheckTicket = null;
    target.tv_gg_detail = null;

    // Each listener captures the fragment, which would otherwise stay reachable from these views
    // after unbinding.
    projectExpandTitleView.setOnClickListener(null);
    projectExpandTitleView = null;
    tvCheckTicketView.setOnClickListener(null);
    tvCheckTicketView = null;
  }
}
