/*
 * Shows the detail of one 排列三 ticket and lets the operator either issue it ("出票") with a camera
 * photo attached or cancel it. The TicketBean passed in the launching Intent decides the mode: a
 * non-empty outtime sets isOut, which hides the action bar and loads the stored ticket picture.
 * Otherwise, tapping the image asks for permissions, opens the camera into a private file, and
 * compresses the result. The compressed file path goes into the shared field path, which httpPost
 * and httpCancel attach as "img" when it is non-empty. Ticket details are fetched by loadData,
 * then parsed and laid out by showView; a successful submit or cancel sets a result code and
 * finishes.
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

/**
 * Lifecycle hooks (initialization, setLayoutId, initView, bindEvent, loadData) and helpers
 * (showLoadingDialog, dismissLoadingDialog, addDisposable, appSp, mImmersionBar) are not declared
 * here and come from BaseActivity.
 */
public class TicketP3DetailNewActivity extends BaseActivity {


    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_ticketid)
    TextView tvTicketid;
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
     * Hour:minute part of the ticket end time, filled only when endtime has at least 16
     * characters.
     */
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;
    /**
     * Date part of the ticket end time followed by 截止, filled under the same length rule as
     * tvTimeH.
     */
    @BindView(R.id.tv_time_d)
    TextView tvTimeD;
    @BindView(R.id.view_bt)
    View viewBt;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_che)
    LinearLayout llChe;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Shown for every play type except 定位复式; showView keeps exactly one of llSingle and llFushi
     * visible.
     */
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.postImg)
    ImageView postImg;
    @BindView(R.id.ll_fushi1)
    LinearLayout llFushi1;
    @BindView(R.id.ll_fushi2)
    LinearLayout llFushi2;
    @BindView(R.id.ll_fushi3)
    LinearLayout llFushi3;
    @BindView(R.id.tv_single1)
    TextView tvSingle1;
    @BindView(R.id.tv_fushi1)
    TextView tvFushi1;
    @BindView(R.id.tv_fushi2)
    TextView tvFushi2;
    @BindView(R.id.tv_fushi3)
    TextView tvFushi3;
    /**
     * Holds the three per-position rows used only for 定位复式.
     */
    @BindView(R.id.ll_fushi)
    LinearLayout llFushi;
    @BindView(R.id.ll_single1)
    LinearLayout llSingle1;


    /**
     * Read from the "ticketBean" Intent extra; its type and ticketid choose the endpoint and the
     * ticket for every request made here.
     */
    private TicketBean ticketBean;
    /**
     * Kept as fields so onStop can cancel whichever of them has been built.
     */
    private CustomDialog cancelDialog, sureDialog, disallowDialog;
    /**
     * Local image to upload. Empty means no photo has been taken yet. It is first set to the raw
     * camera file, then to the compressed file if compression succeeds.
     */
    private String path = "";
    /**
     * Matched in onActivityResult to recognise the camera result.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Set in openCamera before the camera starts, so onActivityResult can find the file the camera
     * wrote.
     */
    private String mCurrentPhotoPath = "";
    private Uri mCurrentPhotoUri;
    /**
     * Derived in initialization from a non-empty outtime; it picks between capture mode and
     * view-stored-picture mode for postImg and the bottom bar.
     */
    boolean isOut = false;//是否已出票
    /**
     * Stays empty until httpGetPic builds it, so tapping the image opens the viewer only after the
     * stored picture URL exists.
     */
    private String ticketPicUrl = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera writes to the EXTRA_OUTPUT URI rather than returning data, so only the
        // request code and RESULT_OK are checked. A cancelled capture leaves path unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (StringUtil.isNotEmpty(mCurrentPhotoPath)) {
                path = mCurrentPhotoPath;
                compressPic();
            }
        }
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false).statusBarView(statusBarView).statusBarColor(R.color.main_color).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initialization() {
        if (getIntent() != null) {
            // initView and loadData both read ticketBean, so this extra must be present for the
            // screen to work.
            ticketBean = (TicketBean) getIntent().getSerializableExtra("ticketBean");

            // Placeholder dialog; a tap on ll_che replaces it with a fully built one.
            cancelDialog = new CustomDialog(this);

            if (StringUtil.isNotEmpty(ticketBean.getOuttime())) {
                isOut = true;
            } else {
                isOut = false;
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_p3detailnew;
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("订单详情");
        // Depends on isOut already holding the value set in initialization. An issued ticket gets
        // no cancel/confirm actions and shows the server copy of its picture.
        if (isOut) {
            llBottom.setVisibility(View.GONE);
            //已出票 加载出票图片
            httpGetPic();
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindEvent() {

    }


    @OnClick({R.id.ll_che, R.id.ll_comfirm, R.id.postImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Before issue, the image starts a new capture. After issue, it opens the stored
            // picture full screen, but only once httpGetPic has set ticketPicUrl.
            case R.id.postImg:
                if (!isOut) {
                    choosePic();
                } else {
                    if (StringUtil.isNotEmpty(ticketPicUrl)) {
                        Intent intent = new Intent(this, DragPhotoActivity.class);
                        intent.putExtra("photoPath", ticketPicUrl);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_che:
                // A new dialog is built on each tap; only confirming calls httpCancel with the
                // current ticket.
                cancelDialog = new CustomDialog(this).builder()
                        .setTitle("温馨提示")
                        .setMsg("是否确定撤单？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", v -> httpCancel(ticketBean));
                cancelDialog.show();
                break;
            case R.id.ll_comfirm:
                // Confirm is ignored when no ticket was passed in; otherwise the submit goes
                // through a confirmation dialog to httpPost.
                if (ticketBean != null) {
                    sureDialog = new CustomDialog(this).builder()
                            .setTitle("温馨提示")
                            .setMsg("是否提交出票？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", v -> httpPost(ticketBean));
                    sureDialog.show();
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        // Fetches fresh details from the server; the Intent bean supplies only the id and type.
        if (ticketBean != null) {
            httpGetTicketDetail(ticketBean.getTicketid());
        }
    }

    /**
     * Posts the ticket id to the type-specific detail endpoint. There are three outcomes: a parsed
     * bean is rendered, a missing bean shows the state error dialog, and a not-logged-in reply
     * sends the user to login.
     */
    private void httpGetTicketDetail(String ticketid) {
        showLoadingDialog();
        String url = Config.IP_APP + Config.getNewTicketDetail(ticketBean.getType());
        HashMap<String, String> params = new HashMap<>(1);
        params.put("ticketid", ticketid);

        // Sends the stored cookie as the session. Work runs on the io scheduler, and callbacks
        // come back on the main thread so views can be touched.
        OkGo.<String>post(url).headers("Cookie", appSp.getCookie())
                .params(params)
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
                    public void onNext(Response<String> value) {
                        try {
                            if (value.isSuccessful()) {
                                // ResponseResult reads the status code from the body; on success
                                // the same body is parsed again by Gson into AllTicketBean.
                                ResponseResult result = new ResponseResult(value.body());
                                if (result.isReqCodeSuccess()) {
                                    Gson gson = new Gson();
                                    AllTicketBean allTicketBean = gson.fromJson(value.body(), AllTicketBean.class);
                                    if (allTicketBean != null) {
                                        showView(allTicketBean);
                                    } else {
                                        // Uses the state and id from the Intent bean, because no
                                        // server bean is available here.
                                        showDisallowDialog(ticketBean.getState(), ticketBean.getTicketid());
                                    }
                                } else if (result.isReqCodeNoLogin()) {
                                    // Clears the stored cookie first, so the login screen starts
                                    // without the stale session; the activity finishes after the
                                    // toast.
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketP3DetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        } catch (Exception e) {
                            // Parse or rendering failures are only printed; the loading dialog
                            // still closes in onComplete.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // In RxJava, onComplete is not called after onError, so the loading dialog
                        // must be closed here as well.
                        dismissLoadingDialog();
                        new MsgToast(TicketP3DetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    final void showView(AllTicketBean allTicketBean) {
        // Fixed character positions 5–10 and 11–16 are taken. For a value shaped "YYYY-MM-DD
        // hh:mm:ss", this gives "MM-DD截止" and "hh:mm".
        if (allTicketBean.getData().getEndtime().length() >= 16) {
            tvTimeD.setText(allTicketBean.getData().getEndtime().substring(5, 10) + "截止");
            tvTimeH.setText(allTicketBean.getData().getEndtime().substring(11, 16));
        }
        tvPeriod.setText(allTicketBean.getData().getPeriod());
        if (allTicketBean.getData().getTicketid().length() > 6) {
            // Only the last six characters are shown: "ABCDEFGHIJ" becomes "EFGHIJ". An id of six
            // or fewer characters leaves the view untouched.
            tvTicketid.setText(allTicketBean.getData().getTicketid().substring(allTicketBean.getData().getTicketid().length() - 6));
        }
        tvMulity.setText(allTicketBean.getData().getMulity());
        tvMoney.setText(allTicketBean.getData().getTmoney());
        tvTimeTouzhu.setText(allTicketBean.getData().getCreatetime());
        tvTimeChu.setText(allTicketBean.getData().getOuttime());
        String codeOri = allTicketBean.getData().getCodes();
        // Codes containing ";" match none of these branches, so the play type and number views
        // keep their layout defaults.
        if (!codeOri.contains(";")) {
            //号码:玩法:选号方式
            String[] childCodes = codeOri.split(":");
            // Branch order matters. "12:1:4" gives 直选和值. "12:2:4" also reaches the method "4"
            // check before the play "2" check, so it gives 组选和值, not a 组选三 label.
            if ("1".equals(childCodes[1]) && "4".equals(childCodes[2])) {
                tvPlaytype.setText("排列三 直选和值");
                llSingle.setVisibility(View.VISIBLE);
                llFushi.setVisibility(View.GONE);
                tvSingle1.setText(childCodes[0]);
            } else if ("4".equals(childCodes[2])) {
                tvPlaytype.setText("排列三 组选和值");
                llSingle.setVisibility(View.VISIBLE);
                llFushi.setVisibility(View.GONE);
                tvSingle1.setText(childCodes[0]);
            } else if ("2".equals(childCodes[1])) {
                // Play "2" with method "3" is labelled 复式; any other method under play "2" is
                // labelled 单式.
                if ("3".equals(childCodes[2])) {
                    tvPlaytype.setText("排列三 组选三复式");
                    llSingle.setVisibility(View.VISIBLE);
                    llFushi.setVisibility(View.GONE);
                    tvSingle1.setText(childCodes[0]);
                } else {
                    tvPlaytype.setText("排列三 组选三单式");
                    llSingle.setVisibility(View.VISIBLE);
                    llFushi.setVisibility(View.GONE);
                    tvSingle1.setText(childCodes[0]);
                }
            } else if ("3".equals(childCodes[1])) {
                // The per-multiple count is tmoney / mulity / 2. For example, tmoney 40 and mulity
                // 2 give 10, so 复式; tmoney 4 and mulity 2 give 1, so 单式. A parse failure or a zero
                // mulity is caught and leaves 1, so 单式.
                int mMulity = 1;
                try {
                    int money = Integer.parseInt(allTicketBean.getData().getTmoney());
                    int midMulity = Integer.parseInt(allTicketBean.getData().getMulity());
                    mMulity = money / midMulity / 2;
                } catch (Exception e) {
                }
                if (mMulity > 1) {
                    tvPlaytype.setText("排列三 组选六复式");
                } else {
                    tvPlaytype.setText("排列三 组选六单式");
                }
                llSingle.setVisibility(View.VISIBLE);
                llFushi.setVisibility(View.GONE);
                tvSingle1.setText(childCodes[0]);
            } else {
                // The number is split by "," into three positions. If any position holds more than
                // one digit, it is 定位复式: "12,3,45" shows "1,2", "3" and "4,5". "1,2,3" stays 单式
                // and is shown as given.
                String[] childcode1s = childCodes[0].split(",");
                if (childcode1s[0].length() > 1 || childcode1s[1].length() > 1 || childcode1s[2].length() > 1) {
                    //那么定位复式
                    tvPlaytype.setText("排列三 定位复式");
                    llSingle.setVisibility(View.GONE);
                    llFushi.setVisibility(View.VISIBLE);
                    tvFushi1.setText(addSplitDou(childcode1s[0]));
                    tvFushi2.setText(addSplitDou(childcode1s[1]));
                    tvFushi3.setText(addSplitDou(childcode1s[2]));
                } else {
                    tvPlaytype.setText("排列三 单式");
                    llSingle.setVisibility(View.VISIBLE);
                    llFushi.setVisibility(View.GONE);
                    tvSingle1.setText(childCodes[0]);
                }
            }
        }
    }

    /**
     * Multipart submit of the ticket id, plus the photo as "img" when one has been taken. Both
     * branches handle replies the same way, and success finishes the screen with a result code.
     */
    private void httpPost(TicketBean ticketBean) {
        showLoadingDialog();

        // Chooses between sending the photo and sending only the ticket id, depending on whether a
        // capture has filled path.
        if (StringUtil.isNotEmpty(path)) {
            String url = Config.IP_APP + Config.getPostOrderNew(ticketBean.getType());
            OkGo.<String>post(url).isMultipart(true).headers("Cookie", appSp.getCookie())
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
                        public void onNext(Response<String> value) {
                            if (value.isSuccessful()) {
                                ResponseResult result = new ResponseResult(value.body());
                                if (result.isReqCodeSuccess()) {
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            // The result code is set before finish, so it is
                                            // delivered to the activity that started this one.
                                            setResult(0x2711);
                                            finish();
                                        }
                                    }).show();
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketP3DetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketP3DetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // No photo branch: only ticketid is sent to the same endpoint.
            String url = Config.IP_APP + Config.getPostOrderNew(ticketBean.getType());
            OkGo.<String>post(url).isMultipart(true).headers("Cookie", appSp.getCookie())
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
                        public void onNext(Response<String> value) {
                            if (value.isSuccessful()) {
                                ResponseResult result = new ResponseResult(value.body());
                                if (result.isReqCodeSuccess()) {
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            setResult(0x2711);
                                            finish();
                                        }
                                    }).show();
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketP3DetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketP3DetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * Cancels the ticket at the type-specific cancel endpoint. Like httpPost, it attaches the
     * current photo as "img" when path is non-empty, and it uses the same success, login and error
     * handling.
     */
    private void httpCancel(TicketBean ticketBean) {
        showLoadingDialog();
        String url = Config.IP_APP + Config.getCancelOrderNew(ticketBean.getType());
        HashMap<String, String> params = new HashMap<>(1);
        params.put("ticketid", ticketBean.getTicketid());

        // path starts as "" and is only reassigned to file paths, so the emptiness test is what
        // picks the branch.
        if (path != null && StringUtil.isNotEmpty(path)) {
            OkGo.<String>post(url).headers("Cookie", appSp.getCookie())
                    .params(params).params("img", new File(path))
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
                        public void onNext(Response<String> value) {
                            if (value.isSuccessful()) {
                                ResponseResult result = new ResponseResult(value.body());
                                if (result.isReqCodeSuccess()) {
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            setResult(0x2711);
                                            // Same result code as a successful submit, so the
                                            // caller reacts to a cancel and an issue alike.
                                            finish();
                                        }
                                    }).show();
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketP3DetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketP3DetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // No photo branch: only the ticketid map is posted.
            OkGo.<String>post(url).headers("Cookie", appSp.getCookie())
                    .params(params)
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
                        public void onNext(Response<String> value) {
                            if (value.isSuccessful()) {
                                ResponseResult result = new ResponseResult(value.body());
                                if (result.isReqCodeSuccess()) {
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            setResult(0x2711);
                                            finish();
                                        }
                                    }).show();
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketP3DetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketP3DetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketP3DetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }


    /**
     * RxPermissions emits a single true only when both storage and camera are granted. Any denial
     * shows the failure toast and no camera is opened.
     */
    private void choosePic() {
        RxPermissions permissions = new RxPermissions(TicketP3DetailNewActivity.this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean o) {
                        if (o) {
                            openCamera();
                        } else {
                            //获取权限失败！
                            new MsgToast(TicketP3DetailNewActivity.this, "获取权限失败！", 2, null).show();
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
     * The capture always goes to images/test.jpg under the app's private files directory, so each
     * new photo overwrites the previous one.
     */
    private void openCamera() {
        /**
         * 首先创建一个文件夹存储拍摄的照片
         */
        String path = getFilesDir() + File.separator + "images" + File.separator;
        File file = new File(path, "test.jpg");
        //记录拍摄照片的路径
        mCurrentPhotoPath = file.getAbsolutePath();
        //拍摄的照片的存储位置
        if (!file.getParentFile().exists()) {
            // The camera app cannot create the folder itself, so the folder must exist before the
            // URI is handed over.
            file.getParentFile().mkdirs();
        }
        //第二个参数为 Manifest文件中provider节点的authorities属性
        mCurrentPhotoUri = FileProvider.getUriForFile(this, "com.elvito.caiyoudz.fileProvider", file);
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        // Putting the URI in ClipData as well as EXTRA_OUTPUT makes the read/write grant flags
        // apply to it for the receiving camera app.
        intent.setClipData(ClipData.newRawUri("", mCurrentPhotoUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    private void compressPic() {
        showLoadingDialog();
        // Compression runs with putGear(3). On success, path switches to the smaller file; on
        // failure, path keeps the raw photo, so either way the later upload has a file.
        Luban.compress(this, new File(path)).putGear(3).launch(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                dismissLoadingDialog();
                path = file.getPath();
                // Memory cache is skipped because captures reuse the same file name, and a cached
                // bitmap could show the previous photo.
                Picasso.with(TicketP3DetailNewActivity.this).load(Uri.fromFile(file)).skipMemoryCache().into(postImg);
            }

            @Override
            public void onError(Throwable e) {
                new MsgToast(TicketP3DetailNewActivity.this, "图片压缩失败！", 2, null).show();
                dismissLoadingDialog();
                File file = new File(path);
                // Falls back to previewing the uncompressed capture, the same file that path still
                // points to.
                Picasso.with(TicketP3DetailNewActivity.this).load(Uri.fromFile(file)).skipMemoryCache().into(postImg);
            }

        });
    }

    /**
     * Shown when the detail reply has no usable bean; the only button closes the screen.
     */
    final void showDisallowDialog(String state, String tickerId) {
        disallowDialog = new CustomDialog(this).builder()
                .setTitle("温馨提示")
                .setMsg("状态错误！ 状态值：" + getErrorState(state) + "  票号：" + tickerId)
                .setPositiveButton("确定", v -> finish());
        disallowDialog.show();
    }

    /**
     * Maps the numeric state listed below to its label. Any other value is returned unchanged, so
     * "7" is shown as "7".
     */
    private String getErrorState(String originState) {
        // state 0:未分配 1:已分配 2:已接单 3:已出票 4:已计奖 5:已兑奖 -1:撤单
        switch (originState) {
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
        return originState;
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy, while the activity is still alive.
        EventBus.getDefault().post(new MessageEvent<>(129));
        super.onDestroy();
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

    /**
     * Puts a comma between characters: "135" becomes "1,3,5". A string of length 0 or 1 is
     * returned unchanged. For longer input the loop always leaves a trailing comma, which the
     * substring removes.
     */
    private String addSplitDou(String ca) {
        if (ca.length() > 1) {
            String resultCa = "";
            for (int i = 0; i < ca.length(); i++) {
                resultCa += ca.charAt(i);
                resultCa += ",";
            }
            if (resultCa.endsWith(",")) {
                return resultCa.substring(0, resultCa.length() - 1);
            } else {
                return resultCa;
            }
        }
        return ca;
    }

    private void httpGetPic() {
        // The URL is kept in ticketPicUrl so the full-screen viewer opened from postImg loads the
        // same picture.
        ticketPicUrl = Config.IP_APP + Config.ticketPic + ticketBean.getTicketid() + "&type=" + ticketBean.getType();
        // Glide requests don't carry the session by themselves, so the cookie is added as a
        // header.
        GlideUrl glideUrl = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder()
                .addHeader("Cookie", appSp.getCookie())
                .build());
        // Both disk and memory caches are off, so the current server picture is fetched on every
        // visit.
        Glide.with(this).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(postImg);
    }
}
