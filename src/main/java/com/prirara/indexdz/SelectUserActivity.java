/*
 * Lets the user search for users by name and shows the results as a paged list. Tapping the search
 * bar saves the trimmed name and requests page 1. Scrolling to the end fires the adapter's
 * load-more callback, which requests the next page until the server's page count is reached. Each
 * reply is parsed on the main thread: page 1 replaces the shared list and later pages append to
 * it, and the result decides whether the list or the no-data text is shown. The loading layout
 * spins from a search tap until the request completes or fails.
 */
package com.prirara.indexdz;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.MyToast;
import com.prirara.util.string.StringUtil;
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
import java.util.List;

import org.json.JSONObject;

public class SelectUserActivity extends BaseLActivity{
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    MyUserManagerAdapter adapter;
    /**
     * Backing list shared with the adapter; each reply clears or appends to it, then passes the
     * same list back through setNewData.
     */
    List<MyUserBean> lists = new ArrayList<>();

    /**
     * Page number of the last reply that had pages; it starts at 1, so the first load-more asks
     * for page 2.
     */
    private int pageIndex = 1;
    /**
     * Total page count from the last reply's tp field; it is 0 until a reply arrives, so a
     * load-more before any search ends at once (1 >= 0).
     */
    private int pageSum = 0;
    /**
     * Sent as newValue and kept between calls, so load-more pages use the last searched name
     * rather than the current text in the box.
     */
    private String searchName = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_userselect;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.init();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new MyUserManagerAdapter(lists);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Waits 1000 ms, then either ends loading or fetches the next page. For example, with
        // pageSum 3, pageIndex 1 asks for page 2, while at pageIndex 3 loadMoreEnd stops further
        // calls.
        adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            if (pageIndex >= pageSum){
                adapter.loadMoreEnd();
            }else{
                httpGetData(pageIndex + 1);
            }
        }, 1000), recyclerview);

        llSearch.setOnClickListener(view -> {
            // A blank or whitespace-only entry is refused with a toast and sends no request.
            if (StringUtil.isNotEmpty(edSearch.getText().toString().trim())){
                loadingLayout.setStatus(LoadingLayout.Loading);
                searchName = edSearch.getText().toString().trim();
                // A new search starts at page 1, so the reply replaces the old results instead of
                // appending.
                httpGetData(1);
            }else{
                MyToast.show(SelectUserActivity.this, "请输入查询用户名");
            }

        });

        llBack.setOnClickListener(view -> SelectUserActivity.this.finish());
    }

    /**
     * Fetches page pn for searchName. pn is final so the callbacks can tell a first-page load from
     * a load-more.
     */
    private void httpGetData(final int pn){
        OkGo.<String>get(ProtocolConfig.getMyUserUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("pn", pn)
                .params("newValue", searchName)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        try {
                            JSONObject json = new JSONObject(value.body());
                            // A reply without Resp or count, or with a non-numeric tp, throws here
                            // and lands in the catch below, which shows the no-data text.
                            JSONObject countjson = json.optJSONObject("Resp").optJSONObject("count");
                            pageSum = Integer.parseInt(countjson.optString("tp"));

                            if (pageSum > 0){
                                // pageIndex moves only on a reply that has pages, so after a
                                // failed or empty load-more the next attempt asks for the same
                                // page again.
                                pageIndex = pn;
                                //首次进入页面 如数据刷新第一页 清空数据
                                if (pageIndex <= 1){
                                    lists.clear();
                                }

                                Object row = json.optJSONObject("Resp").opt("row");
                                // Appends this page's rows; for page 1 the list was just cleared
                                // above.
                                lists.addAll(MyUserBean.getList(row));
                                if (lists.size() > 0){
                                    adapter.setNewData(lists);
                                    recyclerview.setVisibility(View.VISIBLE);
                                    tvNodata.setVisibility(View.GONE);
                                }else{
                                    recyclerview.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }
                            }else{//无数据
                                // With zero pages the list keeps its old rows but is hidden behind
                                // the no-data text.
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
                        // already shown; a failed first page shows the no-data text.
                        if (pn > 1){
                            adapter.loadMoreFail();
                        }else{
                            recyclerview.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                        }
                        // Stops the loading view on failure too, because RxJava never calls
                        // onComplete after onError.
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }


                    @Override
                    public void onComplete() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                });
    }

}
