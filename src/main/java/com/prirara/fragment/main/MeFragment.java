/*
 * Shows the signed-in user's "me" page and routes its taps to the other screens. The user profile,
 * the unread-message count and the bind info (real name and bank card) are fetched with the stored
 * token as a Cookie header. These fetches run on load, on pull-to-refresh and on EventBus events,
 * and their results are cached in userSp and bindBean, which the click handlers read later.
 * Withdrawal and the bind detail screen are gated on that cached bind info. Logout goes through a
 * confirmation dialog. On load, bets from the last seven days are checked against a per-account
 * cutoff time stored through a greenDAO DAO, and the largest prize paid after that time is picked.
 */
package com.prirara.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.library.NewbieGuide;
import com.baidu.android.pushservice.PushManager;
import com.prirara.SApplication;
import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.follow.FollowManagerActivity;
import com.prirara.activity.main.BindDetailActivity;
import com.prirara.activity.main.SwitchLoginActivity;
import com.prirara.activity.record.BetRecordActivity;
import com.prirara.activity.record.ChaseRecordActivity;
import com.prirara.activity.record.accountrecord.AccountRecordNActivity;
import com.prirara.activity.record.hongbao.RedPacketActivity;
import com.prirara.activity.record.msg.MsgRecordActivity;
import com.prirara.activity.ttyq.CeleBallActivity;
import com.prirara.activity.usercenter.BindIDActivity;
import com.prirara.activity.usercenter.bank.BindBankActivity;
import com.prirara.activity.usercenter.point.PointActivity;
import com.prirara.activity.usercenter.setting.SettingActivity;
import com.prirara.activity.withdrawnew.WithdrawNewActivity;
import com.prirara.base.BaseFragment;
import com.prirara.bean.BindInfoBean;
import com.prirara.bean.BuyRecord;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.PrizeTimeBean;
import com.prirara.bean.record.MsgBean;
import com.prirara.bean.user.UserBean;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.greendao.gen.PrizeTimeBeanDao;
import com.prirara.indexcm.RechargeSelectActivity;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.dialog.KiLogOutDialog;
import com.prirara.ui.dialog.SwitchNetLineDialog;
import com.prirara.util.LoginUtil;
import com.prirara.util.NetLineUtil;
import com.prirara.util.PublicMethod;
import com.prirara.util.ViewUtil;
import com.prirara.util.baidu.PushUtils;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页-我的
 */

public class MeFragment extends BaseFragment {

