/*
 * Confirms a football bet (and, through overrides, a basketball one). It reads the chosen matches
 * from the intent and offers normal pass types with one multiple, or custom pass types each with
 * its own multiple. Every selection change reruns initMoney, which computes bets, cost and prize
 * range on a background thread. The cart page, recommendation, group-buy, bonus-optimisation and
 * pay actions all go through fillTrade or its checks, and refuse until that calculation has
 * finished. Deleting matches or toggling dan rebuilds the grids and recalculates. Returning to the
 * bet page hands back the edited selection.
 */
package com.prirara.activity.game.jczqnew;

import android.app.Activity;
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
import com.prirara.adapter.DiyPassAdapter;
import com.prirara.adapter.MatchPassAdapter;
import com.prirara.adapter.game.MatchCodeNAdapter;
import com.prirara.base.AbstractMatchCode;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.DiyPassBean;
import com.prirara.bean.ItemCode;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩足球确认投注: 已选赛事(可设胆、删除), 普通/自定义过关与倍数, 注数金额及奖金范围;
 * 可回投注页加赛事, 或去发起合买、推荐、奖金优化、直接支付。篮球的 JclqCartActivity 沿用这里的流程。
 */
public class JczqCartActivity extends BaseLActivity implements View.OnClickListener, DanChangeListener, DelMatchCodeListener {

    /**
     * Filled by annotation binding; every other view below is looked up by id in initView.
     */
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    public TopBarView topBarView;

    private TextView bonusTv, passEt, jjYhTv, createDgTv, totalMoneyTv, payBtn, hmBtn;
    private ProgressBar bonusPgb;
    private ListView matchCodeLv, diyPassLv;
    private GridView normalPassGv, diyPassGv;
    private EditText normalMulEt;
    private RadioGroup radioGroup;
    private CheckBox normalRmSingleCb;
    private Button addMatchBtn, closePassBtn;
    private View closePassView, normalPassView, diyPassView, passView, normalMulEtView, ruleView;

    private MatchPassAdapter<PassType> normalPassAdapter, diyPassAdapter;
    private MatchCodeNAdapter mMatchCodeAdapter;
    private DiyPassAdapter diyListAdapter;

    /**
     * The selection shared by the list, the grids and every trade. It is read and changed only on
     * the UI thread; initMoney works on a copy.
     */
    protected AbstractMatchCode mMatchCode;
    protected String gameId;
    /**
     * Recomputed by checkDG after each deletion, so getPassTypes reflects the remaining matches.
     */
    protected boolean isDG;
    /**
     * Set by the remove-single check box and passed to the money and cast-code calls; bonus
     * optimisation refuses while it is true.
     */
    private boolean isMix;
    private int selectNum;
    /**
     * Last finished normal-mode result; stays at the previous value while a diy calculation runs.
     */
    private MatchMoneyBean normalMoneyBean;
    /**
     * Incremented by each initMoney call, so only the newest result is shown.
     */
    private int calculateSeq;
    private static final int PASS_NORMAL = 0;
    private static final int PASS_DIY = 1;
    /**
     * Current pass mode, PASS_NORMAL or PASS_DIY. It is read when a callback fires, not when the
     * callback is created.
     */
    private int TYPE_PASS = PASS_NORMAL;
    private boolean isPassViewOpen = false;
    /**
     * False from the start of a calculation until its result is posted; fillTrade and bonus
     * optimisation refuse while it is false.
     */
    private volatile boolean isCalculateDone = false;
    /**
     * Blocks a second pay request while a login check for pay is running; cleared when that
     * request ends.
     */
    private boolean isToPay = false;
    /**
     * Prize range text from the last calculation, forwarded to the pay page.
     */
    private String tempjj = "";
    private final FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();

    /**
     * 投注页与购物车之间传递数据所用的 Bundle 名
     */
    protected String getBetInfoKey() {
        return "jczq_bet_info";
    }

    /**
     * 当前赛事可选的过关方式
     */
    protected List<PassType> getPassTypes(int matchNum) {
        return PassUtil.getJczqPassType(matchNum, isDG, gameId, mMatchCode.getMixPos());
    }

    protected boolean checkDG() {
        return mMatchCode.isDG();
    }

    /**
     * 混合过关在奖金优化接口中的玩法名
     */
    protected String getHHPlayId() {
        return "zqhh";
    }

