/*
 * Backs a ListView of consecutive draw periods for a multi-period chase bet. Each row shows a
 * serial number, the issue suffix, an editable multiplier clamped to 0–2000, that period's cost,
 * the running total cost and, when there is a single cast code, an estimated profit. Row state
 * lives in maps keyed by row index: map holds multipliers, inputMap the cumulative cost up to each
 * row, and periodMap and beishuMap the ids and multipliers sent to the host screen. Plus, minus
 * and keyboard edits go through initPrinciple, which stores the multiplier and has initBonus
 * rebuild the totals before initActivityShow pushes the chased-period count, total cost and maps
 * to the ZhuiHaoActivity. The refresh overloads change how many rows are shown or replace the
 * maps, then notify the list so getView redraws from them.
 */
package com.prirara.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.base.CastCode;
import com.prirara.base.ZhuiHaoActivity;
import com.prirara.bean.Period;
import com.prirara.config.ZhuiHaoConfig;
import com.prirara.ui.numKeyboard.NumKeyboardPopView;
import com.prirara.ui.numKeyboard.OnKeyClickListener;
import com.prirara.util.DebugLogUtil;
import com.prirara.util.DisplayUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高级追号的适配器类
 */

public class SeniorChaseAdapter extends BaseAdapter {
    private static final String TAG = "ZhuiHaoActivity";
    /**
     * Adapter's own list: refresh(List) clears it and adds the caller's elements, so later changes
     * to the caller's list object are not seen here.
     */
    List<Period> periods;
    Context context;

    private List<CastCode> codeList;

    /**
     * Cumulative cost by row: entry i is the sum of multipliers for rows 0..i times codeCoastPay,
     * so the entry at number - 1 is the total shown as the principal.
     */
    private Map<Integer, Integer> inputMap;
    private Map<Integer, Integer> profitMap;
    /**
     * Row index to period id for the rows handed to the host screen; after an edit,
     * initActivityShow keeps only rows whose multiplier is non-zero.
     */
    private Map<Integer, String> periodMap = new HashMap<Integer, String>();
    /**
     * Row index to multiplier text for those same non-zero rows, passed to setMulMap after an
     * edit.
     */
    private Map<Integer, String> beishuMap = new HashMap<Integer, String>();
    /**
     * A row with no entry is drawn with multiplier 0 and adds nothing to the totals.
     */
    private Map<Integer, Integer> map; //倍数
    private int number = 10; //追期期数

    private int type;
    private String gid;
    /**
     * Count of non-zero rows that initActivityShow builds up on each pass; it is set back to 0
     * before every setPeriod call, so each count starts from zero.
     */
    private int mPeriods = 0;
    /**
     * Sum of the single-bet bonuses of all cast codes, rebuilt in getView and cleared by initBonus
     * once the totals are computed.
     */
    private int mBonusNum = 0;

    /**
     * Stays 0 until refresh() or the first getView sets it to zhushu * 2; for example, zhushu 3
     * gives 6 per multiplier unit.
     */
    private int codeCoastPay;//单注成本

    private int mKPGameBonus;

    /**
     * Starting multiplier for every row filled by initData and for rows added by refresh().
     */
    private int muil = 1;

    private int zhushu;

    private NumKeyboardPopView numKeyboardPopView;

    /**
     * The loop reads periods 0..9 directly, so the list must hold at least 10 periods. Initial
     * totals come from initData's formula rather than initBonus, because codeCoastPay is still 0
     * here.
     */
    public SeniorChaseAdapter(List<Period> periods, Context context, String gid, List<CastCode> codeList, int type, int muil,int zhushu) {
        super();

        refresh(periods);
        this.context = context;
        this.gid = gid;
        this.codeList = codeList;
        this.type = type;

        this.muil = muil;
        this.zhushu = zhushu;
        periodMap.clear();
        for (int i = 0; i < number; i++) {
            String id = periods.get(i).getPeriodId();
            periodMap.put(i, id);
        }
        // Must run before the host block below, which reads inputMap.
        initData(gid, codeList, muil);

        // The host label shows inputMap's entry for row 9; for example, muil 1 and zhushu 2 give
        // (9+1)*2*1*2 = 40元.
        if (context instanceof ZhuiHaoActivity) {
            if (mPeriods != 0) {
                mPeriods = 0;
            }
            ((ZhuiHaoActivity) context).setPrincipalNoText("共" + String.valueOf(inputMap.get(number - 1)) + "元", true);
            ((ZhuiHaoActivity)this.context).setMatchNoText("共追" + number + "期", true);
            ((ZhuiHaoActivity) context).setPeriod(mPeriods, true);
            ((ZhuiHaoActivity) context).setMatch(inputMap.get(number - 1), true);

            ((ZhuiHaoActivity) context).setPeriodsMap(periodMap, true);
            ((ZhuiHaoActivity) context).setMulMap(map, true);
        }
    }

