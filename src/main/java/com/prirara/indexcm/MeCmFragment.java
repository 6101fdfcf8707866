/*
 * Drives an account screen: on load, on pull-to-refresh and on certain EventBus codes it sends
 * authenticated GET requests for the unread message count, the user profile and the bind info.
 * Each request runs on the IO scheduler and reports back on the main thread. A request is skipped
 * when the stored app token is empty, and otherwise sends that token as the Cookie header. The
 * profile reply is written to the user preferences and then drawn from there, while the bind reply
 * is kept in bindBean, which gates the avatar and personal-info taps. The other click handlers
 * open other screens, passing a tab_num extra to the bet record screen.
 */
package com.prirara.indexcm;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.main.BindDetailActivity;
import com.prirara.activity.main.SwitchLoginActivity;
import com.prirara.activity.record.msg.MsgRecordActivity;
import com.prirara.activity.usercenter.setting.SettingActivity;
import com.prirara.base.BaseFragment;
import com.prirara.bean.BindInfoBean;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.record.MsgBean;
import com.prirara.bean.user.UserBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.dialog.KiLogOutDialog;
import com.prirara.util.LoginUtil;
import com.prirara.util.PublicMethod;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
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

public class MeCmFragment extends BaseFragment {


    @BindView(R.id.statusBarView)
    View statusBarView;

    @BindView(R.id.iv_userhead)
    CircleImageView ivUserhead;

    @BindView(R.id.tv_username)
    TextView tvUsername;

    @BindView(R.id.iv_msg)
    ImageView ivMsg;

    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;

    @BindView(R.id.iv_setting)
    ImageView ivSetting;


    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    @BindView(R.id.ll_all)
    LinearLayout llAll;

    @BindView(R.id.ll_yjs)
    LinearLayout llYjs;

    @BindView(R.id.ll_wjs)
    LinearLayout llWjs;

    @BindView(R.id.ll_zj)
    LinearLayout llZj;

    @BindView(R.id.ll_dzxx)
    LinearLayout llDzxx;

    @BindView(R.id.ll_zhmx)
    LinearLayout llZhmx;

    @BindView(R.id.ll_grxx)
    LinearLayout llGrxx;

