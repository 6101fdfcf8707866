/*
 * Renders each match row of a bet plan's bd bets: the title, team names with the handicap, the dan
 * marker, the match state, the half and full scores, and up to four bet items colored by outcome.
 * inflateContent first derives a result value from the match's stored result string. Only when
 * that is empty does it compute one from a finished live score. It then hands that value and the
 * match's bet string from betMap to BetInfoUtil to get the bet list. onRefresh merges live score
 * changes into liveInfoList, clears midArr and rebinds the rows; setBetView refills midArr as rows
 * are bound, and getZhongjiangNum reports its size.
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
import com.prirara.bean.live.ZqChangeBean;
import com.prirara.bean.project.ProjectLiveZqBean;
import com.prirara.bridge.OnRefreshZqProjectMatch;
import com.prirara.bridge.OnShowProjectPopupWindowListener;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.HtmlStrUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.format.BetInfoUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 方案详情 北单投注
 */

public class ProjectMatchBdAdapter extends CommonAdapter<MatchItem> implements OnRefreshZqProjectMatch {

    // mids of the matches with a winning bet
    private List<String> midArr = new ArrayList<>();

    // bd game Id
    private String gameId;
    /**
     * Play code (SF, SPF, CBF, BQC, SXP, JQS) that selects which segment of a stored result is
     * read and how a live score is turned into a result; it falls back to the code mapped from
     * gameId.
     */
    private String gameType;
    /**
     * Bet string for each match, keyed by mid; inflateContent passes it to BetInfoUtil to build
     * the row's bet list.
     */
    private HashMap<String, String> betMap;

    /**
     * Current time, replaced on each onRefresh; it is passed with a live bean's start time to
     * DisplayUtil.getDiffTime to show elapsed time for live statuses 2 and 4.
     */
    private String sysTime;
    /**
     * Dan flag for each match, keyed by mid; only a Boolean.TRUE entry shows the dan marker.
     */
    private HashMap<String, Boolean> danMap;
    /**
     * Live score beans, looked up by itemid when binding and by matchid in onRefresh, which
     * updates the beans in place rather than replacing the list.
     */
    private List<ProjectLiveZqBean> liveInfoList;

    //查看详情弹窗
    private OnShowProjectPopupWindowListener onShowPopupWindowListener;

    /**
     * Takes the caller's gameType as the play code, with the code mapped from defaultGameId as the
     * fallback. For example, a defaultGameId of "86" gives "CBF".
     */
    public ProjectMatchBdAdapter(Context context, List<MatchItem> allMatchList,
                                 List<ProjectLiveZqBean> liveInfoList,
                                 String defaultGameId, String gameType,
                                 HashMap<String, String> betMap, HashMap<String, Boolean> danMap, String sysTime,
                                 OnShowProjectPopupWindowListener onShowPopupWindowListener) {
        super(context, allMatchList);
        this.gameId = defaultGameId;
        // getBdGameType is evaluated here even when a gameType is supplied, because Java evaluates
        // arguments before the call.
        this.gameType = FormatUtil.getNotNullStr(gameType, getBdGameType(defaultGameId));

        this.betMap = betMap;
        this.danMap = danMap;
        this.liveInfoList = liveInfoList;
        this.sysTime = sysTime;
        this.onShowPopupWindowListener = onShowPopupWindowListener;
        this.midArr = new ArrayList<>();
    }

    /**
     * Maps a numeric game id to a play code, e.g. "85" to "SPF" and "84" to "SF". A null, empty or
     * unknown id yields "", so rows then match no gameType branch below.
     */
    private String getBdGameType(String gameType) {
        String lotteryType = StringUtil.isNotEmpty(gameType) ?
                gameType : "";

        // The null-to-empty step above is needed because a switch on a null String throws
        // NullPointerException.
        switch (lotteryType) {
            case "85":
                lotteryType = "SPF";
                break;

            case "86":
                lotteryType = "CBF";
                break;

            case "87":
                lotteryType = "BQC";
                break;

            case "88":
                lotteryType = "SXP";
                break;

            case "89":
                lotteryType = "JQS";
                break;

            case "84":
                lotteryType = "SF";
                break;

            default:
                lotteryType = "";
                break;
        }

        return lotteryType;
    }