    /**
     * Leaves number, the maps and the totals untouched; it only swaps the period data.
     */
    public void refresh(List<Period> periods) {
        if (this.periods == null) {
            this.periods = new ArrayList<Period>();
        }
        this.periods.clear();
        this.periods.addAll(periods);
        this.notifyDataSetChanged();
    }

    /**
     * 每次多显示5期，不超过总期数
     */
    public void refresh() {
        int oldNumber = number;
        // Example: with 10 rows shown and 12 periods, number becomes 15 and is capped to 12. Rows
        // 10 and 11 get muil only if they have no multiplier yet, which matters from row 20 on,
        // because initData fills only rows 0..19.
        this.number = 5 + number;
        if (number > periods.size()) {
            number = periods.size();
        }
        for (int i = oldNumber; i < number; i++) {
            if (map.get(i) == null) {
                map.put(i, muil);
            }
        }
        // codeCoastPay must be set before initBonus multiplies by it, since no row may have been
        // drawn yet.
        codeCoastPay = zhushu * 2;
        initBonus(map, number - 1);
        this.notifyDataSetChanged();
    }

    /**
     * Copies the caller's multiplier and cumulative-cost entries into this adapter's maps and
     * shows as many rows as map has entries; period ids are read for indices 0..size-1, so periods
     * must be at least that long.
     */
    public void refresh(Map map, Map inputMap) {
        if (number != map.size()) {
            number = map.size();
        }
        this.map.clear();
        this.map.putAll(map);
        this.inputMap.clear();
        this.inputMap.putAll(inputMap);

        periodMap.clear();
        for (int i = 0; i < number; i++) {
            periodMap.put(i, periods.get(i).getPeriodId());
        }

        // Pushes the copied totals without recomputing them, so the label shows the caller's
        // inputMap value at number - 1.
        this.setMap(number);
        this.notifyDataSetChanged();

    }

    /**
     * 依据外界传入number刷新列表
     *
     * @param number
     */
    public void refresh(int number) {
        // Resets every row to muil and the costs to initData's formula, then rebuilds the period
        // ids for the new count; rows from 20 on start with no multiplier and are drawn as 0.
        if(this.number!=number){
            this.number = number;
        }


        map.clear();
        inputMap.clear();
        profitMap.clear();

        initData(gid, codeList, muil);

        periodMap.clear();
        for (int i = 0; i < number; i++) {
            periodMap.put(i, periods.get(i).getPeriodId());
        }

        this.setMap(number);
        this.notifyDataSetChanged();
    }

    /**
     * Casts context without the instanceof check the constructor uses, so both refresh paths that
     * call it need a ZhuiHaoActivity context; mPeriods is zeroed first, so setPeriod receives 0.
     */
    private void setMap(int number) {
        if (mPeriods != 0) {
            mPeriods = 0;
        }
        ((ZhuiHaoActivity) context).setPrincipalNoText("共" + inputMap.get(number - 1) + "元", true);
        ((ZhuiHaoActivity)this.context).setMatchNoText("共追" + number + "期", true);
        ((ZhuiHaoActivity) context).setPeriod(mPeriods, true);
        ((ZhuiHaoActivity) context).setMatch(inputMap.get(number - 1), true);
        ((ZhuiHaoActivity) context).setPeriodsMap(periodMap, true);
        ((ZhuiHaoActivity) context).setMulMap(map, true);
    }

    @Override
    public int getCount() {
        // Only the first number periods are listed, not periods.size().
        return number;
    }

