/*
 * Shows a server-side list of ticket samples as a horizontal, snapping carousel, one ticket per
 * page, with a "current / total" counter and previous/next arrows. Intent extras captured in
 * initParams drive both the request parameters and the header data handed to the adapter.
 * httpgetTicketData fetches one server page at a time, and the adapter's load-more callback
 * requests the next page until pageIndex reaches pageSum. The fields pageIndex, pageSum and
 * ticketSum are written by the response handler and read by the load-more, scroll and arrow
 * listeners, so those listeners see whatever the last successful response set.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TicketQixingActivity extends BaseLActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.ll_page_index)
    LinearLayout ll_page_index;
    @BindView(R.id.iv_pre)
    ImageView iv_pre;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    /**
     * Backing list owned by this activity and passed to the adapter; pages are appended to it, and
     * it is cleared only when page 1 arrives.
     */
    List<TicketSampleBean> lists = new ArrayList<>();
    TicketQixingAdapter adapter;
    /**
     * Last server page whose rows were added; it starts at 1 and is only changed by a response
     * with pageSum > 0.
     */
    private int pageIndex = 1;
    /**
     * Total server pages from the "tp" field; while it is 0, the load-more check pageIndex >=
     * pageSum ends paging at once.
     */
    private int pageSum = 0;
    /**
     * Total tickets from the "tr" field; it is used as the upper bound for the counter and the
     * next arrow, not the number of rows loaded so far.
     */
    private int ticketSum = 1;
    /**
     * These stay "" only if there is no intent; getStringExtra returns null for a missing key, so
     * they can also be null.
     */
    private String pass_gid = "";
    private String pass_hid = "";
    private String pass_mulity = "";
    private String pass_period = "";
    private String pass_endtime = "";


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_sample;
    }

    /**
     * Runs before initView and loadData, which both read these extras, so the adapter header and
     * the request see the values set here.
     */
    @Override
    protected void initParams() {
        super.initParams();
        try {
            if (getIntent() != null) {
                pass_gid = getIntent().getStringExtra("pass_gid");
                pass_hid = getIntent().getStringExtra("pass_hid");
                pass_mulity = getIntent().getStringExtra("pass_mulity");
                pass_period = getIntent().getStringExtra("pass_period");
                pass_endtime = getIntent().getStringExtra("pass_endtime");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("票样明细");
        // Horizontal layout plus a LinearSnapHelper makes each swipe settle on a single ticket, so
        // the first visible position acts as the current page.
        ScrollSpeedLinearLayoutManger speedLinearLayoutManger = new ScrollSpeedLinearLayoutManger(this);
        speedLinearLayoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(speedLinearLayoutManger);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerview);
        adapter = new TicketQixingAdapter(lists);
        recyclerview.setAdapter(adapter);
        // Header data is passed only when all four values are present; otherwise the adapter keeps
        // its "" defaults for title, period and draw date.
        if (StringUtil.isNotEmpty(pass_gid) && StringUtil.isNotEmpty(pass_period) && StringUtil.isNotEmpty(pass_mulity) && StringUtil.isNotEmpty(pass_endtime)) {
            adapter.setComfirmData(pass_gid, pass_period, pass_mulity, pass_endtime);
        }
    }

    /**
     * No request is made without both gid and hid, so the list stays empty and the page counter
     * stays hidden.
     */
    @Override
    protected void loadData() {
        if (StringUtil.isNotEmpty(pass_gid) && StringUtil.isNotEmpty(pass_hid)) {
            httpgetTicketData(1);
        }
    }

    //http获取票样
    private void httpgetTicketData(int page) {
        // Posts gid, hid and the page number "pn" with the stored token as Cookie; the work runs
        // on the IO scheduler and the result is delivered on the main thread, so the views can be
        // updated directly.
        OkGo.<String>post(ProtocolConfig.getOtherTicketUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("gid", pass_gid)
                .params("hid", pass_hid)
                .params("pn", page)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base activity so it can be disposed
                        // with the screen.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        try {
                            // A non-successful HTTP response is ignored silently: no list change
                            // and no loadMoreFail.
                            if (response.isSuccessful()) {
                                JSONObject json = new JSONObject(response.body());
                                // "row" is read with opt, so it may be a single object or an
                                // array; TicketSampleBean.getList receives it untyped.
                                Object ticketOB = json.optJSONObject("Resp").optJSONObject("rows").opt("row");
                                // parseInt throws on a missing or non-numeric field; the catch
                                // below then swallows it, leaving the list and page state
                                // unchanged.
                                pageSum = Integer.parseInt(json.optJSONObject("Resp").optJSONObject("rows").optString("tp"));  //总共多少页
                                ticketSum = Integer.parseInt(json.optJSONObject("Resp").optJSONObject("rows").optString("tr"));  //总共多少张票
                                tv_all.setText(ticketSum + "");
                                ll_page_index.setVisibility(View.VISIBLE);
                                // With tp of 0, pageIndex stays where it was and nothing is added,
                                // though the total and counter are still shown.
                                if (pageSum > 0) {
                                    pageIndex = page;
                                    // Only page 1 resets the list, so a reload from loadData
                                    // replaces the content while later pages append to it.
                                    if (pageIndex <= 1) {
                                        lists.clear();
                                    }
                                    lists.addAll(TicketSampleBean.getList(ticketOB));
                                    adapter.setNewData(lists);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A network or stream error marks the adapter's load-more footer as
                        // failed.
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        TicketQixingActivity athis = this;
        // The one-second delay runs before each next-page check; with pageIndex 2 and pageSum 3,
        // it requests page 3, and once pageIndex is 3 it calls loadMoreEnd instead.
        adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            if (athis.pageIndex >= athis.pageSum) {
                adapter.loadMoreEnd();
            } else {
                httpgetTicketData(athis.pageIndex + 1);
            }
        }, 1000), recyclerview);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // Shows the 1-based position: first visible index 0 shows "1", and index 4
                        // shows "5". An index equal to ticketSum is shown as ticketSum so the
                        // counter never passes the total.
                        if (position == ticketSum) {
                            tv_sum.setText(ticketSum + "");
                        } else {
                            tv_sum.setText((position + 1) + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        iv_pre.setOnClickListener(v -> {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) athis.recyclerview.getLayoutManager();
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            Log.d("kikipre", "bindEvent: " + position);
            // Stops at the first item; index 3 scrolls to 2, while index 0 does nothing.
            if (position > 0) {
                try {
                    athis.recyclerview.smoothScrollToPosition(position - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        iv_next.setOnClickListener(v -> {
            LinearLayoutManager linearLayoutManager1 = (LinearLayoutManager) athis.recyclerview.getLayoutManager();
            int position = linearLayoutManager1.findFirstVisibleItemPosition();
            Log.d("kikinext", "bindEvent: " + position);
            try {
                // The bound is ticketSum, not the loaded list size, so with items 0..9 loaded out
                // of ticketSum 30, index 9 still asks to scroll to 10.
                if (position < athis.ticketSum) {
                    athis.recyclerview.smoothScrollToPosition(position + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
