/*
 * Shows a match's live events in a list, with a header holding an empty-events image and a footer
 * holding a team skill view and its own empty image. initialization reads the match bean from the
 * arguments and builds the adapter, header and footer. loadData then fetches events once or every
 * 30 seconds, depending on the match state. Each response rebuilds the event list, splitting
 * substitution entries in two, and feeds the home and away info to the skill view, in swapped
 * order when exflag is set. loadData and each response handler use the bean, adapter and views
 * that initialization sets up.
 */
package com.prirara.fragment.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.adapter.match.MatchEventAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchBaseBean;
import com.prirara.bean.match.MatchEventBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TeamSkillView;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 实时赛况界面
 */
public class MatchRealTimeFragment extends BaseLFragment {


    /**
     * Bound by ButterKnife in initView, so it is set before initialization passes it to
     * RecyclerViewUtils.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced by a new list on each successful response rather than cleared, and handed to the
     * adapter through refresh.
     */
    private List<MatchEventBean.EventsBean> mList;//赛事事件List
    private MatchEventAdapter adapter;//赛事事件adapter
    private ImageView eventNoDataImg;//事件无数据显示图片
    private TeamSkillView skillView;//技能树view
    private ImageView skillNoDataImg;//技能树无数据显示图片
    private MatchBaseBean matchBaseBean;//赛事bean
    private String matchId;//赛事ID
    /**
     * When true, the skill view gets the away info first and the home info second.
     */
    private boolean exflag;//赛事与竞彩的主客队是否一至


    /**
     * The bean travels in the arguments under "match_base_bean", the key initialization reads it
     * back from.
     */
    public static Fragment getInstance(MatchBaseBean bean) {
        Fragment fragment = new MatchRealTimeFragment();
        Bundle args = new Bundle();
        args.putSerializable("match_base_bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_real_time, container, false);
        // Binding here fills recyclerView before initialization uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initialization() {

        // Any exception while reading the bean is printed and dropped, which leaves matchId null
        // so loadData fetches nothing.
        if (getArguments() != null) {
            try {
                matchBaseBean = (MatchBaseBean) getArguments().getSerializable("match_base_bean");
                if (matchBaseBean != null) {
                    matchId = matchBaseBean.getMid();
                    //当前赛事与竞彩的主客队不一致
                    if (matchBaseBean.getExflag().contains("1")) {
                        // contains matches a "1" anywhere in the flag string, so "1" and "01" both
                        // give true.
                        exflag = true;
                    } else {
                        exflag = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //List
        mList = new ArrayList<>();
        // The adapter starts on an empty list; data arrives later through refresh.
        adapter = new MatchEventAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, adapter, null);

        //header
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_match_detail_real_time, null);
        eventNoDataImg = (ImageView) headerView.findViewById(R.id.eventNoDataImg);
        // Header and footer are added to the adapter, so they show even while the event list is
        // empty.
        adapter.addHeaderView(headerView);

        //footer
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_match_real_time, null);
        skillNoDataImg = (ImageView) footerView.findViewById(R.id.skillNoDataImg);
        skillView = (TeamSkillView) footerView.findViewById(R.id.skillView);
        adapter.addFooterView(footerView);
    }


    //数据加载
    @Override
    public void loadData() {
        // A null or empty matchId skips loading entirely.
        if (StringUtil.isNotEmpty(matchId)) {
            int state = FormatUtil.str2int(matchBaseBean.getState());
            // Only states 4, 10 and 12 get a single fetch; every other value, including whatever
            // str2int returns for an unparsable state, polls.
            if (state == 4 || state == 10 || state == 12) {
                //这些状态只请求一次，不轮询
                httpGetEventData(matchId);
            } else {
                //每30秒轮询请求
                Observable.interval(0, 30, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The timer's Disposable goes through addDisposable, the same way
                                // each request's subscription does.
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // interval(0, 30, ...) ticks at once and then every 30 seconds, so
                                // fetches start at 0s, 30s, 60s and so on, each one a separate
                                // request.
                                httpGetEventData(matchId);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    //请求实时赛况数据
    private void httpGetEventData(String matchId) {
        // StringConvert and ObservableResponse turn the OkGo call into an Observable of raw string
        // responses; the request runs on the io scheduler and results come back on the main thread
        // so views can be updated.
        OkGo.<String>get(ProtocolConfig.getMatchEventUrl(matchId))
                .converter(new StringConvert())//RxJava 配合 convert, 需要加上以上两个方法
                .adapt(new ObservableResponse<String>())//RxJava 配合 adapt, 需要加上以上两个方法
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A response that is not successful is ignored, leaving the list and skill
                        // views as they were.
                        if (response.isSuccessful()) {
                            JSONObject obj;
                            // Both start null, so a non-200 code, a null entity or a parse error
                            // hides the skill view and shows its no-data image.
                            MatchEventBean.HomeinfoBean homeinfo = null;
                            MatchEventBean.AwayinfoBean awayinfo = null;
                            try {
                                obj = new JSONObject(response.body());
                                String code = obj.optString("code");
                                // optString gives an empty string when "code" is absent, which
                                // fails this check.
                                if ("200".equals(code)) {
                                    MatchEventBean entity = MatchEventBean.getEntity(obj.optJSONObject("data"));
                                    if (entity != null) {
                                        // A fresh list each time keeps entries from the previous
                                        // poll from piling up.
                                        mList = new ArrayList<>();

                                        List<MatchEventBean.EventsBean> events = entity.getEvents();
                                        if (events != null && events.size() > 0) {
                                            for (MatchEventBean.EventsBean eventsBean : events) {
                                                //换人拆成换上、换下两条数据
                                                if ("huanren".equals(eventsBean.getType())) {
                                                    String text = eventsBean.getText();
                                                    // split takes a literal pipe: text "A|B" gives a
                                                    // "huanshang" entry for "A" and a "huanxia" entry
                                                    // for "B", both with the original team and time; "A"
                                                    // alone or "A|B|C" adds nothing.
                                                    String[] split = text.split("\\|");
                                                    if (split.length == 2) {
                                                        mList.add(new MatchEventBean.EventsBean(eventsBean.getTeam(), eventsBean.getTime(), split[0], "huanshang"));
                                                        mList.add(new MatchEventBean.EventsBean(eventsBean.getTeam(), eventsBean.getTime(), split[1], "huanxia"));
                                                    }
                                                } else {
                                                    mList.add(eventsBean);
                                                }
                                            }
                                        }

                                        //刷新事件内容
                                        adapter.refresh(mList, exflag);

                                        homeinfo = entity.getHomeinfo();
                                        awayinfo = entity.getAwayinfo();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // If the list was not rebuilt in this response, mList still holds the
                            // previous result, and this image follows that.
                            ViewUtil.setViewVisible(mList == null || mList.size() == 0, eventNoDataImg);
                            //技能树
                            ViewUtil.setViewVisible(homeinfo != null && awayinfo != null, skillView);
                            ViewUtil.setViewVisible(homeinfo == null || awayinfo == null, skillNoDataImg);
                            // setData can receive null info here; the visibility calls above have
                            // already hidden the skill view in that case.
                            if (exflag) {
                                skillView.setData(awayinfo, homeinfo);
                            } else {
                                skillView.setData(homeinfo, awayinfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
