/*
 * Lets the user cancel a project and request a refund: the project amount and id come from the
 * intent, the user picks a full or partial refund and one of three reasons, and submit posts the
 * request. Each option row recolours its own icon and label as selected, resets the others, shows
 * or hides its input box and records the choice in flag_money or flag_reason. The submit handler
 * turns those flags and inputs into an amount and a reason, and sends the request only when both,
 * plus the intent values, are non-empty. A success code posts MessageEvent 130 on the EventBus and
 * closes the screen.
 */
package com.prirara.indexdz;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 方案退款页面
 */
public class ProjectRefundActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.iv_apart)
    ImageView ivApart;
    @BindView(R.id.tv_apart)
    TextView tvApart;
    @BindView(R.id.ll_apart)
    LinearLayout llApart;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.iv_reason1)
    ImageView ivReason1;
    @BindView(R.id.tv_reason1)
    TextView tvReason1;
    @BindView(R.id.ll_reason1)
    LinearLayout llReason1;
    @BindView(R.id.iv_reason2)
    ImageView ivReason2;
    @BindView(R.id.tv_reason2)
    TextView tvReason2;
    @BindView(R.id.ll_reason2)
    LinearLayout llReason2;
    @BindView(R.id.iv_reason3)
    ImageView ivReason3;
    @BindView(R.id.tv_reason3)
    TextView tvReason3;
    @BindView(R.id.ll_reason3)
    LinearLayout llReason3;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_pro_money)
    TextView tvProMoney;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_return_money_bottom)
    TextView tvReturnMoneyBottom;

    String money = "";  //方案金额
    String proid = "";  //方案ID
    /**
     * Both flags start at "1", so submitting without touching any row refunds the full amount with
     * the first reason.
     */
    String flag_money = "1"; //用于判断退款金额点击的是哪一项,1为全部退款，2为部分退款
    String flag_reason = "1";//用于判断退款原因点击的是哪一项1官方无法出票，2未能及时出票，3其他原因


    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getIntent() != null) {
            // Either value is null when its extra was not supplied.
            money = getIntent().getStringExtra("money");
            proid = getIntent().getStringExtra("proid");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("撤单退款");
        // All three labels start at the full project amount; the two return labels change later
        // only when a partial amount is typed.
        tvProMoney.setText("￥" + money);
        tvReturnMoney.setText("￥" + money);
        tvReturnMoneyBottom.setText("￥" + money);

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // Full refund: selects this row, deselects the partial row and hides the amount box.
        llAll.setOnClickListener(view -> {
            tvAll.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            ivAll.setImageResource(R.drawable.ic_circle_select);
            tvApart.setTextColor(ContextCompat.getColor(this, R.color.text_black));
            ivApart.setImageResource(R.drawable.ic_circle_select_none);
            etMoney.setVisibility(View.GONE);
            flag_money = "1";
        });

        // Partial refund: shows the amount box so a value can be typed.
        llApart.setOnClickListener(view -> {
            tvApart.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            ivApart.setImageResource(R.drawable.ic_circle_select);
            tvAll.setTextColor(ContextCompat.getColor(this, R.color.text_black));
            ivAll.setImageResource(R.drawable.ic_circle_select_none);
            etMoney.setVisibility(View.VISIBLE);
            flag_money = "2";
        });

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the raw text into both return labels on each keystroke without
                // validation; for example, typing "30" shows "￥30", and an empty box shows "￥".
                tvReturnMoney.setText("￥" + s);
                tvReturnMoneyBottom.setText("￥" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The three reason rows follow the same pattern; only the third shows the free-text box.
        llReason1.setOnClickListener(view -> {
            tvReason1.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            ivReason1.setImageResource(R.drawable.ic_circle_select);
            tvReason2.setTextColor(ContextCompat.getColor(this, R.color.text_black));
            ivReason2.setImageResource(R.drawable.ic_circle_select_none);
            tvReason3.setTextColor(ContextCompat.getColor(this, R.color.text_black));
            ivReason3.setImageResource(R.drawable.ic_circle_select_none);
            etReason.setVisibility(View.GONE);
            flag_reason = "1";
        });

        llReason2.setOnClickListener(view -> {
            tvReason1.setTextColor(ContextCompat.getColor(this, R.color.text_black));
            ivReason1.setImageResource(R.drawable.ic_circle_select_none);
            tvReason2.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            ivReason2.setImageResource(R.drawable.ic_circle_select);
            tvReason3.setTextColor(ContextCompat.getColor(this, R.color.text_black));
            ivReason3.setImageResource(R.drawable.ic_circle_select_none);
            etReason.setVisibility(View.GONE);
            flag_reason = "2";
        });

        llReason3.setOnClickListener(view -> {
            tvReason1.setTextColor(ContextCompat.getColor(this, R.color.text_black));
            ivReason1.setImageResource(R.drawable.ic_circle_select_none);
            tvReason2.setTextColor(ContextCompat.getColor(this, R.color.text_black));
            ivReason2.setImageResource(R.drawable.ic_circle_select_none);
            tvReason3.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            ivReason3.setImageResource(R.drawable.ic_circle_select);
            etReason.setVisibility(View.VISIBLE);
            flag_reason = "3";
        });

        tvCommit.setOnClickListener(v -> {
            // Both values stay empty when a check below fails, which makes the final completeness
            // check refuse to send.
            String return_money = "";
            String reason = "";
            if ("1".equals(flag_money)) {
                return_money = money;
            } else if ("2".equals(flag_money)) {
                if (StringUtil.isEmpty(etMoney.getText().toString().trim())) {
                    showShortToast("请输入部分退款金额");
                } else {
                    // The partial amount is compared as a double: with money "100", an input of
                    // "120" is rejected and "30" becomes return_money. An amount equal to the
                    // project amount is allowed.
                    if (Double.parseDouble(etMoney.getText().toString().trim()) > Double.parseDouble(money)) {
                        showShortToast("输入金额大于方案金额，请重新输入");
                    } else {
                        return_money = etMoney.getText().toString().trim();
                    }
                }
            }

            // The first two reasons send fixed text; the third sends the trimmed text the user
            // typed.
            if ("1".equals(flag_reason)) {
                reason = "官方无法出票";
            } else if ("2".equals(flag_reason)) {
                reason = "未能及时出票";
            } else if ("3".equals(flag_reason)) {
                if (StringUtil.isEmpty(etReason.getText().toString().trim())) {
                    showShortToast("请填写其他原因");
                } else {
                    reason = etReason.getText().toString().trim();
                }
            }
            // When an earlier check has already shown a toast, this one follows it, since the
            // failed check left its value empty.
            if (StringUtil.isEmpty(return_money) || StringUtil.isEmpty(reason) || StringUtil.isEmpty(money) || StringUtil.isEmpty(proid)) {
                showShortToast("信息不完整，无法提交");
            } else {
                httpPostReturnMoney(return_money, reason);
            }
        });
    }

    //退款
    private void httpPostReturnMoney(String return_money, String reason) {
        // emoney is the amount left over, for example money "100" and return "30" gives 70; both
        // are parsed as int, which is why et_money takes whole numbers only.
        Observable<Response<String>> observable = OkGo.<String>post(ProtocolConfig.getProReturnMoney())
                .headers("Cookie", appSp.getAppToken())
                .params("hid", proid)
                .params("money", return_money)
                .params("emoney", Integer.parseInt(money) - Integer.parseInt(return_money))
                .params("message", reason)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the toasts and finish must run; the subscription is handed to addDisposable.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s.body());
                            // The body must hold a "Resp" object with "code" and "desc"; if it
                            // does not, or the body is not JSON, the exception is caught and
                            // nothing is shown.
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            String desc = jsonObject.optJSONObject("Resp").optString("desc");
                            // Code "0" means success: event 130 goes to EventBus subscribers, desc
                            // is shown and the screen closes. Any other code only shows desc and
                            // keeps the form open for another try.
                            if ("0".equals(code)) {
                                EventBus.getDefault().post(new MessageEvent<>(130));
                                showShortToast(desc);
                                finish();
                            } else {
                                showShortToast(desc);
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Network failures reach this empty handler, so the user gets no message and
                    // the form stays open.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int setLayoutId() {
        // Supplies the layout that holds the views bound above.
        return R.layout.activity_project_refund;
    }
}
