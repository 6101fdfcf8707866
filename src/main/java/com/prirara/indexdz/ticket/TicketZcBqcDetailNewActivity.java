/*
 * Shows one ticket's details and lets the user confirm issuing it or cancel it, optionally with a
 * camera photo attached. The ticket arrives as the Serializable extra "ticketBean", and its
 * outtime decides isOut. isOut controls whether the bottom action bar is shown and what tapping
 * the image does. loadData posts the ticket id, and showView turns the returned codes string into
 * either a three-column grid or up to five single rows of twelve positions. A photo taken through
 * choosePic, openCamera and onActivityResult is compressed, and its path is kept in path. httpPost
 * and httpCancel attach that file whenever path is non-empty.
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
 * BQC详情
 */

public class TicketZcBqcDetailNewActivity extends BaseActivity {


    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_ticketid)
    TextView tvTicketid;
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

    @BindView(R.id.view_bt)
    View viewBt;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_che)
    LinearLayout llChe;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Shows the locally captured, compressed photo before issue, or the server image loaded by
     * httpGetPic after issue; onViewClicked routes taps on it by isOut.
     */
    @BindView(R.id.postImg)
    ImageView postImg;

    @BindView(R.id.tv_playtype)
    TextView tvPlaytype;

    @BindView(R.id.ll_sfc)
    LinearLayout llSfc;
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
    @BindView(R.id.tv_sfc_match9)
    TextView tvSfcMatch9;
    @BindView(R.id.tv_sfc_match10)
    TextView tvSfcMatch10;
    @BindView(R.id.tv_sfc_match11)
    TextView tvSfcMatch11;
    @BindView(R.id.tv_sfc_match12)
    TextView tvSfcMatch12;

    /**
     * First column of the grid layout, twelve positions; initView collects these into sfcshengArr
     * and showView fills a position whenever its pick contains "3".
     */
    @BindView(R.id.tv_sfc_sheng1)
    TextView tvSfcSheng1;
    @BindView(R.id.tv_sfc_sheng2)
    TextView tvSfcSheng2;
    @BindView(R.id.tv_sfc_sheng3)
    TextView tvSfcSheng3;
    @BindView(R.id.tv_sfc_sheng4)
    TextView tvSfcSheng4;
    @BindView(R.id.tv_sfc_sheng5)
    TextView tvSfcSheng5;
    @BindView(R.id.tv_sfc_sheng6)
    TextView tvSfcSheng6;
    @BindView(R.id.tv_sfc_sheng7)
    TextView tvSfcSheng7;
    @BindView(R.id.tv_sfc_sheng8)
    TextView tvSfcSheng8;
    @BindView(R.id.tv_sfc_sheng9)
    TextView tvSfcSheng9;
    @BindView(R.id.tv_sfc_sheng10)
    TextView tvSfcSheng10;
    @BindView(R.id.tv_sfc_sheng11)
    TextView tvSfcSheng11;
    @BindView(R.id.tv_sfc_sheng12)
    TextView tvSfcSheng12;
    /**
     * Second grid column, collected into sfcpingArr; a position is filled when its pick contains
     * "1".
     */
    @BindView(R.id.tv_sfc_ping1)
    TextView tvSfcPing1;
    @BindView(R.id.tv_sfc_ping2)
    TextView tvSfcPing2;
    @BindView(R.id.tv_sfc_ping3)
    TextView tvSfcPing3;
    @BindView(R.id.tv_sfc_ping4)
    TextView tvSfcPing4;
    @BindView(R.id.tv_sfc_ping5)
    TextView tvSfcPing5;
    @BindView(R.id.tv_sfc_ping6)
    TextView tvSfcPing6;
    @BindView(R.id.tv_sfc_ping7)
    TextView tvSfcPing7;
    @BindView(R.id.tv_sfc_ping8)
    TextView tvSfcPing8;
    @BindView(R.id.tv_sfc_ping9)
    TextView tvSfcPing9;
    @BindView(R.id.tv_sfc_ping10)
    TextView tvSfcPing10;
    @BindView(R.id.tv_sfc_ping11)
    TextView tvSfcPing11;
    @BindView(R.id.tv_sfc_ping12)
    TextView tvSfcPing12;
    /**
     * Third grid column, collected into sfcfuArr; a position is filled when its pick contains "0".
     */
    @BindView(R.id.tv_sfc_fu1)
    TextView tvSfcFu1;
    @BindView(R.id.tv_sfc_fu2)
    TextView tvSfcFu2;
    @BindView(R.id.tv_sfc_fu3)
    TextView tvSfcFu3;
    @BindView(R.id.tv_sfc_fu4)
    TextView tvSfcFu4;
    @BindView(R.id.tv_sfc_fu5)
    TextView tvSfcFu5;
    @BindView(R.id.tv_sfc_fu6)
    TextView tvSfcFu6;
    @BindView(R.id.tv_sfc_fu7)
    TextView tvSfcFu7;
    @BindView(R.id.tv_sfc_fu8)
    TextView tvSfcFu8;
    @BindView(R.id.tv_sfc_fu9)
    TextView tvSfcFu9;
    @BindView(R.id.tv_sfc_fu10)
    TextView tvSfcFu10;
    @BindView(R.id.tv_sfc_fu11)
    TextView tvSfcFu11;
    @BindView(R.id.tv_sfc_fu12)
    TextView tvSfcFu12;
    /**
     * showView always sets this grid container and llSfcSingle to opposite visibilities, so
     * exactly one of the two layouts shows.
     */
    @BindView(R.id.ll_sfc_fushi)
    LinearLayout llSfcFushi;
    @BindView(R.id.ll_sfc_single)
    LinearLayout llSfcSingle;
    /**
     * First of five single rows; showView makes row k visible only when the codes string yields at
     * least k entries.
     */
    @BindView(R.id.ll_sfc_single1)
    LinearLayout llSfcSingle1;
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
    @BindView(R.id.tv_sfc_single1_9)
    TextView tvSfcSingle19;
    @BindView(R.id.tv_sfc_single1_10)
    TextView tvSfcSingle110;
    @BindView(R.id.tv_sfc_single1_11)
    TextView tvSfcSingle111;
    @BindView(R.id.tv_sfc_single1_12)
    TextView tvSfcSingle112;
    @BindView(R.id.ll_sfc_single2)
    LinearLayout llSfcSingle2;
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
    @BindView(R.id.tv_sfc_single2_9)
    TextView tvSfcSingle29;
    @BindView(R.id.tv_sfc_single2_10)
    TextView tvSfcSingle210;
    @BindView(R.id.tv_sfc_single2_11)
    TextView tvSfcSingle211;
    @BindView(R.id.tv_sfc_single2_12)
    TextView tvSfcSingle212;
    @BindView(R.id.ll_sfc_single3)
    LinearLayout llSfcSingle3;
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
    @BindView(R.id.tv_sfc_single3_9)
    TextView tvSfcSingle39;
    @BindView(R.id.tv_sfc_single3_10)
    TextView tvSfcSingle310;
    @BindView(R.id.tv_sfc_single3_11)
    TextView tvSfcSingle311;
    @BindView(R.id.tv_sfc_single3_12)
    TextView tvSfcSingle312;
    @BindView(R.id.ll_sfc_single4)
    LinearLayout llSfcSingle4;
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
    @BindView(R.id.tv_sfc_single4_9)
    TextView tvSfcSingle49;
    @BindView(R.id.tv_sfc_single4_10)
    TextView tvSfcSingle410;
    @BindView(R.id.tv_sfc_single4_11)
    TextView tvSfcSingle411;
    @BindView(R.id.tv_sfc_single4_12)
    TextView tvSfcSingle412;
    @BindView(R.id.ll_sfc_single5)
    LinearLayout llSfcSingle5;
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
    @BindView(R.id.tv_sfc_single5_9)
    TextView tvSfcSingle59;
    @BindView(R.id.tv_sfc_single5_10)
    TextView tvSfcSingle510;
    @BindView(R.id.tv_sfc_single5_11)
    TextView tvSfcSingle511;
    @BindView(R.id.tv_sfc_single5_12)
    TextView tvSfcSingle512;

    /**
     * tvTimeD receives the month-day part of the end time plus a suffix, and tvTimeH receives the
     * hour-minute part; both stay unset when the end time is shorter than 16 characters.
     */
    @BindView(R.id.tv_time_d)
    TextView tvTimeD;
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;

    /**
     * Handed to the immersion bar in initImmersionBar as the view that stands in for the status
     * bar.
     */
    @BindView(R.id.statusBarView)
    View statusBarView;

    /**
     * Local image to upload with confirm or cancel; empty means no image. onActivityResult sets it
     * to the raw camera file, and compressPic then replaces it with the compressed file's path on
     * success.
     */
    private String path = "";

    /**
     * Request code for the camera intent; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Read once from the intent. Its ticket id and type feed every request URL and parameter in
     * this screen.
     */
    private TicketBean ticketBean;

    /**
     * The three dialogs are kept in fields so onStop can cancel whichever one is currently open.
     */
    private CustomDialog cancelDialog;
    private CustomDialog sureDialog;
    private CustomDialog disallowDialog;

    /**
     * Content Uri from FileProvider that the camera app writes the photo into.
     */
    private Uri mCurrentPhotoUri; // 拍照图片的Uri
    /**
     * Absolute path behind mCurrentPhotoUri. openCamera always uses the same file name, so each
     * new photo overwrites the last one.
     */
    private String mCurrentPhotoPath = ""; // 拍照图片文件路径


    /**
     * True once the ticket has a non-empty outtime; set in initialization and read by initView and
     * onViewClicked.
     */
    boolean isOut = false;    //是否已出票

    /**
     * Each array is indexed by position 0 to 11 and built in initView, so showView can fill labels
     * in a loop instead of naming each view.
     */
    TextView[] sfcshengArr;
    TextView[] sfcpingArr;
    TextView[] sfcfuArr;
    TextView[] singleArr1;
    TextView[] singleArr2;
    TextView[] singleArr3;
    TextView[] singleArr4;
    TextView[] singleArr5;


    /**
     * Stays empty until httpGetPic builds it, so tapping the image opens the viewer only after the
     * issued-ticket image URL exists.
     */
    private String ticketPicUrl = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_zcbqcdetailnew;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .statusBarColor(R.color.main_color).init();
    }


    @Override
    protected void initialization() {
        if (getIntent() != null) {
            ticketBean = (TicketBean) getIntent().getSerializableExtra("ticketBean");
            // This plain instance only keeps cancelDialog non-null; the cancel tap builds a fresh
            // dialog and replaces it.
            cancelDialog = new CustomDialog(this);

            if (StringUtil.isNotEmpty(ticketBean.getOuttime())) {
                isOut = true;
            } else {
                isOut = false;
            }

        }
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("订单详情");


        sfcshengArr = new TextView[]{tvSfcSheng1, tvSfcSheng2, tvSfcSheng3, tvSfcSheng4, tvSfcSheng5, tvSfcSheng6, tvSfcSheng7,
                tvSfcSheng8, tvSfcSheng9, tvSfcSheng10, tvSfcSheng11, tvSfcSheng12};
        sfcpingArr = new TextView[]{tvSfcPing1, tvSfcPing2, tvSfcPing3, tvSfcPing4, tvSfcPing5, tvSfcPing6, tvSfcPing7,
                tvSfcPing8, tvSfcPing9, tvSfcPing10, tvSfcPing11, tvSfcPing12};
        sfcfuArr = new TextView[]{tvSfcFu1, tvSfcFu2, tvSfcFu3, tvSfcFu4, tvSfcFu5, tvSfcFu6, tvSfcFu7,
                tvSfcFu8, tvSfcFu9, tvSfcFu10, tvSfcFu11, tvSfcFu12};

        singleArr1 = new TextView[]{tvSfcSingle11, tvSfcSingle12, tvSfcSingle13, tvSfcSingle14, tvSfcSingle15, tvSfcSingle16, tvSfcSingle17,
                tvSfcSingle18, tvSfcSingle19, tvSfcSingle110, tvSfcSingle111, tvSfcSingle112};
        singleArr2 = new TextView[]{tvSfcSingle21, tvSfcSingle22, tvSfcSingle23, tvSfcSingle24, tvSfcSingle25, tvSfcSingle26, tvSfcSingle27,
                tvSfcSingle28, tvSfcSingle29, tvSfcSingle210, tvSfcSingle211, tvSfcSingle212};
        singleArr3 = new TextView[]{tvSfcSingle31, tvSfcSingle32, tvSfcSingle33, tvSfcSingle34, tvSfcSingle35, tvSfcSingle36, tvSfcSingle37,
                tvSfcSingle38, tvSfcSingle39, tvSfcSingle310, tvSfcSingle311, tvSfcSingle312};
        singleArr4 = new TextView[]{tvSfcSingle41, tvSfcSingle42, tvSfcSingle43, tvSfcSingle44, tvSfcSingle45, tvSfcSingle46, tvSfcSingle47,
                tvSfcSingle48, tvSfcSingle49, tvSfcSingle410, tvSfcSingle411, tvSfcSingle412};
        singleArr5 = new TextView[]{tvSfcSingle51, tvSfcSingle52, tvSfcSingle53, tvSfcSingle54, tvSfcSingle55, tvSfcSingle56, tvSfcSingle57,
                tvSfcSingle58, tvSfcSingle59, tvSfcSingle510, tvSfcSingle511, tvSfcSingle512};

        // An issued ticket hides the confirm and cancel bar and loads the stored ticket image.
        // Otherwise the bar is shown and the image is only a tap target for the camera.
        if (isOut) {
            llBottom.setVisibility(View.GONE);
            httpGetPic();
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_comfirm, R.id.ll_che, R.id.postImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_che:
                // A new dialog is built on each tap, so the lambda always sends the current
                // ticketBean and whatever path holds at that moment.
                cancelDialog = new CustomDialog(this).builder()
                        .setTitle("温馨提示")
                        .setMsg("是否确定撤单？").
                                setNegativeButton("取消", null)
                        .setPositiveButton("确定", view1 -> httpCancel(ticketBean));
                cancelDialog.show();
                break;
            case R.id.ll_comfirm:
                // Guards confirm against a missing ticket; the cancel branch above has no such
                // check.
                if (ticketBean != null)
                {
                    sureDialog = new CustomDialog(this).builder()
                            .setTitle("温馨提示")
                            .setMsg("是否提交出票？").
                                    setNegativeButton("取消", null)
                            .setPositiveButton("确定", view1 -> httpPost(ticketBean));
                    sureDialog.show();
                }
                break;
            case R.id.postImg:
                if (!isOut) {
                    choosePic();
                } else {
                    if (StringUtil.isNotEmpty(ticketPicUrl)) {

                        Intent intent_pic = new Intent(this, DragPhotoActivity.class);
                        intent_pic.putExtra("photoPath", ticketPicUrl);
                        startActivity(intent_pic);
                    }

                }
                break;
        }
    }


    @Override
    protected void loadData() {
        if (ticketBean != null) {
            httpGetTicketDetail(ticketBean.getTicketid());
        }

    }

    @Override
    protected void bindEvent() {

    }



    private void httpGetTicketDetail(String ticketId) {
        // Posts the ticket id to a type-specific endpoint with the stored session cookie. The body
        // is read twice: once by ResponseResult for the status code, and once by Gson into
        // AllTicketBean for rendering.
        showLoadingDialog();
        String url = Config.IP_APP + Config.getNewTicketDetail(ticketBean.getType());
        HashMap<String, String> hashMap = new HashMap<>(1);

        hashMap.put("ticketid", ticketId);

        Observable<Response<String>> observable =
                OkGo.<String>post(url)
                        .headers("Cookie", appSp.getCookie())
                        .params(hashMap)
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>());

        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they touch views. addDisposable registers the subscription so the base class can dispose
        // it.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Any exception thrown while parsing or while showView fills the views is
                        // printed and otherwise dropped. The screen then stays partly filled, and
                        // onComplete still closes the loading dialog.
                        try {
                            // A non-2xx response shows nothing; only onComplete runs, closing the
                            // loading dialog.
                            if (response.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    AllTicketBean allTicketBean = new Gson().fromJson(response.body(), AllTicketBean.class);

                                    // Gson returns null for an empty body. In that case the state
                                    // dialog is shown with the state and id of the ticket passed
                                    // in, and its button finishes the screen.
                                    if (allTicketBean != null) {

                                        showView(allTicketBean);
                                    } else {
                                        showDisallowDialog(ticketBean.getState(), ticketBean.getTicketid());
                                    }

                                } else if (responseResult.isReqCodeNoLogin()) {
                                    // On a not-logged-in code, the cookie is cleared and saved
                                    // before the toast. When the toast's callback fires, the login
                                    // screen opens and this screen finishes.
                                    appSp.putCookie("")
                                            .apply();
                                    new MsgToast(TicketZcBqcDetailNewActivity.this, responseResult.getDesc(), 2, () -> {

                                        Intent intent = new Intent();
                                        intent.setClass(TicketZcBqcDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();

                                    }).show();
                                } else {
                                    new MsgToast(TicketZcBqcDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        new MsgToast(TicketZcBqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });

    }





    //提交出票
    private void httpPost(TicketBean ticketBean) {
        // Uploads the photo only when path is non-empty. Both branches post a multipart form with
        // ticketid. On a success code, a type-0 toast's callback sets result code 10001 for the
        // calling activity and finishes; failures follow the same login and toast handling as the
        // detail request.
        showLoadingDialog();
        // Non-empty path means a camera photo came back, either compressed or, if compression
        // failed, the original file.
        if (StringUtil.isNotEmpty(path )) {
            Observable<Response<String>> observable = OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(ticketBean.getType()))
                    .isMultipart(true)
                    .headers("Cookie", appSp.getCookie())
                    .params("ticketid", ticketBean.getTicketid())
                    .params("img", new File(path))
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
                            if (response.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketZcBqcDetailNewActivity.this,
                                            responseResult.getDesc(),

                                            0,
                                            new MsgToast.MsgCallback() {
                                                @Override
                                                public void callback() {



                                                    // setResult has to come before finish so the caller
                                                    // receives the code.
                                                    TicketZcBqcDetailNewActivity.this.setResult(10001);
                                                    finish();
                                                }
                                            }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("")
                                            .apply();

                                    new MsgToast(TicketZcBqcDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketZcBqcDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();

                                } else {
                                    new MsgToast(TicketZcBqcDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failed requests dismiss the loading dialog and show a network-error
                            // toast; the screen stays open so the user can try again.
                            dismissLoadingDialog();
                            e.printStackTrace();

                            new MsgToast(TicketZcBqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });

        } else {
            // Same request without the img part, for when no photo was taken.
            Observable<Response<String>> observable = OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(ticketBean.getType()))
                    .isMultipart(true)
                    .headers("Cookie", appSp.getCookie())
                    .params("ticketid", ticketBean.getTicketid())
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
                            if (response.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketZcBqcDetailNewActivity.this,
                                            responseResult.getDesc(),

                                            0,
                                            new MsgToast.MsgCallback() {
                                                @Override
                                                public void callback() {

                                                    TicketZcBqcDetailNewActivity.this.setResult(10001);
                                                    finish();
                                                }
                                            }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("")
                                            .apply();

                                    new MsgToast(TicketZcBqcDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketZcBqcDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();

                                } else {
                                    new MsgToast(TicketZcBqcDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();

                            new MsgToast(TicketZcBqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });

        }

    }

    //撤单
    private void httpCancel(TicketBean ticketBean) {
        // Cancels the ticket with the same flow as httpPost. It posts the ticketid map, and adds
        // the photo as an img file part only when path is non-null and non-empty.
        showLoadingDialog();
        String url = Config.IP_APP + Config.getCancelOrderNew(ticketBean.getType());
        HashMap<String, String> hashMap = new HashMap<>(1);
        hashMap.put("ticketid", ticketBean.getTicketid());

        if (path != null && StringUtil.isNotEmpty(path)) {
            Observable<Response<String>> observable =
                    OkGo.<String>post(url)
                            .headers("Cookie", appSp.getCookie())
                            .params(hashMap)
                            .params("img", new File(path))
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
                            if (response.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(response.body());
                                // A successful cancel also sets result 10001 and finishes through
                                // the toast callback, so the caller cannot tell cancel from
                                // confirm by this code alone.
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketZcBqcDetailNewActivity.this,
                                            responseResult.getDesc(), 0,
                                            new MsgToast.MsgCallback() {
                                                @Override
                                                public void callback() {
                                                    TicketZcBqcDetailNewActivity.this.setResult(10001);
                                                    finish();
                                                }
                                            }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("")
                                            .apply();

                                    new MsgToast(TicketZcBqcDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketZcBqcDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();

                                } else {
                                    new MsgToast(TicketZcBqcDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();

                            new MsgToast(TicketZcBqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // Sends the form without a file when no photo exists.
            Observable<Response<String>> observable =
                    OkGo.<String>post(url)
                            .headers("Cookie", appSp.getCookie())
                            .params(hashMap)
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
                            if (response.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketZcBqcDetailNewActivity.this,
                                            responseResult.getDesc(), 0,
                                            new MsgToast.MsgCallback() {
                                                @Override
                                                public void callback() {
                                                    TicketZcBqcDetailNewActivity.this.setResult(10001);
                                                    finish();
                                                }
                                            }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("")
                                            .apply();

                                    new MsgToast(TicketZcBqcDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketZcBqcDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();

                                } else {
                                    new MsgToast(TicketZcBqcDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network failure leaves the ticket state unchanged on screen; only
                            // the toast and dismissal happen.
                            dismissLoadingDialog();
                            e.printStackTrace();

                            new MsgToast(TicketZcBqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (StringUtil.isNotEmpty(mCurrentPhotoPath)) {
                path = mCurrentPhotoPath;
                compressPic();
            }

        }

    }

    private void choosePic() {
        // request emits a single Boolean that is true only when both storage and camera
        // permissions are granted. Refusal shows a toast, and errors and completion are ignored.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            openCamera();
                        } else {
                            new MsgToast(TicketZcBqcDetailNewActivity.this, "获取权限失败！", 2, null).show();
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

    private void openCamera() {
        // The photo always goes to images/test.jpg under the app's private files directory, and
        // the folder is created if missing. FileProvider throws IllegalArgumentException unless
        // that directory is covered by the provider's configured paths for this authority.
        String path = getFilesDir() + File.separator + "images" + File.separator;
        File file = new File(path, "test.jpg");
        mCurrentPhotoPath = file.getAbsolutePath();

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        mCurrentPhotoUri = FileProvider.getUriForFile(TicketZcBqcDetailNewActivity.this, "com.elvito.caiyoudz.fileProvider", file);//通过FileProvider创建一个content类型的Uri


        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  //"android.media.action.IMAGE_CAPTURE"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        // The ClipData carries the output Uri so that the read and write grant flags reach the
        // camera app along with EXTRA_OUTPUT.
        intent.setClipData(ClipData.newRawUri("", mCurrentPhotoUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);

    }

    /**
     * 压缩图片
     */
    private void compressPic() {

        // Compresses the file at path with Luban gear 3 and shows a loading dialog until one of
        // the callbacks dismisses it.
        showLoadingDialog();
        Luban.compress(this, new File(path))
                .putGear(3)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        dismissLoadingDialog();
                        // Later uploads use the compressed copy. skipMemoryCache keeps Picasso
                        // from showing a cached bitmap of an earlier photo taken at the same fixed
                        // path.
                        path = file.getPath();
                        Picasso.with(TicketZcBqcDetailNewActivity.this)
                                .load(Uri.fromFile(file))
                                .skipMemoryCache()
                                .into(postImg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        new MsgToast(TicketZcBqcDetailNewActivity.this, "图片压缩失败！", 2, null).show();
                        dismissLoadingDialog();

                        // On failure path is left pointing at the uncompressed original, which is
                        // previewed here and uploaded as is.
                        File f = new File(path);
                        Picasso.with(TicketZcBqcDetailNewActivity.this)
                                .load(Uri.fromFile(f))
                                .skipMemoryCache()
                                .into(postImg);
                    }
                });
    }


    final void showView(AllTicketBean allTicketBean) {


        // Assumes a date-time shaped like yyyy-MM-dd HH:mm. Characters 5 to 9 give MM-dd for the
        // day label and 11 to 15 give HH:mm for the time label; anything shorter than 16
        // characters is skipped.
        if (allTicketBean.getData().getEndtime().length() >= 16) {
            tvTimeD.setText(allTicketBean.getData().getEndtime().substring(5, 10) + "截止");
            tvTimeH.setText(allTicketBean.getData().getEndtime().substring(11, 16));
        }

        tvPeriod.setText(allTicketBean.getData().getPeriod());
        // Shows only the last six characters, so a 10-character id goes through substring(4). An
        // id of six characters or fewer leaves the label unchanged.
        if (allTicketBean.getData().getTicketid().length() > 6) {
            tvTicketid.setText(allTicketBean.getData().getTicketid().substring(allTicketBean.getData().getTicketid().length() - 6));
        }
        tvMulity.setText(allTicketBean.getData().getMulity());
        tvMoney.setText(allTicketBean.getData().getTmoney());
        tvTimeTouzhu.setText(allTicketBean.getData().getCreatetime());
        tvTimeChu.setText(allTicketBean.getData().getOuttime());


        // codes is comma-separated picks per position, possibly followed by a ':' suffix that is
        // dropped, with ';' separating several single bets. aa[0] is the pick part used when there
        // is no ';'.
        String cds = allTicketBean.getData().getCodes();
        String[] aa = cds.split(":");


        // A ';' means several single bets, and each ';' entry fills one of at most five rows;
        // entries after the fifth are not shown.
        if (cds.contains(";")) {

            //单式
            llSfcFushi.setVisibility(View.GONE);
            llSfcSingle.setVisibility(View.VISIBLE);
            tvPlaytype.setText("足彩 半全场单式");

            String[] bb = cds.split(";");

            if (bb.length > 0) {

                llSfcSingle1.setVisibility(View.VISIBLE);
                String[] i1 = bb[0].split(":");
                String[] ins1 = i1[0].split(",");
                // For each position, 3, 1 and 0 set 胜, 平 and 负, checked in that order, so a pick
                // holding several digits ends on the last match: "31" shows 平. More than twelve
                // positions would index past the array and throw, which the try in
                // httpGetTicketDetail catches.
                for (int j = 0; j < ins1.length; j++) {

                    if (ins1[j].contains("3")) {
                        singleArr1[j].setText("胜");
                    }
                    if (ins1[j].contains("1")) {
                        singleArr1[j].setText("平");
                    }
                    if (ins1[j].contains("0")) {
                        singleArr1[j].setText("负");
                    }
                }

            }

            // Rows two to five repeat the first row's parsing on their own ';' entry and become
            // visible only when that entry exists.
            if (bb.length > 1) {

                llSfcSingle2.setVisibility(View.VISIBLE);
                String[] i2 = bb[1].split(":");
                String[] ins2 = i2[0].split(",");
                for (int j = 0; j < ins2.length; j++) {

                    if (ins2[j].contains("3")) {
                        singleArr2[j].setText("胜");
                    }
                    if (ins2[j].contains("1")) {
                        singleArr2[j].setText("平");
                    }
                    if (ins2[j].contains("0")) {
                        singleArr2[j].setText("负");
                    }
                }

            }

            if (bb.length > 2) {
                llSfcSingle3.setVisibility(View.VISIBLE);
                String[] i3 = bb[2].split(":");
                String[] ins3 = i3[0].split(",");
                for (int j = 0; j < ins3.length; j++) {

                    if (ins3[j].contains("3")) {
                        singleArr3[j].setText("胜");
                    }
                    if (ins3[j].contains("1")) {
                        singleArr3[j].setText("平");
                    }
                    if (ins3[j].contains("0")) {
                        singleArr3[j].setText("负");
                    }
                }

            }


            if (bb.length > 3) {
                llSfcSingle4.setVisibility(View.VISIBLE);
                String[] i4 = bb[3].split(":");
                String[] ins4 = i4[0].split(",");
                for (int j = 0; j < ins4.length; j++) {

                    if (ins4[j].contains("3")) {
                        singleArr4[j].setText("胜");
                    }
                    if (ins4[j].contains("1")) {
                        singleArr4[j].setText("平");
                    }
                    if (ins4[j].contains("0")) {
                        singleArr4[j].setText("负");
                    }
                }

            }


            if (bb.length > 4) {
                llSfcSingle5.setVisibility(View.VISIBLE);
                String[] i5 = bb[4].split(":");
                String[] ins5 = i5[0].split(",");
                for (int j = 0; j < ins5.length; j++) {

                    if (ins5[j].contains("3")) {
                        singleArr5[j].setText("胜");
                    }
                    if (ins5[j].contains("1")) {
                        singleArr5[j].setText("平");
                    }
                    if (ins5[j].contains("0")) {
                        singleArr5[j].setText("负");
                    }
                }

            }


        } else {

            // Without ';', the first twelve comma fields decide the layout: any field longer than
            // one character means a multi-pick ticket, shown in the grid. Fewer than twelve fields
            // make this check throw before anything is shown.
            String[] ext = aa[0].split(",");
            if (ext[0].length() > 1 || ext[1].length() > 1 || ext[2].length() > 1 || ext[3].length() > 1
                    || ext[4].length() > 1 || ext[5].length() > 1 || ext[6].length() > 1 || ext[7].length() > 1
                    || ext[8].length() > 1 || ext[9].length() > 1 || ext[10].length() > 1 || ext[11].length() > 1) {

                llSfcFushi.setVisibility(View.VISIBLE);
                llSfcSingle.setVisibility(View.GONE);
                tvPlaytype.setText("足彩 半全场复式");


                // In the grid each digit fills its own column, so one position can show several
                // labels: "30" fills both the 胜 and the 负 cell.
                for (int j = 0; j < ext.length; j++) {

                    if (ext[j].contains("3")) {
                        sfcshengArr[j].setText("胜");
                    }
                    if (ext[j].contains("1")) {
                        sfcpingArr[j].setText("平");
                    }
                    if (ext[j].contains("0")) {
                        sfcfuArr[j].setText("负");
                    }
                }

            } else {
                //单式

                llSfcFushi.setVisibility(View.GONE);
                // All twelve picks are single digits here, so they fill only the first single row
                // with one label per position.
                llSfcSingle.setVisibility(View.VISIBLE);
                llSfcSingle1.setVisibility(View.VISIBLE);
                tvPlaytype.setText("足彩 半全场单式");
                for (int j = 0; j < ext.length; j++) {

                    if (ext[j].contains("3")) {
                        singleArr1[j].setText("胜");
                    }
                    if (ext[j].contains("1")) {
                        singleArr1[j].setText("平");
                    }
                    if (ext[j].contains("0")) {
                        singleArr1[j].setText("负");
                    }
                }
            }

        }

        // Each match item fills two consecutive slots: itemid "3" writes "05" and "06", each
        // followed by the team name cut to three characters. Both slots of a pair use getHtname.
        // Itemids outside "1" to "6" are ignored.
        List<AllTicketBean.MatchsBean> matchsBeans = allTicketBean.getMatchs();
        if (matchsBeans != null && matchsBeans.size() > 0) {

            for (AllTicketBean.MatchsBean matchsBean : matchsBeans) {

                switch (matchsBean.getItemid()) {
                    case "1":

                        tvSfcMatch1.setText("01" + (matchsBean.getHtname().length() > 3 ? matchsBean.getHtname().substring(0, 3) : matchsBean.getHtname()));
                        tvSfcMatch2.setText("02" + (matchsBean.getHtname().length() > 3 ? matchsBean.getHtname().substring(0, 3) : matchsBean.getHtname()));

                        break;
                    case "2":

                        tvSfcMatch3.setText("03" + (matchsBean.getHtname().length() > 3 ? matchsBean.getHtname().substring(0, 3) : matchsBean.getHtname()));
                        tvSfcMatch4.setText("04" + (matchsBean.getHtname().length() > 3 ? matchsBean.getHtname().substring(0, 3) : matchsBean.getHtname()));

                        break;
                    case "3":

                        tvSfcMatch5.setText("05" + (matchsBean.getHtname().length() > 3 ? matchsBean.getHtname().substring(0, 3) : matchsBean.getHtname()));
                        tvSfcMatch6.setText("06" + (matchsBean.getHtname().length() > 3 ? matchsBean.getHtname().substring(0, 3) : matchsBean.getHtname()));

                        break;
                    case "4":

                        tvSfcMatch7.setText("07" + (matchsBean.getHtname().length() > 3 ? matchsBean.getHtname().substring(0, 3) : matchsBean.getHtname()));
                        tvSfcMatch8.setText("08" + (matchsBean.getHtname().length() > 3 ? matchsBean.getHtname().substring(0, 3) : matchsBean.getHtname()));

                        break;
                    case "5":

                        tvSfcMatch9.setText("09" + (matchsBean.getHtname().length() > 3 ? matchsBean.getHtname().substring(0, 3) : matchsBean.getHtname()));
                        tvSfcMatch10.setText("10" + (matchsBean.getHtname().length() > 3 ? matchsBean.getHtname().substring(0, 3) : matchsBean.getHtname()));

                        break;
                    case "6":

                        tvSfcMatch11.setText("11" + (matchsBean.getHtname().length() > 3 ? matchsBean.getHtname().substring(0, 3) : matchsBean.getHtname()));
                        tvSfcMatch12.setText("12" + (matchsBean.getHtname().length() > 3 ? matchsBean.getHtname().substring(0, 3) : matchsBean.getHtname()));

                        break;

                }

            }
        }


    }


    //状态提示弹出框
    final void showDisallowDialog(String strState, String ticketId) {

        // Shows the readable state and the ticket id; the only button finishes the screen, because
        // there is no detail to show.
        disallowDialog = new CustomDialog(this).builder()
                .setTitle("温馨提示")
                .setMsg("状态错误！ 状态值：" + getErrorState(strState) + "  票号：" + ticketId)
                .setPositiveButton("确定", view -> finish());
        disallowDialog.show();

    }

    private String getErrorState(String str) {

        String returnStr = str;

        switch (str) {

            case "-1":
                returnStr = "撤单";
                break;
            case "0":
                returnStr = "未分配";
                break;
            case "1":
                returnStr = "已分配";
                break;
            case "2":
                returnStr = "已接单";
                break;
            case "3":
                returnStr = "已出票";
                break;
            case "4":
                returnStr = "已计奖";
                break;
            case "5":
                returnStr = "已兑奖";
                break;
        }

        return returnStr;
    }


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

    private void httpGetPic() {

        ticketPicUrl = Config.IP_APP + Config.ticketPic + ticketBean.getTicketid() + "&type=" + ticketBean.getType();

        GlideUrl url = new GlideUrl(ticketPicUrl,
                new LazyHeaders.Builder()
                        .addHeader("Cookie", appSp.getCookie())
                        .build());

        // No disk or memory caching, so the image is fetched from the server each time it loads.
        Glide.with(this).load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(postImg);

    }


    @Override
    protected void onDestroy() {
        // Posts event code 129 on the default EventBus before the base teardown, so subscribers
        // are notified each time this screen is destroyed.
        EventBus.getDefault().post(new MessageEvent<String>(129));
        super.onDestroy();
    }

}
