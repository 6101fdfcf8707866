/*
 * Shows the signed-in user's chase records from the last 363 days as a paged list grouped under
 * pinned date headers. Each page request goes through httpGetChaseRecord, whose main-thread
 * callback passes the body to parseResponse. parseResponse appends the rows to records, rebuilds
 * the sectioned list with getPinnedList and hands the result to the adapter. pageIndex (the last
 * page shown) and pageSum (the total pages the server reports) are shared by the load-more
 * listener and the parser to decide whether another page exists. Pull-to-refresh, the reload
 * button on the error page and the first load all start again at page 1.
 */
package com.prirara.activity.record;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.prirara.activity.account.LoginActivity;
import com.prirara.adapter.record.ChaseRecordAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.BuyChase;
import com.prirara.bean.PinnedHeaderBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.FormatUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import rx.functions.Action1;

public class ChaseRecordActivity extends BaseLActivity implements View.OnClickListener{
    private static final String TAG = "ChaseRecordActivity";
    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_category)
    TextView headerCategory;
    @BindView(R.id.rili)
    ImageView rili;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    
    /**
     * Receives the whole sectioned list on every refresh, not just the newly fetched page.
     */
    private ChaseRecordAdapter mAdapter;
    /**
     * Page number of the last successful non-empty response; 0 until the first one, so a load-more
     * before any data ends at once because 0 >= pageSum (0).
     */
    private int pageIndex = 0;
    /**
     * Total page count read from count.tp in each successful response.
     */
    private int pageSum = 0;
    /**
     * Set once a page has been displayed; lets onError keep the existing list on screen instead of
     * switching to the error page.
     */
    private boolean isLoaded = false;
    /**
     * Every record loaded so far across pages, in server order; cleared only when a page-1
     * response arrives.
     */
    private List<BuyChase> records;

    @Override
    protected void initParams() {
        records = new ArrayList<>();
        // Starts on the loading layer; parseResponse or onError replaces it.
        loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    protected void initView() {
        headerCategory.setText("追号记录");
        headerBack.setVisibility(View.VISIBLE);
        rili.setVisibility(View.INVISIBLE);
        
        // Starts empty; parseResponse supplies the data through refresh.
        mAdapter = new ChaseRecordAdapter(new ArrayList<PinnedHeaderBean<BuyChase>>());
        // Builder(1) makes items of type 1, the date headers built by getPinnedList, stick to the
        // top while scrolling.
        RecyclerViewUtils.initCommonRecyclerView(this, recyclerView, mAdapter, new PinnedHeaderItemDecoration
                .Builder(1)
                .setDividerId(R.drawable.divider)
                .enableDivider(false)
                .create());
    }

    @Override
    protected void bindEvent() {
        RxView.clicks(headerBack).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                finish();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second before reloading page 1; the spinner is stopped by
                // parseResponse on a success code or by onError.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpGetChaseRecord(1);
                    }
                }, 1000);
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                httpGetChaseRecord(1);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                LogUtils.d(TAG, "pageIndex : " + pageIndex);
                // pageIndex >= pageSum means the last page is already shown, so the footer
                // switches to its no-more-data state without sending a request.
                if (pageIndex >= pageSum) {
                    mAdapter.loadMoreEnd();
                } else {
                    // Otherwise requests the page after the last one shown, after a one-second
                    // delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            httpGetChaseRecord(pageIndex + 1);
                        }
                    }, 1000);
                }

            }
        }, recyclerView);
        

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chase_record;
    }

    @Override
    protected void loadData() {
        // The first request asks for page 1, which also clears records in parseResponse.
        httpGetChaseRecord(1);
    }

    
    
    private void httpGetChaseRecord(final int pn) {
        // Query window: stime is 363 days before today and etime is today. Both are recomputed on
        // every request, so a later page may use a shifted window.
        String etime = DateUtil.getCurrentDate();
        String stime = DateUtil.getKDate(new Date(), Calendar.DAY_OF_MONTH, -363);
        // The app token goes in the Cookie header, pn is the page number and ps the page size. The
        // request runs on the io scheduler and the callbacks run on the main thread, so they can
        // touch views.
        OkGo.<String>post(ProtocolConfig.getChaseRecordPath())
                .headers("Cookie", appSp.getAppToken())
                .params("stime", stime)
                .params("etime", etime)
                .params("tp", "0")
                .params("tr", "0")
                .params("pn", String.valueOf(pn))
                .params("ps", "10")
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
                            // A non-2xx response is dropped silently, so the refresh spinner and
                            // loading state stay as they were.
                            parseResponse(response.body(), pn);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed later page only marks the load-more footer as failed and leaves
                        // the rows shown. A failed page 1 shows the error page only when nothing
                        // was ever displayed; otherwise the old list stays.
                        if (pn > 1) {
                            mAdapter.loadMoreFail();
                        } else if (!isLoaded) {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void parseResponse(String result, int pn) {
        ResponseResult responseResult = new ResponseResult(result);
        if (responseResult.isReqCodeSuccess()) {
            // The spinner is stopped only on a success code; the no-login and error branches leave
            // it as it is.
            swipeRefreshLayout.setRefreshing(false);
            JSONObject jsonObj = responseResult.getJsonObj();
            JSONObject count = jsonObj.optJSONObject("count");
            // optInt yields 0 when tp is absent, and the next check then treats the response as
            // empty.
            pageSum = count.optInt("tp");
            // An empty result returns before pageIndex, records or the adapter change. A refresh
            // that comes back empty therefore covers the previous rows with the empty layer rather
            // than clearing them.
            if (pageSum == 0 || jsonObj.isNull("row")) {
                loadingLayout.setEmptyText("当前没有追号记录").setStatus(LoadingLayout.Empty);
                return;
            }
            
            // Recorded so that the load-more listener asks for pn + 1 next and can compare against
            // pageSum.
            pageIndex = pn;
            if (pageIndex <= 1) {
                records.clear();
            }
            // On the last page the footer is completed and then set to no-more-data. Otherwise it
            // is only completed, so further scrolling can trigger the next page.
            if (pageIndex >= pageSum) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            }else {
                mAdapter.loadMoreComplete();
            }
            // The whole accumulated list is regrouped and pushed, so the headers stay right when a
            // new page continues the previous page's last day.
            records.addAll(BuyChase.getList(jsonObj.opt("row")));
            mAdapter.refresh(getPinnedList(records));
            isLoaded = true;
            loadingLayout.setStatus(LoadingLayout.Success);
        }else if (responseResult.isReqCodeNoLogin()) {
            Intent intent  = new Intent(ChaseRecordActivity.this, LoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK starts the login screen in a new task; this screen is not
            // finished and stays behind it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Any other result code shows the error page with the server's description, even when
            // rows were already displayed.
            loadingLayout.setErrorText(responseResult.getDesc()).setStatus(LoadingLayout.Error);
        }
    }

    /**
     * 将 记录，按 投注日期 分类装入 PinnedHeaderBean
     */
    private List<PinnedHeaderBean<BuyChase>> getPinnedList(List<BuyChase> list) {
        // Builds a flat list of type-1 date headers (null bean) and type-2 record entries (bean
        // set). Each entry carries its section's formatted day label.
        List<PinnedHeaderBean<BuyChase>> pinnedList = new ArrayList<>();
        if (list == null || list.size() <= 0) {
            return pinnedList;
        }

        for (int i = 0; i < list.size(); i++) {
            BuyChase bean = list.get(i);
            String adddate = bean.getAdddate();
            if (StringUtil.isNotEmpty(adddate)) {
                // Parses the full timestamp and relabels it as year, month and day; an empty date
                // becomes the "--" label below.
                Date date = DateUtil.getDate(adddate, "yyyy-MM-dd HH:mm:ss");
                adddate = DateUtil.formatDate(date, "yyyy年MM月dd日");
            }
            adddate = FormatUtil.getNotNullStr(adddate, "--");
            // The first record always opens a section. A later record opens one only when its
            // first 10 characters (the yyyy-MM-dd day) differ from the previous record's. Example:
            // three records where the first two share a day give header, record, record, header,
            // record. If either timestamp is empty or 10 characters or shorter, no header is added
            // and the record joins the section above.
            if (i == 0) {
                pinnedList.add(new PinnedHeaderBean<BuyChase>(null, 1, adddate));
            }else if (i > 0) {
                String startTime = list.get(i - 1).getAdddate();
                String endTime = bean.getAdddate();
                if (StringUtil.isNotEmpty(startTime) && startTime.length() > 10
                        && StringUtil.isNotEmpty(endTime) && endTime.length() > 10) {
                    String startDay = startTime.substring(0, 10);
                    String endDay = endTime.substring(0, 10);
                    if (!endDay.equals(startDay)) {
                        pinnedList.add(new PinnedHeaderBean<BuyChase>(null, 1, adddate));
                    }
                }
            }

            // Every record is added as type 2 after any header, with the same label as its
            // section.
            pinnedList.add(new PinnedHeaderBean(bean, 2, adddate));
        }
        return pinnedList;
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels Volley requests tagged with this class's TAG, and every request on the shared
        // OkGo instance, not only this screen's.
        VolleyController.getInstance(this).cancelPendingRequests(TAG);
        OkGo.getInstance().cancelAll();
    }
}
