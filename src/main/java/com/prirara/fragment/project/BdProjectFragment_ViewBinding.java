/*
 * Wires BdProjectFragment's view fields to views found in an inflated root by ID, and sends clicks
 * on the check-ticket view and the expand title view to the fragment's onViewClicked. The
 * constructor does all binding at once, and unbind reverses it by nulling the fragment's fields
 * and removing both click listeners. unbind works once per instance; a second call throws
 * IllegalStateException because target is already null.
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

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class BdProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as cleared.
   */
  private BdProjectFragment target;

  /**
   * Both clickable views are kept here so unbind can still reach them to remove listeners after
   * the fragment's fields are nulled.
   */
  private View tvCheckTicketView;
  private View projectExpandTitleView;

  @UiThread
  public BdProjectFragment_ViewBinding(final BdProjectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_check_ticket, "field 'tvCheckTicket' and method 'onViewClicked'");
    target.tvCheckTicket = Utils.castView(view, R.id.tv_check_ticket, "field 'tvCheckTicket'", TextView.class);
    tvCheckTicketView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'smoothProgressBar'", SmoothProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.mainScrollView, "field 'mainScrollView'", ScrollView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    target.buyMoneyAndMulTv = Utils.findRequiredViewAsType(source, R.id.buyMoneyAndMulTv, "field 'buyMoneyAndMulTv'", TextView.class);
    target.bonusTitleTv = Utils.findRequiredViewAsType(source, R.id.bonusTitleTv, "field 'bonusTitleTv'", TextView.class);
    target.bonusTv = Utils.findRequiredViewAsType(source, R.id.bonusTv, "field 'bonusTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.projectInfoTitleTv = Utils.findRequiredViewAsType(source, R.id.projectInfoTitleTv, "field 'projectInfoTitleTv'", TextView.class);
    // Bound as a plain View with no cast, matching a field declared as View.
    target.projectExpandContentView = Utils.findRequiredView(source, R.id.projectExpandContentView, "field 'projectExpandContentView'");
    target.createPeopleTv = Utils.findRequiredViewAsType(source, R.id.createPeopleTv, "field 'createPeopleTv'", TextView.class);
    target.projectIdTv = Utils.findRequiredViewAsType(source, R.id.projectIdTv, "field 'projectIdTv'", TextView.class);
    target.projectPeriodTv = Utils.findRequiredViewAsType(source, R.id.projectPeriodTv, "field 'projectPeriodTv'", TextView.class);
    target.projectBetInfoTv = Utils.findRequiredViewAsType(source, R.id.projectBetInfoTv, "field 'projectBetInfoTv'", TextView.class);
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.startDateTv, "field 'startDateTv'", TextView.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.endDateTv, "field 'endDateTv'", TextView.class);
    target.singleUploadTv = Utils.findRequiredViewAsType(source, R.id.singleUploadTv, "field 'singleUploadTv'", TextView.class);
    target.bonusOptimizeTv = Utils.findRequiredViewAsType(source, R.id.bonusOptimizeTv, "field 'bonusOptimizeTv'", TextView.class);
    target.betLv = Utils.findRequiredViewAsType(source, R.id.betLv, "field 'betLv'", ListView.class);
    target.tv_gg_detail = Utils.findRequiredViewAsType(source, R.id.tv_gg_detail, "field 'tv_gg_detail'", TextView.class);
    // This view has no field in the fragment, only a click handler, so onViewClicked must tell the
    // two clicks apart through the view it receives.
    view = Utils.findRequiredView(source, R.id.projectExpandTitleView, "method 'onViewClicked'");
    projectExpandTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BdProjectFragment target = this.target;
    // Guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckTicket = null;
    target.smoothProgressBar = null;
    target.swipeRefreshLayout = null;
    target.mainScrollView = null;
    target.gameNameTv = null;
    target.buyMoneyAndMulTv = null;
    target.bonusTitleTv = null;
    target.bonusTv = null;
    target.statusTv = null;
    target.projectInfoTitleTv = null;
    target.projectExpandContentView = null;
    target.createPeopleTv = null;
    target.projectIdTv = null;
    target.projectPeriodTv = null;
    target.projectBetInfoTv = null;
    target.startDateTv = null;
    target.endDateTv = null;
    target.singleUploadTv = null;
    target.bonusOptimizeTv = null;
    target.betLv = null;
    target.tv_gg_detail = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference target.
    tvCheckTicketView.setOnClickListener(null);
    tvCheckTicketView = null;
    projectExpandTitleView.setOnClickListener(null);
    projectExpandTitleView = null;
  }
}
