/*
 * Runs the shared pick screen for a family of football pool games chosen by gameId; subclasses
 * supply the row views and the AbstractMatchCode that records picks. Startup loads the periods
 * still on sale, using the server's Date header to drop closed ones, selects the first after
 * sorting, and then loads that period's matches into the list. Each tap on an option sets or
 * clears a bit in the match's ItemCode inside matchCode. The next button checks the required match
 * count and opens a cart dialog that builds a TradeBean for the group-buy screen or, after a login
 * check, the pay screen. selectArray, zhanjiMap and matchCode are cleared together whenever the
 * period changes.
 */
package com.prirara.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.prirara.SApplication;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.createproject.CreateHMActivity;
import com.prirara.activity.createproject.PayActivity;
import com.prirara.activity.match.FootballMatchDetailActivity;
import com.prirara.adapter.ChoosePeriodAdapter;
import com.prirara.adapter.game.ZcCode.BQCCodeAdapter;
import com.prirara.adapter.game.ZcCode.JQSCodeAdapter;
import com.prirara.adapter.game.ZcCode.SFCCodeAdapter;
import com.prirara.adapter.game.ZcCode.ZCMatchCodeNAdapter;
import com.prirara.adapter.main.RulerAdapter;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.MatchMoneyBean;
import com.prirara.bean.Period;
import com.prirara.bean.TradeBean;
import com.prirara.bean.game.MatchBetBean;
import com.prirara.cache.CacheManage;
import com.prirara.cache.CachePeriod;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.Rules;
import com.prirara.fragment.match.FootballDetailMethod;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.ui.dialog.base.BaseFullScreenDialog;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 足彩（胜负彩、任选九、进球彩、半全场）选号页面基类
 */
public abstract class ZCMatchFragment extends BaseNFragment implements ChoosePeriodAdapter.OnChoosePeriodListener {
    /**
     * Used both as the log tag and as the Volley queue tag under which every request from this
     * screen is added.
     */
    private static final String TAG = "ZCMatchFragment";
    /**
     * zcPidTv shows the chosen period id and zcEtTv its end time, cut to its first 16 characters
     * when the server string is longer.
     */
    public TextView zcPidTv, zcEtTv;
    /**
     * Switched to the "more" icon when the period popup opens and back to the "less" icon by the
     * popup's dismiss listener.
     */
    public ImageView expandImg;
    /**
     * Read from the "key_gameId" argument; it decides which cart adapter is built, which type code
     * the detail URLs use, and whether match rows arrive in pairs.
     */
    protected String gameId;
    protected LayoutInflater inflater;
    protected TextView msgTextView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    protected LoadingLayout loadingLayout;
    protected TextView clearBt;
    // 选择期次的弹出框
    public PopupWindow periodPopWindow;
    RelativeLayout relativeLayout;
    TextView nextBtn;
    // 购物车
    BaseFullScreenDialog cartDialog;
    MatchCodeAdapter matchCodeAdapter;
    /**
     * Only the adapter whose gameId branch matches in initCart is created; the other three stay
     * null, and showDialog dispatches on the same gameId so it only touches the created one.
     */
    private JQSCodeAdapter jqsCodeAdapter;
    private BQCCodeAdapter bqcCodeAdapter;
    private SFCCodeAdapter sfcCodeAdapter;
    private RX9CodeAdapter rx9CodeAdapter;
    /**
     * Holds the stake multiplier; an empty field counts as 1 when money is computed and is
     * rejected when a bet is submitted.
     */
    EditText mulEditText;
    TextView totalMoneyTextView;
    // 期次和比赛数据
    protected List<Period> periods = new ArrayList<Period>();
    /**
     * Starts empty; ZCMatchAdapter copies it into its own list, so later changes reach the screen
     * only through matchAdapter.refresh.
     */
    protected List<Match> matchs = new ArrayList<Match>();
    // 期次id
    String periodId = "";
    // cart view
    View cartView;
    /**
     * Created once in initialization by the subclass; it maps match ids to ItemCode objects whose
     * value is a bitmask of the chosen options.
     */
    protected AbstractMatchCode matchCode;
    protected ZCMatchAdapter matchAdapter;
    private LinearLayout mZcEndTimeLl;
    /**
     * Keyed by list position; a value of 1 means that row's detail panel is open, and an absent
     * key means it is closed, so recycled row views can restore the right state.
     */
    HashMap<Integer, Integer> selectArray = new HashMap<Integer, Integer>();
    private ImageView mDelete;
    private ZCMatchCodeNAdapter matchCodeNAdapter;
    // 注数和金额
    MatchMoneyBean moneyBean;
    /**
     * Filled by initRuleList from the server or from the bundled array; the last entry is shown as
     * the default rule text.
     */
    private String[] mItems;
    // 服务器时间
    private String sysDate;
    /**
     * Caches the parsed stats per match id string, so a row that is rebound after its stats arrive
     * can show them without another request.
     */
    private HashMap<String, MatchBetBean> zhanjiMap = new HashMap<String, MatchBetBean>();
    TextView ruleSpin;
    /**
     * Blocks a second login check while one is in flight; both the success and the error callback
     * of toPay set it back to false.
     */
    private boolean isToPay = false;

    /**
     * 获取布局
     */
    @Override
    protected int setLayout() {
        return R.layout.match_zc_buycenter;
    }

    /**
     * Besides binding the views, ties the visibility of the next button and the rule selector to
     * !SApplication.isAudit, so in audit mode no bet can be started from this screen.
     */
    @Override
    protected void findViews(View baseView) {
        inflater = LayoutInflater.from(getActivity());
        zcPidTv = (TextView) baseView.findViewById(R.id.id_tv_zc_pid);
        zcEtTv = (TextView) baseView.findViewById(R.id.id_tv_zc_et);
        expandImg = (ImageView) baseView.findViewById(R.id.img_expand);
        relativeLayout = (RelativeLayout) baseView.findViewById(R.id.match_top_layout);
        msgTextView = (TextView) baseView.findViewById(R.id.tv_selected_match_no);
        nextBtn = (TextView) baseView.findViewById(R.id.btn_next);
        swipeRefreshLayout = (SwipeRefreshLayout) baseView.findViewById(R.id.swipe_layout);
        listView = (ListView) baseView.findViewById(R.id.match_list);
        loadingLayout = (LoadingLayout) baseView.findViewById(R.id.loading_layout);
        ruleSpin = (TextView) baseView.findViewById(R.id.sp_bet_rule);

        clearBt = (TextView) baseView.findViewById(R.id.img_delect);
        mZcEndTimeLl = (LinearLayout) baseView.findViewById(R.id.id_rl_zc_endtime);
        ViewUtil.setViewVisible(!SApplication.isAudit, nextBtn);
        ViewUtil.setViewVisible(!SApplication.isAudit, ruleSpin);

    }

    /**
     * Order matters here: gameId must be read before initCart, which picks the cart adapter by it,
     * and matchCode must exist first because the cart adapters are built from it.
     */
    @Override
    protected void initialization() {
        if (getArguments() != null) {
            gameId = getArguments().getString("key_gameId");
        }
        matchCode = getAbstractMatchCode();
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        LogUtils.d(TAG, "matches : " + matchs);
        Collections.sort(matchs);
        LogUtils.d(TAG, "matches : " + matchs);
        // The match list is still empty at this point; rows appear only after httpGetMatch calls
        // matchAdapter.refresh.
        matchAdapter = new ZCMatchAdapter(matchs);
        listView.setAdapter(matchAdapter);
        cartDialog = new BaseFullScreenDialog(getActivity(), "", "");
        initCart();
        msgTextView.setText(DisplayUtil.getSpanned("已选择" + DisplayUtil.getRedNString("0") + "场比赛"));
        initRuleList();
    }

