/*
 * Shows one paged, pull-to-refresh list of finance records whose kind comes from the "flag" intent
 * extra. initParams reads flag; initView uses flag and tabflag to pick one adapter bound to one of
 * three lists; bindEvent then attaches load-more and refresh listeners to that adapter, so it
 * relies on initView having set one. loadData, refresh and load-more all repeat the same
 * flag/tabflag test to choose among httpGetAliReturn, httpGetProj and httpGetData. Each request
 * fetches page pn on an IO thread. Back on the main thread it stores the page count in pageSum,
 * records pn in pageIndex, and either replaces or extends its list.
 */
package com.prirara.indexdz;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FinanceSolveAliActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set once in initView to one of six adapter types. Its backing list is lists, alireturnlist
     * or projlist, depending on the branch taken.
     */
    BaseQuickAdapter adapter;

    /**
     * Copied from the "flag" extra in initParams. If the extra is absent it becomes null, and no
     * branch in initView matches, so adapter stays null.
     */
    String flag="";
    /**
     * Only matters when flag is "99": 1 selects the alireturnlist path and 0 the projlist path. It
     * is also sent as "sid" and "cType" in requests.
     */
    int tabflag=1;
    /**
     * Last page that came back with a positive page count. It is compared with pageSum to decide
     * whether load-more asks for pageIndex+1 or ends.
     */
    private int pageIndex=1;
    /**
     * Total pages from the response's "tp" value. For example, with tp = 3, after page 3 loads
     * pageIndex is 3, so the next load-more calls loadMoreEnd.
     */
    private int pageSum=0;
    /**
     * Backing list for the flag 1–5 adapters. It is given to the adapter at construction and
     * passed again to setNewData after each page.
     */
    List<FinanceBean> lists=new ArrayList<>();
    List<AliReturnBean> alireturnlist=new ArrayList<>();
    List<ProjectDzBean> projlist=new ArrayList<>();


    /**
     * Set in initView: etime is today and stime is 90 days before. Every call to httpGetData in
     * this class sits behind a non-empty check on both.
     */
    String etime;
    String stime;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false).statusBarColor(R.color.main_color).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        if(getIntent()!=null){
            flag=getIntent().getStringExtra("flag");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);

        topBarView.setTitleContent("支付宝支付方案");
        etime = DateUtil.getCurrentDate();
        stime = DateUtil.getDayFormToday(-90);
        // Picks the row layout by flag: "3" and "5" share FinanceAwardAdapter, and "99" splits
        // further on tabflag. Any other flag value leaves adapter null.
        if("1".equals(flag)){
            adapter=new FinanceChongzhiAdapter(lists);
        }else if("2".equals(flag)){
            adapter=new FinanceTikuanAdapter(lists);
        }else if("3".equals(flag)||"5".equals(flag)){
            adapter=new FinanceAwardAdapter(lists);
        }else if("4".equals(flag)){
            adapter=new FinanceAliPayProjAdapter(lists);
        }else if("99".equals(flag)&&tabflag==1){
            adapter=new FinanceAliReturnAdapter(alireturnlist);
        }else if("99".equals(flag)&&tabflag==0){
            adapter=new GameTypeAdapter(projlist);
        }
        // Vertical list. The adapter must be set here before bindEvent registers listeners on it.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Load-more waits 1000 ms and then asks for the next page of whichever list is active.
        // Once pageIndex has reached pageSum it marks loading finished instead.
        adapter.setOnLoadMoreListener(() -> {
            recyclerview.postDelayed(() -> {
                if("99".equals(flag)&&tabflag==1){
                    if(pageIndex>=pageSum){
                        adapter.loadMoreEnd();
                    }else {
                        httpGetAliReturn(pageIndex+1);
                    }
                }else if("99".equals(flag)&&tabflag==0){
                    if(pageIndex>=pageSum){
                        adapter.loadMoreEnd();
                    }else {
                        httpGetProj(pageIndex+1);
                    }
                }else{
                    if(pageIndex>=pageSum){
                        adapter.loadMoreEnd();
                    }else {
                        httpGetData(pageIndex+1);
                    }

                }
            }, 1000);

        }, recyclerview);
        // Pull-to-refresh always requests page 1. Page 1 clears the active list before rows are
        // added, so the list is replaced rather than extended.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if("99".equals(flag)&&tabflag==1){
                if(StringUtil.isNotEmpty(stime)&&StringUtil.isNotEmpty(etime)){
                    httpGetAliReturn(1);
                }
            }else if("99".equals(flag)&&tabflag==0){
                if(StringUtil.isNotEmpty(stime)&&StringUtil.isNotEmpty(etime)){
                    httpGetProj(1);
                }
            }else{
                if(StringUtil.isNotEmpty(stime)&&StringUtil.isNotEmpty(etime)){
                    httpGetData(1);
                }
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // The two "99" paths request page 1 without the stime/etime check that guards httpGetData.
        if("99".equals(flag)&&tabflag==1){
            httpGetAliReturn(1);
        }else if("99".equals(flag)&&tabflag==0){
            httpGetProj(1);
        }else{
            if(StringUtil.isNotEmpty(stime)&&StringUtil.isNotEmpty(etime)){
                httpGetData(1);
            }
        }


    }

    /**
     * Fetches one page of project rows. Unlike httpGetData, its start time is computed fresh as 10
     * days before today rather than using the stime field. The "func" and "bid" values are fixed.
     */
    private void httpGetProj(int pn) {
        String url = ProtocolConfig.getDzProjUrl();
        Map<String, String> map = new HashMap<>();
        map.put("stime", DateUtil.getDayFormToday(-10));
        map.put("etime", etime);
        map.put("func", "store_proj_04");
        map.put("bid","10");
        map.put("pn", String.valueOf(pn));
        // Sends the app token as a Cookie header and reads the body as a String. Work is
        // subscribed on the IO scheduler and observed on the main thread, so the callbacks below
        // can touch views.
        OkGo.<String>get(url)
                .headers("Cookie",appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base class through addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The page count sits under Resp.rows.tp. A missing object causes a
                            // NullPointerException. A missing or non-numeric tp makes parseInt
                            // throw. Both are caught below and show the no-data view.
                            pageSum = Integer.parseInt(jsonObject.optJSONObject("Resp").optJSONObject("rows").optString("tp"));
                            jsonObject.optJSONObject("Resp").optJSONObject("rows").optString("tr");
                            // A count of 0 shows the empty view and leaves pageIndex and the list
                            // unchanged.
                            if(pageSum>0){
                                pageIndex=pn;
                                // Page 1 starts fresh; any later page is appended to the rows
                                // already held.
                                if(pageIndex<=1){
                                    projlist.clear();
                                }
                                // Rows come from Resp.rows.row and are converted by
                                // ProjectDzBean.getList.
                                for (ProjectDzBean detail : ProjectDzBean.getList(jsonObject.optJSONObject("Resp").optJSONObject("rows").opt("row"))) {
                                    projlist.add(detail);
                                }
                                if(projlist.size()>0){
                                    // The same projlist instance is handed back to the adapter so
                                    // it redraws with the merged rows.
                                    adapter.setNewData(projlist);
                                    recyclerview.setVisibility(View.VISIBLE);
                                    tvNodata.setVisibility(View.GONE);
                                }else{
                                    recyclerview.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }
                            }else{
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
                        // On a network or stream error the list is hidden even when earlier pages
                        // were showing, and the spinner is stopped.
                        recyclerview.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Fetches one page of return records with no date range, sending tabflag as "sid". Here the
     * page count sits under Resp.count and the rows directly under Resp.row.
     */
    private void httpGetAliReturn(int pn) {
        String url = ProtocolConfig.getAliReturnUrl();
        Map<String, String> map = new HashMap<>();
        map.put("pn", String.valueOf(pn));
        map.put("sid",String.valueOf(tabflag));
        OkGo.<String>get(url)
                .headers("Cookie",appSp.getAppToken())
                .params(map)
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
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject countObj=jsonObject.optJSONObject("Resp").optJSONObject("count");
                            // A missing count object or an empty or non-numeric tp throws, and the
                            // catch below shows the no-data view.
                            pageSum = Integer.parseInt(countObj.optString("tp"));
                            jsonObject.optJSONObject("Resp").optJSONObject("count").optString("rc");
                            if(pageSum>0){
                                pageIndex=pn;
                                // Page 1 clears alireturnlist so a refresh replaces it; later
                                // pages append.
                                if(pageIndex<=1){
                                    alireturnlist.clear();
                                }
                                for (AliReturnBean detail : AliReturnBean.getList(jsonObject.optJSONObject("Resp").opt("row"))) {
                                    alireturnlist.add(detail);
                                }
                                if(alireturnlist.size()>0){
                                    adapter.setNewData(alireturnlist);
                                    recyclerview.setVisibility(View.VISIBLE);
                                    tvNodata.setVisibility(View.GONE);
                                }else{
                                    recyclerview.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }
                            }else{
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
                        // Any request error hides the list, whichever page was being fetched.
                        recyclerview.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
    /**
     * Fetches one page of finance records between stime and etime. flag is sent as "tid" and
     * tabflag as "cType". The response layout matches httpGetAliReturn: count under Resp.count and
     * rows under Resp.row.
     */
    private void httpGetData(int pn) {
        String url = ProtocolConfig.getFinanceUrl();
        Map<String, String> map = new HashMap<>();
        map.put("stime", stime);
        map.put("etime", etime);
        map.put("tid",flag);
        map.put("cType", String.valueOf(tabflag));
        map.put("pn", String.valueOf(pn));
        OkGo.<String>get(url)
                .headers("Cookie",appSp.getAppToken())
                .params(map)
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
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject countObj=jsonObject.optJSONObject("Resp").optJSONObject("count");
                            // A missing count object or an empty or non-numeric tp throws, and the
                            // catch below shows the no-data view.
                            pageSum = Integer.parseInt(countObj.optString("tp"));
                            jsonObject.optJSONObject("Resp").optJSONObject("count").optString("rc");
                            if(pageSum>0){
                                pageIndex=pn;
                                // Only page 1 clears lists, so load-more pages accumulate.
                                if(pageIndex<=1){
                                    lists.clear();
                                }
                                for (FinanceBean detail : FinanceBean.getList(jsonObject.optJSONObject("Resp").opt("row"))) {
                                    lists.add(detail);
                                }
                                if(lists.size()>0){
                                    adapter.setNewData(lists);
                                    recyclerview.setVisibility(View.VISIBLE);
                                    tvNodata.setVisibility(View.GONE);
                                }else{
                                    recyclerview.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }
                            }else{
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
                        // A failed later page only marks load-more as failed and keeps the rows
                        // already shown. A failed first page shows the no-data view.
                        if(pn>1){
                            adapter.loadMoreFail();
                        }else{
                            recyclerview.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_financesolveali;
    }
}
