/*
 * Shows the detail screen for one trade record passed in through the intent. The record's hid
 * builds a GET request whose response is parsed in two steps: JSON first, then a nested "content"
 * string with Gson. The parsed fields fill the header views, and the detail list goes to
 * GglAdapter. The shared LoadingLayout shows "loading" while the request runs. It switches to
 * "success" only when the detail list is non-empty, and to "empty" on every other outcome,
 * failures included. Clicking the header title folds or unfolds the header content.
 */
package com.prirara.fragment.project;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.scorenewtype.BifenRvLayoutManager;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.TradeBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * loadData depends on initParams having already read tradeBean, because a null tradeBean is
 * treated as "no data" and no request is made.
 */
public class GGLProjectActivity extends BaseLActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.projectInfoTitleTv)
    TextView projectInfoTitleTv;
    @BindView(R.id.tv_bianhao)
    TextView tvBianhao;
    @BindView(R.id.projectExpandTitleView)
    LinearLayout projectExpandTitleView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.projectExpandContentView)
    LinearLayout projectExpandContentView;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    /**
     * Read from the "key_trade" extra; stays null when the intent or extra is absent, which leads
     * straight to the empty state.
     */
    private TradeBean tradeBean;
    BifenRvLayoutManager manager;
    GglAdapter adapter;
    /**
     * Starts empty and is handed to the adapter in initView; onNext later replaces it with the
     * response's detail list.
     */
    List<GglDetailBean.RespBean.DetailsBean> lists = new ArrayList<>();
    //是否展开头部
    private boolean isProjectInfoExpand = true;


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();//状态栏字体是深色，不写默认为亮色
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            // The cast assumes the extra was stored as a TradeBean; a missing extra yields null
            // rather than an exception.
            tradeBean = (TradeBean) intent.getSerializableExtra("key_trade");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("刮刮乐方案详情");
        manager = new BifenRvLayoutManager(GGLProjectActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        // The adapter is built over the still-empty list, so no rows appear until onNext calls
        // setNewData.
        adapter = new GglAdapter(lists);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        //显示加载中
        loadingLayout.setStatus(LoadingLayout.Loading);

        // Only a present tradeBean can supply the hid the request URL needs.
        if (tradeBean != null) {
            httpGetGglDetailData();
        } else {
            loadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.Empty);
        }

    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Each click flips the flag, then shows or hides the content and swaps the title's expand
        // drawable to match, so view state always follows the flag.
        projectExpandTitleView.setOnClickListener(v -> {
            this.isProjectInfoExpand = !this.isProjectInfoExpand;
            ViewUtil.setViewVisible(this.isProjectInfoExpand, this.projectExpandContentView);
            ViewUtil.setTextExpandDrawable(GGLProjectActivity.this, this.isProjectInfoExpand, projectInfoTitleTv);
        });
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_gglproject;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 获取刮刮乐方案详情
     */
    private void httpGetGglDetailData() {

        // Sends the app token as the Cookie header and reads the body as a String. The network
        // work runs on an IO thread and results arrive on the main thread, so the callbacks below
        // can update views directly.
        OkGo.<String>get(ProtocolConfig.getGglDetailUrl(tradeBean.getHid())).headers("Cookie", appSp.getAppToken()).converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to the base activity's addDisposable rather than kept
                // here.
                GGLProjectActivity.this.addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                // A non-successful HTTP status skips parsing and shows the empty state.
                if (response.isSuccessful()) {
                    try {
                        ResponseResult responseResult = new ResponseResult(response.body());
                        // A missing "Resp" object makes the next line throw, which the catch below
                        // turns into the empty state.
                        JSONObject jsobj = responseResult.getJsonObj().optJSONObject("Resp");
                        String content = jsobj.optString("content");
                        if (StringUtil.isNotEmpty(content)) {
                            // "content" holds a JSON document as a string, so it is parsed a
                            // second time into GglDetailBean.
                            GglDetailBean gglDetailBean = new Gson().fromJson(content, GglDetailBean.class);
                            if (StringUtil.isNotEmpty(gglDetailBean.getResp().getGameName())) {
                                tvGtype.setText("刮刮乐-" + gglDetailBean.getResp().getGameName());
                            }
                            if (StringUtil.isNotEmpty(gglDetailBean.getResp().getPayTime())) {
                                // Each header field is set only when its value is non-empty, so a
                                // blank field keeps whatever the layout showed before.
                                tvTime.setText(DateUtil.timeStamp2Date(gglDetailBean.getResp().getPayTime()));
                            }
                            if (tradeBean != null && StringUtil.isNotEmpty(tradeBean.getHid())) {
                                // The number shown comes from the passed-in tradeBean, not from
                                // the response.
                                tvBianhao.setText("编号：" + tradeBean.getHid());
                            }
                            if (StringUtil.isNotEmpty(gglDetailBean.getResp().getAmount())) {
                                // An amount of "10" displays as "10元".
                                tvMoney.setText(gglDetailBean.getResp().getAmount() + "元");
                            }
                            if(StringUtil.isNotEmpty(gglDetailBean.getResp().getWinAmount())){
                                tvAward.setText(gglDetailBean.getResp().getWinAmount() + "元");
                            }
                            if(StringUtil.isNotEmpty(gglDetailBean.getResp().getPayStatusCn())){
                                tvState.setText("状态：" + gglDetailBean.getResp().getPayStatusCn());
                            }

                            if (StringUtil.isNotEmpty(gglDetailBean.getResp().getOrderNumber()) && StringUtil.isNotEmpty(gglDetailBean.getResp().getPerCost())) {
                                // Needs both values; perCost "2" and orderNumber "5" give "投注详情
                                // 2元 x 5张".
                                tvInfo.setText("投注详情  " + gglDetailBean.getResp().getPerCost() + "元 x " + gglDetailBean.getResp().getOrderNumber() + "张");
                            }

                            // Replaces the field's list reference; the adapter only sees the new
                            // list through setNewData below.
                            lists = gglDetailBean.getResp().getDetails();
                            if (lists != null && lists.size() > 0) {
                                for (GglDetailBean.RespBean.DetailsBean bean : lists) {
                                    // Every row starts on its first page (index 0), and each row
                                    // carries the shared per-ticket cost because the adapter reads
                                    // it per item.
                                    bean.setIndex(0);
                                    bean.setPerMoney(gglDetailBean.getResp().getPerCost());
                                }
                                adapter.setNewData(lists);
                                loadingLayout.setStatus(LoadingLayout.Success);
                            } else {
                                loadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.Empty);
                            }

                        } else {
                            loadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.Empty);
                        }
                    } catch (Exception e) {
                        // Any parsing or null-access failure ends in the empty state instead of
                        // leaving the loading indicator up.
                        e.printStackTrace();
                        loadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.Empty);
                    }
                } else {
                    loadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.Empty);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Network or conversion errors show the same empty state as an empty result;
                // onComplete needs no action.
                loadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.Empty);
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
