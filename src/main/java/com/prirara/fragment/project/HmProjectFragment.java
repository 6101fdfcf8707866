/*
 * Shows the detail screen of a joint-purchase (合买) betting project and lets the viewer act on it.
 * loadData posts the trade's gid and hid to the project-detail endpoint and copies the returned
 * "row" object into fields. showDetailInfo then renders those fields into header, bonus, status,
 * time, progress and subscription views, and embeds a child betting fragment picked by game type.
 * A second request counts participants for the joint-buyer label. Click handlers read the loaded
 * fields to open ticket-sample, follow, participant and pay screens, or to post cancel, guarantee
 * and guarantee-to-buy requests, each of which reloads the details on success. Every subscription
 * hands its Disposable to addDisposable, and onDestroy calls dispose().
 */
package com.prirara.fragment.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.binaryfork.spanny.Spanny;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.createproject.PayActivity;
import com.prirara.activity.follow.FollowCusActivity;
import com.prirara.activity.main.HMZhanjiActivity;
import com.prirara.activity.project.ProjectActivity;
import com.prirara.activity.project.newproject.BettingHmMatchFragment;
import com.prirara.activity.project.newproject.BettingHmOtherFragment;
import com.prirara.activity.project.newproject.BettingHmZcFragment;
import com.prirara.activity.project.newproject.HemaiPeopleActivity;
import com.prirara.activity.shareproject.RecProjectNActivity;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.TradeBean;
import com.prirara.bean.project.ProjectRowBean;
import com.prirara.bean.ticketsample.OtherTicket.TicketBdAllActivity;
import com.prirara.bean.ticketsample.OtherTicket.TicketDltActivity;
import com.prirara.bean.ticketsample.OtherTicket.TicketPai3Activity;
import com.prirara.bean.ticketsample.OtherTicket.TicketPai5Activity;
import com.prirara.bean.ticketsample.OtherTicket.TicketQixingActivity;
import com.prirara.bean.ticketsample.OtherTicket.TicketSampleActivity;
import com.prirara.bean.ticketsample.OtherTicket.TicketbanquanActivity;
import com.prirara.bean.ticketsample.OtherTicket.TicketjinqiuActivity;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.CircleProgressView;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.FormatUtil;
import com.prirara.util.PublicMethod;
import com.prirara.util.ViewUtil;
import com.prirara.util.project.ProjectUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合买方案详情
 */

