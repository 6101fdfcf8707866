/*
 * Shows the current user's store: name, address, phone, image and the account text for two payment
 * channels. These come from two independent GET requests. initParams reads the UserBean from
 * UserSharePreference, and loadData fires both requests only when that bean has a non-empty agent
 * id; otherwise the views keep their layout text. Each request runs on the io scheduler, and its
 * result is delivered to the main thread and written straight into the views. bindEvent lets the
 * user copy the payment texts or pass the shown number to the phone helper.
 */
package com.prirara.indexcm;

import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.user.UserBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.util.CallServicePhoneConfirm;
import com.prirara.util.MyToast;
import com.prirara.util.PublicMethod;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class StoreInfoActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.iv_userhead)
    CircleImageView ivUserhead;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_pos)
    TextView tvPos;
    @BindView(R.id.tv_check_zizhi)
    TextView tvCheckZizhi;

    UserBean userBean;
    UserSharePreference userSp;

    /**
     * Filled from the store-info response; storeImg is a path that gets appended to
     * ProtocolConfig.WEB_ROOT when the image is loaded.
     */
    String storeMobile, storeName, storeImg, storeAddress;

    @Override
    protected void initParams() {
        super.initParams();
        userSp = new UserSharePreference(this);
        // loadData reads this bean to decide whether to request anything at all.
        userBean = userSp.getUserBean();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_storeinfo;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(com.keyboard.view.R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("店铺信息");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both requests need a stored user bean with an agent id, but only the store-info request
        // sends that id; the pay request sends just the Cookie header.
        if (userBean != null && StringUtil.isNotEmpty(userBean.getCagentid())) {
            httpGetStoreData(userBean.getCagentid());
            httpGetStorePayData();
        }
    }

    /**
     * 商户充值渠道
     */
    private void httpGetStorePayData() {


        // The app token from appSp goes out as the Cookie header, and the response is kept as a
        // raw string for onNext to parse by hand.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getStorePay()).headers("Cookie", appSp.getAppToken()).converter(new StringConvert());


        Observable<Response<String>> observable = request.adapt(new ObservableResponse<>());


        // The request runs on the io scheduler and results arrive on the main thread, where the
        // text views are updated.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to the base activity through addDisposable; both requests on this
                        // screen register their subscription this way.
                        StoreInfoActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> dataResponse) {
                        try {
                            // Expects a body shaped as Resp.row, where row may be one object or an
                            // array. Any parse failure, including a body without Resp, is caught
                            // and logged and leaves the views as they were.
                            JSONObject object = new JSONObject(dataResponse.body());
                            object = object.optJSONObject("Resp");
                            Object obj = object.opt("row");
                            List<StorePayBean> data = StorePayBean.getList(obj);
                            if(data.size()>0){
                                // Only ids "1" and "2" are used, sending cmchinfo to the wechat
                                // and alipay views. Other ids are ignored, and if two rows share
                                // an id, the later row's text wins.
                                for(StorePayBean bean1:data){
                                    if("1".equals(bean1.getCbankid())){
                                        tvWechat.setText(bean1.getCmchinfo());
                                    }else if("2".equals(bean1.getCbankid())){
                                        tvAlipay.setText(bean1.getCmchinfo());
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Errors are dropped, so a failed request leaves the views showing their
                    // layout text.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void httpGetStoreData(String agentId) {


        // Unlike the pay request, this one carries the agent id inside the URL built by
        // ProtocolConfig.getStoreInfo.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getStoreInfo(agentId)).headers("Cookie", appSp.getAppToken()).converter(new StringConvert());


        Observable<Response<String>> observable = request.adapt(new ObservableResponse<>());


        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        StoreInfoActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> dataResponse) {
                        try {
                            JSONObject object = new JSONObject(dataResponse.body());
                            object = object.optJSONObject("Resp");

                            // Here row is read as a single object. An array row gives null, so the
                            // next optString throws into the catch before any setText runs,
                            // leaving every view unchanged.
                            object = object.optJSONObject("row");

                            storeMobile = object.optString("cmobile");


                            storeAddress = object.optString("cstoreaddr");

                            storeImg = object.optString("cstoreimgs");
                            storeName = object.optString("cstorename");
                            tvStoreName.setText(storeName);
                            tvPos.setText(storeAddress);
                            tvPhone.setText(storeMobile);

                            // The image is fetched only for a non-empty path, with default_user
                            // shown while loading and on failure; otherwise the view keeps its
                            // layout image.
                            if (StringUtil.isNotEmpty(storeImg)) {
                                Picasso.with(StoreInfoActivity.this).load(ProtocolConfig.WEB_ROOT + storeImg).error(R.drawable.default_user).placeholder(R.drawable.default_user).into(ivUserhead);
                            }

                        } catch (Exception e) {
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

    @Override
    protected void bindEvent() {
        super.bindEvent();
        final StoreInfoActivity activity = this;

        tvWechat.setOnClickListener(v -> {
            // Copies the text only when it is neither empty nor "--", so tapping a view that shows
            // "--" copies nothing.
            if (!StringUtil.isEmpty(tvWechat.getText().toString()) && !"--".equals(tvWechat.getText().toString())) {
                PublicMethod.setCopy(activity, tvWechat.getText().toString());
            }
        });
        tvAlipay.setOnClickListener(v -> {
            if (!StringUtil.isEmpty(tvAlipay.getText().toString()) && !"--".equals(tvAlipay.getText().toString())) {
                PublicMethod.setCopy(activity, tvAlipay.getText().toString());
            }
        });
        tvPhone.setOnClickListener(v -> {

            // The same guard keeps CallServicePhoneConfirm.phoneNormal from receiving an empty
            // string or "--".
            if (!StringUtil.isEmpty(tvPhone.getText().toString()) && !"--".equals(tvPhone.getText().toString())) {
                CallServicePhoneConfirm.phoneNormal(activity, tvPhone.getText().toString());

            }
        });
        tvCheckZizhi.setOnClickListener(v -> {
            MyToast.show(activity, "此功能暂未开发！");
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
