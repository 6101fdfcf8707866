/*
 * Shows a list of cash records for the last 30 days, fetched ten at a time and filtered by the tid
 * argument. getInstance stores tid, initParams reads it, and every request sends it. initView
 * fixes the date range and creates the adapter over the lists field, which parseResponse clears on
 * page 1 and appends to on later pages. The initial load, pull-to-refresh and the error-screen
 * reload all request page 1. The adapter's load-more callback requests pageIndex + 1 until
 * pageIndex reaches the page count the server reported.
 */
package com.prirara.indexcm;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseFragment;
import com.prirara.bean.CashRecord;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.functions.Action1;

public class MoneyRecordFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    MoneyRecordAdapter adapter;

    /**
     * Stays empty if reading the arguments throws in initParams.
     */
    String tid = "";
    private String startDay;
    private String endDay;
    /**
     * pageIndex is the last page shown and pageSum the page count from the last non-empty
     * response; both start at 0.
     */
    private int pageIndex, pageSum;


    private List<CashRecord> lists = new ArrayList<>();

    public static Fragment getInstance(String tid) {
        Fragment fragemnt = new MoneyRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        fragemnt.setArguments(bundle);
        return fragemnt;
    }

    @Override
    protected void initParams() {
        super.initParams();

        try {
            tid = getArguments().getString("tid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();


        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        // Computed once per view creation, so the 30-day window does not move on refresh.
        startDay = DateUtil.getKDayFormToday(-30);
        endDay = DateUtil.getCurrentDate();

        adapter = new MoneyRecordAdapter(lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void bindEvent() {


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Before the first response both counters are 0, so load-more ends at once;
                // otherwise the next page is fetched after a one-second delay.
                if (pageIndex >= pageSum) {
                    MoneyRecordFragment.this.adapter.loadMoreEnd();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            httpGetAccountinfo(tid, pageIndex + 1);
                        }
                    }, 1000);
                }
            }
        }, recyclerView);

        RxSwipeRefreshLayout.refreshes(swipeRefreshLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Re-enabling lets paging start again after a previous loadMoreEnd.
                adapter.setEnableLoadMore(true);
                httpGetAccountinfo(tid, 1);
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                adapter.setEnableLoadMore(true);
                // Same page-1 request as refresh, shown under the loading state.
                httpGetAccountinfo(tid, 1);

            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        httpGetAccountinfo(tid, 1);
    }


    /**
     * Rows are requested ten per page, and tp and tr are always "0". The app token goes in the
     * Cookie header, and results are handled on the main thread.
     */
    private void httpGetAccountinfo(String tid, final int pn) {

        //stime	筛选开始时间
        //etime	筛选结束时间
        //pn	分页参数（第几页）
        //ps	分页参数（每页数量）

        OkGo.<String>post(ProtocolConfig.getCashRecordPath())
                .headers("Cookie", appSp.getAppToken())
                .params("stime", startDay)
                .params("etime", endDay)
                .params("tid", tid)
                .params("tp", "0")
                .params("tr", "0")
                .params("pn", String.valueOf(pn))
                .params("ps", "10")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            // A non-successful HTTP response is ignored here, but onComplete still
                            // stops the refresh spinner.
                            if (stringResponse.isSuccessful()) {
                                parseResponse(stringResponse.body(), pn);
                                adapter.loadMoreComplete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed later page only marks load-more as failed, so the rows already
                        // shown stay; a failed page 1 switches to the error screen.
                        if (pn > 1) {
                            adapter.loadMoreFail();
                            return;
                        }
                        loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    private void parseResponse(String stringResponse, int pn) {
        ResponseResult result = new ResponseResult(stringResponse);
        if (result.isReqCodeSuccess()) {
            try {
                JSONObject jsonObj = result.getJsonObj();
                JSONObject js = jsonObj.getJSONObject("count");
                if (js != null) {
                    pageSum = js.optInt("tp", 0);

                    // An empty result returns before pageIndex or lists change and shows the empty
                    // state instead.
                    if (pageSum == 0 || jsonObj.isNull("row")) {
                        loadingLayout.setEmptyText("查询无记录").setStatus(LoadingLayout.Empty);
                        return;
                    }
                    pageIndex = pn;
                    // Page 1 replaces the rows and later pages append, so after pages 1 and 2
                    // lists holds up to 20 records.
                    if (pageIndex <= 1) lists.clear();
                    lists.addAll(CashRecord.getList(jsonObj.opt("row")));
                    adapter.setNewData(lists);

                    loadingLayout.setStatus(LoadingLayout.Success);
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        } else {
            // A not-logged-in code opens LoginActivity; any other failure code shows the server's
            // description as the error text.
            if (result.isReqCodeNoLogin()) {
                startAct(LoginActivity.class);
            } else {
                loadingLayout.setErrorText(result.getDesc()).setStatus(LoadingLayout.Error);
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_moneyrecord;
    }
}
