/*
 * Binds each football match in the list into a score row: team names and logos, the score or
 * kick-off time, a state label, count badges, a star for following the match, and an expandable
 * list of goal events. Following writes or deletes a greenDAO row and updates the shared mark
 * list, and no more than eight rows are kept. Expanding the goal pill fetches the match's events
 * over HTTP with OkGo and RxJava, keeps three event types in a map keyed by match id, and rebinds
 * through the nested child adapter. One busy flag, shared by the star and the pill, blocks a
 * second action until the first has finished.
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
import com.prirara.bean.live.MatchFlagJzBean;
import com.prirara.bean.live.ScoreKMatch;
import com.prirara.config.ProtocolConfig;
import com.prirara.greendao.gen.DaoSession;
import com.prirara.greendao.gen.MatchFlagJzBeanDao;
import com.prirara.ui.PraiseView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.MyToast;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every constructor gets the DaoSession from the application instance, so the application must be
 * initialised before any adapter is created.
 */
public class SoccerLiveAdapter extends BaseQuickAdapter<ScoreKMatch.DataBean, BaseViewHolder> {
    /**
     * The adapter keeps the caller's list by reference, so the star toggle's add and remove also
     * change the caller's list. A row is drawn as followed when any entry equals its match id.
     */
    private List<String> markList;

    /**
     * Holds the match ids whose goal-event list is expanded. The goal pill toggles them, and every
     * bind reads them.
     */
    List<String> indexlists = new ArrayList<>();
    /**
     * Holds the filtered goal events for each match id, filled by httpGetJinqiu. A match with no
     * entry shows an empty child list.
     */
    HashMap<String, List<SoccerEventBean.DataBean.EventsBean>> eventMap = new HashMap<>();
    /**
     * Busy flag shared by every row's star and goal pill; while it is true, taps on either are
     * ignored. The star clears it before returning, but an expand clears it only from the network
     * callbacks.
     */
    boolean isRequest = false;
    /**
     * When true, finished matches (state "4") keep their star visible; otherwise the star is
     * hidden for them.
     */
    boolean isMark = false;
    private DaoSession daoSession;

    /**
     * Leaves isMark false, matchid empty and isHome 0, so finished rows hide the star and no score
     * blinks.
     */
    public SoccerLiveAdapter(@Nullable List<ScoreKMatch.DataBean> data, List<String> markList) {
        super(R.layout.item_jzlive, data);
        this.markList = markList;
        daoSession = SApplication.getInstance().getDaoSession();
    }

    public SoccerLiveAdapter(@Nullable List<ScoreKMatch.DataBean> data, List<String> markList, boolean isMark) {
        super(R.layout.item_jzlive, data);
        this.markList = markList;
        this.isMark = isMark;
        daoSession = SApplication.getInstance().getDaoSession();
    }

    /**
     * Match id whose score should blink on its next bind; empty means none. It is cleared as soon
     * as that row is bound.
     */
    String matchid = "";
    /**
     * Chooses which score blinks for matchid: 1 is home and 2 is visiting. Any other value blinks
     * nothing.
     */
    int isHome = 0;

