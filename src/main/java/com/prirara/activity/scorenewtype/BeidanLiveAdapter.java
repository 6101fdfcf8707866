/*
 * Binds football match rows into a RecyclerView list: team names, logos, live status text, scores,
 * red-card counts, a follow toggle and an expandable list of goal events. The follow toggle writes
 * to a greenDAO table of followed mids, capped at eight rows, and mirrors the change into the
 * shared markList before refreshing every row. Tapping the goal badge adds the mid to indexlists,
 * refreshes, then fetches that match's events over HTTP, filters them into eventMap and refreshes
 * again, so convert reads both collections on every bind. A single isRequest flag serialises the
 * follow and goal-badge handlers, and matchid/isHome let one row flash its score once after
 * construction.
 */
package com.prirara.activity.scorenewtype;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.prirara.SApplication;
import com.prirara.activity.match.FootballMatchDetailActivity;
import com.prirara.bean.live.BdScoreKMatch;
import com.prirara.bean.live.MatchFlagBdBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.greendao.gen.DaoSession;
import com.prirara.greendao.gen.MatchFlagBdBeanDao;
import com.prirara.ui.PraiseView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.MyToast;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each row uses item_jzlive; convert rebuilds all of a row's views on every bind because rows are
 * recycled and every branch must reset what another match may have set.
 */
public class BeidanLiveAdapter extends BaseQuickAdapter<BdScoreKMatch.DataBean,BaseViewHolder> {
    // 已关注比赛的 mid
    private List<String> markList;
    /**
     * Taken from the application singleton in every constructor; used only by the follow handler
     * to count, insert and delete followed-match rows.
     */
    private DaoSession daoSession;

    /**
     * Plain list mode: isMark stays false, so finished matches hide the follow toggle, and matchid
     * stays empty, so no score flash runs.
     */
    public BeidanLiveAdapter(@Nullable List<BdScoreKMatch.DataBean> data, List<String> markList) {
        super(R.layout.item_jzlive, data);
        this.markList = markList;
        daoSession = SApplication.getInstance().getDaoSession() ;
    }
    /**
     * isMark true keeps the follow toggle visible on finished matches (state "4"); otherwise
     * behaves like the two-argument constructor.
     */
    public BeidanLiveAdapter(@Nullable List<BdScoreKMatch.DataBean> data, List<String> markList,boolean isMark) {
        super(R.layout.item_jzlive, data);
        this.markList = markList;
        this.isMark = isMark;
        daoSession = SApplication.getInstance().getDaoSession() ;
    }
    /**
     * Read only in the finished-match branch of convert to decide whether the follow toggle stays
     * visible.
     */
    boolean isMark = false;
    /**
     * Mid of the row whose score should flash; empty means no flash, and convert empties it after
     * its first check.
     */
    String matchid="";
    /**
     * Selects which score flashes for matchid: 1 flashes the home score, 2 the away score, any
     * other value flashes nothing.
     */
    int isHome=0;
    /**
     * Used when a score change should be highlighted: mid names the match and isHome picks the
     * side, e.g. (…, "123", 2) flashes the away score of mid "123".
     */
    public BeidanLiveAdapter(@Nullable List<BdScoreKMatch.DataBean> data, List<String> markList, boolean isMark,String mid,int isHome) {
        super(R.layout.item_jzlive, data);
        this.markList = markList;
        this.isMark = isMark;
        this.matchid = mid;
        this.isHome = isHome;
        daoSession = SApplication.getInstance().getDaoSession() ;
    }

