/*
 * Lists cash records for one tid over a date window taken from the hosting AccountRecordNActivity,
 * shown as paged rows under pinned day headers. Every request path first calls setDayRange to
 * recompute startDay and endDay from the host's current range type, then calls httpGetAccountinfo.
 * These paths are the first load, becoming visible, pull-to-refresh, the reload button and
 * load-more. The main-thread callback of httpGetAccountinfo passes the body to parseResponse.
 * parseResponse keeps records, pageIndex and pageSum, which the load-more listener reads before
 * asking for the next page, and rebuilds the sectioned list with getPinnedList.
 */
package com.prirara.activity.record.accountrecord;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.prirara.activity.account.LoginActivity;
import com.prirara.adapter.user.AccountCommenAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.CashRecord;
import com.prirara.bean.PinnedHeaderBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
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
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import rx.functions.Action1;

public class AccountCommenFragment extends BaseLFragment {

    /**
     * Range types the host reports through getDayRangeType; setDayRange maps them to 7, 30 and 90
     * days back from today.
     */
    public static final  int TYPE_RANGE_WEEK = 0; //一周
    public static final  int TYPE_RANGE_MONTH_ONE = 1; //一个月
    public static final  int TYPE_RANGE_MONTH_THREE = 2; //三个月
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private AccountCommenAdapter mAdapter;

    /**
     * Last range type seen from the host; setDayRange updates it and reports whether it changed.
     */
    private int DayRangeType;
    
    
    /**
     * Page number of the last non-empty response. It starts at 0, so a load-more before any data
     * arrives ends at once (0 >= 0).
     */
    private int pageIndex;
    private int pageSum;
    private boolean isLoaded = false;
    /**
     * Accumulated rows of all pages loaded since the last page-1 response.
     */
    private List<CashRecord> records;
    /**
     * Value sent as the tid parameter; null when the fragment was created without arguments.
     */
    private String tid;

    /**
     * Window strings sent as stime and etime; they stay null until setDayRange runs with an
     * AccountRecordNActivity host.
     */
    private String startDay;
    private String endDay;

