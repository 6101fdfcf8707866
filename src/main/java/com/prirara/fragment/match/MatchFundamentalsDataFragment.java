/*
 * Builds the "data" page of a match's fundamentals: it reads the match and team ids from the
 * arguments, fires five GET requests in parallel (recent form, head-to-head history, same
 * handicap, and future fixtures for each team), and zips the parsed results into one
 * MatchFunDataProxyBean. The proxy holds every parsed list plus the expand and filter state of
 * each group, and its getShowList flattens them into the rows the RecyclerView shows. Clicks and
 * the recent-form radio filter change a group bean, store it back in the proxy, then rebuild mList
 * and refresh the adapter. bindEvent relies on mAdapter, which initialization creates, and
 * loadData only requests data when all three ids are non-empty.
 */
package com.prirara.fragment.match;

import android.app.Activity;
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
import com.prirara.bean.match.MatchFunDataHisBean;
import com.prirara.bean.match.MatchFunDataHisGroupBean;
import com.prirara.bean.match.MatchFunDataProxyBean;
import com.prirara.bean.match.MatchFunDataRecentBean;
import com.prirara.bean.match.MatchFunDataRecentGroupBean;
import com.prirara.bean.match.MatchFunDataRecordBean;
import com.prirara.bean.match.MatchFunDataSameBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.SpfRecordFilterView;
import com.prirara.ui.dialog.MatchFunFilterDialog;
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

/**
 * 基本面：  -- 数据
 *
 */

public class MatchFundamentalsDataFragment extends BaseLFragment {

    /**
     * Filled by ButterKnife.bind in initView, so it is null until initView has run; initialization
     * uses it right away.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read back from the "match_base_bean" argument that getInstance stores.
     */
    private MatchBaseBean matchBaseBean;

    /**
     * These three ids gate loadData, and htid is compared with each match's home id to set the
     * host flag of history and recent rows.
     */
    private String matchId;
    private String htid;
    private String atid;

    /**
     * Team names used in the recent-form group beans and in the labels of the two future-fixture
     * groups.
     */
    private String homeName;
    private String visitName;


    /**
     * Stays null until the first successful onNext; both listeners return early while it is null,
     * so taps before the data arrives do nothing.
     */
    private MatchFunDataProxyBean matchFunDataProxyBean;

    /**
     * Reassigned to every new getShowList result and passed to refresh, so the click handler's
     * index lookup matches what the adapter shows.
     */
    private List<MatchFunDataBean> mList;
    private MatchFunDataAdapter mAdapter;

    /**
     * Lives in the list header inflated in initialization; onNext hands it the home and away
     * recent lists.
     */
    private SpfRecordFilterView filterView;

    /**
     * Created after the header listener is set up, which is why that listener checks it for null.
     */
    private MatchFunFilterDialog matchFunFilterDialog;

    /**
     * Stores the bean under the same key that initialization reads, so fragments must be made
     * through this method for loadData to run.
     */
    public static Fragment getInstance(MatchBaseBean matchBaseBean) {
        Fragment mFragment = new MatchFundamentalsDataFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("match_base_bean", matchBaseBean);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_fundamentals_rank, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        // Any failure here leaves the ids null, and loadData then makes no request.
        if (getArguments() != null) {
            try {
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

        // The adapter starts with an empty list; rows appear only after onNext calls refresh.
        mList = new ArrayList<>();
        mAdapter = new MatchFunDataAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter, null);

        //筛选控件
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_match_fun_data, null, false);
        // The filter control lives in a header row, so list positions and adapter positions differ
        // by the header count.
        filterView = headerView.findViewById(R.id.spfFilterView);
        //唤起筛选对话框
        filterView.setOnShowFilterDialogListener(() -> {
            // The dialog is assigned below, after this listener has been registered, so a tap
            // before that point is ignored.
            if (matchFunFilterDialog == null || filterView == null) {
                return;
            }
            // The dialog opens on the current filter type, and the callback passed at construction
            // writes the chosen type back into filterView.
            matchFunFilterDialog.showDialog(filterView.getFilterType());
        });
        mAdapter.addHeaderView(headerView);

        // The cast needs mContext to be an Activity; any other Context throws ClassCastException
        // here.
        matchFunFilterDialog = new MatchFunFilterDialog((Activity) mContext, type -> {
            if (filterView != null) {
                filterView.setFilterType(type);
            }
        });

    }

