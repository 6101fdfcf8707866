/*
 * Runs the bank-card recharge screen: it shows the amount to pay, lets the user pick an already
 * bound card or bind a new one, then requests a recharge order. The launching intent supplies the
 * amount and a bound-card count, and loadData uses that count to pick between fetching the bound
 * cards for the card spinner and fetching the province-to-city map for the new-card form. A
 * successful bind calls showBankSpinner again so the card list shows the new card. The next button
 * posts the selected card and amount and, on success, opens SftSubmitActivity with the returned
 * order fields. Spinner listeners write the chosen values into shared fields (bankName, provName,
 * cityName, cardNum), and the request methods read those fields.
 */
package com.prirara.activity.recharge.sft;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.prirara.bean.NetDataBean;
import com.prirara.config.BizTypeUtil;
import com.prirara.config.ProtocolConfig;
import com.prirara.constant.GameContains;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.net.ResponseResult;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.PublicMethod;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies the layout, parameter, view and data hooks that BaseLActivity declares; views are bound
 * by Butter Knife annotations, and OkGo with RxJava carries every request.
 */
public class SftMainActivity extends BaseLActivity {
    @BindView(R.id.tv_recharge_money)
    TextView rechargeTv;
    @BindView(R.id.id_sp_bank)
    Spinner bankSp;
    @BindView(R.id.id_et_card_no)
    EditText cardNoEt;
    @BindView(R.id.id_et_card_name)
    EditText cardNameEt;
    @BindView(R.id.id_sp_pro)
    Spinner provinceSp;
    @BindView(R.id.id_sp_city)
    Spinner citySp;
    @BindView(R.id.ll_tip)
    LinearLayout tipLl;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar topProgressBar;
    @BindView(R.id.id_ll_has_card)
    LinearLayout hasCardLl;
    @BindView(R.id.id_ll_new_card)
    LinearLayout newCardLl;
    @BindView(R.id.id_sp_card)
    Spinner cardSp;
    @BindView(R.id.id_sc_main)
    ScrollView mainSc;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    /**
     * These three arrays hold the same entries, in the same order, as the matching lists, so a
     * spinner position can index straight into them.
     */
    private String[] bankNames = null;
    private String[] provNames = null;
    private String[] cityNames = null;
    private List<String> bankList = null;
    private List<String> provList = null;
    private List<String> cityList = null;
    /**
     * Holds the integer key from bankTypeMap as a string, not the bank's display name; this value
     * is sent as bankCode when binding.
     */
    private String bankName;
    private String provName;
    private String cityName;
    ArrayAdapter<String> adapter;
    /**
     * Read from the "money" extra; it is shown with two decimals and sent as String.valueOf in
     * toRecharge.
     */
    private float rechargeMoney;
    /**
     * A value above zero makes loadData load the bound cards; zero or absent loads the new-card
     * form.
     */
    private int bnum;
    /**
     * Bound cards in the order the card spinner lists them, so a spinner position indexes this
     * list.
     */
    private List<BankBean> records;
    /**
     * Card number that toRecharge sends; it comes from the first bound card or the card chosen in
     * cardSp.
     */
    private String cardNum;
    private String balance = "--";
    /**
     * Province name mapped to its city names, filled by showBindView and read by changprov when a
     * province is picked.
     */
    HashMap<String, List<String>> map = new HashMap<>();

