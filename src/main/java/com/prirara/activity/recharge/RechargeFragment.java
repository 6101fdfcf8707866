/*
 * Drives the recharge screen. It loads an optional time window that can hide Alipay tiles, then a
 * per-version channel list that decides which payment tiles appear and which one starts out
 * selected. Startup runs in a fixed chain: getAliCons, then showView, then displayView.
 * Separately, onStart refreshes bindBean with the user's real-name and mobile state. Tiles either
 * launch their channel at once or, through setChoose, only record key_select, which the next
 * button later dispatches. Most channel methods follow one shape: check real-name status in
 * bindBean, validate the amount in addMoneyEditText with a checkMoney variant, then open an
 * activity, open a web page, or request an order from the server.
 */
package com.prirara.activity.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.android.secure.BaseHelper;
import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.prirara.SApplication;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.CommonRuleActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.recharge.plb.H5Activity;
import com.prirara.activity.recharge.scan.PicScan73Activity;
import com.prirara.activity.recharge.scan.PicScanActivity;
import com.prirara.activity.recharge.scan.YlScanActivity;
import com.prirara.activity.recharge.sft.SftMainActivity;
import com.prirara.activity.recharge.wechat.WeChatScanActivity;
import com.prirara.activity.recharge.wechat.WxScanRechargeActivity;
import com.prirara.activity.recharge.wft.WftAliPayScanActivity;
import com.prirara.activity.recharge.wft.WftWeChatScanActivity;
import com.prirara.activity.recharge.xy.PlpWebActivity;
import com.prirara.activity.recharge.xy.XyAlipayScanActivity;
import com.prirara.activity.recharge.xy.XyWeChatScanActivity;
import com.prirara.activity.recharge.yipay.AliPay82Activity;
import com.prirara.activity.recharge.yipay.YiPayActivity;
import com.prirara.activity.usercenter.BindIDActivity;
import com.prirara.activity.usercenter.phone.BindPhoneActivity;
import com.prirara.base.BaseNFragment;
import com.prirara.bean.BindInfoBean;
import com.prirara.bean.RechageType;
import com.prirara.bean.RechargeVersionType;
import com.prirara.bean.recharge.ChongzhiAfter70Bean;
import com.prirara.bean.recharge.Pay79Bean;
import com.prirara.bean.recharge.PayFtoFBean;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.dialog.BaseDialog;
import com.prirara.util.DisplayUtil;
import com.prirara.util.IOUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.utils.PackageUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.Global;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 充值
 */
