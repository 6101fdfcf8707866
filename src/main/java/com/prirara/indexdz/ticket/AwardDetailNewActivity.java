/*
 * Shows the redemption details of one ticket and lets the user confirm the award amount. The
 * AwardBean comes from the launching intent. loadData starts the ticket picture load and a detail
 * request in parallel; the detail reply is parsed into TicketBean and turned by showView into text
 * fields and list rows. The award text can be edited locally, and confirming posts it back; on
 * success the screen finishes with RESULT_CODE_SUC. Both network calls send the stored cookie, run
 * on the io scheduler, deliver results on the main thread, and on a not-logged-in reply clear the
 * cookie and go to LoginActivity.
 */
package com.prirara.indexdz.ticket;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑奖详情
 */

public class AwardDetailNewActivity extends BaseActivity {

    /**
     * Result code passed to setResult after a successful post, so the opener can tell the award
     * was recorded.
     */
    public static final int RESULT_CODE_SUC = 100001;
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
    @BindView(R.id.tv_alter)
    TextView tvAlter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_ggtype)
    TextView tvGgtype;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.view_bt)
    View viewBt;
    @BindView(R.id.iv_alter)
    ImageView ivAlter;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.ll_alter)
    LinearLayout llAlter;

    /**
     * Read from the "awardBean" intent extra; loadData and httpGetPic use it without a null check,
     * so the extra must be present.
     */
    private AwardBean awardBean;
    /**
     * Replaced on every confirm click, so onDestroy cancels only the latest dialog.
     */
    private CustomDialog cusDialog;
    /**
     * Set by httpGetPic and reused as the photoPath extra, so the full-size view requests the same
     * address.
     */
    private String ticketPicUrl;
    private TicketDisplayTextAdapter adapter;
    /**
     * Empty list the adapter starts with; showView hands the adapter a new list instead of filling
     * this one.
     */
    private List<TicketDisplayBean> lists = new ArrayList<>();
    /**
     * Hold the first and third '|'-separated parts of the odds string from the last showView call.
     */
    private String oddsArr0 = "", oddsArr2 = "";
    /**
     * Middle '|' part of the odds string, the comma list the sp values are taken from.
     */
    private volatile String oddsArr1 = "";
    /**
     * Kept in a field so the confirm listener can read its text and onDestroy can cancel it.
     */
    EditDialog editDialog;

    @Override
    protected void initialization() {
        if (getIntent() != null) {
            // Stays null when the extra is missing; initView skips filling the header in that
            // case.
            awardBean = (AwardBean) getIntent().getSerializableExtra("awardBean");
            cusDialog = new CustomDialog(this);
        }
    }

    @Override
    protected void initView() {
        if (awardBean != null) {
            // Only the last six characters are shown, and only when the id is longer than six:
            // "1234567890" shows "567890", while an id of six or fewer characters shows "--".
            tvId.setText(awardBean.getTicketid().length() > 6 ? awardBean.getTicketid().substring(awardBean.getTicketid().length() - 6) : "--");
            // The system amount is the default award; httpPost sends whatever tvAward holds, so
            // this is what gets posted unless the user edits it.
            tvAward.setText(FormatUtil.getNotNullStr(awardBean.getSysmoney(),""));
        }

        // Only the left (back) button of the top bar is shown.
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("兑奖详情");

        // Built before any data arrives so that showView can later swap rows in with setNewData.
        adapter = new TicketDisplayTextAdapter(lists);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);   //滑动平滑
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setHasFixedSize(true);  //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        recyclerview.setNestedScrollingEnabled(false); //禁止底层滑动  滑动更流畅
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void loadData() {

        // The picture load does not wait for the detail request; both start here.
        httpGetPic();
        // Without a ticket id no detail request is made, and the type, amount, times and list stay
        // empty.
        if (StringUtil.isNotEmpty(awardBean.getTicketid())) httpGetTicketDetail(awardBean.getTicketid());

    }

    @Override
    protected void bindEvent() {

        // Only the dialog's positive button posts; cancelling leaves the award unchanged.
        llComfirm.setOnClickListener(view-> {
                if (awardBean != null) {
                    cusDialog = new CustomDialog(this).builder().setTitle("温馨提示").
                            setMsg("是否兑奖成功？").setNegativeButton("取消", null)
                            .setPositiveButton("确定", view1 -> httpPost(awardBean));
                    cusDialog.show();
                }
        });

        ivPhoto.setOnClickListener(view-> {
                // Opens the full picture only once httpGetPic has set the URL.
                if (awardBean != null && StringUtil.isNotEmpty(ticketPicUrl)) {
                    Intent intent = new Intent(this, DragPhotoActivity.class);
                    intent.putExtra("photoPath", ticketPicUrl);
                    startActivity(intent);
                }
        });

        llAlter.setOnClickListener(view-> {
           editDialog =  new EditDialog(this).builder().setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An accepted value only changes the text on screen; nothing is sent
                            // until the confirm dialog is accepted.
                            if (StringUtil.isNotEmpty(editDialog.getEditStr())) {
                                tvAward.setText(editDialog.getEditStr());
                            } else
                                Toast.makeText(AwardDetailNewActivity.this, "修改值不能为空！", Toast.LENGTH_SHORT).show();
                        }
                    });
            editDialog.show();
        });
    }

    /**
     * Posts type, ticketid and the current tvAward text as wmoney; an empty amount shows a message
     * and sends nothing.
     */
    private void httpPost(AwardBean bean) {
        String money = tvAward.getText().toString();
        if (StringUtil.isEmpty(money)) {
            new MsgToast(this, "奖金不能为空", 2, null).show();
            return;
        }
        // Dismissed in onError or onComplete; only one of the two is called for a request.
        showLoadingDialog();

        String url = Config.IP_APP + Config.postAward;

        Map<String, String> map = new HashMap<>();
        map.put("type", bean.getType());
        map.put("ticketid", bean.getTicketid());
        map.put("wmoney", money);

        Observable<Response<String>> loginObservable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        loginObservable.subscribeOn(Schedulers.io())//请求在io线程中
                .observeOn(AndroidSchedulers.mainThread()) //订阅者在主线程
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            // On success the message is shown first, and the result is set and the
                            // screen closed in its callback.
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                new MsgToast(AwardDetailNewActivity.this, responseResult.getDesc(), 0, () -> {
                                    setResult(RESULT_CODE_SUC);
                                    finish();
                                }).show();
                            } else {
                                if (responseResult.isReqCodeNoLogin()) {
                                    // Clearing the cookie to "" makes later requests go out
                                    // without a session; after the message the login screen opens
                                    // and this one closes.
                                    appSp.putCookie("").apply();//清除登录状态
                                    new MsgToast(AwardDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(AwardDetailNewActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }).show();
                                } else
                                    new MsgToast(AwardDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                            }
                        } catch (Exception e) {
                            // The post may already have taken effect, so the message asks the user
                            // to check the status later rather than post again.
                            e.printStackTrace();
                            new MsgToast(AwardDetailNewActivity.this, "兑奖结果解析失败，请稍后查看兑奖状态！", 2, null).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                        new MsgToast(AwardDetailNewActivity.this, "网络异常，请尝试重新请求！", 1, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });

    }

    private void httpGetPic() {
        // The ticket id is appended directly and then "&type=" is added, so Config.ticketPic must
        // end just where the id value belongs.
        ticketPicUrl = Config.IP_APP + Config.ticketPic + awardBean.getTicketid() + "&type=" + awardBean.getType();

        // The cookie is sent as a header so the picture request carries the same session as the
        // API calls.
        GlideUrl glideUrl = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder()
                .addHeader("Cookie", appSp.getCookie()).build());

        // Disk and memory caches are both skipped, so every load fetches the picture from the
        // server.
        Glide.with(this)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)   //不使用内存缓存
                .into(ivPhoto);

    }

    /**
     * Posts the ticket id, parses the reply's data into TicketBean and passes it to showView.
     */
    private void httpGetTicketDetail(String ticketid) {
        showLoadingDialog();
        String url = Config.IP_APP + Config.ticketDetail;

        Map<String, String> map = new HashMap<>();
        map.put("ticketid", ticketid);


        Observable<Response<String>> loginObservable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        loginObservable.subscribeOn(Schedulers.io())//请求在io线程中
                .observeOn(AndroidSchedulers.mainThread()) //订阅者在主线程
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            // A non-success HTTP status shows nothing; onComplete still removes
                            // the loading dialog.
                            if (response.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    TicketBean bean = TicketBean.getEntity(responseResult.getData());
                                    showView(bean);
                                } else {
                                    if (responseResult.isReqCodeNoLogin()) {
                                        appSp.putCookie("").apply();//清除登录状态
                                        new MsgToast(AwardDetailNewActivity.this, responseResult.getDesc(), 2, () -> {
                                            Intent intent = new Intent();
                                            intent.setClass(AwardDetailNewActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }).show();
                                    } else
                                        new MsgToast(AwardDetailNewActivity.this, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        new MsgToast(AwardDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * codes, odds and cdesc must each have at least three parts. The game type comes from
     * GameUtil.DESC[codes[0]]. The pass type replaces '*' in codes[2] with 串, so "2*1" with
     * multiple 5 shows "2串1,5倍". The first cdesc line is skipped. Each later line loses its
     * parentheses and is split on spaces, and a comma list in its third token yields one row per
     * value: "a b (3,1)" gives rows (a,b,3) and (a,b,1).
     */
    final void showView(TicketBean bean) {
        if (bean != null) {
            String[] codes = bean.getCodes().split("\\|");
            tvGtype.setText(GameUtil.DESC.get(codes[0]));
            tvGgtype.setText(codes[2].replaceAll("\\*","串") + "," + bean.getMulity() + "倍");
            String cdesc = bean.getCdesc();
            String odds = bean.getOdds();

            tvMoney.setText(bean.getTmoney());
            tvTimeTouzhu.setText(bean.getCreatetime());
            tvTimeChu.setText(bean.getDrawtime());

            //展示列表
            List<TicketDisplayBean> list = new ArrayList<>();
            //odds字符串处理
            String[] oddsArr = odds.split("\\|")[1].split(",");
            oddsArr0 = odds.split("\\|")[0];
            oddsArr1 = odds.split("\\|")[1];
            oddsArr2 = odds.split("\\|")[2];

            //cdesc 处理
            String[] cdescArr = cdesc.split("\\n");
            for (int i = 1; i < cdescArr.length; i++) {
                String[] tempStr = cdescArr[i].replaceAll("\\(", "")
                        .replaceAll("\\)", "")
                        .split(" ");


                if (tempStr[2].contains(",")) {
                    String[] strings = tempStr[2].split(",");
                    for (int j = 0; j < strings.length; j++) {
                        list.add(new TicketDisplayBean(tempStr[0], tempStr[1], strings[j]));
                    }
                } else
                    list.add(new TicketDisplayBean(tempStr[0], tempStr[1], tempStr[2]));
            }

            if (list.size() == oddsArr.length) { //判断是否有些 比赛不会给sp值
                for (int i = 0; i < list.size(); i++) {
                    String[] strings = oddsArr[i].split("@");//存在返回
                    if (strings.length >= 2) list.get(i).setSp(strings[1]);
                    else list.get(i).setSp("");
                }
                adapter.setNewData(list);
            } else {
                for (TicketDisplayBean bean1 : list) {
                    bean1.setSp("");
                }
                adapter.setNewData(list);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any dialog still open so it does not outlive the window.
        if (cusDialog != null) cusDialog.cancel();
        if(editDialog!=null) editDialog.cancel();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_award_detail_new;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light status bar text on main_color, applied through statusBarView as the bar's
        // placeholder.
        mImmersionBar.statusBarDarkFont(false)   //不使用深色状态栏字体
                .statusBarView(statusBarView)
                .statusBarColor(R.color.main_color)
                .init();
    }

}
