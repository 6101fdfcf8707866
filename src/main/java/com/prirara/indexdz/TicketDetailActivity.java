/*
 * Lists the ticket details for the gid and hid passed as intent extras. When GameConfig.isJCLQ or
 * isJCZQ holds for gid, the screen uses TicketDetailAdapter and one unpaged GET whose result
 * replaces lists. Every other gid uses OtherTicketAdapter and paged POSTs that fill otherlist.
 * pageIndex and pageSum hold the last page loaded and the server's page total, and the load-more
 * listener compares them to decide whether to ask for another page.
 */
package com.prirara.indexdz;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.ticketsample.OtherTicket.TicketSampleBean;
import com.prirara.config.GameConfig;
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

public class TicketDetailActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Its concrete type is chosen from gid in initView, so gid must already have been read from
     * the intent by then.
     */
    BaseQuickAdapter adapter;
    /**
     * Backs TicketDetailAdapter and is replaced wholesale by httpGetTicketList.
     */
    List<TicketDetailBean> lists = new ArrayList<>();
    /**
     * Backs OtherTicketAdapter; it is cleared on page 1 and appended to on later pages.
     */
    List<TicketSampleBean> otherlist = new ArrayList<>();
    String gid = "";
    String hid = "";

    /**
     * Last page shown; it changes only when a response reports at least one page.
     */
    private int pageIndex = 1;
    /**
     * Page total from the "tp" field; it stays 0 until the first paged response arrives.
     */
    private int pageSum = 0;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(true)
                .statusBarColor(R.color.ki_line_lite)
                .init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getIntent() != null) {
            // getStringExtra returns null when an extra is absent, so both ids can be null here;
            // loadData checks both before making any request.
            hid = getIntent().getStringExtra("ticket_hid");
            gid = getIntent().getStringExtra("ticket_gid");
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket;
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("出票明细");

        if (GameConfig.isJCLQ(gid) || GameConfig.isJCZQ(gid)) {
            adapter = new TicketDetailAdapter(lists, this);
        } else {
            adapter = new OtherTicketAdapter(otherlist, this);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The decision runs one second after the scroll reaches the end. Unpaged games always end
        // at once. Paged games stop once pageIndex reaches pageSum: with tp 3, pages 2 and 3 load,
        // and the next scroll ends the list.
        adapter.setOnLoadMoreListener(() -> recyclerView.postDelayed(() -> {
            if (GameConfig.isJCZQ(gid) || GameConfig.isJCLQ(gid)) {
                adapter.loadMoreEnd();
            } else {
                if (pageIndex >= pageSum) {
                    adapter.loadMoreEnd();
                } else {
                    httpgetTicketData(pageIndex + 1);
                }
            }
        }, 1000), recyclerView);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without both ids no request is sent and the list stays empty.
        if (StringUtil.isEmpty(gid) || StringUtil.isEmpty(hid)) {
            return;
        }
        if (GameConfig.isJCZQ(gid) || GameConfig.isJCLQ(gid)) {
            httpGetTicketList();
        } else {
            httpgetTicketData(1);
        }
    }


    private void httpGetTicketList() {

        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getTicketListUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("gid", gid)
                .params("hid", hid)
                .converter(new StringConvert());

        request.adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> strRes) {

                        try {

                            JSONObject json = new JSONObject(strRes.body());

                            // Points lists at a fresh list and gives it to the adapter, replacing
                            // what was shown. A missing Resp or rows throws into the empty catch
                            // and leaves the display unchanged.
                            lists = TicketDetailBean.getList(json.optJSONObject("Resp").optJSONObject("rows").opt("row"));
                            adapter.setNewData(lists);

                        } catch (Exception e) {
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
     * Loads one page of tickets for games other than JCZQ and JCLQ; the first call passes 1.
     */
    private void httpgetTicketData(int pageNum) {
        PostRequest<String> req = OkGo.<String>post(ProtocolConfig.getOtherTicketUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("gid", gid)            //彩种玩法
                .params("hid", hid)           //方案id
                .params("pn", pageNum) //分页
                .converter( new StringConvert() );

        req.adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            // A response that is not successful is dropped without changing the
                            // page state.
                            if(stringResponse.isSuccessful()){
                                JSONObject json = new JSONObject(stringResponse.body());
                                Object itemTicketObj = json.optJSONObject("Resp").optJSONObject("rows").opt("row");
                                // A missing or non-numeric "tp" throws NumberFormatException,
                                // which is caught below, so that page is discarded.
                                pageSum = Integer.parseInt(json.optJSONObject("Resp").optJSONObject("rows").optString("tp"));
                                if(pageSum > 0){
                                    pageIndex = pageNum;
                                    // Page 1 is a fresh load, so earlier rows are cleared before
                                    // appending; later pages add to what is already shown.
                                    if(pageIndex <=1)
                                        otherlist.clear();
                                    otherlist.addAll(TicketSampleBean.getList(itemTicketObj));
                                    adapter.setNewData(otherlist);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Puts the load-more footer into its failed state.
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
