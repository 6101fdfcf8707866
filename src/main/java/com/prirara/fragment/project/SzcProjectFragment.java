/*
 * Shows the details of one betting plan. loadData posts the plan's gid and hid to the detail
 * endpoint. initRowInfo copies the returned row into fields, and showSuccessView then renders
 * money, bonus, plan info, draw balls and bet codes from those fields. When GameConfig.isDLT
 * accepts the game id, a second request fetches add-on rows before the bet list is built, and any
 * failure there falls back to the plain list. The click handlers read the same fields to open the
 * census, ticket-sample, upload or game screens, so they rely on a finished load.
 */
package com.prirara.fragment.project;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.common.WebActivity;
import com.prirara.activity.project.util.BettingInfoUtils;
import com.prirara.adapter.project.SzcBetCodeAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.GameData;
import com.prirara.bean.TradeBean;
import com.prirara.bean.game.DltLsmBean;
import com.prirara.bean.project.BallBetBean;
import com.prirara.bean.ticketsample.OtherTicket.TicketDltActivity;
import com.prirara.bean.ticketsample.OtherTicket.TicketPai3Activity;
import com.prirara.bean.ticketsample.OtherTicket.TicketPai5Activity;
import com.prirara.bean.ticketsample.OtherTicket.TicketQixingActivity;
import com.prirara.config.GameConfig;
import com.prirara.config.GameTypeManager;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.constant.GameContains;
import com.prirara.fragment.project.ggcensus.DltGgCensus;
import com.prirara.fragment.project.ggcensus.Pl3GgCensus;
import com.prirara.fragment.project.ggcensus.Pl5GgCensus;
import com.prirara.fragment.project.ggcensus.QxcGgCensus;
import com.prirara.net.ResponseResult;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.ui.widget.ListViewForScrollView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 数字彩的方案详情界面
 */

