/*
 * Shows one filtered, paged list of money records for a user, fetched from the server ten per
 * page. getInstance stores the tid filter and user id as arguments, and initParams reads them
 * back. initView sets up a 90-day date window and the adapter over the shared lists field.
 * bindEvent hooks pull-to-refresh, load-more and reload-on-error, all of which call
 * httpGetAccountinfo, and parseResponse updates pageIndex and pageSum, which the load-more
 * listener compares.
 */
package com.prirara.indexdz;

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

public class DzMoneyRecordFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Filter sent as the "tid" parameter; the activity passes an empty string for its first tab.
     */
    String tid = "";
    DzMoneyRecordAdapter adapter;
    /**
     * pageIndex is the last page loaded and pageSum the total page count reported by the server.
     * Both stay 0 until a response with rows arrives.
     */
    private int pageIndex, pageSum;

    /**
     * The adapter is built on this list, and parseResponse mutates it in place, clearing it for
     * page 1 and appending for later pages.
     */
    private List<CashRecord> lists = new ArrayList<>();
    private String startDay, endDay;
    private String userid = "";

    public static Fragment getInstance(String tid, String userid) {
        Fragment fragment = new DzMoneyRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        bundle.putString("user_id", userid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // If there are no arguments, the exception is caught and both fields keep their empty
        // defaults.
        try {
            tid = getArguments().getString("tid");
            userid = getArguments().getString("user_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);

        // Requests cover the last 90 days up to today. The window is fixed when the view is built
        // and is not recomputed on refresh.
        startDay = DateUtil.getKDayFormToday(-90);
        endDay = DateUtil.getCurrentDate();
        adapter = new DzMoneyRecordAdapter(lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pageSum 3, pages 2 and 3 are requested in turn. Once pageIndex
                // reaches 3, the adapter is told there is nothing more.
                if (pageIndex >= pageSum) {
                    adapter.loadMoreEnd();
                } else {
                    // The next page is requested after a one-second delay.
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
                // Re-enables load-more, which loadMoreEnd may have turned off, before reloading
                // from page 1.
                adapter.setEnableLoadMore(true);
                httpGetAccountinfo(tid, 1);
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                adapter.setEnableLoadMore(true);
                httpGetAccountinfo(tid, 1);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_moneyrecord;
    }

    @Override
    protected void loadData() {
        super.loadData();
        httpGetAccountinfo(tid, 1);
    }

    private void httpGetAccountinfo(final String tid, final int pn) {
        // POSTs the query with the app token as the Cookie header, where ps fixes the page size at
        // 10 and pn is the 1-based page number. The call runs on an IO thread and the callbacks on
        // the main thread, so they may touch views.
        OkGo.<String>post(ProtocolConfig.getDzMoneyRecordUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("stime", startDay)
                .params("etime", endDay)
                .params("owner", userid)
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
                            // A response without a success status is not parsed; only onComplete
                            // then stops the refresh spinner.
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
                        // Error and completion both stop the refresh spinner, since either one
                        // ends the request.
                        swipeRefreshLayout.setRefreshing(false);
                        loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    private void parseResponse(String data, int pn) {
        // A success code leads to parsing, and a not-logged-in code opens LoginActivity. Any other
        // code shows the server's description as the error text.
        ResponseResult responseResult = new ResponseResult(data);
        if (responseResult.isReqCodeSuccess()) {
            try {
                JSONObject bodyObj = responseResult.getJsonObj();
                JSONObject object = bodyObj.getJSONObject("count");
                if (object != null) {
                    // tp in the count object is the total page count. A missing value reads as 0
                    // and is treated as no records.
                    pageSum = object.optInt("tp", 0);

                    if (pageSum != 0 && !bodyObj.isNull("row")) {
                        // pageIndex only advances when rows arrive, so an empty reply leaves the
                        // load-more position unchanged.
                        pageIndex = pn;
                        // Page 1 or lower replaces the list, as on refresh; later pages append to
                        // it.
                        if (pageIndex <= 1) {
                            lists.clear();
                        }
                        lists.addAll(CashRecord.getList(bodyObj.opt("row")));
                        adapter.setNewData(lists);
                        loadingLayout.setStatus(LoadingLayout.Success);
                    } else {
                        loadingLayout.setEmptyText("查询无记录").setStatus(LoadingLayout.Empty);
                    }
                }
            } catch (Exception e) {
                // A missing count object or a malformed body ends here and shows the error state.
                e.printStackTrace();
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        } else if (responseResult.isReqCodeNoLogin()) {
            startAct(LoginActivity.class);
        } else {
            loadingLayout.setErrorText(responseResult.getDesc()).setStatus(LoadingLayout.Error);
        }
    }


}
