/*
 * Acts as the cart screen for a selection of matches: it receives an AbstractMatchCode in the
 * intent bundle "bjdc_bet_info", lists the chosen matches, and lets the user pick pass types
 * either in a normal grid with one shared multiple or in a custom list where each pass type
 * carries its own multiple. Every change of pass type, multiple, dan or match list ends in
 * initMoney, which works out the note count, cost and bonus range on a worker thread and posts the
 * result back. Submit actions read TYPE_PASS, isCalculateDone and normalMoneyBean to build a
 * TradeBean for the group-buy, recommend, bonus-optimize or pay screens. initParams must fill
 * mMatchCode and gameId before the grids and the match adapter read them. Leaving returns the
 * selection with result code 101.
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

import butterknife.BindView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.createproject.CreateHMActivity;
import com.prirara.activity.createproject.CreateTJActivity;
import com.prirara.activity.createproject.MixPayActivity;
import com.prirara.activity.game.jczqnew.BonusOptimzeActivity;
import com.prirara.adapter.DiyPassAdapter;
import com.prirara.adapter.MatchPassAdapter;
import com.prirara.adapter.game.MatchCodeNAdapter;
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
import com.prirara.util.HtmlStrUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.PassUtil;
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
import java.util.List;

/**
 * Serves as its own click, dan-change and match-delete listener. loadData passes this instance
 * twice to the match adapter, so toggling a dan or deleting a row in the list calls back into
 * onDanChanged or onDelMatch here.
 */
public class BjdcCartActivity extends BaseLActivity implements View.OnClickListener, DanChangeListener, DelMatchCodeListener {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;          // 顶部导航
    @BindView(R.id.btn_add_match)
    Button addMatchBtn;            // 添加赛事
    @BindView(R.id.et_normal_mul)
    EditText normalMulEt;        // 普通投注倍数输入框
    /**
     * Despite the name this is a TextView. It shows the selected pass types as text built by
     * showPassEtString, and tapping it opens or closes the pass panel.
     */
    @BindView(R.id.tv_pass)
    TextView passEt;
    @BindView(R.id.lv_match_code)
    ListView matchCodeLv;        // 赛事列表
    @BindView(R.id.lv_diy_pass)
    ListView diyPassLv;           // 自定义过关面板
    @BindView(R.id.tv_total_price)
    TextView totalMoneyTv;         // 总投注金额的标题
    @BindView(R.id.tv_bonus)
    TextView bonusTv;                    // 奖金TextView
    @BindView(R.id.pgb_loading_bonus)
    ProgressBar bonusPgb;                // 进度条
    @BindView(R.id.view_normal)
    View normalPassView;    // 普通过关面板
    @BindView(R.id.view_pass)
    View passView;// 串法面板
    @BindView(R.id.view_normal_mul)
    View normalMulEtView;            // 普通倍数
    @BindView(R.id.view_diy)
    View diyPassView;                  // 自定义过关面板
    @BindView(R.id.view_close_pass_view)
    View closePassView;                  // 关闭过关方法面板
    @BindView(R.id.gv_normal)
    GridView normalPassGv;      // 普通过关方式gv
    @BindView(R.id.gv_diy)
    GridView diyPassGv;            // 自定义过关方式
    /**
     * Bound to btn_tj. A click goes to goToTj, the recommend flow; the pay flow is reached through
     * createDgTv.
     */
    @BindView(R.id.btn_tj)
    TextView payBtn;                    // 推荐按钮
    @BindView(R.id.btn_hm)
    TextView hmBtn;            // 合买按钮
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;     // 普通与自定义过关方式切换
    @BindView(R.id.tv_bonus_optimize)
    TextView jjYhTv;                 // 奖金优化
    @BindView(R.id.tv_create_dg)
    TextView createDgTv;             // 当期单关
    /**
     * Shown only when gameId is "70". Checking it sets isMix and recalculates, and isMix is then
     * passed into getCastCode and blocks bonus optimisation.
     */
    @BindView(R.id.cb_remove_single)
    CheckBox normalRmSingleCb;     // 混合过关开关
    @BindView(R.id.bdHintTv)
    TextView bdHintTv;
    @BindView(R.id.btn_close_pass_view)
    Button closePassBtn;
    private MatchCodeNAdapter mMatchCodeAdapter;
    private MatchPassAdapter normalPassAdapter;  // 普通过关方式的Gv适配器
    private MatchPassAdapter diyPassAdapter;      // 自定义过关方式的Gv适配器
    private DiyPassAdapter diyListAdapter;          // 自定义投注方式的列表的适配器
    /**
     * PASS_NORMAL and PASS_DIY are the two values TYPE_PASS can hold. The radio listener assigns
     * the literals 0 and 1, so these constants must keep those values.
     */
    private final int PASS_NORMAL = 0;                       // 普通过关,normal
    private final int PASS_DIY = 1;                               // 多串过关,DIY
    private int TYPE_PASS = 0;                            // 过关方式选择,初始化默认为普通过关
    /**
     * Mirrors the visibility of passView. onClick toggles it, and the back key closes the panel
     * before it leaves the screen.
     */
    private boolean isPassViewOpen = false;           // 是否展开过关方法面板
    private boolean isMix = false;                    // 混合过关标志
    private boolean isDG = false;                          // 是否是单关
    /**
     * Assigned only in the posted result of a normal-mode calculation. In custom mode it keeps the
     * last normal result. The submit methods read it after checking isCalculateDone.
     */
    private MatchMoneyBean normalMoneyBean;                // 投注赛事的注数和金额的对象
    /**
     * Reset to false at the start of every initMoney and set to true only when the newest worker
     * posts its result. goToHM, goToTj, goToPay and goToBonusOptimize refuse to continue while it
     * is false.
     */
    boolean isCalculateDone = false;    // 记录奖金计算是否完成
    private Thread checkLoginThread;
    /**
     * Holds the most recently started calculation worker. A posted result is applied only when its
     * worker is still the one stored here.
     */
    private Thread calculateBonusThread;        // 计算金额的子线程
    private String gameId;                                     // 玩法
    private int selectNum;                                    // 选择的场次
    /**
     * A mask with one bit set at the default grid position. For example, maxIndex 3 gives 1L << 3
     * = 8, and that value is handed to the normal adapter's refresh.
     */
    private long lastPassValue;                              // 记录普通过关方式的网格中上次赋值的currentpass
    /**
     * Initialised empty. goToBonusOptimize uses it as the period when it is non-empty and falls
     * back to mPerioid otherwise.
     */
    private String periodId = "";
    private AbstractMatchCode mMatchCode;

