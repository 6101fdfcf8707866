/*
 * Shows a horizontally paged, snap-to-item list of ticket samples for one game and issue, with a
 * position counter and previous/next arrows. Intent extras fill the pass_* fields in initParams,
 * and loadData then fetches the match teams. Only when that response has at least one row does it
 * build the team string and end time, pass them to the adapter and request ticket page 1. Later
 * pages come from the adapter's load-more callback, which appends to the shared lists field. The
 * fields pageIndex, pageSum and ticketSum drive both the paging and the counter text.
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

import com.google.gson.Gson;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TicketjinqiuActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.iv_pre)
    ImageView iv_pre;
    @BindView(R.id.ll_page_index)
    LinearLayout ll_page_index;

    /**
     * Built around the same lists instance; every page load changes lists and then hands it back
     * through setNewData.
     */
    TicketjinqiuAdapter adapter;

    List<TicketSampleBean> lists = new ArrayList<>();
    /**
     * Last page number loaded; it changes only when a response reports pageSum above zero, so a
     * failed or empty page leaves load-more asking for the same next page.
     */
    private int pageIndex = 1;
    /**
     * Total page count from the response field tp. It stays zero until the first ticket page
     * arrives, so a load-more check before then ends at once (1 >= 0).
     */
    private int pageSum = 0;
    /**
     * Total ticket count from the response field tr; it is shown in tv_all and bounds both the
     * position counter and the next arrow.
     */
    private int ticketSum = 1;
    private String pass_gid = "";//彩种id
    private String pass_hid = "";
    private String pass_money = "";
    private String pass_mulity = "";
    private String pass_period = "";
    /**
     * Comma-joined home and guest names of the matches, filled in httpGetMatchTeam by appending to
     * its current value.
     */
    private String pass_hteam = "";
    private boolean pass_issingle = false;
    /**
     * Start time picked from the matches' bt values in httpGetMatchTeam and sent to the adapter
     * with the other confirm data.
     */
    private String pass_endtime = "";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        // getStringExtra yields null for any absent key, replacing the empty-string defaults;
        // pass_issingle falls back to false.
        try {
            if (getIntent() != null) {
                pass_gid = getIntent().getStringExtra("pass_gid");
                pass_hid = getIntent().getStringExtra("pass_hid");
                pass_money = getIntent().getStringExtra("pass_money");
                pass_mulity = getIntent().getStringExtra("pass_mulity");
                pass_period = getIntent().getStringExtra("pass_period");
                pass_issingle = getIntent().getBooleanExtra("pass_issingle",false);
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
        // The horizontal layout plus LinearSnapHelper makes each swipe settle on one ticket, so
        // the first visible position used by the counter and arrows is the ticket on screen.
        ScrollSpeedLinearLayoutManger layoutManger = new ScrollSpeedLinearLayoutManger(this);
        layoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(layoutManger);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerview);
        adapter = new TicketjinqiuAdapter(lists);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Without both ids no request is made, so the list stays empty and the page counter stays
        // hidden.
        if (StringUtil.isNotEmpty(pass_gid) && StringUtil.isNotEmpty(pass_hid)) {
            this.httpGetMatchTeam();
        }
    }

    /**
     * 获取比赛的主客队伍
     */
    private void httpGetMatchTeam() {
        // First step of the load chain: the ticket request is started only from this response,
        // after the team data is ready for the adapter.
        String url = ProtocolConfig.getZcPeriodPath(pass_gid, pass_period);
        OkGo.<String>get(url)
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
                    public void onNext(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                OtherMatchTeamBean bean = gson.fromJson(response.body(), OtherMatchTeamBean.class);
                                List<OtherMatchTeamBean.RowsBean.RowBean> teamlist = bean.getRows().getRow();
                                // An empty row list stops here, so no ticket page is requested.
                                if (teamlist.size() > 0) {
                                    pass_endtime = teamlist.get(0).getBt();
                                    for (OtherMatchTeamBean.RowsBean.RowBean row : teamlist) {
                                        // Each match adds "home,guest,". For example, rows A–B and
                                        // C–D give "A,B,C,D,", and the substring below drops the
                                        // final comma to leave "A,B,C,D".
                                        pass_hteam += row.getHn() + "," + row.getGn() + ",";
                                        // Starts from the first row's bt and takes a row's bt
                                        // whenever CommonMethod.isAfter returns false for the
                                        // current choice against it.
                                        if (!CommonMethod.isAfter(pass_endtime, row.getBt())) {
                                            pass_endtime = row.getBt();
                                        }
                                    }
                                    pass_hteam = pass_hteam.substring(0, pass_hteam.length() - 1);
                                    // The adapter gets confirm data only when every value is
                                    // non-empty; the ticket request still goes out either way.
                                    if (StringUtil.isNotEmpty(pass_gid) && StringUtil.isNotEmpty(pass_period) && StringUtil.isNotEmpty(pass_mulity) && StringUtil.isNotEmpty(pass_hteam) && StringUtil.isNotEmpty(pass_money)) {
                                      adapter.setComfirmData(pass_gid,pass_period,pass_mulity,pass_hteam,pass_issingle,pass_money,pass_endtime);
                                    }
                                    httpgetTicketData(1);
                                }
                            }

                        } catch (Exception e) {
                            // Parse failures, such as a body without rows, are caught here and
                            // leave the ticket list unloaded.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 获取票样明细
     *
     * @param pageNumber 要加载的页码
     */
    private void httpgetTicketData(int pageNumber) {
        String url = ProtocolConfig.getOtherTicketUrl();
        // Sends the stored app token as the Cookie header, along with gid, hid and the page number
        // pn.
        OkGo.<String>post(url).headers("Cookie", appSp.getAppToken())
                .params("gid", pass_gid)
                .params("hid", pass_hid)
                .params("pn", pageNumber)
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
                    public void onNext(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // row is kept as a plain Object and handed to
                                // TicketSampleBean.getList, which turns it into beans.
                                Object row = jsonObject.optJSONObject("Resp").optJSONObject("rows").opt("row");
                                // An absent tp or tr makes optString return "", so parseInt throws
                                // and the catch below skips the whole update for this page.
                                pageSum = Integer.parseInt(jsonObject.optJSONObject("Resp").optJSONObject("rows").optString("tp"));
                                ticketSum = Integer.parseInt(jsonObject.optJSONObject("Resp").optJSONObject("rows").optString("tr"));
                                tv_all.setText("" + ticketSum);
                                ll_page_index.setVisibility(View.VISIBLE);
                                // Page 1 replaces the list and later pages append; with tp 3, for
                                // example, page 3 is added after pages 1 and 2.
                                if (pageSum > 0) {
                                    pageIndex = pageNumber;
                                    if (pageIndex <= 1) {
                                        lists.clear(); //进行列表的重置
                                    }
                                    lists.addAll(TicketSampleBean.getList(row));
                                    adapter.setNewData(lists);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Puts the adapter into its failed load-more state; pageIndex is
                        // unchanged, so the next attempt asks for the same page.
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
        TicketjinqiuActivity activity = this;
        // Runs 1000 ms after the adapter asks for more. Once pageIndex reaches pageSum (say 3 of
        // 3) it ends load-more; otherwise it requests pageIndex + 1.
        adapter.setOnLoadMoreListener(() -> {
            recyclerview.postDelayed(() -> {
                if (activity.pageIndex >= activity.pageSum) {
                    adapter.loadMoreEnd();
                } else {
                    int pageNum = pageIndex + 1;
                    httpgetTicketData(pageNum);
                }
            }, 1000);
        }, recyclerview);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // The counter is refreshed whenever the scroll state changes. A first
                        // visible position of 2 shows "3", and a position equal to ticketSum shows
                        // ticketSum itself. An empty list gives RecyclerView.NO_POSITION (-1) and
                        // shows "0".
                        int index = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (index == ticketSum) {
                            tv_sum.setText("" + ticketSum);
                        } else {
                            tv_sum.setText("" + (index + 1));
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

        iv_pre.setOnClickListener((v) -> {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
            int index = layoutManager.findFirstVisibleItemPosition();
            Log.d("kikipre", "bindEvent: " + index);
            // Scrolls back only when a ticket comes before the first visible one, so at position 0
            // nothing happens.
            if (index > 0) {
                try {
                    recyclerview.smoothScrollToPosition(index - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        iv_next.setOnClickListener((v) -> {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
            int index = layoutManager.findFirstVisibleItemPosition();
            Log.d("kikinext", "bindEvent: " + index);
            try {
                // Moves to the following position while the first visible index is below the
                // ticketSum reported by the server.
                if (index < ticketSum) {
                    recyclerview.smoothScrollToPosition(index + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_sample;
    }
}
