/*
 * Shows the details of one five-digit number ticket passed in through the launching Intent, and
 * lets the user either attach a camera photo and submit the ticket as issued, or cancel it.
 * initialization reads the ticket and sets isOut from whether it already has an out time, and
 * initView relies on that flag, so initialization must run first. loadData fetches the full
 * record, and showView fills the screen from its codes string. While isOut is false, tapping the
 * image starts the permission, camera and compression chain, which leaves the final file in path.
 * httpPost or httpCancel then upload that file and close the screen on success. Once isOut is
 * true, the image is instead loaded from the server with the session cookie and can be opened full
 * screen.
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;

public class TicketP5DetailNewActivity extends BaseActivity {

    /**
     * The confirmation dialogs are kept in fields so onStop can cancel whichever ones exist; each
     * click builds a fresh dialog and replaces the earlier reference.
     */
    private CustomDialog cancelDialog;
    private CustomDialog sureDialog;
    private CustomDialog disallowDialog;

    /**
     * Views bound by ButterKnife to ids in the layout returned by setLayoutId; they can be used
     * only after binding.
     */
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_time_d)
    TextView tvTimeD;
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;
    @BindView(R.id.tv_playtype)
    TextView tvPlaytype;
    @BindView(R.id.tv_ticketid)
    TextView tvTicketid;
    @BindView(R.id.tv_mulity)
    TextView tvMulity;

    /**
     * The layout has up to five single-entry rows (llSingle1 to llSingle5) and five positional
     * rows (llFushi1 to llFushi5). showView picks one group and fills it from the codes string.
     */
    @BindView(R.id.tv_single1)
    TextView tvSingle1;
    @BindView(R.id.tv_fushi1)
    TextView tvFushi1;
    @BindView(R.id.tv_fushi2)
    TextView tvFushi2;
    @BindView(R.id.tv_fushi3)
    TextView tvFushi3;
    @BindView(R.id.tv_fushi4)
    TextView tvFushi4;
    @BindView(R.id.tv_fushi5)
    TextView tvFushi5;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.ll_fushi)
    LinearLayout llFushi;
    @BindView(R.id.tv_single2)
    TextView tvSingle2;
    @BindView(R.id.tv_single3)
    TextView tvSingle3;
    @BindView(R.id.tv_single4)
    TextView tvSingle4;
    @BindView(R.id.tv_single5)
    TextView tvSingle5;
    @BindView(R.id.ll_single1)
    LinearLayout llSingle1;
    @BindView(R.id.ll_single2)
    LinearLayout llSingle2;
    @BindView(R.id.ll_single3)
    LinearLayout llSingle3;
    @BindView(R.id.ll_single4)
    LinearLayout llSingle4;
    @BindView(R.id.ll_single5)
    LinearLayout llSingle5;
    @BindView(R.id.ll_fushi1)
    LinearLayout llFushi1;
    @BindView(R.id.ll_fushi2)
    LinearLayout llFushi2;
    @BindView(R.id.ll_fushi3)
    LinearLayout llFushi3;
    @BindView(R.id.ll_fushi4)
    LinearLayout llFushi4;
    @BindView(R.id.ll_fushi5)
    LinearLayout llFushi5;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;


    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.postImg)
    ImageView postImg;

    @BindView(R.id.view_bt)
    View viewBt;

    @BindView(R.id.ll_che)
    LinearLayout llChe;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;

    /**
     * Local path of the photo to upload. onActivityResult sets it to the camera file, and a
     * successful compression replaces it with the compressed file. httpPost and httpCancel send it
     * as the img part only when it is non-empty.
     */
    private String path = "";
    private TicketBean ticketBean;
    /**
     * Absolute path of the file the camera was told to write into. It is kept here because with
     * EXTRA_OUTPUT the result Intent need not carry the image.
     */
    private String mCurrentPhotoPath = "";

    /**
     * True when the ticket already has an out time, meaning it has been issued. It decides whether
     * the bottom actions show and what a tap on the image does.
     */
    boolean isOut = false;
    /**
     * Server URL of the stored ticket image, built by httpGetPic and handed to the full-screen
     * viewer. It stays empty while isOut is false, so tapping the image then does nothing in that
     * branch.
     */
    private String ticketPicUrl = "";

    /**
     * Request code passed to startActivityForResult in openCamera and checked in onActivityResult
     * to recognise the camera result.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private Uri mCurrentPhotoUri;


    /**
     * Handles the camera result. Only an OK result with a known target path continues: the path is
     * copied into path and compressed, so a cancelled capture leaves any earlier photo in place.
     */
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

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_p5detailnew;
    }

    /**
     * Colours the status bar with the app's main colour and uses light status-bar text.
     * statusBarView reserves the status-bar height at the top of the layout.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .statusBarColor(R.color.main_color)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Reads the Serializable ticketBean extra and derives isOut from whether its out time is
     * non-empty. For example, a ticket with an empty outtime gives isOut false, so the submit and
     * cancel controls stay usable.
     */
    @Override
    protected void initialization() {
        if (getIntent() != null) {
            ticketBean = (TicketBean) getIntent().getSerializableExtra("ticketBean");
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


    /**
     * Dispatches the three clickable views. For the image, before issue it starts the capture
     * flow; after issue it opens DragPhotoActivity with the image URL. The cancel and confirm rows
     * each show a two-button dialog, and only the positive button sends the network request.
     */
    @OnClick({R.id.ll_che, R.id.ll_comfirm, R.id.postImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.postImg:
                if (!isOut) {//没有出票之前
                    choosePic();
                } else {
                    if (StringUtil.isNotEmpty(ticketPicUrl)) {
                        Intent intent = new Intent(TicketP5DetailNewActivity.this, DragPhotoActivity.class);
                        intent.putExtra("photoPath", ticketPicUrl);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_che:
                cancelDialog = new CustomDialog(TicketP5DetailNewActivity.this)
                        .builder()
                        .setTitle("温馨提示")
                        .setMsg("是否确定撤单？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", v -> httpCancel(ticketBean));

                cancelDialog.show();
                break;
            // Confirmation is offered only when a ticket was received. The positive button calls
            // httpPost, which includes the photo if one has been taken.
            case R.id.ll_comfirm:
                if (ticketBean != null) {
                    sureDialog = new CustomDialog(TicketP5DetailNewActivity.this)
                            .builder()
                            .setTitle("温馨提示")
                            .setMsg("是否提交出票？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", v -> httpPost(ticketBean));

                    sureDialog.show();
                }
                break;
        }
    }

    /**
     * Requests the full ticket record by id once a ticket is available; the rest of the screen is
     * filled when that response arrives.
     */
    @Override
    protected void loadData() {
        if (ticketBean != null) {
            httpGetTicketDetail(ticketBean.getTicketid());
        }
    }

    /**
     * Posts the ticket id with the session cookie to the detail endpoint chosen by the ticket
     * type, on the IO scheduler, and handles the result on the main thread. The body is checked
     * twice: first through ResponseResult for the request code, then through Gson into
     * AllTicketBean for display. The loading dialog is closed in onError or onComplete, never in
     * onNext.
     */
    private void httpGetTicketDetail(String ticketid) {

        showLoadingDialog();
        String url = Config.IP_APP + Config.getNewTicketDetail(ticketBean.getType());
        HashMap<String, String> map = new HashMap<>(1);
        map.put("ticketid", ticketid);

        OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets the base class dispose of it, so a
                        // response arriving after the screen is gone is not delivered.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Any exception from parsing or from showView is caught and printed here.
                        // A malformed record therefore leaves the screen partly filled instead of
                        // ending the subscription with an error.
                        try {
                            if (response.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    AllTicketBean allTicketBean = new Gson().fromJson(response.body(), AllTicketBean.class);

                                    if (allTicketBean != null) {
                                        showView(allTicketBean);
                                    } else {
                                        // When the body parses to nothing, the state and id of the
                                        // ticket passed in are shown in a dialog that closes the
                                        // screen.
                                        showDisallowDialog(ticketBean.getState(), ticketBean.getTicketid());
                                    }
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketP5DetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();

                                } else {
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 2, null).show();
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
                        new MsgToast(TicketP5DetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Fills the header and code rows from the detail record. The end time is split by fixed
     * positions: for a value shaped like yyyy-MM-dd HH:mm:ss, characters 5 to 10 give MM-dd
     * (followed by the "deadline" suffix) and 11 to 16 give HH:mm. Values shorter than 16
     * characters leave both fields as they were.
     */
    final void showView(AllTicketBean allTicketBean) {

        if (allTicketBean.getData().getEndtime().length() >= 16) {
            tvTimeD.setText(allTicketBean.getData().getEndtime().substring(5, 10) + "截止");
            tvTimeH.setText(allTicketBean.getData().getEndtime().substring(11, 16));
        }
        tvPeriod.setText(allTicketBean.getData().getPeriod());
        // Only the last six characters of the ticket id are shown. An id of 10 characters shows
        // characters 4 to 9, and an id of six or fewer is not written at all.
        if (allTicketBean.getData().getTicketid().length() > 6) {
            tvTicketid.setText(allTicketBean.getData().getTicketid().substring(allTicketBean.getData().getTicketid().length() - 6));
        }
        tvMulity.setText(allTicketBean.getData().getMulity());
        tvMoney.setText(allTicketBean.getData().getTmoney());
        tvTimeTouzhu.setText(allTicketBean.getData().getCreatetime());
        tvTimeChu.setText(allTicketBean.getData().getOuttime());

        String codes = allTicketBean.getData().getCodes();
        // A semicolon means several single entries of the form digits:suffix, one per row. For
        // example, "1,2,3,4,5:1;6,7,8,9,0:1" gives two entries: rows 1 and 2 show "1,2,3,4,5" and
        // "6,7,8,9,0", and rows 3 to 5 are hidden. Rows that receive text are not made visible
        // here, so they keep the layout's visibility.
        if (codes.contains(";")) {//单式
            tvPlaytype.setText("排列五 单式");
            llSingle.setVisibility(View.VISIBLE);
            llFushi.setVisibility(View.GONE);
            String[] tCodes = codes.split(";");
            if (tCodes.length >= 1) {
                tvSingle1.setText(tCodes[0].split(":")[0]);
            } else {
                llSingle1.setVisibility(View.GONE);
            }
            if (tCodes.length >= 2) {
                tvSingle2.setText(tCodes[1].split(":")[0]);
            } else {
                llSingle2.setVisibility(View.GONE);
            }
            if (tCodes.length >= 3) {
                tvSingle3.setText(tCodes[2].split(":")[0]);
            } else {
                llSingle3.setVisibility(View.GONE);
            }
            if (tCodes.length >= 4) {
                tvSingle4.setText(tCodes[3].split(":")[0]);
            } else {
                llSingle4.setVisibility(View.GONE);
            }
            if (tCodes.length >= 5) {
                tvSingle5.setText(tCodes[4].split(":")[0]);
            } else {
                llSingle5.setVisibility(View.GONE);
            }
        } else {
            // With no semicolon there is one entry: the part before the colon is split at commas
            // into the five positions. For example, "1,2,3,4,5:1" gives ["1","2","3","4","5"].
            String[] tCodes = codes.split(":")[0].split(",");

            // When every position holds at most one digit, it is a single bet shown in row 1
            // alone. For example, "1,2,3,4,5:1" displays "1,2,3,4,5", and rows 2 to 5 are hidden
            // explicitly.
            if (tCodes[0].length() <= 1 && tCodes[1].length() <= 1 && tCodes[2].length() <= 1 && tCodes[3].length() <= 1 && tCodes[4].length() <= 1) {//单式
                tvPlaytype.setText("排列五 单式");
                llSingle.setVisibility(View.VISIBLE);
                llFushi.setVisibility(View.GONE);
                llSingle1.setVisibility(View.VISIBLE);
                llSingle2.setVisibility(View.GONE);
                llSingle3.setVisibility(View.GONE);
                llSingle4.setVisibility(View.GONE);
                llSingle5.setVisibility(View.GONE);
                tvSingle1.setText(codes.split(":")[0]);
            } else {//复式
                tvPlaytype.setText("排列五 定位复式");
                llSingle.setVisibility(View.GONE);
                llFushi.setVisibility(View.VISIBLE);
                tvFushi1.setText(addSplitDou(tCodes[0]));
                tvFushi2.setText(addSplitDou(tCodes[1]));
                tvFushi3.setText(addSplitDou(tCodes[2]));
                tvFushi4.setText(addSplitDou(tCodes[3]));
                tvFushi5.setText(addSplitDou(tCodes[4]));
            }
        }
    }

    /**
     * Submits the ticket as issued: a multipart post with the ticket id to the endpoint chosen by
     * the ticket type. The compressed photo is added as the img file part when path is set. The
     * two branches differ only in that part, so a change to response handling must be made in
     * both. On success the toast callback sets the result code and closes the screen.
     */
    private void httpPost(TicketBean bean) {

        showLoadingDialog();
        if (StringUtil.isNotEmpty(path)) {
            OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(bean.getType()))
                    .isMultipart(true)
                    .headers("Cookie", appSp.getCookie())
                    .params("ticketid", bean.getTicketid())
                    .params("img", new File(path))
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

                            // A response that is not HTTP-successful shows nothing here; the user
                            // only sees the loading dialog close in onComplete.
                            if (response.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 0,
                                            new MsgToast.MsgCallback() {
                                                @Override
                                                public void callback() {
                                                    setResult(10001);
                                                    finish();
                                                }
                                            }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketP5DetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketP5DetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(bean.getType()))
                    .isMultipart(true)
                    .headers("Cookie", appSp.getCookie())
                    .params("ticketid", bean.getTicketid())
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
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 0,
                                            new MsgToast.MsgCallback() {
                                                @Override
                                                public void callback() {
                                                    setResult(10001);
                                                    finish();
                                                }
                                            }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketP5DetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketP5DetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * Cancels the ticket: it posts the ticket id, plus the captured photo as img when one exists,
     * to the cancel endpoint for the ticket type. Success, not-logged-in and other reply codes are
     * handled the same way as in httpPost.
     */
    private void httpCancel(TicketBean bean) {

        showLoadingDialog();
        String url = Config.IP_APP + Config.getCancelOrderNew(bean.getType());
        HashMap<String, String> map = new HashMap<>(1);
        map.put("ticketid", bean.getTicketid());

        // The two branches differ only in the img file part, so changes to the callbacks must be
        // repeated in both.
        if (path != null && StringUtil.isNotEmpty(path)) {
            OkGo.<String>post(url)
                    .headers("Cookie", appSp.getCookie())
                    .params(map)
                    .params("img", new File(path))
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
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 0,
                                            new MsgToast.MsgCallback() {
                                                @Override
                                                public void callback() {
                                                    setResult(10001);
                                                    finish();
                                                }
                                            }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketP5DetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketP5DetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            OkGo.<String>post(url)
                    .headers("Cookie", appSp.getCookie())
                    .params(map)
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
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 0,
                                            new MsgToast.MsgCallback() {
                                                @Override
                                                public void callback() {
                                                    setResult(10001);
                                                    finish();
                                                }
                                            }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketP5DetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketP5DetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketP5DetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * Requests storage and camera permissions together. RxPermissions emits a single Boolean that
     * is true only when all requested permissions are granted, and only then does the camera open.
     * A refusal shows a "failed to get permission" toast.
     */
    private void choosePic() {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                        if (aBoolean) {//同意了提交权限
                            //打开拍照
                            openCamera();
                        } else {
                            new MsgToast(TicketP5DetailNewActivity.this, "获取权限失败！", 2, null).show();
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
     * Launches the system camera to write into images/test.jpg under the app's internal files
     * directory. The name is fixed, so each capture overwrites the previous file. The parent
     * directory is created on first use, because the camera app cannot write into a missing
     * directory.
     */
    private void openCamera() {
        String path = TicketP5DetailNewActivity.this.getFilesDir() + File.separator + "images" + File.separator;

        File file = new File(path, "test.jpg");

        mCurrentPhotoPath = file.getAbsolutePath();
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        mCurrentPhotoUri = FileProvider.getUriForFile(TicketP5DetailNewActivity.this, "com.elvito.caiyoudz.fileProvider", file);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        // Putting the URI in ClipData together with the grant flags gives the camera app read and
        // write access to it. Without the grant the camera cannot write the output file.
        intent.setClipData(ClipData.newRawUri("", mCurrentPhotoUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    /**
     * Compresses the captured photo with Luban in the background and previews the result. On
     * success, path is replaced by the compressed file, so the upload sends that file. On failure,
     * path still points to the original capture, which is previewed and would be uploaded as is.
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
                        // Memory caching is skipped because the capture always reuses the same
                        // file name; a cached bitmap would otherwise show an earlier photo.
                        Picasso.with(TicketP5DetailNewActivity.this).load(Uri.fromFile(file)).skipMemoryCache().into(postImg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        new MsgToast(TicketP5DetailNewActivity.this, "图片压缩失败！", 2, null).show();
                        dismissLoadingDialog();

                        File file = new File(path);
                        Picasso.with(TicketP5DetailNewActivity.this).load(Uri.fromFile(file)).skipMemoryCache().into(postImg);
                    }
                });
    }


    /**
     * Shows a one-button dialog with the translated state and the ticket id. Pressing it finishes
     * the activity, because there is no detail to display.
     */
    final void showDisallowDialog(String state, String ticketId) {
        disallowDialog = new CustomDialog(this)
                .builder()
                .setTitle("温馨提示")
                .setMsg("状态错误！ " + "状态值：" + getErrorState(state) + "  票号：" + ticketId)
                .setPositiveButton("确定", v -> TicketP5DetailNewActivity.this.finish());

        disallowDialog.show();
    }

    /**
     * Maps the numeric state string to its label: -1 cancelled, 0 unassigned, 1 assigned, 2
     * accepted, 3 issued, 4 prize calculated, 5 prize redeemed. Any other value is returned
     * unchanged. For example, "3" gives the "issued" label and "9" gives "9".
     */
    private String getErrorState(String state) {

        String errorState;
        switch (state) {
            case "-1":
                errorState = "撤单";
                break;
            case "0":
                errorState = "未分配";
                break;
            case "1":
                errorState = "已分配";
                break;
            case "2":
                errorState = "已接单";
                break;
            case "3":
                errorState = "已出票";
                break;
            case "4":
                errorState = "已计奖";
                break;
            case "5":
                errorState = "已兑奖";
                break;
            default:
                errorState = state;
                break;
        }
        return errorState;
    }

    /**
     * Cancels every dialog that has been created, so none is left attached to the window after the
     * activity stops.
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
     * 给字符串 加分隔符
     */
    private String addSplitDou(String str) {

        // Puts a comma after every character and then trims the final comma, so "123" becomes
        // "1,2,3". Strings of length 0 or 1 are returned as they are, because they need no
        // separator.
        String ste = "";
        if (str.length() > 1) {
            for (int i = 0; i < str.length(); i++) {
                ste = ste + str.charAt(i) + ",";
            }
            if (ste.endsWith(",")) {
                ste = ste.substring(0, ste.length() - 1);
            }
            return ste;
        } else {
            return str;
        }
    }

    /**
     * Builds the image URL from the configured base, the ticket id and its type. It loads the
     * image with Glide, sending the session cookie as a header because the endpoint needs the
     * logged-in session. Disk and memory caches are both off, so the image is fetched again on
     * every load.
     */
    private void httpGetPic() {

        ticketPicUrl = Config.IP_APP + Config.ticketPic + ticketBean.getTicketid() + "&type=" + ticketBean.getType();

        GlideUrl glideUrl = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder()
                .addHeader("Cookie", appSp.getCookie())
                .build());
        Glide.with(this).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(postImg);
    }

    /**
     * Posts a MessageEvent carrying 129 on the default EventBus each time this screen is
     * destroyed, before the base class tears down, so subscribers elsewhere hear of it.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new MessageEvent<>(129));
        super.onDestroy();
    }
}