    @Override
    protected void bindEvent() {
        // Tapping the end-time row opens the period list below the period id text and flips the
        // arrow icon.
        mZcEndTimeLl.setOnClickListener(
                v -> {
                    if (periodPopWindow != null) {
                        periodPopWindow.showAsDropDown(zcPidTv);
                        expandImg.setImageResource(R.drawable.ic_expand_more_grey_24dp);
                    }
                }
        );
        nextBtn.setOnClickListener(new NClick());
        // Pull-to-refresh reloads only the matches of the current periodId; the period list itself
        // is not fetched again.
        swipeRefreshLayout.setOnRefreshListener(
                () -> httpGetMatch()
        );
        // LoadingLayout点击事件
        loadingLayout.setOnReloadListener(
                v -> {
                    loadingLayout.setStatus(LoadingLayout.Loading);
                    loadSalePeriodData();
                }
        );
        // Drops every pick and every open detail panel; setting the same adapter again makes the
        // list rebind all rows, so they redraw unselected and collapsed.
        clearBt.setOnClickListener(v -> {
            matchCode.clearItemCode();
            selectArray.clear();
            msgTextView.setText(DisplayUtil.getSpanned("已选择" + DisplayUtil.getRedNString("0") + "场比赛"));
            listView.setAdapter(matchAdapter);
        });
        ruleSpin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                initRulerPop(ruleSpin);
            }
        });
    }


    /**
     * Fetches the bet rule list with OkGo on an io thread and handles the result on the main
     * thread. A successful response is parsed into RuleListBean and its zcrule list becomes
     * mItems. A non-success status, a network error or any exception during parsing falls back to
     * the bundled bet_rule_zc array. An empty list from the server also lands in the fallback,
     * because mItems[-1] throws and the catch block takes over.
     */
    private void initRuleList() {
        OkGo.<String>get(ProtocolConfig.getOutPutRule())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                List<String> rule = gson.fromJson(response.body(), RuleListBean.class)
                                        .getZcrule();
                                mItems = rule.toArray(new String[rule.size()]);
                                ruleSpin.setText(mItems[mItems.length - 1]);
                            } else {
                                mItems = getResources().getStringArray(
                                        R.array.bet_rule_zc);
                                ruleSpin.setText(mItems[mItems.length - 1]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mItems = getResources().getStringArray(
                                    R.array.bet_rule_zc);
                            ruleSpin.setText(mItems[mItems.length - 1]);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mItems = getResources().getStringArray(
                                R.array.bet_rule_zc);
                        ruleSpin.setText(mItems[mItems.length - 1]);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Starts the load chain: periods first, and then, from inside their callback, the matches of
     * the chosen period.
     */
    @Override
    protected void onCreateView() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadSalePeriodData();
    }

    /**
     * Compares the number of matches with picks against the game's required count. For example,
     * with a required count of 9 and 8 matches picked, the user sees "必须选满9场比赛!" and the cart
     * stays closed; with 9 or more the cart dialog opens.
     */
    public class NClick implements OnClickListener {

        @Override
        public void onClick(View view) {
            int num = matchCode.selectMatchNum(gameId);
            int max = matchCode.getMaxMatch(gameId);
            if (num < max) {
                showXDialog("必须选满" + max + "场比赛!");
            } else {
                showDialog();
            }
        }
    }

    // getter-setter
    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    // 期次
    @SuppressLint("ClickableViewAccessibility")
    private void initPriodPopWindow() {
        // 创建PopupWindow对象,第一个参数为布局,第二个参数为宽度,第三个参数为高度
        View priodPopView = ((LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_choose_period, null);
        periodPopWindow = new PopupWindow(priodPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 下拉的ListView
        ListView priListView = (ListView) priodPopView.findViewById(R.id.lv_period);
        // 设置当踫了外部时PopupWindow消失
        priodPopView.setOnTouchListener((v, event) -> {
            if (periodPopWindow != null && periodPopWindow.isShowing()) {
                periodPopWindow.dismiss();
            }
            return false;
        });
        periodPopWindow.setTouchable(true);
        // Restores the collapsed arrow however the popup is closed, whether by a choice, a touch
        // or the back key.
        periodPopWindow.setOnDismissListener(() -> expandImg.setImageResource(R.drawable.ic_expand_less_grey_24dp));
        // 设置ListView的数据适配器
        ChoosePeriodAdapter adapter = new ChoosePeriodAdapter(getActivity(),
                periods, periodId, this);
        priListView.setAdapter(adapter);
    }

    /**
     * Switches to the chosen period and reloads its matches. Picks, open panels and cached stats
     * are cleared first, because match ids are assigned from list order ("01", "02", ...) and
     * would otherwise carry over to different matches of the new period. The end-time text changes
     * only when the string is longer than 16 characters, so "yyyy-MM-dd HH:mm:ss" becomes
     * "yyyy-MM-dd HH:mm"; a shorter string leaves the old text in place.
     */
    @Override
    public void onChoosePeriod(Period period) {
        setPeriodId(period.getPeriodId());
        String et = period.getEndTime();
        zcPidTv.setText(periodId);
        if (et.length() > 16) {
            zcEtTv.setText(et.substring(0, 16));
        }
        periodPopWindow.dismiss();
        loadingLayout.setStatus(LoadingLayout.Loading);
        selectArray.clear();
        zhanjiMap.clear();
        matchCode.clearItemCode();
        msgTextView.setText(DisplayUtil.getSpanned("已选择" + DisplayUtil.getRedNString("0") + "场比赛"));
        // 期次信息获取成功,调用http获取比赛列表信息
        httpGetMatch();
    }

    /**
     * Supplied by each subclass and called once in initialization; the returned object holds every
     * pick and computes counts, money and cast codes for its game.
     */
    public abstract AbstractMatchCode getAbstractMatchCode();

    /**
     * Supplied by each subclass to build one list row; getViewHolder, initHolder and initItemView
     * are the shared helpers available for filling it.
     */
    public abstract View getBaseChildView(int position, View convertView, Match match);

    /**
     * Keeps its own copy of the matches and caches their count at refresh time, so getCount
     * reflects the last refresh and not later changes to the fragment's list.
     */
    public class ZCMatchAdapter extends BaseAdapter {
        List<Match> matchs;
        int size;

        public ZCMatchAdapter(List<Match> matchs) {
            refresh(matchs);
        }

        /**
         * Also called from the constructor, before the list field exists, which is why the list is
         * created lazily here.
         */
        public void refresh(List<Match> matchs) {
            if (this.matchs == null) {
                this.matchs = new ArrayList<Match>();
            }
            this.matchs.clear();
            this.matchs.addAll(matchs);
            Collections.sort(matchs);
            size = this.matchs.size();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int position) {
            return matchs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Row layout is left entirely to the subclass through getBaseChildView.
         */
        @Override
        public View getView(int postion, View convertView, ViewGroup parent) {
            Match match = matchs.get(postion);
            return getBaseChildView(postion, convertView, match);
        }

    }

    /**
     * Fills the given holder from the ids of a row layout and returns the same holder, so the
     * subclass's row layout must contain all of these ids.
     */
    protected ChildHolder getViewHolder(int posistion, ChildHolder holder, View view) {

        holder.matchRelativeLayout = (RelativeLayout) view.findViewById(R.id.match_layout);
        holder.matchLinearLayout = (LinearLayout) view.findViewById(R.id.match_handle);
        // 序号
        holder.matchIdTextView = (TextView) view.findViewById(R.id.match_id);
        // 联赛名称
        holder.matchNameTextView = (TextView) view.findViewById(R.id.match_name);
        // 比赛时间
        holder.matchTimeTextView = (TextView) view.findViewById(R.id.match_time);
        // 箭头
        holder.downArrowImageView = (ImageView) view.findViewById(R.id.match_arrow1);
        holder.upArrowImageView = (ImageView) view.findViewById(R.id.match_arrow);
        // 主队
        holder.matchHomeNameTextView = (TextView) view.findViewById(R.id.match_zhu_name);
        // vs
        holder.matchVsNameTextView = (TextView) view.findViewById(R.id.match_ping_name);
        // 客队
        holder.matchVisitNameTextView = (TextView) view.findViewById(R.id.match_fu_name);
        // 历史交锋
        holder.historyVsTv = (TextView) view.findViewById(R.id.tv_history_vs);
        holder.hJcTv = (TextView) view.findViewById(R.id.tv_hjc);
        holder.gJcTv = (TextView) view.findViewById(R.id.tv_gjc);
        holder.euroTv = (TextView) view.findViewById(R.id.tv_euro1);
        holder.hEtv = (TextView) view.findViewById(R.id.tv_euro2);
        holder.gEtv = (TextView) view.findViewById(R.id.tv_euro3);
        // 凯利指数
        holder.euroKailiTv = (TextView) view.findViewById(R.id.tv_euro_kaili1);
        holder.hEKailiTv = (TextView) view.findViewById(R.id.tv_euro_kaili2);
        holder.gEKailiTv = (TextView) view.findViewById(R.id.tv_euro_kaili3);
        // 亚赔
        holder.ya1Tv = (TextView) view.findViewById(R.id.tv_ya1);
        holder.ya2Tv = (TextView) view.findViewById(R.id.tv_ya2);
        holder.ya3Tv = (TextView) view.findViewById(R.id.tv_ya3);
        // 大小
        holder.daxiao1Tv = (TextView) view.findViewById(R.id.tv_daxiao1);
        holder.daxiao2Tv = (TextView) view.findViewById(R.id.tv_daxiao2);
        holder.daxiao3Tv = (TextView) view.findViewById(R.id.tv_daxiao3);
        // 伤停
        holder.hTeamTv = (TextView) view.findViewById(R.id.tv_shangting1);
        holder.gTeamTv = (TextView) view.findViewById(R.id.tv_shangting2);
        // 必发
        holder.bifa1Tv = (TextView) view.findViewById(R.id.tv_bifa1);
        holder.bifa2Tv = (TextView) view.findViewById(R.id.tv_bifa2);
        holder.bifa3Tv = (TextView) view.findViewById(R.id.tv_bifa3);
        // 推荐
        holder.tuijianTv = (TextView) view.findViewById(R.id.tv_tuijian);
        holder.gameDetailTv = (TextView) view.findViewById(R.id.tv_game_detail);
        holder.moreDetailTv = (TextView) view.findViewById(R.id.tv_more_detail);
        // 升降箭头
        holder.euroKailiImg = (ImageView) view.findViewById(R.id.img_euro_kaili1);
        holder.hEKailiImg = (ImageView) view.findViewById(R.id.img_euro_kaili2);
        holder.gEKailiImg = (ImageView) view.findViewById(R.id.img_euro_kaili3);
        holder.ou1Img = (ImageView) view.findViewById(R.id.img_euro1);
        holder.ou2Img = (ImageView) view.findViewById(R.id.img_euro2);
        holder.ou3Img = (ImageView) view.findViewById(R.id.img_euro3);
        holder.ya1Img = (ImageView) view.findViewById(R.id.img_ya1);
        holder.ya2Img = (ImageView) view.findViewById(R.id.img_ya2);
        holder.ya3Img = (ImageView) view.findViewById(R.id.img_ya3);
        holder.daxiao1Img = (ImageView) view.findViewById(R.id.img_daxiao1);
        holder.daxiao2Img = (ImageView) view.findViewById(R.id.img_daxiao2);
        holder.daxiao3Img = (ImageView) view.findViewById(R.id.img_daxiao3);
        return holder;
    }

    /**
     * Removes every bracketed segment from a team name, matching non-greedily up to the next
     * closing bracket; "Home[3]" becomes "Home" and "A[x]B[y]" becomes "AB", so the only bracket
     * shown afterwards is the one initHolder builds from the level fields.
     */
    private String filterName(String name) {
        Pattern pattern = Pattern.compile("\\[[^\\]]*?\\]");
        Matcher matcher = pattern.matcher(name);
        return matcher.replaceAll("");
    }

    /**
     * Binds the shared parts of a match row and restores its state. Cached stats for the match are
     * drawn first if present, the row number is position + 1, so position 0 shows "1", and the
     * expanded state comes from selectArray because row views are recycled. The league color is
     * used only when it starts with '#', otherwise the background is white.
     */
    protected void initHolder(int position, ChildHolder holder, Match match) {
        // 初始化赛事信息
        MatchBetBean matchBetBean = zhanjiMap.get(String.valueOf(match.getMatchid()));
        if (matchBetBean != null) {
            showBetInfo(matchBetBean, holder);
        }
        String matchId = String.valueOf(position + 1);
        holder.matchIdTextView.setText(matchId);
        holder.matchNameTextView.setText(match.getMatchname());
        if (StringUtil.isNotEmpty(match.getColor()) && match.getColor().startsWith("#")) {
            holder.matchNameTextView.setBackgroundColor(Color.parseColor(match.getColor()));
        } else {
            holder.matchNameTextView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // With a time string like "yyyy-MM-dd HH:mm:ss", characters 5 to 16 give "MM-dd HH:mm".
        holder.matchTimeTextView.setText(match.getMatchtime().substring(5, 16));
        // Team levels are added in brackets only when both home and away levels are present;
        // otherwise both names are shown without them.
        if (StringUtil.isNotEmpty(match.getHlevel()) && StringUtil.isNotEmpty(match.getVlevel())) {

            holder.matchHomeNameTextView.setText(filterName(match.getHostname()) + "[" + match.getHlevel() + "]");
            holder.matchVsNameTextView.setText("VS");
            holder.matchVisitNameTextView.setText("[" + match.getVlevel() + "]" + filterName(match.getVisitname()));
        } else {
            holder.matchHomeNameTextView.setText(filterName(match.getHostname()));
            holder.matchVsNameTextView.setText("VS");
            holder.matchVisitNameTextView.setText(filterName(match.getVisitname()));
        }
        // A new listener is attached on every bind so it always refers to this row's current
        // position, holder and match.
        holder.matchRelativeLayout.setOnClickListener(new MClick(position, holder, match));
        Integer integer = selectArray.get(position);
        int flag = integer == null ? 0 : integer.intValue();
        if (flag > 0) {
            holder.downArrowImageView.setVisibility(View.GONE);
            holder.upArrowImageView.setVisibility(View.VISIBLE);
            holder.matchLinearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.downArrowImageView.setVisibility(View.VISIBLE);
            holder.upArrowImageView.setVisibility(View.GONE);
            holder.matchLinearLayout.setVisibility(View.GONE);
        }
        holder.moreDetailTv.setVisibility(View.VISIBLE);
        // The listener captures the cached bean as it was at bind time, which is null until the
        // stats arrive; showBetInfo ends with notifyDataSetChanged, so the row is rebound and gets
        // the bean once it is cached.
        holder.moreDetailTv.setOnClickListener(new MatchDetailClick(matchBetBean, match));
    }

    /**
     * Left-pads the id with zeros to three characters: "7" gives "007" and "12" gives "012"; ids
     * of three or more characters are returned unchanged.
     */
    private String getFullXid(String xid) {
        if (xid.length() == 1) {
            return "00" + xid;
        } else if (xid.length() == 2) {
            return "0" + xid;
        }
        return xid;
    }

    /**
     * Loads the stats for one match when its panel is opened. The period code loses its first two
     * characters when it has at least two, so "12345" is sent as "345". The type code sent is "6"
     * for gameId "83", "7" for "82" and "3" for any other game. A successful reply with a success
     * code is parsed from its "row" object, cached under the match id, and drawn into the holder
     * passed in; failures are ignored and the panel keeps its current content.
     */
    private void showMatchDetail(Match match, ChildHolder holder) {

        String url = "";
        String expect = match.getExpect().length() >= 2 ? match.getExpect().substring(2) : match.getExpect();
        if ("83".equals(gameId)) {
            url = ProtocolConfig.getMatchExpand("6", expect, match.getMatchid());
        } else if ("82".equals(gameId)) {
            url = ProtocolConfig.getMatchExpand("7", expect, match.getMatchid());
        } else {
            url = ProtocolConfig.getMatchExpand("3", expect, match.getMatchid());
        }
        Log.d(TAG, "showMatchDetail: url: " + url);
        OkGo.<String>get(url)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {

                        if (response.isSuccessful()) {
                            ResponseResult parser = new ResponseResult(response.body());
                            if (parser.isReqCodeSuccess()) {
                                JSONObject jb = (JSONObject) parser.getJsonObj().opt("row");
                                Gson gson = new Gson();
                                MatchBetBean bean = gson.fromJson(String.valueOf(jb), MatchBetBean.class);
                                zhanjiMap.put(String.valueOf(match.getMatchid()), bean);
                                showBetInfo(bean, holder);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Plain view references for one match row, filled by getViewHolder and read by initHolder and
     * showBetInfo.
     */
    public class ChildHolder {
        RelativeLayout matchRelativeLayout;
        LinearLayout matchLinearLayout;
        TextView matchIdTextView;
        TextView matchNameTextView;
        TextView matchTimeTextView;
        ImageView downArrowImageView;
        ImageView upArrowImageView;
        TextView matchHomeNameTextView;
        TextView matchVsNameTextView;
        TextView matchVisitNameTextView;
        TextView historyVsTv;
        TextView hJcTv;
        TextView gJcTv;
        TextView euroTv;
        TextView hEtv;
        TextView gEtv;
        TextView euroKailiTv;
        TextView hEKailiTv;
        TextView gEKailiTv;
        TextView ya1Tv;
        TextView ya2Tv;
        TextView ya3Tv;
        TextView daxiao1Tv;
        TextView daxiao2Tv;
        TextView daxiao3Tv;
        TextView hTeamTv;
        TextView gTeamTv;
        TextView bifa1Tv;
        TextView bifa2Tv;
        TextView bifa3Tv;
        TextView tuijianTv;
        TextView gameDetailTv;
        ImageView euroKailiImg;
        ImageView hEKailiImg;
        ImageView gEKailiImg;
        ImageView ou1Img;
        ImageView ou2Img;
        ImageView ou3Img;
        ImageView ya1Img;
        ImageView ya2Img;
        ImageView ya3Img;
        ImageView daxiao1Img;
        ImageView daxiao2Img;
        ImageView daxiao3Img;
        TextView moreDetailTv;
    }

    /**
     * Draws the stats of one match into a row holder. Every trend arrow is hidden first, because
     * initColor shows only the arrows whose value moved and a recycled holder may still show old
     * ones. Each section reads a comma-separated string, and the odds sections use '|' to separate
     * a current row from an earlier one that it is compared with. Any exception, such as a missing
     * column, is caught; the remaining sections are then skipped and the row keeps what was drawn
     * so far.
     */
    private void showBetInfo(MatchBetBean bean, ChildHolder holder) {
        // Set bet info
        try {
            LogUtils.d(TAG, bean.toString());
            holder.euroKailiImg.setVisibility(View.GONE);
            holder.hEKailiImg.setVisibility(View.GONE);
            holder.gEKailiImg.setVisibility(View.GONE);
            holder.ou1Img.setVisibility(View.GONE);
            holder.ou2Img.setVisibility(View.GONE);
            holder.ou3Img.setVisibility(View.GONE);
            holder.ya1Img.setVisibility(View.GONE);
            holder.ya2Img.setVisibility(View.GONE);
            holder.ya3Img.setVisibility(View.GONE);
            holder.daxiao1Img.setVisibility(View.GONE);
            holder.daxiao2Img.setVisibility(View.GONE);
            holder.daxiao3Img.setVisibility(View.GONE);

            // 历史交锋
            if (StringUtil.isNotEmpty(bean.getCount())) {
                String[] columns = SplitUtil.split(bean.getCount(), ",");
                if (columns.length == 3) {
                    holder.gJcTv.setText("暂无数据");
                    holder.gJcTv.setTextColor(getActivity().getResources().getColor(R.color.edit_cursor_color_hint));
                } else if (columns.length == 6) {
                    holder.historyVsTv.setText("暂无数据");
                    holder.historyVsTv.setTextColor(getActivity().getResources().getColor(R.color.edit_cursor_color_hint));
                } else {
                    holder.historyVsTv.setText(DisplayUtil.getSpanned(
                            DisplayUtil.getRedNString(columns[0]+ "胜") +
                                    DisplayUtil.getGreenNString(columns[1]+ "平") +
                                    DisplayUtil.getBlueNString(columns[2]+ "负")
                    ));
                    holder.hJcTv.setText(DisplayUtil.getSpanned("主队" +
                            DisplayUtil.getRedNString(columns[3]+ "胜") +
                            DisplayUtil.getGreenNString(columns[4]+ "平") +
                            DisplayUtil.getBlueNString(columns[5]+ "负")
                    ));
                    holder.gJcTv.setText(DisplayUtil.getSpanned("客队" +
                            DisplayUtil.getRedNString(columns[6]+ "胜") +
                            DisplayUtil.getGreenNString(columns[7]+ "平") +
                            DisplayUtil.getBlueNString(columns[8]+ "负")
                    ));
                }
            }



            // 欧赔
            if (StringUtil.isNotEmpty(bean.getOu())) {
                holder.euroTv.setVisibility(View.VISIBLE);
                holder.gEtv.setVisibility(View.VISIBLE);
                String[] rowss = SplitUtil.split(bean.getOu(), "|");
                String[] columns1 = SplitUtil.split(rowss[0], ",");
                if (rowss.length >= 2) {
                    String[] columns2 = SplitUtil.split(rowss[1], ",");
                    initColor(holder.euroKailiTv, holder.euroKailiImg, columns2[3], columns1[3]);
                    initColor(holder.hEKailiTv, holder.hEKailiImg, columns2[4], columns1[4]);
                    initColor(holder.gEKailiTv, holder.gEKailiImg, columns2[5], columns1[5]);
                    initColor(holder.euroTv, holder.ou1Img, columns2[0], columns1[0]);
                    initColor(holder.hEtv, holder.ou2Img, columns2[1], columns1[1]);
                    initColor(holder.gEtv, holder.ou3Img, columns2[2], columns1[2]);
                } else {
                    holder.euroKailiTv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(columns1[3])));
                    holder.hEKailiTv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(columns1[4])));
                    holder.gEKailiTv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(columns1[5])));

                    holder.euroTv.setText(DisplayUtil.getSpanned(DisplayUtil.getRedNString(columns1[0])));
                    holder.hEtv.setText(DisplayUtil.getSpanned(DisplayUtil.getOriginNString(columns1[1])));
                    holder.gEtv.setText(DisplayUtil.getSpanned(DisplayUtil.getGreenNString(columns1[2])));

                    holder.euroTv.setVisibility(View.VISIBLE);
                    holder.gEtv.setVisibility(View.VISIBLE);
                }

            } else {
                holder.euroTv.setVisibility(View.INVISIBLE);
                holder.gEtv.setVisibility(View.INVISIBLE);
                holder.hEtv.setText("暂无数据");
                holder.hEtv.setTextColor(getActivity().getResources().getColor(R.color.edit_cursor_color_hint));

            }
            // 亚赔
            if (StringUtil.isNotEmpty(bean.getYa())) {
                String[] rowss = SplitUtil.split(bean.getYa(), "|");
                String[] columns1 = SplitUtil.split(rowss[0], ",");
                if (rowss.length >= 2) {
                    String[] columns2 = SplitUtil.split(rowss[1], ",");
                    // 计算赔率涨跌
                    initColor(holder.ya1Tv, holder.ya1Img, columns2[0], columns1[0]);
                    initColorYa(holder.ya2Tv, holder.ya2Img, columns2[1], columns1[1]);
                    initColor(holder.ya3Tv, holder.ya3Img, columns2[2], columns1[2]);

                    holder.ya2Tv.setText(columns1[1]);
                } else {
                    holder.ya1Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(columns1[0])));
                    holder.ya2Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(columns1[1])));
                    holder.ya3Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(columns1[2])));
                }


                holder.ya1Tv.setVisibility(View.VISIBLE);
                holder.ya3Tv.setVisibility(View.VISIBLE);
            } else {
                holder.ya1Tv.setVisibility(View.INVISIBLE);
                holder.ya3Tv.setVisibility(View.INVISIBLE);
                holder.ya2Tv.setText("暂无数据");
                holder.ya2Tv.setTextColor(getActivity().getResources().getColor(R.color.edit_cursor_color_hint));
            }

            // 大小
            if (StringUtil.isNotEmpty(bean.getDx())) {
                String[] rows = SplitUtil.split(bean.getDx(), "|");
                String[] columns1 = SplitUtil.split(rows[0], ",");
                if (rows.length >= 2) {
                    String[] columns2 = SplitUtil.split(rows[1], ",");
                    initColor(holder.daxiao1Tv, holder.daxiao1Img, columns2[0], columns1[0]);
                    initColorDx(holder.daxiao2Tv, holder.daxiao2Img, columns2[1], columns1[1]);
                    initColor(holder.daxiao3Tv, holder.daxiao3Img, columns2[2], columns1[2]);

                    holder.daxiao2Tv.setText(columns1[1]);
                } else {
                    holder.daxiao1Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(columns1[0])));
                    holder.daxiao2Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(columns1[1])));
                    holder.daxiao3Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(columns1[2])));
                }

                holder.daxiao1Tv.setVisibility(View.VISIBLE);
                holder.daxiao3Tv.setVisibility(View.VISIBLE);
            } else {
                holder.daxiao1Tv.setVisibility(View.INVISIBLE);
                holder.daxiao3Tv.setVisibility(View.INVISIBLE);
                holder.daxiao2Tv.setText("暂无数据");
                holder.daxiao2Tv.setTextColor(getActivity().getResources().getColor(R.color.edit_cursor_color_hint));
            }

            // 伤停
            if (StringUtil.isNotEmpty(bean.getSt())) {
                String[] columns = SplitUtil.split(bean.getSt(), ",");
                holder.hTeamTv.setText(DisplayUtil.getSpanned("主队  " +
                        DisplayUtil.getRedNString("伤" + columns[0]) +
                        DisplayUtil.getGreenNString(" 停" + columns[1])
                ));
                holder.gTeamTv.setText(DisplayUtil.getSpanned("客队  " +
                        DisplayUtil.getRedNString("伤" + columns[2]) +
                        DisplayUtil.getGreenNString(" 停" + columns[3])
                ));
                holder.hTeamTv.setVisibility(View.VISIBLE);
            } else {
                holder.hTeamTv.setVisibility(View.INVISIBLE);
                holder.gTeamTv.setText("暂无数据");
                holder.gTeamTv.setTextColor(getActivity().getResources().getColor(R.color.edit_cursor_color_hint));
            }
            // 必发
            if (StringUtil.isNotEmpty(bean.getBifa())) {
                String[] rows = SplitUtil.split(bean.getBifa(), "|");
                String[] columns1 = SplitUtil.split(rows[0], ",");
                String[] columns2 = SplitUtil.split(rows[1], ",");
                String[] columns3 = SplitUtil.split(rows[2], ",");
                int i1 = Integer.parseInt(columns1[5]);
                int i2 = Integer.parseInt(columns2[5]);
                int i3 = Integer.parseInt(columns3[5]);
                // Declaring the sum as float makes the divisions below floating point. For counts
                // 1, 1 and 1 each share is 33.33 and rounds to 33; the rounded sum is 99, so the
                // loss share is shown as 33 - (99 - 100) = 34.
                float z = i1 + i2 + i3;
                int s1 = Math.round(i1 / z * 100);//返回四舍五入的结果
                int s2 = Math.round(i2 / z * 100);
                int s3 = Math.round(i3 / z * 100);
                holder.bifa1Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getRedNString("胜" + i1 + "(" + s1 + "%)")));
                holder.bifa2Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getGreenNString("平" + i2 + "(" + s2 + "%)")));
                // 负的百分比扣除四舍五入的误差，使三者合计为100%
                holder.bifa3Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getBlueNString("负" + i3 + "(" + (s3 - (s1 + s2 + s3 - 100)) + "%)")));

                holder.bifa1Tv.setVisibility(View.VISIBLE);
                holder.bifa3Tv.setVisibility(View.VISIBLE);
            } else {
                holder.bifa1Tv.setVisibility(View.INVISIBLE);
                holder.bifa3Tv.setVisibility(View.INVISIBLE);
                holder.bifa2Tv.setText("暂无数据");
                holder.bifa2Tv.setTextColor(getActivity().getResources().getColor(R.color.edit_cursor_color_hint));
            }

            //   推荐
            if (StringUtil.isNotEmpty(bean.getRecommend())) {
                String[] columns = SplitUtil.split(bean.getRecommend(), ",");
                if(columns[0].equals("2")){
                    holder.tuijianTv.setText("客胜");
                } else if(columns[0].equals("3")){
                    holder.tuijianTv.setText("平局");
                } else if(columns[0].equals("1")){
                    holder.tuijianTv.setText("主胜");
                }
                holder.gameDetailTv.setText(columns[1]);
                holder.gameDetailTv.setTextColor(getActivity().getResources().getColor(R.color.edit_cursor_color_hint));
            } else {
                holder.tuijianTv.setText("暂无数据");
                holder.tuijianTv.setTextColor(getActivity().getResources().getColor(R.color.edit_cursor_color_hint));
                holder.gameDetailTv.setText("暂无数据");
                holder.gameDetailTv.setTextColor(getActivity().getResources().getColor(R.color.edit_cursor_color_hint));
            }


            // Rebinding the rows lets initHolder pick the newly cached bean up for both the panel
            // and the detail link.
            matchAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * col1 is the earlier value and col2 the current one, and only col2 is displayed. A drop gives
     * the falling color and a green down arrow, a rise the rising color and a red up arrow, and an
     * equal value white text with no arrow. Both strings are parsed before the text is set, so a
     * value that is not a number leaves the cell untouched.
     */
    private void initColor(TextView textView, ImageView imgView, String col1, String col2) {
        try {
            double d1 = Double.parseDouble(col1);
            double d2 = Double.parseDouble(col2);
            textView.setText(col2);
            if (imgView != null && textView != null && getActivity() != null) {
                if(d1>d2) {
                    textView.setTextColor(getActivity().getResources().getColor(R.color.bet_lever_down));
                    imgView.setImageResource(R.drawable.down_green);
                    imgView.setVisibility(View.VISIBLE);
                } else if(d1<d2){
                    textView.setTextColor(getActivity().getResources().getColor(R.color.bet_lever_up));
                    imgView.setImageResource(R.drawable.up_red);
                    imgView.setVisibility(View.VISIBLE);
                } else {
                    textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                    imgView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same comparison as initColor, but both handicap strings go through
     * FootballDetailMethod.changeYaPan before parsing, and the raw current string is what gets
     * shown.
     */
    private void initColorYa(TextView textView, ImageView imgView, String col1, String col2) {
        try {
            String yaPan = FootballDetailMethod.changeYaPan(col2);
            double d1 = Double.parseDouble(FootballDetailMethod.changeYaPan(col1));
            double d2 = Double.parseDouble(yaPan);
            textView.setText(col2);
            if(d1>d2) {
                textView.setTextColor(getActivity().getResources().getColor(R.color.bet_lever_down));
                imgView.setImageResource(R.drawable.down_green);
                imgView.setVisibility(View.VISIBLE);
            } else if(d1<d2){
                textView.setTextColor(getActivity().getResources().getColor(R.color.bet_lever_up));
                imgView.setImageResource(R.drawable.up_red);
                imgView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                imgView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A value containing '/' is reduced to the mean of its two halves, so "2.5/3" becomes 2.75 and
     * "3" stays 3.0. Comparing an earlier "2.5/3" with a current "3" gives 2.75 < 3, which is
     * shown as a rise; the raw current string is displayed.
     */
    private void initColorDx(TextView textView, ImageView imgView, String col1, String col2) {
        try {
            String[] d11 = col1.split("/");
            String[] d22 = col2.split("/");
            double d1 = 0, d2 = 0;
            if(d11.length ==2) {
                d1 = (Double.parseDouble(d11[0])+Double.parseDouble(d11[1]))/2;
            } else {
                d1 = Double.parseDouble(d11[0]);
            }
            if(d22.length ==2) {
                d2 = (Double.parseDouble(d22[0])+Double.parseDouble(d22[1]))/2;
            } else {
                d2 = Double.parseDouble(d22[0]);
            }
            textView.setText(col2);
            if(d1>d2) {
                textView.setTextColor(getActivity().getResources().getColor(R.color.bet_lever_down));
                imgView.setImageResource(R.drawable.down_green);
                imgView.setVisibility(View.VISIBLE);
            } else if(d1<d2){
                textView.setTextColor(getActivity().getResources().getColor(R.color.bet_lever_up));
                imgView.setImageResource(R.drawable.up_red);
                imgView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                imgView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here position is the option index within one match, not the list row: it selects the odds
     * shown from the match's sp list and becomes the bit index that XClick toggles in the match's
     * ItemCode.
     */
    protected void initItemView(int position, Match match, AbstractMatchCode matchCode, LinearLayout matchHandleLinearLayout, TextView namTextView, TextView spTextView) {
        if (spTextView != null) {
            spTextView.setText(match.getSp(position));
        }
        matchHandleLinearLayout.setOnClickListener(new XClick(position, match, matchCode, matchHandleLinearLayout,
                namTextView, spTextView));
        // 比赛是否已被选择
        boolean isSelect = isSelected(position, match, matchCode);
        showSelectView(isSelect, matchHandleLinearLayout, namTextView, spTextView);
    }

    /**
     * Tests bit position of the match's pick mask; a value of 0b101 means options 0 and 2 are
     * picked, so position 1 is not. A match with no ItemCode counts as unselected.
     */
    protected boolean isSelected(int position, Match match, AbstractMatchCode matchCode) {
        ItemCode itemCode = matchCode.getItemCode(match.getMatchid());
        return itemCode != null && (Long.bitCount(itemCode.getValue() & (1l << position)) > 0);
    }

    /**
     * Selected options get the highlight background and white text, unselected ones a white
     * background and the main black text; the odds text view is optional.
     */
    protected void showSelectView(boolean isSelect, LinearLayout matchHandleLinearLayout,
                                  TextView namTextView, TextView spTextView) {
        if (isSelect) {
            matchHandleLinearLayout.setBackgroundResource(R.color.center_buy_ren_gou);
            namTextView.setTextColor(getResources().getColor(R.color.white));
            if (spTextView != null) {
                spTextView.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            matchHandleLinearLayout.setBackgroundResource(R.color.white);
            namTextView.setTextColor(getResources().getColor(R.color.tv_black_main));
            if (spTextView != null) {
                spTextView.setTextColor(getResources().getColor(R.color.tv_black_main));
            }
        }
    }

    /**
     * Toggles a row's detail panel: the stored flag goes absent → 1 → removed. Each opening
     * requests the stats again through showMatchDetail, even when they are already cached.
     */
    class MClick implements OnClickListener {
        int pos;
        ChildHolder holder;
        Match match;

        public MClick(int pos, ChildHolder holder, Match match) {
            this.pos = pos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            Integer integer = selectArray.get(pos);
            int flag = integer == null ? 0 : integer.intValue();
            flag++;
            flag = flag % 2;
            if (flag > 0) {
                selectArray.put(pos, flag);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchLinearLayout.setVisibility(View.VISIBLE);
                showMatchDetail(match, holder);
            } else {
                selectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchLinearLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Opens the full match detail only when the cached stats carry a umatchid. The type flag is
     * "3" for gameIds "80" and "81", "7" for "82" and "6" for "83", and any other game gets none.
     * The match id is padded to three digits by getFullXid.
     */
    public class MatchDetailClick implements OnClickListener {
        MatchBetBean match;
        Match matchbean;

        public MatchDetailClick(MatchBetBean bean, Match matchbean) {
            this.match = bean;
            this.matchbean = matchbean;
        }

        @Override
        public void onClick(View view) {
            if (match != null && StringUtil.isNotEmpty(match.getUmatchid())
                    && matchbean != null) {
                Intent mIntent = new Intent(mContext, FootballMatchDetailActivity.class);
                mIntent.putExtra("match_id", match.getUmatchid());
                mIntent.putExtra("exflag", 2);
                if ("80".equals(gameId) || "81".equals(gameId)) {
                    mIntent.putExtra("typeflag", "3");
                } else if ("82".equals(gameId)) {
                    mIntent.putExtra("typeflag", "7");
                } else if ("83".equals(gameId)) {
                    mIntent.putExtra("typeflag", "6");
                }
                // The first two characters of expect are dropped only when the string is longer
                // than two characters, unlike showMatchDetail, which drops them whenever there are
                // at least two characters.
                mIntent.putExtra("match_cid", matchbean.getExpect().length() > 2 ? matchbean.getExpect().substring(2) : matchbean.getExpect());
                mIntent.putExtra("match_mid", getFullXid(matchbean.getMatchid()));
                mContext.startActivity(mIntent);
            }
        }
    }

    /**
     * Toggles one option bit of a match. With value 1 and no ItemCode yet, a new one with mask
     * 0b10 is stored. Tapping option 1 again clears the bit, and the ItemCode is removed once the
     * mask is zero, so the match no longer counts as picked. Tapping option 0 on a mask of 0b10
     * gives 0b11.
     */
    public class XClick implements OnClickListener {
        int value;
        TextView titleTextView, spTextView;
        LinearLayout layout;
        Match match;
        AbstractMatchCode mCode;

        public XClick(int value, Match match, AbstractMatchCode code, LinearLayout layout, TextView title, TextView spTextView) {
            this.value = value;
            this.layout = layout;
            this.match = match;
            this.mCode = code;
            this.titleTextView = title;
            this.spTextView = spTextView;
        }

        @Override
        public void onClick(View v) {
            boolean selected = true;
            String mid = match.getMatchid();
            ItemCode code = mCode.getItemCode(mid);
            if (code == null) {
                code = new ItemCode(match, 1l << value);
                mCode.putItemCode(mid, code);
            } else if (Long.bitCount(code.getValue() & (1l << value)) > 0) {
                selected = false;
                long codeValue = code.getValue();
                codeValue = codeValue & (~(1l << value));
                code.setValue(codeValue);
                if (Long.bitCount(code.getValue()) == 0) {
                    mCode.removeItemCode(mid);
                } else {
                    mCode.putItemCode(mid, code);
                }
            } else {
                long codeValue = code.getValue();
                codeValue = codeValue | (1l << value);
                code.setValue(codeValue);
                mCode.putItemCode(mid, code);
            }
            // Only the tapped option is redrawn; the picked-match count comes back from matchCode
            // so it matches what the next button checks.
            showSelectView(selected, layout, titleTextView, spTextView);
            msgTextView.setText(DisplayUtil.getSpanned("已选择" + DisplayUtil.getRedNString(mCode.selectMatchNum(gameId) + "") + "场比赛"));
        }

    }

    // 初始化购物车
    private void initCart() {
        cartView = inflater.inflate(R.layout.match_zc_touzhu, null);
        View v = cartView.findViewById(R.id.top);
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        TopBarView topBarView = (TopBarView) cartView.findViewById(R.id.topBarView);
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setLeftClick(v1 -> cartDialog.dialogCancel());
        topBarView.setTitleContent("确认投注");
        totalMoneyTextView = (TextView) cartView.findViewById(R.id.touzhu_total_price);
        ListView mlistView = (ListView) cartView.findViewById(R.id.match_list);
        View footView = inflater.inflate(R.layout.touzhu_xieyi_checkbox, null);
        // The footer is added before setAdapter, which older ListView versions require; tapping it
        // opens the user agreement page from Rules.rules under "yhxy" in WebActivity.
        mlistView.addFooterView(footView);
        // The cart list adapter is chosen by gameId; for a gameId outside these four no adapter is
        // set and showDialog refreshes nothing.
        if ("83".equals(gameId)) {
            bqcCodeAdapter = new BQCCodeAdapter(getActivity(), matchCode);
            mlistView.setAdapter(bqcCodeAdapter);
        } else if ("82".equals(gameId)) {
            jqsCodeAdapter = new JQSCodeAdapter(getActivity(), matchCode);
            mlistView.setAdapter(jqsCodeAdapter);
        } else if ("81".equals(gameId)) {
            rx9CodeAdapter = new RX9CodeAdapter(getActivity(), matchCode);
            mlistView.setAdapter(rx9CodeAdapter);
        } else if ("80".equals(gameId)) {
            sfcCodeAdapter = new SFCCodeAdapter(getActivity(), matchCode);
            mlistView.setAdapter(sfcCodeAdapter);
        }

        footView.setOnClickListener(v12 -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("title", getResources().getString(R.string.title_xieyi));
            mBundle.putString("url", Rules.rules.get("yhxy"));
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(mBundle);
            startActivity(intent);
        });

        mulEditText = (EditText) cartView.findViewById(R.id.touzhu_edit_bei);
        mulEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // An empty field counts as 1 and values above 100000 are capped. Writing the capped
            // value back triggers this watcher again, and that second pass stays within the cap.
            // For example, with 4 stakes, money 8 and a multiplier of 3 the total reads
            // "4注3倍共24元".
            @Override
            public void afterTextChanged(Editable s) {
                int muli = StringUtil.isNotEmpty(s.toString()) ? Integer.parseInt(s.toString().trim()) : 1;
                if (muli > 100000) {
                    muli = 100000;
                    mulEditText.setText("" + muli);
                }
                totalMoneyTextView.setText(DisplayUtil.getSpanned(DisplayUtil.getRedNString("" + moneyBean.getZhushu()) +
                        "注" + DisplayUtil.getRedNString("" + muli) + "倍共" + DisplayUtil.getRedNString("" + (moneyBean.getMoney() * muli)) + "元"));
            }
        });
        // 合买
        cartView.findViewById(R.id.touzhu_hemai_btn).setOnClickListener(v13 -> {
            String bei = mulEditText.getText().toString().trim();
            if (StringUtil.isEmpty(bei)) {
                showXDialog("请输入投注倍数");
                return;
            }
            int muli = Integer.parseInt(bei);
            Intent intent = new Intent(getActivity(), CreateHMActivity.class);
            TradeBean trade = new TradeBean();
            trade.setGid(gameId);
            trade.setMoney(moneyBean.getMoney() * muli);
            trade.setZhushu(moneyBean.getZhushu());
            trade.setMuli(muli);
            trade.setCodes(matchCode.getCastCode(gameId));
            trade.setType(1);
            trade.setPid(periodId);
            intent.putExtra("key_trade", trade);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        });
        // Direct purchase builds a TradeBean with type 0, bnum and tnum 1, pnum, oflag and payType
        // 0, and goes through toPay only when no check is already running.
        cartView.findViewById(R.id.touzhu_confirm).setOnClickListener(v14 -> {
            String bei = mulEditText.getText().toString().trim();
            if (StringUtil.isEmpty(bei)) {
                showXDialog("请输入投注倍数");
                return;
            }
            int muli = Integer.parseInt(bei);
            TradeBean trade = new TradeBean();
            trade.setGid(gameId);
            trade.setMoney(moneyBean.getMoney() * muli);
            trade.setZhushu(moneyBean.getZhushu());
            trade.setMuli(muli);
            trade.setCodes(matchCode.getCastCode(gameId));
            trade.setType(0);
            trade.setPid(periodId);
            trade.setBnum(1);
            trade.setTnum(1);
            trade.setPnum(0);
            trade.setOflag(0);
            trade.setPayType(0);
            if (!isToPay) {
                toPay(trade);
            }
        });

    }

    // 检查登录状态后进入支付页，未登录则先进入登录页
    private void toPay(final TradeBean trade) {
        isToPay = true;
        String url = ProtocolConfig.checkLoginPath();
        LogUtils.d(TAG, "http请求地址:" + url);
        // new request
        VolleyRequest request = new VolleyRequest(Method.GET, url, null, response -> {
            LogUtils.d(TAG, "Http请求成功:" + response);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            ResponseResult parser = new ResponseResult(response);
            if (parser.isReqCodeSuccess()) {
                Intent intent = new Intent(getActivity(), PayActivity.class);
                intent.putExtra("key_trade", trade);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                trade.setXClass(PayActivity.class);
                intent.putExtra("key_trade", trade);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
            isToPay = false;
        }, error -> {
            LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
            isToPay = false;
        });
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
    }

    /**
     * Recomputes stake count and money from the current picks and shows them with the current
     * multiplier, defaulting to 1 when the field is empty.
     */
    private void initMoney() {
        String bei = mulEditText.getText().toString().trim();
        int muli = !StringUtil.isEmpty(bei) ? Integer.parseInt(bei) : 1;
        moneyBean = matchCode.getMatchMoneyBean(gameId);
        totalMoneyTextView.setText(DisplayUtil
                .getSpanned(DisplayUtil.getRedNString("" + moneyBean.getZhushu()) + "注"
                        + DisplayUtil.getRedNString("" + muli) + "倍共"
                        + DisplayUtil.getRedNString("" + (moneyBean.getMoney() * muli)) + "元"));

    }

    /**
     * Opens the cart: matchCode.clearItemCodeState runs first, then the game's cart list is
     * rebuilt from matchCode's item codes, then money is recomputed, and only then is the dialog
     * shown at full display width.
     */
    public void showDialog() {

        matchCode.clearItemCodeState();
        if ("83".equals(gameId)) {
            bqcCodeAdapter.refresh(matchCode.getItemCodes());
        } else if ("82".equals(gameId)) {
            jqsCodeAdapter.refresh(matchCode.getItemCodes());
        } else if ("81".equals(gameId)) {
            rx9CodeAdapter.refresh(matchCode.getItemCodes());
        } else if ("80".equals(gameId)) {
            sfcCodeAdapter.refresh(matchCode.getItemCodes());
        }

        initMoney();

        cartDialog.showDialog();
        cartDialog.showView(cartView, DisplayUtil.getDisplayWidth(getActivity()), false);
    }

    /**
     * 获取足彩尚未截止销售的期次
     */
    public void loadSalePeriodData() {
        // 拼接网络请求地址
        String url = ProtocolConfig.getSalePeriodData(gameId);
        LogUtils.d(TAG, "http请求地址:" + url);
        // 新建一个请求对象
        VolleyRequest request = new VolleyRequest(Method.GET, url, null, new Listener<String>() {

            @Override
            public void onResponse(String response) {
                // 请求成功回调
                LogUtils.d(TAG, "Http请求成功:" + response);
                try {
                    List<Period> periods = new ArrayList<Period>();
                    JSONObject httpJson = new JSONObject(response);
                    JSONObject rows = httpJson.getJSONObject("period");
                    JSONArray rowArray = new JSONArray();
                    // The server sends "row" as a single object when there is one period and as an
                    // array when there are several, so both are turned into one array.
                    Object obj = rows.get("row");
                    if (obj instanceof JSONObject) {
                        // 一个期次
                        rowArray.put(obj);
                    } else if (obj instanceof JSONArray) {
                        // 多个期次
                        rowArray = (JSONArray) obj;
                    }

                    // The HTTP Date header uses English day and month names, so Locale.US is
                    // needed for parsing to work on devices set to other languages.
                    SimpleDateFormat format = new SimpleDateFormat(
                            "EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                    Date systemDate = format.parse(sysDate);
                    Calendar calendar = Calendar.getInstance();

                    int size = rowArray.length();
                    // 遍历期次
                    for (int i = 0; i < size; i++) {
                        JSONObject row = rowArray.getJSONObject(i);
                        String periodId = row.getString("pid");
                        String endTime = row.getString("et");//期次截止时间

                        Date closingTime = DateUtil.getDate(endTime, "yyyy-MM-dd HH:mm:ss");
                        calendar.setTime(closingTime);
                        // A period is dropped only when the server time is strictly after its end;
                        // a period ending exactly at the server time is kept.
                        boolean flag = systemDate.after(calendar.getTime());
                        if (flag) {
                            continue;
                        }
                        String startTime = row.getString("at");//期次开始时间
                        periods.add(new Period(periodId, endTime, startTime));
                        // 对期次排序
                        Collections.sort(periods);
                    }

                    //如果有在售期次,填充数据
                    if (periods.size() > 0) {
                        // Only a non-empty result replaces the shared list and the cache, so an
                        // empty reply leaves the previous periods in memory.
                        ZCMatchFragment.this.periods.clear();
                        ZCMatchFragment.this.periods.addAll(periods);
                        // 封装CachePeriod数据
                        CachePeriod cachePeriod = new CachePeriod();
                        // 设置缓存时间
                        cachePeriod.setCacheTime(System.currentTimeMillis());
                        // 设置期次列表
                        cachePeriod.setPeriodList(ZCMatchFragment.this.periods);
                        // 缓存期次数据
                        CacheManage.getInstance().putCachePeriod(gameId, cachePeriod);
                        // 获取第一个期次信息
                        Period period = ZCMatchFragment.this.periods.get(0);
                        setPeriodId(period.getPeriodId());
                        String pid = period.getPeriodId();
                        String et = period.getEndTime();
                        zcPidTv.setText(pid);
                        if (et.length() > 16) {
                            zcEtTv.setText(et.substring(0, 16));
                        }
                        // 期次信息获取成功,初始化数据
                        initPriodPopWindow();
                        // 期次信息获取成功,调用http获取比赛列表信息
                        httpGetMatch();
                    } else {
                        // With no open period the empty state is shown, and no match request is
                        // made.
                        swipeRefreshLayout.setRefreshing(false);
                        loadingLayout.setEmptyText("当前无可销售期次").setStatus(LoadingLayout.Empty);
                    }
                } catch (Exception e) {
                    // 解析异常,期次信息无法使用,显示错误信息
                    swipeRefreshLayout.setRefreshing(false);
                    loadingLayout.setErrorText("数据解析错误").setStatus(LoadingLayout.Error);
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // 请求失败回调
                // 显示错误信息和提示
                swipeRefreshLayout.setRefreshing(false);
                loadingLayout.setStatus(LoadingLayout.No_Network);
                LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
            }
        }) {
            // Runs on a Volley worker thread before the listener is called, which is how sysDate
            // is already set when onResponse parses it. The body is decoded as UTF-8 whatever
            // charset the headers declare.
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    Map<String, String> responseHeaders = response.headers;
                    sysDate = responseHeaders.get("Date");//获取服务器时间

                    String jsonString =
                            new String(response.data, "UTF-8");
                    LogUtils.e(TAG, sysDate);
                    return com.android.volley.Response.success(jsonString,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return com.android.volley.Response.error(new ParseError(e));
                }
            }
        };
        // 将请求加入请求队列
        VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
    }

    /**
     * 获取当前期次的比赛列表
     */
    public void httpGetMatch() {
        // 拼接网络请求地址
        String url = ProtocolConfig.getMatchPath(gameId, periodId);
        LogUtils.d(TAG, "http请求地址:" + url);
        // 新建一个请求对象
        VolleyRequest request = new VolleyRequest(Method.GET, url, null, new Listener<String>() {

            @Override
            public void onResponse(String response) {
                // 请求成功回调
                LogUtils.d(TAG, "Http请求成功:" + response);
                swipeRefreshLayout.setRefreshing(false);
                try {
                    // 将获取到的数据放入List
                    List<Match> matches = new ArrayList<Match>();
                    JSONObject httpJson = new JSONObject(response);
                    JSONObject rows = httpJson.getJSONObject("rows");
                    JSONArray rowArray = null;
                    Object obj = null;
                    if (!rows.isNull("row")) {
                        obj = rows.get("row");
                    }
                    if (obj instanceof JSONObject) {
                        // 一个比赛
                        rowArray = new JSONArray();
                        rowArray.put(obj);
                    } else if (obj instanceof JSONArray) {
                        // 多个比赛
                        rowArray = (JSONArray) obj;
                    }
                    // 比赛轮数
                    int roundSize = rowArray.length();
                    // For gameId "83" each match arrives as two consecutive rows, so 28 rows give
                    // 14 matches read from rows 2i and 2i+1; an odd extra row is ignored.
                    if ("83".equals(gameId)) {
                        // 一轮两条数据
                        roundSize = roundSize / 2;
                    }
                    // 遍历比赛
                    for (int i = 0; i < roundSize; i++) {
                        int position = i;
                        if ("83".equals(gameId)) {
                            // 一轮取一条
                            position = i * 2;
                        }
                        JSONObject match = rowArray.getJSONObject(position);
                        Match m = new Match();
                        m.setMatchname(match.getString("mname"));
                        m.setHostname(match.getString("hn"));
                        m.setVisitname(match.getString("gn"));
                        String colorString = match.optString("cl", "#ffffff");
                        m.setColor(colorString);
                        m.setBet3(match.getString("b3"));
                        m.setBet1(match.getString("b1"));
                        m.setBet0(match.getString("b0"));
                        // The match id is the 1-based sequence padded to two digits, "01", "02",
                        // and so on, not a server id; picks in matchCode and the stats cache are
                        // keyed by it.
                        m.setMatchid(StringUtil.getLeftPadding(
                                String.valueOf(i + 1), "0", 2));// 以序号作为MatchId

                        m.setMatchtime(match.getString("bt"));
                        m.setHid(match.optString("htid"));
                        m.setVid(match.optString("gtid"));
                        m.setHlevel(match.optString("hm"));
                        m.setVlevel(match.optString("am"));


                        // 赛事期号
                        m.setExpect(match.optString("expect"));
                        // 跳转比赛信息id
                        m.setXmind(match.optString("xmid"));


                        // 设定胜平负赔率
                        m.addSp(m.getBet3());
                        m.addSp(m.getBet1());
                        m.addSp(m.getBet0());

                        if ("83".equals(gameId)) {
                            // 一轮另一条
                            JSONObject match2 = rowArray.getJSONObject(position + 1);
                            // 追加另一条的赔率
                            m.addSp(match2.getString("b3"));
                            m.addSp(match2.getString("b1"));
                            m.addSp(match2.getString("b0"));
                        }

                        matches.add(m);
                    }
                    //如果比赛信息大于0,向表格填充数据
                    if (matches.size() > 0) {
                        ZCMatchFragment.this.matchs.clear();
                        ZCMatchFragment.this.matchs.addAll(matches);
                        LogUtils.d(TAG, "matches : " + ZCMatchFragment.this.matchs);
                        // 对比赛排序
                        Collections.sort(ZCMatchFragment.this.matchs);
                        LogUtils.d(TAG, "matches : " + ZCMatchFragment.this.matchs);
                        // The fragment list was just cleared and refilled, and refresh copies it
                        // again into the adapter's own list.
                        matchAdapter.refresh(ZCMatchFragment.this.matchs);
                        loadingLayout.setStatus(LoadingLayout.Success);
                    } else {
                        // 没有可售比赛,显示提示信息
                        loadingLayout.setEmptyText("当前无可售比赛").setStatus(LoadingLayout.Empty);
                    }
                } catch (Exception e) {
                    // 解析异常,比赛信息无法使用,显示错误信息
                    loadingLayout.setErrorText("数据解析错误").setStatus(LoadingLayout.Error);
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // 请求失败回调
                swipeRefreshLayout.setRefreshing(false);
                // 显示错误信息和提示
                loadingLayout.setStatus(LoadingLayout.No_Network);
                LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
            }
        });
        // 将请求加入请求队列
        VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
    }

    /**
     * Shows the bet rule list in a popup whose bottom edge lines up with the bottom of the tapped
     * view. The height is the measured height of the inflated layout times the number of items
     * plus 18 pixels. For a view at y = 1000 that is 48 pixels tall and a 300-pixel popup, the
     * popup is placed at y = 748, so its bottom is at 1048.
     */
    public void initRulerPop(View widget) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_ticket_tv, null);
        ListView listView = (ListView) view
                .findViewById(R.id.pop_listview_login);
        // mItems is null until initRuleList's callback runs, so the popup is not opened earlier.
        if (mItems == null) {
            return;
        }
        List<String> itemList = Arrays.asList(mItems);
        RulerAdapter rulerAdapter = new RulerAdapter(getActivity(), itemList);
        listView.setAdapter(rulerAdapter);
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                height * itemList.size() + 18);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is set because on older Android versions a PopupWindow dismisses
        // on outside touches only when it has one.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        widget.getLocationOnScreen(location);
        int viewheight = widget.getMeasuredHeight();
        popWindow.showAtLocation(widget, Gravity.NO_GRAVITY, location[0],
                location[1] - popWindow.getHeight()+viewheight);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * A cart list adapter that shows dan buttons only when more matches are picked than the game
     * requires, for example 10 picked when 9 are required.
     */
    class MatchCodeAdapter extends BaseAdapter {
        List<ItemCode> itemCodes;
        boolean hasDan;
        int size;

        public MatchCodeAdapter(List<ItemCode> itemCodes) {
            refresh(itemCodes);
        }

        public void refresh(List<ItemCode> itemCodes) {
            if (this.itemCodes == null) {
                this.itemCodes = new ArrayList<ItemCode>();
            }
            this.itemCodes.clear();
            this.itemCodes.addAll(itemCodes);
            Collections.sort(itemCodes);
            size = this.itemCodes.size();
            int selMaxMatch = matchCode.getMaxMatch(gameId);
            int matchNum = matchCode.selectMatchNum(gameId);
            hasDan = matchNum > selMaxMatch;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int position) {
            return itemCodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MatchHolder holder = null;
            if (convertView == null) {
                holder = new MatchHolder();
                convertView = inflater.inflate(R.layout.item_match_cart, null);
                holder.matchIdTextView = (TextView) convertView.findViewById(R.id.match_id);
                holder.matchNameTextView = (TextView) convertView.findViewById(R.id.match_name);
                holder.matchTimeTextView = (TextView) convertView.findViewById(R.id.match_time);
                holder.matchHomeNameTextView = (TextView) convertView.findViewById(R.id.match_zhu_name);
                holder.matchVsNameTextView = (TextView) convertView.findViewById(R.id.match_ping_name);
                holder.matchVisitNameTextView = (TextView) convertView.findViewById(R.id.match_fu_name);
                holder.itemTextView = (TextView) convertView.findViewById(R.id.match_touzhu);
                holder.danButton = (Button) convertView.findViewById(R.id.match_dan);
                convertView.setTag(holder);
            } else {
                holder = (MatchHolder) convertView.getTag();
            }
            ItemCode itemCode = itemCodes.get(position);
            Match m = itemCode.getMatch();
            holder.matchIdTextView.setText(m.getMatchid());
            holder.matchNameTextView.setText(m.getMatchname());
            // With "yyyy-MM-dd HH:mm:ss", characters 10 to 16 give " HH:mm", including the leading
            // space.
            holder.matchTimeTextView.setText(m.getMatchtime().substring(10, 16) + "开赛");
            holder.matchVsNameTextView.setText("VS");
            holder.matchHomeNameTextView.setText("(主)" + m.getHostname());
            holder.matchVisitNameTextView.setText(m.getVisitname() + "(客)");
            String mid = m.getMatchid();
            // For gameId "82" the chosen options are rendered with getJQSItemString, for all other
            // games with getMatchItemString.
            if (gameId.equals("82")) {
                holder.itemTextView.setText(matchCode.getJQSItemString(gameId, mid));

            } else {
                holder.itemTextView.setText(matchCode.getMatchItemString(gameId, mid));
            }

            // A state above 0 marks the match as a dan and gives the button the darker background.
            if (hasDan) {
                holder.danButton.setVisibility(View.VISIBLE);
                if (itemCode.getState() > 0) {
                    holder.danButton.setBackgroundResource(R.drawable.btn_darkgrey);
                } else {
                    holder.danButton.setBackgroundResource(R.drawable.btn_deep_gray);
                }
                holder.danButton.setOnClickListener(new DanClick(itemCode));
            } else {
                holder.danButton.setVisibility(View.GONE);
            }
            return convertView;
        }

        class MatchHolder {
            TextView matchIdTextView;
            TextView matchNameTextView;
            TextView matchTimeTextView;
            TextView matchHomeNameTextView;
            TextView matchVsNameTextView;
            TextView matchVisitNameTextView;

            TextView itemTextView;
            Button danButton;
        }

    }

    /**
     * Toggles the dan flag of a picked match, reading the ItemCode from matchCode by id rather
     * than using the captured object. At most getMaxMatch - 1 dans are allowed, so with a required
     * count of 9, an attempt to set a ninth dan shows the "最多只能选8个胆" toast. Afterwards money is
     * recomputed and the RX9 cart list is refreshed, so this listener needs rx9CodeAdapter to
     * exist.
     */
    public class DanClick implements OnClickListener {
        ItemCode itemCode;

        public DanClick(ItemCode itemCode) {
            this.itemCode = itemCode;
        }

        @Override
        public void onClick(View view) {
            String mid = this.itemCode.getMatch().getMatchid();
            ItemCode itemCode = matchCode.getItemCode(mid);// 以前已经设的cart ItemCode
            if (itemCode.getState() > 0) {
                itemCode.setState(0);
            } else {
                int selMaxMatch = matchCode.getMaxMatch(gameId);
                // 已选胆的场次
                int selDanNum = matchCode.selectDanNum(gameId);
                if (selDanNum >= selMaxMatch - 1) {
                    showShortToast("最多只能选" + (selMaxMatch - 1) + "个胆");
                    return;
                }
                itemCode.setState(1);
            }
            initMoney();
            rx9CodeAdapter.refresh(matchCode.getItemCodes());
        }
    }

    /**
     * Cart list for the game whose gameId is "81": each row shows the three outcomes with their
     * odds and highlights the picked ones. The dan buttons appear only when more matches are
     * picked than required.
     */
    public class RX9CodeAdapter extends BaseAdapter {
        List<ItemCode> itemCodes;
        Context context;
        AbstractMatchCode matchCode;
        boolean hasDan;

        public RX9CodeAdapter(Context context, AbstractMatchCode matchCode) {
            this.context = context;
            this.matchCode = matchCode;
            refresh(matchCode.getItemCodes());

        }

        public void refresh(List<ItemCode> itemCodes) {
            if (this.itemCodes == null) {
                this.itemCodes = new ArrayList<ItemCode>();
            }
            this.itemCodes.clear();
            this.itemCodes.addAll(itemCodes);
            Collections.sort(itemCodes);

            int selMaxMatch = matchCode.getMaxMatch(gameId);
            int matchNum = matchCode.selectMatchNum(gameId);
            hasDan = matchNum > selMaxMatch;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return itemCodes.size();
        }

        @Override
        public Object getItem(int position) {
            return itemCodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_rx9_code, null);
                holder.matchIdTv = (TextView) convertView.findViewById(R.id.tv_match_id);
                holder.matchNameTv = (TextView) convertView.findViewById(R.id.tv_match_name);
                holder.matchTimeTv = (TextView) convertView.findViewById(R.id.tv_match_time);
                holder.homeNameTv = (TextView) convertView.findViewById(R.id.tv_home_team);
                holder.vsTv = (TextView) convertView.findViewById(R.id.tv_vs);
                holder.visitTeamTv = (TextView) convertView.findViewById(R.id.tv_visit_team);
                holder.deleteBtn = (ImageButton) convertView.findViewById(R.id.btn_delete);
                // btns
                holder.winTv = (TextView) convertView.findViewById(R.id.iten_rx9_win);
                holder.pinTv = (TextView) convertView.findViewById(R.id.iten_rx9_pin);
                holder.falseTv = (TextView) convertView.findViewById(R.id.iten_rx9_false);
                holder.btnDan = (Button) convertView.findViewById(R.id.btn_dan);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.deleteBtn.setVisibility(View.GONE);
            ItemCode itemCode = itemCodes.get(position);
            Match match = itemCode.getMatch();
            String mid = match.getMatchid();
            holder.matchIdTv.setText(match.getMatchid());
            holder.matchNameTv.setText(DisplayUtil.getColorSpanned(match.getMatchname(), match.getColor()));
            holder.matchTimeTv.setText(match.getMatchtime().substring(10, 16) + "开赛");
            String visitName = match.getVisitname();
            String hostName = match.getHostname();
            // Team names longer than six characters are cut to their first six.
            if (visitName.length() > 6) {
                visitName = visitName.substring(0, 6);
            }
            if (hostName.length() > 6) {
                hostName = hostName.substring(0, 6);
            }
            holder.homeNameTv.setText("(主)" + hostName);
            holder.visitTeamTv.setText(visitName + "(客)");
            // 设置赔率
            initVIewHolder(holder, context, match);
            // 设置选中
            String selectedStr = matchCode.getMatchItemString("80", mid);
            String[] selectedStrs = SplitUtil.split(selectedStr, " ");
            for (int i = 0; i < selectedStrs.length; i++) {
                String selOne = selectedStrs[i];
                switch (selOne) {
                    case "胜":
                        holder.winTv.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                        holder.winTv.setBackgroundResource(R.drawable.item_shape_tv);
                        break;
                    case "平":
                        holder.pinTv.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                        holder.pinTv.setBackgroundResource(R.drawable.item_shape_tv);
                        break;
                    case "负":
                        holder.falseTv.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                        holder.falseTv.setBackgroundResource(R.drawable.item_shape_tv);
                        break;
                }
            }
            if (hasDan) {
                holder.btnDan.setVisibility(View.VISIBLE);
                holder.btnDan.setBackgroundResource(itemCode.getState() > 0 ? R.drawable.shape_yellow_line : R.drawable.shape_grey_line);
                holder.btnDan.setTextColor(itemCode.getState() > 0 ? context.getResources().getColor(R.color.tv_black_main) : context.getResources().getColor(R.color.jc_gyj_eliminate_text_color));
                holder.btnDan.setOnClickListener(new DanClick(itemCode));
            } else {
                holder.btnDan.setVisibility(View.GONE);
            }
            return convertView;
        }

        // 设置胜平负赔率并重置为未选中样式
        private void initVIewHolder(ViewHolder holder, Context context, Match match) {
            String b0Str = match.getBet0();
            String b1Str = match.getBet1();
            String b3Str = match.getBet3();

            holder.winTv.setText("胜(" + b3Str + ")");
            holder.pinTv.setText("平(" + b1Str + ")");
            holder.falseTv.setText("负(" + b0Str + ")");
            holder.winTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
            holder.winTv.setBackgroundResource(R.drawable.shape_gray_bg);
            holder.pinTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
            holder.pinTv.setBackgroundResource(R.drawable.shape_gray_bg);
            holder.falseTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
            holder.falseTv.setBackgroundResource(R.drawable.shape_gray_bg);

        }

        class ViewHolder {
            TextView matchIdTv, vsTv;
            TextView matchNameTv, falseTv;
            TextView matchTimeTv, winTv, pinTv;
            TextView homeNameTv, visitTeamTv;
            ImageButton deleteBtn;
            Button btnDan;
        }
    }

}
