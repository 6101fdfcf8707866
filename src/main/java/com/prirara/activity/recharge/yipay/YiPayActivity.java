/*
 * Runs a bank-card recharge screen. It shows the amount passed in the intent, then either fetches
 * the user's bound cards into a spinner (when "bnum" is above zero) or fetches province/city data
 * and shows a form for binding a new card. Binding a card posts the form and, on success, reloads
 * the card list. Recharging posts the amount and the selected card's rid and checks the order
 * reply. Two broadcast receivers live from bindEvent to onDestroy; one forwards a payment-result
 * broadcast to the server and opens ResultActivity. initParams must run before initView, because
 * initBindView indexes the bank and province arrays it builds.
 */
package com.prirara.activity.recharge.yipay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.BankBean;
import com.prirara.bean.HttpData;
import com.prirara.bean.NetDataBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.constant.GameContains;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.net.ResponseResult;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.PublicMethod;
import com.prirara.util.httputils.OkGoUtil;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 易联支付
 */
public class YiPayActivity extends BaseLActivity {

    /**
     * Shows the recharge amount with two decimals plus the yuan suffix; it is set once in
     * initView.
     */
    @BindView(R.id.tv_recharge_money)
    TextView rechargeTv;

    /**
     * Lists the bound cards by card number; its positions match the records list, so a selected
     * position maps straight to a record's rid.
     */
    @BindView(R.id.id_sp_card)
    Spinner cardSp;
    @BindView(R.id.id_sp_bank)
    Spinner bankSp;
    @BindView(R.id.id_et_card_name)
    EditText cardNameEt;
    @BindView(R.id.id_et_card_no)
    EditText cardNoEt;
    @BindView(R.id.id_sp_pro)
    Spinner provinceSp;
    @BindView(R.id.id_sp_city)
    Spinner citySp;
    /**
     * Holds the bound-card area with the recharge button; loading the card list shows it and hides
     * the new-card form.
     */
    @BindView(R.id.id_ll_has_card)
    LinearLayout hasCardLl;
    /**
     * Holds the bind-card form. It is shown when no card exists or when the area data arrive, and
     * hidden once a card list loads.
     */
    @BindView(R.id.id_ll_new_card)
    LinearLayout newCardLl;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar topProgressBar;

    /**
     * Stays hidden from initView until showBindView gets a non-empty province map.
     */
    @BindView(R.id.id_sc_main)
    ScrollView mainSc;

    /**
     * Hidden for good once the cancel-tip view is tapped.
     */
    @BindView(R.id.ll_tip)
    LinearLayout tipLl;

    /**
     * The rid of the card the recharge will use. It is set to the first record on load and updated
     * on each spinner selection, then sent as "rid" by toRecharge.
     */
    private int rid;//银行id
    /**
     * bankName holds the bank-type key from GameContains as a string, not the shown bank name;
     * provName and cityName hold the shown names themselves.
     */
    private String bankName, provName, cityName;

    /**
     * Created in bindEvent and dropped in onDestroy; setting it to null after unregistering makes
     * a second unregister call do nothing.
     */
    private BroadcastReceiver payecoPayBroadcastReceiver;
    private BroadcastReceiver resultBroadcastReceiver = new FinishBroadcastReceiver();

    /**
     * Read from the "money" float extra; it is both shown and sent as the recharge amount.
     */
    private float rechargeMoney;
    /**
     * Count passed as the "bnum" extra; loadData uses it only to choose between the card list and
     * the bind form.
     */
    private int bnum;
    /**
     * Kept in the same order as the card spinner's items, so rid lookups by position stay valid.
     */
    private List<BankBean> records;

    /**
     * Array copies of the lists, indexed by spinner position in the selection listeners.
     */
    private String[] bankNames = null, provNames = null, cityNames = null;
    private List<String> bankList = null, provList = null, cityList = null;

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    /**
     * One field reused for every spinner's adapter; each spinner keeps the adapter it was given,
     * so reassigning the field does not change an earlier spinner.
     */
    ArrayAdapter<String> adapter;

    private String balance = "--";

