/*
 * Binds each row of a football match list. A row shows the match number, the kickoff day and time,
 * short team names, a state label, half-time and full-time scores, and up to four bet picks per
 * side. inflateContent drives each bind. It reads the row's two bet values from betList by match
 * number and looks up the live record by item id. It then calls the title, team, state, result and
 * bet setters in turn. State and score text come from the row bean when the match is cancelled or
 * already has a result, and otherwise from the live record. onRefresh updates sysTime and the live
 * records in place, then redraws every row.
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
import com.prirara.bean.live.ZqChangeBean;
import com.prirara.bean.project.ProjectLiveZqBean;
import com.prirara.bean.project.ProjectZcBetBean;
import com.prirara.bean.project.ZcMatchBean;
import com.prirara.bridge.OnRefreshZqProjectMatch;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.HtmlStrUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.format.BetInfoUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.List;

/**
 * Implements OnRefreshZqProjectMatch so that whoever holds this adapter can push live changes
 * through onRefresh. The row beans themselves are the list handed to the CommonAdapter superclass.
 */
public class ProjectMatchZcJqsAdapter extends CommonAdapter<ZcMatchBean> implements OnRefreshZqProjectMatch {

    /**
     * Reference time passed to DisplayUtil.getDiffTime for the running-match labels. It is set in
     * the constructor and replaced on every onRefresh, so those labels only change when a refresh
     * arrives.
     */
    private String sysTime;

    /**
     * Flat list with two entries per match, home first and then visit. The match numbered n uses
     * indices 2n-2 and 2n-1, so the entry order must follow the match numbers.
     */
    private List<ProjectZcBetBean> betList; //投注内容

    /**
     * Live records, kept by the reference given to the constructor and changed in place by
     * onRefresh. Rows find their own record by item id.
     */
    private List<ProjectLiveZqBean> liveInfoList;

    public ProjectMatchZcJqsAdapter(Context mContext, List<ZcMatchBean> mDatas, List<ProjectZcBetBean> betList, List<ProjectLiveZqBean> liveInfoList, String sysTime) {
        super(mContext, mDatas);
        this.betList = betList;
        this.liveInfoList = liveInfoList;
        this.sysTime = sysTime;
    }

