/*
 * Loads the football match list for the chosen play type, groups it by betting day, and shows it
 * in an expandable list where the user picks matches before going to the cart. A Volley GET fills
 * dayMatchs, and the raw JSON is kept in ACache as a fallback for a failed first load. gameId and
 * selectPosition index the parallel gameList and titleList, and switching play re-filters the
 * loaded data without a new request. The filter popup shares the filters and filterPos lists with
 * fAdatper, while the chosen region preset is persisted through titleSp. Picked matches live in
 * matchCode, which is sent to the cart and replaced by the copy the cart returns.
 */
package com.prirara.activity.game.jczqnew;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.prirara.SApplication;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.finder.prize.MatchResultActivity;
import com.prirara.activity.finder.prize.SzcResultActivity;
import com.prirara.activity.scorenewtype.LiveNewTypeActivity;
import com.prirara.adapter.JczqFilterAdapter;
import com.prirara.adapter.game.FiltPopAdapter;
import com.prirara.adapter.game.GamePopAdapter;
import com.prirara.adapter.game.JzMatchAdapter;
import com.prirara.adapter.main.RulerAdapter;
import com.prirara.base.AbstractMatchCode;
import com.prirara.base.BaseLActivity;
import com.prirara.base.RuleListBean;
import com.prirara.bean.DayMatch;
import com.prirara.bean.Match;
import com.prirara.bean.ZqZjBean;
import com.prirara.bridge.ItemListener;
import com.prirara.code.JczqMatchCode;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.Rules;
import com.prirara.fragment.main.indexnew3.IndexHmNewActivity;
import com.prirara.indexcm.BetRecordNewActivity;
import com.prirara.net.ResponseResult;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.tool.AppSharePreference;
import com.prirara.ui.XGridView;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.ui.popupwindows.BuyOptionPopupWindow;
import com.prirara.util.DebugLogUtil;
import com.prirara.util.DisplayUtil;
import com.prirara.util.MyToast;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.cache.ACache;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.utils.SizeUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 竞彩足球投注界面
 */