    @Override
    public void onRefresh(String sysTime, List<ZqChangeBean> zqChangeList) {
        this.sysTime = sysTime;
        // scan to update live score info
        if (liveInfoList != null && liveInfoList.size() > 0) {
            for (ProjectLiveZqBean liveZqBean : liveInfoList) {
                if (FormatUtil.str2int(liveZqBean.getStatus()) < 5) {
                    for (ZqChangeBean changeItem : zqChangeList) {
                        if (StringUtil.isNotEmpty(liveZqBean.getMatchid())
                                && StringUtil.isNotEmpty(changeItem.getMatchId())
                                && liveZqBean.getMatchid().equals(changeItem.getMatchId())) {
                            liveZqBean.refresh(changeItem);
                            // Only the first matching change is applied to a bean, even if the
                            // list holds several for the same match.
                            break;
                        }
                    }
                }
            }
        }

        //refresh zhongjiang info
        midArr = new ArrayList<>();

        // Rebinding makes setBetView add winning mids again. midArr was cleared just before this,
        // so a match whose bet no longer wins stops being counted.
        notifyDataSetChanged();
    }

    @Override
    public void inflateContent(ViewHolder holder, int position, MatchItem item) {
        if (null != item) {
            // get current bet info for this match
            String mid = item.getMid() != null ? item.getMid() : "";
            // With no mid or no betMap, the bet string is "". A mid missing from betMap gives
            // null, which the next line turns into "".
            String thisBetItem = StringUtil.isNotEmpty(mid) && betMap != null ?
                    betMap.get(mid) : "";
            thisBetItem = StringUtil.isNotEmpty(thisBetItem) ? thisBetItem : "";

            // get current match  info for this match
            ProjectLiveZqBean liveBean = getThisLiveBean(mid);

            // init view
            setTitleView(item, holder);
            setTeamInfoView(gameType, item, holder.getView(R.id.homeTeamTv), holder.getView(R.id.visitTeamTv));
            setDanView(mid, danMap, holder.getView(R.id.danView));
            // The stored result takes precedence; the live score is consulted only when no stored
            // result yields a value and a live bean exists for this mid.
            String bdResultValue = getResultValueForMatch(gameType, item);
            if (StringUtil.isEmpty(bdResultValue) && null != liveBean) {
                bdResultValue = getResultValueForLiveScore(gameType, item, liveBean);
            }
            setMatchStateView(item, liveBean, holder.getView(R.id.stateTv), holder.getView(R.id.scoreTv), bdResultValue);
            setResultView(item, liveBean, holder.getView(R.id.halfScoreTv), holder.getView(R.id.fullScoreTv));
            List<BetBean> bdBetList = BetInfoUtil.getBdBetListResultForScore(gameType, thisBetItem, bdResultValue);
            // setBetView's parameter named gameType receives gameId here, and it forwards that
            // value to getBetString and to the popup listener.
            setBetView(holder, item, gameId, bdBetList);
        }
    }

    /*
     * @return current live score info for this match
     */
    private ProjectLiveZqBean getThisLiveBean(String gameId) {
        // Compares each bean's itemid with the given value, which is the match's mid despite the
        // parameter name. Returns the first match, or null when the list is null or nothing
        // matches.
        if (null != liveInfoList) {
            for (ProjectLiveZqBean liveBean : liveInfoList) {
                if (StringUtil.isNotEmpty(liveBean.getItemid()) &&
                        liveBean.getItemid().equals(gameId)) {
                    return liveBean;
                }
            }
        }

        return null;
    }

