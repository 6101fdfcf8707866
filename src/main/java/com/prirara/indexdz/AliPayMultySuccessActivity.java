/*
 * Shows the details of one batch transfer: it reads the batch id and status code from the
 * launching intent, picks a header from the status, and fetches the batch's line items into a list
 * with a count-and-total summary. initParams fills bid and state before initView and loadData read
 * them. The request runs on the IO scheduler, and its result is handled on the main thread. Only a
 * response with Resp.code "0" replaces the list. Any other code shows Resp.desc as a toast.
 */
package com.prirara.indexdz;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.FormatUtil;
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
import java.util.List;

import org.json.JSONObject;

/**
 * 批量转账成功-明细查看
 */
public class AliPayMultySuccessActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerView)
    MaxHeightRecyclerView recyclerView;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    AliPayMultyAdapter adapter;

    /**
     * Batch id taken from the "applyid" extra and sent as the "bid" request parameter. loadData
     * makes no request while it is empty.
     */
    String bid = "";
    /**
     * Status code from the "state" extra. It selects which title view is shown.
     */
    String state = "";
    /**
     * Starts empty and is replaced by a newly parsed list on each successful response. The adapter
     * is then pointed at that new list.
     */
    List<FinanceBean> lists = new ArrayList<>();

    @Override
    protected void initParams() {
        super.initParams();
        if(getIntent()!=null){
            bid = getIntent().getStringExtra("applyid");
            state = getIntent().getStringExtra("state");
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.ki_line_lite).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_alipaymulty_success;
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("批量转账");

        // Codes "2"/"5" show the text title and "3"/"4" show the image title, the same codes
        // AliPayRecordAdapter labels failed and paid. Any other code leaves both views at their
        // layout visibility.
        if("2".equals(state)||"5".equals(state)){
            ivTitle.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
        }else if("3".equals(state)||"4".equals(state)){
            ivTitle.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
        }

        // The adapter starts with the empty list and is filled later by setNewData in onNext.
        adapter = new AliPayMultyAdapter(lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Skips the network call entirely when no batch id was passed in, so the list stays empty.
        if(StringUtil.isNotEmpty(bid)){
            httpGetProjData();
        }
    }

    //获取预约提单详情
    private void httpGetProjData(){
        OkGo.<String>get(ProtocolConfig.getOrderDetailUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("bid",bid)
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
                        // Any exception while parsing or summing is swallowed, so the screen keeps
                        // what it last showed.
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // Both code and desc come from the nested "Resp" object. A missing
                            // Resp throws a NullPointerException, which the catch below absorbs.
                            String code = obj.optJSONObject("Resp").optString("code");
                            String showMsg = obj.optJSONObject("Resp").optString("desc");
                            if("0".equals(code)) {
                                lists = FinanceBean.getList(obj.optJSONObject("Resp").opt("req5"));
                                adapter.setNewData(lists);
                                // Sums every item's imoney as a float. For example, "10.5" plus
                                // "2.25" gives 12.75, which is passed through
                                // FormatUtil.get2Point. A non-numeric amount throws after the
                                // adapter is already updated, so the list shows but the summary
                                // line does not change.
                                float total = 0;
                                for(FinanceBean info : lists){
                                    total += Float.parseFloat(info.getImoney());
                                }
                                // Produces text such as "共2条，总额 ￥12.75", using the item count and
                                // the formatted total.
                                tvAll.setText("共"+lists.size()+"条，总额 ￥"+FormatUtil.get2Point(String.valueOf(total)));
                            }else {
                                showShortToast(showMsg);
                            }
                        }catch (Exception e){

                        }
                    }

                    // Network failures produce no toast or view change here.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