    @Override
    public void bindEvent() {

        //点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards against a stale position from a list that was replaced and against taps
            // before the data has loaded.
            if (mList.size() <= position || matchFunDataProxyBean == null) {
                return;
            }
            MatchFunDataBean dataBean = mList.get(position);
            // Type 0 toggles the history group, type 2 toggles a collapsible group header, and
            // type 4 expands a single recent-record row; other types are ignored.
            int type = dataBean.getItemType();
            switch (type) {
                case 0:     //历史
                    MatchFunDataHisGroupBean hisGroupBean = dataBean.getHisGroupBean();
                    // The toggled group is stored back in the proxy before the list is rebuilt, so
                    // the new show list reflects its expanded or collapsed children.
                    hisGroupBean.setExpand(!hisGroupBean.isExpand());
                    matchFunDataProxyBean.setHisGroupBean(hisGroupBean);
                    //再次组装
                    mList = matchFunDataProxyBean.getShowList();
                    mAdapter.refresh(mList);
                    break;
                case 2:     //展示、隐藏
                    MatchFunDataArrowBean arrowBean = dataBean.getArrowBean();
                    arrowBean.setExpand(!arrowBean.isExpand());
                    // These codes match the group types given to the MatchFunDataArrowBean
                    // instances built in httpGetData: 0 recent, 1 same handicap, 3 home future, 4
                    // away future.
                    switch (arrowBean.getGroupType()) {
                        case 0:
                            matchFunDataProxyBean.setRecentGroupBean(arrowBean);
                            break;
                        case 1:
                            matchFunDataProxyBean.setSameGroupBean(arrowBean);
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
                case 4:     //主客队--近期战绩展开
                    MatchFunDataRecordBean recordBean = dataBean.getRecordBean();
                    recordBean.setExpand(!recordBean.isExpand());
                    // Only this row changes, so no rebuild is needed; adapter positions count
                    // header rows, so with one header the list index 3 is adapter position 4.
                    mAdapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    break;
            }

        });

