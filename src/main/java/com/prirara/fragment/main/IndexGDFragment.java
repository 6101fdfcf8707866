/*
 * Fetches and shows a short list of recommendation records, switching between a list panel and a
 * no-data panel. loadData, refreshData and refreshOnTab all start with checkLogin. checkLogin asks
 * the server whether the stored app token is logged in, and only then calls httpGetRecList for the
 * first page. parseResponse fills recordList, which the adapter also holds, and reveals the list,
 * while any failure or logged-out answer calls changeStatusNodata instead. Subscriptions are
 * registered through addDisposable, and onDestroyView calls dispose() before the superclass tears
 * the view down.
 */
package com.prirara.fragment.main;

import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.activity.scorenewtype.PullDownProgressBar;
import com.prirara.activity.shareproject.GenGDAdapter;
import com.prirara.activity.shareproject.ShareProjectActivity;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.RecommendBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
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

/**
 * 跟单
 */

public class IndexGDFragment extends BaseLFragment {

    @BindView(R.id.tv_checkall)
    TextView tvCheckall;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.progressbar)
    PullDownProgressBar progressBar;

    private UserSharePreference userSp;
    /**
     * Guards refreshOnTab against overlapping refreshes. It is set when a tab refresh starts and
     * cleared 500 ms after the login check finishes or fails, not after the list request.
     */
    private boolean isRefreshOnTab = false;
    /**
     * Backing list shared with the adapter: it is passed to the adapter's constructor and again to
     * setNewData, so parseResponse clears and refills it in place. It holds at most 10 entries.
     */
    private ArrayList<RecommendBean> recordList = new ArrayList<>();
    private GenGDAdapter adapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_indexgd, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initialization() {
        userSp = new UserSharePreference(mContext);

        //跟单大厅
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GenGDAdapter(recordList);
        recyclerview.setAdapter(adapter);

    }

    @Override
    public void bindEvent() {
        tvCheckall.setOnClickListener(v -> startAct(ShareProjectActivity.class));
    }

    @Override
    public void loadData() {
       checkLogin();
    }

    /**
     * Sends the app token as the Cookie header on an IO thread and handles the reply on the main
     * thread. The list is requested only when the HTTP call succeeds, the body reports a success
     * code and it does not report the not-logged-in code; every other branch shows the no-data
     * panel.
     */
    private void checkLogin() {
        OkGo.<String>get(ProtocolConfig.checkLoginPath())
                .headers("Cookie", appSp.getAppToken())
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
                            ResponseResult resp = new ResponseResult(response.body());
                            if (resp.isReqCodeSuccess()) {
                                if(!resp.isReqCodeNoLogin()){
                                    //获取跟单大厅
                                    httpGetRecList("0",1);
                                }else{
                                    changeStatusNodata();
                                }


                            } else {
                                changeStatusNodata();
                            }
                        } else {
                            changeStatusNodata();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        changeStatusNodata();
                        // The Handler is created on the main thread (see observeOn above), so this
                        // runnable resets the tab flag and hides the progress bar there after a
                        // 500 ms delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isRefreshOnTab = false;
                                progressBar.setVisibility(View.GONE);
                            }
                        },500);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after a successful onNext, so it also fires when the list request
                        // has just been started. It does not wait for that request, which
                        // completes on its own.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isRefreshOnTab = false;
                                progressBar.setVisibility(View.GONE);
                            }
                        },500);
                    }
                });

    }

    /**
     * Posts the query for page pn with a page size of 10 and fixed filter values; checkLogin
     * passes play "0" and pn 1. A non-2xx response or any exception thrown while parsing shows the
     * no-data panel, and a network error does the same in onError.
     */
    private void httpGetRecList(String play,int pn){
        OkGo.<String>post(ProtocolConfig.getRecListPath())
                .headers("Cookie", appSp.getAppToken())
                .params("state", "1")
                .params("isWin","0")
                .params("play",play)
                .params("tp","0")
                .params("tr","0")
                .params("pn", String.valueOf(pn))
                .params("ps","10")
                .converter(new StringConvert())
                .cacheMode(CacheMode.DEFAULT)
                .cacheKey("TAG")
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
                            try {
                                parseResponse(response.body());
                            } catch (Exception e) {
                                // Same effect as changeStatusNodata. For example, a body with no
                                // "count" object makes tpObject null, so parseResponse throws and
                                // control lands here.
                                nestedScrollView.setVisibility(View.VISIBLE);
                                llContent.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        } else {
                            nestedScrollView.setVisibility(View.VISIBLE);
                            llContent.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        changeStatusNodata();
                    }

                    // The progress bar and tab flag are handled by checkLogin's callbacks, so
                    // nothing is needed here.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Total page count taken from count.tp of the last successful response; it is read only inside
     * parseResponse.
     */
    private int pageSum;
    /**
     * Acts only when the request code is success, count.tp is positive and row is present.
     * Otherwise it returns without touching either panel, so whatever was visible before stays
     * visible.
     */
    private void parseResponse(String body) {
        ResponseResult responseResult = new ResponseResult(body);
        if (responseResult.isReqCodeSuccess()) {
            JSONObject jsonObj = responseResult.getJsonObj();
            JSONObject tpObject = jsonObj.optJSONObject("count");
            pageSum = tpObject.optInt("tp");

            if (pageSum > 0 && !jsonObj.isNull("row")) {   //有数据
                List<RecommendBean> userList = RecommendBean.getList(jsonObj.opt("row"));


                // Sets each record's zhanji text to the literal prefix followed by its xtrace
                // value. For example, xtrace "3" gives "7中3", and a null xtrace gives "7中null" by
                // Java string concatenation.
                for (int i = 0; i < userList.size(); i++) {
                    RecommendBean elem = userList.get(i);
                    String xtrV = elem.getXtrace();  //智跟X number
                    String str = "7中"+xtrV;
                    elem.setZhanji(str);  //智跟最近战绩
                }


                // Clearing before refilling makes repeated refreshes replace the list rather than
                // append to it. The cap keeps 10 rows: 14 returned rows show the first 10, while 6
                // rows show all 6.
                recordList.clear();
                recordList.addAll(userList.size()>10 ? userList.subList(0,10) : userList);
                adapter.setNewData(recordList);

                // This is the only place that reveals the list panel.
                nestedScrollView.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Reloads without touching the progress bar or the tab flag, so it can overlap a tab
        // refresh.
        checkLogin();
    }

    //在tab切换时刷新
    public void refreshOnTab() {
        // A second call while one is running is ignored until checkLogin's delayed reset clears
        // the flag.
        if (!isRefreshOnTab) {
            isRefreshOnTab = true;
            progressBar.setVisibility(View.VISIBLE);
            checkLogin();
        }
    }

    /**
     * 更改请求状态
     *
     */
    private void changeStatusNodata() {
        // Shows the nested scroll view used for the no-data state and hides the list panel, the
        // reverse of the success branch in parseResponse.
        nestedScrollView.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        // Disposal comes before super.onDestroyView so pending callbacks, which touch bound views,
        // stop before teardown.
        dispose();  //OkGO取消订阅
        super.onDestroyView();
    }
}
