/*
 * Shows recent match results for a match's home and away teams in a list, with a filter header
 * above it. initialization reads the match and team values from the argument bundle and builds the
 * adapter, header and filter dialog. loadData then fetches the recent-results endpoint, but only
 * when the match id and both team ids are non-empty. onNext caps each team's list at 20 rows and
 * stores the result in a MatchFunDataProxyBean, and that proxy's getShowList() yields every row
 * the adapter shows. The click and radio-group listeners change flags or groupings on that same
 * proxy and rebuild the list from it, so they do nothing until a response has arrived.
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
import com.prirara.bean.match.MatchFunDataHisGroupBean;
import com.prirara.bean.match.MatchFunDataProxyBean;
import com.prirara.bean.match.MatchFunDataRecentBean;
import com.prirara.bean.match.MatchFunDataRecentGroupBean;
import com.prirara.bean.match.MatchFunDataRecordBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.SpfRecordFilterView;
import com.prirara.ui.dialog.MatchFunFilterDialog;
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

public class MatchFunRecentFragment extends BaseLFragment {

    /**
     * Set by ButterKnife.bind in initView, and initialization hands it to RecyclerViewUtils, so
     * initView has to run first.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled from the argument bundle in initialization. These fields stay null if the bundle or
     * bean is missing, and then loadData sends no request.
     */
    private MatchBaseBean matchBaseBean;
    private String matchId;
    private String htid;
    private String atid;
    private String homeName;
    private String visitName;

    /**
     * mList is replaced, not edited, each time getShowList() is called, and refresh passes the new
     * list to the adapter. The click listener indexes into this field, so it must stay in step
     * with what the adapter shows.
     */
    private MatchFunDataAdapter mAdapter;
    private List<MatchFunDataBean> mList;
    /**
     * Null until the first response is parsed, and both listeners check it before doing anything.
     */
    private MatchFunDataProxyBean matchFunDataProxyBean;

    /**
     * filterView sits in the list header and the dialog edits its filter type. Each holds a
     * callback into the other, so a type chosen in the dialog is written back to the header view.
     */
    private SpfRecordFilterView filterView;
    private MatchFunFilterDialog matchFunFilterDialog;

    /**
     * The "match_base_bean" key must match the one read in initialization.
     */
    public static Fragment getInstance(MatchBaseBean matchBaseBean) {
        Fragment fragment = new MatchFunRecentFragment();
        Bundle args = new Bundle();
        args.putSerializable("match_base_bean", matchBaseBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_match_fun_recent, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                // The cast sits inside the try, so a wrong or unreadable argument is only printed
                // and the match fields stay null.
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

        // The adapter gets an empty list at once, so the RecyclerView can be set up before any
        // data exists.
        mList = new ArrayList<>();
        mAdapter = new MatchFunDataAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter, null);

        //刷选
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_match_fun_data, null, false);
        filterView = headerView.findViewById(R.id.spfFilterView);
        // The lambda checks both objects when it is clicked. The dialog it shows is only created
        // further down in this method.
        filterView.setOnShowFilterDialogListener(() -> {
            if (matchFunFilterDialog != null && filterView != null) {
                matchFunFilterDialog.showDialog(filterView.getFilterType());
            }
        });
        mAdapter.addHeaderView(headerView);

        //刷选弹框
        matchFunFilterDialog = new MatchFunFilterDialog((Activity) mContext, type -> {
            if (filterView != null) {
                filterView.setFilterType(type);
            }
        });
    }

    @Override
    public void bindEvent() {
        // position is used as an index into mList, so it counts data rows only, without the
        // header. The size check skips clicks whose position no longer exists after the list was
        // replaced.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mList.size() > position && matchFunDataProxyBean != null) {
                MatchFunDataBean bean = mList.get(position);
                // Item type 0 toggles the history group and type 2 toggles an arrow group, and
                // both then rebuild the whole list from the proxy. Type 4 toggles one record in
                // place. Any other type is ignored.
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
                        // The arrow's group type picks the proxy slot to update: 0 recent, 1 same,
                        // 3 home future, 4 visit future. Recent results use 0, the value set in
                        // onNext.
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
                        // Adapter positions include header views. With one header, the data row at
                        // index 3 is adapter position 4.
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
        // All three ids are needed: matchId builds the URL, and htid and atid are used in
        // parseRecentList to decide each row's host flag.
        if (StringUtil.isNotEmpty(matchId) && StringUtil.isNotEmpty(htid) && StringUtil.isNotEmpty(atid)) {
            httpGetData();
        }
    }

    private void httpGetData() {
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // onNext can update views and the adapter. onError does nothing, so the list keeps
        // whatever it showed before.
        OkGo.<String>get(ProtocolConfig.getMatchFunRecentsUrl(matchId))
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

                        List<MatchFunDataRecentBean> newHomeList = new ArrayList<>();
                        List<MatchFunDataRecentBean> newVisitList = new ArrayList<>();
                        List<List<MatchFunDataRecentBean>> tempList = parseRecentList(response, htid, atid);
                        // Each side is cut to 20 rows. For example, 27 parsed home rows become a
                        // subList view of rows 0 to 19, while 12 away rows are kept whole.
                        if (tempList.size() == 2) {//截取对应的数据 主队20，客队20
                            if (tempList.get(0).size() > 20) {
                                newHomeList = tempList.get(0).subList(0, 20);
                            } else {
                                newHomeList = tempList.get(0);
                            }

                            if (tempList.get(1).size() > 20) {
                                newVisitList = tempList.get(1).subList(0, 20);
                            } else {
                                newVisitList = tempList.get(1);
                            }
                        }

                        // Group type 0 is the value the arrow case in bindEvent maps back to
                        // setRecentGroupBean.
                        MatchFunDataArrowBean recentGroupBean = new MatchFunDataArrowBean("近期战绩", 0);
                        bean.setRecentGroupBean(recentGroupBean);

                        //填充所有的 row item
                        bean.setHomeRecentList(newHomeList);
                        bean.setVisitRecentList(newVisitList);

                        //主队近期战绩，默认筛选
                        MatchFunDataRecentGroupBean homeRecentGroupBean = MatchFunDataRecentGroupBean.getInstance(0, 0, homeName, htid, newHomeList, true);
                        bean.setHomeRecentGroupBean(homeRecentGroupBean);

                        //客队近期战绩，默认筛选
                        MatchFunDataRecentGroupBean visitRecentGroupBean = MatchFunDataRecentGroupBean.getInstance(0, 0, visitName, atid, newVisitList, false);
                        bean.setVisitRecentGroupBean(visitRecentGroupBean);

                        //设置刷选
                        filterView.setData(newHomeList, newVisitList, htid, atid);

                        // The new proxy is assigned only after it is fully built, so the listeners
                        // never see one that is half filled.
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


    //获取近期战绩历史数据
    private List<List<MatchFunDataRecentBean>> parseRecentList(Response<String> response, String htid, String atid) {
        List<List<MatchFunDataRecentBean>> tempList = new ArrayList<>();
        List<MatchFunDataRecentBean> homeList = new ArrayList<>();
        List<MatchFunDataRecentBean> visitList = new ArrayList<>();
        try {
            JSONObject resultObject = new JSONObject(response.body());
            if ("200".equals(resultObject.optString("code"))) {
                JSONObject dataObject = resultObject.optJSONObject("data");
                if (dataObject != null) {
                    JSONObject home = dataObject.optJSONObject("home");
                    JSONObject away = dataObject.optJSONObject("away");

                    if (home != null) {
                        homeList = MatchFunDataRecentBean.getList(home.opt("matchs"));
                        for (MatchFunDataRecentBean recentBean : homeList) {
                            recentBean.setHost(htid.equals(recentBean.getHtid()));
                            recentBean.setDetail(MatchFunDataRecentBean.parseRecentDetailBean(mContext, recentBean, home));
                        }
                    }
                    if (away != null) {
                        visitList = MatchFunDataRecentBean.getList(away.opt("matchs"));
                        for (MatchFunDataRecentBean recentBean : visitList) {
                            recentBean.setHost(atid.equals(recentBean.getHtid()));
                            recentBean.setDetail(MatchFunDataRecentBean.parseRecentDetailBean(mContext, recentBean, away));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tempList.add(homeList);
        tempList.add(visitList);
        return tempList;
    }

}
