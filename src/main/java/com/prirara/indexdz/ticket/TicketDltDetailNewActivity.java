/*
 * Shows one lottery ticket's details and lets the user photograph the printed ticket, then submit
 * it as issued or cancel it. initialization reads the TicketBean extra and sets isOut from its
 * outtime, and initView relies on that flag: an issued ticket gets a read-only screen that loads
 * the stored photo, while any other ticket keeps the bottom action bar. loadData fetches the
 * detail and showView fills the views from it. A tap on the image leads through choosePic,
 * openCamera, onActivityResult and compressPic, which leave the upload file in path. httpPost and
 * httpCancel attach that file as "img" when path is non-empty, and every request sends the stored
 * cookie.
 */
package com.prirara.indexdz.ticket;

import android.Manifest;
import android.app.Activity;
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
import com.prirara.util.DisplayUtil;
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
 * @desc: 最新大乐透
 */

public class TicketDltDetailNewActivity extends BaseActivity {

    @BindView(R.id.tv_playtype)
    TextView tvPlaytype;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_mulity)
    TextView tvMulity;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_ticketid)
    TextView tvTicketid;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.view_bt)
    View viewBt;
    @BindView(R.id.postImg)
    ImageView postImg;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_qian1)
    TextView tvQian1;
    @BindView(R.id.tv_qian2)
    TextView tvQian2;
    @BindView(R.id.tv_hou1)
    TextView tvHou1;
    @BindView(R.id.tv_hou2)
    TextView tvHou2;
    /**
     * llDantuo and llFushi are alternative layouts: showView makes exactly one of them visible,
     * depending on whether the code string contains "$".
     */
    @BindView(R.id.ll_dantuo)
    LinearLayout llDantuo;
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
    @BindView(R.id.ll_fushi2)
    LinearLayout llFushi2;
    @BindView(R.id.ll_fushi3)
    LinearLayout llFushi3;
    @BindView(R.id.ll_fushi4)
    LinearLayout llFushi4;
    @BindView(R.id.ll_fushi5)
    LinearLayout llFushi5;
    /**
     * llFushi1 to llFushi5 are the rows for up to five code entries; showView hides each row that
     * has no matching entry.
     */
    @BindView(R.id.ll_fushi1)
    LinearLayout llFushi1;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.ll_che)
    LinearLayout llChe;
    /**
     * tvTimeD and tvTimeH hold the date part and the clock part of the detail's endtime, cut out
     * by fixed substring offsets in showView.
     */
    @BindView(R.id.tv_time_d)
    TextView tvTimeD;
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;

    /**
     * llZhuijia is shown or hidden only as a side effect of gettype1, so its state follows the
     * second ":" field of the codes string.
     */
    @BindView(R.id.ll_zhuijia)
    LinearLayout llZhuijia;

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    /**
     * Ticket passed in through the intent; its ticketid and type build every request URL and
     * parameter in this screen.
     */
    private TicketBean ticketBean;
    /**
     * Local file to upload with the request; empty means no photo has been taken, and the requests
     * then omit the "img" part. onActivityResult sets it to the raw capture, and compressPic
     * replaces it with the compressed file.
     */
    private String path = "";
    /**
     * The dialogs are kept in fields so that onStop can cancel whichever ones have been created.
     */
    private CustomDialog cancelDialog;
    private CustomDialog sureDialog;
    private CustomDialog disallowDialog;
    /**
     * Request code passed to startActivityForResult in openCamera; onActivityResult reacts only
     * when the same value comes back.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Content URI of the capture file, handed to the camera app as its output target.
     */
    private Uri mCurrentPhotoUri;
    /**
     * Absolute path of that same capture file; onActivityResult copies it into path once the
     * camera reports RESULT_OK.
     */
    private String mCurrentPhotoPath = "";
    /**
     * True when the ticket already has an outtime. This switches the screen between view-only mode
     * (show the stored photo) and edit mode (take a photo, confirm, cancel).
     */
    boolean isOut = false;
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Status bar uses light text on the main color, and statusBarView reserves the space under
        // it.
        mImmersionBar.statusBarDarkFont(false).statusBarView(statusBarView).statusBarColor(R.color.main_color).init();
    }

    @Override
    protected void initialization() {
        if (getIntent() != null) {
            // The extra must hold a Serializable TicketBean under the key "ticketBean"; the cast
            // fails on any other type.
            ticketBean = (TicketBean) getIntent().getSerializableExtra("ticketBean");
            cancelDialog = new CustomDialog(this);
            // A non-empty outtime is the only signal used to decide that the ticket is already
            // out; initView and onViewClicked both branch on the resulting flag.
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
        // Issued tickets cannot be confirmed or cancelled again, so the action bar is hidden and
        // the stored photo is fetched instead.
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

    @OnClick({R.id.ll_che, R.id.ll_comfirm, R.id.postImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.postImg:
                // Before issue, tapping the image starts a new capture. After issue, it opens the
                // full-screen viewer, but only once httpGetPic has set ticketPicUrl, which happens
                // only in the isOut branch of initView.
                if(!isOut){
                    choosePic();
                }else{
                    if(StringUtil.isNotEmpty(ticketPicUrl)){
                        Intent intent = new Intent(this,DragPhotoActivity.class);
                        intent.putExtra("photoPath",ticketPicUrl);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.ll_comfirm:
                if (ticketBean != null) {
                    // The submit request runs only from the dialog's positive button; the dialog
                    // is stored in sureDialog so onStop can cancel it.
                    sureDialog = new CustomDialog(this).builder()
                            .setTitle("温馨提示").setMsg("是否提交出票？")
                            .setNegativeButton("取消", null).setPositiveButton("确定", v -> {
                                httpPost(ticketBean);
                            });
                    sureDialog.show();
                }
                break;
            case R.id.ll_che:
                // Cancelling also goes through a confirmation dialog, which replaces the instance
                // created in initialization.
                cancelDialog = new CustomDialog(this).builder()
                        .setTitle("温馨提示").setMsg("是否确定撤单？")
                        .setNegativeButton("取消", null).setPositiveButton("确定", v -> {
                            httpCancel(ticketBean);
                        });
                cancelDialog.show();
                break;
        }
    }

    @Override
    protected void loadData() {
        // Without a ticket from the intent, no detail request is made and the views keep their
        // layout defaults.
        if (ticketBean != null) {
            httpGetTicketDetail(ticketBean.getTicketid());
        }
    }

    /**
     * 最新大乐透票据详情
     */
    private void httpGetTicketDetail(String ticketid) {
        // The loading dialog is closed in onError or onComplete; a successful stream always ends
        // in onComplete after onNext, so every path closes it.
        showLoadingDialog();
        // Kept as a named reference because inside the anonymous Observer, "this" refers to the
        // observer and not to the activity.
        final TicketDltDetailNewActivity activity = this;
        // The endpoint path depends on the ticket type, so the same screen can query different
        // ticket kinds through Config.
        String url = Config.IP_APP + Config.getNewTicketDetail(ticketBean.getType());
        HashMap<String, String> params = new HashMap<>(1);
        params.put("ticketid", ticketid);
        OkGo.<String>post(url).headers("Cookie", appSp.getCookie())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription with the base class lets it be disposed
                        // together with the activity.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Any exception thrown while parsing or inside showView, such as an index
                        // error on an unexpected codes format, is caught and printed here, leaving
                        // the views partly filled.
                        try {
                            if (response.isSuccessful()) {
                                // The body is read twice: once by ResponseResult for the status
                                // code and description, and once by Gson for the full ticket data.
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    // This local variable shadows the field, which is why the
                                    // fallback call below reaches the intent's ticket through
                                    // activity.ticketBean.
                                    AllTicketBean ticketBean = new Gson().fromJson(response.body(), AllTicketBean.class);
                                    if (ticketBean != null) {
                                        showView(ticketBean);
                                    } else {
                                        // When Gson yields no object, the dialog shows the state
                                        // and id from the intent's ticket, not from the server
                                        // response.
                                        showDisallowDialog(activity.ticketBean.getState(), activity.ticketBean.getTicketid());
                                    }
                                } else if (result.isReqCodeNoLogin()) {
                                    // The stored cookie is emptied before redirecting, so later
                                    // requests do not send the session the server just rejected.
                                    appSp.putCookie("").apply();
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(activity, LoginActivity.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    });
                                    dialog.show();
                                } else {
                                    // Any other server code only shows its description and leaves
                                    // the screen open. A non-2xx HTTP response shows nothing at
                                    // all, and onComplete still closes the loading dialog.
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 2, null);
                                    dialog.show();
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
                        MsgToast dialog = new MsgToast(activity, "网络异常，请尝试重新请求！", 2, null);
                        dialog.show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 提交出票
     */
    private void httpPost(TicketBean ticketBean) {
        // Both branches post a multipart form to the same endpoint and handle responses
        // identically; they differ only in whether the "img" file part is attached.
        showLoadingDialog();
        final TicketDltDetailNewActivity activity = this;
        // An empty path means no photo was taken or kept, so the ticket is submitted with the
        // ticket id alone.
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
                        public void onNext(Response<String> response) {
                            if (response.isSuccessful()) {
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    // Type 0 is the message style used for success here. The
                                    // callback runs after the message and returns result code
                                    // 10001 to the calling screen before closing.
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            activity.setResult(10001);
                                            activity.finish();
                                        }
                                    });
                                    dialog.show();
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(activity, LoginActivity.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    });
                                    dialog.show();
                                } else {
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 2, null);
                                    dialog.show();
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            MsgToast dialog = new MsgToast(activity, "网络异常，请尝试重新请求！", 2, null);
                            dialog.show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // Same request without the file part, used when no photo has been captured.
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
                        public void onNext(Response<String> response) {
                            if (response.isSuccessful()) {
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            activity.setResult(10001);
                                            activity.finish();
                                        }
                                    });
                                    dialog.show();
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(activity, LoginActivity.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    });
                                    dialog.show();
                                } else {
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 2, null);
                                    dialog.show();
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            MsgToast dialog = new MsgToast(activity, "网络异常，请尝试重新请求！", 2, null);
                            dialog.show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }

    }

    /**
     * 最新大乐透撤单
     */
    private void httpCancel(TicketBean ticketBean) {
        showLoadingDialog();
        final TicketDltDetailNewActivity activity = this;
        // The cancel endpoint also depends on the ticket type. The single ticketid parameter is
        // shared by both branches below.
        String url = Config.IP_APP + Config.getCancelOrderNew(ticketBean.getType());
        HashMap<String, String> params = new HashMap<>(1);
        params.put("ticketid", ticketBean.getTicketid());
        // The null or empty check decides whether the cancel request carries the captured photo.
        if (path == null || !StringUtil.isNotEmpty(path)) {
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
                        public void onNext(Response<String> response) {
                            if (response.isSuccessful()) {
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            activity.setResult(10001);
                                            activity.finish();
                                        }
                                    });
                                    dialog.show();
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(activity, LoginActivity.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    });
                                    dialog.show();
                                } else {
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 2, null);
                                    dialog.show();
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            MsgToast dialog = new MsgToast(activity, "网络异常，请尝试重新请求！", 2, null);
                            dialog.show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // Here the photo is added to the same parameter set, so the cancel request carries the
            // file along with the ticket id.
            OkGo.<String>post(url).headers("Cookie", appSp.getCookie())
                    .params(params)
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
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            activity.setResult(10001);
                                            activity.finish();
                                        }
                                    });
                                    dialog.show();
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(activity, LoginActivity.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    });
                                    dialog.show();
                                } else {
                                    MsgToast dialog = new MsgToast(activity, result.getDesc(), 2, null);
                                    dialog.show();
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            MsgToast dialog = new MsgToast(activity, "网络异常，请尝试重新请求！", 2, null);
                            dialog.show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * @desc 上传图片，相机拍照
     */
    private void choosePic() {
        // RxPermissions.request emits a single Boolean that is true only when every requested
        // permission is granted, so the camera opens only if both storage and camera access are
        // allowed.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            openCamera();
                        } else {
                            // A refusal only shows a message; path keeps its previous value, so an
                            // earlier photo is still used for submission.
                            MsgToast dialog = new MsgToast(TicketDltDetailNewActivity.this, "获取权限失败！", 2, null);
                            dialog.show();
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
        // Every capture goes to the same file under the app's internal files/images directory, so
        // each new photo overwrites the previous raw capture.
        String outDir = getFilesDir() + File.separator + "images" + File.separator;
        File file = new File(outDir, "test.jpg");
        mCurrentPhotoPath = file.getAbsolutePath();
        // The directory is created on first use, because FileProvider cannot serve a file under a
        // missing parent.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The authority string must match the provider declared in the manifest; otherwise
        // getUriForFile throws and the camera never starts.
        mCurrentPhotoUri = FileProvider.getUriForFile(this, "com.elvito.caiyoudz.fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        // Putting the URI in ClipData as well lets the grant flags below apply to it, so the
        // camera app receives write access to the output file.
        intent.setClipData(ClipData.newRawUri("", mCurrentPhotoUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns another result code and is ignored, leaving path unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            if (StringUtil.isNotEmpty(mCurrentPhotoPath)) {
                // path is set to the raw capture first, so it already points at a usable file if
                // compression fails.
                path = mCurrentPhotoPath;
                compressPic();
            }
        }
    }

    private void compressPic() {
        showLoadingDialog();
        // Luban compresses the capture at its third gear; only one callback, onSuccess or onError,
        // decides which file ends up in path.
        Luban.compress(TicketDltDetailNewActivity.this, new File(path))
                .putGear(Luban.THIRD_GEAR)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        // The compressed file replaces the raw capture as the upload source.
                        path = file.getPath();
                        Picasso.with(TicketDltDetailNewActivity.this).
                                load(Uri.fromFile(file))
                                .skipMemoryCache()
                                .into(postImg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the uncompressed capture stays in path and is still
                        // previewed, so the later upload sends the full-size file.
                        MsgToast dialog = new MsgToast(TicketDltDetailNewActivity.this, "图片压缩失败！", 2, null);
                        dialog.show();
                        dismissLoadingDialog();
                        File file = new File(path);
                        Picasso.with(TicketDltDetailNewActivity.this)
                                .load(Uri.fromFile(file))
                                .skipMemoryCache()
                                .into(postImg);
                    }
                });
    }

    final void showView(AllTicketBean data) {
        // Both substrings need at least 16 characters. For a value shaped like yyyy-MM-dd
        // HH:mm:ss, characters 5 to 10 give MM-dd (shown with the deadline suffix) and characters
        // 11 to 16 give HH:mm. Shorter values leave both views unchanged.
        if(data.getData().getEndtime().length()>=16){
            tvTimeD.setText(data.getData().getEndtime().substring(5, 10) + "截止");
            tvTimeH.setText(data.getData().getEndtime().substring(11, 16));
        }
        tvPeriod.setText(data.getData().getPeriod());
        // Only the last six characters are shown: a 10-character id gives substring(4). Ids of six
        // characters or fewer leave the view at its layout default.
        if(data.getData().getTicketid().length()>6){
            tvTicketid.setText(data.getData().getTicketid().substring(data.getData().getTicketid().length() - 6));
        }

        tvMulity.setText(data.getData().getMulity());
        tvMoney.setText(data.getData().getTmoney());
        tvTimeTouzhu.setText(data.getData().getCreatetime());
        tvTimeChu.setText(data.getData().getOuttime());
        String codes = data.getData().getCodes();
        // The codes string is split on ":" into the numbers ([0]), the field passed to gettype1
        // ([1]) and the field passed to gettype2 ([2]). With fewer than three parts, the play type
        // and the numbers are not shown.
        String[] codesArray2 = codes.split(":");
        if (codesArray2.length >= 3) {
            // For example, "01$02,03|04$05:1:5" gives the prefix plus the label for "5" and an
            // empty suffix for "1". gettype1 also hides llZhuijia as a side effect.
            tvPlaytype.setText("大乐透" + gettype2(codesArray2[2]) + gettype1(codesArray2[1]));
            if (codes.contains("$")) {
                llFushi.setVisibility(View.GONE);
                llDantuo.setVisibility(View.VISIBLE);
                // In the "$" form, "|" separates the front section from the back section, and "$"
                // splits each section in two. The example above gives "01", "02,03", "04" and "05"
                // in the four views.
                String[] codesArray = codesArray2[0].split("\\|");
                tvQian1.setText(codesArray[0].split("\\$")[0]);
                tvQian2.setText(codesArray[0].split("\\$")[1]);
                tvHou1.setText(codesArray[1].split("\\$")[0]);
                tvHou2.setText(codesArray[1].split("\\$")[1]);
            } else {
                llFushi.setVisibility(View.VISIBLE);
                llDantuo.setVisibility(View.GONE);
                // In the other form, ";" separates up to five entries, and anything after the
                // fifth entry is ignored. For each entry, the part before its first ":" is split
                // on "|" into a red front half and a blue back half.
                String[] array1 = codes.split(";");
                if (array1 != null && array1.length >= 1) {
                    String[] array2 = array1[0].split(":")[0].split("\\|");
                    tvFushi1.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(array2[0]) + " | " + DisplayUtil.getBlueString(array2[1])));
                } else {
                    // String.split never returns null or an empty array here, so the length checks
                    // alone decide which rows are filled and which are hidden.
                    llFushi1.setVisibility(View.GONE);

                }
                // For "A|B:1:1;C|D", rows 1 and 2 are filled, and rows 3 to 5 are hidden by their
                // else branches.
                if (array1 != null && array1.length >= 2) {
                    String[] array2 = array1[1].split(":")[0].split("\\|");
                    tvFushi2.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(array2[0]) + " | " + DisplayUtil.getBlueString(array2[1])));
                } else {
                    llFushi2.setVisibility(View.GONE);

                }
                if (array1 != null && array1.length >= 3) {
                    String[] array2 = array1[2].split(":")[0].split("\\|");
                    tvFushi3.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(array2[0]) + " | " + DisplayUtil.getBlueString(array2[1])));
                } else {
                    llFushi3.setVisibility(View.GONE);

                }
                if (array1 != null && array1.length >= 4) {
                    String[] array2 = array1[3].split(":")[0].split("\\|");
                    tvFushi4.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(array2[0]) + " | " + DisplayUtil.getBlueString(array2[1])));

                } else {
                    llFushi4.setVisibility(View.GONE);

                }
                if (array1 != null && array1.length >= 5) {
                    String[] array2 = array1[4].split(":")[0].split("\\|");
                    tvFushi5.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(array2[0]) + " | " + DisplayUtil.getBlueString(array2[1])));

                } else {
                    llFushi5.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Maps the second codes field to a label suffix and sets llZhuijia's visibility to match.
     * Values other than the four listed return "" and leave llZhuijia as it was.
     */
    private String gettype1(String type1) {
        String result = "";
        switch (type1) {
            case "1":
            case "01":
                llZhuijia.setVisibility(View.GONE);
                result = "";
                break;
            case "2":
            case "02":
                llZhuijia.setVisibility(View.VISIBLE);
                result = "(追加)";
                break;
        }
        return result;
    }

    /**
     * Maps the third codes field to a play-mode label. Only "1", "2" and "5" are recognised;
     * anything else adds no label.
     */
    private String gettype2(String type2) {
        String result = "";
        switch (type2) {
            case "1":
                result = "单式";
                break;
            case "2":
                result = "复式";
                break;
            case "5":
                result = "胆拖";
                break;
        }
        return result;
    }

    final void showDisallowDialog(String state, String ticketid) {
        final TicketDltDetailNewActivity activity = this;
        // The dialog has only a positive button, and it closes the whole screen, because no detail
        // data could be shown.
        disallowDialog = new CustomDialog(this).builder()
                .setTitle("温馨提示").setMsg("状态错误！ 状态值：" + getErrorState(state) + "  票号：" + ticketid)
                .setPositiveButton("确定", v -> {
                    activity.finish();
                });
        disallowDialog.show();
    }

    /**
     * Turns a numeric state code from -1 to 5 into readable text; any other value is shown
     * unchanged in the dialog.
     */
    private String getErrorState(String state) {
        String ret = "";
        switch (state) {
            case "-1":
                ret = "撤单";
                break;
            case "0":
                ret = "未分配";
                break;
            case "1":
                ret = "已分配";
                break;
            case "2":
                ret = "已接单";
                break;
            case "3":
                ret = "已出票";
                break;
            case "4":
                ret = "已计奖";
                break;
            case "5":
                ret = "已兑奖";
                break;
            default:
                ret = state;
                break;
        }
        return ret;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dlt_detailnew;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each dialog field is null until its dialog is built, so only dialogs that were actually
        // created are cancelled when the activity stops.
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
     * Empty until httpGetPic runs. onViewClicked checks that it is non-empty before opening the
     * photo viewer, so the viewer never gets a blank path.
     */
    private String ticketPicUrl = "";
    private void httpGetPic() {
        // Only the ticket id and "&type=" are appended, so Config.ticketPic has to end exactly
        // where the ticket id value starts. The same URL is later handed to the viewer.
        ticketPicUrl = Config.IP_APP + Config.ticketPic + ticketBean.getTicketid() + "&type="+ticketBean.getType();

        // The image endpoint gets the session cookie through Glide's LazyHeaders, just like the
        // form requests. Disk caching is turned off so the photo is fetched fresh each time.
        GlideUrl glideUrl = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder().addHeader("Cookie",appSp.getCookie())
                .build());
        Glide.with(this)
                .load(glideUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true) // 跳过内存缓存
                .into(postImg);
    }

    @Override
    protected void onDestroy() {
        // The event is posted on the default EventBus each time the screen is destroyed, whether
        // it closes after a submit, after a cancel or through back navigation.
        EventBus.getDefault().post(new MessageEvent(129));
        super.onDestroy();
    }
}
