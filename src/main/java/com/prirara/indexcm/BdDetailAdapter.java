/*
 * Binds each match row of a lottery project detail list: team names with handicap, the selected
 * flag, match state, half and full scores, and the user's bet picks coloured by whether they hit.
 * refreshDd stores the matches, live scores, bet and selection maps, and server time in fields,
 * then redraws. convert reads those fields for every row in a fixed order. The result value from
 * the match record, or from a finished live score when that is empty, feeds the state text, the
 * bet hit check and the result line.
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
import com.prirara.util.HtmlStrUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.format.BetInfoUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.HashMap;
import java.util.List;

/**
 * 北单详情适配器
 */
public class BdDetailAdapter extends BaseQuickAdapter<MatchItem, BaseViewHolder> {

    /**
     * Live score entries, matched to rows by comparing their item id with the match mid; may be
     * null, in which case no row finds live data.
     */
    private List<ProjectLiveZqBean> liveInfoList;   //比分列表

    /**
     * Play code such as SF or JQS; it picks which segment of the result string is read and how the
     * handicap is shown.
     */
    private String gameType;
    private String gameId;
    /**
     * Bet data string per match, keyed by mid; a missing or empty entry is treated as an empty
     * string in convert.
     */
    private HashMap<String, String> betMap;     //用户投注
    /**
     * Keyed by mid; only an entry that is present and true shows the selected marker.
     */
    private HashMap<String, Boolean> danMap;    //胆

    /**
     * Current server time passed to DisplayUtil.getDiffTime to show elapsed time while a match is
     * in play.
     */
    private String sysTime;

    public BdDetailAdapter(@Nullable List<MatchItem> data) {
        super(R.layout.item_bd_detail, data);
    }

    //刷新北单
    public void refreshDd(List<MatchItem> data, List<ProjectLiveZqBean> liveInfoList, String gameId,
                          String gameType, HashMap<String, String> betMap, HashMap<String, Boolean> danMap,
                          String sysTime) {
        // Swaps the adapter's backing list in place, so every field below must be set before
        // notifyDataSetChanged triggers convert.
        this.mData = data;
        this.gameId = gameId;
        // An empty or null gameType falls back to the code mapped from gameId, for example gameId
        // "86" gives "CBF".
        this.gameType = FormatUtil.getNotNullStr(gameType, getBdGameType(gameId));
        this.betMap = betMap;
        this.danMap = danMap;

        this.liveInfoList = liveInfoList;
        this.sysTime = sysTime;

        notifyDataSetChanged();
    }

    //通过gameId获取BD玩法
    private String getBdGameType(String gameId) {
        // Unknown or empty ids give an empty string, which matches no play branch later, so result
        // values stay empty.
        String gameType = "";
        if (StringUtil.isNotEmpty(gameId)) {
            switch (gameId) {
                case "84":
                    gameType = "SF";
                    break;
                case "85":
                    gameType = "SPF";
                    break;
                case "86":
                    gameType = "CBF";
                    break;
                case "87":
                    gameType = "BQC";
                    break;
                case "88":
                    gameType = "SXP";
                    break;
                case "89":
                    gameType = "JQS";
                    break;
            }
        }
        return gameType;
    }

