/*
 * Shows one paged finance list inside a host screen, choosing both the adapter and the request to
 * send from the "flag" and "tab_num" arguments. initParams reads those arguments, initView builds
 * the adapter for them, and bindEvent then attaches listeners to that adapter, so these steps must
 * run in that order. httpGetData, httpGetProj and httpGetAliReturn share pageIndex and pageSum,
 * fill their own backing list, and report counts to FinanceSolveActivity. For flag "5" on tab 0,
 * the commit button runs a batch mode: the user picks rows, confirms, and OrderApplyClickListener
 * sends the picked ids through httpOrderApply, which opens AliPayMultyActivity with the returned
 * batch id.
 */
package com.prirara.indexdz;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.dialog.DialogCreator;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//财务处理
public class FinanceSolveFragment extends BaseFragment{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.ll_commit)
    LinearLayout llCommit;
    /**
     * Query window sent by httpGetData. initView sets it to the 90 days ending today, and refresh
     * and first load run only while both ends are non-empty.
     */
    String stime,etime;
    /**
     * Chooses the adapter and the request. The code checks for "1" to "5" and for "99".
     */
    String flag = "";
    /**
     * Tab index. With flag "99" it picks between the proj list (0) and the ali-return list (1);
     * otherwise httpGetData sends it as cType.
     */
    int tabflag = 0;
    /**
     * Bound in initView to exactly one of the three lists below, so each loader must feed the list
     * that matches the adapter chosen for this flag and tab.
     */
    BaseQuickAdapter adapter;
    /**
     * Changes only when a response reports pageSum > 0, so a failed or empty page leaves it where
     * it was.
     */
    private int pageIndex = 1;//当前页码值
    /**
     * Taken from the server's "tp". Load-more stops once pageIndex >= pageSum; for example, with
     * pageSum 3 and pageIndex 3, loadMoreEnd is called.
     */
    private int pageSum = 0;//总页码值
    /**
     * Backs the adapters for flags "1" to "5", and holds the selection state that the batch mode
     * reads and writes.
     */
    List<FinanceBean> lists  = new ArrayList<>();
    List<AliReturnBean> alireturnlist = new ArrayList<>();
    List<ProjectDzBean> projlist = new ArrayList<>();
    UserSharePreference userSp;
    private Dialog signDialog;

    /**
     * Stores the two values under the keys that initParams reads back.
     */
    public static Fragment getInstance(String flag,int index){
        Fragment  financeSolveFragment = new FinanceSolveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag",flag);
        bundle.putInt("tab_num",index);
        financeSolveFragment.setArguments(bundle);
        return financeSolveFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_financesolve;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Leaves the defaults ("" and 0) in place when no arguments were set.
        if (getArguments() != null) {
            try {
                flag = getArguments().getString("flag");
                tabflag = getArguments().getInt("tab_num");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        userSp = new UserSharePreference(mContext);
    }

    @Override
    protected void initView() {
        super.initView();
        initSignDialog();
        // etime is today and stime is 90 days earlier.
        etime = DateUtil.getCurrentDate();
        stime = DateUtil.getDayFormToday(-90);
        // Flags "1" to "5" all share lists, while "99" uses a different list depending on the tab.
        if("1".equals(flag)){//账户充值
            adapter = new FinanceChongzhiAdapter(lists);
        }else if("2".equals(flag)){//账户提款
            adapter = new FinanceTikuanAdapter(lists);
        }else if("3".equals(flag)){//账户派奖
            adapter = new FinanceAwardAdapter(lists);
        }else if("4".equals(flag)){//支付宝转账
            adapter = new FinanceAliPayProjAdapter(lists);
        }else if("5".equals(flag)){//支付宝派奖
            adapter = new FinanceAliAwardAdapter(lists);
        }else if("99".equals(flag)&&tabflag==1){//异常款项
            adapter = new FinanceAliReturnAdapter(alireturnlist);
        }else if("99".equals(flag)&&tabflag==0){//转款方案
            adapter = new GameTypeAdapter(projlist);
        }

        // The cast holds because flag "5" made a FinanceAliAwardAdapter above. The commit bar
        // appears only on this flag and tab.
        if("5".equals(flag)&&tabflag==0){
            llCommit.setVisibility(View.VISIBLE);
            ((FinanceAliAwardAdapter)adapter).setCheckBoxListener(new FinanceAliAwardAdapter.CheckBoxListener() {
                @Override
                public void selectItem(int i) {
                    // Flips the row's selection, re-sets the same list so the checkboxes redraw,
                    // and recounts. For example, with two rows ticked the label reads "(2)". An
                    // index outside the list shows a toast instead.
                    if(lists!=null&&i>=0&&lists.size()>i){
                        //更改数据源
                        lists.get(i).setSelect(!lists.get(i).isSelect());
                        adapter.setNewData(lists);
                        int count = 0;
                        for(FinanceBean bean:lists){
                            if(bean.isSelect())count++;
                        }
                        // The label text also acts as the batch mode's state: any text other than
                        // the two fixed labels makes the commit click submit.
                        tvCommit.setText("选好了，立即处理("+count+")");
                    }else {
                        showShortToast("操作失败");
                    }
                }
            });
        }else{
            llCommit.setVisibility(View.GONE);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);
    }

    /**
     * Built once in initView. The sign button opens AliSignActivity and both buttons close the
     * dialog.
     */
    private void initSignDialog(){
        //签约弹框
        View signDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_commit,
                null);

        signDialog = DialogCreator.createNormalDialog(mContext, signDialogView, DialogCreator.Position.CENTER);
        TextView tvSign = (TextView) signDialogView.findViewById(R.id.tv_sign);
        TextView tvCancel = (TextView) signDialogView.findViewById(R.id.tv_cancel);
        tvSign.setOnClickListener(v->{
            startAct(AliSignActivity.class);//去签约
            signDialog.dismiss();
        });
        tvCancel.setOnClickListener(v->signDialog.dismiss());
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        //上拉加载更多
        adapter.setOnLoadMoreListener(()-> recyclerview.postDelayed(() -> {
            if("99".equals(flag)&&tabflag==1){
                if (pageIndex >= pageSum) {
                    adapter.loadMoreEnd();
                } else {
                    httpGetAliReturn(pageIndex+1);
                }
            }else if("99".equals(flag)&&tabflag==0){
                if (pageIndex >= pageSum) {
                    adapter.loadMoreEnd();
                } else {
                    httpGetProj(pageIndex+1);
                }
            }else {
                if (pageIndex >= pageSum) {
                    adapter.loadMoreEnd();
                } else {
                    httpGetData(pageIndex+1);
                }
            }
        }, 1000),recyclerview);

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(()->{
                    // Each branch reloads page 1, and page 1 clears that loader's list before
                    // refilling it.
                    if("99".equals(flag)&&tabflag==1){
                        if(StringUtil.isNotEmpty(stime)&&(StringUtil.isNotEmpty(etime))){
                            httpGetAliReturn(1);
                        }
                    }else if("99".equals(flag)&&tabflag==0){
                        if(StringUtil.isNotEmpty(stime)&&(StringUtil.isNotEmpty(etime))){
                            httpGetProj(1);
                        }
                    }else if("5".equals(flag)&&tabflag==0){
                        // Leaves selection mode and restores the "批量转账" label before reloading, so
                        // the label state and the adapter stay in step.
                        if(StringUtil.isNotEmpty(stime)&&(StringUtil.isNotEmpty(etime))){
                            if(adapter instanceof FinanceAliAwardAdapter){
                                ((FinanceAliAwardAdapter)adapter).alterState(false);
                            }
                            tvCommit.setText("批量转账");
                            httpGetData(1);
                        }
                    } else{
                        if(StringUtil.isNotEmpty(stime)&&(StringUtil.isNotEmpty(etime))){
                            httpGetData(1);
                        }
                    }
        });

        // Works as a three-state switch on the label text: "批量转账" enters selection, "请选择批量处理的派奖任务"
        // cancels it, and any other text (the count label) submits the selected rows.
        tvCommit.setOnClickListener(view -> {
            try{
                //首先判断是否开通了支付宝转账功能
                if("批量转账".equals(tvCommit.getText().toString())){
                    // If the stored transtoken is empty, the sign dialog is shown instead and
                    // selection mode is not entered.
                    if(StringUtil.isNotEmpty(userSp.getDzBean().getTranstoken())){
                        tvCommit.setText("请选择批量处理的派奖任务");
                        // Clears earlier ticks so the count starts from zero when selection mode
                        // opens.
                        for(FinanceBean bean:lists){
                            bean.setSelect(false);
                        }
                        if(adapter instanceof FinanceAliAwardAdapter){
                            ((FinanceAliAwardAdapter)adapter).alterStateNList(true,lists);
                        }
                    }else {
                        //显示是否签约弹框
                        signDialog.show();
                    }
                }else if("请选择批量处理的派奖任务".equals(tvCommit.getText().toString())){
                    tvCommit.setText("批量转账");
                    for(FinanceBean bean:lists){
                        bean.setSelect(false);
                    }
                    if(adapter instanceof FinanceAliAwardAdapter){
                        ((FinanceAliAwardAdapter)adapter).alterStateNList(false,lists);
                    }
                }else{
                    // Joins the creqid of every selected row. For example, rows "a" and "b" give
                    // "a,b," and then "a,b" once the trailing comma is removed below.
                    String resultStr = "";
                    int commitcount = 0;
                    for(FinanceBean bean:lists){
                        if(bean.isSelect()){
                            commitcount++;
                            resultStr=resultStr+bean.getCreqid()+",";
                        }
                    }
                    if(StringUtil.isNotEmpty(resultStr)&&resultStr.endsWith(",")){
                        resultStr = resultStr.substring(0,resultStr.length()-1);
                    }
                    // With nothing selected it shows a toast and opens no dialog.
                    if(commitcount==0){
                        showShortToast("请至少选择1个方案");
                        return;
                    }else{
                        // 弹框提醒
                        removeOKButtonOnClickListener();
                        // The previous OK listener is removed first, so pressing confirm submits
                        // only the ids captured in this click.
                        showTDialog("是否确认此次操作？");
                        addOKButtonOnClickListener(new OrderApplyClickListener(this, resultStr));
                    }
                }
            }catch (Exception e){

            }

        });

        // Opens the record screen for every flag. It does not depend on batch mode.
        tvRecord.setOnClickListener(view -> startAct(AliPayRecordActivity.class));
    }

    @Override
    protected void loadData() {
        super.loadData();
        if ("99".equals(flag)&&tabflag==1) {
            httpGetAliReturn(1);
        }else if ("99".equals(flag)&&tabflag==0) {
            httpGetProj(1);
        } else if (StringUtil.isNotEmpty(stime) && StringUtil.isNotEmpty(etime)) {
            httpGetData(1);
        }
    }

    //订单申请
    final void httpOrderApply(String bids){

        // Package-private so that OrderApplyClickListener can call it. It sends the
        // comma-separated ids as "bid" along with the app token cookie, then reads the "Resp"
        // object of the body.
        GetRequest<String> postRequest = OkGo.<String>get(ProtocolConfig.getOrderApplyUrl());
        Observable<Response<String>> observable = postRequest.headers("Cookie",appSp.getAppToken())
                .params("bid",bids)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class's addDisposable.
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            JSONObject res = new JSONObject(response.body());
                            String code = res.optJSONObject("Resp").optString("code");
                            String desc = res.optJSONObject("Resp").optString("desc");
                            //成功跳转
                            if("0".equals(code)){
                                // On code "0" the batch id is passed to AliPayMultyActivity as
                                // "applyid". Any other code shows desc.
                                String applyid = res.optJSONObject("Resp").optJSONObject("row").optString("batchid");
                                Intent intent = new Intent(mContext,AliPayMultyActivity.class);
                                intent.putExtra("applyid", applyid);
                                mContext.startActivity(intent);
                            }else {
                                showShortToast(desc);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 获取转款方案列表
     */
    private void httpGetProj(int i){
        // Starts its window 10 days back instead of using stime, but still ends at etime.
        GetRequest<String> getRequest = OkGo.<String>get(ProtocolConfig.getDzProjUrl());
        Map<String,String> map = new HashMap<>();
        map.put("stime", DateUtil.getDayFormToday(-10));
        map.put("etime",etime);
        map.put("func", "store_proj_04");
        map.put("bid", "10");
        map.put("pn", String.valueOf(i));
        Observable<Response<String>> observable = getRequest.headers("Cookie",appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onNext(Response<String> response) {
                try {
                    JSONObject res = new JSONObject(response.body());
                    // optString returns "" when "tp" is absent, so parseInt throws. The catch
                    // below then shows the no-data view and leaves pageIndex unchanged.
                    pageSum = Integer.parseInt(res.optJSONObject("Resp").optJSONObject("rows").optString("tp"));
                    String tr = res.optJSONObject("Resp").optJSONObject("rows").optString("tr");
                    if(pageSum>0){
                        // Page 1 replaces the list, and later pages append to it.
                        pageIndex = i;
                        if(pageIndex<=1){
                            projlist.clear();
                        }

                        List<ProjectDzBean> alibLists = ProjectDzBean.getList(res.optJSONObject("Resp").optJSONObject("rows").opt("row"));
                        for (ProjectDzBean ticai : alibLists) {
                            projlist.add(ticai);
                        }
                        // The host tab badge shows the server's total "tr", not the size of the
                        // list.
                        if(mContext instanceof FinanceSolveActivity){
                            ((FinanceSolveActivity)mContext).setTabNum(String.valueOf(tabflag),Integer.valueOf(tr));
                        }
                        // Shows the list only when something has accumulated; otherwise the
                        // no-data text takes its place.
                        if(projlist.size()>0){//显示列表
                            adapter.setNewData(projlist);
                            llContent.setVisibility(View.VISIBLE);
                            tvNodata.setVisibility(View.GONE);
                        }else{
                            llContent.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                        }

                    }else{//无数据
                        llContent.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    llContent.setVisibility(View.GONE);
                    tvNodata.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Unlike httpGetData, a failure here hides the list even when it happens during
                // load-more.
                llContent.setVisibility(View.GONE);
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
     * 获取异常款项
     */
    private void httpGetAliReturn(int i){
        // Sends only the page number and sid, so stime and etime have no effect on this list.
        GetRequest<String> getRequest = OkGo.<String>get(ProtocolConfig.getAliReturnUrl());
        Map<String,String> map = new HashMap<>();
        map.put("pn", String.valueOf(i));
        map.put("sid", "2");
        Observable<Response<String>> observable = getRequest.headers("Cookie",appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onNext(Response<String> response) {
                try {
                    JSONObject res = new JSONObject(response.body());
                    JSONObject countobj = res.optJSONObject("Resp").optJSONObject("count");
                    // The page total and the record count are both read from Resp.count.
                    pageSum = Integer.parseInt(countobj.optString("tp"));
                    String rc = res.optJSONObject("Resp").optJSONObject("count").optString("rc");
                    if(pageSum>0){
                        pageIndex = i;
                        if(pageIndex<=1){
                            alireturnlist.clear();
                        }
                        List<AliReturnBean> alibLists = AliReturnBean.getList(res.optJSONObject("Resp").opt("row"));
                        for (AliReturnBean bean : alibLists) {
                            alireturnlist.add(bean);
                        }
                        if(mContext instanceof FinanceSolveActivity){
                            ((FinanceSolveActivity)mContext).setTabNum(String.valueOf(tabflag),Integer.valueOf(rc));
                        }
                        if(alireturnlist.size()>0){//显示列表
                            adapter.setNewData(alireturnlist);
                            llContent.setVisibility(View.VISIBLE);
                            tvNodata.setVisibility(View.GONE);
                        }else{
                            llContent.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                        }

                    }else{//无数据
                        llContent.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    llContent.setVisibility(View.GONE);
                    tvNodata.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Throwable e) {
                llContent.setVisibility(View.GONE);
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
     * Pages through the finance list for the current flag and window; i is the page number,
     * starting at 1.
     */
    private void httpGetData(final int i) {
        GetRequest<String> getRequest = OkGo.<String>get(ProtocolConfig.getFinanceUrl());
        Map<String,String> map = new HashMap<>();
        map.put("stime", stime);
        map.put("etime",etime);
        map.put("tid", flag);
        // For example, flag "2" on tab 1 sends cType "1", while flag "5" on tab 0 sends no cType.
        if(!(tabflag==0&&"5".equals(flag))){
            map.put("cType", String.valueOf(tabflag));//0待处理、1已处理
        }
        map.put("pn", String.valueOf(i));
        Observable<Response<String>> observable = getRequest.headers("Cookie",appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onNext(Response<String> response) {
                try {
                    JSONObject res = new JSONObject(response.body());
                    JSONObject countobj = res.optJSONObject("Resp").optJSONObject("count");
                    pageSum = Integer.parseInt(countobj.optString("tp"));
                    String rc = res.optJSONObject("Resp").optJSONObject("count").optString("rc");
                    if(pageSum>0){
                        pageIndex = i;
                        if(pageIndex<=1){
                            lists.clear();
                        }

                        List<FinanceBean> alibLists = FinanceBean.getList(res.optJSONObject("Resp").opt("row"));
                        // On flag "5" tab 0 only rows whose istate is "0" or "3" are kept, and the
                        // badge shows how many have been kept across the pages loaded so far. For
                        // example, if 4 of 10 rows match, the badge rises by 4.
                        if(tabflag==0&&"5".equals(flag)){
                            for (FinanceBean bean : alibLists) {
                                if("0".equals(bean.getIstate())||"3".equals(bean.getIstate())){
                                    lists.add(bean);
                                }
                            }
                            if(mContext instanceof FinanceSolveActivity){
                                ((FinanceSolveActivity)mContext).setTabNum(String.valueOf(tabflag),lists.size());
                            }
                        }else{
                            for (FinanceBean ticai : alibLists) {
                                lists.add(ticai);
                            }
                            // Other flags and tabs show the server's total "rc" instead.
                            if(mContext instanceof FinanceSolveActivity){
                                ((FinanceSolveActivity)mContext).setTabNum(String.valueOf(tabflag),Integer.valueOf(rc));
                            }
                        }

                        if(lists.size()>0){//显示列表
                            adapter.setNewData(lists);
                            llContent.setVisibility(View.VISIBLE);
                            tvNodata.setVisibility(View.GONE);
                        }else{
                            llContent.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                        }

                    }else{//无数据
                        llContent.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // A failure on a later page only marks load-more as failed and keeps the rows
                    // already shown. A failure on page 1 shows the no-data view.
                    if(i>1){
                        adapter.loadMoreFail();
                    }else{
                        llContent.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                if(i>1){
                    adapter.loadMoreFail();
                }else{
                    llContent.setVisibility(View.GONE);
                    tvNodata.setVisibility(View.VISIBLE);
                }
                // Stops the refresh spinner on failure, because onComplete does not follow an
                // error.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if(event.getCode()== 134){//重置批量转账状态并刷新
            if("5".equals(flag)&&tabflag==0){
                if(StringUtil.isNotEmpty(stime)&&(StringUtil.isNotEmpty(etime))){
                    if(adapter instanceof FinanceAliAwardAdapter){
                        ((FinanceAliAwardAdapter)adapter).alterState(false);
                    }
                    tvCommit.setText("批量转账");
                    httpGetData(1);
                }
            }
        }
    }


}
