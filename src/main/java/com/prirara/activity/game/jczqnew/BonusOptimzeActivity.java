/*
 * Lets the user rebalance a multi-match bet by working through a server-proposed split of it into
 * single combinations, each with its own multiple. It recomputes the stake and a minimum–maximum
 * payout range on each edit, then uploads the chosen plan and opens a payment, group-buy or
 * recommendation screen. initParams reads the TradeBean from the intent and initView wires the
 * budget field and list adapter. loadData queues one query runnable on a single-thread executor;
 * its parsed result replaces jjyhlist and is pushed to the adapter on the handler, whose refresh
 * calls refresh_list to rebuild castCode, mulis and the totals. Budget edits and tab switches
 * re-run that same runnable, which reads optimizeType and the bean's multiple at run time.
 */
package com.prirara.activity.game.jczqnew;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.createproject.CreateHMActivity;
import com.prirara.activity.createproject.CreateTJActivity;
import com.prirara.activity.createproject.MixPayActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.JjyhBean;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.TradeBean;
import com.prirara.config.SystemConfig;
import com.prirara.net.protocal.ProjectProtocal;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.ui.FbYouHuaListView;
import com.prirara.ui.TopBarView;
import com.prirara.ui.dialog.base.BaseProgressDialog;
import com.prirara.util.FormatUtil;
import com.prirara.util.JsoupUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.elvito.caiyou.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.nodes.Document;

/**
 * Implements the list's height callback so FbYouHuaListView can notify the adapter through
 * onHeightExceedCallBack.
 */
public class BonusOptimzeActivity extends BaseLActivity implements FbYouHuaListView.OnHeightExceedCallBack {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    /**
     * Holds a money amount equal to twice the multiple; BuyMoneyWatcher turns it back into a
     * multiple by halving.
     */
    @BindView(R.id.budget_edit)
    EditText buyget_edit;
    @BindView(R.id.match_list)
    ListView match_list;
    @BindView(R.id.youhua_total_price)
    TextView youhua_total_prize;
    @BindView(R.id.youhua_total_bonus)
    TextView youhua_total_bonus;
    /**
     * Indicator under the three optimization tabs, sized in doMoreOnCreate and slid by swap.
     */
    @BindView(R.id.bottom_arrow)
    View bottom_arrow;
    private TextWatcher buymoneywatcher;
    @BindView(R.id.optimize_description)
    TextView optimize_desc;

