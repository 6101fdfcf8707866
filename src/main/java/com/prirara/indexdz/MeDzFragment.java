/*
 * Drives the store owner's account page. It is a pull-to-refresh screen that loads store details
 * and the account balance through two server requests, and it sends taps on its rows to other
 * screens. userSp is created in initParams and read by initView and the request callbacks, so
 * those need initParams to have run first. Both requests run on the IO scheduler, deliver on the
 * main thread and register their Disposable through addDisposable. If the store response has a
 * non-zero code or cannot be parsed, the user is logged out and the host is sent to the index page
 * for login. A login-state event on the EventBus reloads both requests.
 */
package com.prirara.indexdz;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.finder.ChatActivity;
import com.prirara.activity.main.SwitchLoginActivity;
import com.prirara.activity.usercenter.setting.SettingActivity;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.dialog.DialogCreator;
import com.prirara.ui.dialog.KiLogOutDialog;
import com.prirara.util.CallServicePhoneConfirm;
import com.prirara.util.LoginUtil;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MeDzFragment extends BaseFragment {

    @BindView(R.id.ll_czhl)
    LinearLayout llCzhl;
    @BindView(R.id.ll_czsz)
    LinearLayout llCzsz;
    @BindView(R.id.ll_app)
    LinearLayout llApp;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;

    @BindView(R.id.logoutView)
    Button logoutview;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.iv_userhead)
    CircleImageView ivUserhead;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_mdsetting)
    TextView tvMdsetting;

    @BindView(R.id.ll_zhmx)
    LinearLayout llZhmx;


    @BindView(R.id.ll_pwapp)
    LinearLayout llPwapp;

    @BindView(R.id.tv_shequ_name)
    TextView tvShequName;

    @BindView(R.id.ll_poster)
    LinearLayout llPoster;

    @BindView(R.id.ll_tpns_push)
    LinearLayout llTpnsPush;

    /**
     * Kept in a field so onDestroy can dismiss the most recently opened logout dialog.
     */
    private KiLogOutDialog kiLogOutDialog;
    private Dialog kefuDialog;
    private TextView tv_contact_phone, tv_contact_online;

    private UserSharePreference userSp;
    /**
     * Stays null unless initView met the one-time display condition, which is why onDestroy checks
     * for null.
     */
    IndexIdentDialog indexIdentDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_medz;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Passing false keeps the status bar text light instead of dark.
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Every later getDzBean/setDzBean call in this fragment goes through this instance.
        userSp = new UserSharePreference(mContext);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
    }


    @Override
    protected void initView() {
        initKefuDialog();
        // The identity dialog is shown at most once, and only while the cached DzBean's istate is
        // "0" and the store-setting flag is still 0. Writing 1 straight away blocks it on later
        // visits: istate "0" with flag 0 shows the dialog and sets flag 1, and the next visit sees
        // flag 1 and skips it.
        if ("0".equals(userSp.getDzBean().getIstate()) && appSp.getStoreSettingFlag() == 0) {
            indexIdentDialog = new IndexIdentDialog(getActivity());
            indexIdentDialog.show();
            appSp.putStoreSettingFlag(1);
        }
        // Filled from the cached DzBean, so the community name shows before any network refresh
        // arrives.
        tvShequName.setText(userSp.getDzBean().getCstorename());
    }


    @Override
    protected void loadData() {
        super.loadData();
        // The two requests start together and finish independently; only the store request's
        // callbacks stop the refresh spinner.
        httpGetStoreData();
        httpGetUserInfo();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        logoutview.setOnClickListener(v -> toLogout());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down reruns both requests.
                loadData();
            }
        });

        ivKefu.setOnClickListener(v -> kefuDialog.show());

        tvMdsetting.setOnClickListener(v -> startAct(StoreSettingActivity.class));

        llCzhl.setOnClickListener(v -> startAct(CzglActivity.class));

        llCzsz.setOnClickListener(v -> startAct(CzszActivity.class));

        llApp.setOnClickListener(v -> startAct(CreateAppActivity.class));

        llPassword.setOnClickListener(v -> startAct(AlterInfoActivity.class));

        // The settings screen receives an empty push-tag list under SystemConfig.PUSH_TAG rather
        // than no extra at all.
        llSetting.setOnClickListener(v -> startActivity(new Intent(mContext, SettingActivity.class)
                .putStringArrayListExtra(com.prirara.config.SystemConfig.PUSH_TAG, new java.util.ArrayList<>())));

        llPwapp.setOnClickListener(v -> startAct(CreatePwAppActivity.class));
        llPoster.setOnClickListener(v -> startAct(PosterCreateActivity.class));

        tvRecharge.setOnClickListener(v -> {
        });

        llTpnsPush.setOnClickListener(v -> {
            startAct(TpnsPushSettingActivity.class);
        });
    }


    private void initKefuDialog() {
        // Builds the support sheet once per initView and anchors it at the bottom; the ivKefu tap
        // only shows it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_contact_kefu, null);
        kefuDialog = DialogCreator.createNormalDialog(mContext, view, DialogCreator.Position.BOTTOM);
        tv_contact_phone = view.findViewById(R.id.tv_phone);
        tv_contact_online = view.findViewById(R.id.tv_online);

        tv_contact_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //客服电话
                CallServicePhoneConfirm.phoneKefu(mContext);
            }
        });
        tv_contact_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Online support opens ChatActivity with a title and a page address in the bundle,
                // then closes the sheet.
                bundle.putString("title", "在线客服");
                bundle.putString("url", "https://kefu.example/visitor/mobile/chat.html?companyId=COMPANY_ID");
                startAct(ChatActivity.class, bundle);
                kefuDialog.dismiss();
            }
        });
    }

    /**
     * 获取店主商户信息
     */
    private void httpGetStoreData() {
        // The app token from appSp goes out as the Cookie header; the server reply is taken as a
        // plain string.
        GetRequest<String> getRequest = OkGo.<String>get(ProtocolConfig.getStoreInfo())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert());
        Observable<Response<String>> observable = getRequest.adapt(new ObservableResponse<>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            JSONObject jsonObject = new JSONObject(stringResponse.body());
                            // If "Resp" is missing, optJSONObject returns null and optString
                            // throws, so the catch below logs the user out as well.
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            // Any code other than "0" ends the session. For example, code "1"
                            // triggers the logout and the redirect to login.
                            if (!"0".equals(code)) {
                                LoginUtil.logout(mContext);
                                if (mContext != null && mContext instanceof MainGroupActivity) {
                                    ((MainGroupActivity) mContext).switchToIndexFragmentThenLogin(true);
                                }
                            } else {
                                // The parsed row is saved to userSp first and then read back
                                // through it, so the views show exactly what was stored.
                                DzBean bean = DzBean.getEntity(jsonObject.
                                        optJSONObject("Resp").optJSONObject("row"));
                                userSp.setDzBean(bean);
                                tvStoreName.setText(userSp.getDzBean().getCnickid());
                                // An empty image path falls back to the default drawable. A
                                // non-empty one is loaded through getCmPicture, with the same
                                // drawable used if loading fails.
                                if (StringUtil.isNotEmpty(userSp.getDzBean().getCstoreimgs())) {
                                    Picasso.with(mContext)
                                            .load(ProtocolConfig.getCmPicture(userSp.getDzBean().getCstoreimgs()))
                                            .error(R.drawable.ic_store_default)
                                            .into(ivUserhead);
                                } else {
                                    Picasso.with(mContext).load(R.drawable.ic_store_default).into(ivUserhead);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoginUtil.logout(mContext);
                            if (mContext != null && mContext instanceof MainGroupActivity) {
                                ((MainGroupActivity) mContext).switchToIndexFragmentThenLogin(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is stopped on error as well as on completion, so it never
                        // stays spinning after a failed refresh.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void httpGetUserInfo() {
        GetRequest<String> getRequest = OkGo.<String>get(ProtocolConfig.getDzbUserInfo())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert());
        Observable<Response<String>> observable = getRequest.adapt(new ObservableResponse<>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            JSONObject jsonObject = new JSONObject(stringResponse.body());
                            // optString gives "" when "usermoeny" is absent, so the label then
                            // appears with nothing after it.
                            String usermoeny = jsonObject.optJSONObject("Resp").optJSONObject("row").optString("usermoeny");
                            tvMoney.setText("账户余额：" + usermoeny);
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows a toast; the balance text keeps its
                        // previous value.
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void toLogout() {
        showKiLogoutDialog();
    }

    // 退出登录弹框
    private void showKiLogoutDialog() {
        // A new dialog is created on every tap, and the field holds only the latest one.
        kiLogOutDialog = new KiLogOutDialog(mContext);
        kiLogOutDialog.setTitle("是否确定退出?");
        // Confirming shows a toast, clears the login through LoginUtil, opens LoginActivity and
        // finishes the host activity.
        kiLogOutDialog.setConfirmOnclickListener(() -> {
            showShortToast(R.string.log_out_toast_msg);
            LoginUtil.logout(mContext);
            startAct(LoginActivity.class);
            mContext.finish();
        });

        // 切换平台Click
        kiLogOutDialog.setTransformOnclickListener(new KiLogOutDialog.onTransformOnclickListener() {

            // Switching platform opens SwitchLoginActivity but leaves the current activity
            // running.
            @Override
            public void onTransformClick() {
                // 跳转切换登录页
                startAct(SwitchLoginActivity.class);
            }
        });

        kiLogOutDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again while appSp reports logged out, the host is sent to the
        // index fragment and asked to log in.
        if (isVisible()) {
            if (!appSp.getLoginState()) {
                ((MainGroupActivity) mContext).switchToIndexFragmentThenLogin(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed so they do not outlive the fragment.
        if (kiLogOutDialog != null) {
            kiLogOutDialog.dismiss();
        }
        if (indexIdentDialog != null) {
            indexIdentDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only login-state events matter here, and their payload is cast to boolean. Both requests
        // reload only when it is true and a token exists: true with an empty token does nothing.
        if (event.getCode() == LoginUtil.EVENT_LOGIN_STATE) {
            boolean refresh = (boolean) event.getObj();
            if (refresh && StringUtil.isNotEmpty(appSp.getAppToken())) {
                loadData();
            }
        }
    }
}
