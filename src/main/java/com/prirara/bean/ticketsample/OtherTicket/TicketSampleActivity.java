/*
 * Shows a plan's ticket samples as a horizontal, snapping card list, paged from the server.
 * initParams reads the plan identifiers from the launching Intent. loadData then fetches the match
 * rows for gid and period, builds the comma-joined team names and an end time, and hands them to
 * the adapter. Only after that does it request ticket page 1. Each ticket page response updates
 * pageSum and ticketSum and refills or extends the shared lists, and the load-more listener keeps
 * requesting pageIndex + 1 until pageIndex reaches pageSum. Scroll-state changes and the
 * previous/next arrows move between cards and keep the position counter in tv_sum up to date.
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 票样明细
 */
public class TicketSampleActivity extends BaseLActivity{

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

    OtherTicketAdapter adapter;

    /**
     * The same list instance is given to the adapter and later passed back through setNewData, so
     * it is cleared and appended in place rather than replaced.
     */
    List<TicketSampleBean> lists = new ArrayList<>();

    /**
     * pageIndex is the last page loaded successfully (1-based). pageSum and ticketSum come from
     * "tp" and "tr" in each ticket response, and ticketSum stays 1 until the first response
     * arrives.
     */
    private int pageIndex = 1;
    private int pageSum = 0;
    private int ticketSum = 1;