    /**
     * Order matters: the result value must be computed before the state view and the bet list,
     * since both use it. Any exception while binding a row is printed and swallowed, so one bad
     * item leaves its row partly bound but does not stop the list.
     */
    @Override
    protected void convert(BaseViewHolder helper, MatchItem item) {
        if (item != null) {
            try {
                String mid = item.getMid() != null ? item.getMid() : "";

                //根据mid获取用户投注
                String betData = "";
                if (StringUtil.isNotEmpty(mid) && betMap != null) {
                    betData = betMap.get(mid);
                }
                // Normalises a null map lookup to "" so BetInfoUtil always receives a non-null bet
                // string.
                if (StringUtil.isEmpty(betData)) betData = "";

                //获取比分对象
                ProjectLiveZqBean liveZqBean = getThisLiveBean(mid);

                //比赛编号||时间||SP
                setTitleView(item, helper);
                //主队||客队
                setTeamInfoView(gameType, item, (TextView) helper.getView(R.id.homeTeamTv), (TextView) helper.getView(R.id.visitTeamTv));
                //胆
                setDanView(mid, danMap, helper.getView(R.id.danView));
                //比赛结果值,赛果为空时取完场比分
                String resultValue = getResultValueForMatch(gameType, item);
                // The match record's result wins; only when it yields nothing and a live entry
                // exists is the value derived from the live score.
                if (StringUtil.isEmpty(resultValue) && liveZqBean != null) {
                    resultValue = getResultValueForLiveScore(gameType, item, liveZqBean);
                }

                //比赛状态||取消,取消赛事
                setMatchStateView(item, liveZqBean, (TextView) helper.getView(R.id.stateTv),
                        (TextView) helper.getView(R.id.scoreTv), resultValue);
                //结果
                setResultView(item, liveZqBean, helper);
                //投注数据
                List<BetBean> bdBeanList = BetInfoUtil.getBdBetListResultForScore(gameType, betData, resultValue);
                //投注显示
                setBetView(helper, item, gameId, bdBeanList, resultValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //获取当前mid比分对象
    private ProjectLiveZqBean getThisLiveBean(String mid) {
        // Linear scan returning the first live entry whose item id equals mid, or null if none or
        // if the list is null.
        ProjectLiveZqBean liveZqBean = null;
        if (liveInfoList != null) {
            for (ProjectLiveZqBean bean : liveInfoList) {
                if (StringUtil.isNotEmpty(bean.getItemid()) && bean.getItemid().equals(mid)) {
                    liveZqBean = bean;
                    break;
                }
            }
        }
        return liveZqBean;
    }

    //赛程显示
    private void setTitleView(MatchItem item, BaseViewHolder helper) {
        // For gameId "84" the SP panel replaces both score panels; an SP value containing a comma
        // is shown as the placeholder text instead of a number.
        if ("84".equals(gameId)) {
            helper.getView(R.id.ll_no_result).setVisibility(View.GONE);
            helper.getView(R.id.ll_result).setVisibility(View.GONE);
            helper.getView(R.id.ll_bdsp).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_sp, item.getSpvalue().contains(",")?"暂无":item.getSpvalue());
        } else if (StringUtil.isNotEmpty(item.getHostScore()) && StringUtil.isNotEmpty(item.getVisitScore())) {
            helper.getView(R.id.ll_no_result).setVisibility(View.GONE);
            helper.getView(R.id.ll_result).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_bdsp).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_no_result).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_result).setVisibility(View.GONE);
            helper.getView(R.id.ll_bdsp).setVisibility(View.GONE);
        }
        helper.setText(R.id.matchIdTv, FormatUtil.getNotNullStr(item.getMid(), "--"));
        // Requires at least 19 characters and keeps characters 5 to 15; for a string shaped like
        // yyyy-MM-dd HH:mm:ss this leaves MM-dd HH:mm.
        if (StringUtil.isNotEmpty(item.getBt()) && item.getBt().length() >= 19) {
            helper.setText(R.id.matchDayTv, item.getBt().substring(5, 16));
        } else {
            helper.setText(R.id.matchDayTv, "--");
        }
    }

    //主队||客队
    private void setTeamInfoView(String gameType, MatchItem item, TextView homeTv, TextView visitTv) {
        // Names longer than four characters are cut to their first four, so a six-character name
        // keeps only the first four.
        String homeStr = item.getHostName() != null && item.getHostName().length() > 4 ? item.getHostName().substring(0, 4) : item.getHostName();
        String visitStr = item.getVisitName() != null && item.getVisitName().length() > 4 ? item.getVisitName().substring(0, 4) : item.getVisitName();

        //胜负,胜平负
        if ("SF".equals(gameType) || "SPF".equals(gameType)) {
            String loseStr = item.getLose();
            if (StringUtil.isNotEmpty(loseStr)) {
                // Sign picks the style: "1" becomes red " +1", "-1" becomes cyan " -1", and a
                // value parsing to zero is dropped.
                double d = FormatUtil.str2double(loseStr);
                if (d > 0) {
                    loseStr = HtmlStrUtil.getRedString(" +" + loseStr);
                } else if (d < 0) {
                    loseStr = HtmlStrUtil.getCyanString(" " + loseStr);
                } else {
                    loseStr = "";
                }
            }
            homeStr = homeStr + loseStr;
        }

        homeTv.setText(Html.fromHtml(homeStr));
        visitTv.setText(Html.fromHtml(visitStr));
    }

