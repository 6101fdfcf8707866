/*
 * Shows the ticket samples of one lottery order in a horizontal list and lets the user step
 * through them. initParams copies the ids from the launching Intent into fields. initView then
 * builds a snapping horizontal list and passes the header values to the adapter, and loadData
 * requests page 1. Each reply overwrites the page count and ticket total, which the load-more,
 * scroll and button handlers share to decide when to stop loading and which index to show. Later
 * pages are appended when the adapter asks for more.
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

public class TicketPai3Activity extends BaseLActivity {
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

    List<TicketSampleBean> lists = new ArrayList<>();
    TicketPai3Adapter adapter;

    /**
     * pageIndex is the last page applied (1-based); pageSum and ticketSum come from each reply's
     * tp and tr values and keep 0 and 1 until the first successful reply.
     */
    private int pageIndex = 1;
    private int pageSum = 0;
    private int ticketSum = 1;

    /**
     * getStringExtra returns null for a missing extra, so after initParams these may be null
     * instead of the empty default.
     */
    private String pass_gid = "";
    private String pass_hid = "";
    private String pass_mulity = "";
    private String pass_period = "";
    private String pass_endtime = "";


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        try {
            if(getIntent()!=null){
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

        // The horizontal layout plus the LinearSnapHelper below makes each swipe settle with one
        // item snapped into place, so one ticket card fills the view at a time.
        ScrollSpeedLinearLayoutManger manager = new ScrollSpeedLinearLayoutManger(this);
        manager.setOrientation(ScrollSpeedLinearLayoutManger.HORIZONTAL);
        recyclerview.setLayoutManager(manager);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerview);
        adapter = new TicketPai3Adapter(lists);
        recyclerview.setAdapter(adapter);

        // The adapter receives the header values only when all four are non-empty; otherwise it
        // keeps its own empty defaults.
        if(StringUtil.isNotEmpty(pass_gid)&& StringUtil.isNotEmpty(pass_period)&& StringUtil.isNotEmpty(pass_mulity)&&StringUtil.isNotEmpty(pass_endtime)){
            adapter.setComfirmData(pass_gid,pass_period,pass_mulity,pass_endtime);
        }

    }

    @Override
    protected void loadData() {
        // The request needs both gid and hid, so without them no page is fetched and the list
        // stays empty.
        if(StringUtil.isNotEmpty(pass_gid)&& StringUtil.isNotEmpty(pass_hid)){
            httpgetTicketData(1);
        }
    }

    /**
     * Posts gid, hid and the page number pn, with the stored app token as a Cookie header; the
     * request runs on the io scheduler and the result is handled on the main thread so views can
     * be updated.
     */
    private   void httpgetTicketData(int pageNum){
        OkGo.<String>post( ProtocolConfig.getOtherTicketUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("gid", pass_gid )
                .params("hid", pass_hid )
                .params("pn", pageNum )
                .converter( new StringConvert() )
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
                        try{
                            if(stringResponse.isSuccessful()){
                                // The reply is read as Resp.rows holding row (the tickets), tp
                                // (page count) and tr (ticket total); a missing object gives null
                                // from optJSONObject and a missing tp or tr makes parseInt fail on
                                // "", and either way the catch below skips the remaining updates.
                                JSONObject jsonObject = new JSONObject(stringResponse.body());
                                Object row=jsonObject.optJSONObject("Resp").optJSONObject("rows").opt("row");
                                pageSum = Integer.parseInt(jsonObject.optJSONObject("Resp").optJSONObject("rows").optString("tp"));
                                ticketSum = Integer.parseInt(jsonObject.optJSONObject("Resp").optJSONObject("rows").optString("tr"));
                                // The total and the page indicator are shown even when the reply
                                // reports zero pages.
                                tv_all.setText(""+ticketSum);
                                ll_page_index.setVisibility(View.VISIBLE);


                                if(pageSum>0){
                                    // Page 1 replaces the list and later pages append, e.g. a
                                    // reply for pn=2 adds its rows after page 1's and sets
                                    // pageIndex to 2.
                                    pageIndex = pageNum;

                                    if(pageIndex<=1){
                                        lists.clear();
                                    }

                                    lists.addAll(TicketSampleBean.getList(row));
                                    adapter.setNewData(lists);



                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Marks the adapter's load-more as failed; a failed page 1 request also
                        // ends up here.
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

        // The load-more callback waits 1000 ms, then either ends loading or fetches the next page:
        // with pageSum 3, pageIndex 1 and 2 fetch pages 2 and 3, and at pageIndex 3 loadMoreEnd is
        // called.
        adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            if (pageIndex >= pageSum) {
                adapter.loadMoreEnd();
            } else {
                httpgetTicketData(pageIndex+1);

            }

        }, 1000), recyclerview);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // The index label is refreshed only when the scroll state changes, not on
                    // every onScrolled call, so it updates as a swipe starts and as it settles.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // show the 1-based index of the first visible ticket
                        if (position == ticketSum) {
                            // A first visible position equal to ticketSum shows ticketSum itself
                            // instead of ticketSum + 1.
                            tv_sum.setText("" + ticketSum);
                        } else {
                            tv_sum.setText("" + (position + 1));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        iv_pre.setOnClickListener(v -> {
            // Steps back one item from the first visible position; at position 0 nothing happens.
            int pos = ((LinearLayoutManager) recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
            Log.d("kikipre", "bindEvent: "+pos);
            if(pos>0){
                try {
                    recyclerview.smoothScrollToPosition(--pos);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        iv_next.setOnClickListener(v -> {
            // Steps forward one item while the first visible position is below ticketSum, e.g.
            // from position 2 to 3 when ticketSum is 10.
            int pos = ((LinearLayoutManager) recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
            Log.d("kikinext", "bindEvent: "+pos);
            try {
                if(pos<ticketSum){
                    recyclerview.smoothScrollToPosition(++pos);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_sample ;
    }
}