    /**
     * Registered in onResume for the "sft_recharge_success" action and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new FinishBroadcastReceiver();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sft_main;
    }


    @Override
    protected void initParams() {
        if (getIntent() != null) {
            records = new ArrayList<>();
            // getFloat returns 0 when the "money" key is absent.
            rechargeMoney = getIntent().getExtras().getFloat("money");
            // Defaults to 0 when the extra is missing, which leads loadData to show the new-card
            // form.
            bnum = getIntent().getIntExtra("bnum", 0);
            // The bank list and its array are built in the same order, so a bank spinner position
            // maps to the same name in bankNames.
            bankList = GameContains.getList(GameContains.bankTypeMap);
            bankNames = new String[bankList.size()];
            bankNames = bankList.toArray(bankNames);
            provList = GameContains.getProvinceList();
            provNames = new String[provList.size()];
            provNames = provList.toArray(provNames);
        }
    }


    @Override
    protected void initView() {
        topBarView.setTitleContent(R.string.recharge_title_sft);
        topBarView.setLeftAndRightVisibility(true, false);
        // The scroll view stays hidden until a load response arrives and shows it.
        mainSc.setVisibility(View.GONE);
        // The pattern gives at least one integer digit, exactly two decimals and no grouping, e.g.
        // 5 becomes "5.00" and 1234.5 becomes "1234.50".
        DecimalFormat df = new DecimalFormat("##0.00");
        rechargeTv.setText(df.format(rechargeMoney) + "元");
        initBindView();
    }

    private void initBindView() {

        PublicMethod.bankCardInput(cardNoEt);
        // Seeds bankName from the first bank so it holds a key even before any selection callback
        // arrives.
        bankName = GameContains.getIntKey(GameContains.bankTypeMap, bankNames[0]) + "";

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bankList);
        adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
        bankSp.setAdapter(adapter);
        bankSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the display name at the picked position back to its integer key and keeps
                // it as a string, e.g. key 3 becomes "3".
                bankName = GameContains.getIntKey(GameContains.bankTypeMap, bankNames[position]) + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Seeds provName with the first province before the user makes a choice.
        provName = provNames[0];
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provList);
        adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
        provinceSp.setAdapter(adapter);
        provinceSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                provName = provNames[position];
                // Rebuilds the city spinner for the picked province.
                changprov(provNames[position]);
            }

            private void changprov(String pro) {
                // The map stays empty until showBindView has parsed the area response; a pick
                // before that leaves the city spinner and cityName unchanged.
                if (!map.isEmpty()) {
                    cityList = map.get(pro);
                    cityNames = new String[cityList.size()];
                    cityNames = cityList.toArray(cityNames);
                    // Reassigns the shared adapter field; each spinner keeps its own adapter, so
                    // this does not affect the bank or province spinners.
                    adapter = new ArrayAdapter<String>(SftMainActivity.this,
                            android.R.layout.simple_spinner_item, cityList);
                    adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
                    citySp.setAdapter(adapter);
                    citySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Indexes cityNames, which was built from the same list as this
                            // adapter, so position i names the shown city.
                            cityName = cityNames[i];
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * One handler serves four views: recharge with a bound card, bind a new card, hide the tip
     * panel, and open SftBankActivity.
     */
    @OnClick({R.id.btn_next, R.id.id_btn_next_new, R.id.tv_cancel_tip, R.id.tv_sft_bank})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                toRecharge();
                break;
            case R.id.tv_cancel_tip:
                tipLl.setVisibility(View.GONE);

