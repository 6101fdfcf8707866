/*
 * Shows a status screen with a tip text and two buttons: one re-checks the account state on the
 * server, the other opens ChatActivity with a title and a chat page URL. The check sends a GET to
 * ProtocolConfig.getStoreInfo() with the app token as the Cookie header, parses Resp.row into a
 * DzBean and acts on its istate: "1" shows a toast asking for a restart, "2" replaces this screen
 * with WeiTongActivity, and any other value leaves the screen unchanged. Back needs two presses
 * within two seconds to reach the default handling.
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
import com.prirara.util.DisplayUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyoudz.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class DaiAliActivity extends BaseLActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Time in ms of the last back press that was consumed; starting at 0 makes the first press
     * always count as a first press, because the current time minus 0 is far above 2000.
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
        tvTips.setText(DisplayUtil.getSpanned("资料审核已通过，正在为您申请开通支付宝" + DisplayUtil.getBlueString("当面付") + "功能，申请通过后，签约信息将会推送到支付宝里，请留意。"));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_daiali;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        tvRefresh.setOnClickListener(v -> {
            // The loading dialog opened here is closed only by onError or onComplete of the
            // request below.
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
        // The network call runs on the io scheduler and the callbacks run on the main thread, so
        // the toast and the screen changes in them happen on the UI thread.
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
                            // The body must be JSON with a Resp object that holds a row object;
                            // otherwise the JSONObject constructor or getJSONObject throws, and
                            // the empty catch drops the error, so no toast appears and onComplete
                            // still closes the dialog.
                            DzBean dzBean = DzBean.getEntity(new JSONObject(response.body()).getJSONObject("Resp").getJSONObject("row"));
                            if ("1".equals(dzBean.getIstate())) {
                                showShortToast("审核已通过，请重启应用");
                            } else if ("0".equals(dzBean.getIstate())) {
                            } else if ("2".equals(dzBean.getIstate())) {
                                startAct(WeiTongActivity.class);
                                // Finishing takes this screen off the back stack once
                                // WeiTongActivity is shown.
                                finish();
                            } else if ("3".equals(dzBean.getIstate())) {
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(getString(R.string.network_error));
                        // RxJava calls either onError or onComplete, never both, so the dialog has
                        // to be closed here as well.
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
            // Example: a press at t=10000 with exitTime 0 gives a gap above 2000, so it is
            // consumed with a hint; a second press at 11500 (gap 1500) reaches super, while one at
            // 12500 (gap 2500) is consumed again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                showShortToast(R.string.exit_app_hint);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
