/*
 * Confirms and pays for a lottery order passed in through the "key_trade" intent extra. It covers
 * the direct-buy, group-buy, join, chase and guarantee kinds that TradeBean.getPayType() selects.
 * initParams reads the order, prize range and jjyh extras. initView fills the summary and fixes
 * needpay, and loadData fetches the balance and then the red packets, whose parsing ends in
 * updateNewBalance showing either the confirm button or the recharge shortfall. Confirming runs
 * createProject, which posts the order to the endpoint for its pay type or, when sharing is
 * ticked, publishes a recommendation and buys into it. The sharing choices (shai_ratio,
 * shai_state, isShai) are saved to preferences in onDestroy.
 */
package com.prirara.activity.createproject;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.common.CommonRuleActivity;
import com.prirara.activity.record.ChaseRecordActivity;
import com.prirara.adapter.CastProjectAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.base.CastCode;
import com.prirara.bean.HongBao;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.TradeBean;
import com.prirara.bean.user.UserBean;
import com.prirara.config.BizTypeUtil;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.indexcm.ProjectNewActivity;
import com.prirara.indexcm.RechargeSelectActivity;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.net.ResponseResult;
import com.prirara.net.protocal.ProjectProtocal;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.ui.TopBarView;
import com.prirara.ui.dialog.base.BaseProgressDialog;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.DateUtil;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.JsoupUtil;
import com.prirara.util.LoginUtil;
import com.prirara.util.MyToast;
import com.prirara.util.PublicMethod;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.CastCodeUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.jsoup.nodes.Document;

