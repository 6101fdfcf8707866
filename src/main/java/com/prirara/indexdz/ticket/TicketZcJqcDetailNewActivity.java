/*
 * Displays one ticket's details and lets the user either submit it with a captured photo or cancel
 * it. The ticket arrives as a serializable TicketBean in the intent; initialization sets isOut
 * from its outtime, initView groups the bound cells into row arrays, and loadData fetches the
 * detail that showView renders. For an unissued ticket, tapping the picture runs a permission
 * request, camera capture, Luban compression and preview, and leaves the image in path for the
 * submit or cancel upload. Every request sends the saved cookie, and a not-logged-in reply clears
 * it and routes to LoginActivity.
 */
package com.prirara.indexdz.ticket;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.prirara.activity.account.LoginActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.ui.TopBarView;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;

/**
 * ButterKnife injects the view fields from the layout named in setLayoutId. The dialogs,
 * ticketBean, path, isOut and ticketPicUrl are the state that the click handlers, network
 * callbacks, camera result and onStop share.
 */
public class TicketZcJqcDetailNewActivity extends BaseActivity {

    /**
     * Takes the status bar height and colour in initImmersionBar.
     */
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    /**
     * Header labels, filled by showView from the detail response.
     */
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_mulity)
    TextView tvMulity;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.tv_playtype)
    TextView tvPlaytype;
    /**
     * Fushi grid cells: in tvSfcRC, R is the count row from 0 to 3 and C is the match column from
     * 1 to 8. initView groups them into Arr0 to Arr3.
     */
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
     * Match header labels. showView fills them in pairs, two labels per match bean.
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
     * Single-entry cells: tvSfcSingleRC is column C of entry row R, where R runs from 1 to 5.
     * initView groups them into singleArr1 to singleArr5.
     */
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
     * Has two roles. Before issue it is the capture button and preview; after issue it shows the
     * stored ticket picture and opens it full size.
     */
    @BindView(R.id.postImg)
    ImageView postImg;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_bt)
    View viewBt;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.ll_che)
    LinearLayout llChe;
    /**
     * Holds the cancel and confirm actions. initView hides it for issued tickets.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Hold the deadline, which showView slices into a month-day part and an hour-minute part.
     */
    @BindView(R.id.tv_time_d)
    TextView tvTimeD;
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;
    @BindView(R.id.tv_ticketid)
    TextView tvTicketid;
    /**
     * Containers that showView toggles between the fushi grid and the single-entry rows. Each
     * single row is shown only when its entry exists.
     */
    @BindView(R.id.ll_sfc_fushi)
    LinearLayout llSfcFushi;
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
    @BindView(R.id.ll_sfc_single)
    LinearLayout llSfcSingle;
    @BindView(R.id.ll_sfc)
    LinearLayout llSfc;

    /**
     * ArrN holds the eight cells of count row N, so ArrN[i] is row N of match column i+1. showView
     * writes into these by index, with Arr3 showing 3+.
     */
    TextView[] Arr0;
    TextView[] Arr1;
    TextView[] Arr2;
    TextView[] Arr3;
    /**
     * One array per single-entry row, eight cells each, indexed by match position within the
     * entry.
     */
    TextView[] singleArr1;
    TextView[] singleArr2;
    TextView[] singleArr3;
    TextView[] singleArr4;
    TextView[] singleArr5;

    /**
     * Request code that ties the camera intent from openCamera to the check in onActivityResult.
     * Any other code is ignored there.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Content URI of the capture target, handed to the camera app as its output.
     */
    private Uri mCurrentPhotoUri;
    /**
     * Local image used for upload. It is empty until a capture succeeds, then points at the
     * compressed file, or at the raw capture if compression failed.
     */
    private String path = "";
    /**
     * Absolute path of the capture target. It is recorded before the camera starts because the
     * camera result carries no path back.
     */
    private String mCurrentPhotoPath = "";
    /**
     * True when the ticket already has an outtime. It switches the screen into read-only mode with
     * the stored picture.
     */
    boolean isOut = false;
    /**
     * URL of the stored ticket picture. It is empty until httpGetPic sets it, and while empty a
     * tap on the picture does nothing.
     */
    private String ticketPicUrl = "";
    /**
     * Dialogs are kept in fields so onStop can cancel whichever ones exist.
     */
    private CustomDialog cancelDialog;
    private CustomDialog sureDialog;
    private CustomDialog disallowDialog;
    /**
     * Ticket passed in the intent. It supplies the ticket id and type for every request.
     */
    private TicketBean ticketBean;

    @OnClick({R.id.postImg, R.id.ll_che, R.id.ll_comfirm})
    public void onViewClicked(View view) {
        // One handler serves all three bound clicks, dispatched by view id.
        switch (view.getId()) {
            case R.id.postImg:
                // For an issued ticket, the picture shown is the stored one, so a tap opens the
                // same URL full size in DragPhotoActivity. An unissued ticket instead starts a new
                // capture.
                if(isOut){
                    if(StringUtil.isNotEmpty(ticketPicUrl)){
                        Intent intentBig = new Intent(TicketZcJqcDetailNewActivity.this, DragPhotoActivity.class);
                        intentBig.putExtra("photoPath",ticketPicUrl);
                        startActivity(intentBig);
                    }
                }else{
                    choosePic();
                }
                break;
            case R.id.ll_che:
                // Cancellation is confirmed first. The positive button calls httpCancel with the
                // current ticketBean, which also uploads the captured image when path is set.
                cancelDialog = new CustomDialog(TicketZcJqcDetailNewActivity.this).builder()
                        .setTitle("温馨提示")
                        .setMsg("是否确定撤单？")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("确定", v -> httpCancel(ticketBean));
                cancelDialog.show();
                break;

            case R.id.ll_comfirm:
                // Submitting needs the bean from the intent; without it the tap is ignored.
                if(ticketBean!=null){
                    sureDialog = new CustomDialog(TicketZcJqcDetailNewActivity.this).builder()
                            .setTitle("温馨提示")
                            .setMsg("是否提交出票？")
                            .setNegativeButton("取消",null)
                            .setPositiveButton("确定", v -> httpPost(ticketBean));
                    sureDialog.show();
                }
                break;
        }
    }

    @Override
    protected void initialization() {
        // This must run before initView, which reads isOut. A ticket counts as issued when its
        // outtime is non-empty, and that flag decides both the bottom bar and what a tap on
        // postImg does.
        if (getIntent() != null){
            ticketBean = (TicketBean) getIntent().getSerializableExtra("ticketBean");
            // Gives onStop a non-null cancelDialog even when the cancel button is never pressed. A
            // click on ll_che replaces it with a built dialog.
            cancelDialog = new CustomDialog(this);
            if(StringUtil.isNotEmpty(ticketBean.getOuttime())){
                isOut = true;
            }else{
                isOut = false;
            }
        }
    }

    @Override
    protected void initView() {
        // Shows only the left (back) action of the top bar.
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("订单详情");

        // The arrays are built here because the bound views exist only after binding. showView
        // indexes them by match column.
        Arr0 = new TextView[]{tvSfc01, tvSfc02, tvSfc03, tvSfc04, tvSfc05, tvSfc06, tvSfc07, tvSfc08};
        Arr1 = new TextView[]{tvSfc11, tvSfc12, tvSfc13, tvSfc14, tvSfc15, tvSfc16, tvSfc17, tvSfc18};
        Arr2 = new TextView[]{tvSfc21, tvSfc22, tvSfc23, tvSfc24, tvSfc25, tvSfc26, tvSfc27, tvSfc28};
        Arr3 = new TextView[]{tvSfc31, tvSfc32, tvSfc33, tvSfc34, tvSfc35, tvSfc36, tvSfc37, tvSfc38};

        // One row per single entry, covering the first five ';'-separated entries that showView
        // can display.
        singleArr1 = new TextView[]{tvSfcSingle11, tvSfcSingle12, tvSfcSingle13, tvSfcSingle14,
                tvSfcSingle15, tvSfcSingle16, tvSfcSingle17, tvSfcSingle18};
        singleArr2 = new TextView[]{tvSfcSingle21, tvSfcSingle22, tvSfcSingle23, tvSfcSingle24,
                tvSfcSingle25, tvSfcSingle26, tvSfcSingle27, tvSfcSingle28};
        singleArr3 = new TextView[]{tvSfcSingle31, tvSfcSingle32, tvSfcSingle33, tvSfcSingle34,
                tvSfcSingle35, tvSfcSingle36, tvSfcSingle37, tvSfcSingle38};
        singleArr4 = new TextView[]{tvSfcSingle41, tvSfcSingle42, tvSfcSingle43, tvSfcSingle44,
                tvSfcSingle45, tvSfcSingle46, tvSfcSingle47, tvSfcSingle48};
        singleArr5 = new TextView[]{tvSfcSingle51, tvSfcSingle52, tvSfcSingle53, tvSfcSingle54,
                tvSfcSingle55, tvSfcSingle56, tvSfcSingle57, tvSfcSingle58};

        // An issued ticket cannot be acted on again, so the actions are hidden and only the stored
        // picture is loaded. Otherwise the bar stays visible and postImg waits for a capture.
        if (isOut) {
            llBottom.setVisibility(View.GONE);
            httpGetPic();
        } else {
            llBottom.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_zcjqcdetailnew;
    }

    @Override
    protected void loadData() {
        // Without a bean no request is sent, and the layout keeps its default texts.
        if (ticketBean != null) {
            httpGetTicketDetail(ticketBean.getTicketid());
        }
    }

    /**
     * Fetches the full ticket and passes it to showView. The endpoint is chosen from the bean's
     * type through Config, and the ticketid argument is the only form parameter. The loading
     * dialog shown here is dismissed in onComplete or onError, so it closes even when the reply is
     * an HTTP error or onNext swallows an exception.
     */
    private void httpGetTicketDetail(String ticketid) {
        showLoadingDialog();
        String url = Config.IP_APP + Config.getNewTicketDetail(ticketBean.getType());

        HashMap<String, String> params = new HashMap<>(1);
        params.put("ticketid", ticketid);
        ((Observable) OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> s) {
                        // Gson parsing or showView can throw on an unexpected body. Such an
                        // exception is only printed, which leaves the screen unfilled.
                        try {
                            if (s.isSuccessful()) {
                                // ResponseResult reads the business code from the body. Success,
                                // not-logged-in and any other code take the three branches below,
                                // while a non-successful HTTP reply falls through with no message.
                                ResponseResult responseResult = new ResponseResult(s.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    AllTicketBean allTicketBean = new Gson().fromJson(s.body(), AllTicketBean.class);
                                    // When Gson yields no object, the dialog reports the state and
                                    // id from the intent's bean, not from the server, and closes
                                    // the screen on confirm.
                                    if(allTicketBean!=null){
                                        showView(allTicketBean);
                                    }else {
                                        showDisallowDialog(ticketBean.getState(),ticketBean.getTicketid());
                                    }
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    // The stored cookie is cleared before redirecting so later
                                    // requests stop sending the rejected session. The toast's
                                    // callback then opens LoginActivity and closes this screen.
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketZcJqcDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures end here instead of in onComplete, so this branch
                        // must also dismiss the loading dialog.
                        e.printStackTrace();
                        dismissLoadingDialog();
                        new MsgToast(TicketZcJqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Submits the ticket. Both branches post multipart to the type-specific endpoint with
     * ticketid; only when path holds a captured image is it attached as img. Reply handling
     * matches httpGetTicketDetail, except that success shows a toast whose callback sets result
     * 10001 and finishes.
     */
    private void httpPost(TicketBean ticketBean) {
        showLoadingDialog();
        if (StringUtil.isNotEmpty(path)) {
            ((Observable) OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(ticketBean.getType()))
                    .isMultipart(true)
                    .headers("Cookie", appSp.getCookie())
                    .params("ticketid", ticketBean.getTicketid())
                    .params("img", new File(path))
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> s) {
                            if (s.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(s.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            // The caller receives 10001 only on this success path.
                                            // Failures leave the activity result unset.
                                            setResult(10001);
                                            finish();
                                        }
                                    }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    // Same session reset as in the detail request: clear the
                                    // cookie, then move to login after the toast.
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketZcJqcDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The loading dialog is dismissed before the message so the toast is
                            // not hidden behind it.
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketZcJqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }else {
            ((Observable) OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(ticketBean.getType()))
                    .isMultipart(true)
                    .headers("Cookie", appSp.getCookie())
                    .params("ticketid", ticketBean.getTicketid())
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> s) {
                            // Handled the same way as the image branch; this request only lacks
                            // the img part.
                            if (s.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(s.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            // Same success result as the image branch, so the
                                            // caller cannot tell whether a picture was uploaded.
                                            setResult(10001);
                                            finish();
                                        }
                                    }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketZcJqcDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketZcJqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * Cancels the ticket on the type-specific cancel endpoint with ticketid, attaching the
     * captured image as img when one exists. On success it closes with result 10001, like
     * httpPost. It is reached from the confirmation dialog built in onViewClicked.
     */
    private void httpCancel(TicketBean ticketBean) {
        showLoadingDialog();
        String url = Config.IP_APP + Config.getCancelOrderNew(ticketBean.getType());
        HashMap<String, String> params = new HashMap<>(1);
        params.put("ticketid", ticketBean.getTicketid());
        // path starts as an empty string and is replaced only by file paths, so this test
        // separates the no-image case. With no capture, the request carries ticketid alone.
        if (path != null && StringUtil.isNotEmpty(path)) {
            ((Observable) OkGo.<String>post(url)
                    .headers("Cookie", appSp.getCookie())
                    .params(params)
                    .params("img", new File(path))
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> s) {
                            if (s.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(s.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            // Same result code as a successful submit.
                                            setResult(10001);
                                            finish();
                                        }
                                    }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketZcJqcDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketZcJqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            ((Observable) OkGo.<String>post(url)
                    .headers("Cookie", appSp.getCookie())
                    .params(params)
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> s) {
                            // Mirrors the image branch above; only the request body differs.
                            if (s.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(s.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            setResult(10001);
                                            finish();
                                        }
                                    }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketZcJqcDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketZcJqcDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketZcJqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();

                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }

    }

    /**
     * Requests storage and camera permissions together. RxPermissions' request emits one combined
     * result that is true only when every requested permission is granted, so if either is denied
     * the failure toast shows and the camera does not open.
     */
    private void choosePic() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            openCamera();
                        } else {
                            new MsgToast(TicketZcJqcDetailNewActivity.this, "获取权限失败！", 2, null)
                                    .show();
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
     * Prepares a fixed target file under the app's internal files directory and launches the
     * camera to write into it. The same name is reused for every capture, so a new photo
     * overwrites the previous one.
     */
    private void openCamera() {

        String dirPath = getFilesDir() + File.separator + "images" + File.separator;
        String filePath = "test.jpg";
        File file = new File(dirPath, filePath);
        mCurrentPhotoPath = file.getAbsolutePath();
        // Creates the images directory on first use; later calls find it already present.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Another app writes the file, so it needs a content URI from FileProvider. The authority
        // must match a provider declared in the manifest, or getUriForFile throws.
        mCurrentPhotoUri = FileProvider.getUriForFile(this, "com.elvito.caiyoudz.fileProvider", file);

        Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        // Putting the URI in ClipData together with the grant flags gives the camera app read and
        // write access to it.
        takePhoto.setClipData(ClipData.newRawUri("", mCurrentPhotoUri));
        takePhoto.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(takePhoto, REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture under REQUEST_CODE_CHOOSE is accepted. On cancel, path keeps
        // any earlier image, which is then still uploaded.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (StringUtil.isNotEmpty(mCurrentPhotoPath)) {
                path = mCurrentPhotoPath;
                compressPic();
            }
        }
    }

    /**
     * Compresses the image at path with Luban gear 3 while the loading dialog shows. On success,
     * path switches to the compressed file, so later uploads send that file. On failure, path
     * stays the raw capture and that file is previewed instead.
     */
    private void compressPic() {
        showLoadingDialog();
        Luban.compress(this, new File(path))
                .putGear(3)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        path = file.getPath();
                        // Picasso's memory cache is skipped so a new capture is not shown as an
                        // older cached bitmap of the same file.
                        Picasso.with(TicketZcJqcDetailNewActivity.this)
                                .load(Uri.fromFile(file))
                                .skipMemoryCache()
                                .into(postImg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw capture is still previewed and kept in path, so submit and
                        // cancel keep working with the uncompressed file.
                        new MsgToast(TicketZcJqcDetailNewActivity.this, "图片压缩失败！", 2, null).show();
                        dismissLoadingDialog();
                        File file = new File(path);
                        Picasso.with(TicketZcJqcDetailNewActivity.this)
                                .load(Uri.fromFile(file))
                                .skipMemoryCache()
                                .into(postImg);
                    }
                });
    }

    /**
     * Fills the header and pick layout from the detail response. The codes string decides the
     * layout: a ';' means several single entries, one per row. Otherwise the text before the first
     * ':' is split on ',' into per-match picks, and any pick longer than one character selects the
     * fushi grid.
     */
    final void showView(AllTicketBean allTicketBean) {

        // Length is checked before slicing. For a value shaped yyyy-MM-dd HH:mm, chars 5 to 10
        // give MM-dd, shown with the deadline suffix, and chars 11 to 16 give HH:mm. Shorter
        // values leave both labels unchanged.
        if (allTicketBean.getData().getEndtime().length() >= 16) {
            tvTimeD.setText(allTicketBean.getData().getEndtime().substring(5, 10)+"截止");
            tvTimeH.setText(allTicketBean.getData().getEndtime().substring(11, 16));

        }
        tvPeriod.setText(allTicketBean.getData().getPeriod());

        // Only the last six characters are shown, so ABC123456789 becomes 456789. Ids of six or
        // fewer characters leave the label unset.
        if (allTicketBean.getData().getTicketid().length() > 6) {

            tvTicketid.setText(allTicketBean.getData().getTicketid().substring(allTicketBean.getData().getTicketid().length() - 6));

        }
        tvMulity.setText(allTicketBean.getData().getMulity());
        tvMoney.setText(allTicketBean.getData().getTmoney());
        tvTimeTouzhu.setText(allTicketBean.getData().getCreatetime());
        tvTimeChu.setText(allTicketBean.getData().getOuttime());

        String codes = allTicketBean.getData().getCodes();

        // Only the non-';' branch uses codeMatchs; element 0 holds the picks before any ':'
        // suffix.
        String[] codeMatchs = codes.split(":");
        // Several entries make this a single-entry ticket, so the grid is hidden and up to five
        // entry rows are revealed one by one.
        if(codes.contains(";")){
            llSfcFushi.setVisibility(View.GONE);
            llSfcSingle.setVisibility(View.VISIBLE);
            tvPlaytype.setText("足彩 进球彩单式");
            String[] codeMatchSingles = codes.split(";");
            // Each entry is cut at its first ':' and split on ','. Cell i of the row gets the
            // label for pick i. The four tests run in the order 3, 2, 1, 0, and each overwrites
            // the previous one, so a pick such as 31 shows 1, the last digit tested.
            if(codeMatchSingles.length>0) {
                llSfcSingle1.setVisibility(View.VISIBLE);
                String[] codeMatch1 = codeMatchSingles[0].split(":")[0].split(",");
                for (int i = 0; i < codeMatch1.length; i++) {
                    if (codeMatch1[i].contains("3")) {
                        singleArr1[i].setText("3+");
                    }
                    if (codeMatch1[i].contains("2")) {
                        singleArr1[i].setText("2");
                    }
                    if (codeMatch1[i].contains("1")) {
                        singleArr1[i].setText("1");
                    }
                    if (codeMatch1[i].contains("0")) {
                        singleArr1[i].setText("0");
                    }
                }
            }

            // Second entry, decoded the same way into singleArr2.
            if(codeMatchSingles.length>1) {
                llSfcSingle2.setVisibility(View.VISIBLE);
                String[] codeMatch2 = codeMatchSingles[1].split(":")[0].split(",");
                for (int i = 0; i < codeMatch2.length; i++) {
                    if (codeMatch2[i].contains("3")) {
                        singleArr2[i].setText("3+");
                    }
                    if (codeMatch2[i].contains("2")) {
                        singleArr2[i].setText("2");
                    }
                    if (codeMatch2[i].contains("1")) {
                        singleArr2[i].setText("1");
                    }
                    if (codeMatch2[i].contains("0")) {
                        singleArr2[i].setText("0");
                    }
                }
            }

            // Third entry, decoded into singleArr3.
            if(codeMatchSingles.length>2) {
                llSfcSingle3.setVisibility(View.VISIBLE);
                String[] codeMatch3 = codeMatchSingles[2].split(":")[0].split(",");
                for (int i = 0; i < codeMatch3.length; i++) {
                    if (codeMatch3[i].contains("3")) {
                        singleArr3[i].setText("3+");
                    }
                    if (codeMatch3[i].contains("2")) {
                        singleArr3[i].setText("2");
                    }
                    if (codeMatch3[i].contains("1")) {
                        singleArr3[i].setText("1");
                    }
                    if (codeMatch3[i].contains("0")) {
                        singleArr3[i].setText("0");
                    }
                }
            }

            // Fourth entry, decoded into singleArr4.
            if(codeMatchSingles.length>3) {
                llSfcSingle4.setVisibility(View.VISIBLE);
                String[] codeMatch4 = codeMatchSingles[3].split(":")[0].split(",");
                for (int i = 0; i < codeMatch4.length; i++) {
                    if (codeMatch4[i].contains("3")) {
                        singleArr4[i].setText("3+");
                    }
                    if (codeMatch4[i].contains("2")) {
                        singleArr4[i].setText("2");
                    }
                    if (codeMatch4[i].contains("1")) {
                        singleArr4[i].setText("1");
                    }
                    if (codeMatch4[i].contains("0")) {
                        singleArr4[i].setText("0");
                    }
                }
            }

            // Fifth entry, decoded into singleArr5. A sixth or later entry has no row and is not
            // shown.
            if(codeMatchSingles.length>4) {
                llSfcSingle5.setVisibility(View.VISIBLE);
                String[] codeMatch5 = codeMatchSingles[4].split(":")[0].split(",");
                for (int i = 0; i < codeMatch5.length; i++) {
                    if (codeMatch5[i].contains("3")) {
                        singleArr5[i].setText("3+");
                    }
                    if (codeMatch5[i].contains("2")) {
                        singleArr5[i].setText("2");
                    }
                    if (codeMatch5[i].contains("1")) {
                        singleArr5[i].setText("1");
                    }
                    if (codeMatch5[i].contains("0")) {
                        singleArr5[i].setText("0");
                    }
                }
            }
        }else {
            // The check below reads indices 0 to 7, so this branch expects at least eight
            // comma-separated picks.
            String[] codeMatch = codeMatchs[0].split(",");
            if((codeMatch[0].length()>1)||(codeMatch[1].length()>1)||(codeMatch[2].length()>1)||(codeMatch[3].length()>1)||(codeMatch[4].length()>1)||(codeMatch[5].length()>1)||(codeMatch[6].length()>1)||(codeMatch[7].length()>1)){
                //复式
                llSfcFushi.setVisibility(View.VISIBLE);
                llSfcSingle.setVisibility(View.GONE);
                tvPlaytype.setText("足彩 进球彩复式");
                // In the grid, every digit a pick contains lights its own row. For example, 30 in
                // column 5 sets Arr3[4] to 3+ and Arr0[4] to 0, and rows 1 and 2 keep their layout
                // text.
                for (int i = 0; i < codeMatch.length; i++) {
                    if (codeMatch[i].contains("3")) {
                        Arr3[i].setText("3+");
                    }
                    if (codeMatch[i].contains("2")) {
                        Arr2[i].setText("2");
                    }
                    if (codeMatch[i].contains("1")) {
                        Arr1[i].setText("1");
                    }
                    if (codeMatch[i].contains("0")) {
                        Arr0[i].setText("0");
                    }
                }

            }else{
                // Every pick is a single character here, so together they form one entry in the
                // first single row, where a 3 is shown as 3+.
                llSfcFushi.setVisibility(View.GONE);
                llSfcSingle.setVisibility(View.VISIBLE);
                llSfcSingle1.setVisibility(View.VISIBLE);
                tvPlaytype.setText("足彩 进球彩单式");
                for (int i = 0; i < codeMatch.length; i++) {
                    if (codeMatch[i].contains("3")) {
                        singleArr1[i].setText("3+");
                    }
                    if (codeMatch[i].contains("2")) {
                        singleArr1[i].setText("2");
                    }
                    if (codeMatch[i].contains("1")) {
                        singleArr1[i].setText("1");
                    }
                    if (codeMatch[i].contains("0")) {
                        singleArr1[i].setText("0");
                    }
                }

            }

        }

        // Each match bean fills two adjacent header labels with the same htname text. Itemid 1
        // sets labels 01 and 02, and so on up to 4, which sets 07 and 08. Names longer than three
        // characters are cut to the first three, so Abcdef gives 01Abc. Other itemids are skipped.
        List<AllTicketBean.MatchsBean> matchsBeans = allTicketBean.getMatchs();
        if (matchsBeans != null && matchsBeans.size()>0) {
            for (AllTicketBean.MatchsBean matchsBean : matchsBeans) {
                switch (matchsBean.getItemid()){
                    case "1":
                        tvSfcMatch1.setText("01"+ (matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        tvSfcMatch2.setText("02"+ (matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case "2":
                        tvSfcMatch3.setText("03"+ (matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        tvSfcMatch4.setText("04"+ (matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case "3":
                        tvSfcMatch5.setText("05"+ (matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        tvSfcMatch6.setText("06"+ (matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case "4":
                        tvSfcMatch7.setText("07"+ (matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        tvSfcMatch8.setText("08"+ (matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;

                }
            }
        }
    }

    /**
     * Reports a ticket that the detail request could not load. The only button closes the screen,
     * and getErrorState turns known state codes into labels.
     */
    final void showDisallowDialog(String states,String ticketId) {
        disallowDialog = new CustomDialog(this).builder()
                .setTitle("温馨提示")
                .setMsg("状态错误！ 状态值："+getErrorState(states)+"  票号："+ticketId)
                .setPositiveButton("确定", v -> finish());
        disallowDialog.show();
    }
    /**
     * Maps the state codes -1 and 0 to 5 to fixed display labels; any other value is shown as
     * received.
     */
    private String getErrorState(String states) {
        String str="";
        switch (states){
            case "-1":
                str="撤单";
                break;
            case "0":
                str="未分配";
                break;
            case "1":
                str="已分配";
                break;
            case "2":
                str="已接单";
                break;
            case "3":
                str="已出票";
                break;
            case "4":
                str="已计奖";
                break;
            case "5":
                str="已兑奖";
                break;
            default:
                str=states;
                break;
        }
        return str;
    }

    /**
     * Cancels each dialog that has been created so none stays attached once the screen is no
     * longer visible. Fields still null are skipped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (cancelDialog != null) {
            cancelDialog.cancel();
        }
        if (sureDialog != null) {
            sureDialog.cancel();
        }
        if (disallowDialog != null) {
            disallowDialog.cancel();
        }

    }

    /**
     * Colours the status bar with main_color, keeps light icons, and places the colour behind
     * statusBarView.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false).statusBarView(statusBarView).statusBarColor(R.color.main_color).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Loads the server's picture for this ticket into postImg. The URL joins Config.ticketPic, the
     * ticket id and its type, and the session cookie is sent as a LazyHeaders header because Glide
     * makes its own request. Disk and memory caching are both off, so each load downloads the
     * current picture. The same URL stays in ticketPicUrl for the full-size viewer.
     */
    private void httpGetPic() {
        ticketPicUrl = Config.IP_APP + Config.ticketPic + ticketBean.getTicketid() + "&type=" + ticketBean.getType();
        LazyHeaders lazyHeaders = new LazyHeaders.Builder()
                .addHeader("Cookie", appSp.getCookie())
                .build();
        GlideUrl glideUrl = new GlideUrl(ticketPicUrl, lazyHeaders);
        Glide.with(TicketZcJqcDetailNewActivity.this)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(postImg);
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, whichever path closed the screen, and before super.onDestroy
        // runs.
        EventBus.getDefault().post(new MessageEvent<>(129));//通知订阅者
        super.onDestroy();
    }
}
