/*
 * Shows the detail of one betting project for a trade, with a header, a list of the project's
 * matches and an expected-bonus range. Each refresh runs one background runnable. It chains
 * blocking HTTP calls for the project row, an optional code file, live scores, sp values and
 * tickets, and builds a single ProjectDetailBean from them. ProjectHandler brings results back to
 * the main thread, where setHeadView and the adapter draw them. The bonus range is worked out in a
 * second runnable from per-match bitmasks and arrives as its own message. tempProjectBean and
 * ticketList are written on the worker thread and read by the ticket button.
 */
package com.prirara.indexcm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.activity.project.TicketActivity;
import com.prirara.activity.project.TicketData;
import com.prirara.activity.project.util.BettingInfoUtils;
import com.prirara.activity.project.util.BonusUtils;
import com.prirara.activity.project.util.CaculateSp;
import com.prirara.activity.project.util.ReplaceUtils;
import com.prirara.base.AbstractMatchCode;
import com.prirara.base.BaseFragment;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.MatchItem;
import com.prirara.bean.MatchMoneyBean;
import com.prirara.bean.OptimizeAllInfo;
import com.prirara.bean.PassType;
import com.prirara.bean.TicketInfo;
import com.prirara.bean.TradeBean;
import com.prirara.bean.project.ProjectDetailBean;
import com.prirara.bean.project.ProjectLiveLqBean;
import com.prirara.bean.project.ProjectLiveZqBean;
import com.prirara.bean.project.ProjectRowBean;
import com.prirara.code.JclqMatchCode;
import com.prirara.code.JczqMatchCode;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.FormatUtil;
import com.prirara.util.MyToast;
import com.prirara.util.ThreadManager;
import com.prirara.util.date.DateUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.project.ProjectUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class JzJlDetailFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_money)
    AutofitTextView tvMoney;
    @BindView(R.id.tv_money_yuce)
    AutofitTextView tvMoneyYuce;
    @BindView(R.id.tv_state)
    AutofitTextView tvState;
    @BindView(R.id.tv_info)
    AutofitTextView tvInfo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_hid)
    TextView tvTimeHid;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_jiezhi)
    TextView tvTimeJiezhi;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.iv_isaward)
    ImageView ivIsaward;
    @BindView(R.id.tv_state_flag)
    TextView tvStateFlag;

    @BindView(R.id.tv_ticket)
    TextView tvTicket;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Comes from the fragment arguments and drives every request; when there are no arguments it
     * stays null and loadData does nothing.
     */
    TradeBean tradeBean;
    /**
     * Copied from tradeBean in initParams; gid picks the adapter and header layout, and hid is
     * shown as the order number.
     */
    String gid = "", hid = "";

    private BaseQuickAdapter adapter;
    /**
     * Backing list handed to the adapter when it is created; later data reaches the adapter
     * through refreshDd, not through this list.
     */
    private List<MatchItem> lists = new ArrayList<>();
    /**
     * Both are built lazily and cancelled in onDestroy; loadDataRunnable is reused for every
     * refresh, and calculateBonusRunnable is replaced on each load.
     */
    private Runnable loadDataRunnable, calculateBonusRunnable;
    /**
     * Written by the load runnable on a worker thread and given to TicketData when the ticket
     * button is tapped.
     */
    private List<TicketInfo> ticketList = new ArrayList<>();

    /**
     * The last fully loaded project; the ticket button reads it to decide whether tickets can be
     * shown, and it stays null until the first load succeeds.
     */
    private ProjectDetailBean tempProjectBean;
    /**
     * Created first in initParams so it exists before any runnable that posts to it.
     */
    private ProjectHandler handler;

    /**
     * The "key_trade" key must match the one initParams reads back, or the fragment will find no
     * trade and never load.
     */
    public static Fragment getInstance(TradeBean trade) {
        Fragment mFragment = new JzJlDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_trade", trade);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void initParams() {
        // The handler holds only a weak reference to this fragment, so queued results cannot keep
        // a destroyed fragment alive.
        handler = new ProjectHandler(this);
        try {
            // initRunnable reads gid and hid from tradeBean, so it has to run after tradeBean is
            // set; any cast or null failure is caught and leaves loadDataRunnable null.
            if (getArguments() != null) {
                tradeBean = (TradeBean) getArguments().getSerializable("key_trade");
                initRunnable();
                gid = tradeBean.getGid();
                hid = tradeBean.getHid();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_jzdetail;
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);

        // The game id fixes the adapter type once; showBetMatchView later uses an instanceof check
        // on it to call the matching refreshDd.
        if (GameConfig.isJCLQ(gid)) {
            adapter = new JlDetailAdapter(lists);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_detail_header_jl, null);
            adapter.addHeaderView(view);
        } else {
            adapter = new JzDetailAdapter(lists);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_detail_header_jz, null);
            adapter.addHeaderView(view);
        }
        LinearLayoutManager mLLM = new LinearLayoutManager(getActivity());
        mLLM.setOrientation(LinearLayoutManager.VERTICAL);
        mLLM.setSmoothScrollbarEnabled(true);
        recyclerview.setLayoutManager(mLLM);
        recyclerview.setHasFixedSize(true);
        // Nested scrolling is off because the list sits inside nestedscrollview, which does the
        // scrolling for header and list together.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        tvTicket.setOnClickListener((v) -> {
            // Tickets open only after a load has finished and the row's icast equals 3, the same
            // value setHeadView shows as cast; otherwise a toast is shown.
            if (tempProjectBean == null || tempProjectBean.getRowBean().getIcast() != 3 || getActivity() == null) {
                MyToast.show(getActivity(), "方案还没出票哦~");
                return;
            }
            // TicketActivity receives the ticket list, the prize flag and the tax value through
            // the TicketData singleton rather than the intent, so these puts must happen before
            // startActivity.
            TicketData.getInstance().put("TICKET", ticketList);
            TicketData.getInstance().put("IS_SEND_PRIZE",
                    tempProjectBean.getRowBean().getAward() == 2);//判断如果不是2的话   设置 'IS_SEND_PRIZE',false
            TicketData.getInstance().put("BONUS", "" + tempProjectBean.getRowBean().getTax());

            Intent intent = new Intent(getActivity(), TicketActivity.class);
            intent.putExtra("ticket_gid", tradeBean.getGid());
            intent.putExtra("ticket_hid", tradeBean.getHid());
            getActivity().startActivity(intent);
        });
        // The reload is posted 500 ms later through the handler, which onDestroy clears, so a
        // refresh pending at teardown never starts.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            handler.postDelayed(this::httpGetData, 500);
        });
    }

    @Override
    protected void loadData() {
        // With no trade there is no runnable to run, so the view stays in its initial state.
        if (tradeBean != null) {
            httpGetData();
        }
    }

    private void httpGetData() {
        // Runs the shared load runnable off the main thread; all of its network calls use blocking
        // execute().
        if (loadDataRunnable != null)
            ThreadManager.getInstance().execute(loadDataRunnable);
    }

    private void initRunnable() {
        // The parameter map is built once from the trade and captured by the runnable, so every
        // refresh sends the same gid, hid and source.
        Map<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());
        params.put("source", SystemConfig.SOURCE + "");

        // The steps below run in a fixed order on one worker thread. initRowData fills the bet and
        // dan maps that initMatchData's sort checks and that bonus calculation needs.
        // initMatchData supplies the match list that the sp step updates. The sp step must come
        // before calculateBonus because the bonus reads the sp map.
        loadDataRunnable = () -> {
            Message msg = handler.obtainMessage();
            try {
                PostRequest request = OkGo.<String>post(ProtocolConfig.getProjectDetailPath())//
                        .headers("Cookie",
                                appSp.getAppToken())//
                        .params(params)//
                        .tag(this)//
                        .converter(new StringConvert());
                Call<String> call = request.adapt();
                Response<String> response;
                // A request failure throws here and lands in the catch below, which sends the same
                // parse-failure MSG_ERROR as a non-2xx status.
                response = call.execute();
                // When the HTTP status is not successful, an error message is sent so the
                // refresh spinner stops.
                if (response.isSuccessful()) {
                    ResponseResult mResponseResult = new ResponseResult(response.body());
                    if (mResponseResult.isReqCodeSuccess()) {
                        // The bean is filled step by step; each helper returns it, and the result
                        // is reassigned so a step that replaces or nulls it carries forward.
                        ProjectDetailBean mProjectBean = new ProjectDetailBean();
                        JSONObject projectJson = mResponseResult.getJsonObj();
                        //初始化row数据
                        ProjectRowBean mRowBean = ProjectRowBean.getEntity(projectJson.getJSONObject("row"));
                        mProjectBean.setRowBean(mRowBean);
                        mProjectBean = initRowData(mRowBean, mProjectBean);
                        //初始化赛事数据
                        mProjectBean = initMatchData(projectJson, mRowBean.getGameid(), mProjectBean);
                        //获取现场数据
                        if (mRowBean.getAward() != 2) {
                            String matchStr = FormatUtil.trimComma(mRowBean.getMatchs());
                            if (StringUtil.isNotEmpty(matchStr)) {
                                mProjectBean = httpGetLiveData(mProjectBean, mRowBean.getGameid(), matchStr);
                            }
                        }
                        //获取sp以及失败赛果
                        mProjectBean = httpGetSpAndLoseInfo(mProjectBean);
                        //计算奖金
                        calculateBonus(mProjectBean);
                        //获取出票信息
                        ticketList = httpGetTicket();
                        mProjectBean.setTicketList(ticketList);
                        //返回成功
                        tempProjectBean = mProjectBean;
                        msg.obj = mProjectBean;
                        msg.what = ProjectHandler.MSG_SUC;
                        handler.sendMessage(msg);
                    } else {
                        msg.what = ProjectHandler.MSG_ERROR;
                        msg.obj = mResponseResult.getDesc();
                        handler.sendMessage(msg);
                    }
                } else {
                    msg.what = ProjectHandler.MSG_ERROR;
                    msg.obj = mContext.getString(R.string.project_fail_to_parse_data);
                    handler.sendMessage(msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception in the chain, including JSON errors from the helpers that throw,
                // becomes one error message so the spinner stops and the content is hidden.
                msg.what = ProjectHandler.MSG_ERROR;
                msg.obj = mContext.getString(R.string.project_fail_to_parse_data);
                handler.sendMessage(msg);
            }
        };

    }

    //初始化和rowbean有关的数据
    private ProjectDetailBean initRowData(ProjectRowBean mRowBean, ProjectDetailBean mProjectBean) throws Exception {
        // The row's ccodes string picks one of three sources for bet data: an optimized XML file,
        // an uploaded text file, or codes inline in the row, split by "|".
        if (mRowBean == null) {
            return mProjectBean;
        }
        String CCodes = mRowBean.getCcodes();
        String source = mRowBean.getSource();
        if (StringUtil.isNotEmpty(CCodes)) {
            String[] contents = mRowBean.getCcodes().split("\\|");
            // A ccodes value ending in "txt" names a file instead of holding bet codes, so the
            // parsed parts are not used here.
            if (CCodes.endsWith("txt")) {
                if ("9".equals(source)) {//优化单式
                    // For source "9" the "_n.txt" suffix is swapped for "_yd.xml" and the
                    // optimized XML is fetched; for any other source the uploaded file's URL is
                    // kept on the bean for later use.
                    String url = ProtocolConfig.getOptimizeProjectPath(CCodes.replace("_n.txt", "_yd.xml"));
                    mProjectBean = httpGetOptimizeData(url, mProjectBean);
                } else {//普通单式
                    String url = ProtocolConfig.getSingleUploadProjectPath(mRowBean.getGameid(), mRowBean.getPeriodid(), CCodes);
                    mProjectBean.setSingleUploadUrl(url);
                    mProjectBean = httpGetFileUpData(url, mProjectBean);
                }
            } else {
                // Inline codes need at least three non-empty parts: game type, bet codes and pass
                // type. With fewer, the bean gets no bet or dan map.
                if(CCodes.split("\\|").length > 2 ){
                    if (StringUtil.isNotEmpty(contents[0]) && StringUtil.isNotEmpty(contents[1]) && StringUtil.isNotEmpty(contents[2])) {
                        HashMap<String, String> betMap = new HashMap<>();
                        HashMap<String, Boolean> danMap = new HashMap<>();
                        String gameType = contents[0];
                        //是否混合投注
                        boolean isMix = false;
                        // Mixed betting is flagged only when there are exactly four parts, the
                        // game type is "HH" and the game is not JCLQ; for example "HH|b|2*1|x" on
                        // a JCZQ game sets isMix to true.
                        if (contents.length == 4) {
                            if ("HH".equals(gameType) && !GameConfig.isJCLQ(mRowBean.getGameid())) {
                                isMix = true;
                            }
                        }
                        //betCodes
                        String betCodes = contents[1];
                        // Both maps are keyed by the match id that later code looks up through
                        // Match.getItemid() and MatchItem.getMid().
                        danMap = BettingInfoUtils.getDanMap(betCodes, gameType);
                        betMap = BettingInfoUtils.getBetMap(betCodes, gameType);
                        String passType = contents[2];
                        mProjectBean.setGameType(gameType);
                        mProjectBean.setMix(isMix);
                        mProjectBean.setPassType(passType);
                        mProjectBean.setDanMap(danMap);
                        mProjectBean.setBetMap(betMap);
                    }
                }
            }
        }

        return mProjectBean;
    }


    //初始化和赛事信息有关的数据
    private ProjectDetailBean initMatchData(JSONObject projectJson, String gameId, ProjectDetailBean mProjectBean) throws Exception {
        // Returns null when the bean is null, and every later step also accepts a null bean.
        if (mProjectBean == null) {
            return null;
        }
        Logger.d("projectJson : " + projectJson);
        List<MatchItem> itemList = new ArrayList<>();
        List<Match> bonusMatchList = new ArrayList<>();
        if (!projectJson.isNull("matchs")) {
            JSONObject matchs = projectJson.getJSONObject("matchs");
            if (!matchs.isNull("match")) {
                // The same "match" node is parsed twice: MatchItem objects feed the list shown on
                // screen, and Match objects feed the bonus calculation.
                itemList = MatchItem.getList(matchs.get("match"), gameId);
                bonusMatchList = Match.getList(matchs.get("match"), gameId);
                // Sorting happens only when a bet map exists, which is the case whenever
                // initRowData found usable codes.
                if (itemList != null && mProjectBean.getBetMap() != null) {
                    ReplaceUtils.sortMatchItemList(itemList);
                }

            }
        }
        // The optimized-info holder, set only on the optimized path, gets the same list that is
        // shown.
        if (mProjectBean.getOptimizeAllInfo() != null) {
            mProjectBean.getOptimizeAllInfo().setList(itemList);
        }
        mProjectBean.setBonusMatchList(bonusMatchList);
        mProjectBean.setMatchList(itemList);
        return mProjectBean;
    }

    //初始化和现场数据有关的数据
    private ProjectDetailBean httpGetLiveData(ProjectDetailBean mProjectBean, String gameId, String matchStr) {

        try {
            // Any exception in this method is caught, so a failed live request leaves the bean
            // without that list (for JCZQ a failure partway drops every group) and the load goes
            // on.
            if (GameConfig.isJCZQ(gameId)) {
                List<ProjectLiveZqBean> liveMatchList = new ArrayList<>();
                // Football matches are grouped by the key ProjectUtil derives, and one request is
                // sent per group with that group's matches joined by commas; the results are
                // merged into one list.
                Map<String, List<String>> zqLiveMap = ProjectUtil.getZqLivePeriodMatchMap(matchStr.split(","));
                //按照periodid是否相同分组请求
                for (Map.Entry<String, List<String>> entry : zqLiveMap.entrySet()) {
                    String path = ProtocolConfig.getProjectZqLive("1", entry.getKey(), FormatUtil.listToCommaString(entry.getValue()));
                    PostRequest request = OkGo.<String>post(path)//
                            .headers("Cookie", appSp.getAppToken())//
                            .tag(this)//
                            .converter(new StringConvert());

                    Call<String> call = request.adapt();
                    Response<String> response = call.execute();
                    if (response.isSuccessful()) {
                        ResponseResult mResponseResult = new ResponseResult(response.body());
                        if (mResponseResult.isReqCodeSuccess()) {
                            JSONObject jo = mResponseResult.getJsonObj();
                            List<ProjectLiveZqBean> list = ProjectLiveZqBean.getList(jo.get("row"));
                            if (list != null && list.size() > 0) {
                                liveMatchList.addAll(list);
                            }
                        }
                    }
                }
                mProjectBean.setZqLiveMatchList(liveMatchList);
            } else if (GameConfig.isJCLQ(gameId)) {
                List<ProjectLiveLqBean> liveMatchList = new ArrayList<>();
                PostRequest request = OkGo.<String>post(ProtocolConfig.getProjectLqLive(matchStr))//
                        .headers("Cookie", appSp.getAppToken())//
                        .tag(this)//
                        .converter(new StringConvert());

                Call<String> call = request.adapt();
                Response<String> response = call.execute();
                if (response.isSuccessful()) {
                    ResponseResult mResponseResult = new ResponseResult(response.body());
                    if (mResponseResult.isReqCodeSuccess()) {
                        JSONObject jo = mResponseResult.getJsonObj();
                        liveMatchList = ProjectLiveLqBean.getList(jo.get("row"));
                    }
                }

                mProjectBean.setLqLiveMatchList(liveMatchList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mProjectBean;
    }

    //初始化和sp以及失败赛果有关的数据
    private ProjectDetailBean httpGetSpAndLoseInfo(ProjectDetailBean mProjectBean) throws Exception {
        // Without a row there is nothing to build the sp URL from, so the bean is returned
        // unchanged.
        if (mProjectBean == null || mProjectBean.getRowBean() == null) {
            return mProjectBean;
        }
        ProjectRowBean rowBean = mProjectBean.getRowBean();
        List<MatchItem> itemList = mProjectBean.getMatchList();
        // The project id is lower-cased before it goes into the URL.
        String url = ProtocolConfig.getProjectSpMatchPath(
                rowBean.getGameid(),
                rowBean.getPeriodid(),
                rowBean.getProjid().toLowerCase());

        GetRequest<String> spRequest = OkGo.<String>get(url)
                .headers("Cookie",
                        appSp.getAppToken())//
                .converter(new StringConvert());

        Call<String> call = spRequest.adapt();
        Response<String> response = call.execute();
        if (response.isSuccessful()) {
            JSONObject jo = new JSONObject(response.body());
            JSONObject items = jo.optJSONObject("items");
            if (items != null) {
                JSONArray array = null;
                // The "item" field may hold one object or an array; a single object is wrapped so
                // that both cases go through the same loop. A missing or other value skips the
                // whole update.
                Object item = items.opt("item");
                if (item instanceof JSONObject) {
                    array = new JSONArray();
                    array.put(item);
                } else if (item instanceof JSONArray) {
                    array = (JSONArray) item;
                }
                if (array != null) {
                    int sz = array.length();
                    HashMap<String, String> spMap = new HashMap<>();
                    HashMap<String, String> loseMap = new HashMap<>();
                    for (int i = 0; i < sz; i++) {
                        JSONObject object = array.getJSONObject(i);
                        String id = object.optString("id");
                        String sp_value = object.optString("spvalue");
                        String lose = object.optString("lose");
                        String bt = object.optString("bt");
                        // The sale flag comes from "dgsale" for JCZQ and "ifsale" for JCLQ; for
                        // any other game it stays "0".
                        String isSaleStr = "0";

                        if (GameConfig.isJCZQ(rowBean.getGameid())) {
                            isSaleStr = object.optString("dgsale");
                        } else if (GameConfig.isJCLQ(rowBean.getGameid())) {
                            isSaleStr = object.optString("ifsale");
                        }
                        // The maps take every id, including an empty one. Only the per-match
                        // update below skips empty ids or an empty match list.
                        spMap.put(id, sp_value);
                        loseMap.put(id, lose);
                        // When two items share an id, the later one overwrites the earlier in both
                        // maps.
                        if (!StringUtil.isNotEmpty(id) || itemList == null || itemList.size() <= 0) {
                            continue;
                        }
                        // Only the first match whose mid equals the item id is updated.
                        for (MatchItem matchItem : itemList) {
                            if (id.equals(matchItem.getMid())) {
                                matchItem.setSpvalue(sp_value);
                                matchItem.setLoseInfo(lose);
                                matchItem.setDgsale(isSaleStr);
                                matchItem.setBt(bt);
                                break;
                            }
                        }
                    }
                    mProjectBean.setSpMap(spMap);
                    mProjectBean.setLoseMap(loseMap);
                }
            }
        }

        return mProjectBean;
    }

    /**
     * Called on the main thread from MSG_SUC; a null bean leaves the current view untouched.
     */
    public void showView(ProjectDetailBean mProjectBean) {
        if (mProjectBean != null) {
            setHeadView(mProjectBean);
            showBetMatchView(mProjectBean);
        }

    }

    /**
     * Receives the MSG_BONUS text, which can be a range, "--", "-" or empty.
     */
    public void showExpectBonus(String expectBonus) {
        tvMoneyYuce.setText(expectBonus);
    }

    private void setHeadView(ProjectDetailBean mProjectBean) {
        try {
            tvGtype.setText(CmCommonMethod.getTypeNameCh(gid));//标签
            tvMoney.setText(mProjectBean.getRowBean().getTmoney());//金额
            //判断不同的状态
            if (mProjectBean.getRowBean().getAward() == 2) {
                if (Double.parseDouble(mProjectBean.getRowBean().getBonus()) > 0) {
                    tvState.setText(mProjectBean.getRowBean().getBonus());
                    if (mProjectBean.getRowBean().getIstate() >= 3) {
                        tvStateFlag.setText("已撤单");
                    } else {
                        tvStateFlag.setText("已中奖");
                    }
                } else {
                    if (mProjectBean.getRowBean().getIstate() >= 3) {
                        tvState.setText("已撤单");
                    } else {
                        tvState.setText("未中奖");
                    }
                }
            } else {
                // Unsettled order: ireturn 1 is checked before icast 3, so a row in payout shows
                // the payout text even if it is also cast.
                if (mProjectBean.getRowBean().getIreturn() == 1) {
                    tvState.setText("派奖中");
                }  else if(mProjectBean.getRowBean().getIcast() == 3) {
                    tvState.setText("已出票");
                } else {
                    tvState.setText("未开奖");
                }
            }

            // A bonus text that does not parse throws, and the catch skips every field set after
            // this point.
            double sungirl_bonus = Double.parseDouble(mProjectBean.getRowBean().getBonus());//是否中奖
            if (sungirl_bonus > 0) {
                ivIsaward.setVisibility(View.VISIBLE);
            } else {
                ivIsaward.setVisibility(View.INVISIBLE);
            }

            // Keeps characters 5 through 15 of the add date. A string shorter than 16 characters
            // throws here, and the fields below stay unset.
            tvTime.setText(mProjectBean.getRowBean().getAdddate().substring(5, 16));

            tvTimeHid.setText(hid);//单号

            // The bet count is total money divided by two times the multiple; for example tmoney
            // 24 with mulity 3 gives 24 / 6 = 4 bets. Multiples of zero or less skip the count.
            int mulity = FormatUtil.str2int(mProjectBean.getRowBean().getMulity());

            int countBetNum = 0;
            if (mulity > 0) {
                countBetNum = FormatUtil.str2int(mProjectBean.getRowBean().getTmoney()) / (mulity * 2);
            }

            // The pass type's "*" becomes the Chinese join word and "1*1" becomes the single-match
            // text. The bet count is left out when it is zero, and a missing multiple prints "--".
            String mulityStr = FormatUtil.getNotNullStr(mProjectBean.getPassType(), "").replace("*", "串").replace("1串1", "单关")
                    + "  " + (countBetNum > 0 ? (countBetNum + "注") : "") + FormatUtil.getNotNullStr(mProjectBean.getRowBean().getMulity(), "--") + "倍";

            // Needs the match list set by initMatchData; a null list throws, which the catch
            // absorbs.
            tvInfo.setText("共" + mProjectBean.getMatchList().size() + "场，" + mulityStr);//投注长度  投注方式  投注倍数

            if (StringUtil.isNotEmpty(mProjectBean.getRowBean().getAdddate())) {
                tvTimeTouzhu.setText(mProjectBean.getRowBean().getAdddate());//投注时间
            }

            if (StringUtil.isNotEmpty(mProjectBean.getRowBean().getEndtime())) {
                tvTimeJiezhi.setText(mProjectBean.getRowBean().getEndtime());//截至时间
            }

            if (StringUtil.isNotEmpty(mProjectBean.getRowBean().getCastdate())) {
                tvTimeChu.setText(mProjectBean.getRowBean().getCastdate());//出票时间
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showBetMatchView(ProjectDetailBean mProjectBean) {

        // Passes the match list, the live list for its sport, and the bet and dan maps; only the
        // football adapter also gets the current time.
        if (adapter != null) {
            if (adapter instanceof JzDetailAdapter) {
                ((JzDetailAdapter) adapter).refreshDd(mProjectBean.getMatchList(), mProjectBean.getZqLiveMatchList(), mProjectBean.getRowBean().getGameid(), mProjectBean.getGameType(), mProjectBean.getBetMap(), mProjectBean.getDanMap(), DateUtil.getCurrentDateTime());
            } else if (adapter instanceof JlDetailAdapter) {
                ((JlDetailAdapter) adapter).refreshDd(mProjectBean.getMatchList(), mProjectBean.getLqLiveMatchList(), mProjectBean.getRowBean().getGameid(), mProjectBean.getGameType(), mProjectBean.getBetMap(), mProjectBean.getDanMap());
            }
        }
    }

    /**
     * Returns without starting work when the bean or its row is missing, so no MSG_BONUS is sent
     * and the expected-bonus text keeps its old value.
     */
    private void calculateBonus(ProjectDetailBean mProjectBean) {
        if (mProjectBean == null) {
            return;
        }
        ProjectRowBean rowBean = mProjectBean.getRowBean();
        if (rowBean == null) {
            return;
        }
        // The lambda captures the bean and reads its optimized codes, sp map and match list on
        // another thread.
        calculateBonusRunnable = () -> {

            String expectBonus = "--";
            String passType = mProjectBean.getPassType();
            // File projects (ifile "1") get a range only when optimized (source "9") and optimized
            // codes exist. Other file projects show "--". Non-file projects use the match-code
            // calculation.
            if ("1".equals(rowBean.getIfile())) {
                if ("9".equals(rowBean.getSource())) {
                    if (StringUtil.isNotEmpty(mProjectBean.getOptimizeCodes())) {
                        double[] tBonus = BonusUtils.getTBonus(mProjectBean.getOptimizeCodes(), mProjectBean.getSpMap());
                        int passtype = 1;
                        if (passType != null && passType.length() > 0) {
                            // Only the first character of the pass type is read as the pass count;
                            // for example "3*1,4*1" gives 3. With no pass type it stays 1.
                            passtype = Integer.parseInt(passType.substring(0, 1));
                        }

                        // A missing match list yields an empty string rather than "--".
                        if (mProjectBean.getMatchList() != null) {
                            expectBonus = BonusUtils.initMoney(mProjectBean.getMatchList().size(), passtype, tBonus);
                        } else {
                            expectBonus = "";
                        }
                        Logger.d("优化原单预计奖金" + expectBonus);
                    }
                } else {
                    expectBonus = "--";
                }
            } else {
                expectBonus = initMoney(rowBean.getMulity(), rowBean.getGameid(), passType, mProjectBean);
            }

            // The result is posted even when it is "--", so the expected-bonus text is always
            // rewritten after a load that reaches this point.
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = ProjectHandler.MSG_BONUS;
                msg.obj = expectBonus;
                handler.sendMessage(msg);
            }
        };

        ThreadManager.getInstance().execute(calculateBonusRunnable);

    }

    /**
     * Builds a match-code object for the game, loads each match's sp values and bet bits into it,
     * asks it for the minimum and maximum prize, and scales both by the multiple. Any exception
     * yields an empty string.
     */
    private String initMoney(String multiple, String gameId, String passType, ProjectDetailBean mProjectBean) {
        try {
            AbstractMatchCode matchCode = getAbstractMatchCode(gameId);
            mProjectBean.setMatchCode(matchCode);
            // An empty multiple counts as 1; text that is not a number throws and ends up as "".
            int mult = 1;
            if (!StringUtil.isEmpty(multiple)) {
                mult = Integer.parseInt(multiple);
            }
            // Pass types are comma separated; initListPasty is called twice for each entry, and
            // entries it rejects with null are dropped.
            String[] types = passType.split(",");
            List<PassType> list = new ArrayList<>();
            if (types.length > 0) {
                for (String type : types) {
                    if (BonusUtils.initListPasty(type, gameId) != null)
                        list.add(BonusUtils.initListPasty(type, gameId));
                }
            }
            // Both select methods write item codes into the match code set on the bean above, so
            // setMatchCode must come first.
            if (GameConfig.isJCZQ(gameId)) {
                initJczqSelectedMatch(mProjectBean.getBonusMatchList(), mProjectBean);
            } else if (GameConfig.isJCLQ(gameId)) {
                initJclqSelectedMatch(mProjectBean.getBonusMatchList(), mProjectBean);
            }

            MatchMoneyBean bean = matchCode.getMatchMoneyBean(gameId, list, mProjectBean.isMix());

            // Double.MAX_VALUE as the minimum or a maximum of zero or less means no usable
            // combination, shown as "-". Otherwise, for example, min 4.5 and max 20 with mult 2
            // give "9~40" after bonusFormat.
            if (bean.getMinPrize() < Double.MAX_VALUE && bean.getMaxPrize() > 0) {
                StringBuilder sb = new StringBuilder();
                double minPrize = bean.getMinPrize() * mult;
                sb.append(MathUtil.bonusFormat(minPrize)).append("~");
                double maxPrize = bean.getMaxPrize() * mult;
                sb.append(MathUtil.bonusFormat(maxPrize));
                return sb.toString();
            } else {
                return "-";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null for games that are neither JCLQ nor JCZQ; initMoney then throws when it uses
     * it, and the catch returns "".
     */
    private AbstractMatchCode getAbstractMatchCode(String gameId) {
        if (GameConfig.isJCLQ(gameId)) {
            return new JclqMatchCode();
        } else if (GameConfig.isJCZQ(gameId)) {
            return new JczqMatchCode();
        }
        return null;
    }

    /**
     * Football sp strings must have five "|" parts. They are added to the match in the order part
     * 0, 4, 3, 1, 2 with 3, 3, 8, 31 and 9 slots, which makes 54 sp values. A different part count
     * skips the match.
     */
    private void initJczqSelectedMatch(List<Match> list, ProjectDetailBean bean) {
        for (Match match : list) {
            String itemId = match.getItemid();
            //sp值计算
            String[] sps = bean.getSpMap().get(itemId).split("\\|");
            if (sps.length == 5) {
                addSp(match, sps[0], ",", 0, 2);
                addSp(match, sps[4], ",", 0, 2);
                addSp(match, sps[3], ",", 0, 7);
                addSp(match, sps[1], ",", 0, 30);
                addSp(match, sps[2], ",", 0, 8);
                //投注内容计算
                boolean isNeedAdd = false;

                // A match counts as a dan only when the dan map holds true for it; a missing entry
                // counts as not dan.
                if (bean.getDanMap() != null && bean.getDanMap().get(itemId) != null) {
                    isNeedAdd = bean.getDanMap().get(itemId);
                }
                // Starts the item at bit value 0 so that getItemValue sets the bet bits from
                // scratch.
                ItemCode itemCode = new ItemCode(match, 0, isNeedAdd ? 1 : 0);
                bean.getMatchCode().putItemCode(itemId, itemCode);
                initItemValue(itemId, match, bean);
            }
        }
    }

    /**
     * For "HH" the bet string holds several "type=bets" pieces joined by "+", and each is applied
     * with its own type. Pieces that do not split into exactly two parts are ignored.
     */
    private void initItemValue(String itemId, Match match, ProjectDetailBean bean) {
        String betStr = bean.getBetMap().get(itemId);
        ItemCode itemCode = bean.getMatchCode().getItemCode(itemId);
        if ("HH".equals(bean.getGameType())) {
            String[] betGtypes = betStr.split("\\+");
            for (String item : betGtypes) {
                String subContents[] = item.split("\\=");
                if (subContents.length == 2) {
                    getItemValue(subContents[0], subContents[1], itemCode, itemId, match, bean);
                }
            }
        } else {
            getItemValue(bean.getGameType(), betStr, itemCode, itemId, match, bean);
        }
    }

    private void getItemValue(String gameType, String betStr, ItemCode itemCode, String itemId, Match match, ProjectDetailBean bean) {
        // Each "/"-separated bet maps to an index, and the index becomes the single bit 1L <<
        // index in a 64-bit mask. The shift uses only the low six bits of the index.
        String[] bets = betStr.split("\\/");
        int betLen = bets.length;
        long setValue = 0;
        for (int i = 0; i < betLen; ++i) {
            String bet = bets[i];
            long index = 0;
            if (GameConfig.isJCZQ(bean.getRowBean().getGameid())) {
                index = CaculateSp.getZqIndex(bet, gameType);
            } else if (GameConfig.isJCLQ(bean.getRowBean().getGameid())) {
                index = CaculateSp.getLqIndex(bet, gameType);
            }

            // This branch runs only when no code is stored yet, and creates one holding just this
            // bet's bit.
            if (itemCode == null) {
                itemCode = new ItemCode(match, 1L << (int) index);
                bean.getMatchCode().putItemCode(itemId, itemCode);
            } else {
                long old = itemCode.getValue();
                long value = 1L << (int) index;
                // A bit that is already set is cleared, so the same option listed twice cancels
                // out. For example old 0b0101 with index 0 gives 0b0100.
                int count = Long.bitCount(old & value);
                if (count > 0) {
                    long newValue = old & ~value;
                    itemCode.setValue(newValue);
                    // When the last bit is cleared the match is removed from the match code, so it
                    // no longer counts in the prize range.
                    if (Long.bitCount(itemCode.getValue()) == 0) {    //判断一组值是否都为0
                        bean.getMatchCode().removeItemCode(itemId);
                    } else {
                        bean.getMatchCode().putItemCode(itemId, itemCode);
                    }
                } else {
                    // A new bit is OR-ed in; for example old 0b0101 with index 1 gives 0b0111.
                    setValue = old | value;
                    itemCode.setValue(setValue);
                    bean.getMatchCode().putItemCode(itemId, itemCode);
                }
            }

        }


    }

    /**
     * Splits nn by spChar and adds one sp value for each index from begin to end inclusive. A
     * piece with a second colon-separated part adds that part, and empty or missing positions add
     * "--", so the match always gets end - begin + 1 values.
     */
    protected void addSp(Match match, String nn, String spChar, int begin, int end) {
        String values[] = SplitUtil.split(nn, spChar);
        int count = values.length;
        for (int i = begin; i <= end; ++i) {
            if (i < count) {
                String v = values[i];
                String subValues[] = SplitUtil.split(v, ":");
                if (subValues.length > 1) {
                    match.addSp(StringUtil.isEmpty(subValues[1]) ? "--" : subValues[1]);
                } else {
                    match.addSp(StringUtil.isEmpty(v) ? "--" : v);
                }
            } else {
                match.addSp("--");
            }
        }
    }

    /**
     * Basketball needs an id, an sp map and an entry for the id, and then four "|" parts added
     * with 2, 2, 12 and 2 slots, 18 sp values in all. Matches that fail any check are skipped, not
     * treated as errors.
     */
    private void initJclqSelectedMatch(List<Match> list, ProjectDetailBean bean) {
        for (Match match : list) {
            String itemId = match.getItemid();
            if (StringUtil.isNotEmpty(itemId) && bean.getSpMap() != null && bean.getSpMap().get(itemId) != null) {
                //sp值计算
                String[] sps = bean.getSpMap().get(itemId).split("\\|");
                if (sps.length == 4) {
                    addSp(match, sps[0], ",", 0, 1);
                    addSp(match, sps[1], ",", 0, 1);
                    addSp(match, sps[2], ",", 0, 11);
                    addSp(match, sps[3], ",", 0, 1);
                    //投注内容计算
                    boolean isNeedAdd = false;
                    if (bean.getDanMap() != null && bean.getDanMap().get(itemId) != null) {
                        isNeedAdd = bean.getDanMap().get(itemId);
                    }
                    ItemCode itemCode = new ItemCode(match, 0, isNeedAdd ? 1 : 0);
                    bean.getMatchCode().putItemCode(itemId, itemCode);
                    initItemValue(itemId, match, bean);
                }
            }
        }

    }


    /**
     * Carries results from the worker threads to the main thread. MSG_SUC carries the bean,
     * MSG_ERROR a message text and MSG_BONUS the expected-bonus text.
     */
    public static class ProjectHandler extends Handler {
        private WeakReference<JzJlDetailFragment> mActivity;
        static final int MSG_SUC = 0;
        static final int MSG_ERROR = 1;
        static final int MSG_BONUS = 2;

        ProjectHandler(JzJlDetailFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment has been collected are dropped.
            if (mActivity.get() == null) {
                return;
            }
            super.handleMessage(msg);
            JzJlDetailFragment activity = mActivity.get();
            try {
                switch (msg.what) {
                    case MSG_SUC:
                        if (msg.obj != null) {
                            if (msg.obj instanceof ProjectDetailBean) {
                                activity.showView((ProjectDetailBean) msg.obj);
                            }
                        }
                        // Content is shown and the spinner stopped even when the bean is missing
                        // or of another type.
                        activity.llContent.setVisibility(View.VISIBLE);
                        activity.swipeRefreshLayout.setRefreshing(false);
                        break;
                    case MSG_ERROR:
                        // Builds the error text from msg.obj, falling back to the exception text
                        // when it is empty. The dialog is shown only while the host activity is
                        // alive and not finishing.
                        String message = FormatUtil.getNotNullStr(msg.obj.toString(), "发生异常");
                        if (activity.getActivity() != null && !activity.getActivity().isFinishing()) {
                            activity.showXDialog(message);
                        }
                        // An error hides the whole content area, including data from an earlier
                        // successful load.
                        activity.llContent.setVisibility(View.GONE);
                        activity.swipeRefreshLayout.setRefreshing(false);
                        break;
                    case MSG_BONUS:
                        if (msg.obj != null) {
                            activity.showExpectBonus((String) msg.obj);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the optimized XML. Rows are addressed from 1, and each pass overwrites codes, matchs
     * and type, so only the last row's values reach the bean.
     */
    private ProjectDetailBean httpGetOptimizeData(String url, ProjectDetailBean mProjectBean) throws Exception {
        GetRequest<String> Request = OkGo.<String>get(url)
                .headers("Cookie",
                        appSp.getAppToken())//
                .tag(this)//
                .converter(new StringConvert());

        Call<String> call = Request.adapt();
        Response<String> response = call.execute();
        if (response.isSuccessful()) {
            String codes = "";
            String passType = "";
            String type = "";
            String matchStr = "";
            HashMap<String, Boolean> danMap = new HashMap<>();
            HashMap<String, String> betMap = new HashMap<>();

            OptimizeAllInfo optimizeAllInfo = new OptimizeAllInfo();
            Xml xml = Xml.parse(response.body());
            int length = xml.getLength("//row");
            if (length > 0) {
                for (int i = 1; i <= length; i++) {
                    codes = xml.getStringValue("//row[" + i + "]//@codes");
                    matchStr = xml.getStringValue("//row[" + i + "]//@matchs");
                    type = xml.getStringValue("//row[" + i + "]//@type");
                    optimizeAllInfo.setCodes(codes);
                    optimizeAllInfo.setType(type);
                }
            }

            // With no rows, codes stays empty and the game type becomes an empty string. For codes
            // shaped "A|B|C_D", the game type is A and the pass type is C.
            String gameType = codes.split("\\|")[0];
            danMap = BettingInfoUtils.getDanMap(matchStr, gameType);
            betMap = BettingInfoUtils.getBetMap(matchStr, gameType);


            // With fewer than three parts the pass type stays empty, and calculateBonus then falls
            // back to a pass count of 1.
            if (codes.split("\\|").length > 2) {
                passType = codes.split("\\|")[2].split("_")[0];
            }

            mProjectBean.setGameType(gameType);
            mProjectBean.setPassType(passType);//优化拿
            mProjectBean.setOptimizeCodes(codes);//优化拿codes    获取预计奖金需要
            mProjectBean.setOptimizeType(type);
            mProjectBean.setDanMap(danMap);
            mProjectBean.setBetMap(betMap);
            mProjectBean.setOptimizeAllInfo(optimizeAllInfo);

        }
        return mProjectBean;

    }

    /**
     * Reads an uploaded code file and keeps the normalized codes both as optimized codes and as
     * the source of the game type, bet map and dan map.
     */
    private ProjectDetailBean httpGetFileUpData(String url, ProjectDetailBean mProjectBean) throws Exception {

        GetRequest<String> Request = OkGo.<String>get(url)
                .headers("Cookie",
                        appSp.getAppToken())//
                .tag(this)//
                .converter(new StringConvert());

        Call<String> call = Request.adapt();
        Response<String> response = call.execute();
        if (response.isSuccessful()) {
            //格式化优化   优化codes
            String codes = ReplaceUtils.txtCodeFormat(response.body());
            String passType = "";
            if (codes.split("\\|").length > 2) {
                passType = codes.split("\\|")[2].split("\\_")[0];
            }
            //下面主要用于优化奖金拿passType
            mProjectBean.setPassType(passType);//优化拿
            mProjectBean.setOptimizeCodes(codes);//获取预计获奖信息拿这个参数

            // The bet and dan maps are set only when there are at least three parts; otherwise the
            // bean keeps the pass type and codes but no maps.
            String[] contents = codes.split("\\|");
            if (contents.length > 2) {
                HashMap<String, String> betMap = new HashMap<>();
                HashMap<String, Boolean> danMap = new HashMap<>();
                String gameType = contents[0];
                String betCodes = contents[1];

                danMap = BettingInfoUtils.getDanMap(betCodes, gameType);
                betMap = BettingInfoUtils.getBetMap(betCodes, gameType);
                mProjectBean.setGameType(gameType);
                mProjectBean.setDanMap(danMap);
                mProjectBean.setBetMap(betMap);
            }

        }
        return mProjectBean;
    }


    /**
     * Fetches the cast tickets with the same gid, hid and source as the detail request. Any
     * failure or unsuccessful reply returns the empty list created below.
     */
    private List<TicketInfo> httpGetTicket() {


        Map<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());
        params.put("source", SystemConfig.SOURCE + "");

        PostRequest request = OkGo.<String>post(ProtocolConfig.getProjectOptimzePath())//
                .headers("Cookie",
                        appSp.getAppToken())//
                .params(params)//
                .tag(this)//
                .converter(new StringConvert());
        Call<String> call = request.adapt();
        List<TicketInfo> ticketList = new ArrayList<>();
        try {
            Response<String> response = call.execute();
            if (response.isSuccessful()) {
                ResponseResult mResponseResult = new ResponseResult(response.body());
                if (mResponseResult.isReqCodeSuccess()) {
                    ticketList = TicketInfo.getList(mResponseResult.getRows());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ticketList;
    }

    @Override
    public void onDestroy() {
        // Cancels the requests tagged with this fragment, drops queued handler messages and
        // delayed refreshes, and cancels both runnables so nothing posts into a destroyed view.
        OkGo.getInstance().cancelTag(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loadDataRunnable != null)
            ThreadManager.getInstance().cancel(loadDataRunnable);
        if (calculateBonusRunnable != null) {
            ThreadManager.getInstance().cancel(calculateBonusRunnable);
        }
        dispose();
        super.onDestroy();
    }
}
