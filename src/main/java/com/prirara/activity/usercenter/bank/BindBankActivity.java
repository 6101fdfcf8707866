/*
 * Collects a bank card number, bank, province and city from the user and posts them to the
 * bind-bank endpoint. initParams fills the bank and province name lists from GameContains,
 * initView hides the form, and loadData fetches a province-to-cities JSON map; only when that map
 * is non-empty does initSpinner wire the spinners and reveal the form. The card field's
 * TextWatcher regroups digits in fours, and at 16 digits checkCard asks the server for the issuing
 * bank and moves the bank spinner. Spinner listeners keep bankCode, provName and cityName current,
 * and bindBank validates them before httpBindCard submits the request.
 */
package com.prirara.activity.usercenter.bank;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.withdrawnew.BankListNewActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.constant.GameContains;
import com.prirara.net.ResponseResult;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 绑定银行卡
 */
public class BindBankActivity extends BaseLActivity {

    /**
     * Routing flag from the launching Intent's "jump_flag" extra. httpBindCard's success handler
     * reads it to choose between opening BankListNewActivity and sending a broadcast plus a sticky
     * event.
     */
    private String JUMP_FLAG = "";
    private SVProgressHUD progressDialog;

    @BindView(R.id.ll_chikaren)
    LinearLayout llChiKaRen;
    @BindView(R.id.tv_chikaren)
    TextView tvChiKaRen;

    /**
     * Array copies of the name lists below. Spinner listeners index these by selected position, so
     * each array must keep the same order as the adapter list it mirrors.
     */
    String[] allBankName = null;
    String[] allProvkName = null;
    String[] allCityName = null;

    List<String> allbank = null;
    List<String> allprov = null;
    List<String> allcity = null;

    /**
     * Province name mapped to its city names, filled from the area response in loadData. changprov
     * looks cities up by exact province string, so keys must match the names from
     * GameContains.getProvinceList.
     */
    HashMap<String, List<String>> map = new HashMap<>();

    /**
     * Values that bindBank submits. bankCode, provName and cityName are set by the spinner
     * listeners; bankCardid and bankName are read from the inputs at submit time.
     */
    private String bankCardid;
    private String bankName;
    private String bankCode;
    private String cityName;
    private String provName;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar topProgressBar;

