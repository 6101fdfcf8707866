/*
 * Renders one row per match item through BaseQuickAdapter's convert callback: title and date,
 * truncated team names, the dan view, a colored state text, two score views and a flow of bet
 * chips. refreshDd swaps in the items together with the lookup tables, which are bet codes and dan
 * flags keyed by match id plus a list of live-status records, and then triggers a full rebind.
 * Until refreshDd runs, those tables are null and rows bind with an empty bet code and no live
 * record. Within each row the state text is set before the scores, and the score visibility set
 * afterwards is the one that stays.
 */
package com.prirara.indexcm;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.BetBean;
import com.prirara.bean.MatchItem;
import com.prirara.bean.project.ProjectLiveLqBean;
import com.prirara.ui.FlowLayout;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.format.BetInfoUtil;
import com.prirara.util.project.ProjectSortUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class JlDetailAdapter extends BaseQuickAdapter<MatchItem, BaseViewHolder> {
    /**
     * Passed through to BetInfoUtil for result text and bet labels. Set only by refreshDd,
     * together with gameType.
     */
    private String gameId;

    private String gameType;

    /**
     * Maps match id to its bet code string. A null map or a missing entry gives the row an empty
     * code.
     */
    private HashMap<String, String> betMap;

    /**
     * Maps match id to whether the dan view is shown, so an absent entry or a null map hides it.
     */
    private HashMap<String, Boolean> danMap;

    /**
     * Searched linearly by item id each time a row binds, so the cost per bind grows with the list
     * length.
     */
    private List<ProjectLiveLqBean> liveInfoList;

    /**
     * Sets only the row layout and data. gameId, gameType and the lookup tables stay null until
     * refreshDd is called.
     */
    public JlDetailAdapter(@Nullable List<MatchItem> data) {
        super(R.layout.item_jl_detail, data);
    }

    /**
     * Assigns mData directly rather than copying it, so later changes to the caller's list appear
     * on the next rebind. notifyDataSetChanged redraws every row with the new tables.
     */
    public void refreshDd(List<MatchItem> data, List<ProjectLiveLqBean> liveInfoList, String gameId, String gameType, HashMap<String, String> betMap, HashMap<String, Boolean> danMap) {
        this.mData = data;
        this.gameId = gameId;
        this.gameType = gameType;
        this.betMap = betMap;
        this.danMap = danMap;
        this.liveInfoList = liveInfoList;
        notifyDataSetChanged();
    }


    /**
     * Runs each time a row is bound, including recycled holders, so every helper below must set
     * all the views it owns. A null item binds nothing and leaves the holder's previous contents.
     * Any exception is printed and stops binding that row midway.
     */
    @Override
    protected void convert(BaseViewHolder helper, MatchItem item) {
        try {
            if (item != null) {

                // A null id becomes empty so that the map and list lookups below always receive a
                // string.
                String mid = "";
                if (item.getMid() != null) {
                    mid = item.getMid();
                }

                // Normalized to "" whenever StringUtil.isEmpty reports the looked-up code empty,
                // so the BetInfoUtil calls never receive null from this path.
                String betCode = "";
                if (StringUtil.isNotEmpty(mid) && null != betMap) {
                    betCode = betMap.get(mid);
                }
                if (StringUtil.isEmpty(betCode)) {
                    betCode = "";
                }

                // May be null. The state and result helpers treat a null record as having no live
                // data.
                ProjectLiveLqBean liveInfo = getThisLiveBean(mid);

                setTitleView(item, helper);
                setTeamInfoView(item,helper.getView(R.id.homeTeamTv),helper.getView(R.id.visitTeamTv));
                setDanView(mid, danMap, helper.getView(R.id.danView));

                // Computed once and handed to the state view, which shows it only when both item
                // scores are present and the match is not cancelled.
                String resultShowStr = BetInfoUtil.getJclqResult(gameId, gameType, betCode, item);
                setMatchStateView(item, liveInfo,helper.getView(R.id.stateTv),helper.getView(R.id.visitScoreTv),helper.getView(R.id.homeScoreTv), resultShowStr);
                // Must follow setMatchStateView, because both calls touch the score views and this
                // one fixes their final visibility. For a cancelled match, the state call passes
                // false for the score views and this call makes them visible with "--".
                setResultView(item, liveInfo,helper.getView(R.id.visitScoreTv),helper.getView(R.id.homeScoreTv));

                List<BetBean> result = BetInfoUtil.getJclqBetListResultN(gameType, betCode, item);
                // Sorts the returned list in place, so chip order follows the comparator rather
                // than the order of the bet code.
                Collections.sort(result, ProjectSortUtil.getJclqBetItemComparator());
                setBetView(helper, item, gameId, result);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns the first record whose item id equals mid. It returns null when the list is null or
     * nothing matches, and records with an empty item id are skipped.
     */
    private ProjectLiveLqBean getThisLiveBean(String mid){
        ProjectLiveLqBean bean = null;
        if (null != liveInfoList) {
            for (ProjectLiveLqBean live : liveInfoList) {
                if (StringUtil.isNotEmpty(live.getItemid()) && live.getItemid().equals(mid)) {
                    bean = live;
                    break;
                }
            }
        }
        return bean;
    }

    private void setTitleView(MatchItem item,BaseViewHolder helper){
        helper.setText(R.id.matchIdTv, FormatUtil.getNotNullStr(item.getMatchName(), "--"));

        // Requires at least 19 characters and shows the characters at indices 5 through 15. For a
        // 19-character value that drops the first five characters and the last three.
        if (StringUtil.isNotEmpty(item.getBt()) && item.getBt().length() >= 19) {
            helper.setText(R.id.matchDayTv, item.getBt().substring(5, 16));
        } else {
            helper.setText(R.id.matchDayTv, "--");
        }
    }

    private void setTeamInfoView(MatchItem item,TextView homeTeamTv,TextView visitTeamTv){
        String hostName = "";
        if (item.getHostName() != null) {
            // A name longer than four characters is cut to its first four, so a six-character name
            // keeps four. A null name becomes empty.
            if (item.getHostName().length() > 4) {
                hostName = item.getHostName().substring(0, 4);
            } else {
                hostName = item.getHostName();
            }
        }
        String visitName = "";
        if (item.getVisitName() != null) {
            if (item.getVisitName().length() > 4) {
                visitName = item.getVisitName().substring(0, 4);
            } else {
                visitName = item.getVisitName();
            }
        }
        // Html.fromHtml parses the text, so markup or entities in a name are rendered rather than
        // shown literally.
        homeTeamTv.setText(Html.fromHtml(hostName));
        visitTeamTv.setText(Html.fromHtml(visitName));
    }

    private void setDanView(String mid, HashMap<String, Boolean> danMap,View danView){
        boolean isShowDan;
        try {
            // The explicit null check avoids unboxing a missing Boolean. For an item without an
            // id, mid is "" and only finds a flag if the map holds that key.
            isShowDan = null != danMap && null != danMap.get(mid) && danMap.get(mid);
        } catch (Exception e) {
            isShowDan = false;
            e.printStackTrace();
        }
        ViewUtil.setViewVisible(isShowDan,danView);
    }

    private void setMatchStateView(MatchItem item,ProjectLiveLqBean liveInfo,TextView stateTv,TextView visitScoreTv,TextView homeScoreTv,String resultShowStr){
        SpannableStringBuilder matchStateShowSb;
        boolean isVisitHostShow = false;

        // Order of priority: a cancel value of 1 wins, then both item scores present, then the
        // live record's status. With none of these the state reads "--" without a color span.
        if (1 == item.getCancel()) {
            matchStateShowSb = new Spanny(mContext.getString(R.string.match_delay), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
        } else if (StringUtil.isNotEmpty(item.getHostScore()) && StringUtil.isNotEmpty(item.getVisitScore())) {
            // Falls back to the match_is_lottery string when FormatUtil.getNotNullStr does not
            // accept resultShowStr.
            matchStateShowSb = new Spanny(FormatUtil.getNotNullStr(resultShowStr, mContext.getString(R.string.match_is_lottery)), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
        } else {
            if (liveInfo != null) {
                switch (liveInfo.getStatus()) {
                    case "1":
                        matchStateShowSb = new Spanny(mContext.getString(R.string.match_not_start),new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                        break;
                    case "2":
                    case "3":
                    case "5":
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                    case "10":

                        String statusName = liveInfo.getStatusName();
                        String time = "";
                        if (StringUtil.isNotEmpty(liveInfo.getTime())) {
                            // For a time value of 12 the state reads the status name followed by "
                            // 12'".
                            time = " " + liveInfo.getTime() + "'";
                        }
                        matchStateShowSb = new Spanny(statusName + time, new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)));
                        // These statuses fill both score views from the live record and pass true
                        // for their visibility. setResultView, which runs next, then hides them
                        // for every status except 1 and 11.
                        homeScoreTv.setText(liveInfo.getHs());
                        visitScoreTv.setText(liveInfo.getGs());
                        isVisitHostShow = true;
                        break;
                    case "4":
                    case "13":
                        matchStateShowSb = new Spanny(liveInfo.getStatusName(), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown)));
                        homeScoreTv.setText(liveInfo.getHs());
                        visitScoreTv.setText(liveInfo.getGs());
                        isVisitHostShow = true;
                        break;
                    case "11":
                        matchStateShowSb = new Spanny(liveInfo.getStatusName(), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
                        homeScoreTv.setText(liveInfo.getHs());
                        visitScoreTv.setText(liveInfo.getGs());
                        isVisitHostShow = true;
                        break;
                    default:
                        matchStateShowSb = new Spanny(liveInfo.getStatusName(), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                        break;
                }

            } else {
                matchStateShowSb = new Spanny("--");
            }
        }

        stateTv.setText(matchStateShowSb);
        ViewUtil.setViewVisible(isVisitHostShow,homeScoreTv);
        ViewUtil.setViewVisible(isVisitHostShow,visitScoreTv);
        // Registering a listener, even an empty one, makes the view clickable. It also replaces
        // any listener left on a recycled holder.
        stateTv.setOnClickListener(view -> {
        });
    }

    /**
     * Applies the same order of priority as setMatchStateView and runs after it, so its visibility
     * choice is final. A cancelled match shows "--" and present item scores are shown as they are.
     * With a live record, status 1 shows "--", status 11 shows the live scores with "--" for
     * missing ones, and any other status, or no record, hides both views.
     */
    public void setResultView(MatchItem item,ProjectLiveLqBean liveInfo,TextView visitScoreTv,TextView homeScoreTv){
        if (1 == item.getCancel()) {//取消
            visitScoreTv.setVisibility(View.VISIBLE);
            homeScoreTv.setVisibility(View.VISIBLE);

            visitScoreTv.setText("--");
            homeScoreTv.setText("--");
        } else if (StringUtil.isNotEmpty(item.getHostScore()) && StringUtil.isNotEmpty(item.getVisitScore())) {//即时比分可展示
            visitScoreTv.setVisibility(View.VISIBLE);
            homeScoreTv.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(item.getHostScore()) && StringUtil.isNotEmpty(item.getVisitScore())) {
                visitScoreTv.setText(item.getVisitScore());
                homeScoreTv.setText(item.getHostScore());
            } else {
                visitScoreTv.setText("--");
                homeScoreTv.setText("--");
            }
        } else {//即时比分不可展示
            if (liveInfo != null) {
                switch (liveInfo.getStatus()) {
                    case "1":
                        visitScoreTv.setText("--");
                        homeScoreTv.setText("--");
                        visitScoreTv.setVisibility(View.VISIBLE);
                        homeScoreTv.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                    case "13":
                        visitScoreTv.setVisibility(View.GONE);
                        homeScoreTv.setVisibility(View.GONE);
                        break;
                    case "11":
                        visitScoreTv.setVisibility(View.VISIBLE);
                        homeScoreTv.setVisibility(View.VISIBLE);
                        visitScoreTv.setText(FormatUtil.getNotNullStr(liveInfo.getGs(), "--"));
                        homeScoreTv.setText(FormatUtil.getNotNullStr(liveInfo.getHs(), "--"));
                        break;
                    default:
                        visitScoreTv.setVisibility(View.GONE);
                        homeScoreTv.setVisibility(View.GONE);
                        break;
                }
            } else {
                visitScoreTv.setVisibility(View.GONE);
                homeScoreTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the chips left from a recycled row before adding one chip per bet in sorted order.
     * Bets of type 2 use text_red and all others use text_black.
     */
    private void setBetView(BaseViewHolder helper, MatchItem item, String gameId, List<BetBean> betList) {
        FlowLayout flowLayout = helper.getView(R.id.flow_layout);
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }

        // An empty bet list leaves the flow layout with no chips.
        for (BetBean bet : betList) {
            BetItemTextView mBetItemView = new BetItemTextView(mContext);
            if (bet.getBetType() == 2) {
                mBetItemView.setData(BetInfoUtil.getBetString(gameId, bet.getGameType(), bet.getBetItem()), R.color.text_red);
            } else {
                mBetItemView.setData(BetInfoUtil.getBetString(gameId, bet.getGameType(), bet.getBetItem()), R.color.text_black);
            }

            flowLayout.addView(mBetItemView);
        }
    }
}