    /**
     * The row whose mid equals matchid flashes the score on the side chosen by isHome.
     */
    public SoccerLiveAdapter(@Nullable List<ScoreKMatch.DataBean> data, List<String> markList, boolean isMark, String matchid, int isHome) {
        super(R.layout.item_jzlive, data);
        this.markList = markList;
        this.isMark = isMark;
        this.matchid = matchid;
        this.isHome = isHome;
        daoSession = SApplication.getInstance().getDaoSession();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ScoreKMatch.DataBean item) {
        // If binding throws, for example on a null state or an xid shorter than 9 characters, the
        // exception is printed and the remaining steps for this row are skipped.
        try {
            boolean isSelect = false;
            // Scans the whole mark list for every bind; the star is checked when any entry
            // matches.
            for (String matchid : markList) {
                if (matchid.equals(item.getMid())) {
                    isSelect = true;
                }
            }

            ((PraiseView) helper.getView(R.id.praise_view)).setChecked(isSelect);
            helper.setText(R.id.tv_home_team, item.getHteam());
            helper.setText(R.id.tv_visit_team, item.getAteam());
            //1 :上半场 2 :中场 3 :下半场 4 :完场 17 :未开赛

            String state = item.getState();
            String matchState = "";
            // States 1, 2, 3, 7, 8 and 9 count as in play and show the score with a green state
            // label. States 7, 8 and 9 reach the final else branch and show the fixed 90+ text.
            if (state.equals("1") || state.equals("2") || state.equals("3") || ("7").equals(state) || ("8").equals(state) || ("9").equals(state)) {
                if (("1").equals(state)) {
                    //格式为:年,月,日,时,分,秒
                    String ktime = item.getKtime();
                    // A kick-off field of six comma-separated parts Y,M,D,h,m,s becomes "Y-M-D
                    // h:m:s" with a "0" appended after the last part. Any other part count leaves
                    // startTime empty.
                    String[] split = ktime.split(",");
                    String startTime = "";
                    if (split.length == 6) {
                        startTime = split[0] + "-" + split[1] + "-" + split[2] + " " + split[3] + ":" + split[4] + ":" + split[5] + "0";
                    }
                    // The first-half call passes 0 as the third argument and the state 3 call
                    // passes 45; that argument is the only difference between the two elapsed-time
                    // calls.
                    matchState = DisplayUtil.getDiffTime(DateUtil.getCurrentDateTime(), startTime, 0);
                } else if ("2".equals(state)) {
                    matchState = "中场休息";
                } else if ("3".equals(state)) {
                    String ktime = item.getKtime();
                    String[] split = ktime.split(",");
                    String startTime = "";
                    if (split.length == 6) {
                        startTime = split[0] + "-" + split[1] + "-" + split[2] + " " + split[3] + ":" + split[4] + ":" + split[5] + "0";
                    }
                    matchState = DisplayUtil.getDiffTime(DateUtil.getCurrentDateTime(), startTime, 45);
                } else {
                    matchState = "90+'";
                }

                helper.setText(R.id.tv_home_score, item.getHscore());
                helper.setText(R.id.tv_visit_score, item.getAscore());
                helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_no_content).setVisibility(View.GONE);
                helper.getView(R.id.praise_view).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_match_state)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
            } else if (state.equals("17")) {
                matchState = "未开赛";
                // Shows characters 11 to 15 of the match time with commas turned into colons, so a
                // segment "19,30" shows as "19:30". A string shorter than 16 characters throws and
                // ends the bind.
                helper.setText(R.id.tv_match_time, item.getMtime().substring(11, 16).replace(",", ":"));

                helper.getView(R.id.ll_content).setVisibility(View.GONE);
                helper.getView(R.id.ll_no_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.praise_view).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_match_state)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else if (state.equals("4")) {
                matchState = "已完赛";
                helper.setText(R.id.tv_home_score, item.getHscore());
                helper.setText(R.id.tv_visit_score, item.getAscore());
                helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_no_content).setVisibility(View.GONE);
                if (isMark) {
                    helper.getView(R.id.praise_view).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.praise_view).setVisibility(View.INVISIBLE);
                }
                ((TextView) helper.getView(R.id.tv_match_state)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else {
                // Any other state leaves matchState empty, so the label is blank. The score and
                // layout views keep whatever visibility the recycled view last had.
                helper.getView(R.id.praise_view).setVisibility(View.INVISIBLE);
                ((TextView) helper.getView(R.id.tv_match_state)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }

            // The goal pill is hidden before kick-off and at 0-0, when there are no goal events to
            // expand.
            if (matchState.equals("未开赛") || (item.getHscore().equals("0") && item.getAscore().equals("0"))) {

                helper.getView(R.id.ll_jinqiu).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ll_jinqiu).setVisibility(View.VISIBLE);
            }

            // Not-started rows show the kick-off time in tv_match_time instead, so the state label
            // is blanked.
            helper.setText(R.id.tv_match_state, "未开赛".equals(matchState) ? "" : matchState);

            // Builds the heading from the date text for getExpect, characters 6 to 8 of the xid,
            // two spaces, and the getLn value. For example, xid "123456789" contributes "789".
            helper.setText(R.id.tv_match_name, CommonMethodClass.getDateOfWeekDate(item.getExpect()) + item.getXid().substring(6, 9) + "  " + item.getLn());

            // An empty logo URL loads the default drawable directly. A non-empty URL uses the same
            // drawable as placeholder and as the fallback on load error.
            if (!TextUtils.isEmpty(item.getHlogo())) {
                Picasso.with(mContext).load(item.getHlogo()).placeholder(R.drawable.ic_football_default).error(R.drawable.ic_football_default).into(((ImageView) helper.getView(R.id.img_home_team)));

            } else {
                Picasso.with(mContext).load(R.drawable.ic_football_default).into(((ImageView) helper.getView(R.id.img_home_team)));
            }
            if (!TextUtils.isEmpty(item.getAlogo())) {
                Picasso.with(mContext).load(item.getAlogo()).placeholder(R.drawable.ic_football_default).error(R.drawable.ic_football_default).into(((ImageView) helper.getView(R.id.img_visit_team)));
            } else {
                Picasso.with(mContext).load(R.drawable.ic_football_default).into(((ImageView) helper.getView(R.id.img_visit_team)));
            }

            ((PraiseView) helper.getView(R.id.praise_view)).setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
                @Override
                public void onPraisChecked(boolean isChecked) {
                    // Drops star taps that arrive during another star toggle or while an event
                    // fetch is running.
                    if (!isRequest) {
                        isRequest = true;

                        if (isChecked) {
                            // Counts every stored follow row, not only the matches in this list.
                            List<MatchFlagJzBean> matchflags = daoSession.getMatchFlagJzBeanDao().loadAll();
                            // With 8 or more rows already stored, the tap is undone and a limit
                            // message is shown, so at most 8 follows are kept.
                            if (matchflags.size() > 7) {
                                ((PraiseView) helper.getView(R.id.praise_view)).setChecked(false);
                                MyToast.show(mContext, "单赛种比赛关注条数不能超过8条！");
                            } else {
                                if (daoSession != null) {
                                    MatchFlagJzBean mfb = new MatchFlagJzBean(null, item.getMid());
                                    daoSession.getMatchFlagJzBeanDao().insertOrReplace(mfb);
                                    MyToast.show(mContext, "已关注这场比赛,请查看我的比赛");
                                }
                                // Updating the shared list and rebinding means the star's state on
                                // the next bind comes from markList, not from the view's own
                                // toggle.
                                markList.add(item.getMid());
                                notifyDataSetChanged();
                            }

                        } else {
                            if (daoSession != null) {
                                // Looks up the stored row by match id; if none exists, only the
                                // in-memory list is updated.
                                MatchFlagJzBean unique = daoSession.getMatchFlagJzBeanDao().queryBuilder().where(MatchFlagJzBeanDao.Properties.MfJzMatchId.eq(item.getMid())).unique();
                                if (unique != null) {
                                    daoSession.getMatchFlagJzBeanDao().delete(unique);
                                }
                            }
                            markList.remove(item.getMid());
                            notifyDataSetChanged();
                        }
                        // Safe to clear right away because the database calls above are
                        // synchronous and everything runs on the main thread.
                        isRequest = false;
                    }
                }

            });

            // Only in-play and finished states open the detail screen with bifen_to_detail true.
            // The else branch sends false, and otherwise both branches carry the same extras.
            if (state.equals("1") || state.equals("2") || state.equals("3") || ("7").equals(state) || ("8").equals(state) || ("9").equals(state) || "4".equals(state)) {
                helper.itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, FootballMatchDetailActivity.class);
                    intent.putExtra("match_id", item.getMid());
                    intent.putExtra("bifen_to_detail", true);
                    intent.putExtra("exflag", 0);
                    intent.putExtra("typeflag", "1");
                    String xid = "";
                    // match_cid is the first six characters of the xid, for example "123456" for
                    // "123456789". It is empty for an xid of six characters or fewer, while
                    // match_mid carries the whole xid.
                    if (item.getXid().length() > 6) {
                        xid = item.getXid().substring(0, 6);

                    }
                    intent.putExtra("match_cid", xid);
                    intent.putExtra("match_mid", item.getXid());
                    mContext.startActivity(intent);
                });
            } else {
                helper.itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, FootballMatchDetailActivity.class);
                    intent.putExtra("match_id", item.getMid());
                    intent.putExtra("bifen_to_detail", false);
                    intent.putExtra("exflag", 0);
                    intent.putExtra("typeflag", "1");
                    String xid = "";
                    if (item.getXid().length() > 6) {
                        xid = item.getXid().substring(0, 6);

                    }
                    intent.putExtra("match_cid", xid);
                    intent.putExtra("match_mid", item.getXid());
                    mContext.startActivity(intent);
                });
            }
            // The badge shows only when the field is non-empty and not "0". INVISIBLE keeps the
            // badge's space, so the layout does not shift.
            if (StringUtil.isEmpty(item.getHred()) || item.getHred().equals("0")) {
                helper.getView(R.id.tv_home_poker).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.tv_home_poker).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_home_poker, item.getHred());
            }
            if (StringUtil.isEmpty(item.getAred()) || item.getAred().equals("0")) {
                helper.getView(R.id.tv_visit_poker).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.tv_visit_poker).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_visit_poker, item.getAred());
            }

            // A new layout manager and child adapter are set on every bind, so the event list
            // always reflects the current eventMap entry for this match.
            RecyclerView event_recyclerview = helper.getView(R.id.event_recyclerview);
            event_recyclerview.setLayoutManager(new BifenRvLayoutManager(mContext));
            SoccerChildAdapter soccerChildAdapter = new SoccerChildAdapter(eventMap.get(item.getMid()) != null ? CommonMethodClass.getChildList(eventMap.get(item.getMid())) : new ArrayList<>());
            event_recyclerview.setAdapter(soccerChildAdapter);

            // Expanded rows show the event list with a white-on-orange pill; collapsed rows hide
            // it and use black on grey.
            if (indexlists.contains(item.getMid())) {
                event_recyclerview.setVisibility(View.VISIBLE);

                (((TextView) helper.getView(R.id.tv_jinqiu))).setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                (((TextView) helper.getView(R.id.tv_jinqiu))).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_orange_circle));
            } else {
                event_recyclerview.setVisibility(View.GONE);

                (((TextView) helper.getView(R.id.tv_jinqiu))).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                (((TextView) helper.getView(R.id.tv_jinqiu))).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_gery_circle));
            }

            // Collapsing is local and frees the busy flag at once. Expanding rebinds first,
            // showing cached events or an empty list, then fetches; the flag is freed only by the
            // fetch callbacks.
            helper.getView(R.id.ll_jinqiu).setOnClickListener(view -> {
                if (!isRequest) {
                    isRequest = true;
                    if (indexlists.contains(item.getMid())) {
                        indexlists.remove(item.getMid());
                        notifyDataSetChanged();
                        isRequest = false;
                    } else {
                        indexlists.add(item.getMid());
                        notifyDataSetChanged();
                        // Every expand fetches again, even when eventMap already holds events for
                        // this match.
                        httpGetJinqiu(item.getMid());
                    }
                }
            });

            // Only the row whose mid equals matchid blinks. Because matchid is cleared right
            // after, later rebinds do not start the blink again.
            if (StringUtil.isNotEmpty(matchid)) {
                if (item.getMid().equals(matchid)) {
                    if (isHome == 1) {

                        TextView tv_home_score = helper.getView(R.id.tv_home_score);
                        tv_home_score.setTextColor(ContextCompat.getColor(mContext, R.color.dj_cuprum));
                        // Alpha keyframes 1,0,1,0,1,0,1 over 4500 ms give six steps of 750 ms
                        // each, which is three fade-out/fade-in blinks. The score stays in the
                        // highlight colour until the end.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(tv_home_score, "alpha", 1, 0, 1, 0, 1, 0, 1);
                        animator.setDuration(4500);
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Restores black text after the blink; matchid is cleared here as
                                // well as at bind time.
                                tv_home_score.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                                matchid = "";
                            }
                        });
                        animator.start();
                    } else if (isHome == 2) {
                        // Applies the same blink to the visiting score.
                        TextView tv_visit_score = helper.getView(R.id.tv_visit_score);
                        tv_visit_score.setTextColor(ContextCompat.getColor(mContext, R.color.dj_cuprum));
                        ObjectAnimator animator = ObjectAnimator.ofFloat(tv_visit_score, "alpha", 1, 0, 1, 0, 1, 0, 1);
                        animator.setDuration(4500);
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                tv_visit_score.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                                matchid = "";
                            }
                        });
                        animator.start();
                    }
                    // Cleared once the changed match's row is bound, so the highlight starts once.
                    matchid = "";
                }
            }
        } catch (Exception e) {
            // The exception is only printed, so the row stays partly bound.
            e.printStackTrace();
        }

    }

    /**
     * The parameter shadows the matchid field, so events are stored under the requested match, not
     * the blink target. The GET runs on an I/O thread, and results are delivered on the main
     * thread, where the adapter's data can be changed.
     */
    private void httpGetJinqiu(String matchid) {

        Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.getMatchEventUrl(matchid)).converter(new StringConvert()).adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<String> stringResponse) {
                // For an unsuccessful status nothing is parsed, and clearing the flag is left to
                // onError or onComplete.
                if (stringResponse.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        List<SoccerEventBean.DataBean.EventsBean> eventsBeanList = new ArrayList<>();
                        SoccerEventBean
                                soccerEventBean = gson.fromJson(stringResponse.body(), SoccerEventBean.class);
                        // If data or events are missing from the JSON, a NullPointerException is
                        // thrown, and the catch below then only clears the flag.
                        List<SoccerEventBean.DataBean.EventsBean> events = soccerEventBean.getData().getEvents();
                        // An empty event list leaves any earlier entry for this match in eventMap
                        // untouched, but the adapter still rebinds.
                        if (events.size() > 0) {
                            for (SoccerEventBean.DataBean.EventsBean event : events) {
                                //只保留进球、点球、乌龙事件
                                if (event.getType().equals("jinqiu") || event.getType().equals("dianqiu") || event.getType().equals("wulong")) {
                                    eventsBeanList.add(event);
                                }
                            }

                            // Replaces the previous list for this match, so repeated expands do
                            // not pile up duplicate events.
                            eventMap.put(matchid, eventsBeanList);
                        }
                        // Rebinds so that the expanded row picks up the new events.
                        notifyDataSetChanged();
                        isRequest = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        isRequest = false;
                        //数据解析异常
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network or conversion error only the busy flag is freed; the row stays
                // expanded with whatever events were cached.
                isRequest = false;
            }

            @Override
            public void onComplete() {
                isRequest = false;
            }
        });
    }

    /**
     * Renders each child bean as one row, with the home event on the left and the away event on
     * the right. Whether getHteam or getAteam is empty decides which side shows.
     */
    class SoccerChildAdapter extends BaseQuickAdapter<MatchEventChildBean, BaseViewHolder> {

        public SoccerChildAdapter(@Nullable List<MatchEventChildBean> data) {
            super(R.layout.child_item_soccer, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MatchEventChildBean item) {
            try {
                // An empty home team means an away-only row; hiding the left side with INVISIBLE
                // keeps the right side in its column.
                if (StringUtil.isEmpty(item.getHteam())) {
                    helper.getView(R.id.ll_event_left).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.ll_event_right).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_right_name, item.getAtext());
                    helper.setText(R.id.tv_right_time, item.getAtime() + "'");
                    // "jinqiu" and "wulong" get their own icons. Any other type falls back to
                    // ic_dianqiu, which covers the third type kept by httpGetJinqiu.
                    if (item.getAtype().equals("jinqiu")) {
                        helper.setImageResource(R.id.iv_right_jinqiu, R.drawable.ic_jinqiu);
                    } else if (item.getAtype().equals("wulong")) {
                        helper.setImageResource(R.id.iv_right_jinqiu, R.drawable.ic_wulong);
                    } else {
                        helper.setImageResource(R.id.iv_right_jinqiu, R.drawable.ic_dianqiu);
                    }
                } else if (StringUtil.isEmpty(item.getAteam())) {
                    helper.getView(R.id.ll_event_left).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_event_right).setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_left_name, item.getHtext());
                    helper.setText(R.id.tv_left_time, item.getHtime() + "'");
                    if (item.getHtype().equals("jinqiu")) {
                        helper.setImageResource(R.id.iv_left_jinqiu, R.drawable.ic_jinqiu);
                    } else if (item.getHtype().equals("wulong")) {
                        helper.setImageResource(R.id.iv_left_jinqiu, R.drawable.ic_wulong);
                    } else {
                        helper.setImageResource(R.id.iv_left_jinqiu, R.drawable.ic_dianqiu);
                    }
                } else if (StringUtil.isNotEmpty(item.getHteam()) && StringUtil.isNotEmpty(item.getAteam())) {
                    helper.getView(R.id.ll_event_left).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_event_right).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_left_name, item.getHtext());
                    helper.setText(R.id.tv_left_time, item.getHtime() + "'");
                    if (item.getHtype().equals("jinqiu")) {
                        helper.setImageResource(R.id.iv_left_jinqiu, R.drawable.ic_jinqiu);
                    } else if (item.getHtype().equals("wulong")) {
                        helper.setImageResource(R.id.iv_left_jinqiu, R.drawable.ic_wulong);
                    } else {
                        helper.setImageResource(R.id.iv_left_jinqiu, R.drawable.ic_dianqiu);
                    }
                    helper.setText(R.id.tv_right_name, item.getAtext());
                    helper.setText(R.id.tv_right_time, item.getAtime() + "'");
                    if (item.getAtype().equals("jinqiu")) {
                        helper.setImageResource(R.id.iv_right_jinqiu, R.drawable.ic_jinqiu);
                    } else if (item.getAtype().equals("wulong")) {
                        helper.setImageResource(R.id.iv_right_jinqiu, R.drawable.ic_wulong);
                    } else {
                        helper.setImageResource(R.id.iv_right_jinqiu, R.drawable.ic_dianqiu);
                    }
                }
            } catch (Exception e) {
                // The exception is only printed; a null event type throws here and leaves the row
                // partly bound.
                e.printStackTrace();
            }
        }
    }
}
