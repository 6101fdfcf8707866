/*
 * Shows the prize-redemption details for one seven-star lottery ticket and lets the user confirm
 * that it was redeemed. The ticket arrives as an AwardBean in the launching intent. loadData then
 * loads the ticket photo with Glide and fetches the ticket detail over HTTP, and showView renders
 * its codes as either single-bet rows or a seven-position compound layout. The prize amount lives
 * in tvAward: it starts from the bean's system amount, the user can edit it, and httpPost sends
 * it. initialization must set awardBean before initView and loadData run, because both read it and
 * loadData dereferences it without a null check.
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
import java.util.Map;

/**
 * 七星彩兑奖详情新的界面
 */
public class AwardQxcDetailNewActivity extends BaseActivity {

    /**
     * Placeholder view that initImmersionBar hands to the immersion bar so the layout makes room
     * for the coloured status bar.
     */
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    /**
     * Tapping this row opens an EditDialog that can replace the prize amount shown in tvAward.
     */
    @BindView(R.id.ll_alter)
    LinearLayout llAlter;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_alter)
    ImageView ivAlter;
    @BindView(R.id.tv_alter)
    TextView tvAlter;

    /**
     * Holds the prize amount: first the bean's sysmoney, then any edited value. httpPost reads its
     * text as the "wmoney" parameter, so what is shown here is exactly what gets submitted.
     */
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.view_bt)
    View viewBt;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Shows at most the last six characters of the ticket id, set first in initView and possibly
     * again in showView.
     */
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_ggtype)
    TextView tvGgtype;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;

    //单式
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    /**
     * Up to five single-bet rows. Each is filled from one semicolon-separated entry of the ticket
     * codes and hidden when the codes have fewer entries.
     */
    @BindView(R.id.ll_single1)
    LinearLayout llSingle1;
    @BindView(R.id.tv_single1)
    TextView tvSingle1;
    @BindView(R.id.ll_single2)
    LinearLayout llSingle2;
    @BindView(R.id.tv_single2)
    TextView tvSingle2;
    @BindView(R.id.ll_single3)
    LinearLayout llSingle3;
    @BindView(R.id.tv_single3)
    TextView tvSingle3;
    @BindView(R.id.ll_single4)
    LinearLayout llSingle4;
    @BindView(R.id.tv_single4)
    TextView tvSingle4;
    @BindView(R.id.ll_single5)
    LinearLayout llSingle5;
    @BindView(R.id.tv_single5)
    TextView tvSingle5;

    //复式
    @BindView(R.id.ll_fushi)
    LinearLayout llFushi;
    /**
     * Seven compound rows, one per lottery position. Each shows that position's digits separated
     * by commas.
     */
    @BindView(R.id.ll_fushi1)
    LinearLayout llFushi1;
    @BindView(R.id.tv_fushi1)
    TextView tvFushi1;
    @BindView(R.id.ll_fushi2)
    LinearLayout llFushi2;
    @BindView(R.id.tv_fushi2)
    TextView tvFushi2;
    @BindView(R.id.ll_fushi3)
    LinearLayout llFushi3;
    @BindView(R.id.tv_fushi3)
    TextView tvFushi3;
    @BindView(R.id.ll_fushi4)
    LinearLayout llFushi4;
    @BindView(R.id.tv_fushi4)
    TextView tvFushi4;
    @BindView(R.id.ll_fushi5)
    LinearLayout llFushi5;
    @BindView(R.id.tv_fushi5)
    TextView tvFushi5;
    @BindView(R.id.ll_fushi6)
    LinearLayout llFushi6;
    @BindView(R.id.tv_fushi6)
    TextView tvFushi6;
    @BindView(R.id.ll_fushi7)
    LinearLayout llFushi7;
    @BindView(R.id.tv_fushi7)
    TextView tvFushi7;

    /**
     * Replaced by a freshly built confirmation dialog on every confirm tap, and cancelled in
     * onDestroy.
     */
    private CustomDialog cusDialog;
    private AwardBean awardBean;
    /**
     * Built in httpGetPic during loadData and reused by the photo click to open the full-size
     * image with the same address.
     */
    private String ticketPicUrl;
    /**
     * Result code set just before finishing after a successful redemption post, so the caller can
     * tell the redemption went through.
     */
    public static final int RESULT_CODE_SUC = 100001;
    /**
     * Kept in a field so the confirm listener can read the entered text and onDestroy can cancel
     * it.
     */
    EditDialog editDialog;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_award_qxcdetailnew;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light status-bar font on the main colour, with statusBarView standing in for the status
        // bar's height.
        mImmersionBar
                .statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .statusBarColor(R.color.main_color)
                .init();
    }

    @Override
    protected void bindEvent() {
        // Confirmation is offered only when a ticket was passed in. Only the positive button
        // triggers the redemption post.
        llComfirm.setOnClickListener(v -> {
            if (awardBean!=null) {
                cusDialog = new CustomDialog(this).builder()
                        .setTitle("温馨提示")
                        .setMsg("是否兑奖成功？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", v1 -> httpPost(awardBean));
                cusDialog.show();
            }
        });

        // Does nothing until httpGetPic has built ticketPicUrl, and then opens the full-screen
        // photo viewer with that same URL.
        ivPhoto.setOnClickListener(view -> {
            if (awardBean!=null) {
                if (StringUtil.isNotEmpty(ticketPicUrl)) {
                    Intent intent = new Intent(this, DragPhotoActivity.class);
                    intent.putExtra("photoPath", ticketPicUrl);
                    startActivity(intent);
                }
            }
        });

        llAlter.setOnClickListener(view -> {
            // A non-empty value only updates tvAward on screen; nothing is sent until the user
            // confirms. An empty value shows a toast and keeps the previous amount.
            editDialog = new EditDialog(this).builder().setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtil.isNotEmpty(editDialog.getEditStr())) {
                        tvAward.setText(editDialog.getEditStr());
                    } else {
                        Toast.makeText(AwardQxcDetailNewActivity.this, "修改值不能为空！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            editDialog.show();
        });
    }

    @Override
    protected void initialization() {
        if (getIntent() != null) {
            // The dialog created here is only a placeholder; the confirm click replaces it with a
            // fully built one.
            awardBean = (AwardBean) getIntent().getSerializableExtra("awardBean");
            cusDialog = new CustomDialog(this);
        }
    }

    @Override
    protected void initView() {
        if (awardBean!=null){
            // Ids longer than six characters show only their tail, e.g. "ABCDEFGH12" (length 10)
            // becomes substring(4) = "EFGH12". Ids of six characters or fewer show "--" until
            // showView runs.
            tvId.setText(awardBean.getTicketid().length()>6?awardBean.getTicketid().substring(awardBean.getTicketid().length()-6):"--");
            tvAward.setText(FormatUtil.getNotNullStr(awardBean.getSysmoney(),""));
        }

        // Shows the left (back) button, hides the right one, and sets the screen title.
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("兑奖详情");
    }

    @Override
    protected void loadData() {
        // The photo request goes out first. The detail request is made only when the ticket id is
        // non-empty, since it is the request's only key.
        httpGetPic();
        if (StringUtil.isNotEmpty(awardBean.getTicketid())){
            httpGetTicketDetail(awardBean.getTicketid());
        }

    }

    private void httpPost(AwardBean ticketBean) {
        // The amount comes from the on-screen text rather than the bean, so a user edit overrides
        // sysmoney. An empty amount aborts before the loading dialog is shown.
        String awardStr = tvAward.getText().toString();
        if (StringUtil.isEmpty(awardStr)) {
            new MsgToast(this, "奖金不能为空", 2, null).show();
            return;
        }
        showLoadingDialog();
        String url = Config.IP_APP + Config.postAward;
        Map<String, String> params = new HashMap<>();
        params.put("type",ticketBean.getType());
        params.put("ticketid", ticketBean.getTicketid());
        params.put("wmoney",awardStr);
        // Sends the session cookie for authentication, runs the request on the IO scheduler and
        // delivers results on the main thread. The subscription is registered through
        // addDisposable.
        OkGo.<String>post(url).headers("Cookie", appSp.getCookie()).params(params).converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> lzyResponse) {
                        try {
                            ResponseResult result = new ResponseResult(lzyResponse.body());
                            // Three outcomes are handled. Success shows the message, then sets
                            // RESULT_CODE_SUC and finishes. A not-logged-in reply clears the
                            // stored cookie and moves to the login screen. Any other code just
                            // shows the server's description.
                            if (result.isReqCodeSuccess()) {
                                new MsgToast(AwardQxcDetailNewActivity.this, result.getDesc(), 0, () -> {
                                    setResult(RESULT_CODE_SUC);
                                    finish();
                                }).show();
                            } else if (result.isReqCodeNoLogin()) {
                                appSp.putCookie("").apply();
                                new MsgToast(AwardQxcDetailNewActivity.this, result.getDesc(), 2, () -> {
                                    Intent intent = new Intent();
                                    intent.setClass(AwardQxcDetailNewActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();
                            } else {
                                new MsgToast(AwardQxcDetailNewActivity.this, result.getDesc(), 2, null).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The post may already have succeeded even though the reply could not
                            // be parsed, so the user is told to check the redemption status later
                            // rather than retry.
                            new MsgToast(AwardQxcDetailNewActivity.this, "兑奖结果解析失败，请稍后查看兑奖状态！", 2, null).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is dismissed in both onError and onComplete, so it
                        // closes whichever way the stream ends.
                        dismissLoadingDialog();
                        e.printStackTrace();
                        new MsgToast(AwardQxcDetailNewActivity.this, "网络异常，请尝试重新请求！", 1, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 查询单个订单详情
     */
    private void httpGetTicketDetail(String ticketId) {
        // Uses the same cookie, scheduler and response handling as httpPost, but with only the
        // ticket id as its parameter.
        showLoadingDialog();
        String url = Config.IP_APP + Config.ticketDetail;
        Map<String, String> params = new HashMap<>();
        params.put("ticketid", ticketId);
        OkGo.<String>post(url).headers("Cookie", appSp.getCookie()).params(params).converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> lzyResponse) {
                        try {
                            // Only an HTTP-successful response is parsed. Otherwise nothing is
                            // shown, and the screen keeps the values set in initView.
                            if (lzyResponse.isSuccessful()) {
                                ResponseResult result = new ResponseResult(lzyResponse.body());
                                if (result.isReqCodeSuccess()) {
                                    // On success the data part of the reply becomes a TicketBean,
                                    // which fills in the remaining fields.
                                    TicketBean ticketBean = TicketBean.getEntity(result.getData());
                                    showView(ticketBean);
                                } else if (result.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(AwardQxcDetailNewActivity.this, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(AwardQxcDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(AwardQxcDetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        new MsgToast(AwardQxcDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    final void showView(TicketBean ticketBean) {
        // An id of six characters or fewer leaves tvId as initView set it; longer ids show their
        // last six characters.
        if (ticketBean.getTicketid().length()>6) {
            tvId.setText(ticketBean.getTicketid().substring(ticketBean.getTicketid().length() - 6));
        }
        tvMoney.setText(ticketBean.getTmoney());
        tvTimeTouzhu.setText(ticketBean.getCreatetime());
        tvTimeChu.setText(ticketBean.getDrawtime());
        String codes = ticketBean.getCodes();
        // A semicolon means several single bets. Each entry is shown up to its first ":". For
        // "1,2,3,4,5,6,7:1;8,9,0,1,2,3,4:1", row 1 shows "1,2,3,4,5,6,7", row 2 shows
        // "8,9,0,1,2,3,4", and rows 3 to 5 are hidden. Entries beyond the fifth are not displayed.
        if (codes.contains(";")) {
            tvGtype.setText("七星彩 单式");
            //单式
            llSingle.setVisibility(View.VISIBLE);
            llFushi.setVisibility(View.GONE);
            String[] singleCodes = codes.split(";");
            if (singleCodes.length>=1){
                String s1 = singleCodes[0].split(":")[0];
                tvSingle1.setText(s1);
            }else {
                llSingle1.setVisibility(View.GONE);
            }
            if (singleCodes.length>=2){
                String s1 = singleCodes[1].split(":")[0];
                tvSingle2.setText(s1);
            }else {
                llSingle2.setVisibility(View.GONE);
            }
            if (singleCodes.length>=3){
                String s1 = singleCodes[2].split(":")[0];
                tvSingle3.setText(s1);
            }else {
                llSingle3.setVisibility(View.GONE);
            }
            if (singleCodes.length>=4){
                String s1 = singleCodes[3].split(":")[0];
                tvSingle4.setText(s1);
            }else {
                llSingle4.setVisibility(View.GONE);
            }
            if (singleCodes.length>=5){
                String s1 = singleCodes[4].split(":")[0];
                tvSingle5.setText(s1);
            }else {
                llSingle5.setVisibility(View.GONE);
            }
        } else {
            // Without a semicolon there is one entry. Its text before ":" is split on commas into
            // the seven positions.
            String[] split = codes.split(":")[0].split(",");
            // If every position holds at most one character, the entry is a plain single bet; any
            // longer position makes it a positional compound bet.
            if (split[0].length()<=1&&split[1].length()<=1&&split[2].length()<=1&&split[3].length()<=1&&split[4].length()<=1&&split[5].length()<=1&&split[6].length()<=1){
                tvGtype.setText("七星彩 单式");
                //单式
                llSingle.setVisibility(View.VISIBLE);
                llFushi.setVisibility(View.GONE);
                // Only one row is used in this case, so rows 2 to 5 are hidden explicitly.
                llSingle1.setVisibility(View.VISIBLE);
                llSingle2.setVisibility(View.GONE);
                llSingle3.setVisibility(View.GONE);
                llSingle4.setVisibility(View.GONE);
                llSingle5.setVisibility(View.GONE);
                // The whole entry up to ":" is shown unchanged in the first row.
                String s1 = codes.split(":")[0];
                tvSingle1.setText(s1);
            }else {
                tvGtype.setText("七星彩 定位复式");
                //复式
                llSingle.setVisibility(View.GONE);
                llFushi.setVisibility(View.VISIBLE);
                // Each position's digit string is spread out with commas, e.g. "12,3,4,5,6,7,8"
                // gives "1,2" in the first row and "3" in the second.
                tvFushi1.setText(addSplitDou(split[0]));
                tvFushi2.setText(addSplitDou(split[1]));
                tvFushi3.setText(addSplitDou(split[2]));
                tvFushi4.setText(addSplitDou(split[3]));
                tvFushi5.setText(addSplitDou(split[4]));
                tvFushi6.setText(addSplitDou(split[5]));
                tvFushi7.setText(addSplitDou(split[6]));
            }
        }
    }

    private void httpGetPic() {
        // The address joins the picture endpoint, the ticket id and a "type" query parameter. It
        // is kept in ticketPicUrl for the photo viewer.
        ticketPicUrl = Config.IP_APP + Config.ticketPic + awardBean.getTicketid()+"&type="+awardBean.getType();
        // The cookie header lets the image request carry the session. Skipping both the disk and
        // memory caches makes each load fetch the image fresh instead of showing a stored copy.
        GlideUrl glideUrl = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder().addHeader("Cookie", appSp.getCookie()).build());
        Glide.with(this).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(ivPhoto);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are cancelled when the activity is destroyed so they do not stay attached
        // to its window.
        if (cusDialog != null) {
            cusDialog.cancel();
        }
        if (editDialog != null) {
            editDialog.cancel();
        }
    }

    /**
     * Puts a comma between the characters of a position's digits, e.g. "357" becomes "3,5,7,", and
     * the trailing comma is then cut to give "3,5,7". Strings of length one or zero are returned
     * unchanged.
     */
    private String addSplitDou(String key) {
        if (key.length() > 1) {
            String s = "";
            for (int i = 0; i < key.length(); i++) {
                s += key.charAt(i) + ",";
            }
            if (s.endsWith(",")) {
                return s.substring(0, s.length() - 1);
            } else {
                return s;
            }
        } else {
            return key;
        }
    }
}
