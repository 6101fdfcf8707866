/*
 * Shows ticket samples as a horizontal, snapping carousel with a position counter, a total and
 * previous/next arrows. The Intent extras read in initParams drive loadData, which first fetches
 * the match rows for the game and period. From those rows it builds a comma-joined team string and
 * an end time, passes them to the adapter, and only then requests page 1 of the ticket samples.
 * Each ticket page response updates the shared list, page count and ticket total. The load-more
 * listener, the scroll listener and the arrow handlers read those values to decide whether to
 * fetch another page, what the counter shows and how far to scroll.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import android.content.Intent;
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

public class TicketbanquanActivity extends BaseLActivity {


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
     * Backing list handed to the adapter in initView; page 1 replaces its contents and later pages
     * are appended to it.
     */
    List<TicketSampleBean> lists = new ArrayList<>();
    private TicketbanquanAdapter adapter;
    /**
     * Last page that loaded successfully, starting at 1; the load-more listener requests pageIndex
     * + 1.
     */
    private int pageIndex = 1;
    /**
     * Total page count from the response's "tp" field; while it is 0 no rows are added and
     * load-more ends at once.
     */
    private int pageSum = 0;
    /**
     * Total ticket count from the "tr" field; it bounds the counter text and the next-arrow
     * scroll.
     */
    private int ticketSum = 1;
    private String pass_gid = "";
    private String pass_hid = "";
    private String pass_money = "";
    private String pass_mulity = "";
    private String pass_period = "";
    /**
     * Built by appending each match row's team name plus a comma, then trimmed of the last comma.
     */
    private String pass_hteam = "";
    private boolean pass_issingle = false;
    /**
     * Seeded from the first match row's bt value, then possibly replaced by later rows in the loop
     * below.
     */
    private String pass_endtime = "";

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar
                .with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true )
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_sample;
    }

    @Override
    protected void initParams() {
        super.initParams();

        try {
            // Missing extras come back from getStringExtra as null, and the boolean defaults to
            // false.
            Intent intent = getIntent();
            if (intent != null) {
                pass_gid = intent.getStringExtra("pass_gid");
                pass_hid = intent.getStringExtra("pass_hid");
                pass_money = intent.getStringExtra("pass_money");
                pass_mulity = intent.getStringExtra("pass_mulity");
                pass_period = intent.getStringExtra("pass_period");
                pass_issingle = intent.getBooleanExtra("pass_issingle",false);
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
        // Horizontal layout plus LinearSnapHelper makes the list settle on one item after a fling,
        // which is what the arrows and the counter rely on.
        ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(layoutManager);
        LinearSnapHelper mPagerSnapHelper = new LinearSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(recyclerview);
        adapter = new TicketbanquanAdapter(lists);
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        // Both ids are required even though the match request only uses gid and period; hid is
        // sent later with the ticket request.
        if (StringUtil.isNotEmpty(pass_gid) && StringUtil.isNotEmpty(pass_hid)) {
            httpGetMatchTeam();
        }

    }

    private void httpGetMatchTeam() {

        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks can touch views and the adapter directly.
        OkGo.<String>get(ProtocolConfig.getZcPeriodPath(pass_gid, pass_period))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity's addDisposable so the
                        // request can be disposed along with the screen.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {


                        try {

                            if (stringResponse.isSuccessful()) {
                                String r = stringResponse.body();

                                // A malformed body, or a null rows object, throws here and is
                                // swallowed by the catch, so no tickets are loaded.
                                OtherMatchTeamBean teamBean = new Gson().fromJson(r,OtherMatchTeamBean.class);
                                List<OtherMatchTeamBean.RowsBean.RowBean> matchTeamBeans = teamBean.getRows().getRow();

                                // With no match rows nothing else happens: no confirm data is set
                                // and the ticket list is never requested.
                                if (matchTeamBeans.size()>0){

                                    pass_endtime =matchTeamBeans.get(0).getBt();
                                    for (OtherMatchTeamBean.RowsBean.RowBean rowsBean : matchTeamBeans){
                                        pass_hteam += rowsBean.getHn() + ",";

                                        /**
                                         * 最低保底时间设定
                                         */

                                        if (!CommonMethod.isAfter(pass_endtime, rowsBean.getBt())) {
                                            pass_endtime=rowsBean.getBt();
                                        }
                                    }

                                    // Drops the trailing comma, e.g. "A,B," becomes "A,B"; at
                                    // least one comma exists because the list is non-empty here.
                                    pass_hteam= pass_hteam.substring(0,pass_hteam.length()-1);

                                    // pass_endtime is not part of this check, so the adapter can
                                    // receive whatever the loop left in it.
                                    if (StringUtil.isNotEmpty(pass_gid) && StringUtil.isNotEmpty(pass_period) && StringUtil.isNotEmpty(pass_mulity) && StringUtil.isNotEmpty(pass_hteam) && StringUtil.isNotEmpty(pass_money)) {
                                        adapter.setComfirmData(pass_gid, pass_period, pass_mulity, pass_hteam, pass_issingle, pass_money,pass_endtime);
                                    }
                                    // Ticket data is requested only after the match rows are
                                    // parsed, so the adapter already has its confirm data when the
                                    // first page arrives.
                                    httpgetTicketData(1);


                                }

                            }

                        }catch (Exception e){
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

    private void httpgetTicketData(int page) {
        // The token from appSp is sent as the Cookie header; "pn" carries the requested page
        // number.
        OkGo.<String>post(ProtocolConfig.getOtherTicketUrl())
                .headers("Cookie",appSp.getAppToken())
                .params("gid",pass_gid)
                .params("hid",pass_hid)
                .params("pn", page)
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
                    public void onNext(Response<String> stringResponse) {
                        try {

                            if (stringResponse.isSuccessful()) {
                                String r = stringResponse.body();

                                JSONObject jsonObject = new JSONObject(r);
                                // row is kept as a raw Object, either an object or an array, and
                                // TicketSampleBean.getList turns it into beans.
                                Object row = jsonObject.optJSONObject("Resp").optJSONObject("rows").opt("row");
                                // A missing or non-numeric "tp" or "tr" makes parseInt throw; the
                                // catch then marks load-more as failed when page > 1.
                                pageSum = Integer.parseInt(jsonObject.optJSONObject("Resp").optJSONObject("rows").optString("tp"));
                                ticketSum = Integer.parseInt(jsonObject.optJSONObject("Resp").optJSONObject("rows").optString("tr"));

                                tv_all.setText(ticketSum+"");

                                // The page-index bar is made visible on every successful response,
                                // even when pageSum is 0.
                                ll_page_index.setVisibility(View.VISIBLE);
                                // Example: with tp = 3 and page 2 loaded, pageIndex becomes 2, so
                                // the next load-more asks for page 3; after page 3, 3 < 3 is false
                                // and loadMoreEnd is called.
                                if (pageSum > 0) {
                                    pageIndex = page;
                                    // Page 1 clears the list so a fresh load does not stack onto
                                    // old rows; higher pages append.
                                    if (pageIndex <= 1) {
                                        lists.clear();
                                    }

                                    lists.addAll(TicketSampleBean.getList(row));
                                    adapter.setNewData(lists);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // Only load-more requests (page > 1) report failure to the adapter's
                            // load-more footer.
                            if (page > 1) {
                                adapter.loadMoreFail();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (page > 1) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The check runs after a 1000 ms delay on the RecyclerView, and it reads pageIndex and
        // pageSum at that moment, not at the time of the scroll.
        adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            if (pageIndex < pageSum) {
                httpgetTicketData(pageIndex + 1);
            } else {//没有更多数据
                adapter.loadMoreEnd();
            }
        }, 1000),recyclerview);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // The counter is 1-based: first visible position 0 shows "1", 4 shows "5".
                        // A position equal to ticketSum is shown as ticketSum, not ticketSum + 1.
                        if (position==ticketSum){
                            tv_sum.setText(ticketSum+"");
                        }else{
                            tv_sum.setText((position+1)+"");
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
            int position = ((LinearLayoutManager) recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
            Log.d("kikipre","bindEvent: "+(position));
            // findFirstVisibleItemPosition returns -1 for an empty list and 0 at the first item;
            // neither scrolls back.
            if (position>0){
                try{
                    recyclerview.smoothScrollToPosition(position-1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        iv_next.setOnClickListener(v -> {
            int position = ((LinearLayoutManager) recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
            Log.d("kikinext","bindEvent: "+(position));

            try{
                // Scrolls one item forward while the first visible position is below the ticket
                // total, e.g. position 2 with 10 tickets scrolls to 3.
                if (position<ticketSum){
                    recyclerview.smoothScrollToPosition(position+1);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        });
    }

}
