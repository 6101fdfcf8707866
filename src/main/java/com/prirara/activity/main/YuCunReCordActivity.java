/*
 * Lists prepayment records from the last 90 days in a paged list, grouped under pinned date
 * headers. Page 1 loads at start, on pull-to-refresh and on reload; load-more asks for pageIndex +
 * 1 after a one-second delay until pageIndex reaches pageSum. Each request posts the date range,
 * tid and page number with the token as a Cookie header on an io thread and is handled on the main
 * thread. parseResponse stores paging state, replaces or appends records and rebuilds the grouped
 * list, and isLoaded decides whether later errors show a toast or the full error page.
 */
package com.prirara.activity.main;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.prirara.activity.account.LoginActivity;
import com.prirara.adapter.user.AccountCommenAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.CashRecord;
import com.prirara.bean.PinnedHeaderBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.util.FormatUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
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

/**
 * 预存记录
 */

public class YuCunReCordActivity extends BaseLActivity{

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;


    private AccountCommenAdapter mAdapter;
    /**
     * Last page parsed successfully; only parseResponse sets it, so a failed request leaves it
     * unchanged and a retry asks for the same next page.
     */
    private int pageIndex;
    /**
     * Total page count from count.tp; 0 means there are no records.
     */
    private int pageSum;

    private String startDay;
    private String endDay;
    /**
     * Record type sent as the tid parameter on every request.
     */
    private String tid = "200";

    /**
     * All records loaded so far, in page order; cleared when page 1 arrives, so a refresh replaces
     * rather than appends.
     */
    private List<CashRecord> records = new ArrayList<>();

    /**
     * Set once data, or a parse exception, has been handled; after that, request failures show a
     * toast and keep the list visible instead of switching to the error page.
     */
    private boolean isLoaded = false;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_yucun_record;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The range runs from 90 days before today to today and is fixed when the screen is
        // created.
        startDay = DateUtil.getKDayFormToday(-90);
        endDay = DateUtil.getCurrentDate();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("预存记录");

