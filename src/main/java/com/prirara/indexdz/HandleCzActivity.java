/*
 * Shows one recharge order passed in through Intent extras and lets the user confirm or reject it.
 * initParams copies the extras into fields, and initView fills the header, bank icon, amount and
 * time from them. bindEvent wires the confirm text and the top bar's right button. Both buttons
 * refuse orders whose state is "1" or "2"; otherwise they ask in a dialog and, on OK, call
 * httpConfirmOrder or httpCancelOrder. These send the same request with cType 1 or 2, and a code
 * "0" reply posts MessageEvent 126 and closes the screen.
 */
package com.prirara.indexdz;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.MyToast;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HandleCzActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.iv_userhead)
    CircleImageView ivUserhead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;

    private String userid = "";
    private String cnickid = "";
    private String bankid = "";
    /**
     * Application time text; only its first 16 characters are shown.
     */
    private String applyDate = "";
    /**
     * Order id, sent as rid; when it is empty, both buttons do nothing.
     */
    private String applyid = "";

    /**
     * "1" and "2" mark an order as already handled; any other value, including null, allows
     * confirm or reject.
     */
    private String state = "";
    private String money = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_handlecz;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).statusBarColor(R.color.main_color).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        // A missing extra stores null in its field, replacing the "" default.
        if (getIntent() != null) {
            cnickid = getIntent().getStringExtra("cnickid");
            bankid = getIntent().getStringExtra("bankid");
            applyDate = getIntent().getStringExtra("applydate");
            applyid = getIntent().getStringExtra("applyid");
            state = getIntent().getStringExtra("state");
            money = getIntent().getStringExtra("money");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, true);
        topBarView.setRightContent("驳回");
        topBarView.setTitleContent("充值处理");
        tvUsername.setText(cnickid + "的充值订单");
        // Both the bank icon and the bank name are derived from bankid through DzCommonMethod.
        Picasso.with(this).load(DzCommonMethod.getBankPic(bankid)).into(ivBank);
        tvBank.setText(DzCommonMethod.getBanktype(bankid));
        tvMoney.setText(money);
        // Shorter values leave tvTime as the layout sets it.
        if (applyDate.length() >= 16) {
            tvTime.setText(applyDate.substring(0, 16));
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The checks run on every tap, so the toast says why a handled order cannot be acted on
        // again: state "1" is reported as already confirmed and "2" as rejected.
        tvComfirm.setOnClickListener(view -> {
            if (StringUtil.isNotEmpty(applyid)) {
                if ("1".equals(state)) {
                    MyToast.show(this, "此为已确认订单!");
                } else if ("2".equals(state)) {
                    MyToast.show(this, "此为被驳回订单!");
                } else {
                    // The OK listener is removed and a new one added before the dialog opens, so
                    // OK runs the action of the button just tapped.
                    removeOKButtonOnClickListener();
                    showTDialog("是否确认充值？");
                    addOKButtonOnClickListener(new ButtonOnClickListener() {
                        @Override
                        public void onButtonOnClick() {
                            httpConfirmOrder();
                        }
                    });
                }
            }
        });
        // Reject goes through the same checks as confirm and differs only in the dialog text and
        // in calling httpCancelOrder.
        topBarView.setRightClick(view -> {
            if (StringUtil.isNotEmpty(applyid)) {
                if ("1".equals(state)) {
                    MyToast.show(this, "此为已确认订单!");
                } else if ("2".equals(state)) {
                    MyToast.show(this, "此为被驳回订单!");
                } else {
                    removeOKButtonOnClickListener();
                    showTDialog("是否驳回充值？");
                    addOKButtonOnClickListener(new ButtonOnClickListener() {
                        @Override
                        public void onButtonOnClick() {
                            httpCancelOrder();
                        }
                    });
                }
            }
        });
    }

    /**
     * 确认充值
     */
    final void httpConfirmOrder() {
        // Sends cType 1 for the order given in rid; tid is fixed to "1" and message to an empty
        // string.
        String url = ProtocolConfig.getFinanceHandleUrl();
        Map<String, String> params = new HashMap<>();
        params.put("cType", "1");
        params.put("rid", applyid);
        params.put("tid", "1");
        params.put("message", "");

        Observable<Response<String>> responseObservable = OkGo
                .<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        responseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            //根据返回的结果显示数据
                            JSONObject object = new JSONObject(stringResponse.body());
                            // Code "0" counts as success: MessageEvent 126 is posted before
                            // finish, then the screen closes. Any other code shows the server's
                            // desc and keeps the screen open.
                            if ("0".equals(object.optJSONObject("Resp").optString("code"))) {
                                EventBus.getDefault().post(new MessageEvent<String>(126));
                                MyToast.show(HandleCzActivity.this, "操作成功");
                                finish();
                            } else {
                                MyToast.show(HandleCzActivity.this, object.optJSONObject("Resp").optString("desc"));
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, or that lacks Resp, throws and is only
                            // logged, with no message shown.
                            e.printStackTrace();
                        }
                    }

                    // A network failure shows nothing and leaves the screen open.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 取消充值订单（驳回充值订单）
     */
    final void httpCancelOrder() {
        // Same request as httpConfirmOrder except for cType 2.
        String url = ProtocolConfig.getFinanceHandleUrl();
        Map<String, String> params = new HashMap<>();
        params.put("cType", "2");
        params.put("rid", applyid);
        params.put("tid", "1");
        params.put("message", "");

        Observable<Response<String>> responseObservable = OkGo
                .<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        responseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            //根据返回的结果显示数据
                            JSONObject object = new JSONObject(stringResponse.body());
                            // Success handling matches httpConfirmOrder, including MessageEvent
                            // 126, so a listener cannot tell confirm from reject by this event
                            // alone.
                            if ("0".equals(object.optJSONObject("Resp").optString("code"))) {
                                EventBus.getDefault().post(new MessageEvent<String>(126));
                                MyToast.show(HandleCzActivity.this, "操作成功");
                                finish();
                            } else {
                                MyToast.show(HandleCzActivity.this, object.optJSONObject("Resp").optString("desc"));
                            }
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
}
