/*
 * Binds the rows of a basketball betting project list, one row per MatchItem, and keeps them in
 * step with pushed live scores. For each row, inflateContent looks up the match's bet string, dan
 * flag and live-score bean by mid. It then fills the title, teams, status, score and bet chips
 * through the private setters. onRefresh merges LqChangeBean updates into the shared live list and
 * rebinds everything. While rows bind, setBetView records the mids of matches holding a winning
 * bet in midArr, which getZhongjiangNum reports and onRefresh clears.
 */
package com.prirara.adapter.project;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.prirara.bean.BetBean;
import com.prirara.bean.MatchItem;
import com.prirara.bean.live.LqChangeBean;
import com.prirara.bean.project.ProjectLiveLqBean;
import com.prirara.bridge.OnRefreshLqProjectMatch;
import com.prirara.bridge.OnShowProjectPopupWindowListener;
import com.prirara.util.FormatUtil;
import com.prirara.util.HtmlStrUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.format.BetInfoUtil;
import com.prirara.util.project.ProjectSortUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 竞彩篮球
 */
public class ProjectMatchJclqAdapter extends CommonAdapter<MatchItem> implements OnRefreshLqProjectMatch {

    /**
     * Sets which bet layout setBetView uses ("71" or "96" selects the four-slot view) and is
     * passed to BetInfoUtil for the result and chip text.
     */
    private String gameId;
    /**
     * Passed to BetInfoUtil when the bet string is turned into a result and into the list of
     * BetBean chips.
     */
    private String gameType;
    //下注信息
    private HashMap<String, String> betMap;
    //胆码信息
    private HashMap<String, Boolean> danMap;
    //比赛的比分数据
    private List<ProjectLiveLqBean> liveInfoList;
    //点击事件
    private OnShowProjectPopupWindowListener onShowPopupWindowListener;

    /**
     * Holds the distinct mids of rows bound so far that have at least one bet with betType 2; its
     * size is the value getZhongjiangNum returns.
     */
    private List<String> midArr = new ArrayList<>();


    /**
     * Stores the caller's list and maps by reference, so later changes the caller makes to them
     * show up on the next bind; betMap and danMap are keyed by the match mid.
     */
    public ProjectMatchJclqAdapter(Context mContext, List<MatchItem> mList,
                                   List<ProjectLiveLqBean> liveList,
                                   String gameId,
                                   String gameType,
                                   HashMap<String, String> betMap,
                                   HashMap<String, Boolean> danMap,
                                   OnShowProjectPopupWindowListener onShowPopupWindowListener) {
        super(mContext, mList);
        this.gameId = gameId;
        this.gameType = gameType;
        this.betMap = betMap;
        this.danMap = danMap;
        this.liveInfoList = liveList;
        this.onShowPopupWindowListener = onShowPopupWindowListener;
        // The winning-match tally starts empty for a new adapter.
        midArr = new ArrayList<>();
    }

