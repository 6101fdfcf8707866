/*
 * Binds each match row of a list: follow toggle, team names and logos, scores, a status label, and
 * an expandable nested list of events. convert reads markList to set the follow toggle. Toggling
 * it writes or deletes a MatchFlagLzcBean row through greenDAO, updates markList, then rebinds
 * every row. Tapping ll_jinqiu adds or removes the match id in indexlists. Expanding calls
 * httpGetJinqiu, which filters the fetched events into eventMap and rebinds, so the nested
 * SoccerChildAdapter shows them. isRequest is one busy flag shared by both toggles, and matchid
 * with isHome picks at most one score view to blink once.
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
import com.prirara.bean.live.LzcScoreKMatch;
import com.prirara.bean.live.MatchFlagLzcBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.greendao.gen.DaoSession;
import com.prirara.greendao.gen.MatchFlagLzcBeanDao;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LaozuLiveAdapter extends BaseQuickAdapter<LzcScoreKMatch.DataBean, BaseViewHolder> {
    /**
     * Ids of followed matches. The list passed in is stored as is, so the add and remove calls in
     * the follow listener also change the caller's list.
     */
    private List<String> markList;

    /**
     * Ids of rows whose event list is expanded. Membership alone decides the nested list's
     * visibility and the ll_jinqiu badge style in convert.
     */
    List<String> indexlists = new ArrayList<>();
    /**
     * Filtered events per match id, filled only by httpGetJinqiu and only when the response holds
     * at least one event. A missing key makes the nested list empty.
     */
    HashMap<String, List<SoccerEventBean.DataBean.EventsBean>> eventMap = new HashMap<>();
    private DaoSession daoSession;
    /**
     * Shared by the follow listener and the ll_jinqiu click. While it is true, taps on either
     * control in any row are ignored.
     */
    boolean isRequest = false;//是否正在请求
    boolean isMark = false;   //数据源中是否是用于已关注的赛事
    /**
     * Names one match whose score should blink on its next bind. isHome 1 picks the home score and
     * 2 the visit score; any other value animates nothing.
     */
    String matchid = "";
    int isHome = 0;


    /**
     * isMark stays false, so finished matches (state 4) hide the follow control.
     */
    public LaozuLiveAdapter(@Nullable List<LzcScoreKMatch.DataBean> data, List<String> markList) {
        super(R.layout.item_jzlive, data);
        this.markList = markList;
        daoSession = SApplication.getInstance().getDaoSession();
    }

    /**
     * isMark true keeps the follow control visible for finished matches too.
     */
    public LaozuLiveAdapter(@Nullable List<LzcScoreKMatch.DataBean> data, List<String> markList, boolean isMark) {
        super(R.layout.item_jzlive, data);
        this.markList = markList;
        this.isMark = isMark;
        daoSession = SApplication.getInstance().getDaoSession();
    }

    /**
     * Also sets the match and side whose score blinks once when that row is next bound.
     */
    public LaozuLiveAdapter(@Nullable List<LzcScoreKMatch.DataBean> data, List<String> markList, boolean isMark, String matchid, int isHome) {
        super(R.layout.item_jzlive, data);
        this.markList = markList;
        this.isMark = isMark;
        this.matchid = matchid;
        this.isHome = isHome;
        daoSession = SApplication.getInstance().getDaoSession();
    }

    /**
     * The whole bind runs in one try. Any exception, such as a null state, a short mtime or a null
     * score, stops the remaining steps for this row and is only printed.
     */
    @Override
    protected void convert(BaseViewHolder helper, LzcScoreKMatch.DataBean data) {
        try {
            // whether this match is followed
            boolean marked = false;
            // Scans the whole list with no early exit. A duplicate id still gives true.
            for (String match_id : markList) {
                if (match_id.equals(data.getMid())) {
                    marked = true;
                }
            }
            PraiseView praiseView = (PraiseView) helper.getView(R.id.praise_view);
            praiseView.setChecked(marked);


            helper.setText(R.id.tv_home_team, data.getHteam());
            helper.setText(R.id.tv_visit_team, data.getAteam());

            // 2 中场休息 4 已完赛 17 未开赛
            String state = data.getState();
            String time_status = "";


            // States 1 and 3 derive elapsed time from ktime, 2 shows a fixed label, and 7, 8 and 9
            // show "90+'". All six share the score and visibility setup below.
            if (state.equals("1") || state.equals("2") || state.equals("3") || state.equals("7") || state.equals("8") || state.equals("9")) {
                if ("1".equals(state)) {
                    // ktime must split into exactly six comma-separated fields. Fields a,b,c,d,e,f
                    // become "a-b-c d:e:f0"; any other count passes an empty kickTime to
                    // getDiffTime.
                    String[] split = data.getKtime().split(",");
                    String kickTime = "";
                    if (split.length == 6) {
                        kickTime = split[0] + "-" + split[1] + "-" + split[2] + " " + split[3] + ":" + split[4] + ":" + split[5] + "0";
                    }
                    time_status = DisplayUtil.getDiffTime(DateUtil.getCurrentDateTime(), kickTime, 0);
                } else if ("2".equals(state)) {
                    time_status = "中场休息";
                } else if ("3".equals(state)) {
                    String[] split = data.getKtime().split(",");
                    String kickTime = "";
                    if (split.length == 6) {
                        kickTime = split[0] + "-" + split[1] + "-" + split[2] + " " + split[3] + ":" + split[4] + ":" + split[5] + "0";
                    }
                    // Same kickoff parsing as state 1, but passes 45 instead of 0 as the third
                    // argument of DisplayUtil.getDiffTime.
                    time_status = DisplayUtil.getDiffTime(DateUtil.getCurrentDateTime(), kickTime, 45);
                } else {
                    time_status = "90+'";
                }
                helper.setText(R.id.tv_home_score, data.getHscore());
                helper.setText(R.id.tv_visit_score, data.getAscore());
                helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_no_content).setVisibility(View.GONE);
                helper.getView(R.id.praise_view).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_match_state)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
            } else if (state.equals("4")) {
                time_status = "已完赛";
                helper.setText(R.id.tv_home_score, data.getHscore());
                helper.setText(R.id.tv_visit_score, data.getAscore());
                helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_no_content).setVisibility(View.GONE);
                if (isMark) {
                    helper.getView(R.id.praise_view).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.praise_view).setVisibility(View.INVISIBLE);
                }
                ((TextView) helper.getView(R.id.tv_match_state)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else if (state.equals("17")) {
                time_status = "未开赛";
                // Shows the kickoff time in place of the score. For an mtime shaped
                // "YYYY,MM,DD,hh,mm,ss", chars 11 to 15 are "hh,mm", which becomes "hh:mm".
                helper.setText(R.id.tv_match_time, data.getMtime().substring(11, 16).replace(",", ":"));
                helper.getView(R.id.ll_content).setVisibility(View.GONE);
                helper.getView(R.id.ll_no_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.praise_view).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_match_state)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else {
                helper.getView(R.id.praise_view).setVisibility(View.INVISIBLE);
                ((TextView) helper.getView(R.id.tv_match_state)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }


            // The event toggle is hidden before kickoff and at "0"-"0". The scores are compared as
            // strings, so "00" would still show it.
            if (time_status.equals("未开赛") || (data.getHscore().equals("0") && data.getAscore().equals("0"))) {
                helper.getView(R.id.ll_jinqiu).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ll_jinqiu).setVisibility(View.VISIBLE);
            }
            // The not-started label is blanked because tv_match_time already shows the kickoff
            // time.
            helper.setText(R.id.tv_match_state, "未开赛".equals(time_status) ? "" : time_status);


            String timeString = data.getMtime().substring(5, 10).replace(",", "-");

            //match name
            String month = data.getExpect().length() > 4 ? data.getExpect().substring(4) : data.getExpect();
            String match_name = data.getLn();
            String m_n = month + "-" + data.getXid() + " " + match_name;
            helper.setText(R.id.tv_match_name, m_n);


            // An empty logo URL loads the default drawable directly. Otherwise the default serves
            // as both placeholder and error image.
            if (!TextUtils.isEmpty(data.getHlogo())) {
                Picasso.with(mContext)
                        .load(data.getHlogo())
                        .placeholder(R.drawable.ic_football_default)
                        .error(R.drawable.ic_football_default)
                        .into((ImageView) helper.getView(R.id.img_home_team));
            } else {
                Picasso.with(mContext)
                        .load(R.drawable.ic_football_default)
                        .into((ImageView) helper.getView(R.id.img_home_team));
            }


            if (!TextUtils.isEmpty(data.getAlogo())) {
                Picasso.with(mContext)
                        .load(data.getAlogo())
                        .placeholder(R.drawable.ic_football_default)
                        .error(R.drawable.ic_football_default)
                        .into((ImageView) helper.getView(R.id.img_visit_team));
            } else {
                Picasso.with(mContext)
                        .load(R.drawable.ic_football_default)
                        .into((ImageView) helper.getView(R.id.img_visit_team));
            }
            PraiseView pv = (PraiseView) helper.getView(R.id.praise_view);
            // The listener is reinstalled on every bind and captures this row's data. isRequest is
            // set and cleared within the same call, because all database work here is synchronous.
            pv.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
                @Override
                public void onPraisChecked(boolean isChecked) {
                    if (!isRequest) {
                        isRequest = true;
                        if (isChecked) {
                            // The limit counts every stored row in the table, not just this
                            // list's. With 8 rows stored, 8 > 7 rejects a ninth and unchecks the
                            // view; with 7 stored, the insert proceeds to 8.
                            if (daoSession.getMatchFlagLzcBeanDao().loadAll().size() > 7) {
                                ((PraiseView) helper.getView(R.id.praise_view)).setChecked(false);
                                MyToast.show(mContext, "单赛种比赛关注条数不能超过8条！");
                            } else {
                                if (daoSession != null) {
                                    MatchFlagLzcBean matchFlagLzcBean = new MatchFlagLzcBean(null, data.getMid());
                                    daoSession.getMatchFlagLzcBeanDao().insertOrReplace(matchFlagLzcBean);
                                    MyToast.show(mContext, "已关注这场比赛,请查看我的比赛");
                                }

                                // notifyDataSetChanged rebinds all rows so each rereads markList.
                                // A row whose data matches will then show as checked.
                                markList.add(data.getMid());
                                notifyDataSetChanged();
                            }

                        } else {
                            if (daoSession != null) {
                                // Looks up the stored row by MfLzcMatchId with unique(). When no
                                // row exists, only markList is updated.
                                MatchFlagLzcBean matchFlagLzcBean = daoSession.getMatchFlagLzcBeanDao().queryBuilder().where(MatchFlagLzcBeanDao.Properties.MfLzcMatchId.eq(data.getMid())).unique();
                                if (matchFlagLzcBean != null) {
                                    daoSession.getMatchFlagLzcBeanDao().delete(matchFlagLzcBean);
                                }
                            }

                            // remove(Object) drops only the first occurrence of the id.
                            markList.remove(data.getMid());
                            notifyDataSetChanged();
                        }
                        isRequest = false;
                    }
                }
            });

            // item click opens the match detail
            final boolean actionStart = state.equals("1") || state.equals("2") || state.equals("3") || state.equals("7") || state.equals("8") || state.equals("9") || state.equals("4");
            // Captured so the lambdas below can reach the adapter's fields and context.
            LaozuLiveAdapter adapter = this;
            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(adapter.mContext, FootballMatchDetailActivity.class);
                intent.putExtra("match_id", data.getMid());
                intent.putExtra("bifen_to_detail", actionStart);  //whether the match has started or finished
                intent.putExtra("exflag", 2);   //tab
                intent.putExtra("typeflag", "3");
                // Drops the first two chars of expect when it is longer than two. For example,
                // "1234567" gives "34567".
                String match_cid = data.getExpect().length() > 2 ? data.getExpect().substring(2) : data.getExpect();
                intent.putExtra("match_cid", match_cid);
                intent.putExtra("match_mid", adapter.getFullXid(data.getXid()));
                adapter.mContext.startActivity(intent);
            });


            //set the hpoker and apoker
            if (StringUtil.isEmpty(data.getHred()) || data.getHred().equals("0")) {
                helper.getView(R.id.tv_home_poker).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.tv_home_poker).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_home_poker, data.getHred());
            }

            if (StringUtil.isEmpty(data.getAred()) || data.getAred().equals("0")) {
                helper.getView(R.id.tv_visit_poker).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.tv_visit_poker).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_visit_poker, data.getAred());
            }


            //set the event_recyclerview
            RecyclerView child_recycler = helper.getView(R.id.event_recyclerview);
            // A fresh layout manager and child adapter are set on every bind. The child list comes
            // from CommonMethodClass.getChildList over this match's eventMap entry, or is empty
            // when there is none.
            child_recycler.setLayoutManager(new BifenRvLayoutManager(mContext));
            child_recycler.setAdapter(new SoccerChildAdapter(eventMap.get(data.getMid()) != null ? CommonMethodClass.getChildList(eventMap.get(data.getMid())) : new ArrayList<MatchEventChildBean>()));

            if (indexlists.contains(data.getMid())) {
                child_recycler.setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_jinqiu)).setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                ((TextView) helper.getView(R.id.tv_jinqiu)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_orange_circle));
            } else {
                child_recycler.setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_jinqiu)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                ((TextView) helper.getView(R.id.tv_jinqiu)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_gery_circle));
            }

            // Collapsing clears isRequest at once. Expanding leaves it true until a httpGetJinqiu
            // callback resets it, so other taps wait for the request. Every expand refetches, even
            // when eventMap already holds events.
            helper.getView(R.id.ll_jinqiu).setOnClickListener(v -> {
                if (!adapter.isRequest) {
                    adapter.isRequest = true;
                    if (adapter.indexlists.contains(data.getMid())) {
                        adapter.indexlists.remove(data.getMid());
                        adapter.notifyDataSetChanged();
                        adapter.isRequest = false;
                    } else {
                        adapter.indexlists.add(data.getMid());
                        adapter.notifyDataSetChanged();
                        httpGetJinqiu(data.getMid());
                    }
                }
            });


            // On the target row, the chosen score is colored and its alpha runs 1→0→1 three times
            // over 4500 ms. Those are seven keyframes, so each of the six steps lasts 750 ms.
            if (StringUtil.isNotEmpty(matchid)) {
                if (data.getMid().equals(matchid)) {
                    if (isHome == 1) {
                        final TextView tv_home = (TextView) helper.getView(R.id.tv_home_score);
                        tv_home.setTextColor(ContextCompat.getColor(mContext, R.color.dj_cuprum));
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(tv_home, "alpha", 1f, 0f, 1f, 0f, 1f, 0f, 1f);
                        alpha.setDuration(4500);
                        alpha.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator mAnimation) {
                                super.onAnimationEnd(mAnimation);
                                tv_home.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                                matchid = "";
                            }

                        });
                        alpha.start();
                    } else if (isHome == 2) {
                        final TextView tv_visit = (TextView) helper.getView(R.id.tv_visit_score);
                        tv_visit.setTextColor(ContextCompat.getColor(mContext, R.color.dj_cuprum));
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(tv_visit, "alpha", 1f, 0f, 1f, 0f, 1f, 0f, 1f);
                        alpha.setDuration(4500);
                        alpha.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator mAnimation) {
                                super.onAnimationEnd(mAnimation);
                                tv_visit.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                                matchid = "";
                            }

                        });
                        alpha.start();
                    }
                }

                // Clears matchid on the first bind that sees it non-empty, whether or not that row
                // matched. The blink is therefore attempted at most once.
                matchid = "";
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Left-pads xid to three chars: "7" gives "007" and "42" gives "042". Longer or empty values
     * pass through unchanged, and a null xid throws.
     */
    private String getFullXid(String xid) {
        String newmid = "";
        if (xid.length() == 1) {
            newmid = "00" + xid;
        } else {
            if (xid.length() == 2) {
                newmid = "0" + xid;
            } else {
                newmid = xid;
            }
        }
        return newmid;
    }

    /**
     * Fetches the match's events as a string on the io scheduler and handles the result on the
     * main thread. Each terminal path resets isRequest: parse success, parse failure, onError and
     * onComplete. An unsuccessful response is skipped in onNext and reset by onComplete.
     */
    private void httpGetJinqiu(String mid) {
        GetRequest<String> stringGetRequest = OkGo.<String>get(ProtocolConfig.getMatchEventUrl(mid)).converter(new StringConvert());

        Observable<Response<String>> adapt = stringGetRequest.adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                Gson gson = new Gson();
                                // A body that fails to parse, or that lacks data or events, throws
                                // and lands in the catch. That path clears isRequest without
                                // rebinding.
                                SoccerEventBean bean = gson.fromJson(stringResponse.body(), SoccerEventBean.class);
                                List<SoccerEventBean.DataBean.EventsBean> events = bean.getData().getEvents();
                                List<SoccerEventBean.DataBean.EventsBean> nowlist = new ArrayList<>();
                                // An empty events list stores nothing, so an earlier entry for
                                // this match stays in eventMap.
                                if (events.size() > 0) {
                                    for (SoccerEventBean.DataBean.EventsBean eventsBean : events) {
                                        // Keeps only types "jinqiu", "dianqiu" and "wulong". A
                                        // null type throws and is caught below.
                                        if (eventsBean.getType().equals("jinqiu") || eventsBean.getType().equals("dianqiu") || eventsBean.getType().equals("wulong")) {
                                            nowlist.add(eventsBean);
                                        }
                                    }
                                    eventMap.put(mid, nowlist);
                                }
                                // Rebinds so the expanded row builds its child adapter from the
                                // new eventMap entry.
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
     * Inner adapter for the nested event list. Each item fills a left half from its H fields, a
     * right half from its A fields, or both.
     */
    class SoccerChildAdapter extends BaseQuickAdapter<MatchEventChildBean, BaseViewHolder> {

        public SoccerChildAdapter(@Nullable List<MatchEventChildBean> data) {
            super(R.layout.child_item_soccer, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MatchEventChildBean item) {
            try {
                // The side is chosen by which team field is empty. When both are empty, the first
                // branch applies and only the right half is filled.
                if (StringUtil.isEmpty(item.getHteam())) {
                    // 客
                    helper.getView(R.id.ll_event_left).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.ll_event_right).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_right_name, item.getAtext());
                    helper.setText(R.id.tv_right_time, item.getAtime() + "'");
                    // "jinqiu" maps to ic_jinqiu and "wulong" to ic_wulong. Any other type,
                    // including "dianqiu", falls through to ic_dianqiu.
                    if (item.getAtype().equals("jinqiu")) {
                        helper.setImageResource(R.id.iv_right_jinqiu, R.drawable.ic_jinqiu);
                    } else if (item.getAtype().equals("wulong")) {
                        helper.setImageResource(R.id.iv_right_jinqiu, R.drawable.ic_wulong);
                    } else {
                        helper.setImageResource(R.id.iv_right_jinqiu, R.drawable.ic_dianqiu);
                    }
                } else if (StringUtil.isEmpty(item.getAteam())) {
                    //主
                    helper.getView(R.id.ll_event_left).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_event_right).setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_left_name, item.getHtext());
                    // An apostrophe is appended to the time, so "23" displays as "23'".
                    helper.setText(R.id.tv_left_time, item.getHtime() + "'");
                    if (item.getHtype().equals("jinqiu")) {
                        helper.setImageResource(R.id.iv_left_jinqiu, R.drawable.ic_jinqiu);
                    } else if (item.getHtype().equals("wulong")) {
                        helper.setImageResource(R.id.iv_left_jinqiu, R.drawable.ic_wulong);
                    } else {
                        helper.setImageResource(R.id.iv_left_jinqiu, R.drawable.ic_dianqiu);
                    }
                } else if (StringUtil.isNotEmpty(item.getHteam()) && StringUtil.isNotEmpty(item.getAteam())) {
                    //主客
                    helper.getView(R.id.ll_event_left).setVisibility(View.VISIBLE);
                    // Both halves are shown for one item. The left icon follows getHtype and the
                    // right icon follows getAtype, by the same mapping.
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
                // A null type or view error skips the rest of this item's binding and is only
                // printed.
                e.printStackTrace();
            }
        }
    }
}
