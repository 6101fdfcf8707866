/*
 * Shows records for the match's home and away teams under one collapsible group in a list. It
 * follows the same lifecycle as the recent-results fragment: initialization reads the match and
 * team values and builds the adapter, bindEvent wires the listeners, and loadData fetches the
 * match's endpoint when the match id and both team ids are non-empty. parseSameList turns the
 * response into one flat list of at most five rows per team, with marker entries between the
 * blocks. Each entry is wrapped in a MatchFunDataBean and stored in a MatchFunDataProxyBean, whose
 * getShowList() supplies the rows the adapter displays.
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

import com.prirara.adapter.match.MatchFunDataAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchBaseBean;
import com.prirara.bean.match.MatchFunDataArrowBean;
import com.prirara.bean.match.MatchFunDataBean;
import com.prirara.bean.match.MatchFunDataHisGroupBean;
import com.prirara.bean.match.MatchFunDataProxyBean;
import com.prirara.bean.match.MatchFunDataRecentGroupBean;
import com.prirara.bean.match.MatchFunDataRecordBean;
import com.prirara.bean.match.MatchFunDataSameBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MatchFunSameFragment extends BaseLFragment {
    /**
     * Set by ButterKnife.bind in initView, so initView must run before initialization uses it.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled from the argument bundle. These fields stay null when it is missing, and then
     * loadData sends no request.
     */
    private MatchBaseBean matchBaseBean;
    private String matchId;
    private String htid;
    private String atid;
    private String homeName;
    private String visitName;

    private MatchFunDataAdapter mAdapter;
    /**
     * Replaced by each getShowList() result and then passed to refresh. Clicks index into it, so
     * it must match what the adapter shows.
     */
    private List<MatchFunDataBean> mList;
    /**
     * Null until the first response arrives, and both listeners ignore events until then.
     */
    private MatchFunDataProxyBean matchFunDataProxyBean;

    /**
     * The "match_base_bean" key has to match the one read in initialization.
     */
    public static Fragment getInstance(MatchBaseBean matchBaseBean) {
        Fragment fragment = new MatchFunSameFragment();
        Bundle args = new Bundle();
        args.putSerializable("match_base_bean", matchBaseBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_match_fun_same, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                // A failed cast is only printed, which leaves the match fields null.
                matchBaseBean = (MatchBaseBean) getArguments().getSerializable("match_base_bean");
                if (matchBaseBean != null) {
                    this.matchId = matchBaseBean.getMid();
                    this.htid = matchBaseBean.getHtid();
                    this.atid = matchBaseBean.getAtid();
                    this.homeName = matchBaseBean.getHome();
                    this.visitName = matchBaseBean.getAway();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // No header view is added here, so adapter positions and data indexes line up.
        mList = new ArrayList<>();
        mAdapter = new MatchFunDataAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter, null);
    }

    @Override
    public void bindEvent() {
        // The size check drops positions that no longer exist after mList was replaced.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mList.size() > position && matchFunDataProxyBean != null) {
                MatchFunDataBean bean = mList.get(position);
                // Type 0 toggles the history group and type 2 toggles an arrow group, and both
                // rebuild the list from the proxy. Type 4 toggles one record and redraws only that
                // row.
                switch (bean.getItemType()) {
                    case 0:
                        MatchFunDataHisGroupBean groupBean = bean.getHisGroupBean();
                        groupBean.setExpand(!groupBean.isExpand());
                        matchFunDataProxyBean.setHisGroupBean(groupBean);
                        mList = matchFunDataProxyBean.getShowList();
                        mAdapter.refresh(mList);
                        break;
                    case 2:
                        MatchFunDataArrowBean arrowBean = bean.getArrowBean();
                        arrowBean.setExpand(!arrowBean.isExpand());
                        // This fragment only creates group type 1, which maps to setSameGroupBean.
                        switch (arrowBean.getGroupType()) {
                            case 1:
                                matchFunDataProxyBean.setSameGroupBean(arrowBean);
                                break;
                            case 0:
                                matchFunDataProxyBean.setRecentGroupBean(arrowBean);
                                break;
                            case 3:
                                matchFunDataProxyBean.setHomeFutureGroupBean(arrowBean);
                                break;
                            case 4:
                                matchFunDataProxyBean.setVisitFutureGroupBean(arrowBean);
                                break;
                        }

                        mList = matchFunDataProxyBean.getShowList();
                        mAdapter.refresh(mList);
                        break;
                    case 4:
                        MatchFunDataRecordBean recordBean = bean.getRecordBean();
                        recordBean.setExpand(!recordBean.isExpand());
                        // getHeaderLayoutCount is 0 here, because initialization adds no header,
                        // so the data index is passed unchanged.
                        mAdapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());//记得加上headerView
                        break;
                }
            }
        });


        //战绩搜索
        mAdapter.setOnRecentRadioGroupChangeListener(bean -> {
            if (matchFunDataProxyBean != null && bean != null) {
                if (bean.isHome()) {
                    MatchFunDataRecentGroupBean homeRecentGroupBean = MatchFunDataRecentGroupBean.getInstance(bean.getMatchNumType(), bean.getMatchType(), homeName, htid, matchFunDataProxyBean.getHomeRecentList(), true);
                    matchFunDataProxyBean.setHomeRecentGroupBean(homeRecentGroupBean);
                } else {
                    MatchFunDataRecentGroupBean visitRecentGroupBean = MatchFunDataRecentGroupBean.getInstance(bean.getMatchNumType(), bean.getMatchType(), visitName, atid, matchFunDataProxyBean.getVisitRecentList(), false);
                    matchFunDataProxyBean.setVisitRecentGroupBean(visitRecentGroupBean);
                }

                mList = matchFunDataProxyBean.getShowList();
                mAdapter.refresh(mList);
            }
        });
    }

    @Override
    public void loadData() {
        // matchId builds the URL. Both team ids must also be present before any request is sent.
        if (StringUtil.isNotEmpty(matchId) && StringUtil.isNotEmpty(htid) && StringUtil.isNotEmpty(atid)) {
            httpGetData();
        }
    }

    private void httpGetData() {
        // The response is delivered on the main thread so onNext can refresh the adapter. onError
        // and onComplete do nothing, so a failed request leaves the list as it was.
        OkGo.<String>get(ProtocolConfig.getMatchSameUrl(matchId))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        MatchFunDataProxyBean bean = new MatchFunDataProxyBean();

                        List<MatchFunDataSameBean> sameBeans = parseSameList(response);
                        // Group type 1 is the value the arrow case in bindEvent maps back to
                        // setSameGroupBean.
                        MatchFunDataArrowBean sameGroupBean = new MatchFunDataArrowBean("相同盘口", 1);
                        bean.setSameGroupBean(sameGroupBean);
                        List<MatchFunDataBean> sameList = new ArrayList<>();
                        // Every parsed entry, markers included, is wrapped as one list row, in
                        // order.
                        for (MatchFunDataSameBean sameBean : sameBeans) {
                            sameList.add(new MatchFunDataBean(sameBean));
                        }

                        bean.setSameList(sameList);

                        // Assigned only after the proxy is complete, so a click never finds it
                        // half built.
                        matchFunDataProxyBean = bean;
                        mList = matchFunDataProxyBean.getShowList();
                        mAdapter.refresh(mList);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    //获取相同盘口历史数据
    private List<MatchFunDataSameBean> parseSameList(Response<String> response) {
        List<MatchFunDataSameBean> newList = new ArrayList<>();
        List<MatchFunDataSameBean> homeList = new ArrayList<>();
        List<MatchFunDataSameBean> visitList = new ArrayList<>();
        try {
            JSONObject resultObject = new JSONObject(response.body());
            if ("200".equals(resultObject.optString("code"))) {
                JSONObject dataObject = resultObject.optJSONObject("data");
                if (dataObject != null) {
                    homeList = MatchFunDataSameBean.getList(dataObject.opt("home"));
                    visitList = MatchFunDataSameBean.getList(dataObject.opt("away"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //主客队各取前5条
        if (homeList.size() == 0 && visitList.size() == 0) {
            newList.add(new MatchFunDataSameBean(2));
        } else {
            newList.add(new MatchFunDataSameBean(1));
            if (homeList.size() == 0) {
                newList.add(new MatchFunDataSameBean(2));//无数据
            } else {
                // The size > 4 test with subList(0, 5) keeps the first five rows. A list of
                // exactly five is taken as a five-row view, which holds the same rows as the whole
                // list.
                if (homeList.size() > 4) {
                    newList.addAll(homeList.subList(0, 5));
                } else {
                    newList.addAll(homeList);
                }
            }
            newList.add(new MatchFunDataSameBean(1));

            if (visitList.size() == 0) {
                newList.add(new MatchFunDataSameBean(2));//无数据
            } else {
                if (visitList.size() > 4) {
                    newList.addAll(visitList.subList(0, 5));
                } else {
                    newList.addAll(visitList);
                }
            }
        }

        return newList;
    }

}