    /**
     * The period read from the bundle key "period". It is copied into the pid, and for group buy
     * also into the periods, of each TradeBean built here.
     */
    private String mPerioid;
    /**
     * Registered for the action "finish_bet_page" in onStart and unregistered in onDestroy.
     */
    private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();
    /**
     * Footer row under the match list. Tapping it opens the user agreement page in WebActivity.
     */
    private View ruleView;
    /**
     * The formatted bonus range from the last accepted calculation. toPay forwards it to the next
     * screen under SystemConfig.PASSJJ.
     */
    private String tempjj = "";

    @Override
    protected void onStart() {
        super.onStart();
        // 动态注册
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_bet_page");        // 结束投注页面的广播
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bjdc_bet_info");
            // The value stored under "match_code" must be an AbstractMatchCode. backToBetPager
            // writes the selection back under the same key, inside the same bundle name.
            mMatchCode = (AbstractMatchCode) bundle.getSerializable("match_code");
            isDG = bundle.getBoolean("IS_DG");
            gameId = bundle.getString("game_id");
            selectNum = mMatchCode.selectMatchNum(gameId);
            mPerioid = bundle.getString("period");
            isMix = false;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bd_cart;
    }

    @Override
    protected void initView() {
        ruleView = LayoutInflater.from(this).inflate(R.layout.touzhu_xieyi_checkbox, null);
        matchCodeLv.addFooterView(ruleView);
        topBarView.setTitleContent("确认投注");
        topBarView.setLeftAndRightVisibility(true, false);
        // 北单奖金计算公式
        bdHintTv.setText(Html.fromHtml("北单奖金计算公式=2x所选场次的开奖sp值连乘x" + HtmlStrUtil.getRedString("65%") + "x倍数"));
        initViewState();
        initGridView();
    }

    /**
     * The progress bar shows and the total text hides because isCalculateDone is still false. Both
     * grids use four columns.
     */
    private void initViewState() {
        radioGroup.check(R.id.radio_normal);     // 默认都是普通投注
        ViewUtil.setViewVisible(!isCalculateDone, bonusPgb);
        ViewUtil.setViewVisible(isCalculateDone, totalMoneyTv);
        ViewUtil.setViewVisible("70".equals(gameId), normalRmSingleCb);
        // 初始化
        addMatchBtn.setText("添加赛事(已选" + selectNum + "场)");
        normalPassGv.setNumColumns(4);
        diyPassGv.setNumColumns(4);            // 设置4列,自定义投注
    }

