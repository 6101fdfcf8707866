/*
 * Shows one 七星彩 ticket passed in through the intent, fetches its full record from the server, and
 * either lets the user attach a photo and then submit or cancel the ticket, or, for a ticket that
 * already has an out time, shows the stored ticket photo. initialization reads the ticket and sets
 * isOut, which initView and the photo click both depend on; loadData requests the detail, and
 * showView renders it. A photo travels choosePic, openCamera, onActivityResult and compressPic,
 * leaving its file in path, which httpPost and httpCancel attach when non-empty. Every server
 * reply gets the same handling: success returns result 10001 and finishes, a not-logged-in code
 * clears the cookie and opens LoginActivity, and anything else shows the server's message.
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

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;

public class TicketQxcDetailNewActivity extends BaseActivity {

    /**
     * Dialogs are kept in fields so that onStop can cancel whichever one is on screen. sureDialog
     * and disallowDialog stay null until their triggers run.
     */
    private CustomDialog cancelDialog;
    private CustomDialog sureDialog;
    private CustomDialog disallowDialog;
    /**
     * Request code for the camera intent, checked again in onActivityResult so that other results
     * are ignored.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_mulity)
    TextView tvMulity;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_ticketid)
    TextView tvTicketid;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_playtype)
    TextView tvPlaytype;
    /**
     * llSingle and llFushi are alternative containers: showView makes one visible and hides the
     * other, depending on the code format.
     */
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.ll_fushi)
    LinearLayout llFushi;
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
    @BindView(R.id.tv_fushi6)
    TextView tvFushi6;
    @BindView(R.id.tv_fushi7)
    TextView tvFushi7;
    @BindView(R.id.tv_single1)
    TextView tvSingle1;
    @BindView(R.id.tv_single2)
    TextView tvSingle2;
    @BindView(R.id.tv_single3)
    TextView tvSingle3;
    @BindView(R.id.tv_single4)
    TextView tvSingle4;
    @BindView(R.id.tv_single5)
    TextView tvSingle5;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.view_bt)
    View viewBt;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_time_d)
    TextView tvTimeD;
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    /**
     * Row containers for up to five single bets; showView hides the rows beyond the number of bets
     * in the code.
     */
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
    @BindView(R.id.postImg)
    ImageView postImg;
    @BindView(R.id.statusBarView)
    View statusBarView;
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
    @BindView(R.id.ll_fushi6)
    LinearLayout llFushi6;
    @BindView(R.id.ll_fushi7)
    LinearLayout llFushi7;
    @BindView(R.id.ll_che)
    LinearLayout llChe;

    /**
     * Read from the "ticketBean" extra in initialization; loadData and the confirm button check it
     * for null before use.
     */
    private TicketBean ticketBean;
    /**
     * Content Uri that the camera app writes into; it is built from the same file as
     * mCurrentPhotoPath.
     */
    private Uri mCurrentPhotoUri;
    /**
     * File to upload with submit or cancel. An empty value means no photo, and the request then
     * goes without the img part; after a successful compression it points to the compressed file.
     */
    private String path = "";
    /**
     * Absolute path of the camera's target file, recorded before the camera starts so that
     * onActivityResult can find the picture.
     */
    private String mCurrentPhotoPath = "";
    /**
     * True when the ticket already carries an out time: the screen then only displays the stored
     * photo and hides the submit and cancel bar.
     */
    boolean isOut = false;
    /**
     * Set only by httpGetPic, so it is non-empty only when isOut holds; a tap on the image opens
     * the full-screen viewer only then.
     */
    private String ticketPicUrl = "";

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light status-bar icons over the main colour, with statusBarView as the bar's placeholder
        // in the layout.
        mImmersionBar.statusBarDarkFont(false).statusBarView(statusBarView).statusBarColor(R.color.main_color).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_qxcdetailnew;
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        if (intent != null) {
            // The ticket comes in as a Serializable extra; everything below reads from this object
            // until the server detail arrives.
            ticketBean = (TicketBean) getIntent().getSerializableExtra("ticketBean");
            cancelDialog = new CustomDialog(this);
            // A non-empty out time decides isOut, and initView relies on this having been set
            // already.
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
        // Tickets with an out time lose the action bar and load their stored picture; the others
        // keep the bar so a photo can be taken and the ticket submitted or cancelled.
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

    @OnClick({R.id.ll_comfirm, R.id.ll_che, R.id.postImg})
    public void onViewClicked(View view) {
        // One handler serves the confirm bar, the cancel bar and the photo; the meaning of a tap
        // on the photo depends on isOut.
        switch (view.getId()) {
            case R.id.ll_comfirm:
                if (ticketBean == null) return;
                // The submit request is sent only from the dialog's positive button, so it picks
                // up whatever path holds at that moment.
                sureDialog = new CustomDialog(this).builder()
                        .setTitle("温馨提示")
                        .setMsg("是否提交出票？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", view1 -> httpPost(ticketBean));
                sureDialog.show();
                break;
            case R.id.ll_che:
                // Cancelling also goes through a confirmation dialog; the new instance replaces
                // the unbuilt one made in initialization.
                cancelDialog = new CustomDialog(this).builder()
                        .setTitle("温馨提示")
                        .setMsg("是否确定撤单？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", view1 -> httpCancel(ticketBean));
                cancelDialog.show();
                break;
            case R.id.postImg:
                // Before output, a tap takes a new photo. After output, it opens the stored
                // picture full screen, but only once httpGetPic has filled ticketPicUrl.
                if (!isOut) {
                    choosePic();
                } else {
                    if (StringUtil.isNotEmpty(ticketPicUrl)) {
                        Intent intent = new Intent(TicketQxcDetailNewActivity.this, DragPhotoActivity.class);
                        intent.putExtra("photoPath", ticketPicUrl);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        // The detail is fetched only when the intent supplied a ticket.
        if (ticketBean != null)
            httpGetTicketDetail(ticketBean.getTicketid());
    }

    /**
     * Posts the ticket id as a form field to a type-specific URL, with the saved cookie attached.
     * The request runs on the io scheduler and reports on the main thread, and the subscription is
     * handed to addDisposable. The id comes from the argument, while the URL's type comes from the
     * ticketBean field.
     */
    private void httpGetTicketDetail(String ticketId) {
        showLoadingDialog();
        String url = Config.IP_APP + Config.getNewTicketDetail(ticketBean.getType());
        // The map holds a single entry, so it is sized at 1.
        HashMap<String, String> map = new HashMap<>(1);
        map.put("ticketid", ticketId);
        Observable<Response<String>> observableResponse = OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observableResponse
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Exceptions thrown while parsing or rendering, including those from
                        // showView, are only printed; onComplete still dismisses the loading
                        // dialog.
                        try {
                            // A non-successful HTTP response shows nothing; the loading dialog
                            // closes through onComplete.
                            if (stringResponse.isSuccessful()) {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                if (result.isReqCodeSuccess()) {
                                    // The body is parsed twice: ResponseResult reads the status
                                    // code and description, and Gson maps the whole body onto
                                    // AllTicketBean.
                                    AllTicketBean allTicketBean = new Gson().fromJson(stringResponse.body(), AllTicketBean.class);
                                    if (allTicketBean != null) {
                                        showView(allTicketBean);
                                    } else {
                                        // Gson yields null for an empty body, and the screen then
                                        // reports the intent's state and ticket id and closes.
                                        showDisallowDialog(ticketBean.getState(), ticketBean.getTicketid());
                                    }
                                } else if (result.isReqCodeNoLogin()) {
                                    // The stored session is cleared before the toast, and its
                                    // callback opens LoginActivity and finishes this screen.
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 2,
                                            () -> {
                                                Intent intent = new Intent();
                                                intent.setClass(TicketQxcDetailNewActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                    ).show();
                                } else {
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error RxJava does not call onComplete, so the loading dialog
                        // has to be dismissed here as well.
                        e.printStackTrace();
                        dismissLoadingDialog();
                        new MsgToast(TicketQxcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Fills the labels from the server detail and decides from the codes string whether to show
     * single bets or a positional multiple bet.
     */
    final void showView(AllTicketBean allTicketBean) {
        // An end time of at least 16 characters in the form yyyy-MM-dd HH:mm is shown as
        // characters 5–9 (month-day) plus a suffix, and characters 11–15 (hour:minute). Shorter
        // values leave both labels untouched.
        if (allTicketBean.getData().getEndtime().length() >= 16) {
            tvTimeD.setText(allTicketBean.getData().getEndtime().substring(5, 10) + "截止");
            tvTimeH.setText(allTicketBean.getData().getEndtime().substring(11, 16));
        }
        tvPeriod.setText(allTicketBean.getData().getPeriod());
        // Only the last six characters are shown. For example, "ABCDEFGHIJ" (length 10) gives
        // substring(4), which is "EFGHIJ". Ids of six characters or fewer leave the label as it
        // was.
        if (allTicketBean.getData().getTicketid().length() > 6) {
            tvTicketid.setText(allTicketBean.getData().getTicketid().substring(allTicketBean.getData().getTicketid().length() - 6));
        }
        tvMulity.setText(allTicketBean.getData().getMulity());
        tvMoney.setText(allTicketBean.getData().getTmoney());
        tvTimeTouzhu.setText(allTicketBean.getData().getCreatetime());
        tvTimeChu.setText(allTicketBean.getData().getOuttime());
        // Codes are entries of the form numbers:suffix. A ';' separates several bets, and only the
        // part before the first ':' is displayed.
        String code = allTicketBean.getData().getCodes();
        if (code.contains(";")) {
            tvPlaytype.setText("七星彩 单式");
            llSingle.setVisibility(View.VISIBLE);
            llFushi.setVisibility(View.GONE);
            // Up to five entries fill rows 1–5, and rows without an entry are hidden; entries past
            // the fifth are not shown. For example, "1,2,3,4,5,6,7:1;8,9,0,1,2,3,4:1" fills two
            // rows and hides rows 3–5. split drops trailing empty pieces, so a trailing ';' adds
            // no row.
            String[] singles = code.split(";");
            if (singles.length >= 1) {
                String c = singles[0].split(":")[0];
                tvSingle1.setText(c);
            } else {
                llSingle1.setVisibility(View.GONE);
            }
            if (singles.length >= 2) {
                String c = singles[1].split(":")[0];
                tvSingle2.setText(c);
            } else {
                llSingle2.setVisibility(View.GONE);
            }
            if (singles.length >= 3) {
                String c = singles[2].split(":")[0];
                tvSingle3.setText(c);
            } else {
                llSingle3.setVisibility(View.GONE);
            }
            if (singles.length >= 4) {
                String c = singles[3].split(":")[0];
                tvSingle4.setText(c);
            } else {
                llSingle4.setVisibility(View.GONE);
            }
            if (singles.length >= 5) {
                String c = singles[4].split(":")[0];
                tvSingle5.setText(c);
            } else {
                llSingle5.setVisibility(View.GONE);
            }
        } else {
            // With no ';' the code holds one bet, whose seven positions are separated by commas.
            // If positions 0–6 each have at most one character, it is shown as a single bet in row
            // 1; otherwise it is a positional multiple bet.
            String[] fushis = code.split(":")[0].split(",");
            if (fushis[0].length() <= 1 && fushis[1].length() <= 1 && fushis[2].length() <= 1
                    && fushis[3].length() <= 1 && fushis[4].length() <= 1 && fushis[5].length() <= 1
                    && fushis[6].length() <= 1) {
                tvPlaytype.setText("七星彩 单式");
                llSingle.setVisibility(View.VISIBLE);
                llFushi.setVisibility(View.GONE);
                llSingle1.setVisibility(View.VISIBLE);
                llSingle2.setVisibility(View.GONE);
                llSingle3.setVisibility(View.GONE);
                llSingle4.setVisibility(View.GONE);
                llSingle5.setVisibility(View.GONE);
                // The whole number part, commas included, goes into the first row, and the other
                // four rows are hidden explicitly.
                String code1 = code.split(":")[0];
                tvSingle1.setText(code1);
            } else {
                tvPlaytype.setText("七星彩 定位复式");
                llSingle.setVisibility(View.GONE);
                llFushi.setVisibility(View.VISIBLE);
                // Each position's digits are spread out with commas. For example,
                // "12,3,4,5,6,7,8:1" makes position one "12", shown as "1,2", while the others
                // stay single digits.
                tvFushi1.setText(addSplitDou(fushis[0]));
                tvFushi2.setText(addSplitDou(fushis[1]));
                tvFushi3.setText(addSplitDou(fushis[2]));
                tvFushi4.setText(addSplitDou(fushis[3]));
                tvFushi5.setText(addSplitDou(fushis[4]));
                tvFushi6.setText(addSplitDou(fushis[5]));
                tvFushi7.setText(addSplitDou(fushis[6]));
            }
        }
    }

    /**
     * Puts a comma between characters, so "123" becomes "1,2,3". A string of zero or one
     * characters is returned unchanged.
     */
    private String addSplitDou(String s) {
        if (s.length() > 1) {
            String temp = "";
            for (int i = 0; i < s.length(); i++) {
                temp += s.charAt(i) + ",";
            }
            // The loop leaves a trailing comma after the last character, and this step strips it.
            if (temp.endsWith(",")) {
                temp = temp.substring(0, temp.length() - 1);
            }
            return temp;
        } else {
            return s;
        }
    }

    /**
     * Submits the ticket as a multipart POST. The two branches differ only in whether the img file
     * part is added: it is added when path is non-empty, which means the compressed photo, or the
     * original if compression failed.
     */
    private void httpPost(TicketBean ticketBean) {
        showLoadingDialog();
        if (StringUtil.isNotEmpty(path)) {
            OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(ticketBean.getType()))
                    .isMultipart(true)
                    .headers("Cookie", appSp.getCookie())
                    .params("ticketid", ticketBean.getTicketid())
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
                        public void onNext(Response<String> stringResponse) {
                            if (stringResponse.isSuccessful()) {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                if (result.isReqCodeSuccess()) {
                                    // Success shows a toast, then returns result 10001 to the
                                    // caller and closes the screen.
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 0,
                                            new MsgToast.MsgCallback() {
                                                @Override
                                                public void callback() {
                                                    setResult(10001);
                                                    finish();
                                                }
                                            }
                                    ).show();
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 2,
                                            () -> {
                                                Intent intent = new Intent();
                                                intent.setClass(TicketQxcDetailNewActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                    ).show();
                                } else {
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // As in the other requests, the error path closes the loading dialog
                            // itself, because onComplete will not follow.
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketQxcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // Without a photo, only the ticket id is sent.
            OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(ticketBean.getType()))
                    .isMultipart(true)
                    .headers("Cookie", appSp.getCookie())
                    .params("ticketid", ticketBean.getTicketid())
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
                        public void onNext(Response<String> stringResponse) {
                            if (stringResponse.isSuccessful()) {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                if (result.isReqCodeSuccess()) {
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 0,
                                            new MsgToast.MsgCallback() {
                                                @Override
                                                public void callback() {
                                                    setResult(10001);
                                                    finish();
                                                }
                                            }
                                    ).show();
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 2,
                                            () -> {
                                                Intent intent = new Intent();
                                                intent.setClass(TicketQxcDetailNewActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                    ).show();
                                } else {
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketQxcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * Cancels the ticket through a type-specific URL, sending the ticket id and, when a photo has
     * been taken, the same img file that submit would send.
     */
    private void httpCancel(TicketBean ticketBean) {
        showLoadingDialog();
        String url = Config.IP_APP + Config.getCancelOrderNew(ticketBean.getType());
        HashMap<String, String> map = new HashMap<>(1);
        map.put("ticketid", ticketBean.getTicketid());
        // Both conditions are needed to choose the branch that sends the file; otherwise only the
        // form map is posted.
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
                        public void onNext(Response<String> stringResponse) {
                            if (stringResponse.isSuccessful()) {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                if (result.isReqCodeSuccess()) {
                                    // A successful cancel finishes with the same result 10001 as a
                                    // successful submit, so the caller cannot tell the two apart
                                    // by result code.
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 0,
                                            new MsgToast.MsgCallback() {
                                                @Override
                                                public void callback() {
                                                    setResult(10001);
                                                    finish();
                                                }
                                            }
                                    ).show();
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 2,
                                            () -> {
                                                Intent intent = new Intent();
                                                intent.setClass(TicketQxcDetailNewActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                    ).show();
                                } else {
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketQxcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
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
                        public void onNext(Response<String> stringResponse) {
                            if (stringResponse.isSuccessful()) {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                if (result.isReqCodeSuccess()) {
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 0,
                                            new MsgToast.MsgCallback() {
                                                @Override
                                                public void callback() {
                                                    setResult(10001);
                                                    finish();
                                                }
                                            }
                                    ).show();
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 2,
                                            () -> {
                                                Intent intent = new Intent();
                                                intent.setClass(TicketQxcDetailNewActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                    ).show();
                                } else {
                                    new MsgToast(TicketQxcDetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketQxcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    private void choosePic() {
        // Storage and camera permission are requested together. RxPermissions.request emits a
        // single combined result, true only when every requested permission is granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only with both permissions does the camera open; a refusal just shows a
                        // toast and leaves path as it was.
                        if (aBoolean) {
                            openCamera();
                        } else {
                            new MsgToast(TicketQxcDetailNewActivity.this, "获取权限失败！", 2, null).show();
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
        // The picture always goes to one fixed file under the app's files directory, so each
        // capture overwrites the previous one. The parent directory is created on first use.
        String storePath = getFilesDir() + File.separator + "images" + File.separator;
        File imgFile = new File(storePath, "test.jpg");
        mCurrentPhotoPath = imgFile.getAbsolutePath();
        if (!imgFile.getParentFile().exists()) {
            imgFile.getParentFile().mkdirs();
        }
        //7.0以上要通过FileProvider将File转化为Uri
        mCurrentPhotoUri = FileProvider.getUriForFile(this, "com.elvito.caiyoudz.fileProvider", imgFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        // Setting the Uri as ClipData along with both grant flags lets the camera app receive
        // write access to the content Uri.
        intent.setClipData(ClipData.newRawUri("", mCurrentPhotoUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture has been written to the EXTRA_OUTPUT file, so the returned data intent is
        // not read. On cancel or failure, path keeps its previous value.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (StringUtil.isNotEmpty(mCurrentPhotoPath)) {
                // path must be set before compressPic, which reads it as its input file.
                path = mCurrentPhotoPath;
                compressPic();
            }
        }
    }

    /**
     * Compresses the photo at path while the loading dialog is shown. On success path switches to
     * the compressed file; on failure it keeps the original, so later uploads send the original
     * picture.
     */
    private void compressPic() {
        showLoadingDialog();
        Luban.compress(this, new File(path))
                .putGear(3)
                .launch(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        dismissLoadingDialog();
                        path = file.getPath();
                        // The memory cache is skipped because openCamera reuses one file name, so
                        // the same Uri can stand for a new picture that a cached bitmap would
                        // hide.
                        Picasso.with(TicketQxcDetailNewActivity.this).load(Uri.fromFile(file)).skipMemoryCache().into(postImg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        new MsgToast(TicketQxcDetailNewActivity.this, "图片压缩失败！", 2, null).show();
                        dismissLoadingDialog();
                        File file = new File(path);
                        // On failure the uncompressed file is still shown, and it is also what
                        // gets uploaded.
                        Picasso.with(TicketQxcDetailNewActivity.this).load(Uri.fromFile(file)).skipMemoryCache().into(postImg);
                    }
                });
    }

    /**
     * Used when the detail body parses to null. It shows the state and id from the intent's
     * ticket, not from the server, and its only button closes the screen.
     */
    final void showDisallowDialog(String state, String ticketId) {
        disallowDialog = new CustomDialog(this).builder()
                .setTitle("温馨提示")
                .setMsg("状态错误！ 状态值：" + getErrorState(state) + "  票号：" + ticketId)
                .setPositiveButton("确定", view -> finish());
        disallowDialog.show();
    }

    /**
     * Maps state codes "-1" through "5" to their labels. Any other value is returned as it is; for
     * example, "3" gives 已出票 and "9" gives "9".
     */
    private String getErrorState(String state) {
        switch (state) {
            case "-1":
                return "撤单";
            case "0":
                return "未分配";
            case "1":
                return "已分配";
            case "2":
                return "已接单";
            case "3":
                return "已出票";
            case "4":
                return "已计奖";
            case "5":
                return "已兑奖";
        }
        return state;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each dialog is cancelled when the screen stops; the null checks cover dialogs that were
        // never created.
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
     * Builds the picture URL from Config.ticketPic followed by the ticket id and a type query
     * parameter, and keeps it in ticketPicUrl for the full-screen viewer.
     */
    private void httpGetPic() {
        ticketPicUrl = Config.IP_APP + Config.ticketPic + ticketBean.getTicketid() + "&type=" + ticketBean.getType();
        // The cookie header goes with the image request, so the picture is fetched within the
        // current session.
        GlideUrl glideUrl = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder()
                .addHeader("Cookie", appSp.getCookie())
                .build());
        // Both the disk cache and the memory cache are bypassed, so every load fetches the current
        // picture from the server.
        Glide.with(this)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(postImg);
    }

    @Override
    protected void onDestroy() {
        // Posts a MessageEvent carrying 129 to the default EventBus before the base class is
        // destroyed, so subscribers hear of it each time this screen is destroyed.
        EventBus.getDefault().post(new MessageEvent<>(129));
        super.onDestroy();
    }
}
