/*
 * Shows a paged list of fund records for one record type, date range and processing state, all
 * read from the launching Intent. initParams fills the query fields, initView picks a list adapter
 * by type and writes the heading, loadData requests page 1, and the load-more listener requests
 * later pages through httpGetData. Each response updates the shared pageIndex and pageSum, appends
 * rows to lists, filters them by state on the client and replaces the adapter's data.
 */
package com.prirara.indexdz;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 资金记录
 */
public class SelectFinanceActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * Record type sent as "tid"; the default "1" is overwritten in initParams by the "gametype"
     * extra, which is null when that extra is absent.
     */
    private String tid = "1";//1-客户端充值   2-客户端提款 3-客户端派奖   5-支付宝派奖
    /**
     * Client-side state filter applied in onNext: 1 keeps rows with istate "0", 2 keeps rows with
     * istate "1" or "2", and any other value keeps every row.
     */
    private int stateFlag;
    private String stime;
    private String etime;
    /**
     * Accumulates every page fetched so far; the adapter receives a filtered copy of it, not this
     * list itself.
     */
    private List<FinanceBean> lists = new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * pageIndex is the last page whose rows were applied; pageSum is the page count "tp" from the
     * latest response, and load-more stops once pageIndex reaches it.
     */
    private int pageIndex = 1, pageSum = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_finance;
    }

    /**
     * 设置状态栏
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        // A missing "state" extra falls back to 0, so no rows are filtered out.
        if (getIntent() != null) {//1-客户端充值、2-客户端提款、3-客户端派奖、5-支付宝派奖
            tid = getIntent().getStringExtra("gametype");
            stateFlag = getIntent().getIntExtra("state", 0);
            stime = getIntent().getStringExtra("starttime");
            etime = getIntent().getStringExtra("endtime");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("订单查询");
        // Types "3" and "5" share the award adapter; the adapter choice depends only on tid.
        if ("3".equals(tid)) {
            adapter = new FinanceAwardAdapter(lists);
        } else if ("1".equals(tid)) {
            adapter = new FinanceChongzhiAdapter(lists);
        } else if ("2".equals(tid)) {
            adapter = new FinanceTikuanAdapter(lists);
        } else if ("5".equals(tid)) {
            adapter = new FinanceAwardAdapter(lists);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        // Example: stateFlag 1 and tid "2" give the heading "未处理的客户端提款订单".
        tvOrderType.setText(gettype2(stateFlag) + "的" + gettype1(tid) + "订单");
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The check runs after a 1000 ms delay; example: with pageIndex 2 and pageSum 3 page 3 is
        // requested, and on the next trigger pageIndex 3 equals pageSum, so loadMoreEnd is called.
        adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            if (pageIndex >= pageSum) {
                adapter.loadMoreEnd();//数据全部加载完毕
            } else {
                httpGetData(pageIndex + 1);//获取更多数据
            }
        }, 1000), recyclerview);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // No request is sent unless the type and both dates are non-empty.
        if (StringUtil.isNotEmpty(tid) && StringUtil.isNotEmpty(stime) && StringUtil.isNotEmpty(etime)) {
            httpGetData(1);
        }
    }

    private void httpGetData(final int pn) {
        String url = ProtocolConfig.getFinanceUrl();
        HashMap<String, String> map = new HashMap<>();
        map.put("stime", stime);
        map.put("etime", etime);
        map.put("tid", tid);
        map.put("pn", String.valueOf(pn));
        // The stored app token goes in the Cookie header, and StringConvert delivers the raw
        // response body, which onNext parses as JSON.
        Observable<Response<String>> request = OkGo.<String>get(url).headers("Cookie", appSp.getAppToken()).params(map).converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the IO scheduler and results are delivered on the main thread, where
        // the views are changed.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Passes the subscription to the base activity's addDisposable.
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    JSONObject resp = object.optJSONObject("Resp");
                    JSONObject count = resp.optJSONObject("count");
                    // Total pages come from Resp.count.tp as a string; a missing object or a
                    // non-numeric value throws, and the catch only logs it, so the views keep
                    // their previous state.
                    pageSum = Integer.parseInt(count.optString("tp"));
                    if (pageSum > 0) {
                        // pageIndex advances only when the server reports pages, so a page that
                        // failed can be requested again with the same number.
                        pageIndex = pn;
                        if (pageIndex <= 1) {//如果是第一页的话 需要清空,反之为加载更多
                            lists.clear();
                        }
                        // New rows are appended after the rows of earlier pages, or after the
                        // clear above for page 1.
                        lists.addAll(FinanceBean.getList(resp.opt("row")));

                        List<FinanceBean> newlists = new ArrayList<>();

                        // Filtering always runs over all loaded pages, not only the page just
                        // fetched.
                        if (lists.size() > 0) {
                            if (stateFlag == 1) {//0-全部；1-未处理；2-已处理
                                for (FinanceBean list : lists) {
                                    if ("0".equals(list.getIstate())) {
                                        newlists.add(list);
                                    }
                                }
                            } else if (stateFlag == 2) {
                                for (FinanceBean list : lists) {
                                    if ("1".equals(list.getIstate()) || "2".equals(list.getIstate())) {
                                        newlists.add(list);
                                    }
                                }
                            } else {
                                newlists.addAll(lists);
                            }
                            // The whole data set is replaced on every page with the filtered copy,
                            // so the list always shows every loaded page after filtering.
                            adapter.setNewData(newlists);

                            recyclerview.setVisibility(View.VISIBLE);
                            tvNodata.setVisibility(View.GONE);
                        } else {
                            recyclerview.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A page count of 0 or less is treated as no data.
                        recyclerview.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed later page marks load-more as failed and keeps the rows already shown;
                // only a failed first page switches to the empty view.
                if (pn > 1) {
                    adapter.loadMoreFail();
                    return;
                }
                recyclerview.setVisibility(View.GONE);
                tvNodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 类型
     */
    private String gettype1(String type) {
        String typestr = "";
        // Maps a tid code to its label; any code other than "1", "2", "3" or "5" gives "全部".
        switch (type) {
            case "1":
                typestr = "客户端充值";
                break;
            case "2":
                typestr = "客户端提款";
                break;
            case "3":
                typestr = "客户端派奖";
                break;
            case "5":
                typestr = "支付宝派奖";
                break;
            default:
                typestr = "全部";
                break;
        }
        return typestr;
    }

    /**
     * 状态
     */
    private String gettype2(int state) {
        String typestr = "";
        // State 0 and any unlisted value both give "全部", matching onNext, which keeps every row
        // for them.
        switch (state) {
            case 0:
                typestr = "全部";
                break;
            case 1:
                typestr = "未处理";
                break;
            case 2:
                typestr = "已处理";
                break;
            default:
                typestr = "全部";
                break;
        }
        return typestr;
    }
}
