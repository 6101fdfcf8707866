/*
 * Shows a paged, pull-to-refresh list of FollowSdBean records from the cus-me list endpoint,
 * filtered by a game chosen in a spinner. Picking a spinner entry sets gameId and reloads page 1.
 * httpGetData posts the filter and page number, and parseResponse fills mList, which the adapter
 * shares. parseResponse also updates pageIndex and pageSum, which load-more uses to request the
 * next page or stop. Tapping a row opens FollowSdDetailActivity with that row's bean, and every
 * request's Disposable goes to addDisposable so dispose in onDestroyView can release it.
 */
package com.prirara.fragment.follow;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.activity.follow.FollowSdDetailActivity;
import com.prirara.adapter.follow.FollowSdCusMeAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.follow.FollowSdBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.ViewUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Title : 跟单
 */

public class FollowSdCusMeFragment extends BaseLFragment {

    private final String TAG = "FollowSdCusMeFragment";
    /**
     * Its entries come from follow_cus_game_type, and setSpinner maps each position to a game id.
     */
    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.recyclerView)
    RecyclerView      recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout      loadingLayout;

    private FollowSdCusMeAdapter mAdapter;
    private List<FollowSdBean>   mList;
    /**
     * An empty value means httpGetData sends no gid parameter.
     */
    private String               gameId = "";
    /**
     * This is the last page loaded, and only parseResponse moves it forward, so a failed load-more
     * asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Holds the page total from count.tp; load-more stops once pageIndex reaches it, for example
     * pageIndex 2 with pageSum 2.
     */
    private int pageSum   = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_doc_sd_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        mList = new ArrayList<>();
        // The adapter shares mList, and unlike the Hm list it takes no per-row callback.
        mAdapter = new FollowSdCusMeAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(getActivity(), recyclerView, mAdapter, null);
        loadingLayout.setStatus(LoadingLayout.Loading);
        // This is called after the adapter and list exist, because a Spinner also reports its
        // first selection, so this listener requests page 1 once the spinner is laid out.
        setSpinner();
    }

    /**
     * 彩种选择
     */
    public void setSpinner() {
        // The order of this array must match the switch below: position 0 clears the filter and
        // positions 1 to 3 select fixed ids.
        String[] arrGame = getResources().getStringArray(R.array.follow_cus_game_type);
        ArrayAdapter<String> arrInterval = new ArrayAdapter<String>(getActivity(),
                R.layout.item_follow_spinner, arrGame);
        arrInterval.setDropDownViewResource(R.layout.item_follow_spinner);
        spinner.setAdapter(arrInterval);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                LogUtils.d("bet", "position" + position);
                // A position outside 0 to 3 leaves gameId unchanged but still triggers a reload.
                switch (position) {
                    case 0:
                        gameId = "";
                        break;
                    case 1:
                        gameId = "70";
                        break;
                    case 2:
                        gameId = "71";
                        break;
                    case 3:
                        gameId = "85";
                        break;
                }
                // Each change of filter starts again from page 1.
                httpGetData(1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void bindEvent() {
        // After a one-second delay this ends loading once pageIndex reaches pageSum, and otherwise
        // requests the next page.
        mAdapter.setOnLoadMoreListener(() -> recyclerView.postDelayed(() -> {
            if (pageIndex >= pageSum) {
                mAdapter.loadMoreEnd();
            } else {
                httpGetData(pageIndex + 1);
            }
        }, 1000), recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a click that arrives after a refresh has cleared or shortened the
            // list.
            if (mList == null || mList.size() <= position) return;
            FollowSdBean followSdBean = mList.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("follow_sd_bean", followSdBean);
            // This passes flag 1 to the detail screen, whereas FollowHmMyCusFragment passes 0.
            bundle.putInt("flag", 1);
            startAct(FollowSdDetailActivity.class, bundle);
        });
        // Retrying from the error or empty view turns load-more back on and reloads page 1.
        loadingLayout.setOnReloadListener(v -> {
            loadingLayout.setStatus(LoadingLayout.Loading);
            mAdapter.setEnableLoadMore(true);
            httpGetData(1);
        });
        // A pull-to-refresh turns load-more back on so that a list that had reached its end can
        // page again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mAdapter.setEnableLoadMore(true);
            httpGetData(1);
        });
    }

    @Override
    public void loadData() {
        httpGetData(1);
    }

    /**
     * Posts the filter, the page number pn and a page size of 10, with the app token as a Cookie.
     * The pageIndex parameter hides the field, which changes only when parseResponse accepts data.
     */
    private void httpGetData(final int pageIndex) {
        String url = ProtocolConfig.getCusMeListPath();
        Map<String, String> params = new HashMap<>();
        if (StringUtil.isNotEmpty(gameId)) params.put("gid", gameId);
        params.put("tp", "0");
        params.put("tr", "0");
        params.put("ps", "10");
        params.put("pn", String.valueOf(pageIndex));//页面索引
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on an io thread, and the results come back on the main thread for the
        // view updates.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that dispose in onDestroyView cancels a request that is
                        // still running.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        // A parse failure on page 1 shows the error view.
                        if (value.isSuccessful()) {
                            try {
                                parseResponse(value.body(), pageIndex);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (pageIndex > 1) {
                                    showShortToast(R.string.load_data_error);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    loadingLayout.setErrorText(getString(R.string.load_data_error)).setStatus(LoadingLayout.Error);
                                }
                            }
                        } else {
                            loadingLayout.setErrorText(getString(R.string.load_data_error)).setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // When a later page fails, the rows already loaded stay and load-more can
                        // be retried; when page 1 fails, the error view replaces the list.
                        if (pageIndex > 1) {
                            showShortToast(R.string.load_data_error);
                            mAdapter.loadMoreFail();
                        } else {
                            showShortToast(R.string.load_data_error);
                            loadingLayout.setErrorText(getString(R.string.load_data_error)).setStatus(LoadingLayout.Error);
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        LogUtils.e(TAG, "onError --> " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Skipped when onError fires, which stops the refresh spinner itself.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 解析请求数据
     */
    private void parseResponse(String response, int pageIndex) {
        // Accepts the data only when count.tp is nonzero and row is present. Page 1 replaces mList
        // and later pages are appended; for example, a page 3 of 4 rows is appended and ends
        // load-more. A no-login code shows an expired-login message, and any other failure shows
        // the server's description.
        ResponseResult result = new ResponseResult(response);
        if (result.isReqCodeSuccess()) {
            JSONObject jsonObject = result.getJsonObj();
            JSONObject countObj = jsonObject.optJSONObject("count");
            pageSum = countObj.optInt("tp");
            if (pageSum != 0 && !jsonObject.isNull("row")) {
                this.pageIndex = pageIndex;
                if (this.pageIndex <= 1) {
                    mList.clear();
                }
                List<FollowSdBean> list = FollowSdBean.getList(jsonObject.opt("row"));
                mList.addAll(list);
                mAdapter.refresh(mList);
                // Fewer than the 10 rows requested marks the last page, so loading ends at once.
                if (list.size() < 10) {
                    mAdapter.loadMoreComplete();
                    mAdapter.loadMoreEnd();
                } else mAdapter.loadMoreComplete();
                loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                loadingLayout.setEmptyText(getString(R.string.doc_record_is_null)).setStatus(LoadingLayout.Empty);
            }
        } else if (result.isReqCodeNoLogin()) {
            loadingLayout.setErrorText("登录状态已失效").setStatus(LoadingLayout.Error);
        } else {
            loadingLayout.setErrorText(result.getDesc()).setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests still in flight; this fragment registers no receiver, so there is
        // nothing else to release.
        dispose();
    }
}
