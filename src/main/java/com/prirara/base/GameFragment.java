/*
 * Runs a number-picking bet screen. Subclasses supply the AbstractCode that defines play types and
 * ball areas. This fragment builds the ball panels, counts bets as balls are toggled, and moves
 * selections into a CodeListCart shown in a dialog; from there the cart becomes a TradeBean for
 * the payment, login, chase or group-buy screens. Two loops started in onCreateView poll while
 * living is true: one reloads history and sale periods through network threads that fill
 * CacheManage, and the other ticks the countdown each second. SalePeriodCacheTask and
 * HistoryCodeCacheTask read that cache, fill periods and tenHistoryCode, and post view updates
 * through handler.
 */
package com.prirara.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirara.SApplication;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.createproject.CreateHMActivity;
import com.prirara.activity.createproject.PayActivity;
import com.prirara.adapter.CastCodeAdapter;
import com.prirara.adapter.HistoryCodeAdapter;
import com.prirara.bean.GameBall;
import com.prirara.bean.HistoryCode;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.Period;
import com.prirara.bean.TradeBean;
import com.prirara.bridge.ZhuijiaOnClickListener;
import com.prirara.cache.CacheHistoryCode;
import com.prirara.cache.CacheManage;
import com.prirara.cache.CachePeriod;
import com.prirara.cart.CodeListCart;
import com.prirara.code.SSQGameCode;
import com.prirara.component.CastCodeFooter;
import com.prirara.component.PeriodAndMultiplyTool;
import com.prirara.component.PeriodInfoTool;
import com.prirara.component.TenPeriodTool;
import com.prirara.config.GameConfig;
import com.prirara.config.Rules;
import com.prirara.data.AreaNum;
import com.prirara.net.NetWorkUtil;
import com.prirara.net.protocal.PeriodProtocal;
import com.prirara.ui.XViewGroup;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.util.DebugLogUtil;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.BallManage;
import com.prirara.util.watcher.MultiplyTextWatcher;
import com.prirara.util.watcher.PeriodTextWatcher;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 投注中心
 */
public abstract class GameFragment extends BaseOldFragment implements View.OnClickListener {
    protected String TAG = "GameFragment";
    /**
     * One slot per play type, indexed by position. onCreate fills it with nulls, and showView or
     * showMissCode later puts a ball view into the slot.
     */
    List<View> ballViews;
    /**
     * 显示号码球的布局
     */
    LinearLayout ballLinearLayout;
    /**
     * Shows the bet count and price of the current selection at two per bet, so 3 bets read 共3注
     * 6元.
     */
    public TextView betInfoTV;
    CodeListCart cart = new CodeListCart();// 购物车
    CastCodeAdapter adapter;//购物车 -> 投注号码 Adapter
    HistoryCodeAdapter historyAdapter;//最近十期
    List<HistoryCode> tenHistoryCode = new ArrayList<HistoryCode>();//最近十期 List
    /**
     * Sale periods filled by SalePeriodCacheTask. Index 0 is treated as the current period, and a
     * multi-period bet reads the first getPids entries.
     */
    List<Period> periods = new ArrayList<Period>();

    PeriodAndMultiplyTool periodAndMultiplyTool = new PeriodAndMultiplyTool();

    RelativeLayout moneyRelativeLayout;
    /**
     * 停止跟踪 0:不停止 1:停止
     */
    int stop = 0;

    /**
     * Seconds until the current period closes, set by initPeriodView from the server time. The
     * countdown loop decrements it once a second and can take it below zero.
     */
    int sec = 0;
    /**
     * When true, the reload loop fetches history and sale periods on its next tick. The countdown
     * loop sets it when sec reaches zero and on a fixed tick count.
     */
    boolean needReload = true;
    //控制线程是否继续的标记
    boolean living = true;

    /**
     * Holds the list view and the footer views that CastCodeAdapter receives in initCart.
     */
    CastCodeFooter castCodeFooter = new CastCodeFooter();

    /**
     * Index of the play type on screen. It is read from the key_play_selected argument and updated
     * by showView.
     */
    public int position;

    /**
     * Read from the is_show_cart argument; when true, onCreateView opens the cart dialog at once.
     */
    private boolean isShowCart = false;
    /**
     * Encoded codes from the bet_ccodes argument, decoded only for SSQ games.
     */
    private String ccodes;
    /**
     * Ensures onCreateView starts the background loops once per instance while they are still
     * running.
     */
    private boolean loopsStarted = false;

    //获取玩法标题列表
    @Override
    public List<String> getTitles() {
        // Titles come from the current gameCode, which showMissCode may have replaced.
        return gameCode.getTitles();
    }

    /**
     * This initializer runs while GameFragment is being constructed, before the subclass field
     * initializers, so getAbstractCode cannot rely on subclass fields.
     */
    AbstractCode gameCode = getAbstractCode();
    Thread checkLoginThread;

