/*
 * Shows one paid recommendation plan, chosen by the game_id and plan_id intent extras, and lets
 * the user pay to unlock it. initView posts loadData, which fetches the plan on a worker thread,
 * stores the match list and detail bean in fields and posts a result code to the handler. The
 * handler then fills the header, summary and web content on the main thread. An empty plan code
 * shows the lock and pay views, and a non-empty one shows the unlock and go-bet views. Paying goes
 * through a confirm dialog whose OK action runs toPay, and a successful payment reloads the page.
 */
package com.prirara.activity.ttyq;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.game.zc.RX9Activity;
import com.prirara.activity.game.zc.SFCActivity;
import com.prirara.adapter.TtyqZcRecycleAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.ttyq.TjDetailBean;
import com.prirara.bean.ttyq.ZcMatchBean;
import com.prirara.config.TtyqConfig;
import com.prirara.net.protocal.TtyqProtocal;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FastBlur;
import com.prirara.util.ImageUtil;
import com.prirara.util.TtyqUtils;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TjZcDetailActivity extends BaseLActivity implements View.OnClickListener {

    /**
     * Read from the game_id extra; besides the requests, onClick compares it with "81" and "80" to
     * pick the betting screen.
     */
    private String gameId;
    private String planId;
    /**
     * Server time from the latest load response, used with the plan's start and end times to build
     * the match state text and to decide whether the bottom bar shows.
     */
    private String sysTime;
    /**
     * Image URL from the face_img extra, blurred into the top view's background; when it is empty,
     * neither the background nor the bar tint is set.
     */
    private String imgUrl;//头部底色

    /**
     * Starts empty and is replaced by loadData on the worker thread, then filtered again in
     * showMatchView before the adapter is built.
     */
    private List<ZcMatchBean> zqMatchBeanList;
    private ImageButton backBtn;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View topView;
    private ImageView headImg;
    private TextView nameTv;
    private ImageView identityImg;
    private TextView gameTv;
    private TextView introTv;

    private TextView titleTv;
    private RecyclerView matchRv;
    private WebView webView;
    private View bottomView;
    private TextView moneyTv;
    private Button payBtn;
    /**
     * Stays null until a load succeeds, so the pay and head-click handlers test it first.
     */
    private TjDetailBean tjDetailBean;
    private ImageView gameImg;
    private View goBetView;
    private View payView;
    private View lockView;
    private TextView matchStateTv;
    private TextView timeTv;
    private TextView contentTv;
    private View unlockView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed refresh and any queued result messages, so none of them run
        // against the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initParams() {
        // Any missing extra stays null.
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("game_id");
            planId = getIntent().getStringExtra("plan_id");
            imgUrl = getIntent().getStringExtra("face_img");
        }
        // Kept non-null so showMatchView can read its size even when a response has no "matchs"
        // object.
        zqMatchBeanList = new ArrayList<>();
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
        matchRv = (RecyclerView) findViewById(R.id.recycle_match);
        webView = (WebView) findViewById(R.id.web_detail);
        bottomView = findViewById(R.id.view_bottom);
        payView = findViewById(R.id.view_bottom_pay);
        goBetView = findViewById(R.id.tv_go_bet);
        moneyTv = (TextView) findViewById(R.id.tv_money);
        payBtn = (Button) findViewById(R.id.btn_pay);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The matches scroll sideways in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        matchRv.setHasFixedSize(true);
        matchRv.setLayoutManager(manager);

        swipeRefreshLayout.setColorSchemeResources(R.color.pocket_color_1, R.color.pocket_color_2, R.color.pocket_color_3,
                R.color.pocket_color_4);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        // Posting defers the first load until the layout is attached, so the spinner that loadData
        // turns on can actually be drawn.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
        // Runs alongside the data load; the header colour does not depend on the response.
        setTopBackgroundAndStatusBar();
    }


    @Override
    protected void bindEvent() {
        backBtn.setOnClickListener(this);
        headImg.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        goBetView.setOnClickListener(this);
        // Pull-to-refresh waits 1000 ms through the handler before reloading, so onDestroy's
        // removeCallbacksAndMessages also cancels a pending refresh.
        swipeRefreshLayout.setOnRefreshListener(()-> handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TjZcDetailActivity.this.loadData();
            }
        }, 1000));
        // Registers toPay as the dialog's OK action; in this class the dialog is opened by the pay
        // button with the price text.
        addOKButtonOnClickListener(()-> toPay());
    }


    private void setTopBackgroundAndStatusBar() {
        if (StringUtil.isNotEmpty(imgUrl)) {
            // Decoding to a 150x100 centre crop keeps the blur and the Palette pass cheap.
            Picasso.with(this).load(imgUrl).centerCrop()
                     .resize(150,100)
                    .into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // The blurred bitmap replaces the decoded one, so Palette samples the
                            // blurred colours.
                            bitmap = FastBlur.doBlur(bitmap, 100, false);
                            topView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                            Palette.PaletteAsyncListener paletteCallback = new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    // The dark muted swatch is preferred; otherwise the first
                                    // swatch is darkened with colorBurn; with no swatches at all
                                    // the bar tint is left as it was.
                                    Palette.Swatch mutedColor = palette.getDarkMutedSwatch();
                                    if (mutedColor != null) {
                                        setSystemTintColorRgb(mutedColor.getRgb());
                                    } else {
                                        List<Palette.Swatch> list = palette.getSwatches();
                                        if (list.size() > 0) {
                                            Palette.Swatch swatch = list.get(0);
                                            if (swatch != null) {
                                                setSystemTintColorRgb(ImageUtil.colorBurn(swatch.getRgb()));
                                            }
                                        }
                                    }
                                }
                            };
                            // Palette generates asynchronously and delivers onGenerated on the
                            // main thread, where changing the bar tint is allowed.
                            Palette.from(bitmap).generate(paletteCallback);
                        }

                        @Override
                        public void onBitmapFailed(Drawable drawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {

                        }
                    });
        }
    }

    protected void setSystemTintColorRgb(int color) {
        // Bar tinting needs API 19 or later; on older versions the call does nothing. A new tint
        // manager is created on each call.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // The navigation bar is tinted only when the device reports no on-screen navigation
            // bar; only the status bar is always tinted.
            if (checkDeviceHasNavigationBar()) {
                tintManager.setNavigationBarTintEnabled(false);
            } else {
                tintManager.setNavigationBarTintEnabled(true);
            }
            tintManager.setTintColor(color);
        }
    }

    private boolean checkDeviceHasNavigationBar() {
        boolean hasNavigationBar = false;
        Resources rs = getResources();
        // The framework's config_showNavigationBar resource gives the default answer; an id of 0
        // means the resource is absent and the answer stays false.
        int id = rs.getIdentifier("config_showNavigationBar",
                "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs
                    .getBoolean(id);
        }
        // The qemu.hw.mainkeys system property overrides the resource: "1" means hardware keys and
        // no bar, "0" forces a bar, and any other value keeps the resource result. A reflection
        // failure is swallowed, so the resource result stands.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", new Class[]{String.class});
            // SystemProperties.get is static, so the receiver passed to invoke is ignored.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    @Override
    protected void loadData() {
        // The spinner is turned on here on the main thread; every handler message turns it off
        // again.
        swipeRefreshLayout.setRefreshing(true);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    NetDataBean bean = TtyqProtocal.getInstance().getTjDetailData(gameId, planId, appSp);
                    // Read before the code check, so a failed response still updates the server
                    // time. A null bean throws here, and the catch below reports the generic
                    // error.
                    sysTime = bean.getSysTime();

                    if (bean.getCode() == 0) {
                        JSONObject object = (JSONObject) bean.getData();
                        // "matchs" is optional; when it is absent, the list keeps its previous
                        // contents.
                        if (object.has("matchs")){
                            JSONObject matchObj = (JSONObject) object.opt("matchs");
                            zqMatchBeanList = ZcMatchBean.getList(matchObj.opt("match"));
                        }
                        // get("row") throws when the key is missing, and that ends in the generic
                        // error toast.
                        tjDetailBean = TjDetailBean.getEntity((JSONObject) object.get("row"));
                        handler.sendEmptyMessage(MSG_SUCCESS);
                    } else if (bean.getCode() == 6789) {
                        // 未登录，跳转登录页
                        handler.sendEmptyMessage(MSG_NO_LOGIN);
                    } else {
                        // The server's description goes in msg.obj and becomes the toast text.
                        handler.sendMessage(handler.obtainMessage(MSG_SHOW_ERROR, bean.getDesc()));
                    }
                } catch (Exception e) {
                    // With no obj, the handler substitutes its generic unknown-error text.
                    handler.sendEmptyMessage(MSG_SHOW_ERROR);
                }
            }
        }).start();
    }


    private void showMatchView() {
        // Passes the plan code, which is empty while the plan is locked (the same test that shows
        // lockView). If the result is empty, no adapter is set and any earlier one stays in place.
        zqMatchBeanList = TtyqUtils.getInstance().getZcBeanListCode(zqMatchBeanList, tjDetailBean.getCode());
        if (zqMatchBeanList.size() > 0) {
            TtyqZcRecycleAdapter ttyqRecycleAdapter = new TtyqZcRecycleAdapter(this, zqMatchBeanList);
            matchRv.setAdapter(ttyqRecycleAdapter);
        }
    }

    private void toPay() { // 支付
        // The loading dialog closes in the handler, whatever the payment result.
        showLoading("支付中...");
        new Thread(new Runnable() {

            public void run() {
                NetDataBean payBean = TtyqProtocal.getInstance().payProjectData(gameId, planId, appSp);
                // This message is used only on the failure path; success sends its own empty
                // message.
                Message msg = handler.obtainMessage();
                if (payBean != null && payBean.getCode() == 0) {
                    handler.sendEmptyMessage(MSG_PAY_SUCCESS);
                } else {
                    msg.what = MSG_SHOW_ERROR;
                    // A null response leaves obj null, which the handler turns into the generic
                    // error text.
                    msg.obj = payBean == null ? null : payBean.getDesc();
                    handler.sendMessage(msg);
                }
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
                // Blocks paying until a plan with a price has loaded, since the dialog text needs
                // the price.
                if (tjDetailBean == null || StringUtil.isEmpty(tjDetailBean.getPrice())) {
                    showShortToast("数据尚未加载完~");
                } else {
                    // HTML text with a red disclaimer, two line breaks, then the red price in the
                    // sentence about paying to view the reading.
                    showTDialog(DisplayUtil.getRedString("解读信息由第三方提供，仅供参考，请理性投注！") + "<br><br>" + "您将支付"
                            + DisplayUtil.getRedString(tjDetailBean.getPrice()) + "元查看专家解读");
                }
                break;
            case R.id.tv_go_bet: // 去投注
                // "81" opens RX9Activity and "80" opens SFCActivity; any other game id does
                // nothing.
                if (gameId.equals("81")) {
                    startActivity(new Intent(this, RX9Activity.class));
                } else if (gameId.equals("80")) {
                    startActivity(new Intent(this, SFCActivity.class));
                }
                break;
            case R.id.img_head:
                // The extras come from the loaded bean rather than from this activity's intent, so
                // the click does nothing before the first successful load.
                if (tjDetailBean!=null){
                    Intent intent = new Intent(this,CelePeopleActivity.class);
                    intent.putExtra("game_id",tjDetailBean.getGameid());
                    intent.putExtra("user_name",tjDetailBean.getVname());
                    intent.putExtra("face_img",tjDetailBean.getHeadimgurl());
                    intent.putExtra("ttyq_tag",tjDetailBean.getTag());
                    intent.putExtra("ttyq_adesc",tjDetailBean.getAdesc());
                    intent.putExtra("ttyq_advantage",tjDetailBean.getAdvantage());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }



    /**
     * Every message first stops the refresh spinner and the loading dialog, so a load or pay
     * result of any kind ends the busy state. A load code that is neither 0 nor 6789 is reported
     * through MSG_SHOW_ERROR.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            swipeRefreshLayout.setRefreshing(false);
            dismissLoading();
            switch (msg.what) {
                case MSG_SUCCESS:
                    if (tjDetailBean != null) {

                        // The placeholder colour comes from another module's R class; a failed
                        // load shows ic_user instead.
                        Picasso.with(context).load(tjDetailBean.getHeadimgurl())
                                .placeholder(com.keyboard.view.R.color.white)
                                .error(R.drawable.ic_user).into(headImg);
                        nameTv.setText(tjDetailBean.getVname());
                        identityImg.setImageResource(TtyqConfig.getInstance().getTagDrawableId(tjDetailBean.getTag()));
                        gameImg.setImageResource(TtyqConfig.getInstance().getGameDrawableId(tjDetailBean.getGameid()));
                        introTv.setText(tjDetailBean.getAdesc());

                        titleTv.setText(tjDetailBean.getTitle());
                        // Game type name, then the bean's pid followed by "期".
                        gameTv.setText(TtyqConfig.getInstance().getGameTypeName(gameId) + " " + tjDetailBean.getPid() + "期");
                        // The state text is HTML, built from the start, end and server times, and
                        // rendered with Html.fromHtml.
                        matchStateTv.setText(Html.fromHtml(TtyqConfig.getInstance().getMatchStateString(tjDetailBean.getStime(),
                                tjDetailBean.getEtime(), sysTime)));
                        // Keeps characters 5 to 15 of stime; for a year-month-day
                        // hour:minute:second value, that drops the year and seconds and leaves
                        // month-day hour:minute. It throws if stime is shorter than 16 characters.
                        timeTv.setText(tjDetailBean.getStime().substring(5,16));

                        // Eight leading spaces act as a first-line indent for the trimmed summary.
                        contentTv.setText("        " + tjDetailBean.getPsummary().trim());
                        if (StringUtil.isNotEmpty(tjDetailBean.getDetail())) {
                            String redetail = tjDetailBean.getDetail();
                            // A fragment without <head> is wrapped in a page that locks the
                            // viewport scale, caps image width at 100% ("%%" escapes the percent
                            // sign for String.format) and sets the body to 16px; only wrapped
                            // fragments get font-size:18px rewritten to 16px.
                            if (!redetail.contains("<head>")){
                                redetail = String.format("<html>\n" + "<head>\n" + "<meta name = \"viewport\"" + "content=\"width= device-width,initial-scale=1,"
                                        + "maximum-scale=1,minimum-scale=1,user-scalable=no\">" +
                                        "<style type=text/css>img{max-width:100%%;}" +
                                        "</style> <style type=text/css>body{text-align:justify;font-size:16px;line-height:26px} " +
                                        "</style> "
                                        + "</head>\n" + "<body>\n" + "%s" + "</body>\n" + "<html>", redetail.replaceAll("font-size:18px","font-size:16px"));
                            }
                            // With a null base URL, relative links in the detail HTML resolve
                            // against nothing.
                            webView.loadDataWithBaseURL(null, redetail, "text/html", "utf-8", null);
                        }
                        moneyTv.setText("查看专家解读需支付：" + tjDetailBean.getPrice() + " 元");
                        // The bottom bar is hidden once isEnd reports the plan's end time as
                        // passed, judged against the server time.
                        ViewUtil.setViewVisible(!TtyqConfig.getInstance().isEnd(tjDetailBean.getEtime(),sysTime), bottomView);
                        // The empty-code test runs four times: lock and pay views for a locked
                        // plan, go-bet and unlock views for an unlocked one.
                        ViewUtil.setViewVisible(StringUtil.isEmpty(tjDetailBean.getCode()),lockView);
                        ViewUtil.setViewVisible(StringUtil.isEmpty(tjDetailBean.getCode()),payView);
                        ViewUtil.setViewVisible(StringUtil.isNotEmpty(tjDetailBean.getCode()),goBetView);
                        ViewUtil.setViewVisible(StringUtil.isNotEmpty(tjDetailBean.getCode()),unlockView);
                        // Runs after the visibility switches and uses the same plan code to filter
                        // the matches.
                        showMatchView();
                    }
                    break;
                case MSG_NO_LOGIN:
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Starts the login screen as a new task; this screen stays open underneath.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case MSG_PAY_SUCCESS:
                    // Reloads so the plan code, and with it the lock and pay views, come from
                    // fresh server data.
                    loadData();
                    break;

                case MSG_SHOW_ERROR:
                    // A null obj, as from a thrown exception or a null pay response, falls back to
                    // the generic message.
                    Object obj = msg.obj;
                    if (obj == null) {
                        obj = "发生未知错误！";
                    }
                    showShortToast(String.valueOf(obj));
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Also the default value of Message.what, so a message obtained without setting what is
     * treated as an error.
     */
    private final int MSG_SHOW_ERROR = 0x00;
    private final int MSG_NO_LOGIN = 0x01;
    private final int MSG_SUCCESS = 0x02;
    private final int MSG_PAY_SUCCESS = 0x03;


    @Override
    protected int setLayoutId() {
        // The layout must contain every id looked up in initView.
        return R.layout.activity_tj_zc_detail;
    }

}