        mAdapter = new AccountCommenAdapter(new ArrayList<>());
        mAdapter = new AccountCommenAdapter(new ArrayList<>());
        // 1: 分组头类型
        RecyclerViewUtils.initCommonRecyclerView(this, recyclerView, mAdapter, new PinnedHeaderItemDecoration.Builder(1)
                .setDividerId(R.drawable.divider).enableDivider(false).create());
    }

    @Override
    public void loadData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // Always starts from page 1.
        httpGetAccountinfo(tid, 1);
    }

    @Override
    public void bindEvent() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No request is made past the last page: with pageSum 3 and page 3 loaded,
                // loadMoreEnd ends paging.
                if (pageIndex >= pageSum) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                //延迟加载下一页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageIndex is read when the delayed runnable runs, not when it is
                        // scheduled.
                        httpGetAccountinfo(tid, pageIndex + 1);
                    }
                }, 1000);
            }
        }, recyclerView);

        //刷新
        RxSwipeRefreshLayout.refreshes(swipeRefreshLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Load-more is re-enabled so paging can run again after starting over from page 1.
                mAdapter.setEnableLoadMore(true);
                httpGetAccountinfo(tid, 1);
            }
        });
        //重新加载
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                mAdapter.setEnableLoadMore(true);
                httpGetAccountinfo(tid, 1);
            }
        });
    }

    /**
     * 获取预存记录
     */
    private void httpGetAccountinfo(String tid, final int pn) {
        // Pages are 1-based with 10 rows each; tp and tr are sent as fixed "0".
        OkGo.<String>post(ProtocolConfig.getCashRecordPath())
                .headers("Cookie", appSp.getAppToken())
                .params("stime", startDay)
                .params("etime", endDay)
                .params("tid", tid)
                .params("tp","0")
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

                    }

                    @Override
                    public void onNext(Response<String> t) {
                        // A failed HTTP response stops the refresh spinner, fails load-more and
                        // shows an error.
                        swipeRefreshLayout.setRefreshing(false);
                        // Only an HTTP success reaches parseResponse; a server error code inside
                        // the body is then handled there.
                        if(t.isSuccessful()) {
                            parseResponse(t.body(), pn);
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreFail();
                            // Before any data has been shown, a failure takes over the screen;
                            // after that, only a toast.
                            if (isLoaded) {
                                showShortToast("加载数据发生错误");
                            } else {
                                loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion failures land here, with the same
                        // toast-or-error-page choice as a failed HTTP status.
                        e.printStackTrace();
                        if (isLoaded) {
                            showShortToast("加载数据发生错误");
                        } else {
                            loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 解析数据
     */

    private void parseResponse(String response, int pageIndex) {
        ResponseResult result = new ResponseResult(response);
        if (result.isReqCodeSuccess()) {
            try {
                JSONObject jsonObj = result.getJsonObj();
                // getJSONObject throws when count is missing, so that case ends in the catch below
                // with the error state.
                JSONObject jsonCount = jsonObj.getJSONObject("count");
                if (jsonCount != null) {
                    pageSum = jsonCount.optInt("tp", 0);
                    // No pages or a null row shows the empty state, and records and paging are
                    // left untouched.
                    if (pageSum == 0 || jsonObj.isNull("row")) {
                        loadingLayout.setEmptyText("查询无记录").setStatus(LoadingLayout.Empty);
                        return;
                    }
                    // Paging only advances after the page has been checked as non-empty.
                    this.pageIndex = pageIndex;
                    // Page 1 clears earlier records, so a refresh or reload replaces the list.
                    if (this.pageIndex <= 1) {
                        records.clear();
                    }
                    List<CashRecord> list = CashRecord.getList(jsonObj.opt("row"));
                    records.addAll(list);
                    // The grouped list is rebuilt from every record loaded, not just the new page,
                    // so day headers stay right across page boundaries.
                    mAdapter.refresh(getPinnedList(records));

                    isLoaded = true;
                    loadingLayout.setStatus(LoadingLayout.Success);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Even a parse failure counts as loaded, so later request failures only toast.
                isLoaded = true;
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        } else if(result.isReqCodeNoLogin()){
            // A not-logged-in response opens login and leaves the loading layout as it was.
            startAct(LoginActivity.class);
        } else {
            // Any other failure code shows the server's description on the error page.
            loadingLayout.setErrorText(result.getDesc()).setStatus(LoadingLayout.Error);
        }
    }

    /**
     * Builds the adapter list: a header (type 1) before the first record and before each record
     * whose date differs from the one before it, then the record itself (type 2), each carrying
     * its day label. Two records on one day and one on the next give header, item, item, header,
     * item. null or empty input gives an empty list.
     */
    private List<PinnedHeaderBean<CashRecord>> getPinnedList(List<CashRecord> list) {
        List<PinnedHeaderBean<CashRecord>> listBeans = new ArrayList<>();
        if(list != null && list.size()>0) {
            for(int i=0;i<list.size();i++) {
                CashRecord record = list.get(i);
                String tranDate = record.getCadddate();
                if (StringUtil.isNotEmpty(tranDate)) {
                    // The label is reformatted from the "yyyy-MM-dd HH:mm:ss" form to a
                    // year-month-day form.
                    tranDate  = DateUtil.formatDate(DateUtil.getDate(tranDate, "yyyy-MM-dd HH:mm:ss"),"yyyy年MM月dd日");
                }
                // An empty date falls back to "--" through FormatUtil.
                tranDate = FormatUtil.getNotNullStr(tranDate,"--");

                // 1: 分组头, 2: 内容
                if (i == 0) {
                    listBeans.add(new PinnedHeaderBean<>(null, 1,tranDate));
                } else if (i > 0) {
                    String date1 = list.get(i-1).getCadddate();
                    String date2 = record.getCadddate();

                    // Days are compared by their first 10 characters; if either date is missing or
                    // 10 characters or shorter, no header is added and the record joins the
                    // previous group.
                    if (StringUtil.isNotEmpty(date1) && date1.length() > 10 &&
                            StringUtil.isNotEmpty(date2) && date2.length() > 10 &&
                            !date2.substring(0, 10).equals(date1.substring(0, 10))) {
                        listBeans.add(new PinnedHeaderBean<>(null, 1,tranDate));
                    }
                }

                listBeans.add(new PinnedHeaderBean<>(record,2,tranDate));
            }
        }
        return listBeans;
    }
}