    /**
     * Created in onCreate. shackAction refuses to pick while it is showing.
     */
    public BaseDialog cartDialog;
    //投注清单
    View cartView;
    ScrollView scroll;
    XViewGroup xViewGroup;
    LinearLayout showTime;

    /**
     * Created in initView; the countdown loop and initPeriodView write the period number, end time
     * and pool money through it.
     */
    PeriodInfoTool periodInfoTool;

    protected abstract void getMissGameCode();

    /**
     * 选号方法
     * @param position 小球所在的区域ID
     * @return true.随机成功 false.随机失败
     */
    public boolean shackAction(int position) {
        boolean ishook = false;
        // Random picking only goes ahead when the play type allows it and the cart dialog is not
        // open.
        boolean isShackPosition = gameCode.shackPosition(position);
        if (isShackPosition && (cartDialog == null || !cartDialog.isShowing())) {
            AbstractCode code = getGameCode();

            // Holds one list of ball indexes per area. Index i in area p maps to ball id i +
            // startId; for example, index 4 in an area starting at 20 toggles ball 24.
            List<List<Integer>> balls = code.getRandomListId(position);
            int size = balls.size();
            //清空当前球的状态
            code.clearSelectBall(position);
            // Clearing first makes the random picks replace the old selection instead of adding to
            // it.
            GameBall gameBall = code.getGameBall(position);
            AreaNum[] areaNums = gameBall.getBallAreaNums();

            for (int p = 0; p < size; p++) {
                List<Integer> list = balls.get(p);
                int startId = areaNums[p].getStartId();
                for (Integer i : list) {
                    BallManage.initBallData(i + startId, gameId, gameBall);
                }
            }
            // The count uses this.position, the panel on screen, not the position parameter.
            int num = gameCode.calculateCodeNum(this.position);
            betInfoTV.setText("共" + num + "注 " + 2 * num + "元");
            ishook = true;
        }
        return ishook;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // gameCode gets the context here, before showView builds any ball view from it.
        if (gameCode != null) {
            gameCode.setContext(context);
        }

        cartDialog = new BaseDialog(getActivity(),"","");
        ballViews = new ArrayList<View>();

        // Pre-sizes the list with nulls so showView and showMissCode can call get and set by
        // position.
        int size = gameCode.getSize();
        for (int i = 0; i < size; i++) {
            ballViews.add(null);
        }
        // Arguments are optional; without them position stays 0 and the cart does not open.
        if (getArguments() != null) {
            position = getArguments().getInt("key_play_selected");
            isShowCart = getArguments().getBoolean("is_show_cart");
            ccodes = getArguments().getString("bet_ccodes");
        }
    }

