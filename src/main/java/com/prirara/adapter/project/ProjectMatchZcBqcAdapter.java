/*
 * Binds one list row per bet entry. Each row shows the entry id, a day and time cut from the match
 * bean's getBt string, both team names, a status line, half and full scores, and up to three
 * coloured bet chips for each of the half and full bet lists. A row's status and scores come first
 * from the entry's own match bean (the getIcancel flag, or getMs and getSs both set), and only
 * otherwise from the live bean whose item id equals the entry id. liveInfoList and sysTime are
 * shared by every row; onRefresh updates both and then redraws the list, so elapsed-time text and
 * live scores follow the latest push.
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
import com.prirara.bean.project.ZcBqcProjectBean;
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
 * Implementing OnRefreshZqProjectMatch makes onRefresh the hook through which pushed live changes
 * reach the rows.
 */
public class ProjectMatchZcBqcAdapter  extends CommonAdapter<ZcBqcProjectBean> implements OnRefreshZqProjectMatch {
    /**
     * Held by reference; onRefresh mutates its entries in place and getThisLiveBean reads them on
     * each bind, so the caller's list and the rows stay in step.
     */
    private List<ProjectLiveZqBean> liveInfoList;
    /**
     * Reference time passed to DisplayUtil.getDiffTime to build the elapsed-time text for live
     * statuses "2" and "4"; replaced on every onRefresh.
     */
    private String sysTime;
    /**
     * Either list may be null; getThisLiveBean and onRefresh both guard liveInfoList against null
     * before iterating.
     */
    public ProjectMatchZcBqcAdapter(Context context, List<ZcBqcProjectBean> list,List<ProjectLiveZqBean> liveInfoList,String sysTime) {
        super(context, list);
        this.liveInfoList = liveInfoList;
        this.sysTime = sysTime;
    }