    /**
     * Province name to list of city names, filled from the area response. It stays empty until
     * that response parses, and changprov does nothing while it is empty.
     */
    HashMap<String, List<String>> map = new HashMap<>();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_yilian_zhifu;
    }

    @Override
    protected void initParams() {
        records = new ArrayList<>();
        // getExtras() is read directly, so this expects the intent to carry extras.
        rechargeMoney = getIntent().getExtras().getFloat("money");
        bnum = getIntent().getIntExtra("bnum", 0);

        bankList = GameContains.getList(GameContains.bankTypeMap);
        // The array is sized first so toArray fills it in place and keeps list order.
        bankNames = new String[bankList.size()];
        bankNames = bankList.toArray(bankNames);

        provList = GameContains.getProvinceList();
        provNames = new String[provList.size()];
        provNames = provList.toArray(provNames);
    }

    @Override
    protected void initView() {
        mainSc.setVisibility(View.GONE);
        // Pads to at least one integer digit and exactly two decimals, for example 12.5 becomes
        // "12.50" and 0.5 becomes "0.50".
        DecimalFormat format = new DecimalFormat("##0.00");
        rechargeTv.setText(format.format(rechargeMoney) + "元");

        topBarView.setTitleContent(R.string.dianhuachongzhi);
        topBarView.setLeftAndRightVisibility(true, false);

        initBindView();
    }

    @Override
    protected void bindEvent() {
        // The payment receiver is built before it is registered, so the registered object is the
        // one onDestroy later unregisters.
        initPayecoPayBroadcastReceiver();
        registerPayecoPayBroadcastReceiver();

        registResultBroadcastReceiver();
    }

    /**
     * One handler for three buttons: the recharge button, the bind-card button, and the tip's
     * cancel link.
     */
    @OnClick({R.id.btn_next, R.id.id_btn_next_new, R.id.tv_cancel_tip})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                toRecharge();
                break;
            case R.id.id_btn_next_new:
                bindBank();
                break;
            case R.id.tv_cancel_tip:
                tipLl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void loadData() {
        // A positive count means cards exist, so the list is fetched; zero or a missing extra
        // falls through to the bind form.
        if (bnum > 0) {
            showBankSpinner();
        } else {
            showBindView();
        }
    }

    @Override
    protected void onDestroy() {
        unRegisterPayecoPayBroadcastReceiver();
        unRegisterResultBroadcastReceiver();
        super.onDestroy();
    }

    //展示银行卡列表
    private void showBankSpinner() {
        // Fetches the user's bound cards with the app token sent as the Cookie header. The reply
        // is handled on the main thread, and the subscription goes to addDisposable.
        String url = ProtocolConfig.getUserBankInfoPath();
        Observable<Response<String>> observable = OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                // The top progress bar is hidden for every successful HTTP reply, whatever the
                // result code.
                topProgressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    ResponseResult result = new ResponseResult(response.body());
                    try {
                        if (result.isReqCodeSuccess()) {
                            records.clear();
                            // Replaces, not appends, so a reload after binding a card does not
                            // duplicate entries.
                            records.addAll(BankBean.getRecords(result.getRow()));
                            hasCardLl.setVisibility(View.VISIBLE);
                            newCardLl.setVisibility(View.GONE);

                            // Matches the spinner's initial position 0, so a recharge with no
                            // selection change still sends the first card's rid.
                            rid = records.get(0).getRid();
                            List<String> nameList = new ArrayList<>();
                            for (BankBean bb : records) {
                                // Card numbers are used as the spinner labels.
                                nameList.add(bb.getBankcardid());
                            }
                            adapter = new ArrayAdapter<String>(YiPayActivity.this, android.R.layout.simple_spinner_item, nameList);
                            adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
                            cardSp.setAdapter(adapter);
                            cardSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    rid = records.get(position).getRid();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else if (result.isReqCodeNoLogin()) {
                            // An expired session shows a notice and opens the login screen; this
                            // screen itself stays open.
                            showShortToast("登录信息已过期，请重新登录！");
                            startAct(LoginActivity.class);
                        } else if (result.isReqCodeEmpty()) {
                            // An empty card list switches to the bind form and asks the user to
                            // bind a card first.
                            newCardLl.setVisibility(View.VISIBLE);
                            hasCardLl.setVisibility(View.GONE);
                            showXDialog("请先绑定银行卡后再进行操作！");
                        } else {
                            showXDialog(result.getDesc());
                        }
                    } catch (Exception e) {
                        // Any exception from parsing the rows or filling the spinner ends here
                        // with a parse-failure toast.
                        showShortToast("数据解析失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                topProgressBar.setVisibility(View.GONE);
                showShortToast(getString(R.string.network_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //加载省市数据并显示绑卡界面
    private void showBindView() {
        // Loads the area data whose top-level keys are province names and whose values are arrays
        // of city names, for example {"P":["C1","C2"]} becomes map entry P to [C1, C2].
        String url = ProtocolConfig.getAreaPath();
        Observable<Response<String>> observable = OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {

                if (response.isSuccessful()) {
                    try {
                        JSONObject rootJSONObject = new JSONObject(response.body());
                        Iterator it = rootJSONObject.keys();
                        while (it.hasNext()) {
                            String key = it.next().toString();
                            JSONArray jsonArray = rootJSONObject.getJSONArray(key);
                            List<String> list = new ArrayList<String>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is cast to String, so a non-string element
                                // throws and ends in the error dialog.
                                list.add((String) jsonArray.get(i));
                            }
                            // A repeated load overwrites provinces by key rather than clearing the
                            // map first.
                            map.put(key, list);
                        }
                        // The form is shown only when at least one province parsed; an empty
                        // object leaves the scroll view hidden.
                        if (!map.isEmpty()) {
                            topProgressBar.setVisibility(View.GONE);
                            mainSc.setVisibility(View.VISIBLE);
                            newCardLl.setVisibility(View.VISIBLE);
                            hasCardLl.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showXDialog("加载数据发生错误");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                topProgressBar.setVisibility(View.GONE);
                showXDialog("加载数据发生错误");
            }

            @Override
            public void onComplete() {
                // Also hides the bar on completion, so it clears even when the body failed to
                // parse.
                topProgressBar.setVisibility(View.GONE);
            }
        });
    }

    //输入绑定银行卡的数据
    private void initBindView() {
        // Sets up the card-number field's input handling before the spinners are wired.
        PublicMethod.bankCardInput(cardNoEt);

        // 将可选内容与ArrayAdapter连接起来
        bankName = "" + GameContains.getIntKey(GameContains.bankTypeMap, bankNames[0]);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bankList);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
        // 将adapter 添加到spinner中
        bankSp.setAdapter(adapter);
        // 添加事件Spinner事件监听
        bankSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bankName = "" + GameContains.getIntKey(GameContains.bankTypeMap, bankNames[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Defaults to the first province; the city spinner is filled only when a province
        // selection event reaches changprov.
        provName = provNames[0];
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provList);
        adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
        provinceSp.setAdapter(adapter);
        provinceSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                provName = provNames[position];
                // Each province change rebuilds the city spinner from the map.
                changprov(provNames[position]);
            }

            // Looks up cities by the province's display name, so the names from GameContains must
            // match the area response's keys. If the area data have not arrived, nothing happens
            // and cityName stays unset until another province is picked.
            private void changprov(String provName) {
                if (!map.isEmpty()) {
                    cityList = map.get(provName);
                    cityNames = new String[cityList.size()];
                    cityNames = cityList.toArray(cityNames);

                    adapter = new ArrayAdapter<String>(YiPayActivity.this, android.R.layout.simple_spinner_item, cityList);
                    adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
                    citySp.setAdapter(adapter);
                    citySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // cityName changes only through this listener, so it is set only after
                            // a city spinner has been filled.
                            cityName = cityNames[position];
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //发起充值
    private void toRecharge() {


        // Posts the recharge request for the selected card and passes the returned order data to
        // yilianPay.
        String url = ProtocolConfig.getAddMoneyWebPath();
        HashMap<String, String> map = new HashMap<>();
        // These fixed values go with every recharge; only the amount and rid change.
        map.put("bankid", "20");
        map.put("banktype", "00");
        // Uses the float's plain string form, not the display format: 12.5f is sent as "12.5", not
        // "12.50".
        map.put("addmoney", "" + rechargeMoney);
        map.put("cardpass", "");
        map.put("merchantacctid", "soft");
        map.put("rid", rid + "");

        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                if (response.isSuccessful()) {
                    // The body is converted through the XML-string helper; code 0 means success,
                    // and its data is read as a JSON string of order parameters.
                    NetDataBean bean = NetDataBeanCompatUtil.getXMLStringNetDataBean(response);
                    if (bean.getCode() == 0) {
                        yilianPay((String) bean.getData());
                    } else {
                        showXDialog(bean.getDesc());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or conversion errors show a generic load-error dialog.
                showXDialog("加载数据发生错误");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //绑定银行卡
    public void bindBank() {
        // Checks the form fields in order and stops at the first empty one with its own toast,
        // then posts the binding.
        String cardNo = cardNoEt.getText().toString();
        String realName = cardNameEt.getText().toString();

        if (StringUtil.isEmpty(bankName)) {
            showShortToast(R.string.please_input_bankname);
            return;
        }

        if (StringUtil.isEmpty(cardNo)) {
            showShortToast(R.string.please_input_bankcardid);
            return;
        }

        // An empty holder name reuses the bank-name prompt string.
        if (StringUtil.isEmpty(realName)) {
            showShortToast(R.string.please_input_bankname);
            return;
        }
        if (StringUtil.isEmpty(provName)) {
            showShortToast(R.string.please_input_bankprov);
            return;
        }
        if (StringUtil.isEmpty(cityName)) {
            showShortToast(R.string.please_input_bankcity);
            return;
        }
        if (StringUtil.isEmpty(bankName) || StringUtil.isEmpty(cardNo)) {
            showShortToast(R.string.usercenter_notnull);
        } else {
            // Passes the current bank key and the province and city display names.
            httpBindCard(bankName, cardNo, realName, provName, cityName);
        }
    }

    //绑定银行卡
    private void httpBindCard(final String bankName,
                              final String bankCardId, final String realName,
                              String provName, String cityName) {
        // The loading dialog is closed in both onNext and onError, so an unsuccessful HTTP reply
        // also closes it.
        showLoading("信息提交中...");

        String url = ProtocolConfig.getBindBankPath();

        HashMap<String, String> map = new HashMap<>();
        map.put("bankCode", bankName);
        // Only the card number is trimmed; the other fields are sent as entered.
        map.put("bankCard", bankCardId.trim());
        map.put("provid", provName);
        map.put("cityid", cityName);
        // The cardholder's name is sent under the "bankName" key, while the bank-type key goes as
        // "bankCode".
        map.put("bankName", realName);

        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                dismissLoading();
                if (response.isSuccessful()) {
                    ResponseResult result = new ResponseResult(response.body());
                    if (result.isReqCodeSuccess()) {
                        showShortToast(result.getDesc());
                        // After a successful bind, the card list is reloaded, which swaps the form
                        // for the card spinner.
                        YiPayActivity.this.showBankSpinner();
                    } else {
                        showXDialog(result.getDesc());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                showShortToast(getString(R.string.network_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks the order data: only RetCode "0000" counts as valid, and then RetCode and RetMsg are
     * removed and the rest is logged. Otherwise it shows RetMsg, or the raw text if RetMsg is
     * absent. A parse failure is only printed.
     */
    private void yilianPay(String orderInfo) {
        try {
            JSONObject obj = new JSONObject(orderInfo);
            if (obj.has("RetCode") && "0000".equals(obj.getString("RetCode"))) {
                //参数正常，去掉两个无用的参数
                obj.remove("RetCode");
                obj.remove("RetMsg");
                Log.i("test", "请求易联支付插件，参数：" + obj.toString());
            } else {
                // 参数返回错误
                if (obj.has("RetMsg")) {
                    showXDialog(obj.getString("RetMsg"));
                } else {
                    showXDialog("返回数据有误:" + orderInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens for the action string that the payment receiver also checks; the filter also needs
     * CATEGORY_DEFAULT.
     */
    private void registerPayecoPayBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.merchant.demo.broadcast");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(payecoPayBroadcastReceiver, filter);
    }

    /**
     * The null check plus nulling makes this idempotent.
     */
    private void unRegisterPayecoPayBroadcastReceiver() {
        if (payecoPayBroadcastReceiver != null)
            unregisterReceiver(payecoPayBroadcastReceiver);
        payecoPayBroadcastReceiver = null;
    }

    /**
     * Registers FinishBroadcastReceiver for "yipay_recharge_result"; what it does on receipt is
     * defined in that class.
     */
    private void registResultBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("yipay_recharge_result");
        registerReceiver(resultBroadcastReceiver, filter);
    }

    private void unRegisterResultBroadcastReceiver() {
        if (resultBroadcastReceiver != null)
            unregisterReceiver(resultBroadcastReceiver);
        resultBroadcastReceiver = null;
    }

    private void initPayecoPayBroadcastReceiver() {
        // Handles the payment result broadcast: it forwards the "upPay.Rsp" JSON to the server in
        // the background and at once opens ResultActivity with the same text.
        payecoPayBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Ignores any action other than the registered one and logs it.
                if (!"com.merchant.demo.broadcast".equals(action)) {
                    Log.e("test", "接收到广播，但与注册的名称不一致[" + action + "]");
                    return;
                }
                final String notifyParams = intent.getExtras().getString("upPay.Rsp");
                Log.i("test", "接收到广播内容：" + notifyParams);

                // 将返回参数报文原样通知给后台
                new AsyncTask<Void, Void, String>() {

                    // Turns each top-level JSON field into a string form parameter and posts them
                    // to the notify path under WEB_ROOT. postRequest is called here, off the main
                    // thread.
                    @Override
                    protected String doInBackground(Void... args) {
                        HttpData httpData = new HttpData();
                        String url = ProtocolConfig.WEB_ROOT + "/phpu/dnareceiveapp.phpx";
                        httpData.setUrl(url);
                        JSONObject responseJson = null;
                        try {
                            // If the text is not valid JSON, the map is never set, and the request
                            // is still posted with whatever HttpData holds by default.
                            responseJson = new JSONObject(notifyParams);
                            HashMap<String, String> map = new HashMap<>();
                            Iterator it = responseJson.keys();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                String value = responseJson.getString(key);
                                map.put(key, value);
                            }
                            httpData.setDatas(map);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Response<String> response = OkGoUtil.getInstance().postRequest(httpData);
                        if (response.isSuccessful()) {
                            return response.body();
                        }
                        // A failed HTTP reply yields an empty string rather than null.
                        return "";
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        // A non-null result is parsed as JSON; an empty or non-JSON body lands in
                        // the catch and is only logged.
                        if (result == null) {
                            Log.e("test", "通知失败！");
                            return;
                        }
                        Log.i("test", "响应数据：" + result);
                        try {
                            JSONObject responseJson = new JSONObject(result);
                            // Any reply carrying RetMsg is treated as success and shows that
                            // message; otherwise the raw body is shown as bad data.
                            if (responseJson.has("RetMsg")) {
                                // 通知成功
                                showShortToast(responseJson.optString("RetMsg"));
                            } else {
                                showShortToast("返回数据有误:" + result);
                                Log.e("test", "返回数据有误:" + result);
                            }
                        } catch (Exception e) {
                            Log.e("test", "解析处理失败！", e);
                            e.printStackTrace();
                        }
                    }
                }.execute();

                // 跳转支付结果页面
                Intent intentRes = new Intent(YiPayActivity.this, ResultActivity.class);
                // The result screen opens right away with the raw broadcast text; it does not wait
                // for the server notification.
                intentRes.putExtra("result", notifyParams);
                startActivity(intentRes);
            }
        };
    }
}