    /**
     * 非单关时至少需要的场次
     */
    protected int getMinMatch() {
        // Any "_DG" game, "91" or "96" needs 1 match; everything else needs 2.
        return gameId.endsWith("_DG") || "91".equals(gameId) || "96".equals(gameId) ? 1 : 2;
    }

    @Override
    protected void onDestroy() {
        // Assumes bindEvent has registered the receiver; unregistering one that was never
        // registered throws.
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bd_cart;
    }

    @Override
    protected void initParams() {
        // The caller must put a Bundle under getBetInfoKey() holding "match_code", "game_id" and
        // "IS_DG"; a missing bundle fails here with a null pointer.
        Bundle bundle = getIntent().getBundleExtra(getBetInfoKey());
        mMatchCode = (AbstractMatchCode) bundle.getSerializable("match_code");
        gameId = bundle.getString("game_id");
        isDG = bundle.getBoolean("IS_DG");
        selectNum = mMatchCode.selectMatchNum(gameId);
        isMix = false;
    }

    @Override
    protected void initView() {
        jjYhTv = (TextView) findViewById(R.id.tv_bonus_optimize);
        createDgTv = (TextView) findViewById(R.id.tv_create_dg);
        totalMoneyTv = (TextView) findViewById(R.id.tv_total_price);
        bonusTv = (TextView) findViewById(R.id.tv_bonus);
        addMatchBtn = (Button) findViewById(R.id.btn_add_match);
        matchCodeLv = (ListView) findViewById(R.id.lv_match_code);
        // The agreement row is a list footer, so it scrolls after the last match; bindEvent gives
        // it the click that opens the agreement page.
        ruleView = LayoutInflater.from(this).inflate(R.layout.touzhu_xieyi_checkbox, null);
        matchCodeLv.addFooterView(ruleView);
        passEt = (TextView) findViewById(R.id.tv_pass);
        payBtn = (TextView) findViewById(R.id.btn_tj);
        hmBtn = (TextView) findViewById(R.id.btn_hm);
        bonusPgb = (ProgressBar) findViewById(R.id.pgb_loading_bonus);
        normalMulEtView = findViewById(R.id.view_normal_mul);
        passView = findViewById(R.id.view_pass);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        closePassView = findViewById(R.id.view_close_pass_view);
        closePassBtn = (Button) findViewById(R.id.btn_close_pass_view);
        normalPassView = findViewById(R.id.view_normal);
        normalPassGv = (GridView) findViewById(R.id.gv_normal);
        normalMulEt = (EditText) findViewById(R.id.et_normal_mul);
        normalRmSingleCb = (CheckBox) findViewById(R.id.cb_remove_single);
        diyPassView = findViewById(R.id.view_diy);
        diyPassGv = (GridView) findViewById(R.id.gv_diy);
        diyPassLv = (ListView) findViewById(R.id.lv_diy_pass);
        // 北单奖金公式提示只用于北单
        ViewUtil.setViewVisible(false, findViewById(R.id.bdHintTv));

        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent(GameConfig.getGameName(gameId) + "投注");
        radioGroup.check(R.id.radio_normal);
        ViewUtil.setViewVisible(true, bonusPgb);
        ViewUtil.setViewVisible(false, totalMoneyTv);
        // 混合过关时可去掉只含一种玩法的组合
        ViewUtil.setViewVisible(gameId.startsWith("70") || gameId.startsWith("71"), normalRmSingleCb);
        addMatchBtn.setText("添加赛事(已选" + selectNum + "场)");
        normalPassGv.setNumColumns(4);
        diyPassGv.setNumColumns(4);
        // Starts the multiple at 1 so the first calculation produces a cost instead of an empty
        // line.
        if (StringUtil.isEmpty(normalMulEt.getText().toString())) {
            normalMulEt.setText("1");
        }
        initGridView();
    }

