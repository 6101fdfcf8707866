/*
 * Shows and edits a user's custom follow-order settings for one game and owner, both passed in as
 * intent extras. It loads the current settings from the server into the form: purchase mode
 * (amount or percent), per-purchase value, whether to keep buying when the balance is short, and
 * an optional min/max limit. It then validates the form and posts it back. The boolean flags
 * isMoney, isMoneyLack and isLimit are shared state: the view listeners, the load response and the
 * submit request all read or write them. Both requests run on the IO scheduler, deliver results on
 * the main thread, and register their subscription with addDisposable so onDestroy can dispose of
 * them.
 */
package com.prirara.activity.follow;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.prirara.activity.common.CommonRuleActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.FormatUtil;
import com.prirara.util.PublicMethod;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;
import com.studio.jframework.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FollowCusHmActivity extends BaseLActivity {
    private final String TAG = "FollowCusHmActivity";

    //x.用户头像
    @BindView(R.id.userImg)
    CircleImageView userImg;
    //x.用户名
    @BindView(R.id.tv_user_name)
    TextView userNameTv;
    //帮助
    @BindView(R.id.btn_info)
    Button helpBtn;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView titleTv;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar topPgb;
    @BindView(R.id.sc_main)
    ScrollView mainSc;
    //游戏名称
    @BindView(R.id.tv_game_type)
    TextView gameTypeTv;
    //跟单人数
    @BindView(R.id.tv_human_num)
    TextView humanNumTv;
    //x.跟单金额
    @BindView(R.id.tv_money)
    TextView moneyTv;
    //.选择金额还是百分比
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    //.金额/百分比单位
    @BindView(R.id.tv_unit)
    TextView unitTv;
    //.每次认购的金额/百分比
    @BindView(R.id.et_buy_num)
    EditText buyNumEt;
    //.当余额不足时，是否继续购买
    @BindView(R.id.tlgBtn_money)
    SwitchView moneyLackBtn;
    //.是否限额购买
    @BindView(R.id.tlgBtn_limit)
    SwitchView limitBtn;
    //.限额（最小金额）
    @BindView(R.id.et_limit_min)
    EditText minMoneyEt;
    //.限额（最大金额）
    @BindView(R.id.et_limit_max)
    EditText maxMoneyEt;
    @BindView(R.id.ll_limit)
    LinearLayout limitLl;

    //.确认
    @BindView(R.id.btn_sure)
    Button sureBtn;


    /**
     * Read from the "user_id" extra; it picks the avatar image and is sent as "owner" in both
     * requests.
     */
    private String userId;
    private String userName;
    /**
     * Read from the "game_id" extra; it is sent as "gid" and turned into the displayed game name
     * through GameConfig.
     */
    private String gameId;


    /**
     * Set from the "allc" and "allm" fields of the load response's "count" object, and only used
     * to fill the two summary labels.
     */
    private String humanNum;
    private String money;
    /**
     * These three hold values from the load response for filling the form; submitCustomDoc reads
     * the edit texts again rather than these fields.
     */
    private String onesBuy;
    private String minMoney;
    private String maxMoney;

    /**
     * These initial values match the defaults applied in httpGetDate when the server returns no
     * "row", so a new configuration starts the same way either way.
     */
    private boolean isMoney = true;
    private boolean isMoneyLack = true;
    private boolean isLimit = false;

    /**
     * Shown while the settings are being submitted and hidden through dismissSVProgressDialog.
     */
    private SVProgressHUD mProgressDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_doc;
    }

    @Override
    protected void initParams() {
        // getStringExtra returns null for a missing key, so an absent "user_id" leads initView to
        // the default avatar.
        if (getIntent() != null) {
            userName = getIntent().getStringExtra("user_name");
            gameId = getIntent().getStringExtra("game_id");
            userId = getIntent().getStringExtra("user_id");
        }
    }

    @Override
    protected void initView() {
        mProgressDialog = new SVProgressHUD(this);
        titleTv.setText("定制跟单");
        helpBtn.setVisibility(View.VISIBLE);
        if (StringUtil.isEmpty(userId)) {
            userImg.setImageResource(R.drawable.default_user);
        } else {
            // Picasso loads the head image URL for userId asynchronously and puts the default
            // avatar in its place if the load fails.
            Picasso.with(this)
                    .load(ProtocolConfig.getHeadImgUrl(userId, ProtocolConfig.TYPE_100))
                    .error(R.drawable.default_user).into(userImg);
        }
    }

    @Override
    protected void bindEvent() {
        // The shared twoDigitsDecimal watcher is added to all three fields before the
        // field-specific watchers below, and watchers are called in the order they were added.
        minMoneyEt.addTextChangedListener(PublicMethod.twoDigitsDecimal);
        maxMoneyEt.addTextChangedListener(PublicMethod.twoDigitsDecimal);
        buyNumEt.addTextChangedListener(PublicMethod.twoDigitsDecimal);
        // 选择金额还是百分比
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_money) {
                isMoney = true;
            } else {
                isMoney = false;
            }
            buyNumEt.setText("");
            unitTv.setText(isMoney ? "元" : "%");
        });
        // The flag and the switch's opened state are set together, so the "source" value sent on
        // submit matches what the switch shows.
        moneyLackBtn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                isMoneyLack = true;
                moneyLackBtn.setOpened(isMoneyLack);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                isMoneyLack = false;
                moneyLackBtn.setOpened(isMoneyLack);
            }
        });
        // Along with the flag, this shows or hides the min/max row, so the limit fields are only
        // visible when a limit applies.
        limitBtn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                isLimit = true;
                limitBtn.setOpened(isLimit);
                ViewUtil.setViewVisible(isLimit, limitLl);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                isLimit = false;
                limitBtn.setOpened(isLimit);
                ViewUtil.setViewVisible(isLimit, limitLl);
            }
        });
        // It reads the whole field rather than the changed range, so it only reacts when the field
        // holds exactly "1" or "0". For example, typing "15" shows the toast once, after the "1".
        // Input is not blocked; submitCustomDoc checks the maximum again.
        maxMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String moneyStr = maxMoneyEt.getText().toString();
                if (moneyStr.length() == 1 && "1".equals(moneyStr)) //当首次输入1时，提示用户2元起投。
                {
                    showShortToast("单倍方案金额最低为2元。");
                } else if (moneyStr.length() == 1 && "0".equals(moneyStr)) {
                    showShortToast("单倍方案金额最低为2元。");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A lone "0" is replaced by "1". That setText runs this watcher again with "1", which does
        // not match, so it does not loop.
        minMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String moneyStr = minMoneyEt.getText().toString();
                if (moneyStr.length() == 1 && "0".equals(moneyStr)) //首次输入0时，改为1
                {
                    minMoneyEt.setText("1");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This works the same way as the minimum-field watcher and applies in both amount and
        // percent mode.
        buyNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String moneyStr = buyNumEt.getText().toString();
                if (moneyStr.length() == 1 && "0".equals(moneyStr)) //首次输入0时，改为1
                {
                    buyNumEt.setText("1");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back_btn, R.id.btn_info, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_info:
                Bundle bundle = new Bundle();
                // Passes the value 2 under "rule_intent_flag" to CommonRuleActivity.
                bundle.putInt("rule_intent_flag", 2);
                startAct(CommonRuleActivity.class, bundle);
                break;
            case R.id.btn_sure:
                submitCustomDoc();
                break;
        }
    }

    @Override
    protected void loadData() {
        httpGetDate();
    }

    private void httpGetDate() {
        // The form stays hidden until a successful response sets it visible; on every failure path
        // it remains hidden.
        mainSc.setVisibility(View.GONE);
        String shareDocPath = ProtocolConfig.getCusDocPath();
        Map<String, String> params = new HashMap<>();
        params.put("gid", gameId);
        params.put("owner", userId);
        PostRequest<String> postRequest = OkGo.<String>post(shareDocPath)
                .headers("Cookie", appSp.getAppToken())
                .params(params);
        // The response body is converted to a String, and the call is wrapped as an Observable
        // emitting the whole Response. It runs on the IO scheduler and is observed on the main
        // thread, so onNext can update views directly.
        postRequest.converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        LogUtils.e(TAG, "onSubscribe");
                        // Registering the Disposable lets onDestroy's dispose() stop a request
                        // that is still running.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        LogUtils.e(TAG, "onNext");
                        // The top progress bar is hidden in both onNext and onError, so it
                        // disappears however the request ends.
                        topPgb.setVisibility(View.GONE);
                        if (stringResponse.isSuccessful()) {
                            try {
                                ResponseResult responseResult = new ResponseResult(stringResponse.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    JSONObject jsonObject = responseResult.getJsonResult();
                                    // 跟单统计信息
                                    JSONObject countObject = jsonObject.isNull("count") ? null : (JSONObject) jsonObject.get("count");
                                    if (countObject != null) {
                                        // 跟单人数
                                        humanNum = countObject.getString("allc");
                                        // 跟单金额
                                        money = countObject.getString("allm");
                                    }
                                    // 定制跟单信息
                                    JSONObject rowObject = jsonObject.isNull("row") ? null : (JSONObject) jsonObject.get("row");
                                    // Example: itype 0, ibuy 1, ilimit 0 gives amount mode, keep
                                    // buying on low balance, and no limit. onesBuy then comes from
                                    // "ibmoney", and min/max become "".
                                    if (rowObject != null) {
                                        // 购买类型 0:金额，其他:百分比
                                        isMoney = rowObject.getInt("itype") == 0;
                                        // 余额不足时是否继续购买，1:继续买
                                        isMoneyLack = rowObject.getInt("ibuy") == 1;
                                        // 限额，1:限额买入
                                        isLimit = rowObject.getInt("ilimit") == 1;// 是否限制
                                        // 每次认购的金额/百分比
                                        onesBuy = rowObject.getString(isMoney ? "ibmoney" : "irate");
                                        // 限额（最大金额）
                                        maxMoney = (isLimit ? rowObject.getString("imaxmoney") : "");
                                        // 限额（最小金额）
                                        minMoney = (isLimit ? rowObject.getString("iminmoney") : "");
                                    } else {
                                        // With no saved row, the form is reset to the same
                                        // defaults as the field initializers.
                                        isMoney = true;
                                        isMoneyLack = true;
                                        isLimit = false;
                                        onesBuy = "";
                                        maxMoney = "";
                                        minMoney = "";
                                    }
                                    mainSc.setVisibility(View.VISIBLE);
                                    // x.用户名
                                    userNameTv.setText(FormatUtil.getNotNullStr(userName, ""));
                                    gameTypeTv.setText(GameConfig.getGameName(gameId));
                                    humanNumTv.setText("跟单人数: " + humanNum + " 人");
                                    moneyTv.setText("跟单金额: " + money + " 元");
                                    // check() comes before setText on purpose. When the checked
                                    // button changes, check() fires the radio listener, which
                                    // clears buyNumEt; setting the text afterwards keeps the
                                    // loaded value.
                                    if (isMoney) {
                                        mRadioGroup.check(R.id.rb_money);
                                        buyNumEt.setText(onesBuy);
                                    } else {
                                        mRadioGroup.check(R.id.rb_percent);
                                        buyNumEt.setText(onesBuy);
                                    }
                                    moneyLackBtn.setOpened(isMoneyLack);
                                    limitBtn.setOpened(isLimit);
                                    ViewUtil.setViewVisible(isLimit, limitLl);
                                    // These setText calls run the field watchers. A loaded minimum
                                    // of "0" becomes "1", and a maximum of exactly "1" or "0"
                                    // shows the toast.
                                    maxMoneyEt.setText(maxMoney);
                                    minMoneyEt.setText(minMoney);

                                } else {
                                    showShortToast(responseResult.getDesc());
                                }
                            } catch (Exception e) {
                                showXDialog("获取定制跟单信息失败");
                                e.printStackTrace();
                            }
                        } else {
                            showXDialog("获取定制跟单信息失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(TAG, "onError");
                        e.printStackTrace();
                        topPgb.setVisibility(View.GONE);
                        showXDialog("获取定制跟单信息失败");
                        LogUtils.e(TAG, "onError --> " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.e(TAG, "onComplete");
                    }
                });
    }

    private void submitCustomDoc() {
        // The trimmed text is validated in order: value not empty, then the percent cap, then the
        // limit fields. The first failure shows a toast and stops the submit.
        String onesBuyStr = buyNumEt.getText() == null ? null : buyNumEt.getText().toString().trim();
        String minMoneyStr = null;
        String maxMoneyStr = null;
        if (StringUtil.isEmpty(onesBuyStr)) {
            if (isMoney) {
                showShortToast("每次认购的金额不能为空!");
            } else {
                showShortToast("每次认购的百分比不能为空!");
            }
            return;
        } else if (!isMoney && Float.parseFloat(onesBuyStr) > 99) {
            showShortToast("每次认购的百分比不能超过100%!");
            return;
        }
        // The min and max fields are only read and checked when a limit is on; otherwise both stay
        // null and go to httpCusDoc that way.
        if (isLimit) {
            minMoneyStr = minMoneyEt.getText() == null ? null : minMoneyEt.getText().toString().trim();
            maxMoneyStr = maxMoneyEt.getText() == null ? null : maxMoneyEt.getText().toString().trim();
            if (StringUtil.isEmpty(minMoneyStr)) {
                showShortToast("限制方案的最小金额不能为空!");
                return;
            } else if (StringUtil.isEmpty(maxMoneyStr)) {
                showShortToast("限制方案的最大金额不能为空!");
                return;
            } else if (Float.parseFloat(maxMoneyStr) <= 0) {
                showShortToast("限制方案的最大金额不能低于或等于0元!");
                return;
            }
            if (Float.parseFloat(maxMoneyStr) < 2) {
                showShortToast("单倍方案金额最低2元.");
                return;
            }
        }
        //发起跟单
        httpCusDoc(onesBuyStr, minMoneyStr, maxMoneyStr);
    }

    /**
     * Maps the form to request fields: "flag" is 0 for amount and 1 for percent, and the value
     * goes under "money" or "gender" to match. "limit" is 1 when limited, and "source" is 1 when
     * buying continues on a short balance.
     */
    private void httpCusDoc(String onesBuy, String minMoney, String maxMoney) {
        // Shown before the request starts; onError or onComplete dismisses it.
        mProgressDialog.showWithStatus("定制跟单中...");
        String submitCustomDocPath = ProtocolConfig.getSubmitCusDocPath();
        Map<String, String> params = new HashMap<>();
        params.put("gid", gameId);
        params.put("owner", userId);
        params.put("min", minMoney);
        params.put("max", maxMoney);
        params.put("limit", isLimit ? "1" : "0");
        params.put("flag", isMoney ? "0" : "1");
        if (isMoney) {
            params.put("money", onesBuy);
        } else {
            params.put("gender", onesBuy);
        }
        params.put("source", isMoneyLack ? "1" : "0");

        PostRequest<String> postRequest = OkGo.<String>post(submitCustomDocPath)
                .headers("Cookie", appSp.getAppToken())
                .params(params);
        postRequest.converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                ResponseResult responseResult = new ResponseResult(stringResponse.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    // On success, an intent with action "doc_status_change" is
                                    // broadcast and a dialog is shown; the activity stays open.
                                    Intent intent = new Intent("doc_status_change");
                                    sendBroadcast(intent);
                                    showXDialog("设置跟单信息成功");
                                } else {
                                    showShortToast(responseResult.getDesc());
                                }
                            } catch (Exception e) {
                                // A body that cannot be parsed shows a different message from a
                                // failed HTTP status or a transport error.
                                showShortToast(R.string.error_parse_please_try_again);
                                e.printStackTrace();
                            }
                        } else {
                            showShortToast(R.string.error_connect_please_try_again);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        dismissSVProgressDialog();
                        t.printStackTrace();
                        showShortToast(R.string.error_connect_please_try_again);
                        LogUtils.e(TAG, "onError --> " + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog is dismissed in onComplete or onError.
                        dismissSVProgressDialog();
                    }
                });
    }

    /**
     * The null and isShowing checks let this be called from both onError and onComplete even when
     * the HUD is not visible.
     */
    private void dismissSVProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and disposes the subscriptions that the two requests
        // registered through addDisposable.
        dispose();
    }
}
