/*
 * Shows a status screen whose refresh button fetches the store info with the app token as the
 * Cookie header and picks the next screen from the istate of the parsed DzBean. "1" shows a toast
 * asking for a restart, "2" moves to WeiTongActivity, "4" moves to DaiAliActivity, and other
 * values keep this screen. A second button opens ChatActivity with a title and a chat page URL.
 * Back needs two presses within two seconds to reach the default handling.
 */
package com.prirara.indexdz;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.finder.ChatActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyoudz.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class DaishenheActivity extends BaseLActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    /**
     * Time in ms of the last back press that was consumed; it is 0 until the first press, which
     * therefore always shows the hint.
     */
    private long exitTime = 0;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(false, false);
        topBarView.setTitleContent("");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_daishenhe;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        tvRefresh.setOnClickListener(v -> {
            // The dialog opened here closes only in onError or onComplete of the request.
            showLoading("请稍等...");
            httpGetUserInfo();
        });
        tvKefu.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "在线客服");
            bundle.putString("url", "https://vs.rainbowred.com/visitor/mobile/chat.html?companyId=COMPANY_ID");
            startAct(ChatActivity.class, bundle);

        });
    }

    private void httpGetUserInfo() {
        // The callbacks are moved to the main thread, so the toasts and startAct calls inside them
        // run on the UI thread.
        OkGo.<String>get(ProtocolConfig.getStoreInfo()).headers("Cookie", appSp.getAppToken()).converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        try {
                            // If the body is not JSON or lacks Resp.row, this line throws and the
                            // empty catch drops the error; the user sees no message, and
                            // onComplete still closes the dialog.
                            DzBean dzBean = DzBean.getEntity(new JSONObject(response.body()).getJSONObject("Resp").getJSONObject("row"));
                            // Only "1", "2" and "4" do anything: "1" just toasts and stays, while
                            // "2" and "4" start another activity and finish this one; "0", "3" or
                            // any other value leaves the screen unchanged.
                            if ("1".equals(dzBean.getIstate())) {
                                showShortToast("审核已通过，请重启应用");
                            } else if ("0".equals(dzBean.getIstate())) {
                            } else if ("2".equals(dzBean.getIstate())) {
                                startAct(WeiTongActivity.class);
                                finish();
                            } else if ("3".equals(dzBean.getIstate())) {
                            } else if ("4".equals(dzBean.getIstate())) {
                                startAct(DaiAliActivity.class);
                                finish();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(getString(R.string.network_error));
                        // onError and onComplete are mutually exclusive in RxJava, so the dialog
                        // has to be closed here too.
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=5000 with exitTime 0 is consumed and sets exitTime to 5000; a
            // press at 6000 (gap 1000) goes to super, while one at 7500 (gap 2500) is consumed
            // again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                showShortToast(R.string.exit_app_hint);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
