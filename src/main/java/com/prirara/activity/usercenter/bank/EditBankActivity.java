/*
 * Lets the user edit or delete one saved bank card. The launching intent supplies the record id,
 * card number, bank name and code, province and city, and these prefill the form. loadData fetches
 * a JSON object that maps each province to its array of cities and fills map; only after that does
 * initSpinner wire the bank, province and city spinners and preselect the passed-in values. The
 * spinner listeners write the chosen bankCode, provName and cityName back into fields, and
 * modifyBank checks those fields before httpEditCard posts them. Edit and delete both post to the
 * bind-bank path and, on a success code, broadcast an action named after BankListActivity and
 * finish.
 */
package com.prirara.activity.usercenter.bank;

import android.content.Intent;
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
import com.prirara.base.BaseLActivity;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class EditBankActivity extends BaseLActivity {


    @BindView(R.id.ll_chikaren)
    LinearLayout llChiKaRen;
    @BindView(R.id.tv_chikaren)
    TextView tvChiKaRen;
    @BindView(R.id.iv_navigation_bars_back)
    ImageView ivBarsBack;
    @BindView(R.id.right_img)
    ImageView ivRightImg;
    @BindView(R.id.id_et_card_no)
    EditText cardNoEt;
    @BindView(R.id.id_et_card_name)
    EditText bankNameEt;
    /**
     * Record id from the "rid" extra, 0 when the extra is absent; it is sent as "rid" in both the
     * edit and the delete request.
     */
    private int rid;
    private String bankCardid;
    private String bankName;
    /**
     * Holds a numeric string. initSpinner runs Integer.parseInt on it to find the bank to
     * preselect, so it must be an integer key of GameContains.bankTypeMap by then.
     * bankCodeSpinListener then overwrites it with the key of the chosen bank.
     */
    private String bankCode;

    private SVProgressHUD progressDialog;

    @BindView(R.id.id_sp_bank)
    Spinner bankCodeSpin;
    @BindView(R.id.id_sp_pro)
    Spinner provSpin;
    @BindView(R.id.id_sp_city)
    Spinner citySpin;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar topProgressBar;
    @BindView(R.id.id_ll_content)
    LinearLayout contentLl;
    /**
     * These arrays mirror allbank, allprov and allcity so that the spinner listeners can turn a
     * selected position straight into a name.
     */
    String[] allBankName = null;
    String[] allProvkName = null;
    String[] allCityName = null;
    ArrayAdapter<String> adapter;
    List<String> allbank = null;
    List<String> allprov = null;
    List<String> allcity = null;
    /**
     * Province name to its city names, filled by loadData from the area response and read by
     * changprov for the chosen province.
     */
    HashMap<String, List<String>> map = new HashMap<String, List<String>>();

    private String provName;
    private String cityName;
    /**
     * Swallows the first province selection callback. initSpinner has already built the city list
     * for provName and selected cityName, and this keeps that first callback from rebuilding the
     * city adapter over that choice.
     */
    private boolean isFirst = true;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_bank_info_new;
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            rid = intent.getIntExtra("rid", 0);
            bankCardid = intent.getStringExtra("bank");
            bankName = intent.getStringExtra("name");
            bankCode = intent.getStringExtra("code");
            cityName = intent.getStringExtra("city");
            provName = intent.getStringExtra("prov");
        }
        // Bank display names come from GameContains.bankTypeMap, and provinces come from a fixed
        // list; each is also copied into an array for lookup by position.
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
        // The form stays hidden until loadData has parsed a non-empty province map and built the
        // spinners.
        contentLl.setVisibility(View.GONE);
        // The card number is only shown: it can't be edited or focused, and it is never sent in
        // the edit request.
        cardNoEt.setEnabled(false);
        cardNoEt.setFocusable(false);
        cardNoEt.setText(bankCardid);
        bankNameEt.setText(bankName);
        // Puts the cursor after the prefilled bank name.
        bankNameEt.setSelection(bankName.length());
        // The row is shown only when the stored name is non-empty.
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
        ivBarsBack.setOnClickListener(view -> finish());
        // The delete icon opens a confirm dialog, and its OK button runs httpDeleteCard.
        ivRightImg.setOnClickListener(view -> {
            showTDialog("是否删除该银行卡？");
            addOKButtonOnClickListener(() -> httpDeleteCard());
        });
    }

    @Override
    protected void loadData() {
        // The top progress bar is visible during the fetch; onError and onComplete hide it.
        topProgressBar.setVisibility(View.VISIBLE);
        // GET with the app token as Cookie; the request runs on the io scheduler, and the
        // callbacks run on the main thread so they can touch views.
        OkGo.<String>get(ProtocolConfig.getAreaPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription goes to addDisposable, where the base activity can track it.
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                // A non-successful HTTP status parses nothing and shows no retry dialog; only
                // onComplete hides the bar.
                if (stringResponse.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(stringResponse.body());
                        // Each key is a province name, and its value must be a JSON array of city
                        // strings. A missing array or a non-string entry throws into the catch
                        // below, which offers a retry.
                        Iterator<?> it = json.keys();
                        while (it.hasNext()) {
                            String key = it.next().toString();
                            JSONArray value = json.getJSONArray(key);
                            List<String> cityList = new ArrayList<>();
                            for (int i = 0; i < value.length(); i++) {
                                cityList.add((String) value.get(i));
                            }
                            // put replaces an existing entry, so a retry overwrites the same
                            // provinces instead of adding duplicates.
                            map.put(key, cityList);
                        }
                        // An empty JSON object counts as a failure: the form stays hidden, and the
                        // user is asked to retry.
                        if (!map.isEmpty()) {
                            initSpinner();
                            contentLl.setVisibility(View.VISIBLE);

                        } else {
                            showTDialog("获取信息失败，是否尝试重新获取？");
                            // OK runs loadData again, which starts the whole fetch over.
                            addOKButtonOnClickListener(() -> loadData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTDialog("获取信息失败，是否尝试重新获取？");
                        addOKButtonOnClickListener(() -> loadData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                topProgressBar.setVisibility(View.GONE);
                showTDialog("获取信息失败，是否尝试重新获取？");
                addOKButtonOnClickListener(() -> loadData());
            }

            @Override
            public void onComplete() {
                topProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.submitBtn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                modifyBank();
                break;
        }
    }

    /**
     * Builds the bank and province adapters from the lists read in initParams, then preselects the
     * bank from bankCode. Province and city are preselected only when an initial province was
     * given.
     */
    final void initSpinner() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allbank);
        adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
        bankCodeSpin.setAdapter(adapter);
        bankCodeSpin.setOnItemSelectedListener(bankCodeSpinListener);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allprov);
        adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
        provSpin.setAdapter(adapter);
        provSpin.setOnItemSelectedListener(provSpinListener);
        // 设置默认选中的条目
        bankCodeSpin.setSelection(PublicMethod.getPositionByKey(allbank, GameContains.bankTypeMap, Integer.parseInt(bankCode)), true);
        // changprov runs before the two setSelection calls so that allcity and the city adapter
        // exist for that province. getPositionByVal then finds the province and city positions by
        // name.
        if (!StringUtil.isEmpty(provName)) {
            changprov(provName);
            provSpin.setSelection(PublicMethod.getPositionByVal(allprov, provName), true);
            citySpin.setSelection(PublicMethod.getPositionByVal(allcity, cityName), true);
        }
    }

    //银行的监听
    AdapterView.OnItemSelectedListener bankCodeSpinListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            // Maps the shown name back to its integer key and stores it as a string. For example,
            // choosing position 2 looks up allBankName[2] in bankTypeMap.
            bankCode = "" + GameContains.getIntKey(GameContains.bankTypeMap, allBankName[position]);

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };
    //省的监听
    AdapterView.OnItemSelectedListener provSpinListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            // The first callback only clears the flag, because initSpinner has already loaded the
            // cities for the initial province.
            if (isFirst) {
                isFirst = false;
            } else {
                // A real province change records the name and rebuilds the city spinner with that
                // province's cities.
                provName = "" + allProvkName[position];
                changprov(allProvkName[position]);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };
    //市的监听
    AdapterView.OnItemSelectedListener citySpinListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            // allCityName always belongs to the province last passed to changprov, so the position
            // indexes the list shown in the spinner.
            cityName = "" + allCityName[position];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };

    /**
     * 修改选择的省份
     */
    private void changprov(String selProv) {
        // Swaps the city spinner to the given province's cities. A new adapter resets the city
        // list, and the listener is attached again after every swap.
        allcity = map.get(selProv);
        allCityName = new String[allcity.size()];
        allCityName = allcity.toArray(allCityName);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allcity);
        adapter.setDropDownViewResource(R.layout.myspinner_dropdown);
        citySpin.setAdapter(adapter);
        citySpin.setOnItemSelectedListener(citySpinListener);
    }

    /**
     * 提交
     */
    public void modifyBank() {
        // Checks bankCode, bank name, province and city in that order and stops at the first empty
        // one with a toast. An empty bankCode and an empty bank name show the same message.
        bankName = bankNameEt.getText().toString();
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
        if (StringUtil.isNotEmpty(bankCode)) {
            progressDialog.showWithStatus("信息提交中...");
            httpEditCard(bankCode, bankName, provName, cityName, rid);
        } else {
            showShortToast(R.string.usercenter_notnull);
        }
    }

    /**
     * Posts the form as parameters to the bind-bank path. tid is "1" here and "2" in
     * httpDeleteCard, which uses the same path.
     */
    private void httpEditCard(String bnk, String name, String prov, String city, int rId) {
        progressDialog.showWithStatus("信息提交中...");
        String getCodeURL = ProtocolConfig.getBindBankPath();
        Map<String, String> map = new HashMap<>();
        map.put("tid", "1");
        map.put("bankCode", bnk);
        map.put("bankName", name);
        map.put("provid", prov);
        map.put("cityid", city);
        map.put("rid", String.valueOf(rId));
        OkGo.<String>post(getCodeURL)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                // The progress dialog is dismissed before the result is read, whether or not the
                // request succeeded.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (stringResponse.isSuccessful()) {
                    ResponseResult mainModel = new ResponseResult(stringResponse.body());
                    // On a success code, the server's desc is shown, the broadcast goes out and
                    // the screen closes. Otherwise only desc is shown, and the form stays open for
                    // another try.
                    if (mainModel.isReqCodeSuccess()) {
                        showShortToast(mainModel.getDesc());
                        Intent intent = new Intent();
                        // The action string is BankListActivity's class name, so any receiver
                        // registered for that action is told the card data changed.
                        intent.setAction(BankListActivity.class.getName());
                        sendBroadcast(intent);
                        finish();
                    } else {
                        showShortToast(mainModel.getDesc());
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Transport failures show a generic network error and leave the form as it is.
                showShortToast(getString(R.string.network_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends only tid "2" and the record id from the intent, so the server picks the card by rid
     * alone.
     */
    private void httpDeleteCard() {
        progressDialog.showWithStatus("删除中...");
        String getCodeURL = ProtocolConfig.getBindBankPath();
        Map<String, String> map = new HashMap<>();
        map.put("tid", "2");
        map.put("rid", String.valueOf(rid));
        OkGo.<String>post(getCodeURL)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (stringResponse.isSuccessful()) {
                    ResponseResult responseResult = new ResponseResult(stringResponse.body());
                    // Handled like the edit result: on a success code it broadcasts and closes,
                    // and otherwise it only shows desc.
                    if (responseResult.isReqCodeSuccess()) {
                        showShortToast(responseResult.getDesc());
                        Intent intent = new Intent();
                        intent.setAction(BankListActivity.class.getName());
                        sendBroadcast(intent);
                        finish();
                    } else {
                        showShortToast(responseResult.getDesc());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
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
}