    @Override
    public Object getItem(int position) {
        return periods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled through the ViewHolder stored as the view's tag, so findViewById runs
        // only when a row is first inflated.
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rec_zhuitou_content, null, false);
            viewHolder.issue = (TextView) convertView.findViewById(R.id.item_zhuihao_issue);
            viewHolder.add = (TextView) convertView.findViewById(R.id.item_zhuihao_add_tv);
            viewHolder.lose = (TextView) convertView.findViewById(R.id.item_zhuihao_lost_tv);
            viewHolder.edit = (TextView) convertView.findViewById(R.id.item_zhuihao_edit);
            viewHolder.benjin = (TextView) convertView.findViewById(R.id.item_zhuihao_benjin);
            viewHolder.input = (TextView) convertView.findViewById(R.id.item_zhuihao_addUp);
            viewHolder.profit = (TextView) convertView.findViewById(R.id.item_zhuihao_profit);
            viewHolder.mainrootll = (LinearLayout) convertView.findViewById(R.id.item_zhuihao_main_item);
            viewHolder.serial = (TextView) convertView.findViewById(R.id.item_zhuihao_serial);
            convertView.setTag(viewHolder);


        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Period period = periods.get(position);
        /***
         * 斑马线
         */
        if (position % 2 == 0) {
            viewHolder.mainrootll.setBackgroundColor(Color.WHITE);
        } else {
            viewHolder.mainrootll.setBackgroundResource(R.color.bet_query_jc_title_bg1);
        }
        LogUtils.d(TAG,"muil : "+muil);
        viewHolder.serial.setText(position + 1 + "");

        String periodId = period.getPeriodId();
        // The issue label is the last three characters of the period id; an id shorter than three
        // characters throws StringIndexOutOfBoundsException.
        String substring = periodId.substring(periodId.length() - 3);
        viewHolder.issue.setText(substring + "期");

