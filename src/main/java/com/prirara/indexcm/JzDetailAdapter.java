/*
 * Fills each row of a MatchItem list with one match of a bet: title, teams and handicap, a dan
 * mark, half and full scores, a state label and chips for the picks placed on it. refreshDd
 * replaces the list together with gameId, gameType, the per-match bet and dan maps, the live data
 * and the system time, then redraws every row. convert keys everything by the item's mid: it
 * fetches the bet string from betMap and the live bean from liveInfoList, then hands them to the
 * set* helpers. Until refreshDd has run, the maps and the live list are null. Rows then show no
 * bet, no dan mark and no live state.
 */
package com.prirara.indexcm;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.BetBean;
import com.prirara.bean.MatchItem;
import com.prirara.bean.project.ProjectLiveZqBean;
import com.prirara.ui.FlowLayout;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.format.BetInfoUtil;
import com.prirara.util.project.ProjectSortUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 竞足详情
 * </p>
 */
public class JzDetailAdapter extends BaseQuickAdapter<MatchItem, BaseViewHolder> {
    /**
     * Passed to BetInfoUtil, and compared with "70" and "72" to decide whether the handicap value
     * is shown.
     */
    private String gameId;
    private String gameType;
    /**
     * Maps a match's mid to its bet string. A missing entry is treated as an empty bet.
     */
    private HashMap<String, String> betMap;
    /**
     * Maps a mid to a flag. Only an explicit true shows the dan view for that row.
     */
    private HashMap<String, Boolean> danMap;
    /**
     * Searched linearly by item id for every row bound, and the first match wins.
     */
    private List<ProjectLiveZqBean> liveInfoList;
    /**
     * Handed to DisplayUtil.getDiffTime as the reference time for live state labels.
     */
    private String sysTime;

    /**
     * Rows inflate item_jz_detail. The list may be null until refreshDd supplies one.
     */
    public JzDetailAdapter(@Nullable List<MatchItem> data) {
        super(R.layout.item_jz_detail, data);
    }