                break;
            case R.id.id_btn_next_new:
                bindBank();
                break;
            case R.id.tv_sft_bank:
                startAct(SftBankActivity.class);
                break;
        }
    }

    @Override
    protected void bindEvent() {

    }


    @Override
    protected void loadData() {
        // Chooses between the bound-card view and the new-card form from the count passed in the
        // intent.
        if (bnum > 0) {
            showBankSpinner();
        } else {
            showBindView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the receiver on every resume, while the only unregister call is in onDestroy.
        registerBroadcast();
    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sft_recharge_success");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        unregisterReceiver(receiver);//动态注册的广播，在activity销毁时，必须要销毁广播|解注册广播
    }


    private void showBankSpinner() {

        // Posts with the stored app token as the cookie; the request runs on the io scheduler and
        // its callbacks run on the main thread.
        OkGo.<String>post(ProtocolConfig.getCompleteBankInfoPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                // Parses the response through NetDataBeanCompatUtil with the "row"
                                // key; the result code decides which branch runs below.
                                NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(response, "row");
                                // Shows the content for any parsed code, before the code is
                                // checked.
                                mainSc.setVisibility(View.VISIBLE);
                                if (netDataBean.getCode() == 0) {
                                    records.clear();
                                    // getRecords accepts either one JSON object or an array, so a
                                    // single bound card and several cards both fill the list.
                                    records.addAll(getRecords(netDataBean.getData()));
                                    hasCardLl.setVisibility(View.VISIBLE);
                                    newCardLl.setVisibility(View.GONE);

                                    // Defaults the selected card to the first record, so recharge
                                    // works without touching the spinner.
                                    cardNum = records.get(0).getBankcardid();
                                    List<String> card = new ArrayList<>();
                                    for (BankBean b : records) {
                                        // Builds a label from the bank name for the card's code
                                        // plus the last four digits, e.g. a card ending in 2222
                                        // gives "<bank name>(2222) ".
                                        card.add(BizTypeUtil.getBankName(b.getCode()) + "(" + b.getBankcardid().substring((b.getBankcardid().length() - 4)) + ")" + " ");
                                    }
                                    adapter = new ArrayAdapter<String>(SftMainActivity.this, android.R.layout.simple_spinner_item, card);
                                    adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
                                    cardSp.setAdapter(adapter);
                                    cardSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            cardNum = records.get(position).getBankcardid();
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });


                                } else {
                                    // Code 6789 opens LoginActivity; code 9000 swaps to the
                                    // new-card form, loads the area map and shows a dialog asking
                                    // the user to bind a card first; any other code shows the
                                    // server's description.
                                    if (netDataBean.getCode() == 6789) {
                                        startAct(LoginActivity.class);
                                    } else {
                                        if(netDataBean.getCode() == 9000){
                                            newCardLl.setVisibility(View.VISIBLE);
                                            hasCardLl.setVisibility(View.GONE);
                                            showBindView();
                                            showXDialog("请先绑定银行卡后再进行操作！");
                                        }else {
                                            showXDialog(netDataBean.getDesc());
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while parsing or filling the spinner ends here
                                // with a generic load error dialog.
                                showXDialog("加载数据发生错误");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The top progress bar is hidden on both error and completion, so it does
                        // not stay visible after a failed load.
                        topProgressBar.setVisibility(View.GONE);
                        showXDialog("加载数据发生错误");
                    }

                    @Override
                    public void onComplete() {
                        topProgressBar.setVisibility(View.GONE);
                    }
                });

    }

    private void showBindView() {
        // Fetches the area data as a plain GET with the same token cookie.
        OkGo.<String>get(ProtocolConfig.getAreaPath())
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
                            try {
                                // The body is a JSON object whose keys are province names and
                                // whose values are arrays of city names, e.g. {"P1":["C1","C2"]}
                                // gives P1 mapped to [C1, C2].
                                JSONObject json = new JSONObject(response.body());
                                JSONArray arrey;
                                for (@SuppressWarnings("rawtypes")
                                        Iterator it = json.keys(); it.hasNext(); ) {
                                    String name = it.next().toString();
                                    arrey = json.getJSONArray(name);
                                    List<String> list = new ArrayList<String>();
                                    for (int i = 0; i < arrey.length(); i++) {
                                        // Each element is cast to String; a non-string element
                                        // throws, and the catch below shows the error dialog.
                                        list.add((String) arrey.get(i));
                                    }
                                    // put replaces any list already stored under the same
                                    // province, so loading again refreshes that province's entry
                                    // rather than adding a second one.
                                    SftMainActivity.this.map.put(name, list);
                                }
                                // The form is shown only when at least one province was parsed; an
                                // empty object leaves the content hidden.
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
                        topProgressBar.setVisibility(View.GONE);
                    }
                });

    }


    /**
     * Checks the fields in a fixed order and stops at the first empty one with a toast; bankName
     * comes from the spinner key, and the cardholder name from the text field.
     */
    public void bindBank() {
        String bankcardid = cardNoEt.getText().toString();
        String bankname = cardNameEt.getText().toString();
        if (StringUtil.isEmpty(bankName)) {
            showShortToast(R.string.please_input_bankname);
            return;
        }
        if (StringUtil.isEmpty(bankcardid)) {
            showShortToast(R.string.please_input_bankcardid);
            return;
        }
        if (StringUtil.isEmpty(bankname)) {
            showShortToast(R.string.please_input_bankname);
            return;
        }
        if (StringUtil.isEmpty(provName)) {
            showShortToast(R.string.please_input_bankprov);
            return;
        }
        // cityName is set only by the city spinner, which exists only after the area map has
        // loaded and a province has been picked.
        if (StringUtil.isEmpty(cityName)) {
            showShortToast(R.string.please_input_bankcity);
            return;
        }

        if (StringUtil.isEmpty(bankName) || StringUtil.isEmpty(bankcardid)) {
            showShortToast(R.string.usercenter_notnull);
        } else {
            httpBindCard(bankName, bankcardid, bankname, provName, cityName);
        }
    }


    /**
     * Sends the bank key, trimmed card number, province, city and cardholder name as form
     * parameters, with a loading dialog shown while the request runs.
     */
    private void httpBindCard(String bankid, final String bankcardid, String bankname, String prov, String city) {
        showLoading("信息提交中...");
        String requestPath = ProtocolConfig.getBindBankPath();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bankCode", bankid);
        // Only the card number is trimmed; the other values are sent as entered or as picked.
        params.put("bankCard", bankcardid.trim());
        params.put("provid", prov);
        params.put("cityid", city);
        params.put("bankName", bankname);
        OkGo.<String>post(requestPath)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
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
                        // Dismisses the loading dialog first, so it closes for both success and
                        // failure responses.
                        dismissLoading();
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            // On success it shows the server message and reloads the bound cards,
                            // which switches the screen to the card spinner.
                            if (result.isReqCodeSuccess()) {
                                showShortToast(result.getDesc());
                                showBankSpinner();
                            } else {
                                showXDialog(result.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failure closes the loading dialog and shows a toast rather than
                        // a dialog.
                        dismissLoading();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    private void toRecharge() {
        // Rejects an empty card number or one shorter than 16 characters, e.g. "1234" shows the
        // toast and sends nothing.
        if (StringUtil.isEmpty(cardNum) || (cardNum.length() < 16)) {
            showShortToast("请输入正确的银行卡号！");
        } else {
            showLoading("银行号码核对中...");
            HashMap<String, String> params = new HashMap<>();
            // The fixed bankid, the amount and the card number form the whole order request.
            params.put("bankid", "24");
            params.put("addmoney", String.valueOf(rechargeMoney));
            if (StringUtil.isNotEmpty(cardNum)) {
                params.put("cardnum", cardNum);
            }
            OkGo.<String>post(ProtocolConfig.getAddMoneyPath())
                    .headers("Cookie", appSp.getAppToken())
                    .params(params)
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
                            dismissLoading();
                            if (response.isSuccessful()) {
                                // Parses the response with the "card" key; on code 0 the data is
                                // cast to a single JSONObject.
                                NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(response, "card");
                                if (netDataBean.getCode() == 0) {
                                    JSONObject json = (JSONObject) netDataBean.getData();
                                    String amount, token, name, cardno;
                                    int type;
                                    try {
                                        // All five fields are required; a missing one throws
                                        // JSONException, which shows the parse failure dialog and
                                        // opens no screen.
                                        amount = json.getString("amount");
                                        token = json.getString("token");
                                        name = json.getString("name");
                                        cardno = json.getString("cardno");
                                        type = json.getInt("type");
                                        Bundle b = new Bundle();
                                        b.putString("amount", amount);
                                        b.putString("token", token);
                                        b.putString("name", name);
                                        b.putString("cardno", cardno);
                                        b.putInt("type", type);
                                        Intent intent = new Intent();
                                        // The order fields travel as one bundle under the
                                        // "sft_order_info" extra for SftSubmitActivity.
                                        intent.putExtra("sft_order_info", b);
                                        intent.setClass(SftMainActivity.this, SftSubmitActivity.class);
                                        startActivity(intent);
                                    } catch (JSONException e) {
                                        showXDialog("数据解析失败！");
                                    }
                                } else {
                                    showXDialog(netDataBean.getDesc());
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
    }

    /**
     * Turns the response data into BankBean objects; a single object is wrapped in a one-element
     * array, and null yields an empty list.
     */
    private List<BankBean> getRecords(Object objData) {
        List<BankBean> records = new ArrayList<>();
        JSONArray jo = null;
        try {
            if (objData instanceof JSONObject) {
                jo = new JSONArray();
                jo.put(objData);
            } else {
                jo = (JSONArray) objData;
            }
            if (jo == null) {
                return records;
            }
            // Every entry must have card, city, code, name, prov and an integer bankid; the first
            // entry that fails stops the loop, and the cards parsed before it are still returned.
            int len = jo.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = jo.getJSONObject(i);
                BankBean bankInfo = new BankBean();
                bankInfo.setBankcardid(obj.getString("card"));
                bankInfo.setCity(obj.getString("city"));
                bankInfo.setCode(obj.getString("code"));
                bankInfo.setName(obj.getString("name"));
                bankInfo.setProv(obj.getString("prov"));
                // The server's bankid is stored as the bean's rid.
                bankInfo.setRid(obj.getInt("bankid"));
                records.add(bankInfo);
            }
        } catch (Exception e) {

        }
        return records;
    }
}