    /**
     * The refresh spinner is cleared only by the bind-info request, in its onError and onComplete.
     * It therefore stops when that request ends, whatever the state of the user-info and
     * message-count requests started with it.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    // 头像哪儿
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.userImg)
    CircleImageView userImg;
    // 消息
    @BindView(R.id.integralTv)
    TextView integralTv;
    /**
     * Shows how many rows the new-message request returned. It is reset to the placeholder string
     * at the start of each response, so any failure leaves the placeholder showing.
     */
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.messageView)
    LinearLayout messageView;

    @BindView(R.id.signInBtn)
    Button signInBtn;

    @BindView(R.id.statusBarView)
    View statusBarView;

    /**
     * This view is a click target that opens the bind detail screen, and it is also the highlight
     * of the second guide page.
     */
    @BindView(R.id.safeView)
    View safeView;

    // 业务受理
    @BindView(R.id.businessView)
    LinearLayout businessView;

    // 用户配置文件
    UserSharePreference userSp;

    /**
     * Stays null until a bind-info response parses into an entity; each later successful parse
     * replaces it. The withdrawal case and the avatar/safe case both check it for null and ask for
     * a pull-to-refresh while it is still missing.
     */
    BindInfoBean bindBean;

    @BindView(R.id.bussines_parent)
    LinearLayout llBussinesParent;

    /**
     * The label shows "网络" plus a 1-based line number, written by both initView and the switch
     * dialog from a 0-based position.
     */
    @BindView(R.id.bt_change_net)
    Button btChangeNet;

    /**
     * Push tag names built by parseNotice and passed to the settings screen. Each name is added
     * only when absent, so the list holds no duplicates.
     */
    private ArrayList<String> tagList = new ArrayList<>();

    private KiLogOutDialog kiLogOutDialog;

    /**
     * Holds the record chosen by checkIsSHowPrize, or null when no record beat the stored prize
     * value.
     */
    private BuyRecord buyRecord;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Must run before any response handler, because showUserInfo, the user-info response and the
     * prize check all read userSp.
     */
    @Override
    protected void initParams() {
        // 用户配置文件
        userSp = new UserSharePreference(mContext);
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
        // super sets up mImmersionBar. The chain then keeps the status-bar text light and uses
        // statusBarView as the padding view under the bar.
        super.initImmersionBar();

        mImmersionBar
                .statusBarColorTransformEnable(false)
                .statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .init();
    }

    // 初始化数据
    @Override
    protected void initView() {
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);

        // 切换网络按钮
        int netLinePos = NetLineUtil.getInstance().getNetLinePos(getActivity());
        // The stored position is 0-based, so position 0 shows "网络1".
        btChangeNet.setText("网络" + (netLinePos + 1));
    }

    // 绑定事件
    @Override
    protected void bindEvent() {

        // 事件监听 刷新数据
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // These are three independent requests in no fixed order, and each one returns at once
            // when no token is stored.
            httpGetUserInfo();
            httpGetNewMsgNum();
            httpGetBindInfo();
        });

        // 切换网络
        btChangeNet.setOnClickListener((v)->{

            // A new dialog is created on every tap. onSure receives the chosen 0-based line, which
            // is saved through NetLineUtil before the toast and the label update.
            SwitchNetLineDialog dialog = new SwitchNetLineDialog(getActivity());
            dialog.setOnSureClickListener(new SwitchNetLineDialog.OnSureClickListener() {
                @Override
                public void onSure(int num) {
                    // 关闭dialog
                    dialog.disMissDialog();
                    NetLineUtil.getInstance().setNetLine(getActivity(),num);
                    showShortToast("网络切换成功!");
                    // Uses the same +1 shift as initView, so a choice of 2 shows "网络3".
                    btChangeNet.setText("网络"+(num+1));
                }
            });
            dialog.showDialog();

        });

    }

    // 监听函数
    @OnClick({
            R.id.integralView,
            R.id.accountView,
            R.id.rechargeView,
            R.id.buyRecordView,
            R.id.followView,
            R.id.chaseNumView,
            R.id.redPacketView,
            R.id.messageView,
            R.id.userImg,
            R.id.safeView,
            R.id.logoutView,
            R.id.integralTopView,
            R.id.withdrawalsView,
            R.id.settingView,
            R.id.ttyqView,
    })
    public void onViewClick(View view) {

        // Most cases just open one screen. Four need more: withdrawal and avatar/safe depend on
        // bindBean, settings passes the push tags, and logout opens a dialog.
        switch (view.getId()) {
            case R.id.integralTopView:
            case R.id.integralView:
                startAct(PointActivity.class);
                break;
            case R.id.accountView:
                startAct(AccountRecordNActivity.class);
                break;
            case R.id.rechargeView:
                startAct(RechargeSelectActivity.class);
                break;
            case R.id.buyRecordView:
                startAct(BetRecordActivity.class);
                break;
            // 提现：需先实名认证并绑定银行卡
            case R.id.withdrawalsView:
                // bindBean is still null when the bind-info request has not yet succeeded, for
                // example on a network error or when it returned no entity.
                if (bindBean == null) {
                    Logger.d("BindBean 为空");
                    showShortToast("获取绑定信息失败，请尝试下拉刷新获取用户绑定信息！");
                    return;
                }
                // The real-name check runs before the bank-card check, so a user with neither is
                // sent to identity binding first. Only when both are true does the withdrawal
                // screen open.
                if (bindBean.isRealName()&&bindBean.isBindBankCard()){
                    Logger.d("跳转提款页面");
                    startActivity(new Intent(getActivity(), WithdrawNewActivity.class));
                } else if(!bindBean.isRealName()){
                    Logger.d("绑定身份信息");
                    showTDialog("为了保障您的账户安全，请您先完成身份信息后再进行提现!");
                    // The listener removes itself once it starts the binding screen, so a later
                    // dialog's OK button does not run this action again.
                    addOKButtonOnClickListener(new ButtonOnClickListener() {
                        @Override
                        public void onButtonOnClick() {
                            Intent intent = new Intent(getActivity(), BindIDActivity.class);
                            startActivity(intent);
                            removeOKButtonOnClickListener();
                        }
                    });
                }else if(!bindBean.isBindBankCard()){
                    Logger.d("未绑定银行卡");
                    showTDialog("请先绑定银行卡后再进行提现!");
                    addOKButtonOnClickListener(new ButtonOnClickListener() {
                        @Override
                        public void onButtonOnClick() {
                            Intent intent = new Intent(getActivity(), BindBankActivity.class);
                            startActivity(intent);
                            removeOKButtonOnClickListener();
                        }
                    });
                }

                break;
            case R.id.followView:
                startAct(FollowManagerActivity.class);
                break;
            case R.id.chaseNumView:
                startAct(ChaseRecordActivity.class);
                break;
            // 红包记录
            case R.id.redPacketView:
                startAct(RedPacketActivity.class);
                break;
            case R.id.messageView:
                startAct(MsgRecordActivity.class);
                break;
            case R.id.userImg:
            case R.id.safeView:
                // 判断是否获取绑定信息 如果没有则不跳转直接提示一下不跳转到信息界面
                if (bindBean != null) {

                    // Reads the user bean cached by the last successful user-info response, not
                    // fresh data from the server.
                    UserBean userBean = userSp.getUserBean();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bind_bean", bindBean);
                    bundle.putString("user_name", userBean.getNickid());
                    bundle.putString("user_id", userBean.getCuserid());
                    bundle.putString("face_img", userBean.getCuserid());
                    startAct(BindDetailActivity.class, bundle);

                } else {
                    showShortToast("获取绑定信息失败，请尝试下拉刷新获取用户绑定信息！");
                }

                break;
            case R.id.settingView:
                Intent intent = new Intent(mContext, SettingActivity.class);
                // 判断tagList 是否有值
                if (tagList == null){
                    tagList = new ArrayList<>();
                }
                // The null guard above means the extra is always a list, possibly an empty one.
                intent.putStringArrayListExtra(SystemConfig.PUSH_TAG,tagList);

                startActivity(intent);
                break;
            case R.id.ttyqView:
                startAct(CeleBallActivity.class);
                break;
            case R.id.logoutView:
                toLogout();
                break;

        }
    }

    // 事件监听器
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 登录成功
        if (event.getCode() == LoginUtil.EVENT_LOGIN_STATE && (boolean) event.getObj()) {
            // A login event reloads everything only when a token has been stored. The cast above
            // expects this event code to carry a Boolean payload.
            if (StringUtil.isNotEmpty(appSp.getAppToken())) {
                loadData();

            }
        }

        // 刷新用户信息
        if (event.getCode() == 108) {
            httpGetUserInfo();
        }

        // 刷新绑定信息
        if (event.getCode() == 116) {
            httpGetBindInfo();
        }

    }


    // 加载数据
    @Override
    protected void loadData() {
        // 获取消息通知
        httpGetNewMsgNum();
        // 获取用户信息
        httpGetUserInfo();

        //获取绑定信息
        httpGetBindInfo();

        //检查近期是否中奖
        checkHavePrize();

        // --显示引导页面--
        showGuideView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // 如果不处于隐藏状态则是显示状态
        if (isVisible()) {
            // 判断是否登录
            boolean loginState = appSp.getLoginState();
            // Checks isVisible() rather than the hidden argument. A fragment shown while logged
            // out sends the host back to the index tab with the login flag set to true; otherwise
            // it tries to show the guide.
            if (!loginState) {
                // 跳转回登录界面 参数true代表是从我的模块返回
                ((MainGroupActivity) mContext).switchToIndexFragmentThenLogin(true);
            } else {
                showGuideView();
            }
        }
    }

    /**
     * Fetches new messages and shows their count. The handlers are registered through
     * addDisposable on subscribe, like every request in this class.
     */
    private void httpGetNewMsgNum() {
        // 如果token为空 直接返回
        if (StringUtil.isEmpty(appSp.getAppToken()))
            return;

        OkGo.<String>get(ProtocolConfig.getNewMsgNumPath())
                .headers("Cookie", appSp.getAppToken())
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
                    public void onNext(Response<String> response) {

                        // The placeholder is set first, so only a successful request code replaces
                        // it. For example, a row array of three messages shows "3".
                        messageTv.setText(R.string.placeholder);
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                JSONObject jsonObj = result.getJsonObj();

                                jsonObj.optJSONObject("count");
                                Object row = jsonObj.opt("row");
                                List<MsgBean> list = MsgBean.getList(row, true);

                                messageTv.setText(String.valueOf(list.size()));

                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        messageTv.setText(R.string.placeholder);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 获取用户信息
    private void httpGetUserInfo() {
        // 如果token为空 直接返回
        if (StringUtil.isEmpty(appSp.getAppToken()))
            return;

        // Fetches the user profile. On success it replaces the cached bean and redraws the header;
        // on a no-login code it clears the login and returns to the index tab.
        OkGo.<String>get(ProtocolConfig.getUserInfoPath())
                .headers("Cookie", appSp.getAppToken())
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
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                // 获取用户信息
                                UserBean entity = UserBean.getEntity((JSONObject) result.getRow());
                                // 将用户信息存入配置文件
                                userSp.setUserBean(entity);

                                //显示用户信息
                                showUserInfo();

                                // Broadcasts event code 109 with true only after the new bean has
                                // been stored and shown.
                                EventBus.getDefault().post(new MessageEvent<>(109, true));

                            } else if (result.isReqCodeNoLogin()) {
                                // The no-login code is handled the same way as confirming logout
                                // in the dialog: LoginUtil.logout, then the index tab with the
                                // login flag.
                                showShortToast("获取用户信息失败，请尝试重新登录！");
                                LoginUtil.logout(mContext);
                                if (mContext != null && mContext instanceof MainGroupActivity) {
                                    ((MainGroupActivity) mContext).switchToIndexFragmentThenLogin(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only shows a toast; the refresh spinner is left to the bind-info
                        // request.
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Draws the header from the cached bean, so it shows whatever the last successful user-info
     * response stored.
     */
    private void showUserInfo() {

        UserBean userBean = userSp.getUserBean();

        // An empty user id loads the default drawable without a network request. Otherwise Picasso
        // loads the head-image URL built from the id at TYPE_100, shows white while loading and
        // the default image on error.
        if (StringUtil.isEmpty(userBean.getCuserid()))
            userImg.setImageResource(R.drawable.default_user);
        else
            Picasso.with(mContext)
                    .load(ProtocolConfig.getHeadImgUrl(userBean.getCuserid(), ProtocolConfig.TYPE_100))
                    .placeholder(R.color.white)
                    .error(R.drawable.default_user)
                    .into(userImg);

        // 以昵称显示
        nameTv.setText(userBean.getNickid());
        // The balance goes through PublicMethod.double2Point before display; the points text is
        // set unchanged.
        balanceTv.setText(PublicMethod.double2Point(userBean.getUsermoeny()));

        integralTv.setText(userBean.getUserjifen());
    }

    // 获取银行卡信息，身份证信息
    private void httpGetBindInfo() {
        //先判断有没有登录 如果token为空 直接返回
        if (StringUtil.isEmpty(appSp.getAppToken()))
            return;

        // Fetches real-name and bank-card binding. This is the one request whose onError and
        // onComplete end the pull-to-refresh spinner.
        OkGo.<String>get(ProtocolConfig.getUserBindPath())
                .headers("Cookie", appSp.getAppToken())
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
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                JSONObject row = (JSONObject) result.getRow();
                                // bindBean is overwritten even when getEntity yields null, so a
                                // bad payload puts back the null state that the click guards check
                                // for.
                                bindBean = BindInfoBean.getEntity(row);
                                if (bindBean != null) {
                                    // 保存真实姓名到配置文件
                                    appSp.putRName(bindBean.getrName());
                                } else {
                                    showShortToast("获取用户绑定信息失败！");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is stopped on error as well as on completion, so it never
                        // stays spinning after this request ends.
                        swipeRefreshLayout.setRefreshing(false);
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    // 弹出用户引导页面
    private void showGuideView() {
        // mContext must be an activity that is still alive, since both loadData and
        // onHiddenChanged can call this after the activity has begun finishing.
        if (mContext != null && !mContext.isFinishing()) {

            // 显示用户引导page
            NewbieGuide.with(this)
                    .setLabel("user_center")
                    .alwaysShow(false)
                    .addHighLight(userImg)
                    .setLayoutRes(R.layout.view_guide_avatar, R.id.nextBtn)
                    .fullScreen(true)
                    .setEveryWhereCancelable(true)
                    .asPage()
                    .addHighLight(safeView)
                    .setLayoutRes(R.layout.view_guide_info, R.id.ikonwBtn)
                    .fullScreen(true)
                    .setEveryWhereCancelable(true)
                    .asPage()
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //退出登录
    private void toLogout() {

        showKiLogoutDialog();

    }


    /**
     * 显示退出登录弹窗
     */
    private void showKiLogoutDialog() {
        // A new dialog is built on every call. Confirming shows a toast, clears the login through
        // LoginUtil and returns to the index tab with the login flag, only when the host is a
        // MainGroupActivity.
        kiLogOutDialog = new KiLogOutDialog(mContext);
        kiLogOutDialog.setTitle("是否确定退出?");
        kiLogOutDialog.setConfirmOnclickListener(() -> {
            showShortToast(R.string.log_out_toast_msg);
            // 退出登录
            LoginUtil.logout(mContext);

            // 跳转到首页并登录
            if (mContext != null && mContext instanceof MainGroupActivity) {
                ((MainGroupActivity) mContext).switchToIndexFragmentThenLogin(true);
            }


        });
        // The second option opens the switch-account screen; this listener does not call
        // LoginUtil.logout.
        kiLogOutDialog.setTransformOnclickListener(new KiLogOutDialog.onTransformOnclickListener() {
            @Override
            public void onTransformClick() {
                // 切换账户
                startAct(SwitchLoginActivity.class);
            }
        });


        kiLogOutDialog.show();
    }



    // 解析通知设置：按位取各项开关
    private void parseNotice(int notice) {
        // Masking one bit and counting gives 0 or 1 for each position. For example, notice 0x05
        // gives bit0 = 1 and bit2 = 1 and every other bit 0.
        long bit0 = Long.bitCount(notice & 0x01);
        long bit1 = Long.bitCount(notice & 0x02);
        long bit2 = Long.bitCount(notice & 0x04);
        long bit3 = Long.bitCount(notice & 0x08);
        long bit4 = Long.bitCount(notice & 0x10);
        long bit5 = Long.bitCount(notice & 0x20);
        long bit6 = Long.bitCount(notice & 0x40);
        long bit7 = Long.bitCount(notice & 0x80);
        long bit8 = Long.bitCount(notice & 0x100);
        long bit9 = Long.bitCount(notice & 0x200);
        long bit10 = Long.bitCount(notice & 0x400);
        long bit11 = Long.bitCount(notice & 0x800);

        // Each flag is true when its bit is clear. With 0x05, isNotice and is_ssq are false and
        // the other lottery flags are true.
        boolean isNotice = bit0 == 0;
        boolean is_ssq = bit2 == 0;
        boolean is_dlt = bit3 == 0;
        boolean is_fc3d = bit4 == 0;
        boolean is_pl3 = bit5 == 0;
        boolean is_pl5 = bit6 == 0;
        boolean is_jqc = bit11 == 0;

        // A clear bit 0 stops push. A set bit 0 starts push with the api_key from the manifest
        // metadata, then reads the channel id out of PushUtils.logString.
        if (isNotice) {
            PushManager.stopWork(getContext());
        } else {
            PushManager.startWork(getContext(), 0, PushUtils.getMetaValue(getActivity(), "api_key"));
            // Splits the log text on spaces. A token such as "channelId=abc" passes the length
            // check (more than 11 characters) and sends "abc" to setChannelId.
            String[] split = PushUtils.logString.split(" ");
            for (int i = 0; i < split.length; i++) {
                if (split[i].contains("channelId=") && split[i].length() > 11) {
                    String[] split1 = split[i].split("=");
                    Log.d("kikipush", "parseNotice: " + split1[1]);
                    setChannelId(split1[1]);
                }
            }
        }

        // 双色球
        if (is_ssq == false) {
            if (!tagList.contains("双色球")) {
                tagList.add("双色球");
            }
        } else {
            if (tagList.contains("双色球")) {
                tagList.remove("双色球");
            }
        }

        // 大乐透
        if (is_dlt == false) {
            if (!tagList.contains("超级大乐透"))
                tagList.add("超级大乐透");
        } else {
            if (tagList.contains("超级大乐透")) {
                tagList.remove("超级大乐透");
            }
        }

        // 福彩3D
        if (is_fc3d == false) {
            if (!tagList.contains("福彩3D")) {
                tagList.add("福彩3D");
            }

        } else {
            if (tagList.contains("福彩3D")) {
                tagList.remove("福彩3D");
            }
        }

        // 排列3
        if (is_pl3 == false) {
            if (!tagList.contains("排列3")) {
                tagList.add("排列3");
            }
        } else {
            if (tagList.contains("排列3"))
                tagList.remove("排列3");
        }

        // 排列5
        if (is_pl5 == false) {
            if (!tagList.contains("排列5"))
                tagList.add("排列5");
        } else {
            if (tagList.contains("排列5"))
                tagList.remove("排列5");
        }

        // The whole current tagList is sent to the push service after all five names have been
        // added or removed.
        PushManager.setTags(getActivity(), tagList);

        // 消息免打扰设置
        if (is_jqc) {
            PushManager.setNoDisturbMode(getContext(), 0, 0, 0, 0);
        } else {
            PushManager.setNoDisturbMode(getContext(), 22, 0, 8, 0);
        }
    }

    /**
     * Sends the parsed channel id to the server with the session cookie. Only a failure gives
     * feedback, as a toast; the success body is ignored.
     */
    private void setChannelId(String urlstr) {
        OkGo.<String>get(ProtocolConfig.setChannedIdUrl(urlstr))
                .headers("Cookie", appSp.getAppToken())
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
                    public void onNext(Response<String> response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast("推送设置失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 查询近七天的投注记录，检查是否中奖
    private void checkHavePrize() {
        // Asks for bet records dated from seven days before today up to today, then hands a
        // successful body to parsePrizeData.
        String url = ProtocolConfig.getCastRecordPath();
        HashMap<String, String> map = new HashMap<>();
        String currentDate = DateUtil.getCurrentDate();
        // DateUtil.getDayFormToday with -7 gives the start of the seven-day window; currentDate is
        // its end.
        String dayFormToday = DateUtil.getDayFormToday(-7);
        map.put("aid", "1");
        map.put("newValue", "");
        map.put("stime", dayFormToday);
        map.put("etime", currentDate);
        map.put("tp", "0");
        map.put("tr", "0");
        map.put("pn", "1");
        map.put("ps", "10");
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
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
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            parsePrizeData(response.body());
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

    /**
     * Parses the bet-record response and, when it reports any records, lets checkIsSHowPrize
     * choose the prize to remember in buyRecord.
     */
    private void parsePrizeData(String body) {

        ResponseResult result = new ResponseResult(body);

        if (result.isReqCodeSuccess()) {
            JSONObject jsonObj = result.getJsonObj();

            JSONObject count = jsonObj.optJSONObject("count");

            // A tp of zero skips the prize check, so checkIsSHowPrize only runs when the count
            // object reports records.
            int tp = count.optInt("tp");

            if (tp != 0) {
                List<BuyRecord> list = new ArrayList<>();
                list.addAll(BuyRecord.getList(jsonObj.opt("row")));
                // checkIsSHowPrize reads list.get(0), so it relies on the row array being
                // non-empty whenever tp is non-zero.
                buyRecord = checkIsSHowPrize(list);

                if (getActivity() == null) return;


            }

        }
    }



    // 检查时间并返回中奖未领取的实体类
    private BuyRecord checkIsSHowPrize(List<BuyRecord> list) {
        // Fallback cutoff used when no stored PrizeTimeBean matches the current nickname.
        String time = "2010-09-02 11:22:22";
        PrizeTimeBeanDao timeBeanDao = SApplication.getInstance().getDaoSession().getPrizeTimeBeanDao();
        BuyRecord buyRecord = null;
        List<PrizeTimeBean> preTime = new ArrayList<>();
        if (timeBeanDao != null)
            preTime = timeBeanDao.loadAll();
        String userName = userSp.getUserBean().getNickid();
        // 填充上次时间
        for (PrizeTimeBean pzBean : preTime) {
            // Matches on nickname. If several stored rows share the account, the last one loaded
            // wins.
            if (pzBean.getAccount().equals(userName)) {
                time = pzBean.getTime();
            }
        }

        // 根据上次时间来显示需要显示的item
        // 领取时间后的奖励，找出最大的奖励数据 如果全部都是空 则说明没中奖
        double temp = appSp.getPrizeViewValue();
        // 创建格式化的时间实例----解析数据
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 过滤数据
        List<BuyRecord> list1 = new ArrayList<>();
        // A record qualifies only with a buy date strictly after the cutoff and non-empty prize
        // money and return date. A date that fails to parse is caught here, so it drops only that
        // record.
        for (BuyRecord record : list) {
            // 比对时间
            try {
                if (StringUtil.isNotEmpty(time) && StringUtil.isNotEmpty(record.getBuydate()) && simpleDateFormat.parse(time).before(simpleDateFormat.parse(record.getBuydate())) && StringUtil.isNotEmpty(record.getRmoney()) && StringUtil.isNotEmpty(record.getRetdate())) {
                    list1.add(record);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // Keeps the record whose prize money is largest and also above the stored value. For
        // example, with a stored value of 0 and qualifying prizes "5" and "20", the record for 20
        // is chosen, and its return date is saved through putPrizeViewTime each time a larger one
        // is found.
        if (list1.size() != 0) {
            for (BuyRecord bR : list1) {

                // 如果本次的值大于中奖的值(第一次初始的值)就取最大值
                if (Double.parseDouble(bR.getRmoney()) > temp) {
                    buyRecord = bR;
                    temp = Double.parseDouble(bR.getRmoney());
                    appSp.putPrizeViewTime(bR.getRetdate());
                }
            }
        }

        // The cutoff for the next check is taken from the first record of the full, unfiltered
        // list and written with insertOrReplace when its return date is not empty, so the stored
        // time for this account moves forward even when nothing qualified.
        if (timeBeanDao != null && StringUtil.isNotEmpty(list.get(0).getRetdate())) {
            PrizeTimeBean bean = new PrizeTimeBean();
            bean.setAccount(userName);
            bean.setTime(list.get(0).getRetdate());
            timeBeanDao.insertOrReplace(bean);
        }

        // Null when the filter left nothing or no prize exceeded the value read from appSp.
        return buyRecord;
    }

}