    /*
     * set title view use current match info
     */
    private void setTitleView(MatchItem item, ViewHolder holder) {
        // set matchNo
        holder.setTextByString(R.id.matchIdTv, FormatUtil.getNotNullStr(item.getMid(), "--"));

        // set match day and time
        if (StringUtil.isNotEmpty(item.getBt()) && item.getBt().length() >= 19) {
            // Requires at least 19 characters. For a "yyyy-MM-dd HH:mm:ss" string, characters 5 to
            // 9 give "MM-dd" and characters 11 to 15 give "HH:mm"; shorter or empty values show
            // "--" twice.
            holder.setTextByString(R.id.matchDayTv, item.getBt().substring(5, 10))
                    .setTextByString(R.id.matchTimeTv, item.getBt().substring(11, 16));
        } else {
            holder.setTextByString(R.id.matchDayTv, "--")
                    .setTextByString(R.id.matchTimeTv, "--");
        }

        // set sf sp mode
        if ("84".equals(gameId)) {
            // For game id "84" the state and score blocks are hidden and the SP block is shown.
            // The SP reads "暂无" when spvalue is empty or holds a comma, i.e. more than one value.
            holder.getView(R.id.ll_match_state).setVisibility(View.GONE);
            holder.getView(R.id.ll_match_bifen).setVisibility(View.GONE);
            holder.getView(R.id.ll_match_sp).setVisibility(View.VISIBLE);
            holder.setTextByString(R.id.tv_bdsf_sp, StringUtil.isEmpty(item.getSpvalue()) || item.getSpvalue().contains(",") ? "暂无" : item.getSpvalue());
        } else {
            // All other ids restore the state and score blocks and hide the SP block, since a
            // recycled row may have come from an "84" layout.
            holder.getView(R.id.ll_match_state).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_match_bifen).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_match_sp).setVisibility(View.GONE);
        }
    }

    /*
     * set team info view use cuurent match info
     */
    private void setTeamInfoView(String gameType, MatchItem item, TextView homeTeamTv, TextView visitTeamTv) {
        // get home and visit team name
        String homeFullName = item.getHostName() != null && item.getHostName().length() > 4 ?
                item.getHostName().substring(0, 4) : item.getHostName();
        // Both team names are cut to their first four characters; a null name is left null.
        String visitFullName = item.getVisitName() != null && item.getVisitName().length() > 4 ?
                item.getVisitName().substring(0, 4) : item.getVisitName();

        // append the handicap for SF and SPF
        if ("SF".equals(gameType) || "SPF".equals(gameType)) {
            // For SF and SPF a non-empty handicap is appended to the home name. "1" becomes a red
            // " +1", "-1" a cyan " -1", and "0" is dropped.
            String lose = item.getLose();
            if (StringUtil.isNotEmpty(lose)) {
                double loseDouble = FormatUtil.str2double(lose);
                if (loseDouble > 0) {
                    lose = HtmlStrUtil.getRedString(" +" + lose);
                } else if (loseDouble < 0) {
                    lose = HtmlStrUtil.getCyanString(" " + lose);
                } else {
                    lose = "";
                }
            }

            homeFullName = homeFullName + lose;
        }

        // set team name
        homeTeamTv.setText(Html.fromHtml(HtmlStrUtil.getRedString("主 ") + homeFullName));
        visitTeamTv.setText(Html.fromHtml(HtmlStrUtil.getCyanString("客 ") + visitFullName));
    }

    /*
     * set this match dan view
     */
    private void setDanView(String mid, HashMap<String, Boolean> danMap, View danView) {
        // The marker shows only when danMap maps this mid to true; a null map, a missing key or
        // any exception during the lookup leaves it hidden.
        boolean dan = false;
        try {
            dan = danMap != null &&
                    danMap.get(mid) != null && danMap.get(mid) ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewUtil.setViewVisible(dan, danView);
    }

    /*
     * set this match running state use current match info and live info
     */
    private void setMatchStateView(MatchItem item, ProjectLiveZqBean liveBean, TextView stateView, TextView timeView, String bdResultValue) {
        // Picks the state text in priority order: a cancelled match, then a stored full score
        // (neither side empty or "-1"), then the live status, else an empty text. hasResult
        // decides whether timeView is shown at the end.
        CharSequence stateTv;

        // whether the score / bonus view is shown
        boolean hasResult = true;

        // A cancelled match shows the delay text in red and hides timeView.
        if (1 == item.getCancel()) {
            stateTv = new Spanny(mContext.getString(R.string.match_delay),
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
            hasResult = false;
        } else if (StringUtil.isNotEmpty(item.getHostScore()) && StringUtil.isNotEmpty(item.getVisitScore()) &&
                !item.getHostScore().equals("-1") && !item.getVisitScore().equals("-1")) //has score result
        {
            // With a final score, the state shows the bet text for the derived result. timeView
            // shows the formatted SP bonus, and is hidden when spvalue is empty or "0".
            stateTv = new Spanny(BetInfoUtil.getBetString(gameId, gameType, bdResultValue),
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
            hasResult = StringUtil.isNotEmpty(item.getSpvalue()) &&
                    !"0".equals(item.getSpvalue());
            String bonus = hasResult ?
                    MathUtil.bonusFormat(FormatUtil.str2double(item.getSpvalue())) : "";
            timeView.setText(new Spanny(bonus,
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red))));
        } else if (null != liveBean) {
            // Live status "1" hides timeView. Statuses "2" and "4" append elapsed time, with
            // offsets 0 and 45 passed to getDiffTime. Statuses "3" and "5" show the score in brown
            // and red. Any other status shows its name in black and hides timeView.
            switch (liveBean.getStatus()) {
                case "1":
                    stateTv = new Spanny(mContext.getString(R.string.match_not_start),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    hasResult = false;
                    break;
                case "2":
                    stateTv = new Spanny(liveBean.getStatusName() + DisplayUtil.getDiffTime(sysTime, liveBean.getStarttime(), 0),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_green)));
                    timeView.setText(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()));
                    break;
                case "3":
                    stateTv = new Spanny(liveBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown)));
                    timeView.setText(new Spanny(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs())
                            , new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown))));
                    break;
                case "4":
                    stateTv = new Spanny(liveBean.getStatusName() + DisplayUtil.getDiffTime(sysTime, liveBean.getStarttime(), 45),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_green)));
                    timeView.setText(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()));
                    break;
                case "5":
                    stateTv = new Spanny(liveBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
                    timeView.setText(new Spanny(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red))));
                    break;
                default:
                    stateTv = new Spanny(liveBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    hasResult = false;
                    break;
            }
        } else {
            stateTv = "";
            hasResult = false;
        }
        // In branches that hide timeView, its old text is not cleared, only hidden; a branch that
        // shows it must set its text first.
        ViewUtil.setViewVisible(hasResult, timeView);
        //show match state view
        stateView.setText(stateTv);

        // the state view is clickable but has no action
        stateView.setOnClickListener(v -> {

        });
    }

    /**
     * For SF the value is the part of the whole result before the first colon. Every other code
     * needs at least five ";" segments, ordered SPF, CBF, BQC, SXP, JQS, and uses the chosen
     * segment's part before its colon. For "a:b;c:d;e:f;g:h;i:j" with BQC, segment 2 "e:f" gives
     * "e". An empty result, fewer segments or an unmatched code returns "".
     */
    private String getResultValueForMatch(String gameType, MatchItem item) {
        String result = item.getResult();

        String bdResultValue =
                StringUtil.isNotEmpty(result) ?
                        item.getResult() : "";

        String thisResultValue = "";
        if (StringUtil.isNotEmpty(bdResultValue)) {
            if ("SF".equals(gameType)) {
                thisResultValue = bdResultValue.split(":")[0];
            } else {
                String[] split = SplitUtil.split(item.getResult(), ";");
                if (split.length >= 5) {
                    if ("SPF".equals(gameType)) {
                        thisResultValue = split[0].split(":")[0];
                    } else if ("CBF".equals(gameType)) {
                        thisResultValue = split[1].split(":")[0];
                    } else if ("BQC".equals(gameType)) {
                        thisResultValue = split[2].split(":")[0];
                    } else if ("SXP".equals(gameType)) {
                        thisResultValue = split[3].split(":")[0];
                    } else if ("JQS".equals(gameType)) {
                        thisResultValue = split[4].split(":")[0];
                    }
                }
            }
        }
        return thisResultValue;
    }

    private String getResultValueForLiveScore(String gameType, MatchItem item, ProjectLiveZqBean liveBean) {
        // Only a live status of "5" yields a value, computed from the handicap, the half-time
        // scores (hhs, ghs) and the full scores (hs, gs). Any exception, like every other status,
        // returns "".
        if (null != liveBean && "5".equals(liveBean.getStatus())) {
            try {
                //useful for bd  gameType: SF SPF CBF BQC SXP  JQS
                return BetInfoUtil.getBdResultValue(gameType,
                        FormatUtil.str2double(item.getLose()),
                        FormatUtil.str2int(liveBean.getHhs()), FormatUtil.str2int(liveBean.getGhs()),
                        FormatUtil.str2int(liveBean.getHs()), FormatUtil.str2int(liveBean.getGs()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /*
        * set match result info view
        */
    public void setResultView(MatchItem item, ProjectLiveZqBean liveBean, TextView halfScoreTv, TextView fullScoreTv) {
        // Uses the same priority as the state view: cancellation, then a stored full score, then
        // the live status, else no data. A cancelled match shows only the empty-score text in
        // fullScoreTv.
        if (1 == item.getCancel()) {
            fullScoreTv.setVisibility(View.VISIBLE);
            halfScoreTv.setVisibility(View.GONE);
            fullScoreTv.setText(mContext.getString(R.string.project_bet_score_empty));
        } else if (StringUtil.isNotEmpty(item.getHostScore()) && StringUtil.isNotEmpty(item.getVisitScore()) &&
                !item.getHostScore().equals("-1") && !item.getVisitScore().equals("-1")) //has score result
        {
            fullScoreTv.setVisibility(View.VISIBLE);
            halfScoreTv.setVisibility(View.VISIBLE);
            // This overrides the line above: the half score is shown only when both half values
            // are present, otherwise it is hidden after the "-" text is set.
            ViewUtil.setViewVisible(StringUtil.isNotEmpty(item.getHalfHostScore()) && StringUtil.isNotEmpty(item.getHalfVisitScore()), halfScoreTv);
            if (StringUtil.isNotEmpty(item.getHalfHostScore()) && StringUtil.isNotEmpty(item.getHalfVisitScore())) {
                halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, item.getHalfHostScore(), item.getHalfVisitScore()));
            } else {
                halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, "-", "-"));
            }
            if (StringUtil.isNotEmpty(item.getHostScore()) && StringUtil.isNotEmpty(item.getVisitScore())) {
                fullScoreTv.setText(mContext.getString(R.string.project_bet_full_score, item.getHostScore(), item.getVisitScore()));
            } else {
                fullScoreTv.setText(mContext.getString(R.string.project_bet_full_score, "-", "-"));
            }
        } else if (null != liveBean) {
            // Live status "2" hides both scores. "5" shows both, using "-" for missing parts. "3"
            // and "4" show only the half score. "1" and unknown statuses show the empty-score text
            // alone.
            switch (liveBean.getStatus()) {
                case "2":
                    fullScoreTv.setVisibility(View.GONE);
                    halfScoreTv.setVisibility(View.GONE);
                    break;
                case "5":
                    fullScoreTv.setVisibility(View.VISIBLE);
                    halfScoreTv.setVisibility(View.VISIBLE);
                    fullScoreTv.setText(mContext.getString(R.string.project_bet_full_score, FormatUtil.getNotNullStr(liveBean.getHs(), "-"), FormatUtil.getNotNullStr(liveBean.getGs(), "-")));
                    halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, FormatUtil.getNotNullStr(liveBean.getHhs(), "-"), FormatUtil.getNotNullStr(liveBean.getGhs(), "-")));
                    break;
                case "3":
                case "4":
                    fullScoreTv.setVisibility(View.GONE);
                    halfScoreTv.setVisibility(View.VISIBLE);
                    halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, FormatUtil.getNotNullStr(liveBean.getHhs(), "-"), FormatUtil.getNotNullStr(liveBean.getGhs(), "-")));
                    break;
                case "1":
                default:
                    fullScoreTv.setText(mContext.getString(R.string.project_bet_score_empty));
                    fullScoreTv.setVisibility(View.VISIBLE);
                    halfScoreTv.setVisibility(View.GONE);
                    break;
            }
        } else {
            // With neither a stored score nor a live bean, only the half view is shown, reading
            // "暂无".
            fullScoreTv.setVisibility(View.GONE);
            halfScoreTv.setVisibility(View.VISIBLE);
            halfScoreTv.setText("暂无");
        }
    }

    /*
     * set bet view use cuurent match info
     */
    private void setBetView(ViewHolder holder, MatchItem item, String gameType, List<BetBean> bdBetList) {
        // Fills up to four bet text views in list order. topItemView shows for one bet or more,
        // bottomItemView for three or more, and moreInfoView only for more than four. With three
        // bets, items 1 to 3 and both rows show, while item 4 and moreInfoView are hidden.
        if (null != bdBetList && bdBetList.size() > 0) {
            // set current data to view
            setBetBeanTv(bdBetList.get(0), gameType, holder.getView(R.id.moreItem1Tv));
            if (bdBetList.size() > 1) {
                setBetBeanTv(bdBetList.get(1), gameType, holder.getView(R.id.moreItem2Tv));
            }
            if (bdBetList.size() > 2) {
                setBetBeanTv(bdBetList.get(2), gameType, holder.getView(R.id.moreItem3Tv));
            }
            if (bdBetList.size() > 3) {
                setBetBeanTv(bdBetList.get(3), gameType, holder.getView(R.id.moreItem4Tv));
            }
            ViewUtil.setViewVisible(bdBetList.size() > 0, holder.getView(R.id.topItemView));
            ViewUtil.setViewVisible(bdBetList.size() > 0, holder.getView(R.id.moreItem1Tv));
            ViewUtil.setViewVisible(bdBetList.size() > 1, holder.getView(R.id.moreItem2Tv));
            ViewUtil.setViewVisible(bdBetList.size() > 2, holder.getView(R.id.bottomItemView));
            ViewUtil.setViewVisible(bdBetList.size() > 2, holder.getView(R.id.moreItem3Tv));
            ViewUtil.setViewVisible(bdBetList.size() > 3, holder.getView(R.id.moreItem4Tv));
            ViewUtil.setViewVisible(bdBetList.size() > 4, holder.getView(R.id.moreInfoView));
            // The listener is set again on every bind, so a recycled row opens the popup with its
            // current item and full bet list.
            holder.getView(R.id.moreInfoView).setOnClickListener(v -> {
                if (null != onShowPopupWindowListener) {
                    onShowPopupWindowListener.onShowPopupWindow(gameType, item, bdBetList, holder.getView(R.id.popLocationView));
                }
            });

            // cacu current match zhongjiang number
            for (BetBean bean : bdBetList) {
                // Bet type 2 is the win case in setBetBeanTv. A mid is added once, however many of
                // its bets win or however often the row is rebound while scrolling.
                if (bean.getBetType() == 2 && !midArr.contains(item.getMid())) {
                    midArr.add(item.getMid());
                }
            }
        } else {
            ViewUtil.setViewVisible(false, holder.getView(R.id.topItemView));
            ViewUtil.setViewVisible(false, holder.getView(R.id.bottomItemView));
            ViewUtil.setViewVisible(false, holder.getView(R.id.moreInfoView));
        }
    }

    /*
     * set a single bet item view
     */
    private void setBetBeanTv(BetBean betBean, String gameType, TextView view) {
        // The text comes from the value passed as gameType (gameId from inflateContent) together
        // with the bean's own game type and its bet item.
        String bonus = BetInfoUtil.getBetString(gameType, betBean.getGameType(), betBean.getBetItem());

        view.setText(bonus);

        // Type 1 gets the fail background and type 2 the win background, both with white text; any
        // other type gets grey text on the neutral selector background.
        switch (betBean.getBetType()) {
            case 1: //fail
                view.setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                view.setBackgroundResource(R.drawable.btn_bet_fail_new);
                break;
            case 2: //win
                view.setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                view.setBackgroundResource(R.drawable.btn_bet_win_new);
                break;
            default:
                view.setTextColor(ContextCompat.getColor(mContext, R.color.tv_grey));
                view.setBackgroundResource(R.drawable.btn_dialog_cancel_selector);
                break;
        }
    }


    /*
         * @return the zhongjiang number
         */
    public String getZhongjiangNum() {
        // Returns, as a string, the number of distinct mids with a winning bet among the rows
        // bound since construction or the last onRefresh.
        return midArr.size() + "";
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions rather than matches.
        return position;
    }

    @Override
    public int setItemLayout(int position) {
        // Every position uses the same row layout.
        return R.layout.item_project_match_bd;
    }
}
