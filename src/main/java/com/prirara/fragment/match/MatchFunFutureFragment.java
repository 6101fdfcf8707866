/*
 * Shows the upcoming matches of a match's home and away teams as two collapsible groups in a
 * RecyclerView. getInstance stores a MatchBaseBean in the arguments. initialization reads the team
 * ids and names from it and builds the adapter, and bindEvent registers click and radio-group
 * listeners on that adapter. loadData starts the requests only when the match id and both team ids
 * are non-empty. httpGetData zips the two responses into a fresh MatchFunDataProxyBean on an IO
 * thread, and on the main thread stores it and hands its getShowList() rows to the adapter. Each
 * later click changes an expand flag or group, gives it back to the proxy and redisplays the list.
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
import com.prirara.bean.match.MatchFunDataFutureBean;
import com.prirara.bean.match.MatchFunDataHisGroupBean;
import com.prirara.bean.match.MatchFunDataProxyBean;
import com.prirara.bean.match.MatchFunDataRecentGroupBean;
import com.prirara.bean.match.MatchFunDataRecordBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MatchFunFutureFragment extends BaseLFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rows currently shown. The field is replaced by the proxy's list after every regroup, so
     * click positions always index into what the adapter last received.
     */
    private List<MatchFunDataBean> mList;
    private MatchFunDataAdapter mAdapter;
    private MatchBaseBean matchBaseBean;
    private String matchId;
    private String htid;
    private String atid;
    private String homeName;
    private String visitName;
    /**
     * Holds the parsed groups and their expand state. It stays null until the first response is
     * handled, and both listeners return early while it is null.
     */
    private MatchFunDataProxyBean matchFunDataProxyBean;

    public static Fragment getInstance(MatchBaseBean matchBaseBean) {
        MatchFunFutureFragment fragment = new MatchFunFutureFragment();
        Bundle bundle = new Bundle();
        // The key "match_base_bean" must match the one initialization reads back.
        bundle.putSerializable("match_base_bean", matchBaseBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_fun_future, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                // A missing argument, or one of the wrong type, is caught here and leaves the ids
                // null, so loadData then sends no request.
                matchBaseBean = (MatchBaseBean) getArguments().getSerializable("match_base_bean");
                if (matchBaseBean != null) {
                    matchId = matchBaseBean.getMid();
                    htid = matchBaseBean.getHtid();
                    atid = matchBaseBean.getAtid();
                    homeName = matchBaseBean.getHome();
                    visitName = matchBaseBean.getAway();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The adapter is created here, and bindEvent registers listeners on it, so this method has
        // to run before bindEvent.
        mList = new ArrayList<>();
        mAdapter = new MatchFunDataAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter, null);
    }

    @Override
    public void bindEvent() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The size check drops a click whose position no longer fits the current list.
            if (mList.size() > position && matchFunDataProxyBean != null) {
                MatchFunDataBean bean = mList.get(position);
                // Item type 2 is an arrow header, 0 is a history title and 4 is a record row; any
                // other type does nothing.
                switch (bean.getItemType()) {
                    // group header with expand arrow
                    case 2:
                        MatchFunDataArrowBean headerArrowBean = bean.getArrowBean();
                        headerArrowBean.setExpand(!headerArrowBean.isExpand());
                        // The header's group type selects the proxy slot: 0 recent, 1 same, 3 home
                        // future and 4 away future. httpGetData itself only builds types 3 and 4.
                        switch (headerArrowBean.getGroupType()) {
                            case 0:
                                matchFunDataProxyBean.setRecentGroupBean(headerArrowBean);
                                break;
                            case 3:
                                matchFunDataProxyBean.setHomeFutureGroupBean(headerArrowBean);
                                break;
                            case 4:
                                matchFunDataProxyBean.setVisitFutureGroupBean(headerArrowBean);
                                break;
                            case 1:
                                matchFunDataProxyBean.setSameGroupBean(headerArrowBean);
                                break;
                            default:
                                break;
                        }

                        // The row list is fetched again from the proxy after its group bean
                        // changed, and refresh swaps the adapter's data for it.
                        mList = matchFunDataProxyBean.getShowList();
                        mAdapter.refresh(mList);
                        break;
                    // history group title
                    case 0:
                        MatchFunDataHisGroupBean hisGroupBean = bean.getHisGroupBean();
                        hisGroupBean.setExpand(!hisGroupBean.isExpand());
                        matchFunDataProxyBean.setHisGroupBean(hisGroupBean);
                        mList = matchFunDataProxyBean.getShowList();
                        mAdapter.refresh(mList);
                        break;
                    // single record row
                    case 4:
                        MatchFunDataRecordBean recordBean = bean.getRecordBean();
                        // Only this row's expand flag changes, so just this one row is redrawn
                        // instead of the whole list.
                        recordBean.setExpand(!recordBean.isExpand());
                        // position counts data rows only, so the header count is added to reach
                        // the adapter position; with one header view, data row 2 redraws adapter
                        // row 3.
                        mAdapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        break;
                        default:
                            break;
                }
            }
        });

        // Called with the selected match-count and match-type options of a recent-match group. It
        // rebuilds that team's group from the full recent list the proxy holds.
        mAdapter.setOnRecentRadioGroupChangeListener(bean -> {
            if (matchFunDataProxyBean == null || bean == null) {
                return;
            }

            // isHome decides which team name, team id and recent list are used, and which proxy
            // setter receives the new group.
            if (bean.isHome()) {
                MatchFunDataRecentGroupBean recentGroupBean = MatchFunDataRecentGroupBean.getInstance(bean.getMatchNumType(),
                        bean.getMatchType(), homeName, htid, matchFunDataProxyBean.getHomeRecentList(), true);
                matchFunDataProxyBean.setHomeRecentGroupBean(recentGroupBean);
            }else {
                MatchFunDataRecentGroupBean recentGroupBean = MatchFunDataRecentGroupBean.getInstance(bean.getMatchNumType(),
                        bean.getMatchType(), visitName, atid, matchFunDataProxyBean.getVisitRecentList(), false);
                matchFunDataProxyBean.setVisitRecentGroupBean(recentGroupBean);
            }
            mList = matchFunDataProxyBean.getShowList();
            mAdapter.refresh(mList);
        });
    }

    @Override
    public void loadData() {
        // matchId is only checked here; htid and atid build the two request URLs.
        if (StringUtil.isNotEmpty(matchId) && StringUtil.isNotEmpty(htid)
                && StringUtil.isNotEmpty(atid)) {
            httpGetData();
        }
    }

    private void httpGetData() {
        Observable<Response<String>> homeFutureObservable = getFutureObservable(htid);
        Observable<Response<String>> visitFutureObservable = getFutureObservable(atid);
        // zip emits once, after both responses have arrived. If either request fails, the zip ends
        // with an error and onNext is not called.
        Observable.zip(homeFutureObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                visitFutureObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                (homeResponse, visitResponse) -> {
                    // This local proxy shadows the field. It is built on an IO thread and only
                    // assigned to the field in onNext on the main thread, so the listeners never
                    // see it half-built.
                    MatchFunDataProxyBean matchFunDataProxyBean = new MatchFunDataProxyBean();
                    List<MatchFunDataFutureBean> homeFutureList = parseFutureList(homeResponse);
                    List<MatchFunDataFutureBean> visitFutureList = parseFutureList(visitResponse);

                    // Group types 3 and 4 are the values the header click handler maps back to the
                    // home and away future slots.
                    matchFunDataProxyBean.setHomeFutureGroupBean(new MatchFunDataArrowBean(homeName + "未来赛事", 3));

                    List<MatchFunDataBean> homeList = new ArrayList<>();
                    // Each parsed future match becomes one row. An empty result gets a single
                    // type-7 placeholder row instead, so the group always has at least one row.
                    if(homeFutureList.size() > 0){
                        for (MatchFunDataFutureBean futureBean : homeFutureList) {
                            homeList.add(new MatchFunDataBean(futureBean));
                        }
                    }else {
                        // empty placeholder row
                        homeList.add(new MatchFunDataBean(7));
                    }
                    matchFunDataProxyBean.setHomeFutureList(homeList);

                    // This mirrors the home group above for the away team, with group type 4.
                    matchFunDataProxyBean.setVisitFutureGroupBean(new MatchFunDataArrowBean(visitName + "未来赛事", 4));

                    List<MatchFunDataBean> visitList = new ArrayList<>();
                    if(visitFutureList.size() > 0){
                        for (MatchFunDataFutureBean futureBean : visitFutureList) {
                            visitList.add(new MatchFunDataBean(futureBean));
                        }
                    }else {
                        visitList.add(new MatchFunDataBean(7));
                    }
                    matchFunDataProxyBean.setVisitFutureList(visitList);
                    return matchFunDataProxyBean;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MatchFunDataProxyBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(MatchFunDataProxyBean dataProxyBean) {
                        Logger.e("onNext --> " + Thread.currentThread().getName());
                        if (dataProxyBean != null) {
                            // The proxy replaces the old one as a whole. mList is pointed at the
                            // new row list so that later click positions index into the rows now
                            // shown.
                            matchFunDataProxyBean = dataProxyBean;
                            mList = matchFunDataProxyBean.getShowList();
                            mAdapter.refresh(mList);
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

    private Observable<Response<String>> getFutureObservable(String tid) {
        // The body is converted to a plain string so that parseFutureList can read it as JSON.
        String url = ProtocolConfig.getMatchFutureUrl(tid);
        return OkGo.<String>get(url)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
    }

    private List<MatchFunDataFutureBean> parseFutureList(Response<String> response) {
        // The list starts empty, so a body that is not JSON, a code other than "0000" or an
        // exception while reading all give an empty list.
        List<MatchFunDataFutureBean> homeFutureList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            String code = jsonObject.optString("code");

            if ("0000".equals(code)) {
                // The "row" value is passed to MatchFunDataFutureBean.getList exactly as opt
                // returns it, whatever JSON type it has.
                homeFutureList = MatchFunDataFutureBean.getList(jsonObject.opt("row"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeFutureList;
    }

}