    @Override
    public void onRefresh(String sysTime, List<ZqChangeBean> changeBeanList) {
        this.sysTime = sysTime;
        if (liveInfoList != null && liveInfoList.size() > 0) {
            for (ProjectLiveZqBean liveBean : liveInfoList) {
                if (FormatUtil.str2int(liveBean.getStatus()) < 5) { //还没有结束的比赛才刷新
                    for (ZqChangeBean changeBean : changeBeanList) {
                        if (StringUtil.isNotEmpty(liveBean.getMatchid()) && StringUtil.isNotEmpty(changeBean.getMatchId())
                                && liveBean.getMatchid().equals(changeBean.getMatchId())) { //同一场比赛
                            liveBean.refresh(changeBean);
                            // Only the first matching change is applied to this record; a later
                            // change bean with the same match id is ignored.
                            break;
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id follows the slot rather than the match when the
        // data changes.
        return position;
    }

    @Override
    public int setItemLayout(int position) {
        return R.layout.item_project_match_zc_jqs;
    }

    @Override
    public void inflateContent(ViewHolder holder, int position, ZcMatchBean bean) {
        if (bean != null) {
            String itemId = FormatUtil.getNotNullStr(bean.getMid(), "");
            String homeNowBet = "";
            String visitNowBet = "";
            // The match number selects this row's bets. For mid "3", itemInt is 3, the guard needs
            // more than 5 entries, and indices 4 and 5 give the home and visit values. A
            // non-positive number, or a list too short for it, leaves both values empty.
            int itemInt = FormatUtil.str2int(itemId);
            if (betList != null) {
                int betSize = betList.size();
                if (betSize > itemInt * 2 - 1 && itemInt > 0) {
                    homeNowBet = betList.get(itemInt * 2 - 2).getBetValue();
                    visitNowBet = betList.get(itemInt * 2 - 1).getBetValue();
                }
            }

            // The live record is matched on item id against the row's mid string, whereas
            // onRefresh matches change beans by match id.
            ProjectLiveZqBean thisLiveBean = getThisLiveBean(itemId);
            //队伍
            setTitleView(bean, holder);
            setTeamInfoView(bean, (TextView) holder.getView(R.id.homeTeamTv), (TextView) holder.getView(R.id.visitTeamTv));

            String rs = bean.getRs();
            // The markers "#" and "#,#" count as no result. This way the later split and the bet
            // evaluation see an empty string instead of placeholders.
            if (rs == null || "#,#".equals(rs) || "#".equals(rs)) {
                rs = "";
            }
            setMatchStateView(bean, thisLiveBean, (TextView) holder.getView(R.id.stateTv), (TextView) holder.getView(R.id.scoreTv), rs);
            setResultView(bean, thisLiveBean, (TextView) holder.getView(R.id.halfScoreTv), (TextView) holder.getView(R.id.fullScoreTv));

            String hs = "";
            String gs = "";
            // A result of "2,1" splits into hs "2" and gs "1". An empty or one-part result gives a
            // single-element array and leaves both sides empty.
            String[] hscore = rs.split(",");
            if (hscore.length == 2) {
                hs = hscore[0];
                gs = hscore[1];
            }
            // Each side's bet value is checked against that side's own goal count, and the two
            // lists returned drive the pick chips.
            setBetView(holder, "82",
                    BetInfoUtil.getZcBetListResult("82", homeNowBet, hs),
                    BetInfoUtil.getZcBetListResult("82", visitNowBet, gs)
            );
        }
    }

    /**
     * Scans the list in order and returns the first record whose non-empty item id equals itemId.
     * It returns null when the list is null or nothing matches, which sends the state and result
     * setters to their fallback branches.
     */
    private ProjectLiveZqBean getThisLiveBean(String itemId) {
        if (liveInfoList != null) {
            for (ProjectLiveZqBean liveBean : liveInfoList) {
                if (StringUtil.isNotEmpty(liveBean.getItemid()) && liveBean.getItemid().equals(itemId)) {
                    return liveBean;
                }
            }
        }
        return null;
    }

    private void setTitleView(ZcMatchBean bean, ViewHolder holder) {
        //编号
        holder.setTextByString(R.id.matchIdTv, FormatUtil.getNotNullStr(bean.getMid(), "--"));
        //赛程时间
        if (StringUtil.isNotEmpty(bean.getBt()) && bean.getBt().length() >= 19) {
            holder.setTextByString(R.id.matchDayTv, bean.getBt().substring(5, 10))
                    .setTextByString(R.id.matchTimeTv, bean.getBt().substring(11, 16));
        } else {
            holder.setTextByString(R.id.matchDayTv, "--")
                    .setTextByString(R.id.matchTimeTv, "--");
        }
    }

    private void setTeamInfoView(ZcMatchBean bean, TextView homeTeamTv, TextView visitTeamTv) {
        //主队信息
        String homeTeamName = bean.getHn() != null && bean.getHn().length() > 4 ?
                bean.getHn().substring(0, 4) :
                bean.getHn();
        StringBuilder homeTeam = new StringBuilder();
        homeTeam.append(HtmlStrUtil.getRedString("主 "));
        homeTeam.append(homeTeamName);
        homeTeamTv.setText(Html.fromHtml(homeTeam.toString()));

        //客队信息
        String visitTeamName = bean.getGn() != null && bean.getGn().length() > 4 ?
                bean.getGn().substring(0, 4) :
                bean.getGn();
        StringBuilder visitTeam = new StringBuilder();
        visitTeam.append(HtmlStrUtil.getCyanString("客 "));
        visitTeam.append(visitTeamName);
        visitTeamTv.setText(Html.fromHtml(visitTeam.toString()));
    }

    /**
     * Picks the state label in a fixed priority: cancelled flag 1, then a result present in both
     * ms and ss, then the live record's status, then "--". stateVis decides whether scoreTv is
     * shown. scoreTv text is only written in the live branches that show it, so every other branch
     * hides whatever a recycled row left there.
     */
    private void setMatchStateView(ZcMatchBean bean, ProjectLiveZqBean liveBean, TextView stateTv, TextView scoreTv, String rs) {
        boolean canClick;
        boolean stateVis;

        if (1 == bean.getIcancel()) { //延期
            stateTv.setText(new Spanny(mContext.getString(R.string.match_delay)
                    , new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red))));
            canClick = false;
            stateVis = false;
        } else if (StringUtil.isNotEmpty(bean.getMs()) && StringUtil.isNotEmpty(bean.getSs())) { //已出赛果
            // Formats the row's result through BetInfoUtil with an empty game type. A two-part
            // answer becomes a home line and a visit line. Any other answer is shown whole, with
            // the match_is_lottery string as the getNotNullStr fallback.
            String betInfo = BetInfoUtil.getBetString("82", "", rs);
            String[] hgs = betInfo.split(",");
            if (hgs.length == 2) {
                StringBuilder stateInfo = new StringBuilder();
                stateInfo.append("主：").append(hgs[0]).append("\n")
                        .append("客：").append(hgs[1]);
                stateTv.setText(new Spanny(stateInfo.toString()
                        , new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red))));
            } else {
                stateTv.setText(new Spanny(
                        FormatUtil.getNotNullStr(betInfo, mContext.getString(R.string.match_is_lottery))
                        , new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red))));
            }
            canClick = false;
            stateVis = false;
        } else if (liveBean != null) {
            Spanny showInfo;
            // Status 2 appends elapsed time from the start time to sysTime, and status 4 does the
            // same with 45 instead of 0 as the third argument; both are green with an unstyled
            // score. Statuses 3 and 5 show the status name and the score in brown and red. Status
            // 1 and any unknown status hide the score.
            switch (liveBean.getStatus()) {
                case "1":
                    showInfo = new Spanny(mContext.getString(R.string.match_not_start)
                            , new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    canClick = false;
                    stateVis = false;
                    break;
                case "2":
                    showInfo = new Spanny(liveBean.getStatusName()
                            + DisplayUtil.getDiffTime(sysTime, liveBean.getStarttime(), 0)
                            , new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_green)));
                    scoreTv.setText(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()));
                    canClick = true;
                    stateVis = true;
                    break;
                case "3":
                    showInfo = new Spanny(liveBean.getStatusName()
                            , new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown)));
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs())
                            , new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown))));
                    canClick = true;
                    stateVis = true;
                    break;
                case "4":
                    showInfo = new Spanny(liveBean.getStatusName()
                            + DisplayUtil.getDiffTime(sysTime, liveBean.getStarttime(), 45)
                            , new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_green)));
                    scoreTv.setText(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()));
                    canClick = true;
                    stateVis = true;
                    break;
                case "5":
                    showInfo = new Spanny(liveBean.getStatusName()
                            , new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs())
                            , new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red))));
                    canClick = false;
                    stateVis = true;
                    break;
                default:
                    showInfo = new Spanny(liveBean.getStatusName()
                            , new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    canClick = false;
                    stateVis = false;
                    break;
            }
            stateTv.setText(showInfo);
        } else {
            stateTv.setText("--");
            canClick = false;
            stateVis = false;
        }
        // Runs after every branch, so a recycled row never keeps the score visibility of an
        // earlier match.
        ViewUtil.setViewVisible(stateVis, scoreTv);

        // The listener is reset on every bind so a recycled row never keeps an earlier handler.
        stateTv.setOnClickListener(view -> {

        });

    }

    /**
     * Uses the same branch order as setMatchStateView, so the state label and the score lines
     * always read from the same source, either the row bean or the live record. A cancelled match
     * shows only the empty-score text on the full-time line.
     */
    public void setResultView(ZcMatchBean bean, ProjectLiveZqBean liveBean, TextView halfScoreTv, TextView fullScoreTv) {
        if (1 == bean.getIcancel()) { //延期
            //赛果
            fullScoreTv.setVisibility(View.VISIBLE);
            halfScoreTv.setVisibility(View.GONE);
            fullScoreTv.setText(mContext.getString(R.string.project_bet_score_empty));
        } else if (StringUtil.isNotEmpty(bean.getMs()) && StringUtil.isNotEmpty(bean.getSs())) { //已出赛果
            //赛果
            fullScoreTv.setVisibility(View.VISIBLE);
            halfScoreTv.setVisibility(View.VISIBLE);

            boolean hasHalf = StringUtil.isNotEmpty(bean.getHms()) && StringUtil.isNotEmpty(bean.getHss());
            // Overrides the VISIBLE set just above, hiding the half-time line when either
            // half-time score is missing.
            ViewUtil.setViewVisible(hasHalf, halfScoreTv);
            if (StringUtil.isNotEmpty(bean.getHms()) && StringUtil.isNotEmpty(bean.getHss())) {
                halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, bean.getHms(), bean.getHss()));
            } else {
                halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, "-", "-"));
            }
            if (StringUtil.isNotEmpty(bean.getMs()) && StringUtil.isNotEmpty(bean.getSs())) {
                fullScoreTv.setText(mContext.getString(R.string.project_bet_full_score, bean.getMs(), bean.getSs()));
            } else {
                fullScoreTv.setText(mContext.getString(R.string.project_bet_full_score, "-", "-"));
            }
        } else if (liveBean != null) {
            // For live status 1 the empty-score text is shown; 2 hides both lines; 3 and 4 show
            // only the half-time score; 5 shows both. A missing goal count in any of these is
            // printed as "-".
            switch (liveBean.getStatus()) {
                case "1":
                    fullScoreTv.setText(mContext.getString(R.string.project_bet_score_empty));
                    fullScoreTv.setVisibility(View.VISIBLE);
                    halfScoreTv.setVisibility(View.GONE);
                    break;
                case "2":
                    fullScoreTv.setVisibility(View.GONE);
                    halfScoreTv.setVisibility(View.GONE);
                    break;
                case "3":
                case "4":
                    fullScoreTv.setVisibility(View.GONE);
                    halfScoreTv.setVisibility(View.VISIBLE);
                    halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score
                            , FormatUtil.getNotNullStr(liveBean.getHhs(), "-")
                            , FormatUtil.getNotNullStr(liveBean.getGhs(), "-")));
                    break;
                case "5":
                    fullScoreTv.setVisibility(View.VISIBLE);
                    halfScoreTv.setVisibility(View.VISIBLE);
                    fullScoreTv.setText(mContext.getString(R.string.project_bet_full_score
                            , FormatUtil.getNotNullStr(liveBean.getHs(), "-")
                            , FormatUtil.getNotNullStr(liveBean.getGs(), "-")));
                    halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score
                            , FormatUtil.getNotNullStr(liveBean.getHhs(), "-")
                            , FormatUtil.getNotNullStr(liveBean.getGhs(), "-")));
                    break;
                default:
                    fullScoreTv.setVisibility(View.GONE);
                    halfScoreTv.setVisibility(View.GONE);
                    break;
            }
        } else {
            fullScoreTv.setVisibility(View.GONE);
            halfScoreTv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills up to four pick chips per side. Chip k is written and shown only when that side has at
     * least k picks, and the lower divider appears once a side has three or more. The whole bet
     * block's visibility depends only on whether either side has any pick.
     */
    private void setBetView(ViewHolder holder, String lotteryId, List<BetBean> homeBet, List<BetBean> visitBet) {
        //投注内容
        boolean hasBet = false;
        if ((homeBet != null && homeBet.size() != 0)
                || (visitBet != null && visitBet.size() != 0)) {
            hasBet = true;
        }
        ViewUtil.setViewVisibleOrInVisible(hasBet, holder.getView(R.id.betView));

        if (homeBet != null && homeBet.size() > 0) {
            if (homeBet.size() == 1) {
                setBetBeanTv(homeBet.get(0), lotteryId, (TextView) holder.getView(R.id.homeTeam1Tv));
            } else if (homeBet.size() == 2) {
                setBetBeanTv(homeBet.get(0), lotteryId, (TextView) holder.getView(R.id.homeTeam1Tv));
                setBetBeanTv(homeBet.get(1), lotteryId, (TextView) holder.getView(R.id.homeTeam2Tv));
            } else if (homeBet.size() == 3) {
                setBetBeanTv(homeBet.get(0), lotteryId, (TextView) holder.getView(R.id.homeTeam1Tv));
                setBetBeanTv(homeBet.get(1), lotteryId, (TextView) holder.getView(R.id.homeTeam2Tv));
                setBetBeanTv(homeBet.get(2), lotteryId, (TextView) holder.getView(R.id.homeTeam3Tv));
            } else if (homeBet.size() == 4) {
                setBetBeanTv(homeBet.get(0), lotteryId, (TextView) holder.getView(R.id.homeTeam1Tv));
                setBetBeanTv(homeBet.get(1), lotteryId, (TextView) holder.getView(R.id.homeTeam2Tv));
                setBetBeanTv(homeBet.get(2), lotteryId, (TextView) holder.getView(R.id.homeTeam3Tv));
                setBetBeanTv(homeBet.get(3), lotteryId, (TextView) holder.getView(R.id.homeTeam4Tv));
            }

            // With three picks, chips 1 to 3 show and chip 4 is hidden, which also hides any text
            // a recycled row left in it.
            ViewUtil.setViewVisible(homeBet.size() > 0, holder.getView(R.id.homeTeam1Tv));
            ViewUtil.setViewVisible(homeBet.size() > 1, holder.getView(R.id.homeTeam2Tv));
            ViewUtil.setViewVisible(homeBet.size() > 2, holder.getView(R.id.homeTeam3Tv));
            ViewUtil.setViewVisible(homeBet.size() > 3, holder.getView(R.id.homeTeam4Tv));

            //判断底部分割线
            ViewUtil.setViewVisible(homeBet.size() > 2, holder.getView(R.id.homeTeamBottomView));
        } else {
            // A side with no picks hides both of its dividers; its chips are not touched in this
            // branch.
            ViewUtil.setViewVisible(false, holder.getView(R.id.homeTeamTopView));
            ViewUtil.setViewVisible(false, holder.getView(R.id.homeTeamBottomView));
        }
        if (visitBet != null && visitBet.size() > 0) {
            if (visitBet.size() == 1) {
                setBetBeanTv(visitBet.get(0), lotteryId, (TextView) holder.getView(R.id.visitTeam1Tv));
            } else if (visitBet.size() == 2) {
                setBetBeanTv(visitBet.get(0), lotteryId, (TextView) holder.getView(R.id.visitTeam1Tv));
                setBetBeanTv(visitBet.get(1), lotteryId, (TextView) holder.getView(R.id.visitTeam2Tv));
            } else if (visitBet.size() == 3) {
                setBetBeanTv(visitBet.get(0), lotteryId, (TextView) holder.getView(R.id.visitTeam1Tv));
                setBetBeanTv(visitBet.get(1), lotteryId, (TextView) holder.getView(R.id.visitTeam2Tv));
                setBetBeanTv(visitBet.get(2), lotteryId, (TextView) holder.getView(R.id.visitTeam3Tv));
            } else if (visitBet.size() == 4) {
                setBetBeanTv(visitBet.get(0), lotteryId, (TextView) holder.getView(R.id.visitTeam1Tv));
                setBetBeanTv(visitBet.get(1), lotteryId, (TextView) holder.getView(R.id.visitTeam2Tv));
                setBetBeanTv(visitBet.get(2), lotteryId, (TextView) holder.getView(R.id.visitTeam3Tv));
                setBetBeanTv(visitBet.get(3), lotteryId, (TextView) holder.getView(R.id.visitTeam4Tv));
            }

            ViewUtil.setViewVisible(visitBet.size() > 0, holder.getView(R.id.visitTeam1Tv));
            ViewUtil.setViewVisible(visitBet.size() > 1, holder.getView(R.id.visitTeam2Tv));
            ViewUtil.setViewVisible(visitBet.size() > 2, holder.getView(R.id.visitTeam3Tv));
            ViewUtil.setViewVisible(visitBet.size() > 3, holder.getView(R.id.visitTeam4Tv));

            //判断底部分割线
            ViewUtil.setViewVisible(visitBet.size() > 2, holder.getView(R.id.visitTeamBottomView));
        } else {
            ViewUtil.setViewVisible(false, holder.getView(R.id.visitTeamTopView));
            ViewUtil.setViewVisible(false, holder.getView(R.id.visitTeamBottomView));
        }
    }

    private void setBetBeanTv(BetBean betBean, String lotteryId, TextView tv) {
        // The chip text comes from BetInfoUtil for this lottery id, the pick's game type and the
        // picked item.
        tv.setText(BetInfoUtil.getBetString(lotteryId, betBean.getGameType(), betBean.getBetItem()));
        // Bet type 1 gives white text on the fail background and 2 gives white text on the win
        // background. Any other value gives grey text on the dialog-cancel selector, resetting any
        // colours a recycled chip carried.
        switch (betBean.getBetType()) {
            case 1:
                tv.setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                tv.setBackgroundResource(R.drawable.btn_bet_fail_new);
                break;
            case 2:
                tv.setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                tv.setBackgroundResource(R.drawable.btn_bet_win_new);
                break;
            default:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.tv_grey));
                tv.setBackgroundResource(R.drawable.btn_dialog_cancel_selector);
                break;
        }
    }
}
