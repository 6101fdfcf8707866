/*
 * Lets the store switch between open and closed. ischeck holds the current state and drives which
 * check mark is shown. A tap on the option that is not current sends httpSetYingye. Only a success
 * response updates ischeck, notifies listeners and closes the screen. Any failure leaves the state
 * and marks unchanged.
 */
package com.prirara.indexdz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 门店营业状态设置: the "ischeck" extra is the current state (true = open, istop "1"). A choice is
 * sent to the store config endpoint with tid "1" and message "1" (open) or "0" (closed); on success
 * event 0x77 makes CzglActivity reload.
 */
public class SetYingyeActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.ll_yingye_open)
    LinearLayout llOpen;
    @BindView(R.id.iv_open_check)
    ImageView ivOpenCheck;
    @BindView(R.id.ll_yingye_close)
    LinearLayout llClose;
    @BindView(R.id.iv_close_check)
    ImageView ivCloseCheck;

    /**
     * true means open. It is false when the extra is missing, so the screen then assumes the store
     * is closed.
     */
    boolean ischeck = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setyingye;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).statusBarDarkFont(false).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getIntent() != null) {
            ischeck = getIntent().getBooleanExtra("ischeck", false);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("营业状态设置");
        // Runs after the views are bound, so the marks show the state passed in before any tap.
        showCheck();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        llOpen.setOnClickListener(view -> {
            // Tapping the state that is already current does nothing, so no request is sent for a
            // choice that changes nothing.
            if (!ischeck) httpSetYingye(true);
        });
        llClose.setOnClickListener(view -> {
            if (ischeck) httpSetYingye(false);
        });
    }

    /**
     * Exactly one of the two check marks is visible at a time: open when ischeck is true, closed
     * otherwise.
     */
    private void showCheck() {
        ivOpenCheck.setVisibility(ischeck ? View.VISIBLE : View.GONE);
        ivCloseCheck.setVisibility(ischeck ? View.GONE : View.VISIBLE);
    }

    private void httpSetYingye(boolean open) {
        showLoading("请稍后...");
        // Sends tid "1" with message "1" for open and "0" for closed, with the app token as the
        // Cookie header.
        OkGo.<String>get(ProtocolConfig.getDzSettingUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("tid", "1")
                .params("message", open ? "1" : "0")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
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
                            // A body that is not JSON, or one without a "Resp" object, throws into
                            // the catch below. The state is then left as it was.
                            JSONObject resp = new JSONObject(response.body()).optJSONObject("Resp");
                            if ("0".equals(resp.optString("code"))) {
                                // The local state and marks are updated before finish, so they
                                // match the server if the screen is still drawn while it closes.
                                ischeck = open;
                                showCheck();
                                MyToast.show(SetYingyeActivity.this, open ? "已设为营业中" : "已设为停业");
                                EventBus.getDefault().post(new MessageEvent<>(0x77));
                                finish();
                            } else {
                                MyToast.show(SetYingyeActivity.this, resp.optString("desc", "设置失败"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyToast.show(SetYingyeActivity.this, "设置失败");
                        }
                    }

                    // A network failure ends the request without onComplete, so the loading dialog
                    // is also dismissed here.
                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        MyToast.show(SetYingyeActivity.this, "网络错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }
}
