/*
 * Binds each football match of a betting scheme to one list row, combining the static match data,
 * the user's bet string looked up by match id, a per-match 胆 flag and the shared live score beans.
 * inflateContent resolves the bet string and live bean for a row, then fills the title, team
 * names, 胆 marker, status line, half and full score and up to four bet chips. When there are more
 * items, it hands the full sorted bet list to a popup listener. onRefresh merges pushed live
 * changes into the live beans, stores the new server time and rebinds every row. While binding,
 * rows with a winning bet item record their match id, and getZhongjiangNum reports how many were
 * recorded.
 */
package com.prirara.adapter.project;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.prirara.bean.BetBean;
import com.prirara.bean.MatchItem;
import com.prirara.bean.live.ZqChangeBean;
import com.prirara.bean.project.ProjectLiveZqBean;
import com.prirara.bridge.OnRefreshZqProjectMatch;
import com.prirara.bridge.OnShowProjectPopupWindowListener;
import com.prirara.util.DisplayUtil;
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
 * 竞彩足球方案详情列表，更多投注内容通过弹框显示
 **/
public class ProjectMatchJczqAdapter extends CommonAdapter<MatchItem> implements OnRefreshZqProjectMatch {
    /**
     * Match ids of bound rows that showed at least one winning bet item; an id is added only if
     * absent, so the size counts matches, not items. It is filled only as rows are bound and
     * emptied on every onRefresh.
     */
    private List<String> midArr = new ArrayList<>();
    /**
     * Match id to 胆 flag; only an entry holding true shows the marker, while a missing or false
     * entry hides it.
     */
    private HashMap<String, Boolean> danMap;
    /**
     * Play id; "70" and "72" decide whether the handicap is appended to the home team name, and it
     * is passed on to BetInfoUtil for result and chip text.
     */
    private String gameId;
    private String gameType;
    /**
     * Match id to the user's raw bet string; BetInfoUtil parses it into the result text and the
     * bet items, and it is searched for "RSPF" when deciding the handicap display.
     */
    private HashMap<String, String> betMap;
    // 即时比分结果
    private List<ProjectLiveZqBean> liveInfoList;
    // 服务器时间
    private String sysTime;
    // 弹框callback
    private OnShowProjectPopupWindowListener onShowPopupWindowListener;

    /**
     * The lists and maps are kept as references and read at bind time, so they must be filled
     * before rows are bound or refreshed.
     */
    public ProjectMatchJczqAdapter(Context mContext, List<MatchItem> mDatas, List<ProjectLiveZqBean> liveInfoList,
                                   String gameId, String gameType, HashMap<String, String> betMap, HashMap<String, Boolean> danMap,
                                   String sysTime, OnShowProjectPopupWindowListener onShowPopupWindowListener) {
        super(mContext, mDatas);

        this.gameId = gameId;
        this.gameType = gameType;
        this.betMap = betMap;
        this.danMap = danMap;
        this.liveInfoList = liveInfoList;
        this.sysTime = sysTime;
        this.onShowPopupWindowListener = onShowPopupWindowListener;
        // Replaces the field initializer's list, so the winner count starts at zero either way.
        this.midArr = new ArrayList<>();
    }


    @Override
    public int setItemLayout(int type) {
        return R.layout.item_project_match_jczq;
    }

