/*
 * Shows one user's custom follow-order settings for a game and lets the viewer edit and resubmit
 * them. getInstance packs the nick, user id and game id into the arguments, and initialization
 * reads them back. bindEvent wires the input watchers, the mode radio group and the two toggles.
 * loadData calls httpGetDate, which posts gid and owner, fills the counters and form from the
 * reply's count and row objects, and then reveals the scroll view. The flags isMoney, isMoneyLack
 * and isLimit are shared by the listeners, the loader and the submit path. The confirm button runs
 * submitCustomDoc, which checks the fields and hands them to httpCusDoc.
 */
package com.prirara.fragment.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.prirara.base.BaseLFragment;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 跟单信息 - 定制跟单配置信息
 */
public class FollowCusHmFragment extends BaseLFragment {

    /**
     * Hidden when a load starts and shown only after a successful reply has filled the form, so
     * half-filled fields never appear.
     */
    @BindView(R.id.sc_main)
    ScrollView mainSc;

    /**
     * Hidden once any reply or error arrives; nothing in this class shows it again.
     */
    @BindView(R.id.id_progress_top)
    SmoothProgressBar topPgb;

    @BindView(R.id.userImg)
    CircleImageView userImg;                                        // 头像
    @BindView(R.id.tv_user_name)
    TextView userNameTv;                                            // 用户昵称
    @BindView(R.id.tv_game_type)
    TextView gameTypeTv;                                            // 游戏类型
    @BindView(R.id.tv_human_num)
    TextView humanNumTv;                                            // 跟单人数
    @BindView(R.id.tv_money)
    TextView moneyTv;                                               // 跟单金额
    @BindView(R.id.tv_unit)
    TextView unitTv;                                                // 金额或百分比单位
    @BindView(R.id.et_buy_num)
    EditText buyNumEt;                                              // 认购
    @BindView(R.id.et_limit_min)
    EditText minMoneyEt;                                            // 最小金额
    @BindView(R.id.et_limit_max)
    EditText maxMoneyEt;                                            // 最大金额
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;                                            // 单选钮
    @BindView(R.id.tlgBtn_money)
    SwitchView moneyLackBtn;                                           // 余额不足开关状态使用余额
    @BindView(R.id.tlgBtn_limit)
    SwitchView limitBtn;                                               // 金额限制开关状态
    @BindView(R.id.ll_limit)
    LinearLayout limitLl;                                           // 最小金额与最大金额
    @BindView(R.id.btn_sure)
    Button sureBtn;                                                    // 确定

    private String userName;                                        // 用户昵称
    private String gameId;                                          // 游戏id
    private String userId;                                          // 用户id
    private String humanNum;                                        // 跟单人数
    private String money;                                           // 跟单金额

    /**
     * Also decides which request key carries the entered value and the flag sent, and a mode
     * change through the radio group clears the entry.
     */
    private boolean isMoney = true;                                 // true表示按“元”认购，false表示按百分比认购
    private boolean isMoneyLack = true;                             // 使用余额，true表示选中，false表示未选中
    /**
     * When false, submit skips the min/max checks and sends both limits as null.
     */
    private boolean isLimit = false;                                // 金额限制，true表示选中，false表示未选中

    /**
     * These hold the last loaded rule as strings; onesBuy comes from ibmoney or irate depending on
     * isMoney, and both limits are blanked when isLimit is false.
     */
    private String onesBuy, maxMoney, minMoney;                     // 每次认购金额/每次认购百分比，最大金额，最小金额

    private SVProgressHUD mProgressDialog;

