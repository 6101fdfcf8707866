/*
 * Shows one ticket's prize-redemption details and lets the user confirm the payout. The AwardBean
 * from the intent supplies the short ticket id and the amount. httpGetPic loads the ticket picture
 * with the session cookie, and httpGetTicketDetail fetches the bet contents and matches, which
 * showView decodes into a 14-column grid of 胜/平/负 cells. The amount can be edited locally, and
 * confirming posts ticket id, type and the displayed amount, returning RESULT_CODE_SUC on success.
 * Both requests send the cookie from appSp; when the server reports an expired login they clear it
 * and open LoginActivity.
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
import java.util.Map;

public class AwardZcDetailNewActivity  extends BaseActivity{
    /**
     * Passed to setResult just before finish() once the server accepts the redemption, so the
     * caller can tell a completed redemption from a plain back press, which sets no result here.
     */
    public static final int RESULT_CODE_SUC = 100001;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_alter)
    ImageView ivAlter;
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.ll_alter)
    LinearLayout llAlter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    /**
     * Holds the ticket picture loaded by httpGetPic; tapping it opens the same URL in
     * DragPhotoActivity.
     */
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_ggtype)
    TextView tvGgtype;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.ll_sfc)
    LinearLayout llSfc;
    @BindView(R.id.view_bt)
    View viewBt;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    /**
     * Container for the multi-pick grid; showView makes it visible only when at least one of the
     * 14 positions carries more than one pick, and hides llSfcSingle in that case.
     */
    @BindView(R.id.ll_sfc_fushi)
    LinearLayout llSfcFushi;
    /**
     * Container for the single-pick rows llSfcSingle1 to llSfcSingle5; each row is revealed only
     * when the bet string has that many ';'-separated lines.
     */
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
    /**
     * The tvSfcSheng, tvSfcPing and tvSfcFu cells form three rows of 14 in the multi-pick grid;
     * initView gathers them into sfcshengArr, sfcpingArr and sfcfuArr, so cell N sits at index
     * N-1.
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
     * Column headers for the 14 match positions, filled in showView from each match's itemid.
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
     * tvSfcSingleR_N is cell N of single-pick row R; initView gathers each row into singleArrR so
     * showView can index by position.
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

    @BindView(R.id.statusBarView)
    View statusBarView;

    /**
     * Kept as a field because the confirm listener reads its text after creation and onDestroy
     * cancels it; a new dialog replaces it on every tap of llAlter.
     */
    EditDialog editDialog;
    /**
     * Created in initialization, then replaced by a newly built dialog on each confirm tap;
     * onDestroy cancels whichever is current.
     */
    private CustomDialog cusDialog;
    /**
     * Null when the intent carries no "awardBean" extra; initView and the click handlers check for
     * that before use.
     */
    private AwardBean awardBean;//和服务器对应的数据
    /**
     * Set in httpGetPic before the image loads; the photo click handler only opens the viewer when
     * this is non-empty.
     */
    private String ticketPicUrl;
    /**
     * Index i in every array is match position i+1, so showView can write bet codes by position;
     * the arrays are built in initView and showView needs them in place before it runs.
     */
    TextView[] sfcshengArr,sfcpingArr,sfcfuArr,singleArr1,singleArr2,singleArr3,singleArr4,singleArr5;
    /**
     * Styles the status bar with the main colour and light icons, using statusBarView as the
     * spacer so the layout is not drawn under the bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .statusBarColor(R.color.main_color)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_award_zcdetailnew;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initialization() {
        // The bean is read as a Serializable extra; if the caller omitted it, awardBean stays
        // null.
        if (getIntent() != null) {
            awardBean = (AwardBean) getIntent().getSerializableExtra("awardBean");
            cusDialog = new CustomDialog(this);
        }
    }

    @Override
    protected void initView() {
        // Shows only the last six characters of the ticket id, e.g. "ABCDEFGH" becomes "CDEFGH";
        // ids of six characters or fewer show "--". The amount falls back to "" when getSysmoney
        // gives nothing, per FormatUtil.getNotNullStr.
        if (null != awardBean) {
            tvId.setText(awardBean.getTicketid().length() > 6 ? awardBean.getTicketid().substring(awardBean.getTicketid().length() - 6) : "--");
            tvAward.setText(FormatUtil.getNotNullStr(awardBean.getSysmoney(), ""));
        }

        // Left (back) button shown, right button hidden.
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("兑奖详情");
        // Array order must follow the position numbers 1..14, since showView writes cell i from
        // bet code i.
        sfcshengArr=new TextView[]{tvSfcSheng1,tvSfcSheng2,tvSfcSheng3,tvSfcSheng4,tvSfcSheng5,tvSfcSheng6,tvSfcSheng7,tvSfcSheng8,tvSfcSheng9,tvSfcSheng10,tvSfcSheng11,tvSfcSheng12,tvSfcSheng13,tvSfcSheng14};
        sfcpingArr=new TextView[]{tvSfcPing1,tvSfcPing2,tvSfcPing3,tvSfcPing4,tvSfcPing5,tvSfcPing6,tvSfcPing7,tvSfcPing8,tvSfcPing9,tvSfcPing10,tvSfcPing11,tvSfcPing12,tvSfcPing13,tvSfcPing14};
        sfcfuArr=new TextView[]{tvSfcFu1,tvSfcFu2,tvSfcFu3,tvSfcFu4,tvSfcFu5,tvSfcFu6,tvSfcFu7,tvSfcFu8,tvSfcFu9,tvSfcFu10,tvSfcFu11,tvSfcFu12,tvSfcFu13,tvSfcFu14};
        singleArr1=new TextView[]{tvSfcSingle11,tvSfcSingle12,tvSfcSingle13,tvSfcSingle14,tvSfcSingle15,tvSfcSingle16,tvSfcSingle17,tvSfcSingle18,tvSfcSingle19,tvSfcSingle110,tvSfcSingle111,tvSfcSingle112,tvSfcSingle113,tvSfcSingle114};
        singleArr2=new TextView[]{tvSfcSingle21,tvSfcSingle22,tvSfcSingle23,tvSfcSingle24,tvSfcSingle25,tvSfcSingle26,tvSfcSingle27,tvSfcSingle28,tvSfcSingle29,tvSfcSingle210,tvSfcSingle211,tvSfcSingle212,tvSfcSingle213,tvSfcSingle214};
        singleArr3=new TextView[]{tvSfcSingle31,tvSfcSingle32,tvSfcSingle33,tvSfcSingle34,tvSfcSingle35,tvSfcSingle36,tvSfcSingle37,tvSfcSingle38,tvSfcSingle39,tvSfcSingle310,tvSfcSingle311,tvSfcSingle312,tvSfcSingle313,tvSfcSingle314};
        singleArr4=new TextView[]{ tvSfcSingle41,tvSfcSingle42,tvSfcSingle43,tvSfcSingle44,tvSfcSingle45,tvSfcSingle46,tvSfcSingle47,tvSfcSingle48,tvSfcSingle49,tvSfcSingle410,tvSfcSingle411,tvSfcSingle412,tvSfcSingle413,tvSfcSingle414};
         singleArr5=new TextView[]{tvSfcSingle51,tvSfcSingle52,tvSfcSingle53,tvSfcSingle54,tvSfcSingle55,tvSfcSingle56,tvSfcSingle57,tvSfcSingle58,tvSfcSingle59,tvSfcSingle510,tvSfcSingle511,tvSfcSingle512,tvSfcSingle513,tvSfcSingle514};
    }

    @Override
    protected void loadData() {
        // The picture request goes out first; the detail request only follows when the ticket id
        // is non-empty, since the server looks the ticket up by that id.
        httpGetPic();

        if (StringUtil.isNotEmpty(awardBean.getTicketid()))
            httpGetTicketDetail(awardBean.getTicketid());
    }

    @Override
    protected void bindEvent() {
        // Alias so the anonymous View.OnClickListener below can pass the activity as a Context,
        // where a bare this would be the listener.
        final AwardZcDetailNewActivity activity = this;
        llComfirm.setOnClickListener(v -> {
            // Without an AwardBean there is nothing to redeem, so the tap does nothing.
            if (null != awardBean) {
                cusDialog = new CustomDialog(activity)
                        .builder()
                        .setTitle("温馨提示")
                        .setMsg("是否兑奖成功？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", v1 -> {
                            // Runs only when the user picks 确定; 取消 has no listener and posts
                            // nothing.
                            httpPost(awardBean);
                        });
                cusDialog.show();
            }
        });

        ivPhoto.setOnClickListener(v -> {
            // Needs ticketPicUrl from httpGetPic; the viewer receives the URL under the
            // "photoPath" extra.
            if (null != awardBean && StringUtil.isNotEmpty(ticketPicUrl)) {
                Intent intent = new Intent(activity, DragPhotoActivity.class);
                intent.putExtra("photoPath", ticketPicUrl);
                startActivity(intent);
            }
        });

        // Editing only changes the text of tvAward; nothing is sent until the user confirms, when
        // httpPost reads that text as the amount.
        llAlter.setOnClickListener(v -> {
            editDialog = new EditDialog(activity)
                    .builder()
                    .setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input is refused with a toast and the previous amount stays on screen.
                    if (StringUtil.isNotEmpty(editDialog.getEditStr())) {
                        tvAward.setText(editDialog.getEditStr());
                    } else {
                        Toast.makeText(activity, "修改值不能为空！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            editDialog.show();
        });
    }

    /**
     * Posts the redemption; the amount sent comes from tvAward rather than
     * awardBean.getSysmoney(), so any edit made through the alter dialog is what reaches the
     * server.
     */
    private void httpPost(AwardBean awardBean) {
        String money = tvAward.getText().toString();
        // An empty amount stops here, before the loading dialog is shown, so no dialog is left
        // open.
        if (StringUtil.isEmpty(money)) {
            new MsgToast(this, "奖金不能为空", 2, null).show();
            return;
        }
        // The loading dialog is closed in onError or onComplete, whichever ends the stream.
        showLoadingDialog();

        String url = Config.IP_APP + Config.postAward;
        Map<String, String> postHashMap = new HashMap<>();
        // type and ticketid come from the bean passed by the caller; wmoney is the displayed
        // amount.
        postHashMap.put("type", awardBean.getType());
        postHashMap.put("ticketid", awardBean.getTicketid());
        postHashMap.put("wmoney", money);

        // Request runs on the io scheduler and results are delivered on the main thread so the
        // callbacks can touch views and start activities.
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(postHashMap)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//在子线程中执行
                .observeOn(AndroidSchedulers.mainThread())//回调主线程中执行
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the base class so the request can be disposed with the
                        // activity's other subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try{
                            // ResponseResult parses the body to decide success, expired login or
                            // failure; a body it cannot parse lands in the catch below.
                            ResponseResult result = new ResponseResult(stringResponse.body());
                            if (result.isReqCodeSuccess()) {//请求成功

                                // The activity closes only from the toast's callback, so the
                                // server's message is shown before setResult and finish run.
                                MsgToast msgToast = new MsgToast(AwardZcDetailNewActivity.this, result.getDesc(), 0, () -> {
                                    setResult(RESULT_CODE_SUC);
                                    finish();
                                });
                                msgToast.show();
                            } else if (result.isReqCodeNoLogin()) {//cookie超时，退出登录了
                                // An empty cookie marks the session as ended, so later requests go
                                // out without the old cookie; the toast's callback then opens
                                // LoginActivity and closes this screen.
                                appSp.putCookie("").apply();
                                new MsgToast(AwardZcDetailNewActivity.this, result.getDesc(), 2, () -> {
                                    Intent intent = new Intent();
                                    intent.setClass(AwardZcDetailNewActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();
                            } else {//请求失败
                                // Any other server code only shows the server's description; the
                                // screen stays open so the user can retry.
                                new MsgToast(AwardZcDetailNewActivity.this, result.getDesc(), 2, null).show();
                            }
                        }catch (Exception e){
                            // A parse failure tells the user to check the status later, since the
                            // server may already have recorded the redemption; onComplete still
                            // closes the loading dialog.
                            e.printStackTrace();
                            new MsgToast(AwardZcDetailNewActivity.this, "兑奖结果解析失败，请稍后查看兑奖状态！", 2, null).show();
                            return;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failure closes the loading dialog here, because onComplete is
                        // not called after onError.
                        dismissLoadingDialog();
                        e.printStackTrace();
                        MsgToast msgToast = new MsgToast(AwardZcDetailNewActivity.this, "网络异常，请尝试重新请求！", 1, null);
                        msgToast.show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Fetches the bet codes and match list for one ticket and renders them through showView; it
     * reuses the same cookie, threading and expired-login handling as httpPost.
     */
    private void httpGetTicketDetail(String ticketid) {
        // 投注内容和比赛详情
        showLoadingDialog();
        String url = Config.IP_APP + Config.ticketDetail;
        Map<String, String> postHashMap = new HashMap<>();
        postHashMap.put("ticketid", ticketid);

        OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(postHashMap)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//在子线程中执行
                .observeOn(AndroidSchedulers.mainThread())//回调主线程中执行
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try{

                            // A non-2xx HTTP status shows nothing; the grid stays empty and
                            // onComplete only closes the loading dialog.
                            if (stringResponse.isSuccessful()) {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                if (result.isReqCodeSuccess()) {//请求成功

                                    // The body is parsed a second time, into AllTicketBean, only
                                    // after ResponseResult has confirmed success.
                                    AllTicketBean bean = new Gson().fromJson(stringResponse.body(), AllTicketBean.class);

                                    showView(bean);

                                } else if (result.isReqCodeNoLogin()) {//cookie超时，退出登录了
                                    appSp.putCookie("").apply();
                                    new MsgToast(AwardZcDetailNewActivity.this, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(AwardZcDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {//请求失败
                                    new MsgToast(AwardZcDetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        }catch (Exception e){
                            // Any exception, including one thrown inside showView while filling
                            // the grid, ends the callback here without a message; views already
                            // set keep their values.
                            return;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        MsgToast msgToast = new MsgToast(AwardZcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null);
                        msgToast.show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Fills the screen from the ticket detail. Bet codes come as comma-separated picks per
     * position, where a pick containing 3, 1 or 0 shows as 胜, 平 or 负. Lines separated by ';' are
     * separate single bets shown in up to five rows; a single line with any multi-digit pick goes
     * to the three-row multi-pick grid, otherwise to single row 1.
     */
    final  void showView(AllTicketBean bean){
        // Same six-character tail as initView, but a short id leaves the earlier text in place
        // instead of showing "--".
        if (bean.getData().getTicketid().length() > 6) {
            tvId.setText(bean.getData().getTicketid().substring(bean.getData().getTicketid().length()-6));
        }

        tvMoney.setText(bean.getData().getTmoney());
        tvTimeTouzhu.setText(bean.getData().getCreatetime());
        tvTimeChu.setText(bean.getData().getDrawtime());
        String codes=bean.getData().getCodes();

               // Only the text before the first ':' is used, and only in the branch without ';';
               // anything after the colon is not shown.
               String []betcodeArr= codes.split(":");
             // The game id may arrive with or without a leading zero, so both spellings are
             // matched; any other id leaves tvGtype unchanged.
             if("05".equals(bean.getData().getGameid())||"5".equals(bean.getData().getGameid())) {
                    tvGtype.setText("足彩 胜负彩");
                }
            else if("06".equals(bean.getData().getGameid())||"6".equals(bean.getData().getGameid())) {
                    tvGtype.setText("足彩 任选九");
                }

        // A ';' means several separate single bets, so the multi-pick grid is hidden and one row
        // is filled per line.
        if(codes.contains(";")){
            llSfcFushi.setVisibility(View.GONE);
            llSfcSingle.setVisibility(View.VISIBLE);
            // Only the first five lines are shown, one per row; any further lines are ignored.
            String []betCodes1=codes.split(";");
            if(betCodes1.length>0) {
                llSfcSingle1.setVisibility(View.VISIBLE);
                // Each line is cut at its first ':' and split on commas; e.g. "3,1,0,…" writes 胜,
                // 平, 负 into cells 1, 2, 3 of row 1.
                String []betCodes1Arr=betCodes1[0].split(":")[0].split(",");
                for (int i=0;i<betCodes1Arr.length;i++){
                    // The checks are not exclusive and run in order 3, 1, 0, so a pick with
                    // several digits keeps the last match; e.g. "31" shows 平 and "30" shows 负.
                    if(betCodes1Arr[i].contains("3")){
                        singleArr1[i].setText("胜");
                    }
                    if(betCodes1Arr[i].contains("1")){
                        singleArr1[i].setText("平");
                    }
                    if(betCodes1Arr[i].contains("0")){
                        singleArr1[i].setText("负");
                    }

                }
            }
            if(betCodes1.length>1) {
                llSfcSingle2.setVisibility(View.VISIBLE);
                String []betCodes1Arr=betCodes1[1].split(":")[0].split(",");
                for (int i=0;i<betCodes1Arr.length;i++){
                    if(betCodes1Arr[i].contains("3")){
                        singleArr2[i].setText("胜");
                    }
                    if(betCodes1Arr[i].contains("1")){
                        singleArr2[i].setText("平");
                    }
                    if(betCodes1Arr[i].contains("0")){
                        singleArr2[i].setText("负");
                    }

                }
            }
            if(betCodes1.length>2) {
                llSfcSingle3.setVisibility(View.VISIBLE);
                String []betCodes1Arr=betCodes1[2].split(":")[0].split(",");
                for (int i=0;i<betCodes1Arr.length;i++){
                    if(betCodes1Arr[i].contains("3")){
                        singleArr3[i].setText("胜");
                    }
                    if(betCodes1Arr[i].contains("1")){
                        singleArr3[i].setText("平");
                    }
                    if(betCodes1Arr[i].contains("0")){
                        singleArr3[i].setText("负");
                    }

                }
            }
            if(betCodes1.length>3) {
                llSfcSingle4.setVisibility(View.VISIBLE);
                String []betCodes1Arr=betCodes1[3].split(":")[0].split(",");
                for (int i=0;i<betCodes1Arr.length;i++){
                    if(betCodes1Arr[i].contains("3")){
                        singleArr4[i].setText("胜");
                    }
                    if(betCodes1Arr[i].contains("1")){
                        singleArr4[i].setText("平");
                    }
                    if(betCodes1Arr[i].contains("0")){
                        singleArr4[i].setText("负");
                    }

                }
            }
            if(betCodes1.length>4) {
                llSfcSingle5.setVisibility(View.VISIBLE);
                String []betCodes1Arr=betCodes1[4].split(":")[0].split(",");
                for (int i=0;i<betCodes1Arr.length;i++){
                    if(betCodes1Arr[i].contains("3")){
                        singleArr5[i].setText("胜");
                    }
                    if(betCodes1Arr[i].contains("1")){
                        singleArr5[i].setText("平");
                    }
                    if(betCodes1Arr[i].contains("0")){
                        singleArr5[i].setText("负");
                    }

                }
            }

        }else {

            // With no ';' there is one line, and its picks are the comma-separated values before
            // the first ':'.
            String []betCodes=betcodeArr[0].split(",");


            // Reads positions 0 to 13, so the line needs at least 14 picks; with fewer, the index
            // exception is caught in httpGetTicketDetail and rendering stops. Any pick longer than
            // one character, such as "31", selects the multi-pick grid.
            if(betCodes[0].length()>1||betCodes[1].length()>1||betCodes[2].length()>1||betCodes[3].length()>1||betCodes[4].length()>1||betCodes[5].length()>1||
                    betCodes[6].length()>1||betCodes[7].length()>1||betCodes[8].length()>1|| betCodes[9].length()>1|| betCodes[10].length()>1||betCodes[11].length()>1||betCodes[12].length()>1||betCodes[13].length()>1){
                llSfcFushi.setVisibility(View.VISIBLE);
                llSfcSingle.setVisibility(View.GONE);
                // Each digit is written to its own row, so "310" at position 1 marks 胜, 平 and 负 in
                // column 1 at once.
                for(int i=0;i<betCodes.length;i++){
                    if(betCodes[i].contains("3")){
                        sfcshengArr[i].setText("胜");
                    }
                    if(betCodes[i].contains("1")){
                        sfcpingArr[i].setText("平");
                    }
                    if(betCodes[i].contains("0")){
                        sfcfuArr[i].setText("负");
                    }
                }

            }else {
                // Every pick is one character here, so one row is enough and single row 1 is used.
                llSfcFushi.setVisibility(View.GONE);
                llSfcSingle.setVisibility(View.VISIBLE);
                llSfcSingle1.setVisibility(View.VISIBLE);
                for (int i=0;i<betCodes.length;i++){
                    if(betCodes[i].contains("3")){
                        singleArr1[i].setText("胜");
                    }
                    if(betCodes[i].contains("1")){
                        singleArr1[i].setText("平");
                    }
                    if(betCodes[i].contains("0")){
                        singleArr1[i].setText("负");
                    }


                }
            }
        }


        // Match headers are filled independently of the bet codes, and only when the server sent
        // at least one match.
        List<AllTicketBean.MatchsBean>matchsBeans=bean.getMatchs();
        if(null!=matchsBeans && matchsBeans.size()>0){

            for (AllTicketBean.MatchsBean matchsBean:matchsBeans){
                // itemid picks the column; ids outside "1" to "14" are ignored. Each header is the
                // two-digit position plus at most the first three characters of getHtname, e.g.
                // itemid "3" with "ABCDE" gives "03ABC".
                switch (matchsBean.getItemid()){
                    case"1":
                        tvSfcMatch1.setText("01"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case"2":
                        tvSfcMatch2.setText("02"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case"3":
                        tvSfcMatch3.setText("03"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case"4":
                        tvSfcMatch4.setText("04"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case"5":
                        tvSfcMatch5.setText("05"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case"6":
                        tvSfcMatch6.setText("06"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case"7":
                        tvSfcMatch7.setText("07"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case"8":
                        tvSfcMatch8.setText("08"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case"9":
                        tvSfcMatch9.setText("09"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case"10":
                        tvSfcMatch10.setText("10"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case"11":
                        tvSfcMatch11.setText("11"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case"12":
                        tvSfcMatch12.setText("12"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case"13":
                        tvSfcMatch13.setText("13"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                    case"14":
                        tvSfcMatch14.setText("14"+(matchsBean.getHtname().length()>3?matchsBean.getHtname().substring(0,3):matchsBean.getHtname()));
                        break;
                }
            }

        }


}


    /**
     * Builds the picture URL from the ticket id and type, and loads it with the session cookie
     * added as a request header, since the image is fetched from the app server like the other
     * requests.
     */
    private void httpGetPic() {
        // Stored in ticketPicUrl so the photo tap can open the same URL full screen.
        ticketPicUrl = Config.IP_APP + Config.ticketPic + awardBean.getTicketid() + "&type=" + awardBean.getType();
        GlideUrl url = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder()
                .addHeader("Cookie", appSp.getCookie())
                .build());
        // Disk and memory caches are both off, so each visit fetches the picture again rather than
        // showing a stale copy stored under the same URL.
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)//禁用内存缓存
                .into(ivPhoto);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs may still be showing when the activity goes away; cancelling them here
        // stops them from outliving their window.
        if (null != cusDialog) {
            cusDialog.cancel();
        }

        if (null != editDialog) {
            editDialog.cancel();
        }
    }
}