        //近期战绩过滤
        mAdapter.setOnRecentRadioGroupChangeListener(recentGroupBean -> {
            if (matchFunDataProxyBean == null || recentGroupBean == null) {
                return;
            }
            // A new group bean is built from the full stored recent list of that side (at most 20
            // matches) using the chosen match-count and match-type filters, and it replaces the
            // old one before the show list is rebuilt.
            if (recentGroupBean.isHome()) {
                MatchFunDataRecentGroupBean groupBean = MatchFunDataRecentGroupBean.getInstance(recentGroupBean.getMatchNumType(),
                        recentGroupBean.getMatchType(), homeName, htid,
                        matchFunDataProxyBean.getHomeRecentList(), true);
                matchFunDataProxyBean.setHomeRecentGroupBean(groupBean);
            } else {
                MatchFunDataRecentGroupBean groupBean = MatchFunDataRecentGroupBean.getInstance(recentGroupBean.getMatchNumType(),
                        recentGroupBean.getMatchType(), visitName, atid,
                        matchFunDataProxyBean.getVisitRecentList(), false);
                matchFunDataProxyBean.setVisitRecentGroupBean(groupBean);
            }
            //再次组装
            mList = matchFunDataProxyBean.getShowList();
            mAdapter.refresh(mList);
        });

    }

    @Override
    public void loadData() {
        // The future-fixture URLs are built from htid and atid, and the host flags compare against
        // htid, so all three ids must be present.
        if (StringUtil.isNotEmpty(matchId) && StringUtil.isNotEmpty(htid) && StringUtil.isNotEmpty(atid)) {
            httpGetData();
        }
    }

    //获取数据
    private void httpGetData() {
        // zip waits until all five responses have arrived and then runs the combiner once; each
        // source is subscribed on the io scheduler, so the requests run at the same time. If any
        // request fails, zip ends with onError and the list stays as it was.
        Observable.zip(
                getRecentObservable(matchId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                getHisWarObservable(matchId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                getSameObservable(matchId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                getFutureObservable(htid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                getFutureObservable(atid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                (recentResponse, hisWarResponse, sameResponse, homeFutureResponse, visitFutureResponse) -> {
                    MatchFunDataProxyBean proxyBean = new MatchFunDataProxyBean();
                    //==========近期战绩=======================================
                    List<MatchFunDataRecentBean> homeRecentList = new ArrayList<>();
                    List<MatchFunDataRecentBean> visitRecentList = new ArrayList<>();
                    List<List<MatchFunDataRecentBean>> realRecentList = parseRecentList(recentResponse, htid, atid);
                    // parseRecentList always returns exactly two lists, home first, so this check
                    // holds; each side is cut to its first 20 matches, e.g. 35 parsed matches
                    // become items 0 to 19 through a subList view.
                    if (realRecentList.size() == 2) {
                        homeRecentList = realRecentList.get(0).size() > 20 ? realRecentList.get(0).subList(0, 20) : realRecentList.get(0);
                        visitRecentList = realRecentList.get(1).size() > 20 ? realRecentList.get(1).subList(0, 20) : realRecentList.get(1);
                    }
                    //==========历史战绩=======================================
                    List<MatchFunDataHisBean> hisList = parseHisWarList(hisWarResponse);
                    //==========相同盘口=======================================
                    List<MatchFunDataSameBean> sameList = parseSameList(sameResponse);
                    //==========主队未来赛事===================================
                    List<MatchFunDataFutureBean> homeFutureList = parseFutureList(homeFutureResponse);
                    //==========客队未来赛事===================================
                    List<MatchFunDataFutureBean> visitFutureList = parseFutureList(visitFutureResponse);
                    //=====历史战绩==========
                    MatchFunDataHisGroupBean hisGroupBean = MatchFunDataHisGroupBean.getInstance(hisList, homeName, htid);
                    // The history group bean gets the raw history list and the home team, and
                    // getShowList uses its expand flag to decide whether the history rows show.
                    proxyBean.setHisGroupBean(hisGroupBean);
                    List<MatchFunDataBean> hisDataList = new ArrayList<>();
                    // An empty history gives one row built with 7 in place of match rows, so the
                    // section still shows a row.
                    if (hisList.size() > 0) {
                        for (MatchFunDataHisBean hisBean : hisList) {
                            // The host flag is true when the home team of this match is also the
                            // home team of that past match; htid is non-null here because loadData
                            // checked it.
                            hisBean.setHost(htid.equals(hisBean.getHtid()));
                            hisDataList.add(new MatchFunDataBean(hisBean));
                        }
                    } else {
                        hisDataList.add(new MatchFunDataBean(7));
                    }

                    proxyBean.setHisList(hisDataList);
                    //=====近期战绩==========
                    proxyBean.setRecentGroupBean(new MatchFunDataArrowBean("近期战绩", 0));

                    // The full (capped) recent lists are kept so the radio-filter listener can
                    // rebuild either group from them later.
                    proxyBean.setHomeRecentList(homeRecentList);
                    proxyBean.setVisitRecentList(visitRecentList);
                    // Both recent groups start with match-count type 0 and match type 0, the same
                    // values the radio listener later passes through from the user's choice.
                    proxyBean.setHomeRecentGroupBean(MatchFunDataRecentGroupBean.getInstance(0, 0, homeName, htid, homeRecentList, true));
                    proxyBean.setVisitRecentGroupBean(MatchFunDataRecentGroupBean.getInstance(0, 0, visitName, atid, visitRecentList, false));

                    //=====相同盘口战绩==========
                    proxyBean.setSameGroupBean(new MatchFunDataArrowBean("相同盘口", 1));
                    List<MatchFunDataBean> sameDataList = new ArrayList<>();
                    // No empty-case branch is needed because parseSameList always returns at least
                    // one marker row.
                    for (MatchFunDataSameBean sameBean : sameList) {
                        sameDataList.add(new MatchFunDataBean(sameBean));
                    }
                    proxyBean.setSameList(sameDataList);
                    //===========主队未来赛事============
                    proxyBean.setHomeFutureGroupBean(new MatchFunDataArrowBean(homeName + "未来赛事", 3));
                    List<MatchFunDataBean> homeFutureDataList = new ArrayList<>();
                    // As with history, an empty fixture list gets a single row built with 7 so the
                    // group still shows a row.
                    if (homeFutureList.size() > 0) {
                        for (MatchFunDataFutureBean futureBean : homeFutureList) {
                            homeFutureDataList.add(new MatchFunDataBean(futureBean));
                        }
                    } else {
                        homeFutureDataList.add(new MatchFunDataBean(7));
                    }
                    proxyBean.setHomeFutureList(homeFutureDataList);
                    //===========客队未来赛事============
                    proxyBean.setVisitFutureGroupBean(new MatchFunDataArrowBean(visitName + "未来赛事", 4));

                    List<MatchFunDataBean> visitFutureDataList = new ArrayList<>();
                    if (visitFutureList.size() > 0) {
                        for (MatchFunDataFutureBean futureBean : visitFutureList) {
                            visitFutureDataList.add(new MatchFunDataBean(futureBean));
                        }
                    } else {
                        visitFutureDataList.add(new MatchFunDataBean(7));
                    }
                    proxyBean.setVisitFutureList(visitFutureDataList);
                    // The proxy is the only value emitted by zip and is delivered to onNext on the
                    // main thread.
                    return proxyBean;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MatchFunDataProxyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base fragment's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(MatchFunDataProxyBean proxyBean) {
                        Logger.e("onNext --> " + Thread.currentThread().getName());
                        // The combiner always builds a new proxy, so this check only guards the
                        // assignment below.
                        if (proxyBean == null) {
                            return;
                        }
                        // Setting the shared proxy first lets the click and filter listeners act
                        // from now on.
                        matchFunDataProxyBean = proxyBean;

                        List<MatchFunDataRecentBean> homeList = proxyBean.getHomeRecentList();
                        List<MatchFunDataRecentBean> visitList = proxyBean.getVisitRecentList();
                        //对筛选控件赋值，显示近期战绩
                        filterView.setData(homeList, visitList, htid, atid);


                        // getShowList flattens every group and its visible children into the
                        // adapter's rows.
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

    //近期战绩观察者
    private Observable<Response<String>> getRecentObservable(final String matchId) {
        // Each call builds a new GET; the converter turns the body into a String and the adapter
        // wraps the whole Response in an Observable, and the request is only sent when that
        // Observable is subscribed.
        return OkGo.<String>get(ProtocolConfig.getMatchFunRecentsUrl(matchId))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
    }

    //历史战绩观察者
    private Observable<Response<String>> getHisWarObservable(final String mid) {
        return OkGo.<String>get(ProtocolConfig.getMatchFunHistorywarsUrl(mid))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
    }

    //相同盘口战绩观察者
    private Observable<Response<String>> getSameObservable(final String mid) {
        return OkGo.<String>get(ProtocolConfig.getMatchSameUrl(mid))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
    }

    //未来赛事观察者
    private Observable<Response<String>> getFutureObservable(final String htid) {
        // Called once with the home team id and once with the away team id, so the parameter can
        // hold either team's id.
        return OkGo.<String>get(ProtocolConfig.getMatchFutureUrl(htid))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
    }

    //解析历史战绩数据
    private List<MatchFunDataHisBean> parseHisWarList(Response<String> response) {
        // Returns an empty list when the body fails to parse, the code is not "200", or "data" is
        // missing.
        List<MatchFunDataHisBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            String code = jsonObject.optString("code");
            if ("200".equals(code)) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                if (jsonData != null) {
                    //历史赛事列表
                    list = MatchFunDataHisBean.getList(jsonData.opt("matchs"));
                    if (list != null) {
                        for (MatchFunDataHisBean bean : list) {
                            // Each history row's detail is parsed from the shared data object with
                            // a host flag worked out the same way as in httpGetData.
                            boolean isHost = htid.equals(bean.getHtid());
                            bean.setDetail(MatchFunDataHisBean.parseRecentDetailBean(mContext, isHost, bean, jsonData));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    //解析相同盘口战绩数据
    private List<MatchFunDataSameBean> parseSameList(Response<String> response) {
        // Builds one flat list per match of marker and data rows: a bean built with 1 starts each
        // side and a bean built with 2 marks an empty side.
        List<MatchFunDataSameBean> list = new ArrayList<>();
        //主队相同盘口战绩数据
        List<MatchFunDataSameBean> homeBeans = new ArrayList<>();
        //客队相同盘口战绩数据
        List<MatchFunDataSameBean> visitBeans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            String code = jsonObject.optString("code");
            if ("200".equals(code)) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                if (jsonData != null) {
                    homeBeans = MatchFunDataSameBean.getList(jsonData.opt("home"));
                    visitBeans = MatchFunDataSameBean.getList(jsonData.opt("away"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both sides are empty on a non-"200" code or a parse failure as well as on empty data;
        // that case gives a single bean built with 2 instead of two sections.
        if (homeBeans.size() == 0 && visitBeans.size() == 0) {
            //如果两边都空，则显示空
            MatchFunDataSameBean dataBean = new MatchFunDataSameBean(2);
            list.add(dataBean);
        } else {
            //主队
            MatchFunDataSameBean dataBean = new MatchFunDataSameBean(1);
            list.add(dataBean);
            if (homeBeans.size() == 0) {
                MatchFunDataSameBean emptyHomeBean = new MatchFunDataSameBean(2);
                list.add(emptyHomeBean);
            } else {
                // Each side shows at most five matches: eight home matches become items 0 to 4, so
                // home 7 and away 0 give [1, five home rows, 1, 2], eight rows in all.
                List<MatchFunDataSameBean> homeList = homeBeans.size() > 4 ? homeBeans.subList(0, 5) : homeBeans;
                list.addAll(homeList);
            }
            //客队
            MatchFunDataSameBean dataBean1 = new MatchFunDataSameBean(1);
            list.add(dataBean1);
            if (visitBeans.size() == 0) {
                MatchFunDataSameBean emptyvisitBean = new MatchFunDataSameBean(2);
                list.add(emptyvisitBean);
            } else {
                List<MatchFunDataSameBean> visitList = visitBeans.size() > 4 ? visitBeans.subList(0, 5) : visitBeans;
                list.addAll(visitList);
            }

        }

        return list;
    }

    //解析未来赛事数据
    private List<MatchFunDataFutureBean> parseFutureList(Response<String> response) {
        List<MatchFunDataFutureBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            String code = jsonObject.optString("code");
            // This endpoint signals success with "0000" and keeps its list under top-level "row",
            // unlike the other three, which use "200" and a "data" object.
            if ("0000".equals(code)) {
                //未来赛事列表
                list = MatchFunDataFutureBean.getList(jsonObject.opt("row"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Always returns two lists, home at index 0 and away at index 1; a missing side, a non-"200"
     * code or a parse failure before that side is read leaves that list empty.
     */
    private List<List<MatchFunDataRecentBean>> parseRecentList(Response<String> response, final String homeTid, final String visitTid) {
        List<List<MatchFunDataRecentBean>> list = new ArrayList<>();
        //主队近期战绩
        List<MatchFunDataRecentBean> homeRecentList = new ArrayList<>();
        //客队近期战绩
        List<MatchFunDataRecentBean> visitRecentList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            //如果数据返回失败,不需要解析
            String code = jsonObject.optString("code");
            if ("200".equals(code)) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                if (jsonData != null) {
                    JSONObject mainObject = jsonData.optJSONObject("home");
                    JSONObject guestObject = jsonData.optJSONObject("away");
                    if (mainObject != null) {
                        //主队
                        homeRecentList = MatchFunDataRecentBean.getList(mainObject.opt("matchs"));
                        for (MatchFunDataRecentBean bean : homeRecentList) {
                            // A home-team match counts as hosted when that team was the home side
                            // of the listed match.
                            bean.setHost(homeTid.equals(bean.getHtid()));
                            bean.setDetail(MatchFunDataRecentBean.parseRecentDetailBean(mContext, bean, mainObject));
                        }
                    }

                    if (guestObject != null) {
                        //客队
                        visitRecentList = MatchFunDataRecentBean.getList(guestObject.opt("matchs"));
                        for (MatchFunDataRecentBean bean : visitRecentList) {
                            // The away list is checked against the away team's id, so host means
                            // the away team played at home in that past match.
                            bean.setHost(visitTid.equals(bean.getHtid()));
                            bean.setDetail(MatchFunDataRecentBean.parseRecentDetailBean(mContext, bean, guestObject));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both lists are added even when empty, so callers can always index 0 and 1.
        list.add(homeRecentList);
        list.add(visitRecentList);
        return list;
    }

}
