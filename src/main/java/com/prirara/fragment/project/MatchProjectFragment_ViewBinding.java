/*
 * Binds a MatchProjectFragment's view fields to views found under a source view, and routes clicks
 * on the expand-title view to the fragment's onViewClicked. The constructor looks up each required
 * id, casts it to the field's type where one is given, and stores it in the fragment. It also
 * keeps the title view itself so its listener can be removed later. unbind undoes all of this: it
 * clears the stored target first, nulls every bound field and detaches the listener. A second
 * unbind throws.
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

import com.prirara.ui.MyRecyclerView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class MatchProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private MatchProjectFragment target;

  /**
   * Held only so unbind can detach the click listener, because the fragment has no field of its
   * own for this view.
   */
  private View projectExpandTitleView;

  @UiThread
  public MatchProjectFragment_ViewBinding(final MatchProjectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source view or the view is not of
    // the given class. The quoted description is used in that error message.
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'smoothProgressBar'", SmoothProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.mainScrollView, "field 'mainScrollView'", ScrollView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    target.buyMoneyAndMulTv = Utils.findRequiredViewAsType(source, R.id.buyMoneyAndMulTv, "field 'buyMoneyAndMulTv'", TextView.class);
    target.bonusTitleTv = Utils.findRequiredViewAsType(source, R.id.bonusTitleTv, "field 'bonusTitleTv'", TextView.class);
    target.bonusTv = Utils.findRequiredViewAsType(source, R.id.bonusTv, "field 'bonusTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.projectInfoTitleTv = Utils.findRequiredViewAsType(source, R.id.projectInfoTitleTv, "field 'projectInfoTitleTv'", TextView.class);
    // findRequiredView returns a plain View with no cast, so any view type under this id is
    // accepted.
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
    target.ticketView = Utils.findRequiredView(source, R.id.ticketView, "field 'ticketView'");
    target.ticketExplainTv = Utils.findRequiredViewAsType(source, R.id.ticketExplainTv, "field 'ticketExplainTv'", TextView.class);
    target.noTicketView = Utils.findRequiredView(source, R.id.noTicketView, "field 'noTicketView'");
    target.hasTicketView = Utils.findRequiredView(source, R.id.hasTicketView, "field 'hasTicketView'");
    target.ticketRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticketRecyclerView, "field 'ticketRecyclerView'", MyRecyclerView.class);
    target.ticketCompleteTv = Utils.findRequiredView(source, R.id.ticketCompleteTv, "field 'ticketCompleteTv'");
    target.ticketTotalBonusTv = Utils.findRequiredViewAsType(source, R.id.ticketTotalBonusTv, "field 'ticketTotalBonusTv'", TextView.class);
    target.tv_ticketview = Utils.findRequiredViewAsType(source, R.id.tv_ticketview, "field 'tv_ticketview'", TextView.class);
    target.tv_gg_detail = Utils.findRequiredViewAsType(source, R.id.tv_gg_detail, "field 'tv_gg_detail'", TextView.class);
    // The description names a method rather than a field, because this view is looked up only to
    // attach the click handler and is not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.projectExpandTitleView, "method 'onViewClicked'");
    projectExpandTitleView = view;
    // Butter Knife's DebouncingOnClickListener swallows rapid repeat clicks, so onViewClicked does
    // not fire several times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so the handler can tell which view fired.
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchProjectFragment target = this.target;
    // A second unbind, or unbind after clearing, fails loudly here instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any re-entry hits the guard above.
    this.target = null;

    // Nulling each field lets the fragment outlive its view hierarchy without keeping the old
    // views reachable.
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
    target.ticketView = null;
    target.ticketExplainTv = null;
    target.noTicketView = null;
    target.hasTicketView = null;
    target.ticketRecyclerView = null;
    target.ticketCompleteTv = null;
    target.ticketTotalBonusTv = null;
    target.tv_ticketview = null;
    target.tv_gg_detail = null;

    // The anonymous listener captures the fragment, so it is removed here; otherwise the title
    // view would keep the fragment reachable.
    projectExpandTitleView.setOnClickListener(null);
    projectExpandTitleView = null;
  }
}
