/*
 * Shows a side-by-side comparison of two teams' standings: nine statistics, each as a pair of text
 * values plus a TeamSkillPkLineView bar fed with the same two numbers. setData stores the home and
 * visit beans, fills in the names and ranks, and hides the whole view when either bean is null. A
 * RadioGroup picks one of three getter families on the beans. On each radio change and each
 * setData call, getHomeData, getAllData or getVisitData builds a fresh Data snapshot, and
 * showPkViewData pushes it into the views. Switching the radio before setData has supplied both
 * beans only records the choice; nothing is drawn until data arrives.
 */
package com.prirara.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirara.bean.match.MatchFunRankInfoBean;
import com.prirara.util.FormatUtil;
import com.elvito.caiyou.R;

public class MatchRankView extends LinearLayout {
    /**
     * Filter codes stored in changeType: TYPE_HOME selects the bean getters ending in 1, TYPE_ALL
     * the unsuffixed getters, and TYPE_VISIT the getters ending in 2.
     */
    private final int TYPE_HOME=0;
    private final int TYPE_ALL=1;
    private final int TYPE_VISIT=2;

    /**
     * Starts at TYPE_ALL and changes only through the radio listener, so a setData call before any
     * radio click renders the unsuffixed getters.
     */
    private int changeType=TYPE_ALL;

    LinearLayout rootView;

    RadioGroup radioGroup;

    TextView homeTeamTv;
    TextView visitTeamTv;
    TextView homeRankTv;
    TextView visitRankTv;

    TextView homeIntegralTv;
    TextView visitIntegralTv;
    /**
     * Each TeamSkillPkLineView is paired with the two TextViews declared just above it and
     * receives the same two values parsed to double.
     */
    TeamSkillPkLineView integralPkView;

    TextView homeMatchTv;
    TextView visitMatchTv;
    TeamSkillPkLineView matchLineView;

    TextView homeWinTv;
    TextView visitWinTv;
    TeamSkillPkLineView winView;

    TextView homeDrawTv;
    TextView visitDrawTv;
    TeamSkillPkLineView drawLineView;

    TextView homeFailTv;
    TextView visitFailTv;
    TeamSkillPkLineView failLineView;

    TextView homeGoalTv;
    TextView visitGoalTv;
    TeamSkillPkLineView goalLineView;

    TextView homeLoseTv;
    TextView visitLoseTv;
    TeamSkillPkLineView loseLineView;

    TextView homeNetTv;
    TextView visitNetTv;
    TeamSkillPkLineView netLineView;

    TextView homeWinRateTv;
    TextView visitWinRateTv;
    TeamSkillPkLineView winRateLineView;

    /**
     * Kept for inflating the layout and for resolving the rank string resource in setData.
     */
    private Context mContext;

    /**
     * The last beans passed to setData; showPkViewData reads these, so a later radio change
     * re-renders from them without another setData call.
     */
    MatchFunRankInfoBean homeBean;
    MatchFunRankInfoBean visitBean;

    public MatchRankView(Context context) {
        this(context,null);
    }

    /**
     * defStyleAttr is not passed on; construction runs through the two-argument constructor, the
     * same path used for layout inflation.
     */
    public MatchRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public MatchRankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;

