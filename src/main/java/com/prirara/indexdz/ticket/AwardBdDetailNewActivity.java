/*
 * Shows the redemption detail of one lottery ticket and lets the user confirm its payout. The
 * activity gets an AwardBean from the intent, and initView shows its shortened id and payout.
 * loadData then loads the ticket image with Glide and posts the ticket id to fetch the ticket
 * detail, and showView turns that JSON into header fields and one list row per selection. The
 * payout text can be changed in an EditDialog before confirming; confirming posts the type, the
 * ticket id and the text of tvAward, and on success returns RESULT_CODE_SUC to the caller and
 * finishes. Every request sends the stored cookie, and a no-login reply clears it and opens
 * LoginActivity.
 */
package com.prirara.indexdz.ticket;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.google.gson.Gson;
import com.prirara.activity.account.LoginActivity;
import com.prirara.ui.TopBarView;
import com.prirara.util.FormatUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AwardBdDetailNewActivity extends BaseActivity {
// 设置各状态栏颜色
    @BindView(R.id.statusBarView)
    View statusBarView;

    /**
     * Sets light status-bar icons on the main color and applies the bar colour through
     * statusBarView.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false).statusBarView(statusBarView).statusBarColor(R.color.main_color).init();
    }


    /**
     * Ticket being redeemed, read from the "awardBean" extra; its ticket id and type build the
     * image URL, the detail request and the confirm post.
     */
    private AwardBean awardBean;
    @BindView(R.id.tv_id)
    TextView tvId;//编号
    @BindView(R.id.tv_award)
    TextView tvAward;//奖金
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;//彩种
    @BindView(R.id.tv_money)
    TextView tvMoney;//投注金额
    @BindView(R.id.tv_ggtype)
    TextView tvGgtype;//过关方式
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;//投注时间
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;//出票时间
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * The adapter starts on the empty lists field; showView later hands it the parsed match list
     * through setNewData, and lists itself is never filled in this class.
     */
    private BdTicketNewAdapter adapter;
    private CustomDialog cusDialog;
    private List<AllTicketBean.MatchsBean> lists = new ArrayList<>();

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;


    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.ll_alter)
    LinearLayout llAlter;
    @BindView(R.id.iv_alter)
    ImageView ivAlter;
    @BindView(R.id.tv_alter)
    TextView tvAlter;
    @BindView(R.id.view_bt)
    View viewBt;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private String oddsArr0 = "";
    private volatile String oddsArr1 = "";
    private String oddsArr2 = "";
    /**
     * Fixed order of correct-score options used by getCBFsort; showView labels the 9 entries as
     * the "other" outcomes (9:0 胜其他, 9:9 平其他, 0:9 负其他).
     */
    private String[] cbfArr = {"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "9:0", "0:0", "1:1", "2:2", "3:3", "9:9", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:9"};


    /**
     * The dialog created here is replaced by a new one each time the confirm button is tapped.
     */
    @Override
    protected void initialization() {
        if (getIntent() != null) {
            awardBean = (AwardBean) getIntent().getSerializableExtra("awardBean");
            cusDialog = new CustomDialog(this);
        }


    }

    @Override
    protected void initView() {
        if (awardBean != null) {
            // Shows only the last six characters of the ticket id, e.g. "ABCDEFGH" gives "CDEFGH";
            // an id of six characters or fewer shows "--", and showView leaves that text unchanged
            // for such ids.
            tvId.setText(awardBean.getTicketid().length() > 6 ? awardBean.getTicketid().substring(awardBean.getTicketid().length() - 6) : "--");
            tvAward.setText(FormatUtil.getNotNullStr(awardBean.getSysmoney(), ""));
        }


        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("兑奖详情");
        //列表
        adapter = new BdTicketNewAdapter(lists);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);//创建布局管理
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);//设置为垂直布局，这也是默认的
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerview.setLayoutManager(mLayoutManager);//给RecyclerView设置布局管理器
        recyclerview.setHasFixedSize(true);//如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        recyclerview.setNestedScrollingEnabled(false); //禁止滑动
        recyclerview.setAdapter(adapter);


    }

    /**
     * Both calls use awardBean without a null check, so the activity expects the extra to be
     * present; the detail request is skipped for an empty ticket id, which leaves the list empty.
     */
    @Override
    protected void loadData() {
        httpGetPic();
        if (StringUtil.isNotEmpty(awardBean.getTicketid())) {
            httpGetTicketDetail(awardBean.getTicketid());
        }

    }

    /**
     * Image URL built by httpGetPic; tapping the photo does nothing while this is still null or
     * empty.
     */
    private String ticketPicUrl;


    @Override
    protected void bindEvent() {
        // Asks for confirmation first; only the positive button sends the payout post.
        llComfirm.setOnClickListener(view -> {
            if (awardBean != null) {
                cusDialog = new CustomDialog(this).builder().setTitle("温馨提示")
                        .setMsg("是否兑奖成功？")
                        .setNegativeButton("取消", null).setPositiveButton("确定", v -> {
                            httpPost(awardBean);
                        });
                cusDialog.show();
            }
        });

        ivPhoto.setOnClickListener(view -> {
            if (awardBean != null) {
                if (StringUtil.isNotEmpty(ticketPicUrl)) {
                    Intent mIntent = new Intent(this, DragPhotoActivity.class);
                    mIntent.putExtra("photoPath", ticketPicUrl);//url
                    startActivity(mIntent);
                }
            }
        });


        // The edited value replaces the payout text directly, so httpPost later sends whatever was
        // typed; an empty entry keeps the old value and shows a toast.
        llAlter.setOnClickListener(v -> {
            editDialog = new EditDialog(this).builder()
                    .setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (StringUtil.isNotEmpty(editDialog.getEditStr())) {
                                tvAward.setText(editDialog.getEditStr());
                            } else {
                                Toast.makeText(AwardBdDetailNewActivity.this, "修改值不能为空！", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
            editDialog.show();
        });

    }

    /**
     * Kept as a field so the confirm listener can read its text and onDestroy can cancel it.
     */
    EditDialog editDialog;


    /**
     * Posts the redemption for ba with the payout currently shown in tvAward, which may differ
     * from the original sysmoney; an empty payout returns before the loading dialog appears.
     */
    private void httpPost(AwardBean ba) {
        String str_award = tvAward.getText().toString();
        if (StringUtil.isEmpty(str_award)) {
            new MsgToast(this, "奖金不能为空", 2, null).show();
            return;
        }
        showLoadingDialog();
        // Sends type, ticketid and wmoney as form parameters; wmoney is the possibly edited payout
        // text.
        String url = Config.IP_APP + Config.postAward;
        Map<String, String> params = new HashMap<>();
        params.put("type", ba.getType());
        params.put("ticketid", ba.getTicketid());
        params.put("wmoney", str_award);

        // Runs the request on the io scheduler and delivers the response on the main thread, so
        // the toasts, setResult and finish run on the UI thread.
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> responseGames) {
                        // A response that is not successful at the HTTP level shows nothing; the
                        // loading dialog is still dismissed in onComplete.
                        if (responseGames.isSuccessful()) {
                            final ResponseResult respose = new ResponseResult(responseGames.body());
                            if (respose.isReqCodeSuccess()) {
                                new MsgToast(AwardBdDetailNewActivity.this, respose.getDesc(), 0, () -> {
                                    setResult(RESULT_CODE_SUC);//返回给前页面 可以更新页面
                                    finish();
                                }).show();

                            } else if (respose.isReqCodeNoLogin()) {
                                // Clears the stored cookie before sending the user to
                                // LoginActivity, so later requests do not carry the rejected
                                // session.
                                appSp.putCookie("").apply();
                                new MsgToast(AwardBdDetailNewActivity.this, respose.getDesc(), 2, () -> {
                                    Intent intent = new Intent();
                                    intent.setClass(AwardBdDetailNewActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();
                            } else {
                                new MsgToast(AwardBdDetailNewActivity.this, respose.getDesc(), 2, null).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                        // The loading dialog is dismissed here as well because RxJava calls either
                        // onError or onComplete, never both.
                        new MsgToast(AwardBdDetailNewActivity.this, "网络异常，请尝试重新请求！", 1, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Result code passed to setResult after a successful post, so the calling screen can tell a
     * completed redemption from a plain back press.
     */
    public static final int RESULT_CODE_SUC = 100001;


    //加载票面图片
    private void httpGetPic() {
        // The URL is the ticketPic endpoint with the ticket id appended and the ticket type as a
        // type query parameter; the same string is kept for the full-screen viewer.
        ticketPicUrl = Config.IP_APP + Config.ticketPic + awardBean.getTicketid() + "&type=" + awardBean.getType();
        GlideUrl glideUrl = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder()
                .addHeader("Cookie", appSp.getCookie())
                .build());
        // Bypasses both disk and memory caches, so each load fetches the image from the server
        // again with the cookie header.
        Glide.with(this).load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不使用磁盘缓存
                .skipMemoryCache(true)
                .into(ivPhoto);

    }


    /**
     * Posts the ticket id and parses the reply into AllTicketBean for showView; the loading dialog
     * opened here is closed in onComplete or onError.
     */
    private void httpGetTicketDetail(String ticketid) {
        showLoadingDialog();
        String url = Config.IP_APP + Config.bdticketDetail;
        Map<String, String> params = new HashMap<>();
        params.put("ticketid", ticketid);

        OkGo.<String>post(url)
                .headers("Cookie", appSp.getCookie())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> responseGames) {
                        // Parsing and rendering sit in one try block, so a malformed body or an
                        // exception thrown inside showView both end in the parse-failure toast
                        // instead of a crash.
                        try {
                            final ResponseResult respose = new ResponseResult(responseGames.body());
                            if (respose.isReqCodeSuccess()) {
                                Gson gson = new Gson();
                                // The whole body is parsed again as AllTicketBean; here
                                // ResponseResult only supplies the status checks and the message.
                                AllTicketBean tkb = gson.fromJson(responseGames.body(), AllTicketBean.class);
                                showView(tkb);
                            } else if (respose.isReqCodeNoLogin()) {
                                // Same session handling as the confirm post: the cookie is cleared
                                // before LoginActivity opens.
                                appSp.putCookie("").apply();
                                new MsgToast(AwardBdDetailNewActivity.this, respose.getDesc(), 2, () -> {
                                    Intent intent = new Intent();
                                    intent.setClass(AwardBdDetailNewActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();
                            } else {
                                new MsgToast(AwardBdDetailNewActivity.this, respose.getDesc(), 2, null).show();
                            }
                        } catch (Exception e) {
                            // Reached, for example, when codes has fewer than three "|" segments
                            // or an entry lacks "=", since showView indexes those arrays without
                            // checks.
                            e.printStackTrace();
                            new MsgToast(AwardBdDetailNewActivity.this, "兑奖结果解析失败，请稍后查看兑奖状态！", 2, null).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the same network message as the confirm post and closes the
                        // loading dialog, because onComplete will not follow.
                        e.printStackTrace();
                        dismissLoadingDialog();
                        new MsgToast(AwardBdDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Fills the header fields from tic.getData() and builds one display string per selection. When
     * tic has no matches, each selection gets a placeholder row with the generic team names;
     * otherwise each selection's text goes into the match at the same index, so the matches must
     * come in the same order as the selections and be at least as many. In every game type the
     * option codes become labels through a chain of replaceAll calls whose order matters, because
     * no inserted label may contain a pattern that a later call would match again.
     */
    final void showView(AllTicketBean tic) {
        // codes 按 "|" 拆分：第二段为 场次=选项 列表，第三段为过关方式
        String coes_str = tic.getData().getCodes();
        // arr[1] and arr[2] are read without a length check; for example arr[1] "1=3/0,2=1" and
        // arr[2] "2*1" would give two selections and pass type "2*1".
        String[] arr = coes_str.split("\\|");

        if (tic.getData().getTicketid().length() > 6) {
            tvId.setText(tic.getData().getTicketid().substring(tic.getData().getTicketid().length() - 6));
        }
        tvGtype.setText(getTypeName(tic.getData().getGameid()));
        tvMoney.setText(tic.getData().getTmoney());
        // "*" is escaped because replaceAll takes a regex; "2*1" with mulity 5 shows "2串1,5倍".
        tvGgtype.setText(arr[2].replaceAll("\\*", "串") + "," + tic.getData().getMulity() + "倍");
        tvTimeTouzhu.setText(tic.getData().getCreatetime());
        tvTimeChu.setText(tic.getData().getDrawtime());
        List<AllTicketBean.MatchsBean> listss = tic.getMatchs();
        // Each entry has the form id=options, e.g. "1=3/0" gives item id "1" and options "3/0"; an
        // entry without "=" makes split("=")[1] throw, which the caller's catch reports.
        String[] resultArr = arr[1].split(",");
        if (listss.size() == 0) {//无 场次信息
            if ("41".equals(tic.getData().getGameid())) {//胜平负
                for (int i = 0; i < resultArr.length; i++) {
                    String id = resultArr[i].split("=")[0];
                    String result = resultArr[i].split("=")[1];
                    AllTicketBean.MatchsBean bean = new AllTicketBean.MatchsBean();
                    bean.setItemid(id);
                    bean.setHtname("主队");
                    bean.setGtname("客队");
                    // Rewrites a multi-option selection into the fixed order 3, 1, 0, so "0/3"
                    // becomes "3/0"; a single option is left as it is.
                    if (result.contains("3") && result.contains("1") && result.contains("0")) {
                        result = "3/1/0";
                    } else if (result.contains("3") && result.contains("1")) {
                        result = "3/1";
                    } else if (result.contains("3") && result.contains("0")) {
                        result = "3/0";
                    } else if (result.contains("1") && result.contains("0")) {
                        result = "1/0";
                    }
                    // "0" is replaced first: later calls only look for "3" and "1", which "(0)负"
                    // does not contain, and "(3)胜" contains no "1", so no label is rewritten
                    // twice; "3/1" ends as "(3)胜,(1)平".
                    bean.setResult(result.replaceAll("/", ",").replaceAll("0", "(0)负").replaceAll("3", "(3)胜").replaceAll("1", "(1)平"));
                    listss.add(bean);
                }
            } else if ("42".equals(tic.getData().getGameid())) {//上下单双
                for (int i = 0; i < resultArr.length; i++) {
                    String id = resultArr[i].split("=")[0];
                    String result = resultArr[i].split("=")[1];
                    AllTicketBean.MatchsBean bean = new AllTicketBean.MatchsBean();
                    bean.setItemid(id);
                    bean.setHtname("主队");
                    bean.setGtname("客队");
                    // getListStr reorders the options as 3, 2, 1, 0 and drops duplicates.
                    result = getListStr(result);
                    // Digits first become bare words and get their bracketed numbers only
                    // afterwards, because those numbers reuse the digits 1 to 3; mapping "3"
                    // straight to "(1)上单" would let the later "1" step rewrite it. "0/3" becomes
                    // "3/0", then "上单,下双", then "(1)上单,(4)下双".
                    bean.setResult(result.replaceAll("/", ",")
                            .replaceAll("0", "下双")//下双
                            .replaceAll("3", "上单")//上单
                            .replaceAll("1", "下单")//下单
                            .replaceAll("2", "上双")//上双
                            .replaceAll("下双", "(4)下双").replaceAll("上单", "(1)上单")
                            .replaceAll("下单", "(3)下单").replaceAll("上双", "(2)上双"));
                    listss.add(bean);
                }
            } else if ("43".equals(tic.getData().getGameid())) {//进球数
                for (int i = 0; i < resultArr.length; i++) {
                    String id = resultArr[i].split("=")[0];
                    // Reverses the whole option string, so "0/2" becomes "2/0"; this reorders the
                    // options cleanly only while each goal count is a single digit.
                    String result = reverse(resultArr[i].split("=")[1]);
                    AllTicketBean.MatchsBean bean = new AllTicketBean.MatchsBean();
                    bean.setItemid(id);
                    bean.setHtname("主队");
                    bean.setGtname("客队");
                    // Each label holds only its own digit and the calls run from 0 up to 7, so no
                    // later call matches an earlier label; "2/0" ends as "(2)2球,(0)0球".
                    bean.setResult(result.replaceAll("/", ",").replaceAll("0", "(0)0球").replaceAll("1", "(1)1球").replaceAll("2", "(2)2球").replaceAll("3", "(3)3球").replaceAll("4", "(4)4球").replaceAll("5", "(5)5球").replaceAll("6", "(6)6球").replaceAll("7", "(7)7球"));
                    listss.add(bean);
                }
            } else if ("44".equals(tic.getData().getGameid())) {//半全场
                for (int i = 0; i < resultArr.length; i++) {
                    String id = resultArr[i].split("=")[0];
                    String result = resultArr[i].split("=")[1];
                    AllTicketBean.MatchsBean bean = new AllTicketBean.MatchsBean();
                    bean.setItemid(id);
                    bean.setHtname("主队");
                    bean.setGtname("客队");
                    // The labels write the two digits together without "-", so none of them
                    // contains the x-y pattern of a later call; "3-3/1-0" ends as
                    // "(33)胜-胜,(10)平-负".
                    bean.setResult(result.replaceAll("/", ",").replaceAll("3-3", "(33)胜-胜").replaceAll("3-1", "(31)胜-平").replaceAll("3-0", "(30)胜-负").replaceAll("1-3", "(13)平-胜").replaceAll("1-1", "(11)平-平").replaceAll("1-0", "(10)平-负").replaceAll("0-3", "(03)负-胜").replaceAll("0-1", "(01)负-平").replaceAll("0-0", "(00)负-负"));
                    listss.add(bean);

                }
            } else if ("45".equals(tic.getData().getGameid())) {//猜比分
                for (int i = 0; i < resultArr.length; i++) {
                    String id = resultArr[i].split("=")[0];
                    String result = resultArr[i].split("=")[1];
                    // getCBFsort keeps only scores listed in cbfArr, in that order; "2:1/1:0"
                    // becomes "1:0/2:1" and shows as "(10)1:0,(21)2:1".
                    result = getCBFsort(result);
                    AllTicketBean.MatchsBean bean = new AllTicketBean.MatchsBean();
                    bean.setItemid(id);
                    bean.setHtname("主队");
                    bean.setGtname("客队");
                    bean.setResult(result.replaceAll("/", ",").replaceAll("9:0", "(90)胜其他").replaceAll("9:9", "(99)平其他").replaceAll("0:9", "(09)负其他").replaceAll("1:0", "(10)1:0").replaceAll("2:0", "(20)2:0").replaceAll("2:1", "(21)2:1").replaceAll("3:0", "(30)3:0").replaceAll("3:1", "(31)3:1").replaceAll("3:2", "(32)3:2").replaceAll("4:0", "(40)4:0").replaceAll("4:1", "(41)4:1").replaceAll("4:2", "(42)4:2").replaceAll("0:0", "(00)0:0").replaceAll("1:1", "(11)1:1").replaceAll("2:2", "(22)2:2").replaceAll("3:3", "(33)3:3").replaceAll("0:1", "(01)0:1").replaceAll("0:2", "(02)0:2").replaceAll("1:2", "(12)1:2").replaceAll("0:3", "(03)0:3").replaceAll("1:3", "(13)1:3").replaceAll("2:3", "(23)2:3").replaceAll("0:4", "(04)0:4").replaceAll("1:4", "(14)1:4").replaceAll("2:4", "(24)2:4"));
                    listss.add(bean);
                }
            } else if ("47".equals(tic.getData().getGameid())) {//胜负过关
                for (int i = 0; i < resultArr.length; i++) {
                    String id = resultArr[i].split("=")[0];
                    String result = resultArr[i].split("=")[1];
                    AllTicketBean.MatchsBean bean = new AllTicketBean.MatchsBean();
                    bean.setItemid(id);
                    bean.setHtname("主队");
                    bean.setGtname("客队");
                    // Both options are rewritten into the order 3 then 0; "3" is replaced before
                    // "0", and "(3)胜" contains no "0".
                    if (result.contains("3") && result.contains("0")) {
                        result = "3/0";
                    }
                    bean.setResult(result.replaceAll("/", ",").replaceAll("3", "(3)胜").replaceAll("0", "(0)负"));
                    listss.add(bean);
                }
            }
        } else {//有场次信息
            if ("41".equals(tic.getData().getGameid())) {//胜平负
                for (int i = 0; i < resultArr.length; i++) {
                    String result = resultArr[i].split("=")[1];
                    if (result.contains("3") && result.contains("1") && result.contains("0")) {
                        result = "3/1/0";
                    } else if (result.contains("3") && result.contains("1")) {
                        result = "3/1";
                    } else if (result.contains("3") && result.contains("0")) {
                        result = "3/0";
                    } else if (result.contains("1") && result.contains("0")) {
                        result = "1/0";
                    }
                    // Writes into the existing match at the same index as the selection, with the
                    // same labels as the branch that builds placeholder rows.
                    listss.get(i).setResult(result.replaceAll("/", ",").replaceAll("0", "(0)负").replaceAll("3", "(3)胜").replaceAll("1", "(1)平"));
                }
            } else if ("42".equals(tic.getData().getGameid())) {//上下单双
                for (int i = 0; i < resultArr.length; i++) {
                    String result = resultArr[i].split("=")[1];
                    result = getListStr(result);
                    listss.get(i).setResult(result.replaceAll("/", ",")
                            .replaceAll("0", "下双")//下双
                            .replaceAll("3", "上单")//上单
                            .replaceAll("1", "下单")//下单
                            .replaceAll("2", "上双")//上双
                            .replaceAll("下双", "(4)下双").replaceAll("上单", "(1)上单")
                            .replaceAll("下单", "(3)下单").replaceAll("上双", "(2)上双"));
                }
            } else if ("43".equals(tic.getData().getGameid())) {//进球
                for (int i = 0; i < resultArr.length; i++) {
                    String result = reverse(resultArr[i].split("=")[1]);
                    listss.get(i).setResult(result.replaceAll("/", ",").replaceAll("0", "(0)0球").replaceAll("1", "(1)1球").replaceAll("2", "(2)2球").replaceAll("3", "(3)3球").replaceAll("4", "(4)4球").replaceAll("5", "(5)5球").replaceAll("6", "(6)6球").replaceAll("7", "(7)7球"));
                }
            } else if ("44".equals(tic.getData().getGameid())) {//半全场
                for (int i = 0; i < resultArr.length; i++) {
                    String result = resultArr[i].split("=")[1];
                    listss.get(i).setResult(result.replaceAll("/", ",").replaceAll("3-3", "(33)胜-胜").replaceAll("3-1", "(31)胜-平").replaceAll("3-0", "(30)胜-负").replaceAll("1-3", "(13)平-胜").replaceAll("1-1", "(11)平-平").replaceAll("1-0", "(10)平-负").replaceAll("0-3", "(03)负-胜").replaceAll("0-1", "(01)负-平").replaceAll("0-0", "(00)负-负"));
                }
            } else if ("45".equals(tic.getData().getGameid())) {//猜比分
                for (int i = 0; i < resultArr.length; i++) {
                    String result = resultArr[i].split("=")[1];
                    result = getCBFsort(result);
                    listss.get(i).setResult(result.replaceAll("/", ",").replaceAll("9:0", "(90)胜其他").replaceAll("9:9", "(99)平其他").replaceAll("0:9", "(09)负其他").replaceAll("1:0", "(10)1:0").replaceAll("2:0", "(20)2:0").replaceAll("2:1", "(21)2:1").replaceAll("3:0", "(30)3:0").replaceAll("3:1", "(31)3:1").replaceAll("3:2", "(32)3:2").replaceAll("4:0", "(40)4:0").replaceAll("4:1", "(41)4:1").replaceAll("4:2", "(42)4:2").replaceAll("0:0", "(00)0:0").replaceAll("1:1", "(11)1:1").replaceAll("2:2", "(22)2:2").replaceAll("3:3", "(33)3:3").replaceAll("0:1", "(01)0:1").replaceAll("0:2", "(02)0:2").replaceAll("1:2", "(12)1:2").replaceAll("0:3", "(03)0:3").replaceAll("1:3", "(13)1:3").replaceAll("2:3", "(23)2:3").replaceAll("0:4", "(04)0:4").replaceAll("1:4", "(14)1:4").replaceAll("2:4", "(24)2:4"));
                }
            } else if ("47".equals(tic.getData().getGameid())) {//胜负过关
                for (int i = 0; i < resultArr.length; i++) {
                    String result = resultArr[i].split("=")[1];
                    if (result.contains("3") && result.contains("0")) {
                        result = "3/0";
                    }
                    listss.get(i).setResult(result.replaceAll("/", ",").replaceAll("3", "(3)胜").replaceAll("0", "(0)负"));
                }
            }

        }
        // For a game id not handled above, existing matches are passed on without result text, and
        // no rows are added when there were none.
        adapter.setNewData(listss);
    }

    /**
     * Any other id, including null, falls back to the plain "北单" title.
     */
    private String getTypeName(String gameid) {
        if ("41".equals(gameid)) {
            return "北单-胜平负";
        } else if ("42".equals(gameid)) {
            return "北单-上下单双";
        } else if ("43".equals(gameid)) {
            return "北单-进球数";
        } else if ("44".equals(gameid)) {
            return "北单-半全场";
        } else if ("45".equals(gameid)) {
            return "北单-猜比分";
        } else if ("47".equals(gameid)) {
            return "北单-胜负过关";
        } else {
            return "北单";
        }
    }

    /**
     * Keeps each of the digits 3, 2, 1, 0 that occurs anywhere in re, once and in that order,
     * joined by "/"; other characters are dropped. "1/3/1" gives "3/1", and input with none of
     * these digits gives "".
     */
    private String getListStr(String re) {
        String result = "";
        if (re.contains("3")) {
            result = result + "3/";
        }
        if (re.contains("2")) {
            result = result + "2/";
        }
        if (re.contains("1")) {
            result = result + "1/";
        }
        if (re.contains("0")) {
            result = result + "0/";
        }
        // Drops the trailing separator left by the last appended digit.
        if (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    //比分 种类排序
    private String getCBFsort(String result) {
        // Tests each cbfArr entry as a substring of result and rebuilds the options in cbfArr
        // order, dropping duplicates and unlisted scores; with no match it returns "", and if an
        // exception is thrown it returns the input unchanged.
        String resultstr = "";
        try {
            for (int i = 0; i < cbfArr.length; i++) {
                if (result.contains(cbfArr[i]))
                    resultstr = resultstr + cbfArr[i] + "/";
            }
            if (resultstr.endsWith("/"))
                resultstr = resultstr.substring(0, resultstr.length() - 1);
            return resultstr;
        } catch (Exception e) {
            return result;
        }

    }

    /**
     * Returns the characters of orginStr in reverse order, or orginStr itself if building the
     * reversed string throws.
     */
    public String reverse(String orginStr) {
        try {
            StringBuilder builder = new StringBuilder(orginStr);
            return new String(builder.reverse());
        } catch (Exception e) {
            e.printStackTrace();
            return orginStr;
        }
    }

    /**
     * Cancels whichever dialogs were created, so none stays attached to the closing window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (cusDialog != null)
            cusDialog.cancel();

        if (editDialog != null)
            editDialog.cancel();

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_award_bddetail_new;
    }
}
