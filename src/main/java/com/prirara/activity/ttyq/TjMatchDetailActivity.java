/*
 * Loads one expert plan, chosen by game and plan id, and lets the user pay to unlock it. loadData
 * runs the request on a background thread, stores tjDetailBean, sysTime and the match list, and
 * then posts exactly one message to handler. handler runs on the main thread, stops every progress
 * indicator and renders through showDetailView, which ends in showMatchView. Payment starts only
 * from the dialog's OK action, which calls toPay; a successful payment triggers loadData again, so
 * the page re-renders from fresh data. The locked or unlocked state depends only on whether the
 * plan's code is empty.
 */
package com.prirara.activity.ttyq;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.graphics.Palette;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.project.util.BettingInfoUtils;
import com.prirara.adapter.TtyqLqExpandableAdapter;
import com.prirara.adapter.TtyqZqExpandableAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.GameData;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.ttyq.LqMatchBean;
import com.prirara.bean.ttyq.TjDetailBean;
import com.prirara.bean.ttyq.ZqMatchBean;
import com.prirara.config.GameConfig;
import com.prirara.config.GameTypeManager;
import com.prirara.config.TtyqConfig;
import com.prirara.net.protocal.TtyqProtocal;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FastBlur;
import com.prirara.util.ImageUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 天天有球 竞彩足球/竞彩篮球 专家推荐详情
 */
public class TjMatchDetailActivity extends BaseLActivity implements View.OnClickListener {

    /**
     * The what values passed from background threads to handler; each one selects one branch in
     * handleMessage.
     */
    private final int MSG_SHOW_ERROR = 0x00;
    private final int MSG_NO_LOGIN = 0x01;
    private final int MSG_SUCCESS = 0x02;
    private final int MSG_PAY_SUCCESS = 0x03;

    /**
     * gameId and planId come from the launching intent and identify the plan in both the detail
     * request and the pay request; gameId also picks the basketball or the football list and
     * adapter.
     */
    private String gameId;
    private String planId;
    /**
     * Taken from the latest detail response, even a failed one, and used as the current time when
     * the plan's start and end times are compared.
     */
    private String sysTime;
    private String imgUrl;//头部底色

    /**
     * Both lists start empty, so showMatchView can iterate them before any match data arrives;
     * each load replaces only the list that matches the game type.
     */
    private List<ZqMatchBean> zqMatchBeanList = new ArrayList<>();
    private List<LqMatchBean> lqMatchBeanList = new ArrayList<>();
    /**
     * Stays null until the first successful load; onClick and handler check it before use.
     */
    private TjDetailBean tjDetailBean;