    /**
     * Builds both pass grids from the current match count n, the isDG flag and the mix positions:
     * the normal list comes from getJczqPassType and the custom list from getBjdcPassType.
     * onDelMatch calls this again, so the adapters are replaced and the normal grid falls back to
     * its default selection.
     */
    private void initGridView() {
        int n = mMatchCode.selectMatchNum(gameId);
        List<PassType> normalPassList = PassUtil.getJczqPassType(n, isDG, gameId, mMatchCode.getMixPos());
        // Any tap in the normal grid re-runs refreshView with the current mode, which recomputes
        // money, pass text and the dan buttons.
        normalPassAdapter = new MatchPassAdapter((currentPass, isCheck, passType) -> {
            // 通用选项的选择,currentpass为最新的点击过关的值
            refreshView(TYPE_PASS);
        }, LayoutInflater.from(this), normalPassList, PASS_NORMAL);
        normalPassGv.setAdapter(normalPassAdapter);
        // With an empty pass list no default is chosen, passEt keeps its old text and no
        // calculation starts here.
        if (normalPassList.size() > 0) {
            int maxIndex = PassUtil.getMaxPassPosition(normalPassList);
            passEt.setText(normalPassList.get(maxIndex).toString());
            lastPassValue = 1L << maxIndex;        // 设置最大值
            normalPassAdapter.refresh(normalPassList, lastPassValue);
            // Calculates the cost for the default pass. initMoney reads only the pass adapters and
            // normalMulEt, so it can run before loadData creates the match adapter.
            initMoney(TYPE_PASS);
        }
        // 自定义gridview的初始化
        List<PassType> diyPassList = PassUtil.getBjdcPassType(n, isDG, gameId, mMatchCode.getMixPos());
        // diygridview订单的初始化
        diyPassAdapter = new MatchPassAdapter((currentPass, isCheck, passType) -> {
            // gridview各订单选择
            refreshView(TYPE_PASS);
        }, LayoutInflater.from(this), diyPassList, diyPassList.size() - 1);
        diyPassGv.setAdapter(diyPassAdapter);  // 加载每一项过关方式的gv

        // 对listview的适配器初始化
        List<DiyPassBean> diyPassBeanList = new ArrayList<>();
        diyListAdapter = new DiyPassAdapter(this, diyPassBeanList, () -> refreshView(TYPE_PASS));
        diyPassLv.setAdapter(diyListAdapter);                       // 对自定义投注的listview的初始化
    }

    @Override
    protected void loadData() {
        // 初始化并加载matchcodeadapter
        mMatchCodeAdapter = new MatchCodeNAdapter(this, gameId, mMatchCode, isShowDan(TYPE_PASS), this, this);
        matchCodeLv.setAdapter(mMatchCodeAdapter);
    }

