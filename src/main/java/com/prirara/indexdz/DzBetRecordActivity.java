/*
 * Shows one user's bet records from the last 90 days as a paged list, with an empty-text view when
 * there is nothing to show. initParams reads the user id, and initView builds the adapter over the
 * shared lists field. loadData then requests page 1, and the load-more listener requests each
 * following page. httpGetData runs the request on an IO thread and parses the reply on the main
 * thread. It updates pageSum, pageIndex and lists, then toggles between the list and the empty
 * text.
 */
package com.prirara.indexdz;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.date.DateUtil;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 功能描述:代购方案-投注记录
 **/

public class DzBetRecordActivity extends BaseLActivity {
    /**
     * Filled by DzBetRecordActivity_ViewBinding before initView runs, so these fields are non-null
     * from then until unbind.
     */
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;


    /**
     * Read from the "user_id" extra, sent as the "find" query parameter and shown in the title.
     */
    String userid = "";

    private GameTypeAdapter adapter;
    /**
     * The same list instance the adapter shows: page 1 replaces its contents and later pages
     * append to it.
     */
    private List<ProjectDzBean> lists = new ArrayList<>();
    //当前翻页
    private int pageIndex = 1;
    //翻页总数
    private int pageSum = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dzbetrecord;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // If the extra is absent, getStringExtra returns null, and the title and query then carry
        // that null.
        if (getIntent() != null) {
            userid = getIntent().getStringExtra("user_id");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent(userid + "方案");
        // The adapter gets the lists reference itself, so later changes to lists reach it through
        // setNewData.
        adapter = new GameTypeAdapter(lists);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first screen always starts from page 1, which clears any earlier rows.
        httpGetData(1);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // After a 1000 ms delay, stops paging once pageIndex has reached pageSum; for example,
        // with pageSum 3 and pageIndex 3 it calls loadMoreEnd, and with pageIndex 2 it requests
        // page 3.
        adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            if (pageIndex >= pageSum) {
                adapter.loadMoreEnd();
            } else {
                httpGetData(pageIndex + 1);
            }
        }, 1000), recyclerview);
    }

    /**
     * Queries a 90-day window ending today for page pn, sending the stored app token as the Cookie
     * header; pn also decides below whether rows replace or append.
     */
    private void httpGetData(int pn) {
        String url = ProtocolConfig.getDzUserTouRecord();
        HashMap<String, String> params = new HashMap<>();
        params.put("stime", DateUtil.getDayFormToday(-90));
        params.put("etime", DateUtil.getCurrentDate());
        params.put("pn", String.valueOf(pn));
        params.put("find", userid);
        OkGo.get(url).headers("Cookie", appSp.getAppToken()).params(params).converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the activity so it can be disposed
                        // together with the others.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            JSONObject mJObject = new JSONObject(stringResponse.body());
                            // The total page count comes from Resp.rows.tp; a missing object or a
                            // non-numeric value throws and lands in the catch below.
                            pageSum = Integer.parseInt(mJObject.optJSONObject("Resp").optJSONObject("rows").optString("tp"));
                            // Zero or fewer pages means no records, so pageIndex and lists are
                            // left unchanged.
                            if (pageSum > 0) {
                                pageIndex = pn;
                                // Page 1 replaces the list, and later pages append; for example,
                                // 10 rows already shown plus 10 from page 2 gives 20.
                                if (pageIndex <= 1) {
                                    lists.clear();
                                }
                                lists.addAll(ProjectDzBean.getList(mJObject.optJSONObject("Resp").optJSONObject("rows").opt("row")));
                                if (lists.size() > 0) {
                                    adapter.setNewData(lists);
                                    recyclerview.setVisibility(View.VISIBLE);
                                    tvNodata.setVisibility(View.GONE);
                                } else {
                                    recyclerview.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                tvNodata.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            recyclerview.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure on a later page keeps the loaded list and marks
                        // load-more as failed; on the first page it shows the empty view.
                        if (pn > 1) {
                            adapter.loadMoreFail();
                            return;
                        }
                        recyclerview.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
