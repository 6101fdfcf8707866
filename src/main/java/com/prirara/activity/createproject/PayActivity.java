/*
 * Shows the confirmation screen for one lottery trade passed in as a serialized TradeBean, works
 * out how the wallet and an optional red envelope card split the payment, and sends the order to
 * the server. initView fills the summary and sets needpay from the pay type. loadData fetches the
 * wallet balance, then httpGetHongbao fetches the cards for the game. parseHongBaoData turns each
 * usable card into a radio button, and updateNewBalance chooses between showing the recharge
 * shortfall and showing the confirm button. Confirming runs createProject, which switches on the
 * same pay type to pick one request method, while isRequesting holds off a second submit until
 * that request ends.
 */
package com.prirara.activity.createproject;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.common.CommonRuleActivity;
import com.prirara.activity.project.ProjectActivity;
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
import com.prirara.indexcm.RechargeSelectActivity;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.net.ResponseResult;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.ui.TopBarView;
import com.prirara.ui.dialog.base.BaseProgressDialog;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.DateUtil;
import com.prirara.util.DisplayUtil;
import com.prirara.util.LoginUtil;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Payment screen for one trade. BaseLActivity supplies the initParams, setLayoutId, initView,
 * bindEvent and loadData hooks overridden here, plus the startAct, dialog, toast and addDisposable
 * helpers used throughout.
 */
public class PayActivity extends BaseLActivity {

    // -------------------------------------布局控件声明--------------------------------------
    // ---------------顶部
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    // ---------------中部
    @BindView(R.id.zhui_hao_number)
    TextView zhuiHaoNumber;
    /**
     * Lists the bet codes in rows; initView only gets an adapter for the listed game families and
     * when the trade is not jjyh.
     */
    @BindView(R.id.dingdan_num_list)
    ListView codeListView;

    //-------------------红包模块
    @BindView(R.id.ll_hongbao_content)
    LinearLayout hongbaoContentView;
    // --------------底部
    // 充值部分布局
    @BindView(R.id.rl_recharge)
    RelativeLayout rechargeView;
    @BindView(R.id.btn_recharge)
    TextView rechargeBtn;
    /**
     * Shortfall row; updateNewBalance shows it only when the wallet cannot cover the wallet share
     * of the order.
     */
    @BindView(R.id.dingdan_chae)
    LinearLayout diffLinearLayout;
    @BindView(R.id.dingdan_user_chae)
    TextView diffTextView;
    /**
     * Holds the RadioGroup of usable cards; updateNewBalance hides it whenever card payment is
     * off.
     */
    @BindView(R.id.layout_hongbao_info)
    LinearLayout hongbaoInfoLayout;
    //底部信息
    @BindView(R.id.dingdan_info)
    LinearLayout orderInfoLayout;
    /**
     * Receives the wallet and card split text once the balance is sufficient.
     */
    @BindView(R.id.tv_order_info)
    TextView orderInfoTv;
    // 确认按钮
    @BindView(R.id.btn_confirm)
    TextView confirmBtn;

    // ------------------------------------布局变量控件声明---------------------------------------
    @BindView(R.id.tv_balance)
    TextView moneyTextView;
    @BindView(R.id.cb_hongbao)
    CheckBox hongbaoCb;

    //-----------------------------------------变量---------------------------------------------
    double needpay = 0;
    /**
     * Ceiling on what a card may cover, set in parseHongBaoData from the pay type. It stays 0 for
     * pay type 4 and when the card list is empty, so no card can then pay anything.
     */
    double hongmoney = 0;
    /**
     * Amount the selected card actually pays: the smaller of card balance and hongmoney, or 0 when
     * card payment is off. Every request method except httpBaodi sends cardId only when this is
     * above 0.
     */
    double hongbaopay = 0;
    /**
     * Shortfall shown in the recharge row: needpay minus hongbaopay minus the wallet balance.
     */
    double diffpay = 0;
    /**
     * Wallet balance text from loadData. updateNewBalance parses it as a double, so it must hold a
     * number before that method runs; parseHongBaoData is only reached after loadData has set it.
     */
    String usermoney = "";
    /**
     * Whether card payment is on; set by the checkbox listener and forced on by parseHongBaoData
     * when at least one card is usable.
     */
    boolean isHongBao = false;

    /**
     * The trade being paid; read by almost every method, and the selected card id is written back
     * into it.
     */
    TradeBean tradeBean;
    /**
     * Set when a submit starts and cleared by every response, error and completion callback, so a
     * second tap on OK during a request is ignored.
     */
    private boolean isRequesting = false;//请求网络标记

    /**
     * Cards returned for this game; parseHongBaoData builds buttons from it and updateNewBalance
     * looks up the checked card's balance in it.
     */
    private List<HongBao> records = new ArrayList<>();

    /**
     * Created in createProject and cancelled first thing in each submit callback.
     */
    ProgressDialog progressDialog;
    // 广播
    private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();
    /**
     * Created anew by each parseHongBaoData call and null before then; updateNewBalance reads its
     * checked id whenever isHongBao is true.
     */
    private RadioGroup group;