    @Override
    protected void initParams() {
        // "key_trade" is also the extra name used when forwarding the rebuilt bean to the next
        // screens.
        tradeBean = (TradeBean) getIntent().getSerializableExtra("key_trade");
        if (tradeBean != null) {
            // minMuli sets the lowest accepted budget (minMuli * 2), and oldCode is sent unchanged
            // with every upload of the optimized plan.
            minMuli = tradeBean.getMuli();
            oldCode = tradeBean.getCodes();
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("奖金优化");
        topBarView.setLeftAndRightVisibility(true, false);
        if(tradeBean !=null){
            // Initial budget is the multiple times 2, e.g. multiple 5 shows "10"; the cursor is
            // put after the last digit.
            buyget_edit.setText(tradeBean.getMuli()*2+"");
            buyget_edit.setSelection((tradeBean.getMuli()*2+"").length());
            // The watcher is attached after setText, so filling in the initial value does not
            // start a query.
            buymoneywatcher = new BuyMoneyWatcher();
            buyget_edit.addTextChangedListener(buymoneywatcher);
            // The adapter starts empty; rows appear only after the query finishes and refresh
            // copies jjyhlist into it.
            jjyhlist = new ArrayList<JjyhBean>();
            YouHuaAdapter = new YouHuaAdapter(context, getLayoutInflater(), jjyhlist);
            match_list.setAdapter(YouHuaAdapter);
            ((FbYouHuaListView) match_list).setOnHeightExceedCallBack(this);
        }


    }

    /**
     * Both are recomputed from display metrics in doMoreOnCreate; columnWidth stays -1 until then.
     */
    private int sideMargin = 3;
    private int columnWidth = -1;

    /**
     * Static, so it is shared by all instances and kept between screens; it is the x position the
     * next arrow animation starts from.
     */
    private static int lastSlideOffset = -3;
    /**
     * Parallel arrays: index i gives the tab view, its description text, and the optimizeType
     * value sent to the server.
     */
    private static int[] youhua_type = {R.id.priority_smooth, R.id.priority_jackpot, R.id.priority_bonus};
    private static int[] youhua_desc = {R.string.smooth_desc, R.string.jackpot_desc, R.string.bonus_desc};
    /**
     * Index into youhua_type; 0 selects the first tab.
     */
    private int optimizeType = 0;

    @OnClick({R.id.hemai_and_share_btn, R.id.priority_smooth, R.id.priority_jackpot, R.id.priority_bonus, R.id
            .youhua_confirm, R.id.youhua_hemai_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.hemai_and_share_btn://合买
                goToTj();
                break;
            case R.id.priority_smooth:
            case R.id.priority_jackpot:
            case R.id.priority_bonus:
                switchYouhuaType(v);
                break;
            case R.id.youhua_hemai_btn://提交
                // Group-buy upload sends the whole plan as a single unit: money = mulis * 2,
                // zhushu = mulis, multiple 1, codes = castCode. E.g. row multiples 3, 2 and 5 give
                // mulis 10 and money 20.
                TradeBean trade = new TradeBean();
                trade.setGid(tradeBean.getGid());
                trade.setMoney(mulis * 2);
                trade.setZhushu(mulis);
                trade.setMuli(1);
                trade.setCodes(castCode);
                trade.setType(1);
                toHMPay(trade);
                break;
            case R.id.youhua_confirm://提交
                // Direct purchase builds the same totals with type 0 and fixed values for the
                // remaining fields before uploading.
                TradeBean trade2 = new TradeBean();
                trade2.setGid(tradeBean.getGid());
                trade2.setMoney(mulis * 2);
                trade2.setZhushu(mulis);
                trade2.setMuli(1);
                trade2.setCodes(castCode);
                trade2.setType(0);
                trade2.setBnum(1);
                trade2.setTnum(1);
                trade2.setPnum(0);
                trade2.setOflag(0);
                trade2.setPayType(0);
                toPay(trade2);

                break;
        }
    }

    ArrayList<JjyhBean> jjyhlist;
    YouHuaAdapter YouHuaAdapter;

    TradeBean tradeBean;
    Thread checkLoginThread;

    ProgressDialog progressDialog;
    private Thread loadDataThread;
    private Executor executor;

    @Override
    protected int setLayoutId() {
        return R.layout.bonus_optimize_ball;
    }

    @Override
    protected void loadData() {
        // A new single-thread executor is made on each loadData call; queries queued on it run one
        // after another.
        executor = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
        if (tradeBean != null) {
            if (loadDataThread != null && loadDataThread.isAlive()) {
                loadDataThread.interrupt();
                loadDataThread = null;
            }
            // This runnable is kept in loadDataThread and handed to the executor again by
            // switchYouhuaType and BuyMoneyWatcher; it reads optimizeType and the bean's multiple
            // when it runs, so those edits reach the next query.
            loadDataThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 调查询接口
                        NetDataBean<JSONObject> dataBean = ProjectProtocal.getInstance().getJjyh(tradeBean.getPid(),
                                tradeBean.getCodes(), tradeBean.getMuli(), optimizeType, tradeBean.getPnum());
                        JSONObject jsonObject = dataBean.getData();
                        // "result" and "match" can each be a single object or an array; getResults
                        // accepts both forms.
                        final Object result = jsonObject.get("result");
                        final Object match = jsonObject.get("match");
                        // jjyhlist is replaced on the worker thread; the adapter copies it only
                        // inside the posted main-thread runnable.
                        jjyhlist = getResults(result, match);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // refresh also calls refresh_list, so the stake and payout range
                                // follow every new result.
                                YouHuaAdapter.refresh();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception, from the request or from reading the JSON, ends here with
                        // the loading indicator dismissed and a toast shown.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                showShortToast("获取数据失败，请尝试重新获取！");
                            }
                        });
                    }
                }
            });
            loadDataThread.setName("loadDataThread");
            executor.execute(loadDataThread);
            // Runs only when tradeBean exists, which matches the same check in onDestroy, so the
            // receiver is registered and unregistered in pairs.
            doMoreOnCreate();
        } else {
            showShortToast("获取数据失败，请尝试重新获取！");
        }
    }

    private void doMoreOnCreate() {
        // 注册广播接收器
        IntentFilter ift = new IntentFilter();
        // The receiver listens for the "finish_bet_page" action until onDestroy unregisters it.
        ift.addAction("finish_bet_page");
        registerReceiver(mBroadcastReceiver, ift);

        // 下面是计算偏移量并设置箭头大小
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ViewGroup.LayoutParams lp = bottom_arrow.getLayoutParams();
        // Scales a 3 px margin at 240 dpi to the screen density, truncated to int: 480 dpi gives
        // 6, 160 dpi gives 2.
        sideMargin = (int) (metrics.densityDpi / 240.0 * 3.0);
        // Each of the three tabs takes a third of the width; e.g. 1080 px wide at 480 dpi gives a
        // 360 px column and a 372 px arrow.
        columnWidth = metrics.widthPixels / 3;
        lp.width = columnWidth + sideMargin * 2;
        bottom_arrow.setLayoutParams(lp);
    }

    private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tradeBean != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * 将箭头平滑移动到指定的位置
     *
     * @param offset 偏移量
     */
    private void swap(int offset) {
        bottom_arrow.clearAnimation();

        // Moves only along x, in absolute pixels, from the last stored offset to the new one.
        TranslateAnimation ta = new TranslateAnimation(Animation.ABSOLUTE, lastSlideOffset, Animation.ABSOLUTE,
                offset, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        ta.setDuration(300);
        ta.setFillEnabled(true);
        ta.setFillAfter(true); // 停留在结束位置
        bottom_arrow.setAnimation(ta);

        // Stored because fillAfter keeps the arrow drawn at the end point, so the next slide must
        // start from here.
        lastSlideOffset = offset;
        ta.start();
    }

    /**
     * Recomputes castCode, mulis and the displayed stake and payout range from the current
     * multiples in jjyhlist. It is called after each query and after each row edit.
     */
    public void refresh_list() {
        // Only the count of comma-separated entries is used below, as the largest size the payout
        // loop starts from.
        String[] codes = SplitUtil.split(tradeBean.getCodes(), ",");
        mulis = 0;
        StringBuffer sb = new StringBuffer();
        String pid = tradeBean.getPid();
        // "zqhh" becomes "hh"; after uppercasing, e.g. "zqhh" → "HH" and "spf" → "SPF".
        if (pid.equalsIgnoreCase("zqhh")) {
            pid = "hh";
        }
        pid = pid.toUpperCase();
        // One entry per row: that row's payout, bonus times multiple.
        double[] _d = new double[jjyhlist.size()];
        for (int i = 0; i < jjyhlist.size(); i++) {
            JjyhBean bean = jjyhlist.get(i);
            mulis += bean.getMuli();
            Log.i("muli", "" + bean.getMuli());
            Log.i("mulis", "" + mulis);
            _d[i] = bean.getBonus() * bean.getMuli();
            // Rows with multiple 0 are left out of castCode. Each kept row adds
            // "PID|code_multiple;", e.g. rows A×2 and B×0 with pid HH give "HH|A_2".
            if (bean.getMuli() > 0) {
                sb.append(pid);
                sb.append("|");
                sb.append(bean.getCode());
                sb.append("_" + bean.getMuli());
                sb.append(";");
            }
        }
        castCode = sb.toString();
        // Drops the trailing separator, so "HH|A_2;" becomes "HH|A_2"; an empty string stays
        // empty.
        castCode = castCode.endsWith(";") ? castCode.substring(0, castCode.length() - 1) : castCode;
        // Ascending sort, so the smallest payouts come first.
        Arrays.sort(_d);
        int mm = codes.length;
        double mmd = 0;
        double mmd2 = 0;
        // Counts mm down from the entry count to pnum, with C(mm, pnum) payouts per step; only two
        // steps are kept. At the first, mmd is the sum of the largest C(n, pnum) payouts; at the
        // last, C = 1, so mmd2 is the smallest single payout. E.g. 3 entries, pnum 2, payouts [4,
        // 6, 9]: mm=3 gives C=3 and mmd 19, mm=2 gives mmd2 4. If pnum exceeds the entry count,
        // the loop never runs and both stay 0.
        while (mm >= tradeBean.getPnum()) {
            int muli = (int) MathUtil.combine(mm, tradeBean.getPnum());
            // 组合
            double mmp = 0;
            for (int i = 0; i < muli && i < _d.length; i++) {
                mmp += _d[i];
            }
            // 最大的若干项奖金之和
            int _bnum = Math.max(0, _d.length - muli);
            double _k = 0;
            for (int i = _bnum; i < _d.length; i++) {
                _k += _d[i];
            }
            if (mm == codes.length) {
                mmd = _k;
            }
            if (mm == tradeBean.getPnum()) {
                mmd2 = mmp;
            }
            mm--;
        }
        // Removed before being added again so the budget watcher is never registered twice.
        if (buymoneywatcher != null) {
            buyget_edit.removeTextChangedListener(buymoneywatcher);
        }
        buyget_edit.addTextChangedListener(buymoneywatcher);
        //投注金额
        String txt1 = "投注金额" + mulis * 2 + "元";
        int[] temp1 = {txt1.indexOf("额"), txt1.indexOf("元")};
        if (temp1[0] < 0) {
            temp1[0] = 0;
        }
        if (temp1[1] < 0) {
            temp1[1] = 0;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(txt1);
        ForegroundColorSpan color1 = new ForegroundColorSpan(getResources().getColor(R.color.bottom_price_num));
        builder.setSpan(color1, temp1[0] + 1, temp1[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        youhua_total_prize.setText(builder);
        //预计奖金
        String temp2 = new DecimalFormat("##0.00").format(mmd2);
        String temp3 = new DecimalFormat("##0.00").format(mmd);
        String txt2 = "奖金" + temp2 + "~" + temp3 + "元";
        int[] temp4 = {txt2.indexOf("金"), txt2.indexOf("~"), txt2.indexOf("元")};
        if (temp4[0] < 0) {
            temp4[0] = 0;
        }
        if (temp4[1] < 0) {
            temp4[1] = 0;
        }
        if (temp4[2] < 0) {
            temp4[2] = 0;
        }
        SpannableStringBuilder builder1 = new SpannableStringBuilder(txt2);
        ForegroundColorSpan color2 = new ForegroundColorSpan(getResources().getColor(R.color.bottom_price_num));
        ForegroundColorSpan color3 = new ForegroundColorSpan(getResources().getColor(R.color.bottom_price_num));
        // Two spans color the minimum (between "金" and "~") and the maximum (between "~" and "元").
        builder1.setSpan(color2, temp4[0] + 1, temp4[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder1.setSpan(color3, temp4[1] + 1, temp4[2], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Text over 22 characters is shown at size 12 so a wide range still fits.
        if (builder1.length() > 22) {
            youhua_total_bonus.setTextSize(12);
        }
        youhua_total_bonus.setText(builder1);

        // Kept for toPay, which passes it to the payment screen under SystemConfig.PASSJJ.
        tempjj = temp2 + "~" + temp3;
    }

    Thread uploadThread;
    /**
     * castCode is rebuilt by refresh_list; oldCode keeps the codes that came in with the intent.
     */
    String castCode = "";
    String oldCode = "";

    /**
     * Uploads the optimized plan and opens payment, or login with MixPayActivity set as the target
     * when the user is not logged in. The parameter shadows the tradeBean field, so the setters
     * below change only the new bean.
     */
    private void toPay(final TradeBean tradeBean) {
        // Shares checkLoginThread with toTj, so starting one upload interrupts a running one from
        // either path.
        if (checkLoginThread != null && checkLoginThread.isAlive()) {
            checkLoginThread.interrupt();
            checkLoginThread = null;
        }
        // Stored in the shared field so the posted callback can dismiss it on both outcomes.
        progressDialog = BaseProgressDialog.getLoadingProgressDialog(this, "方案上传中...");
        checkLoginThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Network call on the background thread; the result is handled in the runnable
                // posted to the handler.
                final NetDataBean dataBean = ProjectProtocal.getInstance().postJjyh(tradeBean.getCodes(), tradeBean
                        .getGid(), optimizeType, oldCode, tradeBean.getType());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means success; any other code only shows the retry toast.
                        if (dataBean.getCode() == 0) {
                            progressDialog.dismiss();
                            // The response is parsed with Jsoup and each field is read by element
                            // id, so the server must return elements with these ids.
                            Document doc = JsoupUtil.obj2Doc(dataBean.getData());
                            tradeBean.setJjyh(true);
                            tradeBean.setCodes(JsoupUtil.getElementIdValue(doc, "codes"));
                            tradeBean.setGgname(JsoupUtil.getElementIdValue(doc, "ggname"));
                            tradeBean.setGgtype(JsoupUtil.getElementIdValue(doc, "ggtype"));
                            tradeBean.setRand(JsoupUtil.getElementIdValue(doc, "rand"));
                            tradeBean.setSource(FormatUtil.str2int(JsoupUtil.getElementIdValue(doc, "source")));
                            tradeBean.setInitems(JsoupUtil.getElementIdValue(doc, "initems"));
                            tradeBean.setItems(JsoupUtil.getElementIdValue(doc, "items"));
                            tradeBean.setExpect(JsoupUtil.getElementIdValue(doc, "expect"));
                            Intent intent;
                            if (appSp.getLoginState()) {// 已登录
                                intent = new Intent(context, MixPayActivity.class);
                            } else {
                                intent = new Intent(context, LoginActivity.class);
                                tradeBean.setXClass(MixPayActivity.class);
                            }
                            // The payment screen receives the payout range, optimization type,
                            // original codes and a separately built recommendation bean besides
                            // the trade itself.
                            intent.putExtra(SystemConfig.PASSJJ, tempjj);
                            intent.putExtra("key_trade", tradeBean);
                            intent.putExtra(SystemConfig.TJYHTYPE, optimizeType);
                            intent.putExtra(SystemConfig.OLDCODE, oldCode);
                            intent.putExtra(SystemConfig.TJTRADEBEAN, getTjTradeBean());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            progressDialog.dismiss();
                            showShortToast("上传优化方案失败，请尝试重新优化！");
                        }
                    }
                });
            }
        });
        checkLoginThread.start();
    }

    /**
     * Group-buy path: same upload as toPay, but on uploadThread. The dialog is dismissed before
     * the code check, and success always opens CreateHMActivity, whatever the login state.
     */
    private void toHMPay(final TradeBean tradeBean) {
        if (uploadThread != null && uploadThread.isAlive()) {
            uploadThread.interrupt();
            uploadThread = null;
        }
        progressDialog = BaseProgressDialog.getLoadingProgressDialog(this, "方案上传中...");
        uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final NetDataBean dataBean = ProjectProtocal.getInstance().postJjyh(tradeBean.getCodes(), tradeBean
                        .getGid(), optimizeType, oldCode, tradeBean.getType());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (dataBean.getCode() == 0) {
                            Document doc = JsoupUtil.obj2Doc(dataBean.getData());
                            tradeBean.setJjyh(true);
                            tradeBean.setCodes(JsoupUtil.getElementIdValue(doc, "codes"));
                            tradeBean.setGgname(JsoupUtil.getElementIdValue(doc, "ggname"));
                            tradeBean.setGgtype(JsoupUtil.getElementIdValue(doc, "ggtype"));
                            tradeBean.setRand(JsoupUtil.getElementIdValue(doc, "rand"));
                            tradeBean.setSource(FormatUtil.str2int(JsoupUtil.getElementIdValue(doc, "source")));
                            tradeBean.setInitems(JsoupUtil.getElementIdValue(doc, "initems"));
                            tradeBean.setItems(JsoupUtil.getElementIdValue(doc, "items"));
                            tradeBean.setExpect(JsoupUtil.getElementIdValue(doc, "expect"));
                            Intent intent = new Intent(context, CreateHMActivity.class);
                            intent.putExtra("key_trade", tradeBean);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            showShortToast("上传优化方案失败，请尝试重新优化！");
                        }
                    }
                });
            }
        });
        uploadThread.start();
    }

    /**
     * Turns the server JSON into rows. Each "match" entry maps its "name" to the first three
     * characters of "hn". Each "result" entry becomes a JjyhBean whose desc "a=x,b=y" is split
     * into [short name of a, "x"] pairs. A name missing from the map gives a null label. Because
     * the try wraps both loops, a parse error returns only the rows built so far.
     */
    private ArrayList<JjyhBean> getResults(Object result, Object match) {
        ArrayList<JjyhBean> lst = new ArrayList<JjyhBean>();

        try {
            HashMap<String, String> map = new HashMap<String, String>();

            // 处理赛事信息
            JSONArray jsonArr2;
            // A lone match comes as an object, not an array, so it is wrapped to reuse the loop.
            if (match instanceof JSONObject) { // 只有一个赛事
                jsonArr2 = new JSONArray();
                jsonArr2.put(match);
            } else {
                jsonArr2 = (JSONArray) match;
            }

            int len2 = jsonArr2.length();
            for (int i = 0; i < len2; i++) {
                JSONObject jsonObject = jsonArr2.getJSONObject(i);
                String key = jsonObject.getString("name");
                String _n = jsonObject.getString("hn");
                // Keeps at most three characters, e.g. a five-character name keeps its first
                // three.
                _n = _n.length() > 3 ? _n.substring(0, 3) : _n;
                map.put(key, _n);
            }

            // 处理结果信息
            JSONArray jsonArr;
            if (result instanceof JSONObject) { // 只有一个结果
                jsonArr = new JSONArray();
                jsonArr.put(result);
            } else {
                jsonArr = (JSONArray) result;
            }

            int len = jsonArr.length();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArr.getJSONObject(i);

                JjyhBean bean = new JjyhBean();
                bean.setSeqno(jsonObject.getString("seqno"));
                bean.setDesc(jsonObject.getString("desc"));
                bean.setCode(jsonObject.getString("code"));
                bean.setBonus(jsonObject.getDouble("bonus"));
                bean.setMuli(jsonObject.getInt("muli"));
                bean.setTbonus(jsonObject.getDouble("tbonus"));

                String[] items = SplitUtil.split(bean.getDesc(), ",");
                ArrayList<String[]> list = new ArrayList<String[]>();
                for (String item : items) {
                    String[] va = SplitUtil.split(item, "=");
                    // Each desc item must contain "="; otherwise va[1] throws and parsing stops at
                    // this row.
                    list.add(new String[]{map.get(va[0]), va[1]});
                }
                bean.setItems(list);

                lst.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

    /**
     * Marks the tapped tab: slides the arrow to columnWidth * index, disables that tab and enables
     * the others, shows its description and stores its index as optimizeType. It then shows the
     * loading indicator and queues the query again.
     */
    private void switchYouhuaType(View v) {
        for (int i = 0; i < youhua_type.length; i++) {
            if (v.getId() == youhua_type[i]) {
                // E.g. the third tab (i = 2) with a 360 px column slides to 720.
                swap(columnWidth * i);
                v.setEnabled(false);
                optimize_desc.setText(getString(youhua_desc[i]));
                optimizeType = i;
            } else {
                findViewById(youhua_type[i]).setEnabled(true);
            }
        }
        if (loadDataThread != null && loadDataThread.isAlive()) {
            loadDataThread.interrupt();
            loadDataThread = null;
        }
        showLoading("数据获取中...");
        // Reuses the runnable created in loadData, which picks up the new optimizeType when it
        // runs.
        executor.execute(loadDataThread);
    }

    @Override
    public void onHeightExceedCallBack() {
        YouHuaAdapter.markHeightExceeded();
    }

    /**
     * Holds its own copy of the rows in Yhlist; the Orig_list argument is not stored. getCount
     * returns the size cached in refresh, so the list changes only after refresh runs.
     */
    public class YouHuaAdapter extends BaseAdapter {
        private Context context;
        private boolean heightExceeded = false;
        List<JjyhBean> Yhlist;

        private InputMethodManager manager;
        int size;
        LayoutInflater inflater;

        public YouHuaAdapter(Context context, LayoutInflater inflater, List<JjyhBean> Orig_list) {
            this.context = context;
            this.inflater = inflater;
            manager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        /**
         * Copies jjyhlist, caches its size and notifies the list, then recomputes the totals
         * through refresh_list.
         */
        public void refresh() {
            if (Yhlist == null) {
                Yhlist = new ArrayList<JjyhBean>();
            }
            Yhlist.clear();
            Yhlist.addAll(jjyhlist);
            size = Yhlist.size();
            notifyDataSetChanged();
            refresh_list();
        }

        /**
         * Only the first call sets the flag and redraws; later calls do nothing.
         */
        public final void markHeightExceeded() {
            if (!heightExceeded) {
                heightExceeded = true;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // Returns 0 before the first refresh, since size starts at 0.
            return size;
        }

        @Override
        public Object getItem(int position) {
            return Yhlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final JjyhBean item = (JjyhBean) getItem(position);
            // A new row gets one sub-view per match in its combination, each with a name (tn) and
            // a bet (sps) text.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.football_youhua_item, parent, false);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.zhuhe_container);
                holder.zuhe = new TextView[item.getItems().size()][2];
                for (int i = 0; i < item.getItems().size(); i++) {
                    View zuheView = inflater.inflate(R.layout.item_optimize_zhuhe, null);
                    holder.layout.addView(zuheView);
                    holder.zuhe[i][0] = (TextView) zuheView.findViewById(R.id.tn);
                    holder.zuhe[i][1] = (TextView) zuheView.findViewById(R.id.sps);
                }
                holder.bonus = (TextView) convertView.findViewById(R.id.haploid_bonus);
                holder.muli = (EditText) convertView.findViewById(R.id.multiple);
                // The row position is stored on the multiple field and updated again when the view
                // is recycled.
                holder.muli.setTag(position);
                holder.divider = convertView.findViewById(R.id.line);
                holder.tbonus = (TextView) convertView.findViewById(R.id.bonus);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.muli.setTag(position);
            }

            for (int i = 0; i < item.getItems().size(); i++) {
                holder.zuhe[i][0].setText(item.getItems().get(i)[0]);
                holder.zuhe[i][1].setText(getBetInfo(item.getItems().get(i)[1]));
            }

            holder.bonus.setText("" + item.getBonus());
            // Done, or Enter on a hardware keyboard, only hides the keyboard; the value is applied
            // by the text watcher.
            holder.muli.setImeOptions(EditorInfo.IME_ACTION_DONE);
            holder.muli.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if ((actionId == EditorInfo.IME_ACTION_DONE)
                            || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                        // 隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(holder.muli.getWindowToken(), 0);
                        return true;
                    }
                    return false;
                }
            });
            // The old watcher is removed first so that edits in a recycled view do not reach the
            // bean of its previous row.
            if (holder.watcher != null) {
                holder.muli.removeTextChangedListener(holder.watcher);
            }
            holder.watcher = new MuliWatcher(holder, item, position);
            holder.muli.addTextChangedListener(holder.watcher);
            // This setText fires the new watcher, which writes the same multiple back to the bean
            // and calls refresh_list.
            holder.muli.setText("" + item.getMuli());
            holder.tbonus.setText("" + item.getTbonus());

            return convertView;
        }

        public class ViewHolder {
            LinearLayout layout;
            TextView[][] zuhe;
            TextView bonus;
            EditText muli;
            View divider;
            TextView tbonus;
            TextWatcher watcher;
        }
    }

    private String getBetInfo(String betInfo) {
        String[] bis = betInfo.split("\\)");
        if (bis.length == 2) {
            String tsi = bis[1];
            bis = bis[0].split("\\(");
            if (bis.length == 2) {
                String _type = bis[0];
                String details = bis[1];

                if (_type.equals("SPF")) {
                    details = details.replace("0", "负").replace("1", "平").replace("3", "胜");
                } else if (_type.equals("RSPF")) {
                    details = details.replace("0", "让负").replace("1", "让平").replace("3", "让胜");
                } else if (_type.equals("BQC")) {
                    details = details.replace("0", "负").replace("1", "平").replace("3", "胜");
                } else if (_type.equals("JQS")) {
                    details = details.replace("7", "7+");
                } else if (_type.equals("CBF")) {
                    details = details.replace("9:0", "胜其他").replace("0:9", "负其他").replace("9:9", "平其他");
                }

                return details + tsi;
            }
        }
        return betInfo;
    }

    /**
     * Validates the money typed into the budget field and turns it into the multiple that the next
     * query uses.
     */
    class BuyMoneyWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // bln stays true whenever a check below returns early and is cleared only on the path
            // that re-runs the query.
            bln = true;
            if (!TextUtils.isEmpty(s)) {
                int result_int = 0;
                try {
                    // If str2int throws NumberFormatException, result_int stays 0 and the checks
                    // below carry on with 0.
                    result_int = FormatUtil.str2int(s.toString());
                    // E.g. with minMuli 5, anything below 10 only shows a toast and leaves the
                    // multiple unchanged.
                    if (result_int < minMuli * 2) {
                        Toast.makeText(getApplicationContext(), "最小输入" + minMuli * 2 + "元", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (NumberFormatException nfe) {
                }

                if (result_int > maxMoney) {
                    // Resetting the text re-enters this watcher with 100000, which passes the
                    // checks and queues the query. This outer call then returns.
                    buyget_edit.setText("" + maxMoney);
                    buyget_edit.setSelection(buyget_edit.getText().length());
                    Toast.makeText(getApplicationContext(), "最大购买" + maxMoney + "元", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Money must be even because one multiple costs 2; e.g. 30 becomes multiple 15,
                // while 31 opens a dialog.
                if (result_int % 2 != 0) {
                    showXCDialog("输入计划购买的金额必须是偶数");
                    return;
                } else {
                    tradeBean.setMuli(result_int / 2);
                }
            }
            // Empty text skips all checks and re-runs the query with the current multiple.
            bln = false;
            if (loadDataThread != null && loadDataThread.isAlive()) {
                loadDataThread.interrupt();
                loadDataThread = null;
            }
            executor.execute(loadDataThread);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    int minMuli;
    /**
     * Upper limit on the budget field, in the same money units as the input.
     */
    final int maxMoney = 100000;
    boolean bln = false;

    /**
     * Sum of all row multiples, computed by refresh_list; stake = mulis * 2.
     */
    int mulis = 0;

    /**
     * Per-row watcher bound to one bean; it writes the edited multiple into that bean, updates the
     * row total and recomputes the summary.
     */
    class MuliWatcher implements TextWatcher {
        YouHuaAdapter.ViewHolder holder;
        JjyhBean bean;
        int pos;
        private boolean updating = false;

        public MuliWatcher(YouHuaAdapter.ViewHolder holder, JjyhBean bean, int pos) {
            this.holder = holder;
            this.bean = bean;
            this.pos = pos;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Ignored while this watcher rewrites its own text and while the list is empty.
            if (updating || loadDataThread.isAlive() || jjyhlist.size() <= 0) {
                return;
            } else {
                Log.i("afterTextChanged", "" + s);
                String temp = s.toString();
                // An empty field counts as 0 for the bean but is left empty on screen, since the
                // rewrite below is skipped.
                temp = "".equals(s.toString()) ? "0" : temp;

                int muli;
                try {
                    muli = FormatUtil.str2int(temp);
                    // Negative values and unparsable input become 0.
                    if (muli < 0) {
                        muli = 0;
                    }
                } catch (Exception e) {
                    muli = 0;
                }

                // updating blocks the re-entry caused by setText, which normalizes the text, e.g.
                // "007" → "7". The saved cursor may then lie past the end, hence the caught
                // setSelection.
                updating = true;
                int selection = holder.muli.getSelectionStart();
                if (!"".equals(s.toString())) {
                    holder.muli.setText("" + muli);
                }
                try {
                    holder.muli.setSelection(selection);
                } catch (Exception e2) {
                    // 内部出现异常
                    e2.printStackTrace();
                }
                updating = false;

                // Row total = multiple × single bonus, e.g. 3 × 2.5 shows "7.50"; refresh_list
                // then updates castCode and the summary.
                bean.setMuli(muli);
                DecimalFormat df = new DecimalFormat("##0.00");
                holder.tbonus.setText("" + df.format(muli * bean.getBonus()));
                refresh_list();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Builds the recommendation plan, like the group-buy bean but with pid and fflag 1, and
     * uploads it through toTj.
     */
    private void goToTj() {
        TradeBean bean = new TradeBean();
        bean.setMuli(1);
        bean.setMoney(mulis * 2);
        bean.setZhushu(mulis);
        castCode.replace(">", "&gt;");
        bean.setCodes(castCode);
        bean.setGid(tradeBean.getGid());
        bean.setPid(tradeBean.getPid());
        bean.setFflag(1);
        bean.setType(1);

        toTj(bean);
    }

    /**
     * Same flow as toPay, but the upload goes through postJjyhNew, and success opens
     * CreateTJActivity, or login targeting it when the user is not logged in.
     */
    private void toTj(final TradeBean tradeBean) {
        if (checkLoginThread != null && checkLoginThread.isAlive()) {
            checkLoginThread.interrupt();
            checkLoginThread = null;
        }
        progressDialog = BaseProgressDialog.getLoadingProgressDialog(this, "方案上传中...");
        checkLoginThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final NetDataBean<String> dataBean = ProjectProtocal.getInstance().postJjyhNew(tradeBean.getCodes(),
                        tradeBean.getGid(), optimizeType, oldCode, tradeBean.getType());
                final String stringS = dataBean.getData();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dataBean.getCode() == 0) {
                            progressDialog.dismiss();
                            Document doc = JsoupUtil.obj2Doc(dataBean.getData());
                            tradeBean.setJjyh(true);
                            tradeBean.setCodes(JsoupUtil.getElementIdValue(doc, "codes"));
                            tradeBean.setGgname(JsoupUtil.getElementIdValue(doc, "ggname"));
                            tradeBean.setGgtype(JsoupUtil.getElementIdValue(doc, "ggtype"));
                            tradeBean.setRand(JsoupUtil.getElementIdValue(doc, "rand"));
                            int source = FormatUtil.str2int(JsoupUtil.getElementIdValue(doc, "source"));
                            tradeBean.setSource(source);
                            tradeBean.setInitems(JsoupUtil.getElementIdValue(doc, "initems"));
                            tradeBean.setItems(JsoupUtil.getElementIdValue(doc, "items"));
                            tradeBean.setExpect(JsoupUtil.getElementIdValue(doc, "expect"));
                            tradeBean.setFflag(tradeBean.getFflag());
                            Intent intent;
                            if (appSp.getLoginState()) {// 已登录
                                intent = new Intent(context, CreateTJActivity.class);
                            } else {
                                intent = new Intent(context, LoginActivity.class);
                                tradeBean.setXClass(CreateTJActivity.class);
                            }
                            intent.putExtra("key_trade", tradeBean);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            progressDialog.dismiss();
                            showShortToast("上传优化方案失败，请尝试重新优化！");
                        }
                    }
                });
            }
        });
        checkLoginThread.start();
    }

    /**
     * Same fields as goToTj; toPay hands this bean to the payment screen under
     * SystemConfig.TJTRADEBEAN.
     */
    private TradeBean getTjTradeBean() {
        TradeBean bean = new TradeBean();
        bean.setMuli(1);
        bean.setMoney(mulis * 2);
        bean.setZhushu(mulis);
        castCode.replace(">", "&gt;");
        bean.setCodes(castCode);
        bean.setGid(tradeBean.getGid());
        bean.setPid(tradeBean.getPid());
        bean.setFflag(1);
        bean.setType(1);
        return bean;
    }

    /**
     * Payout range text "min~max", e.g. "4.00~19.00", set by refresh_list.
     */
    String tempjj = "";
}
