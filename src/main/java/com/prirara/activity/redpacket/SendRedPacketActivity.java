/*
 * Runs a form for sending a red packet: an amount, a recipient count, a description and an
 * audience, with a button showing what will be paid. The redPacketType field is shared by every
 * handler: in luck mode (0) the typed amount is the total, and in normal mode (1) it is the
 * per-person amount, so the total is that amount times the count. Three text watchers keep the pay
 * label up to date and show or hide an error hint when a share would fall under 0.01. loadData
 * fetches the user's balance. A click on payTv checks the inputs and posts the packet; on success
 * it posts an EventBus event and closes the screen.
 */
package com.prirara.activity.redpacket;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.user.UserBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.util.AnimationUtils;
import com.prirara.util.FormatUtil;
import com.prirara.util.LoginUtil;
import com.prirara.util.PublicMethod;
import com.prirara.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SendRedPacketActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.errorMoneyHintView)
    TextView errorMoneyHintView;
    @BindView(R.id.luckMoneyView)
    View luckMoneyView;
    @BindView(R.id.luckMoneyEt)
    EditText luckMoneyEt;
    @BindView(R.id.normalMoneyView)
    View normalMoneyView;
    @BindView(R.id.normalMoneyEt)
    EditText normalMoneyEt;
    @BindView(R.id.userNumEt)
    EditText userNumEt;
    @BindView(R.id.descEt)
    EditText descEt;
    @BindView(R.id.typeChangeHintTv)
    TextView typeChangeHintTv;
    @BindView(R.id.changeTypeTv)
    TextView changeTypeTv;
    @BindView(R.id.payTv)
    TextView payTv;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.balanceTv)
    TextView balanceTv;

    private UserSharePreference userSp;
    /**
     * These constants are also the values sent to the server, because the request's "type"
     * parameter is String.valueOf(redPacketType).
     */
    private final int RED_PACKET_TYPE_LUCK = 0;
    private final int RED_PACKET_TYPE_NORMAL = 1;

    // 0的时候是运气最好，1的时候平均金额
    private int redPacketType;
    /**
     * Read from the "hid" intent extra and sent unchanged as the request's "hid"; it stays null
     * when the intent has no such extra.
     */
    private String hid;
    // 0表示所有人，1表示关注我的人
    private String oflag = "0";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.theme_red_packet)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    protected void initParams() {
        // Start in luck mode; initView builds the first layout from this value.
        redPacketType = RED_PACKET_TYPE_LUCK;

        if (getIntent() != null) {
            hid = getIntent().getStringExtra("hid");
        }

        userSp = new UserSharePreference(this);
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent(R.string.red_packet_send);
        topBarView.setStyleRedPacket();

        initTypeChangeTvStatus(redPacketType);
        // Shows the luck amount field and hides the normal one. It also copies the normal field's
        // text into the luck field, which fires the luck watcher.
        changeRedPacketType(redPacketType);
        // oflag already starts as "0", which matches this default choice.
        radioGroup.check(R.id.allUserRadio);
    }

    @Override
    protected void bindEvent() {

        // 限制小数点后两位
        luckMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 删除.后面超过两位后的数据
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }

                // In luck mode the typed amount is the total, so it goes straight onto the pay
                // label after formatting. The normal-mode label is set by the other watchers.
                if (redPacketType == RED_PACKET_TYPE_LUCK) {
                    payTv.setText(getString(R.string.red_packet_send_money,
                            FormatUtil.get2Point("" + FormatUtil.str2Float(s.toString()))));
                }
                // Hint check: the total divided by the count must be at least 0.01. For example,
                // 0.05 among 10 people gives 0.005, so the hint shows. With a count of 0 or an
                // unreadable count nothing is divided and the hint is hidden.
                int userNum = FormatUtil.str2int(userNumEt.getText().toString());
                float totalMoney = FormatUtil.str2Float(s.toString());
                boolean notPayHint = userNum > 0 && (totalMoney / userNum < 0.01f);
                if (notPayHint) {
                    // The visibility checks keep a repeated keystroke from restarting the same
                    // 2000 ms animation.
                    if (errorMoneyHintView.getVisibility() != View.VISIBLE) {
                        AnimationUtils.showAndHiddenAnimation(errorMoneyHintView, AnimationUtils.AnimationState.STATE_SHOW, 2000);
                    }
                } else {
                    if (errorMoneyHintView.getVisibility() != View.GONE) {
                        AnimationUtils.showAndHiddenAnimation(errorMoneyHintView, AnimationUtils.AnimationState.STATE_HIDDEN, 2000);
                    }
                }
            }
        });

        // 限制小数点后两位
        normalMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 删除.后面超过两位后的数据
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }

                // In normal mode the typed amount is per person. The label shows count × amount,
                // for example 4 × 1.5 = 6.0, formatted by get2Point.
                if (redPacketType == RED_PACKET_TYPE_NORMAL) {
                    float singMoney = FormatUtil.str2Float(s.toString());
                    int num = FormatUtil.str2int(userNumEt.getText().toString());
                    float payMoney = getTotalPayMoney(num, singMoney);
                    payTv.setText(getString(R.string.red_packet_send_money, FormatUtil.get2Point(String.valueOf(payMoney))));
                }
            }
        });

        userNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change in the count changes the total in normal mode and the per-person share
                // in luck mode, so both are worked out again here.
                int userNum = FormatUtil.str2int(s.toString());
                if (redPacketType == RED_PACKET_TYPE_NORMAL) {
                    float singMoney = FormatUtil.str2Float(normalMoneyEt.getText().toString());
                    float payMoney = getTotalPayMoney(userNum, singMoney);
                    payTv.setText(getString(R.string.red_packet_send_money, FormatUtil.get2Point(String.valueOf(payMoney))));
                } else if (redPacketType == RED_PACKET_TYPE_LUCK) {
                    payTv.setText(getString(R.string.red_packet_send_money, FormatUtil.get2Point(luckMoneyEt.getText().toString())));
                    float totalMoney = FormatUtil.str2Float(luckMoneyEt.getText().toString());
                    // Unlike the luck amount watcher, this check also needs a positive total, so
                    // an empty or zero amount does not raise the hint when only the count changes.
                    boolean notPayHint = userNum > 0 && totalMoney > 0 && (totalMoney / userNum < 0.01f);
                    if (notPayHint) {
                        if (errorMoneyHintView.getVisibility() != View.VISIBLE) {
                            AnimationUtils.showAndHiddenAnimation(errorMoneyHintView, AnimationUtils.AnimationState.STATE_SHOW, 2000);
                        }
                    } else {
                        if (errorMoneyHintView.getVisibility() != View.GONE) {
                            AnimationUtils.showAndHiddenAnimation(errorMoneyHintView, AnimationUtils.AnimationState.STATE_HIDDEN, 2000);
                        }
                    }
                }
            }
        });

        // Any other checked id leaves oflag unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.allUserRadio:
                    oflag = "0";
                    break;
                case R.id.followUserRadio:
                    oflag = "1";
                    break;
            }
        });
    }

    @OnClick({R.id.changeTypeTv, R.id.payTv})
    public void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.changeTypeTv:
                // Switch to the other mode. changeRedPacketType carries the typed number over to
                // the other field.
                switch (redPacketType) {
                    case RED_PACKET_TYPE_LUCK:
                        changeRedPacketType(RED_PACKET_TYPE_NORMAL);
                        break;

                    case RED_PACKET_TYPE_NORMAL:
                        changeRedPacketType(RED_PACKET_TYPE_LUCK);
                        break;
                }
                break;

            case R.id.payTv:
                // This local copy shadows the field but holds the same value.
                String hid = this.hid;
                String num = userNumEt.getText().toString().trim();
                int peopleNum = FormatUtil.str2int(num);
                String type = String.valueOf(this.redPacketType);
                String desc = descEt.getText().toString().trim();

                float singMoney = 0f;
                String toTalMoney = "";
                boolean payMoneyError = false;
                // payMoneyError is worked out before the count is checked. In luck mode a count of
                // 0 makes the float division give Infinity or NaN rather than throw, and the count
                // check below then rejects the input.
                if (redPacketType == RED_PACKET_TYPE_NORMAL) {
                    singMoney = FormatUtil.str2Float(normalMoneyEt.getText().toString());
                    // Normal mode: the total is per-person × count, for example 0.5 × 12 = 6.0,
                    // formatted to two decimals.
                    toTalMoney = FormatUtil.get2Point(String.valueOf(getTotalPayMoney(peopleNum, singMoney)));
                    if (singMoney < 0.01f) {
                        payMoneyError = true;
                    }
                } else if (redPacketType == RED_PACKET_TYPE_LUCK) {
                    toTalMoney = FormatUtil.get2Point(luckMoneyEt.getText().toString());
                    if ((FormatUtil.str2Float(luckMoneyEt.getText().toString()) / peopleNum) < 0.01f) {
                        payMoneyError = true;
                    }
                }

                // The checks run in this order and stop at the first failure: a count from 1 to
                // 100, a total from 5 to 100, then a share of at least 0.01. For example, 10
                // people at 0.5 each gives a total of 5.0 and passes.
                if (peopleNum <= 0) {
                    showShortToast("领取人数不能小于0");
                    return;
                } else if (peopleNum > 100) {
                    showShortToast("领取人数不能大于100");
                    return;
                } else if (FormatUtil.str2double(toTalMoney) < 5) {
                    showShortToast("红包总金额不能低于5元");
                    return;
                } else if (FormatUtil.str2double(toTalMoney) > 100) {
                    showShortToast("红包总金额不能大于100元");
                    return;
                } else if (payMoneyError) {
                    showShortToast("红包单个金额不能低于0.01元");
                    return;
                }

                // In both modes the server gets the total as "bonus", never the per-person amount.
                httpSendRedPacket(toTalMoney, hid, String.valueOf(peopleNum), type, desc, oflag);
                break;
        }
    }

    @Override
    protected void loadData() {
        httpGetUserInfo();
    }

    /**
     * - 网络请求获取用户信息,并更新余额
     */
    private void httpGetUserInfo() {
        // GET with the app token as the Cookie header. The request runs on the io scheduler and
        // its result is handled on the main thread.
        OkGo.<String>get(ProtocolConfig.getUserInfoPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the subscription to the base class's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                // On success the row is read as a JSONObject. The parsed user is
                                // saved in userSp and its money is shown as the balance.
                                JSONObject obj = (JSONObject) result.getRow();
                                UserBean bean = UserBean.getEntity(obj);
                                if (bean != null) {
                                    if (userSp != null) {
                                        userSp.setUserBean(bean);
                                    }
                                    balanceTv.setText(PublicMethod.double2Point(bean.getUsermoeny()));
                                }
                            } else {
                                // Only the not-logged-in result code is handled: the user is
                                // logged out and sent to the login screen. Other failure codes and
                                // unsuccessful HTTP responses are silently ignored.
                                if (result.isReqCodeNoLogin()) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(SendRedPacketActivity.this);
                                    startAct(LoginActivity.class);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only updates the two hint texts; the caller must set redPacketType itself.
     */
    private void initTypeChangeTvStatus(int redPacketType) {
        switch (redPacketType) {
            case RED_PACKET_TYPE_LUCK:
                typeChangeHintTv.setText("每人收到的红包金额随机");
                changeTypeTv.setText("改为普通红包");
                break;
            case RED_PACKET_TYPE_NORMAL:
                typeChangeHintTv.setText("每人领取到的红包金额都一样");
                changeTypeTv.setText("改为拼手气红包");
                break;
        }
    }

    private void changeRedPacketType(int redPacketType) {
        // The field is set first because the setText calls below fire the watchers, and they
        // branch on redPacketType. The number carries over, so 6 typed as a luck total becomes 6
        // per person in normal mode.
        this.redPacketType = redPacketType;
        initTypeChangeTvStatus(redPacketType);
        switch (redPacketType) {
            case RED_PACKET_TYPE_LUCK:
                ViewUtil.setViewVisible(true, luckMoneyView);
                ViewUtil.setViewVisible(false, normalMoneyView);
                luckMoneyEt.setText(normalMoneyEt.getText());
                break;
            case RED_PACKET_TYPE_NORMAL:
                ViewUtil.setViewVisible(false, luckMoneyView);
                ViewUtil.setViewVisible(true, normalMoneyView);
                normalMoneyEt.setText(luckMoneyEt.getText());
                break;
        }

        // Any error hint from the old mode is hidden after a switch.
        if (errorMoneyHintView.getVisibility() != View.GONE) {
            AnimationUtils.showAndHiddenAnimation(errorMoneyHintView, AnimationUtils.AnimationState.STATE_HIDDEN, 2000);
        }
    }

    /**
     * Sends the six values as request parameters; bonus is the already formatted total.
     */
    private void httpSendRedPacket(String bonus, String hid, String tnum, String type, String desc, String oflag) {
        HashMap<String, String> map = new HashMap<>(6);
        map.put("bonus", bonus);
        map.put("hid", hid);
        map.put("tnum", tnum);
        map.put("type", type);
        map.put("desc", desc);
        map.put("oflag", oflag);
        OkGo.<String>post(ProtocolConfig.getSendRedPacketUrl())
                .headers("CooKie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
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
                            // Logs the response body through Logger as JSON before it is parsed.
                            Logger.json(response.body());
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                showShortToast(result.getDesc());
                                // After a successful send, a MessageEvent is posted for other
                                // subscribers, and then this screen closes.
                                EventBus.getDefault()
                                        .post(new MessageEvent<>(114));
                                SendRedPacketActivity.this.finish();
                            } else {
                                showShortToast(result.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 获取支付的总费用
    private float getTotalPayMoney(int num, float singMoney) {
        // A plain float product with no rounding; for example 3 × 0.1f is not exactly 0.3, so
        // callers pass the result through get2Point before showing or sending it.
        return num * singMoney;
    }
}
