package com.prirara.fragment.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.ui.widget.ListViewForScrollView;

public class SzcProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how unbind detects a second
   * call.
   */
  private SzcProjectFragment target;

  /**
   * These clickable views are kept only so unbind can detach their listeners. Two of them,
   * goToSzccardView and continueGoBuyView, have no matching field on the target.
   */
  private View isFileUpTvView;
  private View goToSzccardView;
  private View continueGoBuyView;
  private View llHmInfoExpendView;
  private View tvCheckTicketView;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, and the
   * quoted description names the field in the message. A layout change that drops or retypes a
   * view therefore fails here at bind time rather than later.
   */
  @UiThread
  public SzcProjectFragment_ViewBinding(final SzcProjectFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view long enough to cast it, store it and
    // attach a listener.
    View view;
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", ScrollView.class);
    // The same id_progress_top id is also bound by ZcProjectFragment's binding, as its
    // smoothProgressBar, so both layouts must keep that id on a SmoothProgressBar.
    target.loadPgb = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'loadPgb'", SmoothProgressBar.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.matchBouns = Utils.findRequiredViewAsType(source, R.id.match_bouns, "field 'matchBouns'", TextView.class);
    target.matchBounsTitle = Utils.findRequiredViewAsType(source, R.id.match_bouns_title, "field 'matchBounsTitle'", TextView.class);
    target.mProjectBonusTvNews = Utils.findRequiredViewAsType(source, R.id.tv_project_bonus_1, "field 'mProjectBonusTvNews'", TextView.class);
    target.mProjectBonusStateTvNews = Utils.findRequiredViewAsType(source, R.id.tv_project_bonus_title_1, "field 'mProjectBonusStateTvNews'", TextView.class);
    target.tvProjectNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_num_title, "field 'tvProjectNumTitle'", TextView.class);
    target.tvProjectBettorTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_bettor_title, "field 'tvProjectBettorTitle'", TextView.class);
    target.tvProjectStartDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_start_date_title, "field 'tvProjectStartDateTitle'", TextView.class);
    target.tvProjectTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_time_title, "field 'tvProjectTimeTitle'", TextView.class);
    target.mProjectNumTvNew = Utils.findRequiredViewAsType(source, R.id.tv_project_num_total_1, "field 'mProjectNumTvNew'", TextView.class);
    target.mBetInfoZhushuTv = Utils.findRequiredViewAsType(source, R.id.tv_project_betting_info_zhushu_new, "field 'mBetInfoZhushuTv'", TextView.class);
    target.mBetInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_project_betting_info_new, "field 'mBetInfoTv'", TextView.class);
    target.mBetInfoMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_project_betting_info_more_new, "field 'mBetInfoMoreTv'", TextView.class);
    target.continueGoBuyLl = Utils.findRequiredViewAsType(source, R.id.continue_go_buy_ll, "field 'continueGoBuyLl'", LinearLayout.class);
    target.mTvHmProject = Utils.findRequiredViewAsType(source, R.id.tv_hm_project_info, "field 'mTvHmProject'", TextView.class);
    // For a view that is both a field and a click target, the view is first fetched without a
    // type. That same instance is then cast into the field, remembered for unbind and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_hm_project_info_expend, "field 'llHmInfoExpend' and method 'onViewClicked'");
    target.llHmInfoExpend = Utils.castView(view, R.id.rl_hm_project_info_expend, "field 'llHmInfoExpend'", RelativeLayout.class);
    llHmInfoExpendView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binding calls the same onViewClicked with the clicked view, so
        // the fragment has to tell the views apart by id. The final target parameter is what this
        // anonymous class captures.
        target.onViewClicked(p0);
      }
    });
    // The fields from szcProjectName to szcBetLvMatch are plain required lookups with no
    // listeners, and each must exist in the layout under its id.
    target.szcProjectName = Utils.findRequiredViewAsType(source, R.id.szc_project_name, "field 'szcProjectName'", TextView.class);
    target.szcProjectNum = Utils.findRequiredViewAsType(source, R.id.szc_project_num, "field 'szcProjectNum'", TextView.class);
    target.szcProjectGameBeishu = Utils.findRequiredViewAsType(source, R.id.szc_project_game_beishu, "field 'szcProjectGameBeishu'", TextView.class);
    target.szcProjectStatue = Utils.findRequiredViewAsType(source, R.id.szc_project_statue, "field 'szcProjectStatue'", TextView.class);
    target.szcProjectPerpoid = Utils.findRequiredViewAsType(source, R.id.szc_project_perpoid, "field 'szcProjectPerpoid'", TextView.class);
    target.szcProjectGameType = Utils.findRequiredViewAsType(source, R.id.szc_project_game_type, "field 'szcProjectGameType'", TextView.class);
    target.szcProjectGameZhushu = Utils.findRequiredViewAsType(source, R.id.szc_project_game_zhushu, "field 'szcProjectGameZhushu'", TextView.class);
    target.szcProjectId = Utils.findRequiredViewAsType(source, R.id.szc_project_id, "field 'szcProjectId'", TextView.class);
    target.szcProjectStartTime = Utils.findRequiredViewAsType(source, R.id.szc_project_start_time, "field 'szcProjectStartTime'", TextView.class);
    target.szcProjectEndTime = Utils.findRequiredViewAsType(source, R.id.szc_project_end_time, "field 'szcProjectEndTime'", TextView.class);
    target.szcBetLl = Utils.findRequiredViewAsType(source, R.id.szc_bet_ll, "field 'szcBetLl'", LinearLayout.class);
    target.szcIsFileup = Utils.findRequiredViewAsType(source, R.id.szc_is_fileup, "field 'szcIsFileup'", LinearLayout.class);
    target.openPrizeLl = Utils.findRequiredViewAsType(source, R.id.open_prize_ll, "field 'openPrizeLl'", LinearLayout.class);
    target.szcBetContent = Utils.findRequiredViewAsType(source, R.id.szc_bet_content, "field 'szcBetContent'", LinearLayout.class);
    target.szcOpenPrizeContent = Utils.findRequiredViewAsType(source, R.id.szc_open_prize_content, "field 'szcOpenPrizeContent'", LinearLayout.class);
    // Bound as ListViewForScrollView rather than a plain ListView, so the layout must declare that
    // widget type for the cast to succeed.
    target.szcBetLvMatch = Utils.findRequiredViewAsType(source, R.id.szc_bet_lv_match, "field 'szcBetLvMatch'", ListViewForScrollView.class);
    // isFileUpTv sits among plain lookups but, like llHmInfoExpend, is both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.is_file_up_tv, "field 'isFileUpTv' and method 'onViewClicked'");
    target.isFileUpTv = Utils.castView(view, R.id.is_file_up_tv, "field 'isFileUpTv'", TextView.class);
    isFileUpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.szcBounsPreTax = Utils.findRequiredViewAsType(source, R.id.tv_match_bonus_pre_tax, "field 'szcBounsPreTax'", TextView.class);
    target.mllHmProjectContent = Utils.findRequiredViewAsType(source, R.id.ll_hm_project_info_content, "field 'mllHmProjectContent'", LinearLayout.class);
    // This one is a RelativeLayout while its neighbours are LinearLayouts. Changing its type in
    // the layout means changing the field's type too.
    target.mllIsShowUnExpend = Utils.findRequiredViewAsType(source, R.id.ll_is_show_unexpend, "field 'mllIsShowUnExpend'", RelativeLayout.class);
    target.tv_gg_detail = Utils.findRequiredViewAsType(source, R.id.tv_gg_detail, "field 'tv_gg_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_ticket, "field 'tvCheckTicket' and method 'onViewClicked'");
    target.tvCheckTicket = Utils.castView(view, R.id.tv_check_ticket, "field 'tvCheckTicket'", TextView.class);
    tvCheckTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click target: nothing is stored on the fragment, which reaches this view solely
    // through the onViewClicked argument.
    view = Utils.findRequiredView(source, R.id.go_to_szccard, "method 'onViewClicked'");
    goToSzccardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // continue_go_buy gets the listener, while the field continueGoBuyLl is bound from the
    // separate id continue_go_buy_ll, so the two ids must stay distinct in the layout.
    view = Utils.findRequiredView(source, R.id.continue_go_buy, "method 'onViewClicked'");
    continueGoBuyView = view;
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
    // The target is read into a local and the field nulled first, so a second call fails on the
    // check instead of clearing the fields twice.
    SzcProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMain = null;
    target.loadPgb = null;
    target.swipeLayout = null;
    target.matchBouns = null;
    target.matchBounsTitle = null;
    target.mProjectBonusTvNews = null;
    target.mProjectBonusStateTvNews = null;
    target.tvProjectNumTitle = null;
    target.tvProjectBettorTitle = null;
    target.tvProjectStartDateTitle = null;
    target.tvProjectTimeTitle = null;
    target.mProjectNumTvNew = null;
    target.mBetInfoZhushuTv = null;
    target.mBetInfoTv = null;
    target.mBetInfoMoreTv = null;
    target.continueGoBuyLl = null;
    target.mTvHmProject = null;
    target.llHmInfoExpend = null;
    target.szcProjectName = null;
    target.szcProjectNum = null;
    target.szcProjectGameBeishu = null;
    target.szcProjectStatue = null;
    target.szcProjectPerpoid = null;
    target.szcProjectGameType = null;
    target.szcProjectGameZhushu = null;
    target.szcProjectId = null;
    target.szcProjectStartTime = null;
    target.szcProjectEndTime = null;
    target.szcBetLl = null;
    target.szcIsFileup = null;
    target.openPrizeLl = null;
    target.szcBetContent = null;
    target.szcOpenPrizeContent = null;
    target.szcBetLvMatch = null;
    target.isFileUpTv = null;
    target.szcBounsPreTax = null;
    target.mllHmProjectContent = null;
    target.mllIsShowUnExpend = null;
    target.tv_gg_detail = null;
    target.tvCheckTicket = null;

    // Each listener captures the fragment, so leaving one in place would let a view that outlives
    // the binding still call onViewClicked on it.
    isFileUpTvView.setOnClickListener(null);
    isFileUpTvView = null;
    goToSzccardView.setOnClickListener(null);
    goToSzccardView = null;
    continueGoBuyView.setOnClickListener(null);
    continueGoBuyView = null;
    llHmInfoExpendView.setOnClickListener(null);
    llHmInfoExpendView = null;
    tvCheckTicketView.setOnClickListener(null);
    tvCheckTicketView = null;
  }
}
