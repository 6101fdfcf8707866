/*
 * Shows one shared betting plan identified by a game id and a plan id, lets the viewer follow its
 * publisher, copy it at a chosen multiple, and send, grab or open the plan's red packet. The ids
 * read in initParams must be set before loadData posts them to the detail endpoint. The detail
 * response fills the shared fields bean and userId, and showRecView then starts every dependent
 * request (recent record, follow status, red packet status) and hands the bean to both pager
 * fragments. The red packet flags isEnded, isOriginatorSendRedPacket and isRedPacketOpen are set
 * during that load and read later by the click handler to choose between the detail page and the
 * grab dialog. Each request is registered with addDisposable, and onDestroy disposes them and
 * unregisters the finish receiver.
 */
package com.prirara.activity.shareproject;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.library.NewbieGuide;
import com.prirara.SApplication;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.createproject.CreateCopyActivity;
import com.prirara.activity.redpacket.RedPacketDetailActivity;
import com.prirara.activity.redpacket.SendRedPacketActivity;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.RecommendBean;
import com.prirara.bean.redpacket.RedPacketBean;
import com.prirara.bean.redpacket.RedPacketDetailBean;
import com.prirara.bean.user.UserBean;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.shareproject.FollowListFragment;
import com.prirara.fragment.shareproject.ProjectFragment;
import com.prirara.net.ApiException;
import com.prirara.net.ResponseResult;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.ui.redpacket.OnRedPacketDialogClickListener;
import com.prirara.ui.redpacket.OpenRedPacketDialog;
import com.prirara.ui.redpacket.RedPacketDialog;
import com.prirara.ui.redpacket.RedPacketEntity;
import com.prirara.ui.redpacket.RedPacketViewHolder;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.LoginUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.permission.AndPermission;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 功能描述：共享方案详情
 */

public class RecProjectNActivity extends BaseLActivity {


    /**
     * Holds two pages, the plan detail fragment at index 0 and the follow list fragment at index
     * 1; the radio buttons and the page listener both depend on this order.
     */
    @BindView(R.id.vp_recommend)
    ViewPager vpRecommend;