    @Override
    public void onRefresh(String sysTime,List<ZqChangeBean> changeList) {
        // sysTime is stored before the loop so that the notifyDataSetChanged at the end redraws
        // elapsed times against the new reference time even when no live bean changes.
        this.sysTime = sysTime;
        //更新liveInfoList的数据
        if (liveInfoList != null && liveInfoList.size() > 0) {
            for (ProjectLiveZqBean matchBean : liveInfoList) {
                // Status text is converted with FormatUtil.str2int, so live beans at "5" or above
                // keep their last values and are skipped.
                if (FormatUtil.str2int(matchBean.getStatus()) < 5) {//只有最对没结束的比赛才需要刷新
                    for (ZqChangeBean changeBean : changeList) {
                        // Both ids must be non-empty, so an empty id on either side never pairs
                        // two beans.
                        if (StringUtil.isNotEmpty(matchBean.getMatchid()) && StringUtil.isNotEmpty(changeBean.getMatchId())) {
                            if (matchBean.getMatchid().equals(changeBean.getMatchId())) {
                                matchBean.refresh(changeBean);
                                // Only the first change with an equal match id is applied to a
                                // given live bean; later duplicates in changeList are ignored.
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Called even when liveInfoList is null or empty, so every visible row is rebound with the
        // new sysTime.
        notifyDataSetChanged();
    }

    @Override
    public void inflateContent(ViewHolder holder, final int position, ZcBqcProjectBean bean) {
        // A null entry leaves the row's views untouched; every setter below runs only inside this
        // branch.
        if (bean != null) {
            ZcMatchBean matchBean = bean.getMatchBean();
            String itemId    = FormatUtil.getNotNullStr(bean.getId(),"");
            // The same play type is passed to BetInfoUtil for both bet lists and for each chip's
            // text, so half and full chips are formatted alike.
            String playType  = "83";
            String matchHalf = bean.getBcBet();
            String matchFull = bean.getQcBet();
            // Live data is looked up by the entry id (item id), while onRefresh pairs live beans
            // with changes by match id.
            ProjectLiveZqBean liveBean = getThisLiveBean(itemId);
            setTitleView(itemId,matchBean, holder);
            setTeamInfoView(matchBean, (TextView) holder.getView(R.id.homeTeamTv),(TextView) holder.getView(R.id.visitTeamTv));
            setMatchStateView(matchBean, liveBean, (TextView) holder.getView(R.id.stateTv), (TextView) holder.getView(R.id.scoreTv),bean.getBcResult(),bean.getQcResult());
            setResultView(matchBean,liveBean,(TextView)holder.getView(R.id.halfScoreTv),(TextView)holder.getView(R.id.fullScoreTv));
            // Each list is rebuilt from the entry's bet string plus its result, so getBetType on
            // each BetBean decides the chip colour in setBetBeanTv.
            List<BetBean>halfBets = BetInfoUtil.getZcBetListResult(playType,matchHalf,bean.getBcResult());
            List<BetBean>fullBets = BetInfoUtil.getZcBetListResult(playType,matchFull,bean.getQcResult());
            setBetView(holder, playType, halfBets, fullBets);
        }
    }
    /**
     * Linear scan that returns the first live bean whose item id equals itemId, or null; since
     * inflateContent passes "" for a missing id and live ids must be non-empty, an entry without
     * an id never gets live data.
     */
    private ProjectLiveZqBean getThisLiveBean(String itemId) {
        if (liveInfoList != null) {
            for(ProjectLiveZqBean liveBean:liveInfoList){
                if(StringUtil.isNotEmpty(liveBean.getItemid()) && liveBean.getItemid().equals(itemId)){
                    return liveBean;
                }
            }
        }
        return null;
    }
    /**
     * 标题
     * @param holder
     */
    private void setTitleView(String itemId,ZcMatchBean matchBean,ViewHolder holder){
        holder.setTextByString(R.id.matchIdTv,FormatUtil.getNotNullStr(itemId,"--"));
        // The 19-character minimum covers both substrings; for a value laid out as yyyy-MM-dd
        // HH:mm:ss, substring(5,10) gives MM-dd and substring(11,16) gives HH:mm.
        if(StringUtil.isNotEmpty(matchBean.getBt()) && matchBean.getBt().length() >= 19){
            holder.setTextByString(R.id.matchDayTv,  matchBean.getBt().substring(5,10))
                  .setTextByString(R.id.matchTimeTv, matchBean.getBt().substring(11,16));
        }else{
            // Shorter or empty values show "--" in both views, so a recycled row never keeps an
            // earlier date.
            holder.setTextByString(R.id.matchDayTv,  "--")
                  .setTextByString(R.id.matchTimeTv, "--");
        }
    }
    /**
     * 球队名称
     * @param homeTeamTv 主队名称
     * @param visitTeamTv 客队名称
     */
    private void setTeamInfoView(ZcMatchBean matchBean,TextView homeTeamTv,TextView visitTeamTv){
        // The "[全]" marker is stripped before truncation so it does not use up any of the four
        // visible characters.
        String homeTeamName = FormatUtil.getNotNullStr(matchBean.getHn(),"").replace("[全]","");
        String visitTeamName= matchBean.getGn();
        // Names are cut to their first four characters; for example a six-character name "ABCDEF"
        // becomes "ABCD".
        String homeShortName = homeTeamName.length() > 4 ? homeTeamName.substring(0, 4) : homeTeamName;
        String visitShortName= matchBean.getGn() != null && visitTeamName.length() > 4 ? visitTeamName.substring(0, 4) : visitTeamName;
        // The prefixes are wrapped in colour markup by HtmlStrUtil and parsed with Html.fromHtml,
        // so only the prefix is coloured and the name keeps the view's default colour.
        homeTeamTv.setText(Html.fromHtml(HtmlStrUtil.getRedString("主 ") + homeShortName));
        visitTeamTv.setText(Html.fromHtml(HtmlStrUtil.getCyanString("客 ") + visitShortName));
    }

    /**
     * 设置比赛状态和比分
     */
    private void setMatchStateView(ZcMatchBean matchBean, ProjectLiveZqBean liveBean, TextView stateTv, TextView scoreTv,String matchHalf,String matchFull) {
        // The branches run in a fixed order: the getIcancel flag first, then both getMs and getSs
        // present, then the live bean's status, and "--" when none applies.
        Spanny spanny;
        boolean isShowScore = false;
        boolean isClickEnable = false;
        if (1 == matchBean.getIcancel()) {//比赛取消
            spanny = new Spanny(mContext.getString(R.string.match_delay), new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.project_tv_red)));
        } else if (StringUtil.isNotEmpty(matchBean.getMs()) && StringUtil.isNotEmpty(matchBean.getSs())) {//比赛结束
            //比赛结束－－除去比赛结果着色
            matchHalf = matchHalf.replace("#","");
            matchFull = matchFull.replace("#","");
            String halfRes = BetInfoUtil.getBetString("83", "", matchHalf);
            String fullRes = BetInfoUtil.getBetString("83", "", matchFull);
            // Both halves must format to non-empty text; if either is empty the row falls back to
            // the match_is_lottery string.
            if(StringUtil.isNotEmpty(halfRes) && StringUtil.isNotEmpty(fullRes)){
                // Produces two lines, the half result prefixed "半" and the full result prefixed
                // "全", both in red.
                spanny = new Spanny("半" + halfRes + "\n" + "全" + fullRes,new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.project_tv_red)));
            }else{
                spanny = new Spanny(mContext.getString(R.string.match_is_lottery), new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.project_tv_red)));
            }
        }else if(liveBean != null){
            //比赛状态及结果
            String status = liveBean.getStatus();
            String matchTimeStr;
            // isShowScore ends up true only for "2", "3", "4" and "5", and isClickEnable only for
            // "2", "3" and "4"; every other status leaves both false.
            switch (status){
                case "1":
                    spanny = new Spanny(mContext.getString(R.string.match_not_start), new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.project_tv_black)));
                    break;
                case "2":
                    isClickEnable = true;
                    // Elapsed time is measured from the live start time against sysTime with 0 as
                    // the third argument; status "4" passes 45 instead.
                    matchTimeStr = DisplayUtil.getDiffTime(sysTime,liveBean.getStarttime(),0);
                    spanny = new Spanny(liveBean.getStatusName() + matchTimeStr, new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.project_tv_green)));
                    isShowScore = true;
                    scoreTv.setText(mContext.getString(R.string.project_bet_score,liveBean.getHs(),liveBean.getGs()));
                    break;
                case "3":
                    spanny = new Spanny(liveBean.getStatusName(), new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.project_tv_brown)));
                    // For "3" and "5" the score text is wrapped in a coloured Spanny matching the
                    // status colour, while "2" and "4" set it as plain text.
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score,liveBean.getHs(),liveBean.getGs()),new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.project_tv_brown))));
                    isShowScore = true;
                    isClickEnable = true;
                    break;
                case "4":
                    matchTimeStr = DisplayUtil.getDiffTime(sysTime,liveBean.getStarttime(),45);
                    spanny = new Spanny(liveBean.getStatusName() + matchTimeStr, new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.project_tv_green)));
                    scoreTv.setText(mContext.getString(R.string.project_bet_score,liveBean.getHs(),liveBean.getGs()));
                    isShowScore = true;
                    isClickEnable = true;
                    break;
                case "5":
                    spanny = new Spanny(liveBean.getStatusName(), new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.project_tv_red)));
                    scoreTv.setText(new Spanny(mContext.getString(R.string.project_bet_score,liveBean.getHs(),liveBean.getGs()),new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.project_tv_red))));
                    isShowScore = true;
                    break;
                case "6":
                case "-1":
                case "-2":
                case "-3":
                    // These statuses and the default branch show the status name in black with no
                    // score.
                    spanny = new Spanny(liveBean.getStatusName(), new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.project_tv_black)));
                    break;
                default:
                    spanny = new Spanny(liveBean.getStatusName(), new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.project_tv_black)));
                    break;
            }
        }else{
            spanny = new Spanny("--");
        }
        // Visibility is applied after the branches, so statuses that never set isShowScore,
        // including cancelled and finished rows, hide the score view.
        ViewUtil.setViewVisible(isShowScore, scoreTv);
        // Copied into a final local because the lambda below may only capture effectively final
        // variables.
        final boolean finalClickEnable = isClickEnable;
        stateTv.setText(spanny);
        // A new listener is set on every bind, so a recycled row always carries the click flag of
        // the entry it now shows.
        stateTv.setOnClickListener(v -> onStateClick(finalClickEnable, v));
    }

    /**
     * 比赛状态点击，目前无操作
     */
    private static void onStateClick(boolean clickEnable, View view) {
    }

    /**
     * 显示比分
     */
    public void setResultView(ZcMatchBean matchBean,ProjectLiveZqBean liveBean, TextView halfScoreTv, TextView fullScoreTv){
        // Uses the same branch order as setMatchStateView, so the state line and the score lines
        // always describe the same case.
        if (1 == matchBean.getIcancel()) {//比赛取消
            fullScoreTv.setVisibility(View.VISIBLE);
            halfScoreTv.setVisibility(View.GONE);
            // A cancelled row shows only the empty-score text in the full-score view and hides the
            // half-score view.
            fullScoreTv.setText(mContext.getString(R.string.project_bet_score_empty));
        }else if(StringUtil.isNotEmpty(matchBean.getMs()) && StringUtil.isNotEmpty(matchBean.getSs())){
            fullScoreTv.setVisibility(View.VISIBLE);
            halfScoreTv.setVisibility(View.VISIBLE);
            //有半场比分
            boolean isHalfShow = StringUtil.isNotEmpty(matchBean.getHms()) && StringUtil.isNotEmpty(matchBean.getHss());
            // Overrides the VISIBLE set just above: the half-score view stays shown only when both
            // getHms and getHss are non-empty.
            ViewUtil.setViewVisible(isHalfShow, halfScoreTv);
            if(StringUtil.isNotEmpty(matchBean.getHms()) && StringUtil.isNotEmpty(matchBean.getHss())){
                halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, matchBean.getHms(),matchBean.getHss()));
            }else{
                halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, "-","-"));
            }
            //显示全场比分
            if(StringUtil.isNotEmpty(matchBean.getMs()) && StringUtil.isNotEmpty(matchBean.getSs())){
                fullScoreTv.setText(mContext.getString(R.string.project_bet_full_score,matchBean.getMs(),matchBean.getSs()));
            }else{
                fullScoreTv.setText(mContext.getString(R.string.project_bet_full_score,"-","-"));
            }
        }else if(liveBean != null) {
            //比赛状态及结果
            String status = liveBean.getStatus();
            // Chooses visibility per live status; branches that hide views leave their text as it
            // was, which is harmless because the views are gone.
            switch (status) {
                case "1"://未开始
                    fullScoreTv.setText(mContext.getString(R.string.project_bet_score_empty));
                    fullScoreTv.setVisibility(View.VISIBLE);
                    halfScoreTv.setVisibility(View.GONE);
                    break;
                // Statuses "3" and "4" show only the half-time score, with "-" as the fallback
                // passed to getNotNullStr for each side.
                case "3":
                case "4":
                    fullScoreTv.setVisibility(View.GONE);
                    halfScoreTv.setVisibility(View.VISIBLE);
                    halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, FormatUtil.getNotNullStr(liveBean.getHhs(),"-"),FormatUtil.getNotNullStr(liveBean.getGhs(), "-")));
                    break;
                case "2": //进行中
                case "6":
                case "-1":
                case "-2":
                case "-3":
                    fullScoreTv.setVisibility(View.GONE);
                    halfScoreTv.setVisibility(View.GONE);
                    break;
                // Status "5" shows both lines: getHs and getGs in the full-score view, getHhs and
                // getGhs in the half-score view, each falling back to "-".
                case "5":
                    fullScoreTv.setVisibility(View.VISIBLE);
                    halfScoreTv.setVisibility(View.VISIBLE);
                    fullScoreTv.setText(mContext.getString(R.string.project_bet_full_score, FormatUtil.getNotNullStr(liveBean.getHs(), "-"),FormatUtil.getNotNullStr(liveBean.getGs(), "-")));
                    halfScoreTv.setText(mContext.getString(R.string.project_bet_half_score, FormatUtil.getNotNullStr(liveBean.getHhs(), "-"),FormatUtil.getNotNullStr(liveBean.getGhs(), "-")));
                    break;
                default:
                    fullScoreTv.setVisibility(View.GONE);
                    halfScoreTv.setVisibility(View.GONE);
                    break;
            }
        }else{
            fullScoreTv.setVisibility(View.GONE);
            halfScoreTv.setVisibility(View.GONE);
        }
    }

    private void setBetView(ViewHolder holder,String playType,List<BetBean>halfBetList,List<BetBean>fullBetList){
        // The bet area is shown when at least one of the two lists has entries; a null list counts
        // as empty.
        if((halfBetList != null && halfBetList.size() != 0) || (fullBetList != null && fullBetList.size() != 0)){
            ViewUtil.setViewVisibleOrInVisible(true,holder.getView(R.id.betView));
        }else{
            ViewUtil.setViewVisibleOrInVisible(false,holder.getView(R.id.betView));
        }
        // Up to three chips are filled in order; for two bets bc1Tv and bc2Tv get text and below
        // bc1Tv and bc2Tv are shown while bc3Tv is hidden.
        if(halfBetList != null && halfBetList.size() > 0){
            if(halfBetList.size() == 1){
                setBetBeanTv(halfBetList.get(0), playType, (TextView)holder.getView(R.id.bc1Tv));
            }else if(halfBetList.size() == 2){
                setBetBeanTv(halfBetList.get(0), playType, (TextView)holder.getView(R.id.bc1Tv));
                setBetBeanTv(halfBetList.get(1), playType, (TextView)holder.getView(R.id.bc2Tv));
            }else if(halfBetList.size() == 3){
                setBetBeanTv(halfBetList.get(0), playType, (TextView)holder.getView(R.id.bc1Tv));
                setBetBeanTv(halfBetList.get(1), playType, (TextView)holder.getView(R.id.bc2Tv));
                setBetBeanTv(halfBetList.get(2), playType, (TextView)holder.getView(R.id.bc3Tv));
            }
            // Visibility uses the same size thresholds as the filling above, so each shown chip
            // holds a bet from this list.
            ViewUtil.setViewVisible(halfBetList.size() > 0, holder.getView(R.id.bcTopView));
            ViewUtil.setViewVisible(halfBetList.size() > 0, holder.getView(R.id.bc1Tv));
            ViewUtil.setViewVisible(halfBetList.size() > 1, holder.getView(R.id.bc2Tv));
            ViewUtil.setViewVisible(halfBetList.size() > 2, holder.getView(R.id.bc3Tv));
        }else{
            // With no half bets only bcTopView and bc3Tv are hidden here; bc1Tv and bc2Tv keep
            // whatever visibility they already had.
            ViewUtil.setViewVisible(false,holder.getView(R.id.bcTopView));
            ViewUtil.setViewVisible(false,holder.getView(R.id.bc3Tv));
        }

        // Same filling and visibility rules as the half list, applied to the qc views.
        if(fullBetList != null && fullBetList.size() > 0){
            if(fullBetList.size() == 1){
                setBetBeanTv(fullBetList.get(0), playType, (TextView)holder.getView(R.id.qc1Tv));
            }else if(fullBetList.size() == 2){
                setBetBeanTv(fullBetList.get(0), playType, (TextView)holder.getView(R.id.qc1Tv));
                setBetBeanTv(fullBetList.get(1), playType, (TextView)holder.getView(R.id.qc2Tv));
            }else if(fullBetList.size() == 3){
                setBetBeanTv(fullBetList.get(0), playType, (TextView)holder.getView(R.id.qc1Tv));
                setBetBeanTv(fullBetList.get(1), playType, (TextView)holder.getView(R.id.qc2Tv));
                setBetBeanTv(fullBetList.get(2), playType, (TextView)holder.getView(R.id.qc3Tv));
            }
            ViewUtil.setViewVisible(fullBetList.size() > 0, holder.getView(R.id.qcTopView));
            ViewUtil.setViewVisible(fullBetList.size() > 0, holder.getView(R.id.qc1Tv));
            ViewUtil.setViewVisible(fullBetList.size() > 1, holder.getView(R.id.qc2Tv));
            ViewUtil.setViewVisible(fullBetList.size() > 2, holder.getView(R.id.qc3Tv));
        }else{
            ViewUtil.setViewVisible(false,holder.getView(R.id.qcTopView));
            ViewUtil.setViewVisible(false,holder.getView(R.id.qc3Tv));
        }
    }
    /**
     * Sets the chip text from play type, game type and bet item, then styles it by getBetType.
     */
    private void setBetBeanTv(BetBean betBean,String playType, TextView tv){
        tv.setText(BetInfoUtil.getBetString(playType, betBean.getGameType(), betBean.getBetItem()));
        // Type 1 uses the btn_bet_fail_new background and type 2 btn_bet_win_new, both with white
        // text; 0 and any other value use grey text on btn_dialog_cancel_selector.
        switch (betBean.getBetType()){
            case 1:
                // The white colour is read from the com.keyboard.view R class rather than the
                // app's own R.
                tv.setTextColor(ContextCompat.getColor(mContext,com.keyboard.view.R.color.white));
                tv.setBackgroundResource(R.drawable.btn_bet_fail_new);
                break;
            case 2:
                tv.setTextColor(ContextCompat.getColor(mContext,com.keyboard.view.R.color.white));
                tv.setBackgroundResource(R.drawable.btn_bet_win_new);
                break;
            case 0:
            default:
                tv.setTextColor(ContextCompat.getColor(mContext,R.color.tv_grey));
                tv.setBackgroundResource(R.drawable.btn_dialog_cancel_selector);
                break;
        }
    }

    @Override
    public int setItemLayout(int position) {
        // Every position uses the same row layout, so all the view ids looked up above exist in
        // every row.
        return R.layout.item_project_match_zc_bqc;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when entries move and does not identify an
        // entry across data changes.
        return position;
    }

}
