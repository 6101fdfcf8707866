/*
 * Shows one ticket's details and lets the user either submit it as issued (with edited sp values
 * and an optional photo) or cancel it; for tickets that already have an out time, it only shows
 * the stored ticket photo. The ticket passed in the Intent sets the mode, then a detail request
 * replaces it with server data, and showView parses the codes, odds and cdesc strings into list
 * rows. Edits to a row's sp rewrite the middle odds segment, oddsArr1, in place; confirm joins the
 * three odds segments and posts them together with the photo in path. The photo flow runs
 * choosePic, openCamera, onActivityResult and compressPic, and leaves the file to upload in path.
 */
package com.prirara.indexdz.ticket;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for a single ticket; its mode is fixed by isOut, which decides whether the bottom action
 * bar and photo capture are available or only the server photo is shown.
 */
public class TicketDetailNewActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife from the layout that setLayoutId returns.
     */
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_yuji)
    TextView tvYuji;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_ticketid)
    TextView tvTicketid;
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;
    @BindView(R.id.tv_time_d)
    TextView tvTimeD;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.ll_che)
    LinearLayout llChe;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_ggtype)
    TextView tvGgtype;
    @BindView(R.id.tv_mul)
    TextView tvMul;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.view_bt)
    View viewBt;

    /**
     * Request code that links the camera launch in openCamera to the result check in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Content URI from the FileProvider for the camera's output file; the camera app writes the
     * photo through it.
     */
    private Uri mCurrentPhotoUri;
    private CustomDialog cancelDialog;
    private CustomDialog sureDialog;
    private CustomDialog disallowDialog;
    /**
     * File uploaded as "img" by httpPost and httpCancel; an empty value means no photo is sent. It
     * holds the raw camera file first and the compressed file once compression succeeds.
     */
    private String path = "";
    /**
     * Absolute path of the file the camera was asked to write, recorded before launch so
     * onActivityResult can find it.
     */
    private String mCurrentPhotoPath = "";
    private EditDialog editDialog;
    private TicketDisplayAdapter adapter;
    private List<TicketDisplayBean> lists = new ArrayList<>();
    private List<TicketDisplayBean> ticketDisplayBeanList = new ArrayList<>();
    /**
     * First of the three "|"-separated segments of the ticket's odds string; resent unchanged on
     * confirm.
     */
    private String oddsArr0 = "";
    /**
     * Middle odds segment, a comma list of entries of the form key@sp; changeOdds rewrites it when
     * the user edits a row, and the confirm handler reads it.
     */
    private volatile String oddsArr1 = "";
    /**
     * Third odds segment; resent unchanged on confirm.
     */
    private String oddsArr2 = "";
    /**
     * True when the Intent's ticket has a non-empty out time, which switches the screen to
     * read-only photo viewing.
     */
    boolean isOut = false;
    /**
     * URL of the stored ticket photo, set only by httpGetPic; the photo click opens it in full
     * view only when it is non-empty.
     */
    private String ticketPicUrl = "";
    /**
     * Current ticket: first the bean from the Intent, then replaced by the server copy in
     * httpGetTicketDetail.
     */
    TicketBean ticketBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_detail_new;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE) {
            if (resultCode == RESULT_OK) {
                if (StringUtil.isNotEmpty(mCurrentPhotoPath)) {
                    path = mCurrentPhotoPath;
                    compressPic();
                }
            }
        }
    }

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
    protected void initialization() {
        if (getIntent() != null) {
            ticketBean = (TicketBean) getIntent().getSerializableExtra("ticketBean");
            cancelDialog = new CustomDialog(TicketDetailNewActivity.this);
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
        adapter = new TicketDisplayAdapter(lists);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);
        if (isOut) {
            llBottom.setVisibility(View.GONE);
            httpGetPic();
        } else {
            llBottom.setVisibility(View.VISIBLE);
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
        llComfirm.setOnClickListener(view -> {
            if (ticketBean != null) {
                // The three segments are joined back with "|" in their original order, so an sp
                // edited through changeOdds is sent inside the middle segment.
                String odds = oddsArr0 + "|" + oddsArr1 + "|" + oddsArr2;
                if (StringUtil.isEmpty(odds)) {
                    new MsgToast(TicketDetailNewActivity.this, "sp值不能为空", 2, null).show();
                    return;
                }
                // Nothing is posted until the user confirms in this dialog; its positive button
                // runs httpPost with the odds string captured above.
                sureDialog = new CustomDialog(TicketDetailNewActivity.this)
                        .builder()
                        .setTitle("温馨提示")
                        .setMsg("是否提交出票？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", view1 -> {
                            // 提交
                            httpPost(ticketBean, odds);
                        });
                sureDialog.show();
            }
        });

        ivPhoto.setOnClickListener(view -> {
            // Before the ticket is out the image works as a capture button; afterwards it opens
            // the server photo full screen, and only if httpGetPic has set its URL.
            if (!isOut) {
                choosePic();
            } else {
                if (StringUtil.isNotEmpty(ticketPicUrl)) {
                    Intent intent = new Intent(TicketDetailNewActivity.this, DragPhotoActivity.class);
                    intent.putExtra("photoPath", ticketPicUrl);
                    startActivity(intent);
                }
            }
        });

        llChe.setOnClickListener(view -> {
            // A fresh dialog is built on each click, and httpCancel runs only from its positive
            // button.
            cancelDialog = new CustomDialog(TicketDetailNewActivity.this)
                    .builder()
                    .setTitle("温馨提示")
                    .setMsg("是否确定撤单？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", view1 -> {
                        // 撤单
                        httpCancel(ticketBean);
                    });
            cancelDialog.show();
        });

        // Hides the bottom bar while the soft keyboard is up so it does not ride above the
        // keyboard, and shows it again 200 ms after the keyboard closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘弹起监听
                try {
                    if (llBottom != null) {
                        llBottom.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘隐藏监听
                try {
                    if (llBottom != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                llBottom.setVisibility(View.VISIBLE);
                            }
                        }, 200);
                    }
                } catch (Exception e) {
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                try {
                    // Rows can be edited only before the ticket is out.
                    if (!isOut) {
                        editDialog = new EditDialog(TicketDetailNewActivity.this).builder()
                                .setConfirmClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The size check ensures that row positions match the
                                        // comma entries of oddsArr1 one to one, so position picks
                                        // both the row and its odds entry. The odds string is
                                        // rewritten first, then the row's sp, then the list is
                                        // redrawn.
                                        if (StringUtil.isNotEmpty(editDialog.getEditStr())
                                                && ticketDisplayBeanList.size() == oddsArr1.split(",").length) {
                                            changeOdds(position, editDialog.getEditStr());
                                            ticketDisplayBeanList.get(position).setSp(editDialog.getEditStr());
                                            adapter.setNewData(ticketDisplayBeanList);
                                        }
                                    }
                                });
                        editDialog.show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void httpCancel(final TicketBean ticketBean) {
        // Cancels the ticket at a type-specific endpoint. The ticket id is always sent, and the
        // captured photo is added as "img" only when path is set; the two branches differ only in
        // that parameter.
        showLoadingDialog();
        final String url = Config.IP_APP + Config.getCancelOrderNew(ticketBean.getType());
        Map<String, String> params = new HashMap<>(1);
        params.put("ticketid", ticketBean.getTicketid());
        if (path != null && StringUtil.isNotEmpty(path)) {
            OkGo.<String>post(url)
                    .headers("Cookie", appSp.getCookie())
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
                        public void onNext(Response<String> baseResponse) {
                            // A non-successful HTTP response shows nothing here; onComplete still
                            // closes the loading dialog.
                            if (baseResponse.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(baseResponse.body());
                                // On success the message is shown and, once the toast finishes,
                                // the screen returns result code 10001 and closes.
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            setResult(10001);
                                            finish();
                                        }
                                    }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parse failure: the loading dialog is closed here because
                            // onComplete is not called after onError.
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // Same cancel request without the image parameter, with the same reply handling.
            OkGo.<String>post(url)
                    .headers("Cookie", appSp.getCookie())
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
                        public void onNext(Response<String> baseResponse) {
                            if (baseResponse.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(baseResponse.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            setResult(10001);
                                            finish();
                                        }
                                    }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }

    }

    // 选择照片
    private void choosePic() {
        // Asks for storage and camera permission together; RxPermissions emits one combined result
        // that is true only when both are granted, and only then is the camera opened.
        final RxPermissions rxPermission = new RxPermissions(TicketDetailNewActivity.this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            openCamera();
                        } else {
                            new MsgToast(TicketDetailNewActivity.this, "获取权限失败！", 2, null).show();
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
        // The photo goes into an images folder under the app's internal files directory, named by
        // a millisecond clock value with a .jpg ending.
        String mTempPhotoPath = getFilesDir() + File.separator + "images" + File.separator;
        File takeImageFile = new File(mTempPhotoPath, SystemClock.currentThreadTimeMillis() + ".jpg");
        // The path is recorded before launching so onActivityResult can use it, since the camera
        // writes to the given URI and returns no path itself.
        mCurrentPhotoPath = takeImageFile.getAbsolutePath();
        if (!takeImageFile.getParentFile().exists()) {
            takeImageFile.getParentFile().mkdirs();
        }
        // The authority string must match a FileProvider declared in the manifest, or
        // getUriForFile throws.
        mCurrentPhotoUri = FileProvider.getUriForFile(TicketDetailNewActivity.this, "com.elvito.caiyoudz.fileProvider", takeImageFile);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        // The ClipData plus the grant flags give the camera app temporary read and write access to
        // the content URI.
        takePictureIntent.setClipData(ClipData.newRawUri("", mCurrentPhotoUri));
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(takePictureIntent, REQUEST_CODE_CHOOSE);

    }

    private void httpGetTicketDetail(String ticketId) {
        // Posts the ticket id to the detail endpoint for the ticket's type; the loading dialog
        // stays open until onComplete or onError.
        showLoadingDialog();
        String url = Config.IP_APP + Config.getNewTicketDetail(ticketBean.getType());
        Map<String, String> params = new HashMap<>(1);
        params.put("ticketid", ticketId);
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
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
                    public void onNext(Response<String> baseResponse) {
                        // The try covers the parsing in showView, so a malformed codes, odds or
                        // cdesc string is printed and the screen keeps its earlier state.
                        try {
                            if (baseResponse.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(baseResponse.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    // A parsed ticket replaces the Intent copy, so later submit
                                    // and cancel requests use the server's data.
                                    TicketBean entity = TicketBean.getEntity(responseResult.getData());
                                    if (entity != null) {
                                        ticketBean = entity;
                                        showView(ticketBean);
                                    } else {
                                        // The server gave no ticket, so the bean passed in by
                                        // the Intent is kept and used for the dialog.
                                        showDisallowDialog(ticketBean.getState(), ticketBean.getTicketid());
                                    }
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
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
                        new MsgToast(TicketDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Fills the labels and rows from the ticket. codes is split on "|": index 0 is looked up in
     * GameUtil.DESC, and index 2 has each "*" replaced by "串", so "2*1" shows as "2串1", followed
     * by the multiple.
     */
    final void showView(final TicketBean ticketBean) {
        if (ticketBean != null) {
            String[] codesArray = ticketBean.getCodes().split("\\|");
            tvGtype.setText(GameUtil.DESC.get(codesArray[0])); // 彩种
            tvGgtype.setText(codesArray[2].replaceAll("\\*", "串") + "," + ticketBean.getMulity() + "倍");    // 什么串，几倍
            String cdesc = ticketBean.getCdesc();
            String odds = ticketBean.getOdds();
            // For an end time laid out as yyyy-MM-dd HH:mm, characters 11 to 15 give the hour and
            // minute and 5 to 9 the month and day; shorter values leave both labels unchanged.
            if (ticketBean.getEndtime().length() >= 16) {
                tvTimeH.setText(ticketBean.getEndtime().substring(11, 16));    // 时间几点几分，
                tvTimeD.setText(ticketBean.getEndtime().substring(5, 10) + "截止"); // 月日截止
            }
            // Only the last six characters are shown, so a 10-character id shows characters 4 to
            // 9; ids of six characters or fewer are not written to the label.
            if (ticketBean.getTicketid().length() > 6) {
                tvTicketid.setText(ticketBean.getTicketid().substring(ticketBean.getTicketid().length() - 6)); // 票号后六位
            }
            tvYuji.setText(ticketBean.getSysmoney() + "元"); // 系统预计
            tvMul.setText(ticketBean.getMulity());
            tvMoney.setText(ticketBean.getTmoney());
            tvTimeTouzhu.setText(ticketBean.getCreatetime());
            tvTimeChu.setText(ticketBean.getOuttime());
            List<TicketDisplayBean> newLists = new ArrayList<>();
            // The odds string must have at least three "|" segments; the middle one is split on
            // "," into per-row entries, and all three are kept for the confirm request.
            String oddsStr = odds.split("\\|")[1];
            String[] oddsArray = oddsStr.split(",");
            oddsArr0 = odds.split("\\|")[0];
            oddsArr1 = odds.split("\\|")[1];
            oddsArr2 = odds.split("\\|")[2];
            // The first line of cdesc is skipped. Each later line has its parentheses removed and
            // is split on spaces, and needs at least three fields.
            String[] cdescArray = cdesc.split("\\n");
            for (int i = 1; i < cdescArray.length; i++) {
                String str = cdescArray[i];
                String[] strArr = str.replaceAll("\\(", "").replaceAll("\\)", "").split(" ");
                // 一行含多个选项时拆成多条
                if (strArr[2].contains(",")) {
                    String[] testStr = strArr[2].split(",");
                    for (int a = 0; a < testStr.length; a++) {
                        TicketDisplayBean childNode = new TicketDisplayBean(strArr[0], strArr[1], testStr[a]);
                        newLists.add(childNode);
                    }
                } else {
                    TicketDisplayBean childNode = new TicketDisplayBean(strArr[0], strArr[1], strArr[2]);
                    newLists.add(childNode);
                }
            }

            if (newLists.size() == oddsArray.length) {
                for (int j = 0; j < newLists.size(); j++) {
                    String[] arr = oddsArray[j].split("@");
                    if (arr.length >= 2) {
                        newLists.get(j).setSp(arr[1]);
                    } else {
                        newLists.get(j).setSp("");
                    }
                }
                ticketDisplayBeanList = newLists;
                adapter.setNewData(newLists);
            } else {
                for (TicketDisplayBean bean : newLists) {
                    bean.setSp("");
                }
                ticketDisplayBeanList = newLists;
                adapter.setNewData(newLists);
            }
        }
    }

    /**
     * Shows the ticket state as a readable label together with the ticket id; its only button
     * closes the screen.
     */
    final void showDisallowDialog(String state, String ticketId) {
        disallowDialog = new CustomDialog(TicketDetailNewActivity.this).builder()
                .setTitle("温馨提示")
                .setMsg("状态错误！ 状态值：" + getErrorState(state) + "  票号：" + ticketId)
                .setPositiveButton("确定", view -> {
                    finish();
                });
        disallowDialog.show();
    }

    /**
     * Maps the numeric state to a label, for example "3" returns "已出票"; an unknown code such as
     * "9" is returned as is.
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
            default:
                return state;
        }
    }

    public void changeOdds(int position, String newCode) {
        try {
            String[] oddsArray = oddsArr1.split(",");
            String[] subOddsArray = oddsArray[position].split("@");
            oddsArray[position] = subOddsArray[0] + "@" + newCode;
            oddsArr1 = "";
            for (int j = 0; j < oddsArray.length; j++) {
                oddsArr1 += oddsArray[j] + ",";
            }
            oddsArr1 = oddsArr1.substring(0, oddsArr1.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void compressPic() {
        // Compresses the captured photo with Luban at gear 3 and previews it; the loading dialog
        // stays open until either callback.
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
                        // From here on the compressed file is the one that gets uploaded.
                        path = file.getPath();
                        // Skipping the memory cache keeps Picasso from showing an earlier image
                        // loaded from the same path.
                        Picasso.with(TicketDetailNewActivity.this).load(Uri.fromFile(file)).skipMemoryCache().into(ivPhoto);
                    }

                    @Override
                    public void onError(Throwable e) {
                        new MsgToast(TicketDetailNewActivity.this, "图片压缩失败！", 2, null).show();
                        dismissLoadingDialog();
                        // On failure path still points at the uncompressed camera file, which is
                        // previewed and later uploaded as is.
                        File file = new File(path);
                        Picasso.with(TicketDetailNewActivity.this).load(Uri.fromFile(file)).skipMemoryCache().into(ivPhoto);
                    }
                });
    }

    /**
     * Submits the ticket as issued: a multipart post with the ticket id, the joined odds and, when
     * path is set, the photo as "img". The reply is handled exactly as in httpCancel, including
     * result code 10001 on success.
     */
    private void httpPost(final TicketBean ticketBean, String odds) {
        showLoadingDialog();
        if (StringUtil.isNotEmpty(path)) {
            OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(ticketBean.getType()))
                    .isMultipart(true)
                    .headers("Cookie", appSp.getCookie())
                    .params("ticketid", ticketBean.getTicketid())
                    .params("odds", odds)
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
                        public void onNext(Response<String> baseResponse) {
                            if (baseResponse.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(baseResponse.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            setResult(10001);
                                            finish();
                                        }
                                    }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // Same submit without the image part, used when no photo was taken.
            OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(ticketBean.getType()))
                    .isMultipart(true)
                    .headers("Cookie", appSp.getCookie())
                    .params("ticketid", ticketBean.getTicketid())
                    .params("odds", odds)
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
                        public void onNext(Response<String> baseResponse) {
                            if (baseResponse.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(baseResponse.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            setResult(10001);
                                            finish();
                                        }
                                    }).show();
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(TicketDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(TicketDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    private void httpGetPic() {
        // The ticket id is appended straight after Config.ticketPic, with the type added as a
        // query parameter; the same URL is reused by the photo click for the full-screen view.
        ticketPicUrl = Config.IP_APP + Config.ticketPic + ticketBean.getTicketid() + "&type=" + ticketBean.getType();

        // The session cookie travels as a header because the image request goes through Glide and
        // not OkGo; with both caches off, each load fetches the current photo.
        GlideUrl url = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder()
                .addHeader("Cookie", appSp.getCookie()).build());
        Glide.with(TicketDetailNewActivity.this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)// 不做磁盘缓存
                .skipMemoryCache(true)// 不做内存缓存
                .into(ivPhoto);
    }

    @Override
    protected void onDestroy() {
        // Posts MessageEvent 129 to EventBus on every close, before the base class teardown runs.
        EventBus.getDefault().post(new MessageEvent<>(129));
        super.onDestroy();
        // Cancels the sp edit dialog if one was opened, so it does not outlive the activity.
        if (editDialog != null) {
            editDialog.cancel();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
