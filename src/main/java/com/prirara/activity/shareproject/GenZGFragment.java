/*
 * Shows a paged list of recommended plans fetched with play "8", ten per request, drawn by
 * GenGDAdapter. loadData and refresh fetch page 1, and the adapter's load-more callback fetches
 * the next page after one second until pageIndex reaches pageSum. Each response hides the loading
 * indicator first. A successful one is parsed into recordList, the list the adapter holds. A
 * failed status, an exception or a stream error marks load-more as failed.
 */
package com.prirara.activity.shareproject;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.base.BaseFragment;
import com.prirara.bean.RecommendBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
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

public class GenZGFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private GenGDAdapter adapter;
    /**
     * Backs the adapter directly; page 1 replaces its contents and later pages are appended.
     */
    private ArrayList<RecommendBean> recordList = new ArrayList<>();
    private String play = "8";
    /**
     * Highest page parsed with rows so far; set only in parseResponse.
     */
    private int pageIndex = 1;
    /**
     * Total pages reported by the server; it starts at 0, so a load-more before the first response
     * ends the list.
     */
    private int pageSum = 0;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_gengd;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new GenGDAdapter(recordList);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        adapter.setOnLoadMoreListener(() ->
                recyclerview.postDelayed(() -> {
                    // For example, with pageSum 2 the first load-more asks for page 2, and the
                    // next one, at pageIndex 2, ends the list.
                    if (pageIndex >= pageSum) {
                        adapter.loadMoreEnd();
                    } else {
                        httpGetRecList(play, pageIndex + 1);
                    }

                }, 1000), recyclerview);
    }

    @Override
    protected void loadData() {
        super.loadData();
        httpGetRecList(play, 1);
    }

    private void httpGetRecList(String play, int pn) {
        OkGo.<String>post(ProtocolConfig.getRecListPath())
                .headers("Cookie", appSp.getAppToken())
                .params("state", "1")
                .params("isWin", "0")
                .params("play", play)
                .params("tp", "0")
                .params("tr", "0")
                .params("pn", String.valueOf(pn))
                .params("ps", "10")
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
                        try {
                            // Only successful responses are parsed. On failure the list stays as
                            // it was and load-more is marked as failed.
                            dismissLoading();
                            if (response.isSuccessful()) {
                                parseResponse(response.body(), pn);
                            } else {
                                adapter.loadMoreFail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure inside parseResponse lands here too, so the footer
                            // offers load-more again instead of spinning.
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised by the request or its conversion get the same failed
                        // footer as a bad status.
                        dismissLoading();
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    private void parseResponse(String response, int pn) {
        ResponseResult result = new ResponseResult(response);
        if (result.isReqCodeSuccess()) {
            JSONObject jsonObject = result.getJsonObj();
            // A missing count object makes this throw; onNext catches it and marks load-more as
            // failed.
            pageSum = jsonObject.optJSONObject("count").optInt("tp");
            // Zero pages or a null row skips the update, so shown rows and pageIndex stay as they
            // were while pageSum still changes.
            if (pageSum > 0 && !jsonObject.isNull("row")) {
                pageIndex = pn;
                if (pageIndex <= 1) {
                    recordList.clear();
                }
                List<RecommendBean> list = RecommendBean.getList(jsonObject.opt("row"));
                for (int i = 0; i < list.size(); i++) {
                    RecommendBean item = list.get(i);
                    // The adapter splits this "7中" plus xtrace value on 中 to show the
                    // recent-record prefix.
                    item.setZhanji("7中" + item.getXtrace());
                }
                recordList.addAll(list);
                adapter.setNewData(recordList);
            }
        }
    }

    /**
     * Fetches page 1 again; on success parseResponse clears and refills the list.
     */
    public void refresh(){
        httpGetRecList(play, 1);
    }
}