    @BindView(R.id.id_ll_content)
    LinearLayout contentLl;
    @BindView(R.id.id_et_card_no)
    EditText cardNoEt;
    @BindView(R.id.id_et_card_name)
    EditText bankNameEt;
    @BindView(R.id.id_sp_bank)
    Spinner bankCodeSpin;
    @BindView(R.id.id_sp_pro)
    Spinner provSpin;
    @BindView(R.id.id_sp_city)
    Spinner citySpin;
    /**
     * Shared reference that initSpinner and changprov overwrite with each new adapter. Each
     * spinner keeps its own adapter, so this holds only the last one created.
     */
    ArrayAdapter<String> adapter;
    @BindView(R.id.iv_navigation_bars_back)
    ImageView ivBarsBack;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_bank_new;
    }

    @Override
    protected void initParams() {
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        if (getIntent() != null) {
            JUMP_FLAG = getIntent().getStringExtra("jump_flag");
        }
        // Arrays are built from the same lists that initSpinner later uses as adapter data, so
        // positions line up.
        allbank = GameContains.getList(GameContains.bankTypeMap);
        allBankName = new String[allbank.size()];
        allBankName = allbank.toArray(allBankName);

        allprov = GameContains.getProvinceList();
        allProvkName = new String[allprov.size()];
        allProvkName = allprov.toArray(allProvkName);
    }

    @Override
    protected void initView() {
        progressDialog = new SVProgressHUD(this);
        // The form stays hidden until loadData has a non-empty city map, because the city spinner
        // is filled from that map.
        contentLl.setVisibility(View.GONE);
        // The card-holder row is shown only when a stored real name exists.
        String rName = appSp.getRName();
        if (StringUtil.isNotEmpty(rName)) {
            llChiKaRen.setVisibility(View.VISIBLE);
            tvChiKaRen.setText(rName);
        } else {
            llChiKaRen.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindEvent() {
        // 24 characters holds up to 20 digits once the four separating spaces are in place, e.g.
        // "1234 5678 9012 3456 7890".
        cardNoEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});

        // Formats the card number into groups of four separated by spaces
        cardNoEt.addTextChangedListener(new TextWatcher() {

            // State carried across the three callbacks of one edit. beforeTextChanged records the
            // old length and space count, onTextChanged copies the new text into buffer and sets
            // isChanged when a regroup is due, and afterTextChanged rewrites the field.
            char kongge = ' ';
            private CharSequence beforeChar;
            private char[] tempChar;
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                try {
                    beforeTextLength = s.length();
                    // Emptying buffer here means onTextChanged's append leaves it holding exactly
                    // the new text.
                    if (buffer.length() > 0) {
                        buffer.delete(0, buffer.length());
                    }
                    // Spaces present before the edit, compared later with the spaces after
                    // regrouping to move the cursor.
                    konggeNumberB = 0;
                    for (int i = 0; i < s.length(); i++) {
                        if (s.charAt(i) == kongge) {
                            konggeNumberB++;
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    onTextLength = s.length();
                    buffer.append(s.toString());
                    // No regroup when the length is unchanged, when there are at most 3 characters
                    // (no group boundary yet), or on the nested pass triggered by setText.
                    if (onTextLength == beforeTextLength || onTextLength <= 3
                            || isChanged) {
                        isChanged = false;
                        return;
                    }
                    isChanged = true;
                } catch (Exception e) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (isChanged) {
                        // The cursor position is saved before setText resets it, and restored
                        // afterwards.
                        location = cardNoEt.getSelectionEnd();
                        int index = 0;
                        // Strip every space so grouping restarts from bare digits. index is not
                        // advanced after a delete, so a second adjacent space is not skipped.
                        while (index < buffer.length()) {
                            if (buffer.charAt(index) == kongge) {
                                buffer.deleteCharAt(index);
                            } else {
                                index++;
                            }
                        }

                        index = 0;
                        int konggeNumberC = 0;
                        // Inserting at 4, 9, 14 and 19 while walking the growing buffer yields
                        // groups of four, since each insert shifts later digits right. Example:
                        // "123456789" becomes "1234 5678 9" with konggeNumberC = 2.
                        while (index < buffer.length()) {
                            if (index == 4 || index == 9 || index == 14
                                    || index == 19) {

                                buffer.insert(index, kongge);
                                konggeNumberC++;
                            }
                            index++;
                        }

                        // The cursor moves right only when spaces were added. Typing a 5th digit
                        // after "1234" gives B = 0 and C = 1, so the cursor goes from 5 to 6, past
                        // the new space. A deletion ends with fewer or equal spaces and leaves the
                        // cursor in place.
                        if (konggeNumberC > konggeNumberB) {
                            location += (konggeNumberC - konggeNumberB);
                        }

                        tempChar = new char[buffer.length()];
                        buffer.getChars(0, buffer.length(), tempChar, 0);
                        String str = buffer.toString();
                        // Clamped so setSelection receives an index within the new text.
                        if (location > str.length()) {
                            location = str.length();
                        } else if (location < 0) {
                            location = 0;
                        }

                        // setText re-enters this watcher. isChanged is still true at this point,
                        // so the nested onTextChanged clears it and returns, and the nested
                        // afterTextChanged skips regrouping.
                        cardNoEt.setText(str);
                        Selection.setSelection(cardNoEt.getText(), location);
                        isChanged = false;
                    }

                    // Spaces are removed before counting, so the lookup fires once the number
                    // holds exactly 16 digits, formatted or not.
                    String cardLengh = s.toString().replace(" ", "");
                    if (cardLengh.length() == 16)
                        checkCard(cardLengh);

                } catch (Exception e) {

                }

            }
        });

    }

    @Override
    protected void loadData() {
        topProgressBar.setVisibility(View.VISIBLE);
        // The body is parsed as a JSON object of province name to an array of city-name strings,
        // e.g. {"A":["A1","A2"]}. A non-string element throws ClassCastException, which falls
        // through to the retry dialog.
        OkGo.<String>get(ProtocolConfig.getAreaPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject json = new JSONObject(response.body());
                                Iterator<String> iter = json.keys();
                                while (iter.hasNext()) {
                                    String key = iter.next().toString();
                                    JSONArray val = json.getJSONArray(key);
                                    List<String> list = new ArrayList<String>();
                                    for (int i = 0; i < val.length(); i++) {
                                        list.add((String) val.get(i));
                                    }
                                    map.put(key, list);
                                }
                                // Only a non-empty map reveals the form. An empty object or a
                                // parse error leads to the retry dialog, whose OK button reruns
                                // loadData; a rerun adds into the same map, overwriting matching
                                // keys.
                                if (!map.isEmpty()) {
                                    initSpinner();
                                    contentLl.setVisibility(View.VISIBLE);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showTDialog("获取信息失败，是否尝试重新获取？");
                            addOKButtonOnClickListener(BindBankActivity.this::loadData);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // onComplete does not follow onError in RxJava, so the progress bar is
                        // hidden here as well.
                        topProgressBar.setVisibility(View.GONE);
                        showTDialog("获取信息失败，是否尝试重新获取？");
                        addOKButtonOnClickListener(BindBankActivity.this::loadData);
                    }

                    @Override
                    public void onComplete() {
                        topProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Turns the selected display name back into its integer key from GameContains.bankTypeMap and
     * stores it as a string in bankCode. It also runs when checkCard moves the spinner, so a
     * recognised card number updates bankCode.
     */
    AdapterView.OnItemSelectedListener bankCodeSpinListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int index,
                                   long arg3) {
            int pos = bankCodeSpin.getSelectedItemPosition();
            bankCode = "" + GameContains.getIntKey(GameContains.bankTypeMap, allBankName[pos]);

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };

    /**
     * Called from loadData once the city map is filled. When the province spinner reports its
     * selection, provSpinListener fills the city spinner. The trailing changprov call rebuilds the
     * cities for a province that was already chosen, as on a rerun of loadData.
     */
    final void initSpinner() {
        adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, allbank);
        adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
        bankCodeSpin.setAdapter(adapter);
        bankCodeSpin.setOnItemSelectedListener(bankCodeSpinListener);

        adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, allprov);
        adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
        provSpin.setAdapter(adapter);
        provSpin.setOnItemSelectedListener(provSpinListener);

        if (!StringUtil.isEmpty(provName)) {
            changprov(provName);
        }

    }

    /**
     * Stores the chosen province and rebuilds the city spinner from map for it; cityName is
     * updated only when the new city spinner reports a selection.
     */
    AdapterView.OnItemSelectedListener provSpinListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int index,
                                   long arg3) {
            int pos = provSpin.getSelectedItemPosition();
            provName = "" + allProvkName[pos];
            changprov(allProvkName[pos]);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };

    /**
     * Reads the city name from allCityName, which changprov refills in step with the city adapter.
     */
    AdapterView.OnItemSelectedListener citySpinListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int index,
                                   long arg3) {
            int pos = citySpin.getSelectedItemPosition();
            cityName = "" + allCityName[pos];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };

    @OnClick({R.id.submitBtn, R.id.iv_navigation_bars_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_navigation_bars_back:
                finish();
                break;
            case R.id.submitBtn:
                bindBank();
                break;
        }
    }

    /**
     * Installs the city list for the given province as the city spinner's adapter, rebuilding
     * allCityName in the same order so citySpinListener's position maps to the correct name.
     */
    private void changprov(String provinceName) {
        allcity = map.get(provinceName);
        allCityName = new String[allcity.size()];
        allCityName = allcity.toArray(allCityName);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allcity);
        adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
        citySpin.setAdapter(adapter);
        citySpin.setOnItemSelectedListener(citySpinListener);

    }

    /**
     * Checks run in order and stop at the first failure: card digits with spaces stripped (at
     * least 16), bank code, bank name, province, then city. The bank code and bank name checks
     * show the same prompt.
     */
    public void bindBank() {
        bankCardid = cardNoEt.getText().toString().replace(" ", "");
        bankName = bankNameEt.getText().toString();
        if (StringUtil.isEmpty(bankCardid) || bankCardid.length() < 16) {
            showShortToast(R.string.please_input_bankcardid);
            return;
        }

        if (StringUtil.isEmpty(bankCode)) {
            showShortToast(R.string.please_input_bankname);
            return;
        }
        if (StringUtil.isEmpty(bankName)) {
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

        if (!StringUtil.isEmpty(bankCode) && !StringUtil.isEmpty(bankCardid)) {
            httpBindCard(bankCode, bankCardid, bankName, provName, cityName);
        } else {
            showShortToast(R.string.usercenter_notnull);
        }
    }

    /**
     * Posts the form fields under the keys below; provId and cityId receive the province and city
     * names that bindBank passes. The local map hides the city map field inside this method.
     */
    private void httpBindCard(String bankCode, String bankCard, String bankName, String provId, String cityId) {
        progressDialog.showWithStatus("信息提交中...");
        String url = ProtocolConfig.getBindBankPath();
        Map<String, String> map = new HashMap<>();
        map.put("bankCode", bankCode);
        map.put("bankCard", bankCard.trim());
        map.put("provid", provId);
        map.put("cityid", cityId);
        map.put("bankName", bankName);
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The progress overlay is dismissed before the result is examined, both
                        // here and in onError.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response.isSuccessful()) {
                            ResponseResult fromNet = new ResponseResult(response.body());
                            // On a success code with jump_flag "flag_bind_card", the bank list
                            // screen opens. Otherwise a broadcast with the bank-list action is
                            // sent and a sticky MessageEvent 116 is posted, so a subscriber that
                            // registers later still receives it. The activity finishes in both
                            // cases; a failure code only shows the server's description.
                            if (fromNet.isReqCodeSuccess()) {
                                showShortToast(fromNet.getDesc());
                                if (StringUtil.isNotEmpty(JUMP_FLAG) && JUMP_FLAG.equals("flag_bind_card")) {
                                    startAct(BankListNewActivity.class);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction("com.prirara.activity.usercenter.bank.BankListActivity");
                                    sendBroadcast(intent);
                                    EventBus.getDefault().postSticky(new MessageEvent<>(116));
                                }
                                finish();
                            } else {
                                showShortToast(fromNet.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server which bank issued the 16-digit number. On code 0 it reads row.bank, finds
     * that bank's position in allbank and selects it, which fires bankCodeSpinListener. Errors and
     * non-zero codes leave the current bank choice unchanged.
     */
    private void checkCard(String cardNum) {
        OkGo.<String>post(ProtocolConfig.getCheckCardPath())
                .headers("Cookie", appSp.getAppToken())
                .params("cardnum", cardNum)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject js = new JSONObject(response.body());
                                int code = js.optInt("code");
                                if (code == 0) {
                                    JSONObject json = (JSONObject) js.get("row");
                                    int bankCard = json.getInt("bank");
                                    int porsion = PublicMethod.getPositionByKey(allbank, GameContains.bankTypeMap, bankCard);
                                    bankCodeSpin.setSelection(porsion, true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
