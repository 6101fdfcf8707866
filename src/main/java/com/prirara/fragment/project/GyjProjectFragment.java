/*
 * Loads and shows one order's details, its betting content, predicted or won bonus, and its issued
 * tickets, for the order passed in through getInstance. loadData starts a worker thread that
 * requests the order info, the ticket list and the odds, and parses them in a fixed order:
 * initRowInfo, initMatchInfo, initTicketInfo, then initSpInfo. Those parsers fill shared fields on
 * the worker thread, and MSG_SUCCESS then tells the main-thread handler to read the fields in the
 * set* methods. Failures post MSG_ERROR with a message for a dialog. A pull-to-refresh runs the
 * same load again after one second.
 */
package com.prirara.fragment.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.project.TicketActivity;
import com.prirara.activity.project.TicketData;
import com.prirara.activity.project.util.BettingInfoUtils;
import com.prirara.activity.project.util.ReplaceUtils;
import com.prirara.adapter.project.GYJBetAdapter;
import com.prirara.adapter.project.GYJTicketAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MatchItem;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.OptimizeAllInfo;
import com.prirara.bean.TicketInfo;
import com.prirara.bean.TradeBean;
import com.prirara.config.GameConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.protocal.ProjectProtocal;
import com.prirara.ui.CodeListView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 冠亚军
 */
public class GyjProjectFragment extends BaseFragment {