    /**
     * The id is simply the row position, not anything taken from the match.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Merges a pushed live update. Only live beans whose status parses below 5 are updated, so a
     * finished match (code 5 in the status switch) keeps its last data. Each bean takes the first
     * change whose non-empty match id equals its own. Matching here uses getMatchid, while rows
     * find their bean through getItemid.
     */
    @Override
    public void onRefresh(String sysTime, List<ZqChangeBean> list) {
        this.sysTime = sysTime;
        if (liveInfoList != null && liveInfoList.size() > 0) {
            for (ProjectLiveZqBean item : liveInfoList) {
                // 进行时赛程信息刷新
                if (FormatUtil.str2int(item.getStatus()) < 5) {
                    for (ZqChangeBean zqChangeBean : list) {
                        if (StringUtil.isNotEmpty(item.getMatchid()) && StringUtil.isNotEmpty(zqChangeBean.getMatchId()) && item.getMatchid().equals(zqChangeBean.getMatchId())) {
                            item.refresh(zqChangeBean);
                            break;
                        }
                    }
                }
            }
        }
        // The count is rebuilt by the rebind that notifyDataSetChanged triggers; without this
        // reset, an id whose match no longer shows a winning item would stay counted.
        midArr = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void inflateContent(ViewHolder holder, int position, MatchItem bean) {
        if (bean == null) {
            return;
        }

        // betTag
        String mid = bean.getMid() != null ? bean.getMid() : "";
        // A mid missing from betMap, or mapped to null or empty, ends as an empty string, so the
        // helpers below never receive null.
        String betTag = "";
        if (StringUtil.isNotEmpty(mid) && betMap != null) {
            // 获取用户投注内容
            betTag = betMap.get(mid);
        }
        if (StringUtil.isEmpty(betTag)) {
            betTag = "";
        }

        // Null when no live bean has this mid as its item id; the status and score setters then
        // fall back to static data or placeholders.
        ProjectLiveZqBean liveBean = getThisLiveBean(mid);
        // 赛程信息
        setTitleView(bean, holder);
        // 主客队
        setTeamInfoView(gameId, bean, holder.getView(R.id.homeTeamTv), holder.getView(R.id.visitTeamTv), betTag);
        // 胆
        setDanView(mid, danMap, holder.getView(R.id.danView));
        // 本场比赛开奖结果
        String jdResult = BetInfoUtil.getJczqResult(gameId, gameType, betTag, bean);
        // 比赛状态栏
        setMatchStateView(bean, liveBean, holder.getView(R.id.stateTv), holder.getView(R.id.scoreTv), jdResult);
        // 显示半场、全场比分
        setResultView(bean, liveBean, holder.getView(R.id.halfScoreTv), holder.getView(R.id.fullScoreTv));
        // 投注内容列表
        List<BetBean> betList = BetInfoUtil.getJczqBetListResult(gameType, betTag, bean);
        // 投注项排序
        Collections.sort(betList, ProjectSortUtil.getJczqBetItemComparator());
        // Sorting first means the four visible chips and the popup list share the same order.
        setBetView(holder, bean, gameId, betList);
    }


    // 返回指定item对应的ProjectLiveZqBean
    private ProjectLiveZqBean getThisLiveBean(String mid) {
        // Linear scan returning the first bean whose non-empty item id equals mid; an empty mid
        // never matches.
        if (liveInfoList != null) {
            for (ProjectLiveZqBean item : liveInfoList) {
                if (StringUtil.isNotEmpty(item.getItemid()) && item.getItemid().equals(mid)) {
                    return item;
                }
            }
        }
        return null;
    }

    // 赛程信息
    private void setTitleView(MatchItem bean, ViewHolder holder) {
        holder.setTextByString(R.id.matchIdTv, FormatUtil.getNotNullStr(bean.getMatchName(), "--"));
        // 日期字符串
        if (StringUtil.isNotEmpty(bean.getBt()) && bean.getBt().length() >= 19) {
            holder.setTextByString(R.id.matchDayTv, bean.getBt().substring(5, 10))
                    .setTextByString(R.id.matchTimeTv, bean.getBt().substring(11, 16));
        } else {
            holder.setTextByString(R.id.matchDayTv, "--").setTextByString(R.id.matchTimeTv, "--");
        }
    }

    // 主客队
    private void setTeamInfoView(String gameId, MatchItem bean, TextView homeTeamTv, TextView visitTeamTv, String betTag) {
        // 主队
        String homeName = bean.getHostName() != null && bean.getHostName().length() > 4 ? bean.getHostName().substring(0, 4) : bean.getHostName();
        // 客队
        String visitName = bean.getVisitName() != null && bean.getVisitName().length() > 4 ? bean.getVisitName().substring(0, 4) : bean.getVisitName();

        // 投注内容包含让球胜平负
        boolean isRq = ("70".equals(gameId)
                && StringUtil.isNotEmpty(betTag)
                && betTag.contains("RSPF"));

        // 70、72 中有让球的比赛，主队拼接让球信息
        if (isRq || "72".equals(gameId)) {
            // lose is the handicap text. A value parsing above zero is shown in red with a plus
            // sign, so "1" becomes " +1". Zero or a negative value such as "-1" is shown in cyan
            // as " -1". It is appended after the four-character cut, so it is never truncated.
            String lose = bean.getLose();
            if (StringUtil.isNotEmpty(lose)) {
                if (FormatUtil.str2int(lose) > 0) {
                    // 主队让球
                    lose = HtmlStrUtil.getRedString(" +" + lose);
                } else {
                    // 客队让球
                    lose = HtmlStrUtil.getCyanString(" " + lose);
                }
            }
            homeName = homeName + lose;
        }

        // Both names were already cut to four characters; Html.fromHtml renders the colored 主 and
        // 客 prefixes and any handicap markup.
        homeTeamTv.setText(Html.fromHtml(HtmlStrUtil.getRedString("主 ") + homeName));
        visitTeamTv.setText(Html.fromHtml(HtmlStrUtil.getCyanString("客 ") + visitName));
    }

    // 设置胆
    private void setDanView(String mid, HashMap<String, Boolean> danMap, View danView) {
        boolean isDan = false;
        // The lookup unboxes a Boolean. The null checks stop a missing entry from unboxing null,
        // and the catch logs anything else instead of failing the bind.
        try {
            if (danMap != null && danMap.get(mid) != null && danMap.get(mid)) {
                isDan = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewUtil.setViewVisible(isDan, danView);
    }

    // 设置比赛状态信息
    private void setMatchStateView(MatchItem bean, ProjectLiveZqBean liveBean, TextView zhongjiangContv, TextView stateTv, String jdResult) {
        // The first view gets the status text and the second gets the live score; inflateContent
        // passes stateTv first and scoreTv second. Branches are tried in order: cancelled,
        // official score present, live bean, otherwise dashes.
        boolean isShowScore = false;
        // 已取消
        if (1 == bean.getCancel()) {
            Spannable span = new Spanny(mContext.getString(R.string.match_delay),
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));

            zhongjiangContv.setText(span);
            isShowScore = false;
        } else if (StringUtil.isNotEmpty(bean.getHostScore()) && StringUtil.isNotEmpty(bean.getVisitScore())) {
            // 有开奖结果，显示
            Spannable span = new Spanny(FormatUtil.getNotNullStr(jdResult, mContext.getString(R.string.match_is_lottery)),
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
            zhongjiangContv.setText(span);
            isShowScore = false;
        } else if (liveBean != null) {
            // 进行时赛程
            String status = liveBean.getStatus();
            Spannable colorSpan = null;
            // The codes are strings: 1 not started, 2 first half, 3 half time, 4 second half, 5
            // finished. Any other code shows the bean's own status name in black with no score.
            switch (status) {
                case "1":
                    // 未开赛
                    colorSpan = new Spanny(mContext.getString(R.string.match_not_start),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    isShowScore = false;
                    break;
                // The running minute comes from sysTime and the kickoff time, with base 0 here and
                // 45 in the second half. Each onRefresh that stores a newer sysTime therefore
                // advances the shown minute.
                case "2":
                    // 上半场：状态名 + 比赛时间
                    colorSpan = new Spanny(liveBean.getStatusName() + DisplayUtil.getDiffTime(sysTime, liveBean.getStarttime(), 0),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_green)));
                    stateTv.setText(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()));
                    isShowScore = true;
                    break;
                case "3":
                    // 中场
                    colorSpan = new Spanny(liveBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown)));
                    Spanny mColorSpan = new Spanny(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown)));
                    stateTv.setText(mColorSpan);
                    isShowScore = true;
                    break;
                case "4":
                    // 下半场：状态名 + 比赛时间（从45分钟起）
                    colorSpan = new Spanny(liveBean.getStatusName() + DisplayUtil.getDiffTime(sysTime, liveBean.getStarttime(), 45),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_green)));
                    stateTv.setText(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()));
                    isShowScore = true;
                    break;
                case "5":
                    // 完场
                    colorSpan = new Spanny(liveBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
                    Spanny mFullScoreSpan = new Spanny(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
                    stateTv.setText(mFullScoreSpan);
                    isShowScore = true;
                    break;
                default:
                    colorSpan = new Spanny(liveBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    isShowScore = false;
                    break;
            }
            zhongjiangContv.setText(colorSpan);
        } else {
            zhongjiangContv.setText("--");
            isShowScore = false;
        }
        // The score view is shown only for live codes 2 to 5. Elsewhere its old text may remain
        // but stays hidden, which matters for recycled rows.
        ViewUtil.setViewVisible(isShowScore, stateTv);
        // 状态栏可点击，点击暂无处理
        zhongjiangContv.setOnClickListener(v -> {
        });
    }

    /**
     * 显示半场、全场比分
     */
    public void setResultView(MatchItem bean, ProjectLiveZqBean liveBean, TextView halfScore, TextView fullScore) {
        // Uses the same precedence as the status line: cancelled shows only the empty-score text,
        // official scores show half and full, and otherwise the live code decides. Every branch
        // sets both visibilities, so a recycled row never keeps the previous match's layout.
        if (1 == bean.getCancel()) {
            // 取消
            fullScore.setVisibility(View.VISIBLE);
            halfScore.setVisibility(View.GONE);
            fullScore.setText(mContext.getString(R.string.project_bet_score_empty));
        } else if (StringUtil.isNotEmpty(bean.getHostScore()) && StringUtil.isNotEmpty(bean.getVisitScore())) {
            // 全场比分不为空; 显示半场、全场比分
            fullScore.setVisibility(View.VISIBLE);
            halfScore.setVisibility(View.VISIBLE);
            // 半场比分
            if (StringUtil.isNotEmpty(bean.getHalfHostScore()) && StringUtil.isNotEmpty(bean.getHalfVisitScore())) {
                halfScore.setText(mContext.getString(R.string.project_bet_half_score, bean.getHalfHostScore(), bean.getHalfVisitScore()));
            } else {
                // A half-time score can be missing even when the full-time score exists; dashes
                // are shown then.
                halfScore.setText(mContext.getString(R.string.project_bet_half_score, "-", "-"));
            }
            // 全场比分
            if (StringUtil.isNotEmpty(bean.getHostScore()) && StringUtil.isNotEmpty(bean.getVisitScore())) {
                fullScore.setText(mContext.getString(R.string.project_bet_full_score, bean.getHostScore(), bean.getVisitScore()));
            } else {
                fullScore.setText(mContext.getString(R.string.project_bet_full_score, "-", "-"));
            }
        } else {
            if (liveBean != null) {
                String status = liveBean.getStatus();
                switch (status) {
                    case "1":
                        //未开赛
                        fullScore.setText(mContext.getString(R.string.project_bet_score_empty));
                        fullScore.setVisibility(View.VISIBLE);
                        halfScore.setVisibility(View.GONE);
                        break;
                    case "2":
                        //正在进行
                        fullScore.setVisibility(View.GONE);
                        halfScore.setVisibility(View.GONE);
                        break;
                    // Half time and second half share this case and show only the live half-time
                    // score, with dashes for missing parts.
                    case "3":
                    case "4":
                        //中场、下半场：显示半场比分
                        fullScore.setVisibility(View.GONE);
                        halfScore.setVisibility(View.VISIBLE);
                        halfScore.setText(mContext.getString(R.string.project_bet_half_score,
                                FormatUtil.getNotNullStr(liveBean.getHhs(), "-"), FormatUtil.getNotNullStr(liveBean.getGhs(), "-")));
                        break;
                    case "5":
                        //完场，显示半场、全场比分
                        fullScore.setVisibility(View.VISIBLE);
                        halfScore.setVisibility(View.VISIBLE);
                        fullScore.setText(mContext.getString(R.string.project_bet_full_score,
                                FormatUtil.getNotNullStr(liveBean.getHs(), "-"), FormatUtil.getNotNullStr(liveBean.getGs(), "-")));
                        halfScore.setText(mContext.getString(R.string.project_bet_half_score,
                                FormatUtil.getNotNullStr(liveBean.getHhs(), "-"), FormatUtil.getNotNullStr(liveBean.getGhs(), "-")));
                        break;
                    default:
                        fullScore.setVisibility(View.GONE);
                        halfScore.setVisibility(View.GONE);
                        break;
                }
            } else {
                // 默认
                fullScore.setVisibility(View.GONE);
                halfScore.setVisibility(View.GONE);
            }
        }
    }

    // 设置投注内容
    private void setBetView(ViewHolder holder, MatchItem bean, String gameId, List<BetBean> betInfoList) {
        // Only four chip slots exist, filled from the first four sorted items; the rest are
        // reached through moreInfoView. For example, six items fill all four slots and show both
        // rows and moreInfoView, while two items show only the top row.
        if (betInfoList != null && betInfoList.size() > 0) {
            setBetBeanTv(betInfoList.get(0), gameId, holder.getView(R.id.moreItem1Tv));
            if (betInfoList.size() > 1) {
                setBetBeanTv(betInfoList.get(1), gameId, holder.getView(R.id.moreItem2Tv));
            }
            if (betInfoList.size() > 2) {
                setBetBeanTv(betInfoList.get(2), gameId, holder.getView(R.id.moreItem3Tv));
            }
            if (betInfoList.size() > 3) {
                setBetBeanTv(betInfoList.get(3), gameId, holder.getView(R.id.moreItem4Tv));
            }

            // Visibility is set for every slot after filling, so slots beyond the list size are
            // hidden even if a recycled holder still carries older chip text.
            ViewUtil.setViewVisible(betInfoList.size() > 0, holder.getView(R.id.moreItem1Tv));
            ViewUtil.setViewVisible(betInfoList.size() > 1, holder.getView(R.id.moreItem2Tv));
            ViewUtil.setViewVisible(betInfoList.size() > 2, holder.getView(R.id.moreItem3Tv));
            ViewUtil.setViewVisible(betInfoList.size() > 3, holder.getView(R.id.moreItem4Tv));
            ViewUtil.setViewVisible(betInfoList.size() > 4, holder.getView(R.id.moreInfoView));
            ViewUtil.setViewVisible(true, holder.getView(R.id.topItemView));
            ViewUtil.setViewVisible(betInfoList.size() > 2, holder.getView(R.id.bottomItemView));

            // 点击显示，弹框处理
            holder.getView(R.id.moreInfoView).setOnClickListener(view -> {
                // The popup receives the whole sorted list, not just the visible chips, anchored
                // at popLocationView.
                if (onShowPopupWindowListener != null) {
                    onShowPopupWindowListener.onShowPopupWindow(gameId, bean, betInfoList, holder.getView(R.id.popLocationView));
                }
            });

            // 获取中奖赛程个数
            for (BetBean item : betInfoList) {
                // betType 2 is the winning state styled in setBetBeanTv. The contains check keeps
                // one entry per match even with several winning items or repeated binds.
                if (item.getBetType() == 2 && !midArr.contains(bean.getMid())) {
                    midArr.add(bean.getMid());
                }
            }
        } else {
            // With no bet items, both chip rows are hidden.
            ViewUtil.setViewVisible(false, holder.getView(R.id.topItemView));
            ViewUtil.setViewVisible(false, holder.getView(R.id.bottomItemView));
        }
    }


    // 设置tv信息
    private void setBetBeanTv(BetBean betInfo, String gameId, TextView betTv) {
        // 根据玩法ID转换对应的投注内容
        String showStr = BetInfoUtil.getBetString(gameId, betInfo.getGameType(), betInfo.getBetItem());
        betTv.setText(showStr);
        // Chip style follows betType: 0 not drawn, 1 lost, 2 won, and any other value is styled as
        // not drawn.
        switch (betInfo.getBetType()) {
            case 0:
                // 未开奖
                betTv.setTextColor(ContextCompat.getColor(mContext, R.color.tv_grey));
                betTv.setBackgroundResource(R.drawable.btn_dialog_cancel_selector);
                break;
            case 1:
                // 未中奖
                betTv.setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                betTv.setBackgroundResource(R.drawable.btn_bet_fail_new);
                break;
            case 2:
                // 中奖
                betTv.setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                betTv.setBackgroundResource(R.drawable.btn_bet_win_new);
                break;
            default:
                // 未开奖
                betTv.setTextColor(ContextCompat.getColor(mContext, R.color.tv_grey));
                betTv.setBackgroundResource(R.drawable.btn_dialog_cancel_selector);
                break;
        }
    }


    /**
     * Returns, as a string, the number of distinct matches with a winning item among rows bound
     * since creation or the last onRefresh; rows never bound are not counted.
     */
    public String getZhongjiangNum() {
        return midArr.size() + "";
    }

}
