/*
 * Takes an amount and an optional note for one user and sends them to one of two server endpoints,
 * chosen by the flag extra. initParams reads user_id and flag from the intent, and initView builds
 * the title and user label from them. The save button dispatches to httpPostJiaData when flag is
 * "1" and to httpPostKouData otherwise. Both requests send owner, money and message and handle the
 * reply the same way. On code "0" they post MessageEvent(124) on the default EventBus and close
 * the screen; otherwise they re-enable the save button for a retry.
 */
package com.prirara.indexdz;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserJiaActivity extends BaseLActivity{

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_ps)
    EditText etPs;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Replaced by the user_id extra and sent as owner. It becomes null if the extra is absent.
     */
    String userid = "";
    String flag = "1"; // 1-加款，其他-扣款

    @Override
    protected int setLayoutId() {
        return R.layout.activity_userjia;
    }

    @Override
    protected void initParams() {
        super.initParams();
        if(getIntent()!=null){
            userid = getIntent().getStringExtra("user_id");
            // getStringExtra returns null for a missing key, so flag can become null. Null is not
            // "1", so the screen then takes the non-"1" title and request.
            flag = getIntent().getStringExtra("flag");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true,false);
        if("1".equals(flag)) {
            topBarView.setTitleContent("用户加款");
        }else {
            topBarView.setTitleContent("用户扣款");
        }
        tvUser.setText("用户："+userid);
    }

    @Override
    protected void loadData() {
        // Nothing is fetched; the screen works only from the intent extras and the typed inputs.
        super.loadData();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        tvSave.setOnClickListener(v -> {
            // Only the emptiness of the trimmed amount is checked here; that trimmed text is what
            // goes out as money.
            if(StringUtil.isEmpty(etMoney.getText().toString().trim())) {
                showShortToast("金额不能为空！");
            }else {
                // The button is disabled before the request so repeated taps cannot send it twice.
                // Every failure path in the callbacks re-enables it, while success finishes the
                // activity instead.
                tvSave.setEnabled(false);
                if("1".equals(flag)) {
                    httpPostJiaData();
                }else {
                    httpPostKouData();
                }
            }
        });
    }

    /*
     * 请求加款
     */
    private void httpPostJiaData() {
        // Sent as a GET with query parameters and the app token as Cookie. message falls back to
        // "无备注" when the trimmed note is empty.
        OkGo.<String>get(ProtocolConfig.getDzJiaUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("owner", userid)
                .params("money", etMoney.getText().toString().trim())
                .params("message", StringUtil.isNotEmpty(etPs.getText().toString().trim())? etPs.getText().toString().trim():"无备注")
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
                    public void onNext(Response<String> value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.body());
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            String desc = jsonObject.optJSONObject("Resp").optString("desc");
                            // Success posts MessageEvent(124) for subscribers elsewhere, then
                            // closes the screen. desc is toasted in both cases, including after
                            // finish.
                            if("0".equals(code)){
                                EventBus.getDefault().post(new MessageEvent(124));
                                UserJiaActivity.this.finish();
                            }else {
                                tvSave.setEnabled(true);
                            }
                            showShortToast(desc);
                        } catch (Exception e) {
                            // A body that is not JSON, or has no Resp object, lands here. The
                            // button comes back and a generic failure toast is shown instead of
                            // desc.
                            Logger.e(e.toString());
                            tvSave.setEnabled(true);
                            showShortToast("请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors get the same recovery as parse errors.
                        Logger.e(e.toString());
                        tvSave.setEnabled(true);
                        showShortToast("请求失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /*
     * 请求扣款
     */
    private void httpPostKouData() {
        // Uses the same parameters, headers and reply handling as httpPostJiaData; only the
        // ProtocolConfig endpoint differs.
        OkGo.<String>get(ProtocolConfig.getDzKouUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("owner", userid)
                .params("money", etMoney.getText().toString().trim())
                .params("message", StringUtil.isNotEmpty(etPs.getText().toString().trim())? etPs.getText().toString().trim():"无备注")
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
                    public void onNext(Response<String> value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.body());
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            String desc = jsonObject.optJSONObject("Resp").optString("desc");
                            if("0".equals(code)){
                                EventBus.getDefault().post(new MessageEvent(124));
                                UserJiaActivity.this.finish();
                            }else {
                                tvSave.setEnabled(true);
                            }
                            showShortToast(desc);
                        } catch (Exception e) {
                            Logger.e(e.toString());
                            tvSave.setEnabled(true);
                            showShortToast("请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                        tvSave.setEnabled(true);
                        showShortToast("请求失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
