/*
 * Connects GyjProjectFragment's view fields to views under the inflated root and routes clicks on
 * two of them to the fragment's onViewClick(View). The constructor resolves every field in one
 * pass and fails on the first missing or mistyped view. It keeps its own references to the two
 * clickable views so unbind() can detach their listeners. unbind() nulls all fragment fields and
 * then removes those listeners, after which the instance cannot be reused. Both click handlers
 * call the same method, so onViewClick must tell them apart by the view passed in, for example by
 * its id.
 */
package com.prirara.fragment.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.prirara.ui.CodeListView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;

public class GyjProjectFragment_ViewBinding implements Unbinder {
  private GyjProjectFragment target;

  /**
   * Kept only so unbind() can remove the click listener, because the fragment's own mRlHmProject
   * field is nulled before that happens.
   */
  private View mRlHmProjectView;
  /**
   * Same role for the ticket_opent_type_tv view, whose listener also calls onViewClick.
   */
  private View ticketOpentTypeTvView;

  @UiThread
  public GyjProjectFragment_ViewBinding(final GyjProjectFragment target, View source) {
    this.target = target;

    // Scratch variable reused for the views that need both a fragment field and a click listener.
    View view;
    // Each lookup passes a description naming the field, so a missing or mistyped view fails with
    // an exception that says which field it was.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.idProgressTop = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'idProgressTop'", SmoothProgressBar.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", ScrollView.class);
    target.matchProjectGameBeishu = Utils.findRequiredViewAsType(source, R.id.match_project_game_beishu, "field 'matchProjectGameBeishu'", TextView.class);
    target.matchProjectName = Utils.findRequiredViewAsType(source, R.id.match_project_name, "field 'matchProjectName'", TextView.class);
    target.matchProjectPerpoid = Utils.findRequiredViewAsType(source, R.id.match_project_perpoid, "field 'matchProjectPerpoid'", TextView.class);
    target.matchProjectGameType = Utils.findRequiredViewAsType(source, R.id.match_project_game_type, "field 'matchProjectGameType'", TextView.class);
    target.matchProjectGameZhushu = Utils.findRequiredViewAsType(source, R.id.match_project_game_zhushu, "field 'matchProjectGameZhushu'", TextView.class);
    target.matchProjectNum = Utils.findRequiredViewAsType(source, R.id.match_project_num, "field 'matchProjectNum'", TextView.class);
    target.matchProjectStatue = Utils.findRequiredViewAsType(source, R.id.match_project_statue, "field 'matchProjectStatue'", TextView.class);
    target.matchProjectId = Utils.findRequiredViewAsType(source, R.id.match_project_id, "field 'matchProjectId'", TextView.class);
    target.matchProjectStartTime = Utils.findRequiredViewAsType(source, R.id.match_project_start_time, "field 'matchProjectStartTime'", TextView.class);
    target.matchProjectEndTime = Utils.findRequiredViewAsType(source, R.id.match_project_end_time, "field 'matchProjectEndTime'", TextView.class);
    target.matchBounsTitle = Utils.findRequiredViewAsType(source, R.id.match_bouns_title, "field 'matchBounsTitle'", TextView.class);
    target.matchBouns = Utils.findRequiredViewAsType(source, R.id.match_bouns, "field 'matchBouns'", TextView.class);
    // The field name and id differ here (matchBounsPreTax vs tv_match_bouns_pre_tax), so layout
    // edits must follow the id, not the field name.
    target.matchBounsPreTax = Utils.findRequiredViewAsType(source, R.id.tv_match_bouns_pre_tax, "field 'matchBounsPreTax'", TextView.class);
    // CodeListView is a project view type. The lookup fails unless the view at
    // match_project_betting_lv is that type.
    target.matchProjectBettingLv = Utils.findRequiredViewAsType(source, R.id.match_project_betting_lv, "field 'matchProjectBettingLv'", CodeListView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.matchProjectBettingContent = Utils.findRequiredViewAsType(source, R.id.match_project_betting_content, "field 'matchProjectBettingContent'", LinearLayout.class);
    target.matchProjectIsFileUpTv = Utils.findRequiredViewAsType(source, R.id.match_project_is_file_up_tv, "field 'matchProjectIsFileUpTv'", TextView.class);
    target.matchProjectFileUp = Utils.findRequiredViewAsType(source, R.id.match_project_file_up, "field 'matchProjectFileUp'", LinearLayout.class);
    target.matchProjectTicketTitle = Utils.findRequiredViewAsType(source, R.id.match_project_ticket_title, "field 'matchProjectTicketTitle'", TextView.class);
    target.matchProjectTicketLl = Utils.findRequiredViewAsType(source, R.id.match_project_ticket_ll, "field 'matchProjectTicketLl'", LinearLayout.class);
    target.matchProjectTicketPrompting = Utils.findRequiredViewAsType(source, R.id.match_project_ticket_prompting, "field 'matchProjectTicketPrompting'", TextView.class);
    target.matchProjectTicketNoContentLl = Utils.findRequiredViewAsType(source, R.id.match_project_ticket_no_content_ll, "field 'matchProjectTicketNoContentLl'", LinearLayout.class);
    target.matchProjectTicketDetial = Utils.findRequiredViewAsType(source, R.id.match_project_ticket_detial, "field 'matchProjectTicketDetial'", CodeListView.class);
    target.matchProjectTicketBonusTotal = Utils.findRequiredViewAsType(source, R.id.match_project_ticket_bonus_total, "field 'matchProjectTicketBonusTotal'", TextView.class);
    target.ticketContentLl = Utils.findRequiredViewAsType(source, R.id.ticket_content_ll, "field 'ticketContentLl'", LinearLayout.class);
    // Uses findRequiredView plus castView instead of findRequiredViewAsType because the untyped
    // View is also needed for the listener and for ticketOpentTypeTvView.
    view = Utils.findRequiredView(source, R.id.ticket_opent_type_tv, "field 'ticketOpentTypeTv' and method 'onViewClick'");
    target.ticketOpentTypeTv = Utils.castView(view, R.id.ticket_opent_type_tv, "field 'ticketOpentTypeTv'", TextView.class);
    ticketOpentTypeTvView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so this listener keeps the fragment reachable
        // until unbind() removes it.
        target.onViewClick(p0);
      }
    });
    // matchProjectDoubleWan is cast to RelativeLayout, so changing that layout element's class
    // breaks this lookup.
    target.matchProjectDoubleWan = Utils.findRequiredViewAsType(source, R.id.match_project_double_wan, "field 'matchProjectDoubleWan'", RelativeLayout.class);
    target.tvProjectStartDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_start_date_title, "field 'tvProjectStartDateTitle'", TextView.class);
    target.tvProjectBettorTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_bettor_title, "field 'tvProjectBettorTitle'", TextView.class);
    target.tvProjectNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_num_title, "field 'tvProjectNumTitle'", TextView.class);
    target.tvProjectTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_time_title, "field 'tvProjectTimeTitle'", TextView.class);
    // Several fields from here on are named apart from their ids (mTvHmProject is
    // tv_hm_project_info, mProjectNumTvNew is tv_project_num_total_1, mProjectBonusTvNews is
    // tv_project_bonus_1), so match them by id.
    target.mTvHmProject = Utils.findRequiredViewAsType(source, R.id.tv_hm_project_info, "field 'mTvHmProject'", TextView.class);
    target.mllHmProjectContent = Utils.findRequiredViewAsType(source, R.id.ll_hm_project_info_content, "field 'mllHmProjectContent'", LinearLayout.class);
    target.mProjectNumTvNew = Utils.findRequiredViewAsType(source, R.id.tv_project_num_total_1, "field 'mProjectNumTvNew'", TextView.class);
    target.mBetInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_project_betting_info_new, "field 'mBetInfoTv'", TextView.class);
    target.mBetInfoZhushuTv = Utils.findRequiredViewAsType(source, R.id.tv_project_betting_info_zhushu_new, "field 'mBetInfoZhushuTv'", TextView.class);
    target.mBetInfoMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_project_betting_info_more_new, "field 'mBetInfoMoreTv'", TextView.class);
    target.mProjectBonusStateTvNews = Utils.findRequiredViewAsType(source, R.id.tv_project_bonus_title_1, "field 'mProjectBonusStateTvNews'", TextView.class);
    target.mProjectBonusTvNews = Utils.findRequiredViewAsType(source, R.id.tv_project_bonus_1, "field 'mProjectBonusTvNews'", TextView.class);
    // mllIsShowUnExpend is bound as a field only. Clicks on it are not routed to onViewClick.
    target.mllIsShowUnExpend = Utils.findRequiredViewAsType(source, R.id.ll_is_show_unexpend, "field 'mllIsShowUnExpend'", RelativeLayout.class);
    // Second clickable view, the rl_hm_project_info_expend element. Like the first it forwards to
    // onViewClick and is told apart only by the view argument.
    view = Utils.findRequiredView(source, R.id.rl_hm_project_info_expend, "field 'mRlHmProject' and method 'onViewClick'");
    target.mRlHmProject = Utils.castView(view, R.id.rl_hm_project_info_expend, "field 'mRlHmProject'", RelativeLayout.class);
    mRlHmProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing it, so the fields below can still be nulled on
    // that instance.
    GyjProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected while the fragment object lives on. Fragment
    // code that touches these fields after unbind() sees null.
    target.swipeLayout = null;
    target.idProgressTop = null;
    target.viewMain = null;
    target.matchProjectGameBeishu = null;
    target.matchProjectName = null;
    target.matchProjectPerpoid = null;
    target.matchProjectGameType = null;
    target.matchProjectGameZhushu = null;
    target.matchProjectNum = null;
    target.matchProjectStatue = null;
    target.matchProjectId = null;
    target.matchProjectStartTime = null;
    target.matchProjectEndTime = null;
    target.matchBounsTitle = null;
    target.matchBouns = null;
    target.matchBounsPreTax = null;
    target.matchProjectBettingLv = null;
    target.imageView4 = null;
    target.matchProjectBettingContent = null;
    target.matchProjectIsFileUpTv = null;
    target.matchProjectFileUp = null;
    target.matchProjectTicketTitle = null;
    target.matchProjectTicketLl = null;
    target.matchProjectTicketPrompting = null;
    target.matchProjectTicketNoContentLl = null;
    target.matchProjectTicketDetial = null;
    target.matchProjectTicketBonusTotal = null;
    target.ticketContentLl = null;
    target.ticketOpentTypeTv = null;
    target.matchProjectDoubleWan = null;
    target.tvProjectStartDateTitle = null;
    target.tvProjectBettorTitle = null;
    target.tvProjectNumTitle = null;
    target.tvProjectTimeTitle = null;
    target.mTvHmProject = null;
    target.mllHmProjectContent = null;
    target.mProjectNumTvNew = null;
    target.mBetInfoTv = null;
    target.mBetInfoZhushuTv = null;
    target.mBetInfoMoreTv = null;
    target.mProjectBonusStateTvNews = null;
    target.mProjectBonusTvNews = null;
    target.mllIsShowUnExpend = null;
    target.mRlHmProject = null;

    // Listeners are removed through the stored views because the matching fragment fields are
    // already null here. Removing them also drops each listener's captured reference to the
    // fragment.
    mRlHmProjectView.setOnClickListener(null);
    mRlHmProjectView = null;
    ticketOpentTypeTvView.setOnClickListener(null);
    ticketOpentTypeTvView = null;
  }
}