    @BindView(R.id.ll_shareapp)
    LinearLayout llShareapp;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.logoutView)
    Button logoutview;

    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;

    /**
     * Built in initParams from mContext; holds the cached UserBean that showUserInfo and the
     * avatar and personal-info handlers read.
     */
    UserSharePreference userSp;
    /**
     * Null until httpGetBindInfo gets a successful reply, and while null the avatar and
     * personal-info taps do nothing; each successful reply overwrites it, possibly with null.
     */
    BindInfoBean bindBean;

    /**
     * Kept in a field so onDestroy can dismiss it; each logout tap replaces it with a new dialog.
     */
    private KiLogOutDialog kiLogOutDialog;
    /**
     * Handed to the settings screen as a string-list extra under SystemConfig.PUSH_TAG.
     */
    private ArrayList<String> tagList = new ArrayList<>();

    @Override
    protected void initParams() {
        userSp = new UserSharePreference(mContext);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons, with the bound statusBarView given to the immersion bar for the
        // status bar area.
        mImmersionBar.statusBarDarkFont(true)
                .statusBarView(statusBarView)
                .init();
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opted in because onMessageEvent subscribes to EventBus events for login state and reload
        // codes.
        return true;
    }


    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mecm;
    }

    @Override
    protected void loadData() {
        // The three requests are independent and may finish in any order; only the bind-info
        // request turns the refresh spinner off, in both its onComplete and onError.
        super.loadData();
        httpGetNewMsgNum();
        httpGetUserInfo();
        httpGetBindInfo();

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Pull-to-refresh sends the same three requests as loadData; the spinner is stopped only
        // by the bind-info callbacks.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            httpGetUserInfo();
            httpGetNewMsgNum();
            httpGetBindInfo();
        });
        logoutview.setOnClickListener(v -> toLogout());
        //头像点击
        ivUserhead.setOnClickListener(v -> {
            // Needs bind info already loaded, otherwise the tap is ignored; the nickname and user
            // id are taken from the profile cached in userSp.
            if (bindBean != null) {
                UserBean userBean = userSp.getUserBean();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bind_bean", bindBean);
                bundle.putString("user_name", userBean.getNickid());
                bundle.putString("user_id", userBean.getCuserid());
                bundle.putString("face_img", userBean.getCuserid());
                startAct(BindDetailActivity.class, bundle);
            }
        });
        //消息
        ivMsg.setOnClickListener(v -> startAct(MsgRecordActivity.class));
        ivSetting.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SettingActivity.class);
            intent.putStringArrayListExtra(SystemConfig.PUSH_TAG, tagList);
            startActivity(intent);
        });
        // Same behaviour and extras as the avatar tap, so both open the bind detail screen with
        // identical data.
        llGrxx.setOnClickListener(v -> {
            if (bindBean != null) {
                UserBean userBean = userSp.getUserBean();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bind_bean", bindBean);
                bundle.putString("user_name", userBean.getNickid());
                bundle.putString("user_id", userBean.getCuserid());
                bundle.putString("face_img", userBean.getCuserid());
                startAct(BindDetailActivity.class, bundle);
            }
        });
        llDzxx.setOnClickListener(v -> startAct(StoreInfoActivity.class));
        //分享APP
        llShareapp.setOnClickListener(v -> {
            try {
                // Asks for five runtime permissions under request code 200; the outcome goes to
                // permissionListener, and any exception thrown while starting the request is
                // printed and swallowed.
                AndPermission
                        .with(this)
                        .requestCode(200)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS)
                        .callback(permissionListener)
                        .start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        //点击钱包按钮
        llWallet.setOnClickListener(v -> startAct(WalletCmActivity.class));
        //点击充值按钮
        tvRecharge.setOnClickListener(v -> startAct(RechargeSelectActivity.class));

        //点击所有的订单
        llAll.setOnClickListener(v->{
            // getActivity() is null while the fragment is detached, so the tap is dropped instead
            // of building an Intent without a context; the four order rows send tab_num 0, 1, 2
            // and 3 in turn.
            if(getActivity() != null){
                Intent intent = new Intent(getActivity(), BetRecordNewActivity.class);
                intent.putExtra("tab_num",0);
                getActivity().startActivity(intent);
            }
        });

        llYjs.setOnClickListener(v->{
            if(getActivity() != null){
                Intent intent = new Intent(getActivity(), BetRecordNewActivity.class);
                intent.putExtra("tab_num",1);
                getActivity().startActivity(intent);
            }
        });

        llWjs.setOnClickListener(v->{
            if(getActivity() != null){
                Intent intent = new Intent(getActivity(), BetRecordNewActivity.class);
                intent.putExtra("tab_num",2);
                getActivity().startActivity(intent);
            }
        });

        llZj.setOnClickListener(v->{
            if(getActivity() != null){
                Intent intent = new Intent(getActivity(), BetRecordNewActivity.class);
                intent.putExtra("tab_num",3);
                getActivity().startActivity(intent);
            }
        });

        //点击账户明细
        llZhmx.setOnClickListener(v->{
            // Same detached-fragment guard as the order rows, with no extras.
            if(getActivity() != null){
                Intent intent = new Intent(getActivity(),MoneyRecordNewActivity.class);
                getActivity().startActivity(intent);
            }
        });

    }

    /**
     * Both callbacks act only on request code 200, the code used by the share-app tap; on denial
     * the library's default dialog points the user to the settings page to grant the permissions
     * by hand.
     */
    protected PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (requestCode == 200) {
                Logger.d("权限申请成功");
                getPermission();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            if (requestCode == 200) {
                Logger.d("权限申请失败");
                AndPermission.defaultSettingDialog(getActivity())
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置").show();
            }
        }
    };

    private void getPermission() {
    }


    /**
     * The badge is reset to the placeholder at the start of every reply and replaced by a count
     * only when the HTTP call and the response code both succeed; for example a "row" holding 3
     * messages shows "3", and any other outcome leaves the placeholder.
     */
    private void httpGetNewMsgNum() {
        if (StringUtil.isEmpty(appSp.getAppToken())) {
            return;
        }

        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getNewMsgNumPath())
                .headers(HttpHeaders.HEAD_KEY_COOKIE, appSp.getAppToken())//
                .converter(new StringConvert());
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base class, which keeps track of it
                        // beyond this method.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        tvMsgNum.setText(R.string.placeholder);
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                JSONObject jsonObj = result.getJsonObj();
                                jsonObj.optJSONObject("count");
                                // The count shown is the size of the list parsed from "row", not a
                                // value read from the response's count field.
                                List<MsgBean> list = MsgBean.getList(jsonObj.opt("row"), true);
                                tvMsgNum.setText(String.valueOf(list.size()));

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the badge shows the placeholder instead of an old
                        // count.
                        tvMsgNum.setText(R.string.placeholder);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * On success the profile is stored in userSp, redrawn from there and announced with event code
     * 109; on a not-logged-in code the user is logged out and, when the host is MainGroupActivity,
     * sent back to the index fragment to log in.
     */
    private void httpGetUserInfo() {
        if (StringUtil.isEmpty(appSp.getAppToken())) {
            return;
        }
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getUserInfoPath())
                .headers(HttpHeaders.HEAD_KEY_COOKIE, appSp.getAppToken())//
                .converter(new StringConvert());
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Any exception from parsing or storing the profile is printed and
                        // ignored, so the screen keeps whatever it showed before.
                        try{
                            if (response.isSuccessful()) {
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    // The row is read from the raw body under Resp, not through
                                    // ResponseResult; optJSONObject returns null for a missing
                                    // key, so a body without Resp throws here and is absorbed by
                                    // the catch below.
                                    JSONObject jsonObject = new JSONObject(response.body()).optJSONObject("Resp").optJSONObject("row");

                                    UserBean userBean = UserBean.getEntity(jsonObject);
                                    userSp.setUserBean(userBean);
                                    // showUserInfo reads the profile back from userSp, so the view
                                    // reflects the stored copy.
                                    showUserInfo();
                                    // Posted after the profile is stored, so subscribers that read
                                    // userSp see the new values.
                                    EventBus.getDefault().post(new MessageEvent<>(109, true));

                                } else if (result.isReqCodeNoLogin()) {//登录失效
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(mContext);
                                    if (mContext != null && mContext instanceof MainGroupActivity) {
                                        ((MainGroupActivity) mContext).switchToIndexFragmentThenLogin(true);
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast here; the other two requests handle their own failures.
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * On success bindBean is replaced and its rName is saved to the app preferences; a null entity
     * keeps bindBean null and shows a toast.
     */
    private void httpGetBindInfo() {
        if (StringUtil.isEmpty(appSp.getAppToken())) {
            return;
        }

        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getUserBindPath())
                .headers(HttpHeaders.HEAD_KEY_COOKIE, appSp.getAppToken())//
                .converter(new StringConvert());
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                JSONObject jsonObject = (JSONObject) result.getRow();
                                bindBean = BindInfoBean.getEntity(jsonObject);
                                if (bindBean != null){
                                    appSp.putRName(bindBean.getrName());
                                }else{
                                    showShortToast("获取用户绑定信息失败！");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls either onError or onComplete, never both, so stopping the
                        // spinner in both covers every finished request.
                        swipeRefreshLayout.setRefreshing(false);
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                        // Also reached after a non-successful reply, so the spinner stops whatever
                        // the body held.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * With an empty user id the default avatar is shown; otherwise the head image URL is built
     * from the user id at size type TYPE_100, with the default avatar as placeholder and on load
     * error.
     */
    private void showUserInfo() {
        UserBean userBean = userSp.getUserBean();
        if (StringUtil.isEmpty(userBean.getCuserid())) {
            Picasso.with(mContext)
                    .load(R.drawable.default_user)
                    .into(ivUserhead);
        } else {
            Picasso.with(mContext)
                    .load(ProtocolConfig.getHeadImgUrl(userBean.getCuserid(), ProtocolConfig.TYPE_100))
                    .placeholder(R.drawable.default_user)
                    .error(R.drawable.default_user)
                    .into(ivUserhead);
        }
        tvUsername.setText(userBean.getNickid());
        // The balance is formatted through PublicMethod.double2Point before display.
        tvMoney.setText(PublicMethod.double2Point(userBean.getUsermoeny()));
    }


    //退出
    private void toLogout() {
        showKiLogoutDialog();
    }

    //退出按钮
    private void showKiLogoutDialog(){
        // A new dialog is built on every tap and replaces the field, so onDestroy dismisses the
        // most recent one.
        kiLogOutDialog = new KiLogOutDialog(mContext);
        kiLogOutDialog.setTitle("是否确定退出?");
        // Confirming shows a toast, clears the login through LoginUtil and, when the host is
        // MainGroupActivity, switches to the index fragment and opens login.
        kiLogOutDialog.setConfirmOnclickListener(() -> {
            showShortToast(R.string.log_out_toast_msg);
            LoginUtil.logout(mContext);

            if (mContext != null && mContext instanceof MainGroupActivity) {
                ((MainGroupActivity) mContext).switchToIndexFragmentThenLogin(true);
            }
        });
        // The switch option opens SwitchLoginActivity without logging out first.
        kiLogOutDialog.setTransformOnclickListener(new KiLogOutDialog.onTransformOnclickListener() {
            @Override
            public void onTransformClick() {
                startAct(SwitchLoginActivity.class);
            }
        });
        kiLogOutDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The Boolean cast runs only when the code matches, because && stops at the first false
        // test; a login event with true and a stored token reloads all three requests.
        if (event.getCode() == LoginUtil.EVENT_LOGIN_STATE && (boolean) event.getObj()
                && StringUtil.isNotEmpty(appSp.getAppToken())) {
            loadData();
        }

        // Code 108 reloads only the profile and code 116 only the bind info; the checks are
        // separate ifs, so each is tested for every event.
        if (event.getCode() == 108) {
            httpGetUserInfo();
        }

        if (event.getCode() == 116) {
            httpGetBindInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible while the stored login state is false, the host is
        // sent back to the index fragment to log in.
        if (isVisible()) {
            if (!appSp.getLoginState()) {
                ((MainGroupActivity) mContext).switchToIndexFragmentThenLogin(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the logout dialog was never opened this session.
        if (kiLogOutDialog != null){
            kiLogOutDialog.dismiss();
        }
    }

}
