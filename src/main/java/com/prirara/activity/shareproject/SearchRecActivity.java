/*
 * Runs a keyword search over recommended plans and shows the results as a paged list with a record
 * summary on each row. Every search path (search icon, keyboard search key, pull-to-refresh,
 * load-more) ends in httpGetData, which picks the query state and calls httpGetInfo for one page.
 * Parsed rows are either stamped with the cached zhanji string at once, or passed to getZhanjin,
 * which fetches the first row user's record, builds that string and then adds the rows. The
 * callbacks share mList, pageIndex, pageSum, keyWord, isHistory, isRefresh and zhanji. An empty
 * answer in normal mode offers to repeat the search in history mode.
 */
package com.prirara.activity.shareproject;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.prirara.activity.follow.FollowCusSdActivity;
import com.prirara.adapter.recommend.RecSearchAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.RecommendBean;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;

public class SearchRecActivity extends BaseLActivity {

    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.null_hint)
    TextView nullHint;
    @BindView(R.id.view_hint)
    LinearLayout viewHint;
    @BindView(android.R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.view_progress)
    NestedScrollView viewProgress;
    @BindView(R.id.null_data)
    RelativeLayout nullData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Built once in initView over mList, and every refresh call passes that same list back, so the
     * list and the adapter always stay paired.
     */
    private RecSearchAdapter mAdapter;

    private boolean isWhite = false;

    /**
     * While true, the touch listener swallows list touches. It is set when a pull-to-refresh
     * starts and cleared when its response or a request error arrives.
     */
    private boolean isRefresh;
    /**
     * Set to the page number of the last response that parsed successfully; load-more asks for
     * pageIndex + 1.
     */
    private int pageIndex;
    /**
     * Total page count taken from the response's count.tp field; load-more stops once pageIndex
     * reaches it.
     */
    private int pageSum;
    private String keyWord;

    /**
     * Record summary such as "5中3". Once it is non-empty, later pages reuse it without a second
     * request; nothing shown here ever clears it.
     */
    private String zhanji;

    /**
     * Selects query state "2" when true and "1" when false. Only the OK button of the empty-result
     * dialog sets it to true.
     */
    private boolean isHistory = false;

    private List<RecommendBean> mList;

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            // Defaults to false when the starting intent lacks the "is_white" extra.
            isWhite = getIntent().getBooleanExtra("is_white", false);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_rec_search;
    }

    @Override
    protected void initView() {
        isRefresh = false;
        mList = new ArrayList<>();
        mAdapter = new RecSearchAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(this, recyclerView, mAdapter, null);

        // The screen starts in the success state with an empty list, before any search has run.
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    protected void bindEvent() {
        RxView.clicks(imgSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only non-empty text starts a search. The text is used untrimmed here, unlike the
                // keyboard search path, which trims it.
                if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
                    keyWord = etSearch.getText().toString();
                    httpGetData(1, isHistory, keyWord);
                } else {
                    showXDialog("请输入关键字查询");
                }
            }
        });

        RxTextView.textChanges(etSearch)
                .debounce(1000, TimeUnit.DAYS)
                .map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        return charSequence.toString();
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        keyWord = s;
                        httpGetData(1, isHistory, keyWord);
                    }
                });

        RxView.clicks(imgDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only the input is cleared; keyWord and the rows on screen stay as they are.
                etSearch.setText("");
            }
        });

        RxView.clicks(btnCancel).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isRefresh) return true;
                return false;
            }
        });

        final SearchRecActivity activity = this;

        // 头部点击方案事件
        mAdapter.setGoRecCustomOnClickListener(userId -> {
            // 跳转至方案用户详情页
            Intent intent = new Intent(activity, FollowCusSdActivity.class);
            intent.putExtra("user_id", userId);
            activity.startActivity(intent);
        });

        // 主体点击方案事件
        mAdapter.setGoRecProjectDetailOnClickListener((gameId, hid) -> {
                    //跳转至方案详情页
                    Intent intent = new Intent(activity, RecProjectNActivity.class);
                    intent.putExtra("game_id", gameId);
                    intent.putExtra("hid", hid);
                    activity.startActivity(intent);
                }
        );

        // 头部点击事件
        mAdapter.setHeadViewOnClickListener(userId -> {
            // 跳转至用户信息展示页
            Intent intent = new Intent(activity, RecUserNActivity.class);
            intent.putExtra("user_id", userId);
            activity.startActivity(intent);
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                swipeRefreshLayout.setEnabled(true);
                // With pageSum 3, a pageIndex of 3 ends loading more, while a pageIndex of 2
                // requests page 3 after a one-second delay.
                if (pageIndex >= pageSum) {
                    mAdapter.loadMoreEnd();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            httpGetData(pageIndex + 1, isHistory, keyWord);
                        }
                    }, 1000);
                }
                swipeRefreshLayout.setEnabled(false);
            }
        }, recyclerView);

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否是搜索键或回车键
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The old rows are removed from the screen before the request, so a failed
                    // search leaves an empty list rather than stale results.
                    mList.clear();
                    mAdapter.refresh(mList);
                    keyWord = etSearch.getText().toString().trim();
                    httpGetData(1, isHistory, keyWord);
                    // Returning true consumes the search or Enter action; any other action returns
                    // false and keeps its default handling.
                    return true;
                }
                return false;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are dropped from mList here, but the adapter only redraws once the
                // page-1 response reaches a refresh call.
                mList.clear();
                isRefresh = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpGetData(1, isHistory, keyWord);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Maps the mode flag to the server's state parameter: "2" for history, "1" otherwise.
     */
    private void httpGetData(int pageNum, boolean isHistory, String keyWord) {
        if (isHistory) {
            httpGetInfo(pageNum, keyWord, "2");
        } else {
            httpGetInfo(pageNum, keyWord, "1");
        }
    }

    /**
     * Fetches one page of 10 results. Page-1 responses replace the list and later pages append to
     * it. A request that fails in transport is logged and ends the refresh.
     */
    private void httpGetInfo(int pn, String keyWord, String state) {
        // Sends the app token as the Cookie header, the keyword as find, pn as the page number and
        // a fixed page size of 10. The request runs on the io scheduler and its result is
        // delivered on the main thread.
        OkGo.<String>post(ProtocolConfig.getRecommendSearchPath())
                .headers("Cookie", appSp.getAppToken())
                .params("state", state)
                .params("iswin", "0")
                .params("find", keyWord)
                .params("play", "0")
                .params("pn", String.valueOf(pn))
                .params("ps", "10")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class, where the dispose() call in
                        // onDestroy is made.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A response that is not successful skips this whole block, so the
                        // spinner, isRefresh and the list are left unchanged.
                        if (response.isSuccessful()) {
                            swipeRefreshLayout.setRefreshing(false);
                            isRefresh = false;
                            JSONObject obj;
                            try {
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    // The body is expected to hold Resp.count.tp for the page
                                    // total and Resp.row for the rows. If tp is missing, getInt
                                    // throws and the catch below shows the error state.
                                    obj = new JSONObject(response.body()).optJSONObject("Resp");
                                    JSONObject countObj = obj.optJSONObject("count");
                                    Object raWinRateObj = obj.opt("row");
                                    pageIndex = pn;
                                    pageSum = countObj.getInt("tp");
                                    // An empty result means zero pages and no row field at all.
                                    if (pageSum == 0 && raWinRateObj == null) {
                                        if (!isHistory) {
                                            loadingLayout.setEmptyText("暂无在售晒单数据").setStatus(LoadingLayout.Empty);
                                            // In normal mode the user is offered history mode;
                                            // confirming it repeats the same search from page 1
                                            // with state "2".
                                            showTDialog("该用户暂无在售方案，是否跳转查看历史方案?");
                                            addOKButtonOnClickListener(new ButtonOnClickListener() {
                                                @Override
                                                public void onButtonOnClick() {
                                                    SearchRecActivity.this.isHistory = true;
                                                    // isHistory here reads the field that was just set
                                                    // to true, and keyWord is the keyword of this
                                                    // request.
                                                    httpGetData(1, isHistory, keyWord);
                                                }
                                            });
                                        } else {
                                            loadingLayout.setEmptyText("暂无历史晒单数据").setStatus(LoadingLayout.Empty);
                                        }
                                    } else {
                                        // A page-1 result replaces the existing rows, while any
                                        // later page is appended to them.
                                        if (pageIndex == 1) {
                                            mList.clear();
                                        }
                                        // Example: tp = 4. Page 4 ends loading more, and pages 1
                                        // to 3 mark this load as complete so the next one can
                                        // start.
                                        if (pageIndex >= pageSum) {
                                            mAdapter.loadMoreEnd();
                                        } else {
                                            mAdapter.loadMoreComplete();
                                        }
                                        loadingLayout.setStatus(LoadingLayout.Success);

                                        List<RecommendBean> list = RecommendBean.getList(raWinRateObj);
                                        // The first batch goes through getZhanjin, which indexes
                                        // list.get(0). An empty row list therefore throws inside
                                        // this try block and shows the error state.
                                        if (StringUtil.isEmpty(zhanji)) {
                                            getZhanjin(list);
                                        } else {
                                            for (RecommendBean item : list) {
                                                item.setZhanji(zhanji);
                                            }
                                            mList.addAll(list);
                                            mAdapter.refresh(mList);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        isRefresh = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 界面上显示的战绩数据
     */
    private void getZhanjin(final List<RecommendBean> list) {
        // The record is fetched only for the first row's userid, and the resulting summary is
        // applied to every row.
        String url = ProtocolConfig.getNearRecord(list.get(0).getUserid());
        // The response is cached under the URL as its key, using OkGo's DEFAULT cache mode.
        OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .cacheMode(CacheMode.DEFAULT)
                .cacheKey(url)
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
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            try {
                                if (result.isReqCodeSuccess()) {
                                    // If row is absent, optJSONObject returns null and the call
                                    // throws. The catch below then shows the error state.
                                    String trace = result.getJsonObj().optJSONObject("row").optString("trace");
                                    int zhong = 0;
                                    // Only the first 9 characters are counted. For "1,0,1,1,0,1,1"
                                    // that is "1,0,1,1,0": 5 entries with three "1"s, giving
                                    // "5中3".
                                    if (trace.length() > 9) {
                                        String[] traces = trace.substring(0, 9).split(",");
                                        for (int j = 0; j < traces.length; j++) {
                                            if ("1".equals(traces[j])) {
                                                zhong++;
                                            }
                                        }
                                        zhanji = traces.length + "中" + zhong;
                                    } else {
                                        // Short traces are counted whole: "1,0,1" gives "3中2". An
                                        // empty trace splits into a single empty entry and gives
                                        // "1中0".
                                        String[] traces = trace.split(",");
                                        for (int j = 0; j < traces.length; j++) {
                                            if ("1".equals(traces[j])) {
                                                zhong++;
                                            }
                                        }
                                        zhanji = traces.length + "中" + zhong;
                                    }
                                    for (RecommendBean item : list) {
                                        item.setZhanji(zhanji);
                                    }
                                    // Rows reach the screen only here. If parsing throws or the
                                    // request fails, this batch is dropped and the error state shown.
                                    mList.addAll(list);
                                    mAdapter.refresh(mList);
                                    // Placed after the rows are added, so the success state always
                                    // shows the new batch.
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed record request shows the error state and adds no rows; the
                        // refresh flags were already reset by httpGetInfo.
                        e.printStackTrace();
                        loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), as the counterpart of the addDisposable calls made by both
        // requests.
        dispose();
    }
}
