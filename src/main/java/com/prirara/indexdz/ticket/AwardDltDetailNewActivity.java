/*
 * Shows the redemption details of one lottery ticket and lets the user confirm its redemption with
 * an editable prize amount. The AwardBean read from the intent in initialization feeds everything
 * else: initView shows its ticket id and system prize, and loadData requests the ticket image and
 * the ticket detail. showView fills the bet rows by splitting the detail's codes string.
 * Confirming posts the prize currently shown in tvAward, so an amount edited through llAlter is
 * the one submitted. loadData dereferences awardBean with no null check, so the intent must carry
 * "awardBean".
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
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 大乐透兑奖详情页
 */
public class AwardDltDetailNewActivity extends BaseActivity  {

    /**
     * Passed to setResult only after the server accepts the redemption, so a caller can tell a
     * confirmed redemption from a plain back press.
     */
    public static final int RESULT_CODE_SUC = 100001;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.statusBarView)
    View statusBarView;

    /**
     * Built by httpGetPic and reused as the "photoPath" extra for the full-size viewer; until then
     * it is null and tapping the photo does nothing.
     */
    private String ticketPicUrl;
    /**
     * Replaced on every tap of llAlter, and the confirm listener reads this field, so it always
     * reads the dialog that was just shown.
     */
    EditDialog editDialog;

    /**
     * Created in initialization and replaced on each confirm tap; whichever instance is held last
     * is cancelled in onDestroy.
     */
    private CustomDialog cusDialog;

    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.ll_alter)
    LinearLayout llAlter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_ggtype)
    TextView tvGgtype;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.tv_fushi1)
    TextView tvFushi1;
    @BindView(R.id.ll_fushi1)
    LinearLayout llFushi1;
    @BindView(R.id.tv_fushi2)
    TextView tvFushi2;
    @BindView(R.id.ll_fushi2)
    LinearLayout llFushi2;
    @BindView(R.id.tv_fushi3)
    TextView tvFushi3;
    @BindView(R.id.ll_fushi3)
    LinearLayout llFushi3;
    @BindView(R.id.tv_fushi4)
    TextView tvFushi4;
    @BindView(R.id.ll_fushi4)
    LinearLayout llFushi4;
    @BindView(R.id.tv_fushi5)
    TextView tvFushi5;
    @BindView(R.id.ll_fushi5)
    LinearLayout llFushi5;
    @BindView(R.id.ll_fushi)
    LinearLayout llFushi;
    @BindView(R.id.tv_qian1)
    TextView tvQian1;
    @BindView(R.id.tv_qian2)
    TextView tvQian2;
    @BindView(R.id.tv_hou1)
    TextView tvHou1;
    @BindView(R.id.tv_hou2)
    TextView tvHou2;
    @BindView(R.id.ll_dantuo)
    LinearLayout llDantuo;

    @BindView(R.id.iv_alter)
    ImageView ivAlter;
    @BindView(R.id.tv_alter)
    TextView tvAlter;
    @BindView(R.id.view_bt)
    View viewBt;

    /**
     * Ticket summary from the launching intent; it is the source of ticketid and type for every
     * request here.
     */
    private AwardBean awardBean;
    /**
     * Shown or hidden by gettype1, according to the append flag in the ticket codes.
     */
    @BindView(R.id.ll_zhuijia)
    LinearLayout llZhuijia;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses statusBarView as the status bar spacer, tints it main_color and keeps light icons
        // on that colour.
        mImmersionBar.statusBarDarkFont(false).statusBarView(statusBarView).statusBarColor(R.color.main_color).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_award_dltdetailnew;
    }

    @Override
    protected void initialization() {
        // Both assignments depend on the intent, so with no intent awardBean and cusDialog stay
        // null.
        if (getIntent() != null) {
            awardBean = (AwardBean) getIntent().getSerializableExtra("awardBean");
            cusDialog = new CustomDialog(AwardDltDetailNewActivity.this);
        }
    }

    @Override
    protected void initView() {
        if (awardBean != null) {
            // Shows only the last six characters of the id; for example "ABCDEFGH12" (10
            // characters) gives substring(4) = "EFGH12". Ids of six characters or fewer show "--".
            tvId.setText(awardBean.getTicketid().length()>6 ? awardBean.getTicketid().substring(awardBean.getTicketid().length()-6) : "--");
            // An empty default is passed, so the prize field starts from the system-computed
            // amount, which the user may then edit.
            tvAward.setText(FormatUtil.getNotNullStr(awardBean.getSysmoney(), ""));
        }
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("兑奖详情");
    }

    @Override
    protected void loadData() {
        // The image is requested before any id check, so it loads even when the detail request is
        // skipped.
        httpGetPic();
        if(StringUtil.isNotEmpty(awardBean.getTicketid())){
            httpGetTicketDetail(awardBean.getTicketid());
        }
    }

    /**
     * 事件处理层
     */
    @Override
    protected void bindEvent() {
        // Captured so the anonymous listener below can refer to the activity without a qualified
        // this.
        final AwardDltDetailNewActivity activity = this;
        llComfirm.setOnClickListener(v -> {
            if (awardBean != null) {
                // A new dialog is built on each tap; only its positive button calls httpPost, and
                // cancel just closes it.
                cusDialog = new CustomDialog(AwardDltDetailNewActivity.this).builder()
                        .setTitle("温馨提示")
                        .setMsg("是否兑奖成功？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", v1 ->
                                httpPost(awardBean));
                cusDialog.show();
            }
        });
        ivPhoto.setOnClickListener(v -> {
            if (awardBean != null) {
                if (StringUtil.isNotEmpty(ticketPicUrl)) {
                    // The viewer gets the same cookie-protected URL that Glide loaded into
                    // ivPhoto.
                    Intent intent = new Intent(activity, DragPhotoActivity.class);
                    intent.putExtra("photoPath", ticketPicUrl);
                    startActivity(intent);
                }
            }
        });
        llAlter.setOnClickListener(v -> {
            // The edit changes only the text on screen; nothing is sent until the user confirms,
            // when httpPost reads tvAward. An empty entry is rejected with a toast and the old
            // value is kept.
            editDialog = new EditDialog(AwardDltDetailNewActivity.this).builder()
                    .setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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

    private void httpPost(AwardBean bean) {
        // The amount comes from the view rather than awardBean, which is how a manual edit reaches
        // the server as wmoney.
        String jiang = tvAward.getText().toString();
        if (StringUtil.isEmpty(jiang)) {
            new MsgToast(AwardDltDetailNewActivity.this, "奖金不能为空", 2,null).show();
            return;
        }
        // The loading dialog is closed by onError or by onComplete, whichever ends the stream.
        showLoadingDialog();
        String url = Config.IP_APP + Config.postAward;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", bean.getType());
        map.put("ticketid", bean.getTicketid());
        map.put("wmoney",jiang);
        // Sends the session cookie with the form params, converts the body to a String and wraps
        // the call as an Observable.
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(map).converter(new StringConvert()).adapt(new ObservableResponse<>());
        // The request runs on an IO thread and results are delivered on the main thread, so the
        // callbacks may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity, which owns it from here on.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());
                            if (responseResult.isReqCodeSuccess()) {
                                // On success the result code is set and the screen closes only
                                // after the toast's callback runs.
                                new MsgToast(AwardDltDetailNewActivity.this, responseResult.getDesc(), 0, () -> {
                                    setResult(RESULT_CODE_SUC);
                                    finish();
                                }).show();
                            } else if (responseResult.isReqCodeNoLogin()) {
                                // A not-logged-in reply clears the stored cookie before opening
                                // LoginActivity, so no later request reuses the expired session.
                                appSp.putCookie("").apply();
                                new MsgToast(AwardDltDetailNewActivity.this, responseResult.getDesc(), 2,() -> {
                                    Intent intent = new Intent();
                                    intent.setClass(AwardDltDetailNewActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();
                            } else {
                                new MsgToast(AwardDltDetailNewActivity.this, responseResult.getDesc(), 2,null).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Raised if the body cannot be parsed. The message asks the user to
                            // check the redemption status later, because the request may still
                            // have reached the server.
                            new MsgToast(AwardDltDetailNewActivity.this, "兑奖结果解析失败，请稍后查看兑奖状态！", 2,null).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                        new MsgToast(AwardDltDetailNewActivity.this, "网络异常，请尝试重新请求！", 1,null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Follows the same request and login-handling pattern as httpPost, but sends only ticketid and
     * renders the reply with showView.
     */
    private void httpGetTicketDetail(String ticketid) {
        showLoadingDialog();
        String url = Config.IP_APP + Config.ticketDetail;
        HashMap<String, String> map = new HashMap<>();
        map.put("ticketid", ticketid);
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(map).converter(new StringConvert()).adapt(new ObservableResponse<>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            // Only HTTP-successful responses are parsed. Any other response shows
                            // no message, and onComplete still closes the loading dialog.
                            if (response.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    // Any exception thrown while building the bean or inside
                                    // showView ends in the empty catch below, so the views keep
                                    // the values initView set.
                                    TicketBean ticketBean = TicketBean.getEntity(responseResult.getData());
                                    showView(ticketBean);
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(AwardDltDetailNewActivity.this, responseResult.getDesc(), 2,() -> {
                                        Intent intent = new Intent();
                                        intent.setClass(AwardDltDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(AwardDltDetailNewActivity.this, responseResult.getDesc(), 2,null).show();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        new MsgToast(AwardDltDetailNewActivity.this, "网络异常，请尝试重新请求！", 2,null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    final void showView(TicketBean ticketBean) {
        // Ids of six characters or fewer leave the text initView already set.
        if (ticketBean.getTicketid().length() > 6) {
            tvId.setText(ticketBean.getTicketid().substring(ticketBean.getTicketid().length() - 6));
        }
        tvMoney.setText(ticketBean.getTmoney());
        tvTimeTouzhu.setText(ticketBean.getCreatetime());
        tvTimeChu.setText(ticketBean.getDrawtime());
        String codes = ticketBean.getCodes();
        // Rendering needs at least three ':'-separated fields: the bet numbers, then the append
        // flag (gettype1), then the play type (gettype2). Shorter codes leave the detail area
        // untouched.
        String codesarray[] = codes.split(":");
        if (codesarray.length >= 3) {
            tvGtype.setText("大乐透" + gettype2(codesarray[2]) + gettype1(codesarray[1]));
            if (codes.contains("$")){
                //胆拖票
                llFushi.setVisibility(View.GONE);
                llDantuo.setVisibility(View.VISIBLE);
                // Banker-and-drag layout: "front|back", each side "banker$drag". For example "01
                // 02$03 04 05|06$07 08:1:5" gives qian1 "01 02", qian2 "03 04 05", hou1 "06", hou2
                // "07 08", and gettype2("5") with gettype1("1") adds the 胆拖 label and hides
                // llZhuijia.
                String str = codesarray[0];
                String[] response = str.split("\\|");

                String str1 = response[0];
                String[] shuzi1 = str1.split("\\$");
                tvQian1.setText(shuzi1[0]);  //前方胆
                tvQian2.setText(shuzi1[1]);  //前方拖
                String str2 = response[1];
                String[] shuzi2 = str2.split("\\$");
                tvHou1.setText(shuzi2[0]);
                tvHou2.setText(shuzi2[1]);

            }else {
                //复式票
                llFushi.setVisibility(View.VISIBLE);
                llDantuo.setVisibility(View.GONE);
                String str = codes;
                // Bets are separated by ';'; only the first five get a row, and rows without a bet
                // are hidden. For example "01 02 03 04 05|06 07:1:1" fills row one with red "01 02
                // 03 04 05" | blue "06 07" and hides rows two to five.
                String[] response = str.split(";");
                if (response.length >=1){
                    String[] shuzi1 = response[0].split(":")[0].split("\\|");
                    tvFushi1.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(shuzi1[0]) + " | " +
                            DisplayUtil.getBlueString(shuzi1[1])));

                }else {
                    //隐藏当前的投注行
                    llFushi1.setVisibility(View.GONE);
                }
                if (response.length >=2){
                    String[] shuzi1 = response[1].split(":")[0].split("\\|");
                    tvFushi2.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(shuzi1[0]) + " | " +
                            DisplayUtil.getBlueString(shuzi1[1])));

                }else {
                    //隐藏当前的投注行
                    llFushi2.setVisibility(View.GONE);
                }
                if (response.length >=3){
                    String[] shuzi1 = response[2].split(":")[0].split("\\|");
                    tvFushi3.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(shuzi1[0]) + " | " +
                            DisplayUtil.getBlueString(shuzi1[1])));

                }else {
                    //隐藏当前的投注行
                    llFushi3.setVisibility(View.GONE);
                }
                if (response.length >=4){
                    String[] shuzi1 = response[3].split(":")[0].split("\\|");
                    tvFushi4.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(shuzi1[0]) + " | " +
                            DisplayUtil.getBlueString(shuzi1[1])));

                }else {
                    //隐藏当前的投注行
                    llFushi4.setVisibility(View.GONE);
                }

                if (response.length >=5){
                    String[] shuzi1 = response[4].split(":")[0].split("\\|");
                    tvFushi5.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(shuzi1[0]) + " | " +
                            DisplayUtil.getBlueString(shuzi1[1])));

                }else {
                    //隐藏当前的投注行
                    llFushi5.setVisibility(View.GONE);
                }
            }


        }


    }

    private void httpGetPic() {
        // The ticket id and type are appended directly to the ticketPic path and sent as query
        // values.
        ticketPicUrl = Config.IP_APP + Config.ticketPic + awardBean.getTicketid() +
                "&type=" + awardBean.getType();
        // The cookie is sent as a header because the image endpoint uses the same session as the
        // API calls.
        GlideUrl glideUrl = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder()
                .addHeader("Cookie", appSp.getCookie())
                .build());
        // Disk and memory caching are both off, so each visit fetches the current image and never
        // shows a cached one.
        Glide.with(AwardDltDetailNewActivity.this).load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivPhoto);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still open when the activity is destroyed are cancelled here.
        if(cusDialog!=null)cusDialog.cancel();
        if(editDialog!=null)editDialog.cancel();
    }

    //大乐透追加
    private String gettype1(String type) {
        // Maps the append flag: "1"/"01" hides llZhuijia and adds no label, "2"/"02" shows it and
        // returns "(追加)". Any other value leaves the row's visibility unchanged and returns "".
        String text = "";
        switch (type) {
            case "1":
            case "01":
                llZhuijia.setVisibility(View.GONE);
                break;
            case "2":
            case "02":
                llZhuijia.setVisibility(View.VISIBLE);
                text = "(追加)";
                break;
        }
        return text;
    }

    /**
     * Maps the play type to a label: "1" single, "2" compound, "5" banker-and-drag. Unlike
     * gettype1, zero-padded forms such as "01" are not matched, and every unlisted value returns
     * "".
     */
    private String gettype2(String type) {
        String testype = "";
        switch (type) {
            case "1":
                testype = "单式";
                break;
            case "2":
                testype = "复式";

                break;
            case "5":
                testype = "胆拖";
                break;

        }
        return testype;
    }


}
