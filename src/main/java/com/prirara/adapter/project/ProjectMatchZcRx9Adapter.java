/*
 * Binds one row per lottery match in a list, pairing each match with the bet placed on it and,
 * when available, a live-score record. inflateContent pulls the bet at the same index and the live
 * record whose item id equals the match id, then fills the title, team names, the marker shown
 * when the bet is flagged as dan, the state and score lines, and up to three bet cells. The caller
 * pushes live updates through onRefresh, which merges changes into the shared live records and
 * stores the new server time before redrawing every row. Status strings "1" to "5" choose what the
 * state and result lines show, but a cancelled match or a final score recorded on the match itself
 * takes precedence over live data.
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

public class ProjectMatchZcRx9Adapter extends CommonAdapter<ZcMatchBean> implements OnRefreshZqProjectMatch {

    // 投注信息集合
    private List<ProjectZcBetBean> betList;

    /**
     * Held by reference and changed in place by onRefresh; rows look records up here on every
     * bind.
     */
    private List<ProjectLiveZqBean> liveInfoList;

    /**
     * Reference time used to work out elapsed minutes for matches in play; replaced on every
     * refresh.
     */
    private String sysTime;

    /**
     * The lists are kept as given, not copied, so later changes the caller makes to them show up
     * on the next redraw.
     */
    public ProjectMatchZcRx9Adapter(Context context, List<ZcMatchBean> datas, List<ProjectZcBetBean> betList,
            List<ProjectLiveZqBean> liveInfoList, String sysTime) {
        super(context, datas);
        this.betList = betList;
        this.liveInfoList = liveInfoList;
        this.sysTime = sysTime;
    }

    @Override
    public int setItemLayout(int viewType) {
        return R.layout.item_project_match_zc_rx9;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the stable id, so ids follow row order rather than match
        // identity.
        return position;
    }

    @Override
    public void onRefresh(String sysTime, List<ZqChangeBean> changedBeanList) {
        // Stored before redrawing so every bound row computes elapsed minutes against the same new
        // time.
        this.sysTime = sysTime;
        if(liveInfoList != null && liveInfoList.size() > 0) {
            for (ProjectLiveZqBean bean: liveInfoList) {
                // Only records whose status parses below 5 are merged; a record at status 5 or
                // above keeps its last values even if a change for it arrives.
                if(FormatUtil.str2int(bean.getStatus()) < 5) {
                    // A change is matched on the live record's match id, while rows find their
                    // live record by item id in getThisLiveBean; both fields must be set for an
                    // update to reach a row.
                    for (ZqChangeBean changeBean: changedBeanList) {
                        if(StringUtil.isNotEmpty(bean.getMatchid())
                                && StringUtil.isNotEmpty(changeBean.getMatchId())
                                && bean.getMatchid().equals(changeBean.getMatchId())) {
                            bean.refresh(changeBean);
                            // Stops at the first change with a matching id, so if one update batch
                            // holds two entries for a match, only the earlier one is applied.
                            break;
                        }
                    }
                }
            }
        }
        // Redraws all rows rather than only those changed, so elapsed times move on for every
        // match in play.
        notifyDataSetChanged();
    }

    @Override
    public void inflateContent(ViewHolder holder, int position, ZcMatchBean bean) {
        if (bean != null) {
            // An absent match id becomes an empty string, which never matches a live record
            // because records with an empty item id are skipped.
            String matchId = FormatUtil.getNotNullStr(bean.getMid(), "");
            ProjectZcBetBean projectBetBean = null;
            String betValue = "";
            if(betList != null && betList.size() > position) {
                projectBetBean = betList.get(position);
                betValue = projectBetBean.getBetValue();
            }
            ProjectLiveZqBean liveBean = getThisLiveBean(matchId);
            setTitleView(bean, holder);
            setTeamInfoView(bean, holder.getView(R.id.homeTeamTv), holder.getView(R.id.visitTeamTv));
            setDanView(projectBetBean, holder.getView(R.id.danView));
            String result = bean.getRs();
            // A result of "#" is handled like no result, both for the state text and for judging
            // the bet.
            if("#".equals(result)) {
                result = "";
            }
            setMatchStateView(bean, liveBean, holder.getView(R.id.stateTv), holder.getView(R.id.scoreTv), result);
            setResultView(bean, liveBean, holder.getView(R.id.halfScoreTv), holder.getView(R.id.fullScoreTv));
            // The bet cells are built from the bet value plus the match result; with an empty
            // result the returned items come from the bet alone.
            setBetView(holder, "81", BetInfoUtil.getZcBetListResult("81", betValue, result));
        }
    }

    /**
     * Linear scan returning the first live record whose item id equals the match id, or null when
     * there is no list or no match.
     */
    private ProjectLiveZqBean getThisLiveBean(String matchId) {
        if(liveInfoList != null) {
            for (ProjectLiveZqBean bean: liveInfoList) {
                if(StringUtil.isNotEmpty(bean.getItemid()) && bean.getItemid().equals(matchId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 设置标题
     */
    private void setTitleView(ZcMatchBean bean, ViewHolder holder) {
        holder.setTextByString(R.id.matchIdTv, FormatUtil.getNotNullStr(bean.getMid(), "--"));
        // The length check of at least 19 guarantees both substrings below are in range:
        // characters 5 to 9 become the day label and 11 to 15 the time label.
        if(StringUtil.isNotEmpty(bean.getBt()) && bean.getBt().length() >= 19) {
            holder.setTextByString(R.id.matchDayTv, bean.getBt().substring(5, 10)).setTextByString(R.id.matchTimeTv, bean.getBt().substring(11, 16));
        } else {
            holder.setTextByString(R.id.matchDayTv, "--").setTextByString(R.id.matchTimeTv, "--");
        }
    }

    private void setTeamInfoView(ZcMatchBean bean, TextView homeTv, TextView visitTv) {

        // Names longer than four characters are cut to their first four; a six-character name
        // shows only its first four.
        String homeName = bean.getHn() != null && bean.getHn().length() > 4 ? bean.getHn().substring(0, 4) : bean.getHn();
        String visitName = bean.getGn() != null && bean.getGn().length() > 4 ? bean.getGn().substring(0, 4) : bean.getGn();

        homeTv.setText(Html.fromHtml(HtmlStrUtil.getRedString("主 ") + homeName));
        visitTv.setText(Html.fromHtml(HtmlStrUtil.getCyanString("客 ") + visitName));
    }

    private void setDanView(ProjectZcBetBean bean, View danView) {
        // With no bet for this row the marker is hidden.
        boolean isShowDan = bean != null ? bean.isDan() : false;
        ViewUtil.setViewVisible(isShowDan, danView);
    }

    /**
     * 设置比赛状态
     */
    private void setMatchStateView(ZcMatchBean bean, ProjectLiveZqBean liveBean,
                                   TextView stateTv, TextView scoreTv, String result) {
        Spanny spanny;
        boolean isShowScore = false;
        boolean isClick = false;
        // Branches are tried in order: cancelled, final score on the match, live status, and
        // otherwise a plain "--".
        if(1 == bean.getIcancel()) {
            spanny = new Spanny(mContext.getString(R.string.match_delay), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
        } else if(StringUtil.isNotEmpty(bean.getMs()) && StringUtil.isNotEmpty(bean.getSs())) {
            // Once both final scores are present the state line shows the result text in red
            // instead of a match status.
            String betStr = BetInfoUtil.getBetString("81", "", result);
            spanny = new Spanny(betStr, new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
        } else if(liveBean != null) {
            switch (liveBean.getStatus()) {
                case "1":
                    spanny = new Spanny(mContext.getString(R.string.match_not_start), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    break;
                case "2":
                    // Status "2" measures elapsed time from the start with an offset of 0, while
                    // status "4" below passes 45 instead.
                    String minPlaying = DisplayUtil.getDiffTime(sysTime, liveBean.getStarttime(), 0);
                    spanny = new Spanny(liveBean.getStatusName() + minPlaying, new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_green)));
                    scoreTv.setText(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()));
                    // The score line is shown for statuses "2" to "5"; any other status, or no
                    // live record, hides it.
                    isShowScore = true;
                    isClick = true;
                    break;
                case "3":
                    spanny = new Spanny(liveBean.getStatusName(), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown)));
                    // Status "3" colours both the state and the score brown, while status "5"
                    // below uses red for both.
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown))));
                    isShowScore = true;
                    isClick = true;
                    break;
                case "4":
                    minPlaying = DisplayUtil.getDiffTime(sysTime, liveBean.getStarttime(), 45);
                    spanny = new Spanny(liveBean.getStatusName() + minPlaying, new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_green)));
                    scoreTv.setText(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()));
                    isShowScore = true;
                    isClick = true;
                    break;
                case "5":
                    spanny = new Spanny(liveBean.getStatusName(), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red))));
                    isShowScore = true;
                    break;
                default:
                    spanny = new Spanny(liveBean.getStatusName(), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    break;
            }
        } else {
            spanny = new Spanny("--");
        }
        stateTv.setText(spanny);
        ViewUtil.setViewVisible(isShowScore, scoreTv);
        boolean finalIsClick = isClick;
        stateTv.setOnClickListener(v -> {
            if(!finalIsClick) {
            }
        });
    }

    /**
     * 彩果
     */
    public void setResultView(ZcMatchBean projectMatchBean, ProjectLiveZqBean liveBean,
                                 TextView halfScoreTv, TextView fullScoreTv) {
        // Uses the same branch order as the state line, so both lines always agree on which source
        // they read from.
        if(1 == projectMatchBean.getIcancel()) {
            fullScoreTv.setVisibility(View.VISIBLE);
            halfScoreTv.setVisibility(View.GONE);
            // A cancelled match shows only the empty-score text and hides the half-time line.
            fullScoreTv.setText(mContext.getString(R.string.project_bet_score_empty));
        } else if(StringUtil.isNotEmpty(projectMatchBean.getMs()) && StringUtil.isNotEmpty(projectMatchBean.getSs())) {
            fullScoreTv.setVisibility(View.VISIBLE);
            halfScoreTv.setVisibility(View.VISIBLE);
            boolean bHalfScore = StringUtil.isNotEmpty(projectMatchBean.getHms()) && StringUtil.isNotEmpty(projectMatchBean.getHss());
            // The half-time line stays visible only when both half scores exist, so the "-" text
            // set below is never seen.
            ViewUtil.setViewVisible(bHalfScore, halfScoreTv);
            if(StringUtil.isNotEmpty(projectMatchBean.getHms()) && StringUtil.isNotEmpty(projectMatchBean.getHss())) {
                halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, projectMatchBean.getHms(), projectMatchBean.getHss()));
            } else {
                halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, "-", "-"));
            }
            if(StringUtil.isNotEmpty(projectMatchBean.getMs()) && StringUtil.isNotEmpty(projectMatchBean.getSs())) {
                fullScoreTv.setText(mContext.getString(R.string.project_bet_full_score, projectMatchBean.getMs(), projectMatchBean.getSs()));
            } else {
                fullScoreTv.setText(mContext.getString(R.string.project_bet_full_score, "-", "-"));
            }
        } else if(liveBean != null) {
            switch (liveBean.getStatus()) {
                case "1":
                    fullScoreTv.setText(mContext.getString(R.string.project_bet_score_empty));
                    fullScoreTv.setVisibility(View.VISIBLE);
                    halfScoreTv.setVisibility(View.GONE);
                    break;
                // While status is "2" neither line is shown; the state line already carries the
                // live score.
                case "2":
                    fullScoreTv.setVisibility(View.GONE);
                    halfScoreTv.setVisibility(View.GONE);
                    break;
                case "3":
                // Statuses "3" and "4" show only the half-time score from the live record, each
                // side falling back to "-".
                case "4":
                    fullScoreTv.setVisibility(View.GONE);
                    halfScoreTv.setVisibility(View.VISIBLE);
                    halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, FormatUtil.getNotNullStr(liveBean.getHhs(), "-"), FormatUtil.getNotNullStr(liveBean.getGhs(), "-")));
                    break;
                case "5":
                    // Status "5" shows full-time and half-time from the live record; a missing
                    // side prints "-".
                    fullScoreTv.setVisibility(View.VISIBLE);
                    halfScoreTv.setVisibility(View.VISIBLE);
                    fullScoreTv.setText(mContext.getString(R.string.project_bet_full_score, FormatUtil.getNotNullStr(liveBean.getHs(), "-"), FormatUtil.getNotNullStr(liveBean.getGs(), "-")));
                    halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, FormatUtil.getNotNullStr(liveBean.getHhs(), "-"), FormatUtil.getNotNullStr(liveBean.getGhs(), "-")));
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
     * 设置投注
     */
    private void setBetView(ViewHolder holder, String sportsType, List<BetBean> betBeanList) {
        // At most three bet items are shown; any beyond the third are ignored.
        if(betBeanList != null && betBeanList.size() > 0) {
            setBetBeanTv(betBeanList.get(0), sportsType, holder.getView(R.id.item1Tv));
            if(betBeanList.size() > 1) {
                setBetBeanTv(betBeanList.get(1), sportsType, holder.getView(R.id.item2Tv));
            }
            if(betBeanList.size() > 2) {
                setBetBeanTv(betBeanList.get(2), sportsType, holder.getView(R.id.item3Tv));
            }
            // Visibility is set after filling, so a reused row hides any cell not filled this
            // time; with two items the third cell keeps old text but is hidden.
            ViewUtil.setViewVisible(betBeanList.size() > 0, holder.getView(R.id.item1Tv));
            ViewUtil.setViewVisible(betBeanList.size() > 1, holder.getView(R.id.item2Tv));
            ViewUtil.setViewVisible(betBeanList.size() > 2, holder.getView(R.id.item3Tv));
        } else {
            ViewUtil.setViewVisible(false, holder.getView(R.id.item1Tv));
            ViewUtil.setViewVisible(false, holder.getView(R.id.item2Tv));
            ViewUtil.setViewVisible(false, holder.getView(R.id.item3Tv));
        }
    }

    private void setBetBeanTv(BetBean betBean, String sportsType, TextView tv) {
        String gameName = betBean.getGameType();
        String betResult = betBean.getBetItem();
        String showBetText = BetInfoUtil.getBetString(sportsType, gameName, betResult);
        tv.setText(showBetText);
        // betType 1 draws white text on the failed-bet background and 2 on the won-bet background;
        // every other value, including one from a bet not yet settled, falls to the grey style.
        switch (betBean.getBetType()) {
            default:
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.tv_grey));
                tv.setBackgroundResource(R.drawable.btn_dialog_cancel_selector);
                break;
            case 1:
                tv.setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                tv.setBackgroundResource(R.drawable.btn_bet_fail_new);
                break;
            case 2:
                tv.setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                tv.setBackgroundResource(R.drawable.btn_bet_win_new);
                break;
        }
    }

}