    private ImageButton backBtn;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View topView;
    private ImageView headImg;
    private TextView nameTv;
    private ImageView identityImg;
    private ImageView gameImg;
    private TextView introTv;
    private TextView titleTv;
    private TextView gameTv;
    private TextView matchStateTv;
    private TextView timeTv;
    private View lockView;
    private TextView contentTv;
    private View unlockView;
    private ExpandableListView matchLv;
    private WebView webView;
    private View bottomView;
    private View payView;
    private View goBetView;
    private TextView moneyTv;
    private Button payBtn;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_tj_match_detail;
    }

    @Override
    protected void initParams() {
        // Without an intent the ids stay null and are passed to the requests as null.
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("game_id");
            planId = getIntent().getStringExtra("plan_id");
            imgUrl = getIntent().getStringExtra("face_img");
        }
    }

    @Override
    protected void initView() {
        backBtn = (ImageButton) findViewById(R.id.btn_back);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        topView = findViewById(R.id.view_top);
        headImg = (ImageView) findViewById(R.id.img_head);
        nameTv = (TextView) findViewById(R.id.tv_name);
        identityImg = (ImageView) findViewById(R.id.img_identity);
        gameImg = (ImageView) findViewById(R.id.img_game);
        introTv = (TextView) findViewById(R.id.tv_intro);
        titleTv = (TextView) findViewById(R.id.tv_title);
        gameTv = (TextView) findViewById(R.id.tv_game);
        matchStateTv = (TextView) findViewById(R.id.tv_match_state);
        timeTv = (TextView) findViewById(R.id.tv_time);
        lockView = findViewById(R.id.view_lock);
        contentTv = (TextView) findViewById(R.id.tv_content);
        unlockView = findViewById(R.id.view_unlock);
        matchLv = (ExpandableListView) findViewById(R.id.expand_match);
        webView = (WebView) findViewById(R.id.web_detail);
        bottomView = findViewById(R.id.view_bottom);
        payView = findViewById(R.id.view_bottom_pay);
        goBetView = findViewById(R.id.tv_go_bet);
        moneyTv = (TextView) findViewById(R.id.tv_money);
        payBtn = (Button) findViewById(R.id.btn_pay);
        // A null indicator removes the default expand arrow from the group rows.
        matchLv.setGroupIndicator(null);

        swipeRefreshLayout.setColorSchemeResources(R.color.pocket_color_1, R.color.pocket_color_2, R.color.pocket_color_3,
                R.color.pocket_color_4);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        // The first load is posted rather than called, so it runs after initView and bindEvent
        // have finished.
        swipeRefreshLayout.post(this::loadData);
        // The header background loads independently of the detail request and does not wait for
        // it.
        setTopBackground();
    }

    @Override
    protected void bindEvent() {
        backBtn.setOnClickListener(this);
        headImg.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        goBetView.setOnClickListener(this);
        // A pull waits 1000 ms before reloading; the handler turns the spinner off once the reload
        // reports back.
        swipeRefreshLayout.setOnRefreshListener(() -> handler.postDelayed(this::loadData, 1000));
        // The pay button only opens the dialog; this OK action is the only path into toPay.
        addOKButtonOnClickListener(this::toPay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed reloads and queued messages so that they never run against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    // 头部用专家头像模糊做底色,状态栏取其主色
    private void setTopBackground() {
        // Without a URL the header keeps its layout background and the status bar tint is not
        // changed.
        if (StringUtil.isEmpty(imgUrl)) {
            return;
        }
        // The image is cropped to 150x100 before blurring, so the blur with radius 100 works on a
        // small bitmap.
        Picasso.with(this).load(imgUrl).centerCrop().resize(150, 100).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                bitmap = FastBlur.doBlur(bitmap, 100, false);
                topView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                Palette.from(bitmap).generate(palette -> {
                    // The dark muted swatch is preferred; otherwise the first swatch is darkened
                    // with colorBurn; with no swatches at all the tint is left untouched.
                    Palette.Swatch swatch = palette.getDarkMutedSwatch();
                    if (swatch != null) {
                        setSystemTintColorRgb(swatch.getRgb());
                    } else if (palette.getSwatches().size() > 0 && palette.getSwatches().get(0) != null) {
                        setSystemTintColorRgb(ImageUtil.colorBurn(palette.getSwatches().get(0).getRgb()));
                    }
                });
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
            }
        });
    }

    private void setSystemTintColorRgb(int color) {
        // Below API 19 nothing is tinted.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(color);
        }
    }

    @Override
    protected void loadData() {
        // The spinner is switched on for every load, including the reload after payment; each
        // message the handler receives switches it off again.
        swipeRefreshLayout.setRefreshing(true);
        new Thread(() -> {
            try {
                NetDataBean bean = TtyqProtocal.getInstance().getTjDetailData(gameId, planId, appSp);
                sysTime = bean.getSysTime();
                if (bean.getCode() == 0) {
                    JSONObject object = (JSONObject) bean.getData();
                    // row is parsed before matchs. A missing "row" makes get throw, the catch
                    // sends MSG_SHOW_ERROR with no obj, and the toast shows the generic
                    // unknown-error text.
                    tjDetailBean = TjDetailBean.getEntity((JSONObject) object.get("row"));
                    // When matchs is absent the previously loaded list is kept as it was.
                    if (object.has("matchs")) {
                        Object matchObj = ((JSONObject) object.opt("matchs")).opt("match");
                        if (GameConfig.isJCLQ(gameId)) {
                            lqMatchBeanList = LqMatchBean.getList(matchObj);
                        } else {
                            zqMatchBeanList = ZqMatchBean.getList(matchObj);
                        }
                    }
                    handler.sendEmptyMessage(MSG_SUCCESS);
                } else if (bean.getCode() == 6789) {
                    handler.sendEmptyMessage(MSG_NO_LOGIN);
                } else {
                    // The server's desc travels as msg.obj; when it is null the handler falls back
                    // to the generic message.
                    Message msg = handler.obtainMessage(MSG_SHOW_ERROR, bean.getDesc());
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                handler.sendEmptyMessage(MSG_SHOW_ERROR);
            }
        }).start();
    }

    /**
     * 从方案号码取每场的投注项,如 "HH|1001>SPF=3/1+RSPF=0,1002>SPF=0|2*1" 中 1001 为 "SPF=3/1+RSPF=0";
     * 单一玩法 "SPF|1001=3/1,1002=0|2*1" 中 1001 为 "SPF=3/1"
     */
    private HashMap<String, String> getMatchBetCodes(String code) {
        HashMap<String, String> codeMap = new HashMap<>();
        if (StringUtil.isEmpty(code)) {
            return codeMap;
        }
        // The pipe is escaped because split takes a regex. parts[0] is the play type and parts[1]
        // holds the per-match bets; anything after them, such as "2*1", is ignored.
        String[] parts = code.split("\\|");
        if (parts.length < 2 || StringUtil.isEmpty(parts[1])) {
            return codeMap;
        }
        String gameType = parts[0];
        // Maps each match id in the middle section to its bet text.
        HashMap<String, String> betMap = BettingInfoUtils.getBetMap(parts[1], gameType);
        for (String mid : betMap.keySet()) {
            String bet = betMap.get(mid);
            // Mixed "HH" bets already carry their play names. For a single play the type is
            // prefixed, so "3/1" under "SPF" becomes "SPF=3/1".
            codeMap.put(mid, "HH".equals(gameType) ? bet : gameType + "=" + bet);
        }
        return codeMap;
    }

    private void showMatchView() {
        HashMap<String, String> codeMap;
        // Any exception while splitting the code leaves every match with empty bet codes instead
        // of aborting the render.
        try {
            codeMap = getMatchBetCodes(tjDetailBean.getCode());
        } catch (Exception e) {
            codeMap = new HashMap<>();
        }
        if (GameConfig.isJCLQ(gameId)) {
            for (LqMatchBean bean : lqMatchBeanList) {
                // Matches with no entry get "" rather than null.
                bean.setBetCodes(StringUtil.isNotEmpty(codeMap.get(bean.getMid())) ? codeMap.get(bean.getMid()) : "");
            }
            // The adapter is replaced only for a non-empty list, so an empty reload leaves the
            // previous rows on screen.
            if (lqMatchBeanList.size() > 0) {
                matchLv.setAdapter(new TtyqLqExpandableAdapter(this, lqMatchBeanList));
            }
        } else {
            for (ZqMatchBean bean : zqMatchBeanList) {
                bean.setBetCodes(StringUtil.isNotEmpty(codeMap.get(bean.getMid())) ? codeMap.get(bean.getMid()) : "");
            }
            if (zqMatchBeanList.size() > 0) {
                matchLv.setAdapter(new TtyqZqExpandableAdapter(this, zqMatchBeanList));
            }
        }
    }

    private void toPay() { // 支付
        showLoading("支付中...");
        new Thread(() -> {
            // The pay request runs on a background thread and reports back through handler, like
            // loadData; success leads to MSG_PAY_SUCCESS and a full reload.
            NetDataBean payBean = TtyqProtocal.getInstance().payProjectData(gameId, planId, appSp);
            if (payBean.getCode() == 0) {
                handler.sendEmptyMessage(MSG_PAY_SUCCESS);
            } else {
                handler.sendMessage(handler.obtainMessage(MSG_SHOW_ERROR, payBean.getDesc()));
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pay:
                // An empty price means the detail has not loaded yet, so no payment dialog is
                // offered.
                if (tjDetailBean == null || StringUtil.isEmpty(tjDetailBean.getPrice())) {
                    showShortToast("数据尚未加载完~");
                } else {
                    // The dialog text is built as HTML: the disclaimer and the price are wrapped
                    // in red spans and separated by two line breaks.
                    showTDialog(DisplayUtil.getRedString("解读信息由第三方提供，仅供参考，请理性投注！") + "<br><br>" + "您将支付"
                            + DisplayUtil.getRedString(tjDetailBean.getPrice()) + "元查看专家解读");
                }
                break;
            case R.id.tv_go_bet: // 去投注
                GameData gameData = GameTypeManager.getInstance().getAllGameData(gameId);
                // The betting screen opens only when the game id maps to a registered game that
                // has an activity class.
                if (gameData != null && gameData.getGameClass() != null) {
                    startActivity(new Intent(this, gameData.getGameClass()));
                }
                break;
            case R.id.img_head:
                if (tjDetailBean != null) {
                    // The expert profile screen gets its fields from the loaded detail, so the
                    // head tap does nothing before the first load.
                    Intent intent = new Intent(this, CelePeopleActivity.class);
                    intent.putExtra("game_id", tjDetailBean.getGameid());
                    intent.putExtra("user_name", tjDetailBean.getVname());
                    intent.putExtra("face_img", tjDetailBean.getHeadimgurl());
                    intent.putExtra("ttyq_tag", tjDetailBean.getTag());
                    intent.putExtra("ttyq_adesc", tjDetailBean.getAdesc());
                    intent.putExtra("ttyq_advantage", tjDetailBean.getAdvantage());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires tjDetailBean to be non-null; handler checks this before calling.
     */
    private void showDetailView() {
        Picasso.with(context).load(tjDetailBean.getHeadimgurl())
                .placeholder(com.keyboard.view.R.color.white)
                .error(R.drawable.ic_user).into(headImg);
        nameTv.setText(tjDetailBean.getVname());
        identityImg.setImageResource(TtyqConfig.getInstance().getTagDrawableId(tjDetailBean.getTag()));
        gameImg.setImageResource(TtyqConfig.getInstance().getGameDrawableId(tjDetailBean.getGameid()));
        introTv.setText(tjDetailBean.getAdesc());
        titleTv.setText(tjDetailBean.getTitle());
        gameTv.setText(TtyqConfig.getInstance().getGameTypeName(gameId));
        matchStateTv.setText(Html.fromHtml(TtyqConfig.getInstance().getMatchStateString(tjDetailBean.getStime(),
                tjDetailBean.getEtime(), sysTime)));
        String stime = tjDetailBean.getStime();
        // A string of at least 16 characters in the form "yyyy-MM-dd HH:mm:ss" is cut by
        // substring(5, 16) to "MM-dd HH:mm". A shorter string is shown whole, and null or empty
        // shows "".
        timeTv.setText(stime != null && stime.length() >= 16 ? stime.substring(5, 16) : StringUtil.isEmpty(stime) ? "" : stime);
        // The eight spaces indent the first line; a null summary leaves only the indent.
        contentTv.setText("        " + (tjDetailBean.getPsummary() == null ? "" : tjDetailBean.getPsummary().trim()));
        if (StringUtil.isNotEmpty(tjDetailBean.getDetail())) {
            String redetail = tjDetailBean.getDetail();
            // Detail without a <head> is wrapped in a page that fixes the viewport, caps images at
            // 100% width and sets 16px body text, with inline 18px sizes lowered to 16px. "%%" is
            // the format escape for a literal percent, and the detail is passed as the argument,
            // so percent signs inside it are not interpreted; detail that already has a <head> is
            // loaded unchanged.
            if (!redetail.contains("<head>")) {
                redetail = String.format("<html>\n" + "<head>\n" + "<meta name = \"viewport\"" + "content=\"width= device-width,initial-scale=1,"
                        + "maximum-scale=1,minimum-scale=1,user-scalable=no\">" +
                        "<style type=text/css>img{max-width:100%%;}" +
                        "</style> <style type=text/css>body{text-align:justify;font-size:16px;line-height:26px} " +
                        "</style> "
                        + "</head>\n" + "<body>\n" + "%s" + "</body>\n" + "<html>", redetail.replaceAll("font-size:18px", "font-size:16px"));
            }
            webView.loadDataWithBaseURL(null, redetail, "text/html", "utf-8", null);
        }
        moneyTv.setText("查看专家解读需支付：" + tjDetailBean.getPrice() + " 元");
        // The bottom bar is hidden once isEnd reports the plan has ended relative to sysTime.
        ViewUtil.setViewVisible(!TtyqConfig.getInstance().isEnd(tjDetailBean.getEtime(), sysTime), bottomView);
        // With an empty code the lock and pay views show and the bet button and unlocked content
        // hide; a non-empty code reverses all four.
        boolean locked = StringUtil.isEmpty(tjDetailBean.getCode());
        ViewUtil.setViewVisible(locked, lockView);
        ViewUtil.setViewVisible(locked, payView);
        ViewUtil.setViewVisible(!locked, goBetView);
        ViewUtil.setViewVisible(!locked, unlockView);
        // Runs last because it reads the same code to attach per-match bets.
        showMatchView();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message clears both progress indicators, so each background path must send
            // exactly one message or the spinner stays on.
            swipeRefreshLayout.setRefreshing(false);
            dismissLoading();
            switch (msg.what) {
                case MSG_SUCCESS:
                    if (tjDetailBean != null) {
                        showDetailView();
                    }
                    break;
                case MSG_NO_LOGIN:
                    Intent intent = new Intent(context, LoginActivity.class);
                    // The login activity is started with FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case MSG_PAY_SUCCESS:
                    // Reloads after payment so the detail, including its code, is fetched again.
                    loadData();
                    break;
                case MSG_SHOW_ERROR:
                    showShortToast(msg.obj == null ? "发生未知错误！" : String.valueOf(msg.obj));
                    break;
                default:
                    break;
            }
        }
    };
}
