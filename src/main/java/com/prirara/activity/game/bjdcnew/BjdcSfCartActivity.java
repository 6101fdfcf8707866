/*
 * Renders the confirmation cart for a set of chosen matches and turns it into an order. The
 * selection arrives as a serialized AbstractMatchCode in the "bjdc_sf_bet_info" bundle. The user
 * picks either normal pass types with one shared multiple or custom pass types, each with its own
 * multiple. Every change reruns initMoney, which computes ticket count, cost and bonus range on a
 * worker thread and posts only the newest result to the UI. The pay, group-buy, recommend and
 * bonus-optimize actions build a TradeBean from that result, and some first check the login state.
 * Going back returns the edited selection via setResult.
 */
package com.prirara.activity.game.bjdcnew;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.createproject.CreateHMActivity;
import com.prirara.activity.createproject.CreateTJActivity;
import com.prirara.activity.createproject.MixPayActivity;
import com.prirara.activity.game.jczqnew.BonusOptimzeActivity;
import com.prirara.adapter.DiyPassAdapter;
import com.prirara.adapter.MatchCodeAdapter;
import com.prirara.adapter.MatchPassAdapter;
import com.prirara.base.AbstractMatchCode;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.DiyPassBean;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.MatchMoneyBean;
import com.prirara.bean.PassType;
import com.prirara.bean.TradeBean;
import com.prirara.bridge.DanChangeListener;
import com.prirara.bridge.DelMatchCodeListener;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.Rules;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.PassUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Intro：北京单场胜负彩投注操作页面
 */

public class BjdcSfCartActivity extends BaseLActivity implements View.OnClickListener, DanChangeListener, DelMatchCodeListener {

    TopBarView topBarView;
    /*投注单注信息视图*/
    private TextView bonusTv, passEt, jjYhTv, createDgTv, totalMoneyTv, payBtn, hmBtn;
    private ProgressBar bonusPgb;
    private ListView matchCodeLv, diyPassLv;
    private GridView normalPassGv, diyPassGv;
    private EditText normalMulEt;
    private RadioGroup radioGroup;
    private CheckBox normalRmSingleCb;

    private Button addMatchBtn, closePassBtn;  // 返回投注界面按钮

    /*自定义过关view*/
    private View closePassView, normalPassView, diyPassView, passView, normalMulEtView;//两种view切换，视图显示区域点击事件的view
    /**
     * normalPassAdapter lists the normal pass types and diyPassAdapter the custom ones; any
     * selection change in either grid calls refreshView with the current mode.
     */
    private MatchPassAdapter normalPassAdapter, diyPassAdapter;
    private MatchCodeAdapter mMatchCodeAdapter;
    /**
     * Holds one DiyPassBean per selected custom pass type, carrying that type's money bean and the
     * user's multiple for it.
     */
    private DiyPassAdapter diyListAdapter;
    private View ruleView;

    private AbstractMatchCode mMatchCode;  // 选中的比赛列表
    private String gameId;
    private int selectNum;     // 已选场次

    private Thread calculateBonusThread;  // 计算注数与奖金的后台线程
    private Thread checkLoginThread;  // 检查用户是否登录线程

    /**
     * Assigned only on the UI thread when a normal-mode calculation is posted. The pay, group-buy,
     * recommend and optimize paths read its money and count, so they check isCalculateDone first.
     */
    private MatchMoneyBean normalMoneyBean;  // 普通过关注数米数对象
    private long lastPassValue;  // 玩法位置变化的选项值
    private boolean isDG;  // 是否单关
    private boolean isMix;  // 是否混合过关
    private final int PASS_NORMAL = 0;
    private final int PASS_DIY = 1;
    /**
     * Selects which branch refreshView, initMoney and the goTo methods take; the radio group
     * listener is the only place that changes it.
     */
    private int TYPE_PASS = PASS_NORMAL;  // 0-普通过关，1-自定义过关
    /**
     * Toggled by the pass-type button and the close areas; the back key consults it so that back
     * closes the panel before it leaves the page.
     */
    private boolean isPassViewOpen = false;
    private String mPerioid;
    private boolean isCalculateDone = false;  // 是否已经计算好数据，如果为false，则意味着不能调往后续页面
    private int calculateSeq = 0;  // 最新一次计算的序号，只有最新一次的结果会被使用

