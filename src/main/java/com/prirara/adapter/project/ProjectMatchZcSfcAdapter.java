/*
 * Binds one row per ZcMatchBean from three sources: the match itself, the bet at the matching
 * position in betList, and the live entry from liveInfoList whose itemid equals the match's mid.
 * inflateContent looks these up, then fills the title, team, state, result and bet areas. The
 * result string from getRs() feeds both the state text and the bet evaluation. onRefresh keeps
 * live data current: it updates liveInfoList entries in place, stores the new sysTime used for
 * elapsed-time text, and redraws every row.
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

public class ProjectMatchZcSfcAdapter extends CommonAdapter<ZcMatchBean> implements OnRefreshZqProjectMatch {

    /**
     * Bets are indexed by match number minus one, so the entry at index i belongs to the match
     * whose mid parses to i + 1.
     */
    private List<ProjectZcBetBean> betList;

    /**
     * Live entries for the listed matches; onRefresh changes them in place and getThisLiveBean
     * looks them up by itemid.
     */
    private List<ProjectLiveZqBean> liveInfoList;

    /**
     * Reference time passed to DisplayUtil.getDiffTime for the in-play state text; each onRefresh
     * replaces it.
     */
    private String sysTime;

    public ProjectMatchZcSfcAdapter(Context context, List<ZcMatchBean> datas, List<ProjectZcBetBean> betList,
                                    List<ProjectLiveZqBean> liveInfoList, String sysTime) {
        super(context, datas);
        this.betList = betList;
        this.liveInfoList = liveInfoList;
        this.sysTime = sysTime;
    }

    @Override
    public void inflateContent(ViewHolder holder, int position, final ZcMatchBean bean) {
        if (bean == null) {
            return;
        }
        // A null mid becomes empty, so neither the parse below nor the equals check in
        // getThisLiveBean is given null.
        String mid = (bean.getMid() != null) ? bean.getMid() : "";
        // The bet for a match sits at mid minus one, so mid "1" reads betList.get(0) and mid "3"
        // reads betList.get(2).
        int index = FormatUtil.str2int(mid) - 1;
        String betItem = "";
        // Any index outside the list, including a negative one, leaves betItem empty instead of
        // throwing.
        if (betList != null && betList.size() > index && index >= 0) {
            ProjectZcBetBean betBean = betList.get(index);
            betItem = betBean.getBetValue();
        }

        ProjectLiveZqBean liveBean = getThisLiveBean(mid);

        //set title view
        setTitleView(bean,holder);

        //set team info view
        setTeamInfoView(bean, (TextView) holder.getView(R.id.homeTeamTv),
                (TextView) holder.getView(R.id.visitTeamTv));

        //set match state view
        String matchResult = bean.getRs();
        // A result of "#" is handled like no result, so both the state text and the bet evaluation
        // get an empty string.
        matchResult = ("#".equals(matchResult)) ? "" : matchResult;
        // The same game type "80" goes to BetInfoUtil here, through setMatchStateView, and again
        // for the bet list below; getBetType() on the returned BetBeans then picks the colours in
        // setBetBeanTv.
        setMatchStateView(bean, liveBean, (TextView) holder.getView(R.id.stateTv),
                (TextView) holder.getView(R.id.scoreTv),matchResult);

        //set match result view
        setResultView(bean, liveBean, (TextView) holder.getView(R.id.halfScoreTv),
                (TextView) holder.getView(R.id.fullScoreTv));

        //set match bet view
        setBetView(holder, "80",
                BetInfoUtil.getZcBetListResult("80", betItem, matchResult));

    }

    @Override
    public void onRefresh(String sysTime, List<ZqChangeBean> changeInfoList) {
        // Stored before redrawing, so every rebound row computes elapsed time from the new value.
        this.sysTime = sysTime;
        if (liveInfoList != null && liveInfoList.size() > 0) {
            for (ProjectLiveZqBean liveBean : liveInfoList) {
                int status = FormatUtil.str2int(liveBean.getStatus());
                // Entries whose parsed status is 5 or above are left as they are;
                // setMatchStateView treats status "5" as the finished case.
                if (status < 5) {
                    for (ZqChangeBean changeBean : changeInfoList) {
                        // Both ids must be non-empty; only the first change with an equal match id
                        // is applied, then the inner loop stops.
                        if (StringUtil.isNotEmpty(liveBean.getMatchid()) && StringUtil.isNotEmpty(changeBean.getMatchId()))
                            if (liveBean.getMatchid().equals(changeBean.getMatchId())) {
                                liveBean.refresh(changeBean);
                                break;
                            }
                    }
                }
            }
        }
        // Redraws all rows even when nothing matched, so the new sysTime still reaches the
        // elapsed-time text.
        notifyDataSetChanged();
    }

    /**
     * Returns the first live entry whose itemid equals mid, or null when the list is null or
     * nothing matches; the key here is itemid, while onRefresh matches on matchid.
     */
    private ProjectLiveZqBean getThisLiveBean(String mid) {
        if (liveInfoList != null) {
            for (ProjectLiveZqBean liveBean : liveInfoList) {
                if (StringUtil.isNotEmpty(liveBean.getItemid()) && liveBean.getItemid().equals(mid)) {
                    return liveBean;
                }
            }
        }
        return null;
    }

    private void setTitleView(ZcMatchBean bean,ViewHolder holder) {
        holder.setTextByString(R.id.matchIdTv, FormatUtil.getNotNullStr(bean.getMid(), "--"));
        // The length check guards both substrings, which read characters 5 to 9 and 11 to 15; for
        // a yyyy-MM-dd HH:mm:ss layout that gives MM-dd and HH:mm. Shorter or empty values show
        // "--" in both views.
        if (StringUtil.isNotEmpty(bean.getBt()) && bean.getBt().length() >= 19) {
            holder.setTextByString(R.id.matchDayTv, bean.getBt().substring(5, 10))
                    .setTextByString(R.id.matchTimeTv, bean.getBt().substring(11, 16));
        } else {
            holder.setTextByString(R.id.matchDayTv, "--")
                    .setTextByString(R.id.matchTimeTv, "--");
        }
    }

    /**
     * Cuts each name to its first four characters and puts a coloured label before it through
     * HtmlStrUtil: red for homeTeamTv, cyan for visitTeamTv. A six-character name keeps its first
     * four; a null name is passed on unchanged.
     */
    private void setTeamInfoView(ZcMatchBean bean, TextView hnTv, TextView gnTv) {
        String home = (bean.getHn() != null && bean.getHn().length() > 4) ?
                bean.getHn().substring(0, 4) : bean.getHn();
        String guest = (bean.getGn() != null && bean.getGn().length() > 4) ?
                bean.getGn().substring(0, 4) : bean.getGn();
        hnTv.setText(Html.fromHtml(HtmlStrUtil.getRedString("主 ") + home));
        gnTv.setText(Html.fromHtml(HtmlStrUtil.getCyanString("客 ") + guest));
    }

    /**
     * Picks the state text in this order: a cancel flag of 1, then a settled score (getMs() and
     * getSs() both non-empty), then the live status, and "--" when there is no live entry. When
     * isShowScore is true the score view is hidden, so only the finished, half-time and in-play
     * live states show it.
     */
    private void setMatchStateView(ZcMatchBean matchBean, ProjectLiveZqBean liveBean, TextView statusTv,
                                   TextView scoreTv, final String matchResult) {
        boolean isShowScore = false;
        boolean isClick = false;
        Spanny spanny;
        if (1 == matchBean.getIcancel()) {
            spanny = new Spanny(mContext.getString(R.string.match_delay),
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
            isShowScore = true;
        } else if (StringUtil.isNotEmpty(matchBean.getMs()) && StringUtil.isNotEmpty(matchBean.getSs())) {
            // With a settled score, the state text is the bet text that BetInfoUtil derives from
            // the result, with an empty bet item.
            String str = BetInfoUtil.getBetString("80","",matchResult);
            spanny = new Spanny(str,
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
            isShowScore = true;
        } else if (liveBean != null) {
            // Any status outside "1" to "5" falls to default and shows only its status name in
            // black, with the score hidden.
            switch (liveBean.getStatus()) {
                case ("1")://未开赛
                    spanny = new Spanny(mContext.getString(R.string.match_not_start),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    isShowScore = true;//显示状态,不显示比分
                    break;
                case ("5")://完场
                    spanny = new Spanny(liveBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red)));
                    // Finished and half-time scores take the same colour as their state text; the
                    // two in-play cases below set uncoloured score text.
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_red))));
                    break;
                case ("3")://半场
                    spanny = new Spanny(liveBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown)));
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_brown))));
                    isClick = true;
                    break;
                case ("4")://下半场
                    // The elapsed-time suffix comes from sysTime and the start time, with 45
                    // passed here and 0 in the first-half case.
                    spanny = new Spanny(liveBean.getStatusName() + DisplayUtil.getDiffTime(sysTime, liveBean.getStarttime(), 45),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_green)));
                    scoreTv.setText(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()));
                    isClick = true;
                    break;
                case ("2")://上半场
                    spanny = new Spanny(liveBean.getStatusName() + DisplayUtil.getDiffTime(sysTime, liveBean.getStarttime(), 0),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_green)));
                    scoreTv.setText(mContext.getString(R.string.project_bet_score, liveBean.getHs(), liveBean.getGs()));
                    isClick = true;
                    break;
                default:
                    spanny = new Spanny(liveBean.getStatusName(),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
                    isShowScore = true;//显示状态,不显示比分
            }
        } else {
            spanny = new Spanny("--");
            isShowScore = true;
        }
        statusTv.setText(spanny);
        // Runs after the branch, so a recycled row has its score view hidden or shown again on
        // every bind.
        ViewUtil.setViewVisible(!isShowScore, scoreTv);
        statusTv.setOnClickListener(v -> {

        });
    }

    /**
     * Fills the half and full score views in the same order as setMatchStateView. A cancelled
     * match shows the empty score in the full view only. A settled match shows the full score, and
     * the half score only when both half values are present. A live match is decided by phase, and
     * with no live entry both views are hidden.
     */
    public void setResultView(ZcMatchBean bean, ProjectLiveZqBean liveBean,
                              final TextView hsScoreTv, final TextView fsScoreTv) {
        if (1 == bean.getIcancel()) {//比赛取消
            fsScoreTv.setVisibility(View.VISIBLE);
            hsScoreTv.setVisibility(View.GONE);
            fsScoreTv.setText(mContext.getString(R.string.project_bet_score_empty));
        } else if (StringUtil.isNotEmpty(bean.getMs()) && StringUtil.isNotEmpty(bean.getSs())) {//过关后显示
            fsScoreTv.setVisibility(View.VISIBLE);
            hsScoreTv.setVisibility(View.VISIBLE);
            boolean isHalfResultEmpty = !(StringUtil.isNotEmpty(bean.getHms()) && StringUtil.isNotEmpty(bean.getHss()));
            ViewUtil.setViewVisible(!isHalfResultEmpty, hsScoreTv);
            if (StringUtil.isNotEmpty(bean.getHms()) && StringUtil.isNotEmpty(bean.getHss())) {
                hsScoreTv.setText(mContext.getString(R.string.project_bet_half_score, bean.getHms(), bean.getHss()));
            } else {
                hsScoreTv.setText(mContext.getString(R.string.project_bet_half_score, "-", "-"));
            }
            if (StringUtil.isNotEmpty(bean.getMs()) && StringUtil.isNotEmpty(bean.getSs())) {
                fsScoreTv.setText(mContext.getString(R.string.project_bet_full_score, bean.getMs(), bean.getSs()));
            } else {
                fsScoreTv.setText(mContext.getString(R.string.project_bet_full_score, "-", "-"));
            }
        } else if (liveBean != null) {
            // Each missing live score value becomes "-" through getNotNullStr, so a finished match
            // with no half values shows a half score made of dashes.
            switch (liveBean.getStatus()) {
                case ("1")://未开赛
                    fsScoreTv.setText(mContext.getString(R.string.project_bet_score_empty));
                    fsScoreTv.setVisibility(View.VISIBLE);//全场显示空比分, 半场不显示
                    hsScoreTv.setVisibility(View.GONE);
                    break;
                case ("5")://全场
                    fsScoreTv.setVisibility(View.VISIBLE);
                    hsScoreTv.setVisibility(View.VISIBLE);
                    fsScoreTv.setText(mContext.getString(R.string.project_bet_full_score, FormatUtil.getNotNullStr(liveBean.getHs(), "-"),
                            FormatUtil.getNotNullStr(liveBean.getGs(), "-")));
                    hsScoreTv.setText(mContext.getString(R.string.project_bet_half_score, FormatUtil.getNotNullStr(liveBean.getHhs(), "-"),
                            FormatUtil.getNotNullStr(liveBean.getGhs(), "-")));
                    break;
                case ("3")://半场
                case ("4")://下半场
                    fsScoreTv.setVisibility(View.GONE);//全场不显示, 半场显示
                    hsScoreTv.setVisibility(View.VISIBLE);
                    hsScoreTv.setText(mContext.getString(R.string.project_bet_half_score, FormatUtil.getNotNullStr(liveBean.getHhs(), "-"),
                            FormatUtil.getNotNullStr(liveBean.getGhs(), "-")));
                    break;
                case ("2")://上半场
                default:
                    fsScoreTv.setVisibility(View.GONE);//全场和半场全部不显示
                    hsScoreTv.setVisibility(View.GONE);
            }
        } else {
            fsScoreTv.setVisibility(View.GONE);
            hsScoreTv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most three bets, in item1Tv to item3Tv, and ignores entries past the third.
     * Visibility is set for all three on every bind, so a recycled row keeps no stale item: a
     * two-item list fills and shows item1Tv and item2Tv and hides item3Tv.
     */
    private void setBetView(ViewHolder holder, String gameType, List<BetBean> betList) {
        if (betList != null && betList.size() > 0) {
            setBetBeanTv(betList.get(0), gameType, (TextView) holder.getView(R.id.item1Tv));
            if (betList.size() > 1)
                setBetBeanTv(betList.get(1), gameType, (TextView) holder.getView(R.id.item2Tv));
            if (betList.size() > 2)
                setBetBeanTv(betList.get(2), gameType, (TextView) holder.getView(R.id.item3Tv));

            ViewUtil.setViewVisible(betList.size() > 0, holder.getView(R.id.item1Tv));
            ViewUtil.setViewVisible(betList.size() > 1, holder.getView(R.id.item2Tv));
            ViewUtil.setViewVisible(betList.size() > 2, holder.getView(R.id.item3Tv));
        } else {
            ViewUtil.setViewVisible(false, holder.getView(R.id.item1Tv));
            ViewUtil.setViewVisible(false, holder.getView(R.id.item2Tv));
            ViewUtil.setViewVisible(false, holder.getView(R.id.item3Tv));
        }
    }

    /**
     * Text comes from BetInfoUtil using the bet's own game type and item. A getBetType() of 1
     * gives the loss background and 2 the win background, both with white text; any other value
     * gives the grey default style.
     */
    private void setBetBeanTv(BetBean betBean, String gameType, TextView tv) {
        String str = BetInfoUtil.getBetString(gameType, betBean.getGameType(), betBean.getBetItem());
        tv.setText(str);
        switch (betBean.getBetType()) {
            case 1://没中奖
                tv.setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                tv.setBackgroundResource(R.drawable.btn_bet_fail_new);
                break;
            case 2://中奖
                tv.setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                tv.setBackgroundResource(R.drawable.btn_bet_win_new);
                break;
            default://正常
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.tv_grey));
                tv.setBackgroundResource(R.drawable.btn_dialog_cancel_selector);
        }
    }

    /**
     * Uses the row position as the id, so ids stay stable only while the list order does not
     * change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int setItemLayout(int type) {
        return R.layout.item_project_match_zc_sfc;
    }
}
