/*
 * Shows a paged list of the fans of the user whose id arrives in the "user_id" intent extra, and
 * lets the viewer change follow state from a row. The page request goes through OkGo as an RxJava
 * observable and hands the body to parseResponse. parseResponse fills the records list shared with
 * the adapter and updates pageIndex and pageSum, which the pull-up handler reads to decide whether
 * another page exists. Follow changes come back from the adapter through OnFansStateChange and are
 * applied to the matching records in place. initView reads myUserId, so initParams must run before
 * it.
 */
package com.prirara.activity.shareproject;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.adapter.recommend.FansAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.RecFansBean;
import com.prirara.bridge.OnFansStateChangeListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.ui.pulltorefresh.PullToRefreshBase;
import com.prirara.ui.pulltorefresh.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 项目名称：caiyou
 * 类名称：RecFansActivity
 * 类描述：推荐粉丝列表
 */

public class RecFansActivity extends BaseLActivity implements OnFansStateChangeListener {

    /**
     * These three fields are assigned by RecFansActivity_ViewBinding, so they stay package-visible
     * and are null again after unbind.
     */
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLv)
    PullToRefreshListView refreshLv;

    private FansAdapter adapter;
    /**
     * This is the same list object the adapter was built with. parseResponse clears it for page 1
     * and appends to it for later pages, and httpCancelFollow edits its entries in place.
     */
    private List<RecFansBean> records;
    /**
     * Holds the last page number that arrived with data, and is 0 before any has arrived. Pull-up
     * asks for pageIndex + 1.
     */
    private int pageIndex = 0;
    /**
     * Holds the total page count taken from the reply's count.tp. Once pageIndex reaches it,
     * pull-up stops requesting.
     */
    private int pageSum = 0;
    private String myUserId;
    private String userId;
    /**
     * Becomes true after the first page with data is shown. After that, load failures only show a
     * toast instead of switching the whole screen to an error or no-network state.
     */
    private boolean isLoaded;
    private final String TAG = RecFansActivity.class.getSimpleName();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_rec_fans;
    }

    @Override
    protected void initParams() {
        isLoaded = false;
        // The owner of the list shown; it is sent to the server as "bid".
        userId = getIntent().getStringExtra("user_id");
        UserSharePreference userSp = new UserSharePreference(this);
        myUserId = userSp.getUserBean().getCuserid();
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("粉丝列表");
        records = new ArrayList<>();
        // The last argument tells the adapter whether the viewer is looking at their own fans
        // list. myUserId must already be set here, or this line throws.
        adapter = new FansAdapter(this, records, myUserId, this, myUserId.equals(userId));
        refreshLv.setAdapter(adapter);
        // The loading state stays until a response replaces it with success, empty, error or
        // no-network.
        loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    protected void bindEvent() {
        refreshLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Waits one second, then reloads page 1. The pull spinner stays open until a
                // response or error callback calls onRefreshComplete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpGetAccountRecord(1);
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with pageSum 3 and page 3 loaded, 3 >= 3, so no request is made and
                // the last-page toast shows. Before any data arrives both values are 0, so pull-up
                // likewise makes no request.
                if (pageIndex >= pageSum) {
                    // Completes the refresh on a later pass of the main message loop rather than
                    // inside this listener callback.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLv.onRefreshComplete();
                            showShortToast(R.string.usercenter_hasgonelast);
                        }
                    });
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // pageIndex is read when the delayed task runs, not when the pull
                            // began.
                            httpGetAccountRecord(pageIndex + 1);
                        }
                    }, 1000);
                }
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                // Retrying from the error or no-network screen always starts again from page 1.
                httpGetAccountRecord(1);
            }
        });
    }

    @Override
    protected void loadData() {
        httpGetAccountRecord(1);
    }

    /**
     * Requests one page of fans for userId. pn is 1-based and is passed through to parseResponse,
     * so the field pageIndex only moves once that page's data is accepted.
     */
    private void httpGetAccountRecord(final int pn) {
        String url = ProtocolConfig.getFansListPath();

        Map<String,String> params = new HashMap<>();
        params.put("bid",userId);
        // tp and tr are always sent as "0". pn and the page size of 10 are sent as decimal
        // strings.
        params.put("tp","0");
        params.put("tr","0");
        params.put("pn",pn+"");
        params.put("ps","10");

        // The POST runs on the io scheduler and its callbacks are delivered on the main thread,
        // where they update views. The stored app token is sent as the Cookie header.
        OkGo.<String>post(url).
                headers("Cookie",appSp.getAppToken()).
                params(params).
                converter(new StringConvert()).
                adapt(new ObservableResponse<String>()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A non-successful HTTP response is reported like a load error and also
                        // ends the pull spinner.
                        if (response.isSuccessful()){
                            try {
                                // Exceptions thrown while parsing land in the catch below rather
                                // than escaping the callback. This includes malformed JSON, or a
                                // missing "count" object that leaves countObj null.
                                parseResponse(response.body(),pn);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isLoaded) {
                                    showShortToast("加载数据发生错误");
                                } else {
                                    loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                                }
                            }
                            // This sits after the try/catch, so the pull indicator closes whether
                            // or not parsing succeeded.
                            refreshLv.onRefreshComplete();
                        } else {
                            if (isLoaded) {
                                showShortToast("加载数据发生错误");
                            } else {
                                loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                            }
                            refreshLv.onRefreshComplete();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLoaded) {
                            showShortToast(R.string.net_error_txt_hint);
                        } else {
                            showShortToast(R.string.net_error_txt_hint);
                            // 无网络状态
                            loadingLayout.setStatus(LoadingLayout.No_Network);
                        }
                        refreshLv.onRefreshComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The parameter pageIndex shadows the field, so the field is written through
     * RecFansActivity.this.
     */
    private void parseResponse(String response,int pageIndex){
        ResponseResult result = new ResponseResult(response);
        if (result.isReqCodeSuccess()) {
            JSONObject jsonObj = result.getJsonObj();
            JSONObject countObj = jsonObj.optJSONObject("count");
            // optInt returns 0 when "tp" is absent, which is then treated as no data.
            pageSum = countObj.optInt("tp");
            // In the empty case, pageIndex and records are left unchanged.
            if (pageSum == 0 || jsonObj.isNull("row")) {
                // 无数据
                loadingLayout.setEmptyText("查询无记录").setStatus(LoadingLayout.Empty);
            } else {
                RecFansActivity.this.pageIndex = pageIndex;
                // Page 1 replaces the list and higher pages append to it. For example, after pages
                // 1 and 2 there are up to 20 rows; a pull-down then clears them before adding page
                // 1 again.
                if (RecFansActivity.this.pageIndex <= 1) {
                    records.clear();
                }
                // The raw "row" value is passed as is, and RecFansBean.getList turns it into
                // beans.
                records.addAll(RecFansBean.getList(jsonObj.opt("row")));
                adapter.setData(records);
                isLoaded = true;
                loadingLayout.setStatus(LoadingLayout.Success);
            }
        } else if (result.isReqCodeNoLogin()) {
            // A not-logged-in code opens LoginActivity with FLAG_ACTIVITY_NEW_TASK. The caller
            // still closes the pull indicator afterwards.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Any other result code puts the server's description on the error screen, even if
            // rows were already loaded.
            loadingLayout.setErrorText(result.getDesc()).setStatus(LoadingLayout.Error);
        }
    }


    /**
     * Sends a follow-state change for the user tapped in a row. The userId parameter shadows the
     * list-owner field, so the loop below compares rows against the tapped user.
     */
    private void httpCancelFollow(final String userId, final int state) {
        showLoading("取消关注中...");
        String url = ProtocolConfig.getChangeFollowStatePath(userId);

        OkGo.<String>post(url).
                headers("Cookie",appSp.getAppToken()).
                converter(new StringConvert()).
                adapt(new ObservableResponse<String>()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The progress dialog is closed first, so it goes away on any reply.
                        dismissLoading();
                        // For a non-2xx reply, nothing happens beyond closing the dialog.
                        if (response.isSuccessful()){
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                if (records != null && records.size() > 0) {
                                    // Every row whose cuserid matches is updated, not just the
                                    // first one.
                                    for (RecFansBean bean : records) {
                                        if (bean.getCuserid().equals(userId)) {
                                            // Any other state value also maps through abs, so for
                                            // example 2 becomes 1.
                                            bean.setIsview(Math.abs(state - 1)); // 0 -> 1, 1 -> 0
                                        }
                                    }
                                    adapter.setData(records);
                                }
                                showShortToast(result.getDesc());
                                // This broadcast is sent only when the server reports success, for
                                // any receiver registered for "refresh_follow_num".
                                sendBroadcast(new Intent("refresh_follow_num"));
                            } else {
                                showShortToast(result.getDesc());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showShortToast(R.string.net_error_txt_hint);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void OnFansStateChange(String userId, int state) {
        httpCancelFollow(userId, state);
    }
}
