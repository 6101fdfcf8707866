/*
 * Shows the detail of one betting project named by the gid and hid of a TradeBean passed in the
 * fragment arguments. A runnable built once in initParams runs on the ThreadManager pool and posts
 * the project-detail request with blocking OkGo calls. It then fills a single ProjectDetailBean
 * from the row data, an optional downloaded code text, the match list, optional live scores and
 * per-match sp values. The finished bean, or an error text, goes back as a ProjectHandler message,
 * whose handling calls showView to fill the header and the match adapter. If initParams finds no
 * arguments, tradeBean and the runnable stay null, so loadData and pull-to-refresh do nothing;
 * onDestroy cancels requests, queued messages and the runnable.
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
import com.prirara.activity.project.util.BettingInfoUtils;
import com.prirara.activity.project.util.ReplaceUtils;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MatchItem;
import com.prirara.bean.TradeBean;
import com.prirara.bean.bbs.BdBetBean;
import com.prirara.bean.project.ProjectDetailBean;
import com.prirara.bean.project.ProjectLiveZqBean;
import com.prirara.bean.project.ProjectRowBean;
import com.prirara.bean.ticketsample.OtherTicket.TicketBdAllActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.FormatUtil;
import com.prirara.util.MyToast;
import com.prirara.util.ThreadManager;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.json.JSONObject;

public class BdDetailFragment extends BaseFragment {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    AutofitTextView tvMoney;
    @BindView(R.id.tv_money_yuce)
    AutofitTextView tvMoneyYuce;
    @BindView(R.id.tv_state)
    AutofitTextView tvState;
    @BindView(R.id.tv_state_flag)
    TextView tvStateFlag;
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;
    @BindView(R.id.iv_isaward)
    ImageView ivIsaward;
    @BindView(R.id.tv_info)
    AutofitTextView tvInfo;
    @BindView(R.id.tv_time_hid)
    TextView tvTimeHid;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_jiezhi)
    TextView tvTimeJiezhi;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;

    /**
     * Created in initParams before the runnable, because both the runnable and the refresh
     * listener post through it.
     */
    private ProjectHandler handler;
    /**
     * Built once by initRunnable and reused by every load and refresh; stays null when no
     * arguments were passed.
     */
    private Runnable loadDataRunnable;
    /**
     * The last bean built by a successful load, read by the ticket button; it is null until a load
     * succeeds.
     */
    private ProjectDetailBean tempProjectBean;

    /**
     * Always a BdDetailAdapter from initView; showBetMatchView refreshes it only when that cast
     * holds.
     */
    private BaseQuickAdapter adapter;
    TradeBean tradeBean;
    /**
     * Empty until initParams reads the TradeBean; gid "84" picks the sfgg header and skips the
     * live-score request.
     */
    String gid = "";
    String hid = "";

    /**
     * Empty list handed to the adapter at creation; refreshDd supplies the loaded matches later.
     */
    private List<MatchItem> lists = new ArrayList<>();

    /**
     * Stores the TradeBean under "key_trade", the same key initParams reads back, so the two must
     * stay in step.
     */
    public static Fragment getInstance(TradeBean tradeBean) {
        Fragment fragment = new BdDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_trade", tradeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delivers load results to the fragment on the Looper of the thread that created it in
     * initParams. It holds the fragment only weakly, so a pending message does not keep a
     * destroyed fragment alive.
     */
    public static class ProjectHandler extends Handler {
        static final int MSG_SUC = 0;
        static final int MSG_ERROR = 1;
        /**
         * MSG_BONUS is accepted but does nothing.
         */
        static final int MSG_BONUS = 2;
        private WeakReference<BdDetailFragment> mActivity;

        ProjectHandler(BdDetailFragment activity) {
            mActivity = new WeakReference<BdDetailFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message when the fragment has already been collected.
            if (mActivity.get() == null) {
                return;
            }
            super.handleMessage(msg);
            BdDetailFragment loadFragment = mActivity.get();
            // Any exception while touching views is caught and printed, so a message that arrives
            // after the views are unbound does not crash.
            try {
                switch (msg.what) {
                    case MSG_BONUS:
                        break;
                    case MSG_SUC:
                        if (msg.obj != null && msg.obj instanceof ProjectDetailBean) {
                            ProjectDetailBean detailBean = (ProjectDetailBean) msg.obj;
                            loadFragment.showView(detailBean);
                        }
                        // Content is shown and the spinner stopped even when obj is not a
                        // ProjectDetailBean.
                        loadFragment.llContent.setVisibility(View.VISIBLE);
                        loadFragment.swipeRefreshLayout.setRefreshing(false);
                        break;
                    case MSG_ERROR:
                        String errorStr = FormatUtil.getNotNullStr(msg.obj.toString(), "发生异常");
                        // The dialog appears only while the host activity exists and is not
                        // finishing.
                        if (loadFragment.getActivity() != null && !loadFragment.getActivity().isFinishing()) {
                            loadFragment.showXDialog(errorStr);
                        }
                        // Hides the content on error so earlier data is not left on screen beside
                        // the dialog.
                        loadFragment.llContent.setVisibility(View.GONE);
                        loadFragment.swipeRefreshLayout.setRefreshing(false);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_bddetail;
    }

    @Override
    protected void initParams() {
        handler = new ProjectHandler(this);
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A null TradeBean throws at getHid; the catch then leaves loadDataRunnable null,
                // so no load ever starts.
                tradeBean = (TradeBean) bundle.getSerializable("key_trade");
                hid = tradeBean.getHid();
                gid = tradeBean.getGid();
                initRunnable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        adapter = new BdDetailAdapter(lists);
        // The header layout depends on gid: "84" uses item_detail_header_sfgg, and any other value
        // uses item_detail_header_jz.
        if ("84".equals(gid)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_detail_header_sfgg, null);

            adapter.addHeaderView(view);
        } else {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_detail_header_jz, null);
            adapter.addHeaderView(view);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        // With nested scrolling off, the list scrolls together with the enclosing NestedScrollView
        // instead of on its own.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        if (tradeBean != null) {
            httpGetData();
        }

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Opens the ticket list only when a loaded project has icast 3, the value setHeadView
        // labels as issued; otherwise a toast is shown.
        tvTicket.setOnClickListener(view -> {
            if (tempProjectBean != null && tempProjectBean.getRowBean().getIcast() == 3 && getActivity() != null) {
                Intent intent = new Intent(getActivity(), TicketBdAllActivity.class);
                intent.putExtra("pass_gid", gid);
                intent.putExtra("pass_hid", hid);
                intent.putExtra("pass_period", tempProjectBean.getRowBean().getPeriodid());
                getActivity().startActivity(intent);
            } else {
                MyToast.show(getActivity(), "方案还没出票哦~");
            }

        });
        // A refresh waits 500 ms on the handler, then starts the same load on the pool.
        swipeRefreshLayout.setOnRefreshListener(() -> handler.postDelayed(() -> httpGetData(), 500));
    }

    /**
     * Does nothing when initRunnable never ran.
     */
    private void httpGetData() {
        if (loadDataRunnable != null) {
            ThreadManager.getInstance().execute(loadDataRunnable);
        }
    }

    /**
     * The params are captured once from tradeBean, so every refresh posts the same gid, hid and
     * source.
     */
    private void initRunnable() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());
        params.put("source", SystemConfig.SOURCE + "");
        // Runs off the UI thread, because every OkGo call below uses the blocking execute().
        loadDataRunnable = () -> {
            // Each path below ends by sending this one message, either success or error.
            Message msg = handler.obtainMessage();
            try {
                // tag(this) lets onDestroy cancel this request through cancelTag.
                Response<String> response = OkGo
                        .<String>post(ProtocolConfig.getProjectDetailPath())
                        .headers("Cookie", appSp.getAppToken())
                        .params(params)
                        .tag(this)
                        .converter(new StringConvert())
                        .adapt().execute();
                if (response.isSuccessful()) {
                    ResponseResult result = new ResponseResult(response.body());
                    if (result.isReqCodeSuccess()) {
                        ProjectDetailBean detailBean = new ProjectDetailBean();
                        JSONObject root = result.getJsonObj();

                        // The order matters: initRowData sets codes and pass type, initMatchData
                        // needs the game id from the row, and httpGetSpAndLoseInfo writes sp
                        // values into the list that initMatchData set.
                        ProjectRowBean rowBean = ProjectRowBean.getEntity(root.getJSONObject("row"));
                        detailBean.setRowBean(rowBean);
                        detailBean = initRowData(rowBean, detailBean);
                        detailBean = initMatchData(root, rowBean.getGameid(), detailBean);

                        //比分直播
                        if (rowBean.getAward() != 2
                                && !"84".equals(tradeBean.getGid())) {
                            // award 为 2 的方案和 84 玩法不取比分直播
                            String matchStrs = FormatUtil.trimComma(rowBean.getMatchs());
                            if (StringUtil.isNotEmpty(matchStrs)) {
                                detailBean = httpGetLiveData(detailBean, matchStrs);
                            }
                        }
                        detailBean = httpGetSpAndLoseInfo(detailBean);
                        msg.obj = detailBean;
                        // Stored before the message is sent, so the ticket button sees the same
                        // bean that is being shown.
                        tempProjectBean = detailBean;
                        msg.what = ProjectHandler.MSG_SUC;
                        handler.sendMessage(msg);
                    } else {
                        msg.what = ProjectHandler.MSG_ERROR;
                        msg.obj = result.getDesc();
                        handler.sendMessage(msg);
                    }

                } else {
                    msg.what = ProjectHandler.MSG_ERROR;
                    // A failed HTTP response and any exception from the steps above both report
                    // the same parse-failure string.
                    msg.obj = mContext.getString(R.string.project_fail_to_parse_data);
                    handler.sendMessage(msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
                msg.what = ProjectHandler.MSG_ERROR;
                msg.obj = mContext.getString(R.string.project_fail_to_parse_data);
                handler.sendMessage(msg);
            }
        };
    }

    // 解决数据, 从row中获取信息
    private ProjectDetailBean initRowData(ProjectRowBean rowBean, ProjectDetailBean detailBean) throws Exception {
        // When ifile is "1", the downloaded text sets the codes first. If ccodes then splits on
        // '|' into more than two parts, with non-empty type, codes and pass type, those values
        // overwrite it. Example: "A|B|C" gives game type A, bet codes B and pass type C, while
        // "A|B" changes nothing.
        if (rowBean != null) {
            String ccodes = rowBean.getCcodes();
            String bit = rowBean.getIfile();// 是否使用文本上传
            if ("1".equals(bit)) {
                String url = ProtocolConfig.getSingleUploadProjectPath(rowBean.getGameid(), rowBean.getPeriodid(), ccodes);
                detailBean.setSingleUploadUrl(url);
                detailBean = httpGetFileUpData(url, detailBean);
            }
            if (StringUtil.isNotEmpty(ccodes)) {
                String[] array = ccodes.split("\\|");
                if (ccodes.split("\\|").length > 2) {
                    if (StringUtil.isNotEmpty(array[0]) && StringUtil.isNotEmpty(array[1]) && StringUtil.isNotEmpty(array[2])) {
                        HashMap<String, Boolean> danMap = new HashMap<>();
                        HashMap<String, String> betMap = new HashMap<>();
                        String gameType = array[0];//玩法
                        String betCodes = array[1];//投注编码
                        danMap = BettingInfoUtils.getDanMap(betCodes, gameType);
                        betMap = BettingInfoUtils.getBetMap(betCodes, gameType);

                        String passType = array[2];
                        detailBean.setGameType(gameType);
                        detailBean.setPassType(passType);
                        detailBean.setDanMap(danMap);
                        detailBean.setBetMap(betMap);
                    }
                }
            }
        }
        return detailBean;
    }


    private ProjectDetailBean initMatchData(JSONObject root, String gameId, ProjectDetailBean detailBean) throws Exception {
        // Missing "matchs" or "match" keys still set an empty list rather than leaving the match
        // list unset.
        if (detailBean == null) {
            return null;
        }
        Logger.d("projectJson : " + root);
        List<MatchItem> list = new ArrayList<>();
        if (!root.isNull("matchs")) {
            JSONObject jobj = root.getJSONObject("matchs");
            if (!jobj.isNull("match")) {
                list = MatchItem.getList(jobj.get("match"), gameId);
            }
        }
        detailBean.setMatchList(list);
        return detailBean;
    }

    //获取比分直播数据
    private ProjectDetailBean httpGetLiveData(ProjectDetailBean detailBean, String matchStrs) {
        // Failures here do not stop the main load: a failed response still sets an empty live
        // list, and an exception returns the bean without one.
        ResponseResult result;
        try {
            List<ProjectLiveZqBean> zqLiveLists = new ArrayList<>();
            Response<String> response = OkGo
                    .<String>post(ProtocolConfig.getProjectZqLive("2", detailBean.getRowBean().getPeriodid(), matchStrs))
                    .headers("Cookie", appSp.getAppToken())
                    .tag(this)
                    .converter(new StringConvert())
                    .adapt().execute();
            if (response.isSuccessful()) {
                result = new ResponseResult(response.body());
                if (result.isReqCodeSuccess()) {
                    JSONObject rootData = result.getJsonObj();
                    List<ProjectLiveZqBean> lists = ProjectLiveZqBean.getList(rootData.get("row"));
                    if (lists != null && lists.size() > 0) {
                        zqLiveLists.addAll(lists);
                    }
                }
            }
            detailBean.setZqLiveMatchList(zqLiveLists);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailBean;
    }

    //获取方案文本
    private ProjectDetailBean httpGetFileUpData(String url, ProjectDetailBean detailBean) throws Exception {
        // Downloads the uploaded code text and reformats it; the pass type is the third '|' field
        // cut at its first '_'. Example: "A|B|C_D" gives pass type C, game type A and bet codes B.
        // With fewer than three fields, passType becomes "" and the maps stay unset. A failed
        // response leaves the bean as it was, and exceptions reach the runnable's error path.
        Response<String> response = OkGo
                .<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .tag(this)
                .converter(new StringConvert())
                .adapt().execute();
        if (response.isSuccessful()) {
            String optimizeCodes = ReplaceUtils.txtCodeFormat(response.body());// 优化过的投注串
            detailBean.setPassType(optimizeCodes.split("\\|").length > 2 ? optimizeCodes.split("\\|")[2].split("\\_")[0] : "");
            detailBean.setOptimizeCodes(optimizeCodes);
            String[] codeStrArr = optimizeCodes.split("\\|");
            if (codeStrArr.length > 2) {
                HashMap<String, Boolean> danMap = new HashMap<String, Boolean>();
                HashMap<String, String> betMap = new HashMap<String, String>();
                String betCodes = codeStrArr[1];//投注编码
                danMap = BettingInfoUtils.getDanMap(betCodes, codeStrArr[0]);
                betMap = BettingInfoUtils.getBetMap(betCodes, codeStrArr[0]);
                detailBean.setGameType(codeStrArr[0]);
                detailBean.setDanMap(danMap);
                detailBean.setBetMap(betMap);
            }
        }
        return detailBean;
    }

    /**
     * For each match, the first sp item whose id equals the match mid supplies spvalue and bt, and
     * the search then stops. Matches with no equal id keep their values. A missing "items" or
     * "item" leaves the whole list untouched.
     */
    private ProjectDetailBean httpGetSpAndLoseInfo(ProjectDetailBean detailBean) throws Exception {
        if (detailBean == null || detailBean.getRowBean() == null) {
            return detailBean;
        }
        ProjectRowBean rowBean = detailBean.getRowBean();
        List<MatchItem> matchList = detailBean.getMatchList();
        Response<String> response = OkGo
                .<String>get(ProtocolConfig.getProjectSpMatchPath(rowBean.getGameid(), rowBean.getPeriodid(), rowBean.getProjid().toLowerCase()))
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt().execute();
        if (response.isSuccessful()) {
            String body = response.body();
            JSONObject respData = new JSONObject(body);
            JSONObject item = respData.optJSONObject("items");
            if (item != null) {
                if (!item.isNull("item")) {
                    List<BdBetBean> spList = BdBetBean.getList(item.get("item"));
                    for (MatchItem bet : matchList) {
                        for (BdBetBean mseSp : spList) {
                            if (mseSp != null && StringUtil.isNotEmpty(mseSp.getId()) && StringUtil.isNotEmpty(bet.getMid())) {
                                if (mseSp.getId().equals(bet.getMid())) {
                                    bet.setSpvalue(mseSp.getSpvalue());
                                    bet.setBt(mseSp.getBt());
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        }
        return detailBean;
    }

    //最外层逻辑，显示界面
    public void showView(ProjectDetailBean detailBean) {
        // A null bean leaves the views as they were.
        if (detailBean != null) {
            setHeadView(detailBean);
            showBetMatchView(detailBean);
        }
    }

    //显示头部信息
    private void setHeadView(ProjectDetailBean detailBean) {
        // Any null or parse error aborts the rest of the header, which is caught and printed, so
        // later fields keep their earlier text.
        try {
            tvGtype.setText(CmCommonMethod.getTypeNameCh(gid));
            tvMoney.setText(detailBean.getRowBean().getTmoney());
            tvMoneyYuce.setText(detailBean.getRowBean().getPeriodid());
            //奖金状态
            if (detailBean.getRowBean().getAward() == 2) {
                if (Double.parseDouble(detailBean.getRowBean().getBonus()) > 0) {
                    tvState.setText(detailBean.getRowBean().getBonus());

                    if (detailBean.getRowBean().getIstate() >= 3) {
                        tvStateFlag.setText("已撤单");
                    } else {
                        tvStateFlag.setText("已中奖");
                    }

                } else {
                    if (detailBean.getRowBean().getIstate() >= 3) {
                        tvState.setText("已撤单");
                    } else {
                        tvState.setText("未中奖");
                    }
                }
            } else {
                if (detailBean.getRowBean().getIreturn() == 1) {//已经派奖，不管开没开奖
                    tvState.setText("派奖中");
                } else if (detailBean.getRowBean().getIcast() == 3) {//已经出票，未开奖
                    tvState.setText("已出票");
                } else {
                    tvState.setText("未开奖");
                }
            }
            if (Double.parseDouble(detailBean.getRowBean().getBonus()) > 0) {//奖金总额大于0，否则为未中奖，不显示中奖icon
                ivIsaward.setVisibility(View.VISIBLE);
            } else {
                ivIsaward.setVisibility(View.INVISIBLE);
            }
            // substring(5, 16) needs adddate to be at least 16 characters; for example "2000-01-02
            // 03:04:05" gives "01-02 03:04". A shorter value throws and skips every field after
            // it.
            tvTime.setText(detailBean.getRowBean().getAdddate().substring(5, 16));
            tvTimeHid.setText(hid);
            int multi = FormatUtil.str2int(detailBean.getRowBean().getMulity());
            String zhuNum = "";
            if (0 < multi) {
                //目前投注单位为元
                int num = FormatUtil.str2int(detailBean.getRowBean().getTmoney()) / (multi * 2);
                zhuNum = num > 0 ? num + "注" : "";
            }
            // The pass type has '*' replaced, so "2*1" becomes "2串1", and "1*1" then becomes "单关".
            String playAndBetNumStr = FormatUtil.getNotNullStr(detailBean.getPassType(), "").replace("*", "串").replace("1串1", "单关") + "  " + zhuNum + FormatUtil.getNotNullStr(detailBean.getRowBean().getMulity(), "--") + "倍";
            tvInfo.setText("共" + detailBean.getMatchList().size() + "场，" + playAndBetNumStr);

            if (StringUtil.isNotEmpty(detailBean.getRowBean().getAdddate())) {
                tvTimeTouzhu.setText(detailBean.getRowBean().getAdddate());
            }
            if (StringUtil.isNotEmpty(detailBean.getRowBean().getEndtime())) {
                tvTimeJiezhi.setText(detailBean.getRowBean().getEndtime());
            }
            if (StringUtil.isNotEmpty(detailBean.getRowBean().getCastdate())) {
                tvTimeChu.setText(detailBean.getRowBean().getCastdate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the match lists, bet and dan maps, game ids and the current time to refreshDd.
     */
    private void showBetMatchView(ProjectDetailBean detailBean) {
        //回显列表
        //将下注的数据展示在布局中
        if (adapter != null && adapter instanceof BdDetailAdapter) {
            ((BdDetailAdapter) adapter).refreshDd(
                    detailBean.getMatchList(),
                    detailBean.getZqLiveMatchList(),
                    detailBean.getRowBean().getGameid(),
                    detailBean.getGameType(),
                    detailBean.getBetMap(),
                    detailBean.getDanMap(),
                    DateUtil.getCurrentDateTime()
            );
        }

    }


    @Override
    public void onDestroy() {
        // Cancels requests tagged with this fragment and removes queued messages, including a
        // delayed refresh. It also removes the runnable from the pool, so no result reaches a
        // destroyed fragment.
        OkGo.getInstance().cancelTag(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loadDataRunnable != null) {
            ThreadManager.getInstance().cancel(loadDataRunnable);
        }
        dispose();
        super.onDestroy();
    }
}
