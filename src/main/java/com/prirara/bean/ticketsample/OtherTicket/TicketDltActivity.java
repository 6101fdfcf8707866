/*
 * Shows a ticket's sample slips as a horizontally snapping, paged carousel with a "current /
 * total" counter and previous/next buttons. Ticket identifiers and confirm details arrive as
 * intent extras in initParams; initView builds the list and hands the confirm details to the
 * adapter; loadData fetches page 1. Each response sets the page and ticket totals and replaces the
 * list on page 1 or appends to it on later pages. The adapter's load-more callback asks for the
 * next page until pageIndex reaches pageSum.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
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

public class TicketDltActivity extends BaseLActivity {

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
    List<TicketSampleBean> lists=new ArrayList<>();
    TicketDltAdapter adapter;
    /**
     * Last page merged into the list; it only changes when a response reports at least one page,
     * so failed or empty responses leave it unchanged.
     */
    private int pageIndex=1;
    private int pageSum=0;//总页数
    /**
     * Starts at 1 and stays there until a response supplies the real count; the counter and the
     * next button both compare positions against it.
     */
    private int ticketSum=1;//总的票数
    private String pass_gid="";
    private String pass_hid="";
    private String pass_mulity="";
    private String pass_period="";
    private String pass_endtime="";
    @Override
    protected void initImmersionBar() {
        //初始化状态栏相关
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Every extra is a plain string; pass_hid is needed only for the request, the other four
        // for the adapter's confirm data.
        try {
            if(getIntent()!=null) {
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
        // Horizontal layout plus LinearSnapHelper makes swipes settle on one slip at a time.
        ScrollSpeedLinearLayoutManger scrollSpeedLinearLayoutManger = new ScrollSpeedLinearLayoutManger(this);
        scrollSpeedLinearLayoutManger.setOrientation(RecyclerView.HORIZONTAL);
        recyclerview.setLayoutManager(scrollSpeedLinearLayoutManger);
        SnapHelper snapHelper = new  LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerview);

        adapter=new TicketDltAdapter(lists);
        recyclerview.setAdapter(adapter);
        // Confirm data goes to the adapter only when all four values are non-empty; pass_hid is
        // not part of this check.
        if (StringUtil.isNotEmpty(pass_gid)&&StringUtil.isNotEmpty(pass_period)&&StringUtil.isNotEmpty(pass_mulity)
        &&StringUtil.isNotEmpty(pass_endtime)){
            adapter.setComfirmData(pass_gid,pass_period,pass_mulity,pass_endtime);
        }

    }

    @Override
    protected void loadData() {
        // Without both gid and hid no request is sent and the carousel stays empty.
        if (StringUtil.isNotEmpty(pass_gid)&&StringUtil.isNotEmpty(pass_hid)) {
            httpgetTicketData(1);
        }
    }

    private void httpgetTicketData(int page){
        // Posts gid, hid and the page number "pn" with the app token as the Cookie header; the
        // network call runs on the io scheduler and results are handled on the main thread, where
        // the views are updated.
        OkGo.<String>post(ProtocolConfig.getOtherTicketUrl())
                .headers("Cookie",appSp.getAppToken())
                .params("gid",pass_gid)
                .params("hid",pass_hid)
                .params("pn",page)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try{
                            if (stringResponse.isSuccessful()){
                                JSONObject object=new JSONObject(stringResponse.body());
                                Object ob=object.optJSONObject("Resp").optJSONObject("rows").opt("row");
                                // optString gives "" for a missing "tp" or "tr", and
                                // Integer.parseInt("") throws; the catch below then skips the
                                // whole update. A missing "Resp" or "rows" object causes a
                                // NullPointerException that the same catch absorbs.
                                pageSum=Integer.parseInt(object.optJSONObject("Resp").optJSONObject("rows").optString("tp"));
                                ticketSum=Integer.parseInt(object.optJSONObject("Resp").optJSONObject("rows").optString("tr"));
                                // The total is shown even when the response has zero pages.
                                tv_all.setText(""+ticketSum);
                                ll_page_index.setVisibility(View.VISIBLE);
                                if (pageSum>0){
                                    pageIndex=page;
                                    // Page 1 replaces the list, so reloading from the start does
                                    // not duplicate slips; for example, a response for page 2
                                    // appends its rows after page 1's rows.
                                    if (pageIndex<=1){
                                        lists.clear();
                                    }
                                    lists.addAll(TicketSampleBean.getList(ob));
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
                        // Ends the adapter's loading state so a later load-more can try again.
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_sample;
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Runs one second after the adapter asks for more: with pageIndex 3 and pageSum 3 it
        // reports the end; with pageIndex 2 it requests page 3.
        adapter.setOnLoadMoreListener(() -> {
                    recyclerview.postDelayed(() -> {
                        if (pageIndex >= pageSum) {
                            adapter.loadMoreEnd();
                        } else {
                            httpgetTicketData(pageIndex+1) ;
                        }
                    }, 1000);
                },
                recyclerview);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try{
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager){
                        LinearLayoutManager manager =(LinearLayoutManager)layoutManager;
                        int firstItem=manager.findFirstVisibleItemPosition();
                        // Positions are zero-based, so position 0 shows "1" and position 4 of five
                        // tickets shows "5"; when the first visible position equals ticketSum, the
                        // counter stays at ticketSum instead of showing ticketSum+1.
                        if (firstItem==ticketSum){
                            tv_sum.setText(""+ticketSum);
                            return;
                        }else {
                            tv_sum.setText(""+(firstItem+1));
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        iv_pre.setOnClickListener(v -> {
            int firstItem=((LinearLayoutManager)recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
            Log.d("dltpre", "bindEvent: "+firstItem);
            // Position 0 has nothing before it, so the previous button does nothing there.
            if (firstItem>0){
                try {
                    recyclerview.smoothScrollToPosition(firstItem-1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        iv_next.setOnClickListener(v -> {
            int firstItem=((LinearLayoutManager)recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
            Log.d("dltnext", "bindEvent: "+firstItem);
            try {
                // Scrolling is allowed while the first visible position is below ticketSum, so the
                // target can be at most position ticketSum.
                if (firstItem<ticketSum){
                    recyclerview.smoothScrollToPosition(firstItem+1);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });


    }
}
