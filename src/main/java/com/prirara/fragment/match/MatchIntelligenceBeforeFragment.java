/*
 * Shows the pre-match list for one match. The fragment reads a MatchBaseBean from its arguments
 * and builds the adapter with the home and away logos. On loadData it fetches two endpoints one
 * after the other. The first response fills the list with items built with flag 0 or 1, chosen by
 * each item's tid. The second appends a marker built from 2, then the filtered InfoBean entries,
 * or a marker built from 4 when none pass the filter. The time field and mList carry state between
 * the two onNext calls, and tapping an item child opens its related article in WebActivity.
 */
package com.prirara.fragment.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.activity.common.WebActivity;
import com.prirara.adapter.match.MatchIntelligenceBeforeAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.InfoBean;
import com.prirara.bean.match.MatchBaseBean;
import com.prirara.bean.match.MatchIntelligenceBeforeBean;
import com.prirara.bean.match.MatchIntelligenceBeforeItemBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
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

public class MatchIntelligenceBeforeFragment extends BaseLFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MatchIntelligenceBeforeAdapter mAdapter;
    private List<MatchIntelligenceBeforeBean> mList;
    private String matchId;
    private MatchBaseBean matchBaseBean;
    /**
     * Tells onNext which of the two concatenated responses it is handling: 0 for the match data
     * and 1 for the recommended list.
     */
    int time = 0;

    /**
     * Stores the bean under "match_base_bean", the key that initialization reads back, so the bean
     * must be Serializable to go through Bundle.putSerializable.
     */
    public static Fragment getInstance(MatchBaseBean matchBaseBean) {
        Fragment fragment = new MatchIntelligenceBeforeFragment();
        Bundle args = new Bundle();
        args.putSerializable("match_base_bean", matchBaseBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_intelligence_before, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                // The cast sits inside try, so a bad argument is only logged. When no bean or mid
                // is found, matchId stays null and loadData sends no request.
                matchBaseBean = (MatchBaseBean) getArguments().getSerializable("match_base_bean");
                if (matchBaseBean != null) {
                    matchId = matchBaseBean.getMid();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mList = new ArrayList<>();
        // The adapter starts with the empty list; data reaches it later through refresh calls made
        // from onNext.
        mAdapter = new MatchIntelligenceBeforeAdapter(mList, matchBaseBean.getHomelogo(), matchBaseBean.getAwaylogo());
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter, null);
    }

    @Override
    public void bindEvent() {
        // The size check skips clicks for positions past the current list, which onNext replaces
        // as responses arrive. The page URL is WEB_ROOT joined with the related InfoBean's url.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mList.size() > position) {
                MatchIntelligenceBeforeBean dataBean = mList.get(position);
                if (dataBean != null) {
                    InfoBean infoBean = dataBean.getRelateBean();
                    Bundle bundle = new Bundle(1);
                    bundle.putString("title", "彩票资讯");
                    bundle.putString("url", ProtocolConfig.WEB_ROOT + infoBean.getUrl());
                    startAct(WebActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void loadData() {
        if (StringUtil.isNotEmpty(matchId)) {
            httpGetData();
        }
    }

    private void httpGetData() {

        // Each OkGo observable sends its request only when subscribed, so concat requests the
        // recommended path only after the match-data observable has completed.
        Observable<Response<String>> matchIntelligenceBeforeObservable = OkGo.<String>get(ProtocolConfig.getMatchIntelligenceBeforeUrl(matchId))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());

        Observable<Response<String>> osObservable = OkGo.<String>get(ProtocolConfig.getRecommendPath())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        // Both requests run in order; "time" tells which response is being handled
        Observable.concat(matchIntelligenceBeforeObservable, osObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class's addDisposable so it is
                        // tracked with the fragment's other requests.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        ResponseResult result = new ResponseResult(value.body());
                        if (time == 0) {
                            // First response: a fresh list is started so a repeated load does not
                            // stack entries. For example, items with tids "1" and "2" become beans
                            // with flags 0 and 1. If the request code is not success, an empty
                            // list is still passed to refresh.
                            mList = new ArrayList<>();
                            if (result.isReqCodeSuccess()) {
                                List<MatchIntelligenceBeforeItemBean> beans = MatchIntelligenceBeforeItemBean.getList(result.getRow());
                                for (MatchIntelligenceBeforeItemBean bean : beans) {
                                    if ("1".equals(bean.getTid())) {
                                        mList.add(new MatchIntelligenceBeforeBean(bean, 0));
                                    } else {
                                        mList.add(new MatchIntelligenceBeforeBean(bean, 1));
                                    }
                                }
                            }
                            mAdapter.refresh(mList);
                            time++;
                        } else if (time == 1) {
                            // Second response: these entries are appended to the list built by the
                            // first response, so that response must already have run.
                            // getFilteredList is given matchId along with the rows.
                            mList.add(new MatchIntelligenceBeforeBean(2));
                            result.getJsonObj();
                            List<InfoBean> infoBeans = InfoBean.getFilteredList(result.getRow(), matchId);
                            if (infoBeans.size() > 0) {
                                for (InfoBean bean : infoBeans) {
                                    mList.add(new MatchIntelligenceBeforeBean(bean));
                                }
                            } else {
                                mList.add(new MatchIntelligenceBeforeBean(4));
                            }
                            mAdapter.refresh(mList);
                            // Resetting to 0 lets the next httpGetData call treat its first
                            // response as match data again.
                            time = 0;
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