    @Override
    protected void convert(BaseViewHolder helper, BdScoreKMatch.DataBean item) {
        // Any exception while binding, such as a null state or a too-short mtime, is caught at the
        // end, leaving the row partly bound instead of crashing the list.
        try {

            // Follow state is recomputed from markList on each bind rather than stored on the
            // view, so notifyDataSetChanged after a toggle redraws every row consistently.
            boolean isSave = false;
            for (String mark : markList) {
                if(mark.equals(item.getMid())){
                    isSave = true;
                }
            }

            ((PraiseView) helper.getView(R.id.praise_view)).setChecked(isSave);
            helper.setText(R.id.tv_home_team, item.getHteam());
            helper.setText(R.id.tv_visit_team, item.getAteam());
            String state = item.getState();
            //    1/2/3/7/8/9-进行中，4-完场，17-未开赛
            String liveTimeText = "";
            if(state.equals("1")||state.equals("2")||state.equals("3")||"7".equals(state)||"8".equals(state)||"9".equals(state)){
                if("1".equals(state)){
                    // ktime is split on commas; only a six-part value is rebuilt as "p0-p1-p2
                    // p3:p4:p5" followed by an extra "0", otherwise an empty string goes to
                    // getDiffTime.
                    String[] timestrs = item.getKtime().split(",");
                    String tiemstr = "";
                    if(timestrs.length==6){
                        tiemstr=timestrs[0]+"-"+timestrs[1]+"-"+timestrs[2]+" "+timestrs[3]+":"+timestrs[4]+":"+timestrs[5]+"0";
                    }
                    // Offset 0 here and 45 in the state "3" branch are passed to getDiffTime
                    // together with the current time and the rebuilt kickoff string.
                    String time = DisplayUtil.getDiffTime(DateUtil.getCurrentDateTime(), tiemstr, 0);
                    liveTimeText = time;
                }else if("2".equals(state)){
                    liveTimeText = "中场休息";

                }else if("3".equals(state)){
                    String[] timestrs = item.getKtime().split(",");
                    String tiemstr = "";
                    if(timestrs.length==6){
                        tiemstr=timestrs[0]+"-"+timestrs[1]+"-"+timestrs[2]+" "+timestrs[3]+":"+timestrs[4]+":"+timestrs[5]+"0";
                    }
                    String time = DisplayUtil.getDiffTime(DateUtil.getCurrentDateTime(), tiemstr,45);
                    liveTimeText = time;

                }else{
                    // States 7, 8 and 9 all show the fixed text "90+'" without any time
                    // calculation.
                    liveTimeText = "90+'";
                }
                helper.setText(R.id.tv_home_score, item.getHscore());
                helper.setText(R.id.tv_visit_score, item.getAscore());

                helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_no_content).setVisibility(View.GONE);
                helper.getView(R.id.praise_view).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_match_state)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));

            }else if(state.equals("4")){  //完场
                liveTimeText = "已完赛";
                helper.setText(R.id.tv_home_score, item.getHscore());
                helper.setText(R.id.tv_visit_score, item.getAscore());
                helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_no_content).setVisibility(View.GONE);
                // Finished matches show the follow toggle only in isMark mode; INVISIBLE keeps its
                // space so the row layout does not shift.
                if(isMark){
                    helper.getView(R.id.praise_view).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.praise_view).setVisibility(View.INVISIBLE);
                }

                ((TextView) helper.getView(R.id.tv_match_state)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }else if(state.equals("17")){ //未开赛
                liveTimeText = "未开赛";
                // Characters 11 to 15 of mtime are shown with commas turned into colons; an mtime
                // shorter than 16 characters throws here and the catch block stops the bind.
                helper.setText(R.id.tv_match_time,item.getMtime().substring(11,16).replace(",",":"));
                helper.getView(R.id.ll_content).setVisibility(View.GONE);
                helper.getView(R.id.ll_no_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.praise_view).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_match_state)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }else{ //没有 赛事的默情况
                // Unknown states leave text, score and content visibility untouched, so a recycled
                // row can keep values from the match it showed before.
                helper.getView(R.id.praise_view).setVisibility(View.INVISIBLE);
                ((TextView) helper.getView(R.id.tv_match_state)).setTextColor(ContextCompat.getColor(mContext,R.color.black));
            }
            // && binds tighter than ||, so the goal badge hides when the match has not started or
            // when both scores are exactly "0".
            if("未开赛".equals(liveTimeText) || item.getHscore().equals("0")&&item.getAscore().equals("0")){
                helper.getView(R.id.ll_jinqiu).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.ll_jinqiu).setVisibility(View.VISIBLE);
            }

            // The not-started label is computed only to drive the checks above; the state text
            // itself is left blank for those matches.
            helper.setText(R.id.tv_match_state,"未开赛".equals(liveTimeText)?"":liveTimeText);
            String mtime = item.getMtime();
            mtime.substring(5,10).replace(",","-");
            helper.setText(R.id.tv_match_name, item.getXid()+" "+ item.getLn());

            // An empty logo URL loads the default drawable directly so a recycled ImageView never
            // keeps another team's logo.
            if(!TextUtils.isEmpty(item.getHlogo())){
                Picasso.with(mContext).load(item.getHlogo())
                        .placeholder(R.drawable.ic_football_default).error(R.drawable.ic_football_default)
                        .into((ImageView) helper.getView(R.id.img_home_team));
            }else{
                Picasso.with(mContext).load(R.drawable.ic_football_default)
                        .into(((ImageView) helper.getView(R.id.img_home_team)));
            }
            if(!TextUtils.isEmpty(item.getAlogo())){
                Picasso.with(mContext).load(item.getAlogo())
                        .placeholder(R.drawable.ic_football_default)
                        .error(R.drawable.ic_football_default)
                        .into((ImageView) helper.getView(R.id.img_visit_team));
            }else{
                Picasso.with(mContext).load(R.drawable.ic_football_default)
                        .into(((ImageView) helper.getView(R.id.img_visit_team)));
            }


            //关注操作，数据库操作
            ((PraiseView) helper.getView(R.id.praise_view)).setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
                @Override
                public void onPraisChecked(boolean isCheck) {
                    // isRequest is shared with the goal-badge handler, so a tap arriving while
                    // either is busy is ignored.
                    if (isRequest){
                        return;
                    }
                    isRequest = true;
                    if (isCheck) {

                         // Every stored follow row counts toward the limit; with 8 rows size() is
                         // 8, which is greater than 7, so the ninth follow is refused and the
                         // toggle is unchecked again.
                         List<MatchFlagBdBean> flagBeanList = daoSession.getMatchFlagBdBeanDao().loadAll();
                         if(flagBeanList.size()>7) {
                             ((PraiseView) helper.getView(R.id.praise_view)).setChecked(false);
                             MyToast.show(mContext, "单赛种比赛关注条数不能超过8条！");
                         }else {
                             // 添加关注比赛
                             if (daoSession != null) {
                                 // insertOrReplace writes the follow row keyed by this match's
                                 // mid; markList is then updated even if daoSession is null so the
                                 // UI still reflects the tap.
                                 MatchFlagBdBean matchFlagBean = new MatchFlagBdBean(null, item.getMid());
                                 daoSession.getMatchFlagBdBeanDao().insertOrReplace(matchFlagBean);
                                 MyToast.show(mContext, "已关注这场比赛,请查看我的比赛");
                             }
                             markList.add(item.getMid());
                             // Refreshing all rows rebinds the toggles from markList, which is the
                             // caller's list object and so also sees this change.
                             notifyDataSetChanged();
                         }
                    } else {
                        if (daoSession != null) {
                            //判断是否已经添加过，已经存在则删除
                            MatchFlagBdBean flagBean = daoSession.getMatchFlagBdBeanDao()
                                    .queryBuilder().where(MatchFlagBdBeanDao.Properties.MfBdMatchId.eq(item.getMid())).unique();
                            //删除取消关注的比寨
                            if (flagBean != null){
                                daoSession.getMatchFlagBdBeanDao().delete(flagBean);
                            }

                        }
                        // remove(Object) drops only the first matching mid from markList.
                        markList.remove(item.getMid());
                        notifyDataSetChanged();
                    }
                    // The follow handler does all its work synchronously, so the guard is released
                    // before returning.
                    isRequest = false;
                }
            });

            // True for every in-progress state and for finished matches, telling the detail screen
            // that a score exists.
            boolean bifen = state.equals("1") || state.equals("2") || state.equals("3")||"7".equals(state)||"8".equals(state)||"9".equals(state)||"4".equals(state);


            // The lambda captures item and bifen from this bind, so a recycled view always opens
            // the match it currently shows.
            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, FootballMatchDetailActivity.class);
                intent.putExtra("match_id", item.getMid());
                intent.putExtra("bifen_to_detail", bifen);
                intent.putExtra("exflag", 1);
                intent.putExtra("typeflag", "2");
                intent.putExtra("match_cid", item.getExpect());
                // The detail screen receives the row number padded to three digits by getFullXid.
                intent.putExtra("match_mid", getFullXid(item.getXid()));
                mContext.startActivity(intent);

            });

            // A red-card count of empty or "0" hides the label with INVISIBLE so both sides keep
            // their width.
            if(StringUtil.isEmpty(item.getHred())||item.getHred().equals("0")){
                helper.getView(R.id.tv_home_poker).setVisibility(View.INVISIBLE);

            }else{
                helper.getView(R.id.tv_home_poker).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_home_poker,item.getHred());
            }
            if(StringUtil.isEmpty(item.getAred())||item.getAred().equals("0")){
                helper.getView(R.id.tv_visit_poker).setVisibility(View.INVISIBLE);
            }else{
                helper.getView(R.id.tv_visit_poker).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_visit_poker,item.getAred());
            }
            // 进球事件列表
            RecyclerView eventRyv = helper.getView(R.id.event_recyclerview);
            // A new layout manager and child adapter are set on every bind, so the nested list
            // always matches the current match.
            eventRyv.setLayoutManager(new BifenRvLayoutManager(mContext));
            // Matches with no cached events get an empty list, so an expanded row shows no entries
            // until httpGetJinqiu fills eventMap.
            List<MatchEventChildBean> childList = eventMap.get(item.getMid())!=null?CommonMethodClass.getChildList(eventMap.get(item.getMid())): new ArrayList<MatchEventChildBean>();
            eventRyv.setAdapter(new SoccerChildAdapter(childList));
            // Expansion is tracked by mid in indexlists, not by position, so it survives scrolling
            // and list reordering.
            if(indexlists.contains(item.getMid())){
                eventRyv.setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_jinqiu)).setTextColor(ContextCompat.getColor(mContext,com.keyboard.view.R.color.white));
                ((TextView) helper.getView(R.id.tv_jinqiu)).setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_orange_circle));

            }else{
                eventRyv.setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_jinqiu)).setTextColor(ContextCompat.getColor(mContext,R.color.black));
                ((TextView) helper.getView(R.id.tv_jinqiu)).setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_gery_circle));
            }
            helper.getView(R.id.ll_jinqiu).setOnClickListener(view -> {
                if (isRequest){
                    return;
                }
                isRequest = true;
                // Collapsing needs no network call, so the guard is released immediately;
                // expanding releases it in the request callbacks.
                if(indexlists.contains(item.getMid())){
                    indexlists.remove(item.getMid());
                    notifyDataSetChanged();
                    isRequest = false;
                }else{
                    // The mid is added and rows refreshed before the request, so the list opens at
                    // once with any cached events and is filled in when the response arrives.
                    indexlists.add(item.getMid());
                    notifyDataSetChanged();
                    httpGetJinqiu(item.getMid());
                }
            });



            if(StringUtil.isNotEmpty(matchid)) {
                if (item.getMid().equals(matchid)) {

                    if (isHome == 1) {
                        final TextView tv_home = (TextView) helper.getView(R.id.tv_home_score);
                        tv_home.setTextColor(ContextCompat.getColor(mContext, R.color.dj_cuprum));
                        // Alpha goes 1,0,1,0,1,0,1 over 4500 ms, three fade-out/fade-in cycles,
                        // each keyframe interval lasting 750 ms.
                        ObjectAnimator anim = ObjectAnimator.ofFloat(tv_home, "alpha", 1f, 0f, 1f, 0f, 1f, 0, 1f);
                        anim.setDuration(4500);
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The end listener restores black text because the highlight
                                // colour would otherwise stay on this recycled view.
                                tv_home.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                                matchid = "";
                            }
                        });
                        anim.start();
                    } else if (isHome == 2) {
                        final TextView tv_visit_score = (TextView) helper.getView(R.id.tv_visit_score);
                        tv_visit_score.setTextColor(ContextCompat.getColor(mContext, R.color.dj_cuprum));
                        ObjectAnimator anim = ObjectAnimator.ofFloat(tv_visit_score, "alpha", 1f, 0f, 1f, 0f, 1f, 0, 1f);
                        anim.setDuration(4500);
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                tv_visit_score.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                                matchid = "";
                            }
                        });
                        anim.start();
                    }

                }
                // matchid is cleared after the first bind that checks it, so later convert calls
                // skip this block and the flash cannot replay on scroll.
                matchid = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Mids whose goal list is currently expanded; added and removed only by the goal-badge click
     * handler.
     */
    List<String> indexlists = new ArrayList<>();
    /**
     * Goal events per mid, already filtered to goal types, filled by httpGetJinqiu and read by
     * convert; entries are replaced on each successful fetch and never removed here.
     */
    HashMap<String,List<SoccerEventBean.DataBean.EventsBean>> eventMap = new HashMap<>();
    /**
     * Busy flag shared by the follow and goal-badge handlers; set before work starts and cleared
     * when that work or its request ends.
     */
    boolean isRequest = false;

    private void httpGetJinqiu(String mId) {

        // The response body is kept as a raw string and parsed with Gson in onNext; the request
        // runs on the io scheduler and results are delivered on the main thread.
        GetRequest<String> getRequest = OkGo.<String>get(ProtocolConfig.getMatchEventUrl(mId))
                .converter(new StringConvert());
        getRequest.adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Response<String> response) {
                        // A failed HTTP status skips parsing; the guard is then released by
                        // onComplete or onError.
                        if (response.isSuccessful()) {
                            try {
                                Gson gson = new Gson();

                                SoccerEventBean soccerEventBean = gson.fromJson(response.body(), SoccerEventBean.class);
                                List<SoccerEventBean.DataBean.EventsBean> childList = new ArrayList<>();
                                List<SoccerEventBean.DataBean.EventsBean> events = soccerEventBean.getData().getEvents();
                                // With no events, eventMap keeps whatever it held for this mid,
                                // but rows are still refreshed.
                                if(events.size()>0){
                                    for(SoccerEventBean.DataBean.EventsBean bean : events){
                                        // Only events typed "jinqiu", "dianqiu" or "wulong" are
                                        // kept for the expanded list; any other type is dropped.
                                        if(bean.getType().equals("jinqiu")||bean.getType().equals("dianqiu")||bean.getType().equals("wulong") ){
                                            childList.add(bean);
                                        }
                                    }
                                    eventMap.put(mId,childList);
                                }
                                notifyDataSetChanged();
                                isRequest = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                                isRequest = false;
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        isRequest = false;
                    }

                    @Override
                    public void onComplete() {
                        isRequest = false;
                    }
                });

    }
    /**
     * Left-pads the row number to three characters: "7" becomes "007", "12" becomes "012", and
     * "123" or longer is returned unchanged.
     */
    private String getFullXid(String s) {
        if (s.length()==1){
            return "00"+s;
        }else if (s.length()==2){
            return "0"+s;
        }
        return s;
    }

    /**
     * Draws one goal event per row, placing the home event on the left and the away event on the
     * right.
     */
    class SoccerChildAdapter extends BaseQuickAdapter<MatchEventChildBean,BaseViewHolder> {
        public SoccerChildAdapter(@Nullable List<MatchEventChildBean> data) {
            super(R.layout.child_item_soccer, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MatchEventChildBean item) {
            try{
                // An empty home team means an away-only event; when both teams are empty this
                // branch also wins, so the row shows on the right.
                if(StringUtil.isEmpty(item.getHteam())){
                    //我在右边
                    helper.getView(R.id.ll_event_left).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.ll_event_right).setVisibility(View.VISIBLE);

                    helper.setText(R.id.tv_right_name,item.getAtext());
                    helper.setText(R.id.tv_right_time,item.getAtime()+"'");

                    // "jinqiu" and "wulong" get their own icons; any other type, including
                    // "dianqiu", falls through to the dianqiu icon.
                    if(item.getAtype().equals("jinqiu")){
                        helper.setImageResource(R.id.iv_right_jinqiu,R.drawable.ic_jinqiu);
                        //jinqiu    dianqiu     wulong
                    }else if(item.getAtype().equals("wulong")){
                        helper.setImageResource(R.id.iv_right_jinqiu,R.drawable.ic_wulong);
                    }else{
                        helper.setImageResource(R.id.iv_right_jinqiu,R.drawable.ic_dianqiu);
                    }
                }else if(StringUtil.isEmpty(item.getAteam())){
                    //我在左边
                    helper.getView(R.id.ll_event_left).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_event_right).setVisibility(View.INVISIBLE);

                    helper.setText(R.id.tv_left_name,item.getHtext());
                    helper.setText(R.id.tv_left_time,item.getHtime()+"'");

                    if(item.getHtype().equals("jinqiu")){
                        helper.setImageResource(R.id.iv_left_jinqiu,R.drawable.ic_jinqiu);
                    }else if(item.getHtype().equals("wulong")){
                        helper.setImageResource(R.id.iv_left_jinqiu,R.drawable.ic_wulong);
                    }else{
                        helper.setImageResource(R.id.iv_left_jinqiu,R.drawable.ic_dianqiu);
                    }


                }else if(StringUtil.isNotEmpty(item.getHteam())&&StringUtil.isNotEmpty(item.getAteam())){
                    //都要显示
                    helper.getView(R.id.ll_event_left).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_event_right).setVisibility(View.VISIBLE);

                    helper.setText(R.id.tv_left_name,item.getHtext());
                    helper.setText(R.id.tv_left_time,item.getHtime()+"'");

                    if(item.getHtype().equals("jinqiu")){
                        helper.setImageResource(R.id.iv_left_jinqiu,R.drawable.ic_jinqiu);
                    }else if(item.getHtype().equals("wulong")){
                        helper.setImageResource(R.id.iv_left_jinqiu,R.drawable.ic_wulong);
                    }else{
                        helper.setImageResource(R.id.iv_left_jinqiu,R.drawable.ic_dianqiu);
                    }

                    helper.setText(R.id.tv_right_name,item.getAtext());
                    helper.setText(R.id.tv_right_time,item.getAtime()+"'");

                    if(item.getAtype().equals("jinqiu")){
                        helper.setImageResource(R.id.iv_right_jinqiu,R.drawable.ic_jinqiu);
                    }else if(item.getAtype().equals("wulong")){
                        helper.setImageResource(R.id.iv_right_jinqiu,R.drawable.ic_wulong);
                    }else{
                        helper.setImageResource(R.id.iv_right_jinqiu,R.drawable.ic_dianqiu);
                    }
                }

            }catch (Exception e){
                // A null type or text stops only this child row's bind; the rest of the nested
                // list still renders.
                e.printStackTrace();
            }

        }
    }
}