        // initView must run before bindEvent, because bindEvent needs radioGroup already looked
        // up.
        initView();
        bindEvent();
    }

    protected void initView(){
        // With attachToRoot true, the layout's children are added to this LinearLayout, and the
        // returned view is this view itself, so each lookup below searches this view's own
        // hierarchy.
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_match_rank,this,true);

        radioGroup=(RadioGroup)view.findViewById(R.id.radioGroup);

        homeTeamTv=(TextView)view.findViewById(R.id.homeTeamTv);
        visitTeamTv=(TextView)view.findViewById(R.id.visitTeamTv);
        homeRankTv=(TextView)view.findViewById(R.id.homeRankTv);
        visitRankTv=(TextView)view.findViewById(R.id.visitRankTv);

        homeIntegralTv=(TextView)view.findViewById(R.id.homeIntegralTv);
        visitIntegralTv=(TextView)view.findViewById(R.id.visitIntegralTv);
        integralPkView=(TeamSkillPkLineView)view.findViewById(R.id.integralPkView);

        homeMatchTv=(TextView)view.findViewById(R.id.homeMatchTv);
        visitMatchTv=(TextView)view.findViewById(R.id.visitMatchTv);
        matchLineView=(TeamSkillPkLineView)view.findViewById(R.id.matchLineView);

        homeWinTv=(TextView)view.findViewById(R.id.homeWinTv);
        visitWinTv=(TextView)view.findViewById(R.id.visitWinTv);
        winView=(TeamSkillPkLineView)view.findViewById(R.id.winView);

        homeDrawTv=(TextView)view.findViewById(R.id.homeDrawTv);
        visitDrawTv=(TextView)view.findViewById(R.id.visitDrawTv);
        drawLineView=(TeamSkillPkLineView)view.findViewById(R.id.drawLineView);

        homeFailTv=(TextView)view.findViewById(R.id.homeFailTv);
        visitFailTv=(TextView)view.findViewById(R.id.visitFailTv);
        failLineView=(TeamSkillPkLineView)view.findViewById(R.id.failLineView);

        homeGoalTv=(TextView)view.findViewById(R.id.homeGoalTv);
        visitGoalTv=(TextView)view.findViewById(R.id.visitGoalTv);
        goalLineView=(TeamSkillPkLineView)view.findViewById(R.id.goalLineView);

        homeLoseTv=(TextView)view.findViewById(R.id.homeLoseTv);
        visitLoseTv=(TextView)view.findViewById(R.id.visitLoseTv);
        loseLineView=(TeamSkillPkLineView)view.findViewById(R.id.loseLineView);

        homeNetTv=(TextView)view.findViewById(R.id.homeNetTv);
        visitNetTv=(TextView)view.findViewById(R.id.visitNetTv);
        netLineView=(TeamSkillPkLineView)view.findViewById(R.id.netLineView);

        homeWinRateTv=(TextView)view.findViewById(R.id.homeWinRateTv);
        visitWinRateTv=(TextView)view.findViewById(R.id.visitWinRateTv);
        winRateLineView=(TeamSkillPkLineView)view.findViewById(R.id.winRateLineView);

        rootView=(LinearLayout)view.findViewById(R.id.rootView);
    }

    private void bindEvent(){
        // If the layout has no radioGroup, no listener is set and changeType stays TYPE_ALL for
        // the life of the view.
        if(radioGroup!=null) {
            // A checkedId matching none of the three cases leaves changeType unchanged, but the
            // view is still re-rendered below.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.homeRadio:
                        changeType = TYPE_HOME;
                        break;

                    case R.id.allRadio:
                        changeType = TYPE_ALL;
                        break;

                    case R.id.visitRadio:
                        changeType = TYPE_VISIT;
                        break;
                }

                // Re-renders with the new filter; this is a no-op until setData has stored two
                // non-null beans.
                showPkViewData();
            });
        }
    }

    /**
     * Entry point for data. Team names are shown even when the beans are missing, since they are
     * set before the null check, and are passed through FormatUtil.getNotNullStr with an
     * empty-string fallback.
     */
    public void setData(MatchFunRankInfoBean homeBean,MatchFunRankInfoBean visitBean,String homeTeamName,String visitTeamName){
        this.homeBean=homeBean;
        this.visitBean=visitBean;

        homeTeamTv.setText(FormatUtil.getNotNullStr(homeTeamName,""));
        visitTeamTv.setText(FormatUtil.getNotNullStr(visitTeamName,""));

        // Both beans are required. If either is null, the view is set GONE, and the statistic
        // TextViews keep whatever an earlier call wrote, because they are not cleared here.
        if(this.homeBean!=null&&this.visitBean!=null) {
            // The rank is formatted through the match_rank_format string resource, with getRankNum
            // as its argument.
            homeRankTv.setText(mContext.getString(R.string.match_rank_format, homeBean.getRankNum()));
            visitRankTv.setText(mContext.getString(R.string.match_rank_format, visitBean.getRankNum()));

            // Uses the current changeType, so new data keeps whichever filter the user picked
            // earlier.
            showPkViewData();
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }

        // Requests a redraw after the texts and visibility change.
        postInvalidate();
    }

    private void showPkViewData(){
        // Guard shared by setData and the radio listener; the listener can fire before any data is
        // set.
        if(this.homeBean==null||this.visitBean==null){
            return;
        }

        Data data=null;
        // The getter family comes only from changeType, and only the three TYPE constants are ever
        // assigned to it. The same family is read from both beans, so each filter compares like
        // with like across the two teams.
        switch (changeType){
            case TYPE_HOME:
                data=getHomeData();
                break;

            case TYPE_ALL:
                data=getAllData();
                break;

            case TYPE_VISIT:
                data=getVisitData();
                break;
        }

        if(data!=null){
            homeIntegralTv.setText(data.getHomeIntegral());
            visitIntegralTv.setText(data.getVisitIntegral());
            // The text and the bar come from the same string: the TextView shows it as-is, and the
            // bar gets it parsed by FormatUtil.str2double.
            integralPkView.setPkData(FormatUtil.str2double(data.getHomeIntegral())
                    ,FormatUtil.str2double(data.getVisitIntegral()));

            homeMatchTv.setText(data.getHomeMatch());
            visitMatchTv.setText(data.getVisitMatch());
            matchLineView.setPkData(FormatUtil.str2double(data.getHomeMatch())
                    ,FormatUtil.str2double(data.getVisitMatch()));

            homeWinTv.setText(data.getHomeWin());
            visitWinTv.setText(data.getVisitWin());
            winView.setPkData(FormatUtil.str2double(data.getHomeWin())
                    ,FormatUtil.str2double(data.getVisitWin()));

            homeDrawTv.setText(data.getHomeDraw());
            visitDrawTv.setText(data.getVisitDraw());
            drawLineView.setPkData(FormatUtil.str2double(data.getHomeDraw())
                    ,FormatUtil.str2double(data.getVisitDraw()));

            homeFailTv.setText(data.getHomeFail());
            visitFailTv.setText(data.getVisitFail());
            failLineView.setPkData(FormatUtil.str2double(data.getHomeFail())
                    ,FormatUtil.str2double(data.getVisitFail()));

            homeGoalTv.setText(data.getHomeGoal());
            visitGoalTv.setText(data.getVisitGoal());
            goalLineView.setPkData(FormatUtil.str2double(data.getHomeGoal())
                    ,FormatUtil.str2double(data.getVisitGoal()));

            homeLoseTv.setText(data.getHomeLose());
            visitLoseTv.setText(data.getVisitLose());
            loseLineView.setPkData(FormatUtil.str2double(data.getHomeLose())
                    ,FormatUtil.str2double(data.getVisitLose()));

            homeNetTv.setText(data.getHomeNet());
            visitNetTv.setText(data.getVisitNet());
            netLineView.setPkData(FormatUtil.str2double(data.getHomeNet())
                    ,FormatUtil.str2double(data.getVisitNet()));

            homeWinRateTv.setText(data.getHomeWinRate());
            visitWinRateTv.setText(data.getVisitWinRate());
            // Win rates may carry a percent sign, which is stripped before parsing while the
            // TextView keeps it. For example, "62.5%" is shown as "62.5%", and the bar receives
            // 62.5.
            winRateLineView.setPkData(FormatUtil.str2double(data.getHomeWinRate().replace("%",""))
                    ,FormatUtil.str2double(data.getVisitWinRate().replace("%","")));
        }
    }

    /**
     * Reads the getters ending in 1 from both beans. Each side is filled only when its bean is
     * non-null; otherwise that side's fields stay null. showPkViewData calls this only after
     * checking that both beans are non-null.
     */
    private Data getHomeData(){
        Data data=new Data();

        if(homeBean!=null){
            data.setHomeIntegral(homeBean.getScore1());
            data.setHomeMatch(homeBean.getTotalmatchs1());
            data.setHomeWin(homeBean.getTotalshengs1());
            data.setHomeDraw(homeBean.getTotalpings1());
            data.setHomeFail(homeBean.getTotalfus1());
            data.setHomeGoal(homeBean.getTotalJins1());
            data.setHomeLose(homeBean.getTotalshis1());
            data.setHomeNet(homeBean.getJings1());
            data.setHomeWinRate(homeBean.getShenglv1());
        }

        if(visitBean!=null){
            data.setVisitIntegral(visitBean.getScore1());
            data.setVisitMatch(visitBean.getTotalmatchs1());
            data.setVisitWin(visitBean.getTotalshengs1());
            data.setVisitDraw(visitBean.getTotalpings1());
            data.setVisitFail(visitBean.getTotalfus1());
            data.setVisitGoal(visitBean.getTotalJins1());
            data.setVisitLose(visitBean.getTotalshis1());
            data.setVisitNet(visitBean.getJings1());
            data.setVisitWinRate(visitBean.getShenglv1());
        }

        return data;
    }

    /**
     * Same shape as getHomeData, but reads the unsuffixed getters. It is the default used while
     * changeType is TYPE_ALL.
     */
    private Data getAllData(){
        Data data=new Data();

        if(homeBean!=null){
            data.setHomeIntegral(homeBean.getScore());
            data.setHomeMatch(homeBean.getTotalmatchs());
            data.setHomeWin(homeBean.getTotalshengs());
            data.setHomeDraw(homeBean.getTotalpings());
            data.setHomeFail(homeBean.getTotalfus());
            data.setHomeGoal(homeBean.getTotalJins());
            data.setHomeLose(homeBean.getTotalshis());
            data.setHomeNet(homeBean.getJings());
            data.setHomeWinRate(homeBean.getShenglv());
        }

        if(visitBean!=null){
            data.setVisitIntegral(visitBean.getScore());
            data.setVisitMatch(visitBean.getTotalmatchs());
            data.setVisitWin(visitBean.getTotalshengs());
            data.setVisitDraw(visitBean.getTotalpings());
            data.setVisitFail(visitBean.getTotalfus());
            data.setVisitGoal(visitBean.getTotalJins());
            data.setVisitLose(visitBean.getTotalshis());
            data.setVisitNet(visitBean.getJings());
            data.setVisitWinRate(visitBean.getShenglv());
        }

        return data;
    }

    /**
     * Same shape as getHomeData, but reads the getters ending in 2 from both the home and the
     * visit bean.
     */
    private Data getVisitData(){
        Data data=new Data();

        if(homeBean!=null){
            data.setHomeIntegral(homeBean.getScore2());
            data.setHomeMatch(homeBean.getTotalmatchs2());
            data.setHomeWin(homeBean.getTotalshengs2());
            data.setHomeDraw(homeBean.getTotalpings2());
            data.setHomeFail(homeBean.getTotalfus2());
            data.setHomeGoal(homeBean.getTotalJins2());
            data.setHomeLose(homeBean.getTotalshis2());
            data.setHomeNet(homeBean.getJings2());
            data.setHomeWinRate(homeBean.getShenglv2());
        }

        if(visitBean!=null){
            data.setVisitIntegral(visitBean.getScore2());
            data.setVisitMatch(visitBean.getTotalmatchs2());
            data.setVisitWin(visitBean.getTotalshengs2());
            data.setVisitDraw(visitBean.getTotalpings2());
            data.setVisitFail(visitBean.getTotalfus2());
            data.setVisitGoal(visitBean.getTotalJins2());
            data.setVisitLose(visitBean.getTotalshis2());
            data.setVisitNet(visitBean.getJings2());
            data.setVisitWinRate(visitBean.getShenglv2());
        }

        return data;
    }

    /**
     * Plain holder of eighteen strings, nine home/visit pairs. It is built fresh for every render,
     * so nothing carries over from one filter or data set to the next.
     */
    class Data{

        private String homeIntegral;
        private String visitIntegral;

        private String homeMatch;
        private String visitMatch;

        private String homeWin;
        private String visitWin;

        private String homeDraw;
        private String visitDraw;

        private String homeFail;
        private String visitFail;

        private String homeGoal;
        private String visitGoal;

        private String homeLose;
        private String visitLose;

        private String homeNet;
        private String visitNet;

        private String homeWinRate;
        private String visitWinRate;

        public String getHomeIntegral() {
            return homeIntegral;
        }

        public void setHomeIntegral(String homeIntegral) {
            this.homeIntegral = homeIntegral;
        }

        public String getVisitIntegral() {
            return visitIntegral;
        }

        public void setVisitIntegral(String visitIntegral) {
            this.visitIntegral = visitIntegral;
        }

        public String getHomeMatch() {
            return homeMatch;
        }

        public void setHomeMatch(String homeMatch) {
            this.homeMatch = homeMatch;
        }

        public String getVisitMatch() {
            return visitMatch;
        }

        public void setVisitMatch(String visitMatch) {
            this.visitMatch = visitMatch;
        }

        public String getHomeWin() {
            return homeWin;
        }

        public void setHomeWin(String homeWin) {
            this.homeWin = homeWin;
        }

        public String getVisitWin() {
            return visitWin;
        }

        public void setVisitWin(String visitWin) {
            this.visitWin = visitWin;
        }

        public String getHomeDraw() {
            return homeDraw;
        }

        public void setHomeDraw(String homeDraw) {
            this.homeDraw = homeDraw;
        }

        public String getVisitDraw() {
            return visitDraw;
        }

        public void setVisitDraw(String visitDraw) {
            this.visitDraw = visitDraw;
        }

        public String getHomeFail() {
            return homeFail;
        }

        public void setHomeFail(String homeFail) {
            this.homeFail = homeFail;
        }

        public String getVisitFail() {
            return visitFail;
        }

        public void setVisitFail(String visitFail) {
            this.visitFail = visitFail;
        }

        public String getHomeGoal() {
            return homeGoal;
        }

        public void setHomeGoal(String homeGoal) {
            this.homeGoal = homeGoal;
        }

        public String getVisitGoal() {
            return visitGoal;
        }

        public void setVisitGoal(String visitGoal) {
            this.visitGoal = visitGoal;
        }

        public String getHomeLose() {
            return homeLose;
        }

        public void setHomeLose(String homeLose) {
            this.homeLose = homeLose;
        }

        public String getVisitLose() {
            return visitLose;
        }

        public void setVisitLose(String visitLose) {
            this.visitLose = visitLose;
        }

        public String getHomeNet() {
            return homeNet;
        }

        public void setHomeNet(String homeNet) {
            this.homeNet = homeNet;
        }

        public String getVisitNet() {
            return visitNet;
        }

        public void setVisitNet(String visitNet) {
            this.visitNet = visitNet;
        }

        public String getHomeWinRate() {
            return homeWinRate;
        }

        public void setHomeWinRate(String homeWinRate) {
            this.homeWinRate = homeWinRate;
        }

        public String getVisitWinRate() {
            return visitWinRate;
        }

        public void setVisitWinRate(String visitWinRate) {
            this.visitWinRate = visitWinRate;
        }
    }
}
