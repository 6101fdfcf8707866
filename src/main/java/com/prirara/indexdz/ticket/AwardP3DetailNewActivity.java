/*
 * Shows the details of one prize-redemption ticket, lets the user correct the prize amount, and
 * posts that amount to the server. The AwardBean passed in the Intent supplies the ticket id and
 * type. loadData uses them to load the ticket image and fetch the full ticket, and showView turns
 * the ticket's code string into a play-type label and number rows. Every request sends the stored
 * cookie, and a not-logged-in reply clears it and opens LoginActivity. The confirm dialog submits
 * whatever text tvAward holds at that moment, so an edit made through the alter dialog is what
 * gets sent.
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

public class AwardP3DetailNewActivity extends BaseActivity {

    /**
     * Passed to setResult after a successful submit, so the starting activity can tell a completed
     * redemption from a plain back press.
     */
    public static final int RESULT_CODE_SUC = 100001;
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
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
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
    @BindView(R.id.ll_fushi)
    LinearLayout llFushi;
    /**
     * Built in initialization and rebuilt on each confirm tap; onDestroy cancels whichever
     * instance is held last.
     */
    private CustomDialog cusDialog;
    EditDialog editDialog;
    private AwardBean awardBean;
    /**
     * Set by httpGetPic and read by the photo click handler, so the full-screen view opens only
     * once an image URL has been built.
     */
    private String ticketPicUrl;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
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
    protected void initialization() {
        if (getIntent() != null) {
            // Stays null when the extra is missing; initView and the click handlers check for
            // that.
            awardBean = (AwardBean) getIntent().getSerializableExtra("awardBean");
            cusDialog = new CustomDialog(this);
        }
    }

    @Override
    protected void initView() {

        if (awardBean != null) {
            // Shows only the last six characters of the id, for example "ABC1234567" becomes
            // "234567"; ids of six or fewer characters show "--" until showView replaces the text.
            tvId.setText(awardBean.getTicketid().length() > 6 ? awardBean.getTicketid().substring(awardBean.getTicketid().length() - 6) : "--");
            // The server's prize amount is the starting value of tvAward, which the alter dialog
            // can overwrite before submit.
            tvAward.setText(FormatUtil.getNotNullStr(awardBean.getSysmoney(), ""));
        }
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("兑奖详情");

    }

    @Override
    protected void bindEvent() {

        llComfirm.setOnClickListener((view) -> {
            if (awardBean != null) {
                // A new dialog is built on every tap, and the positive button is what triggers the
                // submit.
                cusDialog = new CustomDialog(this).builder()
                        .setTitle("温馨提示").setMsg("是否兑奖成功？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (view1) -> {
                            httpPost(awardBean);
                        });
                cusDialog.show();
            }


        });
        ivPhoto.setOnClickListener((view) -> {
            if (awardBean != null && StringUtil.isNotEmpty(ticketPicUrl)) {
                Intent intent = new Intent(this, DragPhotoActivity.class);
                intent.putExtra("photoPath", ticketPicUrl);
                startActivity(intent);
            }
        });
        llAlter.setOnClickListener((view) -> {
            // The confirm listener only changes the displayed amount; nothing is sent until the
            // separate confirm dialog is accepted. Empty input leaves the old value and shows a
            // toast.
            editDialog = new EditDialog(this)
                    .builder()
                    .setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (StringUtil.isNotEmpty(editDialog.getEditStr())) {
                                tvAward.setText(editDialog.getEditStr());
                            } else {
                                Toast.makeText(AwardP3DetailNewActivity.this, "修改值不能为空！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            editDialog.show();
        });
    }

    @Override
    protected void loadData() {
        // The image request goes out before the detail request, and both use the id and type from
        // awardBean.
        httpGetPic();
        if (StringUtil.isNotEmpty(awardBean.getTicketid())) {
            httpGetTicketDetail(awardBean.getTicketid());
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_award_p3detailnew;
    }

    private void httpPost(AwardBean awardBean) {//提交
        // Reads the on-screen amount instead of awardBean, so a value edited through the alter
        // dialog is the one posted as wmoney.
        String reallyAward = tvAward.getText().toString();
        if (StringUtil.isEmpty(reallyAward)) {
            new MsgToast(this, "奖金不能为空", 2, null).show();
            return;
        }
        showLoadingDialog();
        String postData = Config.IP_APP + Config.postAward;
        Map<String, String> params = new HashMap<>();
        params.put("type", awardBean.getType());
        params.put("ticketid", awardBean.getTicketid());
        params.put("wmoney", reallyAward);

        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can update views and show toasts directly.
        OkGo.<String>post(postData).headers("Cookie", appSp.getCookie())
                .params(params).converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());

                            // A success reply sets RESULT_CODE_SUC and finishes the activity, but
                            // only from the toast's callback once the toast runs it.
                            if (responseResult.isReqCodeSuccess()) {
                                new MsgToast(AwardP3DetailNewActivity.this, responseResult.getDesc(), 0, () -> {

                                    setResult(RESULT_CODE_SUC);
                                    finish();
                                }).show();
                            } else if (responseResult.isReqCodeNoLogin()) {
                                // Clears the stored cookie before sending the user to login, so
                                // later requests do not reuse it.
                                appSp.putCookie("").apply();
                                new MsgToast(AwardP3DetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                    // 跳转到登录界面
                                    Intent intent = new Intent();
                                    intent.setClass(AwardP3DetailNewActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();
                            } else {
                                new MsgToast(AwardP3DetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            new MsgToast(AwardP3DetailNewActivity.this, "兑奖结果解析失败，请稍后查看兑奖状态！", 2, null).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                        new MsgToast(AwardP3DetailNewActivity.this, "网络异常，请尝试重新请求！", 1, null).show();
                    }


                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    private void httpGetTicketDetail(String ticketId) {
        showLoadingDialog();
        String ticketDetailUrl = Config.IP_APP + Config.ticketDetail;

        Map<String, String> params = new HashMap<>();
        params.put("ticketid", ticketId);

        OkGo.<String>post(ticketDetailUrl).headers("Cookie", appSp.getCookie()).params(params)
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            // Non-successful HTTP responses are skipped here without a message;
                            // onComplete still dismisses the loading dialog.
                            if (stringResponse.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(stringResponse.body());

                                if (responseResult.isReqCodeSuccess()) {
                                    org.json.JSONObject res = responseResult.getData();
                                    TicketBean ticketBean = TicketBean.getEntity(res);
                                    showView(ticketBean);
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    appSp.putCookie("").apply();
                                    new MsgToast(AwardP3DetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        // 跳转到登录界面
                                        Intent intent = new Intent();
                                        intent.setClass(AwardP3DetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else {
                                    new MsgToast(AwardP3DetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        new MsgToast(AwardP3DetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                    }


                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });

    }

    /**
     * Fills the view from the fetched ticket. Codes without ";" are read as "numbers:a:b", and the
     * branches are tested in order, so the first match wins. For example "1,2,3:1:4" matches the
     * first branch, while "5:3:4" also matches the second because only b is checked there. A codes
     * string containing ";" leaves the play-type label and number rows as they were.
     */
    final void showView(TicketBean ticketBean) {
        if (ticketBean.getTicketid().length() > 6) {
            tvId.setText(ticketBean.getTicketid().substring(ticketBean.getTicketid().length() - 6));
        }
        tvMoney.setText(ticketBean.getTmoney());
        tvTimeTouzhu.setText(ticketBean.getCreatetime());
        tvTimeChu.setText(ticketBean.getDrawtime());

        String codes = ticketBean.getCodes();
        if (!codes.contains(";")) {//单式数据处理
            String[] arr = codes.split(":");
            if ("1".equals(arr[1]) && "4".equals(arr[2])) {
                tvGtype.setText("排列三 直选和值");
                llSingle.setVisibility(View.VISIBLE);
                llFushi.setVisibility(View.GONE);
                tvSingle1.setText(arr[0]);

            } else if ("4".equals(arr[2])) {
                tvGtype.setText("排列三 组选和值");
                llSingle.setVisibility(View.VISIBLE);
                llFushi.setVisibility(View.GONE);
                tvSingle1.setText(arr[0]);
            } else if ("2".equals(arr[1])&&"3".equals(arr[2])) {
                tvGtype.setText("排列三 组选三复式");
                llSingle.setVisibility(View.VISIBLE);
                llFushi.setVisibility(View.GONE);
                tvSingle1.setText(arr[0]);

            }else if ("2".equals(arr[1])) {
                tvGtype.setText("排列三 组选三单式");
                llSingle.setVisibility(View.VISIBLE);
                llFushi.setVisibility(View.GONE);
                tvSingle1.setText(arr[0]);
            } else if ("3".equals(arr[1])) {
                // Counts entries as amount / multiple / 2. For example tmoney 20 and mulity 1 give
                // 10, so the compound label is shown, while 2 and 1 give 1. A parse error or a
                // zero multiple is caught and leaves 1.
                int uLength = 1;
                try {
                    uLength = Integer.parseInt(ticketBean.getTmoney()) / Integer.parseInt(ticketBean.getMulity()) / 2;
                } catch (Exception e) {
                }
                if (uLength > 1) {
                    tvGtype.setText("排列三 组选六复式");
                } else {
                    tvGtype.setText("排列三 组选六单式");
                }
                llSingle.setVisibility(View.VISIBLE);
                llFushi.setVisibility(View.GONE);
                tvSingle1.setText(arr[0]);
            } else {
                // Reached when b is not "4" and a is not 1, 2 or 3. For example "12,3,45:1:1" has
                // a position with more than one digit, so it shows as positional compound with
                // rows "1,2", "3" and "4,5". "1,2,3:1:1" shows as single.
                String[] arrtemp = arr[0].split(",");
                if ((arrtemp[0].length() > 1) || (arrtemp[1].length() > 1) || (arrtemp[2].length() > 1)) {
                    tvGtype.setText("排列三 定位复式");
                    llSingle.setVisibility(View.GONE);
                    llFushi.setVisibility(View.VISIBLE);

                    tvFushi1.setText(addSplitDou(arrtemp[0]));
                    tvFushi2.setText(addSplitDou(arrtemp[1]));
                    tvFushi3.setText(addSplitDou(arrtemp[2]));

                } else {
                    tvGtype.setText("排列三 单式");
                    llSingle.setVisibility(View.VISIBLE);
                    llFushi.setVisibility(View.GONE);
                    tvSingle1.setText(arr[0]);
                }
            }
        }

    }

    private void httpGetPic() {

        // The ticket id is appended directly to Config.ticketPic, followed by a type query
        // parameter.
        ticketPicUrl = Config.IP_APP + Config.ticketPic + awardBean.getTicketid() + "&type=" + awardBean.getType();

        // Glide sends the session cookie through LazyHeaders, so the image request is
        // authenticated like the OkGo calls.
        GlideUrl glideClient = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder()
                .addHeader("Cookie", appSp.getCookie()).build());
        Glide.with(this).load(glideClient)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(ivPhoto);
    }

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

    /**
     * Puts commas between characters when there is more than one, for example "123" becomes
     * "1,2,3". Strings of length 0 or 1 come back unchanged.
     */
    private String addSplitDou(String str) {
        if (str.length() > 1) {
            String tmp = "";
            for (int i = 0; i < str.length(); i++) {
                tmp += str.charAt(i) + ",";
            }
            // Removes the comma added after the last character.
            if (tmp.endsWith(",")) {
                tmp = tmp.substring(0, tmp.length() - 1);
            }
            return tmp;
        } else {
            return str;
        }
    }
}
