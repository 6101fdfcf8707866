/*
 * Shows a paged, date-filtered report list with pull-to-refresh and load-more. Every load goes
 * through httpGetReport, which posts the page number, a page size of 10 and the start and end
 * days, then merges the rows into mList on the main thread. The adapter displays mList. pageIndex
 * and pageCount are shared between the load-more listener and the response handlers. A date range
 * picked in DateSelectActivity arrives as an EventBus event that resets the range and reloads page
 * 1.
 */
package com.prirara.indexdz.ticket;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.activity.account.LoginActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.ui.TopBarView;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ReportNewActivity extends BaseActivity {


    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * startDay and endDay are sent as stime and etime. pageIndex is the last page requested, and
     * pageCount is the total read from the server's count.tp, which stays 0 until a response
     * carries it.
     */
    private String startDay = "";
    private String endDay = "";
    private int pageIndex = 1;
    private int pageCount =0;

    private ReportAdapter mAdapter;

    /**
     * mList is the list the adapter was built with and is passed again on every setNewData, so it
     * is cleared only when page 1 arrives.
     */
    private List<ReportBean> mList=new ArrayList<>();

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .statusBarColor(R.color.main_color).init();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_reportnew;
    }

    @Override
    protected void initialization() {

        topBarView.setTitleContent("数据报表");
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setRightImg(R.drawable.ic_time_choose);

        // Default range sent before any date is chosen: from DateUtil.getDayFormToday(-7) up to
        // DateUtil.getCurrentDate().
        startDay=DateUtil.getDayFormToday(-7);
        endDay=DateUtil.getCurrentDate();

    }

    @Override
    protected void initView() {
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        mAdapter=new ReportAdapter(mList);
        RecyclerViewUtil.initCommonRecyclerView(this,recyclerView,mAdapter,null);
    }

    @Override
    protected void loadData() {
        super.loadData();
        httpGetReport(1);
    }

    @Override
    protected void bindEvent() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After loadMoreEnd the adapter stops asking for more, so a refresh turns
                // load-more back on before page 1 is fetched again.
                mAdapter.setEnableLoadMore(true);
                loadData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pages count from 1; with tp = 3 the listener asks for pages 2 and 3 and then
                // ends. Until a response sets pageCount it is 0, so any earlier request ends at
                // once.
                if (pageIndex>=pageCount){
                    mAdapter.loadMoreEnd();
                }else{
                    pageIndex++;
                    httpGetReport(pageIndex);
                }
            }
        },recyclerView);

        // DateSelectActivity is started, not awaited; its choice comes back through
        // onMessageEvent.
        topBarView.setRightImgClick(v -> {
            startActivity(new Intent(ReportNewActivity.this,DateSelectActivity.class));
        });
    }


    /**
     * pn is the page to fetch; pageIndex is set to it only after a successful reply, and the list
     * is replaced only when pn is 1.
     */
    private void httpGetReport(int pn) {
        OkGo.<String>post(Config.IP_APP + Config.reportList)
                .headers("Cookie", appSp.getCookie())
                .params("pn", pn)
                .params("ps", 10)
                .params("stime", startDay)
                .params("etime", endDay)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            if (stringResponse.isSuccessful()) {
                                ResponseResult response = new ResponseResult(stringResponse.body());
                                if (response.isReqCodeSuccess()) {
                                    JSONObject json=new JSONObject(stringResponse.body());
                                    // A reply without a count object keeps the previous pageCount.
                                    JSONObject count=json.optJSONObject("count");
                                    if (count!=null){
                                        pageCount=count.optInt("tp");
                                    }

                                    // data may be an array or a single object; a missing key gives
                                    // null and so an empty list.
                                    List<ReportBean> beans=ReportBean.getList(json.opt("data"));
                                    pageIndex=pn;
                                    if (pageIndex==1){
                                        mList.clear();
                                    }
                                    mList.addAll(beans);
                                    mAdapter.setNewData(mList);
                                    mAdapter.loadMoreComplete();
                                    // The empty notice checks the whole list, while loadMoreEnd
                                    // below checks only this page, so an empty later page ends
                                    // paging without the notice.
                                    if (mList.size()==0){
                                        MsgToast msgToast=new MsgToast(ReportNewActivity.this,"暂无数据",2,null);
                                        msgToast.show();
                                    }
                                    if (beans.size()==0){
                                        mAdapter.loadMoreEnd();
                                    }


                                } else if (response.isReqCodeNoLogin()) {
                                    // Not logged in: the stored cookie is blanked, and after the
                                    // message the login screen opens and this activity finishes.
                                    appSp.putCookie("").apply();
                                    MsgToast msgToast = new MsgToast(ReportNewActivity.this, response.getDesc(), 2, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            Intent intent = new Intent(ReportNewActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    msgToast.show();
                                } else {
                                    // For a load-more, pageIndex was already advanced, so stepping
                                    // it back makes the next attempt ask for the same page; it
                                    // never goes below 1.
                                    if (pageIndex>1){
                                        pageIndex--;
                                    }
                                    mAdapter.loadMoreEnd();
                                    MsgToast msgToast = new MsgToast(ReportNewActivity.this, response.getDesc(), 1, null);
                                    msgToast.show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (pageIndex>1){
                            pageIndex--;
                        }
                        // The load-more is marked failed and the refresh spinner is stopped here,
                        // because RxJava does not call onComplete after onError.
                        mAdapter.loadMoreFail();
                        MsgToast msgToast = new MsgToast(ReportNewActivity.this, "网络异常，请尝试重新请求！", 1, null);
                        msgToast.show();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * data must hold start and end separated by '/': "A/B" sets startDay A, endDay B and the title
     * "A ~ B". Text without '/' throws when dataList[1] is read, and onMessageEvent catches that.
     */
    private void selectData(String data) {
        String[] dataList = data.split("/");
        startDay = dataList[0];
        endDay = dataList[1];
        tvTitle.setText(startDay + " ~ " + endDay);

        httpGetReport(1);
    }

    /**
     * EventBus calls this on the main thread, so selectData may update tvTitle. Other event codes
     * and empty data are ignored, and a non-String payload throws a ClassCastException that is
     * only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            // The selected date range sent from DateSelectActivity
            if (event.getCode() == Config.Event.SELECT_BAOBIAO) {
                String data = (String) event.getObj();
                if (StringUtil.isNotEmpty(data)) {
                    selectData(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