    /**
     * 刷新竞彩足球.
     *
     * @param map     投注方式
     * @param danMap  胆码列表
     * @param sysTime 系统时间
     */
    public void refreshDd(List<MatchItem> m, List<ProjectLiveZqBean> ll, String gId,
                          String gType, HashMap<String, String> map, HashMap<String, Boolean> danMap,
                          String sysTime) {
        // The caller's list itself becomes the backing list, so later changes to it appear on the
        // next redraw.
        this.mData = m;
        this.gameId = gId;
        this.gameType = gType;
        this.betMap = map;
        this.danMap = danMap;
        this.liveInfoList = ll;
        this.sysTime = sysTime;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchItem item) {
        // A null item leaves the row as it was bound before. In a recycled holder, that is another
        // match's content.
        if (item != null) {
            // Any exception is printed and ends this row's binding early, so views set after the
            // failing step keep their older values.
            try {
                String mid = "";
                if (item.getMid() != null) {
                    mid = item.getMid();
                }
                // bet stays empty when mid is empty or betMap is null. An unknown mid makes get
                // return null, which the check below turns back into an empty string.
                String bet = "";
                if (StringUtil.isNotEmpty(mid) && betMap != null) {
                    bet = betMap.get(mid);
                }
                bet = StringUtil.isEmpty(bet) ? "" : bet;
                // 赛况信息
                final ProjectLiveZqBean liveBean = getThisLiveBean(mid);
                // 设置赛事头部信息
                setTitleView(item, helper);
                // 球队信息
                setTeamInfoView(gameId, item, (TextView) helper.getView(R.id.homeTeamTv), (TextView) helper.getView(R.id.visitTeamTv), bet, (TextView) helper.getView(R.id.tv_home_rang));
                // 设为胆码的进行标志
                setDanView(mid, danMap, helper.getView(R.id.danView));
                // Both full-time scores being present is the test for a result. setMatchStateView
                // and setResultView use the same test, so the three must change together.
                if (StringUtil.isNotEmpty(item.getHostScore()) && StringUtil.isNotEmpty(item.getVisitScore())) {
                    helper.getView(R.id.ll_no_result).setVisibility(View.GONE);
                    helper.getView(R.id.ll_result).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ll_no_result).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_result).setVisibility(View.GONE);
                }
                // 比赛结果
                String result = BetInfoUtil.getJczqResult(gameId, gameType, bet, item);
                setMatchStateView(item, liveBean, (TextView) helper.getView(R.id.stateTv), (TextView) helper.getView(R.id.scoreTv), result);
                setResultView(item, liveBean, helper);
                // 我的投注
                List<BetBean> betList = BetInfoUtil.getJczqBetListResult(gameType, bet, item);
                // Sorted in place with ProjectSortUtil's comparator, which fixes the order the
                // chips appear in.
                Collections.sort(betList, ProjectSortUtil.getJczqBetItemComparator());
                setBetView(helper, item, gameId, betList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当前赛事的实况
     */
    @Nullable
    private ProjectLiveZqBean getThisLiveBean(String itemId) {
        // Returns null when liveInfoList is null or no entry matches. An empty itemId never
        // matches, because only non-empty item ids are compared.
        if (liveInfoList != null) {
            for (ProjectLiveZqBean live : liveInfoList) {
                if (StringUtil.isNotEmpty(live.getItemid()) && live.getItemid().equals(itemId)) {
                    return live;
                }
            }
        }
        return null;
    }

    /**
     * 设置赛事头部信息
     */
    private void setTitleView(MatchItem bet, BaseViewHolder helper) {
        helper.setText(R.id.matchIdTv, FormatUtil.getNotNullStr(bet.getMatchName(), "--"));
        // bt must be at least 19 characters long. substring(5, 16) then shows its characters at
        // indexes 5 to 15, which is 11 in all; anything shorter shows "--".
        if (StringUtil.isNotEmpty(bet.getBt()) && bet.getBt().length() >= 19) {
            helper.setText(R.id.matchDayTv, bet.getBt().substring(5, 16));
        } else {
            helper.setText(R.id.matchDayTv, "--");
        }
    }

    /**
     * 设置球队信息
     */
    private void setTeamInfoView(String gameId, MatchItem bet, TextView homeTeam, TextView visitTeam, String betStr, TextView rangTv) {
        // Names longer than four characters are cut to the first four, so "ABCDEF" becomes "ABCD".
        // Shorter names and null pass through unchanged.
        String homeName = bet.getHostName() != null && bet.getHostName().length() > 4 ? bet.getHostName().substring(0, 4) : bet.getHostName();
        String visitName = bet.getVisitName() != null && bet.getVisitName().length() > 4 ? bet.getVisitName().substring(0, 4) : bet.getVisitName();
        // The handicap shows when gameId is "70" and the bet string contains "RSPF", or whenever
        // gameId is "72". In every other case rangTv is cleared.
        boolean isRqspf = "70".equals(gameId) && StringUtil.isNotEmpty(betStr) && betStr.contains("RSPF");
        if (isRqspf || "72".equals(gameId)) {
            String lose = bet.getLose();
            if (StringUtil.isNotEmpty(lose)) {
                // A positive value gets a " +" prefix in red, and anything else a single space in
                // blue: "1" gives " +1", "-1" gives " -1" and "0" gives " 0". When lose is empty,
                // rangTv keeps its earlier text and color.
                if (FormatUtil.str2int(lose) > 0) {
                    lose = " +" + lose;
                    rangTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                } else {
                    lose = " " + lose;
                    rangTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                }
                rangTv.setText(lose);
            }
        } else {
            rangTv.setText("");
        }
        homeTeam.setText(Html.fromHtml(homeName));
        visitTeam.setText(Html.fromHtml(visitName));
    }

    /**
     * 设置是否胆码
     */
    private void setDanView(String matchId, HashMap<String, Boolean> danMap, View danView) {
        boolean isVisible = false;
        try {
            if (danMap != null) {
                // get is checked for null before unboxing, because a missing key would otherwise
                // throw. Only a stored true makes the view visible.
                if ((danMap.get(matchId) != null) && danMap.get(matchId)) {
                    isVisible = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewUtil.setViewVisible(isVisible, danView);
    }

    /**
     * 设置赛事的开赛状态，赛果等
     */
    private void setMatchStateView(MatchItem item, ProjectLiveZqBean liveBean, TextView stateTv, TextView scoreTv, String result) {
        // Checks run in priority order: cancel equal to 1, then both full-time scores present,
        // then a live bean's status, and otherwise the fixed "未开赛" text. scoreTv is shown only for
        // live statuses "2" to "5".
        boolean scoreTvVisible = false;
        if (item.getCancel() == 1) {
            Spanny spanny = new Spanny(mContext.getString(R.string.match_delay),
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
            stateTv.setText(spanny);
        } else if (StringUtil.isNotEmpty(item.getHostScore()) && StringUtil.isNotEmpty(item.getVisitScore())) {

        result = FormatUtil.getNotNullStr(result, mContext.getString(R.string.match_is_lottery));
            Spanny spanny = new Spanny(result,
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
            stateTv.setText(spanny);
        } else if (null != liveBean) {
            Spanny spanny;
            // Switching on a null status throws NullPointerException. convert catches it, and the
            // rest of the row is left unbound.
            switch (liveBean.getStatus()) {
                case "1":
                    // 未开始
                    spanny = new Spanny(mContext.getString(R.string.match_not_start),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    break;
                case "2":
                    // The label is the status name followed by DisplayUtil.getDiffTime(sysTime,
                    // start time, 0). Case "4" builds it the same way with 45 as the last
                    // argument.
                    spanny = new Spanny(liveBean.getStatusName() + DisplayUtil.getDiffTime(sysTime, liveBean.getStarttime(), 0),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)));
                    scoreTvVisible = true;
                    scoreTv.setText(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()));
                    break;
                case "3":
                    spanny = new Spanny(liveBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown)));
                    scoreTvVisible = true;
                    // Cases "3" and "5" color both the label and the score, brown and red
                    // respectively. Cases "2" and "4" leave the score in its default color.
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown))));
                    break;
                case "4":
                    spanny = new Spanny(liveBean.getStatusName() + DisplayUtil.getDiffTime(sysTime, liveBean.getStarttime(), 45),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)));
                    scoreTvVisible = true;
                    scoreTv.setText(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()));
                    break;
                case "5":
                    spanny = new Spanny(liveBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
                    scoreTvVisible = true;
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red))));
                    break;
                // Any other status shows only its name in black, with the score hidden.
                default:
                    spanny = new Spanny(liveBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    break;
            }
            stateTv.setText(spanny);
        } else {
            stateTv.setText("未开赛");
        }
        // Visibility is set on every bind, so a recycled row never keeps a score from a previous
        // match.
        ViewUtil.setViewVisible(scoreTvVisible, scoreTv);
    }

    /**
     * Cancelled matches get "-" in all four cells. Matches with both full-time scores show the
     * half-time pair, or "-" when either half score is missing, and the full-time pair. When
     * neither holds, the cells are left alone, since convert hides ll_result in that case.
     */
    public void setResultView(MatchItem item, ProjectLiveZqBean liveBean, BaseViewHolder helper) {
        if (item.getCancel() == 1) {
            helper.getView(R.id.tv_home_half).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_home_full).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_visit_half).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_visit_full).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_home_half, "-");
            helper.setText(R.id.tv_home_full, "-");
            helper.setText(R.id.tv_visit_half, "-");
            helper.setText(R.id.tv_visit_full, "-");
        } else if (StringUtil.isNotEmpty(item.getHostScore()) && StringUtil.isNotEmpty(item.getVisitScore())) {
            helper.getView(R.id.tv_home_half).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_home_full).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_visit_half).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_visit_full).setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(item.getHalfHostScore()) && StringUtil.isNotEmpty(item.getHalfVisitScore())) {
                helper.setText(R.id.tv_home_half, item.getHalfHostScore());
                helper.setText(R.id.tv_visit_half, item.getHalfVisitScore());
            } else {
                helper.setText(R.id.tv_home_half, "-");
                helper.setText(R.id.tv_visit_half, "-");
            }
            if (StringUtil.isNotEmpty(item.getHostScore()) && StringUtil.isNotEmpty(item.getVisitScore())) {
                helper.setText(R.id.tv_home_full, item.getHostScore());
                helper.setText(R.id.tv_visit_full, item.getVisitScore());
            } else {
                helper.setText(R.id.tv_home_full, "-");
                helper.setText(R.id.tv_visit_full, "-");
            }
        }
    }

    /**
     * 设置我的投注
     */
    private void setBetView(BaseViewHolder helper, MatchItem bet, String gameId, List<BetBean> betList) {
        // The layout is emptied first, because recycled rows would otherwise pile up chips from
        // earlier binds. An empty betList leaves it empty.
        FlowLayout layout = helper.getView(R.id.flow_layout);
        if (layout != null) {
            layout.removeAllViews();
        }
        for (BetBean bean : betList) {
            BetItemTextView tv = new BetItemTextView(mContext);
            // Picks with betType 2 are drawn in red and all others in black. The text comes from
            // BetInfoUtil.getBetString with the pick's own gameType.
            if (bean.getBetType() == 2) {
                tv.setData(BetInfoUtil.getBetString(gameId, bean.getGameType(), bean.getBetItem()),R.color.text_red);
            } else {
                tv.setData(BetInfoUtil.getBetString(gameId, bean.getGameType(),
                        bean.getBetItem()),R.color.text_black);
            }
            layout.addView(tv);
        }
    }

}