    @BindView(R.id.userNameTv)
    TextView userNameTv;
    /**
     * Made visible only when the plan has a red packet and has ended, and hidden again when the
     * live red packet status is loaded.
     */
    @BindView(R.id.isEndedTv)
    View isEndedTv;
    @BindView(R.id.gameTypeImg)
    ImageView gameTypeImg;
    @BindView(R.id.gameTypeTv)
    TextView gameTypeTv;
    @BindView(R.id.avatarImg)
    CircleImageView avatarImg;
    /**
     * Made visible only for a plan in state 1, together with the multiple input row.
     */
    @BindView(R.id.rec_project_pay_money_ll)
    LinearLayout recProjectPayMoneyLl;

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.rec_project_desc)
    TextView recProjectDesc;//描述
    @BindView(R.id.rec_project_zhanji)
    TextView recProjectZhanji;//近期战绩
    @BindView(R.id.rec_project_num)
    TextView recProjectNum;//方案编号

    @BindView(R.id.rec_project_end_time)
    TextView recProjectEndTime;//截止时间

    /**
     * Its text reflects the current follow state and is set by changeFollowBtnState; a click sends
     * the follow toggle request.
     */
    @BindView(R.id.rec_project_attention_tv)
    TextView recProjectAttentionTv;//关注按钮
    /**
     * First set to the raw followed amount, then replaced by the computed figure when the numbers
     * parse.
     */
    @BindView(R.id.rec_project_already_follow)
    TextView recProjectAlreadyFollow;//已跟金额

    @BindView(R.id.rec_project_commission)
    TextView recProjectCommission;//提成
    @BindView(R.id.rec_project_buy_self)
    TextView recProjectBuySelf;//自认购金额
    @BindView(R.id.rec_project_btn_buy)
    Button recProjectBtnBuy;//确认


    /**
     * Hidden in initView and shown only after a follow state request succeeds, so it never appears
     * for the viewer's own plan.
     */
    @BindView(R.id.view_follow)
    LinearLayout viewFollow;

    @BindView(R.id.rec_project_detail)
    RadioButton recProjectDetail;
    @BindView(R.id.rec_project_follow_user)
    RadioButton recProjectFollowUser;
    /**
     * Updated only by the multiple input's text watcher, so it changes only once the user edits
     * the multiple.
     */
    @BindView(R.id.rec_project_multiple_num)
    TextView recProjectMultipleNum;
    @BindView(R.id.rec_project_expect_bonus)
    TextView recProjectExpectBonus;//奖金预期
    /**
     * Shows the per-unit money of the plan multiplied by the current multiple.
     */
    @BindView(R.id.rec_project_total_num)
    TextView recProjectTotalNum;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    /**
     * Holds the bet multiple as text; the plus and minus buttons keep it between MIN_MUL and
     * MAX_MUL, the presets set 20, 50 or 100, and the text watcher caps typed values at 1000.
     */
    @BindView(R.id.mulEditEt)
    EditText mulEditEt;
    @BindView(R.id.tv_mulity20)
    TextView tv_mulity20;
    @BindView(R.id.tv_mulity50)
    TextView tv_mulity50;
    @BindView(R.id.tv_mulity100)
    TextView tv_mulity100;

    /**
     * Its picture shows whether the red packet is already opened, and a click either opens the red
     * packet detail page or fetches the grab dialog.
     */
    @BindView(R.id.redPacketImg)
    ImageView redPacketImg;//红包
    /**
     * Hidden for plans with no red packet, shown once the red packet state is known.
     */
    @BindView(R.id.redPacketView)
    View redPacketView;//红包框

    /**
     * Shown only on the viewer's own plan while it is still open and no red packet has been sent.
     */
    @BindView(R.id.sendRedPacketTv)
    View sendRedPacketTv;//发红包按钮

    /**
     * Also read in showRecView to reach each page's fragment and pass it the loaded bean.
     */
    private CommonPagerAdapter mPagerAdapter;

    /**
     * Follow state from the server field isview, where 1 means followed; it also picks the loading
     * message of the toggle request.
     */
    private int state;//关注状态 1已关注

    /**
     * Publisher id taken from the loaded bean; it is null until the detail arrives, and the record
     * and follow requests build their URLs from it.
     */
    private String userId;
    /**
     * Comes from the link query parameter gid or the extra game_id.
     */
    private String gameId;//方案游戏ID
    /**
     * Comes from the link query parameter pid or the extra hid, and is sent with every plan and
     * red packet request.
     */
    private String hid;//方案编号
    /**
     * A link always sets it to false; when true, tapping the avatar does nothing.
     */
    private boolean isComeFromUser;

    /**
     * Null until the first detail response, which is why the avatar and buy clicks check it before
     * use.
     */
    private RecommendBean bean;

    /**
     * The dialog, its view and its view holder are created together on the first grab and then
     * reused.
     */
    private RedPacketDialog mRedPacketDialog;//抢红包弹窗
    private View mRedPacketDialogView;//抢红包View
    private RedPacketViewHolder mRedPacketViewHolder;//抢红包VH
    /**
     * Set to true only by the red packet status check, when the current user's id appears in the
     * grab list.
     */
    private boolean isRedPacketOpen;//红包是否被拆
    /**
     * True for any plan state other than 1.
     */
    private boolean isEnded;//方案是否结束
    /**
     * True only when the viewer published the plan and its red packet is already sent; the icon
     * click then goes straight to the detail page.
     */
    private boolean isOriginatorSendRedPacket;//发起人是否发了红包

    /**
     * Bounds used only by the plus and minus buttons; the text watcher repeats the 1000 cap as a
     * literal.
     */
    private final int MAX_MUL = 1000;
    private final int MIN_MUL = 1;

    /**
     * Source of the stored current user, whose id is compared with the publisher and with the grab
     * list.
     */
    private UserSharePreference userSp;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_rec_project_new;
    }

    @Override
    protected void initParams() {
        // A link that opened the screen carries its ids as query parameters; for example a data
        // Uri ending in ?gid=A&pid=B gives gameId A and hid B. Otherwise the ids come from the
        // extras.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            gameId = uri.getQueryParameter("gid");
            hid = uri.getQueryParameter("pid");
            isComeFromUser = false;
        } else if (getIntent() != null) {
            gameId = getIntent().getStringExtra("game_id");
            hid = getIntent().getStringExtra("hid");
            isComeFromUser = getIntent().getBooleanExtra("is_come_from_user", false);
        }
        Logger.e("方案编号 -> " + hid);
        // Created here so the user checks in showRecView and the red packet handlers have a store
        // to read.
        userSp = new UserSharePreference(this);
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        // The share icon's click, wired in bindEvent, starts the permission request.
        topBarView.setRightImg(R.drawable.btn_share);
        topBarView.setTitleContent("晒单详情");
        // Kept hidden until a follow state request answers, so no wrong follow text flashes.
        viewFollow.setVisibility(View.GONE);
        initViewPager();
    }

    /**
     * Builds the two pages in the same order as the titles, so index 0 is the detail page and
     * index 1 is the follow list.
     */
    private void initViewPager() {
        String[] titles = {"方案详情", "跟单用户"};

        ArrayList<Fragment> list = new ArrayList<>();

        ProjectFragment pf = new ProjectFragment();
        FollowListFragment flf = new FollowListFragment();
        list.add(pf);
        list.add(flf);

        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), titles, list);
        vpRecommend.setAdapter(mPagerAdapter);
        // The first colours match page 0, which is selected just after.
        recProjectDetail.setTextColor(ContextCompat.getColor(RecProjectNActivity.this, R.color.main_color));
        recProjectFollowUser.setTextColor(ContextCompat.getColor(RecProjectNActivity.this, R.color.tv_black_main));
        vpRecommend.setCurrentItem(0);
    }

    @Override
    protected void bindEvent() {
        vpRecommend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the radio buttons in step when the user swipes; only positions 0 and 1 exist.
            @Override
            public void onPageSelected(int position) {
                //当 ViewPager 的 position 改变时 RadioButton 的选中状态也随之改变
                if (position == 0) {
                    recProjectDetail.setChecked(true);
                    recProjectFollowUser.setChecked(false);
                    recProjectDetail.setTextColor(ContextCompat.getColor(RecProjectNActivity.this, R.color.main_color));
                    recProjectFollowUser.setTextColor(ContextCompat.getColor(RecProjectNActivity.this, R.color.tv_black_main));
                } else if (position == 1) {
                    recProjectDetail.setChecked(false);
                    recProjectFollowUser.setChecked(true);
                    recProjectDetail.setTextColor(ContextCompat.getColor(RecProjectNActivity.this, R.color.tv_black_main));
                    recProjectFollowUser.setTextColor(ContextCompat.getColor(RecProjectNActivity.this, R.color.main_color));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        RecProjectNActivity activity = this;
        // Asks for five permissions under request code 200 before sharing, and the result is
        // delivered to permissionListener.
        topBarView.setRightImgClick(v -> {
            //点击分享
            AndPermission.with(activity)
                    .requestCode(200)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.GET_ACCOUNTS)
                    .callback(permissionListener)
                    .start();

        });

        // Each preset highlights its own label, dims the other two and writes its multiple into
        // the input; once the plan is open the text watcher then recomputes the total.
        tv_mulity20.setOnClickListener(v -> {
            tv_mulity20.setTextColor(ContextCompat.getColor(activity, R.color.text_blue));
            tv_mulity50.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
            tv_mulity100.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
            mulEditEt.setText("20");
        });


        tv_mulity50.setOnClickListener(v -> {
            tv_mulity20.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
            tv_mulity50.setTextColor(ContextCompat.getColor(activity, R.color.text_blue));
            tv_mulity100.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
            mulEditEt.setText("50");
        });
        tv_mulity100.setOnClickListener(v -> {
            tv_mulity20.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
            tv_mulity50.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
            tv_mulity100.setTextColor(ContextCompat.getColor(activity, R.color.text_blue));
            mulEditEt.setText("100");
        });
    }


    /**
     * One handler serves all bound buttons; the input text is read once up front for the plus and
     * minus cases.
     */
    @OnClick({R.id.redPacketImg, R.id.rec_project_btn_buy,
            R.id.rec_project_attention_tv, R.id.rec_project_detail, R.id.rec_project_follow_user, R.id.mulSubtractTv, R.id.mulPlusTv, R.id.avatarImg, R.id.sendRedPacketTv})
    public void onViewClick(View view) {
        String str = mulEditEt.getText().toString();
        switch (view.getId()) {
            case R.id.sendRedPacketTv:
                //发红包
                Bundle bundle = new Bundle();
                bundle.putString("hid", hid);
                startAct(SendRedPacketActivity.class, bundle);
                break;
            // Three outcomes: the publisher with a sent packet always goes to the detail page;
            // anyone else only acts while the plan is open, fetching the grab dialog if not yet
            // grabbed or opening the detail page if grabbed; an ended plan does nothing for other
            // viewers.
            case R.id.redPacketImg:
                //红包图标
                if (isOriginatorSendRedPacket) {
                    //如果是方案发起人
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("hid", hid);
                    startAct(RedPacketDetailActivity.class, bundle1);
                } else if (!isEnded) {
                    if (!isRedPacketOpen) {
                        //如果抢红包没抢到
                        httpGetRedPacketDetail();
                    } else {
                        //如果已经抢到红包
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("hid", hid);
                        startAct(RedPacketDetailActivity.class, bundle1);
                    }
                }
                break;
            case R.id.avatarImg:
                // Opening the publisher page only when not already coming from it keeps the user
                // from stacking the same user page again.
                if (!isComeFromUser && bean != null) {
                    //如果是从普通跟单列表进来的，点击头像会自动进入用户信息页面
                    Intent intent = new Intent(this, RecUserNActivity.class);
                    intent.putExtra("user_id", bean.getUserid());
                    startActivity(intent);
                }
                break;
            // An empty input is left alone; otherwise the value goes up by one unless it has
            // reached MAX_MUL, for example 999 becomes 1000 and 1000 stays 1000.
            case R.id.mulPlusTv:
                if (StringUtil.isNotEmpty(str)) {
                    int mul = FormatUtil.str2int(str);
                    if (mul < MAX_MUL) {
                        mulEditEt.setText(String.valueOf(mul + 1));
                    }
                }
                break;
            // The value goes down by one unless it is already MIN_MUL, for example 2 becomes 1 and
            // 1 stays 1.
            case R.id.mulSubtractTv:
                if (StringUtil.isNotEmpty(str)) {
                    int mul = FormatUtil.str2int(str);
                    if (mul > MIN_MUL) {
                        mulEditEt.setText(String.valueOf(mul - 1));
                    }
                }
                break;
            // Sets the colours directly and switches the page; the page listener then updates the
            // checked states.
            case R.id.rec_project_follow_user:
                recProjectDetail.setTextColor(ContextCompat.getColor(RecProjectNActivity.this, R.color.tv_black_main));
                recProjectFollowUser.setTextColor(ContextCompat.getColor(RecProjectNActivity.this, R.color.main_color));
                vpRecommend.setCurrentItem(1);
                break;
            case R.id.rec_project_detail:
                recProjectDetail.setTextColor(ContextCompat.getColor(RecProjectNActivity.this, R.color.main_color));
                recProjectFollowUser.setTextColor(ContextCompat.getColor(RecProjectNActivity.this, R.color.tv_black_main));
                vpRecommend.setCurrentItem(0);
                break;
            case R.id.rec_project_attention_tv:
                httpChangeFollow();
                break;
            // An empty input, the text "0" or a missing bean is refused with a toast; otherwise
            // the multiple and the plan's per-unit money are passed as strings to the copy screen
            // along with both ids.
            case R.id.rec_project_btn_buy:
                if (!StringUtil.isNotEmpty(mulEditEt.getText().toString()) || "0".equals(mulEditEt.getText().toString())
                        || bean == null) {
                    showShortToast("请输入正确的倍数!");
                } else {
                    String multiple = mulEditEt.getText().toString();
                    String money = bean.getMoney();
                    dismissLoading();//这里提交数据前就隐藏Loading
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("game_id", gameId);
                    bundle1.putString("hid", hid);
                    bundle1.putString("mul", multiple);
                    bundle1.putString("money", money);
                    startAct(CreateCopyActivity.class, bundle1);
                }
                break;
        }
    }

    /**
     * Both handled cases end in a fresh plan detail request: a login event does so only when its
     * payload is true, and code 114 does so at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCode()) {
            case LoginUtil.EVENT_LOGIN_STATE:
                // For the login code the payload must be a Boolean, or the cast throws.
                boolean b = (boolean) event.getObj();
                if (b) {
                    loadData();
                }
                break;
            case 114:
                httpGetProjectDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Lets other code replace the self-purchase line with the same red-highlighted format that
     * showRecView uses.
     */
    public void setSelfBuy(String str) {
        recProjectBuySelf.setText(DisplayUtil.getSpanned("自认购 " + DisplayUtil.getRedString(str) + " 元"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("kikilife", "onResume: ");
        // The finish receiver is registered for the action finish_bet_page on every resume.
        registResultBroadcastReceiver();
    }

    /**
     * Set to null after it is unregistered, so a second unregister call is skipped.
     */
    private BroadcastReceiver resultBroadcastReceiver = new FinishBroadcastReceiver();


    private void registResultBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish_bet_page");
        registerReceiver(resultBroadcastReceiver, filter);

    }

    private void unRegisterResultBroadcastReceiver() {
        if (resultBroadcastReceiver != null) {
            unregisterReceiver(resultBroadcastReceiver);
            resultBroadcastReceiver = null;
        }
    }


    @Override
    protected void getPermission() {

    }

    /**
     * The only initial load is the plan detail, because every other request needs fields from it.
     */
    @Override
    protected void loadData() {
        httpGetProjectDetail();
    }

    /**
     * 获取跟单数量
     */
    private void httpGetFollowNum(RecommendBean bean) {
        // Requests only the first page of 10 followers, since just the total count.rc is read; for
        // example rc 23 shows "跟单用户(23)". Failures leave the label unchanged.
        OkGo.<String>post(ProtocolConfig.getRecFollowListPath())
                .headers("Cookie", appSp.getAppToken())
                .params("pn", "1")
                .params("gid", bean.getGameid())
                .params("hid", bean.getPlanid())
                .params("ps", "10")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets dispose in onDestroy cancel a request
                        // that is still running.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            ResponseResult rr = new ResponseResult(response.body());
                            if (rr.isReqCodeSuccess()) {
                                JSONObject obj = rr.getJsonObj().optJSONObject("count");
                                int rc = obj.optInt("rc");
                                recProjectFollowUser.setText("跟单用户(" + rc + ")");
                            }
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

    /**
     * 战绩信息
     */
    private void httpGetZhanJi() {
        // Counts the entries equal to "1" in the comma-separated trace field; for example trace
        // "1,0,1,1" gives 3 and shows "7中3". Parse errors are caught and the label stays
        // unchanged.
        OkGo.<String>get(ProtocolConfig.getNearRecord(userId))
                .headers("Cookie", appSp.getAppToken())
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
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            ResponseResult rr = new ResponseResult(response.body());
                            try {
                                if (rr.isReqCodeSuccess()) {
                                    JSONObject row = rr.getJsonObj().optJSONObject("row");
                                    String trace = row.optString("trace");
                                    String[] split = trace.split(",");
                                    int num = 0;//中奖的次数
                                    for (String str : split) {
                                        if ("1".equals(str)) {
                                            num++;
                                        }
                                    }
                                    recProjectZhanji.setText("7中" + num);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Chains two calls with flatMap: the toggle request and, only when it succeeds, a fresh follow
     * state query, so the button shows the server's state instead of a local flip. A success also
     * broadcasts refresh_follow_num.
     */
    private void httpChangeFollow() {
        // The current state picks the message: 1 shows the unfollow text, anything else the follow
        // text.
        showLoading(state == 1 ? "取消关注中..." : "关注中...");
        OkGo.<String>get(ProtocolConfig.getChangeFollowStatePath(userId))
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .flatMap((Function<Response<String>, ObservableSource<Response<String>>>) response -> {
                    if (response.isSuccessful()) {
                        ResponseResult rr = new ResponseResult(response.body());
                        if (rr.isReqCodeSuccess()) {
                            //请求关注成功
                            Intent intent = new Intent("refresh_follow_num");
                            sendBroadcast(intent);
                            return OkGo.<String>get(ProtocolConfig.getCheckFollowStatePath(userId))
                                    .headers("Cookie", appSp.getAppToken())
                                    .converter(new StringConvert())
                                    .adapt(new ObservableResponse<String>());
                        } else {
                            //请求关注失败
                            return Observable.error(new ApiException(rr.getDesc()));
                        }
                    } else {
                        //服务器错误
                        return Observable.error(new ApiException(102));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Loading is dismissed in both onNext and onError, so the dialog closes on
                        // every outcome.
                        dismissLoading();
                        if (response.isSuccessful()) {
                            ResponseResult rr = new ResponseResult(response.body());
                            if (rr.isReqCodeSuccess()) {
                                try {
                                    JSONObject obj = (JSONObject) rr.getRow();
                                    state = obj.optInt("isview");
                                    viewFollow.setVisibility(View.VISIBLE);
                                    changeFollowBtnState(state);//0未关注 1已关注
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                viewFollow.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        e.printStackTrace();
                        // Any failure hides the follow box, and only ApiException messages are
                        // shown as is; other errors show the generic network message.
                        viewFollow.setVisibility(View.GONE);
                        if (e instanceof ApiException) {
                            showShortToast(e.getMessage());
                        } else {
                            showShortToast(R.string.network_error);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检查是否关注
     */
    private void httpCheckIsFollow() {
        // Reads the same isview field as the toggle chain's second call; a failed query hides the
        // follow box without a toast.
        OkGo.<String>get(ProtocolConfig.getCheckFollowStatePath(userId))
                .headers("Cookie", appSp.getAppToken())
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
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            ResponseResult rr = new ResponseResult(response.body());
                            if (rr.isReqCodeSuccess()) {
                                try {
                                    JSONObject obj = (JSONObject) rr.getRow();
                                    state = obj.optInt("isview");
                                    viewFollow.setVisibility(View.VISIBLE);
                                    changeFollowBtnState(state);//0未关注 1已关注
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                viewFollow.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewFollow.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only 1 gives the followed text; 0 or any other value gives the follow prompt.
     */
    private void changeFollowBtnState(int state) {
        recProjectAttentionTv.setText(state == 1 ? "已关注" : "+ 关注");
    }

    /**
     * Main load: a success stores the bean, fills the views and loads the follower count; a
     * not-logged-in code shows the message and opens the login screen for result code 5; any other
     * code just shows the message.
     */
    private void httpGetProjectDetail() {
        OkGo.<String>post(ProtocolConfig.getReProjectPath())
                .headers("Cookie", appSp.getAppToken())
                .params("gid", gameId)
                .params("hid", hid)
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
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            Log.d("recprojectnactivity", "onNext: " + response.body());
                            ResponseResult rr = new ResponseResult(response.body());
                            if (rr.isReqCodeSuccess()) {
                                try {
                                    JSONObject row = (JSONObject) rr.getRow();
                                    // Each reload replaces the bean, so the click handlers always
                                    // use the latest detail.
                                    bean = RecommendBean.getProjectEntity(row);
                                    showRecView(bean);
                                    httpGetFollowNum(bean);//获取跟单信息
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (rr.isReqCodeNoLogin()) {
                                showShortToast(rr.getDesc());
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivityForResult(intent, 5);
                            } else {
                                showShortToast(rr.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fills the screen from the bean and starts the requests that depend on it: recent record, red
     * packet status, follow state, and the two fragments' loads.
     */
    private void showRecView(RecommendBean bean) {
        userNameTv.setText(bean.getNickid());
        gameTypeTv.setText(DisplayUtil.getSpanned(DisplayUtil.getBlackString(GameConfig.getGameName(bean.getGameid())) + "  " + getRecommendType(bean.getCodes())));

        if (GameConfig.isJCLQ(bean.getGameid())) {
            gameTypeImg.setImageResource(R.drawable.ic_recommon_basketball);
        } else {
            gameTypeImg.setImageResource(R.drawable.ic_recommon_football);
        }
        // If the parse below fails, this raw value is what remains shown.
        recProjectAlreadyFollow.setText(bean.getViews());
        recProjectDesc.setText(bean.getCdesc());
        recProjectNum.setText(bean.getPlanid());
        recProjectEndTime.setText(bean.getEndtime());
        // The self-purchase amount is the share count times the per-unit money; for example 5
        // shares at "2" show 10.0.
        recProjectBuySelf.setText(DisplayUtil.getSpanned("自认购 " + DisplayUtil.getRedString(calculateZG(bean.getXnum(), bean.getMoney()) + "") + " 元"));//自认购金额计算方式为：多少份  × 每份的金额
        try {
            // Followed amount is the total minus the publisher's own part, floored at 0; for
            // example views "100", xnum 5 and money "2" give 90, while views "8" gives 0. A
            // non-integer string makes parseInt throw, which the catch absorbs.
            int leftFollow = (Integer.parseInt(bean.getViews()) - bean.getXnum() * Integer.parseInt(bean.getMoney()) > 0) ?
                    Integer.parseInt(bean.getViews()) - bean.getXnum() * Integer.parseInt(bean.getMoney()) : 0;
            recProjectAlreadyFollow.setText(DisplayUtil.getSpanned("已跟 " + DisplayUtil.getRedString(leftFollow + "") + " 元"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        recProjectCommission.setText(DisplayUtil.getSpanned("提成 " + DisplayUtil.getRedString(bean.getWrate() + " %")));
        // Must be set before httpGetZhanJi and httpCheckIsFollow, which build their URLs from
        // userId.
        userId = bean.getUserid();
        httpGetZhanJi();

        //检查是否自己已发红包
        String selfUserId = userSp.getUserBean().getCuserid();
        boolean isSelfSSend = userId.equals(selfUserId);//判断方案是否为自己发布
        boolean isRedPacketSend = "1".equals(bean.getHasred());//是否已发红包
        // State 1 is the only open state; every other value is treated as ended.
        isEnded = (bean.getState() != 1);//是否已结束
        //未开赛，未发(且是自己的方案)
        ViewUtil.setViewVisible(!isEnded && !isRedPacketSend && isSelfSSend, sendRedPacketTv);

        if (!isEnded && !isRedPacketSend && isSelfSSend) {
            //自己第一次进来
            setMaskSend();
        }

        //自己已发，显示红包信息
        isOriginatorSendRedPacket = isSelfSSend && isRedPacketSend;
        // A sent packet on an ended plan shows the opened icon and the ended label with no
        // request; a sent packet on an open plan asks the server who has grabbed it; no packet
        // hides the icon.
        if (isRedPacketSend) {
            //被抢完或等待开奖
            if (isEnded) {
                ViewUtil.setViewVisible(true, redPacketView);
                ViewUtil.setViewVisible(true, isEndedTv);
                redPacketImg.setImageResource(R.drawable.ic_red_packet_is_open);
            } else {
                //未开赛，且红包还在
                httpGetRedPacketStatus();
            }
        } else {
            //没有发送红包的方案直接隐藏红包图标
            ViewUtil.setViewVisible(false, redPacketView);
        }

        //检查关注状态
        if (!isSelfSSend) {
            //不是自己不需要检查关注状态，如果自己看自己的页面不需要关注自己
            httpCheckIsFollow();
        }

        //显示头像
        Picasso.with(this)
                .load(ProtocolConfig.getHeadImgUrl(bean.getUserid(), ProtocolConfig.TYPE_100))
                .placeholder(com.keyboard.view.R.color.white)
                .error(R.drawable.default_user)
                .into(avatarImg);

        // An open plan gets the buy controls with a default multiple of 10 and the cursor at index
        // 1; for example a per-unit money of "2" starts the total at "共 20 元".
        if (bean.getState() == 1) {
            //跟单中
            mulEditEt.setText("10"); // 投注倍数
            mulEditEt.setSelection(1);//选择区域
            recProjectExpectBonus.setText(DisplayUtil.getSpanned("预计奖金(1倍)" + DisplayUtil.getRedString(bean.getIprebonus()) + "元&nbsp;&nbsp;预计盈利(1倍)" + DisplayUtil.getRedString(bean.getIpreprofit()) + "元"));
            recProjectBtnBuy.setClickable(true);
            llInput.setVisibility(View.VISIBLE);
            recProjectPayMoneyLl.setVisibility(View.VISIBLE);
            recProjectTotalNum.setText("共 " + FormatUtil.str2int(bean.getMoney()) * 10 + " 元");
            // On every edit the multiple is recomputed: empty text gives 0 and a total of 0,
            // values above 1000 are rewritten to "1000" (which fires the watcher again), and an
            // exception falls back to 1.
            mulEditEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int multiple = 0;
                    try {
                        if (StringUtil.isNotEmpty(s.toString())) {
                            multiple = FormatUtil.str2int(s.toString());
                            if (multiple > 1000) {
                                mulEditEt.setText("1000");
                                multiple = 1000;
                            }
                        }
                    } catch (Exception e) {
                        multiple = 1;
                        mulEditEt.setText("1");
                    }
                    // For example money "2" and multiple 15 show "共 30 元" and "15 倍".
                    recProjectTotalNum.setText("共 " + FormatUtil.str2int(bean.getMoney()) * multiple + " 元");
                    recProjectMultipleNum.setText(multiple + " 倍");
                }
            });
        } else {
            //方案已结束
            double money = 0;
            try {
                money = FormatUtil.str2double(bean.getBonus()) * (FormatUtil.str2double(bean.getViews()) / FormatUtil.str2double(bean.getMoney()))
                        - FormatUtil.str2double(bean.getViews());
            } catch (Exception e) {
            }

            String moneyStr = money <= 0 ? "0" : MathUtil.keepTwoDecimal(money);
            llBuy.setVisibility(View.GONE);
            double tax = FormatUtil.str2double(bean.getTax());
            // Personal bonus is tax times the share count rounded to two decimals; for example tax
            // "1.234" and xnum 3 give 3.702, which rounds to 3.7.
            recProjectExpectBonus.setText(DisplayUtil.getSpanned("个人奖金 " + DisplayUtil.getRedString(String.valueOf(Math.round(tax * bean.getXnum() * 100) / 100d)) + "元&nbsp;&nbsp;方案盈利" + DisplayUtil.getRedString(moneyStr) + "元"));
        }

        // Each page fragment receives the freshly loaded bean, so both tabs refresh whenever the
        // detail reloads.
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            Fragment fragment = mPagerAdapter.getItem(i);
            if (fragment instanceof FollowListFragment) {
                ((FollowListFragment) fragment).loadData(bean);
            } else if (fragment instanceof ProjectFragment) {
                ((ProjectFragment) fragment).loadData(bean);
            }
        }
    }

    /**
     * Keeps the text after the last '|', turning '*' into "串" and ',' into a space; for example
     * "x|2*1,3*1" becomes "2串1 3串1". Codes without '|' give a single space.
     */
    private String getRecommendType(String codes) {
        if (codes.contains("|")) {
            String str = codes.substring(codes.lastIndexOf("|") + 1, codes.length());
            return str.replace("*", "串").replace(",", " ");
        } else {
            return " ";
        }
    }

    /**
     * 获取抢红包详情
     */
    public void httpGetRedPacketDetail() {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("hid", hid);
        //post 请求
        OkGo.<String>post(ProtocolConfig.getRedPacketDetailUrl())
                .headers("CooKie", appSp.getAppToken())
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
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            Logger.e(response.body());
                            ResponseResult rr = new ResponseResult(response.body());
                            if (rr.isReqCodeSuccess()) {
                                Object rows = rr.getRows();
                                // Anything other than a JSONObject in rows is skipped silently, so
                                // no dialog appears.
                                if (rows != null && rows instanceof JSONObject) {
                                    JSONObject jo = (JSONObject) rows;
                                    Object o = jo.opt("row");
                                    ///有可能不是json数组
                                    List<RedPacketDetailBean> list = RedPacketDetailBean.getList(o);
                                    RedPacketDetailBean redPacketDetailBean = null;
                                    if (list != null && list.size() > 0) {
                                        redPacketDetailBean = list.get(0);
                                    }
                                    //显示红包弹窗
                                    if (redPacketDetailBean != null) {
                                        showRedPacketDialog(redPacketDetailBean);
                                    }
                                }
                            } else {
                                showShortToast(rr.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取红包状态，检查自己是否已抢到红包
     */
    public void httpGetRedPacketStatus() {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("hid", hid);

        OkGo.<String>post(ProtocolConfig.getRedPacketListUrl())
                .headers("Cookie", appSp.getAppToken())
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
                    public void onNext(Response<String> response) {
                        Logger.e(response.body());
                        ResponseResult rr = new ResponseResult(response.body());
                        // The HTTP status is not checked here; the body is parsed directly, and
                        // errors in onError are ignored, leaving the box as the layout set it.
                        if (rr.isReqCodeSuccess()) {
                            String cuserid = userSp.getUserBean().getCuserid();
                            Object rows = rr.getRows();
                            //检测红包是否已被抢，有可能不是json数组
                            if (rows != null && rows instanceof JSONObject) {
                                JSONObject jo = (JSONObject) rows;
                                Object o = jo.opt("row");
                                ///有可能不是json数组
                                List<RedPacketBean> list = RedPacketBean.getList(o);
                                if (list != null) {
                                    for (RedPacketBean redPacketBean : list) {
                                        // An empty stored user id never matches, so a user with no
                                        // stored id is always treated as not having grabbed.
                                        if (StringUtil.isNotEmpty(cuserid) && cuserid.equals(redPacketBean.getCuserid())) {
                                            //我是否抢到了红包
                                            isRedPacketOpen = true;
                                        }
                                    }
                                }
                            }

                            redPacketImg.setImageResource(isRedPacketOpen ? R.drawable.ic_red_packet_is_open : R.drawable.ic_red_packet_not_open);
                            ViewUtil.setViewVisible(true, redPacketView);
                            ViewUtil.setViewVisible(false, isEndedTv);
                            if (!isRedPacketOpen) {
                                //未拆红包遮罩
                                setMaskGet();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 未拆红包蒙版
     */
    private void setMaskGet() {
        NewbieGuide.with(this)
                .setLabel("redpack_get")
                .alwaysShow(false)
                .addHighLight(redPacketView)
                .setLayoutRes(R.layout.view_guide_redpack_get)
                .fullScreen(true)
                .setEveryWhereCancelable(true)
                .show();
    }

    /**
     * 发红包蒙版
     */
    private void setMaskSend() {
        NewbieGuide.with(this)
                .setLabel("redpack_send")
                .alwaysShow(false)
                .addHighLight(sendRedPacketTv)
                .setLayoutRes(R.layout.view_guide_redpack_send)
                .fullScreen(true)
                .setEveryWhereCancelable(true)
                .show();
    }

    /**
     * 显示抢红包弹窗
     */
    public void showRedPacketDialog(RedPacketDetailBean redPacketDetailBean) {
        RedPacketEntity redPacketEntity = new RedPacketEntity(
                bean.getNickid(),
                ProtocolConfig.getHeadImgUrl(bean.getUserid(), ProtocolConfig.TYPE_100),
                FormatUtil.getNotNullStr(redPacketDetailBean.getCdesc(), ""));
        //防止重复创建Dialog
        if (mRedPacketDialogView == null) {
            mRedPacketDialogView = View.inflate(this, R.layout.dialog_red_packet, null);
            mRedPacketViewHolder = new RedPacketViewHolder(this, mRedPacketDialogView);
            mRedPacketDialog = new RedPacketDialog(this, mRedPacketDialogView, R.style.redPacketDialog);
            mRedPacketDialog.setCancelable(false);
        }
        mRedPacketViewHolder.setData(redPacketEntity);
        mRedPacketViewHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                mRedPacketViewHolder.stopAnim();
                mRedPacketDialog.dismiss();
            }

            @Override
            public void onOpenClick() {
                httpOpenRedPacket();
            }
        });
        mRedPacketDialog.show();
    }

    /**
     * 拆红包
     */
    public void httpOpenRedPacket() {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("hid", hid);

        OkGo.<String>post(ProtocolConfig.getOpenRedPacketUrl())
                .headers("CooKie", appSp.getAppToken())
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
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            ResponseResult rr = new ResponseResult(response.body());
                            if (rr.isReqCodeSuccess()) {
                                mRedPacketViewHolder.stopAnim();
                                mRedPacketDialog.dismiss();
                                JSONObject jo = rr.getResult();
                                // A missing result object closes the dialog without showing any
                                // amount.
                                if (jo != null) {
                                    String money = jo.optString("money");//我这次领取的红包金额
                                    UserBean userBean = userSp.getUserBean();
                                    showReceiveRedPacketDialog(userBean.getNickid(), ProtocolConfig.getHeadImgUrl(userBean.getCuserid(), ProtocolConfig.TYPE_100), FormatUtil.get2Point(money));
                                }
                            } else {
                                mRedPacketViewHolder.stopAnim();
                                mRedPacketDialog.dismiss();
                                showShortToast(rr.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRedPacketViewHolder.stopAnim();
                        showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 显示领取到的红包
     */
    public void showReceiveRedPacketDialog(String userName, String headImgPath, String money) {
        RedPacketEntity redPacketEntity = new RedPacketEntity(userName, headImgPath, money, "");
        OpenRedPacketDialog openRedPacketDialog = new OpenRedPacketDialog(this, R.style.redPacketDialog);
        openRedPacketDialog.setCancelable(false);
        openRedPacketDialog.setData(redPacketEntity);
        openRedPacketDialog.setOnCheckDetailListener(new OpenRedPacketDialog.OnCheckDetailListener() {
            @Override
            public void onCheckDetail() {
                Bundle bundle = new Bundle();
                bundle.putString("hid", hid);
                startAct(RedPacketDetailActivity.class, bundle);
            }
        });
        openRedPacketDialog.show();
    }

    /**
     * 计算自认购金额
     */
    private double calculateZG(int xNum, String money) {
        double zg = 0;
        if (StringUtil.isNotEmpty(money)) {
            double m = Double.parseDouble(money);
            zg = xNum * m;
            zg = Math.round(zg * 100) / 100d;
        }
        return zg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request registered through addDisposable, so no callback touches views
        // after the screen is gone.
        dispose();
        unRegisterResultBroadcastReceiver();
    }

    /**
     * When SApplication.getInstance().isTecentAssistInTop() returns true, restarts this activity
     * with CLEAR_TOP and no animation, carrying only game_id and hid, so is_come_from_user falls
     * back to false.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //检测应用是否隐藏
        if (SApplication.getInstance().isTecentAssistInTop()) {
            Intent intent = new Intent(RecProjectNActivity.this, RecProjectNActivity.this.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("game_id", gameId);
            intent.putExtra("hid", hid);
            startActivity(intent);
        }
    }
}
