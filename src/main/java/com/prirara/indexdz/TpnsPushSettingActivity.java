/*
 * Shows and saves two push-notification switches for the current device. On load it fetches a
 * config integer. Bit 0 of that integer drives swAll and bit 1 drives swChu, and initSwState
 * copies them into allFlag, chuFlag and the switches. Each user toggle updates the flags and calls
 * httpChangePush, which rebuilds the integer from the flags and sends it with the push token as
 * rid. The two flags are the state shared by the read and write paths, so every change must set
 * them before httpChangePush runs. The token label can also be tapped to copy it.
 */
package com.prirara.indexdz;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.SApplication;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.PublicMethod;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/*
  * 推送设置类
  */
public class TpnsPushSettingActivity extends BaseLActivity{

    /**
     * These views are filled in by TpnsPushSettingActivity_ViewBinding. llContent is shown or
     * hidden together with swAll's state.
     */
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.sw_all)
    Switch swAll;
    @BindView(R.id.tv_chu)
    TextView tvChu;
    @BindView(R.id.sw_chu)
    Switch swChu;
    @BindView(R.id.tv_pushtoken)
    TextView tvPushToken;

    /**
     * Holds bit 0 of the server config. httpChangePush reads it to build aid.
     */
    boolean allFlag = false;
    /**
     * Holds bit 1 of the server config. It only reaches the server while allFlag is true, because
     * httpChangePush adds bit 1 only inside the allFlag branch.
     */
    boolean chuFlag = false;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_tpns_pushsetting;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("推送设置");
        // The same token is sent as rid when saving and is what a tap on this label copies.
        tvPushToken.setText("推送标识："+ SApplication.getTpns_token());
    }

    @Override
    protected void loadData() {
        super.loadData();
        httpGetPushData();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        tvPushToken.setOnClickListener(v -> {
            PublicMethod.setCopy(TpnsPushSettingActivity.this,SApplication.getTpns_token());
        });
        swAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only during a user touch. So setChecked calls from
                // initSwState, or from the swAll branch below, do not trigger extra save requests.
                if(buttonView.isPressed()) {
                    if (isChecked) {
                        llContent.setVisibility(View.VISIBLE);
                        allFlag = true;
                        httpChangePush();
                    } else {
                        // Turning the master switch off also clears chuFlag and unchecks swChu, so
                        // the UI matches the aid of 0 that gets sent. INVISIBLE keeps the row's
                        // space in the layout.
                        llContent.setVisibility(View.INVISIBLE);
                        allFlag = false;
                        chuFlag = false;
                        swChu.setChecked(chuFlag);
                        httpChangePush();
                    }
                }
            }
        });
        swChu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the same touch filter. chuFlag is saved on every user toggle, even though
                // it is only encoded into aid while allFlag is true.
                if(buttonView.isPressed()) {
                    if (isChecked) {
                        chuFlag = true;
                        httpChangePush();
                    } else {
                        chuFlag = false;
                        httpChangePush();
                    }
                }
            }
        });
    }

    /*
     * 请求控制开关数据
     */
    private void httpGetPushData() {
        // Sends a GET with the app token as Cookie. The request runs on the io scheduler and the
        // result arrives on the main thread, because initSwState touches views.
        OkGo.<String>get(ProtocolConfig.getPushDataUrl())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class through addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.body());
                            // Only code "0" updates the switches; any other code leaves them
                            // unchanged and shows nothing. A missing Resp or row makes
                            // optJSONObject return null, the next call throws, and the catch shows
                            // the parse-error toast.
                            if ("0".equals(jsonObject.optJSONObject("Resp").optString("code"))) {
                                int aid = jsonObject.optJSONObject("Resp").optJSONObject("row").optInt("config");
                                initSwState(aid);
                            }
                        } catch (Exception e) {
                            showShortToast("数据解析异常！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged, and the flags keep their initial false
                        // values.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /*
     * 初始化开关状态
     */
    private void initSwState(int aid) {
        // Example: config 3 (binary 11) makes both flags true. Config 2 gives allFlag false and
        // chuFlag true, so swChu shows as checked inside a hidden llContent. Long.bitCount(x) != 0
        // is simply a nonzero test on the masked bit.
        long type = 0;
        type = aid&1;
        allFlag = Long.bitCount(type) != 0;

        type = aid&2;
        chuFlag = Long.bitCount(type) != 0;

        if(allFlag) {
            llContent.setVisibility(View.VISIBLE);
        }else {
            llContent.setVisibility(View.INVISIBLE);
        }
        // setChecked here still fires the listeners, but they skip it through the isPressed check.
        swAll.setChecked(allFlag);
        swChu.setChecked(chuFlag);
    }

    /*
     * 保存开关设置
     */
    private void httpChangePush() {
        // Math.pow returns a double, and += narrows it back to int. The result is aid 0 (all off),
        // 1 (swAll on, swChu off) or 3 (both on); aid 2 is never sent.
        int aid = 0;
        if(allFlag){
            aid += Math.pow(2,0);
            if(chuFlag){
                aid += Math.pow(2,1);
            }
        }
        // rid carries the push token shown in tvPushToken, and aid carries the encoded switch
        // bits.
        OkGo.<String>get(ProtocolConfig.getPushUpdateUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("rid", SApplication.getTpns_token())
                .params("aid", aid)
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
                            // Success is silent; only a non-zero code shows the server's desc.
                            // Either way the flags and switches keep the user's choice.
                            if(!"0".equals(code)) {
                                showShortToast(desc);
                            }
                        } catch (Exception e) {
                            showShortToast("数据解析异常！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