    /**
     * Message codes passed from the worker thread to the handler. MSG_SUCCESS triggers the view
     * update, and MSG_ERROR carries a String in msg.obj.
     */
    private final int MSG_SUCCESS = 0;
    private final int MSG_ERROR = 1; //请求服务器失败标志
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar idProgressTop;
    @BindView(R.id.view_main)
    ScrollView viewMain;
    @BindView(R.id.match_project_game_beishu)
    TextView matchProjectGameBeishu;
    @BindView(R.id.match_project_name)
    TextView matchProjectName;
    @BindView(R.id.match_project_perpoid)
    TextView matchProjectPerpoid;
    @BindView(R.id.match_project_game_type)
    TextView matchProjectGameType;
    @BindView(R.id.match_project_game_zhushu)
    TextView matchProjectGameZhushu;
    @BindView(R.id.match_project_num)
    TextView matchProjectNum;
    @BindView(R.id.match_project_statue)
    TextView matchProjectStatue;
    @BindView(R.id.match_project_id)
    TextView matchProjectId;
    @BindView(R.id.match_project_start_time)
    TextView matchProjectStartTime;
    @BindView(R.id.match_project_end_time)
    TextView matchProjectEndTime;
    @BindView(R.id.match_bouns_title)
    TextView matchBounsTitle;
    @BindView(R.id.match_bouns)
    TextView matchBouns;
    @BindView(R.id.tv_match_bouns_pre_tax)
    TextView matchBounsPreTax;
    @BindView(R.id.match_project_betting_lv)
    CodeListView matchProjectBettingLv;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.match_project_betting_content)
    LinearLayout matchProjectBettingContent;
    @BindView(R.id.match_project_is_file_up_tv)
    TextView matchProjectIsFileUpTv;
    @BindView(R.id.match_project_file_up)
    LinearLayout matchProjectFileUp;
    @BindView(R.id.match_project_ticket_title)
    TextView matchProjectTicketTitle;
    @BindView(R.id.match_project_ticket_ll)
    LinearLayout matchProjectTicketLl;
    @BindView(R.id.match_project_ticket_prompting)
    TextView matchProjectTicketPrompting;
    @BindView(R.id.match_project_ticket_no_content_ll)
    LinearLayout matchProjectTicketNoContentLl;
    @BindView(R.id.match_project_ticket_detial)
    CodeListView matchProjectTicketDetial;
    @BindView(R.id.match_project_ticket_bonus_total)
    TextView matchProjectTicketBonusTotal;
    @BindView(R.id.ticket_content_ll)
    LinearLayout ticketContentLl;
    @BindView(R.id.ticket_opent_type_tv)
    TextView ticketOpentTypeTv;
    @BindView(R.id.match_project_double_wan)
    RelativeLayout matchProjectDoubleWan;
    @BindView(R.id.tv_project_start_date_title)
    TextView tvProjectStartDateTitle;
    @BindView(R.id.tv_project_bettor_title)
    TextView tvProjectBettorTitle;
    @BindView(R.id.tv_project_num_title)
    TextView tvProjectNumTitle;
    @BindView(R.id.tv_project_time_title)
    TextView tvProjectTimeTitle;
    @BindView(R.id.tv_hm_project_info)
    TextView mTvHmProject;
    @BindView(R.id.ll_hm_project_info_content)
    LinearLayout mllHmProjectContent;
    @BindView(R.id.tv_project_num_total_1)
    TextView mProjectNumTvNew;
    @BindView(R.id.tv_project_betting_info_new)
    TextView mBetInfoTv;
    @BindView(R.id.tv_project_betting_info_zhushu_new)
    TextView mBetInfoZhushuTv;
    @BindView(R.id.tv_project_betting_info_more_new)
    TextView mBetInfoMoreTv;
    @BindView(R.id.tv_project_bonus_title_1)
    TextView mProjectBonusStateTvNews;
    @BindView(R.id.tv_project_bonus_1)
    TextView mProjectBonusTvNews;
    @BindView(R.id.ll_is_show_unexpend)
    RelativeLayout mllIsShowUnExpend;
    @BindView(R.id.rl_hm_project_info_expend)
    RelativeLayout mRlHmProject;
    /**
     * Order state read from "istate" in initRowInfo. It picks the status text and whether the
     * order counts as cancelled.
     */
    private int state = 0;
    private TradeBean tradeBean;
    /**
     * Written by the parsers on the worker thread and read by the handler on the main thread after
     * MSG_SUCCESS.
     */
    private String projId, periodId, gameId, adddate, betMoney, betMultiple, passType, endTime, statusName;
    private int award, cast;
    private String gameType = "";
    /**
     * Stays "--" unless calculateBonus finds odds. initSpInfo resets it on every load.
     */
    private String expectBonus = "--";
    private double taxMoney;
    private double bonus;
    /**
     * True only when award == 2. It switches the bonus display from the predicted range to the
     * after-tax amount.
     */
    private boolean isSendPrize = false;
    boolean isSend;
    private int betNum = 0;
    private List<MatchItem> matchList;
    private String ccodes;
    private List<TicketInfo> ticketList;
    /**
     * spMap maps an odds item id to its spvalue and feeds calculateBonus. loseMap is filled only
     * for games where GameConfig.isGYJ is false.
     */
    private HashMap<String, String> spMap;
    private HashMap<String, String> loseMap;
    /**
     * Built from the bet segment of ccodes. A non-null betMap is what makes initMatchInfo sort the
     * matches.
     */
    private HashMap<String, Boolean> danMap;
    private HashMap<String, String> betMap;
    /**
     * The current loader thread. loadData interrupts a live one and replaces the reference before
     * it starts a new one.
     */
    private Thread projectThread;
    /**
     * True until the first successful load. While true, setLoadingView hides the main content
     * during loading.
     */
    private boolean isFirstLoading = true;
    /**
     * Set in initRowInfo for state 4 and for any state outside 0, 1 and 2. When true, setTicket
     * hides the whole ticket section.
     */
    private boolean isCancel = false;//是否撤单
    private OptimizeAllInfo optallinfo = new OptimizeAllInfo();
    /**
     * The list view keeps its headers across refreshes, so this flag keeps the header from being
     * added twice.
     */
    private boolean haveHeader = false; // 是否有 头部,没有则添加一个头部
    /**
     * The summary block starts expanded. Each click on rl_hm_project_info_expend flips it.
     */
    private boolean isProjectExpend = true;

    /**
     * Stores the bean under "key_trade", the same key initParams reads back.
     */
    public static Fragment getInstance(TradeBean tradeBean) {
        Fragment matchFragment = new GyjProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_trade", tradeBean);
        matchFragment.setArguments(bundle);
        return matchFragment;
    }

    @Override
    protected void initParams() {
        // Without arguments tradeBean stays null, and later reads of its gid fail.
        if (getArguments() != null) {
            tradeBean = (TradeBean) getArguments().getSerializable("key_trade");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_project_gyj;
    }

    @Override
    protected void initView() {
        ViewUtil.initSwipeRefreshLayout(swipeLayout);//设置刷新动画样式
        // Any exception from looking up the game name is only logged, and the name view keeps its
        // layout text.
        try {
            matchProjectName.setText(GameConfig.getGameName(tradeBean.getGid()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        //下拉刷新事件
        swipeLayout.setOnRefreshListener(() -> new Handler().postDelayed(this::loadData, 1000));
    }

    @OnClick({R.id.rl_hm_project_info_expend, R.id.ticket_opent_type_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_hm_project_info_expend:
                // The expanded content and the collapsed summary always take opposite visibility,
                // and the title drawable follows the same flag.
                isProjectExpend = !isProjectExpend;
                ViewUtil.setViewVisible(isProjectExpend, mllHmProjectContent);
                ViewUtil.setViewVisible(!isProjectExpend, mllIsShowUnExpend);
                ViewUtil.setTextExpandDrawable(mContext, isProjectExpend, mTvHmProject);
                break;
            case R.id.ticket_opent_type_tv:
                // TicketActivity gets the ticket list, the prize flag and the after-tax amount
                // through the TicketData singleton, under the keys TICKET, IS_SEND_PRIZE and
                // BONUS. The amount goes as text, for example 12.5 becomes "12.5". Only gid and
                // hid travel as Intent extras.
                isSend = isSendPrize;
                TicketData.getInstance().put("TICKET", ticketList);
                TicketData.getInstance().put("IS_SEND_PRIZE", isSend);
                TicketData.getInstance().put("BONUS", taxMoney + "");
                Intent ticketIntent = new Intent(mContext, TicketActivity.class);
                ticketIntent.putExtra("ticket_gid", tradeBean.getGid());
                ticketIntent.putExtra("ticket_hid", tradeBean.getHid());
                startActivity(ticketIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        // Shows the top progress bar. On the first load the main content is hidden until data
        // arrives.
        setLoadingView(true, isFirstLoading);
        if (projectThread != null && projectThread.isAlive()) {
            projectThread.interrupt();
            projectThread = null;
        }
        projectThread = new Thread(() -> {
            //获取订单信息
            HashMap map = new HashMap();
            map.put("gid", tradeBean.getGid());
            map.put("hid", tradeBean.getHid());
            map.put("source", SystemConfig.SOURCE + "");
            // Both requests use the same gid, hid and source map, and both run before either code
            // is checked.
            NetDataBean proInfoBean = ProjectProtocal.getInstance().getProjectInfo(map, appSp);
            NetDataBean bean = ProjectProtocal.getInstance().getGYJProjectOptimze(map, appSp);
            try {
                //初始化订单基础信息
                if (proInfoBean.getCode() == 0) {
                    JSONObject data = (JSONObject) proInfoBean.getData();
                    JSONObject row = data.getJSONObject("row");
                    initRowInfo(row);
                    initMatchInfo(data);
                    //初始化出票信息
                    if (bean.getCode() == 0) {
                        JSONObject result = (JSONObject) bean.getData();
                        initTicketInfo(result);
                    }
                    //获取sp信息
                    NetDataBean mSpDataBean = ProjectProtocal.getInstance().getProjectSpMatch(gameId, periodId, projId.toLowerCase(), appSp);
                    JSONObject mSpObject = (JSONObject) mSpDataBean.getData();
                    initSpInfo(mSpObject);
                    // Views are only touched from the handler, because this code runs off the main
                    // thread.
                    handler.sendEmptyMessage(MSG_SUCCESS);
                } else {
                    Message errorMsg = Message.obtain();
                    errorMsg.what = MSG_ERROR;
                    errorMsg.obj = proInfoBean.getDesc();
                    handler.sendMessage(errorMsg);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Message errorMsg = Message.obtain();
                errorMsg.what = MSG_ERROR;
                errorMsg.obj = "数据解析失败";
                handler.sendMessage(errorMsg);
            }
        });
        projectThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    // Skips the update once the host activity is finishing, so no views change on
                    // a closing screen.
                    if (!mContext.isFinishing()) {
                        swipeLayout.setRefreshing(false);//刷新结束
                        isFirstLoading = false;
                        setLoadingView(false, isFirstLoading);
                        // The setters run in a set order. setBet runs after setMoneyView and
                        // overwrites the bet-count text in matchProjectGameZhushu.
                        setMoneyView(betMoney, betMultiple, statusName);//顶部
                        setBonus(isSendPrize, taxMoney, expectBonus, bonus);
                        setProjectInfo(projId, adddate, endTime, periodId);//订单信息
                        setBet(passType, betNum); // 投注信息

                        setTicket(isCancel, cast, ticketList, isSendPrize);//出票
                    }

                    break;
                case MSG_ERROR:
                    // On error the refresh spinner stops, but setLoadingView is not called, so the
                    // loading state set by loadData stays.
                    swipeLayout.setRefreshing(false);//刷新结束
                    String errorMsg = msg.obj.toString();
                    if (!mContext.isFinishing()) {
                        showXDialog(errorMsg);
                    }
                    break;
            }
        }
    };


    /**
     * 设置订单信息
     *
     * @param projectid
     * @param adddate
     */
    private void setProjectInfo(String projectid, String adddate, String endTimeStr, String periodid) {

        // Null or empty values become "", so the views never show the text "null".
        projectid = StringUtil.isEmpty(projectid) ? "" : projectid;
        adddate = StringUtil.isEmpty(adddate) ? "" : adddate;
        endTimeStr = StringUtil.isEmpty(endTimeStr) ? "" : endTimeStr;
        matchProjectId.setText(projectid);//订单号
        matchProjectStartTime.setText(adddate);//发起时间
        matchProjectEndTime.setText("截止时间 : " + endTimeStr);


        matchProjectPerpoid.setText("第" + periodid + "期");
    }

    private void setBonus(boolean isSendPrize, double taxMoney, String expectBonus, double bonus) {
        // Before prizes are computed the predicted bonus is shown. Afterwards a positive taxMoney
        // is shown in red, with the pre-tax amount added when the two differ: tax 80.0 and bonus
        // 100.0 gives "100.0元 (税前)". A zero or negative taxMoney shows 未中奖 instead.
        if (!isSendPrize) {
            matchBouns.setText(expectBonus);
            matchBounsTitle.setText("预测奖金  :");
            mProjectBonusTvNews.setText(expectBonus);
            mProjectBonusStateTvNews.setText("预测奖金  :  ");
        } else {
            if (taxMoney > 0) {
                matchBouns.setText(Html.fromHtml(DisplayUtil.getRedString(taxMoney + " ") + DisplayUtil.getBlackString("元")));
                matchBounsTitle.setText("税后奖金  :");
                mProjectBonusTvNews.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(taxMoney + " ") + DisplayUtil.getBlackString("元")));
                mProjectBonusStateTvNews.setText("税后奖金 : ");
                if (taxMoney != bonus) {
                    matchBounsPreTax.setText(bonus + "元 (税前)");
                    matchBounsPreTax.setVisibility(View.VISIBLE);
                    mProjectBonusTvNews.setText(bonus + " 元(税前)");
                    mProjectBonusTvNews.setVisibility(View.VISIBLE);
                }
            } else {
                matchBouns.setVisibility(View.GONE);
                matchBounsTitle.setText("未中奖");
                mProjectBonusTvNews.setVisibility(View.INVISIBLE);
                mProjectBonusStateTvNews.setText("未中奖");
            }
        }
    }

    /**
     * 设置金额信息
     *
     * @param money    金额
     * @param statusStr 订单状态
     */
    private void setMoneyView(String money, String multiple, String statusStr) {
        // Empty money or multiple become "", so the text reads "元" and "倍" with no number, and the
        // bet count is left blank.
        money = StringUtil.isEmpty(money) ? "" : money;
        multiple = StringUtil.isEmpty(multiple) ? "" : multiple;
        matchProjectNum.setText(money + "元");//金额
        matchProjectGameBeishu.setText(multiple + "倍");
        statusStr = StringUtil.isEmpty(statusStr) ? "" : statusStr;
        matchProjectStatue.setText(statusStr);//订单状态
        // Bet count = money / 2 yuan per bet / multiple; for example 40元 at 2倍 gives 10注. Integer
        // division drops any remainder, and the count is left empty when money or multiple is
        // empty.
        String zhushu = money.isEmpty() || multiple.isEmpty() ? "" : (Integer.parseInt(money) / 2 / (Integer.parseInt(multiple))) + "注";
        matchProjectGameZhushu.setText(zhushu);

        mProjectNumTvNew.setText(money + "元");
        mBetInfoTv.setText(" " + multiple + "倍");
        mBetInfoZhushuTv.setText(zhushu);
    }

    /**
     * 设置注单信息
     */
    private void setBet(String passType, int betNum) {
        // "*" is replaced first so a pass type "1*1" turns into "1串1" and then "单关". For example
        // "2*1" becomes "2串1".
        if (StringUtil.isNotEmpty(passType)) {
            passType = passType.replace("*", "串").replace("1串1", "单关");
            matchProjectGameType.setText(passType);
            matchProjectGameType.setVisibility(View.VISIBLE);
        }

        // A non-zero betNum wins. Otherwise the count is worked out again from money and multiple,
        // as in setMoneyView, but with leading spaces.
        if (betNum != 0) {
            matchProjectGameZhushu.setText("   " + betNum + " 注");
        } else if (StringUtil.isNotEmpty(betMoney) && StringUtil.isNotEmpty(betMultiple)) {
            matchProjectGameZhushu.setText("   " + Integer.parseInt(betMoney) / 2 / Integer.parseInt(betMultiple) + "注");
        }

        // 设置头部
        View view = null;
        // The header layout depends on whether gameId is "98" or "99". Any other id leaves view
        // null.
        if ("98".equals(gameId)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.match_gj_head_title, null);
        } else if ("99".equals(gameId)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.match_gyj_head_title, null);
        }
        // The header is added only on the first call. Later refreshes only swap the adapter.
        if (!haveHeader) {
            haveHeader = true;
            matchProjectBettingLv.addHeaderView(view);
        }
        // A new adapter is made on every load with the current matchList and the gameType parsed
        // from ccodes.
        matchProjectBettingLv.setAdapter(new GYJBetAdapter(mContext, gameId, this.gameType, matchList));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending MSG_SUCCESS or MSG_ERROR messages, so a late result from the worker does
        // not reach destroyed views.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置加载动画
     */
    private void setLoadingView(boolean loading, boolean isFirstLoading) {
        ViewUtil.setViewVisible(loading, idProgressTop);
        // The main view is hidden only while the first load runs. (true, true) hides it, (false,
        // false) shows it, and (true, false) keeps it visible during a refresh.
        ViewUtil.setViewVisible(isFirstLoading ? !loading : true, viewMain);
    }

    /**
     * 初始化订单基础数据
     */
    private void initRowInfo(JSONObject row) throws Exception {
        // getString and getInt throw JSONException for missing keys. loadData catches it and
        // reports a parse failure.
        gameId = row.getString("gameid");
        periodId = row.getString("periodid");
        projId = row.getString("projid");
        betMoney = row.getString("tmoney");
        betMultiple = row.getString("mulity");
        award = row.getInt("award");
        isSendPrize = award == 2;
        cast = row.getInt("icast");
        ccodes = row.getString("ccodes");
        adddate = row.getString("adddate") != null ? row.getString("adddate") : "";
        endTime = row.getString("endtime");
        taxMoney = row.getDouble("tax");
        bonus = row.getDouble("bonus");
        state = row.getInt("istate");
        int ireturn = row.getInt("ireturn");
        // The status starts from the order state. States 0 or 1 give 认购中 plus a ticket suffix from
        // cast: 0 gives 可出票, 1 or 2 give 出票中, and others give 已出票. State 2 gives 已满员, with that
        // suffix when award is 0 or 已计奖 when award is 2. For example state 2, award 0, cast 1
        // gives "已满员 出票中".
        statusName = "冻结中";
        if (state == 1 || state == 0) {
            statusName = "认购中";
            //出票状态
            if (cast == 0) {
                statusName += " 可出票";
            } else if (cast > 0 && cast < 3) {
                statusName += " 出票中";
            } else {
                statusName += " 已出票";
            }
        } else if (state == 2) {//已满员
            statusName = "已满员";
            //计奖状态
            if (award == 0) {
                if (cast == 0) {
                    statusName += " 可出票";
                } else if (cast > 0 && cast < 3) {
                    statusName += " 出票中";
                } else {
                    statusName += " 已出票";
                }
            } else if (award == 2) {
                statusName = "已计奖";
            }

            // A payout state replaces any text set above. ireturn 1 gives 派奖中 and 2 gives 已派奖,
            // each with a trailing space.
            if (ireturn == 1) {
                statusName = "派奖中 " + "";
            } else if (ireturn == 2) {
                statusName = "已派奖 " + "";
            }
        } else if (state == 4) {
            statusName = "用户撤单";
            isCancel = true;
        } else {
            statusName = "店主撤单";
            isCancel = true;
        }


        // ccodes holds "type|bet|pass" separated by "|", for example "A|B|C". All three parts must
        // be non-empty, or else gameType, the bet maps and passType keep their earlier values.
        if (StringUtil.isNotEmpty(ccodes)) {
            String[] arr = ccodes.split("\\|");
            if (ccodes.split("\\|").length > 2
                    && StringUtil.isNotEmpty(arr[0])
                    && StringUtil.isNotEmpty(arr[1])
                    && StringUtil.isNotEmpty(arr[2])) {
                gameType = arr[0];
                String bet = arr[1];
                danMap = BettingInfoUtils.getDanMap(bet, gameType);
                betMap = BettingInfoUtils.getBetMap(bet, gameType);
                passType = arr[2];
            }
        }
    }

    /**
     * 初始化出票信息
     */
    private void initTicketInfo(JSONObject result) throws Exception {
        // A new list is made on each call. "row" can be a single object or an array, and a single
        // object is wrapped so that one loop handles both.
        ticketList = new ArrayList();
        if (!result.isNull("rows")) {
            JSONObject rows = result.getJSONObject("rows");
            if (!rows.isNull("row")) {
                Object row = rows.get("row");
                JSONArray jsonArray = null;
                if (row instanceof JSONArray) {
                    jsonArray = (JSONArray) row;
                } else if (row instanceof JSONObject) {
                    jsonArray = new JSONArray();
                    jsonArray.put(row);
                }
                for (int i = 0, j = jsonArray.length(); i < j; i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    TicketInfo info = new TicketInfo();
                    // optString returns "" for a missing field, so one incomplete ticket does not
                    // abort the whole load.
                    info.setNum(object.optString("num"));
                    info.setMul(object.optString("mul"));
                    info.setCode(object.optString("code"));
                    info.setTax(object.optString("tax"));
                    info.setBonus(object.optString("bonus"));
                    ticketList.add(info);
                }
            }
        }
    }

    /**
     * 初始化订单场次信息
     */
    private void initMatchInfo(JSONObject data) throws Exception {
        // Reset to an empty list when "matchs" or "match" is absent. optallinfo keeps a reference
        // to the same parsed list.
        matchList = new ArrayList();
        if (!data.isNull("matchs")) {
            JSONObject matchs = data.getJSONObject("matchs");
            if (!matchs.isNull("match")) {
                matchList = MatchItem.getList(matchs.get("match"), gameId);
                optallinfo.setList(matchList);
                // 场次排序
                if (matchList != null && betMap != null) {
                    ReplaceUtils.sortMatchItemList(matchList);
                }
            }
        }
    }

    /**
     * 初始化SP信息
     */
    private void initSpInfo(JSONObject mSpObject) throws JSONException {
        // "item" may be a single object or an array, and is wrapped the same way as the ticket
        // rows.
        if (!mSpObject.isNull("item")) {
            Object item = mSpObject.get("item");
            JSONArray spArr = null;
            if (item instanceof JSONArray) {
                spArr = (JSONArray) item;
            } else if (item instanceof JSONObject) {
                spArr = new JSONArray();
                spArr.put(item);
            }
            int j = spArr.length();
            // New maps are made on each load, so odds from an earlier refresh are dropped.
            spMap = new HashMap<>();
            loseMap = new HashMap<>();
            spMap.clear();
            loseMap.clear();
            for (int i = 0; i < j; i++) {
                JSONObject obj = spArr.getJSONObject(i);
                spMap.put(obj.getString("id"), obj.getString("spvalue"));
                if (!GameConfig.isGYJ(gameId)) {//冠亚军竞猜赔率不是lose字段
                    loseMap.put(obj.getString("id"), obj.getString("lose"));
                }
            }
        }
        // The predicted bonus is worked out again only while prizes are not yet computed.
        // Otherwise it stays "--" and setBonus shows the after-tax amount.
        expectBonus = "--";
        //设置预计奖金
        if (!isSendPrize) {
            calculateBonus(betMultiple);
        }
    }

    /**
     * 计算奖金
     *
     * @param s 倍数
     */
    private void calculateBonus(String s) {
        int multiple;// 倍数
        // An empty multiple counts as 1.
        if (!StringUtil.isEmpty(s)) {
            multiple = Integer.parseInt(s);
        } else {
            multiple = 1;
        }
        //混投得到的是最终赔率，需要排序得最大最小值，然后计算奖金范围
        List<Double> list = new ArrayList<Double>();
        // With no odds the method returns early and expectBonus keeps "--".
        if (spMap == null || spMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : spMap.entrySet()) {
            String key = entry.getKey();
            // parseDouble throws NumberFormatException for a non-numeric spvalue. The throw goes
            // up through initSpInfo to loadData's catch.
            double sp = Double.parseDouble(entry.getValue());
            list.add(sp);
        }
        // Sorts the odds in ascending order, so the first entry is the lowest and the last is the
        // highest.
        Collections.sort(list, new Comparator<Double>() {
            @Override
            public int compare(Double o1, Double o2) {
                return o1 > o2 ? 1 : -1;
            }
        });
        // spMap is non-empty here, so the list holds at least one entry; with no odds the
        // expected bonus stays "--".
        double minSp = list.get(0);
        double maxSp = list.get(list.size() - 1);
        // Each amount is odds × multiple × 2 yuan. At multiple 3 with odds 1.5 and 4.0 this gives
        // "9.0 ~24.0元", and a single odds value of 2.0 gives "6.0元".
        if (minSp == maxSp) {
            expectBonus = minSp * multiple * 2 + "元";
        } else {
            expectBonus = minSp * multiple * 2 + " ~" + maxSp * multiple * 2 + "元";//计算格式 2元最小单位 ,x2
        }
    }

    /**
     * 设置票信息
     * @param isCancel 是否撤单
     * @param cast  出票状态
     * @param list 出票列表
     * @param isSendPrize 是否计奖
     */
    private void setTicket(boolean isCancel, int cast, List<TicketInfo> list, boolean isSendPrize) {
        // With no tickets a placeholder reading 未出票 appears. For orders that are not cancelled,
        // initTicketVIew below then sets the visibility and text again.
        if (list == null || list.size() == 0) {
            matchProjectTicketNoContentLl.setVisibility(View.VISIBLE);
            ticketContentLl.setVisibility(View.GONE);
            //无票 显示未出票
            ticketOpentTypeTv.setText("未出票");
        } else {//若有出票数，则显示明细
            matchProjectTicketNoContentLl.setVisibility(View.GONE);
            ticketContentLl.setVisibility(View.VISIBLE);
        }
        //若为撤单，则整体隐藏
        if (isCancel) {
            ViewUtil.setViewVisible(false, matchProjectTicketLl);
        } else {
            if (GameConfig.isJCLQ(gameId)) {//竞彩蓝球为以实际出票为准的提示
                matchProjectTicketPrompting.setText("(计奖赔率与让分值以实际出票为准)");
            } else {
                matchProjectTicketPrompting.setText("(计奖赔率以实际出票为准)");
            }

            // The visibility chosen from the list size above is replaced here by a choice based on
            // cast.
            initTicketVIew(cast, list != null ? list.size() : 0);

            // The ticket list appears only when cast is above 2 and tickets exist. The total is
            // written only when award is 2: the red after-tax amount, or "0.0元" when taxMoney is
            // not positive.
            if (cast > 2 && list != null && list.size() > 0) {
                if (award == 2) {
                    if (taxMoney > 0) {
                        matchProjectTicketBonusTotal.setText(Html.fromHtml(DisplayUtil.getRedString(taxMoney + " ") + DisplayUtil.getBlackString("元")));
                    } else {
                        matchProjectTicketBonusTotal.setText("0.0元");
                    }
                }
                matchProjectTicketDetial.setAdapter(new GYJTicketAdapter(mContext, list, isSendPrize));
            }
        }

    }

    /**
     * 出票信息显示
     * @param cast
     * @param listSize
     */
    private void initTicketVIew(int cast, int listSize) {

        // When cast is 3 and there are fewer than 20 tickets, they are listed inline. With 20 or
        // more, the placeholder becomes cyan link text, and onViewClick opens TicketActivity from
        // it. Any other cast shows 等待出票中 in grey.
        if (cast == 3) {//部分出票
            if (listSize < 20) {
                matchProjectTicketNoContentLl.setVisibility(View.GONE);
                ticketContentLl.setVisibility(View.VISIBLE);
            } else {//票数达到20时需要点击查看更多的票
                matchProjectTicketNoContentLl.setVisibility(View.VISIBLE);
                ticketContentLl.setVisibility(View.GONE);
                ticketOpentTypeTv.setTextColor(getResources().getColor(R.color.cyan));
                ticketOpentTypeTv.setText("点此查看完整出票明细");
            }
        } else {
            matchProjectTicketNoContentLl.setVisibility(View.VISIBLE);
            ticketContentLl.setVisibility(View.GONE);
            ticketOpentTypeTv.setText("等待出票中");
            ticketOpentTypeTv.setTextColor(Color.parseColor("#ff777777"));
        }
    }

}