public class JzBetActivity extends BaseLActivity implements View.OnClickListener, ItemListener {
    /**
     * Also used as the Volley request tag, which lets onStop cancel exactly the requests this
     * screen queued.
     */
    private final static String TAG = "JzBetActivity";
    @BindView(R.id.tv_back)
    ImageView backTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.btn_filter)
    Button filterBtn;
    @BindView(R.id.btn_option)
    ImageButton optionBtn;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_match_info)
    ExpandableListView matchInfoLv;
    @BindView(R.id.tv_selected_match_no)
    TextView matchNoTv;
    @BindView(R.id.img_delect)
    TextView deleteImg;
    @BindView(R.id.btn_next)
    TextView nextBtn;
    @BindView(R.id.sp_bet_rule)
    TextView ruleSpin;
    /**
     * Rebuilt from scratch on every title tap in initSelectGamePop and dismissed by onItemOnClick
     * after a pick.
     */
    private PopupWindow gamePopWindow;
    private PopupWindow filterPopWindow;
    private XGridView filterGridView;
    private PopupWindow mBetPopu;
    private BuyOptionPopupWindow optionPopupWindow;

    /**
     * Created in initParams with its own list references; its item callback only reaches
     * showFilterTitle.
     */
    private JczqFilterAdapter filterAdapter;
    /**
     * Grid adapter inside the filter popup; it is built on the same filters and filterPos lists,
     * and its getFilterPos() list is read back as the current competition selection.
     */
    private FiltPopAdapter fAdatper;
    private BaseDialog filterMatchDialog;
    private JzMatchAdapter matchAdapter;
    /**
     * Competition labels shaped "name(count)", rebuilt by initFilter(List) on every filter() call;
     * filterPos entries are indexes into this list, so they go stale whenever it is rebuilt.
     */
    private List<String> filters = new ArrayList<>();
    /**
     * Indexes into filters; the popup handlers reassign it to fAdatper.getFilterPos(), after which
     * it is the adapter's own list.
     */
    private List<Integer> filterPos = new ArrayList<>();
    /**
     * Match count per trimmed competition name for the current play; the filter button only opens
     * the popup when this is non-empty.
     */
    private HashMap<String, Integer> matchnums = new HashMap<>();
    /**
     * Holds the last successfully parsed response under "bet_info_jczq"; read only when the very
     * first request fails.
     */
    private ACache aCache;

    /**
     * Current play id taken from gameList; it picks the request URL, the sale mask used in
     * filter(), and the minimum match count in goToCart.
     */
    private String gameId;
    private List<String> gameList;
    /**
     * Display titles in the same order as gameList, so one index selects both the id and its
     * title.
     */
    private List<String> titleList;

    private List<ZqZjBean> zqZjList;
    /**
     * Full parsed match list for all plays, grouped by day; every filtered view is derived from it
     * without changing it.
     */
    private List<DayMatch> dayMatchs;
    private TextView filterTitleTextView;// 筛选标题
    /**
     * Queue of the user's picks; cleared whenever the visible match set changes and serialized
     * into the cart Intent.
     */
    private AbstractMatchCode matchCode;// 投注队列
    /**
     * False until showView first runs; before that, errors go to LoadingLayout full-screen states,
     * afterwards they become toasts, and play switching is refused.
     */
    private boolean isLoaded = false;
    /**
     * Index into gameList and titleList; 1 unless the launching Intent asks for another play.
     */
    private int selectPosition = 1;

    private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();
    private List<String> amerLists;
    private List<String> asiaLists;
    private List<String> euLists;
    private List<String> nationLists;
    /**
     * Rule labels for the bottom selector; null until the initRuleList callback runs, which is why
     * initRulerPop returns early on null.
     */
    private String[] mItems;
    /**
     * HTTP Date header text of the latest response, or the device time in the same format when
     * data comes from cache; parseResponse uses it as the cutoff for already-started matches.
     */
    private String serverTime = "";
    private List<String> wudaLists;
    /**
     * Persists which region preset is highlighted in the filter popup: 0 to 5 are the six presets
     * and 6, written by the clear button, highlights none.
     */
    private AppSharePreference titleSp;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the cart closes without a result; otherwise the bundle uses the same
        // key that goToCart wrote.
        if (data != null) {
            Bundle bundle = data.getBundleExtra("jczq_bet_info");
            // The deserialized queue replaces the local one, so picks changed in the cart are
            // reflected here and in the counter.
            matchCode = (AbstractMatchCode) bundle.getSerializable("match_code");
            matchAdapter.refresh(matchCode);
            matchNoTv.setText(DisplayUtil.getSpanned("已选择"
                    + DisplayUtil.getRedString(matchCode.selectMatchNum(gameId) + "") + "场比赛"));
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_jczq_bet;
    }

    @Override
    protected void initView() {
        // 处理 ListView监听底部的触摸时间使长按屏幕唤起输入法键盘的bug
        ListView foot = new ListView(this);
        // The empty 152dp ListView used as footer gives extra scroll space below the last group.
        foot.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, SizeUtils.convertDp2Px(this, 152)));
        matchInfoLv.addFooterView(foot);
        // While SApplication.isAudit is true, the next button and rule selector are hidden, so no
        // path to the cart is shown.
        ViewUtil.setViewVisible(!SApplication.isAudit, nextBtn);
        ViewUtil.setViewVisible(!SApplication.isAudit, ruleSpin);
        loadingLayout.setStatus(LoadingLayout.Loading);
        titleSp = new AppSharePreference(getApplicationContext());
        // Every entry into the screen starts with the "all" preset (index 0) highlighted.
        titleSp.putTitleIndex(0);
    }

    @Override
    protected void bindEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 2000 ms after the pull, and the spinner keeps going until a
                // response or error listener calls setRefreshing(false).
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        httpGetMatchData();
                        // A refresh resets the highlighted preset to "all", matching the full
                        // selection that showView restores.
                        titleSp.putTitleIndex(0);
                    }
                }, 2000);
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The error or empty page switches back to the loading state first, then retries
                // after the same 2000 ms delay.
                loadingLayout.setStatus(LoadingLayout.Loading);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        httpGetMatchData();

                    }
                }, 2000);
            }
        });
        backTv.setOnClickListener(this);
        titleTv.setOnClickListener(this);
        filterBtn.setOnClickListener(this);
        optionBtn.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        ruleSpin.setOnClickListener(this);
    }

    @Override
    protected void initParams() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // These name lists drive the preset buttons in initFilterMatchPop: a competition is
        // selected when its label text before "(" is a member of the list.
        wudaLists = Arrays.asList("英超","意甲","德甲","西甲","法甲");
        euLists = Arrays.asList("欧洲杯","欧冠","世欧预","欧预赛","欧罗巴","欧超杯","欧青赛","女欧洲杯",
                "英超","英冠","英甲","英乙","英足总杯","英联赛杯","英锦标赛","社区盾杯",
                "意甲","意乙","意大利杯","意超杯",
                "西甲","西乙","国王杯","西超杯",
                "德甲","德乙","德超杯","德国杯",
                "法甲","法乙","法联赛杯","法国杯","法超杯",
                "葡超","葡萄牙杯","葡甲","葡萄牙杯","葡联赛杯","葡超杯",
                "荷甲","荷乙","荷兰杯","荷超杯",
                "俄超","俄甲","俄超杯","俄罗斯杯",
                "苏超","苏冠","苏联赛杯","苏足总杯",
                "挪超","挪甲","挪威杯","挪超杯",
                "瑞超","瑞甲","瑞典杯","瑞超杯",
                "比甲","比乙","比利时杯","比超杯",
                "捷甲","捷乙","捷克杯","捷超杯",
                "土超","土甲","土耳其杯","土超杯",
                "希超","希甲","希腊杯",
                "瑞士超","瑞士甲","瑞士杯",
                "以超","以甲","以色列杯",
                "丹超","丹甲","丹麦杯",
                "奥甲","奥乙","奥地利杯",
                "波甲","波乙","波兰杯","波超杯",
                "爱超","爱甲","爱联赛杯","爱足总杯",
                "匈甲","匈乙","匈牙利杯","匈联赛杯","匈超杯",
                "芬超","芬甲","芬联赛杯","芬兰杯",
                "罗甲","罗乙","罗杯","罗超杯",
                "塞超","塞甲","塞杯",
                "克甲","克乙","克杯",
                "乌超","乌甲","乌克兰杯","乌超杯",
                "冰超","冰甲","冰岛杯","冰超杯");
        amerLists = Arrays.asList("美洲杯","解放者杯","世南美预","俱乐部杯","优胜者杯","世中北美预",
                "中美洲杯","中北美冠","金杯赛","巴甲","巴乙","圣保罗锦","巴西杯",
                "阿甲","阿乙","阿根廷杯","阿超杯","智利甲","智超杯","智利杯","美职足",
                "公开赛杯","墨超","墨西哥杯","墨超杯","墨冠杯");
        asiaLists = Arrays.asList("亚洲杯","亚冠","世亚预","亚预赛","四强赛","亚青赛","亚运男足","亚运女足",
                "西亚锦","东南亚锦","女亚洲杯","女四强赛",
                "中超","中甲","中足杯","中超杯",
                "日职","日乙","天皇杯","日联赛杯","日超杯",
                "韩职","韩挑战联","韩足总杯",
                "澳超","澳杯"
        );
        nationLists = Arrays.asList("亚洲杯","亚冠","世亚预","亚预赛","四强赛","亚青赛","亚运男足","亚运女足",
                "西亚锦","东南亚锦","女亚洲杯","女四强赛",
                "美洲杯","解放者杯","世南美预","俱乐部杯","优胜者杯","世中北美预","中美洲杯","中北美冠","金杯赛",
                "欧洲杯","欧冠","世欧预","欧预赛","欧罗巴","欧超杯","欧青赛","女欧洲杯",
                "非洲杯","世非预","非预赛","非国锦","世界杯","女世界杯","奥运男足","奥运女足","联合女足",
                "世预附加","世青赛","世俱杯","国冠杯","中国杯");
        // gameList and titleList are parallel; index 3, for example, gives id "91" and the fourth
        // title.
        gameList = Arrays.asList("70","90","72","91","93","92");
        titleList = Arrays.asList("混合(竞足)","胜平负(竞足)","让球胜平负(竞足)","猜比分(竞足)","进球数(竞足)","半全场(竞足)");
        aCache = ACache.get(this);
        if (getIntent() != null) {
            String gid = getIntent().getStringExtra("intent_gid");
            // "intent_gid" takes priority and is mapped to a list index, with "73" sharing index 4
            // with "93" and any unknown id falling back to 1. For example, "92" gives
            // selectPosition 5 and gameId "92".
            if (StringUtil.isNotEmpty(gid)) {
                switch (gid) {
                    case "70":
                        selectPosition = 0;
                        break;
                    case "90":
                        selectPosition = 1;
                        break;
                    case "72":
                        selectPosition = 2;
                        break;
                    case "91":
                        selectPosition = 3;
                        break;
                    case "92":
                        selectPosition = 5;
                        break;
                    case "93":
                    case "73":
                        selectPosition = 4;
                        break;
                    default:
                        selectPosition = 1;
                        break;
                }
            } else {
                // Without "intent_gid", defaultPlay looks for the "game_id" extra instead.
                selectPosition = defaultPlay(gameList);
            }
        } else {
            selectPosition = defaultPlay(gameList);
        }
        gameId = gameList.get(selectPosition);
        // 初始化不同的实体队列
        matchCode = new JczqMatchCode();
        titleTv.setText(titleList.get(selectPosition));
        // filters is still empty at this point, so filterPos also ends up empty; the real
        // selection is set in showView after the data arrives.
        initFilter();
        // Starts with empty lists; showView later replaces this adapter with one built from parsed
        // data.
        matchAdapter = new JzMatchAdapter(this, new ArrayList<DayMatch>(),
                new ArrayList<ZqZjBean>(), gameId, matchCode);
        matchInfoLv.setAdapter(matchAdapter);
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        filterMatchDialog = new BaseDialog(JzBetActivity.this, "", "");
        filterAdapter = new JczqFilterAdapter(new ItemListener() {
            @Override
            public void onItemOnClick(int position) {
                showFilterTitle();
            }
        }, LayoutInflater.from(this), filters, filterPos);
        titleTv.setCompoundDrawablePadding(16);
        // Must exist before any response is parsed, because parseResponse and initFilter(List)
        // both call fAdatper.refresh.
        fAdatper = new FiltPopAdapter(this, filters, filterPos);
        initRuleList();
    }



    @Override
    protected void loadData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // Uses the handler inherited from the base activity; the 200 ms delay runs the first
        // request after setup has finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                httpGetMatchData();
            }
        }, 200);
    }

    private void initRuleList() {
        // Fetches the rule labels with OkGo, running the request on the io scheduler and
        // delivering the result on the main thread, so ruleSpin can be updated directly in the
        // callbacks.
        OkGo.<String>get(ProtocolConfig.getOutPutRule())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Response<String> rSring) {
                        try {
                            if (rSring.isSuccessful()){
                                // Takes the getJzrule list from RuleListBean; the label shows the
                                // last entry of whichever list is used.
                                List<String> jczr = new Gson().fromJson(rSring.body(), RuleListBean.class).getJzrule();

                                mItems = jczr.toArray(new String[jczr.size()]);
                                ruleSpin.setText(mItems[mItems.length - 1]);
                            }else{
                                // A non-successful HTTP status falls back to the bundled string
                                // array.
                                mItems = getResources().getStringArray(R.array.bet_rule_jc_zq);
                                ruleSpin.setText(mItems[mItems.length - 1]);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            mItems = getResources().getStringArray(R.array.bet_rule_jc_zq);
                            ruleSpin.setText(mItems[mItems.length - 1]);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network failure also uses the bundled array, so mItems is set once any
                        // callback has run.
                        mItems = getResources().getStringArray(R.array.bet_rule_jc_zq);
                        ruleSpin.setText(mItems[mItems.length - 1]);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void initRulerPop(View v) {
        if (mItems == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_ticket_tv, null);
        ListView popListview = (ListView) view.findViewById(R.id.pop_listview_login);
        List<String> list = Arrays.asList(mItems);
        popListview.setAdapter(new RulerAdapter(this, list));
        // measure(0, 0) measures the inflated layout without constraints; that height times the
        // item count, plus 18 px, sizes the window, for example 40 px with 4 items gives 178.
        view.measure(0, 0);
        int height = view.getMeasuredHeight();

        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                height * list.size() + 18);
        // Focusable and outside-touchable with a background drawable, so a tap outside or the back
        // key closes the popup.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        // 弹窗底边与锚点视图底边对齐
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int height2 = v.getMeasuredHeight();
        // For example, with the anchor top at 1800, an anchor height of 100 and a window height of
        // 178, y = 1800 - 178 + 100 = 1722.
        window.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - window.getHeight() + height2);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_bet_page");
        // The receiver listens only for the "finish_bet_page" action.
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 取消请求
        VolleyController.getInstance(this).cancelPendingRequests(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销广播
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Returns the index of the "game_id" extra in gameList; a missing extra (null) or an id not in
     * the list matches nothing and yields 1.
     */
    public int defaultPlay(List<String> gameList) {
        String initGameId = "";
        if (getIntent() != null) {
            initGameId = getIntent().getStringExtra("game_id");
        }
        for (int i = 0; i < gameList.size(); i++) {
            if (gameList.get(i).equals(initGameId)) {
                return i;
            }
        }
        return 1;
    }

    /**
     * 获取比赛数据
     */
    private void httpGetMatchData() {
        // The URL depends only on gameId; the response is parsed for every play, and plays are
        // later separated by the sale mask.
        String targetUrl = ProtocolConfig.getMatchPath(gameId, "");
        LogUtils.d(TAG, "Http请求地址为:" + targetUrl);

        VolleyRequest request = new VolleyRequest(Request.Method.GET, targetUrl, null, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, "Http请求成功:" + response);
                swipeRefreshLayout.setRefreshing(false);

                try {
                    // 解析json
                    parseResponse(response);
                    // The response is cached only after parseResponse returns without throwing,
                    // with 5 * 60 * 60 as the lifetime argument.
                    aCache.put("bet_info_jczq", response, 5 * 60 * 60);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Once data has been shown, a parse failure leaves the list in place and only
                    // shows a toast.
                    if (isLoaded) {
                        showShortToast("加载数据发生错误");
                    } else {
                        loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                    }
                }
            }

        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                // Cache fallback happens only before the first successful load; later failures
                // just show the Volley error text.
                if (isLoaded) {
                    showShortToast(VolleyErrorHelper.getMessage(error));
                } else {
                    getCacheData(error);
                }

                LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
            }
        }) {
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    Map<String, String> headers = response.headers;
                    serverTime = headers.get("Date");
                    String parsed = null;
                    if (serverTime == null) {
                        parsed = null;
                    } else {
                        parsed = new String(response.data, "UTF-8");
                    }
                    LogUtils.e(TAG, serverTime);
                    return com.android.volley.Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // An unsupported charset becomes a ParseError, which reaches onErrorResponse
                    // and its cache fallback.
                    return com.android.volley.Response.error(new ParseError(e));
                }
            }
        };
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    private void getCacheData(final VolleyError error) {
        // Reads the cache off the main thread, then moves back to the UI thread, because parsing
        // updates views.
        new Thread(new Runnable() {

            @Override
            public void run() {
                final String asString = aCache.getAsString("bet_info_jczq");
                JzBetActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        if (asString != null) {
                            LogUtils.e(TAG, "缓存为 --》 " + asString);
                            try {
                                // With no server header available, the device clock in HTTP date
                                // format sets the cutoff, so matches that already started by local
                                // time are dropped.
                                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                                serverTime = format.format(new Date());
                                parseResponse(asString);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isLoaded) {
                                    showShortToast("加载数据发生错误");
                                } else {
                                    loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                                }
                            }
                        } else {
                            LogUtils.e(TAG, "没有缓存");
                            showShortToast(VolleyErrorHelper.getMessage(error));
                            loadingLayout.setStatus(LoadingLayout.No_Network);
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * 解析响应json字符串
     *
     * @param content json字符串
     * @throws Exception 异常
     */
    @SuppressWarnings("unchecked")
    private void parseResponse(String content) throws Exception {
        ResponseResult mResult = new ResponseResult(content);
        // The "match" object of the JSON becomes the response object that getRow() reads.
        mResult.setResponseObj(mResult.getJsonObj().optJSONObject("match"));
        if (mResult.getCode() == 0) {
            // dayMatchs is replaced before any check, so even the empty-row return below leaves it
            // as an empty list.
            dayMatchs = new ArrayList<>();
            Date beginDate = new Date();
            if (serverTime != null) {
                // The pattern and Locale.US match the RFC 1123 form of the HTTP Date header;
                // beginDate stays at the current time when serverTime is null.
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                beginDate = format.parse(serverTime);
            }
            Object obj = mResult.getRow();
            JSONArray array = null;
            // A single match arrives as an object and is wrapped in an array; any other type means
            // no matches and shows the Empty page without setting isLoaded.
            if (obj instanceof JSONObject) {
                array = new JSONArray();
                array.put((JSONObject) obj);
            } else if (obj instanceof JSONArray) {
                array = (JSONArray) obj;
            } else {
                loadingLayout.setEmptyText("该玩法暂无比赛，请尝试切换其他玩法！").setStatus(LoadingLayout.Empty);
                return;
            }
            List<String> days = new ArrayList<String>();
            Map<String, DayMatch> niMap = new HashMap<String, DayMatch>();
            List<String> matchName = new ArrayList<String>();
            Calendar matchDay = Calendar.getInstance();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                matchDay.setTime(DateUtil.getDate(json.getString("mt"), "yyyy-MM-dd HH:mm:ss"));
                // Skips matches whose "mt" start time is before beginDate.
                if (beginDate.after(matchDay.getTime())) {
                    continue;
                }
                matchDay.setTime(DateUtil.getDate(json.getString("mt"), "yyyy-MM-dd HH:mm:ss"));
                int hours = matchDay.get(Calendar.HOUR_OF_DAY);
                int minutes = matchDay.get(Calendar.MINUTE);
                // A start time from midnight up to exactly 12:00 counts toward the previous day's
                // group. For example, 10:30 and 12:00 on day D go to D-1, while 12:01 stays on D.
                if (hours < 12 || (hours == 12 && minutes == 0)) {// 0点到12点之间的日期往前一天的截止期中
                    matchDay.add(Calendar.DATE, -1);
                }
                // The formatted day string is both the grouping key and, through the string sort
                // below, the ordering key (month first, then day).
                String key = DateUtil.getDateTime(matchDay.getTimeInMillis(), "MM月dd日 E");
                DayMatch match = niMap.get(key);
                if (match == null) {
                    match = new DayMatch();
                    days.add(key);
                    match.setDay(key);
                    niMap.put(key, match);
                }
                Match jc = Match.getSaleJczqEntity(json);
                // Odds for five markets are appended in a fixed order: spf indices 0-2, rspf 0-2,
                // jqs 0-7, cbf 0-30 and bqc 0-8, giving 3 + 3 + 8 + 31 + 9 = 54 values per match,
                // since addSp pads the missing ones.
                addSp(jc, json.getString("spf"), ",", 0, 2);
                addSp(jc, json.getString("rspf"), ",", 0, 2);
                addSp(jc, json.getString("jqs"), ",", 0, 7);
                addSp(jc, json.getString("cbf"), ",", 0, 30);
                addSp(jc, json.getString("bqc"), ",", 0, 8);
                String name = jc.getMatchname().trim();
                if (!matchName.contains(name)) {
                    matchName.add(name);
                }
                match.addMatch(jc);
            }
            Collections.sort(days);
            dayMatchs.clear();
            for (String day : days) {
                dayMatchs.add(niMap.get(day));
            }
            days.clear();
            matchName.clear();
            niMap.clear();
            // showView then rebuilds filters via filter(), so the labels end up matching the
            // current play.
            fAdatper.refresh(filters, "0");
            showView(gameId);
        } else {
            // A non-zero code shows the server's description, as a toast after the first load or
            // as the error page before it.
            if (isLoaded) {
                showShortToast(mResult.getDesc());
            } else {
                loadingLayout.setEmptyText(mResult.getDesc()).setStatus(LoadingLayout.Error);
            }
        }
    }

    /**
     * Appends exactly end - start + 1 values to jc: each comma-separated entry of the form
     * key:value contributes its value, a plain entry contributes itself, and empty or missing
     * entries become "--". For example, "3:1.85,1:3.20" with 0..2 adds "1.85", "3.20" and "--".
     */
    protected void addSp(Match jc, String string, String s, int start, int end) {
        String[] sp = SplitUtil.split(string, s);
        int length = sp.length;
        for (int i = start; i <= end; i++) {
            if (i < length) {
                String val = sp[i];
                String r[] = SplitUtil.split(val, ":");
                if (r.length > 1) {
                    jc.addSp((StringUtil.isEmpty(r[1]) ? "--" : r[1]));
                } else {
                    jc.addSp((StringUtil.isEmpty(val) ? "--" : val));
                }
            } else {
                jc.addSp(("--"));
            }
        }
    }

    private void goToCart() {
        int matchNum = matchCode.selectMatchNum(gameId);
        boolean isdg = matchCode.isDG();
        boolean is84 = "84".equals(gameId);
        // Play "84" needs 3 matches; a play that is not BD per GameConfig, does not end in "_DG",
        // and is not "91" or "96" needs 2; the rest need 1. For example, gameId "90" with one
        // match and no single-match mode is rejected.
        int min = 1;
        if (is84) {
            min = 3;
        } else {
            if (!GameConfig.isBD(gameId) && !gameId.endsWith("_DG") && !"91".equals(gameId) && !"96".equals(gameId)) {
                min = 2;
            }
        }
        if (matchNum == 0) {
            showXDialog("至少选择1场比赛!");
            return;
        } else if (matchNum < min && !isdg) {
            showXDialog("非单关至少选择" + min + "场比赛!");
            return;
        }
        Intent intent = new Intent(JzBetActivity.this, JczqCartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("match_code", matchCode);
        bundle.putString("game_id", gameId);
        bundle.putBoolean("IS_DG", isdg);
        intent.putExtra("jczq_bet_info", bundle);
        // Request code 111; when the cart returns data, onActivityResult replaces matchCode with
        // the cart's copy.
        startActivityForResult(intent, 111);
    }

    private void initSelectGamePop(int initSelected) {
        // The arrow switches to the open icon unless this popup is already showing.
        if (gamePopWindow != null && gamePopWindow.isShowing()) {
        } else {
            setTitleDrawable(false);
        }
        if (titleList.size() > 1) {
            View view = LayoutInflater.from(this).inflate(R.layout.common_recyleview, null);
            RecyclerView recyleview = (RecyclerView) view.findViewById(R.id.recyleview);
            // Three-column grid of play titles with the current index marked; the activity is
            // passed in as the ItemListener, and its onItemOnClick handles a picked play.
            RecyclerViewUtils.initGridRecyclerView(this, recyleview, new GamePopAdapter(titleList, this, initSelected), null, 3);
            // The focusable popup with a background drawable closes on an outside tap, and
            // dismissing it restores both the arrow and the window alpha.
            gamePopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            gamePopWindow.setBackgroundDrawable(new ColorDrawable());
            gamePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setTitleDrawable(true);
                    backgroundAlpha(1f);
                }
            });
        }
        gamePopWindow.showAsDropDown(titleTv);

    }

    private void showFilterTitle() {
        if (filterAdapter.getPosList().contains(0)) {// 全部按钮被选中

        } else {// 全部按钮没有被选中

            for (int i : filterAdapter.getPosList()) {
                String name = filters.get(i);
            }

        }
    }

    private void initFilterMatchPop() {
        // The window stays dimmed to 0.8 until the dismiss listener restores 1.0.
        backgroundAlpha(0.8f);
        View view = LayoutInflater.from(this).inflate(R.layout.common_filter_pop, null);

        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        gridview.setNumColumns(3);
        gridview.setAdapter(fAdatper);

        TextView filterClear = (TextView) view.findViewById(R.id.filt_clear);// 清空选项
        TextView filterAll = (TextView) view.findViewById(R.id.filt_all);// 全选
        TextView fileterSure = (TextView) view.findViewById(R.id.filt_sure);// 确定选项
        TextView all = (TextView) view.findViewById(R.id.tv_jzfilter_all);
        TextView wuda = (TextView) view.findViewById(R.id.tv_jzfilter_wuda);
        TextView eu = (TextView) view.findViewById(R.id.tv_jzfilter_eu);
        TextView amer = (TextView) view.findViewById(R.id.tv_jzfilter_amer);
        TextView asia = (TextView) view.findViewById(R.id.tv_jzfilter_asia);
        TextView nation = (TextView) view.findViewById(R.id.tv_jzfilter_nation);
        // Array order matches the preset indexes 0-5 stored in titleSp and used by initTitleIndex
        // and setTitleCheck.
        TextView[] textViews = {all,wuda,eu,amer,asia,nation};
        initTitleIndex(textViews);
        wuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the adapter's own list, so clearing and refilling it updates the grid
                // selection directly.
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i=0; i<filters.size(); i++){
                    // Labels always come from initFilter(List) in "name(count)" form, so
                    // indexOf("(") finds a position and the prefix is the bare name. For example,
                    // with filters ["英超(4)","中超(2)"], this preset selects [0].
                    int index=filters.get(i).indexOf("(");
                    if(wudaLists.contains(filters.get(i).substring(0,index))){
                        filterPos.add(i);
                    }
                }
                // Highlights only the chosen preset and persists index 1 for the next time the
                // popup opens.
                setTitleCheck(textViews,1);
                fAdatper.refresh(filterPos);

            }
        });
        // Same selection as the previous preset, using the euLists names, with stored index 2.
        eu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i=0; i<filters.size(); i++){
                    int index=filters.get(i).indexOf("(");
                    if(euLists.contains(filters.get(i).substring(0,index))){
                        filterPos.add(i);
                    }
                }
                setTitleCheck(textViews,2);
                fAdatper.refresh(filterPos);

            }
        });
        // Same pattern with amerLists, stored as index 3.
        amer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i=0; i<filters.size(); i++){
                    int index=filters.get(i).indexOf("(");
                    if(amerLists.contains(filters.get(i).substring(0,index))){
                        filterPos.add(i);
                    }
                }
                setTitleCheck(textViews,3);
                fAdatper.refresh(filterPos);

            }
        });
        // Same pattern with asiaLists, stored as index 4.
        asia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i=0; i<filters.size(); i++){
                    int index=filters.get(i).indexOf("(");
                    if(asiaLists.contains(filters.get(i).substring(0,index))){
                        filterPos.add(i);
                    }
                }
                setTitleCheck(textViews,4);
                fAdatper.refresh(filterPos);

            }
        });
        // Same pattern with nationLists, stored as index 5.
        nation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i=0; i<filters.size(); i++){
                    int index=filters.get(i).indexOf("(");
                    if(nationLists.contains(filters.get(i).substring(0,index))){
                        filterPos.add(i);
                    }
                }
                setTitleCheck(textViews,5);
                fAdatper.refresh(filterPos);

            }
        });
        // Selects every label and stores index 0 as the highlighted preset.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i=0; i<filters.size(); i++){
                    filterPos.add(i);
                }
                setTitleCheck(textViews,0);
                fAdatper.refresh(filterPos);

            }
        });
        filterPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopWindow.setBackgroundDrawable(new ColorDrawable());
        filterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                filterPopWindow.dismiss();
                List<Integer> selectCount = fAdatper.getFilterPos();
                fAdatper.refresh(selectCount);
                backgroundAlpha(1.0f);
            }
        });

        // Empties the selection and unhighlights all six presets; storing 6 makes initTitleIndex
        // highlight none the next time the popup opens.
        filterClear.setOnClickListener(new View.OnClickListener() {// 清除选项

            @Override
            public void onClick(View v) {
                fAdatper.getFilterPos().clear();
                for (int i=0; i<6; i++){
                    textViews[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    textViews[i].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_gray_bg));
                }
                titleSp.putTitleIndex(6);
                fAdatper.clear();
            }
        });
        // Selects everything but leaves the preset highlight as it was.
        filterAll.setOnClickListener(new View.OnClickListener() {// 全选

            @Override
            public void onClick(View v) {
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i = 0; i < filters.size(); i++) {
                    filterPos.add(i);
                }
                fAdatper.refresh(filterPos);
            }
        });
        fileterSure.setOnClickListener(new View.OnClickListener() {// 确定选项

            @Override
            public void onClick(View v) {
                filterPos = fAdatper.getFilterPos();
                // An empty selection is refused and the popup stays open.
                if (filterPos.size() == 0) {
                    MyToast.show(JzBetActivity.this, "筛选条件不能为空！");
                    return;
                }
                // Names are copied out first, because each filter() call below clears and rebuilds
                // filters, which would shift the indexes.
                List<String> list = new ArrayList<String>();
                for (int i : filterPos) {
                    list.add(filters.get(i));
                }
                // Changing the visible set drops every pick and resets the counter to 0.
                matchCode.clearItemCode();
                matchNoTv.setText(
                        DisplayUtil.getSpanned("已选择" + DisplayUtil.getRedString("0") + "场比赛"));

                List<DayMatch> list2 = new ArrayList<DayMatch>();
                for (String string : list) {
                    Log.d(TAG, "popup: " + string);
                    if(string.contains("(")){
                        // Cuts the label at its last "(", so "name(3)" becomes "name" for the
                        // exact-name match in filter(Match, ...).
                        string = string.substring(0, string.lastIndexOf("("));
                    }
                    List<DayMatch> filter = filter(dayMatchs,string );
                    list2.addAll(filter);
                }
                // Each filter() result has its own day groups; setList merges groups with the same
                // day, and the sort restores day order because setList returns them in hash order.
                List<DayMatch> list3= setList(list2);
                Collections.sort(list3);
                matchAdapter.refresh(list3);
                filterPopWindow.dismiss();
            }
        });

        // On API 24 the popup is placed with explicit screen coordinates just below titleTv; other
        // versions use showAsDropDown.
        if (Build.VERSION.SDK_INT == 24) {
            int[] location = new int[2];
            titleTv.getLocationOnScreen(location);
            int x = location[0];// 获取控件在屏幕中的x坐标
            int y = location[1];// 获取控件在屏幕中的y坐标
            filterPopWindow.showAtLocation(titleTv, Gravity.NO_GRAVITY, 0, y + titleTv.getHeight());
        } else {
            filterPopWindow.showAsDropDown(titleTv);
        }

    }

    private void initTitleIndex(TextView[] textViews) {
        // Highlights the stored preset when it is 0 to 5; 6, written by clear, leaves all presets
        // gray.
        int index = titleSp.getTitleIndex();
        if (index < 6) {
            textViews[index].setTextColor(ContextCompat.getColor(getApplicationContext(), com.keyboard.view.R.color.white));
            textViews[index].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.tv_shape_red));
        }
    }

    /**
     * Resets all six to the gray style, highlights one, and persists it, so the next popup opens
     * with the same preset shown.
     */
    private void  setTitleCheck(TextView[] textViews,int index){
        for (int j=0; j<6; j++){
            textViews[j].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
            textViews[j].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_gray_bg));
        }
        textViews[index].setTextColor(ContextCompat.getColor(getApplicationContext(), com.keyboard.view.R.color.white));
        textViews[index].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.tv_shape_red));

        titleSp.putTitleIndex(index);
    }


    private void initOptionPop() {
        // Menu of related screens for the current gameId; all but the login page are started with
        // FLAG_ACTIVITY_NEW_TASK.
        optionPopupWindow = new BuyOptionPopupWindow(this, new BuyOptionPopupWindow.OnOptionClickListener() {
            @Override
            public void onJoinHeMai() {
                Bundle bundle=new Bundle(1);
                bundle.putString("key_gameId", gameId);
                bundle.putBoolean("key_is_prize", false);
                Intent intent = new Intent(JzBetActivity.this, IndexHmNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onLottery() {
                Bundle bundle=new Bundle();
                bundle.putString("key_gameId", gameId);
                bundle.putBoolean("key_is_prize", false);
                Intent intent;
                // Plays that GameConfig.isZC reports as ZC open SzcResultActivity; the others open
                // MatchResultActivity.
                if (GameConfig.isZC(gameId)) {
                    intent = new Intent(JzBetActivity.this, SzcResultActivity.class);
                } else {
                    intent = new Intent(JzBetActivity.this, MatchResultActivity.class);
                } 
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle); 
                startActivity(intent);
            }

            @Override
            public void onLive() {
                Intent intent = new Intent(JzBetActivity.this, LiveNewTypeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onRecord() {
                // Bet records open only when appSp reports the user is logged in; otherwise the
                // login screen opens.
                if(appSp.getLoginState()){
                    Intent intent = new Intent(JzBetActivity.this,BetRecordNewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(JzBetActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onIntroduce() {
                // The web page title is the game name plus a suffix, and the URL is looked up in
                // Rules.rules by gameId.
                WebActivity.startWebView(JzBetActivity.this,
                        GameConfig.getGameName(gameId) + " 玩法介绍", Rules.rules.get(gameId));
            }
        });
        optionPopupWindow.setViewVisible(false, false, true, true, true, true);
        // The window is dimmed after showing and the dismiss listener undoes it.
        optionPopupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
        optionPopupWindow.showView(optionBtn);
        backgroundAlpha(0.8f);
    }

    /**
     * Merges DayMatch entries that share a day string into one entry, combining their matches and
     * sorting each day's matches. The returned order follows HashMap iteration, so both callers
     * sort the result afterwards.
     */
    private List<DayMatch> setList(List<DayMatch> Lists) {
        HashMap<String, List<Match>> hashMap = new HashMap<>();
        List<DayMatch> list = new ArrayList<>();
        for (DayMatch dmatch : Lists) {
            if(hashMap.get(dmatch.getDay())!=null){
                // For a repeated day, a new list is built from the stored matches plus this
                // entry's matches, so the two input lists are not combined in place.
                List<Match> temp1 = new ArrayList<>();
                temp1.addAll(hashMap.get(dmatch.getDay()));
                temp1.addAll(dmatch.getMatchs());
                hashMap.put(dmatch.getDay(),temp1);
            }else{
                hashMap.put(dmatch.getDay(),dmatch.getMatchs());
            }
        }
        Iterator<Map.Entry<String, List<Match>>> entries = hashMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, List<Match>> entry = entries.next();
            DebugLogUtil.e("NAME --> " + entry.getKey());
            List<Match> matchs = entry.getValue();
            Collections.sort(matchs);
            list.add(new DayMatch(entry.getKey(), entry.getValue()));
        }
        return list;
    }
    
    private void setTitleDrawable(boolean flag){
        if (!flag){
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.expand_open_score);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // intrinsic minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, drawable, null);
        }else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.expand_normal_score);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Selects every current label index; it must run after filters is rebuilt, or the indexes
     * would point at old labels.
     */
    private void initFilter() {
        filterPos.clear();
        for (int i = 0; i < filters.size(); i++) {
            filterPos.add(i);
        }
    }

    public void showView(String gameId) {
        // Marks data as loaded and drops all picks, because the visible match set is rebuilt for
        // this play.
        this.gameId = gameId;
        isLoaded = true;
        matchCode.clearItemCode();
        matchNoTv.setText(DisplayUtil.getSpanned("已选择" + DisplayUtil.getRedString("0") + "场比赛"));
        if (dayMatchs != null) {

            Collections.sort(dayMatchs);
            // filter(dayMatchs, "") keeps the matches sold for this play and, as a side effect,
            // rebuilds filters and matchnums for it.
            matchAdapter = new JzMatchAdapter(this, filter(dayMatchs, ""), zqZjList, gameId,
                    matchCode);
            matchInfoLv.setAdapter(matchAdapter);
            if (matchAdapter.getGroupCount() > 0) {
                // Only the first day group opens expanded.
                matchInfoLv.expandGroup(0);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                loadingLayout.setEmptyText("该玩法暂无比赛，请尝试切换其他玩法！").setStatus(LoadingLayout.Empty);
            }
            // Runs after filter() has rebuilt filters, so the whole new label set starts selected.
            initFilter();
        } else {
            // dayMatchs is null only when no response has ever been parsed, which happens when
            // onItemOnClick is reached before loading.
            loadingLayout.setErrorText("获取数据失败,请尝试切换其他玩法!").setStatus(LoadingLayout.Error);
        }

    }



    public List<DayMatch> filter(List<DayMatch> all, String filter) {
        List<DayMatch> matchs = new ArrayList<DayMatch>();
        // The play's sale mask from GameConfig is cast to int and compared with each match's sale
        // value.
        int sale = (int) GameConfig.getGamePos(gameId);
        // First pass: keep only matches sold for this play, across all competitions.
        matchs = filterMatch(all, sale, "");
        // Labels are built from the first pass, so filters always lists every competition of the
        // play, even when a single name is then requested.
        initFilter(matchs);
        // Second pass: narrow to one competition name, or keep everything when filter is empty.
        matchs = filterMatch(matchs, sale, filter);
        return matchs;
    }

    /**
     * Copies the day grouping into new DayMatch objects holding only the passing matches; days
     * left empty are dropped, and a null input gives an empty list.
     */
    public List<DayMatch> filterMatch(List<DayMatch> all, int sale, String filter) {
        List<DayMatch> match = new ArrayList<DayMatch>();
        if (all != null) {
            int sale2 = all.size();
            for (int i = 0; i < sale2; i++) {
                DayMatch subMatch = new DayMatch();
                DayMatch tempDay = all.get(i);
                subMatch.setDay(tempDay.getDay());
                int temp2 = tempDay.getMatchs().size();
                for (int j = 0; j < temp2; j++) {
                    Match current = tempDay.getMatchs().get(j);
                    if (filter(current, sale, filter)) {
                        subMatch.addMatch(current);
                    }
                }
                if (subMatch.getMatchs().size() > 0) {
                    match.add(subMatch);
                }
            }
        }
        return match;
    }

    /**
     * Counts matches per trimmed competition name, keeping names in first-seen order. For example,
     * names 英超, 中超, 英超 give ["英超(2)","中超(1)"] and matchnums {英超=2, 中超=1}.
     */
    public void initFilter(List<DayMatch> lists) {
        filters.clear();
        matchnums.clear();
        int day = lists.size();
        List<String> tempFilters = new ArrayList<String>();
        for (int i = 0; i < day; i++) {
            DayMatch temp = lists.get(i);
            int matchSize = temp.getMatchs().size();
            for (int j = 0; j < matchSize; j++) {
                Match t = temp.getMatchs().get(j);
                String matchname = t.getMatchname().trim();
                Integer Integer = matchnums.get(matchname);
                if (Integer == null) {
                    tempFilters.add(matchname);
                    Integer = 0;
                }
                matchnums.put(matchname, Integer + 1);
            }
        }
        int filterSize = tempFilters.size();
        for (int k = 0; k < filterSize; k++) {
            String fname = tempFilters.get(k);
            Integer count = matchnums.get(fname);
            filters.add(fname+"("+count+")");
        }
        // The popup grid is refreshed on every rebuild, so the labels it shows always match the
        // indexes in filterPos.
        fAdatper.refresh(filters, "0");
    }

    public boolean filter(Match current, int sale, String filter) {
        if (StringUtil.isEmpty(filter)) {
            Log.d("gamingnjz","iffilter: "+"match.getSale() & sale: "+(current.getSale() & sale)+
                    "  "+sale+" Long.bitCount(match.getSale() & sale): "+Long.bitCount(current.getSale() & sale));
            // A match passes when its sale value shares any bit with the mask. For example, sale
            // 0b0101 with mask 0b0100 gives 0b0100 with bitCount 1, so it passes, while mask
            // 0b1000 gives 0 and it fails.
            return ((Long.bitCount(current.getSale() & sale) > 0) ? true : false);
        }
        Log.d("gamingnjz","filter: "+"match.getSale() & sale: "+(current.getSale() & sale)+
                "  "+sale+" Long.bitCount(match.getSale() & sale): "+Long.bitCount(current.getSale() & sale));
        // With a name, the match must pass the mask check and its trimmed competition name must
        // equal the name exactly.
        return (Long.bitCount(current.getSale() & sale) > 0
                && current.getMatchname().trim().equals(filter)) ? true : false;
    }

    /**
     * 刷新已选比赛场数
     *
     * @param text 显示文本
     * @param isRefresh 是否刷新
     */
    public void setMatchNoText(String text, boolean isRefresh) {
        // An empty text leaves the counter as it is; isRefresh redraws the list so that changes in
        // selection state show.
        if (StringUtil.isNotEmpty(text)) {
            matchNoTv.setText(DisplayUtil.getSpanned(text));
        }
        if (isRefresh) {
            matchAdapter.notifyDataSetChanged();
            matchInfoLv.invalidate();
        }
    }

    private void showTitle(int position) {
        titleTv.setText(titleList.get(position));

    }

    @Override
    public void onItemOnClick(int position) {
        // Switching play resets the highlighted preset to "all", because showView selects every
        // label again.
        titleSp.putTitleIndex(0);
        if (!isLoaded) {
            showShortToast("比赛数据尚未加载完全,请稍后再试!");
        } else {
            // The new play reuses the already parsed dayMatchs and only re-filters them with the
            // new sale mask; no request is made.
            selectPosition = position;
            gameId = gameList.get(selectPosition);
            showTitle(selectPosition);
            showView(gameId);
        }
        // The play popup closes whether or not the switch was allowed.
        if (gamePopWindow != null && gamePopWindow.isShowing()) {
            gamePopWindow.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // 返回
                finish();
                break;
            case R.id.tv_title:
                // 显示下拉列表点击事件
                backgroundAlpha(0.7f);
                initSelectGamePop(selectPosition);
                break;
            case R.id.btn_filter:// 筛选
                // matchnums is filled only by a successful showView with at least one match for
                // the current play, so an empty map means there is nothing to filter.
                if (matchnums != null && matchnums.size() > 0) {
                    initFilterMatchPop();
                } else {
                    Toast.makeText(this, "请等待数据加载完成后在进行筛选!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_option:
                initOptionPop();
                break;
            case R.id.img_delect:// 刪除按钮
                // Reapplies the current competition selection like the confirm button, but without
                // the empty check, so with nothing selected the list shows no matches.
                List<String> list = new ArrayList<String>();
                filterPos = fAdatper.getFilterPos();
                for (int i : filterPos) {
                    list.add(filters.get(i));
                }
                matchCode.clearItemCode();
                // Plain text without the red span used elsewhere for the count.
                matchNoTv.setText("已选择" + 0 + "场比赛");

                List<DayMatch> list2 = new ArrayList<DayMatch>();
                for (String string : list) {
                    if(string.contains("(")){
                        string = string.substring(0, string.lastIndexOf("("));
                    }
                    // As on confirm, each filter() call rebuilds filters, which is why the names
                    // were copied to list before this loop.
                    list2.addAll(filter(dayMatchs, string));
                }
                list2= setList(list2);
                Collections.sort(list2);
                matchAdapter.refresh(list2);
                break;
            case R.id.btn_next:
                // 跳转到购物车页面
                goToCart();
                break;
            case R.id.sp_bet_rule:
                initRulerPop(ruleSpin);
                break;

            default:
                break;
        }
    }


    /**
     * Sets the whole activity window's alpha; popups lower it to 0.7 or 0.8 and restore 1.0 when
     * they close.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);

    }
}