    /**
     * Rebuilds both pass grids for the current match count. The normal grid preselects the largest
     * pass and starts a calculation. Called again after a deletion, it replaces both adapters, so
     * earlier grid choices are dropped.
     */
    private void initGridView() {
        int num = mMatchCode.selectMatchNum(gameId);
        List<PassType> normalTypes = getPassTypes(num);
        // Any tap in either grid reruns refreshView with whichever mode is current at that moment.
        normalPassAdapter = new MatchPassAdapter<>((thiz, th, t) -> refreshView(TYPE_PASS), LayoutInflater.from(this), normalTypes, 0);
        normalPassGv.setAdapter(normalPassAdapter);
        if (normalTypes.size() > 0) {
            int pos = PassUtil.getMaxPassPosition(normalTypes);
            passEt.setText(normalTypes.get(pos).toString());
            // Selection is a bit mask. With pos 2 the mask is 1L << 2 = 4, which marks only the
            // third type.
            normalPassAdapter.refresh(normalTypes, 1L << pos);
            // Runs before diyListAdapter exists on the first call, which is why initMoney
            // tolerates a null diyListAdapter. With no pass types, no calculation starts, so
            // isCalculateDone stays false.
            initMoney(TYPE_PASS);
        }
        List<PassType> diyTypes = getPassTypes(num);
        // Math.max keeps the last argument at 0 rather than -1 when there are no pass types.
        diyPassAdapter = new MatchPassAdapter<>((thiz, th, t) -> refreshView(TYPE_PASS), LayoutInflater.from(this), diyTypes, Math.max(0, diyTypes.size() - 1));
        diyPassGv.setAdapter(diyPassAdapter);
        // The custom list starts empty; refreshView fills it from the diy grid's selection.
        diyListAdapter = new DiyPassAdapter(this, new ArrayList<DiyPassBean>(), () -> refreshView(TYPE_PASS));
        diyPassLv.setAdapter(diyListAdapter);
    }

    @Override
    protected void loadData() {
        // Dan boxes appear only when isShowDan allows them for the preselected pass.
        mMatchCodeAdapter = new MatchCodeNAdapter(this, gameId, mMatchCode, isShowDan(TYPE_PASS), this, this);
        matchCodeLv.setAdapter(mMatchCodeAdapter);
    }