    /**
     * Only mutates beans already in liveInfoList; a change whose itemid has no matching bean is
     * dropped, since no new beans are added.
     */
    @Override
    public void onRefresh(List<LqChangeBean> changeList) {
        //实况比分刷新
        if (liveInfoList != null && liveInfoList.size() > 0) {
            for (ProjectLiveLqBean bean : liveInfoList) {
                // Only live entries whose status parses below 11 (finished) take pushed changes;
                // finished entries keep their current values.
                if (FormatUtil.str2int(bean.getStatus()) < 11) {
                    for (LqChangeBean changeBean : changeList) {
                        // Both itemids must be non-empty, so beans or changes without an id never
                        // pair up; the break applies only the first change for an item, so a later
                        // duplicate in the same batch is ignored.
                        if (StringUtil.isNotEmpty(bean.getItemid()) && StringUtil.isNotEmpty(changeBean.getItemid()) && bean.getItemid().equals(changeBean.getItemid())) {
                            bean.refresh(changeBean);
                            break;
                        }
                    }
                }
            }
        }

        // Cleared before notifyDataSetChanged so the rebinding rows rebuild the winner tally from
        // the refreshed data instead of adding to stale entries.
        midArr = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void inflateContent(ViewHolder holder, final int position, final MatchItem itemBean) {
        // A null item returns without touching any of the row's views.
        if (itemBean == null)
            return;

        // A null mid becomes "" so the map lookups below are skipped and getThisLiveBean finds
        // nothing, because beans with an empty itemid are never matched.
        String mid = itemBean.getMid() != null ? itemBean.getMid() : "";

        //投注竞彩篮球
        String betStr = (StringUtil.isNotEmpty(mid) && betMap != null) ? betMap.get(mid) : "";
        // betMap.get returns null for a mid with no entry, so an absent bet is normalised to ""
        // before it reaches BetInfoUtil.
        if (StringUtil.isEmpty(betStr)) {
            betStr = "";
        }
        // May be null when no live bean matches; the status and full-score setters each fall back
        // to their other branches in that case.
        ProjectLiveLqBean thisLiveBean = getThisLiveBean(mid);
        //赛事title信息
        setTitleView(itemBean, holder);
        //队伍信息
        setTeamInfoView(gameId, itemBean, holder.getView(R.id.homeTeamTv), holder.getView(R.id.visitTeamTv));
        //胆码信息
        setDanView(mid, danMap, holder.getView(R.id.danView));
        //结果信息
        final String result = BetInfoUtil.getJclqResult(gameId, gameType, betStr, itemBean);
        //赛事状态&比分
        setMatchStateView(itemBean, thisLiveBean, holder.getView(R.id.stateTv), holder.getView(R.id.scoreTv), result);
        //全场比分（结果信息）
        setResultView(itemBean, thisLiveBean, holder.getView(R.id.fullScoreTv));
        //下注信息
        List<BetBean> betBeanList = BetInfoUtil.getJclqBetListResultN(gameType, betStr, itemBean);
        //排序
        Collections.sort(betBeanList, ProjectSortUtil.getJclqBetItemComparator());
        // The chips are sorted first so that the four visible slots show the first four entries in
        // comparator order, and the popup gets the same ordered list.
        setBetView(holder, itemBean, gameId, betBeanList);
    }


    /**
     * Does a linear scan and returns the first bean whose non-empty itemid equals mid, or null
     * when the list is null or nothing matches.
     */
    private ProjectLiveLqBean getThisLiveBean(String mid) {
        if (liveInfoList != null) {
            for (ProjectLiveLqBean bean : liveInfoList) {
                if (StringUtil.isNotEmpty(bean.getItemid()) && bean.getItemid().equals(mid))
                    return bean;
            }
        }
        return null;
    }

    /**
     * 赛事title信息
     *
     * @param itemBean
     * @param holder
     */
    private void setTitleView(MatchItem itemBean, ViewHolder holder) {
        holder.setTextByString(R.id.matchIdTv, FormatUtil.getNotNullStr(itemBean.getMatchName(), "--"));
        // Needs at least 19 characters before slicing; for a value laid out as yyyy-MM-dd
        // HH:mm:ss, substring(5,10) gives MM-dd and substring(11,16) gives HH:mm. Shorter or empty
        // values show "--" in both fields.
        if (StringUtil.isNotEmpty(itemBean.getBt()) && itemBean.getBt().length() >= 19) {
            holder.setTextByString(R.id.matchDayTv, itemBean.getBt().substring(5, 10))
                    .setTextByString(R.id.matchTimeTv, itemBean.getBt().substring(11, 16));
        } else {
            holder.setTextByString(R.id.matchDayTv, "--")
                    .setTextByString(R.id.matchTimeTv, "--");
        }
    }

    /**
     * 队伍信息
     *
     * @param gameId
     * @param itemBean
     * @param homeTeamTv
     * @param visitTeamTv
     */
    private void setTeamInfoView(String gameId, MatchItem itemBean, TextView homeTeamTv, TextView visitTeamTv) {

        // Names longer than four characters are cut to their first four, so a six-character name
        // keeps only characters 0–3; shorter names are left whole.
        String homeTeamStr = (itemBean.getHostName() != null && itemBean.getHostName().length() > 4) ? itemBean.getHostName().substring(0, 4) : itemBean.getHostName();
        String visitTeamStr = (itemBean.getVisitName() != null && itemBean.getVisitName().length() > 4) ? itemBean.getVisitName().substring(0, 4) : itemBean.getVisitName();

        // The prefix comes from HtmlStrUtil as marked-up text, so Html.fromHtml is needed to
        // render its colour; the team name is appended after it unchanged.
        homeTeamTv.setText(Html.fromHtml(HtmlStrUtil.getRedString("主 ") + homeTeamStr));
        visitTeamTv.setText(Html.fromHtml(HtmlStrUtil.getCyanString("客 ") + visitTeamStr));
    }

    /**
     * 设置胆码
     *
     * @param mid
     * @param danMap
     * @param view
     */
    private void setDanView(String mid, HashMap<String, Boolean> danMap, View view) {
        // Stays false unless the map holds Boolean.TRUE for this mid, and any exception while
        // reading the map also leaves the marker hidden.
        boolean visible = false;
        try {
            Boolean isDan = danMap != null ? danMap.get(mid) : null;
            if (isDan != null && isDan.booleanValue()) {
                visible = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewUtil.setViewVisible(visible, view);
    }

    /**
     * 赛事状态（赛事状态&比分）
     * <p>
     * 延期、已开奖、未开赛、实况比分
     */
    private void setMatchStateView(MatchItem itemBean, ProjectLiveLqBean thisLiveBean, TextView stateTv, TextView scoreTv, String result) {
        // Branches are checked in order: cancelled (cancel == 1), then both final scores present,
        // then a live bean, then nothing known. Despite its name, stateVisible is what decides
        // scoreTv's visibility at the end of the method; scoreVisible is assigned but never read.
        Spanny spanny = null;
        boolean scoreVisible = false;//比分
        boolean stateVisible = true;//状态
        //cancel=1 延期
        if (1 == itemBean.getCancel()) {
            // A cancelled match shows the delay text in red and hides the live score, whatever the
            // scores or live data say.
            spanny = new Spanny(mContext.getString(R.string.match_delay), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
            stateTv.setText(spanny);
            stateVisible = false;
        } else if (StringUtil.isNotEmpty(itemBean.getHostScore()) && StringUtil.isNotEmpty(itemBean.getVisitScore())) {
            //根据主队完场比分&客队完场比分
            spanny = new Spanny(FormatUtil.getNotNullStr(result, mContext.getString(R.string.match_is_lottery)), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
            // Final scores take priority over live data; the text shown is the computed result,
            // with the lottery string as its fallback.
            stateTv.setText(spanny);
            stateVisible = false;
        } else if (thisLiveBean != null) {
            // A switch on a String throws NullPointerException when the value is null, so a
            // matched live bean must carry a non-null status.
            switch (thisLiveBean.getStatus()) {
                case "1"://未开赛
                    spanny = new Spanny(mContext.getString(R.string.match_not_start), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    stateVisible = false;
                    break;
                case "2":
                case "3":
                case "5":
                case "6":
                case "7":
                case "8":
                case "9":
                case "10"://实况比分
                    // The label is the status name followed by " <time>'" only when a time is
                    // present; the live score is formatted with gs first and hs second and stays
                    // visible.
                    spanny = new Spanny(thisLiveBean.getStatusName() + (StringUtil.isNotEmpty(thisLiveBean.getTime()) ? (" " + thisLiveBean.getTime() + "'") : ""), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_green)));
                    scoreTv.setText(mContext.getString(R.string.project_bet_score, thisLiveBean.getGs(), thisLiveBean.getHs()));
                    scoreVisible = true;
                    break;
                case "4":
                case "13":
                    spanny = new Spanny(thisLiveBean.getStatusName(), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown)));
                    // Statuses "4" and "13" show both the state and the score in brown, while "11"
                    // below uses red for both.
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score, thisLiveBean.getGs(), thisLiveBean.getHs()), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown))));
                    scoreVisible = true;
                    break;
                case "11":
                    spanny = new Spanny(thisLiveBean.getStatusName(), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score, thisLiveBean.getGs(), thisLiveBean.getHs()), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red))));
                    break;
                default:
                    spanny = new Spanny(thisLiveBean.getStatusName(), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    stateVisible = false;
                    break;
            }
            // Any status outside the listed cases, such as an unknown code, shows its name in
            // black and hides the score.
            stateTv.setText(spanny);
        } else {
            scoreVisible = false;
            stateVisible = false;
            stateTv.setText("--");
        }
        // Only statuses 2–11 and 13 in the live branch leave stateVisible true, so only they show
        // scoreTv.
        ViewUtil.setViewVisible(stateVisible, scoreTv);
        stateTv.setOnClickListener(v -> {
        });
    }

    /**
     * 全场比分（结果信息）
     */
    public void setResultView(MatchItem itemBean, ProjectLiveLqBean thisLiveBean, TextView fullScoreTv) {
        // Uses the same branch order as setMatchStateView, so the full-score cell and the status
        // cell describe the same case for any given row.
        if (1 == itemBean.getCancel()) {
            //延期
            fullScoreTv.setVisibility(View.VISIBLE);
            fullScoreTv.setText(mContext.getString(R.string.project_bet_score_empty));
        }else if (StringUtil.isNotEmpty(itemBean.getHostScore()) && StringUtil.isNotEmpty(itemBean.getVisitScore())) {
            //完场
            fullScoreTv.setVisibility(View.VISIBLE);
            String score = "";
            if (StringUtil.isNotEmpty(itemBean.getHostScore()) && StringUtil.isNotEmpty(itemBean.getVisitScore())) {
                // The visiting score fills the format's first slot and the home score its second.
                score = mContext.getString(R.string.project_bet_score, itemBean.getVisitScore(), itemBean.getHostScore());
            } else {
                score = mContext.getString(R.string.project_bet_score, "-", "-");
            }
            fullScoreTv.setText(score);
        } else if (thisLiveBean != null) {
            // The full-score cell appears for a live bean only at status "1", as an empty
            // placeholder, or "11", with gs and hs. Every other status hides it, including "4" and
            // "13", which do show a score in the status cell.
            switch (thisLiveBean.getStatus()) {
                case "1"://未开赛
                    fullScoreTv.setText(mContext.getString(R.string.project_bet_score_empty));
                    fullScoreTv.setVisibility(View.VISIBLE);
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
                    fullScoreTv.setVisibility(View.GONE);
                    break;
                case "11":
                    fullScoreTv.setVisibility(View.VISIBLE);
                    // Missing gs or hs values are passed through getNotNullStr with "-" before
                    // formatting.
                    fullScoreTv.setText(mContext.getString(R.string.project_bet_score, FormatUtil.getNotNullStr(thisLiveBean.getGs(), "-"), FormatUtil.getNotNullStr(thisLiveBean.getHs(), "-")));
                    break;
                default:
                    fullScoreTv.setVisibility(View.GONE);
                    break;
            }
        } else {
            fullScoreTv.setVisibility(View.GONE);
        }
    }

    /**
     * 下注信息
     *
     * @param gameId
     * @param betBeanList
     */
    private void setBetView(ViewHolder holder, MatchItem item, String gameId, List<BetBean> betBeanList) {
        // Only the first four sorted bets get chips; the more-info view appears when there are
        // five or more and opens the popup with the whole list. With six bets, for example, slots
        // 1–4 are shown and the popup holds all six.
        if (betBeanList != null && betBeanList.size() > 0) {
            //胜分差、混合过关
            boolean sfcOrHh = "71".equals(gameId) || "96".equals(gameId);
            if (sfcOrHh) {
                ViewUtil.setViewVisible(true, holder.getView(R.id.sfcOrHhView));
                ViewUtil.setViewVisible(false, holder.getView(R.id.topItemView));
                ViewUtil.setViewVisible(false, holder.getView(R.id.bottomItemView));

                setBetBeanTv(betBeanList.get(0), gameId, holder.getView(R.id.vItem1Tv));
                if (betBeanList.size() > 1) {
                    setBetBeanTv(betBeanList.get(1), gameId, holder.getView(R.id.vItem2Tv));
                }
                if (betBeanList.size() > 2) {
                    setBetBeanTv(betBeanList.get(2), gameId, holder.getView(R.id.vItem3Tv));
                }
                if (betBeanList.size() > 3) {
                    setBetBeanTv(betBeanList.get(3), gameId, holder.getView(R.id.vItem4Tv));
                }
                ViewUtil.setViewVisible(betBeanList.size() > 0, holder.getView(R.id.vItem1Tv));
                ViewUtil.setViewVisible(betBeanList.size() > 1, holder.getView(R.id.vItem2Tv));
                ViewUtil.setViewVisible(betBeanList.size() > 2, holder.getView(R.id.vItem3Tv));
                ViewUtil.setViewVisible(betBeanList.size() > 3, holder.getView(R.id.vItem4Tv));

                ViewUtil.setViewVisible(betBeanList.size() > 4, holder.getView(R.id.moreInfoView));
                // The listener is set again on every bind, so a recycled row's button captures
                // this row's item and list rather than those of the row it showed before.
                holder.getView(R.id.moreInfoView).setOnClickListener(v -> {
                    if (onShowPopupWindowListener != null) {
                        onShowPopupWindowListener.onShowPopupWindow(gameId, item, betBeanList, holder.getView(R.id.popLocationView));
                    }
                });
                //统计中奖的场次数量
                for (BetBean bean : betBeanList) {
                    // betType 2 is the value setBetBeanTv styles as a winning chip, so a match
                    // counts as a winner when any one of its chips is a winning chip.
                    if (bean.getBetType() == 2 && !midArr.contains(item.getMid())) {
                        midArr.add(item.getMid());
                    }
                }

            } else {
                ViewUtil.setViewVisible(false, holder.getView(R.id.sfcOrHhView));
                ViewUtil.setViewVisible(true, holder.getView(R.id.topItemView));
                // The top row holds slots 1–2 and the bottom row slots 3–4, so the bottom row is
                // needed only when there are more than two bets.
                ViewUtil.setViewVisible(betBeanList.size() > 2, holder.getView(R.id.bottomItemView));

                setBetBeanTv(betBeanList.get(0), gameId, holder.getView(R.id.moreItem1Tv));
                if (betBeanList.size() > 1) {
                    setBetBeanTv(betBeanList.get(1), gameId, holder.getView(R.id.moreItem2Tv));
                }
                if (betBeanList.size() > 2) {
                    setBetBeanTv(betBeanList.get(2), gameId, holder.getView(R.id.moreItem3Tv));
                }
                if (betBeanList.size() > 3) {
                    setBetBeanTv(betBeanList.get(3), gameId, holder.getView(R.id.moreItem4Tv));
                }
                ViewUtil.setViewVisible(betBeanList.size() > 0, holder.getView(R.id.moreItem1Tv));
                ViewUtil.setViewVisible(betBeanList.size() > 1, holder.getView(R.id.moreItem2Tv));
                ViewUtil.setViewVisible(betBeanList.size() > 2, holder.getView(R.id.moreItem3Tv));
                ViewUtil.setViewVisible(betBeanList.size() > 3, holder.getView(R.id.moreItem4Tv));

                ViewUtil.setViewVisible(betBeanList.size() > 4, holder.getView(R.id.moreInfoView));
                holder.getView(R.id.moreInfoView).setOnClickListener(v -> {
                    if (onShowPopupWindowListener != null) {
                        onShowPopupWindowListener.onShowPopupWindow(gameId, item, betBeanList, holder.getView(R.id.popLocationView));
                    }
                });
                //统计中奖的场次数量
                for (BetBean bean : betBeanList) {
                    // A match is counted once in midArr however many of its bets won; midArr is
                    // rebuilt only as rows are bound, so the count covers only rows drawn since
                    // the last refresh.
                    if (bean.getBetType() == 2) {
                        if (!midArr.contains(item.getMid())) {
                            midArr.add(item.getMid());
                        }
                    }
                }
            }

        } else {
            // With no bets, every bet area is hidden, so a recycled row cannot keep the previous
            // match's chips visible.
            ViewUtil.setViewVisible(false, holder.getView(R.id.sfcOrHhView));
            ViewUtil.setViewVisible(false, holder.getView(R.id.topItemView));
            ViewUtil.setViewVisible(false, holder.getView(R.id.bottomItemView));
            ViewUtil.setViewVisible(false, holder.getView(R.id.moreInfoView));
        }
    }

    /**
     * 设置投注
     *
     * @param betBean
     * @param tv
     */
    private void setBetBeanTv(BetBean betBean, String gameId, TextView tv) {
        // The chip text uses the bet's own game type together with the adapter's gameId, so mixed
        // bets within one match are each labelled by their own type.
        String betItem = BetInfoUtil.getBetString(gameId, betBean.getGameType(), betBean.getBetItem());
        tv.setText(betItem);
        // Each case sets both the text colour and the background, so a recycled chip never keeps
        // the styling of an earlier bet; betType 1 is a loss, 2 a win, and any other value gets
        // the grey neutral style.
        switch (betBean.getBetType()) {
            case 1://不中奖
                tv.setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                tv.setBackgroundResource(R.drawable.btn_bet_fail_new);
                break;
            case 2://中奖
                tv.setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                tv.setBackgroundResource(R.drawable.btn_bet_win_new);
                break;
            default:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.tv_grey));
                tv.setBackgroundResource(R.drawable.btn_dialog_cancel_selector);
                break;
        }
    }

    /**
     * 中奖的场次数量
     *
     * @return
     */
    public String getZhongjiangNum() {
        // Counts distinct mids, not winning bets: three bound rows with winners, one of them
        // holding two winning chips, give "3".
        return "" + midArr.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as its id, so ids follow position rather than the match.
        return position;
    }

    @Override
    public int setItemLayout(int position) {
        // Every row uses the same layout, whatever the game type; setBetView switches between the
        // two bet areas inside it.
        return R.layout.item_project_match_jclq;
    }
}