    /**
     * getStringExtra returns null for a missing key, so these empty-string defaults can be
     * overwritten with null in initParams. pass_hteam and pass_endtime are not read from the
     * Intent; httpGetMatchTeam builds them.
     */
    private String pass_gid = "";//专供彩种标识
    private String pass_hid = "";//专供方案id
    private String pass_money = "";//专供金额
    private String pass_mulity = "";//专供倍数
    private String pass_period = "";//专供期号
    private String pass_hteam = "";//专供参赛队伍
    private boolean pass_issingle = false;//单期
    private String pass_endtime="";   //截止投注时间
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).
                statusBarDarkFont(true).
                statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_sample;
    }

    @Override
    protected void initParams() {
        super.initParams();
        try {
            if(getIntent()!=null){
                pass_gid=getIntent().getStringExtra("pass_gid");
                pass_hid=getIntent().getStringExtra("pass_hid");
                pass_money=getIntent().getStringExtra("pass_money");
                pass_mulity=getIntent().getStringExtra("pass_mulity");
                pass_period=getIntent().getStringExtra("pass_period");
                pass_issingle=getIntent().getBooleanExtra("pass_issingle",false);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("票样明细");

        // The horizontal manager plus LinearSnapHelper makes a fling settle with the card nearest
        // the centre snapped into place.
        ScrollSpeedLinearLayoutManger manger =new ScrollSpeedLinearLayoutManger(this);
        manger.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(manger);

        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerview);

        adapter = new OtherTicketAdapter(lists);
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        // Both ids are needed: gid builds the match URL, and gid and hid are posted with every
        // ticket page. If either is empty, nothing loads.
        if(StringUtil.isNotEmpty(pass_gid)&&StringUtil.isNotEmpty(pass_hid))
        httpGetMatchTeam();
    }


    private void httpGetMatchTeam(){
        GetRequest<String> params= OkGo.get(ProtocolConfig.getZcPeriodPath(pass_gid,pass_period));
        params.converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//io访问网络
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                // Rows are read from rows.row. A missing level throws a
                                // NullPointerException, which the catch below swallows.
                                List<OtherMatchTeamBean.RowsBean.RowBean> list=new Gson().fromJson(response.body(),OtherMatchTeamBean.class).getRows().getRow();

                                // With no rows, the adapter gets no confirm data and no ticket
                                // page is ever requested.
                                if (list.size()>0) {
                                    // pass_endtime starts at the first row's bt. Each row's bt
                                    // replaces it whenever CommonMethod.isAfter(current, bt)
                                    // returns false.
                                    pass_endtime=list.get(0).getBt();
                                    for (OtherMatchTeamBean.RowsBean.RowBean bean : list) {
                                        // Team names are appended to whatever pass_hteam already
                                        // holds. Rows "A" and "B" give "A,B,", and the substring
                                        // below trims the trailing comma to "A,B".
                                        pass_hteam+=bean.getHn()+",";

                                        if(!CommonMethod.isAfter(pass_endtime,bean.getBt())){
                                            pass_endtime=bean.getBt();
                                        }


                                    }

                                    pass_hteam=pass_hteam.substring(0,pass_hteam.length()-1);


                                    // Confirm data reaches the adapter only when all five values
                                    // are non-empty. The ticket request below runs either way.
                                    if(StringUtil.isNotEmpty(pass_gid)&&StringUtil.isNotEmpty(pass_period)
                                            &&StringUtil.isNotEmpty(pass_mulity)
                                            &&StringUtil.isNotEmpty(pass_hteam)
                                            &&StringUtil.isNotEmpty(pass_money))
                                    adapter.setComfirmData(pass_gid,
                                            pass_period,
                                            pass_mulity,
                                            pass_hteam,pass_issingle,
                                            pass_money,pass_endtime);

                                    // Page 1 is requested only from here, so a failed or empty
                                    // match response leaves the ticket list empty.
                                    httpgetTicketData(1);


                                }

                            }
                        }catch (Exception e){
                            // Parse failures here, like network errors in the empty onError, leave
                            // the screen unchanged without any message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void httpgetTicketData(final int pageNum) {
        PostRequest<String> request= OkGo.<String>post(ProtocolConfig.getOtherTicketUrl());
        // The stored app token is sent as the Cookie header. The pn parameter selects the page.
        request.headers("Cookie", appSp.getAppToken())
                .params("gid",pass_gid,new boolean[0])
                .params("hid",pass_hid,new boolean[0])
                .params("pn",pageNum,new boolean[0])
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//io访问网络
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                JSONObject json = new JSONObject(response.body());
                                // "row" is read as a plain Object because it may be an array or a
                                // single object, and TicketSampleBean.getList accepts both.
                                Object o=json.optJSONObject("Resp").optJSONObject("rows").opt("row");
                                // optString returns "" for a missing key, so parseInt throws. The
                                // catch then calls loadMoreFail, and the counts keep their
                                // previous values.
                                pageSum = Integer.parseInt(json.optJSONObject("Resp").optJSONObject("rows").optString("tp"));
                                ticketSum = Integer.parseInt(json.optJSONObject("Resp").optJSONObject("rows").optString("tr"));
                                // The total and page indicator are shown even when the response
                                // has zero pages.
                                tv_all.setText(ticketSum+"");
                                ll_page_index.setVisibility(View.VISIBLE);

                                // With pageSum 0, pageIndex and the list stay untouched.
                                if(pageSum>0) {
                                    pageIndex = pageNum;
                                    // Page 1 replaces the list and later pages append. Ten items
                                    // on page 1 and ten on page 2 give twenty.
                                    if(pageIndex<=1){
                                        lists.clear();
                                    }
                                    lists.addAll(TicketSampleBean.getList(o));
                                    adapter.setNewData(lists);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            adapter.loadMoreFail();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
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
        // After a 1000 ms delay, this either ends loading or asks for the next page. With
        // pageIndex 2 and pageSum 3 it requests page 3. Once that succeeds, pageIndex becomes 3
        // and the next trigger calls loadMoreEnd.
        adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            if (pageIndex >= pageSum) {
                adapter.loadMoreEnd();
            } else {
                int pageNum = pageIndex + 1;
                httpgetTicketData(pageNum);
            }
        }, 1000), recyclerview);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                try{
                    RecyclerView.LayoutManager manager= recyclerView.getLayoutManager();

                    if(manager instanceof LinearLayoutManager) {
                        // The position is 0-based, so the counter shows pos + 1. With ticketSum 5,
                        // pos 4 shows "5", and pos 5 is capped to "5". An empty list gives -1 and
                        // shows "0".
                        int pos=((LinearLayoutManager)manager).findFirstVisibleItemPosition();

                        if(pos==ticketSum){
                            tv_sum.setText(ticketSum+"");
                        }else{
                            tv_sum.setText((pos+1)+"");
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


        iv_pre.setOnClickListener(v->{
            int pos=((LinearLayoutManager)recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
            Log.d("kikipre","bindEvent: "+pos);
            // At the first card, pos is 0, so the previous arrow does nothing.
            if(pos>0){
                try {
                    recyclerview.smoothScrollToPosition(pos-1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });

        iv_next.setOnClickListener(v->{
            int pos=((LinearLayoutManager)recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
            Log.d("kikinext","bindEvent: "+pos);
            try {
                // Next advances from the first visible card while pos is below ticketSum, the
                // server-reported total rather than the number of loaded items.
                if(pos<ticketSum){
                    recyclerview.smoothScrollToPosition(pos+1);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }



}