public class RechargeFragment extends BaseNFragment implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult. A result carrying this code has its ump result
     * message, ump result code and order id shown together in one long toast, with the activity
     * result code in front.
     */
    public static final int REQUESTCODE = 10000;  //请求码
    /**
     * Request code used when onClick sends the user to the system write-settings screen before
     * dinpayRecharge. When onActivityResult receives it, it checks the permission again and
     * resumes dinpayRecharge only if the permission is now granted.
     */
    private static final int REQUEST_CODE_SETTING_PERMISSION = 1234;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Log tag for this fragment. Every Volley request here is also added to the queue under this
     * tag.
     */
    private final String TAG = "RechargeFragment";
    /**
     * Version name filled in initialization. showView compares it with the code of each config
     * entry to pick this build's channel list instead of the default one.
     */
    String version;                    //app的版本号

    /**
     * Channel tiles. displayView toggles their visibility by server key, and bindEvent points all
     * of their clicks at the single onClick handler, which tells them apart by view id.
     */
    private LinearLayout yilianLayout, zfbAppLayout, zfbTranLayout, yeepayLayout, dinpayLayout, weChatLayout,
            wftLayout, citicLayout, mainLl, uPayLayout, sftLayout, card139Layout, alipayFtoF, meifubaoPay,
            alipayCwm, alipayWmy, alipayCwm2, weChat70, alipay71, yipay78, alipay79, shiming80, alipay82;
    private LinearLayout yinlianScan72;//银联扫码支付
    private LinearLayout weChat73;//微信扫码支付
    private LinearLayout bankCard41;//银行卡支付
    private LinearLayout alipay75;
    private LinearLayout alipay76;
    private LinearLayout wechat74;
    private LinearLayout alipay77;
    private LinearLayout viewpay79;
    private LinearLayout pay83, pay84;
    /**
     * Preset amount buttons. Each writes its amount into addMoneyEditText both through an
     * OnMoneyListener and through the radio group's checked-change listener.
     */
    private RadioButton m100Btn, m200Btn, m300Btn, m500Btn, m1000Btn;
    private EditText addMoneyEditText;
    private RadioGroup radioGroup;
    /**
     * Holds whichever real-name prompt was built last. Each channel method replaces it before
     * showing, and the prompt's OK handler cancels the dialog through this same field, so only one
     * prompt is tracked at a time.
     */
    private BaseDialog bindDialog;
    private TextView ruleTv;
    private TextView bankCreditTv, bankWeChatTv;
    private TextView tvBankRule, tvSpecial, tvNext, tvBankEdu;
    private ImageView ivClose;
    private View specialView;
    /**
     * Dialog built in initSpecialDialog around specialView. It is shown from the tv_special click,
     * and its close icon cancels it.
     */
    private com.prirara.ui.dialog.base.BaseDialog specialDialog;
    /**
     * One-button prompt created in findViews with an empty message. appPay fills the message and
     * reuses it to report a successful Alipay payment.
     */
    com.prirara.ui.dialog.base.BaseDialog payDialog;
    private SApplication sApplication;
    /**
     * Channel list chosen in showView: the entry whose code equals this build's version, otherwise
     * the "default" entry. It stays null until showView parses a response, and displayView skips
     * all tile toggling while it is null.
     */
    RechargeVersionType recBean;
    /**
     * Bind state loaded by httpGetBindInfo. onClick refuses to dispatch any channel while it is
     * null and refetches it instead, which is why the channel methods read isRealName and getBnum
     * without their own null check.
     */
    private BindInfoBean bindBean = null;
    private View wftWeChatScanView,                    //微支付 微信扫码
            wftAliPayScanView,                    //微支付 支付宝扫码
            xyWeChatWapView,                    //信易 微信wap
            xyWeChatView,                        //信易 微信扫码
            xyAliPayScanView,                    //信易 支付宝扫码
            xyAliPayWapView,                     //信易 支付宝wap
            xy419AliPayScanView,                //419信易支付支付宝扫码
            jdScanView,
            qqWalletScanView,                    //QQ钱包扫码
            xyYinLianScanView;
    private TextView tv_cwm, tv_wmy, tv_cwm2, tv_wechat70, tv_wechat74, tv_ali71, tv_ali75, tv_ali76, tv_yinlian72, tv_dae41, tv_ali77, tv_yi78, tv_pay79, tv_ali79, tv_shiming80, tv_ali82,
            tv_83, tv_84, tv_desc84;
    private ImageView iv_cwm, iv_wmy, iv_cwm2, iv_wechat70, iv_wechat74, iv_ali71, iv_ali75, iv_ali76, iv_yinlian72,
            iv_dae41, iv_ali77, iv_yi78, iv_pay79, iv_ali79, iv_shiming80, iv_ali82, iv_83, iv_84;
    /**
     * Selection icons that setChoose resets together before marking one. The array is filled in
     * findViews, so a newly added selectable channel must also be listed there, or its icon keeps
     * the selected image after another tile is tapped.
     */
    private ImageView[] iv_select;
    /**
     * Alipay tiles that displayView hides as a group when the server's time window is active,
     * after the per-key visibility has already been applied.
     */
    private LinearLayout[] ll_ali_arr;
    /**
     * Channel id passed to wxScanRecharge from the pf WeChat tile. The switch inside
     * wxScanRecharge maps this value to real_name 31.
     */
    private String fiftyFout = "54";//品汇通微信
    /**
     * Server key of the currently chosen channel. initChoose sets it from a recommended row,
     * setChoose sets it from a tap, and the tv_next branch of onClick switches on it. The initial
     * 0 matches no case, so next does nothing until something is chosen.
     */
    private int key_select = 0;//当前选中的充值方式
    /**
     * Hour bounds from getAliCons, kept as strings. displayView parses them with Integer.parseInt
     * only when isCons is "1", so in that case each must be a whole-number hour string.
     */
    private String yesterday = "", startT = "", endT = "";

    private View plbAlipayScanView,                 //派路博支付宝扫码
            plbqqWalletScanView,                    //派路博qq钱包扫码
            plbWechatScanView;

    private View wzhfJDScanView,                     //万智汇付京东扫码
            wzhfQQWalletScanView;                      //万智汇付qq钱包扫码
    private View hfWeChatScanView;                 //汇付宝微信扫码
    private View ywWeChatScanView,                //亿闻微信二维码扫码
            ywWeChatWapView;                   //亿闻微信二维码wap
    private View xy498WeChatH5View;                        //信易 498微信H5
    private View pfWechatScanView;                  //品付微信扫码
    private View wechatTranH5View;                    //个人微信转账H5
    private View plpAlipayH5View,                    //支付宝h5
            plpWeChatH5View;                    //微信h5

    /**
     * Created with the looper of the thread that constructs the fragment. appPay posts its result
     * back through it, so its dialogs run on that thread and not on the background pay thread.
     */
    private Handler handler = new Handler();
    /**
     * Last dialog built by dialogShow. Its continue and cancel buttons dismiss through this field,
     * and each new dialogShow call replaces it.
     */
    private Dialog dialog;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before any branch and before super.onActivityResult when no result Intent came
        // back, so a result without data shows no toast for any request code.
        if (data == null) return;

        // The result code is shown together with the three ump extras. An extra that is absent
        // appears as the text "null", because string concatenation converts a null extra that way.
        if (requestCode == REQUESTCODE) {
            showLongToast(resultCode + " umpResultMessage:" + data.getStringExtra("umpResultMessage")
                    + "\n umpResultCode:" + data.getStringExtra("umpResultCode") + "\n orderId:" + data.getStringExtra("orderId"));
        } else if (requestCode == REQUEST_CODE_SETTING_PERMISSION) {
            // The write-settings permission only exists from API 23. onClick only starts the
            // settings screen on API 23 and above, so below that this branch has nothing to do.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // canWrite reports whether the user granted the permission on the settings screen.
                // Only then does dinpayRecharge run; otherwise a toast says the permission is
                // needed and nothing else happens.
                if (Settings.System.canWrite(getActivity())) {
                    dinpayRecharge();
                } else {
                    showShortToast("您需要开启权限后才能使用该功能");
                }
            }
        } else {
            // Any other request code is read as the result of a payment screen. A "resultCode"
            // extra equal to "success", ignoring case, counts as paid. Anything else, including a
            // missing extra, is reported as not paid.
            String msg = "";
            String str = data.getStringExtra("resultCode");
            if (!TextUtils.isEmpty(str) && "success".equalsIgnoreCase(str)) {
                msg = "支付成功";
                showLongToast(msg);
            } else {
                msg = "未支付";
                showLongToast(msg);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void findViews(View view) {
        // Created up front so appPay can reuse it. Its message is empty here and is set later in
        // appPay.
        payDialog = new com.prirara.ui.dialog.base.BaseDialog(getActivity(), "友情提示", "");  //初始化提示弹窗
        bankCreditTv = (TextView) view.findViewById(R.id.tv_bank_credit);
        bankWeChatTv = (TextView) view.findViewById(R.id.tv_bank_wechat);
        addMoneyEditText = (EditText) view.findViewById(R.id.chongzhi_input);
        yilianLayout = (LinearLayout) view.findViewById(R.id.ll_recharge_yilian);
        zfbAppLayout = (LinearLayout) view.findViewById(R.id.chongzhi_zhifubao_app);
        zfbTranLayout = (LinearLayout) view.findViewById(R.id.chongzhi_zhifubao_tran);
        yeepayLayout = (LinearLayout) view.findViewById(R.id.ll_recharge_yeepay);
        dinpayLayout = (LinearLayout) view.findViewById(R.id.chongzhi_dinpay_wap);
        weChatLayout = (LinearLayout) view.findViewById(R.id.ll_recharge_scan_wechat);
        wftWeChatScanView = view.findViewById(R.id.ll_recharge_scan_wechat_wft);
        wftAliPayScanView = view.findViewById(R.id.view_recharge_wft_alipay_scan);
        xyWeChatView = view.findViewById(R.id.view_recharge_wechat_xy);
        xyAliPayScanView = view.findViewById(R.id.view_recharge_xy_alipay_scan);
        xyWeChatWapView = view.findViewById(R.id.recharge_xy_wechat_wap);
        xyAliPayWapView = view.findViewById(R.id.recharge_xy_alipay_wap);
        xy419AliPayScanView = view.findViewById(R.id.view_recharge_xy_alipay_scan_419);
        jdScanView = view.findViewById(R.id.view_recharge_jd_alipay_scan);
        xyYinLianScanView = view.findViewById(R.id.view_recharge_xy_yinglian_scan_alipay);
        qqWalletScanView = view.findViewById(R.id.view_recharge_qq_wallet_scan);
        plbAlipayScanView = view.findViewById(R.id.view_recharge_plb_alipay_web);
        plbqqWalletScanView = view.findViewById(R.id.view_recharge_plb_qqwallet_web);
        plbWechatScanView = view.findViewById(R.id.view_recharge_plb_wechat_web);
        wzhfJDScanView = view.findViewById(R.id.view_recharge_wzhf_jd_scan);
        wzhfQQWalletScanView = view.findViewById(R.id.view_recharge_wzhf_qqwallet_scan);
        hfWeChatScanView = view.findViewById(R.id.view_recharge_hf_wechat_scan);
        ywWeChatScanView = view.findViewById(R.id.view_recharge_yw_wechat_scan);
        ywWeChatWapView = view.findViewById(R.id.recharge_yw_wechat_h5);
        xy498WeChatH5View = view.findViewById(R.id.recharge_xy498_wechat_h5);
        pfWechatScanView = view.findViewById(R.id.ll_recharge_scan_wechat_pf);
        wechatTranH5View = view.findViewById(R.id.view_recharge_personal_wechat_web);
        plpAlipayH5View = view.findViewById(R.id.view_recharge_drift_alipay_web);
        plpWeChatH5View = view.findViewById(R.id.view_recharge_drift_wechat_web);
        alipayFtoF = (LinearLayout) view.findViewById(R.id.chongzhi_zhifubao_face);
        meifubaoPay = (LinearLayout) view.findViewById(R.id.chongzhi_meifubao);
        alipayCwm = (LinearLayout) view.findViewById(R.id.view_recharge_alipay_cwm);
        alipayWmy = (LinearLayout) view.findViewById(R.id.view_recharge_alipay_wmy);
        alipayCwm2 = (LinearLayout) view.findViewById(R.id.view_recharge_alipay_cwm2);
        weChat70 = (LinearLayout) view.findViewById(R.id.view__wechat_scanner_70);
        alipay71 = (LinearLayout) view.findViewById(R.id.view_recharge_alipay_71);
        yinlianScan72 = (LinearLayout) view.findViewById(R.id.view_yinlian_scan_72);
        weChat73 = (LinearLayout) view.findViewById(R.id.view__wechat_scanner_73);
        bankCard41 = (LinearLayout) view.findViewById(R.id.chongzhi_bankcard_41);
        alipay75 = (LinearLayout) view.findViewById(R.id.view_recharge_alipay_75);
        alipay76 = (LinearLayout) view.findViewById(R.id.view_recharge_alipay_76);
        wechat74 = view.findViewById(R.id.view_wechat_74);
        alipay77 = view.findViewById(R.id.view_recharge_alipay_77);
        yipay78 = view.findViewById(R.id.view_recharge_yipay_78);
        viewpay79 = view.findViewById(R.id.view_pay_79);
        alipay79 = view.findViewById(R.id.view_recharge_alipay_79);
        shiming80 = view.findViewById(R.id.view_recharge_shiming_80);
        alipay82 = view.findViewById(R.id.view_recharge_alipay_82);
        pay83 = view.findViewById(R.id.view_recharge_pay_83);
        pay84 = view.findViewById(R.id.view_recharge_pay_84);
        uPayLayout = (LinearLayout) view.findViewById(R.id.ll_recharge_upay);
        sftLayout = (LinearLayout) view.findViewById(R.id.ll_recharge_sft);
        card139Layout = (LinearLayout) view.findViewById(R.id.ll_recharge_139);
        wftLayout = (LinearLayout) view.findViewById(R.id.ll_recharge_wft);
        citicLayout = (LinearLayout) view.findViewById(R.id.ll_recharge_citic_wechat);
        mainLl = (LinearLayout) view.findViewById(R.id.id_ll_main);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        m100Btn = (RadioButton) view.findViewById(R.id.btn_money_100);
        m200Btn = (RadioButton) view.findViewById(R.id.btn_money_200);
        m300Btn = (RadioButton) view.findViewById(R.id.btn_money_300);
        m500Btn = (RadioButton) view.findViewById(R.id.btn_money_500);
        m1000Btn = (RadioButton) view.findViewById(R.id.btn_money_1000);
        // This id comes from a different generated R class than the other views, so this lookup
        // depends on that package's resources. onClick compares against the same class when it
        // handles the click.
        ruleTv = (TextView) view.findViewById(com.elvito.caiyoudz.R.id.ruleTv);
        tvBankRule = (TextView) view.findViewById(R.id.tv_ycsm);
        iv_cwm = view.findViewById(R.id.iv_pay_cwm);
        iv_wmy = view.findViewById(R.id.iv_pay_wmy);
        iv_cwm2 = view.findViewById(R.id.iv_pay_cwm2);
        iv_wechat70 = view.findViewById(R.id.iv_pay_wechat70);
        iv_wechat74 = view.findViewById(R.id.iv_pay_wechat74);
        iv_ali71 = view.findViewById(R.id.iv_pay_ali71);
        iv_ali75 = view.findViewById(R.id.iv_pay_ali75);
        iv_ali76 = view.findViewById(R.id.iv_pay_ali76);
        iv_yinlian72 = view.findViewById(R.id.iv_pay_yinlian72);
        iv_dae41 = view.findViewById(R.id.iv_pay_dae41);
        iv_ali77 = view.findViewById(R.id.iv_pay_ali77);
        iv_yi78 = view.findViewById(R.id.iv_pay_yi78);
        iv_pay79 = view.findViewById(R.id.iv_pay_79);
        iv_ali79 = view.findViewById(R.id.iv_pay_ali79);
        iv_shiming80 = view.findViewById(R.id.iv_shiming80);
        iv_ali82 = view.findViewById(R.id.iv_pay_ali82);
        iv_83 = view.findViewById(R.id.iv_pay_83);
        iv_84 = view.findViewById(R.id.iv_pay_84);
        tv_cwm = view.findViewById(R.id.tv_jian_cwm);
        tv_wmy = view.findViewById(R.id.tv_jian_wmy);
        tv_cwm2 = view.findViewById(R.id.tv_jian_cwm2);
        tv_wechat70 = view.findViewById(R.id.tv_jian_wechat70);
        tv_wechat74 = view.findViewById(R.id.tv_jian_wechat74);
        tv_ali71 = view.findViewById(R.id.tv_jian_ali71);
        tv_ali75 = view.findViewById(R.id.tv_jian_ali75);
        tv_ali76 = view.findViewById(R.id.tv_jian_ali76);
        tv_yinlian72 = view.findViewById(R.id.tv_jian_yinlian72);
        tv_dae41 = view.findViewById(R.id.tv_jian_dae41);
        tv_ali77 = view.findViewById(R.id.tv_jian_ali77);
        tv_yi78 = view.findViewById(R.id.tv_jian_yi78);
        tv_pay79 = view.findViewById(R.id.tv_pay_79);
        tv_ali79 = view.findViewById(R.id.tv_jian_ali79);
        tv_shiming80 = view.findViewById(R.id.tv_shiming80);
        tv_ali82 = view.findViewById(R.id.tv_jian_ali82);
        tv_83 = view.findViewById(R.id.tv_jian_83);
        tv_84 = view.findViewById(R.id.tv_jian_84);
        tv_desc84 = view.findViewById(R.id.tv_desc84);

        // Built after every icon has been looked up. The array captures the references present at
        // this moment, so a field assigned later would not be seen by setChoose.
        iv_select = new ImageView[]{iv_cwm, iv_wmy, iv_cwm2, iv_wechat70, iv_wechat74, iv_ali71, iv_ali75, iv_ali76, iv_yinlian72,
                iv_dae41, iv_ali77, iv_yi78, iv_pay79, iv_ali79, iv_shiming80, iv_ali82, iv_83, iv_84};
        // Built from the tile references present here. displayView hides exactly these entries
        // during the time window. The array includes alipayFtoF, the face-to-face tile, along with
        // the numbered Alipay tiles.
        ll_ali_arr = new LinearLayout[]{alipayFtoF, alipayCwm, alipayWmy, alipay77, alipay75, alipay71, alipay76, alipayCwm2};


        tvSpecial = (TextView) view.findViewById(R.id.tv_special); //特殊渠道
        tvNext = (TextView) view.findViewById(R.id.tv_next);

        // The amount field takes focus as soon as the views are bound, and the window is asked to
        // keep the soft keyboard visible, so the keypad is already up when the screen appears.
        addMoneyEditText.setFocusable(true);
        addMoneyEditText.setFocusableInTouchMode(true);
        addMoneyEditText.requestFocus();  //默认获取焦点
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    @Override
    protected int setLayout() {
        return R.layout.include_recharge_content;
    }

    @Override
    protected void initialization() {

        // Fills the fee notice under the pay84 tile. It writes to tv_desc84, which findViews looks
        // up.
        initDesc();

        // The WeChat API object lives on the application object. It is created and registered
        // here, and citicRecharge and toCitic later read it from sApplication, so it must exist
        // before either of them runs.
        sApplication = (SApplication) getActivity().getApplication();
        sApplication.mWeChat = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        sApplication.mWeChat.registerApp("YOUR_WECHAT_APP_ID");

        // Read once here; showView uses it when it later matches the config entry for this build.
        version = PackageUtils.getVersionName(getActivity());    //获取app的版本号

        // The main panel stays hidden until displayView runs after the channel list arrives, so
        // tiles are never visible before their server visibility has been applied.
        mainLl.setVisibility(View.GONE);

        // Registers sftReceiver on the host activity. onDestroy unregisters it, so the two calls
        // must stay paired.
        registBroadCast();

        initSpecialDialog();


    }

    private void initDesc() {
        // Builds the fee notice from DisplayUtil markup helpers. The percentage is wrapped on its
        // own before the whole string is turned into styled text.
        tv_desc84.setText(DisplayUtil.getSpanned("10元起充，需收取充值金额的" + DisplayUtil.getBlueString("1%") + "手续费"));
    }

    private void initSpecialDialog() {
        // Starts with an empty title and message. onClick later supplies specialView as the body
        // through showView, along with a height given in dp.
        specialDialog = new com.prirara.ui.dialog.base.BaseDialog(getActivity(), "", "");
        specialView = LayoutInflater.from(getActivity()).inflate(R.layout.recharge_dialog, null);
        ivClose = (ImageView) specialView.findViewById(R.id.iv_close);
        tvBankEdu = (TextView) specialView.findViewById(R.id.tv_bank_edu);
        // Opens the deposit rule page, the same page the tv_bank_credit link in onClick opens.
        tvBankEdu.setOnClickListener(view -> {
            WebActivity.startWebView(getActivity(), "预存说明", ProtocolConfig.getRechargeCreditRule());
        });

        ivClose.setOnClickListener(view -> {
            specialDialog.dialogCancel();
        });
    }

    @Override
    protected void bindEvent() {
        // Every tile and link shares one listener, onClick, which dispatches on the view id. A new
        // tile therefore needs both a line here and a case in onClick.
        bankCreditTv.setOnClickListener(this);
        bankWeChatTv.setOnClickListener(this);
        yilianLayout.setOnClickListener(this);
        zfbAppLayout.setOnClickListener(this);
        zfbTranLayout.setOnClickListener(this);
        yeepayLayout.setOnClickListener(this);
        dinpayLayout.setOnClickListener(this);
        weChatLayout.setOnClickListener(this);
        wftWeChatScanView.setOnClickListener(this);
        wftAliPayScanView.setOnClickListener(this);
        xyWeChatView.setOnClickListener(this);
        wftLayout.setOnClickListener(this);
        citicLayout.setOnClickListener(this);
        sftLayout.setOnClickListener(this);
        uPayLayout.setOnClickListener(this);
        card139Layout.setOnClickListener(this);
        xyAliPayScanView.setOnClickListener(this);
        xyWeChatWapView.setOnClickListener(this);
        xyAliPayWapView.setOnClickListener(this);
        xy419AliPayScanView.setOnClickListener(this);
        jdScanView.setOnClickListener(this);
        xyYinLianScanView.setOnClickListener(this);
        qqWalletScanView.setOnClickListener(this);
        plbAlipayScanView.setOnClickListener(this);
        plbqqWalletScanView.setOnClickListener(this);
        plbWechatScanView.setOnClickListener(this);
        wzhfJDScanView.setOnClickListener(this);
        wzhfQQWalletScanView.setOnClickListener(this);
        hfWeChatScanView.setOnClickListener(this);
        ywWeChatScanView.setOnClickListener(this);
        ywWeChatWapView.setOnClickListener(this);
        xy498WeChatH5View.setOnClickListener(this);
        pfWechatScanView.setOnClickListener(this);
        wechatTranH5View.setOnClickListener(this);
        plpAlipayH5View.setOnClickListener(this);
        plpWeChatH5View.setOnClickListener(this);
        ruleTv.setOnClickListener(this);
        alipayFtoF.setOnClickListener(this);
        meifubaoPay.setOnClickListener(this);
        alipayCwm.setOnClickListener(this);
        alipayWmy.setOnClickListener(this);
        alipayCwm2.setOnClickListener(this);
        weChat70.setOnClickListener(this);
        alipay71.setOnClickListener(this);
        yinlianScan72.setOnClickListener(this);
        weChat73.setOnClickListener(this);
        bankCard41.setOnClickListener(this);
        alipay75.setOnClickListener(this);
        alipay76.setOnClickListener(this);
        wechat74.setOnClickListener(this);
        alipay77.setOnClickListener(this);
        yipay78.setOnClickListener(this);
        viewpay79.setOnClickListener(this);
        alipay79.setOnClickListener(this);
        shiming80.setOnClickListener(this);
        alipay82.setOnClickListener(this);
        pay83.setOnClickListener(this);
        pay84.setOnClickListener(this);
        tvSpecial.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        tvBankRule.setOnClickListener(this);

        // OnMoneyListener writes the amount on every click, including a tap on a button that is
        // already checked. Such a tap does not fire the radio group's checked-change listener
        // below.
        m100Btn.setOnClickListener(new OnMoneyListener("100"));
        m200Btn.setOnClickListener(new OnMoneyListener("200"));
        m300Btn.setOnClickListener(new OnMoneyListener("300"));
        m500Btn.setOnClickListener(new OnMoneyListener("500"));
        m1000Btn.setOnClickListener(new OnMoneyListener("1000"));

        // The checked-change path writes the same amounts as the click listeners. A tap on a newly
        // checked button therefore sets the text twice, to the same value both times.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.btn_money_100:
                    addMoneyEditText.setText("100");
                    // Moves the cursor to the end of the new text. For example, "100" has length
                    // 3, so the cursor lands after the last zero.
                    addMoneyEditText.setSelection(String.valueOf(100).length());
                    break;
                case R.id.btn_money_200:
                    addMoneyEditText.setText("200");
                    addMoneyEditText.setSelection(String.valueOf(200).length());
                    break;
                case R.id.btn_money_300:
                    addMoneyEditText.setText("300");
                    addMoneyEditText.setSelection(String.valueOf(300).length());
                    break;
                case R.id.btn_money_500:
                    addMoneyEditText.setText("500");
                    addMoneyEditText.setSelection(String.valueOf(500).length());
                    break;
                case R.id.btn_money_1000:
                    addMoneyEditText.setText("1000");
                    addMoneyEditText.setSelection(String.valueOf(1000).length());
                    break;
            }
        });

    }

    @Override
    protected void onCreateView() {
        // The flow runs in sequence: the Alipay time window loads first, then showView fetches the
        // channel list. If this first request fails, the channel list is still requested.
        getAliCons();
    }

    /**
     * Fetches the time window that can hide Alipay tiles and stores it in yesterday, startT, endT
     * and isCons. It then calls showView from both the success and the failure callbacks.
     */
    private void getAliCons() {
        String consUrl = ProtocolConfig.getAliPath();
        OkGo.<String>get(consUrl)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addDisposable in the base fragment
                        // together with the other requests.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {

                        // A failed response or an empty body skips parsing. The four fields then
                        // keep their empty defaults, isCons is not "1", and displayView applies no
                        // time window.
                        if (response.isSuccessful() && StringUtil.isNotEmpty(response.body())) {
                            try {
                                Gson gson = new Gson();
                                // Any parse failure is caught here, including a missing cons
                                // object. Fields assigned before the failure keep their new
                                // values, and the ones after it keep their old values.
                                AliConsBean aliConsBean = gson.fromJson(response.body(), AliConsBean.class);
                                yesterday = aliConsBean.getCons().getYesterday();
                                startT = aliConsBean.getCons().getStart();
                                endT = aliConsBean.getCons().getEnd();
                                isCons = aliConsBean.getCons().getIscons();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached after both a successful parse and a parse failure, so the
                        // channel list loads even when the window cannot be read.
                        showView();

                    }

                    @Override
                    public void onError(Throwable e) {
                        showView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads bind state every time the fragment starts. A user returning from BindIDActivity
        // or BindPhoneActivity is therefore seen with the updated status on the next tap.
        httpGetBindInfo();
    }

    @Override
    public void onDestroy() {

        // Pairs with registBroadCast in initialization. The receiver was registered on the host
        // activity, so it is unregistered there too.
        getActivity().unregisterReceiver(sftReceiver);

        super.onDestroy();
    }

    /**
     * Loads the user's bind state, sending the app token as the Cookie header, and stores it in
     * bindBean. onStart calls it, and so does onClick whenever a tap finds bindBean still null.
     */
    private void httpGetBindInfo() {
        String urlBindInfPath = ProtocolConfig.getUserBindPath();
        OkGo.<String>get(urlBindInfPath)
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        // Closes the progress dialog that onClick shows while it waits for bind
                        // info.
                        fastDismissProgressDialog();
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(response.body());
                            // Only a success code replaces bindBean. On every other outcome the
                            // field keeps its previous value, which may still be null.
                            if (responseResult.isReqCodeSuccess()) {
                                JSONObject row = (JSONObject) responseResult.getRow();
                                bindBean = BindInfoBean.getEntity(row);
                            } else if (responseResult.isReqCodeNoLogin()) {
                                showShortToast("身份信息已过期,请尝试重新登录!");
                                //跳转到登录界面
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getActivity().startActivity(intent);
                                }

                            } else {
                                showShortToast(responseResult.getDesc());
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are shown only while the fragment is attached and visible, so a
                        // late failure after leaving the screen does nothing.
                        if (isAdded() && isVisible()) {
                            fastDismissProgressDialog();
                            showShortToast(getString(R.string.network_error));
                        }
                    }


                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the per-version channel list, picks the entry for this build, and calls displayView
     * to apply it. On a parse or network error it shows a dialog instead.
     */
    private void showView() {
        final String rquestPath = ProtocolConfig.getRecTypePath();
        LogUtils.d(TAG, "http请求地址:" + rquestPath);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, rquestPath, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject config = jsonObject.optJSONObject("config");
                    // Expected shape: config.versions is an array of {code, row[]}, and each row
                    // item carries isshow, value, key and command. A missing field throws
                    // JSONException and ends in the parse-error dialog.
                    JSONArray versionArray = config.getJSONArray("versions");
                    List<RechargeVersionType> versions = new ArrayList<RechargeVersionType>();
                    for (int i = 0; i < versionArray.length(); i++) {
                        JSONObject object = (JSONObject) versionArray.get(i);
                        String code = object.getString("code");
                        JSONArray array = object.getJSONArray("row");
                        List<RechageType> list = new ArrayList<RechageType>();
                        for (int index = 0; index < array.length(); index++) {
                            JSONObject obj = (JSONObject) array.get(index);
                            // In a row, isshow 1 means the tile is shown and command 1 means the
                            // channel is recommended. The constructor takes them in the order
                            // isshow, value, key, command, and displayView reads them back through
                            // getIsshow, getKey and getCommend.
                            int isshow = obj.getInt("isshow");
                            String value = obj.getString("value");
                            int key = obj.getInt("key");
                            int commend = obj.getInt("command");

                            RechageType rechageType = new RechageType(isshow, value, key, commend);
                            list.add(rechageType);
                        }
                        RechargeVersionType bean = new RechargeVersionType(code, list);

                        versions.add(bean);
                    }

                    RechargeVersionType naming = null;//默认渠道的显示
                    boolean existence = false;//指定版本中渠道的显示状态
                    // An entry whose code matches this build wins over "default". If several
                    // entries share a code, the last one read is used. Example: with version "B"
                    // and codes ["default","A"], nothing matches and the default list is used;
                    // with codes ["default","B"], the "B" list is used.
                    for (RechargeVersionType bean : versions) {            //每个版本的list
                        if ("default".equals(bean.getVersion())) {
                            naming = bean;
                        } else if (bean.getVersion().equals(version)) {//版本进行匹配
                            recBean = bean;
                            existence = true;
                        }
                    }
                    // When there is neither a match nor a "default" entry, recBean becomes null.
                    // displayView then only reveals the panel and toggles no tiles.
                    if (!existence) {//默认状态
                        recBean = naming;
                    }
                    //设置recbean
                    displayView();
                } catch (JSONException e) {
                    // On a parse error the panel stays hidden, because displayView is never
                    // reached.
                    showXDialog("数据解析失败，请尝试重新获取！");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shown only while the fragment is attached and visible, matching the guard used
                // by the other error callbacks.
                if (isAdded() && isVisible()) {
                    showXDialog("数据获取失败，请尝试重新获取！");
                    LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
                }
            }
        });

        // Queued under TAG like every other Volley request in this fragment.
        VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
    }

    /**
     * Set from getAliCons. Only the exact string "1" turns on the time window in displayView; the
     * empty default or any other value leaves the Alipay tiles as the channel list set them.
     */
    private String isCons = "";
    private void displayView() {
        // Reveals the panel first. It then hides the host's progress indicator, but only when the
        // host is RechargeActivity; any failure in that step is printed and the method continues.
        mainLl.setVisibility(View.VISIBLE);
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof RechargeActivity) {
                ((RechargeActivity) activity).hideProgress();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each row sets its tile's visibility from isshow. Keys with no case leave their tiles as
        // the layout defines them, and rows are applied in list order, so a repeated key takes the
        // value of its last row.
        if (recBean != null) {
            for (RechageType rec : recBean.getReclist()) {
                switch (rec.getKey()) {
                    case 1:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, zfbAppLayout);
                        break;
                    case 2:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, zfbTranLayout);
                        break;
                    case 3:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, yilianLayout);
                        break;
                    case 4:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, dinpayLayout);
                        break;
                    case 5:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, uPayLayout);
                        break;
                    case 6:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, card139Layout);
                        break;
                    case 7:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, sftLayout);
                        break;
                    case 8:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, weChatLayout);
                        break;
                    case 9:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, yeepayLayout);
                        break;
                    case 10:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, wftLayout);
                        break;
                    case 11:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, citicLayout);
                        break;
                    case 12:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, wftWeChatScanView);
                        break;
                    case 13:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, wftAliPayScanView);
                        break;
                    case 14:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, xyWeChatView);
                        break;
                    case 15:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, xyAliPayScanView);
                        break;
                    case 16:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, xyWeChatWapView);
                        break;
                    case 17:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, xyAliPayWapView);
                        break;
                    case 18:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, xy419AliPayScanView);
                        break;
                    case 19:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, jdScanView);
                        break;
                    case 20:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, xyYinLianScanView);
                        break;
                    case 21:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, qqWalletScanView);
                        break;
                    case 22:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, plbAlipayScanView);
                        break;
                    case 23:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, plbqqWalletScanView);
                        break;
                    case 24:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, plbWechatScanView);
                        break;
                    case 25:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, wzhfJDScanView);
                        break;
                    case 26:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, wzhfQQWalletScanView);
                        break;
                    case 27:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, hfWeChatScanView);
                        break;
                    case 28:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, ywWeChatScanView);
                        break;
                    case 29:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, ywWeChatWapView);
                        break;
                    case 30:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, xy498WeChatH5View);
                        break;
                    case 31:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, pfWechatScanView);
                        break;
                    case 32:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, wechatTranH5View);
                        break;
                    case 33:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, plpAlipayH5View);
                        break;
                    case 34:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, plpWeChatH5View);
                        break;
                    case 35:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, alipayFtoF);
                        break;
                    case 36:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, meifubaoPay);
                        break;
                    case 37:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, alipayCwm);
                        // From key 37 on, each row also goes to initChoose. Its command flag
                        // decides whether that tile starts out selected and shows its badge text.
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_cwm, tv_cwm);
                        break;
                    case 38:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, alipayWmy);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_wmy, tv_wmy);
                        break;
                    case 39:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, alipayCwm2);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_cwm2, tv_cwm2);
                        break;
                    // Server keys from 37 on are the same numbers that setChoose stores and that
                    // the tv_next switch reads. For example, key 40 belongs to the weChat70 tile
                    // and later leads to picScanRecharge("70").
                    case 40:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, weChat70);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_wechat70, tv_wechat70);
                        break;
                    case 41:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, alipay71);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_ali71, tv_ali71);
                        break;
                    case 42:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, yinlianScan72);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_yinlian72, tv_yinlian72);
                        break;
                    // Key 44 belongs to the bankCard41 tile. The key number and the tile's name
                    // suffix differ here, and onClick uses 44 for this tile as well.
                    case 44:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, bankCard41);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_dae41, tv_dae41);
                        break;
                    case 45:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, alipay75);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_ali75, tv_ali75);
                        break;
                    case 46:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, alipay76);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_ali76, tv_ali76);
                        break;
                    case 47:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, wechat74);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_wechat74, tv_wechat74);
                        break;
                    case 48:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, alipay77);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_ali77, tv_ali77);
                        break;
                    case 49:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, yipay78);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_yi78, tv_yi78);
                        break;
                    case 50:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, viewpay79);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_pay79, tv_pay79);
                        break;
                    case 51:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, alipay79);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_ali79, tv_ali79);
                        break;
                    case 52:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, shiming80);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_shiming80, tv_shiming80);
                        break;
                    case 53:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, alipay82);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_ali82, tv_ali82);
                        break;
                    // Key 54 belongs to the pay83 tile and key 55 to pay84, matching the setChoose
                    // ids in onClick and the toPay83 and toPay84 cases of tv_next.
                    case 54:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, pay83);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_83, tv_83);
                        break;
                    case 55:
                        ViewUtil.setViewVisible(rec.getIsshow() == 1, pay84);
                        initChoose(rec.getKey(), rec.getCommend() == 1, iv_84, tv_84);
                        break;
                }
            }

            //放在最后一步 来控制具体渠道
            if ("1".equals(isCons)) {
                //控制支付宝的渠道显示
                int currenthour = Integer.parseInt(DateUtil.getCurrentHour());
                // Logs the current hour and yesterday's bound to show which branch of the window
                // test applies.
                Log.d(TAG, "displayView: " + "currenthour: " + currenthour + "yesterday: " + yesterday);
                // The tiles are hidden when the hour is at or after yesterday, or inside the range
                // from startT up to but not including endT. Example with yesterday 23, startT 0,
                // endT 7: at hour 23 the first test hides them; at hour 5 the second does; at hour
                // 7 neither does.
                if (currenthour >= Integer.parseInt(yesterday) || (currenthour >= Integer.parseInt(startT) && currenthour < Integer.parseInt(endT))) {
                    // Runs after the key loop, so for the tiles in ll_ali_arr it overrides
                    // whatever isshow set above.
                    for (int i = 0; i < ll_ali_arr.length; i++) {
                        ll_ali_arr[i].setVisibility(View.GONE);
                    }
                }

            }

        }

    }

    /**
     * Listens for the "sft_recharge_success" broadcast action, whose SFT_INFO text sftReceiver
     * shows in a dialog. The receiver is registered on the host activity, so onDestroy must
     * unregister it there.
     */
    private void registBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sft_recharge_success");
        getActivity().registerReceiver(sftReceiver, intentFilter);
    }

    /**
     * 检查充值的金额
     */
    private boolean checkMoney(int i, int max, String position) {

        // The text is trimmed, so leading and trailing spaces do not make an otherwise valid
        // amount fail.
        String addMoney = addMoneyEditText.getText().toString().trim();

        if (StringUtil.isEmpty(addMoney)) {

            showXDialog(getString(R.string.recharge_hint_input_money));

            return false;
        }

        int addNum = 0;

        try {
            // Integer.parseInt accepts only whole numbers within int range. Inputs such as "12.5",
            // "1e3" or anything above 2147483647 all lead to the invalid-amount message.
            addNum = Integer.parseInt(addMoney);
        } catch (Exception e) {
            showXDialog(getString(R.string.recharge_hint_input_right_money));
            return false;
        }

        // Example with i = 10 and max = 5000: 9 fails the minimum; 5001 fails the maximum, with
        // position inserted into the message; 5000 passes. Callers pass Integer.MAX_VALUE when
        // they want no upper bound.
        if (addNum < i) {

            showXDialog(getString(R.string.recharge_hint_min_money, i));

            return false;

        } else if (addNum > max) {

            showXDialog(getString(R.string.recharge_hint_max_money, position, max));

            return false;

        }

        return true;

    }

    /**
     * 充值范围
     */
    private boolean checkMoney(int i, String position) {

        String addMoney = addMoneyEditText.getText().toString().trim();

        if (StringUtil.isEmpty(addMoney)) {

            showXDialog(getString(R.string.recharge_hint_input_money));

            return false;
        }

        int addNum = 0;

        try {
            addNum = Integer.parseInt(addMoney);
        } catch (Exception e) {
            showXDialog(getString(R.string.recharge_hint_input_right_money));
            return false;
        }

        // Only the lower bound is checked. Example with i = 10: 9 fails and 100000 passes.
        if (addNum < i) {

            showXDialog(getString(R.string.recharge_hint_min_money, i));

            return false;

        }

        return true;

    }

    /**
     * Accepts a whole amount of at least i that is not a multiple of 100. A multiple of 100 opens
     * dialogShow's suggestion of a nearby amount and still returns false, so the caller stops
     * either way.
     */
    private boolean checkMoneyExcept100(int i) {
        String addMoney = addMoneyEditText.getText().toString().trim();

        if (StringUtil.isEmpty(addMoney)) {

            showXDialog(getString(R.string.recharge_hint_input_money));
            return false;
        }

        int addNum = 0;

        try {
            addNum = Integer.parseInt(addMoney);
        } catch (Exception e) {
            showXDialog(getString(R.string.recharge_hint_input_right_money));
            return false;
        }

        if (addNum < i) {

            showXDialog(getString(R.string.recharge_hint_min_money, i));

            return false;

        } else if (addNum % 100 == 0) {
            // Example: 300 passes the minimum, 300 % 100 is 0, so the dialog offers 301, 302 or
            // 303 and this call returns false. An input of 305 returns true.
            dialogShow(addNum);
            return false;
        }
        return true;
    }

    /**
     * Only the minimum is enforced here. Whole hundreds pass, unlike in checkMoneyExcept100.
     */
    private boolean checkMoneyMinimum(int i) {
        String addMoney = addMoneyEditText.getText().toString().trim();

        if (StringUtil.isEmpty(addMoney)) {

            showXDialog(getString(R.string.recharge_hint_input_money));
            return false;
        }

        int addNum = 0;

        try {
            // Same parsing rule as the other checks: only whole int values get past this step.
            addNum = Integer.parseInt(addMoney);
        } catch (Exception e) {
            showXDialog(getString(R.string.recharge_hint_input_right_money));
            return false;
        }

        if (addNum < i) {

            showXDialog(getString(R.string.recharge_hint_min_money, i));

            return false;

        }
        return true;
    }

    /**
     * Accepts a whole amount from i up to 988 that is not a multiple of 100. The 988 cap is tested
     * first, so 1000 gets the split-the-payment message rather than the suggestion dialog.
     */
    private boolean checkMoneyExcept100Under988(int i) {
        String addMoney = addMoneyEditText.getText().toString().trim();

        if (StringUtil.isEmpty(addMoney)) {

            showXDialog(getString(R.string.recharge_hint_input_money));
            return false;
        }

        int addNum = 0;

        try {
            addNum = Integer.parseInt(addMoney);
        } catch (Exception e) {
            showXDialog(getString(R.string.recharge_hint_input_right_money));
            return false;
        }

        if (addNum > 988) {
            showXDialog("充值金额太高，请每笔低于988元，分笔充值");
            return false;
        } else if (addNum < i) {

            showXDialog(getString(R.string.recharge_hint_min_money, i));

            return false;

        } else if (addNum % 100 == 0) {
            // Example: 800 passes both bounds, but 800 % 100 is 0, so the dialog suggests 801 to
            // 803 and this call returns false. 803 and 988 return true; 989 fails the cap.
            dialogShow(addNum);
            return false;
        }
        return true;
    }

    /**
     * Shows a dialog suggesting i plus a random 1 to 3. Continue writes that amount into the field
     * but does not restart the payment, so the user has to tap the channel again. Cancel only
     * closes the dialog.
     */
    private void dialogShow(final int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.recharge_change_dialog, null);
        TextView dialog_money = (TextView) view.findViewById(R.id.tv_dialog_money);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        Button bt_continue = (Button) view.findViewById(R.id.bt_continue);
        // tempMoney is fixed once here, so the figure shown in the dialog is the same figure
        // continue writes into the field.
        final int tempMoney = i + get1to3();
        dialog_money.setText(tempMoney + "");
        dialog = builder.create();
        // The custom layout is placed into the window after show(). The window's gravity is then
        // set to center.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        bt_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMoneyEditText.setText(tempMoney + "");
                addMoneyEditText.setSelection((tempMoney + "").length());
                dialog.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * nextInt(3) returns 0, 1 or 2, so the result is 1, 2 or 3.
     */
    private int get1to3() {
        Random random = new Random();
        return random.nextInt(3) + 1;
    }

    /**
     * Accepts a whole amount from i to j inclusive. Exactly 100 is rejected with its own message,
     * while other multiples of 100, such as 200, pass.
     */
    private boolean checkMoneyfromto(int i, int j) {

        String addMoney = addMoneyEditText.getText().toString().trim();

        if (StringUtil.isEmpty(addMoney)) {

            showXDialog(getString(R.string.recharge_hint_input_money));

            return false;
        }

        int addNum = 0;

        try {
            addNum = Integer.parseInt(addMoney);
        } catch (Exception e) {
            showXDialog(getString(R.string.recharge_hint_input_right_money));
            return false;
        }

        if (addNum < i) {

            showXDialog(getString(R.string.recharge_hint_min_money, i));

            return false;

        } else if (addNum > j) {

            showXDialog(getString(R.string.recharge_hint_max_money_new, j));

            return false;

        } else if (addNum == 100) {

            showXDialog("暂不支持整百金额预存,请修改金额重试~");

            return false;

        }

        return true;

    }

    /**
     * 支付宝转账充值
     */
    private void zfbTranRecharge() {

        // The real-name check comes before amount validation here, so an unverified user sees the
        // prompt even when the field is empty.
        if (!bindBean.isRealName()) {

            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    // Each channel sends BindIDActivity its own real_name value; this method uses
                    // 2.
                    intent.putExtra("real_name", 2);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            // Every real-name prompt in this class calls showDialog and then createMyDialog, in
            // that order.
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoney(10, Integer.MAX_VALUE, "")) {

            String moneyStr = addMoneyEditText.getText().toString().trim();

            Intent intent = new Intent(getActivity(), AliPayTraH5Activity.class);

            // Float.parseFloat cannot fail here, because checkMoney has already accepted the text
            // as an int.
            intent.putExtra("money", Float.parseFloat(moneyStr));

            startActivity(intent);

        }

    }

    /**
     * app支付宝
     */
    private void zfbAppRecharge() {

        if (!bindBean.isRealName()) {

            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 1);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoney(1, Integer.MAX_VALUE, "")) {

            String moneyStr = addMoneyEditText.getText().toString().trim();

            String urlAddMoneyPath = ProtocolConfig.getAddMoneyPath();

            HashMap<String, String> params = new HashMap<String, String>();
            // Form for the add-money endpoint. bankid 10 selects this channel, and the remaining
            // fields are fixed values sent with the amount.
            params.put("bankid", "10");
            params.put("banktype", "00");
            params.put("addmoney", moneyStr);
            params.put("cardpass", "");
            params.put("flag", "");
            params.put("merchantacctid", "soft");

            LogUtils.d(TAG, "http请求地址:" + urlAddMoneyPath);

            VolleyRequest request = new VolleyRequest(Request.Method.POST, urlAddMoneyPath, params, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, "Http请求成功:" + response);
                    fastDismissProgressDialog();
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        int code = jsonObj.optInt("code");

                        // Code 0 carries the signed order string in value, which appPay hands to
                        // the Alipay SDK. Any other code shows the server's desc in a dialog.
                        if (code == 0) {

                            String value = jsonObj.optString("value");

                            appPay(value);

                        } else {
                            showXDialog(jsonObj.optString("desc"));

                        }

                    } catch (JSONException e) {
                        // A body that is not JSON is only printed, and no message is shown.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (isAdded() && isVisible()) {
                        fastDismissProgressDialog();
                        showShortToast(getString(R.string.network_error));
                        LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
                    }
                }
            });

            // The Cookie carries the app token, as on the other authenticated requests in this
            // fragment.
            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
        }

    }

    /**
     * 易宝充值页面
     */
    private void yeePayRecharge() {

        // The amount is validated first and then the real-name status. Doing it in this order lets
        // BindIDActivity receive the validated amount together with real_name 9.
        if (checkMoney(10, 5000, "")) {

            final String moneyStr = addMoneyEditText.getText().toString().trim();

            if (!bindBean.isRealName()) {

                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        intent.putExtra("real_name", 9);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else {
                Intent intent = new Intent(getActivity(), YeePayActivity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                startActivity(intent);
            }

        }

    }

    /**
     * dinpay充值
     */
    private void dinpayRecharge() throws RuntimeException {
        // The whole body sits inside a try that catches Exception. Failures while building the
        // request are printed and do not reach the click handler or onActivityResult.
        try {
            if (!bindBean.isRealName()) {

                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        intent.putExtra("real_name", 4);
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else if (checkMoney(1, 2000, "")) {

                String moneyStr = addMoneyEditText.getText().toString().trim();

                String urlAddMoneyPath = ProtocolConfig.getAddMoneyPath();
                HashMap<String, String> params = new HashMap<String, String>();
                // bankid 16 with amounts from 1 to 2000. The other form fields match the fixed
                // values in zfbAppRecharge.
                params.put("bankid", "16");
                params.put("banktype", "00");
                params.put("addmoney", moneyStr);
                params.put("cardpass", "");
                params.put("flag", "");
                params.put("merchantacctid", "soft");

                LogUtils.d(TAG, "http请求地址:" + urlAddMoneyPath);

                VolleyRequest request = new VolleyRequest(Request.Method.POST, urlAddMoneyPath, params, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        LogUtils.d(TAG, "Http请求成功:" + response);
                        fastDismissProgressDialog();
                        dinpayToPay(response);

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (isAdded() && isVisible()) {

                            fastDismissProgressDialog();

                            showShortToast(getString(R.string.network_error));
                            LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));

                        }
                    }
                });

                request.setCookie(appSp.getAppToken());    //设置保存到access_token

                VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信扫码充值
     */
    private void weScanChatRecharge(String id) {

        // Shared by four tiles. The id picks both the real_name value and the target screen, and
        // amounts are limited to 10 through 1000.
        if (checkMoney(10, 1000, "")) {

            String moneyStr = addMoneyEditText.getText().toString().trim();

            if (!bindBean.isRealName()) {

                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        // real_name values by id: 34 → 12, 35 → 13, 36 → 14, 31 → 8.
                        if (id.equals("34")) {
                            intent.putExtra("real_name", 12);
                        } else if (id.equals("35")) {
                            intent.putExtra("real_name", 13);
                        } else if (id.equals("36")) {
                            intent.putExtra("real_name", 14);
                        } else if (id.equals("31")) {
                            intent.putExtra("real_name", 8);
                        }
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else {
                Intent intent = new Intent();
                // Targets by id: 34 → WftWeChatScanActivity, 35 → WftAliPayScanActivity, 36 →
                // XyWeChatScanActivity, 31 → WeChatScanActivity.
                if (id.equals("34")) {
                    intent.setClass(getActivity(), WftWeChatScanActivity.class);

                } else if (id.equals("35")) {
                    intent.setClass(getActivity(), WftAliPayScanActivity.class);

                } else if (id.equals("36")) {
                    intent.setClass(getActivity(), XyWeChatScanActivity.class);

                } else if (id.equals("31")) {
                    intent.setClass(getActivity(), WeChatScanActivity.class);
                }
                intent.putExtra("money", Float.parseFloat(moneyStr));
                // The tile id is forwarded unchanged as recharge_id, together with the amount as a
                // float.
                intent.putExtra("recharge_id", id);
                startActivity(intent);
            }
        }
    }

    /**
     * 派路博充值请求
     */
    private void plbScanRecharge(final String id) {

        // Amounts from 10 to 1000. onClick calls this with "46", "47" or "48".
        if (checkMoney(10, 1000, "")) {

            final String moneyStr = addMoneyEditText.getText().toString().trim();

            if (!bindBean.isRealName()) {

                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        // real_name values by id: 48 → 24, 47 → 23, 46 → 22.
                        if (id.equals("48")) {
                            intent.putExtra("real_name", 24);
                        } else if (id.equals("47")) {
                            intent.putExtra("real_name", 23);
                        } else if (id.equals("46")) {
                            intent.putExtra("real_name", 22);
                        }
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else {
                // The default title covers ids other than 46 to 48. The three ids onClick passes
                // each get a specific title: 48 for WeChat, 47 for QQ, 46 for Alipay.
                String title = "派落贝支付";
                if (id.equals("48")) {
                    title = "微信快捷支付";
                } else if (id.equals("47")) {
                    title = "QQ快捷支付";
                } else if (id.equals("46")) {
                    title = "支付宝快捷支付";
                }

                // The payment page is a URL built from the channel id and the amount, opened in
                // WebActivity rather than in a native screen.
                String urlPath = ProtocolConfig.getAddMoneyScanPath(id, moneyStr);

                WebActivity.startWebView(mContext, title, urlPath);
            }
        }
    }

    /**
     * 万智汇付充值请求
     */
    private void coreScanRecharge(final String id) {

        if (checkMoney(10, 1000, "")) {

            final String moneyStr = addMoneyEditText.getText().toString().trim();

            if (!bindBean.isRealName()) {

                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        // real_name values by id: 49 → 25, 50 → 26, 51 → 27.
                        if (id.equals("49")) {
                            intent.putExtra("real_name", 25);
                        } else if (id.equals("50")) {
                            intent.putExtra("real_name", 26);
                        } else if (id.equals("51")) {
                            intent.putExtra("real_name", 27);
                        }
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else {
                // title and payId stay null for ids other than 49, 50 and 51. onClick only calls
                // this method with those three ids.
                String title = null;
                String payId = null;
                if (id.equals("49")) {
                    title = "京东扫码支付";
                    payId = "49";
                } else if (id.equals("50")) {
                    title = "QQ钱包扫码支付";
                    payId = "50";
                } else if (id.equals("51")) {
                    title = "微信扫码支付";
                    payId = "51";
                }

                Intent intent = new Intent();
                intent.setClass(getActivity(), WZHFScanActivity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                intent.putExtra("recharge_title", title);
                intent.putExtra("recharge_id", payId);
                startActivity(intent);


            }
        }
    }

    /**
     * 银联扫码支付
     *
     * @param id
     */
    private void ylScanRecharge(String id) {
        // checkMoneyExcept100 has no upper bound here, so any whole amount of at least 10 that is
        // not a multiple of 100 passes.
        if (checkMoneyExcept100(10)) {
            final String moneyStr = addMoneyEditText.getText().toString().trim();
            if (!bindBean.isRealName()) {
                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        if (id.equals("72")) {
                            intent.putExtra("real_name", 42);
                        }
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else {
                Intent intent = new Intent();
                // Only "72" has a target class; onClick passes only that id.
                if (id.equals("72")) {
                    intent.setClass(getActivity(), YlScanActivity.class);
                }
                intent.putExtra("money", Float.parseFloat(moneyStr));
                intent.putExtra("recharge_id", id);
                startActivity(intent);
            }
        }
    }

    /**
     * 扫码支付
     *
     * @param id
     */
    private void picScanRecharge(String id) {
        // Amounts from 10 to 988, excluding multiples of 100. A whole-hundred entry opens the
        // suggestion dialog instead.
        if (checkMoneyExcept100Under988(10)) {
            final String moneyStr = addMoneyEditText.getText().toString().trim();
            if (!bindBean.isRealName()) {
                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        // real_name values by id: 70 → 40, 73 → 43, 79 → 50.
                        if (id.equals("70")) {
                            intent.putExtra("real_name", 40);
                        } else if (id.equals("73")) {
                            intent.putExtra("real_name", 43);
                        } else if (id.equals("79")) {
                            intent.putExtra("real_name", 50);
                        }
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else {
                Intent intent = new Intent();
                // Targets by id: 70 → PicScanActivity, 73 → PicScan73Activity, 79 → Pay79Activity.
                // The id itself is also forwarded as recharge_id.
                if (id.equals("70")) {
                    intent.setClass(getActivity(), PicScanActivity.class);
                } else if (id.equals("73")) {
                    intent.setClass(getActivity(), PicScan73Activity.class);
                } else if (id.equals("79")) {
                    intent.setClass(getActivity(), Pay79Activity.class);
                }
                intent.putExtra("money", Float.parseFloat(moneyStr));
                intent.putExtra("recharge_id", id);
                startActivity(intent);
            }
        }
    }

    //扫码支付79 支付宝
    private void picScanRechargeAli(String id) {
        // Same bounds as picScanRecharge. This variant always uses real_name 51 and
        // AliPay79Activity, and forwards the given id as recharge_id.
        if (checkMoneyExcept100Under988(10)) {
            final String moneyStr = addMoneyEditText.getText().toString().trim();
            if (!bindBean.isRealName()) {
                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        intent.putExtra("real_name", 51);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AliPay79Activity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                intent.putExtra("recharge_id", id);
                startActivity(intent);
            }
        }
    }

    /**
     * 微信充值
     */
    private void citicRecharge() {
        //微信客户端需支持支付接口
        if (sApplication.mWeChat.getWXAppSupportAPI() >= 570425345) {

            // Reached only when the installed WeChat reports a supported API level at or above the
            // threshold tested just above; otherwise the unsupported toast is shown. Amounts run
            // from 10 to 5000.
            if (checkMoney(10, 5000, "")) {

                final String moneyStr = addMoneyEditText.getText().toString().trim();

                if (!bindBean.isRealName()) {

                    bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                        @Override
                        public void onOkButton() {
                            Intent intent = new Intent(getActivity(), BindIDActivity.class);
                            intent.putExtra("real_name", 11);
                            intent.putExtra("money", Float.parseFloat(moneyStr));
                            startActivity(intent);
                            bindDialog.dialogCancel();
                        }

                        @Override
                        public void onCancelButton() {

                        }
                    };
                    bindDialog.showDialog();
                    bindDialog.createMyDialog();

                } else {

                    String urlAddMoneyPath = ProtocolConfig.getAddMoneyPath();

                    HashMap<String, String> params = new HashMap<String, String>();
                    // Only bankid 32 and the amount are sent; none of the fixed fields used by the
                    // Alipay and dinpay forms are included.
                    params.put("bankid", "32");
                    params.put("addmoney", moneyStr);
                    LogUtils.i(TAG, "http请求地址:" + urlAddMoneyPath);

                    VolleyRequest request = new VolleyRequest(Request.Method.POST, urlAddMoneyPath, params, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            LogUtils.d(TAG, "Http请求成功:" + response);
                            fastDismissProgressDialog();
                            ResponseResult responseResult = new ResponseResult(response);
                            // On success the whole response object goes to toCitic, which looks
                            // for its apply field. Any other code shows the server's desc.
                            if (responseResult.isReqCodeSuccess()) {
                                toCitic(responseResult.getJsonObj());
                            } else {
                                showXDialog(responseResult.getDesc());
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (isAdded() && isVisible()) {
                                fastDismissProgressDialog();
                                showShortToast(getString(R.string.network_error));
                                LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
                            }
                        }
                    });

                    request.setCookie(appSp.getAppToken());    //设置保存到access_token

                    VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
                }
            }
        } else {
            showShortToast("您的手机暂不支持微信充值！");
        }
    }

    /**
     * 调起微信支付
     */
    private void toCitic(JSONObject jsonObj) {
        try {
            // apply must contain all seven string fields. A missing one throws JSONException,
            // which is printed, and no request reaches WeChat.
            if (jsonObj != null && jsonObj.has("apply")) {
                JSONObject apply = (JSONObject) jsonObj.get("apply");
                PayReq req = new PayReq();
                req.sign = apply.getString("sign");
                req.timeStamp = apply.getString("timestamp");
                req.nonceStr = apply.getString("noncestr");
                req.partnerId = apply.getString("partnerid");
                req.packageValue = apply.getString("package");
                req.appId = apply.getString("appid");
                req.prepayId = apply.getString("prepayid");
                req.extData = "app data";
                // Sent through the API object registered in initialization, which passes the
                // payment request to the WeChat app.
                sApplication.mWeChat.sendReq(req);
            } else {
                showShortToast("返回错误" + jsonObj.getString("desc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝app支付
     */
    private void appPay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread. The
        // outcome is posted back through handler.
        new Thread() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(getActivity());
                LogUtils.i(TAG, "value -- > " + orderInfo);
                // The second argument asks the SDK to show its own loading indicator while the
                // payment starts.
                final String result = payTask.pay(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fastDismissProgressDialog();
                        try {
                            // The status is cut from between "resultStatus={" and "};memo=".
                            // Example: for "resultStatus={9000};memo={};result={}", start is the
                            // index of "resultStatus=" plus 14, just past the brace, end is the
                            // index of "};memo=", and the substring is "9000". If "};memo=" is
                            // missing, end is -1, substring throws, and the catch shows the raw
                            // result.
                            int start = result.indexOf("resultStatus=") + "resultStatus={".length();
                            int end = result.indexOf("};memo=");
                            String resultStatus = result.substring(start, end);
                            // Only 9000 counts as success. Any other status is shown in a dialog
                            // together with its code.
                            if (resultStatus.equals("9000")) {
                                payDialog.setMessage("充值成功");
                                payDialog.showDialog();
                                payDialog.createOneButtonDialog();
                                payDialog.addOKButtonOnClickListener(new ButtonOnClickListener() {
                                    @Override
                                    public void onButtonOnClick() {
                                        Activity activity = getActivity();
                                        // The OK button finishes the host only when it is
                                        // RechargeActivity; with any other host the prompt simply
                                        // closes.
                                        if (activity instanceof RechargeActivity) {
                                            activity.finish();
                                        }
                                    }
                                });
                            } else {
                                BaseHelper.showDialog(getActivity(), "提示", "支付失败。交易状态码:" + resultStatus, R.drawable.btn_question);
                            }
                        } catch (Exception e) {
                            BaseHelper.showDialog(getActivity(), "提示", result, R.drawable.btn_question);
                            e.printStackTrace();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Accepts amounts from 10 to 1000. It then either prompts for real-name with value 19, or
     * opens JDScanActivity with recharge_id "42".
     */
    private void JDScanReCharge() {

        if (checkMoney(10, 1000, "")) {

            final String moneyStr = addMoneyEditText.getText().toString().trim();

            if (!bindBean.isRealName()) {

                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        intent.putExtra("real_name", 19);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else {

                Intent intent = new Intent();
                intent.setClass(getActivity(), JDScanActivity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                intent.putExtra("recharge_id", "42");
                startActivity(intent);
            }
        }
    }

    /**
     * 信易 银联扫码充值系列
     */
    private void xyYinLianScanRecharge() {

        if (checkMoney(10, 1000, "")) {

            final String moneyStr = addMoneyEditText.getText().toString().trim();

            if (!bindBean.isRealName()) {

                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        // real_name 20 for this channel. The verified path below opens
                        // XYYinLiangScanActivity with recharge_id "43".
                        intent.putExtra("real_name", 20);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else {

                Intent intent = new Intent();
                intent.setClass(getActivity(), XYYinLiangScanActivity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                intent.putExtra("recharge_id", "43");

                startActivity(intent);
            }
        }
    }

    /**
     * QQ钱包扫码充值
     */
    private void QQWalletScanRecharge() {

        if (checkMoney(10, 1000, "")) {

            final String moneyStr = addMoneyEditText.getText().toString().trim();

            if (!bindBean.isRealName()) {

                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        // real_name 21 for this channel. The verified path below opens
                        // QQWalletScanActivity with recharge_id "44".
                        intent.putExtra("real_name", 21);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else {

                Intent intent = new Intent();
                intent.setClass(getActivity(), QQWalletScanActivity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                intent.putExtra("recharge_id", "44");
                startActivity(intent);
            }
        }
    }

    private void dinpayToPay(Object jsContent) {
    }

    /**
     * 信易支付宝扫码充值
     */
    private void xyAliPayScanReCharge(final int alipayId) {
        if (checkMoney(10, 1000, "")) {
            final String moneyStr = addMoneyEditText.getText().toString().trim();
            if (!bindBean.isRealName()) {
                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        intent.putExtra("real_name", 15);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), XyAlipayScanActivity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                // alipayId 37 forwards "37" and 419 forwards "40". Any other value sends no
                // recharge_id, but onClick only passes 37 and 419.
                if (alipayId == 37) {
                    intent.putExtra("recharge_id", "37");
                } else if (alipayId == 419) {
                    intent.putExtra("recharge_id", "40");
                }
                startActivity(intent);
            }
        }
    }

    /**
     * 亿闻微信H5充值
     */
    private void yiwenWechatH5() {
        if (!bindBean.isRealName()) {

            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 16);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoney(10, 5000, "")) {

            // A progress dialog covers the request, and both the success and the error listeners
            // dismiss it.
            showProgressDialog("发起支付中...");

            String moneyStr = addMoneyEditText.getText().toString().trim();

            String urlAddMoneyPath = ProtocolConfig.getScannerPayPath();

            HashMap<String, String> params = new HashMap<String, String>();
            // bankid 53 on the scanner-pay path, unlike the add-money path used by the app
            // channels.
            params.put("bankid", "53");
            params.put("addmoney", moneyStr);
            LogUtils.i(TAG, "http请求地址:" + urlAddMoneyPath);

            VolleyRequest request = new VolleyRequest(Request.Method.POST, urlAddMoneyPath, params, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    LogUtils.d(TAG, "Http请求成功:" + response);
                    fastDismissProgressDialog();
                    try {
                        ResponseResult responseResult = new ResponseResult(response);
                        if (responseResult.isReqCodeSuccess()) {
                            JSONObject apply = responseResult.getJsonObj().optJSONObject("apply");
                            // prepay_id holds the page URL that H5Activity loads. If the apply
                            // object is missing, optJSONObject returns null and the next call
                            // throws inside the try, which only prints it.
                            String mwebUrl = apply.optString("prepay_id");
                            Intent intent = new Intent(getActivity(), H5Activity.class);
                            Bundle bundle = new Bundle(1);
                            bundle.putString("url", mwebUrl);
                            bundle.putString("title", "微信快捷支付");
                            intent.putExtras(bundle);
                            // NEW_TASK is set before the start, as it is on the other H5 launches
                            // in this fragment.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            showXDialog(getString(R.string.get_prepayid_fail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (isAdded() && isVisible()) {
                        fastDismissProgressDialog();
                        showShortToast(getString(R.string.network_error));
                        LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
                    }
                }
            });

            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
        }
    }

    /**
     * 信易498微信H5充值
     */
    private void xy498WechatH5() {
        if (!bindBean.isRealName()) {

            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    // Uses real_name 16, the same value as yiwenWechatH5 and plpWechatH5.
                    intent.putExtra("real_name", 16);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoney(10, 5000, "")) {

            showProgressDialog("发起支付中...");

            String moneyStr = addMoneyEditText.getText().toString().trim();

            String urlAddMoneyPath = ProtocolConfig.getScannerPayPath();

            HashMap<String, String> params = new HashMap<String, String>();
            // Same flow as yiwenWechatH5, but with bankid 56.
            params.put("bankid", "56");
            params.put("addmoney", moneyStr);
            LogUtils.i(TAG, "http请求地址:" + urlAddMoneyPath);

            VolleyRequest request = new VolleyRequest(Request.Method.POST, urlAddMoneyPath, params, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    LogUtils.d(TAG, "Http请求成功:" + response);
                    fastDismissProgressDialog();
                    try {
                        ResponseResult responseResult = new ResponseResult(response);
                        if (responseResult.isReqCodeSuccess()) {
                            JSONObject apply = responseResult.getJsonObj().optJSONObject("apply");
                            /**
                             * 支付请求返回的prepay_id
                             */
                            String mwebUrl = apply.optString("prepay_id");
                            LogUtils.d(TAG, "prepayId : " + mwebUrl);
                            Intent intent = new Intent(getActivity(), H5Activity.class);
                            Bundle bundle = new Bundle(1);
                            bundle.putString("url", mwebUrl);
                            bundle.putString("title", "微信快捷支付");
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            showXDialog(getString(R.string.get_prepayid_fail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (isAdded() && isVisible()) {
                        fastDismissProgressDialog();
                        showShortToast(getString(R.string.network_error));
                        LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
                    }
                }
            });

            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
        }
    }

    /**
     * 个人微信转账充值
     */
    private void weChatTranRecharge() {
        if (!bindBean.isRealName()) {

            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 32);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoney(10, Integer.MAX_VALUE, "")) {

            String moneyStr = addMoneyEditText.getText().toString().trim();

            // Accepts any whole amount of at least 10, with no upper bound, and passes it as a
            // float.
            Intent intent = new Intent(getActivity(), WeChatTranH5Activity.class);

            intent.putExtra("money", Float.parseFloat(moneyStr));

            startActivity(intent);

        }

    }

    /**
     * 支付宝快捷支付
     */
    private void driftAliPayRechargeH5() {
        if (!bindBean.isRealName()) {

            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 33);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoney(10, "")) {

            String moneyStr = addMoneyEditText.getText().toString().trim();

            // Channel 61 together with the amount forms the page URL that WebActivity opens.
            String urlPath = ProtocolConfig.getAddMoneyScanPath("61", moneyStr);

            WebActivity.startWebView(mContext, "支付宝快捷支付", urlPath);

        }

    }


    /**
     * 微信H5充值
     */
    private void plpWechatH5() {
        if (!bindBean.isRealName()) {

            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 16);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoney(10, "")) {

            String moneyStr = addMoneyEditText.getText().toString().trim();

            // Channel 63. Unlike channel 61, the URL is requested here and the reply is parsed,
            // instead of being opened directly.
            String urlPath = ProtocolConfig.getAddMoneyScanPath("63", moneyStr);
            LogUtils.d(TAG, "url " + urlPath);

            VolleyRequest request = new VolleyRequest(urlPath, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    LogUtils.d(TAG, "response ; " + response);

                    try {

                        // Both branches escape every '&' so the response can be read as XML. Text
                        // that already contains "&amp;" becomes "&amp;amp;".
                        if (response.contains(",&")) {
                            //转义&以便XML解析
                            response = response.replace("&", "&amp;");
                        } else {
                            response = response.replace("&", "&amp;");
                        }

                        // IOUtil.getStringStream supplies the escaped text to the pull parser,
                        // which reads it as UTF-8.
                        InputStream is = IOUtil.getStringStream(response);

                        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

                        XmlPullParser xpp = factory.newPullParser();

                        xpp.setInput(is, "UTF-8");

                        int eventType = xpp.getEventType();

                        LogUtils.d(TAG, "eventType : " + eventType);

                        // The loop walks every parse event. mweb_url is taken from any "row" tag
                        // that carries it, so the last such tag read decides the value. If no "row" tag
                        // is present, mwebUrl keeps whatever value an earlier request left in it.
                        while (eventType != XmlPullParser.END_DOCUMENT) {

                            String nodeName = xpp.getName();

                            switch (eventType) {

                                case XmlPullParser.START_DOCUMENT:

                                    // At START_DOCUMENT, XmlPullParser.getName returns null, so
                                    // this test cannot match; the START_TAG case below is the one
                                    // that reads the attribute.
                                    if ("row".equals(nodeName)) {

                                        mwebUrl = xpp.getAttributeValue(null, "mweb_url");

                                    }

                                    break;

                                case XmlPullParser.START_TAG:

                                    if ("row".equals(nodeName)) {

                                        mwebUrl = xpp.getAttributeValue(null, "mweb_url");

                                    }

                                    break;

                                case XmlPullParser.END_TAG:

                                    if ("row".equals(nodeName) && xpp.getAttributeValue(null, "mweb_url") != null) {

                                        mwebUrl = xpp.getAttributeValue(null, "mweb_url");

                                    }

                                    break;
                                default:
                                    break;
                            }

                            eventType = xpp.next();

                        }

                        LogUtils.d(TAG, "mwebUrl" + mwebUrl);

                        // The url goes into the Bundle under "url" with a fixed title, and the
                        // activity is started with NEW_TASK like the other H5 launches.
                        Intent intent = new Intent(getActivity(), PlpWebActivity.class);

                        Bundle bundle = new Bundle(1);
                        bundle.putString("url", mwebUrl);
                        bundle.putString("title", "微信快捷支付");

                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // The error listener only computes the message. No toast or dialog is shown on
                    // this path.
                    VolleyErrorHelper.getMessage(error);

                }
            });
            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);

        }

    }


    /**
     * Last payment URL or QR link written by a channel callback. plpWechatH5 and the QR-based
     * Alipay methods share it, and each overwrites it before using it.
     */
    private String mwebUrl;

    /**
     * 支付宝当面付
     */
    private void alipayFaceToFace() {
        if (!bindBean.isRealName()) {
            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 35);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoney(10, "")) {

            // Channel 65 on the face-to-face path. The amount text is read directly here, after
            // checkMoney has accepted it.
            String triadPath = ProtocolConfig.getAddMoneyAliFTF("65", addMoneyEditText.getText().toString().trim());
            LogUtils.d(TAG, "url " + triadPath);

            VolleyRequest request = new VolleyRequest(triadPath, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {

                        PayFtoFBean ftoFBean = new Gson().fromJson(response, PayFtoFBean.class);

                        // Requires resp code 0 and a non-empty qrCode. A missing resp or apply
                        // object throws inside the try and is printed without any toast.
                        if (ftoFBean.getResp().getCode() == 0 && !TextUtils.isEmpty(ftoFBean.getResp().getApply().getQrCode())) {

                            mwebUrl = ftoFBean.getResp().getApply().getQrCode();
                            Uri uri = Uri.parse(mwebUrl);
                            // ACTION_VIEW hands the QR link to whichever installed app handles it,
                            // so the payment continues outside this app.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        } else {
                            showShortToast("充值请求失败!");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.getMessage(error);
                }
            });

            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);

        }

    }


    /**
     * 美付宝支付
     */
    private void mfbPay() {

        // Amounts from 10 to 5000. The amount is captured so the real-name prompt can pass it
        // along with real_name 36.
        if (checkMoney(10, 5000, "")) {

            final String moneyStr = addMoneyEditText.getText().toString().trim();

            if (!bindBean.isRealName()) {
                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        intent.putExtra("real_name", 36);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();
            } else {
                Intent intent = new Intent(getActivity(), MfbPayActivity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                startActivity(intent);
            }

        }
    }

    //银行卡支付
    private void bankCardPay() {

        // No upper bound and no whole-hundred check, so 100 or 1000 go straight through.
        // Unverified users are tagged with real_name 44.
        if (checkMoneyMinimum(10)) {

            final String moneyStr = addMoneyEditText.getText().toString().trim();

            if (!bindBean.isRealName()) {
                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        intent.putExtra("real_name", 44);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();
            } else {
                Intent intent = new Intent(getActivity(), BankCardPayActivity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                startActivity(intent);
            }

        }
    }

    //实名扫码支付80
    private void shimingPay() {

        // Same amount rule as bankCardPay; unverified users are tagged with real_name 52 and
        // verified users go to ShimingPayActivity.
        if (checkMoneyMinimum(10)) {

            final String moneyStr = addMoneyEditText.getText().toString().trim();

            if (!bindBean.isRealName()) {
                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        intent.putExtra("real_name", 52);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();
            } else {
                Intent intent = new Intent(getActivity(), ShimingPayActivity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                startActivity(intent);
            }

        }
    }

    //易支付78
    private void yipay78() {

        // Amounts must be at least 10 and not a multiple of 100, with no upper bound. Unverified
        // users are tagged with real_name 49.
        if (checkMoneyExcept100(10)) {
            final String moneyStr = addMoneyEditText.getText().toString().trim();
            if (!bindBean.isRealName()) {
                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        intent.putExtra("real_name", 49);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();
            } else {
                Intent intent = new Intent(getActivity(), YiPay78Activity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                startActivity(intent);
            }

        }
    }

    //微信支付74
    private void wechat74Pay() {
        // No amount check for this channel. The amount is read only for the real-name prompt,
        // which sends 0 when the field is empty.
        final String moneyStr = addMoneyEditText.getText().toString().trim();
        if (!bindBean.isRealName()) {
            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 47);
                    if (StringUtil.isNotEmpty(moneyStr)) {
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                    } else {
                        intent.putExtra("money", 0F);
                    }
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();
        } else {
            // WeChat74Pay is opened without any amount extra.
            Intent intent = new Intent(getActivity(), WeChat74Pay.class);
            startActivity(intent);
        }


    }

    //支付宝67
    private void alipayCwm() {
        if (!bindBean.isRealName()) {
            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 37);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoneyExcept100Under988(10)) {

            // Channel 67 on the getAliPay6768 path. alipayWmy (68), alipayCwm2 (69), alipay75,
            // alipay76 and alipay77 repeat this request shape with their own ids, and pay79 uses
            // the same path but a different reply bean.
            String triadPath = ProtocolConfig.getAliPay6768("67", addMoneyEditText.getText().toString().trim());
            LogUtils.d(TAG, "url " + triadPath);

            VolleyRequest request = new VolleyRequest(triadPath, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {

                        PayFtoFBean ftoFBean = new Gson().fromJson(response, PayFtoFBean.class);

                        // Requires resp code 0 and a non-empty qrCode, then opens the link with
                        // ACTION_VIEW; anything else shows the failure toast.
                        if (ftoFBean.getResp().getCode() == 0 && !TextUtils.isEmpty(ftoFBean.getResp().getApply().getQrCode())) {

                            mwebUrl = ftoFBean.getResp().getApply().getQrCode();
                            Uri uri = Uri.parse(mwebUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        } else {
                            showShortToast("充值请求失败!");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.getMessage(error);
                }
            });

            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);

        }
    }

    //支付宝68
    private void alipayWmy() {
        if (!bindBean.isRealName()) {
            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 38);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoneyExcept100Under988(10)) {

            // Channel 68 with the same reply handling as alipayCwm; unverified users are tagged
            // with real_name 38.
            String triadPath = ProtocolConfig.getAliPay6768("68", addMoneyEditText.getText().toString().trim());
            LogUtils.d(TAG, "url " + triadPath);

            VolleyRequest request = new VolleyRequest(triadPath, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {

                        PayFtoFBean ftoFBean = new Gson().fromJson(response, PayFtoFBean.class);

                        if (ftoFBean.getResp().getCode() == 0 && !TextUtils.isEmpty(ftoFBean.getResp().getApply().getQrCode())) {

                            mwebUrl = ftoFBean.getResp().getApply().getQrCode();
                            Uri uri = Uri.parse(mwebUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        } else {
                            showShortToast("充值请求失败!");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.getMessage(error);
                }
            });

            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);

        }
    }

    //支付宝69
    private void alipayCwm2() {
        if (!bindBean.isRealName()) {
            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 39);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoneyExcept100Under988(10)) {

            // Channel 69 with the same reply handling; unverified users are tagged with real_name
            // 39.
            String triadPath = ProtocolConfig.getAliPay6768("69", addMoneyEditText.getText().toString().trim());
            LogUtils.d(TAG, "url " + triadPath);

            VolleyRequest request = new VolleyRequest(triadPath, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {

                        PayFtoFBean ftoFBean = new Gson().fromJson(response, PayFtoFBean.class);

                        if (ftoFBean.getResp().getCode() == 0 && !TextUtils.isEmpty(ftoFBean.getResp().getApply().getQrCode())) {

                            mwebUrl = ftoFBean.getResp().getApply().getQrCode();
                            Uri uri = Uri.parse(mwebUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        } else {
                            showShortToast("充值请求失败!");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.getMessage(error);
                }
            });

            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);

        }
    }

    //支付宝75
    private void alipay75() {
        if (!bindBean.isRealName()) {
            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 45);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoneyExcept100Under988(10)) {

            // Channel 75 with the same reply handling; unverified users are tagged with real_name
            // 45.
            String triadPath = ProtocolConfig.getAliPay6768("75", addMoneyEditText.getText().toString().trim());
            LogUtils.d(TAG, "url " + triadPath);

            VolleyRequest request = new VolleyRequest(triadPath, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {

                        PayFtoFBean ftoFBean = new Gson().fromJson(response, PayFtoFBean.class);

                        if (ftoFBean.getResp().getCode() == 0 && !TextUtils.isEmpty(ftoFBean.getResp().getApply().getQrCode())) {

                            mwebUrl = ftoFBean.getResp().getApply().getQrCode();
                            Uri uri = Uri.parse(mwebUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        } else {
                            showShortToast("充值请求失败!");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.getMessage(error);
                }
            });

            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);

        }
    }

    //支付79
    private void pay79() {
        if (!bindBean.isRealName()) {
            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 50);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoneyExcept100Under988(10)) {
            // Captured as final so the response listener can pass the same amount on to
            // Pay79Activity.
            final String moneyStr = addMoneyEditText.getText().toString().trim();
            String triadPath = ProtocolConfig.getAliPay6768("79", moneyStr);
            LogUtils.d(TAG, "url " + triadPath);

            VolleyRequest request = new VolleyRequest(triadPath, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {

                        // Parsed as Pay79Bean. Its image URL is handed to Pay79Activity together
                        // with the amount, instead of being opened with ACTION_VIEW.
                        Pay79Bean ftoFBean = new Gson().fromJson(response, Pay79Bean.class);

                        if (ftoFBean.getResp().getCode() == 0 && !TextUtils.isEmpty(ftoFBean.getResp().getApply().getCode_img_url())) {
                            mwebUrl = ftoFBean.getResp().getApply().getCode_img_url();
                            Intent intent = new Intent(getActivity(), Pay79Activity.class);
                            intent.putExtra("money", Float.parseFloat(moneyStr));
                            intent.putExtra("url", mwebUrl);
                            startActivity(intent);

                        } else {
                            showShortToast("充值请求失败!");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.getMessage(error);
                }
            });

            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);

        }
    }

    //支付宝76
    private void alipay76() {
        if (!bindBean.isRealName()) {
            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 46);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoneyExcept100Under988(10)) {

            // Channel 76 with the same reply handling; unverified users are tagged with real_name
            // 46.
            String triadPath = ProtocolConfig.getAliPay6768("76", addMoneyEditText.getText().toString().trim());
            LogUtils.d(TAG, "url " + triadPath);

            VolleyRequest request = new VolleyRequest(triadPath, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {

                        PayFtoFBean ftoFBean = new Gson().fromJson(response, PayFtoFBean.class);

                        if (ftoFBean.getResp().getCode() == 0 && !TextUtils.isEmpty(ftoFBean.getResp().getApply().getQrCode())) {

                            mwebUrl = ftoFBean.getResp().getApply().getQrCode();
                            Uri uri = Uri.parse(mwebUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        } else {
                            showShortToast("充值请求失败!");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.getMessage(error);
                }
            });

            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);

        }
    }

    //支付宝77
    private void alipay77() {
        if (!bindBean.isRealName()) {
            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 48);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoneyExcept100Under988(10)) {

            // Channel 77 with the same reply handling; unverified users are tagged with real_name
            // 48.
            String triadPath = ProtocolConfig.getAliPay6768("77", addMoneyEditText.getText().toString().trim());
            LogUtils.d(TAG, "url " + triadPath);

            VolleyRequest request = new VolleyRequest(triadPath, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {

                        PayFtoFBean ftoFBean = new Gson().fromJson(response, PayFtoFBean.class);

                        if (ftoFBean.getResp().getCode() == 0 && !TextUtils.isEmpty(ftoFBean.getResp().getApply().getQrCode())) {

                            mwebUrl = ftoFBean.getResp().getApply().getQrCode();
                            Uri uri = Uri.parse(mwebUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        } else {
                            showShortToast("充值请求失败!");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.getMessage(error);
                }
            });

            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);

        }
    }

    //支付宝82
    private void alipay82(String payId) {
        // The amount is checked before real-name status, so the prompt can pass it along with
        // real_name 53. Verified users go to AliPay82Activity with payId as recharge_id.
        if (checkMoneyExcept100Under988(10)) {
            String moneyStr = addMoneyEditText.getText().toString().trim();
            if (!bindBean.isRealName()) {

                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        intent.putExtra("real_name", 53);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AliPay82Activity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                intent.putExtra("recharge_id", payId);
                startActivity(intent);
            }
        }
    }

    //支付83
    private void toPay83() {
        // Same amount rule as alipay82. Unverified users are tagged with real_name 54; verified
        // users reuse Pay79Activity with recharge_id "83".
        if (checkMoneyExcept100Under988(10)) {
            String moneyStr = addMoneyEditText.getText().toString().trim();
            if (!bindBean.isRealName()) {

                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        intent.putExtra("real_name", 54);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Pay79Activity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                intent.putExtra("recharge_id", "83");
                startActivity(intent);
            }
        }

    }

    //    84
    private void toPay84() {
        // Only the amount is checked here, with no real-name prompt. The validated text is then
        // put straight into the request query together with bankid 84.
        if (checkMoneyExcept100Under988(10)) {
            String moneyStr2 = addMoneyEditText.getText().toString().trim();

            String triadPath = "https://www.recharge.example/pwap/addmoney.phpx?addmoney=" + moneyStr2 + "&bankid=84";
            VolleyRequest request = new VolleyRequest(triadPath, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Gson gson = new Gson();
                        YunshanBean yunshanBean = gson.fromJson(response, YunshanBean.class);
                        // A missing resp or apply object throws inside the try. An empty qrCode
                        // opens nothing and shows no message.
                        String qrCode = yunshanBean.getResp().getApply().getQrCode();
                        if (StringUtil.isNotEmpty(qrCode)) {
                            Bundle bundle = new Bundle(1);
                            bundle.putString("title", "云闪支付");
                            bundle.putString("url", qrCode);
                            // Started from mContext with NEW_TASK, unlike most channels, which
                            // start from the fragment itself.
                            Intent intent = new Intent(mContext, WebActivity.class);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.getMessage(error);
                }
            });

            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
        }
    }

    //    71支付宝
    private void alipay71() {
        if (!bindBean.isRealName()) {
            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 41);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoneyExcept100Under988(10)) {

            // Channel 71 has its own path builder, and its reply is parsed as ChongzhiAfter70Bean,
            // where the link sits in row.qrcode_url rather than in apply.
            String triadPath = ProtocolConfig.getAliPay71("71", addMoneyEditText.getText().toString().trim());
            LogUtils.d(TAG, "url " + triadPath);

            VolleyRequest request = new VolleyRequest(triadPath, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {

                        ChongzhiAfter70Bean ftoFBean = new Gson().fromJson(response, ChongzhiAfter70Bean.class);

                        // Requires code 0 and a non-empty qrcode_url, then opens the link with
                        // ACTION_VIEW; otherwise the failure toast is shown.
                        if (ftoFBean.getResp().getCode() == 0 && !TextUtils.isEmpty(ftoFBean.getResp().getRow().getQrcode_url())) {

                            mwebUrl = ftoFBean.getResp().getRow().getQrcode_url();
                            LogUtils.d(TAG, "mweburl " + mwebUrl);
                            Uri uri = Uri.parse(mwebUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        } else {
                            showShortToast("充值请求失败!");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.getMessage(error);
                }
            });

            request.setCookie(appSp.getAppToken());    //设置保存到access_token

            VolleyController.getInstance(getActivity()).addToQueue(request, TAG);

        }
    }


    /**
     * U付支付
     */
    private void uPayRecharge() {
        if (!bindBean.isRealName()) {

            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 5);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (checkMoney(10, Integer.MAX_VALUE, "")) {

            String moneyStr = addMoneyEditText.getText().toString().trim();

            // The amount is built into the payment page URL and opened in WebActivity.
            String uPAyH5Path = ProtocolConfig.getUPayH5Url(moneyStr);

            WebActivity.startWebView(mContext, "U付充值", uPAyH5Path);

        }
    }

    /**
     * 移动充值
     */
    private void card139Recharge() {
        if (!bindBean.isRealName()) {

            bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                    intent.putExtra("real_name", 6);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else if (!bindBean.isBindMobile()) {

            // Second gate after real-name status: a bound mobile number is required. No amount is
            // checked for this channel.
            bindDialog = new BaseDialog(getActivity(), "友情提示", "需先绑定手机号码才可充值，去绑定手机？") {
                @Override
                public void onOkButton() {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    bindDialog.dialogCancel();
                }

                @Override
                public void onCancelButton() {

                }
            };
            bindDialog.showDialog();
            bindDialog.createMyDialog();

        } else {
            // Reached only when both real-name status and a bound mobile are set.
            startActivity(new Intent(getActivity(), Card139Activity.class));
        }
    }

    /**
     * 盛付通支付
     */
    private void sftRecharge() {
        if (checkMoney(10, Integer.MAX_VALUE, "")) {

            final String moneyStr = addMoneyEditText.getText().toString().trim();

            if (!bindBean.isRealName()) {
                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        intent.putExtra("real_name", 7);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        // The bnum from bindBean goes along with the amount and real_name 7.
                        // NEW_TASK is set on this start.
                        intent.putExtra("bnum", bindBean.getBnum());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();
            } else {

                Intent intent = new Intent(getActivity(), SftMainActivity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                // SftMainActivity receives the amount and bnum. Its outcome can come back through
                // the "sft_recharge_success" broadcast that sftReceiver handles.
                intent.putExtra("bnum", bindBean.getBnum());

                startActivity(intent);

            }

        }
    }

    /**
     * 易联充值
     */
    private void yilianRecharge() {
        // Minimum of 1 with no upper bound, the loosest amount rule among these channels. The bnum
        // is passed in both branches.
        if (checkMoney(1, Integer.MAX_VALUE, "")) {

            final String moneyStr = addMoneyEditText.getText().toString().trim();

            if (!bindBean.isRealName()) {
                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        intent.putExtra("real_name", 3);
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        intent.putExtra("bnum", bindBean.getBnum());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();
            } else {
                Intent intent = new Intent(getActivity(), YiPayActivity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                intent.putExtra("bnum", bindBean.getBnum());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }

        }
    }

    /**
     * Single click handler for every tile and link. Info links open their pages directly. Every
     * other id needs bindBean; if it is missing, the click starts httpGetBindInfo and is otherwise
     * dropped, so the user has to tap again once the data arrives.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_bank_credit) {

            WebActivity.startWebView(getActivity(), "预存说明", ProtocolConfig.getRechargeCreditRule());

        } else if (v.getId() == R.id.tv_special) {
            specialDialog.showDialog();
            // specialView becomes the dialog body, with a height of 274 dp converted to pixels for
            // the current screen.
            specialDialog.showView(specialView, DisplayUtil.getPxInt(274, getActivity()));

        } else if (v.getId() == R.id.tv_next) {
            // The next button needs bind info too. While it is still missing, the tap only starts
            // the fetch and shows a progress dialog.
            if (bindBean == null) {
                showProgressDialog("获取用户绑定信息中...");

                httpGetBindInfo();
            } else {
                // key_select holds the server key of the chosen tile. For example, key 40 runs
                // picScanRecharge("70") and key 51 runs picScanRechargeAli("79"). A value of 0 or
                // a key with no case does nothing.
                switch (key_select) {
                    case 37:
                        alipayCwm();      //支付宝67
                        break;
                    case 38:
                        alipayWmy();      //支付宝68
                        break;
                    case 39:
                        alipayCwm2();      //支付宝69
                        break;
                    case 40:
                        picScanRecharge("70");
                        break;
                    case 41:
                        alipay71();  //支付宝71
                        break;
                    case 42:
                        ylScanRecharge("72");   //银联扫码充值
                        break;
                    case 43:
                        picScanRecharge("73");
                        break;
                    case 44:
                        bankCardPay();      //银行卡支付
                        break;
                    case 45:
                        alipay75();       //支付宝75
                        break;
                    case 46:
                        alipay76();       //支付宝76
                        break;
                    case 47:
                        wechat74Pay();       //74微信支付
                        break;
                    case 48:
                        alipay77();    //支付宝77
                        break;
                    case 49:
                        yipay78();
                        break;
                    case 50:
                        picScanRecharge("79");
                        break;
                    case 51:
                        picScanRechargeAli("79");
                        break;
                    case 52:
                        shimingPay();
                        break;
                    case 53:
                        alipay82("82");
                        break;
                    case 54:
                        toPay83();     //支付83
                        break;
                    case 55:
                        toPay84(); //支付84
                        break;
                    default:
                        break;
                }
            }

        } else if (v.getId() == R.id.tv_bank_wechat) {

            startActivity(new Intent(getActivity(), WeChatInstrationActivity.class));

        } else if (v.getId() == com.elvito.caiyoudz.R.id.ruleTv) {

            Intent intent = new Intent(getActivity(), CommonRuleActivity.class);
            Bundle bundle = new Bundle();
            // Flag 5 selects which rule page CommonRuleActivity shows.
            bundle.putInt("rule_intent_flag", 5);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (v.getId() == R.id.tv_ycsm) {
            startActivity(new Intent(getActivity(), BankRuleActivity.class));
        } else {
            // Same bind gate as the next button: without bindBean the tap starts a fetch and is
            // otherwise dropped.
            if (bindBean == null) {
                showProgressDialog("获取用户绑定信息中...");

                httpGetBindInfo();
            } else {
                switch (v.getId()) {
                    // The setChoose ids here equal the server keys in displayView, so tv_next
                    // later reaches the same channel whether the tile was tapped or recommended.
                    case R.id.view_pay_79:
                        setChoose(iv_pay79, 50);
                        break;
                    case R.id.chongzhi_bankcard_41:
                        setChoose(iv_dae41, 44);
                        break;
                    case R.id.view_yinlian_scan_72:
                        setChoose(iv_yinlian72, 42);
                        break;
                    case R.id.view_wechat_74:
                        setChoose(iv_wechat74, 47);
                        break;
                    case R.id.view_recharge_jd_alipay_scan:   //京东扫码支付
                        JDScanReCharge();
                        break;
                    case R.id.view_recharge_xy_yinglian_scan_alipay:   //信易 银联扫码支付
                        xyYinLianScanRecharge();
                        break;
                    case R.id.view_recharge_qq_wallet_scan:      //qq钱包扫码支付
                        QQWalletScanRecharge();
                        break;
                    case R.id.recharge_xy498_wechat_h5:      //信易498微信H5
                        xy498WechatH5();
                        break;
                    case R.id.ll_recharge_yilian:
                        yilianRecharge();
                        break;
                    case R.id.chongzhi_zhifubao_app:
                        zfbAppRecharge();
                        break;
                    case R.id.chongzhi_zhifubao_tran:
                        zfbTranRecharge();
                        break;
                    case R.id.ll_recharge_yeepay:
                        yeePayRecharge();
                        break;
                    case R.id.chongzhi_dinpay_wap:
                        // From API 23 on, dinpay needs the write-settings permission. Without it,
                        // the system settings screen opens and onActivityResult resumes the flow
                        // through REQUEST_CODE_SETTING_PERMISSION.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES
                                .M) {
                            //检查是否有写入设置的权限
                            if (!Settings.System.canWrite(getActivity())) {
                                System.out.println("没权限");
                                // The "package:" URI opens the settings page for the package name
                                // that Global reports.
                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                        Uri.parse("package:" + Global.getPackageName())), REQUEST_CODE_SETTING_PERMISSION);
                            } else {
                                System.out.println("有权限");
                                dinpayRecharge();
                            }
                        } else {
                            dinpayRecharge();
                        }
                        break;
                    case R.id.ll_recharge_citic_wechat:  //微信充值
                        citicRecharge();
                        break;
                    case R.id.ll_recharge_wft:
                        wftRecharge();
                        break;
                    case R.id.recharge_yw_wechat_h5:
                        yiwenWechatH5();
                        break;
                    case R.id.view_recharge_wechat_xy:

                        xyWeChatRecharge();

                        break;
                    case R.id.view_recharge_wzhf_jd_scan:

                        coreScanRecharge("49");

                        break;
                    case R.id.view_recharge_wzhf_qqwallet_scan:

                        coreScanRecharge("50");

                        break;
                    case R.id.view_recharge_hf_wechat_scan:

                        coreScanRecharge("51");

                        break;
                    case R.id.view_recharge_yw_wechat_scan:

                        picScanRecharge("52");

                        break;
                    case R.id.view_recharge_yipay_78:
                        setChoose(iv_yi78, 49);
                        break;
                    case R.id.view_recharge_shiming_80:
                        setChoose(iv_shiming80, 52);
                        break;
                    case R.id.recharge_xy_wechat_wap:
                        xyWechatRechargeWap();
                        break;

                    case R.id.ll_recharge_scan_wechat:
                        weScanChatRecharge("31");
                        break;

                    case R.id.ll_recharge_scan_wechat_wft:
                        weScanChatRecharge("34");
                        break;

                    case R.id.ll_recharge_scan_wechat_pf:
                        // fiftyFout carries the id that wxScanRecharge maps to real_name 31.
                        wxScanRecharge(fiftyFout);
                        break;

                    case R.id.view_recharge_wft_alipay_scan:
                        weScanChatRecharge("35");
                        break;

                    case R.id.view_recharge_xy_alipay_scan:
                        // 37 and 419 are the only values xyAliPayScanReCharge maps to a
                        // recharge_id, giving "37" and "40".
                        xyAliPayScanReCharge(37);
                        break;

                    case R.id.view_recharge_xy_alipay_scan_419:
                        xyAliPayScanReCharge(419);
                        break;
                    case R.id.recharge_xy_alipay_wap:
                        xyAliPayRechargeWap();
                        break;
                    case R.id.view_recharge_alipay_cwm:
                        setChoose(iv_cwm, 37);
                        break;
                    case R.id.view_recharge_alipay_wmy:
                        setChoose(iv_wmy, 38);
                        break;
                    case R.id.view_recharge_alipay_cwm2:
                        setChoose(iv_cwm2, 39);
                        break;
                    case R.id.view_recharge_alipay_71:
                        setChoose(iv_ali71, 41);
                        break;
                    case R.id.view_recharge_alipay_75:
                        setChoose(iv_ali75, 45);
                        break;
                    case R.id.view_recharge_alipay_76:
                        setChoose(iv_ali76, 46);
                        break;
                    case R.id.view_recharge_alipay_77:
                        setChoose(iv_ali77, 48);
                        break;
                    case R.id.view_recharge_alipay_79:
                        setChoose(iv_ali79, 51);
                        break;
                    case R.id.view_recharge_alipay_82:
                        setChoose(iv_ali82, 53);
                        break;
                    case R.id.view_recharge_pay_83:  //83
                        setChoose(iv_83, 54);
                        break;
                    case R.id.view_recharge_pay_84:  //84
                        setChoose(iv_84, 55);
                        break;
                    case R.id.view__wechat_scanner_70:
                        setChoose(iv_wechat70, 40);
                        break;
                    case R.id.view__wechat_scanner_73:
                        break;
                    case R.id.view_recharge_drift_alipay_web:

                        driftAliPayRechargeH5();

                        break;

                    case R.id.view_recharge_drift_wechat_web:

                        plpWechatH5();

                        break;

                    case R.id.ll_recharge_upay:

                        uPayRecharge();

                        break;
                    case R.id.ll_recharge_sft:

                        sftRecharge();


                        break;
                    case R.id.ll_recharge_139:

                        card139Recharge();

                        break;

                    case R.id.view_recharge_plb_alipay_web:   //派路博支付宝扫码

                        plbScanRecharge("46");

                        break;
                    case R.id.view_recharge_plb_qqwallet_web:    //派路博qq钱包扫码
                        plbScanRecharge("47");
                        break;

                    case R.id.view_recharge_plb_wechat_web:      //派路博微信扫码
                        plbScanRecharge("48");
                        break;
                    case R.id.view_recharge_personal_wechat_web:  //个人微信支付
                        weChatTranRecharge();

                        break;
                    case R.id.chongzhi_zhifubao_face:  //支付宝当面付
                        alipayFaceToFace();
                        break;
                    case R.id.chongzhi_meifubao:  //美付宝
                        mfbPay();
                        break;
                }
            }
        }
    }

    /**
     * 根据后台推荐状态初始化充值方式的选中
     */
    private void initChoose(int id, boolean isCommend, ImageView choose, TextView tvJian) {
        // Skipped while the fragment is detached, because Picasso is given the activity as its
        // context.
        if (getActivity() != null) {
            if (isCommend) {
                // Each recommended row overwrites key_select, so when several rows are
                // recommended, the last one in list order is what next dispatches.
                key_select = id;
                Picasso.with(getActivity()).load(R.drawable.recharge_select).into(choose);
                tvJian.setVisibility(View.VISIBLE);
            } else {
                Picasso.with(getActivity()).load(R.drawable.recharge_select_no).into(choose);
                tvJian.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置充值方式选中
     * @param choose
     * @param id
     */
    private void setChoose(ImageView choose, int id){
        // Every icon in iv_select is reset first, so afterwards only the chosen icon shows the
        // selected image.
        for (int i = 0; i <iv_select.length; i++){
            Picasso.with(getActivity()).load(R.drawable.recharge_select_no).into(iv_select[i]);
        }
        Picasso.with(getActivity()).load(R.drawable.recharge_select).into(choose);
        // Stored after the icons are updated. tv_next later dispatches this id.
        key_select = id;
    }

    /**
     * Click listener bound to one preset amount. It writes the amount into the field and puts the
     * cursor after it, even when the button was already checked.
     */
    class OnMoneyListener implements View.OnClickListener {

        private String money;

        public OnMoneyListener(String money) {
            this.money = money;
        }

        @Override
        public void onClick(View v) {

            addMoneyEditText.setText(money);
            addMoneyEditText.setSelection(money.length());

        }
    }

    /**
     * 广播接收
     */
    private BroadcastReceiver sftReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent leaves the message empty. A missing SFT_INFO extra passes null to
            // showXDialog.
            String sftInfo = "";
            if (intent != null) {
                sftInfo = intent.getStringExtra("SFT_INFO");
            }
            showXDialog(sftInfo);
        }
    };

    /**
     * 信易 微信充值
     */
    private void xyWeChatRecharge() {
    }


    /**
     * 信易 微信扫码wap
     */
    private void xyWechatRechargeWap() {

    }


    /**
     * 信易支付宝wap
     */
    private void xyAliPayRechargeWap() {

    }


    /**
     * 微支付
     */
    private void wftRecharge() {
    }

    /**
     * 品汇通微信
     *
     * @param id
     */
    private void wxScanRecharge(final String id) {
        // Amounts from 10 to 1000, then either the real-name prompt or WxScanRechargeActivity with
        // the id forwarded as recharge_id.
        if (checkMoney(10, 1000, "")) {

            String moneyStr = addMoneyEditText.getText().toString().trim();

            if (!bindBean.isRealName()) {

                bindDialog = new BaseDialog(getActivity(), "友情提示", getString(R.string.recharge_hint_to_real_name)) {
                    @Override
                    public void onOkButton() {
                        Intent intent = new Intent(getActivity(), BindIDActivity.class);
                        // Only "54" sets a real_name value, and it is the id onClick passes
                        // through fiftyFout.
                        switch (id) {
                            case "54":
                                intent.putExtra("real_name", 31);
                                break;
                        }
                        intent.putExtra("money", Float.parseFloat(moneyStr));
                        startActivity(intent);
                        bindDialog.dialogCancel();
                    }

                    @Override
                    public void onCancelButton() {

                    }
                };
                bindDialog.showDialog();
                bindDialog.createMyDialog();

            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WxScanRechargeActivity.class);
                intent.putExtra("money", Float.parseFloat(moneyStr));
                intent.putExtra("recharge_id", id);
                startActivity(intent);
            }
        }
    }

}