    private String periodId = "";
    /**
     * Registered in onStart for the "finish_bet_page" action and unregistered in onDestroy, so
     * other screens can close this page with that broadcast.
     */
    private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish_bet_page");
        registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bd_cart;
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bjdc_sf_bet_info");
            // The selection must be stored under "match_code" inside the "bjdc_sf_bet_info"
            // bundle, the same keys backToBetPager uses to hand it back.
            mMatchCode = (AbstractMatchCode) bundle.getSerializable("match_code");
            isDG = bundle.getBoolean("IS_DG");
            gameId = bundle.getString("game_id");
            // Counts the selected matches for this game id; initViewState shows the count on the
            // add-match button.
            selectNum = mMatchCode.selectMatchNum(gameId);
            isMix = false;
            mPerioid = bundle.getString("period");
        }
    }

    @Override
    protected void initView() {
        topBarView = findViewById(com.elvito.caiyoudz.R.id.topBarView);
        jjYhTv = findViewById(R.id.tv_bonus_optimize);  // 奖金优化
        createDgTv = findViewById(R.id.tv_create_dg);  // 单关支付
        totalMoneyTv = findViewById(R.id.tv_total_price);  // 总共消费
        bonusTv = findViewById(R.id.tv_bonus);
        addMatchBtn = findViewById(R.id.btn_add_match);  // 返回投注界面按钮
        /*共同显示区域*/
        matchCodeLv = findViewById(R.id.lv_match_code);
        // The agreement row sits as a footer under the match list, and bindEvent makes tapping it
        // open the rules page in WebActivity.
        ruleView = LayoutInflater.from(this).inflate(R.layout.touzhu_xieyi_checkbox, null);  // 列表底部的协议视图
        matchCodeLv.addFooterView(ruleView);
        passEt = findViewById(R.id.tv_pass);  // 过关方式选择显示
        payBtn = findViewById(R.id.btn_tj);  // 推荐跟单
        hmBtn = findViewById(R.id.btn_hm);  // 合买
        bonusPgb = findViewById(R.id.pgb_loading_bonus);  // 奖金加载
        normalMulEtView = findViewById(R.id.view_normal_mul);//普通过关列表底部，显示普通过过关投注倍数
        /*自定义过关*/
        passView = findViewById(R.id.view_pass);
        radioGroup = findViewById(R.id.radio_group);
        closePassView = findViewById(R.id.view_close_pass_view);//视图显示区域点击关闭自定义过关区域
        closePassBtn = findViewById(R.id.btn_close_pass_view);
        normalPassView = findViewById(R.id.view_normal);
        normalPassGv = findViewById(R.id.gv_normal);
        normalMulEt = findViewById(R.id.et_normal_mul);
        normalRmSingleCb = findViewById(R.id.cb_remove_single); // 去除单关CB
        diyPassView = findViewById(R.id.view_diy);
        diyPassGv = findViewById(R.id.gv_diy);
        diyPassLv = findViewById(R.id.lv_diy_pass);

        // initViewState runs first so the normal radio, the spinner state and the column counts
        // are in place before initGridView fills the grids and starts the first calculation.
        initViewState();
        initGridView();
    }

    @Override
    protected void bindEvent() {
        ruleView.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.title_xieyi));
            bundle.putString("url", Rules.rules.get("yhxy"));
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // Switching modes shows only that mode's grid and hides the shared multiple box in custom
        // mode. refreshView then rebuilds the pass text, the money and the match list for the new
        // mode.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.radio_diy:
                    TYPE_PASS = PASS_DIY;
                    ViewUtil.setViewVisible(false, normalPassView);
                    ViewUtil.setViewVisible(true, diyPassView);
                    ViewUtil.setViewVisible(false, normalMulEtView);//自定义过关时，隐藏倍数输入框
                    break;
                case R.id.radio_normal:
                    TYPE_PASS = PASS_NORMAL;
                    ViewUtil.setViewVisible(true, normalPassView);
                    ViewUtil.setViewVisible(false, diyPassView);
                    ViewUtil.setViewVisible(true, normalMulEtView);//普通过关时，显示倍数输入框
                    break;
            }
            refreshView(TYPE_PASS);
        });

        // isMix follows the remove-single checkbox; getCastCode receives it, and goToBonusOptimize
        // refuses to continue while it is true.
        normalRmSingleCb.setOnCheckedChangeListener((compoundButton, b) -> {
            isMix = b;
            initMoney(TYPE_PASS);
        });

        normalMulEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A nonempty entry above 100000 is replaced by "100000" with the cursor at
                // position 6, its length. That setText fires this watcher again, so the second
                // pass recalculates with the clamped value.
                String mulStr = editable.toString();
                if (StringUtil.isNotEmpty(mulStr)) {
                    int mul = Integer.parseInt(mulStr);//将输入值转为int
                    if (mul > 100000) {
                        normalMulEt.setText("100000");//大于最大值，强制改成最大值
                        normalMulEt.setSelection(6);
                    }
                }
                // An empty multiple still recalculates, and the normal branch of initMoney then
                // shows empty texts.
                initMoney(TYPE_PASS);
            }
        });

        passEt.setOnClickListener(this);
        passView.setOnClickListener(this);
        closePassView.setOnClickListener(this);
        closePassBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        hmBtn.setOnClickListener(this);
        jjYhTv.setOnClickListener(this);
        createDgTv.setOnClickListener(this);
        addMatchBtn.setOnClickListener(this);

        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent(GameConfig.getGameName(gameId) + "投注");
        topBarView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToBetPager();
            }
        });
    }

    /**
     * 初始化UI状态，主要处理不处于初始状态的一些UI状态。确保不论怎样刷新，都保证所有状态均不变。
     */
    private void initViewState() {
        // Forces normal mode on every call so the screen always starts from the same state,
        // whatever a refresh left behind.
        radioGroup.check(R.id.radio_normal);
        // The spinner and the total text show in opposite states: the spinner while a calculation
        // is pending, the total once one has been posted.
        ViewUtil.setViewVisible(!isCalculateDone, bonusPgb);//当计算过程未完成时，显示加载进度
        ViewUtil.setViewVisible(isCalculateDone, totalMoneyTv);//已完成计算时，显示总计注数以及金额
        // The remove-single checkbox is shown only when gameId is "70".
        ViewUtil.setViewVisible("70".equals(gameId), normalRmSingleCb);
        addMatchBtn.setText("添加赛事(已选" + selectNum + "场)");
        normalPassGv.setNumColumns(4);
        diyPassGv.setNumColumns(4);
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        // initGridView is also called from onDelMatch, so pass types are recomputed from the
        // current match count rather than taken from selectNum.
        int num = mMatchCode.selectMatchNum(gameId);

        List<PassType> normalTypes = PassUtil.getJczqPassType(num, isDG, gameId, mMatchCode.getMixPos());//获取过关玩法
        normalPassAdapter = new MatchPassAdapter<>((thiz, th, t) -> refreshView(TYPE_PASS), LayoutInflater.from(this), normalTypes, 0);
        normalPassGv.setAdapter(normalPassAdapter);
        if (normalTypes.size() > 0) {
            // Preselects the pass type that PassUtil.getMaxPassPosition picks and shows it in the
            // pass field before the first calculation.
            int pos = PassUtil.getMaxPassPosition(normalTypes);
            passEt.setText(normalTypes.get(pos).toString());//过关方式选择，显示选择值
            // Encodes the preselected position as a single bit. For example, position 2 gives 1L
            // << 2 = 4, and the adapter receives that mask.
            lastPassValue = 1L << pos;//选中位置对应的位值
            normalPassAdapter.refresh(normalTypes, lastPassValue);
            initMoney(TYPE_PASS);
        }

        List<PassType> diyTypes = PassUtil.getBjdcPassType(num, isDG, gameId, mMatchCode.getMixPos());
        // The custom grid is rebuilt with the current match count, but its bean list below starts
        // empty, so custom multiples set earlier are dropped after a match is deleted.
        diyPassAdapter = new MatchPassAdapter<>((thiz, th, t) -> refreshView(TYPE_PASS), LayoutInflater.from(this), diyTypes, diyTypes.size() - 1);
        diyPassGv.setAdapter(diyPassAdapter);

        List<DiyPassBean> diyPassBeans = new ArrayList<>();
        diyListAdapter = new DiyPassAdapter(this, diyPassBeans, () -> refreshView(TYPE_PASS));
        diyPassLv.setAdapter(diyListAdapter);
    }

    @Override
    protected void loadData() {
        // The activity is passed twice, once as the DanChangeListener and once as the
        // DelMatchCodeListener, so banker toggles and match deletions in the list come back to
        // onDanChanged and onDelMatch.
        mMatchCodeAdapter = new MatchCodeAdapter(this, gameId, mMatchCode, isShowDan(TYPE_PASS), this, this);
        matchCodeLv.setAdapter(mMatchCodeAdapter);
    }

    /**
     * 根据类型刷新对应界面
     *
     * @param type 0：普通过关；1：自定义过关
     */
    private void refreshView(int type) {
        // For custom mode the bean list is rebuilt from the grid selection. Normal mode needs no
        // rebuild here, because initMoney reads the normal grid directly.
        switch (type) {
            case PASS_NORMAL:
                normalPassAdapter.getSelectItems();
                break;
            case PASS_DIY:
                List<PassType> tempDiyPassTypeList = diyPassAdapter.getSelectItems();
                List<DiyPassBean> vPassTypeList = diyListAdapter.getPassTypeList();
                // Each selected custom type gets a fresh bean with multiple 1 and its own money
                // bean. If the current list already holds a bean whose pass name matches, that
                // bean is reused instead, so its multiple survives the rebuild, and deselected
                // types drop out.
                List<DiyPassBean> diyPassTypeList = new ArrayList<>();
                for (PassType pt : tempDiyPassTypeList) {
                    List<PassType> pts = new ArrayList<>();
                    pts.add(pt);
                    DiyPassBean diyPassBean = new DiyPassBean(pt, mMatchCode.getMatchMoneyBean(gameId, pts, false), 1);
                    //刷新自定义的list后，之前的list里bean的mul会丢失，全部变为1，在更换方式时，应当记住之前设置的值
                    for (DiyPassBean t : vPassTypeList) {
                        if (t.getPassType().getName().equals(pt.getName())) {
                            diyPassBean = t;
                        }
                    }
                    diyPassTypeList.add(diyPassBean);
                }
                diyListAdapter.refresh(diyPassTypeList);
                break;
        }

        // The item code state is cleared through mMatchCode before recounting, and the list is
        // then refreshed with the new banker visibility for the current mode.
        mMatchCode.clearItemCodeState();
        initMoney(type);
        passEt.setText(showPassEtString(TYPE_PASS));
        mMatchCodeAdapter.refresh(mMatchCode, isShowDan(TYPE_PASS));
    }

    /**
     * Builds the pass field text. Normal mode joins the selected types with commas. Custom mode
     * writes each bean as its pass type, "_", its multiple and "倍", so a type with multiple 3
     * appears with "_3倍".
     */
    private String showPassEtString(int type) {
        StringBuffer sb = new StringBuffer();
        switch (type) {
            case PASS_NORMAL:
                List<PassType> normalPassTypeList = normalPassAdapter.getSelectItems();
                int nor_size = normalPassTypeList.size();
                for (int i = 0; i < nor_size; i++) {
                    sb.append(normalPassTypeList.get(i));
                    if (i != nor_size - 1) {
                        sb.append(",");
                    }
                }
                break;
            case PASS_DIY:
                List<DiyPassBean> diyPassTypeList = diyListAdapter.getPassTypeList();
                int diy_size = diyPassTypeList.size();
                for (int i = 0; i < diy_size; i++) {
                    DiyPassBean bean = diyPassTypeList.get(i);
                    sb.append(bean.getPassType() + "_" + bean.getMul() + "倍");
                    if (i != diy_size - 1) {
                        sb.append(",");
                    }
                }
                break;
        }

        return sb.toString();
    }

    /**
     * 处理注数和奖金范围
     *
     * @param type 0：普通过关 1：自定义过关
     */
    private void initMoney(int type) {
        // Marks the result as stale and shows the spinner at once, so the action buttons refuse to
        // proceed until the new result is posted.
        isCalculateDone = false;
        ViewUtil.setViewVisible(true, bonusPgb);
        ViewUtil.setViewVisible(false, totalMoneyTv);
        bonusTv.setText("  ");

        // Interrupts a running calculation and drops the reference. The sequence check below, not
        // the interrupt, is what keeps a late result off the screen.
        if (calculateBonusThread != null && calculateBonusThread.isAlive()) {
            calculateBonusThread.interrupt();
            calculateBonusThread = null;
        }
        // Each call takes the next number. If call 1 posts after call 2 has started, its seq 1 no
        // longer equals calculateSeq 2 and the post is ignored.
        final int seq = ++calculateSeq;
        calculateBonusThread = new Thread(() -> {
            // The money bean is computed off the UI thread and only for normal mode; custom mode
            // leaves it null because each bean already carries its own.
            final MatchMoneyBean moneyBean = type == PASS_NORMAL ? mMatchCode.getMatchMoneyBean(gameId, normalPassAdapter.getSelectItems(), false) : null;

            String str1 = "", str2 = "";
            switch (type) {
                case PASS_NORMAL:
                    str1 = this.normalMulEt.getText().toString().trim();
                    if (StringUtil.isNotEmpty(str1)) {
                        int mf = Integer.parseInt(str1);

                        // Count, multiple and cost are each wrapped as red text. For example, 6
                        // tickets costing 12 yuan at multiple 5 read as 6 tickets, multiple 5, 60
                        // yuan.
                        str1 = "共" + DisplayUtil.getRedString(moneyBean.getZhushu() + "") +
                                "注" + DisplayUtil.getRedString(mf + "") +
                                "倍" + DisplayUtil.getRedString(moneyBean.getMoney() * mf + "") +
                                "元";
                        // The bonus range is the money bean's min and max prize, each scaled by
                        // the multiple and formatted before being joined with "~".
                        str2 = DisplayUtil.getRedNString(MathUtil.bonusFormat(moneyBean.getMinPrize() * mf) + "~" + MathUtil.bonusFormat(moneyBean.getMaxPrize() * mf)) + "元";
                    } else {
                        str1 = "";
                        str2 = "";
                    }
                    break;
                case PASS_DIY:
                    // Custom mode sums over the beans. Cost is tickets × 2 × that bean's multiple,
                    // so 3 tickets at multiple 2 add 12 yuan. Max bonus adds every bean's max
                    // prize × multiple, while the minimum comes from the first bean only.
                    List<DiyPassBean> diyPassBeans = diyListAdapter.getPassTypeList();
                    int sumZhushu = 0, sumAmount = 0;
                    double sumMaxJj = 0, minJj = 0.0;
                    for (int j = 0; j < diyPassBeans.size(); j++) {
                        DiyPassBean bean = diyPassBeans.get(j);

                        double mul = bean.getMul();
                        double c_maxJj = bean.getMatchMoneyBean().getMaxPrize() * mul;
                        if (j == 0) {
                            minJj = bean.getMul() * bean.getMatchMoneyBean().getMinPrize();
                        }
                        sumMaxJj += c_maxJj;
                        sumZhushu += bean.getMatchMoneyBean().getZhushu();
                        sumAmount += bean.getMatchMoneyBean().getZhushu() * 2 * bean.getMul();
                    }

                    // An empty bean list yields zero tickets, 0 yuan and a 0~0 range.
                    str1 = "共" + sumZhushu + "注," + sumAmount + "元";
                    str2 = DisplayUtil.getRedNString(MathUtil.bonusFormat(minJj) + "~" + MathUtil.bonusFormat(sumMaxJj)) + "元";
                    break;
            }
            final String bonusStr = str1;
            final String bonusRange = str2;
            // The UI, normalMoneyBean, tempjj and isCalculateDone are updated only inside this
            // posted block, on the handler's thread.
            handler.post(() -> {
                if (seq != calculateSeq) {
                    return;
                }
                if (type == PASS_NORMAL) {
                    normalMoneyBean = moneyBean;
                }
                tempjj = bonusRange;
                isCalculateDone = true;
                ViewUtil.setViewVisible(false, bonusPgb);
                ViewUtil.setViewVisible(true, totalMoneyTv);
                totalMoneyTv.setText(Html.fromHtml(bonusStr));
                bonusTv.setText(DisplayUtil.getSpanned(bonusRange));
            });
        });
        calculateBonusThread.start();
    }

    /**
     * 是否显示设胆布局关
     */
    private boolean isShowDan(int type) {
        // Banker marks are offered only in normal mode, and only when the largest match count
        // allowed for bankers among the selected pass types is more than 1 and below the number of
        // selected matches. For example, 5 matches with a largest count of 3 shows them, while 3
        // of 3 does not.
        boolean isShow = false;
        switch (type) {
            case PASS_NORMAL:
                if (normalPassAdapter != null) {
                    int maxMatch = PassUtil.getMaxDanMatchNum(normalPassAdapter.getSelectItems());
                    if (maxMatch < mMatchCode.selectMatchNum(gameId) && maxMatch > 1) {
                        isShow = true;
                    }
                }
                break;
            case PASS_DIY:
                break;
        }
        return isShow;
    }

    /**
     * 跳转合买页
     *
     * @param type 0：普通过关；1：自定义过关
     */
    private void goToHM(int type) {
        // The calculation must have been posted, and in normal mode the multiple must be nonempty
        // and nonzero, before the group-buy screen opens.
        if (!isCalculateDone) {
            showShortToast(getString(R.string.touzhu_limit_money_bean));
            return;
        }
        Intent intent = new Intent(context, CreateHMActivity.class);
        TradeBean tradeBean = new TradeBean();
        switch (type) {
            case PASS_NORMAL:
                String mulStr = normalMulEt.getText().toString().trim();
                if (StringUtil.isEmpty(mulStr)) {
                    showXDialog("请输入投注倍数");
                    return;
                }
                int mul = Integer.parseInt(mulStr);
                if (mul == 0) {
                    showXDialog("投注倍数不能为0");
                    return;
                }
                // Normal mode charges the calculated single-multiple money × mul. Custom mode uses
                // the summed per-bean amounts with multiple 1, because each bean's own multiple is
                // already in the sum.
                tradeBean.setMoney(normalMoneyBean.getMoney() * mul);
                tradeBean.setZhushu(normalMoneyBean.getZhushu());
                tradeBean.setMuli(mul);
                tradeBean.setPid(mPerioid);
                tradeBean.setCodes(mMatchCode.getCastCode(gameId, PassUtil.getPassTypeString(normalPassAdapter.getSelectItems()), isMix));
                break;
            case PASS_DIY:
                List<DiyPassBean> diyPassBeans = diyListAdapter.getPassTypeList();
                int sumZhushu = 0, sumAmount = 0;
                for (int j = 0; j < diyPassBeans.size(); j++) {
                    DiyPassBean bean = diyPassBeans.get(j);
                    sumZhushu += bean.getMatchMoneyBean().getZhushu();
                    sumAmount += bean.getMatchMoneyBean().getZhushu() * 2 * bean.getMul();
                }
                tradeBean.setMoney(sumAmount);
                tradeBean.setZhushu(sumZhushu);
                tradeBean.setMuli(1);
                tradeBean.setPid(mPerioid);
                tradeBean.setCodes(mMatchCode.getDiyCastCode(gameId, PassUtil.getDiyPassTypeString(diyPassBeans)));
                break;
        }
        tradeBean.setPid(mPerioid);
        tradeBean.setGid(gameId);
        // Group buy sends type 1, while goToPay and goToBonusOptimize send type 0.
        tradeBean.setType(1);
        intent.putExtra("key_trade", tradeBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 处理推荐，过关，倍数的问题
     *
     * @param type 0：普通过关；1：自定义过关
     */
    private void goToTj(int type) {

        // Recommend is refused in custom mode and before a calculation has been posted, and the
        // normal multiple must be nonempty and nonzero.
        if (TYPE_PASS == PASS_DIY) {
            showShortToast("自定义过关暂不支持推荐功能!");
            return;
        }
        if (!isCalculateDone) {
            showShortToast(getString(R.string.touzhu_limit_money_bean));
            return;
        }
        TradeBean tradeBean = new TradeBean();
        switch (type) {
            case PASS_NORMAL:
                String mulStr = normalMulEt.getText().toString().trim();
                if (StringUtil.isEmpty(mulStr)) {
                    showXDialog("请输入投注倍数");
                    return;
                }
                int mul = Integer.parseInt(mulStr);
                if (mul == 0) {
                    showXDialog("投注倍数不能为0");
                    return;
                }
                tradeBean.setPid(mPerioid);
                tradeBean.setMuli(mul);
                tradeBean.setMoney(normalMoneyBean.getMoney());
                tradeBean.setZhushu(normalMoneyBean.getZhushu());
                tradeBean.setCodes(mMatchCode.getCastCode(gameId, PassUtil.getPassTypeString(normalPassAdapter.getSelectItems()), isMix));
                break;
            case PASS_DIY:
                List<DiyPassBean> diyPassBeans = diyListAdapter.getPassTypeList();
                int sumZhushu = 0, sumAmount = 0;
                for (int j = 0; j < diyPassBeans.size(); j++) {
                    DiyPassBean bean = diyPassBeans.get(j);
                    sumZhushu += bean.getMatchMoneyBean().getZhushu();
                    sumAmount += bean.getMatchMoneyBean().getZhushu() * 2 * bean.getMul();
                }
                tradeBean.setPid(mPerioid);
                tradeBean.setMuli(1);
                tradeBean.setMoney(sumAmount);
                tradeBean.setZhushu(sumZhushu);
                tradeBean.setCodes(mMatchCode.getDiyCastCode(gameId, PassUtil.getDiyPassTypeString(diyPassBeans)));
                break;
        }
        tradeBean.setGid(gameId);
        tradeBean.setType(1);
        tradeBean.setPid(mPerioid);
        System.out.println("mPerioid : " + mPerioid);
        // Hands the bean to toTj, which checks the login state before opening the recommend
        // screen.
        toTj(tradeBean);
    }

    /**
     * 奖金优化的问题
     */
    private void goToBonusOptimize() {
        // Bonus optimization is allowed only in normal mode with a nonzero multiple and
        // remove-single off. Exactly one pass type must be selected, its string must end in "*1",
        // the calculation must be posted, the total cost must not exceed 100000 and money / 2 must
        // not exceed 1000.
        if (TYPE_PASS == PASS_DIY) {
            showShortToast("自定义过关暂不支持奖金优化!");
            return;
        }

        String mulStr = this.normalMulEt.getText().toString().trim();
        if (StringUtil.isEmpty(mulStr)) {
            showXDialog("请输入投注倍数");
            return;
        }
        int mul = Integer.parseInt(mulStr);
        if (mul == 0) {
            showXDialog("投注倍数不能为0");
            return;
        }

        String passStr = PassUtil.getPassTypeString(normalPassAdapter.getSelectItems());
        if (isMix) {
            showShortToast(getString(R.string.touzhu_limit_hhguoguan));
            return;
        }
        // A comma in the pass string means more than one pass type is selected.
        if (passStr.contains(",")) {
            showShortToast(getString(R.string.touzhu_limitone));
            return;
        }

        // Compares the last two characters of the pass string with "*1".
        if (!"*1".equals(passStr.substring(passStr.length() - 2))) {
            showShortToast(getString(R.string.touzhu_limit_guoguan));
            return;
        }

        if (!isCalculateDone) {
            showShortToast(getString(R.string.touzhu_limit_money_bean));
            return;
        }

        if (this.normalMoneyBean.getMoney() * mul > 100000) {
            showShortToast(getString(R.string.touzhu_limit_max_money));
            return;
        }

        if (this.normalMoneyBean.getMoney() / 2 > 1000) {
            showShortToast(getString(R.string.touzhu_max_youhua_zhushu));
            return;
        }

        // Takes the match count from the pass string by removing "*1", so a string of "4*1" gives
        // a pnum of 4.
        passStr = passStr.replace("*1", "");
        int pnum = Integer.parseInt(passStr);
        Intent intent = new Intent(context, BonusOptimzeActivity.class);
        TradeBean tradeBean = new TradeBean();
        // The lowercased code prefix becomes the pid, with "hh" mapped to "zqhh".
        String pid = mMatchCode.getPrefix(gameId).toLowerCase();
        if (pid.equals("hh")) {
            pid = "zqhh";
        }
        tradeBean.setGid(gameId);
        tradeBean.setPid(pid);
        tradeBean.setCodes(mMatchCode.getCastCode(gameId, PassUtil.getPassTypeString(normalPassAdapter.getSelectItems()), isMix));
        // Keeps only the part after the first "|" of the cast code, and a banker "$" in that part
        // is refused before launch.
        tradeBean.setCodes(SplitUtil.split(tradeBean.getCodes(), "|")[1]);
        // Sends money × mul / 2 as muli. For example, money 8 at multiple 3 sends 12.
        tradeBean.setMuli(normalMoneyBean.getMoney() * mul / 2);
        tradeBean.setType(0);
        tradeBean.setPnum(pnum);
        if (tradeBean.getCodes().contains("$")) {
            showShortToast(getString(R.string.youhua_dan_limit));
            return;
        }
        intent.putExtra("key_trade", tradeBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 跳转支付页面
     *
     * @param type 0：普通过关；1：自定义过关
     */
    private void goToPay(int type) {
        // Direct pay has the same preconditions as group buy, then adds fixed order values: type
        // 0, bnum and tnum 1, pnum 0, oflag 3, payType 0.
        if (!isCalculateDone) {
            showShortToast(getString(R.string.touzhu_limit_money_bean));
            return;
        }

        TradeBean tradeBean = new TradeBean();
        switch (type) {
            case PASS_NORMAL:
                String mulStr = normalMulEt.getText().toString().trim();
                if (StringUtil.isEmpty(mulStr)) {
                    showXDialog("请输入投注倍数");
                    return;
                }
                int mul = Integer.parseInt(mulStr);
                if (mul == 0) {
                    showXDialog("投注倍数不能为0");
                    return;
                }
                tradeBean.setPid(mPerioid);
                tradeBean.setMoney(normalMoneyBean.getMoney() * mul);
                tradeBean.setZhushu(normalMoneyBean.getZhushu());
                tradeBean.setMuli(mul);
                tradeBean.setCodes(mMatchCode.getCastCode(gameId, PassUtil.getPassTypeString(normalPassAdapter.getSelectItems()), isMix));
                break;
            case PASS_DIY:
                List<DiyPassBean> diyPassBeans = diyListAdapter.getPassTypeList();
                int sumZhushu = 0, sumAmount = 0;
                for (int j = 0; j < diyPassBeans.size(); j++) {
                    DiyPassBean bean = diyPassBeans.get(j);
                    sumZhushu += bean.getMatchMoneyBean().getZhushu();
                    sumAmount += bean.getMatchMoneyBean().getZhushu() * 2 * bean.getMul();
                }
                tradeBean.setPid(mPerioid);
                tradeBean.setMoney(sumAmount);
                tradeBean.setZhushu(sumZhushu);
                tradeBean.setMuli(1);
                tradeBean.setCodes(mMatchCode.getDiyCastCode(gameId, PassUtil.getDiyPassTypeString(diyPassBeans)));
                break;
        }
        tradeBean.setGid(gameId);
        tradeBean.setType(0);
        tradeBean.setBnum(1);
        tradeBean.setTnum(1);
        tradeBean.setPnum(0);
        tradeBean.setOflag(3);
        tradeBean.setPayType(0);
        // While a login check from toPay is pending, further pay taps are ignored.
        if (!isToPay) {
            toPay(tradeBean);
        }
    }

    /**
     * Set when toPay starts its request and cleared in onNext and onError; onComplete leaves it
     * alone.
     */
    private boolean isToPay = false;

    /**
     * 判断是否登录
     *
     * @param tradeBean 参数
     */
    private void toPay(TradeBean tradeBean) {
        // Requests the login check with the stored token as the Cookie header, runs it on the io
        // scheduler and delivers the result on the main thread; the Disposable is handed to
        // addDisposable.
        isToPay = true;
        OkGo.<String>get(ProtocolConfig.checkLoginPath()).headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> body) {
                        // A success code opens the pay screen. A not-logged-in code opens login
                        // and sets xClass to the pay screen class on the trade bean. A
                        // non-HTTP-success response or any other code opens nothing.
                        if (body.isSuccessful()) {
                            Intent intent = null;
                            ResponseResult result = new ResponseResult(body.body());
                            if (result.isReqCodeSuccess()) {
                                intent = new Intent(context, MixPayActivity.class);
                            } else if (result.isReqCodeNoLogin()) {
                                intent = new Intent(context, LoginActivity.class);
                                tradeBean.setXClass(MixPayActivity.class);
                            }
                            if (intent != null) {
                                // The pay screen also receives tempjj, the bonus range text from
                                // the last posted calculation, and the current pass mode.
                                intent.putExtra(SystemConfig.PASSJJ, tempjj);
                                intent.putExtra(SystemConfig.PASSTYPE, TYPE_PASS);
                                intent.putExtra("key_trade", tradeBean);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                        isToPay = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showShortToast(getString(R.string.net_error_txt_hint));
                        isToPay = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Holds the raw bonus range string written by each posted calculation; toPay forwards it to
     * the pay screen.
     */
    private String tempjj = "";

    /**
     * 判断是否登录
     *
     * @param tradeBean 参数
     */
    private void toTj(TradeBean tradeBean) {

        // Uses the same login check as toPay, but routes to the recommend screen and has no
        // pending-request flag, so repeated taps each send a request.
        OkGo.<String>get(ProtocolConfig.checkLoginPath()).headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> body) {
                        if (body.isSuccessful()) {
                            Intent intent = null;
                            ResponseResult result = new ResponseResult(body.body());
                            if (result.isReqCodeSuccess()) {
                                intent = new Intent(context, CreateTJActivity.class);
                            } else if (result.isReqCodeNoLogin()) {
                                intent = new Intent(context, LoginActivity.class);
                                tradeBean.setXClass(CreateTJActivity.class);
                            }
                            if (intent != null) {
                                intent.putExtra("key_trade", tradeBean);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showShortToast(getString(R.string.net_error_txt_hint));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 返回投注界面
     */
    private void backToBetPager() {
        // Banker marks are cleared before the selection is serialized back. The caller receives
        // result code 101 with the selection under the same bundle keys initParams reads.
        clearDan(mMatchCode);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("match_code", mMatchCode);
        intent.putExtra("bjdc_sf_bet_info", bundle);
        setResult(101, intent);
        finish();
    }

    /**
     * Resets every item code's state to 0, but only when there are at least 3 item codes; with
     * fewer, the marks are kept.
     */
    private void clearDan(AbstractMatchCode mMatchCode) {
        List<ItemCode> itemCodes = mMatchCode.getItemCodes();
        int size = itemCodes.size();
        if (size >= 3) {
            for (ItemCode ic : itemCodes) {
                if (ic.getState() != 0) {
                    ic.setState(0);
                }
            }
        }
    }

    @Override
    public void onDanChanged(ItemCode code) {
        Match match = code.getMatch();
        // Items are looked up by match id when GameConfig.isBD holds for the game id, and by item
        // id otherwise.
        String itemID = GameConfig.isBD(gameId) ? match.getMatchid() : match.getItemid();
        ItemCode itemCode = mMatchCode.getItemCode(itemID);
        // A positive state means the match is a banker, and tapping it again clears the mark
        // without any limit check.
        if (itemCode.getState() > 0) {
            itemCode.setState(0);
        } else {
            // Marking is refused when the largest allowed match count of the selected normal pass
            // types is not below the selected match count. Otherwise the banker count must stay
            // under that largest count minus one; for example, a largest count of 4 allows at most
            // 3 bankers.
            int maxDanMatchNum = PassUtil.getMaxDanMatchNum(normalPassAdapter.getSelectItems());
            if (maxDanMatchNum >= mMatchCode.selectMatchNum(gameId)) {
                showShortToast("当前过关方式不能选胆");
                return;
            }
            int danNum = mMatchCode.selectDanNum(gameId);
            if (danNum >= maxDanMatchNum - 1) {
                showShortToast("当前过关方式最大只能选" + (maxDanMatchNum - 1) + "个胆");
                return;
            } else {
                itemCode.setState(1);
            }
        }

        // Both paths through the toggle recalculate the money and redraw the list; a refused mark
        // returns earlier with a toast.
        initMoney(TYPE_PASS);
        mMatchCodeAdapter.refresh(mMatchCode, isShowDan(TYPE_PASS));
    }

    @Override
    public void onDelMatch(String itemId) {
        // Both branches refuse the deletion when 3 or fewer item codes remain, each with its own
        // toast.
        isDG = mMatchCode.isDG();
        if (isDG && mMatchCode.getItemCodes().size() <= 3) {
            showShortToast("最少需要3场比赛！");
            return;
        } else if (!isDG && mMatchCode.getItemCodes().size() <= 3) {
            showShortToast("非单关最少需要3场比赛！");
            return;
        }

        mMatchCode.removeItemCode(itemId);
        isDG = mMatchCode.isDG();
        // After removal the pass grids are rebuilt for the new match count and the add-match label
        // is updated.
        initGridView();
        selectNum = mMatchCode.selectMatchNum(gameId);
        addMatchBtn.setText("添加赛事(已选" + selectNum + "场)");

        // In custom mode, checking the normal radio fires its listener, which sets normal mode and
        // calls refreshView. In normal mode, refreshView is called directly.
        if (TYPE_PASS == PASS_NORMAL) {
            refreshView(TYPE_PASS);
        } else {
            radioGroup.check(R.id.radio_normal);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so a held key does not repeat. Back closes an open
        // pass panel first and otherwise returns the selection to the previous page.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isPassViewOpen) {
                isPassViewOpen = !isPassViewOpen;
                ViewUtil.setViewVisible(isPassViewOpen, passView);
            } else {
                backToBetPager();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Four ids toggle the pass panel. The other buttons route to bonus optimization, direct
        // pay, return to the bet page, recommend or group buy, passing the current pass mode where
        // needed.
        switch (view.getId()) {
            case R.id.tv_mul:
            case R.id.tv_pass:
            case R.id.btn_close_pass_view:
            case R.id.view_close_pass_view:
                isPassViewOpen = !isPassViewOpen;
                ViewUtil.setViewVisible(isPassViewOpen, passView);
                break;
            case R.id.tv_bonus_optimize:
                goToBonusOptimize();
                break;
            case R.id.tv_create_dg:
                goToPay(TYPE_PASS);
                break;
            case R.id.btn_add_match:
                backToBetPager();
                break;
            case R.id.btn_tj:
                goToTj(TYPE_PASS);
                break;
            case R.id.btn_hm:
                goToHM(TYPE_PASS);
                break;
        }
    }
}
