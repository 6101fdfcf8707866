/*
 * Shows five pending-task count badges, one per task type, and opens the matching list screen when
 * a row is tapped. Counts are fetched on load and again whenever an event with code 132 arrives.
 * For each parsed row, either that row's badge or its no-task view is made visible. The click
 * handlers read that visibility back, so the last response decides which tab the list screen opens
 * on. When any count is above zero, it also posts event 121 carrying BluePointBean(2, true).
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 未处理财务任务
 */

public class FinanceManage2Fragment extends BaseFragment {

    /**
     * Filled in by FinanceManage2Fragment_ViewBinding and nulled by its unbind, so these views are
     * only usable between the two calls.
     */
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    /**
     * Badge and no-task views come in pairs, tvNumN with tvNoN; httpGetSolveNum drives them by
     * response type (1 to pair 4, 2 to pair 5, 3 to pair 3, 5 to pair 1, 99 to pair 2).
     */
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.ll_ali_pai)
    LinearLayout llAliPai;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.ll_ali_tui)
    LinearLayout llAliTui;
    @BindView(R.id.ll_ali_he)
    LinearLayout llAliHe;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.ll_cm_pai)
    LinearLayout llCmPai;
    @BindView(R.id.tv_num4)
    TextView tvNum4;
    @BindView(R.id.ll_cm_chong)
    LinearLayout llCmChong;
    @BindView(R.id.tv_num5)
    TextView tvNum5;
    @BindView(R.id.ll_cm_ti)
    LinearLayout llCmTi;
    @BindView(R.id.tv_no_1)
    TextView tvNo1;
    @BindView(R.id.tv_no_2)
    TextView tvNo2;
    @BindView(R.id.tv_no_3)
    TextView tvNo3;
    @BindView(R.id.tv_no_4)
    TextView tvNo4;
    @BindView(R.id.tv_no_5)
    TextView tvNo5;

    /**
     * Rows of the latest count response; replaced wholesale on each successful parse, never
     * appended to.
     */
    List<SolveNumBean> list = new ArrayList<>();


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Tints the status bar with the main colour and light icons, using statusBarView as the
        // view drawn behind it.
        mImmersionBar.statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .statusBarColor(R.color.main_color)
                .init();
    }



    @Override
    protected int setLayoutId() {
        return R.layout.fragment_financemanage2;
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the right-side time icon is shown; bindEvent wires it to open
        // FinanceSearchActivity.
        topBarView.setLeftAndRightVisibility(false, true);
        topBarView.setRightImg(R.drawable.ic_time_choose);
        topBarView.setTitleContent("待处理任务");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Counts load each time loadData runs, and also on event 132 in onMessageEvent.
        httpGetSolveNum();
    }

    /**
     * 查询财务待处理任务数量
     */
    private void httpGetSolveNum() {
        // A "0" count hides the badge and shows the no-task view; a type missing from the
        // response keeps whatever visibility it had before.
        String url = ProtocolConfig.getSolveNumUrl();
        // The app token is sent in the Cookie header; the request runs on an IO thread and results
        // arrive on the main thread, which the view updates in onNext require.
        OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to addDisposable so the subscription is tracked by the base
                        // fragment.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            // Expects a body shaped like {"Resp":{"row":...}}; if Resp is missing,
                            // resp is null and the opt call throws, which the catch below
                            // swallows, leaving every badge unchanged.
                            JSONObject obj = new JSONObject(stringResponse.body());
                            JSONObject resp = obj.optJSONObject("Resp");
                            Object rowObj = resp.opt("row");
                            list = SolveNumBean.getList(rowObj);

                            for (SolveNumBean bean : list) {
                                if ("1".equals(bean.getItype())) {
                                    if (!"0".equals(bean.getNum())) {
                                        // A count of three or more characters is capped to "99",
                                        // so "150" shows 99 while "42" shows as is; every branch
                                        // below applies the same cap.
                                        if (bean.getNum().length() >= 3)
                                            tvNum4.setText("99");
                                        else
                                            tvNum4.setText(bean.getNum());
                                        tvNum4.setVisibility(View.VISIBLE);
                                        tvNo4.setVisibility(View.GONE);
                                    } else {
                                        tvNum4.setVisibility(View.GONE);
                                        tvNo4.setVisibility(View.VISIBLE);
                                    }
                                } else if ("2".equals(bean.getItype())) {
                                    if (!"0".equals(bean.getNum())) {
                                        if (bean.getNum().length() >= 3)
                                            tvNum5.setText("99");
                                        else
                                            tvNum5.setText(bean.getNum());
                                        tvNum5.setVisibility(View.VISIBLE);
                                        tvNo5.setVisibility(View.GONE);
                                    } else {
                                        tvNum5.setVisibility(View.GONE);
                                        tvNo5.setVisibility(View.VISIBLE);
                                    }
                                } else if ("3".equals(bean.getItype())) {
                                    if (!"0".equals(bean.getNum())) {
                                        if (bean.getNum().length() >= 3)
                                            tvNum3.setText("99");
                                        else
                                            tvNum3.setText(bean.getNum());
                                        tvNum3.setVisibility(View.VISIBLE);
                                        tvNo3.setVisibility(View.GONE);
                                    } else {
                                        tvNum3.setVisibility(View.GONE);
                                        tvNo3.setVisibility(View.VISIBLE);
                                    }
                                } else if ("5".equals(bean.getItype())) {
                                    if (!"0".equals(bean.getNum())) {
                                        if (bean.getNum().length() >= 3)
                                            tvNum1.setText("99");
                                        else
                                            tvNum1.setText(bean.getNum());
                                        tvNum1.setVisibility(View.VISIBLE);
                                        tvNo1.setVisibility(View.GONE);
                                    } else {
                                        tvNum1.setVisibility(View.GONE);
                                        tvNo1.setVisibility(View.VISIBLE);
                                    }
                                } else if ("99".equals(bean.getItype())) {
                                    if (!"0".equals(bean.getNum())) {
                                        if (bean.getNum().length() >= 3)
                                            tvNum2.setText("99");
                                        else
                                            tvNum2.setText(bean.getNum());
                                        tvNum2.setVisibility(View.VISIBLE);
                                        tvNo2.setVisibility(View.GONE);
                                    } else {
                                        tvNum2.setVisibility(View.GONE);
                                        tvNo2.setVisibility(View.VISIBLE);
                                    }
                                }
                            }



                            // A second pass posts event 121 with BluePointBean(2, true) as soon as
                            // it finds the first positive count, then stops. This screen only ever
                            // posts true. A non-numeric num makes parseInt throw, which ends the
                            // pass in the catch after the views are already updated.
                            for(SolveNumBean bean : list){
                                if(Integer.parseInt(bean.getNum()) > 0){
                                    EventBus.getDefault().post(new MessageEvent<>(121,new BluePointBean(2,true)));
                                    break;
                                }
                            }



                        } catch (Exception e) {
                            // Errors are only printed; views keep whatever the earlier steps of
                            // this pass set.
                            e.printStackTrace();
                        }
                    }

                    // Request failures do nothing, so the badges keep their previous state.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        topBarView.setRightImgClick(view -> startAct(FinanceSearchActivity.class));
        //支付宝派奖
        llAliPai.setOnClickListener(v -> {
            // Each row opens its list with a flag equal to the response type that fills its badge.
            // tab_num 1 is added only when that row's no-task view is showing; otherwise the extra
            // is left out.
            Intent intent = new Intent(mContext, FinanceSolveActivity.class);
            intent.putExtra("flag", "5");
            if (tvNo1.getVisibility() == View.VISIBLE)
                intent.putExtra("tab_num", 1);
            startActivity(intent);
        });

        llAliTui.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, FinanceSolveActivity.class);
            intent.putExtra("flag", "99");
            if (tvNo2.getVisibility() == View.VISIBLE)
                intent.putExtra("tab_num", 1);
            startActivity(intent);
        });

        llAliHe.setOnClickListener(v -> {
            // This row has no badge, opens FinanceSolveAliActivity instead, and always sends flag
            // 4 with no tab_num.
            Intent intent = new Intent(mContext, FinanceSolveAliActivity.class);
            intent.putExtra("flag", "4");
            startActivity(intent);
        });

        //客户端派奖
        llCmPai.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, FinanceSolveActivity.class);
            intent.putExtra("flag","3");
            if(tvNo3.getVisibility() == View.VISIBLE)
                intent.putExtra("tab_num",1);
            startActivity(intent);
        });
        //客户端充值
        llCmChong.setOnClickListener(v -> {
            Intent intent = new Intent(mContext,FinanceSolveActivity.class);
            intent.putExtra("flag","1");
            if(tvNo4.getVisibility() == View.VISIBLE)
                intent.putExtra("tab_num",1);
            startActivity(intent);
        });
        //客户端提款
        llCmTi.setOnClickListener(v -> {
            Intent intent = new Intent(mContext,FinanceSolveActivity.class);
            intent.putExtra("flag","2");
            if(tvNo5.getVisibility() == View.VISIBLE)
                intent.putExtra("tab_num",1);
            startActivity(intent);
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returns true so the base fragment's EventBus handling includes this fragment and
        // onMessageEvent receives posts.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only code 132 is acted on, by re-fetching the counts; other codes pass through
        // untouched, on the main thread per the annotation.
        switch (event.getCode()) {
            case 132:
                httpGetSolveNum();
                break;
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

}