    /**
     * 新建
     *
     * @param userNick 用户昵称
     * @param userId   用户id
     * @param gameId   游戏id
     * @return Fragment
     */
    public static Fragment getInstance(String userNick, String userId, String gameId) {
        // The bundle keys must match those read in initialization; a mismatch leaves the ids null
        // and the load falls back to the default avatar.
        Fragment fragment = new FollowCusHmFragment();

        Bundle bundle = new Bundle();
        bundle.putString("user_name", userNick);
        bundle.putString("user_id", userId);
        bundle.putString("game_id", gameId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the caller attaches the returned view; binding right after
        // inflating fills the @BindView fields that bindEvent and both requests use, so this must
        // run before them.
        View view = inflater.inflate(R.layout.include_follow_cus_hm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        mProgressDialog = new SVProgressHUD(getActivity());

        // Without arguments the three fields stay null; httpGetDate then shows the default avatar
        // and puts null gid and owner into its request map.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            userName = bundle.getString("user_name");
            gameId = bundle.getString("game_id");
            userId = bundle.getString("user_id");
        }
    }

    @Override
    public void bindEvent() {
        // These shared watchers are added before the local ones below, so on each edit they run
        // first, in the order they were registered.
        minMoneyEt.addTextChangedListener(PublicMethod.twoDigitsDecimal);
        maxMoneyEt.addTextChangedListener(PublicMethod.twoDigitsDecimal);
        buyNumEt.addTextChangedListener(PublicMethod.twoDigitsDecimal);
        // Switching mode empties the entry and swaps the unit label; e.g. picking rb_percent sets
        // isMoney to false and shows %.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            isMoney = checkedId == R.id.rb_money;
            buyNumEt.setText("");
            unitTv.setText(isMoney ? "元" : "%");
        });
        // Each callback sets the flag and pushes it back with setOpened, so the switch shows what
        // isMoneyLack holds, and that flag is sent as source on submit.
        moneyLackBtn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                isMoneyLack = true;
                moneyLackBtn.setOpened(isMoneyLack);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                isMoneyLack = false;
                moneyLackBtn.setOpened(isMoneyLack);
            }
        });
        // Besides the flag, this toggle shows or hides the min/max row, the same way httpGetDate
        // does after a load.
        limitBtn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                isLimit = true;
                limitBtn.setOpened(isLimit);
                ViewUtil.setViewVisible(isLimit, limitLl);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                isLimit = false;
                limitBtn.setOpened(isLimit);
                ViewUtil.setViewVisible(isLimit, limitLl);
            }
        });
        maxMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a single-character 1 or 0 warns, and the text is kept; e.g. '10' passes
                // here, while '1.5' also passes and is caught later by the under-2 check in
                // submitCustomDoc.
                String maxMoney = maxMoneyEt.getText().toString();
                if (maxMoney.length() == 1 && "1".equals(maxMoney)) {
                    showShortToast( "单倍方案金额最低为2元。");
                } else if (maxMoney.length() == 1 && "0".equals(maxMoney)) {
                    showShortToast( "单倍方案金额最低为2元。");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        minMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String minMoney = minMoneyEt.getText().toString();
                // A lone 0 is replaced with 1; the setText re-enters this callback with '1', which
                // no longer matches, so it stops after one pass. Values longer than one character
                // are left alone.
                if (minMoney.length() == 1 && "0".equals(minMoney)) {
                    minMoneyEt.setText("1");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        buyNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String buyNum = buyNumEt.getText().toString();
                // Same rule as the minimum field: a bare 0 becomes 1, so typing 0 as the only
                // character turns it into 1.
                if (buyNum.length() == 1 && "0".equals(buyNum)) {
                    buyNumEt.setText("1");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked(View view) {
        // Only the confirm button is routed here by the binding class.
        switch (view.getId()) {
            case R.id.btn_sure:
                submitCustomDoc();
                break;
        }
    }

    @Override
    public void loadData() {
        httpGetDate();
    }

    /**
     * 获取定制跟单信息
     */
    private void httpGetDate() {
        // The form stays hidden until a reply has been applied, and it also stays hidden on every
        // failure path.
        mainSc.setVisibility(View.GONE);

        // With no user id there is no avatar URL to build, so the bundled default image is used; a
        // failed download falls back to the same image.
        if (StringUtil.isEmpty(userId)) {
            userImg.setImageResource(R.drawable.default_user);
        } else {
            Picasso.with(getActivity())
                    .load(ProtocolConfig.getHeadImgUrl(userId, ProtocolConfig.TYPE_100))
                    .error(R.drawable.default_user)
                    .into(userImg);
        }

        // 参数
        String url = ProtocolConfig.getCusDocPath();
        // gid selects the game and owner selects the user whose rule is fetched.
        HashMap<String, String> map = new HashMap<>();
        map.put("gid", gameId);
        map.put("owner", userId);

        // The stored app token goes in the Cookie header; StringConvert yields the raw body, which
        // ResponseResult parses below.
        PostRequest<String> post = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert());

        // The network call runs on the io scheduler and the callbacks run on the main thread
        // because they touch views; the Disposable is registered through addDisposable, matching
        // the dispose() call in onDestroyView.
        post.adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.e(TAG, "onSubscribe");
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        LogUtils.e(TAG, "onNext");
                        topPgb.setVisibility(View.GONE);
                        // A non-success HTTP response and any parse or cast exception show the
                        // error dialog, while a server error code shows its description as a
                        // toast.
                        if (response.isSuccessful()) {

                            try {
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    // 请求成功
                                    JSONObject ob = responseResult.getJsonResult();
                                    // isNull is true for a missing key or JSON null; any other
                                    // non-object value throws on the cast and lands in the catch.
                                    // Without count, humanNum and money keep their previous
                                    // values.
                                    JSONObject countOb = ob.isNull("count") ? null : (JSONObject) ob.get("count");
                                    if (countOb != null) {
                                        humanNum = countOb.getString("allc");
                                        money = countOb.getString("allm");
                                    }
                                    JSONObject ruleOb = ob.isNull("row") ? null : (JSONObject) ob.get("row");
                                    if (ruleOb != null) {
                                        // E.g. a row with itype 1, irate "20", ibuy 1 and ilimit 0
                                        // gives percent mode, onesBuy "20", balance use on, and
                                        // blank limits with the limit row hidden.
                                        isMoney = ruleOb.getInt("itype") == 0;
                                        isMoneyLack = ruleOb.getInt("ibuy") == 1;
                                        isLimit = ruleOb.getInt("ilimit") == 1;
                                        onesBuy = isMoney ? ruleOb.getString("ibmoney") : ruleOb.getString("irate");
                                        maxMoney = isLimit ? ruleOb.getString("imaxmoney") : "";
                                        minMoney = isLimit ? ruleOb.getString("iminmoney") : "";
                                    } else {
                                        // With no saved rule the form falls back to yuan mode,
                                        // balance use on, limits off and empty fields.
                                        isMoney = true;
                                        isMoneyLack = true;
                                        isLimit = false;
                                        onesBuy = "";
                                        maxMoney = "";
                                        minMoney = "";
                                    }
                                    // 显示
                                    mainSc.setVisibility(View.VISIBLE);
                                    userNameTv.setText(FormatUtil.getNotNullStr(userName, ""));
                                    gameTypeTv.setText(GameConfig.getGameName(gameId));
                                    humanNumTv.setText("跟单人数: " + humanNum + " 人");
                                    moneyTv.setText("跟单金额: " + money + " 元");
                                    // The radio check comes before setText because the
                                    // checked-change listener clears buyNumEt; in the other order,
                                    // a mode change would wipe the loaded value.
                                    if (isMoney) {
                                        mRadioGroup.check(R.id.rb_money);
                                        buyNumEt.setText(onesBuy);
                                    } else {
                                        mRadioGroup.check(R.id.rb_percent);
                                        buyNumEt.setText(onesBuy);
                                    }
                                    // The flags were already set above, so setting the switches
                                    // directly keeps what is shown in step with what submit will
                                    // send.
                                    moneyLackBtn.setOpened(isMoneyLack);
                                    limitBtn.setOpened(isLimit);
                                    ViewUtil.setViewVisible(isLimit, limitLl);
                                    // Setting these text fields runs the watchers; a loaded '0'
                                    // minimum becomes '1', and a loaded '1' maximum shows the
                                    // 2-yuan toast.
                                    maxMoneyEt.setText(maxMoney);
                                    minMoneyEt.setText(minMoney);
                                } else {
                                    showShortToast( responseResult.getDesc());
                                }
                            } catch (Exception e) {
                                showXDialog( "获取定制跟单信息失败");
                                e.printStackTrace();
                            }
                        } else {
                            showXDialog( "获取定制跟单信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, "onError");
                        e.printStackTrace();
                        topPgb.setVisibility(View.GONE);
                        showXDialog( "获取定制跟单信息失败");
                        LogUtils.e(TAG, "onError --> " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.e(TAG, "onComplete");
                    }
                });
    }

    /**
     * 提交定制跟单配置信息
     */
    private void submitCustomDoc() {
        // 认购的金额或百分比，最大金额，最小金额
        String buyNumStr = buyNumEt.getText() == null ? null : buyNumEt.getText().toString().trim();

        // An empty entry stops the submit with a message for the current mode; e.g. in percent
        // mode it names the percentage.
        if (StringUtil.isEmpty(buyNumStr)) {
            if (isMoney) {
                showShortToast( "每次认购的金额不能为空!");
            } else {
                showShortToast( "每次认购的百分比不能为空!");
            }
            return;
        }
        // Percent mode parses as a decimal, since the two-decimal watcher allows "12.5". Values up
        // to 99 pass, and anything above is rejected.
        if (!isMoney && Float.parseFloat(buyNumStr) > 99) {
            showShortToast( "每次认购的百分比不能超过100%!");
            return;
        }
        // Both stay null when limits are off and are passed on that way.
        String minStr = null, maxStr = null;

        if (isLimit) {    // 方案金额限制

            minStr = minMoneyEt.getText() == null ? null : minMoneyEt.getText().toString().trim();
            maxStr = maxMoneyEt.getText() == null ? null : maxMoneyEt.getText().toString().trim();

            // The checks stop at the first failure, and only the maximum is range-checked; e.g.
            // '0' fails the first test and '1.5' the second, while the minimum only has to be
            // non-empty.
            if (StringUtil.isEmpty(minStr)) {
                showShortToast( "限制方案的最小金额不能为空!");
                return;
            }
            if (StringUtil.isEmpty(maxStr)) {
                showShortToast( "限制方案的最大金额不能为空!");
                return;
            }
            if (Float.parseFloat(maxStr) <= 0) {
                showShortToast( "限制方案的最大金额不能低于或等于0元!");
                return;
            }
            if (Float.parseFloat(maxStr) < 2) {
                showShortToast( "单倍方案金额最低2元.");
                return;
            }
        }
        httpCusDoc(buyNumStr, minStr, maxStr);
    }

    /**
     * 提交定制跟单配置信息
     *
     * @param numStr 认购
     * @param min    最小金额
     * @param max    最大金额
     */
    private void httpCusDoc(final String numStr, final String min, final String max) {
        // The progress HUD shown here is closed by dismissSVProgressDialog from onComplete or
        // onError.
        mProgressDialog.showWithStatus("定制跟单中...");
        // 参数
        String url = ProtocolConfig.getSubmitCusDocPath();
        HashMap<String, String> map = new HashMap<>();
        // flag is 0 for yuan and 1 for percent, and the entered value goes under money or gender
        // to match; limit and source are 1 or 0 from isLimit and isMoneyLack. E.g. percent 20 with
        // limits off sends flag=1, gender=20, limit=0 and null min and max.
        map.put("gid", gameId);
        map.put("owner", userId);
        map.put("min", min);
        map.put("max", max);
        map.put("limit", isLimit ? "1" : "0");
        map.put("flag", isMoney ? "0" : "1");
        if (isMoney) {
            map.put("money", numStr);
        } else {
            map.put("gender", numStr);
        }
        map.put("source", isMoneyLack ? "1" : "0");

        PostRequest<String> post = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert());

        post.adapt(new ObservableResponse<String>())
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
                            try {
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    // The broadcast and the success dialog are skipped when the
                                    // host activity is gone or finishing; the broadcast is an
                                    // implicit intent with action doc_status_change.
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        Intent intent = new Intent("doc_status_change");
                                        getActivity().sendBroadcast(intent);
                                        showXDialog("设置跟单信息成功");
                                    }
                                } else {
                                    showShortToast( responseResult.getDesc());
                                }
                            } catch (Exception e) {
                                // Parse failures and HTTP errors use string-resource toasts here,
                                // unlike the load path, which shows a dialog.
                                showShortToast( R.string.error_parse_please_try_again);
                                e.printStackTrace();
                            }
                        } else {
                            showShortToast( R.string.error_connect_please_try_again);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showShortToast( R.string.error_connect_please_try_again);
                        LogUtils.e(TAG, "onError --> " + e.getMessage());
                        dismissSVProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog is dismissed in both onComplete and onError.
                        dismissSVProgressDialog();
                    }
                });
    }

    /**
     * 关闭对话框
     */
    private void dismissSVProgressDialog() {
        // The checks skip a finishing activity and a HUD that isn't showing, so a second call does
        // nothing.
        if (getActivity() != null && !getActivity().isFinishing())
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
    }

    @Override
    public void onDestroyView() {
        // Both requests register their subscriptions through addDisposable, and dispose() is
        // called here as the views they update are torn down.
        super.onDestroyView();
        dispose();
    }
}
