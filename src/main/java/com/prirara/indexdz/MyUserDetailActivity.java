/*
 * Shows one customer's profile to the store owner and offers actions on that customer. The
 * customer id arrives in initParams as the "cnickid" intent extra. loadData fetches the details
 * only when the id is non-empty. The same id is passed as "user_id" to the bet record, money
 * record and balance adjustment screens. httpGetData turns the reply into a MyUserBean for the
 * head image, name and money figures, and reads the payment account, phone number and dates
 * straight from the same JSON row. An EventBus event with code 124 runs the same fetch again, so
 * the profile can be reloaded while the screen stays open.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.CallServicePhoneConfirm;
import com.prirara.util.PublicMethod;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyUserDetailActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.iv_userhead)
    CircleImageView ivUserhead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_zhongjiang)
    TextView tvZhongjiang;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;
    @BindView(R.id.ll_touzhurecord)
    LinearLayout llTouzhurecord;
    @BindView(R.id.ll_moneyrecord)
    LinearLayout llMoneyrecord;
    @BindView(R.id.tv_jia)
    TextView tvJia;
    @BindView(R.id.tv_kou)
    TextView tvKou;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_alipay_copy)
    TextView tvAlipayCopy;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.ll_phone_num)
    LinearLayout llPhoneNum;
    @BindView(R.id.tv_adddate)
    TextView tvAdddate;
    @BindView(R.id.tv_activetime)
    TextView tvActivetime;

    /**
     * Customer id from the intent. It is null when the extra is absent; no data is then loaded,
     * but the click handlers still pass it on as user_id.
     */
    private String cnickid;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myuserdetail;
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getIntent() != null) {
            cnickid = getIntent().getStringExtra("cnickid");
        }
    }


    @Override
    protected void initImmersionBar() {
        // mImmersionBar is reassigned after the superclass call, so the white bar with dark icons
        // configured here is the one that gets initialised.
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(com.keyboard.view.R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("用户信息");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Skips the request when isNotEmpty rejects the id, which leaves the views at their layout
        // defaults.
        if (StringUtil.isNotEmpty(cnickid)) {
            httpGetData();
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        llTouzhurecord.setOnClickListener(v -> {
            Intent intent = new Intent(this, DzBetRecordActivity.class);
            intent.putExtra("user_id", cnickid);
            startActivity(intent);
        });
        llMoneyrecord.setOnClickListener(v -> {
            Intent intent = new Intent(this, DzMoneyRecordActivity.class);
            intent.putExtra("user_id", cnickid);
            startActivity(intent);
        });
        // The add and deduct buttons both open UserJiaActivity with the same user_id. Only the
        // flag extra differs: "1" from the add button and "2" from the deduct button.
        tvJia.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserJiaActivity.class);
            intent.putExtra("user_id", cnickid);
            intent.putExtra("flag", "1");
            startActivity(intent);
        });
        tvKou.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserJiaActivity.class);
            intent.putExtra("user_id", cnickid);
            intent.putExtra("flag", "2");
            startActivity(intent);
        });
        // Copies the trimmed text now shown in the payment account view, which is whatever the
        // last successful fetch wrote there.
        tvAlipayCopy.setOnClickListener(v ->
                PublicMethod.setCopy(this, tvAlipay.getText().toString().trim())
        );
        ivPhone.setOnClickListener(v -> {
            // Dials only when the displayed number is non-empty after trimming; otherwise a toast
            // says the phone number is empty.
            if (StringUtil.isNotEmpty(tvPhoneNum.getText().toString().trim())) {
                CallServicePhoneConfirm.phoneNormal(MyUserDetailActivity.this, tvPhoneNum.getText().toString().trim());
            } else {
                showShortToast("手机号为空！");
            }
        });
    }


    private void httpGetData() {
        // Fetches the customer with the saved token as the Cookie header. Parsing and all view
        // updates happen on the main thread.
        OkGo.<String>get(ProtocolConfig.getMyUserDetailUrl(cnickid))
                .headers("Cookie", appSp.getAppToken())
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
                        try {
                            JSONObject ob = new JSONObject(response.body());
                            // The data is read from Resp.row. If Resp is missing, the chained call
                            // throws; if row is missing, getEntity throws on null. Either way
                            // control goes to the catch block.
                            JSONObject object = ob.optJSONObject("Resp").optJSONObject("row");

                            // getEntity supplies the id for the head image and the money figures,
                            // while the other fields are read directly from the row. Missing keys
                            // show as empty text, and a money view then shows only the ￥ sign.
                            MyUserBean entity = MyUserBean.getEntity(object);
                            //加载头像
                            Picasso.with(MyUserDetailActivity.this)
                                    .load(ProtocolConfig.getHeadImgUrl(entity.getCuserid(), ProtocolConfig.TYPE_100))
                                    .error(R.drawable.default_user)
                                    .into(ivUserhead);
                            //昵称
                            tvUserName.setText(entity.getNickid());
                            //余额
                            tvBalance.setText("￥" + entity.getIbalance());
                            //中奖金额
                            tvZhongjiang.setText("￥" + entity.getIaward());
                            //充值金额
                            tvChongzhi.setText("￥" + entity.getIfill());
                            //提现金额
                            tvTixian.setText("￥" + entity.getIcash());
                            //通用收款号
                            tvAlipay.setText(object.optString("calipay_email"));

                            //用户手机号码
                            tvPhoneNum.setText(object.optString("cmobileno"));

                            //注册时间
                            tvAdddate.setText(object.optString("cadddate"));
                            //激活时间
                            tvActivetime.setText(object.optString("cactivedate"));
                        } catch (Exception e) {
                            // A failure here is only logged: no toast is shown and the views keep
                            // whatever they displayed before.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only event code 124 triggers a refetch, and other codes are ignored. ThreadMode.MAIN
        // delivers the event on the main thread, and the new request's subscription goes to
        // addDisposable like the first.
        if (messageEvent.getCode() == 124) {
            //刷新用户信息
            httpGetData();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