public class HmProjectFragment extends BaseFragment {
    @BindView(R.id.tv_project_originator)
    TextView mOriginalTv;
    @BindView(R.id.tv_project_slogan_info)
    TextView mSloganTv;
    @BindView(R.id.tv_project_betting_info)
    TextView mBetInfoTv;
    @BindView(R.id.tv_project_betting_info_more)
    TextView mBetInfoMoreTv;
    @BindView(R.id.tv_project_betting_info_zhushu)
    TextView mBetInfoZhushuTv;
    @BindView(R.id.tv_peifu)
    TextView mPeifu;
    @BindView(R.id.tv_project_commission_info)
    TextView mCommissionTv;
    @BindView(R.id.tv_project_cancellations)
    TextView tvProjectCancellations;
    @BindView(R.id.hm_betting_detail_ll)
    LinearLayout mHMBettinDetail;
    @BindView(R.id.hmCircleProgressView)
    CircleProgressView mHMJinDuCircleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressTv)
    TextView progressTv;
    @BindView(R.id.startDateTv)
    TextView startDateTv;
    @BindView(R.id.endDateTv)
    TextView endDateTv;
    @BindView(R.id.commissionTv)
    TextView commissionTv;
    @BindView(R.id.commissionView)
    View commissionView;
    @BindView(R.id.ll_peifu)
    LinearLayout llPerfu;
    @BindView(R.id.userRecordView)
    LinearLayout userRecordView;
    @BindView(R.id.shareProjectDetailTv)
    TextView shareProjectDetailTv;
    @BindView(R.id.cusFollowTv)
    TextView cusFollowTv;
    @BindView(R.id.openView)
    View openView;
    @BindView(R.id.tv_project_open)
    TextView mOpenTv;
    @BindView(R.id.buyMoneyAndMulTv)
    TextView buyMoneyAndMulTv;
    @BindView(R.id.hmUserInfoTv)
    TextView hmUserInfoTv;
    @BindView(R.id.originatorUserNameTitleTv)
    TextView originatorUserNameTitleTv;
    @BindView(R.id.gameNameTv)
    TextView gameNameTv;
    @BindView(R.id.bonusTv)
    TextView bonusTv;
    @BindView(R.id.bonusTitleTv)
    TextView bonusTitleTv;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar smoothProgressBar;
    @BindView(R.id.periodTv)
    TextView periodTv;
    @BindView(R.id.projectIdTv)
    TextView projectIdTv;
    @BindView(R.id.ll_buy)
    LinearLayout buyLl;
    @BindView(R.id.et_buy_num)
    EditText buyNumEt;
    @BindView(R.id.btn_buy)
    Button buyBtn;
    @BindView(R.id.projectExpandContentView)
    View projectExpandContentView;
    @BindView(R.id.projectInfoTitleTv)
    TextView projectInfoTitleTv;
    @BindView(R.id.hm_project_bao_di)
    TextView mBaodiTv;
    /**
     * The row's iwinrate value with "%" appended; setHMProject shows the peifu row only when this
     * string is non-empty and does not start with "0".
     */
    private String peifu;
    @BindView(R.id.ll_hm_info_content)
    LinearLayout mllHmInfoContent;
    @BindView(R.id.tv_hm_info)
    TextView mTvHmInfo;
    /**
     * Comes from the fragment arguments under "key_trade". Its gid and hid key every request here,
     * and it is given pay type, share count and total before it is handed to the pay or login
     * screen.
     */
    TradeBean tradeBean;
    /**
     * itype from the row. setHeadTitle uses it for the activity title, and setBet passes it to the
     * child fragment as "TYPE".
     */
    private int type;
    private String projId;
    /**
     * cplanid from the optional "plan" object of the detail response; a non-empty value sets isTJ,
     * which switches the screen to the recommended-project layout.
     */
    private String planId;
    private String gameId;
    private String userId;
    private String cpUserId;
    private String userName;
    private String cpUserName;
    private String commission;
    private String slogan;
    /**
     * aunum from the row. It is passed to the record view, to the originator's record screen, and
     * through showHMProject into setHMProject.
     */
    private int aunum;
    private String betMoney;
    /**
     * Guaranteed shares as a percentage of the total money, e.g. pnum 15 and tmoney 200 give 7.5.
     * The progress label floors it, so this shows as "保7%".
     */
    private double promise;
    private String adddate;
    private String betMultiple;
    private String endTime;
    private String periodId;

    /**
     * Total share count of the project; the percentage formulas divide by it.
     */
    private int nums;
    /**
     * Remaining unsold shares. It caps the subscription and guarantee inputs and is shown as the
     * buy hint "剩余N".
     */
    private int lnum;
    /**
     * Shares already guaranteed by the originator. Zero selects the "set guarantee" action, and
     * any other value selects guarantee-to-buy.
     */
    private int pnum;
    /**
     * award and icast from the row. initProjectInfo reads both to derive process, and icast also
     * decides whether the sample-ticket button is shown.
     */
    private int award;
    private int cast;
    /**
     * jindu from the row, a percentage drawn on the circle view and printed in the progress label.
     */
    private int progress;
    /**
     * Stage code derived in initProjectInfo from istate, award, icast and ireturn, and handed to
     * the child fragment as "PROCESS".
     */
    private int process;
    /**
     * True once the detail response carries a non-empty plan id. It hides the buy, slogan, cancel
     * and guarantee views, shows the commission and share views, and makes follow use the plan's
     * user.
     */
    private boolean isTJ = false;
    /**
     * istate from the row. States 0 and 1 allow the originator's cancel and guarantee actions, and
     * only state 1 shows the subscription box.
     */
    private int state = 0;
    /**
     * iopen from the row, turned into display text by ProjectUtil.getOpenString when the project
     * id has an HM or CP prefix.
     */
    private int iOpen = 0;
    /**
     * Participant total as a string, filled by getHMUserNum. It stays empty until that response
     * arrives, and the label then reads just "合买用户".
     */
    private String follower = "";
    /**
     * The full detail response. Its string form is passed to the child betting fragment and to the
     * participant screen.
     */
    private JSONObject projectJson;

    private UserSharePreference userSharePreference;
    /**
     * Parsed from the same row. It must be set before initProjectInfo runs, because that method
     * reads its codes and icast.
     */
    private ProjectRowBean rowBean;
    /**
     * Expected bonus text. It starts as "--" and is replaced when setExpectBonus receives a value
     * through event 107.
     */
    private String yuceBonus = "--";
    /**
     * Set in showHMProject for non-recommended projects: false when the logged-in nickname equals
     * the originator's, otherwise true. Only when true does tapping the originator open the record
     * screen.
     */
    private boolean isOriginal = false;
    /**
     * True when pnum is 0. The guarantee button then asks for a share count; otherwise it offers
     * guarantee-to-buy.
     */
    private boolean isPromise = false;
    /**
     * The child betting fragment. It is added once on the first load and refreshed afterwards only
     * if it is a BettingHmMatchFragment.
     */
    private Fragment fragment;
    /**
     * True when the project is recommended and the logged-in nickname equals the plan user's; sent
     * to the child as "ISCOPYORIGINAL".
     */
    private boolean isCopyProjectOriginal = false;
    /**
     * True until the first successful render. It controls the loading bar and decides whether
     * setBet adds a new child fragment or refreshes the existing one.
     */
    private boolean isFirstLoading = true;
    /**
     * Created once in initView and reused on every cancel or guarantee tap, so listeners are added
     * per tap and removed before the request is sent.
     */
    private BaseDialog cancelDialog;
    private BaseDialog inputDialog;
    /**
     * Read from the "is_bd_sf" argument and passed to the child fragment as "ISBDSF".
     */
    private boolean isBDSF = false;
    @BindView(R.id.tv_check_ticket)
    TextView tv_checkticke;
    /**
     * Set by showStatusInfoView when ifile is "1" or source is "40". The sample-ticket screens
     * receive it as "pass_issingle".
     */
    private boolean pass_isSingle = false;

    //详情弹窗
    DetailAwardDialog detailAwardDialog;

    /**
     * Factory that stores the trade and flag in the arguments bundle, so initParams can read them
     * back when the fragment is re-created.
     */
    public static Fragment getInstance(TradeBean tradeBean, boolean isBDSF) {
        Fragment fragment = new HmProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_trade", tradeBean);
        bundle.putBoolean("is_bd_sf", isBDSF);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_project_hm;
    }

    /**
     * Without arguments, tradeBean stays null, and loadData dereferences it for gid and hid.
     */
    @Override
    protected void initParams() {
        if (getArguments() != null){
            tradeBean = (TradeBean) getArguments().getSerializable("key_trade");
            isBDSF = getArguments().getBoolean("is_bd_sf",false);
        }
        userSharePreference = new UserSharePreference(mContext);
    }

    /**
     * Both dialogs start with an empty message. The open-state row stays hidden until
     * showHMProject finds a project id with an HM or CP prefix.
     */
    @Override
    protected void initView() {
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        cancelDialog = new BaseDialog(mContext, "友情提示", "");
        inputDialog = new BaseDialog(mContext, "友情提示", "");
        openView.setVisibility(View.GONE);
    }

    /**
     * Opts into EventBus delivery; onMessageEvent only receives cancel, bet-text and bonus events
     * because this returns true.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void bindEvent() {
        // The watcher registered on buyNumEt (next line) rewrites any typed count above lnum back
        // to lnum.
        buyBtn.addTextChangedListener(new BuyNumTextWatcher());
        buyNumEt.addTextChangedListener(new HmBuyNumTextWatcher());
        // Pull-to-refresh repeats the whole load, including the participant count request.
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.projectExpandTitleView, R.id.tv_project_cancellations, R.id.hm_project_bao_di, R.id.tv_project_originator,
            R.id.hmUserInfoTv, R.id.shareProjectDetailTv, R.id.cusFollowTv, R.id.btn_buy, R.id.rl_hm_info_expend,R.id.tv_check_ticket})
    public void onViewClicked(View view) {
        Bundle bundle;
        // Each branch reads fields filled by the last detail load, so the values it sends match
        // what the screen currently shows.
        switch (view.getId()) {
            case R.id.tv_check_ticket:
                //做出样票
                if (getActivity() != null) {
                    // Each game id group opens its own sample-ticket activity. Ids 80 and 81 share
                    // TicketSampleActivity, and a game id in none of the groups does nothing.
                    if (gameId.equals("80")
                            || gameId.equals("81")) {

                        Intent intent_sf = new Intent(getActivity(), TicketSampleActivity.class);
                        intent_sf.putExtra("pass_gid", gameId);
                        intent_sf.putExtra("pass_hid", projId);
                        intent_sf.putExtra("pass_period", periodId);
                        intent_sf.putExtra("pass_money", betMoney);
                        intent_sf.putExtra("pass_mulity", betMultiple);
                        intent_sf.putExtra("pass_issingle",pass_isSingle);
                        getActivity().startActivity(intent_sf);

                    } else if (gameId.equals("82")) {

                        Intent intent_jc = new Intent(getActivity(), TicketjinqiuActivity.class);
                        intent_jc.putExtra("pass_gid", gameId);
                        intent_jc.putExtra("pass_hid", projId);
                        intent_jc.putExtra("pass_money",betMoney);
                        intent_jc.putExtra("pass_mulity",betMultiple);
                        intent_jc.putExtra("pass_period", periodId);
                        intent_jc.putExtra("pass_issingle",pass_isSingle);
                        getActivity().startActivity(intent_jc);

                    } else if (gameId.equals("83")) {

                        Intent intent_bq = new Intent(getActivity(), TicketbanquanActivity.class);
                        intent_bq.putExtra("pass_gid", gameId);
                        intent_bq.putExtra("pass_hid", projId);
                        intent_bq.putExtra("pass_money",betMoney);
                        intent_bq.putExtra("pass_mulity",betMultiple);
                        intent_bq.putExtra("pass_period", periodId);
                        intent_bq.putExtra("pass_issingle",pass_isSingle);

                        getActivity().startActivity(intent_bq);
                    } else if ("51".equals(gameId)) {
                        // Ids 51, 52, 53 and 50 send the end time in place of the money and
                        // single-pass flag.
                        Intent intent_qixing = new Intent(getActivity(), TicketQixingActivity.class);
                        intent_qixing.putExtra("pass_gid", gameId);
                        intent_qixing.putExtra("pass_hid", projId);
                        intent_qixing.putExtra("pass_mulity",betMultiple);
                        intent_qixing.putExtra("pass_endtime", endTime);
                        intent_qixing.putExtra("pass_period", periodId);

                        getActivity().startActivity(intent_qixing);

                    }else if("52".equals(gameId)){

                        Intent intent_pai5 = new Intent(getActivity(), TicketPai5Activity.class);
                        intent_pai5.putExtra("pass_gid", gameId);
                        intent_pai5.putExtra("pass_hid", projId);
                        intent_pai5.putExtra("pass_mulity",betMultiple);
                        intent_pai5.putExtra("pass_endtime", endTime);
                        intent_pai5.putExtra("pass_period", periodId);

                        getActivity().startActivity(intent_pai5);

                    }else if("53".equals(gameId)){

                        Intent intent_pai3 = new Intent(getActivity(), TicketPai3Activity.class);
                        intent_pai3.putExtra("pass_gid", gameId);
                        intent_pai3.putExtra("pass_hid", projId);
                        intent_pai3.putExtra("pass_mulity",betMultiple);
                        intent_pai3.putExtra("pass_endtime", endTime);
                        intent_pai3.putExtra("pass_period", periodId);

                        getActivity().startActivity(intent_pai3);

                    }else if("50".equals(gameId)){

                        Intent intent_dlt = new Intent(getActivity(), TicketDltActivity.class);
                        intent_dlt.putExtra("pass_gid", gameId);
                        intent_dlt.putExtra("pass_hid", projId);
                        intent_dlt.putExtra("pass_mulity",betMultiple);
                        intent_dlt.putExtra("pass_endtime", endTime);
                        intent_dlt.putExtra("pass_period", periodId);

                        getActivity().startActivity(intent_dlt);

                    }else if("84".equals(gameId) || "85".equals(gameId) ||
                            "86".equals(gameId) || "87".equals(gameId) ||
                            "88".equals(gameId) || "89".equals(gameId)){

                        // Ids 84 through 89 all open TicketBdAllActivity and send only game id,
                        // project id and period.
                        Intent intent_all = new Intent(getActivity(), TicketBdAllActivity.class);
                        intent_all.putExtra("pass_gid", gameId);
                        intent_all.putExtra("pass_hid", projId);
                        intent_all.putExtra("pass_period", periodId);
                        getActivity().startActivity(intent_all);
                        
                    }


                }
                break;
            case R.id.btn_buy:
                // Validates the subscription count in three steps: empty input, input longer than
                // ten characters (rejected before conversion), and a converted value below 1. Each
                // step shows a dialog and stops.
                String buyNum = buyNumEt.getText().toString();
                if (StringUtil.isEmpty(buyNum)) {
                    showXDialog("请填写认购份数,至少1份");
                    return;
                }
                if (buyNum.trim().length() > 10) {
                    showXDialog("请正确填写认购份数");
                    return;
                }
                int cnum = FormatUtil.str2int(buyNum);
                if (cnum < 1) {
                    showXDialog("请正确填写认购份数,至少1份");
                    return;
                }
                // Pay type 2 and the share count are written onto the shared tradeBean before
                // toPay checks the login state.
                tradeBean.setPayType(2);
                tradeBean.setBnum(cnum);
                toPay(tradeBean);
                break;
            case R.id.tv_project_originator:
                // Only reached with isOriginal true, so viewers whose nickname matches the
                // originator stay on this screen.
                if (isOriginal) {
                    bundle = new Bundle();
                    bundle.putString(SystemConfig.USER_NAME, userName);
                    bundle.putString(SystemConfig.USER_ID, userId);
                    bundle.putString(SystemConfig.GAME_TYPE, gameId);
                    bundle.putInt(SystemConfig.HM_AUNUM, aunum);
                    startAct(HMZhanjiActivity.class, bundle);
                }

                break;
            case R.id.tv_project_cancellations:
                // The OK listener detaches itself before calling cancelProject, because
                // cancelDialog is reused and a fresh listener is attached on every tap.
                showCancelDialog("确定要撤销方案嘛？");
                cancelDialog.addOKButtonOnClickListener(() -> {
                    cancelDialog.removeOKButtonOnClickListener();
                    cancelProject();
                });
                break;
            case R.id.hm_project_bao_di:
                // The minimum guarantee is 5% of the total money. For example, betMoney "310"
                // gives ytip 15.5, and the input is prefilled with the ceiling 16.
                double ytip = 0.05 * FormatUtil.str2int(betMoney);
                int yPromise = (int) Math.ceil(ytip);
                if (isPromise) {
                    showInputDialog("请输入保底的份数");
                    inputDialog.setInputEditViewString("" + yPromise);
                    inputDialog.addInputTextWatcher(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Any typed guarantee count above the remaining shares lnum is
                            // rewritten to lnum.
                            String dPromise = editable.toString().trim();
                            if (StringUtil.isNotEmpty(dPromise)) {
                                int num = Integer.parseInt(dPromise);
                                if (num > lnum) {
                                    inputDialog.setInputEditViewString(String.valueOf(lnum));
                                }
                            }
                        }
                    });
                    inputDialog.addOKButtonOnClickListener(() -> {
                        String pNum = inputDialog.getInputEditViewString();
                        if (StringUtil.isEmpty(pNum)) {
                            showShortToast("请输入保底份数");
                        } else {
                            // Accepts only counts of at least 1 that are not below the unrounded
                            // ytip. With ytip 15.5, 15 is rejected and 16 is sent to goPromise.
                            int sPnum = FormatUtil.str2int(pNum);
                            if (sPnum < 1) {
                                showShortToast("请输入有效的保底份数");
                            } else if (sPnum < ytip) {

                                showShortToast("保底份数必须大于总金额的5%");
                            } else {
                                inputDialog.removeOKButtonOnClickListener();
                                goPromise(sPnum);
                            }
                        }
                    });
                } else {
                    // When shares are already guaranteed, a confirmation converts the guaranteed
                    // pnum shares from the last load into a purchase.
                    showTDialog("是否保底转认购？");
                    addOKButtonOnClickListener(() -> {
                        goPromiseToBuy(pnum);
                    });
                }
                break;
            case R.id.hmUserInfoTv:
                bundle = new Bundle();
                bundle.putSerializable("JSON", projectJson.toString());
                bundle.putString("PRO_ID", projId);
                bundle.putString("LOT_ID", gameId);
                bundle.putString("FOLLOWER", follower);
                // Percentage of shares sold plus guaranteed. For example, nums 100, lnum 30 and
                // pnum 15 give (70 + 15) × 100 / 100 = 85, which is above 80, so CAN_CANCEL is
                // false. setHMProject uses the same 80 threshold for the cancel button.
                double buyProgress = ((double) (nums - lnum + pnum) * 100) / (double) nums;
                Logger.d("process : " + buyProgress + " primise : " + promise);
                if (buyProgress > 80) {
                    bundle.putBoolean("CAN_CANCEL", false);
                } else {
                    bundle.putBoolean("CAN_CANCEL", true);
                }
                bundle.putSerializable("key_trade", tradeBean);
                startAct(HemaiPeopleActivity.class, bundle);
                break;
            case R.id.shareProjectDetailTv:
                bundle = new Bundle();
                // planId is only set for recommended projects, and this view is only shown when
                // isTJ is true.
                bundle.putString("hid", planId);
                bundle.putString("game_id", gameId);
                startAct(RecProjectNActivity.class, bundle);
                break;
            case R.id.cusFollowTv:
                bundle = new Bundle();
                // Recommended projects follow the plan's user. Others follow the originator and
                // also pass tab_num 1.
                if (isTJ) {
                    bundle.putString("user_id", cpUserId);
                    bundle.putString("user_name", cpUserName);
                    bundle.putString("game_id", gameId);
                } else {
                    bundle.putString("user_id", userId);
                    bundle.putString("user_name", userName);
                    bundle.putString("game_id", gameId);
                    bundle.putInt("tab_num", 1);
                }
                startAct(FollowCusActivity.class, bundle);
                break;
            case R.id.projectExpandTitleView:
                // Toggles the expand flag and applies it to both the content visibility and the
                // title's expand drawable.
                isProjectInfoExpand = !isProjectInfoExpand;
                ViewUtil.setViewVisible(isProjectInfoExpand, projectExpandContentView);
                ViewUtil.setTextExpandDrawable(mContext, isProjectInfoExpand, projectInfoTitleTv);
                break;
            case R.id.rl_hm_info_expend:
                isHmInfoExpend = !isHmInfoExpend;
                ViewUtil.setViewVisible(isHmInfoExpend, mllHmInfoContent);
                ViewUtil.setTextExpandDrawable(mContext, isHmInfoExpend, mTvHmInfo);
                break;
        }
    }

    /**
     * Both sections start expanded, matching the first tap, which collapses them.
     */
    private boolean isProjectInfoExpand = true;

    private boolean isHmInfoExpend = true;


    /**
     * Runs on the main thread because every branch changes views. Code 105 shows the cancelled
     * state, 106 adds bet detail text, and 107 sets the expected bonus; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCode()) {
            case 105:
                tvProjectCancellations.setVisibility(View.GONE);
                statusTv.setText("用户撤销");
                mBaodiTv.setVisibility(View.GONE);
                buyLl.setVisibility(View.GONE);
                break;
            case 106:
                if (event.getObj() != null) {
                    setBetInfoMore(event.getObj().toString());
                }
                break;
            case 107:
                if (event.getObj() != null) {
                    setExpectBonus(event.getObj().toString());
                }
                break;
        }
    }

    @Override
    public void loadData() {
        // Shows the loading bar only on the first load; later refreshes rely on the swipe
        // indicator.
        setLoadingView(true, isFirstLoading);
        // The participant count request runs alongside the detail request, and both call
        // initHMUser, so whichever response arrives last writes the final label.
        getHMUserNum();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("gid", tradeBean.getGid());
        paramsMap.put("hid", tradeBean.getHid());
        paramsMap.put("source", SystemConfig.SOURCE + "");
        OkGo.<String>post(ProtocolConfig.getProjectDetailPath())
                .headers("Cookie", appSp.getAppToken())
                .params(paramsMap)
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
                                    // rowBean is assigned before initProjectInfo because that
                                    // method reads rowBean for the sample-ticket check.
                                    projectJson = result.getJsonObj();
                                    JSONObject rowObj = projectJson.getJSONObject("row");
                                    rowBean = ProjectRowBean.getEntity(rowObj);
                                    iOpen = rowObj.getInt("iopen");
                                    initProjectInfo(rowObj);
                                    // The plan block is optional. showDetailInfo runs after it is
                                    // parsed because the layout depends on isTJ.
                                    if (projectJson.has("plan")) {
                                        JSONObject planJson = (JSONObject) projectJson.get("plan");
                                        planId = planJson.getString("cplanid");
                                        cpUserName = planJson.getString("cnickid");
                                        cpUserId = planJson.getString("userid");
                                        if (StringUtil.isNotEmpty(planId)) {
                                            isTJ = true;
                                        }
                                    }
                                    showDetailInfo();
                                } else {
                                    swipeRefreshLayout.setRefreshing(false);
                                    showShortToast(result.getDesc());
                                }
                            } catch (Exception e) {
                                swipeRefreshLayout.setRefreshing(false);
                                showShortToast("数据解析失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefreshLayout.setRefreshing(false);
                        showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Requests the first page of participants (page size 10, tp 0), but reads only the total count
     * "rc" from the count object. Network errors leave the label unchanged.
     */
    private void getHMUserNum() {
        OkGo.<String>post(ProtocolConfig.getHemPeopleInfo())
                .headers("Cookie", appSp.getAppToken())
                .params("gid", tradeBean.getGid())
                .params("hid", tradeBean.getHid())
                .params("ps", "10")
                .params("pn", String.valueOf(1))
                .params("tp", "0")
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
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                JSONObject object = result.getJsonObj();
                                JSONObject countObj = object.optJSONObject("count");
                                int rc = countObj.optInt("rc");
                                follower = String.valueOf(rc);
                                initHMUser(isTJ);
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
     * The get* calls throw JSONException on missing keys, which loadData reports as a parse
     * failure. commission is assigned twice, and the later value with "%" is the one kept.
     */
    private void initProjectInfo(JSONObject rowObj) throws Exception {
        gameId = rowObj.getString("gameid");
        periodId = rowObj.getString("periodid");
        projId = rowObj.getString("projid");
        userId = rowObj.getString("cuserid");
        aunum = rowObj.getInt("aunum");
        betMoney = rowObj.getString("tmoney");
        betMultiple = rowObj.getString("mulity");
        award = rowObj.getInt("award");
        cast = rowObj.getInt("icast");
        commission = rowObj.getString("wrate");
        slogan = rowObj.getString("cdesc");
        adddate = rowObj.optString("adddate", "");
        peifu = rowObj.getString("iwinrate") != null ? rowObj.getString("iwinrate") + "%" : "";
        endTime = rowObj.getString("endtime");
        progress = rowObj.getInt("jindu");
        commission = rowObj.getString("wrate") + "%";

        nums = rowObj.getInt("nums");
        lnum = rowObj.getInt("lnum");
        pnum = rowObj.getInt("pnum");
        // Example: pnum 15 and tmoney 200 give 15 × 100 / 200 = 7.5.
        promise = ((double) (rowObj.getInt("pnum")) * 100) / (double) rowObj.getInt("tmoney");
        userName = rowObj.getString("cnickid");
        type = rowObj.getInt("itype");
        state = rowObj.getInt("istate");
        int ireturn = rowObj.getInt("ireturn");
        // States 0 and 1 give process 1 when icast is 0, 1 or 2, and process 2 for other icast
        // values.
        if (state == 1 || state == 0) {//募集中 ，进度条状态 表示认购
            process = 1;
            if (cast == 0) {
                process = 1;
            } else if (cast > 0 && cast < 3) {
                process = 1;
            } else {
                process = 2;
            }
        } else if (state == 2) {//待后台开奖

            // In state 2, award 0 follows the same icast rule and award 2 gives 4. ireturn 1 or 2
            // then overrides either result with 5 or 6. For example, state 2, award 0, icast 3 and
            // ireturn 2 end at 6.
            if (award == 0) {
                if (cast == 0) {
                    process = 1;//认购金额中
                } else if (cast > 0 && cast < 3) {

                    process = 1;
                } else {
                    process = 2;
                }
            } else if (award == 2) {//有奖金待派送
                process = 4;
            }
            if (ireturn == 1) {//退款金额待派送
                process = 5;
            } else if (ireturn == 2) {//退款金额已派送
                process = 6;
            }
        } else if (state == 4) {//方案撤销中
            process = 1;
        } else {
            process = 1;
        }
        //判断是否做出样票
        if (StringUtil.isNotEmpty(rowBean.getCcodes())) {
            if (getTypeFlag(tradeBean.getGid())) {
                if (rowBean.getIcast() == 0 || rowBean.getIcast() == 1 || rowBean.getIcast() == 2) {
                    tv_checkticke.setVisibility(View.GONE);
                } else {
                    tv_checkticke.setVisibility(View.VISIBLE);
                }
            }
        }else {

            tv_checkticke.setVisibility(View.GONE);
        }
    }


    private void showDetailInfo() {
        // The order matters. setMoneyContent runs after showStatusInfoView and overwrites the
        // amount text. setBet runs before isFirstLoading is cleared, so the child fragment is
        // added exactly once.
        setLoadingView(false, isFirstLoading);
        setHeadTitle(type);
        showStatusInfoView(yuceBonus);
        showHMProject(isTJ, periodId, userName, aunum, projId, adddate, endTime,
                cast, progress, commission, slogan);
        setMoneyContent(betMoney, betMultiple);
        setBet();
        initHMUser(isTJ);
        setBuyView(state, lnum);
        isFirstLoading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 设置顶部内容
     *
     * @param type
     */
    private void setHeadTitle(int type) {

        // The title is only set when the host is a ProjectActivity; otherwise only the game name
        // is written.
        if (mContext != null && mContext instanceof ProjectActivity) {
            ((ProjectActivity) mContext).setTopBarTitle(type, isTJ);
        }
        gameNameTv.setText(GameConfig.getGameName(tradeBean.getGid()));
    }

    /**
     * Ticket count is money / multiple / 2 in integer arithmetic. For example, "120" at multiple
     * "3" gives 120 / 3 / 2 = 20 注. The total money is also copied onto tradeBean as tnum.
     */
    private void setMoneyContent(String betMoney, String betMultiple) {
        if (StringUtil.isEmpty(betMoney)) {
            betMoney = "";
        }
        if (StringUtil.isEmpty(betMultiple)) {
            betMultiple = "";
        }
        mBetInfoTv.setText(" " + betMultiple + "倍");
        mBetInfoZhushuTv.setVisibility(View.VISIBLE);
        int am = FormatUtil.str2int(betMoney);
        int bm = FormatUtil.str2int(betMultiple);
        if (am != 0 && bm != 0) {
            mBetInfoZhushuTv.setText(" " + am / bm / 2 + "注");
        } else {
            mBetInfoZhushuTv.setText(" " + (Integer.parseInt(betMoney) / 2) / Integer.parseInt(betMultiple) + "注");
        }

        Spanny spanny = new Spanny();
        spanny.append(FormatUtil.getNotNullStr(betMoney, "--"))
                .append(getString(R.string.yuan))
                .append(getString(R.string.project_mul_format, FormatUtil.getNotNullStr(betMultiple, "--")),
                        new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
        buyMoneyAndMulTv.setText(spanny);
        tradeBean.setTnum(Integer.parseInt(betMoney));
    }

    /**
     * Does nothing until rowBean is set. An award of 2 means a bonus exists, and istate 3 or
     * higher marks the project as finished.
     */
    private void showStatusInfoView(String yuceBonus) {
        if (rowBean != null) {
            Spanny spanny = new Spanny();
            spanny.append(FormatUtil.getNotNullStr(rowBean.getTmoney(), "--"))
                    .append(getString(R.string.yuan))
                    .append(getString(R.string.project_mul_format, FormatUtil.getNotNullStr(rowBean.getMulity(), "--")),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
            buyMoneyAndMulTv.setText(spanny);

            boolean isAward = rowBean.getAward() == 2;
            boolean isFinish = rowBean.getIstate() >= 3;
            boolean isZC = GameConfig.isZC(rowBean.getGameid());
            // Title choice: a won bonus gets the bonus title, ZC games without a bonus get the
            // last-period title, and all others get the expected-bonus title.
            bonusTitleTv.setText(getString(isAward ? R.string.project_bonus_title : isZC ? R.string.project_bonus_title_last_period :
                    R.string.project_bonus_title_expect));
            if (isAward) {
                // With a positive tax the bonus is shown (blue when finished, red otherwise) and
                // the big-win popup check runs. With no tax, both bonus views are hidden.
                if (rowBean.getTax() > 0) {
                    bonusTv.setText(getString(R.string.project_bonus_format, rowBean.getBonus(), rowBean.getTax() + ""));
                    bonusTv.setTextColor(ContextCompat.getColor(mContext,
                            isFinish ? R.color.project_tv_blue : R.color.project_tv_red));
                    if (isFinish) {
                        bonusTitleTv.setText("撤单奖金");
                    }

                    //弹出详情中奖
                    httpGetPopupInfo();

                } else {
                    bonusTv.setText(R.string.project_zero_yuan);
                    bonusTv.setTextColor(ContextCompat.getColor(mContext, R.color.project_tv_black));
                    ViewUtil.setViewVisible(false, bonusTv);
                    ViewUtil.setViewVisible(false, bonusTitleTv);
                }
            } else {
                // Without an award this shows yuceBonus, which is "--" until event 107 supplies a
                // value.
                bonusTv.setText(FormatUtil.getNotNullStr(yuceBonus, "--"));
            }

            statusTv.setText(ProjectUtil.getProjectStatus(mContext, rowBean));

            // ifile "1" or source "40" marks the project as single-pass for the sample-ticket
            // screens.
            if("1".equals(rowBean.getIfile()) || "40".equals(rowBean.getSource())){
                //单关
                pass_isSingle = true;
            }else {
                //不单关
                pass_isSingle = false;
            }
        }
    }


    private void setBet() {
        // Collects everything the child betting fragment needs, including the share URL built from
        // game and project ids.
        Bundle bundle = new Bundle();
        bundle.putSerializable("JSON", projectJson.toString());
        bundle.putSerializable("MULTI", betMultiple);
        bundle.putString("URL", getShareUrl(gameId, projId));
        bundle.putBoolean("ISBDSF", isBDSF);
        bundle.putInt("TYPE", type);
        bundle.putInt("PROCESS", process);
        bundle.putString("BETMONEY", betMoney);
        bundle.putString("BETMULTIPLE", betMultiple);
        bundle.putBoolean("ISORIGINAL", isOriginal);
        bundle.putBoolean("ISCOPYORIGINAL", isCopyProjectOriginal);//true 跟单
        // On the first load the child type follows the game: ZC, then JCLQ/JCZQ/BD match games,
        // then all others. It is added with commitAllowingStateLoss, so a commit after state
        // saving is allowed.
        if (isFirstLoading) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            if (GameConfig.isZC(gameId)) {
                fragment = new BettingHmZcFragment();
            } else if (GameConfig.isJCLQ(gameId) || GameConfig.isJCZQ(gameId) || GameConfig.isBD(gameId)) {
                fragment = new BettingHmMatchFragment();
            } else {
                fragment = new BettingHmOtherFragment();
            }
            fragment.setArguments(bundle);
            transaction.add(R.id.ll_bet_ticket_content, fragment);
            transaction.commitAllowingStateLoss();
        } else {
            // Later loads only push the new bundle into a BettingHmMatchFragment; other child
            // types keep their first arguments.
            if (fragment != null) {
                if (fragment instanceof BettingHmMatchFragment) {
                    ((BettingHmMatchFragment) fragment).refresh(bundle);
                }
            }
        }
    }

    /***
     * 初始化合买人员
     */
    private void initHMUser(boolean isTJ) {
        // Recommended projects hide the participant link and label the name "推荐人" (recommender).
        // Others show the participant count once known and label the name "发起人" (originator).
        if (isTJ) {
            hmUserInfoTv.setVisibility(View.GONE);
            originatorUserNameTitleTv.setText("推荐人  :");
        } else {
            hmUserInfoTv.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(follower)) {
                hmUserInfoTv.setText("合买用户(" + follower + ")");
            } else {
                hmUserInfoTv.setText("合买用户");
            }
            originatorUserNameTitleTv.setText("发起人  :");
        }
    }

    private void setBuyView(int state, int remainCount) {

        // The subscription box is shown only for state 1, with the remaining share count as hint.
        if (state == 1) {
            buyNumEt.setHint("剩余" + remainCount);
            ViewUtil.setViewVisible(true, buyLl);
        } else {
            ViewUtil.setViewVisible(false, buyLl);
        }
    }

    private void showHMProject(boolean isTJ, String periodId, String userName, int aunum, String projId, String cTime, String eTime,
                               int cast, int progress, String wrate, String slogan) {

        // The open-state row is shown only for project ids starting with HM, CP, hm or cp.
        if (StringUtil.isNotEmpty(projId) && (projId.startsWith("HM")
                || projId.startsWith("CP") || projId.startsWith("hm") || projId.startsWith("cp"))) {
            openView.setVisibility(View.VISIBLE);
            mOpenTv.setText(ProjectUtil.getOpenString(iOpen));
        }
        ViewUtil.setViewVisible(isTJ, commissionView);
        ViewUtil.setViewVisible(isTJ, shareProjectDetailTv);
        periodTv.setText(FormatUtil.getNotNullStr(periodId, ""));
        projectIdTv.setText(FormatUtil.getNotNullStr(projId, ""));
        String startTime = "";
        String endTime = "";
        // Times of at least 19 characters are cut to the characters at indexes 5 through 15;
        // shorter times are shown whole, and null becomes "".
        if (StringUtil.isNotEmpty(cTime) && cTime.length() >= 19) {
            startTime = cTime.substring(5, 16);
        } else {
            startTime = FormatUtil.getNotNullStr(cTime, "");
        }
        if (StringUtil.isNotEmpty(eTime) && eTime.length() >= 19) {
            endTime = eTime.substring(5, 16);
        } else {
            endTime = FormatUtil.getNotNullStr(eTime, "");
        }

        startDateTv.setText(startTime);
        endDateTv.setText(endTime);
        // For recommended projects the originator field shows the plan user. A matching nickname
        // marks the viewer as the plan's own user; any other viewer gets the follow link.
        if (isTJ) {
            ViewUtil.setViewVisible(false, buyLl);
            ViewUtil.setViewVisible(false, mSloganTv);
            ViewUtil.setViewVisible(false, tvProjectCancellations);
            ViewUtil.setViewVisible(false, mBaodiTv);//团单保底
            ViewUtil.setViewVisible(false, mHMBettinDetail);
            mOriginalTv.setTextColor(ContextCompat.getColor(mContext, R.color.hm_user_blue));
            mOriginalTv.setText(FormatUtil.getNotNullStr(cpUserName, "--"));
            commissionTv.setText(FormatUtil.getNotNullStr(wrate, ""));
            if (userSharePreference.getUserBean().getNickid().equals(cpUserName)) {
                //跟单 自己
                isCopyProjectOriginal = true;
            } else {
                cusFollowTv.setVisibility(View.VISIBLE);//客服跟单
            }

        } else {
            // Either branch paints the originator name blue. Only a viewer who is not the
            // originator gets isOriginal and the follow link.
            if (userSharePreference.getUserBean().getNickid().equals(userName)) {
                mOriginalTv.setTextColor(ContextCompat.getColor(mContext, R.color.hm_user_blue));
                isOriginal = false;
            } else {
                mOriginalTv.setTextColor(ContextCompat.getColor(mContext, R.color.hm_user_blue));
                isOriginal = true;
                cusFollowTv.setVisibility(View.VISIBLE);//客服跟单
            }
            setHMProject(periodId, userName, aunum, projId, progress, wrate, slogan);
        }
    }

    /**
     * 合买投注信息
     *
     * @param periodId
     * @param userName
     * @param aunum
     * @param projId
     * @param progress
     * @param wrate
     * @param slogan
     */
    private void setHMProject(String periodId, String userName, int aunum, String projId, int progress, String wrate, String slogan) {
        // The bet detail block is shown only for games that are neither JCZQ nor JCLQ and that
        // have a period.
        if ((!GameConfig.isJCZQ(gameId)) && (!GameConfig.isJCLQ(gameId))
                && StringUtil.isNotEmpty(periodId)) {
            ViewUtil.setViewVisible(true, mHMBettinDetail);
        }
        // Cancel and guarantee are hidden first, then shown again only to the originator while the
        // project is in state 0 or 1.
        ViewUtil.setViewVisible(false, tvProjectCancellations);
        ViewUtil.setViewVisible(false, mBaodiTv);
        if ((state == 0 || state == 1) && userName.equals(userSharePreference.getUserBean().getNickid())) {
            // The cancel button appears only while sold plus guaranteed shares are at most 80%.
            // For example, 85% keeps it hidden.
            double buyProgress = ((double) (nums - lnum + pnum) * 100) / (double) nums;
            ViewUtil.setViewVisible(buyProgress <= 80, tvProjectCancellations);
            // No guarantee yet shows "方案保底" (guarantee the project); an existing guarantee shows
            // "保底转认购" (convert the guarantee into a purchase).
            if (pnum == 0) {
                mBaodiTv.setText("方案保底");
                isPromise = true;
            } else {
                mBaodiTv.setText("保底转认购");
                isPromise = false;
            }
            mBaodiTv.setVisibility(View.VISIBLE);
        }
        mOriginalTv.setText(userName);
        projectIdTv.setText(projId);
        PublicMethod.setRecordView(mContext, userRecordView, aunum);
        mCommissionTv.setText(wrate);
        // An empty slogan is replaced by a default line.
        mSloganTv.setText(slogan.isEmpty() ? "随缘!买彩票讲的是运气,缘分和坚持" : slogan);

        mHMJinDuCircleView.setProgress(progress);
        if (!TextUtils.isEmpty(peifu) && !peifu.startsWith("0")) {
            llPerfu.setVisibility(View.VISIBLE);
            mPeifu.setText(peifu);
        } else {
            llPerfu.setVisibility(View.GONE);
        }
        // For example, progress 60 and promise 7.5 give "60% + 保7%".
        progressTv.setText(progress + "% + " + "保" + (int) Math.floor(promise) + "%");
    }


    /**
     * 详细的bet
     *
     * @param betMoreInfo
     */
    public void setBetInfoMore(String betMoreInfo) {
        // Fed by event 106; the extra bet text view stays hidden until this is first called.
        mBetInfoMoreTv.setVisibility(View.VISIBLE);
        mBetInfoMoreTv.setText(betMoreInfo);
    }


    class BuyNumTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Counts above lnum are rewritten to lnum with the cursor placed at the end. Text that
            // does not parse is cleared. Rewriting fires the watcher again, but the new value
            // equals lnum, so nothing changes.
            String payStr = editable.toString().trim();
            try {
                if (StringUtil.isNotEmpty(payStr)) {
                    int pay = Integer.parseInt(payStr);
                    if (pay > lnum) {
                        String s = String.valueOf(lnum);
                        buyNumEt.setText(s);
                        buyNumEt.setSelection(s.length());
                    }
                }
            } catch (Exception e) {
                buyNumEt.setText("");
            }
        }
    }

    class HmBuyNumTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same cap as BuyNumTextWatcher, without the catch for text that does not parse.
            String payStr = editable.toString().trim();
            if (StringUtil.isNotEmpty(payStr)) {
                int pay = Integer.valueOf(payStr);
                if (pay > lnum) {
                    String s = String.valueOf(lnum);
                    buyNumEt.setText(s);
                    buyNumEt.setSelection(s.length());
                }
            }
        }
    }

    /**
     * 去支付
     */
    private void toPay(TradeBean tradeBean) {
        // Checks the login state first. A logged-in user goes to PayActivity and the host activity
        // is finished. Otherwise LoginActivity opens with PayActivity recorded as the trade's
        // XClass. Nothing opens if the activity is gone or finishing.
        OkGo.<String>get(ProtocolConfig.checkLoginPath())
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
                            ResponseResult result = new ResponseResult(response.body());
                            Intent intent;
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (result.isReqCodeSuccess()) {
                                    intent = new Intent(HmProjectFragment.this.mContext, PayActivity.class);
                                } else {
                                    intent = new Intent(HmProjectFragment.this.mContext, LoginActivity.class);
                                    tradeBean.setXClass(PayActivity.class);
                                }
                                intent.putExtra("key_trade", tradeBean);
                                // NEW_TASK is set on the intent before it is started.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                HmProjectFragment.this.startActivity(intent);
                                if (result.isReqCodeSuccess()) {
                                    HmProjectFragment.this.mContext.finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(R.string.error_connect_please_try_again);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setLoadingView(boolean isLoading, boolean isFirst) {
        // First load: bar visible and list hidden while loading, the reverse when done. Later
        // loads: bar hidden and list always visible.
        ViewUtil.setViewVisible(isFirst && isLoading, smoothProgressBar);
        ViewUtil.setViewVisible(isFirst ? !isLoading : true, swipeRefreshLayout);
    }

    private String getShareUrl(String gid, String hid) {
        // Returns "" unless both ids are non-empty.
        return StringUtil.isNotEmpty(gid) && StringUtil.isNotEmpty(hid) ?
                ProtocolConfig.IP_H5_WEB + "/user/project.html?lotid=" + gid + "&projid=" + hid : "";
    }

    public void setExpectBonus(String bonus) {
        // Ignores empty values and calls after the activity starts finishing. "--" and "尚未公布" (not
        // yet announced) are shown as they are; any other value is formatted with the yuan string.
        if (StringUtil.isNotEmpty(bonus) && !mContext.isFinishing()) {
            yuceBonus = bonus;
            if (StringUtil.isNotEmpty(bonus) && !"--".equals(bonus) && !"尚未公布".equals(bonus)) {
                yuceBonus = getString(R.string.project_yuan, bonus);
            }
            bonusTv.setText(FormatUtil.getNotNullStr(yuceBonus, "--"));
            boolean isZC = GameConfig.isZC(gameId);
            bonusTitleTv.setText(getString(isZC ? R.string.project_bonus_title_last_period : R.string.project_bonus_title_expect));
        }
    }

    private void showCancelDialog(String message) {
        // Sets the message, shows the dialog, then builds its two-button layout, in that order.
        cancelDialog.setMessage(message);
        cancelDialog.showDialog();
        cancelDialog.createTwoButtonDialog();
    }

    private void cancelProject() {
        // Result code 0 reloads the details, 6789 opens the login screen, and any other code shows
        // the server's description.
        Map<String, String> bodyParams = new HashMap<>(2);
        bodyParams.put("gid", gameId);
        bodyParams.put("hid", projId);

        OkGo.<String>post(ProtocolConfig.getCancelProjectPath())
                .headers("CooKie", appSp.getAppToken())
                .params(bodyParams)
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
                                NetDataBean dataBean = NetDataBeanCompatUtil.getJSONNetDataBean(response, null);
                                if (dataBean.getCode() == 0) {
                                    loadData();
                                } else if (dataBean.getCode() == 6789) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    startAct(LoginActivity.class);
                                } else {
                                    swipeRefreshLayout.setRefreshing(false);
                                    showShortToast(dataBean.getDesc());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                                showShortToast("撤销方案失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefreshLayout.setRefreshing(false);
                        showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    protected void showInputDialog(String xMessage) {
        // The prompt is set as the title, then the dialog is shown and built as an input dialog.
        inputDialog.setTitle(xMessage);
        inputDialog.showDialog();
        inputDialog.createInputDialog();
    }

    private void goPromise(int sPnum) {
        String url = ProtocolConfig.getPromisePath();
        // Sends the chosen guarantee share count as bnum. On success it shows a toast and reloads;
        // the swipe indicator stops on completion or error.
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("gid", gameId);
        bodyParams.put("hid", projId);
        bodyParams.put("bnum", sPnum + "");

        OkGo.<String>post(url)
                .headers("CooKie", appSp.getAppToken())
                .params(bodyParams)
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
                                NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(response, "result");
                                if (netDataBean.getCode() == 0) {
                                    showShortToast("保底成功。");
                                    loadData();
                                } else {
                                    showShortToast(FormatUtil.getNotNullStr(netDataBean.getDesc(), "操作失败"));
                                }
                            } catch (Exception e) {
                                showShortToast("保底失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefreshLayout.setRefreshing(false);
                        showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void goPromiseToBuy(int pnum) {
        String url = ProtocolConfig.getPromiseToBuyPath();
        // bnum is the pnum from the last load, so the whole existing guarantee is converted.
        Map<String, String> map = new HashMap<>(3);
        map.put("gid", gameId);
        map.put("hid", projId);
        map.put("bnum", String.valueOf(pnum));
        OkGo.<String>post(url)
                .headers("CooKie", appSp.getAppToken())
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
                                NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(response.body(), "result");
                                if (netDataBean.getCode() == 0) {
                                    showShortToast("认购成功。");
                                    loadData();
                                } else {
                                    showShortToast(FormatUtil.getNotNullStr(netDataBean.getDesc(), "操作失败"));
                                }
                            } catch (Exception e) {
                                showShortToast("保底转认购失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefreshLayout.setRefreshing(false);
                        showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    //判断是否做样票
    private boolean getTypeFlag(String gameid) {
        // The listed ids return false and never get a sample ticket; any other id returns true.
        boolean typeFlag = false;

        switch (gameid) {
            case "72":
            case "91":
            case "92":
            case "93":
            case "94":
            case "95":
            case "96":
            case "70":
            case "90":
            case "97":
            case "98":
            case "71":
                typeFlag = false;
                break;
            default:
                typeFlag = true;
                break;
        }
        return typeFlag;

    }


    //弹窗网络请求
    private void httpGetPopupInfo() {
        // Fetches the details again to read this user's stake from "myjoins". The popup is skipped
        // when the user has no stake.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("gid", tradeBean.getGid());
        paramsMap.put("hid", tradeBean.getHid());
        paramsMap.put("source", SystemConfig.SOURCE + "");
        OkGo.<String>post(ProtocolConfig.getProjectDetailPath())
                .headers("Cookie", appSp.getAppToken())
                .params(paramsMap)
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
                            ResponseResult result = new ResponseResult(response.body());
                            try {
                                if (result.isReqCodeSuccess()) {
                                    JSONObject Obj = result.getJsonObj();
                                    JSONObject row = Obj.optJSONObject("row");
                                    JSONObject myjoins = Obj.optJSONObject("myjoins");
                                    if (myjoins != null) {
                                        JSONObject myjoinObj = myjoins.optJSONObject("myjoin");

                                        String rmoney = myjoinObj.optString("rmoney");//份金额
                                        String bonus = row.optString("bonus");//总奖金
                                        String tmoney = row.optString("tmoney");//总金额
                                        if (StringUtil.isNotEmpty(rmoney)) {
                                            // The popup shows when the user's stake exceeds 2000
                                            // or bonus / tmoney exceeds 10. For example, bonus
                                            // 5000 and tmoney 400 give 12.5.
                                            if (Double.parseDouble(rmoney) > 2000 || Double.parseDouble(bonus) / Double.parseDouble(tmoney) > 10) {
                                                String jsonString = appSp.getDetailJson();
                                                Gson gson = new Gson();
                                                List<String> detail = new ArrayList<>();
                                                if (StringUtil.isNotEmpty(jsonString)) {
                                                    // Project ids that already showed a popup are stored
                                                    // as a JSON string list in app preferences, so each
                                                    // project gets the popup at most once.
                                                    detail = gson.fromJson(jsonString, new TypeToken<List<String>>() {
                                                    }.getType());
                                                }
                                                if (!detail.contains(tradeBean.getHid())) {
                                                    // The stake check comes first. Stakes over 2000 open
                                                    // the "b" dialog with the stake; otherwise a ratio
                                                    // over 10 opens the "a" dialog with the ratio. The
                                                    // id is saved before the dialog is shown.
                                                    if (Double.parseDouble(rmoney) > 2000) {
                                                        detail.add(tradeBean.getHid());
                                                        String detailJson = gson.toJson(detail);
                                                        appSp.putDetailJson(detailJson);
                                                        detailAwardDialog = new DetailAwardDialog(getActivity(), "b", Double.parseDouble(rmoney));

                                                        // The dialog's share action posts the win to the
                                                        // article endpoint and closes the dialog.
                                                        detailAwardDialog.setShaiOnClickListener(() -> {
                                                            httpShareProject();
                                                            detailAwardDialog.dismiss();

                                                        });
                                                        detailAwardDialog.show();

                                                    } else if ((Double.parseDouble(bonus) / Double.parseDouble(tmoney)) > 10) {
                                                        detail.add(tradeBean.getHid());
                                                        String detailJson = gson.toJson(detail);
                                                        appSp.putDetailJson(detailJson);
                                                        detailAwardDialog = new DetailAwardDialog(getActivity(), "a", (Double.parseDouble(bonus) / Double.parseDouble(tmoney)));
                                                        detailAwardDialog.setShaiOnClickListener(() -> {
                                                            httpShareProject();
                                                            detailAwardDialog.dismiss();

                                                        });
                                                        detailAwardDialog.show();

                                                    }

                                                }

                                            }
                                        }
                                    }

                                } else {
                                    showShortToast(result.getDesc());
                                }

                            } catch (Exception e) {
                                // Parse failures here are only logged, so a bad number skips the
                                // popup silently.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(R.string.error_connect_please_try_again);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 分享方案网络请求
     */
    final void httpShareProject() {
        //下面开始请求网络

        Map<String, String> paramsMap = new HashMap<>();
        // Fetches the details again and collects codes, stake, money, bonus and win info into
        // article parameters. Missing values become "" before the article is posted.
        paramsMap.put("gid", tradeBean.getGid());
        paramsMap.put("hid", tradeBean.getHid());
        paramsMap.put("source", SystemConfig.SOURCE + "");
        String projectDetailPath = ProtocolConfig.getProjectDetailPath();
        LogUtils.d(TAG, "Http请求链接:" + projectDetailPath + " 参数 ——> " + paramsMap);
        OkGo.<String>post(projectDetailPath)
                .headers("Cookie", appSp.getAppToken())
                .params(paramsMap)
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
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                JSONObject Obj = result.getJsonObj();
                                JSONObject row = Obj.optJSONObject("row");
                                JSONObject myjoins = Obj.optJSONObject("myjoins");

                                JSONObject myjoinObj = myjoins.optJSONObject("myjoin");

                                String ccodes = row.optString("ccodes");
                                String ifile = row.optString("ifile");
                                String tax = myjoinObj.optString("rmoney");
                                String gameId = tradeBean.getGid();
                                String periodId = row.optString("periodid");
                                String projId = tradeBean.getHid();
                                String money = myjoinObj.optString("bmoney");
                                String bonus = row.optString("bonus");
                                String wininfo = row.optString("wininfo");
                                String articlesParams = generationProjectArticlesParams(
                                        StringUtil.isNotEmpty(ccodes) ? ccodes : "",
                                        StringUtil.isNotEmpty(ifile) ? ifile : "",
                                        StringUtil.isNotEmpty(tax) ? tax : "",
                                        StringUtil.isNotEmpty(gameId) ? gameId : "",
                                        StringUtil.isNotEmpty(periodId) ? periodId : "",
                                        StringUtil.isNotEmpty(projId) ? projId : "",
                                        StringUtil.isNotEmpty(money) ? money : "",
                                        StringUtil.isNotEmpty(bonus) ? bonus : "",
                                        StringUtil.isNotEmpty(wininfo) ? wininfo : "");

                                httpPostProject(articlesParams);

                            } else {
                                showShortToast(result.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(R.string.error_connect_please_try_again);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 生成文章的参数
     *
     * @return
     */
    private String generationProjectArticlesParams(String ccodes, String ifile, String tax,
                                                   String gameId, String periodId, String projId, String money, String bonus, String wininfo) {
        // Output shape: {"type":"shaidan","info":{...}}. bonus and wininfo are included only for
        // ZC games, and any JSONException returns "".
        JSONObject object3;

        String ret = "";

        try {

            object3 = new JSONObject();
            object3.put("ccodes", ccodes);
            object3.put("ifile", ifile);
            object3.put("tax", tax);
            object3.put("gid", gameId);
            object3.put("pid", periodId);
            object3.put("projid", projId);
            object3.put("money", money);

            if (StringUtil.isNotEmpty(gameId) && GameConfig.isZC(gameId)) {
                object3.put("bonus", bonus);
                object3.put("wininfo", wininfo);
            }

            JSONObject object2 = new JSONObject();
            object2.put("type", "shaidan");
            object2.put("info", object3);

            ret = object2.toString();

        } catch (JSONException e) {
            ret = "";
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 方案发送网络请求
     *
     * @param articlesParams 参数
     */
    private void httpPostProject(String articlesParams) {
        // tid "0" and rid "3" are sent unchanged with every article, and the JSON from
        // generationProjectArticlesParams goes as newValue.
        String shareArticleUrl = ProtocolConfig.getPostArticleUrl();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("tid", "0");
        paramsMap.put("rid", "3");
        paramsMap.put("newValue", articlesParams);

        LogUtils.d(TAG, "Http请求链接:" + shareArticleUrl);
        LogUtils.d(TAG, "Http请求参数:" + paramsMap.toString());

        OkGo.<String>post(shareArticleUrl)
                .headers("Cookie", appSp.getAppToken())
                .params(paramsMap)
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
                                    // Success posts a sticky event 111, so a subscriber that
                                    // registers later still receives it.
                                    showShortToast(R.string.post_articles_suc);
                                    //发出分享刷新
                                    EventBus.getDefault().postSticky(new MessageEvent(111));
                                } else {
                                    showShortToast(result.getDesc());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showShortToast(R.string.load_data_error);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(R.string.error_connect_please_try_again);
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }


    @Override
    public void onDestroy() {
        // Disposes the tracked requests and closes an open popup, so no dialog stays attached to
        // the activity after this fragment is destroyed.
        super.onDestroy();
        dispose();
        if (detailAwardDialog != null&&detailAwardDialog.isShowing()){
            detailAwardDialog.dismiss();
        }

    }
}
