/*
 * Lets the user set up a custom follow order: pick one of three game types, a multiplier and,
 * optionally, minimum and maximum amounts, then post them to the server. The intent supplies a
 * user id and an optional FollowSdBean that prefills the form. Radio buttons, a switch and pop-up
 * number keyboards edit the form, and fields such as gameId, isLimit, mul and max track the
 * choices. The confirm button checks the limit amounts, sends the request on an IO thread and
 * handles the reply on the main thread. A successful submit and the back key both set result code
 * 4 with a "rec_follow_info" extra.
 */
package com.prirara.activity.follow;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.prirara.activity.common.CommonRuleActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.follow.FollowSdBean;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
import com.prirara.ui.numKeyboard.NumKeyboardPopView;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FollowCusSdActivity extends BaseLActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView titleTv;
    @BindView(R.id.btn_info)
    Button helpBtn;
    @BindView(R.id.minTv)
    TextView minTv;
    @BindView(R.id.maxTv)
    TextView maxTv;
    @BindView(R.id.multipleTv)
    TextView multipleTv;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.ll_limit)
    LinearLayout limitView;
    @BindView(R.id.sureBtn)
    Button sureBtn;
    @BindView(R.id.addTv)
    TextView addTv;
    @BindView(R.id.lostTv)
    TextView lostTv;

    private SVProgressHUD mProgressDialog;

    private FollowSdBean followSdBean;
    /**
     * Stays null until a submit succeeds, so backing out before then returns a null
     * "rec_follow_info".
     */
    private String followInfo;
    private NumKeyboardPopView numKeyboardPopView;
    private String userId;
    private String gameId;
    /**
     * Mirrors the switch; it decides whether the limit row is shown and whether min and max are
     * checked and sent.
     */
    private boolean isLimit = false;
    /**
     * These only hold what the keyboard callbacks and the prefill accept; submitCustomDoc reads
     * the text views instead.
     */
    private int max = 0;
    private int min = 0;
    private int mul;
    private String mulStr;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_rec_custom;
    }

    @Override
    protected void initParams() {
        // Either extra may be missing; a null followSdBean makes showView fall back to the first
        // game type.
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("user_id");
            followSdBean = (FollowSdBean) getIntent().getSerializableExtra("follow_sd_bean");
        }
    }

    @Override
    protected void initView() {
        mProgressDialog = new SVProgressHUD(this);

        titleTv.setText("定制跟单");
        helpBtn.setVisibility(View.VISIBLE);
        limitView.setVisibility(View.GONE);
    }

    @Override
    protected void bindEvent() {
        // Each radio maps to the id string that httpCusSdProject sends as "gid".
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_jczq:
                    gameId = "70";
                    break;
                case R.id.radio_jclq:
                    gameId = "71";
                    break;
                case R.id.radio_bjdc:
                    gameId = "85";
                    break;
                default:
                    gameId = "jczq";
                    break;
            }
        });

        // Both callbacks set the field, push the state back to the switch and show or hide the
        // limit row, so all three agree after any toggle.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                FollowCusSdActivity.this.isLimit = true;
                switchView.setOpened(isLimit);
                ViewUtil.setViewVisible(isLimit, limitView);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                FollowCusSdActivity.this.isLimit = false;
                switchView.setOpened(isLimit);
                ViewUtil.setViewVisible(isLimit, limitView);
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.sureBtn, R.id.btn_info, R.id.minTv, R.id.maxTv
            , R.id.addTv, R.id.multipleTv, R.id.lostTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_info:
                // Opens CommonRuleActivity with rule_intent_flag 2 in its bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("rule_intent_flag", 2);
                startAct(CommonRuleActivity.class, bundle);
                break;
            case R.id.minTv:
                // The callback runs after keyboard input and clamps the entry to at least 2: an
                // entry of 1 is shown as 2, while 150 is kept.
                numKeyboardPopView = new NumKeyboardPopView(this, minTv, "2000", () -> {
                    min = FormatUtil.str2int(minTv.getText().toString());
                    if (min < 2) {
                        minTv.setText(String.valueOf(2));
                    } else {
                        minTv.setText(String.valueOf(min));
                    }
                });
                numKeyboardPopView.showAsDropDown(minTv);
                break;
            case R.id.maxTv:
                numKeyboardPopView = new NumKeyboardPopView(this, maxTv, "2000", () -> {
                    max = FormatUtil.str2int(maxTv.getText().toString());
                    if (max < 2) {
                        maxTv.setText(String.valueOf(2));
                    } else {
                        maxTv.setText(String.valueOf(max));
                    }
                });
                // Before the keyboard opens, the text is reset to the stored max, which is 0 until
                // a keyboard entry or the prefill sets it.
                maxTv.setText(String.valueOf(max));
                numKeyboardPopView.showAsDropDown(maxTv);
                break;
            case R.id.multipleTv:
                // Same pattern as min and max, but with a floor of 1.
                numKeyboardPopView = new NumKeyboardPopView(this, multipleTv, "2000", () -> {
                    mulStr = multipleTv.getText().toString();
                    mul = FormatUtil.str2int(mulStr);
                    if (mul < 1) {
                        multipleTv.setText(String.valueOf(1));
                    } else {
                        multipleTv.setText(String.valueOf(mul));
                    }
                });
                multipleTv.setText(String.valueOf(mul));
                numKeyboardPopView.showAsDropDown(multipleTv);
                break;
            // Steps up within 1..2000: 5 becomes 6, 1999 becomes 2000, anything at or above 2000
            // shows 2000, and a value below 1 is left as it is.
            case R.id.addTv:
                mulStr = multipleTv.getText().toString();
                mul = FormatUtil.str2int(mulStr);
                if (mul >= 2000) {
                    mul = 2000;
                } else if (mul >= 1 && mul < 2000) {
                    mul++;
                }
                multipleTv.setText(String.valueOf(mul));
                break;
            // Steps down toward 1: 5 becomes 4, 1 stays 1, a value below 1 becomes 1, and a value
            // above 2000 is left unchanged.
            case R.id.lostTv:
                mulStr = multipleTv.getText().toString();
                mul = FormatUtil.str2int(mulStr);
                if (mul < 1) {
                    mul = 1;
                } else if (mul > 1 && mul <= 2000) {
                    mul--;
                }
                multipleTv.setText(String.valueOf(mul));
                break;
            case R.id.sureBtn:
                submitCustomDoc();
                break;
        }
    }


    @Override
    protected void loadData() {
        // The form is filled only from the intent; no request is made here.
        showView();
    }

    private void showView() {
        if (followSdBean == null) {
            radioGroup.check(R.id.radio_jczq);
            gameId = "70";
        } else {
            // gameId is set here as well as through the radio listener, so it keeps the bean's id
            // even when that id matches none of the three radios.
            gameId = followSdBean.getGameid();
            if (GameConfig.isJCZQ(gameId)) {
                radioGroup.check(R.id.radio_jczq);
            } else if (GameConfig.isJCLQ(gameId)) {
                radioGroup.check(R.id.radio_jclq);
            } else if (GameConfig.isBD(gameId)) {
                radioGroup.check(R.id.radio_bjdc);
            }
            // Limits count as on when either amount is not "0": max "0" with min "10" turns them
            // on, and a null amount also does, because "0".equals(null) is false.
            isLimit = !"0".equals(followSdBean.getMaxmoney()) || !"0".equals(followSdBean.getMinmoney());
            switchView.setOpened(isLimit);
            if (isLimit) {
                // Only max is copied into its field here; min stays 0 until the min keyboard is
                // used.
                maxTv.setText(FormatUtil.getNotNullStr(followSdBean.getMaxmoney(), "0"));
                max = FormatUtil.str2int(maxTv.getText().toString());
                minTv.setText(FormatUtil.getNotNullStr(followSdBean.getMinmoney(), "0"));
            }
            // The multiplier is filled whether or not limits are on, and mul is parsed from the
            // shown text so the add and subtract buttons start from it.
            multipleTv.setText(FormatUtil.getNotNullStr(followSdBean.getMul(), "0"));
            mul = FormatUtil.str2int(multipleTv.getText().toString());
            ViewUtil.setViewVisible(isLimit, limitView);

        }
    }

    private void submitCustomDoc() {
        // A null text stays null, and min and max stay null when limits are off, so they reach the
        // request as null.
        String multipleStr = multipleTv.getText() == null ? null : multipleTv.getText().toString().trim();
        String minMoneyStr = null;
        String maxMoneyStr = null;
        // Checks run in order and the first failure shows its toast and stops: empty min, empty
        // max, max under 2, then min under 2; a max of "1.5" stops at the third check.
        if (isLimit) {
            minMoneyStr = minTv.getText() == null ? null : minTv.getText().toString().trim();
            maxMoneyStr = maxTv.getText() == null ? null : maxTv.getText().toString().trim();
            if (StringUtil.isEmpty(minMoneyStr)) {
                showShortToast("限制方案的最小金额不能为空!");
                return;
            }
            if (StringUtil.isEmpty(maxMoneyStr)) {
                showShortToast("限制方案的最大金额不能为空!");
                return;
            }
            if (Float.parseFloat(maxMoneyStr) < 2) {
                showShortToast("限制方案的最大金额不能低于或等于2元!");
                return;
            }
            if (Float.parseFloat(minMoneyStr) < 2) {
                showShortToast("单倍方案金额最低2元.");
                return;
            }
        }
        httpCusSdProject(multipleStr, minMoneyStr, maxMoneyStr);
    }


    /**
     * 提交定制跟单
     */
    private void httpCusSdProject(String mul, String min, String max) {
        // The progress indicator is hidden again in onComplete or onError.
        mProgressDialog.showWithStatus("定制跟单中...");
        String path = ProtocolConfig.getSubmitRecCusPath();
        Map<String, String> params = new HashMap<>();
        params.put("gid", gameId);
        params.put("owner", userId);
        params.put("min", min);
        params.put("max", max);
        // limit is "1" or "0" from isLimit, and money carries the multiplier text.
        params.put("limit", (isLimit ? "1" : "0"));
        params.put("money", mul);
        // The stored app token goes in the Cookie header; the request runs on the IO scheduler and
        // the observer runs on the main thread, where it can touch views.
        OkGo.<String>post(path).headers("Cookie", appSp.getAppToken()).params(params)
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to the base activity, paired with the dispose() call in
                        // onDestroy.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // There are three failure outcomes: an HTTP failure gives a connection
                        // toast, a body that fails to parse gives a parse toast, and a parsed body
                        // with a failing code shows the server's desc text.
                        if (stringResponse.isSuccessful()) {
                            try {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                if (result.isReqCodeSuccess()) {
                                    // On success, other screens get the "cus_status_change"
                                    // broadcast, and the result is set without finishing, so the
                                    // success dialog stays on screen.
                                    Intent intent = new Intent("cus_status_change");
                                    sendBroadcast(intent);

                                    showXDialog(getString(R.string.success_follow));
                                    followInfo = "定制跟单成功";
                                    Intent intent1 = new Intent();
                                    intent1.putExtra("rec_follow_info", followInfo);
                                    setResult(4, intent1);
                                } else {
                                    showShortToast(result.getDesc());
                                }
                            } catch (Exception e) {
                                showShortToast(R.string.error_parse_please_try_again);
                                e.printStackTrace();
                            }
                        } else {
                            showShortToast(R.string.error_connect_please_try_again);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissDialog();
                        showShortToast(R.string.error_connect_please_try_again);
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog is dismissed here and in onError, because RxJava does
                        // not call onComplete after onError.
                        dismissDialog();
                    }
                });
    }


    public void dismissDialog() {
        // Does nothing when the dialog is missing or already hidden, so both onError and
        // onComplete can call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled: it returns followInfo and finishes.
        // Every key, back included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("rec_follow_info", followInfo);
            setResult(4, intent);
            finish();
        }
        return false;
    }
}
