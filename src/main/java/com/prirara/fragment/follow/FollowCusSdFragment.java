/*
 * Builds a form for a custom follow request. The user picks one of three game ids with a radio
 * group and sets a multiple, either with minus/plus buttons or with a numeric keyboard pop-up. A
 * switch turns on a limit, which shows two more amount fields. initialization reads the owner and
 * game id from the arguments that getInstance stores, loadData maps that game id onto a radio
 * button, and bindEvent keeps gameId and isLimit in step with the radio group and the switch. The
 * confirm button checks the fields in submitCustomDoc and posts them through httpCusSdProject,
 * which reports the result by toast, broadcast or dialog.
 */
package com.prirara.fragment.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.prirara.ui.numKeyboard.NumKeyboardPopView;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FollowCusSdFragment extends BaseLFragment {
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.lostTv)
    TextView lostTv;
    @BindView(R.id.multipleTv)
    TextView multipleTv;
    @BindView(R.id.addTv)
    TextView addTv;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.minTv)
    TextView minTv;
    @BindView(R.id.maxTv)
    TextView maxTv;
    @BindView(R.id.ll_limit)
    LinearLayout limitView;
    @BindView(R.id.sureBtn)
    Button sureBtn;
    private String gameId;
    private String userId;
    //方案数据
    private boolean isLimit = false;
    /**
     * Last numbers parsed by the max and min keyboard pop-ups; both start at 0 and are only set
     * inside those pop-up callbacks.
     */
    private int max = 0;
    private int min = 0;
    //对话框
    private NumKeyboardPopView numKeyboardPopView;
    /**
     * Scratch values for the multiple, re-read from multipleTv by every minus, plus or keyboard
     * action.
     */
    private String mulStr;
    private int mul;
    private SVProgressHUD mProgressDialog;

    /**
     * Stores both ids under user_id and game_id, the keys that initialization reads back.
     */
    public static Fragment getInstance(String userId, String gameId) {
        Fragment fragment = new FollowCusSdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("game_id", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.include_follow_cus_sd, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        // Created here, before any request can start, because httpCusSdProject shows it without a
        // null check.
        mProgressDialog = new SVProgressHUD(getActivity());
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            userId = bundle.getString("user_id");
            gameId = bundle.getString("game_id");
        }
        // The limit row starts hidden, matching isLimit being false until the switch is turned on.
        limitView.setVisibility(View.GONE);
    }

    @Override
    public void bindEvent() {
        // Each known radio button overwrites gameId with its fixed id; any other checked id leaves
        // gameId as it was.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_jclq:
                    gameId = "71";
                    break;
                case R.id.radio_jczq:
                    gameId = "70";
                    break;
                case R.id.radio_bjdc:
                    gameId = "85";
                    break;
                default:
                    break;
            }
        });
        //设置监听事件
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(SwitchView view) {
                isLimit = true;
                // Sets the switch state explicitly from isLimit, then hides the soft keyboard and
                // shows the limit row.
                switchView.setOpened(isLimit);
                hideKeyboard(switchView);
                ViewUtil.setViewVisible(isLimit, limitView);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                isLimit = false;
                switchView.setOpened(isLimit);
                ViewUtil.setViewVisible(isLimit, limitView);
            }
        });
    }


    @OnClick({R.id.multipleTv, R.id.addTv, R.id.lostTv, R.id.minTv, R.id.maxTv, R.id.sureBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Minus: 0 or below becomes 1, values from 2 to 2000 drop by one, 1 stays 1, and
            // values above 2000 are written back unchanged; e.g. 5 gives 4.
            case R.id.lostTv:
                mulStr = multipleTv.getText().toString();
                mul = FormatUtil.str2int(mulStr);
                if (mul < 1) {
                    //小于1 全部重置为1
                    mul = 1;
                } else if (mul > 1 && mul <= 2000) {
                    mul--;
                }
                multipleTv.setText(String.valueOf(mul));
                break;
            // Plus: 2000 or more is clamped to 2000, and 1 to 1999 rise by one; e.g. 1999 gives
            // 2000, and 2500 gives 2000.
            case R.id.addTv:
                mulStr = multipleTv.getText().toString();
                mul = FormatUtil.str2int(mulStr);
                if (mul >= 2000) {
                    //大于2000 全部重置为2000
                    mul = 2000;
                } else if (mul >= 1) {
                    mul++;
                }
                multipleTv.setText(String.valueOf(mul));
                break;
            case R.id.multipleTv://输入倍数
                // The lambda given to the pop view re-reads the typed text and writes it back as
                // at least 1.
                numKeyboardPopView = new NumKeyboardPopView(getActivity(), multipleTv, "2000", () -> {
                    mulStr = multipleTv.getText().toString();
                    mul = FormatUtil.str2int(mulStr);
                    if (mul < 1) {
                        //小于1 全部重置为1
                        multipleTv.setText(String.valueOf(1));
                    } else {
                        multipleTv.setText(String.valueOf(mul));
                    }
                });
                // Writes the mul value last parsed by this fragment into the view before the pop
                // view opens.
                multipleTv.setText(String.valueOf(mul));
                numKeyboardPopView.showAsDropDown(multipleTv);
                break;
            case R.id.maxTv:
                // The max and min pop-ups store the parsed number in max or min and display at
                // least 2; e.g. typing 1 shows 2 while the field keeps 1, and 15 shows 15.
                numKeyboardPopView = new NumKeyboardPopView(getActivity(), maxTv, "2000", () -> {
                    max = FormatUtil.str2int(maxTv.getText().toString());
                    if (max < 2) {
                        maxTv.setText(String.valueOf(2));
                    } else {
                        maxTv.setText(String.valueOf(max));
                    }
                });
                maxTv.setText(String.valueOf(max));
                numKeyboardPopView.showAsDropDown(maxTv);
                break;
            case R.id.minTv:
                numKeyboardPopView = new NumKeyboardPopView(getActivity(), minTv, "2000", () -> {
                    min = FormatUtil.str2int(minTv.getText().toString());
                    if (min < 2) {
                        minTv.setText(String.valueOf(2));
                    } else {
                        minTv.setText(String.valueOf(min));
                    }
                });
                numKeyboardPopView.showAsDropDown(minTv);
                break;
            case R.id.sureBtn:
                submitCustomDoc();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        //初始化游戏数据
        if (StringUtil.isNotEmpty(gameId)) {
            if (GameConfig.isJCLQ(gameId)) {
                gameId = "71";
                radioGroup.check(R.id.radio_jclq);
            } else if (GameConfig.isBD(gameId)) {
                gameId = "85";
                radioGroup.check(R.id.radio_bjdc);
            } else {
                gameId = "70";
                radioGroup.check(R.id.radio_jczq);
            }
        } else {
            gameId = "70";
            radioGroup.check(R.id.radio_jczq);
        }
    }

    private void submitCustomDoc() {
        String maxp = null;
        String minp = null;
        // The multiple is sent as money; a null text gives null instead of an exception.
        String money = multipleTv.getText() == null ? null : multipleTv.getText().toString().trim();
        // With the limit off, maxp and minp stay null and none of the field checks run.
        if (isLimit) {
            maxp = minTv.getText() == null ? null : minTv.getText().toString().trim();
            minp = maxTv.getText() == null ? null : maxTv.getText().toString().trim();
            //如果限制设置，校验界面
            if (StringUtil.isEmpty(maxp)) {
                showShortToast("\u9650\u5236\u65b9\u6848\u7684\u6700\u5c0f\u91d1\u989d\u4e0d\u80fd\u4e3a\u7a7a!");
                return;
            } else if (StringUtil.isEmpty(minp)) {
                showShortToast("\u9650\u5236\u65b9\u6848\u7684\u6700\u5927\u91d1\u989d\u4e0d\u80fd\u4e3a\u7a7a!");
                return;
            } else if (Float.parseFloat(minp) < 2) {
                showShortToast("\u9650\u5236\u65b9\u6848\u7684\u6700\u5927\u91d1\u989d\u4e0d\u80fd\u4f4e\u4e8e\u6216\u7b49\u4e8e2\u5143!");
                return;
            } else if (Float.parseFloat(maxp) < 2) {
                showShortToast("\u5355\u500d\u65b9\u6848\u91d1\u989d\u6700\u4f4e2\u5143.");
                return;
            }
        }
        httpCusSdProject(money, maxp, minp);
    }

    /**
     * Posts the custom follow request. A progress dialog stays up until onComplete or onError.
     */
    private void httpCusSdProject(String money, String maxp, String minp) {
        mProgressDialog.showWithStatus("\u5b9a\u5236\u8ddf\u5355\u4e2d...");
        String url = ProtocolConfig.getSubmitRecCusPath();
        // limit is "1" or "0" from isLimit; min and max are null when the limit is off.
        Map<String, String> params = new HashMap<>();
        params.put("gid", gameId);
        params.put("owner", userId);
        params.put("min", maxp);
        params.put("max", minp);
        params.put("limit", isLimit ? "1" : "0");
        params.put("money", money);
        //request
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to the base class, whose dispose() is called from onDestroyView.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A successful HTTP status is not enough: the body must also parse into a
                        // ResponseResult whose request code reports success.
                        if (response.isSuccessful()) {
                            try {
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    // Returns before touching getActivity() if the fragment has no
                                    // activity or the activity is finishing.
                                    if (getActivity() == null || getActivity().isFinishing()) {
                                        return;
                                    }
                                    // Sends a broadcast with action cus_status_change to any
                                    // receiver registered for it, then shows the success dialog.
                                    Intent intent = new Intent("cus_status_change");
                                    getActivity().sendBroadcast(intent);
                                    showXDialog(getString(R.string.success_follow));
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
                        showShortToast(R.string.error_connect_please_try_again);
                        LogUtils.e(TAG, "onError --> " + e.getMessage());
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    /**
     * Dismisses only a dialog that exists and is showing, so both onError and onComplete can call
     * it.
     */
    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // dispose() is the base-class counterpart of the addDisposable call made when the request
        // is subscribed.
        super.onDestroyView();
        dispose();
    }
}
