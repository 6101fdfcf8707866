/*
 * Runs a withdrawal screen. On load it makes two independent GET requests, one for the user's
 * bound bank cards and one for the withdrawable balance, and tags both with TAG so onStop can
 * cancel them. The first returned card fills the bank row and sets rid. The balance goes into
 * mBalance, which the amount watcher, the withdraw-all link and the withdraw button all read.
 * Picking another card goes through SelectCardNewActivity and comes back through onActivityResult,
 * which replaces the card list and rid. An amount that passes the checks goes on, with rid, to
 * ComfirmNameActivity.
 */
package com.prirara.activity.withdrawnew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.CommonRuleActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.BankBean;
import com.prirara.config.BizTypeUtil;
import com.prirara.config.ProtocolConfig;
import com.prirara.indexcm.MoneyRecordNewActivity;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.util.CallServicePhoneConfirm;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class WithdrawNewActivity extends BaseLActivity {

    /**
     * Holds the cards from the last bank-list response, or the list the card picker sent back. It
     * is null until a response succeeds, and it is handed to the picker as it is.
     */
    private List<BankBean> bankBeanList;
    /**
     * Maps a bank code string, as returned by BankBean.getCode(), to its icon drawable. It is
     * filled in initParams.
     */
    private HashMap<String, Integer> imgHashMap;
    /**
     * Withdrawable amount from the server, clamped to at least 0. It stays 0 until the balance
     * request succeeds, so before then the withdraw button reports a zero balance.
     */
    private double mBalance;
    /**
     * Record id of the selected card, sent to the confirmation screen. It stays 0 until a card
     * list arrives.
     */
    private int rid;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.ll_tixian_rule)
    LinearLayout llTixianRule;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_withdrawals)
    TextView tvWithdrawals;
    @BindView(R.id.btn_withdraw)
    TextView btnWithdraw;
    @BindView(R.id.tv_has_problem)
    TextView tvHasProblem;

    private final String TAG = "withdrawnewactivity";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdraw_new;
    }

    @Override
    protected void initParams() {
        super.initParams();
        initImgMap();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, true);
        topBarView.setTitleContent("账户提现");
        topBarView.setRightContent("提现记录");
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        etMoney.addTextChangedListener(moneyTextWatcher);
        topBarView.setRightClick(view -> {
            Intent intent2 = new Intent(WithdrawNewActivity.this, MoneyRecordNewActivity.class);
            intent2.putExtra("tab_num", 4);
            startActivity(intent2);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The two requests run in parallel and may answer in either order; neither reads what the
        // other sets.
        httpGetBankList();
        httpGetMoneyInfo();
    }

    /**
     * 获取绑定银行卡列表
     */
    private void httpGetBankList() {
        String url = ProtocolConfig.getUserBankInfoPath();
        LogUtils.d(TAG, "Http请求链接:" + url);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(TAG, "Http请求成功:" + response);
                        ResponseResult result = new ResponseResult(response);
                        try {
                            // A not-logged-in code opens LoginActivity. Any other failure code
                            // shows the server's description instead.
                            if (result.isReqCodeSuccess()) {
                                bankBeanList = new ArrayList<>();
                                bankBeanList.addAll(BankBean.getRecords(result.getRow()));
                                // The first card becomes the selection. An empty list makes get(0)
                                // throw, and the catch shows the parse-failure toast.
                                BankBean bankBean = bankBeanList.get(0);
                                rid = bankBean.getRid();
                                tvBankCard.setText(BizTypeUtil.getBankName(bankBean.getCode()));
                                // Shows only the last four characters of the card number: a number
                                // ending in 1234 gives '尾号1234储蓄卡'. A number shorter than four
                                // characters throws into the catch.
                                tvBankNum.setText("尾号" + bankBean.getBankcardid().substring(bankBean.getBankcardid().length() - 4) + "储蓄卡");
                                Picasso.with(WithdrawNewActivity.this)
                                        .load(imgHashMap.get(bankBean.getCode()))
                                        .error(R.drawable.bank_ty)
                                        .into(ivBank);
                            } else if (result.isReqCodeNoLogin()) {
                                showShortToast("登录信息已过期，请重新登录！");
                                startActivity(new Intent(WithdrawNewActivity.this, LoginActivity.class));
                            } else {
                                showShortToast(result.getDesc());
                            }
                        } catch (Exception e) {
                            showShortToast("数据解析失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showShortToast(VolleyErrorHelper.getMessage(error));
                    }
                }
        );

        // The session token goes out as a cookie. Queuing under TAG lets onStop cancel the call.
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    /**
     * 获取提现金额信息
     */
    private void httpGetMoneyInfo() {
        String url = ProtocolConfig.getWithdrawMoneyPath();
        LogUtils.d(TAG, "Http请求链接:" + url);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(TAG, "Http请求成功:" + response);
                        ResponseResult result = new ResponseResult(response);
                        try {
                            if (result.isReqCodeSuccess()) {
                                // dmoney is read as a double, then negative values are clamped to
                                // 0.
                                JSONObject row = (JSONObject) result.getRow();
                                mBalance = row.getDouble("dmoney");
                                mBalance = mBalance <= 0 ? 0 : mBalance;
                                tvBalance.setText("可提现金额 ¥ " + mBalance + "元");
                                // From 1 up to below 10, the amount cannot be chosen: the field
                                // gets the full balance and is disabled, so a balance of 7.5 puts
                                // '7.5' in the field. Above 0 but below 1, only a toast is shown
                                // and the field stays editable.
                                if (mBalance < 10 && mBalance >= 1) {
                                    etMoney.setText(mBalance + "");
                                    etMoney.setEnabled(false);
                                    if (mBalance != 0) {
                                        showShortToast("您的提现金额低于10元，需一次性提清！");
                                    }
                                } else if (mBalance < 1 && mBalance != 0) {
                                    showShortToast("暂不支持1元以下的提款！");
                                }
                            } else if (result.isReqCodeNoLogin()) {
                                showShortToast("登录信息已过期，请重新登录！");
                                startActivity(new Intent(WithdrawNewActivity.this, LoginActivity.class));
                            } else {
                                showShortToast(result.getDesc());
                            }
                        } catch (Exception e) {
                            showShortToast("数据解析失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showShortToast(VolleyErrorHelper.getMessage(error));
                    }
                }
        );

        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissLoading();
        // Cancels both in-flight requests through their shared tag, so their callbacks are not
        // delivered after the screen stops.
        VolleyController.getInstance(this).cancelPendingRequests(TAG);
    }

    @OnClick({R.id.ll_bank, R.id.ll_tixian_rule, R.id.tv_has_problem, R.id.tv_withdrawals, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bank:
                Intent intent1 = new Intent(this, SelectCardNewActivity.class);
                Bundle bundle = new Bundle();
                // Passes the list as it is, which may be null if the bank request has not
                // succeeded, together with the current rid. onActivityResult handles returned data
                // whatever this request code is.
                bundle.putSerializable("BANK_LIST", (Serializable) bankBeanList);
                bundle.putInt("RID", rid);
                intent1.putExtras(bundle);
                startActivityForResult(intent1, 123);
                break;
            case R.id.ll_tixian_rule:
                Bundle mBundle = new Bundle();
                mBundle.putInt("rule_intent_flag", 1);
                startAct(CommonRuleActivity.class, mBundle);
                break;
            case R.id.tv_has_problem:
                CallServicePhoneConfirm.phoneKefu(this);
                break;
            case R.id.tv_withdrawals:
                // Fills the field with the full balance as text, for example 25.0 becomes '25.0'.
                // That text then runs through the amount watcher.
                etMoney.setText(mBalance + "");
                break;
            case R.id.btn_withdraw:
                String money = etMoney.getText().toString().trim();
                // The checks run in this order, and the first that matches stops the rest: empty,
                // below 10 while the balance exceeds 10, zero balance, more than the balance,
                // balance below 1. Balance 25 with input '8' stops at the second check. Balance
                // 7.5 with the fixed '7.5' skips every check and goes through.
                if (StringUtil.isEmpty(money)) {
                    showShortToast("提现金额不能为空！");
                } else if ((Float.parseFloat(money) < 10) && mBalance > 10) {
                    showShortToast("单笔提现金额最少10元！");
                } else if (mBalance == 0) {
                    showShortToast("您的可提现金额为0，不能提现！");
                } else if (Double.parseDouble(money) > mBalance) {
                    showShortToast("您提现的金额大于您的可提现余额！");
                } else if (mBalance < 1) {
                    showShortToast("暂不提供1元以下提现！");
                } else {
                    // The amount is sent as the trimmed string, not as the parsed number.
                    Intent intent2 = new Intent(this, ComfirmNameActivity.class);
                    intent2.putExtra("TI_MONEY", money);
                    intent2.putExtra("TI_RID", rid);
                    startActivity(intent2);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries data is applied, whatever the request or result code. BANK_LIST
        // replaces the stored list and BANK_POS picks the new selection from it.
        if (data != null) {
            Bundle extras = data.getExtras();
            bankBeanList = (List<BankBean>) (extras.get("BANK_LIST"));
            int bank_pos = (int) extras.get("BANK_POS");
            BankBean bankBean = bankBeanList.get(bank_pos);
            if (bankBean != null) {
                rid = bankBean.getRid();
                // Unlike the first load, a bank code that is not in the map falls back to the
                // generic bank_ty icon here.
                Picasso.with(this)
                        .load(imgHashMap.containsKey(bankBean.getCode()) ? imgHashMap.get(bankBean.getCode()) : R.drawable.bank_ty)
                        .error(R.drawable.bank_ty)
                        .into(ivBank);
                tvBankCard.setText(BizTypeUtil.getBankName(bankBean.getCode()));
                tvBankNum.setText("尾号" + bankBean.getBankcardid().substring(bankBean.getBankcardid().length() - 4) + "储蓄卡");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only afterTextChanged does any work. Editing s inside it runs the watcher again on the
     * changed text.
     */
    public TextWatcher moneyTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String money = s.toString();
            // Normalises the text. A leading dot gets a 0 in front, so '.5' becomes '0.5'. A third
            // decimal digit is removed: in '12.345' the dot is at 2 with three digits after it, so
            // delete(5, 6) leaves '12.34'.
            int num = money.indexOf(".");
            if (num == 0) {
                s.insert(0, "0");
            } else if (num > 0) {
                if (money.length() - num - 1 > 2) {
                    s.delete(num + 3, num + 4);
                }
            }
            // An amount above mBalance turns the balance label red with a warning and hides the
            // withdraw-all link; otherwise the label and link are restored. An empty field leaves
            // both as they were.
            if (StringUtil.isNotEmpty(s.toString())) {
                if (Double.parseDouble(s.toString()) > mBalance) {
                    tvBalance.setText("输入金额超过可提现余额");
                    tvBalance.setTextColor(ContextCompat.getColor(WithdrawNewActivity.this, R.color.tv_red));
                    ViewUtil.setViewVisible(false, tvWithdrawals);
                } else {
                    tvBalance.setText("可提现金额 ¥ " + mBalance + "元");
                    tvBalance.setTextColor(ContextCompat.getColor(WithdrawNewActivity.this, R.color.tv_grey));
                    ViewUtil.setViewVisible(true, tvWithdrawals);
                }
            }
        }
    };


    /**
     * 初始化银行图标Map
     */
    private void initImgMap() {
        imgHashMap = new HashMap<>();
        imgHashMap.put("1", R.drawable.bank_zhaoshang);
        imgHashMap.put("2", R.drawable.bank_gs);
        imgHashMap.put("3", R.drawable.bank_jianshe);
        imgHashMap.put("4", R.drawable.bank_zg);
        imgHashMap.put("5", R.drawable.bank_ty);
        imgHashMap.put("6", R.drawable.bank_jt);
        imgHashMap.put("8", R.drawable.bank_zx);
        imgHashMap.put("9", R.drawable.bank_xy);
        imgHashMap.put("10", R.drawable.bank_gd);
        imgHashMap.put("11", R.drawable.bank_hx);
        imgHashMap.put("12", R.drawable.bank_zg_ms);
        imgHashMap.put("13", R.drawable.bank_zg_ny);
        imgHashMap.put("15", R.drawable.bank_co_xy);
        imgHashMap.put("16", R.drawable.bank_ty);
        imgHashMap.put("17", R.drawable.bank_co_hz);
        imgHashMap.put("18", R.drawable.bank_cs_bs);
        imgHashMap.put("19", R.drawable.bank_ty);
        imgHashMap.put("20", R.drawable.bank_gj_kf);
        imgHashMap.put("21", R.drawable.bank_zg_inout);
        imgHashMap.put("22", R.drawable.bank_hf);
        imgHashMap.put("23", R.drawable.bank_pa);
        imgHashMap.put("24", R.drawable.bank_bh);
        imgHashMap.put("25", R.drawable.bank_zg_post);
        imgHashMap.put("1000", R.drawable.bank_gd_de);
        imgHashMap.put("1001", R.drawable.bank_sz_de);
        imgHashMap.put("1002", R.drawable.bank_gz_bs);
        imgHashMap.put("1003", R.drawable.bank_ty);

        imgHashMap.put("2000", R.drawable.bank_bj);
        imgHashMap.put("3000", R.drawable.bank_tj);
        imgHashMap.put("4000", R.drawable.bank_shpd_de);
        imgHashMap.put("4001", R.drawable.bank_sh);
        imgHashMap.put("5000", R.drawable.bank_zheshang);
        imgHashMap.put("5001", R.drawable.bank_ty);
        imgHashMap.put("5002", R.drawable.bank_ty);
        imgHashMap.put("5003", R.drawable.bank_nb);
        imgHashMap.put("5004", R.drawable.bank_wz);
        imgHashMap.put("6000", R.drawable.bank_nj);
        imgHashMap.put("6001", R.drawable.bank_cs_co_bs);
        imgHashMap.put("7000", R.drawable.bank_ty);
        imgHashMap.put("7001", R.drawable.bank_ty);
        imgHashMap.put("7002", R.drawable.bank_ws);
        imgHashMap.put("7003", R.drawable.bank_xm_na);
        imgHashMap.put("8000", R.drawable.bank_qd_bs);
        imgHashMap.put("8001", R.drawable.bank_ty);
        imgHashMap.put("9000", R.drawable.bank_cq);
        imgHashMap.put("10000", R.drawable.bank_cd_bs);
        imgHashMap.put("11000", R.drawable.bank_heb);
        imgHashMap.put("12000", R.drawable.bank_bt_bs);
        imgHashMap.put("13000", R.drawable.bank_nc_bs);
        imgHashMap.put("14000", R.drawable.bank_gy_bs);
        imgHashMap.put("15000", R.drawable.bank_lz_bs);
    }
}
