/*
 * Shows the detail of one football-pool ticket order passed in through the intent, and lets the
 * user either submit it as issued or cancel it, optionally attaching a photo. The intent's
 * ticketBean picks the mode. When it already has an out time, the action bar is hidden and the
 * stored ticket picture is loaded from the server. Otherwise tapping the picture starts the
 * camera, and the captured file is compressed and kept in path for upload. loadData fetches the
 * full order, and showView turns its codes string into either a compound grid of win, draw and
 * loss marks or up to five single-bet rows, then labels the fourteen matches. Submitting or
 * cancelling posts the ticket id, plus the image when path is set, and on success finishes with a
 * result code for the caller.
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
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 足彩订单详情
 */
public class TicketZcDetailNewActivity extends BaseActivity {
    @BindView(R.id.statusBarView)
    View statusBarView;

    /**
     * The sheng, ping and fu views form the compound-bet grid, with one column per outcome and
     * fourteen rows, one per match. initView gathers each column into an array, so index i belongs
     * to match i + 1.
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
    @BindView(R.id.tv_sfc_sheng13)
    TextView tvSfcSheng13;
    @BindView(R.id.tv_sfc_sheng14)
    TextView tvSfcSheng14;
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
    @BindView(R.id.tv_sfc_ping13)
    TextView tvSfcPing13;
    @BindView(R.id.tv_sfc_ping14)
    TextView tvSfcPing14;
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
    @BindView(R.id.tv_sfc_fu13)
    TextView tvSfcFu13;
    @BindView(R.id.tv_sfc_fu14)
    TextView tvSfcFu14;

    /**
     * Five rows of fourteen cells for single bets. Row n is shown for the n-th semicolon-separated
     * bet in the codes string, and each cell holds a single win, draw or loss label for the match
     * at that position.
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
    @BindView(R.id.tv_sfc_single1_9)
    TextView tvSfcSingle19;
    @BindView(R.id.tv_sfc_single1_10)
    TextView tvSfcSingle110;
    @BindView(R.id.tv_sfc_single1_11)
    TextView tvSfcSingle111;
    @BindView(R.id.tv_sfc_single1_12)
    TextView tvSfcSingle112;
    @BindView(R.id.tv_sfc_single1_13)
    TextView tvSfcSingle113;
    @BindView(R.id.tv_sfc_single1_14)
    TextView tvSfcSingle114;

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
    @BindView(R.id.tv_sfc_single2_13)
    TextView tvSfcSingle213;
    @BindView(R.id.tv_sfc_single2_14)
    TextView tvSfcSingle214;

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
    @BindView(R.id.tv_sfc_single3_13)
    TextView tvSfcSingle313;
    @BindView(R.id.tv_sfc_single3_14)
    TextView tvSfcSingle314;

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
    @BindView(R.id.tv_sfc_single4_13)
    TextView tvSfcSingle413;
    @BindView(R.id.tv_sfc_single4_14)
    TextView tvSfcSingle414;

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
    @BindView(R.id.tv_sfc_single5_13)
    TextView tvSfcSingle513;
    @BindView(R.id.tv_sfc_single5_14)
    TextView tvSfcSingle514;


    /**
     * showView switches between these containers. llSfcFushi holds the compound grid and
     * llSfcSingle holds the single-bet rows. Each numbered single row is made visible only when a
     * bet exists for it.
     */
    @BindView(R.id.ll_sfc_fushi)
    LinearLayout llSfcFushi;
    @BindView(R.id.ll_sfc_single)
    LinearLayout llSfcSingle;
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
    @BindView(R.id.tv_playtype)
    TextView tvPlaytype;