public class SzcProjectFragment extends BaseFragment {
    @BindView(R.id.view_main)
    ScrollView viewMain;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar loadPgb;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.match_bouns)
    TextView matchBouns;
    @BindView(R.id.match_bouns_title)
    TextView matchBounsTitle;
    @BindView(R.id.tv_project_bonus_1)
    TextView mProjectBonusTvNews;//奖金
    @BindView(R.id.tv_project_bonus_title_1)
    TextView mProjectBonusStateTvNews;//是否派奖中状态
    @BindView(R.id.tv_project_num_title)
    TextView tvProjectNumTitle;
    @BindView(R.id.tv_project_bettor_title)
    TextView tvProjectBettorTitle;
    @BindView(R.id.tv_project_start_date_title)
    TextView tvProjectStartDateTitle;
    @BindView(R.id.tv_project_time_title)
    TextView tvProjectTimeTitle;
    @BindView(R.id.tv_project_num_total_1)
    TextView mProjectNumTvNew;
    @BindView(R.id.tv_project_betting_info_zhushu_new)
    TextView mBetInfoZhushuTv;
    @BindView(R.id.tv_project_betting_info_new)
    TextView mBetInfoTv;
    @BindView(R.id.tv_project_betting_info_more_new)
    TextView mBetInfoMoreTv;
    @BindView(R.id.continue_go_buy_ll)
    LinearLayout continueGoBuyLl;
    @BindView(R.id.tv_hm_project_info)
    TextView mTvHmProject;//合买信息
    @BindView(R.id.rl_hm_project_info_expend)
    RelativeLayout llHmInfoExpend;//点击展开合买信息

    @BindView(R.id.szc_project_name)//彩种名称
            TextView szcProjectName;
    @BindView(R.id.szc_project_num)//总金额
            TextView szcProjectNum;
    @BindView(R.id.szc_project_game_beishu)//彩种倍数
            TextView szcProjectGameBeishu;
    @BindView(R.id.szc_project_statue)//方案状态
            TextView szcProjectStatue;
    @BindView(R.id.szc_project_perpoid)//方案期次
            TextView szcProjectPerpoid;
    @BindView(R.id.szc_project_game_type)//中奖type
            TextView szcProjectGameType;
    @BindView(R.id.szc_project_game_zhushu)//中奖注数
            TextView szcProjectGameZhushu;
    @BindView(R.id.szc_project_id)//方案编号
            TextView szcProjectId;
    @BindView(R.id.szc_project_start_time)//方案发起时间
            TextView szcProjectStartTime;
    @BindView(R.id.szc_project_end_time)//方案结束时间
            TextView szcProjectEndTime;
    @BindView(R.id.szc_bet_ll)//投注展开
            LinearLayout szcBetLl;
    @BindView(R.id.szc_is_fileup)//单式上传
            LinearLayout szcIsFileup;
    @BindView(R.id.open_prize_ll)//开奖结果主体
            LinearLayout openPrizeLl;
    @BindView(R.id.szc_bet_content)//号码主要容器
            LinearLayout szcBetContent;
    @BindView(R.id.szc_open_prize_content)//开奖容器
            LinearLayout szcOpenPrizeContent;
    @BindView(R.id.szc_bet_lv_match)//投注号码列表
            ListViewForScrollView szcBetLvMatch;
    @BindView(R.id.is_file_up_tv)//查看单式上传方案
            TextView isFileUpTv;
    @BindView(R.id.tv_match_bonus_pre_tax) //奖金税前
            TextView szcBounsPreTax;


    @BindView(R.id.ll_hm_project_info_content)//合买信息容器
            LinearLayout mllHmProjectContent;
    /**
     * Shown in place of the co-buy content while it is collapsed; onViewClicked always toggles it
     * opposite to mllHmProjectContent.
     */
    @BindView(R.id.ll_is_show_unexpend)
    RelativeLayout mllIsShowUnExpend;
    /**
     * Opens the per-game win census screen; its click handler is set in bindEvent.
     */
    @BindView(R.id.tv_gg_detail)
    TextView tv_gg_detail;
    @BindView(R.id.tv_check_ticket)
    TextView tvCheckTicket;//查看票样

    /**
     * Carries the gid and hid that identify the plan. It is set only from the fragment arguments,
     * so the fragment must be created through getInstance before loadData runs.
     */
    private TradeBean tradeBean;
    /**
     * initRowInfo sets projectType to TYPE_SINGLE_UPLOAD when ifile is "1" and to TYPE_NORMAL
     * otherwise; setBet builds the bet list only for TYPE_NORMAL.
     */
    private final int TYPE_SINGLE_UPLOAD = 2;
    private final int TYPE_NORMAL = 0;
    private int process;
    private String projId;
    private String adddate, castdate, awarddate, retdate;//订单时间、出票时间、开奖时间、返款时间
    private String periodId;
    private String betMoney;
    private String betMultiple;
    private String statusName;
    /**
     * After-tax amount from the row's "tax" field. setBonus compares it with bonus (pre-tax) to
     * decide whether a separate pre-tax line is shown.
     */
    private double taxMoney;
    /**
     * Raw award and ticket states. award == 2 marks the plan as paid out (isSendPrize), and cast
     * decides the status text and whether the ticket-sample button shows.
     */
    private int award, cast;
    private String ccodes;// 标准格式的投注号码
    private String endTime;//截止时间
    /**
     * Raw strings passed to the census screens. bonus_pre and bonus_after hold the same "bonus"
     * and "tax" row values as the doubles, kept as text.
     */
    String wininfo = "", bonus_pre = "", bonus_after = "";
    /**
     * singleUploadURL is built only when ifile is "1" and is "" otherwise, so the upload link
     * ignores clicks for normal plans.
     */
    private String ifile, singleUploadURL;
    private GameData gameData;
    private int projectType, state = 0;
    /**
     * Draw code taken from the response's award.cawardcode. It drives the result balls and is
     * passed to every bet-row parser.
     */
    private String descStr = "";
    /**
     * Text shown in both bonus areas while the plan is not paid out.
     */
    private String yuceBonus = "--";
    /**
     * True until the first successful load; it decides whether the content is hidden while
     * loading.
     */
    private boolean isFirstLoading = true;
    /**
     * Rows for the bet-code list; each render builds a new list instead of appending to the old
     * one.
     */
    private List<BallBetBean> clist;
    /**
     * Set by getPrizeStatus from award; it switches setBonus between the actual and the predicted
     * bonus.
     */
    private boolean isSendPrize = false;
    private boolean isCancel;
    /**
     * Game id from the row, compared as a string ("50" to "53", "01", "03", "07") to choose
     * screens and parsers.
     */
    private String gameId;
    private double bonus;

    /**
     * Packs the plan into the arguments under "key_trade", which initParams reads back. Keeping it
     * in the arguments lets it survive when the framework re-creates the fragment.
     */
    public static Fragment getInstance(TradeBean tradeBean) {
        Fragment f = new SzcProjectFragment();
        Bundle b = new Bundle();
        b.putSerializable("key_trade", tradeBean);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_project_szc;
    }

    @Override
    protected void initParams() {
        if (getArguments() != null) {
            tradeBean = (TradeBean) getArguments().getSerializable("key_trade");
        }
    }

    @Override
    protected void initView() {
        ViewUtil.initSwipeRefreshLayout(swipeLayout);
        // Shows the game name at once from the passed gid, before any network result arrives.
        if (null != tradeBean) {
            szcProjectName.setText(GameConfig.getGameName(tradeBean.getGid()));
        }
    }

    @Override
    protected void bindEvent() {
        // A refresh waits one second on a Handler and then repeats the full detail request; the
        // callbacks of httpGetProjectInfo stop the spinner.
        swipeLayout.setOnRefreshListener(() ->
                new Handler().postDelayed(() -> httpGetProjectInfo(), 1000));

        // Opens a census screen only for ids "50" to "53", each with the draw info, the pre- and
        // after-tax bonus strings and the period; other ids do nothing. These fields come from
        // initRowInfo, so before the first load they still hold their initial values.
        tv_gg_detail.setOnClickListener(view -> {
            if ("50".equals(gameId)) {//大乐透，投注号码末段为2时为追加
                String allType = "0";
                if (StringUtil.isNotEmpty(ccodes)) {
                    // The last ':'-separated segment of ccodes flags the add-on bet. For example
                    // "01,02,03,04,05|06,07:1:2" ends in "2", so gg_iszhui is "1"; any other
                    // ending, or an empty ccodes, sends "0".
                    String temp[] = ccodes.split(":");
                    if ("2".equals(temp[temp.length - 1])) {
                        allType = "1";
                    }
                }
                Intent gg = new Intent(getActivity(), DltGgCensus.class);
                gg.putExtra("gg_wininfo", wininfo);
                gg.putExtra("gg_bonus_pre", bonus_pre);
                gg.putExtra("gg_bonus_after", bonus_after);
                gg.putExtra("gg_pid", periodId);
                gg.putExtra("gg_iszhui", allType);
                getActivity().startActivity(gg);
            } else if ("51".equals(gameId)) {
                Intent gg = new Intent(getActivity(), QxcGgCensus.class);
                gg.putExtra("gg_wininfo", wininfo);
                gg.putExtra("gg_bonus_pre", bonus_pre);
                gg.putExtra("gg_bonus_after", bonus_after);
                gg.putExtra("gg_pid", periodId);
                getActivity().startActivity(gg);
            } else if ("52".equals(gameId)) {
                Intent gg = new Intent(getActivity(), Pl5GgCensus.class);
                gg.putExtra("gg_wininfo", wininfo);
                gg.putExtra("gg_bonus_pre", bonus_pre);
                gg.putExtra("gg_bonus_after", bonus_after);
                gg.putExtra("gg_pid", periodId);
                getActivity().startActivity(gg);
            } else if ("53".equals(gameId)) {
                Intent gg = new Intent(getActivity(), Pl3GgCensus.class);
                gg.putExtra("gg_wininfo", wininfo);
                gg.putExtra("gg_bonus_pre", bonus_pre);
                gg.putExtra("gg_bonus_after", bonus_after);
                gg.putExtra("gg_pid", periodId);
                getActivity().startActivity(gg);
            }
        });
    }

    @OnClick({R.id.is_file_up_tv, R.id.go_to_szccard, R.id.continue_go_buy, R.id.rl_hm_project_info_expend, R.id.tv_check_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //查看单式上传方案
            case R.id.is_file_up_tv:
                // The URL is empty for non-upload plans, so the click is ignored then.
                if (StringUtil.isNotEmpty(singleUploadURL)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "方案详情");
                    bundle.putString("url", singleUploadURL);
                    startAct(WebActivity.class, bundle);
                }
                break;
            case R.id.go_to_szccard:
                // gameData is looked up in initRowInfo, so this button and continue-buy need a
                // completed load before they can open the game screen.
                startAct(gameData.getGameClass());
                break;
            //继续购买
            case R.id.continue_go_buy:
                // Sends the plan's codes with the cart flag to the game's own screen. The button
                // is visible only for isSsq games whose plan has been paid out (see
                // showSuccessView).
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show_cart", true);
                bundle.putString("bet_ccodes", ccodes);
                startAct(gameData.getGameClass(), bundle);
                break;
            //合买方案折叠
            case R.id.rl_hm_project_info_expend:
                // isProjectExpend starts true. Each click flips it, either showing the content and
                // hiding the collapsed hint or the reverse, and swaps the expand arrow.
                isProjectExpend = !isProjectExpend;
                ViewUtil.setViewVisible(isProjectExpend, mllHmProjectContent);
                ViewUtil.setViewVisible(!isProjectExpend, mllIsShowUnExpend);
                ViewUtil.setTextExpandDrawable(mContext, isProjectExpend, mTvHmProject);
                break;

            case R.id.tv_check_ticket:
                // The button is visible only when cast is outside 0 to 2 (see initRowInfo). All
                // four ids pass the same extras: game id, plan id, multiple, end time and period.
                // Other ids open nothing.
                if (getActivity() != null) {
                    if ("51".equals(gameId)) { //七星彩
                        Intent intent = new Intent(getActivity(), TicketQixingActivity.class);
                        intent.putExtra("pass_gid", gameId);
                        intent.putExtra("pass_hid", projId);
                        intent.putExtra("pass_mulity", betMultiple);
                        intent.putExtra("pass_endtime", endTime);
                        intent.putExtra("pass_period", periodId);
                        getActivity().startActivity(intent);
                    }else if("52".equals(gameId)){//排列5
                        Intent intent = new Intent(getActivity(), TicketPai5Activity.class);
                        intent.putExtra("pass_gid", gameId);
                        intent.putExtra("pass_hid", projId);
                        intent.putExtra("pass_mulity", betMultiple);
                        intent.putExtra("pass_endtime", endTime);
                        intent.putExtra("pass_period", periodId);
                        getActivity().startActivity(intent);
                    }else if("53".equals(gameId)){//排列3
                        Intent intent = new Intent(getActivity(), TicketPai3Activity.class);
                        intent.putExtra("pass_gid", gameId);
                        intent.putExtra("pass_hid", projId);
                        intent.putExtra("pass_mulity", betMultiple);
                        intent.putExtra("pass_endtime", endTime);
                        intent.putExtra("pass_period", periodId);
                        getActivity().startActivity(intent);
                    }else if("50".equals(gameId)){//大乐透
                        Intent intent = new Intent(getActivity(), TicketDltActivity.class);
                        intent.putExtra("pass_gid", gameId);
                        intent.putExtra("pass_hid", projId);
                        intent.putExtra("pass_mulity", betMultiple);
                        intent.putExtra("pass_endtime", endTime);
                        intent.putExtra("pass_period", periodId);
                        getActivity().startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        httpGetProjectInfo();
    }

    /**
     * First load shows only the progress bar with the content hidden. Later refreshes keep the
     * content visible. Every path stops the swipe spinner.
     */
    private void httpGetProjectInfo() {
        // On the first load this shows the bar and hides the content; on refreshes the content
        // stays visible.
        setLoadingView(true, isFirstLoading);
        // The request body holds the game id and plan id from tradeBean plus the app source value;
        // the login token goes in the Cookie header.
        HashMap<String, String> map = new HashMap<>();
        map.put("gid", tradeBean.getGid());
        map.put("hid", tradeBean.getHid());
        map.put("source", SystemConfig.SOURCE + "");
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can touch views directly. onSubscribe hands the disposable to addDisposable.
        OkGo.<String>post(ProtocolConfig.getProjectDetailPath())
                .headers("Cookie", appSp.getAppToken())
                .params(map)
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
                            try {
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    final JSONObject json = result.getJsonObj();
                                    // getJSONObject throws when "row" is missing; the exception
                                    // lands in the catch below, which shows the parse-failure
                                    // dialog.
                                    JSONObject jRow = json.getJSONObject("row");
                                    // The award block is optional; when it is absent, descStr
                                    // keeps its current value.
                                    if (json.has("award")) {
                                        JSONObject award = json.getJSONObject("award");
                                        descStr = award.getString("cawardcode");
                                    }
                                    // 填充页面信息
                                    initRowInfo(jRow);
                                    // initRowInfo must run first, because showSuccessView renders
                                    // only from the fields it fills.
                                    showSuccessView();
                                } else {
                                    // Each failure branch stops the spinner itself; on success,
                                    // showSuccessView does it.
                                    swipeLayout.setRefreshing(false);
                                    showXDialog(FormatUtil.getNotNullStr(result.getDesc(), "数据解析失败"));
                                }
                            } catch (Exception e) {
                                // If initRowInfo threw partway, the fields set before the failing
                                // key keep their new values, but the views are not re-rendered.
                                e.printStackTrace();
                                swipeLayout.setRefreshing(false);
                                showXDialog("数据解析失败");
                            }
                        } else {
                            swipeLayout.setRefreshing(false);
                            showXDialog("请求数据失败");
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        swipeLayout.setRefreshing(false);
                        showXDialog("请求数据失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private boolean isProjectExpend = true;

    /**
     * Ends loading and renders every section from the fields. Setting isFirstLoading to false
     * keeps the content visible during later refreshes. setBet may start the extra add-on request.
     */
    private void showSuccessView() {
        swipeLayout.setRefreshing(false);
        isFirstLoading = false;
        setLoadingView(false, isFirstLoading);
        setMoneyView(betMoney, betMultiple, statusName);
        setBonus(isSendPrize, taxMoney, yuceBonus, bonus);
        setProjectInfo(projId, adddate, endTime);
        setBet(projectType);
        // The continue-buy section appears only for isSsq gids whose plan has been paid out.
        ViewUtil.setViewVisible(GameContains.isSsq(tradeBean.getGid()) && isSendPrize, continueGoBuyLl);
    }

    /**
     * Null or empty values print as "", so the labels read just "元" or "倍". The parameters shadow
     * the fields of the same names.
     */
    private void setMoneyView(String betMoney, String betMultiple, String statusName) {
        betMoney = StringUtil.isEmpty(betMoney) ? "" : betMoney;
        betMultiple = StringUtil.isEmpty(betMultiple) ? "" : betMultiple;
        szcProjectNum.setText(betMoney + "元");//总金额
        szcProjectGameBeishu.setText(betMultiple + "倍");
        statusName = StringUtil.isEmpty(statusName) ? "" : statusName;
        szcProjectStatue.setText(statusName);
        mBetInfoTv.setText(" " + betMultiple + "倍");
        mProjectNumTvNew.setText(betMoney + "元");
        mBetInfoTv.setText(" " + betMultiple + "倍");
    }

    /**
     * There are three cases. A paid plan with afterTaxBonus > 0 shows the amount in red. A paid
     * plan with zero or less shows 未中奖 and hides the amount. An unpaid plan shows predictBonus.
     */
    private void setBonus(boolean isSendPrize, double afterTaxBonus, String predictBonus, double bonus) {
        //设置奖金信息
        if (isSendPrize) {//已派奖
            if (afterTaxBonus > 0) {
                matchBouns.setText(Html.fromHtml(DisplayUtil.getRedString(afterTaxBonus + " ") + DisplayUtil.getBlackString("元")));
                matchBounsTitle.setText("税后奖金  :");
                mProjectBonusTvNews.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(afterTaxBonus + " ") + DisplayUtil.getBlackString("元")));
                mProjectBonusStateTvNews.setText("税后奖金 : ");
                // The pre-tax line is shown only when the two amounts differ. For example, tax
                // 8000.0 and bonus 10000.0 give "10000.0元 (税前)"; equal amounts leave that line as
                // it was.
                if (afterTaxBonus != bonus) {
                    szcBounsPreTax.setText(bonus + "元 (税前)");
                    szcBounsPreTax.setVisibility(View.VISIBLE);
                    mProjectBonusTvNews.setText(bonus + " 元(税前)");
                    mProjectBonusTvNews.setVisibility(View.VISIBLE);
                }
            } else {
                matchBouns.setVisibility(View.GONE);
                matchBounsTitle.setText("未中奖");
                mProjectBonusTvNews.setVisibility(View.INVISIBLE);
                mProjectBonusStateTvNews.setText("未中奖");
            }
        } else {
            matchBouns.setText(predictBonus);
            matchBounsTitle.setText("预测奖金  :");
            mProjectBonusTvNews.setText(predictBonus);
            mProjectBonusStateTvNews.setText("预测奖金  :  ");
        }
    }

    private void setProjectInfo(String projId, String adddate, String endTime) {
        //设置方案信息
        String id = FormatUtil.getNotNullStr(projId, "");
        String start = FormatUtil.getNotNullStr(adddate, "");
        String end = FormatUtil.getNotNullStr(endTime, "");
        szcProjectId.setText(id);
        szcProjectStartTime.setText(start);
        szcProjectEndTime.setText(end);
        szcProjectPerpoid.setText("第" + periodId + "期");
    }

    /**
     * Upload plans show the upload section, and they hide the bet section when there is no draw
     * code; normal plans show the bet section. Draw balls render for both types, but only
     * TYPE_NORMAL builds bet rows. DLT ids first fetch add-on rows through httpGetDltLsm; all
     * other ids render at once.
     */
    private void setBet(int projectType) {
        if (projectType == TYPE_SINGLE_UPLOAD) {
            szcIsFileup.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(descStr)) {
                szcBetLl.setVisibility(View.GONE);
            }
        } else {
            szcBetLl.setVisibility(View.VISIBLE);
            szcIsFileup.setVisibility(View.GONE);
        }
        showResultView(descStr);
        if (projectType == TYPE_NORMAL) {
            if (GameConfig.isDLT(gameId)) {
                httpGetDltLsm();
            } else {
                showProjectView(gameId, descStr, ccodes);
            }
        }
    }

    private void showResultView(String content) {
        // Clears the earlier balls first so that a refresh does not duplicate them. An empty code
        // leaves the whole result block hidden.
        szcOpenPrizeContent.setVisibility(View.GONE);
        openPrizeLl.setVisibility(View.GONE);
        szcOpenPrizeContent.removeAllViews();
        if (!StringUtil.isEmpty(content)) {
            openPrizeLl.setVisibility(View.VISIBLE);
            szcOpenPrizeContent.setVisibility(View.VISIBLE);
            // Numbers before '|' get the normal background and those after it the blue one. For
            // example, "01,02,03,04,05|06,07" gives redSize 5 and 7 balls, with indices 0 to 4
            // normal and 5 to 6 blue.
            String[] balls = SplitUtil.split(content, "|");
            List<String> list = new ArrayList<>();
            String str = balls[0];
            Collections.addAll(list, SplitUtil.split(str, ","));
            int redSize = list.size();
            // Without a '|' part, every ball falls below redSize and gets the normal background.
            if (balls.length > 1) {
                str = balls[1];
                Collections.addAll(list, SplitUtil.split(str, ","));
            }
            int length = list.size();
            for (int i = 0; i < length; i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_column, null, false);
                TextView textView = (TextView) view.findViewById(R.id.text);
                String ball = list.get(i);
                textView.setTextSize(11);
                textView.setText(ball);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                if (i < redSize) {
                    textView.setBackgroundResource(R.drawable.lottery_result_normal);
                } else {
                    textView.setBackgroundResource(R.drawable.lottery_result_blue);
                }
                szcOpenPrizeContent.addView(view);
            }
        }
    }


    /**
     * 填充投注号码信息
     *
     * @param gameid
     * @param wincode(开奖code)
     * @param ccodes
     */
    private void showProjectView(String gameid, String wincode, String ccodes) {
        Logger.d("gameid : " + gameid + " ccodes : " + ccodes + "result : " + wincode);
        // Each ';'-separated entry in ccodes becomes one row. The game id picks the parser, and
        // every row is scored against wincode.
        String[] strs = SplitUtil.split(ccodes, ";");
        clist = new ArrayList<>();
        if ("50".equals(gameid)) {
            for (String str : strs) {
                BallBetBean ballBetBean = BettingInfoUtils.getDLTBetProject(str, wincode);
                clist.add(ballBetBean);
            }
        } else if ("01".equals(gameid)) {
            for (String str : strs) {
                BallBetBean ballBetBean = BettingInfoUtils.getSSQBetProject(str, wincode, gameid);
                clist.add(ballBetBean);
            }
        } else if ("53".equals(gameid)
                || "52".equals(gameid)
                || "03".equals(gameid)
                || "07".equals(gameid)
                || "51".equals(gameid)) {
            // This parser is shared by "53", "52", "03", "07" and "51"; any id not listed in these
            // branches goes to getKPBetProject below.
            for (String str : strs) {
                BallBetBean ballBetBean = BettingInfoUtils.getBetProject(str, wincode, gameid);
                clist.add(ballBetBean);
            }
        } else {
            for (String str : strs) {
                BallBetBean ballBetBean = BettingInfoUtils.getKPBetProject(str, wincode, gameid);
                clist.add(ballBetBean);
            }
        }
        // A new adapter replaces the previous one on each render.
        SzcBetCodeAdapter adapter = new SzcBetCodeAdapter(mContext, clist, gameid);
        szcBetLvMatch.setAdapter(adapter);
    }

    /**
     * 大乐透追加label解析填充
     *
     * @param gameid
     * @param list
     * @param ccodes
     * @param wincode //开奖code
     */
    private void showDltLsmProjectView(String gameid, List<DltLsmBean> list, String ccodes, String wincode) {
        Logger.d("gameid : " + gameid + " ccodes : " + ccodes + "result : " + wincode);
        String[] strs = SplitUtil.split(ccodes, ";");
        clist = new ArrayList<>();
        BallBetBean ballBetBean;
        // Each plain entry is added first. If a DltLsmBean has the same code, an lsm containing
        // '|', and the row's game type contains 追加, a second row is added right after it. That row
        // is parsed from lsm + ":1:2" and flagged with setLsm(true).
        for (String str : strs) {
            ballBetBean = BettingInfoUtils.getDLTBetProject(str, wincode);
            clist.add(ballBetBean);
            // A null or empty list yields the same rows as the "50" branch of showProjectView.
            if (null != list && list.size() > 0) {
                for (DltLsmBean bean : list) {
                    if (StringUtil.isNotEmpty(bean.getCode())) {
                        if (str.equals(bean.getCode())) {
                            if (bean.getLsm().contains("|") && ballBetBean.getGameType().contains("追加")) {//追加号码
                                ballBetBean = BettingInfoUtils.getDLTBetProject(bean.getLsm() + ":1:2", wincode);
                                ballBetBean.setLsm(true);

                                clist.add(ballBetBean);
                                // Removing the matched bean stops it from pairing with a later
                                // duplicate entry. The break right after ends the for-each, so the
                                // changed list is not iterated further.
                                list.remove(bean);
                                break;
                            }
                        }
                    }
                }
            }
        }
        SzcBetCodeAdapter adapter = new SzcBetCodeAdapter(mContext, clist, gameid);
        szcBetLvMatch.setAdapter(adapter);
    }

    /**
     * The progress bar follows isStart. Content is hidden only while a first load runs:
     * (true,true) hides it, while (false,true) and (any,false) show it.
     */
    private void setLoadingView(boolean isStart, boolean isFrisLoad) {
        ViewUtil.setViewVisible(isStart, loadPgb);
        ViewUtil.setViewVisible(isFrisLoad ? !isStart : true, viewMain);
    }

    /**
     * Copies the row into fields. getString, getInt and getDouble throw on a missing key, which
     * aborts the load; optString yields "" for the four dates.
     */
    private void initRowInfo(JSONObject jRow) throws Exception {
        gameId = jRow.getString("gameid");// 彩种id
        periodId = jRow.getString("periodid");// 期号
        projId = jRow.getString("projid");// 方案编号
        betMoney = jRow.getString("tmoney");// 投注金额
        betMultiple = jRow.getString("mulity");// 投注倍数
        award = jRow.getInt("award");// 计奖状态
        cast = jRow.getInt("icast");// 出票状态
        ifile = FormatUtil.getNotNullStr(jRow.getString("ifile"), "0");// 是否单式上传
        ccodes = jRow.getString("ccodes");// 方案投注号码
        LogUtils.e("数字彩 ccodes ", "ccodes --> " + ccodes);
        adddate = jRow.optString("adddate");// 方案时间
        castdate = jRow.optString("castdate");// 出票时间
        awarddate = jRow.optString("awarddate");// 开奖时间
        retdate = jRow.optString("retdate");// 返款时间
        endTime = jRow.getString("endtime");
        taxMoney = jRow.getDouble("tax");
        bonus = jRow.getDouble("bonus");//税前奖金
        // The upload link is built only for ifile "1"; the same check on ifile sets projectType on
        // the next line.
        singleUploadURL = ("1".equals(ifile)) ? ProtocolConfig.getSingleUploadProjectPath(gameId, periodId, ccodes) : "";
        projectType = getProjectType(ifile);//获取方案类型
        isSendPrize = getPrizeStatus(award);
        state = jRow.getInt("istate");// 方案状态

        int ireturn = jRow.getInt("ireturn");// 派奖状态 1:派奖中 2:已派奖
        statusName = "冻结中";
        // For state 0 or 1: cast 0 gives 可出票, cast 1 to 2 gives 出票中, and any other cast (3 or
        // more, or negative) gives 已出票 with process 2.
        if (state == 1 || state == 0) {
            statusName = "认购中";
            process = 1;
            if (cast == 0) {
                statusName += " " + "可出票";
            } else if (cast > 0 && cast < 3) {
                statusName += " " + "出票中";
            } else {
                statusName += " " + "已出票";
                process = 2;
            }
        } else if (state == 2) {
            // For state 2, ireturn is checked last and overrides the award or cast text. For
            // example, award 2 with ireturn 2 gives "已派奖 " and process 6, while award 1 with
            // ireturn 0 leaves just "已满员".
            statusName = "已满员";
            if (award == 0) {
                if (cast == 0) {
                    statusName += " " + "可出票";
                    process = 1;
                } else if (cast > 0 && cast < 3) {
                    statusName += " " + "出票中";
                    process = 1;
                } else {
                    statusName += " " + "已出票";
                    process = 2;
                }
            } else if (award == 2) {// 已算奖
                statusName = "已计奖";
                process = 4;
            }
            if (ireturn == 1) {
                statusName = "派奖中" + " " + "";
                process = 5;
            } else if (ireturn == 2) {
                statusName = "已派奖" + " " + "";
                process = 6;
            }

        } else if (state == 4) {
            // State 4 and every unlisted state (such as 3) both set isCancel; only the label
            // differs.
            statusName = "用户撤单";
            process = 1;
            isCancel = true;
        } else {
            statusName = "店主撤单";
            process = 1;
            isCancel = true;
        }

        // Looks up the game's screen info used by the go-to-game and continue-buy buttons.
        gameData = GameTypeManager.getInstance().getAllGameData(gameId);

        // The ticket-sample button appears only when cast is not 0, 1 or 2.
        if (cast == 0 || cast == 1 || cast == 2) {
            tvCheckTicket.setVisibility(View.GONE);
        } else {
            tvCheckTicket.setVisibility(View.VISIBLE);
        }
        //数字彩gg中奖需要
        wininfo = jRow.getString("wininfo");
        bonus_pre = jRow.getString("bonus");
        bonus_after = jRow.getString("tax");
    }

    /**
     * Only the string "1" selects TYPE_SINGLE_UPLOAD; "0", "" and every other value give
     * TYPE_NORMAL.
     */
    private int getProjectType(String ifile) {
        int projectType = TYPE_NORMAL;// 0代表普通方案，2代表单票上传
        if ("1".equals(ifile)) {
            projectType = TYPE_SINGLE_UPLOAD;
        }
        return projectType;
    }

    /**
     * Fetches the add-on rows for the plan's hid and renders the DLT list with them. On a thrown
     * parse error or a network error it renders the plain list instead, so the bet list still
     * appears.
     */
    private void httpGetDltLsm() {
        OkGo.<String>post(ProtocolConfig.getDltLsmPath(tradeBean.getHid()))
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
                        swipeLayout.setRefreshing(false);
                        if (response.isSuccessful()) {
                            try {
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    List<DltLsmBean> list = new ArrayList<>();
                                    final JSONObject json = result.getJsonObj();
                                    // If "rows" is missing, the call throws and the plain list is
                                    // rendered. If "rows" has no "row", the list stays empty and
                                    // no add-on rows are added.
                                    JSONObject jRow = json.getJSONObject("rows");
                                    if (null != jRow && jRow.has("row")) {
                                        list = DltLsmBean.getList(jRow.get("row"));
                                    }
                                    // Uses gameId, ccodes and descStr from the latest initRowInfo
                                    // and award parsing.
                                    showDltLsmProjectView(gameId, list, ccodes, descStr);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showProjectView(gameId, descStr, ccodes);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeLayout.setRefreshing(false);
                        showProjectView(gameId, descStr, ccodes);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取派奖状态
     *
     * @param award
     * @return
     */
    private boolean getPrizeStatus(int award) {
        // Only award 2 counts as paid out; initRowInfo labels the same value 已计奖 for state 2.
        return award == 2;
    }
}