    //设置胆
    private void setDanView(String mid, HashMap<String, Boolean> danMap, View danView) {
        boolean isVisible = false;
        try {
            // The null check before unboxing avoids a NullPointerException for mids with no entry.
            if (danMap != null && danMap.get(mid) != null && danMap.get(mid)) {
                isVisible = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewUtil.setViewVisible(isVisible, danView);
    }

    //获取比赛结果值
    private String getResultValueForMatch(String gameType, MatchItem item) {
        // Reads the stored result string; each segment looks like value:extra and only the part
        // before the colon is returned.
        String value = "";
        String item_result = item.getResult();
        if (StringUtil.isNotEmpty(item_result)) {
            //胜负
            if ("SF".equals(gameType)) {
                // SF results are a single segment, so "x:y" yields "x".
                String[] result2 = item_result.split(":");
                value = result2[0];
            } else {
                // Other plays need at least five semicolon-separated segments, at index 0 SPF, 1
                // CBF, 2 BQC, 3 SXP and 4 JQS; with fewer segments the value stays empty. For CBF,
                // "a:1;b:2;c:3;d:4;e:5" yields "b".
                String[] result1 = SplitUtil.split(item.getResult(), ";");
                if (result1.length >= 5) {
                    if ("SPF".equals(gameType)) {
                        String[] result2 = result1[0].split(":");
                        value = result2[0];
                    } else if ("CBF".equals(gameType)) {
                        String[] result2 = result1[1].split(":");
                        value = result2[0];
                    } else if ("BQC".equals(gameType)) {
                        String[] result2 = result1[2].split(":");
                        value = result2[0];
                    } else if ("SXP".equals(gameType)) {
                        String[] result2 = result1[3].split(":");
                        value = result2[0];
                    } else if ("JQS".equals(gameType)) {
                        String[] result2 = result1[4].split(":");
                        value = result2[0];
                    }
                }
            }
        }
        return value;
    }

    //比分状态为完场时,获取比赛结果值
    private String getResultValueForLiveScore(String gameType, MatchItem item, ProjectLiveZqBean liveZqBean) {
        String value = "";
        if (liveZqBean != null) {
            // Only live status "5", commented as finished, produces a value; all other statuses
            // return an empty string.
            if ("5".equals(liveZqBean.getStatus())) {
                try {
                    // Handicap from the match record plus half and full time scores from the live
                    // entry are combined by BetInfoUtil.getBdResultValue according to the play.
                    double point = FormatUtil.str2double(item.getLose());    //让球
                    int host = FormatUtil.str2int(liveZqBean.getHhs());         //半场主队
                    int guest = FormatUtil.str2int(liveZqBean.getGhs());        //半场客队
                    int endHost = FormatUtil.str2int(liveZqBean.getHs());       //全场主队
                    int endGuest = FormatUtil.str2int(liveZqBean.getGs());      //全场客队
                    value = BetInfoUtil.getBdResultValue(gameType, point, host, guest, endHost, endGuest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    //比赛状态显示||取消,取消赛事
    private void setMatchStateView(MatchItem item, ProjectLiveZqBean liveZqBean, TextView stateTv,
                                   TextView scoreTv, String resultValue) {
        // Branch precedence: cancelled first, then a recorded final score, then live status, then
        // the plain not-started text. Only statuses 2 to 5 set the score line visible; every other
        // path hides it.
        boolean scoreVisible = false;
        if (1 == item.getCancel()) {
            //取消
            Spanny spanny = new Spanny(mContext.getString(R.string.match_delay),
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
            stateTv.setText(spanny);
        } else if (StringUtil.isNotEmpty(item.getHostScore()) && StringUtil.isNotEmpty(item.getVisitScore())) {
            //有比分
            Spanny spanny = new Spanny(FormatUtil.getNotNullStr(resultValue, mContext.getString(R.string.match_is_lottery)),
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
            stateTv.setText(spanny);
        } else if (liveZqBean != null) {
            Spanny spanny;
            switch (liveZqBean.getStatus()) {
                case "1"://未开赛
                    spanny = new Spanny(mContext.getString(R.string.match_not_start),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    break;
                case "2"://上半场进行中
                    // Elapsed time is computed from the server time and the start time with an
                    // offset of 0 here and 45 in the second-half case.
                    String timeStr2 = DisplayUtil.getDiffTime(sysTime, liveZqBean.getStarttime(), 0);
                    spanny = new Spanny(liveZqBean.getStatusName() + timeStr2,
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)));
                    scoreTv.setText(mContext.getString(R.string.project_bet_score, liveZqBean.getHs(), liveZqBean.getGs()));
                    scoreVisible = true;
                    break;
                case "3":
                    spanny = new Spanny(liveZqBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown)));
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score,
                            liveZqBean.getHs(), liveZqBean.getGs()),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown))));
                    scoreVisible = true;
                    break;
                case "4"://下半场进行中
                    String timeStr = DisplayUtil.getDiffTime(sysTime, liveZqBean.getStarttime(), 45);
                    spanny = new Spanny(liveZqBean.getStatusName() + timeStr,
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)));
                    scoreTv.setText(mContext.getString(R.string.project_bet_score, liveZqBean.getHs(), liveZqBean.getGs()));
                    scoreVisible = true;
                    break;
                case "5"://完场
                    spanny = new Spanny(liveZqBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score,
                            liveZqBean.getHs(), liveZqBean.getGs()),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red))));
                    scoreVisible = true;
                    break;
                default:
                    spanny = new Spanny(liveZqBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    break;
            }
            stateTv.setText(spanny);
        } else {
            stateTv.setText("未开赛");
        }

        ViewUtil.setViewVisible(scoreVisible, scoreTv);
    }

    //设置结果比分
    public void setResultView(MatchItem item, ProjectLiveZqBean liveZqBean, BaseViewHolder helper) {
        // A cancelled match shows all four score cells with "-". When neither this branch nor the
        // next one applies, the cells' visibility and text are left unchanged.
        if (1 == item.getCancel()) {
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
            // Half-time cells fall back to "-" independently of the full-time cells, since half
            // scores can be missing while full scores exist.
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

    //投注显示
    private void setBetView(BaseViewHolder helper, MatchItem item, String gameId, List<BetBean> betList, String resultValue) {
        FlowLayout flowLayout = helper.getView(R.id.flow_layout);
        if (flowLayout != null) {
            // Rows are recycled, so chips from a previously bound item are removed before this
            // item's bet chips are added.
            flowLayout.removeAllViews();
        }
        boolean isHaveRed = false;

        for (BetBean bean : betList) {
            BetItemTextView textView = new BetItemTextView(mContext);
            // betType 2 marks a pick shown in red; any such pick also switches the result line to
            // orange below.
            if (bean.getBetType() == 2) {
                textView.setData(BetInfoUtil.getBetString(gameId, bean.getGameType(), bean.getBetItem()), R.color.text_red);
                isHaveRed = true;
            } else {
                textView.setData(BetInfoUtil.getBetString(gameId, bean.getGameType(), bean.getBetItem()), R.color.text_black);
            }
            flowLayout.addView(textView);
        }

        //开奖SP显示
        if (StringUtil.isNotEmpty(BetInfoUtil.getBetString(gameId, gameType, resultValue) + "  " + FormatUtil.get2Point(item.getSpvalue()))) {
            helper.getView(R.id.tv_result_sp).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_result_sp, BetInfoUtil.getBetString(gameId, gameType, resultValue) + "  " + FormatUtil.get2Point(item.getSpvalue()));
        } else {
            helper.getView(R.id.tv_result_sp).setVisibility(View.GONE);
        }

        // The colour is set on every bind so a recycled row does not keep the orange of an earlier
        // item that had a red pick.
        if (isHaveRed == true) {
            ((TextView) helper.getView(R.id.tv_result_sp)).setTextColor(ContextCompat.getColor(mContext, R.color.text_orange));
        } else {
            ((TextView) helper.getView(R.id.tv_result_sp)).setTextColor(ContextCompat.getColor(mContext, R.color.ki_text_brown));
        }
    }
}