//合买/代购支付界面
public class MixPayActivity extends BaseLActivity {
    /**
     * Sharing settings panel; made visible only while cb_shai is checked, and hidden again
     * whenever initShaiData finds a nonzero pass_type.
     */
    @BindView(R.id.ll_shai_setting)
    LinearLayout ll_shai_setting;
    /**
     * Panel holding the three visibility chips tvCb1..tvCb3; visible only while cbSecret is
     * checked or a nonzero shai_state was restored.
     */
    @BindView(R.id.ll_secret)
    LinearLayout ll_secret;
    /**
     * Visibility chips. tvCb1 stores shai_state "2", tvCb2 stores "1" and tvCb3 stores "3", so the
     * on-screen order does not follow the stored values; initShaiData uses the same mapping when
     * restoring.
     */
    @BindView(R.id.tv_cb1)
    TextView tvCb1;
    @BindView(R.id.tv_cb2)
    TextView tvCb2;
    @BindView(R.id.tv_cb3)
    TextView tvCb3;
    /**
     * First of ten ratio chips. Chip N sets shai_ratio to the string "N", and setRadioCheck
     * highlights the chip whose number matches the current ratio.
     */
    @BindView(R.id.tv_radio_1)
    TextView tvRadio1;
    @BindView(R.id.tv_radio_2)
    TextView tvRadio2;
    @BindView(R.id.tv_radio_3)
    TextView tvRadio3;
    @BindView(R.id.tv_radio_4)
    TextView tvRadio4;
    @BindView(R.id.tv_radio_5)
    TextView tvRadio5;
    @BindView(R.id.tv_radio_6)
    TextView tvRadio6;
    @BindView(R.id.tv_radio_7)
    TextView tvRadio7;
    @BindView(R.id.tv_radio_8)
    TextView tvRadio8;
    @BindView(R.id.tv_radio_9)
    TextView tvRadio9;
    @BindView(R.id.tv_radio_10)
    TextView tvRadio10;
    /**
     * Its checked state becomes the recommendation "type" sent by httpCreateRec: "1" when checked,
     * "0" otherwise. initShaiData unchecks it each time it runs.
     */
    @BindView(R.id.cb_dan)
    CheckBox cbDan;//稳胆
    @BindView(R.id.tv_dan)
    TextView tvDan;
    @BindView(R.id.cb_secret)
    CheckBox cbSecret;
    /**
     * Shows getRoyaltyMoney(shai_ratio); refreshed by initShaiData and by every ratio chip tap so
     * it always matches the highlighted ratio.
     */
    @BindView(R.id.tv_royalty_money)
    TextView tv_royalty_money;//分红返点
    /**
     * Built in parseHongBaoData. Each RadioButton's id is the red packet's cardid, so the checked
     * id doubles as the card to charge. It is null until the red-packet list has loaded, and
     * updateNewBalance reads it only while isHongBao is true.
     */
    private RadioGroup group;
    /**
     * Prefilled with a random slogan by initShaiData; its trimmed text is sent as the
     * recommendation description.
     */
    @BindView(R.id.et_desc)
    EditText etDesc;//说明
    @BindView(R.id.cb_hongbao)
    CheckBox hongbaoCb;
    @BindView(R.id.cb_shai)
    CheckBox cb_shai;


    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.pay_top_cd_name)//顶部提示
            TextView payTopCdName;
    @BindView(R.id.dingdan_num_list)
    ListView codeListView;
    @BindView(R.id.btn_confirm)
    TextView confirmBtn;//确认支付
    @BindView(R.id.btn_recharge)
    TextView rechargeBtn;//充值

    /**
     * Displays the balance string that updateNewBalance receives, without further formatting.
     */
    @BindView(R.id.tv_balance)
    TextView moneyTextView;
    double needpay = 0.00;//订单需要支付的金额
    double hongmoney = 0.00;//可用红包抵扣的订单金额
    /**
     * When a card is matched this lies between 0 and hongmoney, because updateNewBalance takes the
     * smaller of the card balance and hongmoney; it is reset to 0 when red packets are switched
     * off.
     */
    double hongbaopay = 0.00;//红包支付的金额
    double diffpay = 0.00;//订单和余额差额
    /**
     * Stays empty until loadData succeeds; updateNewBalance parses it as a double, so it must hold
     * a numeric string by then.
     */
    String usermoney = "";//用户余额

    boolean isHongBao = false;//是否使用红包

    @BindView(R.id.ll_hongbao_content)
    LinearLayout hongbaoContentView;
    @BindView(R.id.layout_hongbao_info)
    LinearLayout hongbaoInfoLayout;

    @BindView(R.id.rl_recharge)
    RelativeLayout rechargeView;

    /**
     * Guard against double submission: createProject returns at once while it is true, and each
     * order callback clears it on result, error or completion.
     */
    private boolean isRequesting = false;
    @BindView(R.id.dingdan_chae)//订单差额
            LinearLayout diffLinearLayout;
    @BindView(R.id.dingdan_user_chae)//订单差额
            TextView diffTextView;
    @BindView(R.id.dingdan_info)
    LinearLayout orderInfoLayout;
    @BindView(R.id.tv_order_info)//(钱包支付?红包支付）
            TextView orderInfoTv;
    @BindView(R.id.zhui_hao_number)
    TextView zhuiHaoNumber;
    /**
     * Red packets from the last successful httpGetHongbao response. The list is cleared before
     * addAll, so a repeated load replaces the entries instead of duplicating them.
     */
    private List<HongBao> records = new ArrayList<>();
    /**
     * Registered in onResume for the "finish_bet_page" action and unregistered in onDestroy.
     */
    private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();
    //对象部分
    TradeBean tradeBean;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar smoothProgressBar;
    private String slogan = "";
    /**
     * Commission ratio kept as a string "1".."10". createProject refuses to share outside that
     * range, and httpCreateRec sends it as wrate.
     */
    private volatile String shai_ratio = "";//存放系数变量 默认为5
    /**
     * Besides "0", the values "1", "2" and "3" come from the visibility chips; httpCreateRec sends
     * the value as oflag.
     */
    private String shai_state = "";//晒单公开状态，0为完全公开
    /**
     * True only while cb_shai is checked. It decides whether createProject takes the
     * recommendation route or the plain payment route.
     */
    private boolean isShai = false;
    /**
     * -1 is the default when the intent extra is missing. Any other value, together with a
     * non-null jjyhbean, makes the sharing route upload the jjyh plan through toTj first.
     */
    private int jjyhtype = -1;
    private TradeBean jjyhbean;
    /**
     * Passed unchanged to postJjyhNew in toTj.
     */
    private String oldcode = "";
    private String pass_jj = "";//奖金范围
    private String jj_min = "";//最低奖金
    private String jj_max = "";//最高奖金
    /**
     * A nonzero value makes initShaiData disable the share checkbox and force isShai to false.
     */
    private int pass_type = 0;//0非独胆模式，1独胆模式


    /**
     * Confirm first asks the user in a dialog, recharge opens the top-up chooser, and the rule
     * link opens the common rule page with rule_intent_flag 5.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_recharge, com.elvito.caiyoudz.R.id.ruleTv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                showTDialog("是否确认购买");
                // Re-enables the button, which httpChaseNumMp disables after a successful chase.
                confirmBtn.setEnabled(true);
                // The order is submitted only from the dialog's OK callback; closing the dialog
                // any other way sends nothing.
                addOKButtonOnClickListener(() -> {
                    //提交订单
                    createProject();
                });
                break;
            case R.id.btn_recharge:
                startAct(RechargeSelectActivity.class);
                break;
            case com.elvito.caiyoudz.R.id.ruleTv:
                Bundle bundle = new Bundle();
                bundle.putInt("rule_intent_flag", 5);
                startAct(CommonRuleActivity.class, bundle);
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mixpay;
    }

    /**
     * Reads the order, prize range and jjyh extras and restores the sharing preferences. The range
     * is cut into jj_min/jj_max by its '>', '~' and '<' markers. For example, "x>12~30<y" gives
     * min "12" and max "30", and "12~30" gives the same pair by splitting on '~' alone. A string
     * with '>' but no '~' leaves both empty, which makes getRoyaltyMoney show "--".
     */
    @Override
    protected void initParams() {
        // Every later step dereferences tradeBean, initView at once, so the starting intent must
        // carry "key_trade".
        tradeBean = (TradeBean) getIntent().getSerializableExtra("key_trade");
        pass_jj = getIntent().getStringExtra(SystemConfig.PASSJJ);
        if (StringUtil.isNotEmpty(pass_jj)) {
            if (pass_jj.contains(">") && pass_jj.contains("~")) {
                if (pass_jj.split(">").length > 1) {
                    jj_min = pass_jj.split(">")[1].split("~")[0];
                }
                if (pass_jj.split("~").length > 1) {
                    jj_max = pass_jj.split("~")[1].split("<")[0];
                }
            } else if (pass_jj.contains("~")) {
                if (pass_jj.split("~").length > 1) {
                    jj_min = pass_jj.split("~")[0];
                    jj_max = pass_jj.split("~")[1];
                }
            }

        }

        try {
            // getIntExtra returns the default 0 when the extra is absent, so pass_type then stays
            // 0.
            pass_type = getIntent().getIntExtra(SystemConfig.PASSTYPE, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // jjyhbean stays null unless the extra is present; createProject checks both jjyhtype
            // and jjyhbean before choosing the toTj route.
            jjyhtype = getIntent().getIntExtra(SystemConfig.TJYHTYPE, -1);
            oldcode = getIntent().getStringExtra(SystemConfig.OLDCODE);
            if (getIntent().getSerializableExtra(SystemConfig.TJTRADEBEAN) != null) {
                jjyhbean = (TradeBean) getIntent().getSerializableExtra(SystemConfig.TJTRADEBEAN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The ratio saved by the last onDestroy is reused. With nothing saved, the ratio falls
        // back to "5".
        shai_ratio = appSp.getShaiRatio();
        if (StringUtil.isNotEmpty(shai_ratio)) {
            if (Integer.parseInt(shai_ratio) < 1 && Integer.parseInt(shai_ratio) > 10) {
                shai_ratio = "5";
            }
        } else {
            shai_ratio = "5";
        }
        // May come back empty; initShaiData then leaves the visibility panel and checkbox as they
        // are.
        shai_state = appSp.getShaiState();
    }

    /**
     * Fills the order summary and sets needpay, the amount that wallet plus red packet must cover.
     * Pay types 0, 3, 5 and 6 use getMoney(), type 1 uses getBnum()+getPnum(), and types 2 and 4
     * use getBnum(). An unknown pay type shows an error and finishes. The confirm button starts
     * hidden and appears only when updateNewBalance finds the funds sufficient.
     */
    @Override
    protected void initView() {
        confirmBtn.setVisibility(View.GONE);
        hongbaoContentView.setVisibility(View.GONE);
        topBarView.setTitleContent("");
        topBarView.setLeftAndRightVisibility(true, false);

        TextView gameTypeTv = (TextView) findViewById(R.id.tv_game_type);
        TextView totalNumTv = (TextView) findViewById(R.id.project_total_num);
        gameTypeTv.setText(GameConfig.getGameName(tradeBean.getGid()));
        totalNumTv.setText("￥" + tradeBean.getMoney());
        ((TextView) findViewById(R.id.project_total_num_pay)).setText("￥" + tradeBean.getMoney());//钱数
        Logger.d(tradeBean.toString());
        String name = GameConfig.getGameName(tradeBean.getGid());//彩种
        String bctype = "";
        String bcbeishu = "";
        String title = "";
        TextView pay_gameName = (TextView) findViewById(R.id.tv_game_pay);
        // Runs before the pay-type switch, so the royalty text and chips already show the restored
        // ratio and visibility.
        initShaiData();
        // Types 1 and 2 show the group-buy service notice; all other types show the general
        // notice.
        if (tradeBean.getPayType() == 1 || tradeBean.getPayType() == 2) {
            payTopCdName.setText("合买订单将由发起的店铺为您提供预约服务");
        } else {
            payTopCdName.setText("将由店彩管理为您提供预约服务");
        }

        // Cleared for types 2 and 4 and for the error case, so the bet-code list at the end is not
        // built for them.
        boolean isShowSingleInfo = true;
        switch (tradeBean.getPayType()) {
            case 0:
                title = "提交确认";
                bctype = GameConfig.getGameName(tradeBean.getGid()) + "(" + tradeBean.getZhushu()
                        + "注" + tradeBean.getMuli() + "倍" + addInfo(tradeBean) + ")";
                bcbeishu = "第" + tradeBean.getPid() + "期";
                bcbeishu = "方案总额" + tradeBean.getMoney() + "元";
                needpay = tradeBean.getMoney();
                pay_gameName.setText("认购");
                break;
            case 1:
                title = "提交合买";
                bctype = GameConfig.getGameName(tradeBean.getGid()) + "(" + tradeBean.getZhushu() +
                        "注" + tradeBean.getMuli() + "倍" + addInfo(tradeBean) + ")";
                bcbeishu = "第" + tradeBean.getPid() + "期";
                bcbeishu = "方案总额" + tradeBean.getMoney() + "元,认购" + tradeBean.getBnum() + "元,保底"
                        + tradeBean.getPnum() + "元";

                // A group buy pays its own share plus the guarantee: buying 10 with a guarantee of
                // 5 gives needpay 15.
                needpay = tradeBean.getBnum() + tradeBean.getPnum();
                pay_gameName.setText("合买认购");
                // For group buys the headline total is the whole project (getTnum), while the pay
                // line shows only this user's amount.
                totalNumTv.setText("￥" + tradeBean.getTnum());
                ((TextView) findViewById(R.id.project_total_num_pay)).setText("￥" + (tradeBean.getBnum() + tradeBean.getPnum()));//钱数
                break;
            case 2:
                title = "提交认购";
                isShowSingleInfo = false;
                bctype = GameConfig.getGameName(tradeBean.getGid()) + "-合买认购";
                bcbeishu = "";
                totalNumTv.setText("￥" + tradeBean.getTnum());
                ((TextView) findViewById(R.id.project_total_num_pay)).setText("￥" + tradeBean.getBnum());//钱数
                needpay = tradeBean.getBnum();

                pay_gameName.setText("合买认购");
                break;
            case 3:
                title = "提交追号";
                String mulistr = tradeBean.getMulitys();
                // The period count is the number of entries SplitUtil returns for the
                // comma-separated multiples; for example, "1,2,2" counts as 3 periods.
                String[] strarr = SplitUtil.split(mulistr, ",");
                bctype = "自第" + tradeBean.getPid() + "期起,追号" + strarr.length + "期";
                bcbeishu = tradeBean.getZhushu() + "注" + strarr.length + "期" + addInfo(tradeBean) +
                        "(" + (tradeBean.getZflag() == 0 ? "中奖后追号不停止" : "中奖后追号停止") + ")";
                needpay = tradeBean.getMoney();
                break;
            case 4:
                title = "提交保底";
                bctype = GameConfig.getGameName(tradeBean.getGid()) + "-事后保底";
                isShowSingleInfo = false;
                needpay = tradeBean.getBnum();
                break;
            case 5:
                title = "追号确认";
                String[] strarr1 = SplitUtil.split(tradeBean.getPeriods(), ",");
                // The period count is stored through setLength and printed below as "共追N期".
                setLength(strarr1.length);
                StringBuffer str = new StringBuffer();//用来拼接多个期号的字符串
                List<Integer> intlist = new ArrayList<>();//取各期号末三位
                for (int i1 = 0; i1 < strarr1.length; i1++) {
                    intlist.add(Integer.parseInt(strarr1[i1].substring(strarr1[i1].length() - 3)));
                }
                //对数值进行排序
                for (int i1 = 0; i1 < intlist.size() - 1; i1++) {
                    for (int i2 = 1; i2 < intlist.size() - i1; i2++) {
                        if (intlist.get(i2 - 1).compareTo(intlist.get(i2)) > 0) {//比较两个整数的大小  Integer1.compareTo
                            Integer temp = intlist.get(i2 - 1);
                            intlist.set(i2 - 1, intlist.get(i2));
                            intlist.set(i2, temp);
                        }
                    }
                }

                // The chase number view is hidden for the new chase types 5 and 6.
                zhuiHaoNumber.setVisibility(View.GONE);
                for (int i1 = 0; i1 < intlist.size(); i1++) {

                    str.append(" " + intlist.get(i1) + " ");
                    if (i1 % 7 == 0) {
                        str.append("\n");
                    }
                }

                // When zflag is 0 this yields "()", which the summary check below recognises and
                // drops so that only the period count is shown.
                bcbeishu = "(" + (tradeBean.getZflag() == 0 ? "" : "中奖后追号停止") + ")";
                needpay = tradeBean.getMoney();
                break;
            case 6:
                title = "追号确认";
                bctype = GameConfig.getGameName(tradeBean.getGid());
                String mulistr3 = tradeBean.getPeriods();
                String[] strarr3 = SplitUtil.split(mulistr3, ",");
                // Same period counting as type 5, taken from getPeriods split on commas.
                setLength(strarr3.length);
                zhuiHaoNumber.setVisibility(View.GONE);
                bctype = bctype + "-追号确认";

                bcbeishu = "(" + (tradeBean.getZflag() == 0 ? "" : "中奖后追号停止") + ")";
                needpay = tradeBean.getMoney();
                totalNumTv.setText("￥" + tradeBean.getMoney());
                ((TextView) findViewById(R.id.project_total_num_pay)).setText("￥" + tradeBean.getMoney());//钱数
                break;
            default:
                showXCDialog("参数错误!");
                finish();
                isShowSingleInfo = false;
                break;
        }
        // The title is set after the switch, so the error case sets an empty title on a page that
        // is already finishing.
        topBarView.setTitleContent(title);
        TextView orderMsgTv = (TextView) findViewById(R.id.tv_order_msg);
        // Only the new chase types get the "共追" summary; the other types leave tv_order_msg as
        // laid out.
        if (tradeBean.getPayType() == 5 || tradeBean.getPayType() == 6) {
            if (bcbeishu.equals("()")) {

                orderMsgTv.setText("共追" + getLength() + "期 ");
            } else {

                orderMsgTv.setText("共追" + getLength() + "期 " + bcbeishu);
            }
        }

        // Bet lines are listed only for single-project orders that are not jjyh and whose game id
        // passes one of the five GameConfig family checks; anything else returns with the list
        // empty.
        if (!isShowSingleInfo || tradeBean.isJjyh() || (!GameConfig.isSZC(tradeBean.getGid()) &&
                !GameConfig.isBD(tradeBean.getGid()) && !GameConfig.isJCZQ(tradeBean.getGid()) &&
                !GameConfig.isJCLQ(tradeBean.getGid()) && !GameConfig.isZC(tradeBean.getGid()))) {
            return;
        }
        List<String> codesString = new ArrayList<>();
        // Codes are ';'-separated, and empty pieces are skipped so that no blank rows reach the
        // adapter.
        String[] codes = SplitUtil.split(tradeBean.getCodes(), ";");
        for (String codestr : codes) {
            if (StringUtil.isEmpty(codestr)) {
                continue;
            }
            codesString.add(codestr);
        }
        // The adapter renders each line with the CastCode that CastCodeUtil picks for the game id.
        CastCode cast = CastCodeUtil.getCastCode(tradeBean.getGid());
        codeListView.setAdapter(new CastProjectAdapter(this, codesString, cast));
    }


    /**
     * Wires the red-packet switch, the share switches and the chips. The red-packet switch
     * recomputes the pay split at once through updateNewBalance(usermoney). The chips only write
     * shai_state and shai_ratio, which are read when createProject runs or when onDestroy saves
     * them.
     */
    @Override
    protected void bindEvent() {
        // Also fired by parseHongBaoData's setChecked(true) when usable packets exist, which gives
        // the first refresh with the group already built.
        hongbaoCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isHongBao = isChecked;
            updateNewBalance(usermoney);
        });
        cb_shai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking only hides the settings. The chosen ratio and visibility are kept and
                // reused if the box is ticked again, and are still saved in onDestroy.
                if (isChecked) {
                    ll_shai_setting.setVisibility(View.VISIBLE);
                    isShai = true;
                } else {
                    ll_shai_setting.setVisibility(View.GONE);
                    isShai = false;//0不晒
                }
            }
        });
        tvCb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setSecret clears all three chips first, so exactly one chip stays highlighted
                // after each tap.
                setSecret();
                tvCb1.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvCb1.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                shai_state = "2";
            }
        });
        tvCb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSecret();
                tvCb2.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvCb2.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                shai_state = "1";
            }
        });
        tvCb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSecret();
                tvCb3.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvCb3.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                shai_state = "3";
            }
        });
        // Ticking defaults to the tvCb2 option ("1"). Unticking forces fully public ("0") and
        // tells the user so with a toast.
        cbSecret.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_secret.setVisibility(View.VISIBLE);
                    setSecret();
                    tvCb2.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                    tvCb2.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                    shai_state = "1";
                } else {
                    ll_secret.setVisibility(View.GONE);
                    shai_state = "0";
                    MyToast.show(MixPayActivity.this, "此晒单方案为完全公开！");
                }
            }
        });
        // Each chip updates the ratio, the highlight and the royalty text together, so the three
        // always match.
        tvRadio1.setOnClickListener(v -> {
            shai_ratio = "1";
            setRadioCheck(shai_ratio);
            tv_royalty_money.setText(getRoyaltyMoney(shai_ratio));
        });
        tvRadio2.setOnClickListener(v -> {
            shai_ratio = "2";
            setRadioCheck(shai_ratio);
            tv_royalty_money.setText(getRoyaltyMoney(shai_ratio));
        });
        tvRadio3.setOnClickListener(v -> {
            shai_ratio = "3";
            setRadioCheck(shai_ratio);
            tv_royalty_money.setText(getRoyaltyMoney(shai_ratio));
        });
        tvRadio4.setOnClickListener(v -> {
            shai_ratio = "4";
            setRadioCheck(shai_ratio);
            tv_royalty_money.setText(getRoyaltyMoney(shai_ratio));
        });
        tvRadio5.setOnClickListener(v -> {
            shai_ratio = "5";
            setRadioCheck(shai_ratio);
            tv_royalty_money.setText(getRoyaltyMoney(shai_ratio));
        });
        tvRadio6.setOnClickListener(v -> {
            shai_ratio = "6";
            setRadioCheck(shai_ratio);
            tv_royalty_money.setText(getRoyaltyMoney(shai_ratio));
        });
        tvRadio7.setOnClickListener(v -> {
            shai_ratio = "7";
            setRadioCheck(shai_ratio);
            tv_royalty_money.setText(getRoyaltyMoney(shai_ratio));
        });
        tvRadio8.setOnClickListener(v -> {
            shai_ratio = "8";
            setRadioCheck(shai_ratio);
            tv_royalty_money.setText(getRoyaltyMoney(shai_ratio));
        });
        tvRadio9.setOnClickListener(v -> {
            shai_ratio = "9";
            setRadioCheck(shai_ratio);
            tv_royalty_money.setText(getRoyaltyMoney(shai_ratio));
        });
        tvRadio10.setOnClickListener(v -> {
            shai_ratio = "10";
            setRadioCheck(shai_ratio);
            tv_royalty_money.setText(getRoyaltyMoney(shai_ratio));
        });
    }

    /**
     * Resets the sharing panel from the restored state. It fills a random slogan, shows the
     * royalty estimate and leaves 稳胆 unchecked. It enables sharing only when pass_type is 0, then
     * highlights the saved ratio chip and visibility chip.
     */
    private void initShaiData() {
        // Math.random()*20 truncated to int gives an index from 0 to 19, so the slogan array must
        // hold at least 20 entries.
        int nums = (int) (Math.random() * 20);//随机选取一条口号
        slogan = getResources().getStringArray(R.array.slogan)[nums];
        etDesc.setText(slogan);
        tv_royalty_money.setText(getRoyaltyMoney(shai_ratio));
        tvDan.setText(Html.fromHtml("如果您觉得该方案命中率高，可将该方案作为" + DisplayUtil.getRedString("\"稳胆\"") + "推荐"));
        cbDan.setChecked(false);//稳胆默认不选
        if (pass_type == 0) {
            cb_shai.setEnabled(true);
            if (isShai) {
                cb_shai.setChecked(true);
                ll_shai_setting.setVisibility(View.VISIBLE);
            } else {
                cb_shai.setChecked(false);
                ll_shai_setting.setVisibility(View.GONE);
            }
        } else {
            // Single mode (nonzero pass_type) forces sharing off and isShai to false, so
            // createProject takes the plain payment route.
            cb_shai.setEnabled(false);
            cb_shai.setChecked(false);
            isShai = false;
            ll_shai_setting.setVisibility(View.GONE);//切换独胆，重新隐藏
        }
        // Highlights the chip for the ratio read in initParams (at least the "5" fallback).
        if (StringUtil.isNotEmpty(shai_ratio)) {
            setRadioCheck(shai_ratio);
        }
        // Restores visibility with the same mapping as the click listeners: "1" → tvCb2, "2" →
        // tvCb1, "3" → tvCb3, and "0" hides the panel and unchecks cbSecret.
        if (StringUtil.isNotEmpty(shai_state)) {
            if ("0".equals(shai_state)) {
                ll_secret.setVisibility(View.GONE);
                cbSecret.setChecked(false);
            } else if ("1".equals(shai_state)) {
                ll_secret.setVisibility(View.VISIBLE);
                cbSecret.setChecked(true);
                setSecret();
                tvCb2.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvCb2.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
            } else if ("2".equals(shai_state)) {
                ll_secret.setVisibility(View.VISIBLE);
                cbSecret.setChecked(true);
                setSecret();
                tvCb1.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvCb1.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
            } else if ("3".equals(shai_state)) {
                ll_secret.setVisibility(View.VISIBLE);
                cbSecret.setChecked(true);
                setSecret();
                tvCb3.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvCb3.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
            }
        }
    }

    /**
     * Highlights chip N for ratio "N" after resetting all ten with setdefaultcheck. A string
     * outside "1".."10" matches no case and changes nothing.
     */
    private void setRadioCheck(String ratiotext) {
        switch (ratiotext) {
            case "1":
                setdefaultcheck();
                tvRadio1.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvRadio1.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                break;
            case "2":
                setdefaultcheck();
                tvRadio2.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvRadio2.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                break;
            case "3":
                setdefaultcheck();
                tvRadio3.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvRadio3.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                break;
            case "4":
                setdefaultcheck();
                tvRadio4.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvRadio4.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                break;
            case "5":
                setdefaultcheck();
                tvRadio5.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvRadio5.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                break;
            case "6":
                setdefaultcheck();
                tvRadio6.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvRadio6.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                break;
            case "7":
                setdefaultcheck();
                tvRadio7.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvRadio7.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                break;
            case "8":
                setdefaultcheck();
                tvRadio8.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvRadio8.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                break;
            case "9":
                setdefaultcheck();
                tvRadio9.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvRadio9.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                break;
            case "10":
                setdefaultcheck();
                tvRadio10.setTextColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
                tvRadio10.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_blue));
                break;
            default:
                break;
        }
    }

    /**
     * Returns all ten ratio chips to black text on a white background; setRadioCheck calls this
     * before highlighting one.
     */
    private void setdefaultcheck() {
        tvRadio1.setTextColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_black));
        tvRadio2.setTextColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_black));
        tvRadio3.setTextColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_black));
        tvRadio4.setTextColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_black));
        tvRadio5.setTextColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_black));
        tvRadio6.setTextColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_black));
        tvRadio7.setTextColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_black));
        tvRadio8.setTextColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_black));
        tvRadio9.setTextColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_black));
        tvRadio10.setTextColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_black));

        tvRadio1.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
        tvRadio2.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
        tvRadio3.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
        tvRadio4.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
        tvRadio5.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
        tvRadio6.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
        tvRadio7.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
        tvRadio8.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
        tvRadio9.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
        tvRadio10.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));

    }

    /**
     * Clears the three visibility chips to black on white; every caller then highlights one chip.
     */
    private void setSecret() {
        tvCb1.setTextColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_black));
        tvCb2.setTextColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_black));
        tvCb3.setTextColor(ContextCompat.getColor(MixPayActivity.this, R.color.text_black));

        tvCb1.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
        tvCb2.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));
        tvCb3.setBackgroundColor(ContextCompat.getColor(MixPayActivity.this, com.keyboard.view.R.color.white));

    }

    /**
     * First step of the load chain. It fetches the user's info with the session cookie, keeps the
     * balance in usermoney through PublicMethod.double2Point and only then requests red packets.
     * On a failed response or another result code the chain stops there, and the confirm button,
     * hidden by initView, never appears.
     */
    @Override
    protected void loadData() {
        //获取用户信息得到余额 再获取红包列表
        OkGo.<String>get(ProtocolConfig.getUserInfoPath()).headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        ResponseResult responseResult;
                        if (stringResponse.isSuccessful()) {
                            responseResult = new ResponseResult(stringResponse.body());
                            if (responseResult.isReqCodeSuccess()) {
                                UserBean userbean = UserBean.getEntity((JSONObject) responseResult.getRow());
                                usermoney = PublicMethod.double2Point(userbean.getUsermoeny());
                                httpGetHongbao();//获取用户可用红包
                            } else if (responseResult.isReqCodeNoLogin()) {
                                showShortToast("获取用户信息失败，请尝试重新登录！");
                                LoginUtil.logout(MixPayActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast; no red-packet request follows.
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Registers the finish receiver for "finish_bet_page" broadcasts; onDestroy holds the matching
     * unregister call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish_bet_page");
        registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Unregisters the receiver and saves the ratio, visibility and share flag. initParams reads
     * the ratio and visibility back on the next visit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        appSp.putShaiRatio(shai_ratio);
        appSp.putShaiState(shai_state);
        appSp.putIsShai(isShai);

    }

    //按彩种查询可用红包
    private void httpGetHongbao() {
        // Second step of the load chain. It posts the order's game id and, on success, replaces
        // records with the packets from "row". parseHongBaoData runs whenever the result code is a
        // success, even without "row", so the pay area is still initialised from the current list.
        String url = ProtocolConfig.getUserCardListPath();
        Map<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid() + "");
        OkGo.<String>post(url).headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> o) {
                        ResponseResult responseResult;
                        if (o.isSuccessful()) {
                            responseResult = new ResponseResult(o.body());
                            if (responseResult.isReqCodeSuccess()) {
                                // Without a "row" key the previously loaded records are kept.
                                if (responseResult.getJsonObj().has("row")) {
                                    records.clear();
                                    records.addAll(HongBao.getPayRecords(responseResult.getRow()));
                                }
                                //加载红包列表数据成功后才允许操作余额支付
                                parseHongBaoData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The top progress bar is hidden on both error and completion, so it never
                        // stays visible after the request ends.
                        smoothProgressBar.setVisibility(View.GONE);
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                        smoothProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Turns records into radio buttons and keeps only packets that can pay for this order.
     * hongmoney, the part of the order a packet may cover, is money for types 0, 3, 5 and 6 and
     * bnum for types 1 and 2. For type 4 it keeps its earlier value, 0 on a fresh page. A balance
     * packet (type 0) qualifies on any non-chase order; on chase types 3, 5 and 6 its balance must
     * cover hongmoney in full. A threshold packet qualifies only outside chases.
     */
    private void parseHongBaoData() {
        group = new RadioGroup(context);
        boolean hashHongBao = false;
        for (int i = 0; i < records.size(); i++) {
            HongBao record = records.get(i);
            boolean isUsed;
            Date start = DateUtil.parserDateTime(record.getStart());
            Date end = DateUtil.parserDateTime(record.getEnd());
            // A validity of 10 or more as computed by getDiff is shown as permanent; otherwise the
            // first ten characters of the end string are shown as the expiry.
            int day = com.prirara.util.date.DateUtil.getDiff(end, start, 1);

            String desc;
            switch (tradeBean.getPayType()) {
                //0 代购；1合买；2跟单；3追号；4保底
                case 0:
                    hongmoney = tradeBean.getMoney();
                    break;
                case 1:
                    hongmoney = tradeBean.getBnum();
                    break;
                case 2:
                    hongmoney = tradeBean.getBnum();
                    break;
                case 3:
                    hongmoney = tradeBean.getMoney();
                    break;
                case 5:
                    hongmoney = tradeBean.getMoney();
                case 6:
                    hongmoney = tradeBean.getMoney();
                    break;
                default:
                    break;
            }

            // Example: a chase order of 30 with a balance packet of 20 is rejected because 20 <
            // 30, while the same packet on a direct buy is kept and later capped at the order
            // amount.
            if (record.getType() == 0) {
                if (tradeBean.getPayType() == 3) {
                    isUsed = Double.parseDouble(record.getBalance()) >= hongmoney;//红包余额不足订单金额时不能使用
                } else if (tradeBean.getPayType() == 5 || tradeBean.getPayType() == 6) {
                    isUsed = Double.parseDouble(record.getBalance()) >= hongmoney;//红包余额不足订单金额时不能使用
                } else {
                    isUsed = true;
                }
                desc = "红包: " + DisplayUtil.getRedString("¥ " + record.getBalance()) + " (" + (day >= 10 ? "永久有效" : "有效期:" + record.getEnd().substring(0, 10)) + ")";
            } else {
                // A threshold packet needs max ≤ hongmoney: "满20减5" qualifies on hongmoney 30 (20
                // ≤ 30) but not on hongmoney 18.
                desc = "满" + record.getMax() + "减" + record.getMoney() + " (" + (day >= 10 ? "永久有效" : "有效期:" + record.getEnd().substring(0, 10)) + ")";
                if (tradeBean.getPayType() == 3 || tradeBean.getPayType() == 6 || tradeBean.getPayType() == 5) {
                    isUsed = false;
                } else {
                    isUsed = Double.parseDouble(record.getMax()) <= hongmoney;//且订单内容也满足最大减少条件
                }

            }
            if (isUsed) {
                RadioButton radioButton = new RadioButton(context);
                // Using the cardid as the view id lets updateNewBalance map
                // getCheckedRadioButtonId() straight back to its record.
                radioButton.setId(record.getCardid());
                radioButton.setTextSize(12);
                radioButton.setText(Html.fromHtml("&nbsp;&nbsp;" + BizTypeUtil.getHongbaoName(record.getGid()) + desc));
                radioButton.setTextColor(ContextCompat.getColor(this, R.color.edit_cursor_color_hint));
                radioButton.setButtonDrawable(R.drawable.check_select);
                group.addView(radioButton);
                hashHongBao = true;
            }
        }
        // With no usable packet the section stays hidden and isHongBao stays false, so the wallet
        // pays the whole amount.
        if (hashHongBao) {
            hongbaoContentView.setVisibility(View.VISIBLE);
            //有可用红包时默认勾选使用红包并选中第一个
            isHongBao = true;
            hongbaoCb.setChecked(true);
            if (group.getChildAt(0) != null) {
                // The first usable packet is checked by default, so a payment starts with a packet
                // applied unless the user changes it.
                group.check(group.getChildAt(0).getId());
            }
        }
        // The group is attached even when it is empty, so updateNewBalance always has a group to
        // query.
        hongbaoInfoLayout.addView(group);
        // The listener is set after the default check, so that check does not trigger it; the
        // explicit call below performs the initial refresh.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateNewBalance(usermoney);
            }
        });
        updateNewBalance(usermoney);//初始化页面数据
    }


    /**
     * Returns "追加" for DLT games whose codes contain ":2:", and an empty string otherwise;
     * initView appends the result to the summary for types 0, 1 and 3.
     */
    private String addInfo(TradeBean trade) {
        StringBuilder sb = new StringBuilder();
        if (GameConfig.isDLT(trade.getGid())) {
            if (trade.getCodes().contains(":2:")) {
                sb.append("追加");
            }
        }
        return sb.toString();
    }


    //初始化界面数据 红包使用逻辑公用
    public void updateNewBalance(String money) {
        // Splits needpay between red packet and wallet, then shows either the confirm button or
        // the recharge shortfall. Example: needpay 10 and a checked card with balance 3 and
        // hongmoney 10 give hongbaopay 3. With a balance of 5 the wallet is short: diffpay = 10 -
        // 3 - 5 = 2, and recharge is shown. With a balance of 8 the text reads wallet ¥7 and red
        // packet ¥3, and confirm appears.
        usermoney = money;
        if (isHongBao) {
            hongbaoInfoLayout.setVisibility(View.VISIBLE);
            // The checked id is written into both beans so any submit path can send it as cardId.
            // When nothing is checked, getCheckedRadioButtonId gives -1; it is still written, but
            // every submit sends cardId only when hongbaopay > 0.
            int id = group.getCheckedRadioButtonId();
            tradeBean.setCardId(id + "");
            if (jjyhbean != null) {
                jjyhbean.setCardId(id + "");
            }
            for (int i = 0; i < records.size(); i++) {
                HongBao hongbao = records.get(i);
                // Only the record whose cardid equals the checked id changes hongbaopay; the
                // amount is capped at hongmoney so a large packet never exceeds the order share.
                if (hongbao.getCardid() == id) {//红包抵扣金额不超过订单金额
                    hongbaopay = Double.parseDouble(hongbao.getBalance()) > hongmoney ? hongmoney : Double.parseDouble(hongbao.getBalance());
                }
            }
        } else {
            hongbaoInfoLayout.setVisibility(View.GONE);
            hongbaopay = 0.0;//不使用红包支付
        }
        //刷新页面数据
        moneyTextView.setText(money);
        // The checkbox label always shows the current packet amount, including 0 after switching
        // packets off.
        hongbaoCb.setText(Html.fromHtml("使用红包支付" + DisplayUtil.getColorString(hongbaopay + "", "#FF6B46") + "元(保底不能使用红包)"));
        //先把充值布局设置隐藏
        rechargeView.setVisibility(View.GONE);
        // The balance is compared with what remains after the packet, so a large enough packet can
        // make a small balance sufficient.
        if (Double.parseDouble(money) < (needpay - hongbaopay)) {
            diffLinearLayout.setVisibility(View.VISIBLE);
            diffpay = MathUtil.subtract(MathUtil.subtract(needpay, hongbaopay), Double.parseDouble(money));
            diffTextView.setText(diffpay + "");
            rechargeBtn.setVisibility(View.VISIBLE);//充值金额
            orderInfoLayout.setVisibility(View.GONE);//订单金额
            confirmBtn.setVisibility(View.GONE);//确认支付
        } else {
            diffLinearLayout.setVisibility(View.GONE);//订单差额
            rechargeBtn.setVisibility(View.GONE);//充值金额
            //隐藏充值界面显示订单支付情况
            String wallet = "钱包支付" + " <font color='red'> ¥ " + MathUtil.subtract(needpay, hongbaopay) + "</font>";
            orderInfoTv.setText(Html.fromHtml(wallet + "  " + (isHongBao ? "  红包支付" + " <font color='red'> ¥ " + hongbaopay + "</font>" : "")));
            orderInfoLayout.setVisibility(View.VISIBLE);
            confirmBtn.setVisibility(View.VISIBLE);//确认支付

        }

    }


    ProgressDialog progressDialog;
    Thread checkLoginThread;

    /**
     * Entry point after the user confirms. isRequesting blocks repeated taps while a submit is in
     * flight. With sharing on, the ratio must be 1..10, and the order is published as a
     * recommendation (after the toTj upload when jjyhtype and jjyhbean are both set). Otherwise
     * the pay type picks the endpoint: 0 and 1 share one, 2 joins, 3 uses the old chase path, 4 is
     * the guarantee, and 5 and 6 use the new chase path.
     */
    private void createProject() {
        if (isRequesting) {
            return;
        }
        // The dialog created here is cancelled by whichever request callback finishes the submit.
        progressDialog = BaseProgressDialog.getLoadingProgressDialog(this);
        progressDialog.setCancelable(false);
        isRequesting = true;

        if (isShai) {
            if (Integer.parseInt(shai_ratio) <= 0 || Integer.parseInt(shai_ratio) > 10) {
                return;
            }
            //有奖金优化方案时先提交优化方案，否则直接发起推荐
            if (jjyhtype != -1 && jjyhbean != null) {
                toTj(jjyhbean);
            } else {
                httpCreateRec(tradeBean);
            }

            // Cleared at once on the sharing route, whose requests report progress through
            // showLoading/dismissLoading instead of this flag.
            isRequesting = false;
        } else {
            switch (tradeBean.getPayType()) {
                case 0:
                case 1:
                    //合买和代购都是这个界面
                    httpGoHemaiOrDaigou();
                    break;
                case 2:
                    httpJoin();
                    break;
                case 3:
                    //追号，回调地址和其他不一样
                    httpChaseNumOld();
                    break;
                case 4:
                    httpBaodi();
                    break;
                case 5:
                    httpChaseNum();
                    break;
                case 6:
                    httpChaseNumMp();
                    break;
                default:
                    // An unknown pay type sends nothing and clears the flag so the button keeps
                    // working.
                    isRequesting = false;
                    break;
            }
        }

    }


    /**
     * Posts a direct or group buy (pay types 0 and 1). BD, JCZQ and JCLQ games go to
     * getJCastPath(jjyh), and all other games go to getCastPath. On code 0 it opens
     * PaySuccessActivity with the raw result JSON and a TradeBean holding the new project id.
     * Unlike the other submit paths, this one does not finish the page.
     */
    private void httpGoHemaiOrDaigou() {
        String mlid = tradeBean.getGid();
        boolean jjyhflag = tradeBean.isJjyh();
        String url;
        if (GameConfig.isBD(mlid) || GameConfig.isJCZQ(mlid) || GameConfig.isJCLQ(mlid)) {
            url = ProtocolConfig.getJCastPath(jjyhflag);
        } else {
            url = ProtocolConfig.getCastPath();
        }

        Map<String, String> params = new HashMap<>();
        // jjyh orders use the jjyh field names (allnum, buynum, baodinum, tcbili and so on) and
        // take source from the bean. Plain orders use gid/pid/muli names with SystemConfig.SOURCE.
        if (jjyhflag) {
            params.put("allnum", "" + tradeBean.getTnum());
            params.put("amoney", "" + tradeBean.getMoney());
            params.put("baodinum", "" + tradeBean.getPnum());
            params.put("beishu", "" + tradeBean.getMuli());
            params.put("buynum", "" + tradeBean.getBnum());
            params.put("codes", tradeBean.getCodes());
            params.put("expect", tradeBean.getExpect());
            params.put("ggname", tradeBean.getGgname());
            params.put("ggtype", tradeBean.getGgtype());

            params.put("initems", "" + tradeBean.getInitems());
            params.put("ishm", "" + tradeBean.getType());
            params.put("isshow", "" + tradeBean.getOflag());
            params.put("items", "" + tradeBean.getItems());
            params.put("lotid", mlid);
            params.put("rand", tradeBean.getRand());
            params.put("source", "" + tradeBean.getSource());

            params.put("tcbili", "" + tradeBean.getWrate());
            params.put("title", tradeBean.getName());
            params.put("content", tradeBean.getName());
        } else {
            params.put("bnum", "" + tradeBean.getBnum());
            params.put("codes", tradeBean.getCodes());
            params.put("fflag", "" + tradeBean.getFflag());
            params.put("gid", mlid);
            params.put("money", "" + tradeBean.getMoney());
            params.put("muli", "" + tradeBean.getMuli());
            params.put("name", tradeBean.getName());
            params.put("oflag", "" + tradeBean.getOflag());
            params.put("pid", tradeBean.getPid());
            params.put("pnum", "" + tradeBean.getPnum());
            params.put("source", "" + SystemConfig.SOURCE);
            params.put("tnum", "" + tradeBean.getTnum());
            params.put("type", "" + tradeBean.getType());
            params.put("wrate", "" + tradeBean.getWrate());
        }

        // These four keys and the optional cardId are added to both parameter sets.
        params.put("play", "1");
        params.put("endTime", "");
        params.put("comeFrom", SystemConfig.COMEFROM);
        params.put("desc", tradeBean.getName());
        // cardId is sent only when the packet actually pays something; a checked card that covers
        // 0 is left out.
        if (hongbaopay > 0) {
            params.put("cardId", tradeBean.getCardId() + "");
        }

        OkGo.<String>post(url).headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> o) {
                        // The dialog from createProject is cancelled before the result is read,
                        // whatever the outcome.
                        progressDialog.cancel();
                        if (o.isSuccessful()) {
                            try {
                                // The payload is read under "result"; the chase submits read
                                // theirs under "zhuihao" instead.
                                NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(o.body(), "result");
                                if (netDataBean.getCode() == 0) {
                                    JSONObject json3 = (JSONObject) netDataBean.getData();
                                    TradeBean trade = new TradeBean();
                                    trade.setGid(mlid);
                                    trade.setHid(json3.getString("projid"));//项目id
                                    trade.setPayType(tradeBean.getPayType());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("key_json", String.valueOf(json3));
                                    bundle.putSerializable("key_trade", trade);
                                    startAct(PaySuccessActivity.class, bundle);
                                } else if (netDataBean.getCode() == 6789) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(MixPayActivity.this);
                                } else {
                                    showXCDialog(netDataBean.getDesc());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showXCDialog("支付失败,发生错误");
                            }
                        }
                        // Reset here, in onError and in onComplete, so the next tap works whatever
                        // the outcome.
                        isRequesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.cancel();
                        showShortToast(getString(R.string.network_error));
                        isRequesting = false;
                    }

                    @Override
                    public void onComplete() {
                        isRequesting = false;
                    }
                });
    }


    /**
     * Buys bnum into the existing project hid (pay type 2) and sends the packet when it pays
     * something. On success it opens the project page for the same hid and closes this page.
     */
    private void httpJoin() {
        String url = ProtocolConfig.getJoinPath();
        Map<String, String> params = new HashMap<>();
        params.put("bnum", "" + tradeBean.getBnum());
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());
        if (hongbaopay > 0) {
            params.put("cardId", tradeBean.getCardId() + "");
        }
        OkGo.<String>post(url).headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> o) {
                        progressDialog.cancel();
                        if (o.isSuccessful()) {
                            try {
                                NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(o.body(), "result");
                                if (netDataBean.getCode() == 0) {
                                    TradeBean bean = new TradeBean();
                                    bean.setGid(tradeBean.getGid());
                                    bean.setHid(tradeBean.getHid());
                                    bean.setPayType(tradeBean.getPayType());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("key_trade", bean);
                                    startAct(ProjectNewActivity.class, bundle);
                                    finish();
                                } else if (netDataBean.getCode() == 6789) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(MixPayActivity.this);
                                } else {
                                    showXCDialog(netDataBean.getDesc());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showXCDialog("支付失败,发生错误");
                            }
                        }
                        isRequesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.cancel();
                        showShortToast(getString(R.string.network_error));
                        isRequesting = false;
                    }

                    @Override
                    public void onComplete() {
                        isRequesting = false;
                    }
                });
    }

    /**
     * 旧版追号逻辑
     */
    private void httpChaseNumOld() {
        // Pay type 3: posts periods, multiples and codes with ischase "1" to the chase path. On
        // success it reads the chase id under "zhuihao", opens the chase record page and closes
        // this page.
        String path = ProtocolConfig.getChasePath();

        Map<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid());
        // The zflag value is sent unchanged; initView shows 0 as "中奖后追号不停止".
        params.put("zflag", tradeBean.getZflag() + "");// 0为中奖后不停止追号
        String periods = tradeBean.getPeriods();
        params.put("pid", periods);
        String mulitys = tradeBean.getMulitys();
        params.put("mulitys", mulitys);
        String codes = tradeBean.getCodes();
        params.put("codes", codes);

        params.put("ischase", "1");
        params.put("money", tradeBean.getMoney() + "");
        params.put("source", "" + SystemConfig.SOURCE);
        if (hongbaopay > 0) {
            params.put("cardId", tradeBean.getCardId() + "");
        }

        OkGo.<String>post(path).headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> o) {
                        progressDialog.cancel();
                        if (o.isSuccessful()) {
                            try {
                                NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(o.body(), "zhuihao");
                                if (netDataBean.getCode() == 0) {
                                    JSONObject data = (JSONObject) netDataBean.getData();
                                    TradeBean trade = new TradeBean();
                                    trade.setGid(tradeBean.getGid());
                                    trade.setHid(data.getString("id"));
                                    trade.setPayType(tradeBean.getPayType());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("key_trade", trade);
                                    startAct(ChaseRecordActivity.class, bundle);
                                    finish();
                                } else if (netDataBean.getCode() == 6789) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(MixPayActivity.this);
                                } else {
                                    showXCDialog(netDataBean.getDesc());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showXCDialog("支付失败,发生错误");
                            }
                        }
                        isRequesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.cancel();
                        showShortToast(getString(R.string.network_error));
                        isRequesting = false;
                    }

                    @Override
                    public void onComplete() {
                        isRequesting = false;
                    }
                });

    }

    /**
     * Pay type 5: posts to the new chase path with a longer parameter set, in which money goes out
     * as both allmoney and money and zflag as both ZjCut and zflag. The result handling is the
     * same as in httpChaseNumOld.
     */
    private void httpChaseNum() {
        String path = ProtocolConfig.getChasePathNew();

        Map<String, String> params = new HashMap<>();
        params.put("ZjCut", tradeBean.getZflag() + "");
        params.put("allmoney", tradeBean.getMoney() + "");
        params.put("beishulistsuc", tradeBean.getPeriods());
        params.put("buymode", "1");
        params.put("codes", tradeBean.getCodes());
        params.put("expectlistsuc", tradeBean.getMulitys());
        params.put("gid", tradeBean.getGid());
        params.put("money", tradeBean.getMoney() + "");
        params.put("mulitys", tradeBean.getMulitys());
        params.put("pid", tradeBean.getPeriods());
        params.put("play", "1");
        params.put("zflag", tradeBean.getZflag() + "");
        if (hongbaopay > 0) {
            params.put("cardId", tradeBean.getCardId() + "");
        }

        OkGo.<String>post(path).headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> o) {
                        progressDialog.cancel();
                        if (o.isSuccessful()) {
                            try {
                                NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(o.body(), "zhuihao");
                                if (netDataBean.getCode() == 0) {
                                    JSONObject data = (JSONObject) netDataBean.getData();
                                    TradeBean trade = new TradeBean();
                                    trade.setGid(tradeBean.getGid());
                                    trade.setHid(data.getString("id"));
                                    trade.setPayType(tradeBean.getPayType());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("key_trade", trade);
                                    startAct(ChaseRecordActivity.class, bundle);
                                    finish();
                                } else if (netDataBean.getCode() == 6789) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(MixPayActivity.this);
                                } else {
                                    showXCDialog(netDataBean.getDesc());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showXCDialog("支付失败,发生错误");
                            }
                        }
                        isRequesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.cancel();
                        showShortToast(getString(R.string.network_error));
                        isRequesting = false;
                    }

                    @Override
                    public void onComplete() {
                        isRequesting = false;
                    }
                });
    }

    /**
     * Pay type 6: uses the same new chase path as type 5 but the short parameter set of the old
     * chase call. The result handling is the same except that confirm is disabled on success.
     */
    private void httpChaseNumMp() {
        String path = ProtocolConfig.getChasePathNew();

        Map<String, String> params = new HashMap<>();
        String gid = tradeBean.getGid();
        params.put("gid", gid);
        params.put("pid", tradeBean.getPeriods());
        params.put("codes", tradeBean.getCodes());
        params.put("mulitys", tradeBean.getMulitys());
        params.put("money", tradeBean.getMoney() + "");
        params.put("zflag", tradeBean.getZflag() + "");
        params.put("ischase", "1");
        if (hongbaopay > 0) {
            params.put("cardId", tradeBean.getCardId() + "");
        }

        OkGo.<String>post(path).headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> o) {
                        progressDialog.cancel();
                        if (o.isSuccessful()) {
                            try {
                                NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(o.body(), "zhuihao");
                                if (netDataBean.getCode() == 0) {
                                    // Disabled before leaving so that a second tap cannot submit
                                    // the same chase again while the page finishes.
                                    confirmBtn.setEnabled(false);
                                    JSONObject data = (JSONObject) netDataBean.getData();
                                    TradeBean trade = new TradeBean();
                                    trade.setGid(tradeBean.getGid());
                                    trade.setHid(data.getString("id"));
                                    trade.setPayType(tradeBean.getPayType());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("key_trade", trade);
                                    startAct(ChaseRecordActivity.class, bundle);
                                    finish();
                                } else if (netDataBean.getCode() == 6789) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(MixPayActivity.this);
                                } else {
                                    showXCDialog(netDataBean.getDesc());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showXCDialog("支付失败,发生错误");
                            }
                        }
                        isRequesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.cancel();
                        showShortToast(getString(R.string.network_error));
                        isRequesting = false;
                    }

                    @Override
                    public void onComplete() {
                        isRequesting = false;
                    }
                });
    }


    /**
     * Pay type 4 adds a guarantee of bnum to project hid. No cardId is sent. On a fresh page
     * hongmoney is never set for this type, so hongbaopay works out to 0 and the wallet covers
     * needpay.
     */
    private void httpBaodi() {
        String path = ProtocolConfig.getBaodiPath();

        Map<String, String> params = new HashMap<>();
        params.put("bnum", tradeBean.getBnum() + "");
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());

        OkGo.<String>post(path).headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> o) {
                        progressDialog.cancel();
                        if (o.isSuccessful()) {
                            try {
                                NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(o.body(), "result");
                                if (netDataBean.getCode() == 0) {
                                    TradeBean bean = new TradeBean();
                                    bean.setGid(tradeBean.getGid());
                                    bean.setHid(tradeBean.getHid());
                                    bean.setPayType(tradeBean.getPayType());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("key_trade", bean);
                                    startAct(ProjectNewActivity.class, bundle);
                                    finish();
                                } else if (netDataBean.getCode() == 6789) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(MixPayActivity.this);
                                } else {
                                    showXCDialog(netDataBean.getDesc());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showXCDialog("支付失败,发生错误");
                            }
                        }
                        isRequesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.cancel();
                        showShortToast(getString(R.string.network_error));
                        isRequesting = false;
                    }

                    @Override
                    public void onComplete() {
                        isRequesting = false;
                    }
                });
    }

    /**
     * Chase period count, set in initView for types 5 and 6 and printed in the "共追N期" summary.
     */
    private int length = 0;

    private void setLength(int f) {
        length = f;
    }

    private int getLength() {
        return length;
    }

    /**
     * Publishes the order as a recommendation, then buys into it through httpCopyRec. wrate
     * carries shai_ratio, oflag carries shai_state, and type is "1" when cbDan is checked. source
     * is "9" for jjyh beans and "9999" otherwise, and pid is sent only for BD games.
     */
    private void httpCreateRec(TradeBean mixbean) {
        // The loading overlay covers both recommendation requests; every failure path dismisses
        // it, and httpCopyRec dismisses it at the end.
        showLoading("发起推荐中...");
        String path = ProtocolConfig.getCreateRecPath();
        //type: 0普通方案 1稳胆方案
        Map<String, String> params = new HashMap<>();
        params.put("gid", mixbean.getGid());
        params.put("wrate", shai_ratio);
        // The money sent is the order total divided by its multiple: a total of 20 at multiple 2
        // sends 10.
        params.put("money", (mixbean.getMoney() / mixbean.getMuli()) + "");
        params.put("codes", mixbean.getCodes());
        params.put("type", cbDan.isChecked() ? "1" : "0");
        params.put("name", "推荐");
        params.put("desc", etDesc.getText().toString().trim());
        params.put("comFrom", "发起推荐");
        String from = mixbean.isJjyh() ? "9" : "9999";
        params.put("source", from);
        params.put("oflag", shai_state);
        params.put("fflag", mixbean.getFflag() + "");
        if (GameConfig.isBD(mixbean.getGid())) {
            params.put("pid", mixbean.getPid());
        }

        OkGo.<String>post(path).headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable e) {
                        addDisposable(e);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                try {
                                    JSONObject jsonResult = result.getJsonResult();
                                    // The new plan id comes from result.planid; an empty id stops
                                    // the chain with an error toast.
                                    String hid = jsonResult.getJSONObject("result").getString("planid");
                                    if (StringUtil.isNotEmpty(hid)) {
                                        httpCopyRec(mixbean, hid);//跟单购买该推荐方案
                                    } else {
                                        dismissLoading();
                                        showShortToast("发生未知错误!");
                                    }
                                } catch (Exception e) {
                                    showShortToast("数据解析异常");
                                    dismissLoading();
                                }
                            } else {
                                dismissLoading();
                                String uToast = result.getDesc();
                                // A refusal whose text mentions "6个推荐" gets an added hint to
                                // untick sharing and buy directly.
                                if (uToast.contains("6个推荐")) {
                                    uToast = uToast + ",建议取消晒单勾选,进行代购！";
                                }
                                showShortToast(uToast);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showShortToast(getString(R.string.network_error));
                    }

                    // Closes the dialog created in createProject when this request completes; the
                    // loading overlay is dismissed separately.
                    @Override
                    public void onComplete() {
                        progressDialog.cancel();
                    }
                });
    }

    /**
     * Second step of sharing. It buys into the new plan hid, sending the packet when it pays
     * something. On success it opens PaySuccessActivity in a new task, with the buy id as hid;
     * each outcome that reaches onNext or onError dismisses the loading overlay.
     */
    private void httpCopyRec(TradeBean mixbean, String hid) {
        String path = ProtocolConfig.getCopyRecPath();
        Map<String, String> params = new HashMap<>();
        params.put("gid", mixbean.getGid());
        params.put("hid", hid);
        // bnum is the order's multiple, so the per-multiple price from httpCreateRec is bought
        // back at the original size: 10 per multiple × 2 restores the 20 total.
        params.put("bnum", mixbean.getMuli() + "");
        params.put("comFrom", "推荐");
        String from = mixbean.isJjyh() ? "9" : "9999";
        params.put("source", from);
        if (hongbaopay > 0) {
            params.put("cardId", mixbean.getCardId() + "");
        }

        OkGo.<String>post(path).headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> o) {
                        if (o.isSuccessful()) {
                            ResponseResult result = new ResponseResult(o.body());
                            if (result.isReqCodeSuccess()) {
                                try {
                                    JSONObject jsonResult = result.getJsonResult();
                                    String buyId = jsonResult.getJSONObject("result").getString("buyid");
                                    if (StringUtil.isNotEmpty(buyId)) {
                                        Intent intent;
                                        // Both branches build an intent for PaySuccessActivity.
                                        if (GameConfig.isJCZQ(mixbean.getGid())) {
                                            intent = new Intent(MixPayActivity.this, PaySuccessActivity.class);
                                        } else {
                                            intent = new Intent(MixPayActivity.this, PaySuccessActivity.class);
                                        }
                                        TradeBean trade = new TradeBean();
                                        trade.setGid(mixbean.getGid());
                                        trade.setHid(buyId);
                                        intent.putExtra("key_trade", trade);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        dismissLoading();
                                    } else {
                                        showShortToast("发生未知错误!");
                                        dismissLoading();
                                    }
                                } catch (Exception e) {
                                    showShortToast("数据解析异常");
                                    dismissLoading();
                                }
                            } else {
                                String uToast = result.getDesc();
                                if (uToast.contains("6个推荐")) {
                                    uToast = uToast + ",建议取消晒单勾选,进行代购！";
                                }
                                showShortToast(uToast);
                                dismissLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //提交奖金优化方案，成功后发起推荐
    private void toTj(final TradeBean tempbean) {
        // Uploads the jjyh plan on a background thread, then continues through handler. An earlier
        // upload thread that is still alive is interrupted and dropped before the new one starts.
        if (checkLoginThread != null && checkLoginThread.isAlive()) {
            checkLoginThread.interrupt();
            checkLoginThread = null;
        }
        checkLoginThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // postJjyhNew runs synchronously on this worker thread with the bean's codes, game
                // id, jjyhtype, oldcode and type.
                final NetDataBean netBean2 = ProjectProtocal.getInstance().postJjyhNew(
                        tempbean.getCodes(), tempbean.getGid(), jjyhtype, oldcode, tempbean.getType());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On code 0 the returned HTML is read by element id into tempbean (codes,
                        // ggname, ggtype, rand, source, initems, items, expect). The bean is then
                        // marked jjyh, and the recommendation is created from it, so httpCreateRec
                        // sends source "9".
                        if (netBean2.getCode() == 0) {
                            Document doc = JsoupUtil.obj2Doc(netBean2.getData());
                            tempbean.setJjyh(true); //优化
                            String codes = JsoupUtil.getElementIdValue(doc, "codes");
                            tempbean.setCodes(codes);
                            tempbean.setGgname(JsoupUtil.getElementIdValue(doc, "ggname"));
                            tempbean.setGgtype(JsoupUtil.getElementIdValue(doc, "ggtype"));
                            tempbean.setRand(JsoupUtil.getElementIdValue(doc, "rand"));

                            String line1To7tcbl = JsoupUtil.getElementIdValue(doc, "source");
                            // source arrives as element text; FormatUtil.str2int turns it into the
                            // int the bean stores.
                            int tcbl = FormatUtil.str2int(line1To7tcbl);
                            tempbean.setSource(tcbl);
                            tempbean.setInitems(JsoupUtil.getElementIdValue(doc, "initems"));
                            tempbean.setItems(JsoupUtil.getElementIdValue(doc, "items"));
                            tempbean.setExpect(JsoupUtil.getElementIdValue(doc, "expect"));
                            tempbean.setFflag(tempbean.getFflag());
                            httpCreateRec(tempbean);
                        } else {
                            showShortToast("上传优化方案失败，请尝试重新优化！");
                        }
                        // The dialog is cancelled whether or not the upload succeeded.
                        progressDialog.cancel();
                    }
                });
            }
        });
        checkLoginThread.start();
    }

    /**
     * Estimates the commission text for a ratio: (prize - order money) / order money × wrate,
     * formatted to two decimals, with negatives clipped to 0. Example: min 12, max 30, money 10
     * and wrate 2 give (2/10)×2 = 0.40 and (20/10)×2 = 4.00, shown as "0.40~4.00". Equal bounds
     * give one figure, and a missing bound or a parse failure gives "--".
     */
    private String getRoyaltyMoney(String wrate) {
        if (!StringUtil.isNotEmpty(jj_min) || !StringUtil.isNotEmpty(jj_max)) {
            return "--";
        }
        try {
            if (jj_min.equals(jj_max)) {
                float v = (Float.parseFloat(jj_min) - tradeBean.getMoney()) / tradeBean.getMoney() * Integer.parseInt(wrate);
                // DecimalFormat(".00") drops the leading zero, so 0.4 prints as ".40"; the check
                // below adds the "0".
                DecimalFormat df1 = new DecimalFormat(".00");
                String rate = df1.format(v);
                if (rate.startsWith(".")) {
                    rate = "0" + rate;
                }
                // A negative estimate, such as "-1.00" from a prize of 8 on an order of 10 at
                // ratio 5, is replaced by "0".
                if (Double.parseDouble(rate) < 0) {
                    rate = "0";
                }
                return rate;//固定返点
            } else {
                float v1 = (Float.parseFloat(jj_min) - tradeBean.getMoney()) / tradeBean.getMoney() * Integer.parseInt(wrate);
                DecimalFormat df1 = new DecimalFormat(".00");
                String rate1 = df1.format(v1);
                if (rate1.startsWith(".")) {
                    rate1 = "0" + rate1;
                }
                float v2 = (Float.parseFloat(jj_max) - tradeBean.getMoney()) / tradeBean.getMoney() * Integer.parseInt(wrate);
                DecimalFormat df = new DecimalFormat(".00");
                String rate2 = df.format(v2);
                if (rate2.startsWith(".")) {
                    rate2 = "0" + rate2;
                }
                // The lower bound alone drops to "0" and the range is kept.
                if (Double.parseDouble(rate1) < 0) {
                    rate1 = "0";
                }
                // A negative upper bound returns "0" by itself instead of a range.
                if (Double.parseDouble(rate2) < 0) {
                    return "0";
                }
                return rate1 + "~" + rate2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "--";
        }
    }
}
