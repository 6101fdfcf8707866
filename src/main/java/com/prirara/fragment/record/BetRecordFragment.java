/*
 * Shows a paged list of bet records, grouped under date headers, inside a swipe-to-refresh list
 * with a loading, empty and error layout. The arguments from getInstance pick the mode. aid "2"
 * sends no date range, aid "3" switches to the not-yet-drawn request, and otherwise the range
 * follows the host BetRecordActivity's day-range type through setDayRange. loadData,
 * onFragmentVisible, pull-to-refresh and reload each fetch page 1, and scrolling to the end asks
 * for the next page. httpGetData records pageIndex before the POST, and parseResponse appends rows
 * to mList and rebuilds the adapter's header list.
 */
package com.prirara.fragment.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.record.BetRecordActivity;
import com.prirara.adapter.record.BetRecordAdapter;
import com.prirara.base.BaseLFragment;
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
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BetRecordFragment extends BaseLFragment {

    private static final String TAG = "BetRecordFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private BetRecordAdapter mAdapter;
    private List<BuyRecord> mList;

    /**
     * pageIndex is the last page requested, and pageSum is the total page count from the last
     * successful reply (count.tp); load-more stops once pageIndex reaches pageSum.
     */
    private int pageIndex = 1;
    private int pageSum = 0;

    /**
     * aid and newValue come from the fragment arguments; only aid "1" is sent to the server, while
     * "2" and "3" change the date handling and the endpoint.
     */
    private String aid;
    private String newValue;
    private String one = "1";
    private String two = "2";
    private String three = "3";

    /**
     * Mirrors the host activity's value: 0 means 7 days back, 1 means 30 and 2 means 90; any other
     * value leaves startDay as it was.
     */
    private int DayRangeType;
    private boolean isNoOpen;//是否为未开奖
    private String startDay;
    private String endDay;

    /**
     * Keeps aid and newValue in the argument bundle, which Android restores when it re-creates the
     * fragment; initialization reads them back.
     */
    public static Fragment getInstance(String aid, String newValue) {
        Fragment fragment = new BetRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("aid", aid);
        bundle.putString("new_value", newValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_bet_record, container, false);
        // Fills the @BindView fields through BetRecordFragment_ViewBinding; they stay null until
        // this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (null != getArguments()) {
            aid = getArguments().getString("aid");
            newValue = getArguments().getString("new_value");
        }

        // For aid "2" both dates start null, and setDayRange nulls them again, so this mode never
        // sends a date range.
        if (two.equals(aid)) {
            startDay = null;
            endDay = null;
        }

        if (three.equals(aid)) {
            isNoOpen = true;
        }

        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        mList = new ArrayList<>();
        // The adapter starts with its own empty list and later receives, through refresh, the
        // header list that getPinnedList builds from mList.
        mAdapter = new BetRecordAdapter(new ArrayList<>());
        // The pinned-header decoration is built for view type 1, which is the date-header type
        // that getPinnedList creates.
        RecyclerViewUtils.initCommonRecyclerView(getActivity(), recyclerView, mAdapter,
                new PinnedHeaderItemDecoration.Builder(1).
                        setDividerId(R.drawable.divider).enableDivider(false).create());

        if (getActivity() instanceof BetRecordActivity) {
            // Caching the activity's current type here means the first setDayRange call reports no
            // change unless the activity's value moves later.
            DayRangeType = ((BetRecordActivity) getActivity()).getDayRangeType();
        }
    }

    @Override
    public void bindEvent() {
        // Load-more waits 1000 ms and then either ends paging or asks for the next page. For
        // example, pageIndex 3 with pageSum 3 calls loadMoreEnd, while pageIndex 2 with pageSum 3
        // requests page 3.
        mAdapter.setOnLoadMoreListener(() -> recyclerView.postDelayed(() -> {
            if (pageIndex >= pageSum) {
                mAdapter.loadMoreEnd();//数据全部加载完毕
            } else {
                httpGetData(pageIndex + 1, false);
            }
        }, 1000), recyclerView);

        loadingLayout.setOnReloadListener(v -> {
            // Reload and pull-to-refresh both re-enable load-more, which loadMoreEnd may have
            // switched off, refresh the date range outside not-yet-drawn mode, and fetch page 1.
            loadingLayout.setStatus(LoadingLayout.Loading);
            mAdapter.setEnableLoadMore(true);
            //请求网络
            if (!isNoOpen) {
                setDayRange();
            }

            httpGetData(1, false);
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            mAdapter.setEnableLoadMore(true);
            //请求网络
            if (!isNoOpen) {
                setDayRange();
            }

            httpGetData(1, false);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only type 2 rows carry a record; type 1 rows are date headers with null data, so a
            // click on one falls through and does nothing.
            switch (mAdapter.getItemViewType(position)) {
                case 2:
                    PinnedHeaderBean<BuyRecord> viewBean1 = mAdapter.getData().get(position);
                    if (viewBean1 != null && viewBean1.getData() != null) {
                        BuyRecord bean = viewBean1.getData();

                        // A gid of "200" opens GGLProjectActivity, pool and number games
                        // ProjectActivity, and match games ProjectNewActivity, with the same
                        // TradeBean fields.
                        if ("200".equals(bean.getGid())) {
                            Intent intent = new Intent(mContext, GGLProjectActivity.class);
                            TradeBean tradeBean = new TradeBean();
                            tradeBean.setGid(bean.getGid());
                            tradeBean.setHid(bean.getProjid());
                            tradeBean.setFqnickid(bean.getFqnickid());
                            intent.putExtra("key_trade", tradeBean);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            // Returning here keeps the generic path below from opening a second
                            // screen for the same click.
                            return;
                        }

                        // The screen class comes from ProjectActivity.screenFor for the record's
                        // gid, and the TradeBean passes gid, project id as hid, and fqnickid.
                        Intent intent = new Intent(mContext, ProjectActivity.screenFor(bean.getGid()));
                        TradeBean tradeBean = new TradeBean();
                        tradeBean.setGid(bean.getGid());
                        tradeBean.setHid(bean.getProjid());
                        tradeBean.setFqnickid(bean.getFqnickid());
                        intent.putExtra("key_trade", tradeBean);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void loadData() {
        // Loading happens only while the fragment is visible and attached; onFragmentVisible later
        // reloads an empty list when the fragment is shown.
        if (isVisible && isAdded()) {
            //数据处理
            if (!isNoOpen) {
                setDayRange();
            }
            //根据请求结果处理页面
            loadingLayout.setStatus(LoadingLayout.Loading);
            httpGetData(1, true);
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (isVisible && isAdded()) {
            if (!isNoOpen) {//日期范围变化时才刷新
                // The list reloads on becoming visible if the activity's day-range type changed
                // or it holds no records yet, so a page built while hidden loads when first
                // shown. In not-yet-drawn mode it reloads every time.
                if (setDayRange() || mList.isEmpty()) {
                    loadingLayout.setStatus(LoadingLayout.Loading);
                    httpGetData(1, false);
                }
            } else {//每次请求未开奖
                loadingLayout.setStatus(LoadingLayout.Loading);
                httpGetData(1, false);
            }
        }
    }

    /**
     * Returns true only when the activity's day-range type differs from the cached one, and
     * recomputes startDay and endDay on every call. For example, with a cached value of 0 and an
     * activity value of 1, startDay comes from getKDayFormToday(-30) and the method returns true.
     * Nothing changes when the activity is null, finishing, or not a BetRecordActivity.
     */
    private boolean setDayRange() {
        boolean isChange = false;
        //数据处理(日期范围)
        if (null != getActivity() && !getActivity().isFinishing()) {
            if (getActivity() instanceof BetRecordActivity) {
                int DayRangeTypeC = ((BetRecordActivity) getActivity()).getDayRangeType();
                if (DayRangeTypeC != DayRangeType) {
                    DayRangeType = DayRangeTypeC;
                    isChange = true;
                }
                if (DayRangeType == 0) {
                    startDay = DateUtil.getKDayFormToday(-7);
                } else if (DayRangeType == 1) {
                    startDay = DateUtil.getKDayFormToday(-30);
                } else if (DayRangeType == 2) {
                    startDay = DateUtil.getKDayFormToday(-90);
                }
                endDay = DateUtil.getCurrentDate();
                if (two.equals(aid)) {
                    startDay = null;
                    endDay = null;
                }
            }
        }
        return isChange;
    }

    /**
     * 请求网络数据
     */
    private void httpGetData(final int pageIndex, Boolean isShowLoadDialog) {
        // The page index is recorded before the response arrives; a failed load-more request moves
        // it back to the previous page.
        this.pageIndex = pageIndex;
        String url;

        // Not-yet-drawn mode posts to a different endpoint, and below it replaces startDay and
        // endDay with DateUtil's half-year-back day and today, ignoring the day range.
        if (isNoOpen) {
            url = ProtocolConfig.getNoOpenPrize();
        } else {
            url = ProtocolConfig.getCastRecordPath();
        }

        HashMap<String, String> params = new HashMap<>();
        //请求开始

        if (StringUtil.isNotEmpty(aid) && one.equals(aid)) {
            params.put("aid", aid);
        }

        if (StringUtil.isNotEmpty(newValue)) {
            params.put("newValue", newValue);
        }

        if (isNoOpen) {
            params.put("qtype", "0");
            // rnd gets a fresh random value on every call, so no two request bodies in this mode
            // are identical.
            params.put("rnd", String.valueOf(Math.random()));
            startDay = DateUtil.gethalfYesYearday();
            endDay = DateUtil.getCurrentDate();
        }

        LogUtils.d(TAG, "startDay : " + startDay + " endDay : " + endDay);
        // For aid "2" both stime and etime are put in as null.
        params.put("stime", startDay);
        params.put("etime", endDay);
        params.put("tp", "0");
        params.put("tr", "0");
        // pn is the requested page and ps fixes the page size at 10 rows.
        params.put("pn", String.valueOf(pageIndex));
        params.put("ps", "10");//输出列表条数

        LogUtils.d(TAG, "Http请求链接:" + url);
        LogUtils.d(TAG, "Http请求链接:" + params.toString());

        // Any exception from parseResponse, such as a reply with no count object, is treated like
        // a failed load. A later page steps pageIndex back one and shows a toast, while page 1
        // shows the error state. In both cases loadMoreComplete runs and the refresh spinner
        // stops.
        VolleyRequest request = new VolleyRequest(Request.Method.POST, url, params, response -> {
            LogUtils.d(TAG, "Http请求成功:" + response);

            try {
                fastDismissMProgressDialog();
                //数据处理(根据每个界面来处理)
                parseResponse(response, pageIndex);
            } catch (Exception e) {
                e.printStackTrace();
                //请求错误处理
                if (pageIndex > 1) {
                    this.pageIndex = pageIndex - 1;
                    showShortToast(R.string.load_data_error);
                } else {
                    loadingLayout.setErrorText(getString(R.string.load_data_error)).setStatus(LoadingLayout.Error);
                }
            }
            //动画卸载
            mAdapter.loadMoreComplete();
            swipeRefreshLayout.setRefreshing(false);

        }, volleyError -> {
            //动画卸载
            swipeRefreshLayout.setRefreshing(false);

            // A failed later page steps the index back, so the next load-more retries that same
            // page; for example, a failed page 4 leaves pageIndex at 3. A failed page 1 shows the
            // no-network state instead.
            if (pageIndex > 1) {
                this.pageIndex = pageIndex - 1;
                showShortToast(VolleyErrorHelper.getMessage(volleyError));
                mAdapter.loadMoreFail();//数据加载失败
            } else {
                showShortToast(VolleyErrorHelper.getMessage(volleyError));
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }

            LogUtils.e(TAG, VolleyErrorHelper.getMessage(volleyError));
        });

        // The app token is sent as the cookie, and tagging the request with TAG lets onDestroyView
        // cancel it while it is still pending.
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
    }

    /**
     * 数据处理
     */
    private void parseResponse(String response, int pageIndex) {
        ResponseResult result = new ResponseResult(response);

        if (result.isReqCodeSuccess()) {
            JSONObject jsonObj = result.getJsonObj();
            //数据处理
            JSONObject count = jsonObj.optJSONObject("count");
            // A pageSum of 0 shows the empty state and leaves mList and the adapter untouched.
            pageSum = count.optInt("tp");

            if (pageSum == 0) {
                loadingLayout.setEmptyText(getString(R.string.now_is_empty)).
                        setStatus(LoadingLayout.Empty);
            } else {
                this.pageIndex = pageIndex;
                // Page 1 replaces the list, and later pages append to it.
                if (this.pageIndex <= 1) {
                    mList.clear();
                }
                //添加新数据
                mList.addAll(BuyRecord.getList(jsonObj.opt("row")));

                // Records with a non-zero cancel value are removed from the whole accumulated
                // list. If none remain and more pages exist, the next page is fetched at once
                // instead of showing an empty list; for example, page 1 of 3 with every record
                // cancelled requests page 2.
                if (isNoOpen) {
                    Iterator<BuyRecord> it = mList.iterator();
                    while (it.hasNext()) {
                        BuyRecord s = it.next();
                        if (s.getCancel() != 0) {
                            it.remove();
                        }
                    }
                    //无数据且还有下一页则请求下一页
                    if (mList.size() == 0 && this.pageIndex < pageSum) {
                        httpGetData(this.pageIndex + 1, true);
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.refresh(getPinnedList(mList));
                    }
                } else {
                    mAdapter.refresh(getPinnedList(mList));
                }

                loadingLayout.setStatus(LoadingLayout.Success);
            }
        } else if (result.isReqCodeNoLogin()) {//未登录
            // A not-logged-in reply opens the login screen and leaves the loading layout in
            // whatever status it had.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            loadingLayout.setErrorText(result.getDesc()).setStatus(LoadingLayout.Error);
        }
    }

    /**
     * Builds the adapter rows: a type 1 header comes before the first record and before each
     * record whose first 10 buydate characters differ from the previous record's, followed by a
     * type 2 row for the record itself. The local list shadows the mList field, which is only read
     * here. Every row carries the day reformatted by DateUtil, or "--" when buydate is empty.
     */
    private List<PinnedHeaderBean<BuyRecord>> getPinnedList(List<BuyRecord> dataList) {
        List<PinnedHeaderBean<BuyRecord>> mList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                BuyRecord data = dataList.get(i);

                String dateStr = data.getBuydate();
                if (StringUtil.isNotEmpty(dateStr)) {
                    dateStr = DateUtil.formatDate(DateUtil.getDate(dateStr, "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日");
                }
                dateStr = FormatUtil.getNotNullStr(dateStr, "--");

                if (i == 0) {
                    mList.add(new PinnedHeaderBean<>(null, 1, dateStr));
                } else if (i > 0) {
                    String lastDateStr = dataList.get(i - 1).getBuydate();
                    String currentDateStr = data.getBuydate();

                    // A new header is added only when both buydates are longer than 10 characters;
                    // if either is empty or short, the record joins the previous group.
                    if (StringUtil.isNotEmpty(lastDateStr) && lastDateStr.length() > 10 &&
                            StringUtil.isNotEmpty(currentDateStr) && currentDateStr.length() > 10 &&
                            !currentDateStr.substring(0, 10).equals(lastDateStr.substring(0, 10))) {
                        mList.add(new PinnedHeaderBean<>(null, 1, dateStr));
                    }
                }
                mList.add(new PinnedHeaderBean<>(data, 2, dateStr));
            }
        }

        return mList;
    }

    @Override
    public void onDestroyView() {
        // Cancels requests still queued under TAG before the views are torn down, so Volley does
        // not deliver their replies to this fragment.
        VolleyController.getInstance(getActivity()).cancelPendingRequests(TAG);
        super.onDestroyView();
    }

}