    /**
     * The tid travels in the arguments Bundle, so it survives the system recreating the fragment.
     */
    public static Fragment getInstance(String tid) {
        Fragment fragment = new AccountCommenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        fragment.setArguments(bundle);
        
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so layout parameters declared on the layout's root are not
        // resolved against container.
        View view = inflater.inflate(R.layout.fragment_account_commen, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        records = new ArrayList<>();

        Bundle arguments = getArguments();
        if (arguments !=null) {
            tid = arguments.getString("tid");
        }

        mAdapter = new AccountCommenAdapter(new ArrayList<PinnedHeaderBean<CashRecord>>());
        RecyclerViewUtils.initCommonRecyclerView(getActivity(), recyclerView, mAdapter, new PinnedHeaderItemDecoration
                .Builder(1)
                .setDividerId(R.drawable.divider)
                .enableDivider(false)
                .create());

        // Records the host's initial range type, so a later setDayRange call reports a change only
        // if the host's type has moved since.
        if (getActivity() instanceof AccountRecordNActivity){
            DayRangeType = ((AccountRecordNActivity) getActivity()).getDayRangeType();
        }
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    public void bindEvent() {
        
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Without more pages the footer ends. Otherwise, after one second, the window is
                // recomputed and page pageIndex + 1 is requested, so a range changed in the host
                // meanwhile also applies to that page.
                if (pageIndex >= pageSum) {
                    mAdapter.loadMoreEnd();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setDayRange();
                            httpGetAccountinfo(tid, pageIndex+1);
                        }
                    }, 1000);
                }

            }
        }, recyclerView);
        
        RxSwipeRefreshLayout.refreshes(swipeRefreshLayout)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Re-enabling load-more lets paging resume after the footer had reached
                        // its end.
                        mAdapter.setEnableLoadMore(true);
                        setDayRange();
                        httpGetAccountinfo(tid,1);
                    }
                });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                mAdapter.setEnableLoadMore(true);
                setDayRange();
                httpGetAccountinfo(tid, 1);
            }
        });
        
    }

    @Override
    public void loadData() {
        // Skips the request unless the base class marks the fragment visible and it is attached,
        // so a hidden page does not fetch.
        if (!isVisible || !isAdded()) {
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Loading);
        setDayRange();
        httpGetAccountinfo(tid, 1);
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Each time the fragment becomes visible it shows the loading layer and refetches page 1
        // with a freshly computed window, so a range picked in the host applies here.
        if (!isVisible || !isAdded()) {
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Loading);
        setDayRange();
        httpGetAccountinfo(tid, 1);
    }




    private void httpGetAccountinfo(String tid, final int pn) {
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

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // On HTTP success the spinner stops, the body is parsed, and then the
                        // footer is marked complete. loadMoreEnd is not called in this callback,
                        // so after the last page the next scroll reaches the listener, which ends
                        // the footer because pageIndex >= pageSum.
                        if (response.isSuccessful()) {
                            swipeRefreshLayout.setRefreshing(false);
                            parseResponse(response.body(), pn);
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        mAdapter.loadMoreFail();
                        // With rows already shown, a toast reports the failure and the list stays.
                        // Otherwise the error layer with its reload button is shown.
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

    private void parseResponse(String result, int pn) {
        ResponseResult responseResult = new ResponseResult(result);
        if (responseResult.isReqCodeSuccess()) {
            try {
                JSONObject jsonObj = responseResult.getJsonObj();
                // getJSONObject throws when count is missing; the catch block below then shows the
                // error layer.
                JSONObject count = jsonObj.getJSONObject("count");
                if (count !=null) {
                    pageSum = count.optInt("tp", 0);
                    // A zero total or a null row returns before records or the adapter change; the
                    // empty layer covers whatever list was there.
                    if (pageSum == 0 || jsonObj.isNull("row")) {
                        loadingLayout.setEmptyText("查询无记录").setStatus(LoadingLayout.Empty);
                        return;
                    }
                    
                    pageIndex = pn;
                    // Page 1 (or lower) starts over, so refresh and reload replace rows rather
                    // than append them.
                    if (pageIndex <= 1) {
                        records.clear();
                    }
                    records.addAll(CashRecord.getList(jsonObj.opt("row")));
                    mAdapter.refresh(getPinnedList(records));
                    isLoaded = true;
                    loadingLayout.setStatus(LoadingLayout.Success);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // isLoaded is set even on a parse failure, so later network errors show a toast
                // instead of the error layer.
                isLoaded = true;
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }else if (responseResult.isReqCodeNoLogin()) {
            // A no-login result opens LoginActivity through startAct from the base fragment.
            startAct(LoginActivity.class);
        } else {
            loadingLayout.setErrorText(responseResult.getDesc()).setStatus(LoadingLayout.Error);
        }
    }

    /**
     * Groups records by the day in getCadddate. A type-1 header with a null bean opens the first
     * section and each record whose first 10 characters differ from the previous record's. Records
     * with an empty or short timestamp join the section above. Each record follows as type 2 with
     * its day label, or "--" when its date is empty.
     */
    private List<PinnedHeaderBean<CashRecord>> getPinnedList(List<CashRecord> list) {
        List<PinnedHeaderBean<CashRecord>> pinnedList = new ArrayList<>();
        if (list == null || list.size() <= 0) {
            return pinnedList;
        }

        for (int i = 0; i < list.size(); i++) {
            CashRecord bean = list.get(i);
            String adddate = bean.getCadddate();
            if (StringUtil.isNotEmpty(adddate)) {
                Date date = DateUtil.getDate(adddate, "yyyy-MM-dd HH:mm:ss");
                adddate = DateUtil.formatDate(date, "yyyy年MM月dd日");
            }
            adddate = FormatUtil.getNotNullStr(adddate, "--");
            // Example: records on day A, day A and day B give header A, record, record, header B,
            // record.
            if (i == 0) {
                pinnedList.add(new PinnedHeaderBean<CashRecord>(null, 1, adddate));
            }else if (i > 0) {
                String startTime = list.get(i - 1).getCadddate();
                String endTime = bean.getCadddate();
                if (StringUtil.isNotEmpty(startTime) && startTime.length() > 10
                        && StringUtil.isNotEmpty(endTime) && endTime.length() > 10) {
                    String startDay = startTime.substring(0, 10);
                    String endDay = endTime.substring(0, 10);
                    if (!endDay.equals(startDay)) {
                        pinnedList.add(new PinnedHeaderBean<CashRecord>(null, 1, adddate));
                    }
                }
            }

            pinnedList.add(new PinnedHeaderBean(bean, 2, adddate));
        }
        return pinnedList;
    }

    /**
     * Returns true when the host's range type differs from the last one seen. Only an
     * AccountRecordNActivity host supplies a type, and a missing or finishing host leaves the
     * window untouched.
     */
    private boolean setDayRange() {
        boolean isChange = false;
        if (getActivity() == null || getActivity().isFinishing()) {
            return isChange;
        }
        if (getActivity() instanceof AccountRecordNActivity){
            int dayRangeType = ((AccountRecordNActivity) getActivity()).getDayRangeType();
            if (dayRangeType != DayRangeType){
                DayRangeType = dayRangeType;
                isChange = true;
            }
            // A type outside the three constants leaves startDay at its previous value, while
            // endDay still moves to today.
            if(dayRangeType == TYPE_RANGE_WEEK){
                startDay = DateUtil.getKDayFormToday(-7);
            }else if(dayRangeType == TYPE_RANGE_MONTH_ONE){
                startDay = DateUtil.getKDayFormToday(-30);
            }else if(dayRangeType == TYPE_RANGE_MONTH_THREE){
                startDay = DateUtil.getKDayFormToday(-90);
            }
            endDay = DateUtil.getCurrentDate();
        }
        return isChange;
    }

}