    @BindView(R.id.pay_top_cd_name)
    TextView payTopCdName;

    @BindView(R.id.id_progress_top)
    SmoothProgressBar smoothProgressBar;

    /**
     * Number of periods for pay types 5 and 6, read back when the period count message is built.
     */
    private int length = 0;

    @Override
    protected void initParams() {
        // Every other method reads this bean, so the launching screen must put a TradeBean under
        // key_trade; a missing extra leaves it null and initView fails on its first access.
        tradeBean = (TradeBean) getIntent().getSerializableExtra("key_trade");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dingdan;
    }

    @Override
    protected void initView() {
        // Both stay hidden until the balance and card data arrive, so the order cannot be
        // confirmed before updateNewBalance has compared the wallet with needpay.
        confirmBtn.setVisibility(View.GONE);
        hongbaoContentView.setVisibility(View.GONE);

        topBarView.setTitleContent("");
        topBarView.setLeftAndRightVisibility(true, false);
        String title = "";
        //顶部游戏信息 如双色球
        TextView gameName = (TextView) findViewById(R.id.tv_game_type);
        //支付
        TextView prizeTv = (TextView) findViewById(R.id.tv_game_pay);
        // 支付金额
        TextView moneyTextView = (TextView) findViewById(R.id.project_total_num);

        // This local moneyTextView hides the balance field of the same name, so inside initView
        // the writes go to the order total view and not to the balance.
        TextView moneyPayTextView = (TextView) findViewById(R.id.project_total_num_pay);


        GameConfig.getGameName(tradeBean.getGid());
        String ggname = "";// 方案名称
        String name = "";// 期号
        String msg = "";// 副标题

        gameName.setText(GameConfig.getGameName(tradeBean.getGid()));
        // Default totals for every type; the group buy, join and new chase branches overwrite them
        // below.
        moneyTextView.setText("￥" + tradeBean.getMoney());
        moneyPayTextView.setText("￥" + tradeBean.getMoney());
        boolean showCodeList = true;
        Logger.d(tradeBean.toString());

        // Group buys and joins (types 1 and 2) get the notice about the initiating shop; every
        // other type gets the general notice.
        if (tradeBean.getPayType() == 1
                || tradeBean.getPayType() == 2) {
            payTopCdName.setText("合买订单将由发起的店铺为您提供预约服务");
        } else {
            payTopCdName.setText("将由店彩管理为您提供预约服务");
        }


        // Each pay type picks the page title and sets needpay, which updateNewBalance later
        // compares with the wallet.
        switch (tradeBean.getPayType()) {
            case 0: {
                // 购买
                title = "提交确认";
                ggname = GameConfig.getGameName(tradeBean.getGid()) + "(" + tradeBean.getZhushu()
                        + "注" + tradeBean.getMuli() + "倍" + addInfo(tradeBean) + ")";
                name = "第" + tradeBean.getPid() + "期";
                msg = "方案总额" + tradeBean.getMoney() + "元";
                // A straight purchase pays the whole plan amount.
                needpay = tradeBean.getMoney();
                prizeTv.setText("认购");

                break;
            }

            case 1: {
                // 合买
                title = "提交合买";
                ggname = GameConfig.getGameName(tradeBean.getGid()) + "(" + tradeBean.getZhushu()
                        + "注" + tradeBean.getMuli() + "倍" + addInfo(tradeBean) + ")";
                name = "第" + tradeBean.getPid() + "期";



                msg = "方案总额" + tradeBean.getMoney() + "元" + ",认购"
                        + tradeBean.getBnum() + "元,保底"
                        + tradeBean.getPnum() + "元";
                // The group buy initiator pays subscription and guarantee together: bnum 8 and
                // pnum 2 give needpay 10, while the total view shows tnum.
                needpay = tradeBean.getBnum() + tradeBean.getPnum();
                prizeTv.setText("合买认购");

                moneyTextView.setText("￥" + tradeBean.getTnum());
                moneyPayTextView.setText("￥" + (tradeBean.getBnum() + tradeBean.getPnum()));

                break;
            }
            case 2: {
                ggname = GameConfig.getGameName(tradeBean.getGid()) + "-合买认购";
                title = "提交认购";
                // Joining an existing group buy pays only the chosen subscription bnum, and no
                // code list is shown because the codes belong to another user's plan.
                needpay = tradeBean.getBnum();
                prizeTv.setText("合买认购");
                moneyTextView.setText("￥" + tradeBean.getTnum());
                moneyPayTextView.setText("￥" + tradeBean.getBnum());
                showCodeList = false;
                break;
            }
            case 4: {
                title = "提交保底";
                // 保底
                ggname = GameConfig.getGameName(tradeBean.getGid()) + "-事后保底";
                // A later guarantee pays bnum. No card can cover it, because hongmoney stays 0 for
                // type 4 and httpBaodi sends no cardId.
                needpay = tradeBean.getBnum();
                showCodeList = false;
                break;
            }
            case 3: {
                title = "提交追号";
                // The old chase counts its periods from the comma separated mulitys string and
                // charges the full money.
                String[] arrays = SplitUtil.split(tradeBean.getMulitys(), ",");
                ggname = "自第" + tradeBean.getPid() + "期起,追号" + arrays.length + "期";
                msg = tradeBean.getZhushu() + "注" + arrays.length + "期" + addInfo(tradeBean)
                        + "("
                        + (tradeBean.getZflag() == 0 ? "中奖后追号不停止" : "中奖后追号停止")
                        + ")";
                needpay = tradeBean.getMoney();

                break;
            }

            case 5: {
                title = "追号确认";
                // 追号
                String[] array = SplitUtil.split(tradeBean.getPeriods(), ",");
                // The period count comes from splitting the comma separated periods and is stored
                // for the message shown further down.
                setLength(array.length);

                StringBuffer sbuff = new StringBuffer();
                List<Integer> intArray = new ArrayList<Integer>();
                for (int i = 0, length = array.length; i < length; i++) {
                    int count = Integer.parseInt(array[i].substring(array[i].length() - 3));
                    intArray.add(count);
                }
                //需要将intArray做一次排序，然后在append到sbuff中
                for (int i = 0; i < intArray.size() - 1; i++) {
                    for (int j = 1; j < intArray.size() - i; j++) {
                        if (intArray.get(j - 1).compareTo(intArray.get(j)) > 0) {
                            Integer t = intArray.get(j - 1);
                            intArray.set(j - 1, intArray.get(j));
                            intArray.set(j, t);
                        }
                    }
                }
                zhuiHaoNumber.setVisibility(View.GONE);
                for (int i = 0; i < intArray.size(); i++) {
                    sbuff.append(" " + intArray.get(i) + " ");
                    if (i % 7 == 0) {
                        sbuff.append("\n");
                    }
                }

                // When zflag is 0 this yields the bare "()", which the message code below leaves
                // out; any other zflag adds the note that the chase stops after a win.
                msg = "(" + (tradeBean.getZflag() == 0 ? "" : "中奖后追号停止") + ")";
                needpay = tradeBean.getMoney();
                break;
            }


            case 6:
                title = "追号确认";
                // 追号
                ggname = GameConfig.getGameName(tradeBean.getGid()) + "-追号确认";
                // The new chase submission also counts comma separated periods and shows money in
                // both total views.
                String[] arrays2 = SplitUtil.split(tradeBean.getPeriods(), ",");
                setLength(arrays2.length);
                zhuiHaoNumber.setVisibility(View.GONE);
                msg = "(" + (tradeBean.getZflag() == 0 ? "" : "中奖后追号停止") + ")";
                needpay = tradeBean.getMoney();
                moneyTextView.setText("￥" + tradeBean.getMoney());
                moneyPayTextView.setText("￥" + tradeBean.getMoney());

                break;



            default:
                // An unknown pay type shows an error and closes the page; showCodeList is turned
                // off so no adapter is built.
                showXCDialog("参数错误!");
                finish();
                showCodeList = false;
                break;
        }

        topBarView.setTitleContent(title);

        if (GameConfig.isJCZQ(tradeBean.getGid()) ||
                GameConfig.isJCLQ(tradeBean.getGid()) ||
                GameConfig.isZH(tradeBean.getGid())) {

        }
        TextView msgView = (TextView) findViewById(R.id.tv_order_msg);

        // Only the chase types 5 and 6 fill the message view. With 3 periods and zflag 0 it reads
        // "共追3期 "; with any other zflag the stop-after-win note follows.
        if (tradeBean.getPayType() == 5 || tradeBean.getPayType() == 6) {
            if (msg.equals("()")) {
                msgView.setText("共追" + getLength() + "期 ");
            } else {
                msgView.setText("共追" + getLength() + "期 " + msg);
            }
        }
        // The code list appears only for number, BD, JCZQ, JCLQ and ZC games, and only when the
        // branch above kept showCodeList and the trade is not jjyh.
        if (showCodeList && !tradeBean.isJjyh() &&
                (GameConfig.isSZC(tradeBean.getGid()) || GameConfig.isBD(tradeBean.getGid())
                        || GameConfig.isJCZQ(tradeBean.getGid()) || GameConfig.isJCLQ(tradeBean.getGid())
                        || GameConfig.isZC(tradeBean.getGid()))) {
            List<String> castProjectList = new ArrayList<>();
            // Each ';' separated entry of codes becomes one row, and empty entries are skipped.
            for (String item : SplitUtil.split(tradeBean.getCodes(), ";")) {
                if (StringUtil.isNotEmpty(item)) {
                    castProjectList.add(item);
                }
            }
            // The game's CastCode is handed to the adapter, which formats the rows with it.
            CastCode cast = CastCodeUtil.getCastCode(tradeBean.getGid());
            codeListView.setAdapter(new CastProjectAdapter(this, castProjectList, cast));

        }
    }

