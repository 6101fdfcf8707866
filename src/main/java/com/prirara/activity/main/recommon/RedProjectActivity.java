/*
 * Shows a ranked list of recommendations loaded page by page from a POST endpoint, with
 * pull-to-refresh, and opens user or project screens when rows are tapped. initView builds the
 * adapter over the shared mList, and bindEvent wires the refresh, touch and click handlers.
 * loadData and each refresh request page 1. parseBody sorts the page, then fires one record
 * request per row and appends the page to mList only once the pagetotal counter shows that every
 * row has answered. The fields isRefreshing, pagetotal and mList are shared between these
 * callbacks, all of which run on the main thread.
 */
package com.prirara.activity.main.recommon;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.follow.FollowCusSdActivity;
import com.prirara.activity.shareproject.RecProjectNActivity;
import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.adapter.recommend.RedProjectAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.RecommendBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.ThreadManager;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class RedProjectActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar idProgressTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Becomes true once a page with rows has been parsed; after that, load failures show a toast
     * instead of replacing the screen with the error state.
     */
    private Boolean isLoaded = false;
    /**
     * pageSum takes the "tp" value from the reply's count object, and zero means the empty state.
     * pageIndex keeps the page number passed to the last parseBody call.
     */
    private int pageSum,pageIndex=1;
    /**
     * Counts record replies answered for the current page, across both success and network error;
     * it is reset to 0 only by pull-to-refresh.
     */
    private int pagetotal=0;
    private List<RecommendBean> mList;
    private RedProjectAdapter mAdapter;
    /**
     * While true, the touch listener swallows every event on the list; it is cleared when a page
     * is shown, on a request error, or when the reply is empty.
     */
    private boolean isRefreshing=false;

    @Override
    protected void initView() {
        topBarView.setTitleContent("红单榜");
        topBarView.setLeftAndRightVisibility(true, false);
        mList=new ArrayList<>();
        mAdapter=new RedProjectAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(this,recyclerView,mAdapter,null);
        loadingLayout.setStatus(LoadingLayout.Loading);
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_red_people;
    }

    @Override
    protected void bindEvent() {
        // Refresh re-enables load-more, clears the reply counter and asks for page 1, which makes
        // parseBody clear mList before the new rows are added.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mAdapter.setEnableLoadMore(true);
            pagetotal=0;
            isRefreshing=true;
            httpGetRecRedPeople(1);
        });
        // Returning true consumes the event, so the list can't be scrolled or tapped while a
        // refresh is rebuilding mList.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(isRefreshing){
                    return true;
                }
                return false;
            }
        });
        // Each of the three adapter callbacks opens a different screen and passes the ids it
        // receives as intent extras.
        mAdapter.setGoRecCustomOnClickListener(userId -> {
            Intent intent = new Intent(this, FollowCusSdActivity.class);
            intent.putExtra("user_id", userId);
            startActivity(intent);
        });
        mAdapter.setGoRecProjectDetailOnClickListener((gameId, hid) -> {
            Intent intent = new Intent(this, RecProjectNActivity.class);
            intent.putExtra("game_id", gameId);
            intent.putExtra("hid", hid);
            startActivity(intent);
        });
        mAdapter.setHeadViewOnClickListener(userId -> {
            Intent intent = new Intent(this, RecUserNActivity.class);
            intent.putExtra("user_id", userId);
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        httpGetRecRedPeople(1);
    }

    /**
     * 获取红单榜数据
     */
    private void httpGetRecRedPeople(int pn) {
        // Sends the session token as a Cookie header with fixed filters (iswin 1, state 2, page
        // size 20), the page number and a yesterday-to-today date range; the reply is delivered on
        // the main thread.
        OkGo.<String>post(ProtocolConfig.getRecListPath())
                .headers("Cookie",appSp.getAppToken())
                .params("iswin", "1")
                .params("state", "2")
                .params("find", "")
                .params("play", "")
                .params("ps", "20")
                .params("pn", String.valueOf(pn))
                .params("stime", DateUtil.getYesterday())
                .params("etime", DateUtil.getToday())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The loading dialog and the top progress bar are hidden before parsing,
                        // whatever the outcome.
                        dismissLoading();
                        ViewUtil.setViewVisible(false, idProgressTop);
                        // A reply that is not successful does nothing here, and only onComplete
                        // stops the spinner.
                        if (response.isSuccessful()) {
                            try {
                                Log.d("Redproject", "onNext: " + response.body());
                                parseBody(response.body(),pn);

                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse failure shows a toast if a page is already on screen;
                                // otherwise it switches the layout to its error state.
                                if (isLoaded) {
                                    showShortToast("加载数据发生错误");
                                } else {
                                    loadingLayout.setErrorText("加载数据发生错误")
                                            .setStatus(LoadingLayout.Error);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        isRefreshing=false;
                        if (isLoaded) {
                            showShortToast("加载数据发生错误");
                        } else {
                            loadingLayout.setErrorText("加载数据发生错误")
                                    .setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // This stops the spinner but leaves isRefreshing set, so touches stay
                        // blocked until the per-row record requests finish.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * 解析body
     */
    private void parseBody(String body,int pageIndex) throws Exception {
        // Validates the reply code, checks for empty data, sorts the rows, then starts the per-row
        // record requests; any parsing exception propagates to the caller's catch.
        ResponseResult result = new ResponseResult(body);
        if (result.isReqCodeSuccess()) {
            JSONObject json = result.getJsonObj();
            JSONObject count = json.optJSONObject("count");
            pageSum=count.optInt("tp");
            // On an empty reply mList is not cleared and the adapter is not refreshed; only the
            // layout switches to the empty state.
            if (pageSum == 0 || json.isNull("row")) {
                loadingLayout.setEmptyText("当前还没有推荐")
                        .setStatus(LoadingLayout.Empty);
                isRefreshing=false;
                return;
            }
            this.pageIndex = pageIndex;
           // Page 1 clears mList now, but the adapter is only refreshed later, in
           // showPageIfComplete.
           if(this.pageIndex<=1){
               mList.clear();
           }

            List<RecommendBean> list = RecommendBean.getList(json.opt("row"));

            // Sorts by tax times xnum, highest first: tax "1.8" with xnum 2 gives 3.6 and ranks
            // above tax "2.5" with xnum 1, which gives 2.5.
            Collections.sort(list, new Comparator<RecommendBean>() {
                @Override
                public int compare(RecommendBean t1, RecommendBean t2) {
                    double tax1=Double.parseDouble(t1.getTax())*t1.getXnum();
                    double tax2=Double.parseDouble(t2.getTax())*t2.getXnum();
                    if(tax1>tax2){
                        return -1;
                    }else {
                        return 1;
                    }
                }
            });
            // Set before the record requests finish, so a later failure of this page shows a toast
            // rather than the error screen.
            isLoaded = true;
            // Fetch each user's recent record; the list is shown once all have answered
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {

                    // Each request is started from the worker thread, but its callbacks are
                    // observed on the main thread, so pagetotal, the beans and mList are only
                    // changed there.
                    for (int i=0;i<list.size();i++) {
                        RecommendBean recommendBean=list.get(i);
                        String requestUrl = ProtocolConfig.getNearRecord(recommendBean.getUserid());
                        // The request URL doubles as the cache key, so each user's record is
                        // cached under its own entry.
                        OkGo.<String>get(requestUrl)
                                .headers("Cookie", appSp.getAppToken())
                                .cacheMode(CacheMode.DEFAULT)
                                .cacheKey(requestUrl)
                                .converter(new StringConvert())
                                .adapt(new ObservableResponse<String>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(

                                        new Observer<Response<String>>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                addDisposable(d);
                                            }

                                            @Override
                                            public void onNext(Response<String> response) {
                                                // A reply that is not successful neither increments
                                                // pagetotal nor calls showPageIfComplete.
                                                if(response.isSuccessful()) {
                                                    ResponseResult result = new ResponseResult(response.body());
                                                    try {
                                                        if (result.isReqCodeSuccess()) {
                                                            // Only replies with a success code or a network error
                                                            // are counted; a failed reply leaves pagetotal below
                                                            // list.size(), so the page is never shown.
                                                            pagetotal++;
                                                            JSONObject json = result.getJsonObj();

                                                            JSONObject row = json.optJSONObject("row");
                                                            // trace is a comma-separated string; a value longer
                                                            // than 9 characters is cut to its first 9 before it
                                                            // is split.
                                                            String trace = row.optString("trace");
                                                            // For example, "1,0,1,1,0,0" (11 chars) becomes
                                                            // "1,0,1,1,0": 5 entries, three of them "1", giving
                                                            // "5中3".
                                                            if (trace.length() > 9) {
                                                                String newTrace = trace.substring(0, 9);
                                                                trace = newTrace;
                                                                String[] params_array = trace.split(",");
                                                                int count = 0;
                                                                for (int j = 0; j < params_array.length; j++) {
                                                                    if ("1".equals(params_array[j])) {
                                                                        count++;
                                                                    }
                                                                }
                                                                recommendBean.setZhanji(params_array.length+"中"+count);
                                                            } else {
                                                                // A short trace such as "1,0,1" splits into 3
                                                                // entries with two "1"s, giving "3中2".
                                                                String[] params_array = trace.split(",");
                                                                int count = 0;
                                                                for (int j = 0; j < params_array.length; j++) {
                                                                    if ("1".equals(params_array[j])) {
                                                                        count++;
                                                                    }
                                                                }
                                                                recommendBean.setZhanji(params_array.length+"中"+count);
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    // This is reached even when parsing threw or the
                                                    // reply code failed, because the catch sits inside
                                                    // this branch.
                                                    showPageIfComplete();
                                                }
                                            }

                                            private void showPageIfComplete() {
                                                // Runs on every successful or errored reply, but it only
                                                // fires once, when the final counted reply arrives.
                                                // The whole sorted page is appended at that point.
                                                if(pagetotal==list.size()){
                                                    mList.addAll(list);
                                                    mAdapter.refresh(mList, appSp);
                                                    loadingLayout.setStatus(LoadingLayout.Success);
                                                    swipeRefreshLayout.setRefreshing(false);
                                                    isRefreshing=false;
                                                    // Fewer than 10 rows ends load-more so no further
                                                    // pages are offered; otherwise load-more stays
                                                    // available.
                                                    if(list.size()<10){
                                                        mAdapter.loadMoreComplete();
                                                        mAdapter.loadMoreEnd();
                                                    }else{
                                                        mAdapter.loadMoreComplete();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A network error counts as an answer, so one failed
                                                // request doesn't hold back the page; that bean
                                                // keeps no zhanji value.
                                                pagetotal++;
                                                showPageIfComplete();
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        }
                                );
                    }
                }
            });

        } else {
            // A reply with a failing code replaces the screen with the error state, even if
            // earlier pages were shown.
            loadingLayout.setErrorText("加载数据错误")
                    .setStatus(LoadingLayout.Error);
        }
    }


}
