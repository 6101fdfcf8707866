/*
 * Shows a store's operating mode and review status, and fetches them from the server again each
 * time the screen resumes. httpGetStoreData requests the store record with the saved app token as
 * the Cookie header and stores it through userSp. initInfo then reads it back to set the two
 * labels, on both completion and failure, so a failed fetch still shows the last saved record. A
 * response code other than "0", or a body that cannot be parsed, logs the user out and opens the
 * login screen. The three rows only show fixed toasts or open PostGonggaoActivity.
 */
package com.prirara.indexdz;

import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.util.LoginUtil;
import com.prirara.util.MyToast;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * @des 门店设置
 */
public class StoreSettingActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    @BindView(R.id.tv_mode)
    TextView tvMode;

    @BindView(R.id.ll_yunying)
    LinearLayout llYunying;

    @BindView(R.id.tv_storeinfo)
    TextView tvStoreinfo;

    @BindView(R.id.ll_ziliao)
    LinearLayout llZiliao;

    @BindView(R.id.ll_gonggao)
    LinearLayout llGonggao;

    /**
     * Shared by httpGetStoreData, which writes the store record, and initInfo, which reads it;
     * created in initParams.
     */
    UserSharePreference userSp;

    @Override
    protected void initParams() {
        super.initParams();

        userSp = new UserSharePreference(this);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_storesetting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once in initView refreshes the labels each time the user comes
        // back, for example after returning from PostGonggaoActivity.
        httpGetStoreData();
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("门店设置");

    }

    /**
     * Maps the saved record onto the labels. An empty mode shows "not set" in grey, "0" shows
     * self-operated mode and "1" joint-operation mode, both in blue. Review state "0" shows
     * pending in grey and "1" reviewed in blue. Any other value leaves that label as it was.
     */
    private void initInfo(){
        if (StringUtil.isEmpty(userSp.getDzBean().getIlianyun())){
            tvMode.setText("未设置");
            tvMode.setTextColor(ContextCompat.getColor(this, R.color.text_grey));
        }else if ("0".equals(userSp.getDzBean().getIlianyun())){
            tvMode.setText("自营模式");
            tvMode.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
        }else if ("1".equals(userSp.getDzBean().getIlianyun())){
            tvMode.setText("联营模式");
            tvMode.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
        }

        if ("0".equals(userSp.getDzBean().getIstate())){
            tvStoreinfo.setText("待审核");
            tvStoreinfo.setTextColor(ContextCompat.getColor(this, R.color.text_grey));
        }else if ("1".equals(userSp.getDzBean().getIstate())){
            tvStoreinfo.setText("已审核");
            tvStoreinfo.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        llYunying.setOnClickListener(view -> MyToast.show(StoreSettingActivity.this,"暂时无法更改，请联系客服"));
        llZiliao.setOnClickListener(view -> showShortToast("审核已通过"));
        llGonggao.setOnClickListener(view -> startAct(PostGonggaoActivity.class));

    }


    /**
     * 获取门店信息
     */
    private void httpGetStoreData(){

        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getStoreInfo())
                .headers("Cookie", appSp.getAppToken())
                .converter( new StringConvert() );

        request.adapt(new ObservableResponse<String>())
                .subscribeOn( Schedulers.io() )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity's addDisposable; both
                        // requests in these screens do the same.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> strRes) {

                        try{
                            JSONObject json = new JSONObject(strRes.body());
                            // A code other than "0", including a missing one (optString gives ""),
                            // is handled as an invalid session. A missing Resp object throws
                            // instead and reaches the catch below, which also logs out.
                            if (!"0".equals(json.optJSONObject("Resp").optString("code"))){
                                LoginUtil.logout(StoreSettingActivity.this);
                                startAct(LoginActivity.class);
                                return;
                            }

                            DzBean bean = DzBean.getEntity(json.optJSONObject("Resp").optJSONObject("row"));
                            // Saved before onComplete runs, so initInfo shows the freshly fetched
                            // record.
                            userSp.setDzBean(bean);

                        }catch (Exception e){
                            e.printStackTrace();
                            LoginUtil.logout(StoreSettingActivity.this);
                            startAct(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also reached on network failure, so the labels fall back to whatever
                        // record was stored earlier.
                        initInfo();
                    }

                    @Override
                    public void onComplete() {
                        initInfo();
                    }
                });
    }

}