    /**
     * 初始化页面(时间、彩池、历史开奖)
     *
     * @param inflater           this is inflate
     * @param container          this is container
     * @param savedInstanceState this is bundle
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_buycenter, null);
        // initView runs first because it creates periodInfoTool, tenPeriodTool and betInfoTV,
        // which the loops, cache tasks and showView use.
        initView(view);

        initMoneyRelativeLayout(view);

        // initCart must come before loadData and showPopupWindow because it creates cartView,
        // adapter and touzhu_add_auto.
        initCart(view);

        initBottom(view);
        // Both background loops start here once per fragment instance and keep polling until
        // destoryThread sets living to false; a recreated view only asks them to reload.
        if (!loopsStarted || !living) {
            loopsStarted = true;
            loadData();
        } else {
            needReload = true;
        }
        // Builds and shows the ball panel for the play type taken from the arguments.
        showView(position);


        // A preset cart is decoded from bet_ccodes only for SSQ games; other games just open the
        // dialog with the cart as it is.
        if (isShowCart){
            if (StringUtil.isNotEmpty(ccodes)&& gameCode!=null && gameCode instanceof SSQGameCode){
                betInfoTV.setText("共0注 0元");
                SSQGameCode ssqGameCode= (SSQGameCode) gameCode;
                List<CastCode> castCodeList = ssqGameCode.codeToCastList(ccodes);
                for (CastCode s: castCodeList) {
                    LogUtils.e(TAG, "CastCode : "+s.toString());
                }
                cart.putGameCode(castCodeList);
                cart.showCodeNums();
            }
            showPopupWindow();
        }

        // The bottom button is hidden while SApplication.isAudit is true.
        ViewUtil.setViewVisibleOrInVisible(!SApplication.isAudit, view.findViewById(R.id.dc_bottom_btn));
        return view;
    }

    private void initMoneyRelativeLayout(View view) {
        moneyRelativeLayout = (RelativeLayout) view.findViewById(R.id.pool);
        // The prize pool row is shown only for game ids 01 and 50.
        if (!"01".equals(gameId) && !"50".equals(gameId))
            moneyRelativeLayout.setVisibility(View.GONE);
    }

    private void initCart(View view) {
        TextView textView = (TextView) view.findViewById(R.id.dc_cart_num);
        // The cart updates this badge with its code count.
        cart.setCartTextView(textView);
        LayoutInflater inflater = LayoutInflater.from(context);

        //初始化数据 投注清单
        cartView = inflater.inflate(R.layout.popup_touzhu_szc, null);
        TextView totalTxtView = (TextView) cartView.findViewById(R.id.touzhu_total_price);
        // The cart writes its running total into the dialog header.
        cart.setTotalMoneyTextView(totalTxtView);
        closeImageButton = (ImageButton) cartView.findViewById(R.id.back_btn);
        TextView headerTitle = (TextView) cartView.findViewById(R.id.header_title);
        headerTitle.setText(GameConfig.getGameName(gameId) + "投注");
        Button addOneButton = (Button) cartView.findViewById(R.id.touzhu_add_one);

        // The close button and the add-one button both just dismiss the dialog and return to
        // picking.
        closeImageButton.setOnClickListener(v -> cartDialog.dialogCancel());
        addOneButton.setOnClickListener(v -> cartDialog.dialogCancel());

        //机选一注
        touzhu_add_auto = (Button) cartView.findViewById(R.id.touzhu_add_auto);

        mpZhuiHaoLl = (LinearLayout) cartView.findViewById(R.id.ll_mp_zhihao);
        TextView mpzhuihao = (TextView) cartView.findViewById(R.id.man_pin_zhui_hao);
        mpzhuihao.setOnClickListener(v -> {
            // A full-period chase needs at least one code and a loaded sale period, because the
            // trade starts at periods index 0.
            if (cart.hasCode()) {
                if (periods != null && periods.size() > 0) {
                    for (CastCode code : cart.getCodes()) {
                        LogUtils.d(TAG, "code.toString() : " + code.toString());
                    }
                    hideKeyBoard();
                    Intent gjzhihao = new Intent(context, MPZhuiHaoActivity.class);
                    String mulis = periodAndMultiplyTool.mulEditText.getText().toString();
                    TradeBean tb = new TradeBean();
                    tb.setGid(gameId);
                    // Money per single multiple: a cart total of 20 at multiple 2 gives 10.
                    tb.setMoney(cart.getMoney() / cart.getMuls());
                    tb.setZhushu(cart.getZhushu());
                    tb.setMuli(cart.getMuls());
                    tb.setCodes(cart.getCastCode());
                    tb.setType(1);
                    tb.setPid(periods.get(0).getPeriodId());
                    tb.setCodeList(cart.getCodes());
                    // Replaces the multiplier set above with the number typed in the multiple
                    // field.
                    tb.setMuli(Integer.parseInt(mulis));
                    gjzhihao.putExtra("key_trade", tb);
                    gjzhihao.putExtra("key_gameId", gameId);
                    // The NEW_TASK flag allows startActivity from a context that may not be an
                    // Activity.
                    gjzhihao.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(gjzhihao);
                } else {
                    toastShow("获取投注期次失败,不能发起追号!");
                }
            } else {
                toastShow("至少需要一注号码,才能追号!");
            }
        });

        //机选一注，添加到投注清单里，并显示
        touzhu_add_auto.setOnClickListener(v -> {
            // Picks one random code for the current play type, adds it straight to the cart and
            // refreshes the list.
            CastCode code = gameCode.getRandomCode(position);
            LogUtils.e(TAG, "position : " + position);
            LogUtils.e(TAG, "CastCode : " + code.toString());
            cart.putGameCode(code);
            cart.showCodeNums();
            adapter.refresh(cart);
        });

        //高级追号
        Button gaojizhuihao = (Button) cartView.findViewById(R.id.zhuihao_gaoji_btn);
        gaojizhuihao.setOnClickListener(v -> {
            // An advanced chase sends the full cart money and the code list, starting from the
            // first loaded period.
            if (cart.hasCode()) {
                for (CastCode code : cart.getCodes()) {
                    LogUtils.d(TAG, "code.toString() : " + code.toString());
                }
                if (periods != null && periods.size() > 0) {
                    hideKeyBoard();
                    Intent gjzhihao = new Intent(context, ZhuiHaoActivity.class);
                    TradeBean tb = new TradeBean();
                    tb.setGid(gameId);
                    tb.setMoney(cart.getMoney());
                    tb.setZhushu(cart.getZhushu());
                    tb.setMuli(cart.getMuls());
                    tb.setCodes(cart.getCastCode());
                    tb.setType(1);
                    tb.setPid(periods.get(0).getPeriodId());
                    tb.setCodeList(cart.getCodes());
                    gjzhihao.putExtra("key_trade", tb);
                    gjzhihao.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(gjzhihao);
                } else {
                    toastShow("获取投注期次失败,不能发起高级追号!");
                }

            } else {
                toastShow("至少需要一注号码,才能高级追号!");
            }
        });

        //创建合买
        Button hemai = (Button) cartView.findViewById(R.id.touzhu_hemai_btn);
        // KP games offer only the advanced chase; other games offer the full-period chase and
        // group buy instead.
        if (GameConfig.isKP(gameId)) {
            mpZhuiHaoLl.setVisibility(View.GONE);
            gaojizhuihao.setVisibility(View.VISIBLE);
            hemai.setVisibility(View.GONE);
        } else {
            mpZhuiHaoLl.setVisibility(View.VISIBLE);
            gaojizhuihao.setVisibility(View.GONE);
            hemai.setVisibility(View.VISIBLE);
        }
        hemai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Group buy sends the trade without a code list, from the first loaded period.
                if (cart.hasCode()) {
                    if (periods != null && periods.size() > 0) {
                        hideKeyBoard();
                        Intent gjzhihao = new Intent(context, CreateHMActivity.class);
                        TradeBean tb = new TradeBean();
                        tb.setGid(gameId);
                        tb.setMoney(cart.getMoney());
                        tb.setZhushu(cart.getZhushu());
                        tb.setMuli(cart.getMuls());
                        tb.setCodes(cart.getCastCode());
                        tb.setType(1);
                        tb.setPid(periods.get(0).getPeriodId());
                        gjzhihao.putExtra("key_trade", tb);
                        gjzhihao.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(gjzhihao);
                    } else {
                        toastShow("获取投注期次失败,不能发起合买!");
                    }

                } else {
                    toastShow("至少需要一注号码,才能发起合买!");
                }
            }
        });

        //投注清单 -->确认投注
        Button touzhu = (Button) cartView.findViewById(R.id.touzhu_confirm);
        touzhu.setOnClickListener(v -> {
            if (cart.hasCode()) {
                // With codes in the cart but no periods loaded, the click does nothing.
                if (periods != null && periods.size() > 0) {
                    // Each chased period is read from periods by index, so the bet is refused when
                    // fewer periods are loaded than the cart asks for.
                    if (periods.size() < cart.getPids()) {
                        toastShow("获取期次数量错误!");
                        return ;
                    }
                    TradeBean tb = new TradeBean();
                    tb.setGid(gameId);
                    tb.setMoney(cart.getMoney());
                    tb.setZhushu(cart.getZhushu());
                    tb.setMuli(cart.getMuls());
                    tb.setCodes(cart.getCastCode());
                    // Type 0 marks a direct bet; the chase and group-buy buttons send type 1.
                    tb.setType(0);
                    tb.setPid(periods.get(0).getPeriodId());

                    // With getPids 3 and multiple 2, periods becomes id0,id1,id2 and mulitys
                    // becomes 2,2,2; zflag carries the stop-tracking choice from the checkbox.
                    if (cart.getPids() > 1) {
                        tb.setPayType(3);
                        DebugLogUtil.d("test============= " + stop);
                        tb.setZflag(stop);
                        StringBuffer sb = new StringBuffer();
                        StringBuffer sbm = new StringBuffer();
                        for (int i = 0; i < cart.getPids(); i++) {
                            sb.append(periods.get(i).getPeriodId());
                            sbm.append(cart.getMuls());

                            if (i != cart.getPids() - 1) {
                                sb.append(",");
                                sbm.append(",");
                            }
                        }
                        tb.setPeriods(sb.toString());
                        tb.setMulitys(sbm.toString());
                    } else {
                        //代购
                        tb.setBnum(1);
                        // A single-period purchase sets one share bought, one share in total and
                        // pay type 0.
                        tb.setTnum(1);
                        tb.setPnum(0);
                        tb.setOflag(0);
                        tb.setPayType(0);

                    }
                    toPay(tb);
                }
            } else {
                // With an empty cart, the message depends on whether a multi-period chase was set
                // up.
                if (cart.getPids() > 1) {
                    toastShow("至少需要一注号码,才能发起追号!");
                } else {
                    toastShow("至少需要一注号码,才能发起代购!");
                }

            }
        });


        // Shared by both footer layouts: empties the cart and redraws the list.
        View.OnClickListener listener = v -> {
            cart.clearGameCode();
            adapter.refresh(cart);
        };

        castCodeFooter.castCodeListView = (ListView) cartView.findViewById(R.id.touzhu_result);
        View touzhuListFooter;
        //判断是否是大乐透
        if (GameConfig.isDLT(gameId)) {
            touzhuListFooter = inflater.inflate(R.layout.touzhu_list_footer_dlt, null);
            View deleteView = touzhuListFooter.findViewById(R.id.footer_delete);
            deleteView.setOnClickListener(listener);
        } else {
            touzhuListFooter = inflater.inflate(R.layout.touzhu_list_footer, null);
            View footerView = touzhuListFooter.findViewById(R.id.touzhu_footer);
            footerView.setOnClickListener(listener);
        }
        castCodeFooter.castCodefooter = touzhuListFooter;
        castCodeFooter.xieyiView = inflater.inflate(R.layout.touzhu_xieyi_checkbox, null);
        // Opens the agreement page from the rule URL stored under yhxy.
        castCodeFooter.xieyiView.setOnClickListener(v -> {
            Bundle bn = new Bundle();
            bn.putString("title", getResources().getString(R.string.title_xieyi));
            bn.putString("url", Rules.rules.get("yhxy"));
            Intent help = new Intent(context, WebActivity.class);
            help.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            help.putExtras(bn);
            context.startActivity(help);
        });
        castCodeFooter.noCastCodeView = inflater.inflate(R.layout.touzhu_empty_footer, null);

        LogUtils.d(TAG, "codeListCart : " + cart.toString());

        // The adapter reads the cart and swaps the footer views from castCodeFooter.
        adapter = new CastCodeAdapter(inflater, cart, gameId, castCodeFooter);
        adapter.refresh(cart);
        castCodeFooter.castCodeListView.setAdapter(adapter);

        if (GameConfig.isDLT(gameId)) {
            // The add-on toggle exists only in the DLT footer, so its listener is bound only
            // there.
            RelativeLayout zhuiJiaRl = (RelativeLayout) touzhuListFooter.findViewById(R.id.footer_zhuijia);
            ImageView checkIv = (ImageView) touzhuListFooter.findViewById(R.id.footer_zhuijia_check);
            zhuiJiaRl.setOnClickListener(new ZhuijiaOnClickListener(cart, adapter, checkIv));
        }

        periodAndMultiplyTool.gameId=gameId;
        // The tool shares this fragment's cart and gameId, so its watchers act on the same cart
        // the buttons read.
        periodAndMultiplyTool.cart=cart;

        periodAndMultiplyTool.periodEditText = (EditText) cartView.findViewById(R.id.touzhu_edit_qi);
        periodAndMultiplyTool.mulEditText = (EditText) cartView.findViewById(R.id.touzhu_edit_bei);
        periodAndMultiplyTool.periodAndMulEditRl = (RelativeLayout) cartView.findViewById(R.id.touzhu_edit_rl);

        periodAndMultiplyTool.stopTrackView = cartView.findViewById(R.id.view_stop_track);
        periodAndMultiplyTool.stopTrackCb = (CheckBox) cartView.findViewById(R.id.cb_stop_track);
        // Checking the box sets stop to 1, which the confirm button sends as zflag on multi-period
        // bets.
        periodAndMultiplyTool.stopTrackCb.setOnCheckedChangeListener((buttonView, isChecked) -> GameFragment.this.stop = isChecked ? 1 : 0);



        // 获取到周期的文本变化设置监听
        periodAndMultiplyTool.periodEditText.addTextChangedListener(new PeriodTextWatcher(periodAndMultiplyTool, hemai, periods));

        // 对于输入框内容的设置（倍数）
        periodAndMultiplyTool.mulEditText.addTextChangedListener(new MultiplyTextWatcher(periodAndMultiplyTool));

    }

    /**
     * 初始化数据
     */
    private void loadData() {

        //需要时重新加载最新的销售期
        new Thread(() -> {
            try {
                while (true) {
                    if (needReload) {
                        // Both load methods start their own threads and return at once.
                        loadHistoryPeriodInfo();
                        loadSalePeriodData();
                        // needReload is cleared as soon as the fetch threads start, not when their
                        // data arrives.
                        needReload = false;
                    }
                    Thread.sleep(1000);
                    // living is checked only after the sleep, so stopping can take up to a second.
                    if (!living) {
                        break;
                    }

                }
            } catch (Exception e) {
                // Any exception ends the reload loop for good.
                e.printStackTrace();
            }
        }).start();

        //倒计时
        new Thread(() -> {
            try {
                int count = 0;
                while (true) {
                    // The formatting runs later on the UI thread and reads sec then: 3725 gives
                    // 01:02:05, 59 gives 00:59, and zero or negative values give 00:00.
                    handler.post(() -> {
                        int hour = sec / 3600;
                        int t = sec % 3600;
                        int minute = t / 60;
                        int simo = t % 60;

                        String hourStr, minuteStr, simoStr;
                        if (hour <= 0) {
                            hourStr = "";
                        } else if (hour > 0 && hour < 10) {
                            hourStr = "0" + hour + ":";
                        } else {
                            hourStr = hour + ":";
                        }

                        if (minute <= 0) {
                            minuteStr = "00:";
                        } else if (minute > 0 && minute < 10) {
                            minuteStr = "0" + minute + ":";
                        } else {
                            minuteStr = minute + ":";
                        }

                        if (simo <= 0) {
                            simoStr = "00";
                        } else if (simo > 0 && simo < 10) {
                            simoStr = "0" + simo;
                        } else {
                            simoStr = simo + "";
                        }
                        // Only KP games show a live countdown; other games show a fixed end time
                        // set in initPeriodView.
                        if (GameConfig.isKP(gameId)) {
                            periodInfoTool.setEndTimeInfo(hourStr + minuteStr + simoStr);
                        }
                    });
                    sec--;
                    // Fires only on the exact step to zero. Once sec is below zero nothing fires
                    // until initPeriodView sets a new value.
                    if (sec == 0) {
                        needReload = true;
                        handler.post(() -> {
                            LogUtils.d(TAG, "mPeriodId : " + mPeriodId);
                            // Reports the last three characters of the period id as closed and the
                            // next number in red; an id ending in 123 shows 124 as current.
                            String pid = mPeriodId.substring(mPeriodId.length() - 3);
                            showXDialog("   " + pid + "  期次已经截止，当前是 " + DisplayUtil.getRedSpanned("" + (Integer.parseInt(pid) + 1)) + " 期，请确认后再投注 ");
                        });
                    }
                    count++;
                    if (GameConfig.isKP(gameId)) {
                        // Periodic reload every 40 ticks for KP games and every 300 ticks for
                        // others, about 40 seconds and five minutes.
                        if (count % 40 == 0) {
                            needReload = true;
                        }
                    } else {
                        if (count % 300 == 0) {
                            needReload = true;
                        }
                    }

                    Thread.sleep(1000);
                    if (!living) {
                        break;
                    }

                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 跳到付款界面
     *
     * @param tb
     */
    private void toPay(TradeBean tb) {
        Intent pay = null;
        // A logged-out user goes to login first, with PayActivity stored in the trade as the
        // screen to open afterwards.
        if (appSp.getLoginState()) {
            pay = new Intent(context, PayActivity.class);

        } else {
            pay = new Intent(context, LoginActivity.class);
            tb.setXClass(PayActivity.class);
        }
        pay.putExtra("key_trade", tb);
        pay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(pay);
    }

    public void showPopupWindow() {
        // The auto-pick button appears only for play types that allow random picks.
        if (gameCode.shackPosition(position)) {
            touzhu_add_auto.setClickable(true);
            touzhu_add_auto.setVisibility(View.VISIBLE);
        } else {
            touzhu_add_auto.setClickable(false);
            touzhu_add_auto.setVisibility(View.GONE);
        }

        adapter.refresh(cart);
        cartDialog.showDialog();
        // The dialog is laid out at the full display width.
        int width = DisplayUtil.getDisplayWidth(getActivity());
        cartDialog.showSZCView(cartView, width, true);
    }

    private void initBottom(View view) {
        ImageButton shopCartBtn = (ImageButton) view.findViewById(R.id.dc_cart_btn);
        shopCartBtn.setOnClickListener(v -> showPopupWindow());

        Button confirmBtn = (Button) view.findViewById(R.id.dc_confirm_btn);
        confirmBtn.setOnClickListener(v -> {
            LogUtils.d(TAG, "gameCode : " + gameCode.toString());
            boolean isRight = true;
            // Adds the current selection first if there is one. The cart then opens unless that
            // add was refused.
            if (gameCode.hasSelectCode(position)) {
                isRight = addCodeToCart();
            }
            if (isRight) {
                showPopupWindow();
            }
        });

        ImageButton clearCodeBtn = (ImageButton) view.findViewById(R.id.dc_clear_btn);
        clearCodeBtn.setOnClickListener(v -> {
            betInfoTV.setText("共0注 0元");

            // Clears only the selection in the current panel; the cart is untouched.
            gameCode.clearSelectBall(position);
        });


        Button addOneCodeToCartBtn = (Button) view.findViewById(R.id.dc_add_btn);
        addOneCodeToCartBtn.setOnClickListener(v -> addCodeToCart());
    }

    //region 投注中心界面初始化
    ImageButton closeImageButton;

    Button touzhu_add_auto;
    private LinearLayout mpZhuiHaoLl;

    public void initView(View view) {
        xViewGroup = (XViewGroup) view.findViewById(R.id.sliding_layout);
        // The history pane starts open and is collapsed later if there is no network.
        xViewGroup.expandPane();
        ballLinearLayout = (LinearLayout) view.findViewById(R.id.select_ball_area);//显示号码球
        timeView = view.findViewById(R.id.dc_top);
        betInfoTV = (TextView) view.findViewById(R.id.tv_bet_info);
        betInfoTV.setText("共0注 0元");
        scroll = (ScrollView) view.findViewById(R.id.scrollview);
        xViewGroup.requestDisallowInterceptTouchEvent(true);

        // 最近十期
        LinearLayout tenLayout = (LinearLayout) view.findViewById(R.id.dc_inner_list_header);
        ListView tenListView = (ListView) view.findViewById(R.id.buycenter_inner_list);
        tenPeriodTool = new TenPeriodTool(context, tenLayout, tenListView);

        //期次
        TextView pid = (TextView) view.findViewById(R.id.dc_inner_pid);
        //截止
        LinearLayout timeLayout = (LinearLayout) view.findViewById(R.id.dc_time_and_total);
        TextView time = (TextView) view.findViewById(R.id.dc_outer_time);
        //总销量
        TextView total = (TextView) view.findViewById(R.id.dc_total_money);
        //后截止
        TextView timemore = (TextView) view.findViewById(R.id.dc_outer_time_more);
        if (GameConfig.isKP(gameId)) {
            timemore.setText("后截止");
        }
        periodInfoTool = new PeriodInfoTool(pid, timeLayout, time, total);

        // With a network, the ten-period list shows a loading state until HistoryCodeCacheTask
        // fills it.
        if (NetWorkUtil.checkNetWork(context)) {
            tenPeriodTool.showLoading();
        } else {
            xViewGroup.collapsePane();
            tenPeriodTool.hiddenLoading();
        }
    }


    /**
     * 初始化最近十期显示
     *
     */
    final void initTenHistoryView() {
        // Runs on the UI thread, posted by HistoryCodeCacheTask after tenHistoryCode is filled.
        ListView tenListView = tenPeriodTool.getTenPeriodListView();
        historyAdapter = new HistoryCodeAdapter(context, tenHistoryCode, gameCode, position);
        tenListView.setAdapter(historyAdapter);
        tenPeriodTool.hiddenLoading();

        //彩池
        if ("01".equals(gameId) || "50".equals(gameId)) {
            // Pool money is shown only for games 01 and 50, matching the pool row visibility.
            periodInfoTool.setMoneyInfo(tenHistoryCode);
        }
    }

    /**
     * time is the server time stored with the cached periods, in milliseconds.
     */
    final void initPeriodView(long time) {

        Period period = null;
        if (periods.size() > 0) {
            // With no periods loaded, the period info row is hidden.
            period = periods.get(0);
        }
        if (period != null) {
            periodInfoTool.show();
            mPeriodId = period.getPeriodId();
            periodInfoTool.setPeriodInfo(mPeriodId);
            Date date = DateUtil.getDate(period.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // An end time 90 seconds after the server time gives sec 90, which the countdown shows
            // as 01:30.
            sec = (int) ((date.getTime() - time) / 1000);
            if (!GameConfig.isKP(gameId))
                periodInfoTool.setEndTimeInfo(period.getEndTime().substring(5, 16));

        } else {
            periodInfoTool.hidden();

        }


    }

    // endregion

    /**
     * 联网获取当前在售期次（含后台服务器时间）并写入本地缓存
     */
    public void loadSalePeriodData() {
        // Retries every three seconds until a code 0 response with at least one period is cached,
        // or until living turns false. Any exception, such as an unreadable sysTime, ends the
        // loop.
        new Thread(() -> {
            try {
                while (true) {
                    if (NetWorkUtil.checkNetWork(context)) {
                        NetDataBean ndb = PeriodProtocal.getInstance().getSalePeriodData(gameId);
                        if (ndb.getCode() == 0) {
                            List<Period> list = (List<Period>) ndb.getData();
                            // sysTime is parsed as an English weekday, day, month, year, time and
                            // zone string, so Locale.US is required.
                            Date date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).parse(ndb.getSysTime());
                            if (list.size() > 0) {
                                String path = gameId;
                                CachePeriod cachePeriod = new CachePeriod();
                                cachePeriod.setPeriodList(list);
                                // Storing the server time as the cache time lets
                                // SalePeriodCacheTask spot new data and use that time as the clock
                                // for sec.
                                cachePeriod.setCacheTime(date.getTime());
                                CacheManage.getInstance().putCachePeriod(path, cachePeriod);
                                // Starts a separate task that moves the cached periods into the
                                // fragment.
                                loadCacheSalePeriodData();
                                break;
                            }
                        }
                    }
                    Thread.sleep(3 * 1000);
                    if (!living) {
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 读取本地缓存的当前有售期次信息
     */
    public void loadCacheSalePeriodData() {
        new Thread(new SalePeriodCacheTask(this)).start();
    }

    //联网获取最近十期历史数据并写入本地缓存
    public void loadHistoryPeriodInfo() {

            // Same retry scheme as loadSalePeriodData, for the last ten draw results.
            new Thread(() -> {
                try {
                    while (true) {
                        if (NetWorkUtil.checkNetWork(context)) {
                            NetDataBean ndb = PeriodProtocal.getInstance().getTenPeriodHistoryCode(gameId);
                            if (ndb.getCode() == 0) {
                                List<HistoryCode> list = (List<HistoryCode>) ndb.getData();
                                if (list.size() > 0) {
                                    String path =  gameId;
                                    CacheHistoryCode codes = new CacheHistoryCode();
                                    codes.setPeriodList(list);
                                    CacheManage.getInstance().putCacheHistoryCode(path, codes);
                                    // Starts a separate task that moves the cached history into
                                    // tenHistoryCode.
                                    loadCacheTenHistoryPeriodInfo();
                                    break;
                                }
                            }

                        }
                        Thread.sleep(3 * 1000);

                        if (!living) {
                            break;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }).start();


    }
    /**
     * 读取本地缓存的最近十期开奖信息
     */
    public void loadCacheTenHistoryPeriodInfo() {
        new Thread(new HistoryCodeCacheTask(this)).start();
    }

    public int getPosition1() {
        // Returns the panel last passed to showView.
        return position1;
    }

    int position1;

    /**
     * 切换不同的面板:显示不同的号码球
     *
     * @param position1
     */
    public void showView(int position1) {
        betInfoTV.setText("共0注 0元");
        // showMissCode reads this to know which panel to rebuild.
        this.position1 = position1;
        int size = ballViews.size();
        // A panel's ball view is built and added only the first time that play type is shown.
        if (ballViews.get(position1) == null) {
            view = BallManage.initBallView(context, this, gameCode, position1);
            ballViews.set(position1, view);
            ballLinearLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Only the chosen panel is visible; panels that were never shown have no view and are
        // skipped.
        for (int i = 0; i < size; i++) {
            View view = ballViews.get(i);
            if (view != null) {
                if (i == position1) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }

        position = position1;
        if (historyAdapter != null) {
            // The history list is redrawn for the new play type once its adapter exists.
            historyAdapter.refresh(tenHistoryCode, position);
        }

        // Called at the end of every showView call.
        getMissGameCode();
    }

    private boolean addCodeToCart() {
        int num = gameCode.calculateCodeNum(position);
        // 玩法53的第3~5种玩法至少需要两注
        boolean tooFew = StringUtil.isNotEmpty(gameId) &&
                "53".equals(gameId) && position >= 3 && position <= 5 && num < 2;
        // Zero bets, or fewer than two for play types 3 to 5 of game 53, shows the selection hint
        // instead; for example, one bet at position 4 of game 53 is refused.
        if (num != 0 && !tooFew) {
            betInfoTV.setText("共0注 0元");
            List<CastCode> list = gameCode.translateCode(position);
            cart.putGameCode(list);
            cart.showCodeNums();
            // The selection is cleared only after it has been moved into the cart.
            gameCode.clearSelectBall(position);
            return true;
        } else {
            toastShow(gameCode.getSelectedBallInfo(position));
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked ball view's id is the ball key that BallManage toggles.
        int key = v.getId();
        GameBall gameBall = gameCode.getGameBall(position);
        // A non-empty tip, shown as a toast, reports why the toggle was refused or limited.
        String tip = BallManage.initBallData(key, gameId, gameBall);
        if (StringUtil.isNotEmpty(tip))
            toastShow(tip);

        int num = gameCode.calculateCodeNum(position);
        String s = "共" + num + "注 " + 2 * num + "元";

        betInfoTV.setText(s);
    }

    private View view;

    public AbstractCode getGameCode() {
        return gameCode;
    }

    public void destoryThread() {
        // Every loop and cache task checks this after its sleep, so each stops within one to three
        // seconds.
        living = false;

    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the multiple field's window token to close the soft keyboard before leaving the
        // screen.
        imm.hideSoftInputFromWindow(periodAndMultiplyTool.mulEditText.getWindowToken(), 0);
    }

    public abstract AbstractCode getAbstractCode();

    /**
     * 设置选号规则
     * @param code
     */
    private void setAbstractCode(AbstractCode code) {
        // Replaces the code every method here reads, including the titles and bet counting.
        gameCode = code;
    }

    /**
     * 十期 号码 表
     */
    TenPeriodTool tenPeriodTool;

    /**
     * 当前期次id
     */
    private String mPeriodId;
    /**
     * Top time area; showMissCode adds it back above the rebuilt ball view.
     */
    private View timeView;

    /**
     * 遗漏显示
     * @param code
     */
    protected void showMissCode(AbstractCode code) {
        setAbstractCode(code);
        betInfoTV.setText("共0注 0元");
        // Uses position1, the panel last passed to showView.
        int position = getPosition1();
        int size = ballViews.size();
        // All slots are reset to null only when the current slot already holds a view, so the
        // other panels are rebuilt later from the new code.
        if (ballViews.get(position) != null) {
            ballViews.clear();
            for (int i = 0; i < size; i++) {
                ballViews.add(null);
            }
        }
        View view = BallManage.initBallView(context, this, code, position);
        ballViews.set(position, view);
        // Removes every panel from the layout before adding back the time area and the one rebuilt
        // panel.
        ballLinearLayout.removeAllViews();
        ballLinearLayout.addView(timeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ballLinearLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < size; i++) {
            View view1 = ballViews.get(i);
            if (view1 != null) {
                if (i == position) {
                    view1.setVisibility(View.VISIBLE);
                } else {
                    view1.setVisibility(View.GONE);
                }
            }
        }
        if (historyAdapter != null) {
            // Redraws the history list with the field position, which showView keeps equal to
            // position1.
            historyAdapter.refresh(tenHistoryCode, this.position);
        }

    }
}
