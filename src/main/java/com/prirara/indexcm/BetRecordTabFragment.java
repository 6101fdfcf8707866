/*
 * Shows one tab of the user's bet records. Records are fetched in pages of 10 by POST, filtered by
 * the flag argument, grouped under date headers, and displayed through BetRecordNewAdapter.
 * pageIndex, pageSum and the accumulated lists are shared by load-more, pull-to-refresh, reload
 * and parsing. A page-1 request clears lists, and later pages append to it. Tapping a record opens
 * its detail screen.
 */
package com.prirara.indexcm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseFragment;
import com.prirara.bean.BuyRecord;
import com.prirara.bean.PinnedHeaderBean;
import com.prirara.bean.TradeBean;
import com.prirara.activity.project.ProjectActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.project.GGLProjectActivity;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BetRecordTabFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    BetRecordNewAdapter adapter;
    String flag = "1";//'1：全部订单；’2：未结算‘; 3:已结算才中将 4:中奖
    List<BuyRecord> lists = new ArrayList<>();
    private int pageIndex = 1;//页码
    private int pageSum = 0;//总页数

    /**
     * The flag is passed through the arguments Bundle so that it is restored when the system
     * recreates the fragment.
     */
    public static Fragment getInstance(String type) {
        Fragment fragment = new BetRecordTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParams() {
        super.initParams();
        try {
            // If no arguments are set, the exception is caught and flag stays at "1".
            flag = getArguments().getString("flag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_bet_record_tab;
    }

    @Override
    protected void initView() {
        super.initView();

        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        adapter = new BetRecordNewAdapter(new ArrayList<>());
        // The Builder argument 1 pins header rows (type 1) at the top while the list scrolls.
        PinnedHeaderItemDecoration pinnedHeaderItemDecoration = new PinnedHeaderItemDecoration.Builder(1)
                .setDividerId(R.drawable.divider).enableDivider(false).create();
        RecyclerViewUtils.initCommonRecyclerView(getActivity(), recyclerView, adapter, pinnedHeaderItemDecoration);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Load-more waits one second and then either ends or requests the next page. For example,
        // with pageSum 3 and pageIndex 3, loadMoreEnd is called; with pageIndex 2, page 3 is
        // requested.
        adapter.setOnLoadMoreListener(() -> recyclerView.postDelayed(() -> {
            boolean isRefresh = pageIndex >= pageSum;
            if (isRefresh) {
                adapter.loadMoreEnd();
            } else {
                httpGetData(pageIndex + 1);
            }
        }, 1000), recyclerView);
        // Reload and pull-to-refresh both restart from page 1, which clears lists in
        // parseResponse. Load-more is re-enabled because it may have been ended earlier.
        loadingLayout.setOnReloadListener(v -> {
            loadingLayout.setStatus(LoadingLayout.Loading);
            adapter.setEnableLoadMore(true);
            httpGetData(1);
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(true);
            httpGetData(1);
        });
        // Only record rows (type 2) open a detail page, and header taps do nothing. Scratch cards
        // (gid "200") go to GGLProjectActivity, pool and number games to ProjectActivity, match
        // games to ProjectNewActivity, each with gid,
        // projid as hid and fqnickid under "key_trade".
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Header rows fall through the switch without any action.
            int type = adapter.getItemViewType(position);
            switch (type) {
                case 2:
                    PinnedHeaderBean<BuyRecord> item = adapter.getData().get(position);
                    if (item != null && item.getData() != null) {
                        BuyRecord data = item.getData();
                        if ("200".equals(data.getGid())) {
                            Intent intent = new Intent(mContext, GGLProjectActivity.class);
                            TradeBean tradeBean = new TradeBean();
                            tradeBean.setGid(data.getGid());
                            tradeBean.setHid(data.getProjid());
                            tradeBean.setFqnickid(data.getFqnickid());
                            intent.putExtra("key_trade", tradeBean);
                            // FLAG_ACTIVITY_NEW_TASK is set because the start goes through
                            // mContext and not through an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, ProjectActivity.screenFor(data.getGid()));
                            TradeBean tradeBean = new TradeBean();
                            tradeBean.setGid(data.getGid());
                            tradeBean.setHid(data.getProjid());
                            tradeBean.setFqnickid(data.getFqnickid());
                            intent.putExtra("key_trade", tradeBean);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }
                    break;
            }
        });
    }

    @Override
    public void loadData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        httpGetData(1);
    }

    private void httpGetData(final int cpage) {
        // pageIndex is updated before the request is sent, so onError can roll it back when a
        // later page fails.
        pageIndex = cpage;
        String url = ProtocolConfig.getNoOpenPrize();
        HashMap<String, String> params = new HashMap<>();
        params.put("tp", "0");
        params.put("tr", "0");
        // pn is the 1-based page number, and ps fixes the page size at 10. The date range ends at
        // the current date.
        params.put("pn", String.valueOf(cpage));
        params.put("ps", "10");
        params.put("stime", DateUtil.getKDayFormToday(-30));
        params.put("etime", DateUtil.getCurrentDate());
        // Flag "1", or any unknown flag, adds no filter parameter. Flags 2 and 3 send qtype, and
        // flag 4 sends aid instead.
        if (!"1".equals(flag)) {
            if ("2".equals(flag)) {
                //未结算
                params.put("qtype", "0");
            } else if ("3".equals(flag)) {
                //已结算
                params.put("qtype", "2");
            } else if ("4".equals(flag)) {
                //中奖。
                params.put("aid", "1");
            }
        }
        // The network call runs on the io scheduler and its callbacks run on the main thread, so
        // the callbacks can touch views. The session token is sent as the Cookie header.
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base fragment's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            // Any exception from parsing, such as a missing "count" object, is
                            // caught below. In that case loadMoreComplete is skipped. A failure on
                            // a later page shows only a toast, and a failure on page 1 switches
                            // the whole layout to the error state.
                            parseResponse(response.body(), cpage);
                            adapter.loadMoreComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (cpage > 1) {
                                showShortToast(R.string.load_data_error);
                            } else {
                                loadingLayout.setErrorText(getString(R.string.load_data_error)).setStatus(LoadingLayout.Error);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefreshLayout.setRefreshing(false);
                        if (cpage > 1) {
                            // Rolling back pageIndex makes the next load-more retry the same page.
                            // For example, if page 3 fails, pageIndex returns to 2 and the next
                            // scroll asks for page 3 again.
                            pageIndex = cpage - 1;
                            showShortToast(R.string.load_data_error);
                            adapter.loadMoreFail();
                        } else {
                            showShortToast(R.string.load_data_error);
                            loadingLayout.setStatus(LoadingLayout.No_Network);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only onComplete and onError stop the refresh spinner; onNext does not.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void parseResponse(String data, int cpage) {
        ResponseResult responseResult = new ResponseResult(data);
        if (responseResult.isReqCodeSuccess()) {
            JSONObject jsonObject = responseResult.getJsonObj();
            // count.tp is read as the total page count. When it is 0, the empty state is shown and
            // lists is left unchanged.
            pageSum = jsonObject.optJSONObject("count").optInt("tp");
            if (pageSum == 0) {
                loadingLayout.setEmptyText(getString(R.string.now_is_empty)).setStatus(LoadingLayout.Empty);
            } else {
                pageIndex = cpage;//赋予当前值
                // Only page 1 or below clears the accumulated records; every other page is
                // appended to them.
                if (pageIndex <= 1) {
                    lists.clear();
                }
                List<BuyRecord> pre = BuyRecord.getList(jsonObject.opt("row"));
                lists.addAll(pre);
                // The 未结算 tab also drops cancelled records (cancel != 0) on the client. If nothing
                // is left and pages remain, the next page is requested at once; a page 1 of only
                // cancelled orders triggers page 2.
                if ("2".equals(flag)) {
                    Iterator<BuyRecord> iterator = lists.iterator();
                    while (iterator.hasNext()) {
                        BuyRecord buyRecord = iterator.next();
                        if (buyRecord.getCancel() != 0) {
                            iterator.remove(); // Iterator 自带的移除元素方法
                        }
                    }
                    if (lists.size() == 0 && pageIndex < pageSum) {
                        httpGetData(pageIndex + 1);
                        adapter.loadMoreComplete();
                    } else {
                        // The adapter is rebuilt from the full accumulated list each time, not
                        // just from the newly fetched page.
                        adapter.refresh(getPinnedList(lists));
                    }
                } else {
                    adapter.refresh(getPinnedList(lists));
                }
                // The Success status is set even when an empty 未结算 result has just triggered a
                // request for the next page.
                loadingLayout.setStatus(LoadingLayout.Success);
            }
        } else {
            // A not-logged-in response opens the login screen. Any other failure code shows the
            // server's description as error text.
            if (responseResult.isReqCodeNoLogin()) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                loadingLayout.setErrorText(responseResult.getDesc()).setStatus(LoadingLayout.Error);
            }
        }
    }

    /**
     * Turns records into rows, inserting a header before the first record and before each record
     * whose first 10 buydate characters differ from those of the previous record. For example,
     * prefixes A, A, B give the rows header, record, record, header, record. Every row carries the
     * header text, which is the reformatted yyyy年MM月dd日 date, or "--" when buydate is empty.
     */
    private List<PinnedHeaderBean<BuyRecord>> getPinnedList(List<BuyRecord> list) {
        List<PinnedHeaderBean<BuyRecord>> newList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BuyRecord data = list.get(i);
                String date = data.getBuydate();
                if (StringUtil.isNotEmpty(date)) {
                    date = DateUtil.formatDate(DateUtil.getDate(date, "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日");
                }
                String headerData = FormatUtil.getNotNullStr(date, "--");
                if (i == 0) {
                    newList.add(new PinnedHeaderBean<>(null, 1, headerData));
                } else if (i > 0) {
                    BuyRecord preData = list.get(i - 1);
                    String preDate = preData.getBuydate();
                    String currentDate = data.getBuydate();
                    // 与上一条日期不同时插入新的日期头
                    if (StringUtil.isNotEmpty(preDate) && preDate.length() > 10
                            && StringUtil.isNotEmpty(currentDate) && currentDate.length() > 10
                            && !currentDate.substring(0, 10).equals(preDate.substring(0, 10))) {
                        newList.add(new PinnedHeaderBean<>(null, 1, headerData));
                    }
                }
                newList.add(new PinnedHeaderBean<>(data, 2, headerData));
            }
        }
        return newList;
    }
}
