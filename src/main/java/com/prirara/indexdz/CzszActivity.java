/*
 * Drives a recharge settings screen with two rows: a payment channel and the status of an
 * online-payment application. Each row's tap opens the follow-up screen that fits its state. On
 * load it starts three independent GET requests, each sending the stored app token as the Cookie
 * header. Their main-thread callbacks fill shared fields: the account and visibility flag of the
 * channel with bank id "1", the store's real name, and the application status and submitted
 * details. The click handlers read those fields at tap time, so a tap before a response arrives
 * uses the empty defaults. An event bus message with code 120 reruns all three requests.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.LoginUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CzszActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_pay_online)
    LinearLayout llPayOnLine;
    @BindView(R.id.tv_payonline_state)
    TextView tvPayOnlineState;

    @BindView(R.id.stop_wx)
    TextView stopWx;

    /**
     * Whether the bank id "1" channel is shown. Set only by showView and passed to SetPayActivity
     * as "typeflag"; stays false until a matching entry arrives.
     */
    boolean showwx = false;

    /**
     * Filled only when the store info request returns code "0"; otherwise the payment screen
     * receives an empty string.
     */
    String crealname = "";
    String cmachinfo = "";
    /**
     * Application state code. Empty until the state request succeeds, and while it is empty the
     * online-payment tap does nothing. Set to "-1" for a not-yet-opened account, otherwise copied
     * from "istate". The click handler has no branch for "2" or "5", so those taps do nothing
     * either.
     */
    String olState = "";

    /**
     * These application details are copied from the state response only when its code is "0". A
     * key absent from the row becomes an empty string through optString, which counts as missing
     * in the click check.
     */
    String city="";
    String handbankcard="";
    String handidcard="";
    String memail="";
    String bankcardno="";
    String bankcity="";
    String idcardback="";
    String province="";
    String district="";
    String bankno="";
    String mphone="";
    String bankprovince="";
    String idcardfront="";
    String midcard="";
    String mrealname="";
    String bankcode="";
    /**
     * Reason text shown on the failure page for states "1" and "3".
     */
    String errdesc="";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        // Colors the status bar with the main color and keeps light (non-dark) status bar icons.
        mImmersionBar.statusBarDarkFont(false).statusBarColor(R.color.main_color).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Shows only the left (back) control of the title bar.
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("充值设置");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The three requests run concurrently and may finish in any order; each updates its own
        // fields, so none depends on another.
        httpGetData();
        httpGetStoreInfo();
        httpGetPayOnlineState();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // Opens the channel setup screen for bank id "1" with whatever visibility flag, real name
        // and account have arrived so far.
        llWx.setOnClickListener((view) -> {
            Intent intent = new Intent(this, SetPayActivity.class);
            intent.putExtra("bankid", "1");
            intent.putExtra("typeflag", showwx);
            intent.putExtra("real_name", crealname);
            intent.putExtra("account", cmachinfo);
            startActivity(intent);
        });

        llPayOnLine.setOnClickListener((view) -> {
            // "-1" means no application exists yet, so a blank application form opens.
            if ("-1".equals(olState)) {
                startAct(PayOnlineApplyActivity.class);
            } else if ("0".equals(olState)) {
                // Only reopen the application form while some of its fields are still missing
                if(StringUtil.isNotEmpty(city) && StringUtil.isNotEmpty(handbankcard) && StringUtil.isNotEmpty(handidcard)
                && StringUtil.isNotEmpty(memail) && StringUtil.isNotEmpty(bankcardno) && StringUtil.isNotEmpty(bankcity)
                && StringUtil.isNotEmpty(idcardback) && StringUtil.isNotEmpty(province) && StringUtil.isNotEmpty(district)
                && StringUtil.isNotEmpty(bankno) && StringUtil.isNotEmpty(mphone) && StringUtil.isNotEmpty(bankprovince)
                && StringUtil.isNotEmpty(idcardfront) && StringUtil.isNotEmpty(midcard) && StringUtil.isNotEmpty(mrealname)
                && StringUtil.isNotEmpty(bankcode)){
                    return;
                }
                // Reached when at least one detail is empty; for example, an empty mphone with
                // every other field set skips the return and reopens the form prefilled with the
                // card number and email.
                Intent intent = new Intent(this, PayOnlineApplyActivity.class);
                intent.putExtra("bnum", bankcardno );
                intent.putExtra("email", memail);

                startActivity(intent);

            } else if("1".equals(olState)||"3".equals(olState)){
                // States "1" and "3" share the rejected page, flag "2", which receives the
                // server's errdesc as "state".
                Intent intent = new Intent(this, PayCommitSuccess.class);
                intent.putExtra("flag", "2");
                intent.putExtra("state", errdesc);
                startActivity(intent);
            } else if("4".equals(olState)){
                Intent intent = new Intent(this, PayCommitSuccess.class);
                intent.putExtra("flag", "3");
                startActivity(intent);
            }
        });

    }

    private void httpGetPayOnlineState() {

        // The token is sent as a raw Cookie header; the response body is converted to a String for
        // manual JSON parsing.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getOLUserStateUrl())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert());

        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());

        // The request runs on the IO scheduler and its callbacks on the main thread, which is
        // required because onNext writes to views. The subscription is handed to addDisposable in
        // the base class.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    // optJSONObject returns null when "Resp" is absent, and the chained call then
                    // throws a NullPointerException. The catch below swallows it, leaving the row
                    // and olState unchanged.
                    String s = jsonObject.optJSONObject("Resp").optString("code");
                    // Code "1234" is read as "no application yet". Only this code and "0" change
                    // anything; any other code leaves the previous state.
                    if ("1234".equals(s)) {
                        olState = "-1";
                        //未开通
                        tvPayOnlineState.setText("立即开通");
                        tvPayOnlineState.setTextColor(ContextCompat.getColor(CzszActivity.this, R.color.text_blue));

                    } else if ("0".equals(s)) {
                        // A missing "row" makes json null, so the first optString throws. The
                        // exception is caught before olState is updated.
                        JSONObject json = jsonObject.optJSONObject("Resp").optJSONObject("row");

                        city=json.optString("city");
                        handbankcard=json.optString("handbankcard");
                        handidcard=json.optString("handidcard");
                        memail=json.optString("memail");
                        bankcardno=json.optString("bankcardno");
                        bankcity=json.optString("bankcity");
                        idcardback=json.optString("idcardback");
                        province=json.optString("province");
                        district=json.optString("district");
                        bankno=json.optString("bankno");
                        mphone=json.optString("mphone");
                        bankprovince=json.optString("bankprovince");
                        idcardfront=json.optString("idcardfront");
                        midcard=json.optString("midcard");
                        mrealname=json.optString("mrealname");
                        bankcode=json.optString("bankcode");
                        errdesc=json.optString("errdesc");

                        // Overwrites olState with the server's state; an unlisted value updates
                        // the field but leaves the label text as it was.
                        olState = json.optString("istate");
                        if ("0".equals(olState)) {
                            //审核中
                            tvPayOnlineState.setText("审核中");
                            tvPayOnlineState.setTextColor(ContextCompat.getColor(CzszActivity.this, R.color.match_orange));
                        } else if ("1".equals(olState)||"3".equals(olState)) {
                            tvPayOnlineState.setText("审核未通过");
                            tvPayOnlineState.setTextColor(ContextCompat.getColor(CzszActivity.this, R.color.text_red));
                        } else if ("2".equals(olState)) {
                            tvPayOnlineState.setText("通过审核");
                            tvPayOnlineState.setTextColor(ContextCompat.getColor(CzszActivity.this, R.color.text_blue));
                        } else if ("4".equals(olState)) {
                            //待激活
                            tvPayOnlineState.setText("等待激活");
                            tvPayOnlineState.setTextColor(ContextCompat.getColor(CzszActivity.this, R.color.text_blue));
                        } else if ("5".equals(olState)) {
                            //已开通
                            tvPayOnlineState.setText("已开通");
                            tvPayOnlineState.setTextColor(ContextCompat.getColor(CzszActivity.this, R.color.text_blue));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored: the label keeps its layout default and olState keeps
            // its previous value.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void httpGetData() {

        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getDzRechargeUrl())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert());

        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    // The raw "row" value, whatever its JSON type, is handed to
                    // DzRechargeBean.getList. Any exception there, or a missing "Resp", is only
                    // printed, and the channel row keeps its previous text.
                    List<DzRechargeBean> rspBody = DzRechargeBean.getList(jsonObject.optJSONObject("Resp").opt("row"));
                    showView(rspBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void showView(List<DzRechargeBean> mData) {
        // Only entries whose bank id is "1" affect the screen. If several match, the last one
        // processed wins, and if none match, the channel fields keep their previous values.
        for (DzRechargeBean banker : mData) {
            if ("1".equals(banker.getCbankid())) {
                // Stored even when empty, so the setup screen then receives an empty account.
                cmachinfo = banker.getCmchinfo();
                if (StringUtil.isNotEmpty(banker.getCmchinfo())) {
                    tvWx.setText("已设置");
                    tvWx.setTextColor(ContextCompat.getColor(this, R.color.text_grey));
                } else {
                    tvWx.setText("未设置");
                    tvWx.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                }
                // An ishow of "1" hides the stopped notice; any other value, including a missing
                // one, shows it and clears the flag.
                if ("1".equals(banker.getIshow())) {
                    showwx = true;
                    stopWx.setVisibility(View.GONE);
                } else {
                    showwx = false;
                    stopWx.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private void httpGetStoreInfo() {

        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getStoreInfo())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert());

        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    // getJSONObject throws when "Resp" is missing, which reaches the catch below;
                    // so both a non-"0" code and an unparsable body log the user out and open the
                    // login screen.
                    if (!"0".equals(jsonObject.getJSONObject("Resp").optString("code"))) {
                        LoginUtil.logout(CzszActivity.this);
                        startAct(LoginActivity.class);

                    } else {
                        crealname = jsonObject.getJSONObject("Resp").optJSONObject("row").optString("crealname");
                    }
                } catch (Exception e) {
                    // Same logout path as a rejected code, so a malformed body is treated like an
                    // invalid session. A network error goes to onError instead and does not log
                    // out.
                    e.printStackTrace();
                    LoginUtil.logout(CzszActivity.this);
                    startAct(LoginActivity.class);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 在UI线程消息响应
     *
     * @param messageEvent bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Code 120 reloads all three requests, refreshing both rows and the stored application
        // details.
        if (messageEvent.getCode() == 120) {
            loadData();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_czsz;
    }


}