    @BindView(R.id.tv_time_d)
    TextView tvTimeD;
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_ticketid)
    TextView tvTicketid;
    @BindView(R.id.tv_mulity)
    TextView tvMulity;

    /**
     * Match labels, one per item id from 1 to 14, filled from the matchs list at the end of
     * showView.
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
    @BindView(R.id.tv_sfc_match9)
    TextView tvSfcMatch9;
    @BindView(R.id.tv_sfc_match10)
    TextView tvSfcMatch10;
    @BindView(R.id.tv_sfc_match11)
    TextView tvSfcMatch11;
    @BindView(R.id.tv_sfc_match12)
    TextView tvSfcMatch12;
    @BindView(R.id.tv_sfc_match13)
    TextView tvSfcMatch13;
    @BindView(R.id.tv_sfc_match14)
    TextView tvSfcMatch14;
    /**
     * llBottom holds the cancel and confirm actions and is hidden for tickets that already have an
     * out time.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.ll_che)
    LinearLayout llChe;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_sfc)
    LinearLayout llSfc;
    /**
     * Tapping postImg either starts a capture or opens the stored ticket picture full screen,
     * depending on isOut.
     */
    @BindView(R.id.postImg)
    ImageView postImg;
    @BindView(R.id.view_bt)
    View viewBt;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    /**
     * The order read from the intent extra "ticketBean". Its ticket id and type choose the
     * endpoint and parameters of every request on this screen.
     */
    private TicketBean ticketBean;
    /**
     * The dialogs are kept in fields so that onStop can cancel whichever of them have been
     * created.
     */
    private CustomDialog cancelDialog, sureDialog, disallowDialog;
    /**
     * Built in initView from the bound views. Each array has fourteen entries, with index i for
     * match i + 1, and showView writes to them by position.
     */
    TextView[] sfcshengArr, sfcpingArr, sfcfuArr;
    TextView[] singleArr1, singleArr2, singleArr3, singleArr4, singleArr5;
    /**
     * Request code used both to start the camera and to recognise its result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 0X17;
    private Uri mCurrentPhotoUri;
    /**
     * The file uploaded with a submit or cancel; an empty value means no image part is sent. It is
     * set only after a capture: first to the raw photo, then to the compressed copy when
     * compression succeeds.
     */
    private String path = "";
    /**
     * Target path of the camera output. It is recorded before the camera starts because the camera
     * writes straight to this file, and the returned intent is not read for a location.
     */
    private String mCurrentPhotoPath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request that finished with RESULT_OK is handled. A cancelled capture
        // leaves path unchanged, so an earlier photo stays selected for upload.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // openCamera sets mCurrentPhotoPath before launching, so an empty value means no
            // capture was started from this screen.
            if (StringUtil.isNotEmpty(mCurrentPhotoPath)) {
                path = mCurrentPhotoPath;
                compressPic();
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets light status-bar text over main_color, with statusBarView passed to ImmersionBar as
        // the view standing in for the status bar area.
        mImmersionBar.statusBarDarkFont(false).statusBarView(statusBarView).statusBarColor(R.color.main_color).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        // Layout that holds every view bound by the annotations above; each id must exist in it
        // for the bindings to succeed.
        return R.layout.activity_ticket_zcdetailnew;
    }

    @Override
    protected void initialization() {
        if (getIntent() != null) {
            // Reads the order before anything else runs on it. initView reads isOut and loadData
            // reads ticketBean, so both depend on this step having run.
            ticketBean = (TicketBean) getIntent().getSerializableExtra("ticketBean");
            // This dialog object is replaced by a freshly built one whenever the cancel action is
            // tapped.
            cancelDialog = new CustomDialog(this);
            // A non-empty out time marks the ticket as already issued, which switches the screen
            // to read-only mode with the server picture.
            if (StringUtil.isNotEmpty(ticketBean.getOuttime())) {
                isOut = true;
            } else {
                isOut = false;
            }
        }
    }


    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initView() {
        // Shows the left element of the top bar and hides the right one.
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("订单详情");
        // The arrays let showView reach a match's cells by index instead of by field name. Their
        // order must follow rows 1 to 14 of the layout, because pick i in the codes string is
        // written to entry i.
        sfcshengArr = new TextView[]{tvSfcSheng1, tvSfcSheng2, tvSfcSheng3, tvSfcSheng4, tvSfcSheng5, tvSfcSheng6, tvSfcSheng7, tvSfcSheng8, tvSfcSheng9, tvSfcSheng10, tvSfcSheng11, tvSfcSheng12, tvSfcSheng13, tvSfcSheng14};
        sfcpingArr = new TextView[]{tvSfcPing1, tvSfcPing2, tvSfcPing3, tvSfcPing4, tvSfcPing5, tvSfcPing6, tvSfcPing7, tvSfcPing8, tvSfcPing9, tvSfcPing10, tvSfcPing11, tvSfcPing12, tvSfcPing13, tvSfcPing14};
        sfcfuArr = new TextView[]{tvSfcFu1, tvSfcFu2, tvSfcFu3, tvSfcFu4, tvSfcFu5, tvSfcFu6, tvSfcFu7, tvSfcFu8, tvSfcFu9, tvSfcFu10, tvSfcFu11, tvSfcFu12, tvSfcFu13, tvSfcFu14};
        singleArr1 = new TextView[]{tvSfcSingle11, tvSfcSingle12, tvSfcSingle13, tvSfcSingle14, tvSfcSingle15, tvSfcSingle16, tvSfcSingle17, tvSfcSingle18, tvSfcSingle19, tvSfcSingle110, tvSfcSingle111,
                tvSfcSingle112, tvSfcSingle113, tvSfcSingle114};
        singleArr2 = new TextView[]{tvSfcSingle21, tvSfcSingle22, tvSfcSingle23, tvSfcSingle24, tvSfcSingle25, tvSfcSingle26, tvSfcSingle27, tvSfcSingle28, tvSfcSingle29, tvSfcSingle210, tvSfcSingle211,
                tvSfcSingle212, tvSfcSingle213, tvSfcSingle214};
        singleArr3 = new TextView[]{tvSfcSingle31, tvSfcSingle32, tvSfcSingle33, tvSfcSingle34, tvSfcSingle35, tvSfcSingle36, tvSfcSingle37, tvSfcSingle38, tvSfcSingle39, tvSfcSingle310, tvSfcSingle311,
                tvSfcSingle312, tvSfcSingle313, tvSfcSingle314};
        singleArr4 = new TextView[]{tvSfcSingle41, tvSfcSingle42, tvSfcSingle43, tvSfcSingle44, tvSfcSingle45, tvSfcSingle46, tvSfcSingle47, tvSfcSingle48, tvSfcSingle49, tvSfcSingle410, tvSfcSingle411,
                tvSfcSingle412, tvSfcSingle413, tvSfcSingle414};
        singleArr5 = new TextView[]{tvSfcSingle51, tvSfcSingle52, tvSfcSingle53, tvSfcSingle54, tvSfcSingle55, tvSfcSingle56, tvSfcSingle57, tvSfcSingle58, tvSfcSingle59, tvSfcSingle510, tvSfcSingle511,
                tvSfcSingle512, tvSfcSingle513, tvSfcSingle514};
        // Issued tickets get no actions and load the server's picture. Others show the action bar
        // and keep postImg as the capture trigger.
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
            case R.id.postImg:
                // Before issue, each tap starts a new capture, which replaces any earlier photo
                // because the same target file is reused.
                if (!isOut) {
                    choosePic();
                } else {
                    // ticketPicUrl is set only by httpGetPic, which runs only for issued tickets,
                    // so the full-screen viewer opens only once that URL has been built.
                    if (StringUtil.isNotEmpty(ticketPicUrl)) {
                        Intent intent = new Intent(this, DragPhotoActivity.class);
                        intent.putExtra("photoPath", ticketPicUrl);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.ll_che:
                // The positive button runs httpCancel with the order; the negative button has no
                // listener and only closes the dialog.
                cancelDialog = new CustomDialog(this).builder().setTitle("温馨提示").setMsg("是否确定撤单？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", view1 -> httpCancel(ticketBean));
                cancelDialog.show();
                break;
            case R.id.ll_comfirm:
                // Submitting needs the order's id and type, so without a ticketBean the tap does
                // nothing.
                if (ticketBean != null) {
                    sureDialog = new CustomDialog(this).builder().setTitle("温馨提示").setMsg("是否提交出票？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", view1 -> httpPost(ticketBean));
                    sureDialog.show();
                }


                break;
        }
    }

    @Override
    protected void loadData() {
        if (ticketBean != null) {
            // The ticket id alone is sent; the endpoint itself is chosen inside
            // httpGetTicketDetail from the type of the same ticketBean.
            httpGetTicketDetail(ticketBean.getTicketid());
        }
    }


    /**
     * Posts ticketid to the detail endpoint chosen by the ticket type, sending the stored cookie.
     * The request runs on the io scheduler and results arrive on the main thread. The loading
     * dialog shown here is dismissed in onComplete or onError.
     */
    private void httpGetTicketDetail(String ticketid) {
        showLoadingDialog();
        String url = Config.IP_APP + Config.getNewTicketDetail(ticketBean.getType());

        Map<String, String> params = new HashMap<>(1);
        params.put("ticketid", ticketid);
        OkGo.<String>post(url).headers("Cookie", appSp.getCookie())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to addDisposable so it is tracked together with
                        // the screen's other requests.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            // A non-successful HTTP response shows no message; onComplete still
                            // dismisses the loading dialog.
                            if (stringResponse.isSuccessful()) {
                                // The body is read twice: ResponseResult checks the request code,
                                // and Gson maps the same text to AllTicketBean for display.
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                if (result.isReqCodeSuccess()) {
                                    Gson gson = new Gson();
                                    AllTicketBean data = gson.fromJson(stringResponse.body(), AllTicketBean.class);
                                    // A null parse result shows the state and id from the intent's
                                    // ticketBean, not from the server. Confirming that dialog
                                    // finishes the screen.
                                    if (data != null) {
                                        showView(data);
                                    } else {
                                        showDisallowDialog(ticketBean.getState(), ticketBean.getTicketid());
                                    }
                                } else {
                                    // A not-logged-in code clears the stored cookie first, so
                                    // later requests do not send it again. After the message the
                                    // user is sent to LoginActivity and this screen closes.
                                    if (result.isReqCodeNoLogin()) {
                                        appSp.putCookie("").apply();
                                        new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 2, () -> {
                                            Intent intent = new Intent();
                                            intent.setClass(TicketZcDetailNewActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }).show();
                                    } else {
                                        // Any other failed request code only shows the server's
                                        // description; the screen stays open with its layout text.
                                        new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 2, null).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or filling the views is only printed.
                            // For example, a compound codes string with fewer than fourteen picks
                            // stops inside showView, and fields filled before that point keep
                            // their new text.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError, onComplete is not called, so the loading dialog must be
                        // dismissed here as well.
                        e.printStackTrace();
                        dismissLoadingDialog();
                        new MsgToast(TicketZcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 出票
     */
    private void httpPost(TicketBean bean) {
        // Both branches post to the same endpoint as multipart. They differ only in whether the
        // "img" file part is added, which depends on path holding a captured photo.
        showLoadingDialog();
        if (StringUtil.isNotEmpty(path)) {
            // Uploads the compressed photo when compression succeeded, otherwise the raw capture,
            // with the ticket id.
            OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(bean.getType())).isMultipart(true)
                    .headers("Cookie", appSp.getCookie())
                    .params("ticketid", bean.getTicketid())
                    .params("img", new File(path))
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onNext(Response<String> stringResponse) {
                            if (stringResponse.isSuccessful()) {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                // On success the message is shown, and its callback sets result
                                // code 10001 and finishes, so the calling screen receives that
                                // code.
                                if (result.isReqCodeSuccess()) {
                                    new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            setResult(10001);
                                            finish();
                                        }
                                    }).show();
                                } else {
                                    // Same not-logged-in handling as the detail request: clear the
                                    // cookie, show the message, then open LoginActivity and
                                    // finish.
                                    if (result.isReqCodeNoLogin()) {
                                        appSp.putCookie("").apply();
                                        new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 2, () -> {
                                            Intent intent = new Intent();
                                            intent.setClass(TicketZcDetailNewActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }).show();
                                    } else {
                                        new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 2, null).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Dismisses the loading dialog here because onComplete is not called
                            // after an error.
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketZcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // Without a photo only the ticket id is sent.
            OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(bean.getType())).isMultipart(true)
                    .headers("Cookie", appSp.getCookie())
                    .params("ticketid", bean.getTicketid())
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onNext(Response<String> stringResponse) {
                            if (stringResponse.isSuccessful()) {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                if (result.isReqCodeSuccess()) {
                                    new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            setResult(10001);
                                            finish();
                                        }
                                    }).show();
                                } else {
                                    if (result.isReqCodeNoLogin()) {
                                        appSp.putCookie("").apply();
                                        new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 2, () -> {
                                            Intent intent = new Intent();
                                            intent.setClass(TicketZcDetailNewActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }).show();
                                    } else {
                                        new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 2, null).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketZcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * 撤单
     */
    private void httpCancel(TicketBean bean) {
        // Follows the same flow as httpPost but against the cancel endpoint for the ticket type. A
        // captured photo is attached as "img" here too, and success ends with the same result
        // code.
        showLoadingDialog();
        String url = Config.IP_APP + Config.getCancelOrderNew(bean.getType());

        Map<String, String> params = new HashMap<>(1);
        params.put("ticketid", bean.getTicketid());
        // The file part is added only after a capture has set path; otherwise only the ticket id
        // map is posted.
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
                        public void onSubscribe(Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onNext(Response<String> stringResponse) {
                            if (stringResponse.isSuccessful()) {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                // On success the message callback sets result code 10001 and
                                // finishes, the same as a submit, so the caller gets that code for
                                // either action.
                                if (result.isReqCodeSuccess()) {
                                    new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            setResult(10001);
                                            finish();
                                        }
                                    }).show();
                                } else {
                                    if (result.isReqCodeNoLogin()) {
                                        appSp.putCookie("").apply();
                                        new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 2, () -> {
                                            Intent intent = new Intent();
                                            intent.setClass(TicketZcDetailNewActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }).show();
                                    } else {
                                        new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 2, null).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketZcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // Without a photo only the ticket id is posted to the cancel endpoint.
            OkGo.<String>post(url).headers("Cookie", appSp.getCookie())
                    .params(params)
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onNext(Response<String> stringResponse) {
                            if (stringResponse.isSuccessful()) {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                if (result.isReqCodeSuccess()) {
                                    new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 0, new MsgToast.MsgCallback() {
                                        @Override
                                        public void callback() {
                                            setResult(10001);
                                            finish();
                                        }
                                    }).show();
                                } else {
                                    if (result.isReqCodeNoLogin()) {
                                        appSp.putCookie("").apply();
                                        new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 2, () -> {
                                            Intent intent = new Intent();
                                            intent.setClass(TicketZcDetailNewActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }).show();
                                    } else {
                                        new MsgToast(TicketZcDetailNewActivity.this, result.getDesc(), 2, null).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            e.printStackTrace();
                            new MsgToast(TicketZcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * True when the order already has an out time. It is set in initialization and read by
     * initView and the picture click.
     */
    boolean isOut = false;

    /**
     * 选择照片
     */
    private void choosePic() {
        // Requests write-storage and camera permissions together. RxPermissions emits one Boolean
        // that is true only when every requested permission is granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Boolean granted) {
                // The camera starts only after the grant. A refusal shows a message and keeps any
                // earlier photo.
                if (granted) {
                    openCamera();
                } else {
                    new MsgToast(TicketZcDetailNewActivity.this, "获取权限失败！", 2, null).show();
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
        // The photo goes to images/test.jpg under the app's internal files directory, so every
        // capture overwrites the previous one.
        String storageDir = this.getFilesDir() + File.separator + "images" + File.separator;
        File file = new File(storageDir, "test" + ".jpg");
        // Stored before launch so onActivityResult knows where the camera wrote.
        mCurrentPhotoPath = file.getAbsolutePath();
        // Creates the images folder on first use, since the camera cannot write into a missing
        // directory.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The camera app cannot open a plain path inside this private directory, so the file is
        // shared through a FileProvider content URI. The authority string must match the provider
        // declared for the app.
        mCurrentPhotoUri = FileProvider.getUriForFile(this, "com.elvito.caiyoudz.fileProvider", file);//通过FileProvider创建一个content类型的Uri
        Intent photoPickerIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);//这里加入之后完成拍照后图片就会变成你指定的格式，一般为Uri实例
        // Putting the URI in ClipData makes the read and write grant flags below apply to it for
        // the receiving camera app.
        photoPickerIntent.setClipData(ClipData.newRawUri("", mCurrentPhotoUri));
        photoPickerIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE);
    }


    private void compressPic() {
        showLoadingDialog();
        // Compresses the photo at path with Luban. The loading dialog stays up until one of the
        // callbacks dismisses it.
        Luban.compress(this, new File(path))
                .putGear(3)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        // path now points to the compressed file, which is what httpPost and
                        // httpCancel upload.
                        path = file.getPath();
                        // Memory cache is skipped because each capture reuses the same file name,
                        // so a cached image for that URI could be an earlier photo.
                        Picasso.with(TicketZcDetailNewActivity.this)
                                .load(Uri.fromFile(file))
                                .skipMemoryCache()
                                .into(postImg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure path still names the uncompressed photo, so that photo is
                        // previewed and would be uploaded as is.
                        new MsgToast(TicketZcDetailNewActivity.this, "图片压缩失败！", 2, null).show();
                        dismissLoadingDialog();
                        File file = new File(path);

                        Picasso.with(TicketZcDetailNewActivity.this)
                                .load(Uri.fromFile(file))
                                .skipMemoryCache()
                                .into(postImg);
                    }
                });
    }

    /**
     * Fills every view from the detail response. The times, period, multiple and money are copied
     * as text. codes then decides between the compound grid and the single rows, and the matchs
     * list names the fourteen rows.
     */
    final void showView(AllTicketBean data) {
        // For an end time shaped like yyyy-MM-dd HH:mm:ss, substring(5, 10) gives MM-dd and
        // substring(11, 16) gives HH:mm. Strings shorter than sixteen characters leave both views
        // as laid out.
        if (data.getData().getEndtime().length() >= 16) {
            tvTimeD.setText(data.getData().getEndtime().substring(5, 10) + "截止");
            tvTimeH.setText(data.getData().getEndtime().substring(11, 16));
        }
        tvPeriod.setText(data.getData().getPeriod());
        // Only the last six characters are shown, so "AB12345678" gives "345678". Ids of six or
        // fewer characters leave the view with its layout text.
        if (data.getData().getTicketid().length() > 6) {
            tvTicketid.setText(data.getData().getTicketid().substring(data.getData().getTicketid().length() - 6));
        }
        tvMulity.setText(data.getData().getMulity());
        tvMoney.setText(data.getData().getTmoney());
        tvTimeTouzhu.setText(data.getData().getCreatetime());
        tvTimeChu.setText(data.getData().getOuttime());
        // Before any colon, codes holds one comma-separated pick per match, using 3, 1 and 0 for
        // win, draw and loss. Semicolons separate several single bets.
        String codes = data.getData().getCodes();


        // Only the first colon-separated part is used, and only by the compound-or-single branch
        // below.
        String[] codeParts = codes.split(":");
        String pt = "";
        // Game id 05 or 06, with or without the leading zero, selects the play-type prefix. Other
        // ids leave it empty, so the label shows only the bet kind.
        if ("05".equals(data.getData().getGameid()) || "5".equals(data.getData().getGameid())) {
            pt = "足彩 胜负彩";//05
        } else if ("06".equals(data.getData().getGameid()) || "6".equals(data.getData().getGameid())) {
            pt = "足彩 任选九";//06
        }
        // A semicolon means several single bets, each drawn in its own row. Only five rows exist,
        // so bets after the fifth are not shown.
        if (codes.contains(";")) {
            llSfcFushi.setVisibility(View.GONE);
            llSfcSingle.setVisibility(View.VISIBLE);
            tvPlaytype.setText(pt + "单式");
            String[] sp = codes.split(";");
            if (sp.length > 0) {
                llSfcSingle1.setVisibility(View.VISIBLE);
                // For a bet like "3,1,0,...:x" the part before the colon is split into picks, and
                // pick i goes to cell i of the first row.
                String[] data1 = sp[0].split(":");
                String[] s = data1[0].split(",");
                for (int i = 0; i < s.length; i++) {
                    // The three checks run in sequence on the same cell, so a pick with several
                    // digits ends with the last matching label; "31" shows draw.
                    if (s[i].contains("3")) {
                        singleArr1[i].setText("胜");
                    }
                    if (s[i].contains("1")) {
                        singleArr1[i].setText("平");
                    }
                    if (s[i].contains("0")) {
                        singleArr1[i].setText("负");
                    }
                }
            }
            if (sp.length > 1) {
                // Second bet, parsed the same way into singleArr2.
                llSfcSingle2.setVisibility(View.VISIBLE);
                String[] data2 = sp[1].split(":");
                String[] s2 = data2[0].split(",");
                for (int i = 0; i < s2.length; i++) {
                    if (s2[i].contains("3")) {
                        singleArr2[i].setText("胜");
                    }
                    if (s2[i].contains("1")) {
                        singleArr2[i].setText("平");
                    }
                    if (s2[i].contains("0")) {
                        singleArr2[i].setText("负");
                    }
                }
            }
            if (sp.length > 2) {
                // Third bet, parsed the same way into singleArr3.
                llSfcSingle3.setVisibility(View.VISIBLE);
                String[] data3 = sp[2].split(":");
                String[] s3 = data3[0].split(",");
                for (int i = 0; i < s3.length; i++) {
                    if (s3[i].contains("3")) {
                        singleArr3[i].setText("胜");
                    }
                    if (s3[i].contains("1")) {
                        singleArr3[i].setText("平");
                    }
                    if (s3[i].contains("0")) {
                        singleArr3[i].setText("负");
                    }
                }
            }
            if (sp.length > 3) {
                // Fourth bet, parsed the same way into singleArr4.
                llSfcSingle4.setVisibility(View.VISIBLE);
                String[] data4 = sp[3].split(":");
                String[] s4 = data4[0].split(",");
                for (int i = 0; i < s4.length; i++) {
                    if (s4[i].contains("3")) {
                        singleArr4[i].setText("胜");
                    }
                    if (s4[i].contains("1")) {
                        singleArr4[i].setText("平");
                    }
                    if (s4[i].contains("0")) {
                        singleArr4[i].setText("负");
                    }
                }
            }
            if (sp.length > 4) {
                // Fifth bet, parsed the same way into singleArr5.
                llSfcSingle5.setVisibility(View.VISIBLE);
                String[] data5 = sp[4].split(":");
                String[] s5 = data5[0].split(",");
                for (int i = 0; i < s5.length; i++) {
                    if (s5[i].contains("3")) {
                        singleArr5[i].setText("胜");
                    }
                    if (s5[i].contains("1")) {
                        singleArr5[i].setText("平");
                    }
                    if (s5[i].contains("0")) {
                        singleArr5[i].setText("负");
                    }
                }
            }
        } else {
            // Without semicolons the first part decides between compound and single. The check
            // below reads entries 0 to 13, so the string must hold at least fourteen picks.
            String[] sss = codeParts[0].split(",");

            // Any pick with more than one digit, such as "31" for one match, makes the whole
            // ticket compound.
            if (sss[0].length() > 1 || sss[1].length() > 1 || sss[2].length() > 1 || sss[3].length() > 1 || sss[4].length() > 1
                    || sss[5].length() > 1 || sss[6].length() > 1 || sss[7].length() > 1 || sss[8].length() > 1 || sss[9].length() > 1
                    || sss[10].length() > 1 || sss[11].length() > 1 || sss[12].length() > 1 || sss[13].length() > 1) {
                llSfcFushi.setVisibility(View.VISIBLE);
                llSfcSingle.setVisibility(View.GONE);
                tvPlaytype.setText(pt + "复式");
                // Each digit marks its own column, so "31" marks both win and draw for that match,
                // unlike the single rows where labels overwrite each other.
                for (int i = 0; i < sss.length; i++) {
                    if (sss[i].contains("3")) {
                        sfcshengArr[i].setText("胜");
                    }
                    if (sss[i].contains("1")) {
                        sfcpingArr[i].setText("平");
                    }
                    if (sss[i].contains("0")) {
                        sfcfuArr[i].setText("负");
                    }
                }
            } else {
                // Every pick is one digit, so the ticket is a single bet drawn in the first row.
                llSfcFushi.setVisibility(View.GONE);
                llSfcSingle.setVisibility(View.VISIBLE);
                llSfcSingle1.setVisibility(View.VISIBLE);
                tvPlaytype.setText(pt + "单式");
                for (int i = 0; i < sss.length; i++) {
                    if (sss[i].contains("3")) {
                        singleArr1[i].setText("胜");
                    }
                    if (sss[i].contains("1")) {
                        singleArr1[i].setText("平");
                    }
                    if (sss[i].contains("0")) {
                        singleArr1[i].setText("负");
                    }
                }
            }
        }


        // Labels rows by item id: item "7" with getHtname() "ABCDE" gives "07ABC". Ids outside "1"
        // to "14" are ignored, and a null or empty list leaves every label as laid out.
        List<AllTicketBean.MatchsBean> all = data.getMatchs();
        if (all != null && all.size() > 0) {
            for (AllTicketBean.MatchsBean bean : all) {
                switch (bean.getItemid()) {
                    case "1":
                        tvSfcMatch1.setText("01" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;
                    case "2":
                        tvSfcMatch2.setText("02" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;
                    case "3":
                        tvSfcMatch3.setText("03" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;
                    case "4":
                        tvSfcMatch4.setText("04" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;
                    case "5":
                        tvSfcMatch5.setText("05" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;
                    case "6":
                        tvSfcMatch6.setText("06" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;
                    case "7":
                        tvSfcMatch7.setText("07" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;
                    case "8":
                        tvSfcMatch8.setText("08" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;
                    case "9":
                        tvSfcMatch9.setText("09" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;
                    case "10":
                        tvSfcMatch10.setText("10" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;
                    case "11":
                        tvSfcMatch11.setText("11" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;
                    case "12":
                        tvSfcMatch12.setText("12" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;
                    case "13":
                        tvSfcMatch13.setText("13" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;
                    case "14":
                        tvSfcMatch14.setText("14" + (bean.getHtname().length() > 3 ? bean.getHtname().substring(0, 3) : bean.getHtname()));
                        break;

                }

            }
        }
    }

    /**
     * Shows the order's state, turned into a readable label, together with its ticket id.
     * Confirming finishes the screen.
     */
    final void showDisallowDialog(String state, String ticketid) {
        disallowDialog = new CustomDialog(this).builder().setTitle("温馨提示").setMsg("状态错误！ 状态值："
                + getErrorState(state) + "  票号：" + ticketid)
                .setPositiveButton("确定", view -> finish());
        disallowDialog.show();
    }

    /**
     * Maps the state codes -1 to 5 to their labels. Any other code is returned unchanged, so the
     * dialog still shows a value.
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
        // Cancels each dialog that has been created, so none stays on screen once the activity is
        // no longer visible.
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

    private String ticketPicUrl = "";

    /**
     * Builds the picture URL from the ticket id and type and loads it with the session cookie as a
     * header. Disk and memory caches are both skipped, so every call fetches the current server
     * image.
     */
    private void httpGetPic() {
        // Kept in a field so the click handler can pass the same URL to DragPhotoActivity.
        ticketPicUrl = Config.IP_APP + Config.ticketPic + ticketBean.getTicketid() + "&type=" + ticketBean.getType();
        GlideUrl glideUrl = new GlideUrl(ticketPicUrl,
                new LazyHeaders.Builder()
                        .addHeader("Cookie", appSp.getCookie())
                        .build());

        Glide.with(this).load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(postImg);
    }

    @Override
    protected void onDestroy() {
        // Posts MessageEvent 129 to the default EventBus before the base teardown, every time the
        // screen is destroyed, however it was closed.
        EventBus.getDefault().post(new MessageEvent<>(129));
        super.onDestroy();
    }
}
