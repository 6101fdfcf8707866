/*
 * Screen that shows one ticket's award details and lets the user report the award as paid. An
 * AwardBean from the launching intent seeds the ticket id and award amount. loadData then loads
 * the ticket image through Glide and posts for the ticket detail, whose data becomes a TicketBean
 * that showView lays out either as up to five single rows or as five positional rows. The award
 * text can be replaced through an edit dialog, and confirming posts that text as the paid amount;
 * on success the screen returns RESULT_CODE_SUC and closes. Both posts send the stored cookie, and
 * on a not-logged-in reply they clear it and open LoginActivity.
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 排列五
 * 兑奖详情
 */

public class AwardP5DetailNewActivity extends BaseActivity {
    /**
     * Set through setResult when the award post succeeds, just before the screen finishes, so the
     * caller can tell a completed redemption from other exits.
     */
    public static final int RESULT_CODE_SUC = 100001;//兑奖成功

    /**
     * Ticket passed in under the "awardBean" intent extra; its id and type feed the image URL and
     * both posts, and the confirm and photo taps do nothing while it is null.
     */
    private AwardBean awardBean;
    /**
     * Created in initialization, then replaced by a fully built dialog on each confirm tap;
     * onDestroy cancels whichever one is current.
     */
    private CustomDialog cusDialog;
    /**
     * Built anew on each tap of llAlter and read back inside its own confirm listener; also
     * cancelled in onDestroy if set.
     */
    EditDialog editDialog;

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.iv_alter)
    ImageView ivAlter;
    @BindView(R.id.tv_alter)
    TextView tvAlter;
    @BindView(R.id.ll_alter)
    LinearLayout llAlter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_ggtype)
    TextView tvGgtype;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.view_bt)
    View viewBt;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.tv_single1)
    TextView tvSingle1;
    @BindView(R.id.ll_single1)
    LinearLayout llSingle1;
    @BindView(R.id.tv_single2)
    TextView tvSingle2;
    @BindView(R.id.ll_single2)
    LinearLayout llSingle2;
    @BindView(R.id.tv_single3)
    TextView tvSingle3;
    @BindView(R.id.ll_single3)
    LinearLayout llSingle3;
    @BindView(R.id.tv_single4)
    TextView tvSingle4;
    @BindView(R.id.ll_single4)
    LinearLayout llSingle4;
    @BindView(R.id.tv_single5)
    TextView tvSingle5;
    @BindView(R.id.ll_single5)
    LinearLayout llSingle5;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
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
    /**
     * Set only by httpGetPic; the photo tap hands it to DragPhotoActivity once it is non-empty.
     */
    private String ticketPicUrl;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_award_p5detailnew;
    }

    @Override
    protected void initialization() {
        // With no intent, both the bean and the first dialog stay null.
        if (getIntent() != null) {
            // The launching side must put a Serializable AwardBean under this key; a missing key
            // leaves the bean null and another type fails the cast.
            awardBean = (AwardBean) getIntent().getSerializableExtra("awardBean");
            cusDialog = new CustomDialog(this);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .statusBarColor(R.color.main_color)
                .init();
    }

    @Override
    protected void initView() {
        if (awardBean != null) {
            // Shows only the last six characters of the id, e.g. "A1B2C3D4E5" becomes "C3D4E5"; an
            // id of six characters or fewer shows "--". The award text set next is what httpPost
            // submits unless the user edits it.
            tvId.setText(awardBean.getTicketid().length() > 6 ? awardBean.getTicketid().substring(awardBean.getTicketid().length() - 6) : "--");
            tvAward.setText(FormatUtil.getNotNullStr(awardBean.getSysmoney(), ""));
        }
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("兑奖详情");
    }

    @Override
    protected void bindEvent() {
        final AwardP5DetailNewActivity activity = this;
        // Only the positive button calls httpPost; the negative button is given no listener of its
        // own.
        llComfirm.setOnClickListener(view -> {
            if (activity.awardBean != null) {//弹出对话框，确认是否兑奖成功
                activity.cusDialog = new CustomDialog(activity)
                        .builder()
                        .setTitle("温馨提示")
                        .setMsg("是否兑奖成功？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", view1 -> activity.httpPost(activity.awardBean));
                activity.cusDialog.show();
            }
        });

        ivPhoto.setOnClickListener(view -> {
            // Before httpGetPic has built the URL, the tap is ignored.
            if (activity.awardBean != null && StringUtil.isNotEmpty(activity.ticketPicUrl)) {
                Intent intent = new Intent(activity, DragPhotoActivity.class);
                intent.putExtra("photoPath", activity.ticketPicUrl);
                activity.startActivity(intent);
            }
        });

        // A non-empty entry replaces the award text that httpPost will send; an empty one shows a
        // toast and leaves the text unchanged.
        llAlter.setOnClickListener(view -> {
            activity.editDialog = new EditDialog(activity)
                    .builder()
                    .setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (StringUtil.isNotEmpty(activity.editDialog.getEditStr()))
                                activity.tvAward.setText(activity.editDialog.getEditStr());
                            else
                                Toast.makeText(activity, "修改值不能为空！", Toast.LENGTH_SHORT).show();
                        }
                    });
            activity.editDialog.show();
        });
    }

    @Override
    protected void loadData() {
        // The image load and the detail request start one after the other without waiting on each
        // other, and both read awardBean without a null check.
        httpGetPic();

        //请求彩票详情
        if (StringUtil.isNotEmpty(awardBean.getTicketid()))
            httpGetTicketDetail(awardBean.getTicketid());
    }

    /**
     * 排列五兑奖
     */
    private void httpPost(final AwardBean bean) {
        // The amount comes from the text view, not the bean, so an edited value is what gets
        // posted as wmoney.
        final String sysMoney = this.tvAward.getText().toString();
        if (StringUtil.isEmpty(sysMoney)) {
            // Returns before the loading dialog is shown, so nothing needs dismissing on this
            // path.
            new MsgToast(this, "奖金不能为空", 2, null).show();
            return;
        }
        showLoadingDialog();
        // Form fields are the type and id of the bean passed in, plus the amount read above.
        String url = Config.IP_APP + Config.postAward;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", bean.getType());
        map.put("ticketid", bean.getTicketid());
        map.put("wmoney", sysMoney);
        // Nothing is sent until the subscribe call below; the stored cookie goes in the request
        // header.
        Observable<Response<String>> classObservableRequest = OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can touch views and start activities.
        classObservableRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            // Unlike the detail request, the HTTP status is not checked. Any body
                            // is parsed, and parse failures show a message.
                            ResponseResult result = new ResponseResult(response.body());
                            // On success, the toast's callback sets RESULT_CODE_SUC and closes
                            // this screen.
                            if (result.isReqCodeSuccess()) {
                                new MsgToast(AwardP5DetailNewActivity.this, result.getDesc(), 0, () -> {
                                    setResult(RESULT_CODE_SUC);
                                    finish();
                                }).show();
                            } else if (result.isReqCodeNoLogin()) {
                                // Clears the stored cookie first; the toast's callback then opens
                                // LoginActivity and closes this screen.
                                appSp.putCookie("").apply();
                                new MsgToast(AwardP5DetailNewActivity.this, result.getDesc(), 2, () -> {
                                    Intent intent = new Intent();
                                    intent.setClass(AwardP5DetailNewActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    AwardP5DetailNewActivity.this.finish();
                                }).show();
                            } else {
                                new MsgToast(AwardP5DetailNewActivity.this, result.getDesc(), 2, null).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Because parse errors are caught here, onComplete still follows and
                            // dismisses the loading dialog.
                            new MsgToast(AwardP5DetailNewActivity.this, "兑奖结果解析失败，请稍后查看兑奖状态！", 2, null).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are exclusive terminal events, so the loading
                        // dialog is dismissed once on either path.
                        dismissLoadingDialog();
                        e.printStackTrace();
                        new MsgToast(AwardP5DetailNewActivity.this, "网络异常，请尝试重新请求！", 1, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }


    /**
     * 根据id请求彩票详情
     */
    private void httpGetTicketDetail(final String ticketid) {
        showLoadingDialog();
        String url = Config.IP_APP + Config.ticketDetail;
        HashMap<String, String> map = new HashMap<>();
        map.put("ticketid", ticketid);
        Observable<Response<String>> classObservableRequest = OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        classObservableRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            // Replies without a successful HTTP status are skipped with no
                            // message.
                            if (response.isSuccessful()) {
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    // The data part of the reply becomes a TicketBean; exceptions
                                    // from parsing or showView land in the catch below.
                                    TicketBean entity = TicketBean.getEntity(result.getData());
                                    showView(entity);
                                } else if (result.isReqCodeNoLogin()) {
                                    // Same not-logged-in handling as httpPost: clear the cookie,
                                    // then go to login and finish.
                                    appSp.putCookie("").apply();
                                    new MsgToast(AwardP5DetailNewActivity.this, result.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(AwardP5DetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        AwardP5DetailNewActivity.this.finish();
                                    }).show();
                                } else {
                                    new MsgToast(AwardP5DetailNewActivity.this, result.getDesc(), 2, null).show();
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        new MsgToast(AwardP5DetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 显示view
     */
    final void showView(TicketBean bean) {
        // Replaces the id from initView only when this id is longer than six characters; otherwise
        // the earlier text stays.
        if (bean.getTicketid().length() > 6)
            tvId.setText(bean.getTicketid().substring(bean.getTicketid().length() - 6));
        tvMoney.setText(bean.getTmoney());
        tvTimeTouzhu.setText(bean.getCreatetime());
        tvTimeChu.setText(bean.getDrawtime());
        //处理单式复式
        String codes = bean.getCodes();
        // A semicolon marks several single bets; each row shows its entry's text before the first
        // colon.
        if (codes.contains(";")) {
            tvGtype.setText("排列五 单式");//单式显示
            llSingle.setVisibility(View.VISIBLE);
            llFushi.setVisibility(View.GONE);
            // For example, "1,2,3,4,5:1;6,7,8,9,0:1" gives two items: rows 1 and 2 show
            // "1,2,3,4,5" and "6,7,8,9,0", and rows 3 to 5 are hidden. Entries past the fifth are
            // not shown.
            String[] items = codes.split(";");//最多显示5注
            if (items.length >= 1) {
                String number = items[0].split(":")[0];
                tvSingle1.setText(number);
            } else {
                llSingle1.setVisibility(View.GONE);
            }

            if (items.length >= 2) {
                String number = items[1].split(":")[0];
                tvSingle2.setText(number);
            } else {
                llSingle2.setVisibility(View.GONE);
            }

            if (items.length >= 3) {
                String number = items[2].split(":")[0];
                tvSingle3.setText(number);
            } else {
                llSingle3.setVisibility(View.GONE);
            }

            if (items.length >= 4) {
                String number = items[3].split(":")[0];
                tvSingle4.setText(number);
            } else {
                llSingle4.setVisibility(View.GONE);
            }

            if (items.length >= 5) {
                String number = items[4].split(":")[0];
                tvSingle5.setText(number);
            } else {
                llSingle5.setVisibility(View.GONE);
            }
        } else {//不包含分号，单式或复式
            // With no semicolon there is one entry, and the text before its first colon is split
            // on commas into positions.
            String[] semicolon = codes.split(":");//取冒号前的号码部分
            String[] comma = semicolon[0].split(",");//先分割成逗号
            // Any position with two or more characters makes a positional multiple. For example,
            // "12,3,4,5,67:2" gives "12","3","4","5","67", so the rows show "1,2", "3", "4", "5"
            // and "6,7". Five positions are read here, so the number part needs at least five
            // comma fields.
            if (comma[0].length() >= 2 || comma[1].length() >= 2 || comma[2].length() >= 2 || comma[3].length() >= 2 || comma[4].length() >= 2) {
                tvGtype.setText("排列五 定位复式");//复式显示
                llSingle.setVisibility(View.GONE);
                llFushi.setVisibility(View.VISIBLE);
                tvFushi1.setText(addSplitDou(comma[0]));
                tvFushi2.setText(addSplitDou(comma[1]));
                tvFushi3.setText(addSplitDou(comma[2]));
                tvFushi4.setText(addSplitDou(comma[3]));
                tvFushi5.setText(addSplitDou(comma[4]));
            } else {
                // Every position is one character, e.g. "1,2,3,4,5:1", so only the first single
                // row is shown, holding the text before the colon.
                tvGtype.setText("排列五 单式");//单式显示
                llSingle.setVisibility(View.VISIBLE);
                llFushi.setVisibility(View.GONE);
                llSingle1.setVisibility(View.VISIBLE);
                llSingle2.setVisibility(View.GONE);
                llSingle3.setVisibility(View.GONE);
                llSingle4.setVisibility(View.GONE);
                llSingle5.setVisibility(View.GONE);

                tvSingle1.setText(codes.split(":")[0]);
            }
        }
    }

    private void httpGetPic() {
        // The ticket id is appended straight after Config.ticketPic, followed by a type parameter;
        // the same string is kept for the photo tap.
        ticketPicUrl = Config.IP_APP + Config.ticketPic + awardBean.getTicketid() + "&type=" + awardBean.getType();
        GlideUrl url = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder()
                .addHeader("Cookie", appSp.getCookie())
                .build());
        // Memory and disk caching are both off, so each load fetches the image again with the
        // current cookie.
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivPhoto);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whichever dialogs were created so none stays tied to the finished activity.
        if (cusDialog != null)
            cusDialog.cancel();
        if (editDialog != null)
            editDialog.cancel();
    }

    /**
     * Puts a comma between the characters of one position, e.g. "135" becomes "1,3,5"; a string of
     * zero or one characters is returned unchanged.
     */
    private String addSplitDou(String str) {
        if (str.length() > 1) {//是否需要加“，”
            String result = "";
            // Each character gets a comma after it, so "135" first builds "1,3,5,".
            for (int i = 0; i < str.length(); i++) {
                result += str.charAt(i) + ",";
            }
            // Dropping that trailing comma leaves "1,3,5".
            return result.endsWith(",") ? result.substring(0, result.length() - 1) : result;
        } else
            return str;
    }

}