    @Override
    protected void bindEvent() {
        // 下单完成后发出 finish_bet_page, 购物车在后台也随之关闭
        registerReceiver(mBroadcastReceiver, new IntentFilter("finish_bet_page"));
        topBarView.setLeftClick(v -> backToBetPager());
        ruleView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.title_xieyi));
            bundle.putString("url", Rules.rules.get("yhxy"));
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than radio_diy counts as normal mode.
            TYPE_PASS = checkedId == R.id.radio_diy ? PASS_DIY : PASS_NORMAL;
            ViewUtil.setViewVisible(TYPE_PASS == PASS_NORMAL, normalPassView);
            ViewUtil.setViewVisible(TYPE_PASS == PASS_DIY, diyPassView);
            // The shared multiple box shows only in normal mode, because custom passes carry their
            // own multiples.
            ViewUtil.setViewVisible(TYPE_PASS == PASS_NORMAL, normalMulEtView);
            refreshView(TYPE_PASS);
        });
        normalRmSingleCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isMix = isChecked;
            initMoney(TYPE_PASS);
        });
        normalMulEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Values above 100000 are replaced with "100000". That setText re-enters this
                // watcher with a valid value, which then calls initMoney, so the return avoids a
                // second calculation.
                if (StringUtil.isNotEmpty(str) && Long.parseLong(str) > 100000) {
                    normalMulEt.setText("100000");
                    // 6 is the length of "100000", so the cursor lands at the end.
                    normalMulEt.setSelection(6);
                    return;
                }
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
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add_match) {
            backToBetPager();
        } else if (id == R.id.tv_pass || id == R.id.view_close_pass_view || id == R.id.btn_close_pass_view) {
            // The pass text, the dimmed backdrop and the close button all toggle the same panel.
            isPassViewOpen = !isPassViewOpen;
            ViewUtil.setViewVisible(isPassViewOpen, passView);
        } else if (id == R.id.btn_tj) {
            goToTj();
        } else if (id == R.id.btn_hm) {
            goToHM();
        } else if (id == R.id.tv_bonus_optimize) {
            goToBonusOptimize();
        } else if (id == R.id.tv_create_dg) {
            goToPay();
        }
    }

    /**
     * For custom mode, rebuilds the custom list from the diy grid's selection. A bean already
     * listed under the same pass name is kept with its multiple. A newly picked pass gets its own
     * money bean and multiple 1. Then dan marks are cleared, the money is recalculated, the pass
     * text is reset and the match list is redrawn.
     */
    private void refreshView(int type) {
        if (type == PASS_DIY) {
            List<DiyPassBean> old = diyListAdapter.getPassTypeList();
            List<DiyPassBean> newList = new ArrayList<>();
            for (PassType pt : diyPassAdapter.getSelectItems()) {
                DiyPassBean diyPassBean = null;
                // No break, so if several old beans share a name the last one wins.
                for (DiyPassBean bean : old) {
                    if (bean.getPassType().getName().equals(pt.getName())) {
                        diyPassBean = bean;
                    }
                }
                if (diyPassBean == null) {
                    List<PassType> temp = new ArrayList<>();
                    temp.add(pt);
                    diyPassBean = new DiyPassBean(pt, mMatchCode.getMatchMoneyBean(gameId, temp, false), 1);
                }
                newList.add(diyPassBean);
            }
            diyListAdapter.refresh(newList);
        }
        // Every selection change clears all dan marks, so changing the pass type drops any dans
        // already set.
        mMatchCode.clearItemCodeState();
        initMoney(type);
        passEt.setText(showPassEtString(type));
        mMatchCodeAdapter.refresh(mMatchCode, isShowDan(type));
    }

    /**
     * Joins the selected passes with commas; custom entries add "_" and the multiple, for example
     * a pass followed by "_3倍".
     */
    private String showPassEtString(int type) {
        StringBuilder sb = new StringBuilder();
        if (type == PASS_NORMAL) {
            for (PassType pt : normalPassAdapter.getSelectItems()) {
                sb.append(sb.length() > 0 ? "," : "").append(pt);
            }
        } else {
            for (DiyPassBean bean : diyListAdapter.getPassTypeList()) {
                sb.append(sb.length() > 0 ? "," : "").append(bean.getPassType()).append("_").append(bean.getMul()).append("倍");
            }
        }
        return sb.toString();
    }

    /**
     * 后台计算注数、金额和奖金范围, 只显示最后一次计算的结果; 完成前不能进入后续页面
     */
    private void initMoney(int type) {
        isCalculateDone = false;
        ViewUtil.setViewVisible(true, bonusPgb);
        ViewUtil.setViewVisible(false, totalMoneyTv);
        bonusTv.setText("  ");
        // If two changes land quickly and start calculations 5 and 6, the result of 5 is dropped
        // in the post below.
        final int seq = ++calculateSeq;
        final String muliStr = normalMulEt.getText().toString().trim();
        final List<PassType> normalSelect = normalPassAdapter.getSelectItems();
        // A shallow copy of the list: the thread sees a fixed set of beans even if the adapter is
        // refreshed meanwhile.
        final List<DiyPassBean> diyList = new ArrayList<>(diyListAdapter == null ? new ArrayList<DiyPassBean>() : diyListAdapter.getPassTypeList());
        final boolean mix = isMix;
        // Normal mode works on a deep copy, so later dan or deletion changes on the UI thread
        // cannot affect a running calculation; custom mode uses the money beans already in the
        // list instead.
        final AbstractMatchCode matchCode = type == PASS_NORMAL ? copyMatchCode() : null;
        new Thread(() -> {
            String moneyInfo = "";
            String bonusRange = "";
            MatchMoneyBean normalBean = null;
            if (type == PASS_NORMAL) {
                MatchMoneyBean bean = matchCode.getMatchMoneyBean(gameId, normalSelect, mix);
                normalBean = bean;
                // With an empty multiple, normal mode shows no cost text, and normalMoneyBean is
                // still updated.
                if (StringUtil.isNotEmpty(muliStr)) {
                    int muli = Integer.parseInt(muliStr);
                    moneyInfo = "共" + DisplayUtil.getRedString(bean.getZhushu() + "") + "注" + DisplayUtil.getRedString(muli + "")
                            + "倍" + DisplayUtil.getRedString(bean.getMoney() * muli + "") + "元";
                    // A result with zero bets shows no prize range.
                    bonusRange = bean.getZhushu() == 0 ? "" : DisplayUtil.getRedNString(MathUtil.bonusFormat(bean.getMinPrize() * muli) + "~"
                            + MathUtil.bonusFormat(bean.getMaxPrize() * muli)) + "元";
                }
            } else {
                int zhushu = 0;
                int money = 0;
                double minPrize = 0;
                double maxPrize = 0;
                for (int i = 0; i < diyList.size(); i++) {
                    DiyPassBean bean = diyList.get(i);
                    // The minimum prize comes from the first custom entry alone, times its
                    // multiple, while the maximum adds every entry.
                    if (i == 0) {
                        minPrize = bean.getMul() * bean.getMatchMoneyBean().getMinPrize();
                    }
                    maxPrize += bean.getMul() * bean.getMatchMoneyBean().getMaxPrize();
                    zhushu += bean.getMatchMoneyBean().getZhushu();
                    // Each bet counts as 2 per multiple. Entries (3 bets, ×2) and (1 bet, ×5) give
                    // 4 bets and 12 + 10 = 22.
                    money += bean.getMatchMoneyBean().getZhushu() * 2 * bean.getMul();
                }
                moneyInfo = "共" + zhushu + "注," + money + "元";
                bonusRange = DisplayUtil.getRedNString(MathUtil.bonusFormat(minPrize) + "~" + MathUtil.bonusFormat(maxPrize)) + "元";
            }
            final MatchMoneyBean finalNormalBean = normalBean;
            final String finalMoneyInfo = moneyInfo;
            final String finalBonusRange = bonusRange;
            // The result goes back through handler, so views and fields are touched on the
            // handler's thread and not on this worker thread.
            handler.post(() -> {
                // A newer call has started, so this result is discarded and isCalculateDone stays
                // false for the newer one.
                if (seq != calculateSeq) {
                    return;
                }
                if (finalNormalBean != null) {
                    normalMoneyBean = finalNormalBean;
                }
                tempjj = finalBonusRange;
                isCalculateDone = true;
                ViewUtil.setViewVisible(false, bonusPgb);
                ViewUtil.setViewVisible(true, totalMoneyTv);
                totalMoneyTv.setText(Html.fromHtml(finalMoneyInfo));
                bonusTv.setText(DisplayUtil.getSpanned(finalBonusRange));
            });
        }).start();
    }

    /**
     * 复制当前已选赛事, 供后台计算使用
     */
    private AbstractMatchCode copyMatchCode() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(mMatchCode);
            oos.close();
            return (AbstractMatchCode) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Dan is offered only in normal mode, once the adapter exists, and only when the largest
     * pass's dan match count is above 1 and below the number of selected matches. A count of 3
     * with 4 matches selected shows dan boxes.
     */
    private boolean isShowDan(int type) {
        if (type != PASS_NORMAL || normalPassAdapter == null) {
            return false;
        }
        int matchNum = PassUtil.getMaxDanMatchNum(normalPassAdapter.getSelectItems());
        return matchNum < mMatchCode.selectMatchNum(gameId) && matchNum > 1;
    }

    /**
     * 读出倍数, 为空或为0时提示并返回 0
     */
    private int readMuli() {
        String muliStr = normalMulEt.getText().toString().trim();
        if (StringUtil.isEmpty(muliStr)) {
            showXDialog("请输入投注倍数");
            return 0;
        }
        int muli = Integer.parseInt(muliStr);
        if (muli == 0) {
            showXDialog("投注倍数不能为0");
        }
        return muli;
    }

    /**
     * 按当前过关方式填好注码、注数、金额和倍数; totalMoney 为 false 时金额为一倍的金额
     */
    private boolean fillTrade(TradeBean bean, boolean totalMoney) {
        if (!isCalculateDone) {
            showShortToast(getString(R.string.touzhu_limit_money_bean));
            return false;
        }
        if (TYPE_PASS == PASS_NORMAL) {
            int muli = readMuli();
            if (muli == 0) {
                return false;
            }
            if (normalMoneyBean == null || normalMoneyBean.getZhushu() == 0) {
                showShortToast("请选择过关方式");
                return false;
            }
            bean.setMoney(normalMoneyBean.getMoney() * (totalMoney ? muli : 1));
            bean.setZhushu(normalMoneyBean.getZhushu());
            bean.setMuli(muli);
            // Cast codes come from the live selection, with the same pass string and isMix used
            // for the calculation.
            bean.setCodes(mMatchCode.getCastCode(gameId, PassUtil.getPassTypeString(normalPassAdapter.getSelectItems()), isMix));
        } else {
            List<DiyPassBean> diyList = diyListAdapter.getPassTypeList();
            if (diyList.isEmpty()) {
                showShortToast("请选择过关方式");
                return false;
            }
            int zhushu = 0;
            int money = 0;
            for (DiyPassBean diy : diyList) {
                zhushu += diy.getMatchMoneyBean().getZhushu();
                // Same bets × 2 × multiple rule that initMoney uses, so the trade matches the
                // displayed total.
                money += diy.getMatchMoneyBean().getZhushu() * 2 * diy.getMul();
            }
            bean.setMoney(money);
            bean.setZhushu(zhushu);
            bean.setMuli(1);
            bean.setCodes(mMatchCode.getDiyCastCode(gameId, PassUtil.getDiyPassTypeString(diyList)));
        }
        bean.setGid(gameId);
        bean.setPid("");
        return true;
    }

    private void goToHM() {
        TradeBean bean = new TradeBean();
        if (!fillTrade(bean, true)) {
            return;
        }
        // Group buy sends the full money, multiplied by the multiple.
        bean.setType(1);
        bean.setOflag(3);
        Intent intent = new Intent(context, CreateHMActivity.class);
        intent.putExtra("key_trade", bean);
        startActivity(intent);
    }

    /**
     * Recommendation is normal mode only and sends one-multiple money, with the multiple kept
     * separately.
     */
    private void goToTj() {
        if (TYPE_PASS == PASS_DIY) {
            showShortToast("自定义过关暂不支持推荐功能!");
            return;
        }
        TradeBean bean = new TradeBean();
        if (!fillTrade(bean, false)) {
            return;
        }
        bean.setType(1);
        checkLoginThenStart(bean, CreateTJActivity.class, false);
    }

    private void goToPay() {
        TradeBean bean = new TradeBean();
        if (!fillTrade(bean, true)) {
            return;
        }
        bean.setType(0);
        bean.setBnum(1);
        bean.setTnum(1);
        bean.setPnum(0);
        bean.setOflag(3);
        bean.setPayType(0);
        // Ignores a repeat tap while a pay login check is still running.
        if (!isToPay) {
            checkLoginThenStart(bean, MixPayActivity.class, true);
        }
    }

    /**
     * Checks run in order: normal mode, a non-zero multiple, not remove-single, a single pass and
     * not several, a pass ending in "*1", a finished calculation, a total of at most 100000, and
     * at most 1000 bets (money / 2). For a 3*1 pass at a one-multiple money of 16 and multiple 5,
     * the trade gets pnum 3 and muli 16 × 5 / 2 = 40.
     */
    private void goToBonusOptimize() {
        if (TYPE_PASS == PASS_DIY) {
            showShortToast("自定义过关暂不支持奖金优化!");
            return;
        }
        int muli = readMuli();
        if (muli == 0) {
            return;
        }
        String passType = PassUtil.getPassTypeString(normalPassAdapter.getSelectItems());
        if (isMix) {
            showShortToast(getString(R.string.touzhu_limit_hhguoguan));
            return;
        }
        if (passType.contains(",")) {
            showShortToast(getString(R.string.touzhu_limitone));
            return;
        }
        if (passType.length() < 2 || !passType.endsWith("*1")) {
            showShortToast(getString(R.string.touzhu_limit_guoguan));
            return;
        }
        if (!isCalculateDone) {
            showShortToast(getString(R.string.touzhu_limit_money_bean));
            return;
        }
        if (normalMoneyBean.getMoney() * muli > 100000) {
            showShortToast(getString(R.string.touzhu_limit_max_money));
            return;
        }
        if (normalMoneyBean.getMoney() / 2 > 1000) {
            showShortToast(getString(R.string.touzhu_max_youhua_zhushu));
            return;
        }
        TradeBean bean = new TradeBean();
        String pid = mMatchCode.getPrefix(gameId).toLowerCase();
        // A mixed selection reports "hh", which is mapped to the play id of the subclass.
        bean.setPid("hh".equals(pid) ? getHHPlayId() : pid);
        bean.setGid(gameId);
        String castCode = mMatchCode.getCastCode(gameId, passType, isMix);
        // Only the part after the first "|" is sent; codes that contain "$" are then rejected.
        bean.setCodes(SplitUtil.split(castCode, "|")[1]);
        if (bean.getCodes().contains("$")) {
            showShortToast(getString(R.string.youhua_dan_limit));
            return;
        }
        bean.setMuli(normalMoneyBean.getMoney() * muli / 2);
        bean.setType(0);
        bean.setPnum(Integer.parseInt(passType.replace("*1", "")));
        Intent intent = new Intent(context, BonusOptimzeActivity.class);
        intent.putExtra("key_trade", bean);
        startActivity(intent);
    }

    /**
     * 先确认登录状态: 已登录直接进入 target, 未登录先去登录, 登录后再进入 target
     */
    private void checkLoginThenStart(TradeBean tradeBean, Class<? extends Activity> target, boolean isPay) {
        // Recommendation passes false, so only pay calls block repeats.
        isToPay = isPay;
        OkGo.<String>get(ProtocolConfig.checkLoginPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept with the activity's other subscriptions rather than dropped.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Cleared before checking the response, so a failed HTTP reply still
                        // allows another try.
                        isToPay = false;
                        if (!response.isSuccessful()) {
                            return;
                        }
                        ResponseResult result = new ResponseResult(response.body());
                        Intent intent = null;
                        if (result.isReqCodeSuccess()) {
                            intent = new Intent(context, target);
                        } else if (result.isReqCodeNoLogin()) {
                            intent = new Intent(context, LoginActivity.class);
                            tradeBean.setXClass(target);
                        }
                        if (intent != null) {
                            if (isPay) {
                                intent.putExtra(SystemConfig.PASSJJ, tempjj);
                                intent.putExtra(SystemConfig.PASSTYPE, TYPE_PASS);
                            }
                            intent.putExtra("key_trade", tradeBean);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isToPay = false;
                        showShortToast(getString(R.string.net_error_txt_hint));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 回到投注页, 带回修改后的选择 (胆标记清除)
     */
    private void backToBetPager() {
        for (ItemCode itemCode : mMatchCode.getItemCodes()) {
            itemCode.setState(0);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("match_code", mMatchCode);
        Intent intent = new Intent();
        intent.putExtra(getBetInfoKey(), bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDanChanged(ItemCode code) {
        ItemCode itemCode = mMatchCode.getItemCode(GameConfig.isBD(gameId) ? code.getMatch().getMatchid() : code.getMatch().getItemid());
        if (itemCode == null) {
            return;
        }
        if (itemCode.getState() > 0) {
            itemCode.setState(0);
        } else {
            int matchNum = PassUtil.getMaxDanMatchNum(normalPassAdapter.getSelectItems());
            if (matchNum >= mMatchCode.selectMatchNum(gameId)) {
                showShortToast("当前过关方式不能选胆");
                return;
            }
            if (mMatchCode.selectDanNum(gameId) >= matchNum - 1) {
                showShortToast("当前过关方式最大只能选" + (matchNum - 1) + "个胆");
                return;
            }
            itemCode.setState(1);
        }
        initMoney(TYPE_PASS);
        mMatchCodeAdapter.refresh(mMatchCode, isShowDan(TYPE_PASS));
    }

    @Override
    public void onDelMatch(String key) {
        int remain = mMatchCode.getItemCodes().size() - 1;
        boolean dgAfter = checkDG();
        if (remain < 1 || (!dgAfter && remain < getMinMatch())) {
            showShortToast(dgAfter ? "最少需要1场比赛！" : "非单关最少需要" + getMinMatch() + "场比赛！");
            return;
        }
        mMatchCode.removeItemCode(key);
        isDG = checkDG();
        // New adapters drop the earlier grid and custom choices, so in custom mode the page
        // switches to normal; the radio listener then redraws.
        initGridView();
        selectNum = mMatchCode.selectMatchNum(gameId);
        addMatchBtn.setText("添加赛事(已选" + selectNum + "场)");
        if (TYPE_PASS == PASS_NORMAL) {
            refreshView(TYPE_PASS);
        } else {
            radioGroup.check(R.id.radio_normal);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isPassViewOpen) {
                isPassViewOpen = false;
                ViewUtil.setViewVisible(false, passView);
            } else {
                backToBetPager();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
