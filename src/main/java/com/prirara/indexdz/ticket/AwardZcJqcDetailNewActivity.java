/*
 * Shows the redemption details of one ticket for an eight-game goals pool and lets the user
 * confirm that its prize was paid. The ticket arrives as an AwardBean intent extra. loadData
 * starts two requests. One loads the ticket photo into ivPhoto through Glide; the other POSTs for
 * the full ticket and hands the parsed AllTicketBean to showView, which lays its picks out in
 * grids of TextViews. The prize amount shown in tvAward can be edited through a dialog before
 * confirming. The confirm dialog then posts that text as the paid amount and, on success, finishes
 * with RESULT_CODE_SUC. awardBean, ticketPicUrl and the TextView arrays built in initView are
 * shared by all of these steps.
 */
package com.prirara.indexdz.ticket;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.prirara.activity.account.LoginActivity;
import com.prirara.ui.TopBarView;
import com.prirara.util.FormatUtil;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for one ticket; the bound views come from the activity_award_zcjqcdetailnew layout, whose
 * id comes from setLayoutId.
 */
public class AwardZcJqcDetailNewActivity extends BaseActivity {

    /**
     * Result code handed to setResult only after the server accepts the redemption, so the calling
     * screen can tell a completed redemption from a plain back press.
     */
    public static final int RESULT_CODE_SUC = 100001;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.tv_alter)
    TextView tvAlter;
    @BindView(R.id.iv_alter)
    ImageView ivAlter;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_ggtype)
    TextView tvGgtype;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.view_bt)
    View viewBt;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_alter)
    LinearLayout llAlter;
    @BindView(R.id.tv_sfc_0_1)
    TextView tvSfc01;
    @BindView(R.id.tv_sfc_0_2)
    TextView tvSfc02;
    @BindView(R.id.tv_sfc_0_3)
    TextView tvSfc03;
    @BindView(R.id.tv_sfc_0_4)
    TextView tvSfc04;
    @BindView(R.id.tv_sfc_0_5)
    TextView tvSfc05;
    @BindView(R.id.tv_sfc_0_6)
    TextView tvSfc06;
    @BindView(R.id.tv_sfc_0_7)
    TextView tvSfc07;
    @BindView(R.id.tv_sfc_0_8)
    TextView tvSfc08;

    @BindView(R.id.tv_sfc_1_1)
    TextView tvSfc11;
    @BindView(R.id.tv_sfc_1_2)
    TextView tvSfc12;
    @BindView(R.id.tv_sfc_1_3)
    TextView tvSfc13;
    @BindView(R.id.tv_sfc_1_4)
    TextView tvSfc14;
    @BindView(R.id.tv_sfc_1_5)
    TextView tvSfc15;
    @BindView(R.id.tv_sfc_1_6)
    TextView tvSfc16;
    @BindView(R.id.tv_sfc_1_7)
    TextView tvSfc17;
    @BindView(R.id.tv_sfc_1_8)
    TextView tvSfc18;

    @BindView(R.id.tv_sfc_2_1)
    TextView tvSfc21;
    @BindView(R.id.tv_sfc_2_2)
    TextView tvSfc22;
    @BindView(R.id.tv_sfc_2_3)
    TextView tvSfc23;
    @BindView(R.id.tv_sfc_2_4)
    TextView tvSfc24;
    @BindView(R.id.tv_sfc_2_5)
    TextView tvSfc25;
    @BindView(R.id.tv_sfc_2_6)
    TextView tvSfc26;
    @BindView(R.id.tv_sfc_2_7)
    TextView tvSfc27;
    @BindView(R.id.tv_sfc_2_8)
    TextView tvSfc28;
    @BindView(R.id.tv_sfc_3_1)
    TextView tvSfc31;
    @BindView(R.id.tv_sfc_3_2)
    TextView tvSfc32;
    @BindView(R.id.tv_sfc_3_3)
    TextView tvSfc33;
    @BindView(R.id.tv_sfc_3_4)
    TextView tvSfc34;
    @BindView(R.id.tv_sfc_3_5)
    TextView tvSfc35;
    @BindView(R.id.tv_sfc_3_6)
    TextView tvSfc36;
    @BindView(R.id.tv_sfc_3_7)
    TextView tvSfc37;
    @BindView(R.id.tv_sfc_3_8)
    TextView tvSfc38;
    /**
     * Rows of the multiple-choice grid, indexed by game column 0 to 7. Arr0 to Arr2 show the
     * digits 0 to 2 and Arr3 shows "3+"; a cell is only filled when that game's pick contains the
     * row's digit.
     */
    TextView[] Arr0;
    TextView[] Arr1;
    TextView[] Arr2;
    TextView[] Arr3;
    @BindView(R.id.ll_sfc_single1)
    LinearLayout llSfcSingle1;
    @BindView(R.id.ll_sfc_single2)
    LinearLayout llSfcSingle2;
    @BindView(R.id.ll_sfc_single3)
    LinearLayout llSfcSingle3;
    @BindView(R.id.ll_sfc_single4)
    LinearLayout llSfcSingle4;
    @BindView(R.id.ll_sfc_single5)
    LinearLayout llSfcSingle5;
    @BindView(R.id.ll_sfc_fushi)
    LinearLayout llSfcFushi;
    @BindView(R.id.ll_sfc_single)
    LinearLayout llSfcSingle;
    @BindView(R.id.ll_sfc)
    LinearLayout llSfc;
    @BindView(R.id.tv_sfc_single1_1)
    TextView tvSfcSingle11;
    @BindView(R.id.tv_sfc_single1_2)
    TextView tvSfcSingle12;
    @BindView(R.id.tv_sfc_single1_3)
    TextView tvSfcSingle13;
    @BindView(R.id.tv_sfc_single1_4)
    TextView tvSfcSingle14;
    @BindView(R.id.tv_sfc_single1_5)
    TextView tvSfcSingle15;
    @BindView(R.id.tv_sfc_single1_6)
    TextView tvSfcSingle16;
    @BindView(R.id.tv_sfc_single1_7)
    TextView tvSfcSingle17;
    @BindView(R.id.tv_sfc_single1_8)
    TextView tvSfcSingle18;
    @BindView(R.id.tv_sfc_single2_1)
    TextView tvSfcSingle21;
    @BindView(R.id.tv_sfc_single2_2)
    TextView tvSfcSingle22;
    @BindView(R.id.tv_sfc_single2_3)
    TextView tvSfcSingle23;
    @BindView(R.id.tv_sfc_single2_4)
    TextView tvSfcSingle24;
    @BindView(R.id.tv_sfc_single2_5)
    TextView tvSfcSingle25;
    @BindView(R.id.tv_sfc_single2_6)
    TextView tvSfcSingle26;
    @BindView(R.id.tv_sfc_single2_7)
    TextView tvSfcSingle27;
    @BindView(R.id.tv_sfc_single2_8)
    TextView tvSfcSingle28;
    @BindView(R.id.tv_sfc_single3_1)
    TextView tvSfcSingle31;
    @BindView(R.id.tv_sfc_single3_2)
    TextView tvSfcSingle32;
    @BindView(R.id.tv_sfc_single3_3)
    TextView tvSfcSingle33;
    @BindView(R.id.tv_sfc_single3_4)
    TextView tvSfcSingle34;
    @BindView(R.id.tv_sfc_single3_5)
    TextView tvSfcSingle35;
    @BindView(R.id.tv_sfc_single3_6)
    TextView tvSfcSingle36;
    @BindView(R.id.tv_sfc_single3_7)
    TextView tvSfcSingle37;
    @BindView(R.id.tv_sfc_single3_8)
    TextView tvSfcSingle38;
    @BindView(R.id.tv_sfc_single4_1)
    TextView tvSfcSingle41;
    @BindView(R.id.tv_sfc_single4_2)
    TextView tvSfcSingle42;
    @BindView(R.id.tv_sfc_single4_3)
    TextView tvSfcSingle43;
    @BindView(R.id.tv_sfc_single4_4)
    TextView tvSfcSingle44;
    @BindView(R.id.tv_sfc_single4_5)
    TextView tvSfcSingle45;
    @BindView(R.id.tv_sfc_single4_6)
    TextView tvSfcSingle46;
    @BindView(R.id.tv_sfc_single4_7)
    TextView tvSfcSingle47;
    @BindView(R.id.tv_sfc_single4_8)
    TextView tvSfcSingle48;
    @BindView(R.id.tv_sfc_single5_1)
    TextView tvSfcSingle51;
    @BindView(R.id.tv_sfc_single5_2)
    TextView tvSfcSingle52;
    @BindView(R.id.tv_sfc_single5_3)
    TextView tvSfcSingle53;
    @BindView(R.id.tv_sfc_single5_4)
    TextView tvSfcSingle54;
    @BindView(R.id.tv_sfc_single5_5)
    TextView tvSfcSingle55;
    @BindView(R.id.tv_sfc_single5_6)
    TextView tvSfcSingle56;
    @BindView(R.id.tv_sfc_single5_7)
    TextView tvSfcSingle57;
    @BindView(R.id.tv_sfc_single5_8)
    TextView tvSfcSingle58;
    /**
     * Rows for up to five single bets, one array per bet and one cell per game column 0 to 7;
     * singleArr1 is also reused when the ticket holds a single one-pick-per-game bet.
     */
    TextView[] singleArr1;
    TextView[] singleArr2;
    TextView[] singleArr3;
    TextView[] singleArr4;
    TextView[] singleArr5;
    /**
     * Game header labels; showView fills them in adjacent pairs, two labels for each match entry
     * of the ticket.
     */
    @BindView(R.id.tv_sfc_match1)
    TextView tvSfcMatch1;
    @BindView(R.id.tv_sfc_match2)
    TextView tvSfcMatch2;
    @BindView(R.id.tv_sfc_match3)
    TextView tvSfcMatch3;
    @BindView(R.id.tv_sfc_match4)
    TextView tvSfcMatch4;
    @BindView(R.id.tv_sfc_match5)
    TextView tvSfcMatch5;
    @BindView(R.id.tv_sfc_match6)
    TextView tvSfcMatch6;
    @BindView(R.id.tv_sfc_match7)
    TextView tvSfcMatch7;
    @BindView(R.id.tv_sfc_match8)
    TextView tvSfcMatch8;

    /**
     * Confirm dialog; created in initialization and replaced by each confirm click, then cancelled
     * in onDestroy so it does not outlive the window.
     */
    private CustomDialog cusDialog;
    /**
     * Ticket passed in by the caller; it supplies the ticket id and type for every request on this
     * screen.
     */
    private AwardBean awardBean;
    /**
     * Last prize-editing dialog opened; its entered text replaces tvAward, which httpPost later
     * sends.
     */
    EditDialog editDialog;
    /**
     * Full photo URL set by httpGetPic; the photo click only opens the viewer once this is
     * non-empty.
     */
    private String ticketPicUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_award_zcjqcdetailnew;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light status bar text on the main color, drawn into the placeholder statusBarView at the
        // top of the layout.
        mImmersionBar.statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .statusBarColor(R.color.main_color)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initialization() {
        if (getIntent() != null) {
            // Without the extra, awardBean stays null and the cusDialog created here is skipped.
            awardBean = (AwardBean) getIntent().getSerializableExtra("awardBean");
            cusDialog = new CustomDialog(this);
        }
    }

    @Override
    protected void initView() {
        if (awardBean != null) {
            // Shows only the last six characters of the ticket id, e.g. "1234567890" becomes
            // "567890". Ids of six characters or fewer show "--" until showView gets the full
            // ticket.
            tvId.setText(awardBean.getTicketid().length() > 6 ? awardBean.getTicketid().substring(awardBean.getTicketid().length() - 6) : "--");
            // Prize from the list screen, which the user may overwrite before confirming;
            // getNotNullStr falls back to the empty string given here.
            tvAward.setText(FormatUtil.getNotNullStr(awardBean.getSysmoney(), ""));
        }
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("兑奖详情");
        // showView indexes these arrays by game column, so they must be filled before any ticket
        // detail is rendered.
        Arr0 = new TextView[8];
        Arr0[0] = tvSfc01;
        Arr0[1] = tvSfc02;
        Arr0[2] = tvSfc03;
        Arr0[3] = tvSfc04;
        Arr0[4] = tvSfc05;
        Arr0[5] = tvSfc06;
        Arr0[6] = tvSfc07;
        Arr0[7] = tvSfc08;
        Arr1 = new TextView[8];
        Arr1[0] = tvSfc11;
        Arr1[1] = tvSfc12;
        Arr1[2] = tvSfc13;
        Arr1[3] = tvSfc14;
        Arr1[4] = tvSfc15;
        Arr1[5] = tvSfc16;
        Arr1[6] = tvSfc17;
        Arr1[7] = tvSfc18;
        Arr2 = new TextView[8];
        Arr2[0] = tvSfc21;
        Arr2[1] = tvSfc22;
        Arr2[2] = tvSfc23;
        Arr2[3] = tvSfc24;
        Arr2[4] = tvSfc25;
        Arr2[5] = tvSfc26;
        Arr2[6] = tvSfc27;
        Arr2[7] = tvSfc28;
        Arr3 = new TextView[8];
        Arr3[0] = tvSfc31;
        Arr3[1] = tvSfc32;
        Arr3[2] = tvSfc33;
        Arr3[3] = tvSfc34;
        Arr3[4] = tvSfc35;
        Arr3[5] = tvSfc36;
        Arr3[6] = tvSfc37;
        Arr3[7] = tvSfc38;

        singleArr1 = new TextView[8];
        singleArr1[0] = tvSfcSingle11;
        singleArr1[1] = tvSfcSingle12;
        singleArr1[2] = tvSfcSingle13;
        singleArr1[3] = tvSfcSingle14;
        singleArr1[4] = tvSfcSingle15;
        singleArr1[5] = tvSfcSingle16;
        singleArr1[6] = tvSfcSingle17;
        singleArr1[7] = tvSfcSingle18;
        singleArr2 = new TextView[8];
        singleArr2[0] = tvSfcSingle21;
        singleArr2[1] = tvSfcSingle22;
        singleArr2[2] = tvSfcSingle23;
        singleArr2[3] = tvSfcSingle24;
        singleArr2[4] = tvSfcSingle25;
        singleArr2[5] = tvSfcSingle26;
        singleArr2[6] = tvSfcSingle27;
        singleArr2[7] = tvSfcSingle28;
        singleArr3 = new TextView[8];
        singleArr3[0] = tvSfcSingle31;
        singleArr3[1] = tvSfcSingle32;
        singleArr3[2] = tvSfcSingle33;
        singleArr3[3] = tvSfcSingle34;
        singleArr3[4] = tvSfcSingle35;
        singleArr3[5] = tvSfcSingle36;
        singleArr3[6] = tvSfcSingle37;
        singleArr3[7] = tvSfcSingle38;
        singleArr4 = new TextView[8];
        singleArr4[0] = tvSfcSingle41;
        singleArr4[1] = tvSfcSingle42;
        singleArr4[2] = tvSfcSingle43;
        singleArr4[3] = tvSfcSingle44;
        singleArr4[4] = tvSfcSingle45;
        singleArr4[5] = tvSfcSingle46;
        singleArr4[6] = tvSfcSingle47;
        singleArr4[7] = tvSfcSingle48;
        singleArr5 = new TextView[8];
        singleArr5[0] = tvSfcSingle51;
        singleArr5[1] = tvSfcSingle52;
        singleArr5[2] = tvSfcSingle53;
        singleArr5[3] = tvSfcSingle54;
        singleArr5[4] = tvSfcSingle55;
        singleArr5[5] = tvSfcSingle56;
        singleArr5[6] = tvSfcSingle57;
        singleArr5[7] = tvSfcSingle58;

    }

    @Override
    protected void loadData() {
        // Builds ticketPicUrl as a side effect, so the photo click has a target as soon as the
        // image request starts.
        httpGetPic();
        // Ticket detail is only requested for a non-empty id; otherwise the grids keep their
        // layout defaults.
        if (StringUtil.isNotEmpty(awardBean.getTicketid())) {
            httpGetTicketDetail(awardBean.getTicketid());
        }
    }

    @Override
    protected void bindEvent() {
        llComfirm.setOnClickListener((view) -> {
            if (awardBean != null) {
                // Confirmation asks whether the prize was redeemed; only the positive button
                // posts, and the negative button just closes the dialog.
                cusDialog = new CustomDialog(AwardZcJqcDetailNewActivity.this).builder().setTitle("温馨提示").setMsg("是否兑奖成功？")
                        .setNegativeButton("取消", null).setPositiveButton("确定", (view1) -> {
                            httpPost(awardBean);
                        });
                cusDialog.show();
            }
        });
        // Opens the full-screen photo viewer with the same URL Glide loaded, passed as the
        // "photoPath" extra.
        ivPhoto.setOnClickListener((view) -> {
            if (awardBean != null && StringUtil.isNotEmpty(ticketPicUrl)) {
                Intent intent = new Intent(AwardZcJqcDetailNewActivity.this, DragPhotoActivity.class);
                intent.putExtra("photoPath", ticketPicUrl);
                startActivity(intent);
            }
        });
        llAlter.setOnClickListener((view) -> {
            editDialog = new EditDialog(AwardZcJqcDetailNewActivity.this).builder().setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input is rejected with a toast and tvAward keeps its old value, so
                    // httpPost never gets an amount cleared through this dialog.
                    if (StringUtil.isNotEmpty(editDialog.getEditStr())) {
                        tvAward.setText(editDialog.getEditStr());
                    } else {
                        Toast.makeText(AwardZcJqcDetailNewActivity.this, "修改值不能为空！", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            editDialog.show();
        });

    }

    /**
     * 兑奖成功
     *
     * @param awardBean
     */
    private void httpPost(AwardBean awardBean) {
        // The amount sent is whatever tvAward shows, either the prize from awardBean or the value
        // typed in the edit dialog.
        String wamountStr = tvAward.getText().toString();
        if (StringUtil.isEmpty(wamountStr)) {
            new MsgToast(this, "奖金不能为空", 2, null).show();
            return;
        }
        // The loading dialog shown here is closed by onError or onComplete, and onComplete also
        // runs after onNext has caught its own exception.
        showLoadingDialog();
        String url = Config.IP_APP + Config.postAward;
        Map<String, String> params = new HashMap<>();
        // Form fields of the redemption call: the ticket type and id from the bean and the amount
        // as wmoney.
        params.put("type", awardBean.getType());
        params.put("ticketid", awardBean.getTicketid());
        params.put("wmoney", wamountStr);
        // Session is carried by the stored cookie header; the body is read as a raw string and
        // wrapped as an RxJava Observable.
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // Request runs on the IO scheduler; the callbacks run on the main thread because they
        // touch views and start activities.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the activity so the subscription can be disposed with
                        // it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                // Success toast; only when it is dismissed does the screen set
                                // RESULT_CODE_SUC and close.
                                new MsgToast(AwardZcJqcDetailNewActivity.this, result.getDesc(), 0, () -> {
                                    setResult(RESULT_CODE_SUC);
                                    finish();
                                }).show();
                            } else if (result.isReqCodeNoLogin()) {
                                // A not-logged-in reply clears the stored cookie before sending
                                // the user to the login screen, so the stale session is not
                                // reused.
                                appSp.putCookie("").apply();
                                new MsgToast(AwardZcJqcDetailNewActivity.this, result.getDesc(), 2, () -> {
                                    Intent intent = new Intent();
                                    intent.setClass(AwardZcJqcDetailNewActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();
                            } else {
                                new MsgToast(AwardZcJqcDetailNewActivity.this, result.getDesc(), 2, null).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A body that cannot be parsed is reported as an unknown outcome,
                            // because the server may already have recorded the redemption.
                            new MsgToast(AwardZcJqcDetailNewActivity.this, "兑奖结果解析失败，请稍后查看兑奖状态！", 2, null).show();
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                        new MsgToast(AwardZcJqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 1, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }


    /**
     * 查看足彩详情
     *
     * @param ticketid
     */
    private void httpGetTicketDetail(String ticketid) {
        showLoadingDialog();
        String url = Config.IP_APP + Config.ticketDetail;
        Map<String, String> params = new HashMap<>();
        params.put("ticketid", ticketid);
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Any exception while parsing or rendering the detail is swallowed,
                        // leaving the screen with only the fields set in initView.
                        try {
                            // 显示网络请求数据获取成功/失败UI
                            if (response.isSuccessful()) {
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    // The same body is parsed twice: ResponseResult for the status
                                    // code and Gson for the ticket data.
                                    AllTicketBean allTicketBean = new Gson().fromJson(response.body(), AllTicketBean.class);
                                    showView(allTicketBean);
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(AwardZcJqcDetailNewActivity.this, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(AwardZcJqcDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(AwardZcJqcDetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        } catch (Exception e) {
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        new MsgToast(AwardZcJqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Renders the fetched ticket. The last six characters of its id replace the shortened id only
     * when the id is longer than six characters. Then codes picks the layout: with ";" it is a
     * list of single bets, otherwise one bet that is single or multiple choice.
     */
    final void showView(AllTicketBean allTicketBean) {
        if (allTicketBean.getData().getTicketid().length() > 6) {
            tvId.setText(allTicketBean.getData().getTicketid().substring(allTicketBean.getData().getTicketid().length() - 6));
        }
        tvMoney.setText(allTicketBean.getData().getTmoney());
        tvTimeTouzhu.setText(allTicketBean.getData().getCreatetime());
        tvTimeChu.setText(allTicketBean.getData().getDrawtime());
        String codes = allTicketBean.getData().getCodes();
        // Part before the first ":" holds the comma-separated picks per game; only the no-";"
        // branch uses this split.
        String[] team = codes.split(":");
        tvGtype.setText("足彩 进球彩");
        //单式方案
        if (codes.contains(";")) {
            // Single-bet layout: the multiple-choice grid is hidden and one row is shown for each
            // of the first five bets.
            llSfcFushi.setVisibility(View.GONE);
            llSfcSingle.setVisibility(View.VISIBLE);
            // Each bet is "picks:rest", and the picks before the colon fill one row by game
            // column. For "1,0,2,3,1,1,0,2:x;..." the first row reads 1,0,2,3+,1,1,0,2. Bets after
            // the fifth are not shown.
            String[] allSingleTeam = codes.split(";");
            if (allSingleTeam.length > 0) {
                llSfcSingle1.setVisibility(View.VISIBLE);
                String[] singleteams1Zc = allSingleTeam[0].split(":");
                String[] singleTeam = singleteams1Zc[0].split(",");
                for (int i = 0; i < singleTeam.length; i++) {
                    // Checks run in the order 3, 2, 1, 0 and each overwrites the cell, so for a
                    // one-digit pick exactly one of them sets the text.
                    if (singleTeam[i].contains("3")) {
                        singleArr1[i].setText("3+");
                    }
                    if (singleTeam[i].contains("2")) {
                        singleArr1[i].setText("2");
                    }
                    if (singleTeam[i].contains("1")) {
                        singleArr1[i].setText("1");
                    }
                    if (singleTeam[i].contains("0")) {
                        singleArr1[i].setText("0");
                    }
                }
            }
            // Same parsing as the first bet, written into the second row; rows three to five below
            // repeat it.
            if (allSingleTeam.length > 1) {
                llSfcSingle2.setVisibility(View.VISIBLE);
                String[] singleteams1Zc = allSingleTeam[1].split(":");
                String[] singleTeam = singleteams1Zc[0].split(",");
                for (int i = 0; i < singleTeam.length; i++) {
                    if (singleTeam[i].contains("3")) {
                        singleArr2[i].setText("3+");
                    }
                    if (singleTeam[i].contains("2")) {
                        singleArr2[i].setText("2");
                    }
                    if (singleTeam[i].contains("1")) {
                        singleArr2[i].setText("1");
                    }
                    if (singleTeam[i].contains("0")) {
                        singleArr2[i].setText("0");
                    }
                }
            }
            if (allSingleTeam.length > 2) {
                llSfcSingle3.setVisibility(View.VISIBLE);
                String[] singleteams1Zc = allSingleTeam[2].split(":");
                String[] singleTeam = singleteams1Zc[0].split(",");
                for (int i = 0; i < singleTeam.length; i++) {
                    if (singleTeam[i].contains("3")) {
                        singleArr3[i].setText("3+");
                    }
                    if (singleTeam[i].contains("2")) {
                        singleArr3[i].setText("2");
                    }
                    if (singleTeam[i].contains("1")) {
                        singleArr3[i].setText("1");
                    }
                    if (singleTeam[i].contains("0")) {
                        singleArr3[i].setText("0");
                    }
                }
            }
            if (allSingleTeam.length > 3) {
                llSfcSingle4.setVisibility(View.VISIBLE);
                String[] singleteams1Zc = allSingleTeam[3].split(":");
                String[] singleTeam = singleteams1Zc[0].split(",");
                for (int i = 0; i < singleTeam.length; i++) {
                    if (singleTeam[i].contains("3")) {
                        singleArr4[i].setText("3+");
                    }
                    if (singleTeam[i].contains("2")) {
                        singleArr4[i].setText("2");
                    }
                    if (singleTeam[i].contains("1")) {
                        singleArr4[i].setText("1");
                    }
                    if (singleTeam[i].contains("0")) {
                        singleArr4[i].setText("0");
                    }
                }
            }
            if (allSingleTeam.length > 4) {
                llSfcSingle5.setVisibility(View.VISIBLE);
                String[] singleteams1Zc = allSingleTeam[4].split(":");
                String[] singleTeam = singleteams1Zc[0].split(",");
                for (int i = 0; i < singleTeam.length; i++) {
                    if (singleTeam[i].contains("3")) {
                        singleArr5[i].setText("3+");
                    }
                    if (singleTeam[i].contains("2")) {
                        singleArr5[i].setText("2");
                    }
                    if (singleTeam[i].contains("1")) {
                        singleArr5[i].setText("1");
                    }
                    if (singleTeam[i].contains("0")) {
                        singleArr5[i].setText("0");
                    }
                }
            }
        } else {
            // With no ";" there is one bet, and its comma fields are the picks of the eight games
            // in order.
            String[] allSingleTeam = team[0].split(",");
            // Any pick longer than one character, such as "30", marks the bet as multiple choice.
            // If every pick is one digit, the bet is shown as a single row.
            if (allSingleTeam[0].length() > 1 || allSingleTeam[1].length() > 1 || allSingleTeam[2].length() > 1 || allSingleTeam[3].length() > 1
                    || allSingleTeam[4].length() > 1 || allSingleTeam[5].length() > 1 || allSingleTeam[6].length() > 1 || allSingleTeam[7].length() > 1) {
                //多选
                llSfcFushi.setVisibility(View.VISIBLE);
                llSfcSingle.setVisibility(View.GONE);
                // Each digit found in a game's pick fills that column in the matching row. For
                // "30" in column 2, Arr3[2] shows "3+" and Arr0[2] shows "0", and the other rows
                // in that column keep their layout text.
                for (int i = 0; i < allSingleTeam.length; i++) {
                    if (allSingleTeam[i].contains("3")) {
                        Arr3[i].setText("3+");
                    }
                    if (allSingleTeam[i].contains("2")) {
                        Arr2[i].setText("2");
                    }
                    if (allSingleTeam[i].contains("1")) {
                        Arr1[i].setText("1");
                    }
                    if (allSingleTeam[i].contains("0")) {
                        Arr0[i].setText("0");
                    }
                }
            } else {
                //单选
                llSfcFushi.setVisibility(View.GONE);
                // One-pick-per-game bet is drawn in the first single-bet row, reusing the
                // single-bet layout.
                llSfcSingle.setVisibility(View.VISIBLE);
                llSfcSingle1.setVisibility(View.VISIBLE);
                for (int i = 0; i < allSingleTeam.length; i++) {
                    if (allSingleTeam[i].contains("3")) {
                        singleArr1[i].setText("3+");
                    }
                    if (allSingleTeam[i].contains("2")) {
                        singleArr1[i].setText("2");
                    }
                    if (allSingleTeam[i].contains("1")) {
                        singleArr1[i].setText("1");
                    }
                    if (allSingleTeam[i].contains("0")) {
                        singleArr1[i].setText("0");
                    }
                }
            }
        }
        // Each match item fills two adjacent labels, numbered 01 to 08, both with the home team
        // name cut to three characters. For example, item "2" with home name "ABCDE" gives "03ABC"
        // and "04ABC". Item ids other than "1" to "4" are ignored.
        List<AllTicketBean.MatchsBean> matchs = allTicketBean.getMatchs();
        if (matchs != null && matchs.size() > 0) {
            for (AllTicketBean.MatchsBean b : matchs) {
                switch (b.getItemid()) {
                    case "1":
                        tvSfcMatch1.setText("01" + (b.getHtname().length() > 3 ? b.getHtname().substring(0, 3) : b.getHtname()));
                        tvSfcMatch2.setText("02" + (b.getHtname().length() > 3 ? b.getHtname().substring(0, 3) : b.getHtname()));
                        break;
                    case "2":
                        tvSfcMatch3.setText("03" + (b.getHtname().length() > 3 ? b.getHtname().substring(0, 3) : b.getHtname()));
                        tvSfcMatch4.setText("04" + (b.getHtname().length() > 3 ? b.getHtname().substring(0, 3) : b.getHtname()));
                        break;
                    case "3":
                        tvSfcMatch5.setText("05" + (b.getHtname().length() > 3 ? b.getHtname().substring(0, 3) : b.getHtname()));
                        tvSfcMatch6.setText("06" + (b.getHtname().length() > 3 ? b.getHtname().substring(0, 3) : b.getHtname()));
                        break;
                    case "4":
                        tvSfcMatch7.setText("07" + (b.getHtname().length() > 3 ? b.getHtname().substring(0, 3) : b.getHtname()));
                        tvSfcMatch8.setText("08" + (b.getHtname().length() > 3 ? b.getHtname().substring(0, 3) : b.getHtname()));
                        break;
                }
            }
        }
    }

    /**
     * 获取网络图片
     */
    private void httpGetPic() {
        // Ticket id and type are appended to the photo endpoint as query text; the result is kept
        // for the photo viewer.
        ticketPicUrl = Config.IP_APP + Config.ticketPic + awardBean.getTicketid() + "&type=" + awardBean.getType();
        // Glide sends the session cookie as a request header, because the photo endpoint is read
        // with the same session as the other calls.
        GlideUrl glideUrl = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder()
                .addHeader("Cookie", appSp.getCookie())
                .build());
        // Disk and memory caching are both off, so each visit fetches the current photo instead of
        // a cached one.
        Glide.with(this)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivPhoto);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are cancelled with the activity so none is left attached to a destroyed
        // window.
        if (cusDialog != null)
            cusDialog.cancel();
        if (editDialog != null)
            editDialog.cancel();
    }
}