    /**
     * 监听事件处理
     */
    @Override
    protected void bindEvent() {
        // The top bar's back arrow behaves like the add-match button: it clears dans and returns
        // the selection to the betting page.
        topBarView.setLeftClick(view -> backToBetPager());
        ruleView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.title_xieyi));
            bundle.putString("url", Rules.rules.get("yhxy"));
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // 单选框处理
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // TYPE_PASS is set before refreshView so the refresh works in the new mode. The shared
            // multiple field is hidden in custom mode because each custom row carries its own
            // multiple.
            switch (checkedId) {
                case R.id.radio_normal:
                    TYPE_PASS = 0;
                    ViewUtil.setViewVisible(true, normalPassView);
                    ViewUtil.setViewVisible(false, diyPassView);
                    ViewUtil.setViewVisible(true, normalMulEtView);
                    break;
                case R.id.radio_diy:
                    TYPE_PASS = 1;
                    ViewUtil.setViewVisible(false, normalPassView);
                    ViewUtil.setViewVisible(true, diyPassView);
                    ViewUtil.setViewVisible(false, normalMulEtView);
                    break;
            }
            // 选择框切换
            refreshView(TYPE_PASS);
        });
        // 混合过关滑动按钮
        normalRmSingleCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Changes the bet mode without changing the pass selection, so only the money is
            // recalculated.
            isMix = isChecked;
            initMoney(TYPE_PASS);
        });
        // 倍数的监听文本变化
        normalMulEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // 如果不为空倍数,设置过滤
                if (StringUtil.isNotEmpty(str)) {
                    int muli = Integer.parseInt(str);
                    if (muli > 100000) {
                        // 倍数若大于某一区域
                        normalMulEt.setText("100000");
                        normalMulEt.setSelection(6);        // 光标个数转移
                    }
                }
                initMoney(TYPE_PASS);    // 更新金额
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_match:
                backToBetPager();
                break;
            case R.id.tv_pass:      // 显示过关方式的按钮
            case R.id.tv_mul:
            case R.id.view_close_pass_view:
            case R.id.btn_close_pass_view:
                // 切换过关方式面板的显示
                isPassViewOpen = !isPassViewOpen;
                ViewUtil.setViewVisible(isPassViewOpen, passView);
                break;
            case R.id.btn_tj:
                goToTj(TYPE_PASS);
                break;
            case R.id.btn_hm:                    // 发起合买按钮
                goToHM(TYPE_PASS);
                break;
            case R.id.tv_bonus_optimize:         // 奖金优化
                goToBonusOptimize();
                break;
            case R.id.tv_create_dg:             // 当前单关模式
                goToPay(TYPE_PASS);
                break;
        }
    }

    /**
     * 刷新界面,dg判断等等
     */
    private void refreshView(int type) {
        switch (type) {
            case PASS_NORMAL:
                normalPassAdapter.getSelectItems();
                break;
            case PASS_DIY:
                List<PassType> selectList = diyPassAdapter.getSelectItems();                // 自定义过关网格的列表
                List<DiyPassBean> mDiyListData = diyListAdapter.getPassTypeList();   // 自定义过关列表数据
                List<DiyPassBean> newList = new ArrayList<>();
                // Existing rows are matched by pass-type name so their multiples survive. For
                // example, if the list holds A at 3x and the grid now selects A and B, the new
                // list is A at 3x plus a fresh B at 1x. Types that were deselected drop out.
                for (PassType pt : selectList) {
                    List<PassType> temp = new ArrayList<>();
                    temp.add(pt);
                    // 设置注数和平额的对象
                    DiyPassBean diyPassBean = new DiyPassBean(pt, mMatchCode.getMatchMoneyBean(gameId, temp, false), 1);     // 默认1倍
                    // 判断之前是否已经选中,如果选中就不新新new,否则new出来
                    for (DiyPassBean bean : mDiyListData) {
                        if (bean.getPassType().getName().equals(pt.getName())) {
                            diyPassBean = bean;
                        }
                    }
                    newList.add(diyPassBean);
                }
                diyListAdapter.refresh(newList);
                break;
        }

        //清除单关标记
        mMatchCode.clearItemCodeState();

        //注数金额变化
        initMoney(type);
        //设置串法
        passEt.setText(showPassEtString(TYPE_PASS));
        //加载赛事
        mMatchCodeAdapter.refresh(mMatchCode, isShowDan(TYPE_PASS));
    }

    /**
     * 向textview添加显示过关方式文字,对应各种过关选择
     */
    private String showPassEtString(int type) {
        StringBuffer temp = new StringBuffer();
        switch (type) {
            case PASS_NORMAL:
                List<PassType> passTypeList = normalPassAdapter.getSelectItems();
                for (int i = 0, size = passTypeList.size(); i < size; i++) {
                    temp.append(passTypeList.get(i));
                    if (i != (size - 1)) {
                        temp.append(",");
                    }
                }
                break;
            case PASS_DIY:
                List<DiyPassBean> mDiyListData = diyListAdapter.getPassTypeList();   // 自定义过关列表数据
                for (int i = 0, size = mDiyListData.size(); i < size; i++) {
                    DiyPassBean bean = mDiyListData.get(i);

                    temp.append(bean.getPassType() + "_" + bean.getMul() + "倍");
                    if (i != (size - 1)) {
                        temp.append(",");
                    }
                }
                break;
        }
        return temp.toString();
    }

    /**
     * 展示注数,金额等计算
     */
    private void initMoney(int type) {
        isCalculateDone = false;
        ViewUtil.setViewVisible(true, bonusPgb);
        ViewUtil.setViewVisible(false, totalMoneyTv);
        bonusTv.setText("  ");

        // interrupt() only signals the older worker. Its posted result is ignored once a newer
        // worker has started.
        if (calculateBonusThread != null && calculateBonusThread.isAlive()) {
            calculateBonusThread.interrupt();
            calculateBonusThread = null;
        }
        // The adapters and the multiple field are read here on the main thread. Every UI
        // change happens in the Runnable posted to handler, on the main thread.
        final List<PassType> normalSelectList = type == PASS_NORMAL ? normalPassAdapter.getSelectItems() : null;
        final String muliText = normalMulEt.getText().toString().trim();
        // new ArrayList copies the list of custom rows, so later adapter refreshes do not change
        // the list the worker iterates. The row objects themselves are shared.
        final List<DiyPassBean> diyList = type == PASS_DIY ? new ArrayList<>(diyListAdapter.getPassTypeList()) : new ArrayList<>();
        calculateBonusThread = new Thread(() -> {
            final Thread worker = Thread.currentThread();
            String totalMoneyInfo = "";
            String bonusRange = "";
            List<DiyPassBean> diyPassBeanList = new ArrayList<>();
            MatchMoneyBean moneyBean = null;
            if (type == PASS_NORMAL) {
                moneyBean = mMatchCode.getMatchMoneyBean(gameId, normalSelectList, false);
            }
            final MatchMoneyBean finalMoneyBean = moneyBean;
            switch (type) {
                case PASS_NORMAL:
                    String muliStr = muliText;
                    // With an empty multiple both strings stay "", yet the result is still posted
                    // and isCalculateDone becomes true. The submit methods therefore check the
                    // multiple field again themselves.
                    if (StringUtil.isNotEmpty(muliStr)) {
                        int muli = Integer.parseInt(muliStr);
                        totalMoneyInfo = "共" + DisplayUtil.getRedString(moneyBean.getZhushu() + "") + "注" + DisplayUtil.getRedString(muli + "") + "倍" + DisplayUtil.getRedString((moneyBean.getMoney() * muli) + "") + "元";
                        bonusRange = DisplayUtil.getRedNString(MathUtil.bonusFormat(moneyBean.getMinPrize() * muli) + "~" + MathUtil.bonusFormat(moneyBean.getMaxPrize() * muli)) + "元";
                    }
                    break;
                case PASS_DIY:
                    diyPassBeanList = diyList;
                    double muliCount = 0;
                    double maxPrize = 0;
                    double minPrize = 0;
                    //注数
                    int zhushu = 0;
                    //金额
                    int money = 0;
                    // Custom example: rows with 3 notes at 2x and 1 note at 1x give 4 notes and
                    // 3×2×2 + 1×2×1 = 14 yuan. maxPrize is the sum of each row's maxPrize times
                    // its multiple.
                    for (int i = 0; i < diyPassBeanList.size(); i++) {
                        DiyPassBean diyPassBean = diyPassBeanList.get(i);
                        muliCount = diyPassBean.getMul() * diyPassBean.getMatchMoneyBean().getMaxPrize();
                        // The lower bound comes only from the first row's minPrize times that
                        // row's multiple. An empty list leaves both bounds at 0 and the totals at
                        // 0 notes, 0 yuan.
                        if (i == 0) {
                            minPrize = diyPassBean.getMul() * diyPassBean.getMatchMoneyBean().getMinPrize();
                        }
                        maxPrize += muliCount;
                        zhushu += diyPassBean.getMatchMoneyBean().getZhushu();
                        money += diyPassBean.getMatchMoneyBean().getZhushu() * 2 * diyPassBean.getMul();
                    }
                    totalMoneyInfo = "共" + zhushu + "注," + money + "元";
                    bonusRange = DisplayUtil.getRedNString(MathUtil.bonusFormat(minPrize) + "~" + MathUtil.bonusFormat(maxPrize)) + "元";
                    break;
            }
            final String finalTotalMoneyInfo = totalMoneyInfo;
            final String finalBonusRange = bonusRange;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // initMoney clears and then replaces calculateBonusThread before starting a
                    // new worker, so a superseded worker fails this check and its numbers never
                    // reach the screen or normalMoneyBean.
                    if (calculateBonusThread != worker) {
                        return;
                    }
                    if (type == PASS_NORMAL) {
                        normalMoneyBean = finalMoneyBean;
                    }
                    tempjj = finalBonusRange;
                    isCalculateDone = true;
                    ViewUtil.setViewVisible(false, bonusPgb);
                    ViewUtil.setViewVisible(true, totalMoneyTv);
                    totalMoneyTv.setText(Html.fromHtml(finalTotalMoneyInfo));
                    bonusTv.setText(DisplayUtil.getSpanned(finalBonusRange));
                }
            });
        });
        calculateBonusThread.start();
    }

    /**
     * 显示胆按钮的状态
     */
    private boolean isShowDan(int type) {
        boolean isShowDan = false;              // 通用
        switch (type) {
            case PASS_NORMAL:                           // 普通的过关
                if (null != normalPassAdapter) {
                    List<PassType> passTypeList = normalPassAdapter.getSelectItems();
                    int matchNum = PassUtil.getMaxDanMatchNum(passTypeList);
                    isShowDan = matchNum < mMatchCode.selectMatchNum(gameId) && matchNum > 1;      // 选择的场次小于总场次,大于1
                }
                break;
            case PASS_DIY:                              // 自定义过关不允许胆选择
                isShowDan = false;
                break;
        }
        return isShowDan;
    }

    /**
     * 发起合买
     */
    private void goToHM(int tpye) {
        if (!isCalculateDone) {
            showShortToast(getString(R.string.touzhu_limit_money_bean));
            return;
        }
        Intent intent = new Intent(context, CreateHMActivity.class);
        TradeBean bean = new TradeBean();
        switch (tpye) {
            case PASS_NORMAL:
                String muliStr = normalMulEt.getText().toString().trim();
                if (StringUtil.isEmpty(muliStr)) {
                    showXDialog("请输入投注倍数");
                    return;
                }
                int muli = Integer.parseInt(muliStr);
                if (muli == 0) {
                    showXDialog("投注倍数不能为0");
                    return;
                }
                bean.setMoney(normalMoneyBean.getMoney() * muli);
                bean.setZhushu(normalMoneyBean.getZhushu());
                bean.setMuli(muli);
                bean.setPid(mPerioid);
                Logger.d("mPeroid : " + mPerioid);
                bean.setCodes(mMatchCode.getCastCode(gameId, PassUtil.getPassTypeString(normalPassAdapter.getSelectItems()), isMix));
                break;
            case PASS_DIY:
                List<DiyPassBean> mDiyListData = diyListAdapter.getPassTypeList();   // 自定义过关列表数据
                int zsCount = 0;
                int moneyCount = 0;
                for (int i = 0; i < mDiyListData.size(); i++) {
                    DiyPassBean bean1 = mDiyListData.get(i);
                    zsCount += bean1.getMatchMoneyBean().getZhushu();
                    moneyCount += bean1.getMatchMoneyBean().getZhushu() * 2 * bean1.getMul();
                }
                bean.setPid(mPerioid);
                Logger.d("mPeroid : " + mPerioid);
                bean.setMoney(moneyCount);
                bean.setZhushu(zsCount);
                bean.setMuli(1);
                bean.setCodes(mMatchCode.getDiyCastCode(gameId, PassUtil.getDiyPassTypeString(mDiyListData)));
                break;
        }
        bean.setPeriods(mPerioid);
        bean.setGid(gameId);
        bean.setType(1);
        bean.setOflag(3);
        intent.putExtra("key_trade", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void goToTj(int type) {
        // Custom pass mode is rejected before the calculation check, so recommendations are built
        // only from the normal grid's selection and multiple.
        if (TYPE_PASS == PASS_DIY) {
            showShortToast("自定义过关暂不支持推荐功能!");
            return;
        }
        if (!isCalculateDone) {
            showShortToast(getString(R.string.touzhu_limit_money_bean));
            return;
        }
        TradeBean bean = new TradeBean();
        switch (type) {
            case PASS_NORMAL:
                String muliStr = normalMulEt.getText().toString().trim();
                if (StringUtil.isEmpty(muliStr)) {
                    showXDialog("请输入投注倍数");
                    return;
                }
                int muli = Integer.parseInt(muliStr);
                if (muli == 0) {
                    showXDialog("投注倍数不能为0");
                    return;
                }
                bean.setPid(mPerioid);
                Logger.d("mPeroid : " + mPerioid);
                bean.setMuli(muli);
                bean.setMoney(normalMoneyBean.getMoney());
                bean.setZhushu(normalMoneyBean.getZhushu());
                bean.setCodes(mMatchCode.getCastCode(gameId, PassUtil.getPassTypeString(normalPassAdapter.getSelectItems()), isMix));
                break;
            case PASS_DIY:
                List<DiyPassBean> mDiyListData = diyListAdapter.getPassTypeList();   // 自定义过关列表数据
                int zsCount = 0;
                int moneyCount = 0;
                for (int i = 0; i < mDiyListData.size(); i++) {
                    DiyPassBean bean1 = mDiyListData.get(i);
                    zsCount += bean1.getMatchMoneyBean().getZhushu();
                    moneyCount += bean1.getMatchMoneyBean().getZhushu() * 2 * bean1.getMul();
                }
                bean.setPid(mPerioid);
                Logger.d("mPeroid : " + mPerioid);
                bean.setMuli(1);
                bean.setMoney(moneyCount);
                bean.setZhushu(zsCount);
                bean.setCodes(mMatchCode.getDiyCastCode(gameId, PassUtil.getDiyPassTypeString(mDiyListData)));
                break;
        }
        bean.setGid(gameId);
        bean.setType(1);
        bean.setPid(mPerioid);
        System.out.println("mPerioid : " + mPerioid);
        // Goes through the login check in toTj before the recommend screen opens.
        toTj(bean);
    }

    /**
     * 奖金优化
     */
    private void goToBonusOptimize() {
        if (TYPE_PASS == PASS_DIY) {
            showShortToast("自定义过关暂不支持奖金优化!");
            return;
        }
        String muliStr = normalMulEt.getText().toString().trim();
        if (StringUtil.isEmpty(muliStr)) {
            showXDialog("请输入投注倍数");
            return;
        }
        int muli = Integer.parseInt(muliStr);
        if (muli == 0) {
            showXDialog("投注倍数不能为0");
            return;
        }

        String passType = PassUtil.getPassTypeString(normalPassAdapter.getSelectItems());//过关方式
        if (isMix) {//判断混合过关、单关、常规串
            showShortToast(getString(R.string.touzhu_limit_hhguoguan));
            return;
        }
        if (passType.contains(",")) {
            //非单关过滤
            showShortToast(getString(R.string.touzhu_limitone));
            return;
        }
        if (!"*1".equals(passType.substring(passType.length() - 2))) {
            // 常规串过滤
            showShortToast(getString(R.string.touzhu_limit_guoguan));
            return;
        }
        if (!isCalculateDone) {
            showShortToast(getString(R.string.touzhu_limit_money_bean));
            return;
        }
        // Rejects totals above 100000, for example cost 12 at multiple 10000 gives 120000. The
        // next check limits the note count, money / 2, to at most 1000.
        if (normalMoneyBean.getMoney() * muli > 100000) {
            showShortToast(getString(R.string.touzhu_limit_max_money));
            return;
        }
        if (normalMoneyBean.getMoney() / 2 > 1000) {
            showShortToast(getString(R.string.touzhu_max_youhua_zhushu));
            return;
        }
        int pNum = Integer.parseInt(passType.replace("*1", ""));// 过关场数
        Intent intent = new Intent(context, BonusOptimzeActivity.class);

        TradeBean bean = new TradeBean();
        // 混合过关暂无单独处理
        mMatchCode.getPrefix(gameId).toLowerCase().equals("hh");
        bean.setGid(gameId);
        if (StringUtil.isEmpty(periodId)) {
            if (mPerioid == null) {
                Logger.d("数据有问题");
            } else {
                bean.setPid(mPerioid);
            }
        } else {
            bean.setPid(periodId);
        }
        bean.setCodes(mMatchCode.getCastCode(gameId, PassUtil.getPassTypeString(normalPassAdapter.getSelectItems()), isMix));
        // Keeps only the segment after the first "|" of the cast code. The dan check below looks
        // for "$" in that segment.
        bean.setCodes(SplitUtil.split(bean.getCodes(), "|")[1]);
        bean.setMuli(normalMoneyBean.getMoney() * muli / 2);            //倍数
        bean.setType(0);
        bean.setPnum(pNum);
        // 判断是否有胆
        if (bean.getCodes().contains("$")) {
            showShortToast(getString(R.string.youhua_dan_limit));
            return;
        }
        // Sets the period again with the same rule as above: periodId when it is non-empty,
        // otherwise mPerioid.
        bean.setPid(StringUtil.isEmpty(periodId) ? mPerioid : periodId);
        intent.putExtra("key_trade", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Set while a toPay login check is in flight, so repeated taps do not start a second request.
     * It is cleared in onNext and onError.
     */
    private boolean isToPay = false;

    /**
     * 单关按钮 点击事件
     */
    private void goToPay(int type) {
        if (!isCalculateDone) {
            showShortToast(getString(R.string.touzhu_limit_money_bean));
            return;
        }
        TradeBean bean = new TradeBean();
        switch (type) {
            case PASS_NORMAL:
                String muliStr = normalMulEt.getText().toString().trim();
                if (StringUtil.isEmpty(muliStr)) {
                    showXDialog("请输入投注倍数");
                    return;
                }
                int muli = Integer.parseInt(muliStr);
                if (muli == 0) {
                    showXDialog("投注倍数不能为0");
                    return;
                }
                bean.setMoney(normalMoneyBean.getMoney() * muli);
                bean.setZhushu(normalMoneyBean.getZhushu());
                bean.setMuli(muli);
                bean.setPid(mPerioid);
                Logger.d("mPeroid : " + mPerioid);
                bean.setCodes(mMatchCode.getCastCode(gameId, PassUtil.getPassTypeString(normalPassAdapter.getSelectItems()), isMix));
                break;
            case PASS_DIY:
                List<DiyPassBean> mDiyListData = diyListAdapter.getPassTypeList();   // 自定义过关列表数据
                int zsCount = 0;
                int moneyCount = 0;
                for (int i = 0; i < mDiyListData.size(); i++) {
                    DiyPassBean bean1 = mDiyListData.get(i);
                    zsCount += bean1.getMatchMoneyBean().getZhushu();
                    moneyCount += bean1.getMatchMoneyBean().getZhushu() * 2 * bean1.getMul();
                }
                bean.setPid(mPerioid);
                bean.setMoney(moneyCount);
                bean.setZhushu(zsCount);
                bean.setMuli(1);
                bean.setCodes(mMatchCode.getDiyCastCode(gameId, PassUtil.getDiyPassTypeString(mDiyListData)));
                break;
        }
        bean.setGid(gameId);
        bean.setType(0);
        System.out.println("mPerioid : " + mPerioid);
        // 单关
        bean.setBnum(1);
        bean.setTnum(1);
        bean.setPnum(0);
        bean.setOflag(0);
        bean.setFflag(0);
        bean.setPayType(0);
        if (!isToPay) {
            toPay(bean);
        }
    }

    /**
     * 先请求是否登录,再跳转到支付页面
     *
     * @param tradeBean 交易对象
     */
    private void toPay(TradeBean tradeBean) {
        isToPay = true;
        OkGo.<String>get(ProtocolConfig.checkLoginPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            Intent intent = null;
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                intent = new Intent(context, MixPayActivity.class);
                            } else if (responseResult.isReqCodeNoLogin()) {
                                intent = new Intent(BjdcCartActivity.this.context, LoginActivity.class);
                                tradeBean.setXClass(MixPayActivity.class);
                            }
                            if (intent != null) {
                                // The pay screen also receives the last bonus range and the pass
                                // mode, so it can show the same numbers as this cart.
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
                        showShortToast(R.string.net_error_txt_hint);
                        isToPay = false;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 去推荐
     */

    private void toTj(TradeBean tradeBean) {
        OkGo.<String>get(ProtocolConfig.checkLoginPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            Intent intent = null;
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                intent = new Intent(context, CreateTJActivity.class);
                            } else if (responseResult.isReqCodeNoLogin()) {
                                intent = new Intent(BjdcCartActivity.this.context, LoginActivity.class);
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
                        showShortToast(R.string.net_error_txt_hint);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 回到投注页面,关闭清理matchcode里面的单
     */
    private void backToBetPager() {
        clearDan(mMatchCode);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("match_code", mMatchCode);
        intent.putExtra("bjdc_bet_info", bundle);
        setResult(101, intent);
        finish();
    }

    /**
     * 清除胆标记
     */
    private void clearDan(AbstractMatchCode mc) {
        if (mc.getItemCodes().size() >= 3) {
            for (ItemCode itemCode : mc.getItemCodes()) {
                Logger.d("code : " + itemCode);
                if (itemCode.getState() != 0) {
                    itemCode.setState(0);
                }
            }
        }
    }

    @Override
    public void onDanChanged(ItemCode code) {
        Match match = code.getMatch();
        String key;
        if (GameConfig.isBD(gameId)) {
            key = match.getMatchid();
        } else {
            key = match.getItemid();
        }
        //根据赛事ID取得选择对象
        ItemCode itemCode = mMatchCode.getItemCode(key);
        if (itemCode.getState() > 0) {
            itemCode.setState(0);                    // 取消胆
        } else {
            //验证胆比赛是否达最大,和串过关方式有关 胆选择
            int matchNum = PassUtil.getMaxDanMatchNum(normalPassAdapter.getSelectItems());
            if (matchNum >= mMatchCode.selectMatchNum(gameId)) {
                showShortToast("当前过关方式不能选胆");
                return;
            }
            //验证个数是否已经达到暂时无法控制,添加胆
            int selectCount = mMatchCode.selectDanNum(gameId);
            if (selectCount >= matchNum - 1) {
                //已经达到最大不能添加时弹出提示
                showShortToast("当前过关方式最大只能选" + (matchNum - 1) + "个胆");
                return;
            } else {
                itemCode.setState(1);
            }
        }
        // A dan change alters the note count, so money is recalculated and the rows are redrawn.
        initMoney(TYPE_PASS);
        //显示胆状态改变
        mMatchCodeAdapter.refresh(mMatchCode, isShowDan(TYPE_PASS));
    }

    @Override
    public void onDelMatch(String id) {
        if ("84".equals(gameId)) {
            isDG = mMatchCode.isDG();
            if (isDG && mMatchCode.getItemCodes().size() <= 3) {
                showShortToast("最少需要3场比赛！");
                return;
            } else if (!isDG && mMatchCode.getItemCodes().size() <= 3) {
                showShortToast("非单关最少需要3场比赛！");
                return;
            }
        } else {
            isDG = mMatchCode.isDG();
            if (isDG && mMatchCode.getItemCodes().size() < 2) {
                showShortToast("最少需要1场比赛！");
                return;
            } else if (!isDG && mMatchCode.getItemCodes().size() < 2) {
                showShortToast("最少需要1场比赛！");
                return;
            }
        }
        mMatchCode.removeItemCode(id);
        // 删除赛事的时候,及时更新是否为单关的变量
        isDG = mMatchCode.isDG();
        initGridView();
        selectNum = mMatchCode.selectMatchNum(gameId);
        addMatchBtn.setText("添加赛事(已选" + selectNum + "场)");
        if (TYPE_PASS == PASS_NORMAL) {
            refreshView(TYPE_PASS);
        } else {
            radioGroup.check(R.id.radio_normal);           // diy的过关不会引起
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isPassViewOpen) {
                // 如果过关面板出现,先关闭面板
                isPassViewOpen = !isPassViewOpen;
                ViewUtil.setViewVisible(isPassViewOpen, passView);
            } else {
                // 其他情况均退出投注
                backToBetPager();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