        // Reset on every draw, so initBonus, which runs from the click handlers, multiplies by the
        // current zhushu.
        codeCoastPay = zhushu*2;
        /****
         * 累加各投注的单注奖金
         */
        if (mBonusNum != 0 ) {
            mBonusNum = 0;
        }
        if (codeList.size() > 0) {
            for (int i = 0; i < codeList.size(); i++) {
                // 得到这个投注玩法的单注奖金
                CastCode castCode = codeList.get(i);
                int playtype = castCode.getPlaytype();
                String castNumber= castCode.getCode();

                mKPGameBonus = ZhuiHaoConfig.getKPGameBonus(gid, playtype, castNumber);
                mBonusNum += mKPGameBonus;
            }
        }


        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values 0..1999 go up by one (5 becomes 6), 2000 or more stays 2000 and negatives
                // become 0; text that is not an integer throws NumberFormatException.
                int num = Integer.parseInt(viewHolder.edit.getText()
                        .toString());
                if (num >= 2000) {
                    num = 2000;
                } else if (num < 0) {
                    num = 0;
                } else if (num >= 0 && num < 2000) {
                    num++;
                }
                initPrinciple(position, num);
            }
        });
        viewHolder.lose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values 1..1999 go down by one (5 becomes 4); 0 stays 0 and negatives become 0.
                int num = Integer.parseInt(viewHolder.edit.getText()
                        .toString());

                if (num >= 2000) {
                    num = 2000;
                } else if (num < 0) {
                    num = 0;
                } else if (num > 0 && num <= 2000) {
                    num--;
                }
                initPrinciple(position, num);
            }
        });


        viewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogUtil.e("打开自定义键盘");
                // A new popup is built on each tap and bound to this row's edit view; the captured
                // position ensures the typed value is stored for the row that opened it.
                numKeyboardPopView = new NumKeyboardPopView(context, viewHolder.edit, new OnKeyClickListener() {
                    @Override
                    public void onKeyDone() {
                        DebugLogUtil.e("键盘消失了，最后的数字是" + viewHolder.edit.getText().toString());
                        // The typed value is clamped to 0..2000 before storing; for example, 2500
                        // becomes 2000.
                        int num = Integer.parseInt(viewHolder.edit.getText().toString());
                        if(num<0){
                            num = 0;
                        }else if(num>2000){
                            num=2000;
                        }

                        initPrinciple(position, num);

                    }
                });
                numKeyboardPopView.showAsDropDown(viewHolder.edit);
            }
        });


        //不等于空要比不等于0准确；map.get(position)也有可能得到一个0的值
        if (map.get(position) != null) {
            // benjin is this period's own cost, multiplier times codeCoastPay; for example, 3 × 4
            // gives 12.
            viewHolder.edit.setText(map.get(position)  + "");
            viewHolder.benjin.setText((map.get(position) * codeCoastPay) + " ");
        } else {
            viewHolder.edit.setText("0");
            viewHolder.benjin.setText("0");
        }

        // Profit is estimated only for a single cast code; with several codes, every row shows --.
        if (codeList.size() > 1) {
            viewHolder.profit.setText("--");
        }

        if (inputMap.get(position) != null) {
            viewHolder.input.setText(inputMap.get(position) + "");

            if (codeList.size() > 1) {
                viewHolder.profit.setText("--");
            } else  {
                if(map.get(position) != null){
                    // Profit is the summed bonus times this row's multiplier, minus the cumulative
                    // cost so far; for example, bonus 100, multiplier 3 and cumulative 36 give
                    // 264元.
                    viewHolder.profit.setText(DisplayUtil.getRedSpanned((mBonusNum * map.get(position) -  inputMap.get(position))+"元"));
                }else{
                    viewHolder.profit.setText("--");
                }
            }
        } else {
            // A row without a cumulative cost shows 0 for both input and profit.
            viewHolder.input.setText(0 + "");
            viewHolder.profit.setText(0+"");
        }
        return convertView;
    }

    /**
     * Holds one row's views, stored as the row's tag for reuse.
     */
    class ViewHolder {
        private LinearLayout mainrootll;
        private TextView issue;
        private TextView serial;
        private TextView profit;
        private TextView add;
        private TextView lose;
        private TextView input;
        private TextView edit;
        private TextView benjin;
    }

    /**
     * 设置某期的倍数并重新计算
     *
     * @param position
     * @param num
     */
    private void initPrinciple(int position, int num) {
        LogUtils.d(TAG,"mul : "+num);
        // Callers clamp to 0..2000 first, and recalculation runs whether or not the value is
        // stored.
        if (num >= 0) {
            map.put(position, num);
        }

        initBonus(map, position);
        this.notifyDataSetChanged();
    }

    /**
     * Keeps a running multiplier sum u over rows 0..number-1. A row with no multiplier adds
     * nothing but still gets an entry; for example, multipliers 1, 2, 3 with codeCoastPay 4 give
     * inputMap 4, 12, 24.
     */
    private void initBonus(Map<Integer, Integer> map, int position) {
        int u = 0;
        int s = 0;
        for (int i = 0; i < number; i++) {
            if (map.get(i) != null) {
                s = map.get(i);
                u = u + s;
            }
            inputMap.put(i, u * codeCoastPay);
            int mKPGameBonus1 = mBonusNum-u*codeCoastPay;
            profitMap.put(i, mKPGameBonus1);
        }
        initActivityShow(position);
        // mBonusNum ends at 0 either way, so the next getView sums bonuses afresh.
        if (u != 0 || s != 0 || mBonusNum != 0) {
            mBonusNum = 0;
        }
    }

    private void initActivityShow(int position) {
        //多传一个参数，记录位置
        periodMap.clear();
        beishuMap.clear();
        for (int j = 0; j < number; j++) {
            if (map.get(j) != null) {
                if (map.get(j) != 0) {
                    mPeriods = mPeriods + 1;
                    if (!periods.get(j).getPeriodId().equals(null)) {
                        periodMap.put(j, periods.get(j).getPeriodId());
                    }

                    if (map.get(j) != null) {
                        beishuMap.put(j, map.get(j).toString());
                    }
                } else {
                    periodMap.remove(j);
                    beishuMap.remove(j);
                }
            }
        }
        if (context instanceof ZhuiHaoActivity) {
            ((ZhuiHaoActivity) context).setMatchNoText("共追" + mPeriods + "期", true);
            // The chased-period count is shown first, then mPeriods is zeroed, so setPeriod
            // receives 0 and the next pass counts from zero.
            if (mPeriods != 0) {
                mPeriods = 0;
            }
            ((ZhuiHaoActivity) context).setPrincipalNoText("共" + String.valueOf(inputMap.get(number - 1)) + "元", true);
            ((ZhuiHaoActivity) context).setPeriod(mPeriods, true);
            ((ZhuiHaoActivity) context).setMatch(inputMap.get(number - 1), true);

            ((ZhuiHaoActivity) context).setPeriodsMap(periodMap, true);
            LogUtils.d(TAG,"periodMap : "+periodMap.size());
            ((ZhuiHaoActivity) context).setMulMap(beishuMap, true);
            LogUtils.d(TAG,"beishuMap : "+beishuMap.size());

        }
    }

    /***
     * 初始化前20期的倍数和累计投入
     */
    private void initData(String gid, List<CastCode> codeList, int muil) {
        LogUtils.d(TAG,"muil : "+muil);
        // Each call replaces both maps with new ones for rows 0..19, giving row i the cost
        // (i+1)*2*muil*zhushu; for example, muil 2 and zhushu 3 give 12 for row 0 and 120 for row
        // 9.
        map = new HashMap<>();
        inputMap = new HashMap<>();
        for (int i = 0; i < 20; i++) {
            map.put(i, muil);
            inputMap.put(i, (i+1)*2*muil*zhushu);
        }
        profitMap = new HashMap<>();
    }
}
