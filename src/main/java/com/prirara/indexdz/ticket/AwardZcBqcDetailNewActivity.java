/*
 * Shows one football half-time/full-time (半全场) lottery ticket so the user can confirm a prize
 * redemption, then posts the redeemed amount to the server. The ticket arrives as an AwardBean in
 * the launching intent. loadData loads the ticket photo and fetches the ticket detail, and
 * showView turns the detail's code string into either a multi-pick grid or up to five single-pick
 * rows. The amount sent is whatever tvAward shows: it starts as the system amount and can be
 * changed through EditDialog. Both network calls send the stored session cookie, and a
 * not-logged-in reply clears that cookie and opens LoginActivity.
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 兑奖
 */
public class AwardZcBqcDetailNewActivity extends BaseActivity {
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_ggtype)
    TextView tvGgtype;
    @BindView(R.id.tv_alter)
    TextView tvAlter;
    @BindView(R.id.iv_alter)
    ImageView ivAlter;
    @BindView(R.id.ll_alter)
    LinearLayout llAlter;
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.view_bt)
    View viewBt;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Outer container for the pick display; showView switches between its two children, llSfcFushi
     * and llSfcSingle.
     */
    @BindView(R.id.ll_sfc)
    LinearLayout llSfc;
    /**
     * Grid with one row per outcome (sheng, ping, fu) and twelve columns, used when any pick holds
     * more than one outcome.
     */
    @BindView(R.id.ll_sfc_fushi)
    LinearLayout llSfcFushi;
    /**
     * Column headers; showView fills them in pairs, one pair per match.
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
     * Container for up to five single-pick rows, llSfcSingle1 to llSfcSingle5, one row per
     * semicolon-separated entry in the code string.
     */
    @BindView(R.id.ll_sfc_single)
    LinearLayout llSfcSingle;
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
     * Row containers that showView makes visible one by one as entries are found; rows without an
     * entry keep their layout visibility.
     */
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
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    /**
     * Twelve-view arrays built in initView so showView can write a column by index; index i is
     * column i+1 in the layout.
     */
    TextView[] sfcshengArr;
    TextView[] sfcpingArr;
    TextView[] sfcfuArr;
    /**
     * Per-row arrays for the single-pick rows; singleArr1 also receives the one row shown when the
     * code string has no semicolon.
     */
    TextView[] singleArr1;
    TextView[] singleArr2;
    TextView[] singleArr3;
    TextView[] singleArr4;
    TextView[] singleArr5;
    /**
     * Set by httpGetPic and reused by the photo click handler, so the viewer can only open after
     * loadData has built it.
     */
    private String ticketPicUrl;
    /**
     * Replaced on every click of llAlter; the confirm handler reads the typed text from whichever
     * instance is current.
     */
    EditDialog editDialog;
    /**
     * Created in initialization and replaced by the confirm click with a built dialog; onDestroy
     * cancels whichever instance is current.
     */
    private CustomDialog cusDialog;
    /**
     * Result code set just before finishing after a successful redemption, so the calling screen
     * can tell a redemption happened.
     */
    public static final int RESULT_CODE_SUC = 100001;
    /**
     * Ticket being redeemed, read from the "awardBean" intent extra; its ticket id and type are
     * used in every request.
     */
    private AwardBean awardBean;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light status-bar icons over the app's main color, with statusBarView as the layout view
        // tied to the status bar.
        mImmersionBar.statusBarDarkFont(false).statusBarView(statusBarView)
                .statusBarColor(R.color.main_color)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_award_zcbqcdetailnew;
    }

    /**
     * Reads the ticket from the intent; getSerializableExtra returns null when the extra is
     * missing, and then awardBean stays null.
     */
    @Override
    protected void initialization() {
        if (getIntent() != null) {
            awardBean = (AwardBean) getIntent().getSerializableExtra("awardBean");
            cusDialog = new CustomDialog(this);
        }

    }

    /**
     * Fills the header fields from awardBean and collects the bound views into arrays. The arrays
     * must exist before showView runs, because showView only reaches the views through them.
     */
    @Override
    protected void initView() {
        if (awardBean != null) {
            // Shows only the last six characters of the ticket id: "AB12345678" (length 10) gives
            // substring(4) = "345678". An id of six characters or fewer shows "--".
            tvId.setText(awardBean.getTicketid().length() > 6 ? awardBean.getTicketid().substring(awardBean.getTicketid().length() - 6) : "--");
            // Prefills the editable amount with the system amount, using an empty default;
            // httpPost later reads this same TextView.
            tvAward.setText(FormatUtil.getNotNullStr(awardBean.getSysmoney(), ""));
        }
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("兑奖详情");
        sfcshengArr = new TextView[]{tvSfcSheng1, tvSfcSheng2, tvSfcSheng3, tvSfcSheng4, tvSfcSheng5, tvSfcSheng6, tvSfcSheng7, tvSfcSheng8, tvSfcSheng9, tvSfcSheng10, tvSfcSheng11, tvSfcSheng12};
        sfcpingArr = new TextView[]{tvSfcPing1, tvSfcPing2, tvSfcPing3, tvSfcPing4, tvSfcPing5, tvSfcPing6, tvSfcPing7, tvSfcPing8, tvSfcPing9, tvSfcPing10, tvSfcPing11, tvSfcPing12};
        sfcfuArr = new TextView[]{tvSfcFu1, tvSfcFu2, tvSfcFu3, tvSfcFu4, tvSfcFu5, tvSfcFu6, tvSfcFu7, tvSfcFu8, tvSfcFu9, tvSfcFu10, tvSfcFu11, tvSfcFu12};
        singleArr1 = new TextView[]{tvSfcSingle11, tvSfcSingle12, tvSfcSingle13, tvSfcSingle14, tvSfcSingle15, tvSfcSingle16, tvSfcSingle17, tvSfcSingle18, tvSfcSingle19, tvSfcSingle110, tvSfcSingle111, tvSfcSingle112};
        singleArr2 = new TextView[]{tvSfcSingle21, tvSfcSingle22, tvSfcSingle23, tvSfcSingle24, tvSfcSingle25, tvSfcSingle26, tvSfcSingle27, tvSfcSingle28, tvSfcSingle29, tvSfcSingle210, tvSfcSingle211, tvSfcSingle212};
        singleArr3 = new TextView[]{tvSfcSingle31, tvSfcSingle32, tvSfcSingle33, tvSfcSingle34, tvSfcSingle35, tvSfcSingle36, tvSfcSingle37, tvSfcSingle38, tvSfcSingle39, tvSfcSingle310, tvSfcSingle311, tvSfcSingle312};
        singleArr4 = new TextView[]{tvSfcSingle41, tvSfcSingle42, tvSfcSingle43, tvSfcSingle44, tvSfcSingle45, tvSfcSingle46, tvSfcSingle47, tvSfcSingle48, tvSfcSingle49, tvSfcSingle410, tvSfcSingle411, tvSfcSingle412};
        singleArr5 = new TextView[]{tvSfcSingle51, tvSfcSingle52, tvSfcSingle53, tvSfcSingle54, tvSfcSingle55, tvSfcSingle56, tvSfcSingle57, tvSfcSingle58, tvSfcSingle59, tvSfcSingle510, tvSfcSingle511, tvSfcSingle512};
    }

    /**
     * Starts both loads. Both read awardBean without a null check, so the screen expects the
     * "awardBean" extra to be present.
     */
    @Override
    protected void loadData() {
        httpGetPic();
        // The detail request is skipped for an empty ticket id, but the photo request above is
        // still sent with that id.
        if (StringUtil.isNotEmpty(awardBean.getTicketid())) {
            httpGetTicketDetail(awardBean.getTicketid());
        }
    }

    @Override
    protected void bindEvent() {
        // Redemption is a two-step action: the click only opens a confirmation dialog, and
        // httpPost runs only from its positive button.
        llComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (awardBean != null) {
                    // The negative button gets a null listener, so cancelling sends no request.
                    cusDialog = new CustomDialog(AwardZcBqcDetailNewActivity.this).builder().setTitle("温馨提示").setMsg("是否兑奖成功？").setNegativeButton("取消", null).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            httpPost(awardBean);
                        }
                    });
                    cusDialog.show();
                }
            }
        });
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full-screen viewer only after httpGetPic has produced a URL; the
                // viewer gets the plain URL string, not the GlideUrl with its cookie header.
                if (awardBean != null && StringUtil.isNotEmpty(ticketPicUrl)) {
                    Intent intent = new Intent(AwardZcBqcDetailNewActivity.this, DragPhotoActivity.class);
                    intent.putExtra("photoPath", ticketPicUrl);
                    startActivity(intent);
                }

            }
        });
        llAlter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing changes only the text shown in tvAward. Nothing is sent until the
                // confirm flow runs, and it then sends this edited value.
                editDialog = new EditDialog(AwardZcBqcDetailNewActivity.this).builder().setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty entry is rejected with a toast and tvAward keeps its previous
                        // value.
                        if (StringUtil.isNotEmpty(editDialog.getEditStr())) {
                            tvAward.setText(editDialog.getEditStr());
                        } else {
                            Toast.makeText(AwardZcBqcDetailNewActivity.this, "修改值不能为空！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                editDialog.show();
            }
        });
    }

    /**
     * Posts the redemption with type, ticketid and the shown amount as wmoney. It checks locally
     * that the amount is not empty, then handles success, expired session, a server refusal, an
     * unparseable reply and a network error separately.
     */
    private void httpPost(final AwardBean awardBean) {
        // Read at send time, so any edit made through EditDialog is included.
        final String mawardMoney = tvAward.getText().toString();
        if (StringUtil.isEmpty(mawardMoney)) {
            final MsgToast msgToast = new MsgToast(AwardZcBqcDetailNewActivity.this, "奖金不能为空", 2, null);
            msgToast.show();
            return;
        }
        // The loading dialog opened here is closed in onComplete or onError.
        showLoadingDialog();
        String url = Config.IP_APP + Config.postAward;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", awardBean.getType());
        params.put("ticketid", awardBean.getTicketid());
        params.put("wmoney", mawardMoney);
        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // handlers below may touch views directly.
        OkGo.<String>post(url).headers("Cookie", appSp.getCookie()).params(params).converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription goes to the activity's addDisposable rather than being kept in
                // a local.
                addDisposable(disposable);
            }

            @Override
            public void onNext(Response<String> response) {
                try {
                    ResponseResult jsonObject = new ResponseResult(response.body());
                    // Success: the toast's callback sets RESULT_CODE_SUC and finishes, so the
                    // screen closes only after the message has been shown.
                    if (jsonObject.isReqCodeSuccess()) {
                        final MsgToast msgToast = new MsgToast(AwardZcBqcDetailNewActivity.this, jsonObject.getDesc(), 0,
                                () -> {
                                    setResult(RESULT_CODE_SUC);
                                    finish();
                                });
                        msgToast.show();
                    } else if (jsonObject.isReqCodeNoLogin()) {
                        // Clears the stored cookie before sending the user to log in, so later
                        // requests do not resend the rejected session.
                        appSp.putCookie("").apply();
                        final MsgToast msgToast = new MsgToast(AwardZcBqcDetailNewActivity.this, jsonObject.getDesc(), 2,
                                () -> {
                                    Intent intent = new Intent();
                                    intent.setClass(AwardZcBqcDetailNewActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                });
                        msgToast.show();
                    } else {
                        final MsgToast msgToast = new MsgToast(AwardZcBqcDetailNewActivity.this, jsonObject.getDesc(), 2, null);
                        msgToast.show();
                    }
                } catch (Exception e) {
                    // A parse failure does not mean the server ignored the request, so the message
                    // asks the user to check the redemption status later instead of retrying.
                    e.printStackTrace();
                    final MsgToast msgToast = new MsgToast(AwardZcBqcDetailNewActivity.this, "兑奖结果解析失败，请稍后查看兑奖状态！", 2, null);
                    msgToast.show();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // Dismissed here as well because RxJava calls either onError or onComplete, never
                // both, so onComplete alone would leave the dialog up after a failure.
                dismissLoadingDialog();
                throwable.printStackTrace();
                final MsgToast msgToast = new MsgToast(AwardZcBqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 1, null);
                msgToast.show();
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Fetches the full ticket and hands it to showView. The body is parsed twice: once by
     * ResponseResult for the status code, and once by Gson into AllTicketBean for the data.
     */
    private void httpGetTicketDetail(String ticketId) {
        showLoadingDialog();
        String url = Config.IP_APP + Config.ticketDetail;
        HashMap<String, String> params = new HashMap<>();
        params.put("ticketid", ticketId);
        OkGo.<String>post(url).headers("Cookie", appSp.getCookie()).params(params).converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(Response<String> response) {
                // Any exception while parsing or drawing, including inside showView, is caught
                // with no message; the loading dialog still closes in onComplete.
                try {
                    // A response whose HTTP status is not successful is dropped with no message.
                    if (response.isSuccessful()) {
                        ResponseResult jsonObject = new ResponseResult(response.body());
                        if (jsonObject.isReqCodeSuccess()) {
                            AllTicketBean ticketBeanDetailNew = new Gson().fromJson(response.body(), AllTicketBean.class);
                            showView(ticketBeanDetailNew);
                        } else if (jsonObject.isReqCodeNoLogin()) {
                            appSp.putCookie("").apply();
                            final MsgToast msgToast = new MsgToast(AwardZcBqcDetailNewActivity.this, jsonObject.getDesc(), 2, () -> {
                                Intent intent = new Intent();
                                intent.setClass(AwardZcBqcDetailNewActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            });
                            msgToast.show();
                        } else {
                            final MsgToast msgToast = new MsgToast(AwardZcBqcDetailNewActivity.this, jsonObject.getDesc(), 2, null);
                            msgToast.show();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                dismissLoadingDialog();
                final MsgToast msgToast = new MsgToast(AwardZcBqcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null);
                msgToast.show();
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Draws the ticket detail. The pick list is the part of the codes string before the first
     * colon. The digits 3, 1 and 0 map to 胜, 平 and 负 (win, draw, loss). The layout used depends on
     * the string: semicolons mean several single entries, one per row; a lone entry with any
     * multi-outcome pick uses the grid; otherwise the picks fill one single row. Team names then
     * fill the twelve column headers, two per match.
     */
    final void showView(AllTicketBean ticketBeanDetailNew) {
        // The id is replaced only when it is longer than six characters; a shorter id keeps what
        // initView wrote.
        if (ticketBeanDetailNew.getData().getTicketid().length() > 6) {
            tvId.setText(ticketBeanDetailNew.getData().getTicketid().substring(ticketBeanDetailNew.getData().getTicketid().length() - 6));
        }
        tvMoney.setText(ticketBeanDetailNew.getData().getTmoney());
        tvTimeTouzhu.setText(ticketBeanDetailNew.getData().getCreatetime());
        tvTimeChu.setText(ticketBeanDetailNew.getData().getDrawtime());
        String codes = ticketBeanDetailNew.getData().getCodes();
        // Only codeAll[0] is read, and only in the branch without semicolons; "3,1,0,...:x" gives
        // "3,1,0,...".
        String[] codeAll = codes.split(":");
        tvGtype.setText("足彩 半全场");
        // Example: "3,1,...:a;0,0,...:b" splits into two entries and shows rows 1 and 2.
        if (codes.contains(";")) {
            llSfcFushi.setVisibility(View.GONE);
            llSfcSingle.setVisibility(View.VISIBLE);
            String[] single_arr = codes.split(";");
            // One block per row, for at most five rows; a sixth or later entry is not shown.
            if (single_arr.length > 0) {
                llSfcSingle1.setVisibility(View.VISIBLE);
                String[] singleCode = single_arr[0].split(":");
                // The picks are the part of this entry before its colon, split on commas. Each row
                // array holds 12 views, so an entry must have at most 12 picks.
                String[] aa = singleCode[0].split(",");
                for (int jj = 0; jj < aa.length; jj++) {
                    // The three checks are not exclusive and run in order 3, 1, 0, so with several
                    // digits the last match wins: "31" shows 平 and "30" shows 负.
                    if (aa[jj].contains("3")) {
                        singleArr1[jj].setText("胜");
                    }
                    if (aa[jj].contains("1")) {
                        singleArr1[jj].setText("平");
                    }
                    if (aa[jj].contains("0")) {
                        singleArr1[jj].setText("负");
                    }
                }
            }
            if (single_arr.length > 1) {
                llSfcSingle2.setVisibility(View.VISIBLE);
                String[] singleCode = single_arr[1].split(":");
                String[] aa = singleCode[0].split(",");
                for (int jj = 0; jj < aa.length; jj++) {
                    if (aa[jj].contains("3")) {
                        singleArr2[jj].setText("胜");
                    }
                    if (aa[jj].contains("1")) {
                        singleArr2[jj].setText("平");
                    }
                    if (aa[jj].contains("0")) {
                        singleArr2[jj].setText("负");
                    }
                }
            }
            if (single_arr.length > 2) {
                llSfcSingle3.setVisibility(View.VISIBLE);
                String[] singleCode = single_arr[2].split(":");
                String[] aa = singleCode[0].split(",");
                for (int jj = 0; jj < aa.length; jj++) {
                    if (aa[jj].contains("3")) {
                        singleArr3[jj].setText("胜");
                    }
                    if (aa[jj].contains("1")) {
                        singleArr3[jj].setText("平");
                    }
                    if (aa[jj].contains("0")) {
                        singleArr3[jj].setText("负");
                    }
                }
            }
            if (single_arr.length > 3) {
                llSfcSingle4.setVisibility(View.VISIBLE);
                String[] singleCode = single_arr[3].split(":");
                String[] aa = singleCode[0].split(",");
                for (int jj = 0; jj < aa.length; jj++) {
                    if (aa[jj].contains("3")) {
                        singleArr4[jj].setText("胜");
                    }
                    if (aa[jj].contains("1")) {
                        singleArr4[jj].setText("平");
                    }
                    if (aa[jj].contains("0")) {
                        singleArr4[jj].setText("负");
                    }
                }
            }
            if (single_arr.length > 4) {
                llSfcSingle5.setVisibility(View.VISIBLE);
                String[] singleCode = single_arr[4].split(":");
                String[] aa = singleCode[0].split(",");
                for (int jj = 0; jj < aa.length; jj++) {
                    if (aa[jj].contains("3")) {
                        singleArr5[jj].setText("胜");
                    }
                    if (aa[jj].contains("1")) {
                        singleArr5[jj].setText("平");
                    }
                    if (aa[jj].contains("0")) {
                        singleArr5[jj].setText("负");
                    }
                }
            }
        } else {
            // No semicolon, so this is a single entry whose comma-separated picks decide the
            // layout.
            String[] vbhj = codeAll[0].split(",");
            // Looks at exactly the first twelve picks and needs at least twelve entries. If any
            // pick holds more than one digit, as in "3,31,0,...", the grid is used.
            if (vbhj[0].length() > 1 || vbhj[1].length() > 1 || vbhj[2].length() > 1 || vbhj[3].length() > 1 || vbhj[4].length() > 1 || vbhj[5].length() > 1 || vbhj[6].length() > 1 || vbhj[7].length() > 1 || vbhj[8].length() > 1 || vbhj[9].length() > 1 || vbhj[10].length() > 1 || vbhj[11].length() > 1) {
                llSfcFushi.setVisibility(View.VISIBLE);
                llSfcSingle.setVisibility(View.GONE);
                // In the grid each outcome has its own row, so a pick like "31" marks both 胜 in
                // sfcshengArr and 平 in sfcpingArr for that column.
                for (int i = 0; i < vbhj.length; i++) {
                    if (vbhj[i].contains("3")) {
                        sfcshengArr[i].setText("胜");
                    }
                    if (vbhj[i].contains("1")) {
                        sfcpingArr[i].setText("平");
                    }
                    if (vbhj[i].contains("0")) {
                        sfcfuArr[i].setText("负");
                    }
                }
            } else {
                // Every pick is a single digit, so the picks fit in one row: the grid is hidden
                // and only the first single row is shown.
                llSfcFushi.setVisibility(View.GONE);
                llSfcSingle.setVisibility(View.VISIBLE);
                llSfcSingle1.setVisibility(View.VISIBLE);
                for (int i = 0; i < vbhj.length; i++) {
                    if (vbhj[i].contains("3")) {
                        singleArr1[i].setText("胜");
                    }
                    if (vbhj[i].contains("1")) {
                        singleArr1[i].setText("平");
                    }
                    if (vbhj[i].contains("0")) {
                        singleArr1[i].setText("负");
                    }
                }
            }
        }
        // Each match fills two adjacent headers; itemid "1" writes columns 01 and 02, up to "6"
        // writing 11 and 12. Any other itemid is skipped.
        List<AllTicketBean.MatchsBean> matchs = ticketBeanDetailNew.getMatchs();
        if (matchs != null && matchs.size() > 0) {
            for (AllTicketBean.MatchsBean match : matchs) {
                switch (match.getItemid()) {
                    case "1":
                        // Both columns of a pair get the home team name (getHtname) cut to three
                        // characters, after a two-digit column number: "Arsenal" gives "01Ars" and
                        // "02Ars". Names of three characters or fewer are used whole.
                        tvSfcMatch1.setText("01" + (match.getHtname().length() > 3 ? match.getHtname().substring(0, 3) : match.getHtname()));
                        tvSfcMatch2.setText("02" + (match.getHtname().length() > 3 ? match.getHtname().substring(0, 3) : match.getHtname()));
                        break;
                    case "2":
                        tvSfcMatch3.setText("03" + (match.getHtname().length() > 3 ? match.getHtname().substring(0, 3) : match.getHtname()));
                        tvSfcMatch4.setText("04" + (match.getHtname().length() > 3 ? match.getHtname().substring(0, 3) : match.getHtname()));
                        break;
                    case "3":
                        tvSfcMatch5.setText("05" + (match.getHtname().length() > 3 ? match.getHtname().substring(0, 3) : match.getHtname()));
                        tvSfcMatch6.setText("06" + (match.getHtname().length() > 3 ? match.getHtname().substring(0, 3) : match.getHtname()));
                        break;
                    case "4":
                        tvSfcMatch7.setText("07" + (match.getHtname().length() > 3 ? match.getHtname().substring(0, 3) : match.getHtname()));
                        tvSfcMatch8.setText("08" + (match.getHtname().length() > 3 ? match.getHtname().substring(0, 3) : match.getHtname()));
                        break;
                    case "5":
                        tvSfcMatch9.setText("09" + (match.getHtname().length() > 3 ? match.getHtname().substring(0, 3) : match.getHtname()));
                        tvSfcMatch10.setText("10" + (match.getHtname().length() > 3 ? match.getHtname().substring(0, 3) : match.getHtname()));
                        break;
                    case "6":
                        tvSfcMatch11.setText("11" + (match.getHtname().length() > 3 ? match.getHtname().substring(0, 3) : match.getHtname()));
                        tvSfcMatch12.setText("12" + (match.getHtname().length() > 3 ? match.getHtname().substring(0, 3) : match.getHtname()));
                        break;
                }
            }
        }
    }

    /**
     * Loads the ticket photo into ivPhoto and keeps its URL in ticketPicUrl for the full-screen
     * viewer.
     */
    private void httpGetPic() {
        // The ticket id is appended directly after Config.ticketPic, and the type follows as
        // "&type=".
        ticketPicUrl = Config.IP_APP + Config.ticketPic +
                awardBean.getTicketid() + "&type=" + awardBean.getType();
        // Glide makes its own request, so the session cookie is attached as a header here, the
        // same way the OkGo calls do it.
        GlideUrl url = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder().addHeader("Cookie", appSp.getCookie()).build());
        // Both the disk cache and the memory cache are turned off, so every visit downloads the
        // image again instead of reusing an earlier copy.
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivPhoto);
    }

    /**
     * Cancels any dialog still open so it does not stay attached after the activity is gone; both
     * are null-checked because either may never have been created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cusDialog != null) {
            cusDialog.cancel();
        }
        if (editDialog != null) {
            editDialog.cancel();
        }
    }
}