    @Override
    protected void bindEvent() {
        // Ticking or clearing the card box recomputes the split at once from the stored balance.
        hongbaoCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isHongBao = isChecked;
            updateNewBalance(usermoney);
        });
    }

    @OnClick({R.id.btn_confirm, R.id.btn_recharge, com.elvito.caiyoudz.R.id.ruleTv})
    public void onViewClick(View v) {
        Bundle intent = null;
        int vid = v.getId();
        // Confirm opens a yes/no dialog, and its OK button runs createProject, which performs the
        // actual submit.
        if (vid == R.id.btn_confirm) {
            showTDialog("是否确认购买");
            confirmBtn.setEnabled(true);
            addOKButtonOnClickListener(this::createProject);
        } else if (vid == R.id.btn_recharge) {
            // Opens the recharge chooser; this button is shown only when the wallet is short.
            startAct(RechargeSelectActivity.class);
        } else if (vid == com.elvito.caiyoudz.R.id.ruleTv) {
            // Opens the shared rules page with flag 5 in its bundle.
            intent = new Bundle();
            intent.putInt("rule_intent_flag", 5);
            startAct(CommonRuleActivity.class, intent);
        }
    }

    @Override
    protected void loadData() {
        // Fetches the user record with the stored token as Cookie; a successful result is the only
        // path that leads on to the card fetch.
        String address = ProtocolConfig.getUserInfoPath();//刷新用户金额
        OkGo.<String>get(address)
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription through addDisposable so the base class can
                        // track it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // An unsuccessful HTTP status or any other result code is dropped without
                        // a message. The card fetch then never runs, and the confirm button stays
                        // hidden.
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                UserBean user = UserBean.getEntity((JSONObject) result.getRow());
                                // The balance is stored as formatted text, and updateNewBalance
                                // parses it back into a number.
                                usermoney = PublicMethod.double2Point(user.getUsermoeny());
                                // Cards are fetched only after the balance is known, because
                                // parseHongBaoData ends in updateNewBalance, which needs usermoney
                                // to be numeric.
                                httpGetHongbao();
                            } else if (result.isReqCodeNoLogin()) {
                                showShortToast("获取用户信息失败，请尝试重新登录！");
                                // A not-logged-in result ends the session through
                                // LoginUtil.logout.
                                LoginUtil.logout(PayActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error only a toast appears; the page stays without a
                        // confirm button.
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers mBroadcastReceiver for the finish_bet_page action each time the page resumes.
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish_bet_page");
        registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onResume when the activity is destroyed.
        unregisterReceiver(mBroadcastReceiver);
    }

    // 网络获取红包
    private void httpGetHongbao() {
        // Posts the game id to the card list endpoint, so only cards returned for this game are
        // considered.
        String path = ProtocolConfig.getUserCardListPath();
        Map<String, String> params = new HashMap<>();
        params.put("gid", "" + tradeBean.getGid());
        OkGo.<String>post(path)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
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
                                // A result that has a row key replaces the list. Without one, the
                                // previous records stay and are rebuilt unchanged.
                                if (result.getJsonObj().has("row")) {
                                    records.clear();
                                    records.addAll(HongBao.getPayRecords(result.getRow()));
                                }
                                // Runs even when the list is empty, so updateNewBalance still
                                // decides between recharge and confirm.
                                parseHongBaoData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The top progress bar is hidden on error as well as on completion, so it
                        // never stays visible after the card fetch ends.
                        smoothProgressBar.setVisibility(View.GONE);
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                        smoothProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void parseHongBaoData() {
        // A fresh RadioGroup is built on each call and later added to hongbaoInfoLayout.
        group = new RadioGroup(context);
        boolean canUseCount = false;

        for (int i = 0; i < records.size(); i++) {
            HongBao item = records.get(i);
            Date date = DateUtil.parserDateTime(item.getStart());
            Date d2 = DateUtil.parserDateTime(item.getEnd());

            // getDiff compares the card's end and start times with unit argument 1. A result of 10
            // or more labels the card as permanent; otherwise the first ten characters of the end
            // string are shown.
            int total = com.prirara.util.date.DateUtil.getDiff(d2, date, 1);

            // hongmoney depends only on the pay type, so each pass sets the same value. Type 5
            // falls through into type 6, so both use money. Types 1 and 2 cap the card at bnum, so
            // a group buy's guarantee is never card-paid. Type 4 leaves hongmoney at 0.
            switch (tradeBean.getPayType()) {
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

            boolean cardUseable = false;
            String feature = "";
            // A general card (type 0) on a chase (3, 5 or 6) is usable only if its balance covers
            // the whole hongmoney: a balance of 20 against 30 is rejected. On other pay types it
            // is always usable and later capped.
            if (item.getType() == 0) {
                //通用红包
                if (tradeBean.getPayType() == 3) {
                    cardUseable = Double.parseDouble(item.getBalance()) >= hongmoney ? true : false;
                } else if (tradeBean.getPayType() == 5 ||
                        tradeBean.getPayType() == 6) {
                    cardUseable = Double.parseDouble(item.getBalance()) >= hongmoney ? true : false;
                } else {
                    cardUseable = true;
                }

                feature = "红包: " + DisplayUtil.getRedString("¥ " + item.getBalance()) + " (" + (total >= 10 ? "永久有效" : ("有效期:" + item.getEnd().substring(0, 10))) + ")";
            } else {
                //满减红包
                cardUseable = tradeBean.getPayType() != 3 &&
                        tradeBean.getPayType() != 6 &&
                        tradeBean.getPayType() != 5 &&
                        (Double.parseDouble(item.getMax()) <= hongmoney);
                feature = "满" + item.getMax() + "减" + item.getMoney() + " (" + (total >= 10 ? "永久有效" : ("有效期:" + item.getEnd().substring(0, 10))) + ")";
            }

            // Only usable cards get a button, and the button id is the card id, which
            // updateNewBalance matches against records.
            if (cardUseable) {
                canUseCount = true;
                RadioButton button = new RadioButton(context);
                button.setId(item.getCardid());
                button.setTextSize(12f);
                String str = BizTypeUtil.getHongbaoName(item.getGid());
                button.setText(Html.fromHtml("&nbsp;&nbsp;" + str + feature));
                button.setTextColor(ContextCompat.getColor(this, R.color.edit_cursor_color_hint));
                button.setButtonDrawable(R.drawable.check_select);
                group.addView(button);
            }
        }

        if (canUseCount) {
            hongbaoContentView.setVisibility(View.VISIBLE);
            isHongBao = true;
            hongbaoCb.setChecked(true);
            if (group.getChildAt(0) != null) {
                group.check(group.getChildAt(0).getId());
            }
        }
        // The group is added even when it has no buttons; the section stays hidden in that case.
        hongbaoInfoLayout.addView(group);
        // Set after the initial check call, so only later user selections go through this
        // listener.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateNewBalance(usermoney);
            }
        });
        // Final recompute with the first card checked, or with card payment off when no card
        // qualified.
        updateNewBalance(usermoney);
    }

    /**
     * For DLT only, codes containing ":2:" add the 追加 label to the title; every other game gets an
     * empty string.
     */
    private String addInfo(TradeBean tradeBean) {
        String msg = "";
        if (GameConfig.isDLT(tradeBean.getGid())) {
            String purchase = tradeBean.getCodes();
            if (purchase.contains(":2:")) {
                msg = "追加";
            } else {
                msg = "";
            }
        }
        return msg;
    }

    /**
     * Recomputes the card share and the wallet share, then shows either the recharge shortfall or
     * the confirm button. It is called from the checkbox listener, the group listener and
     * parseHongBaoData.
     */
    public void updateNewBalance(String usermoney) {
        this.usermoney = usermoney;
        if (isHongBao) {
            hongbaoInfoLayout.setVisibility(View.VISIBLE);
            // getCheckedRadioButtonId returns -1 when nothing is checked, and -1 matches no card
            // id; the id is also stored on tradeBean as cardId for the submit.
            int id = group.getCheckedRadioButtonId();
            tradeBean.setCardId(id + "");
            for (int i = 0; i < records.size(); i++) {
                HongBao item = records.get(i);
                if (item.getCardid() == id) {
                    // The card pays at most hongmoney: a balance of 5 against hongmoney 10 gives
                    // 5, and a balance of 20 gives 10.
                    hongbaopay = Double.parseDouble(item.getBalance()) > hongmoney ? hongmoney : Double.parseDouble(item.getBalance());
                }
            }
        } else {
            hongbaoInfoLayout.setVisibility(View.GONE);
            hongbaopay = 0;
        }

        // Here moneyTextView is the balance field, not the local total view used in initView.
        moneyTextView.setText(usermoney);
        // The checkbox label always shows the current hongbaopay, for example 0.0 while card
        // payment is off.
        hongbaoCb.setText(Html.fromHtml("使用红包支付"
                + DisplayUtil.getColorString(hongbaopay + "", "#FF6B46") + "元(保底不能使用红包)"));


        rechargeView.setVisibility(View.GONE);
        //计算余额充值
        if (Double.parseDouble(usermoney) < needpay - hongbaopay) {
            diffLinearLayout.setVisibility(View.VISIBLE);
            diffpay = MathUtil.subtract(MathUtil.subtract(needpay, hongbaopay), Double.parseDouble(usermoney));
            diffTextView.setText(diffpay + "");
            rechargeBtn.setVisibility(View.VISIBLE);
            orderInfoLayout.setVisibility(View.GONE);
            confirmBtn.setVisibility(View.GONE);
        } else {
            //余额充足

            //充值整合后的的视图
            diffLinearLayout.setVisibility(View.GONE);
            rechargeBtn.setVisibility(View.GONE);
            // The wallet pays needpay minus hongbaopay. The card part of the text is added only
            // while card payment is on.
            orderInfoTv.setText(Html.fromHtml("钱包支付 <font color='red'> ¥ " + MathUtil.subtract(needpay, hongbaopay)
                    + "</font>  " + (isHongBao ? "  红包支付 <font color='red'> ¥ " + hongbaopay + "</font>" : "")));
            orderInfoLayout.setVisibility(View.VISIBLE);
            confirmBtn.setVisibility(View.VISIBLE);
        }

    }

    // 购买按钮监听器
    private void createProject() {
        // A tap during a running request does nothing; the flag is cleared by the request's
        // callbacks.
        if (isRequesting) {
            return;
        }

        // The loading dialog cannot be cancelled by the user; each submit callback cancels it.
        progressDialog = BaseProgressDialog.getLoadingProgressDialog(this);
        progressDialog.setCancelable(false);
        isRequesting = true;

        // Chooses the endpoint by pay type: 0 and 1 share one method, and 3, 5 and 6 each have
        // their own chase method.
        switch (tradeBean.getPayType()) {
            case 0: // 购买
            case 1: //合买
                // 购买/合买
                httpGoHemaiOrDaigou();
                break;
            case 2: // 加入
                // 加入
                httpJoin();
                break;
            case 3: // 追号
                // 追号
                httpChaseNumOld();
                break;
            case 4: // 保底
                // 保底
                httpBaodi();
                break;

            case 5: // 追号新接口
                // 追号
                httpChaseNum();
                break;
            case 6: // 追号新接口--新的追号提交
                // 追号
                httpChaseNumMp();
                break;

            default:
                // No request is made for an unknown type, so the flag is cleared here rather than
                // by a callback.
                isRequesting = false;
                break;
        }
    }


    // 购买\合买
    private void httpGoHemaiOrDaigou() {
        // jjyh selects both the parameter names below and, for BD, JCZQ and JCLQ games, which of
        // the two paths getJCastPath returns.
        String gameid = tradeBean.getGid();
        boolean isLimited = tradeBean.isJjyh();
        // 1.拼接参数
        Map<String, String> params = new HashMap<>();
        // The jjyh form sends the plan under the names of this endpoint, with the same bean values
        // used by the plain form.
        if (isLimited) {
            params.put("allnum", tradeBean.getTnum() + "");// 总份
            params.put("amoney", tradeBean.getMoney() + "");// 方案总额
            params.put("baodinum", tradeBean.getPnum() + "");// 保底份数
            params.put("beishu", tradeBean.getMuli() + "");// 方案倍数
            params.put("buynum", tradeBean.getBnum() + "");// 认购份数
            params.put("codes", tradeBean.getCodes());// 玩法投注号码
            params.put("expect", tradeBean.getExpect());  // 追加
            params.put("ggname", tradeBean.getGgname()); // 彩种玩法标题
            params.put("ggtype", tradeBean.getGgtype()); // 彩种玩法编码
            params.put("initems", tradeBean.getInitems() + ""); // 矫情机选
            params.put("ishm", tradeBean.getType() + ""); // 是否合买
            params.put("isshow", tradeBean.getOflag() + ""); // 是否截止后公开
            params.put("items", tradeBean.getItems() + ""); // 普通机选
            params.put("lotid", gameid); // 彩种ID
            params.put("rand", tradeBean.getRand()); // 产生彩票用的随机数
            params.put("source", tradeBean.getSource() + ""); // 平台编号
            params.put("tcbili", tradeBean.getWrate() + ""); // 提成比例
            params.put("title", tradeBean.getName()); // 标题
            params.put("content", tradeBean.getName()); // 彩种玩法描述

        } else {
            // The plain form sends bnum, pnum and tnum under their own names, with
            // SystemConfig.SOURCE as source.
            params.put("bnum", tradeBean.getBnum() + ""); // 认购金额  元
            params.put("codes", tradeBean.getCodes()); // 玩法投注号码
            params.put("fflag", tradeBean.getFflag() + ""); // 同户是否可加入
            params.put("gid", gameid); // 彩种 ID
            params.put("money", tradeBean.getMoney() + ""); // 方案总额  元
            params.put("muli", tradeBean.getMuli() + ""); // 方案倍数
            params.put("name", tradeBean.getName()); // 标题
            params.put("oflag", tradeBean.getOflag() + ""); //是否截止后公开
            params.put("pid", tradeBean.getPid()); // 期号
            params.put("pnum", tradeBean.getPnum() + ""); // 保底
            params.put("source", "" + SystemConfig.SOURCE); // 来源
            params.put("tnum", tradeBean.getTnum() + ""); // 份数
            params.put("type", tradeBean.getType() + ""); // 0:代购 1:合买
            params.put("wrate", tradeBean.getWrate() + ""); // 提成比例
        }

        // Common fields for both forms; desc repeats the plan name.
        params.put("play", "1");
        params.put("endTime", "");
        params.put("comeFrom", SystemConfig.COMEFROM);
        params.put("desc", tradeBean.getName());
        // The card id goes out only when a card actually pays part of the order.
        if (hongbaopay > 0) {
            params.put("cardId", "" + tradeBean.getCardId());
        }
        // BD, JCZQ and JCLQ games post to the JC cast path; every other game posts to the plain
        // cast path.
        String path = !GameConfig.isBD(gameid) && !GameConfig.isJCZQ(gameid)
                && !GameConfig.isJCLQ(gameid) ? ProtocolConfig.getCastPath() : ProtocolConfig.getJCastPath(isLimited);
        OkGo.<String>post(path)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The dialog closes before the reply is parsed, so an error dialog never
                        // appears beneath it.
                        progressDialog.cancel();
                        if (response.isSuccessful()) {
                            try {
                                // The reply is read under the result key; code 0 means the order
                                // was placed.
                                NetDataBean netBean = NetDataBeanCompatUtil.getJSONNetDataBean(response.body(), "result");
                                if (netBean.getCode() == 0) {
                                    JSONObject data = (JSONObject) netBean.getData();
                                    TradeBean tradeSuccessBean = new TradeBean();
                                    tradeSuccessBean.setGid(gameid);
                                    // The new project id comes from projid; a missing key throws
                                    // and lands in the generic failure dialog below.
                                    tradeSuccessBean.setHid(data.getString("projid"));
                                    tradeSuccessBean.setPayType(tradeBean.getPayType());
                                    Bundle bundle = new Bundle();
                                    // The raw result data goes to the success page as key_json.
                                    // Unlike the other submits, this page is not finished here.
                                    bundle.putString("key_json", String.valueOf(data));
                                    bundle.putSerializable("key_trade", tradeSuccessBean);
                                    startAct(PaySuccessActivity.class, bundle);
                                } else if (netBean.getCode() == 6789) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(PayActivity.this);
                                } else {
                                    showXCDialog(netBean.getDesc());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                showXCDialog("支付失败,发生错误");
                            }
                        }

                        // Cleared after every reply, whatever its outcome, so the user can try
                        // again after an error dialog.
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

    // 加入
    private void httpJoin() {
        // Joins the existing project hid with subscription bnum; no plan codes are sent.
        Map<String, String> params = new HashMap<>();
        params.put("bnum", tradeBean.getBnum() + "");
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());
        if (hongbaopay > 0) {
            params.put("cardId", "" + tradeBean.getCardId());
        }
        OkGo.<String>post(ProtocolConfig.getJoinPath())
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        progressDialog.cancel();
                        if (response.isSuccessful()) {
                            try {
                                // Read under the result key, like the purchase reply.
                                NetDataBean netBean = NetDataBeanCompatUtil.getJSONNetDataBean(response.body(),"result");
                                if (netBean.getCode() == 0) {
                                    TradeBean tradeSuccessBean = new TradeBean();
                                    tradeSuccessBean.setGid(tradeBean.getGid());
                                    tradeSuccessBean.setHid(tradeBean.getHid());
                                    tradeSuccessBean.setPayType(tradeBean.getPayType());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("key_trade", tradeSuccessBean);
                                    // After joining, the project page opens (a pool or number game's
                                    // where the bet records open it) and this page closes.
                                    startAct(ProjectActivity.screenFor(tradeBean.getGid()), bundle);
                                    finish();
                                } else if (netBean.getCode() == 6789) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(PayActivity.this);
                                } else {
                                    showXCDialog(netBean.getDesc());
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

    // 追号
    private void httpChaseNumOld() {
        // 1.拼接参数
        Map<String, String> params = new HashMap<>();
        // The old chase sends the period list as pid and mulitys as given, with ischase 1.
        params.put("gid", tradeBean.getGid());
        params.put("zflag", tradeBean.getZflag() + "");
        params.put("pid", tradeBean.getPeriods());
        params.put("mulitys", tradeBean.getMulitys());
        params.put("codes", tradeBean.getCodes());
        params.put("ischase", "1"); //1为追号
        params.put("money", tradeBean.getMoney() + "");
        params.put("source", "" + SystemConfig.SOURCE);
        if (hongbaopay > 0) {
            params.put("cardId", "" + tradeBean.getCardId());
        }
        OkGo.<String>post(ProtocolConfig.getChasePath())
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        progressDialog.cancel();
                        if (response.isSuccessful()) {
                            try {
                                // Chase replies are read under the zhuihao key, and the new chase
                                // id comes from its id field.
                                NetDataBean netBean = NetDataBeanCompatUtil.getJSONNetDataBean(response.body(),"zhuihao");
                                if (netBean.getCode() == 0) {
                                    TradeBean tradeSuccessBean = new TradeBean();
                                    tradeSuccessBean.setGid(tradeBean.getGid());
                                    tradeSuccessBean.setHid(((JSONObject) netBean.getData()).getString("id"));
                                    tradeSuccessBean.setPayType(tradeBean.getPayType());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("key_trade", tradeSuccessBean);
                                    // A chase opens the chase record page for the new id and
                                    // closes this page.
                                    startAct(ChaseRecordActivity.class, bundle);
                                    finish();
                                } else if (netBean.getCode() == 6789) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(PayActivity.this);
                                } else {
                                    showXCDialog(netBean.getDesc());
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

    // 追号(新接口)
    private void httpChaseNum() {
        // The new chase endpoint receives the period list under both beishulistsuc and pid, and
        // mulitys under both expectlistsuc and mulitys.
        Map<String, String> params = new HashMap<>();
        params.put("ZjCut", tradeBean.getZflag() + "");
        params.put("allmoney", tradeBean.getMoney() + "");
        params.put("beishulistsuc", tradeBean.getPeriods());
        params.put("buymode", "1");
        params.put("codes", tradeBean.getCodes());
        params.put("expectlistsuc", tradeBean.getMulitys());
        params.put("gid", tradeBean.getGid()); // 彩种
        params.put("money", tradeBean.getMoney() + "");
        params.put("mulitys", tradeBean.getMulitys()); // 以','分割
        params.put("pid", tradeBean.getPeriods()); //期次列表  以','分割
        params.put("play", "1");
        params.put("zflag", tradeBean.getZflag() + "");
        if (hongbaopay > 0) {
            params.put("cardId", "" + tradeBean.getCardId());
        }

        OkGo.<String>post(ProtocolConfig.getChasePathNew())
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        progressDialog.cancel();
                        if (response.isSuccessful()) {
                            try {
                                // Same zhuihao reply handling as the old chase.
                                NetDataBean netBean = NetDataBeanCompatUtil.getJSONNetDataBean(response.body(),"zhuihao");
                                if (netBean.getCode() == 0) {
                                    TradeBean tradeSuccessBean = new TradeBean();
                                    tradeSuccessBean.setGid(tradeBean.getGid());
                                    tradeSuccessBean.setHid(((JSONObject) netBean.getData()).getString("id"));
                                    tradeSuccessBean.setPayType(tradeBean.getPayType());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("key_trade", tradeSuccessBean);
                                    startAct(ChaseRecordActivity.class, bundle);
                                    finish();
                                } else if (netBean.getCode() == 6789) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(PayActivity.this);
                                } else {
                                    showXCDialog(netBean.getDesc());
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
     * 新的追号接口
     */
    private void httpChaseNumMp() {
        // Posts to the same endpoint as httpChaseNum but with the smaller field set that the old
        // chase uses.
        Map<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid());
        params.put("pid", tradeBean.getPeriods()); //期号集合，逗号分隔
        params.put("codes", tradeBean.getCodes());
        params.put("mulitys", tradeBean.getMulitys()); //上传翻倍方案，追号方式
        params.put("money", tradeBean.getMoney() + "");
        params.put("zflag", tradeBean.getZflag() + "");
        params.put("ischase", "1"); //1为追号
        if (hongbaopay > 0) {
            params.put("cardId", "" + tradeBean.getCardId());
        }

        OkGo.<String>post(ProtocolConfig.getChasePathNew())
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        progressDialog.cancel();
                        if (response.isSuccessful()) {
                            try {
                                NetDataBean netBean = NetDataBeanCompatUtil.getJSONNetDataBean(response.body(),"zhuihao");
                                if (netBean.getCode() == 0) {
                                    // Confirm is disabled before leaving, so the finished chase
                                    // cannot be sent again from this page.
                                    confirmBtn.setEnabled(false);
                                    TradeBean tradeSuccessBean = new TradeBean();
                                    tradeSuccessBean.setGid(tradeBean.getGid());
                                    tradeSuccessBean.setHid(((JSONObject) netBean.getData()).getString("id"));
                                    tradeSuccessBean.setPayType(tradeBean.getPayType());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("key_trade", tradeSuccessBean);
                                    startAct(ChaseRecordActivity.class, bundle);
                                    finish();
                                } else if (netBean.getCode() == 6789) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(PayActivity.this);
                                } else {
                                    showXCDialog(netBean.getDesc());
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

    // 保底
    private void httpBaodi() {
        // The guarantee request carries no cardId, in line with the checkbox text saying
        // guarantees cannot use cards.
        Map<String, String> params = new HashMap<>();
        params.put("bnum", tradeBean.getBnum() + "");
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());

        OkGo.<String>post(ProtocolConfig.getBaodiPath())
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        progressDialog.cancel();
                        if (response.isSuccessful()) {
                            try {
                                // Read under the result key, like the join reply.
                                NetDataBean netBean = NetDataBeanCompatUtil.getJSONNetDataBean(response.body(),"result");
                                if (netBean.getCode() == 0) {
                                    TradeBean tradeSuccessBean = new TradeBean();
                                    tradeSuccessBean.setGid(tradeBean.getGid());
                                    tradeSuccessBean.setHid(tradeBean.getHid());
                                    tradeSuccessBean.setPayType(tradeBean.getPayType());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("key_trade", tradeSuccessBean);
                                    // After the guarantee, the project page opens for the same
                                    // hid, as after joining.
                                    startAct(ProjectActivity.screenFor(tradeBean.getGid()), bundle);
                                    finish();
                                } else if (netBean.getCode() == 6789) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(PayActivity.this);
                                } else {
                                    showXCDialog(netBean.getDesc());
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
     * Period count for chase types 5 and 6, set in initView and read when the message is built.
     */
    private void setLength(int length) {
        this.length = length;
    }

    private int getLength() {
        return length;
    }
}
