/*
 * Lists the user's batch transfer records page by page. loadData and pull-to-refresh both fetch
 * page 1, and the load-more listener waits one second and then fetches pageIndex + 1 until
 * pageIndex reaches the server's page count. Every response parses into the single lists instance
 * that the adapter holds. Page 1 clears that list first, and later pages append to it. An empty
 * result, parse error or network error hides the content and shows the no-data view, and
 * completion or error stops the refresh spinner.
 */
package com.prirara.indexdz;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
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

/**
 * 批量转账记录
 */
public class AliPayRecordActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    AliPayRecordAdapter adapter;

    /**
     * The one list shared with the adapter. It is mutated in place and passed back to setNewData,
     * so the adapter and activity always see the same rows.
     */
    List<AlipayRecordBean> lists = new ArrayList<>();

    /**
     * Last page number that loaded with a positive page count. It only changes inside onNext.
     */
    private int pageIndex = 1;
    /**
     * Total page count from Resp.count.tp. It stays 0 until the first successful parse.
     */
    private int pageSum = 0;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.ki_line_lite).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_alipay_record;
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("批量记录");
        adapter = new AliPayRecordAdapter(lists);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // After a 1000 ms delay, a fetch on page 2 with pageSum 3 requests page 3. Once pageIndex
        // is 3, the next trigger calls loadMoreEnd instead of fetching.
        adapter.setOnLoadMoreListener(() ->
                recyclerview.postDelayed(() -> {
                    if (pageIndex >= pageSum) {
                        adapter.loadMoreEnd();
                    } else {
                        httpGetData(pageIndex + 1);
                    }
                }, 1000), recyclerview);

        // Refreshing reloads page 1, which clears lists in onNext so rows are replaced rather than
        // duplicated.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            httpGetData(1);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        httpGetData(1);
    }

    /**
     * pn is the page to fetch.
     */
    private void httpGetData(int pn) {
        // Sends pn as the "pn" query parameter along with the app token as a Cookie header.
        OkGo.<String>get(ProtocolConfig.getOrderListUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("pn", String.valueOf(pn))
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
                        try {
                            JSONObject obj = new JSONObject(response.body());

                            // A missing "count" object throws a NullPointerException, and a
                            // missing or non-numeric "tp" throws a NumberFormatException. Both
                            // land in the catch and show the no-data view.
                            pageSum = Integer.parseInt(obj.optJSONObject("Resp").
                                    optJSONObject("count").
                                    optString("tp"));

                            // A page count of 0 leaves pageIndex and lists untouched and shows the
                            // no-data view.
                            if(pageSum>0){
                                pageIndex = pn;
                                // Only page 1 clears the list. Later pages append after the rows
                                // already loaded.
                                if (pageIndex <= 1) {
                                    lists.clear();
                                }
                                List<AlipayRecordBean> joinList = AlipayRecordBean.getList(obj.optJSONObject("Resp").
                                        opt("row"));
                                for (int i = 0; i < joinList.size(); i++) {
                                    lists.add(joinList.get(i));
                                }
                                // Visibility is decided on the accumulated list, not on this page
                                // alone, so an empty later page keeps earlier rows visible.
                                if (lists.size() > 0) {
                                    adapter.setNewData(lists);
                                    llContent.setVisibility(View.VISIBLE);
                                    tvNodata.setVisibility(View.GONE);
                                }else{
                                    llContent.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }
                            }else{
                                llContent.setVisibility(View.GONE);
                                tvNodata.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // The list is not cleared here, so the adapter keeps its old rows
                            // behind the hidden content view.
                            e.printStackTrace();
                            llContent.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        llContent.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        // The spinner is stopped here as well as in onComplete, because an errored
                        // stream does not reach onComplete.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


}
