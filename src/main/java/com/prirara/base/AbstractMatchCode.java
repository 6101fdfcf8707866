/*
 * Holds a betting selection (ItemCode entries keyed by string, bit-mask ranges per game key, and
 * PosItem entries per bit position) and turns it into bet counts, money, prize bounds and encoded
 * bet strings. Each ItemCode value is a long whose set bits are chosen options; ANDing it with a
 * range mask keeps the options of one game key, and GameConfig.getGamePos maps that key to a
 * position bit, where -1 means the key is skipped. The prize methods collect per-item SpBean data,
 * enumerate pass-type combinations through MathUtil and multiply counts and sp values, doubling
 * the totals. The string methods turn set bits back into PosItem names or codes. getItemCodes
 * returns a sorted copy that callers may clear freely.
 */
package com.prirara.base;

import android.util.Log;

import com.prirara.activity.project.util.BonusUtils;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.MatchMoneyBean;
import com.prirara.bean.PassType;
import com.prirara.bean.PosItem;
import com.prirara.bean.SpBean;
import com.prirara.bean.SpPosBean;
import com.prirara.config.GameConfig;
import com.prirara.util.SerializableSparseArray;
import com.prirara.util.bonus.BonusCaculate;
import com.prirara.util.bonus.SelectItem;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.studio.jframework.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Subclasses supply getPrefix and getMaxMatch, which the cast-code, counting and limit methods
 * below depend on; all selection state lives in the three maps declared next.
 */
public abstract class AbstractMatchCode implements Serializable {

    private static final String TAG = "AbstractMatchCode";
    /**
     * Selected matches keyed by string; getCastCode(gameId) looks entries up by zero-padded
     * two-digit keys such as "01", and an ItemCode whose state is above 0 is treated as dan by
     * every method here.
     */
    HashMap<String, ItemCode> selectItems = new HashMap<String, ItemCode>();

    /**
     * Bit masks per game key; ANDing an ItemCode value with a mask keeps only the options of that
     * key, and the key set drives every loop over range keys.
     */
    HashMap<String, Long> ranges = new HashMap<String, Long>();
    /**
     * PosItem per bit position, used to turn the set bits of an ItemCode value back into display
     * names or bet codes.
     */
    SerializableSparseArray<PosItem> pitems = new SerializableSparseArray<PosItem>();

    public void putPosItem(int pos, PosItem pitem) {
        this.pitems.put(pos, pitem);

    }

    public PosItem getPosItem(int pos) {
        return this.pitems.get(pos);
    }

    /**
     * Returns a new list, so callers may modify it; its order follows the HashMap and is
     * unspecified.
     */
    public List<String> getKeys() {
        List<String> list = new ArrayList<String>();
        list.addAll(selectItems.keySet());

        return list;
    }

    public void putItemCode(String key, ItemCode mCode) {
        selectItems.put(key, mCode);
    }

    public ItemCode getItemCode(String key) {
        return selectItems.get(key);
    }

    public ItemCode removeItemCode(String key) {
        return selectItems.remove(key);
    }

    public void clearItemCode() {
        selectItems.clear();
    }

    /**
     * A fresh copy of the range keys in HashMap order; the prize methods clear this copy without
     * touching ranges.
     */
    public List<String> getRangeKeys() {
        List<String> list = new ArrayList<String>();
        list.addAll(ranges.keySet());

        return list;
    }

    public void putValueRange(String key, long value) {
        ranges.put(key, value);
    }

    /**
     * The five _DG keys listed here read the mask of their base key, so "90_DG" uses the "90"
     * mask; every other key is looked up unchanged. A key with no stored mask gives a null Long,
     * and unboxing it to long throws NullPointerException.
     */
    public long getValueRange(String key) {
        if ("90_DG".equals(key)) {
            return ranges.get("90");
        } else if ("72_DG".equals(key)) {
            return ranges.get("72");
        } else if ("93_DG".equals(key)) {
            return ranges.get("93");
        } else if ("91_DG".equals(key)) {
            return ranges.get("91");
        } else if ("92_DG".equals(key)) {
            return ranges.get("92");
        } else if ("71".equals(key)) {
            return ranges.get("71");
        } else if ("94".equals(key)) {
            return ranges.get("94");
        } else if ("95".equals(key)) {
            return ranges.get("95");
        } else if ("96".equals(key)) {
            return ranges.get("96");
        } else if ("97".equals(key)) {
            return ranges.get("97");
        } else {
            return ranges.get(key);
        }
    }

    /**
     * ORs together the position bits of every range key whose mask overlaps at least one selected
     * item. Example: if one item overlaps the masks of two keys whose positions are 1 and 4, the
     * result is 5; a key whose getGamePos is -1 adds nothing.
     */
    public long getMixPos() {
        List<String> mainKeys = getKeys();
        List<String> rKeys = getRangeKeys();
        long pos = 0;
        for (String key : mainKeys) {
            ItemCode code = getItemCode(key);
            for (String rk : rKeys) {
                if ((Long.bitCount(code.getValue() & getValueRange(rk))) > 0) {
                    if (GameConfig.getGamePos(rk) == -1)
                        continue;
                    pos |= GameConfig.getGamePos(rk);
                }
            }
        }
        return pos;
    }

    /**
     * Counts how many distinct position bits the set bits of hhValue touch, by ORing the position
     * of each overlapping range key and returning the bit count rather than the mask. Example:
     * overlapping keys at positions 2 and 2 count as 1, positions 2 and 8 count as 2. Callers drop
     * a combination when bet_dg is set and this count is 1.
     */
    private int getGameCodePos(long hhValue) {
        long pos = 0;
        for (String rk : getRangeKeys()) {
            if ((Long.bitCount(getValueRange(rk) & hhValue)) > 0) {
                if (GameConfig.getGamePos(rk) == -1)
                    continue;
                pos |= GameConfig.getGamePos(rk);
            }
        }
        return Long.bitCount(pos);
    }

    /**
     * 获取篮球混合过关最小和最大奖金
     */
    protected MatchMoneyBean getJclqHHMatchMoneyBean(String gameId, List<PassType> types, boolean bet_dg) {
        // Computes bet count, money and min and max prize for a mixed selection without
        // BonusUtils.getLimitMultiple: for each pass type it keeps every dan item, picks delta
        // more non-dan items, picks one SpBean per item and, for each sub-set size from getStart
        // to getEnd, multiplies counts and sp values. The minimum prize is the smallest min-sp
        // product and the maximum is the sum of all max-sp products.
        MatchMoneyBean result = new MatchMoneyBean();

        List<ItemCode> itemCodes = getItemCodes();
        List<String> rangeKeys = getRangeKeys();
        //筛选方案范围内所有选中项
        List<SpPosBean> spPoses = new ArrayList<SpPosBean>();
        //胆码标识索引
        List<Integer> danIndexs = new ArrayList<Integer>();
        //非胆码标识索引
        List<Integer> nonDanIndexs = new ArrayList<Integer>();
        //非胆组合数
        List<int[]> spLengths = new ArrayList<int[]>();

        int icSize = itemCodes.size();
        for (int i = 0; i < icSize; i++) {
            ItemCode code = itemCodes.get(i);
            // Dan and non-dan lists store positions in itemCodes; those positions later index
            // spPoses and spLengths, which are filled in the same loop.
            if (code.getState() > 0) {
                danIndexs.add(i);
            } else {
                nonDanIndexs.add(i);
            }

            SpPosBean spPos = new SpPosBean();
            for (String rangeKey : rangeKeys) {
                if (GameConfig.getGamePos(rangeKey) == -1) //返回的位是-1则跳过
                    continue;
                // Each overlapping range key becomes one SpBean: num is the number of options
                // chosen within it, val the masked bits, and min and max sp are computed by the
                // item from the full range mask rather than from val. Example: val with bits 0 and
                // 2 set gives num 2.
                long val = code.getValue() & getValueRange(rangeKey);
                int num = Long.bitCount(val);
                if (num > 0) {
                    double minSp = code.getMinSp(getValueRange(rangeKey));
                    double maxSp = code.getMaxSp(getValueRange(rangeKey));
                    spPos.put(new SpBean(num, val, minSp, maxSp));
                }
            }
            //放置方案范围内所有选项
            spPoses.add(spPos);

            // spLengths gets an entry only when the item produced SpBeans, yet it is later indexed
            // by item position, so the lookups assume every item overlaps at least one non-skipped
            // range key.
            int size = spPos.size();
            if (size > 0) {
                //不同选项个数
                spLengths.add(new int[size]);
            }
        }

        // Clearing affects only the copies returned by getItemCodes and getRangeKeys, not the
        // stored maps.
        itemCodes.clear();
        rangeKeys.clear();

        // mnp starts at Double.MAX_VALUE so the first product replaces it; if no combination is
        // counted it stays there and the doubled value overflows to Infinity.
        double mnp = Double.MAX_VALUE;
        double mxp = 0;
        int zs = 0;

        // arr holds 0 to snsSize-1, indices into nonDanIndexs, as the pool from which the non-dan
        // part of each combination is chosen.
        int snsSize = nonDanIndexs.size();
        int[] arr = new int[snsSize];
        for (int i = 0; i < snsSize; i++) {
            arr[i] = i;
        }

        int sds = danIndexs.size();

        for (PassType x : types) {
            //如果是胆拖，则以拖码的范围为条件，取得其亚拖码
            int delta = x.getNum() - sds;
            // delta is how many non-dan items the pass type still needs beyond all dan items; with
            // more dan items than getNum the size is negative and the array construction throws
            // NegativeArraySizeException.
            int[] pos = new int[delta];
            ArrayList<int[]> comb = new ArrayList<int[]>();
            MathUtil.combine(arr, snsSize, delta, pos, delta, comb);
            for (int[] xs : comb) {
                //取交集
                List<int[]> tempLengths = new ArrayList<int[]>();
                //交集对应的实际索引
                List<Integer> treeIndex = new ArrayList<Integer>();
                // Dan items come first in both lists, then the chosen non-dan items, so the same
                // position in tree and treeIndex always refers to the same item.
                for (int i = 0; i < sds; i++) {
                    tempLengths.add(spLengths.get(danIndexs.get(i)));
                    treeIndex.add(danIndexs.get(i));
                }

                for (int i = 0, z = xs.length; i < z; i++) {
                    tempLengths.add(spLengths.get(nonDanIndexs.get(xs[i])));
                    treeIndex.add(nonDanIndexs.get(xs[i]));
                }
                int[] xx = new int[tempLengths.size()];
                List<int[]> treeLengths = new ArrayList<int[]>();
                // Each int[] in treeLengths is read below as one SpBean index per item in
                // treeIndex order, so every way of picking one range key per item is visited.
                MathUtil.splitCombine(tempLengths, 0, xx, treeLengths);
                tempLengths.clear();

                for (int[] tree : treeLengths) {
                    int tsize = tree.length;
                    int[] arrTree = new int[tsize];
                    for (int i = 0; i < tsize; i++) {
                        arrTree[i] = i;
                    }
                    // y runs over sub-set sizes of the pass type; example: 3 items with start 2
                    // and end 3 visit the three pairs and then the single triple.
                    for (int y = x.getStart(); y <= x.getEnd(); y++) {
                        int[] pm = new int[y];
                        ArrayList<int[]> binary = new ArrayList<int[]>();
                        MathUtil.combine(arrTree, tsize, y, pm, y, binary);
                        for (int[] cs : binary) {
                            double minP = 1.0d;
                            double maxP = 1.0d;
                            int mcs = 1;
                            long vt = 0;
                            // vt gathers every chosen bit for the bet_dg filter, mcs multiplies
                            // option counts into bets, and minP and maxP multiply sp values.
                            // Example: picked SpBeans with num 2 and 3 and max sp 1.5 and 2.0 give
                            // mcs 6 and maxP 3.0.
                            for (int value : cs) {
                                int t = tree[value];
                                //非胆码的索引要重新匹配
                                SpPosBean spPosBean = spPoses.get(treeIndex.get(value));
                                vt |= spPosBean.getSpBean(t).getValue();
                                mcs *= spPosBean.getSpBean(t).getNum();
                                minP *= spPosBean.getSpBean(t).getMinSp();
                                maxP *= spPosBean.getSpBean(t).getMaxSp();
                            }
                            //单关时过滤只含一种玩法的组合
                            int codePos = getGameCodePos(vt);
                            if (bet_dg && codePos == 1) {
                                continue;
                            }
                            // Bets accumulate across every combination and pass type, the minimum
                            // keeps the lowest single product, and the maximum sums every product.
                            zs += mcs;
                            mnp = Math.min(mnp, minP);
                            mxp += maxP;
                        }
                        binary.clear();
                    }
                }
                treeLengths.clear();
                treeIndex.clear();
            }
            comb.clear();
        }
        spPoses.clear();

        spLengths.clear();

        danIndexs.clear();
        nonDanIndexs.clear();

        // Each bet counts as 2 in money and prizes are sp products times 2; example: zs 6 gives
        // money 12.
        result.setMinPrize(mnp * 2);
        result.setMaxPrize(mxp * 2);
        result.setZhushu(zs);
        result.setMoney(zs * 2);
        return result;
    }

    /**
     * 获取足球混合过关最小和最大奖金
     */
    protected MatchMoneyBean getJczqHHMatchMoneyBean(String gameId, List<PassType> types, boolean bet_dg) {
        // Builds two per-item views: spPos groups chosen options by range key for getHHMinPrize,
        // which supplies bet count, money, minimum and a fallback maximum, while spPos1 holds one
        // single-bit SpBean per entry of BonusCaculate.getPlayList for getHHMaxPrize. A result
        // with zero bets reports zero for both prizes, and a maximum of 0 from getHHMaxPrize,
        // including after an exception, falls back to the getHHMinPrize maximum.
        MatchMoneyBean result = new MatchMoneyBean();

        List<ItemCode> itemCodes = getItemCodes();
        List<String> rangeKeys = getRangeKeys();
        Log.d("Bonus", "rangeKeys --> " + rangeKeys.toString());
        //筛选方案范围内所有选中项
        List<SpPosBean> spPoses = new ArrayList<SpPosBean>();
        //胆码标识索引
        List<Integer> danIndexs = new ArrayList<Integer>();
        //非胆码标识索引
        List<Integer> nonDanIndexs = new ArrayList<Integer>();
        //奖金计算组合
        List<int[]> spLengths = new ArrayList<int[]>();
        List<SpPosBean> hhPPoses = new ArrayList<>();
        List<int[]> hhSpLength = new ArrayList<>();

        int icSize = itemCodes.size();
        for (int i = 0; i < icSize; i++) {
            ItemCode code = itemCodes.get(i);
            if (code.getState() > 0) {
                danIndexs.add(i);
            } else {
                nonDanIndexs.add(i);
            }

            SpPosBean spPos = new SpPosBean();
            //处理过关
            HashMap<String, List<SelectItem>> map = new HashMap<>();
            // map gets one entry per non-skipped range key: the SelectItems for each chosen bit,
            // or a single placeholder with an empty label and sp 0 when the item chose nothing in
            // that key.
            for (String rangeKey : rangeKeys) {
                if (GameConfig.getGamePos(rangeKey) == -1) //返回的位是-1则跳过
                    continue;
                long val = code.getValue() & getValueRange(rangeKey);
                int num = Long.bitCount(val);
                if (num > 0) {
                    List<SelectItem> selectList = new ArrayList<>();
                    // Scans bit positions up to the length of BonusCaculate.JCZQ_ARRAY; each set
                    // bit j pairs the label JCZQ_ARRAY[j] with the match sp at j, parsed by
                    // Double.parseDouble, which throws NumberFormatException on non-numeric text.
                    for (int j = 0; j < BonusCaculate.JCZQ_ARRAY.length; j++) {
                        if (((val >> j) & 1L) == 1L) {
                            double sp = Double.parseDouble(code.getMatch().getSp(j));
                            SelectItem item = new SelectItem(BonusCaculate.JCZQ_ARRAY[j], sp);
                            selectList.add(item);
                        }
                    }
                    map.put(rangeKey, selectList);
                    double minSp = code.getMinSp(getValueRange(rangeKey));
                    double maxSp = code.getMaxSp(getValueRange(rangeKey));
                    spPos.put(new SpBean(num, val, minSp, maxSp));
                } else {
                    List<SelectItem> selectList = new ArrayList<>();
                    selectList.add(new SelectItem("", 0d));
                    map.put(rangeKey, selectList);
                }
            }
            //混投
            SpPosBean spPos1 = new SpPosBean();
            // Every play entry becomes a SpBean of count 1 whose value has only the bit at
            // BonusCaculate.getPos of its label and whose min and max sp are equal, so each pick
            // in getHHMaxPrize takes exactly one option per item.
            for (Map.Entry<String, SelectItem> entry : BonusCaculate.getPlayList(map, code, i).entrySet()) {
                SelectItem item = entry.getValue();
                int pos = BonusCaculate.getPos(item.getItem());
                spPos1.put(new SpBean(1, 1L << pos, item.getSpValue(), item.getSpValue()));
            }
            //放置方案范围内所有选项
            spPoses.add(spPos);

            //过关，组合
            int size = spPos.size();
            if (size > 0) {
                spLengths.add(new int[size]);
            }

            // hhPPoses gets an entry for every item, while hhSpLength, like spLengths, gets one
            // only when the bean is non-empty.
            hhPPoses.add(spPos1);

            //混投，组合
            int hhSize = spPos1.size();
            if (hhSize > 0) {
                hhSpLength.add(new int[hhSize]);
            }
        }

        itemCodes.clear();
        rangeKeys.clear();

        double jzqhhMaxP = 0;

        try {
            // Runs before getHHMinPrize because that method clears danIndexs and nonDanIndexs,
            // which both calls share; any exception is dropped and leaves the maximum at 0, which
            // triggers the fallback below.
            jzqhhMaxP = getHHMaxPrize(hhPPoses, danIndexs, nonDanIndexs, hhSpLength, types, bet_dg);
        } catch (Exception e) {

        }

        MatchMoneyBean mmb = getHHMinPrize(spPoses, danIndexs, nonDanIndexs, spLengths, types, bet_dg);
        result = new MatchMoneyBean();
        // When no bet is counted, mmb holds prizes derived from Double.MAX_VALUE, so zero bets
        // force both prizes to 0.
        if (mmb.getZhushu() == 0)
            result.setMinPrize(0);
        else
            result.setMinPrize(mmb.getMinPrize());
        result.setMoney(mmb.getMoney());
        result.setZhushu(mmb.getZhushu());
        if (mmb.getZhushu() == 0)
            result.setMaxPrize(0);
        else {
            if (jzqhhMaxP == 0)
                result.setMaxPrize(mmb.getMaxPrize());
            else
                result.setMaxPrize(jzqhhMaxP);
        }
        return result;
    }

    /**
     * 篮球混合投注获取注数及最大最小奖金
     *
     * @param types
     * @param bet_dg
     */
    protected MatchMoneyBean getJcLqHHMatchMoneyBean(String gameId, List<PassType> types, boolean bet_dg) {
        //筛选方案范围内所有选中项
        List<SpPosBean> spPoses = new ArrayList<>();
        // Follows the same steps as getJczqHHMatchMoneyBean: grouped per-item SpBeans for
        // getHHMinPrize and single-bit SpBeans from BonusCaculate.getPlayList for getHHMaxPrize,
        // then the same zero-bet and zero-maximum rules when building the result.
        List<Integer> danIndexs = new ArrayList<Integer>(); //胆码标识索引
        List<Integer> nonDanIndexs = new ArrayList<Integer>(); //非胆码标识索引
        //奖金计算组合
        List<int[]> spLengths = new ArrayList<int[]>();
        List<SpPosBean> hhPPoses = new ArrayList<SpPosBean>();
        List<int[]> hhSpLength = new ArrayList<int[]>();

        double jclqhhMaxP = 0;

        /**
         * 获取篮球混合过关实体集合
         */
        List<ItemCode> itemCodes = getItemCodes();
        List<String> rangeKeys = getRangeKeys();
        Log.d("Bonus", "rangeKeys --> " + rangeKeys.toString());
        int icSize = itemCodes.size();
        for (int i = 0; i < icSize; i++) {
            ItemCode code = itemCodes.get(i);
            if (code.getState() > 0) {
                danIndexs.add(i);
            } else {
                nonDanIndexs.add(i);
            }
            /**
             * 过关
             */
            SpPosBean spPos = new SpPosBean();
            //处理过关
            HashMap<String, List<SelectItem>> map = new HashMap<>();
            for (String rangeKey : rangeKeys) {
                if (GameConfig.getGamePos(rangeKey) == -1) //返回的位是-1则跳过
                    continue;
                long val = code.getValue() & getValueRange(rangeKey);
                int num = Long.bitCount(val);
                if (num > 0) {
                    List<SelectItem> selectList = new ArrayList<>();
                    // Bit positions are read against BonusCaculate.JCZQ_ARRAY here as well, and
                    // each set bit's sp is parsed from the match data.
                    for (int j = 0; j < BonusCaculate.JCZQ_ARRAY.length; j++) {
                        if (((val >> j) & 1L) == 1L) {
                            double sp = Double.parseDouble(code.getMatch().getSp(j));
                            SelectItem item = new SelectItem(BonusCaculate.JCZQ_ARRAY[j], sp);
                            selectList.add(item);
                        }
                    }
                    map.put(rangeKey, selectList);
                    double minSp = code.getMinSp(getValueRange(rangeKey));
                    double maxSp = code.getMaxSp(getValueRange(rangeKey));
                    spPos.put(new SpBean(num, val, minSp, maxSp));
                } else {
                    List<SelectItem> selectList = new ArrayList<>();
                    selectList.add(new SelectItem("", 0d));
                    map.put(rangeKey, selectList);
                }
            }
            /**
             * 混投
             */
            SpPosBean spPos1 = new SpPosBean();
            for (Map.Entry<String, SelectItem> entry : BonusCaculate.getPlayList(map, code, i).entrySet()) {
                SelectItem item = entry.getValue();
                int pos = BonusCaculate.getPos(item.getItem());
                spPos1.put(new SpBean(1, 1L << pos, item.getSpValue(), item.getSpValue()));
            }
            //放置方案范围内所有选项
            spPoses.add(spPos);
            //过关组合
            int size = spPos.size();
            if (size > 0) {
                spLengths.add(new int[size]);
            }

            hhPPoses.add(spPos1);

            int hhSize = spPos1.size();
            if (hhSize > 0) {
                hhSpLength.add(new int[hhSize]);
            }
        }

        itemCodes.clear();
        rangeKeys.clear();

        /**
         * 计算篮球混合过关的最大奖金
         */
        try {
            // Must run before getHHMinPrize, which clears the shared index lists; exceptions are
            // dropped and leave jclqhhMaxP at 0.
            jclqhhMaxP = getHHMaxPrize(hhPPoses, danIndexs, nonDanIndexs, hhSpLength, types, bet_dg);
        } catch (Exception e) {

        }

        /**
         * 获取篮球混合过关的最小奖金
         */
        MatchMoneyBean mmb = getHHMinPrize(spPoses, danIndexs, nonDanIndexs, spLengths, types, bet_dg);

        MatchMoneyBean result = new MatchMoneyBean();
        if (mmb.getZhushu() == 0)
            result.setMinPrize(0);
        else
            result.setMinPrize(mmb.getMinPrize());
        result.setMoney(mmb.getMoney());
        result.setZhushu(mmb.getZhushu());
        if (mmb.getZhushu() == 0)
            result.setMaxPrize(0);
        else {
            if (jclqhhMaxP == 0)
                result.setMaxPrize(mmb.getMaxPrize());
            else
                result.setMaxPrize(jclqhhMaxP);
        }
        return result;
    }

    /**
     * 获取混合投注最大奖金
     *
     * @param spPoses   混投List
     * @param danIndexs 胆码索引
     * @param types     投注单详列
     * @param bet_dg    单关标志
     */
    private double getHHMaxPrize(List<SpPosBean> spPoses, List<Integer> danIndexs, List<Integer> nonDanIndexs, List<int[]> spLength, List<PassType> types, boolean bet_dg) {
        // Sums, over every pass type, dan-plus-chosen-non-dan set, per-item SpBean pick and
        // sub-set size, the product of max sp values after BonusUtils.getLimitMultiple, then
        // doubles the total. It does not clear its list arguments, so getHHMinPrize can use them
        // afterwards.
        double maxSp = 0;
        int snsSize = nonDanIndexs.size();
        int[] arr = new int[snsSize];
        for (int i = 0; i < snsSize; i++) {
            arr[i] = i;
        }

        int sds = danIndexs.size();
        for (PassType x : types) {
            //如果是胆拖，则以拖码的范围为条件，取得其亚拖码
            int delta = x.getNum() - sds;
            int[] pos = new int[delta];
            ArrayList<int[]> comb = new ArrayList<int[]>();
            MathUtil.combine(arr, snsSize, delta, pos, delta, comb);
            for (int[] xs : comb) {
                //取交集
                List<int[]> tempLengths = new ArrayList<int[]>();
                //交集对应的实际索引
                List<Integer> treeIndex = new ArrayList<Integer>();
                for (int i = 0; i < sds; i++) {
                    tempLengths.add(spLength.get(danIndexs.get(i)));
                    treeIndex.add(danIndexs.get(i));
                }

                for (int i : xs) {
                    // An index outside nonDanIndexs, or whose item has no spLength entry, is
                    // skipped, so that combination simply has fewer items instead of failing.
                    if (i < nonDanIndexs.size() && !nonDanIndexs.isEmpty() && nonDanIndexs.get(i) < spLength.size()) {
                        tempLengths.add(spLength.get(nonDanIndexs.get(i)));
                        treeIndex.add(nonDanIndexs.get(i));
                    }
                }

                int[] xx = new int[tempLengths.size()];
                List<int[]> treeLengths = new ArrayList<int[]>();
                MathUtil.splitCombine(tempLengths, 0, xx, treeLengths);
                tempLengths.clear();
                for (int[] tree : treeLengths) {
                    int tLength = tree.length;
                    int[] tP = new int[tLength];
                    for (int i = 0; i < tLength; i++) {
                        tP[i] = i;
                    }
                    for (int y = x.getStart(); y <= x.getEnd(); y++) {
                        int[] pm = new int[y];
                        ArrayList<int[]> binary = new ArrayList<int[]>();
                        MathUtil.combine(tP, tLength, y, pm, y, binary);
                        for (int[] ass : binary) {
                            double mP = 1;
                            long val = 0;
                            for (int a : ass) {
                                int tb = tree[a];
                                SpPosBean spPosBean = spPoses.get(treeIndex.get(a));
                                val |= spPosBean.getSpBean(tb).getValue();
                                mP *= spPosBean.getSpBean(tb).getMaxSp();
                            }
                            // The cap from BonusUtils.getLimitMultiple is applied per combination,
                            // using its item count, before the product is added to the sum.
                            mP = BonusUtils.getLimitMultiple(ass.length, mP);
                            //单关时过滤只含一种玩法的组合
                            int codePos = getGameCodePos(val);
                            if (bet_dg && codePos == 1) {
                                continue;
                            }
                            maxSp += mP;
                        }
                    }
                }
            }
            comb.clear();
        }
        // Doubled here, so callers receive a value on the same scale as the prizes from
        // getHHMinPrize.
        return maxSp * 2;
    }

    /**
     * 获取混合投注最小奖金
     *
     * @param spPoses   混投List
     * @param danIndexs 胆码索引
     * @param types     投注单详列
     * @param bet_dg    单关标志
     */
    private MatchMoneyBean getHHMinPrize(List<SpPosBean> spPoses, List<Integer> danIndexs, List<Integer> nonDanIndexs, List<int[]> spLength, List<PassType> types, boolean bet_dg) {
        // Walks the same combinations as getHHMaxPrize over grouped SpBeans, accumulating bet
        // counts from num products, the smallest capped min-sp product and the sum of capped
        // max-sp products, and skipping one-position combinations when bet_dg is set. It clears
        // spPoses, danIndexs, nonDanIndexs and spLength before returning, so it must be the last
        // user of those lists.
        double mnp = Double.MAX_VALUE;
        double mxp = 0;
        int zs = 0;

        MatchMoneyBean result = new MatchMoneyBean();
        int snsSize = nonDanIndexs.size();
        int[] arr = new int[snsSize];
        for (int i = 0; i < snsSize; i++) {
            arr[i] = i;
        }

        int sds = danIndexs.size();
        for (PassType x : types) {
            //如果是胆拖，则以拖码的范围为条件，取得其亚拖码
            int delta = x.getNum() - sds;
            int[] pos = new int[delta];
            ArrayList<int[]> comb = new ArrayList<int[]>();
            MathUtil.combine(arr, snsSize, delta, pos, delta, comb);
            for (int[] xs : comb) {
                //取交集
                List<int[]> tempLengths = new ArrayList<int[]>();
                //交集对应的实际索引
                List<Integer> treeIndex = new ArrayList<Integer>();
                for (int i = 0; i < sds; i++) {
                    tempLengths.add(spLength.get(danIndexs.get(i)));
                    treeIndex.add(danIndexs.get(i));
                }
                // Unlike getHHMaxPrize there is no bounds check here, so every chosen index must
                // map to an item that has a spLength entry.
                for (int i = 0, z = xs.length; i < z; i++) {
                    tempLengths.add(spLength.get(nonDanIndexs.get(xs[i])));
                    treeIndex.add(nonDanIndexs.get(xs[i]));
                }
                int[] xx = new int[tempLengths.size()];
                List<int[]> treeLengths = new ArrayList<int[]>();
                MathUtil.splitCombine(tempLengths, 0, xx, treeLengths);
                tempLengths.clear();
                for (int[] tree : treeLengths) {
                    int tLength = tree.length;
                    int[] tP = new int[tLength];
                    for (int i = 0; i < tLength; i++) {
                        tP[i] = i;
                    }
                    for (int y = x.getStart(); y <= x.getEnd(); y++) {
                        int[] pm = new int[y];
                        ArrayList<int[]> binary = new ArrayList<int[]>();
                        MathUtil.combine(tP, tLength, y, pm, y, binary);
                        for (int[] ass : binary) {
                            double minP = 1;
                            double maxP = 1;
                            int cs = 1;
                            long val = 0;
                            for (int a : ass) {
                                int tb = tree[a];
                                SpPosBean spPosBean = spPoses.get(treeIndex.get(a));
                                val |= spPosBean.getSpBean(tb).getValue();
                                cs *= spPosBean.getSpBean(tb).getNum();
                                minP *= spPosBean.getSpBean(tb).getMinSp();
                                maxP *= spPosBean.getSpBean(tb).getMaxSp();
                            }
                            // Both products are capped by item count, and the minimum is compared
                            // only after capping.
                            maxP = BonusUtils.getLimitMultiple(ass.length, maxP);
                            minP = BonusUtils.getLimitMultiple(ass.length, minP);
                            //单关时过滤只含一种玩法的组合
                            int codePos = getGameCodePos(val);
                            if (bet_dg && codePos == 1) {
                                continue;
                            }
                            zs += cs;
                            mnp = Math.min(mnp, minP);
                            mxp += maxP;
                        }
                    }
                }
                treeLengths.clear();
                treeIndex.clear();
            }
            comb.clear();
        }
        spPoses.clear();

        danIndexs.clear();
        nonDanIndexs.clear();
        spLength.clear();

        // If no combination was counted, mnp is still Double.MAX_VALUE and doubling gives
        // Infinity; the callers replace it with 0 when getZhushu is 0.
        result.setMinPrize(mnp * 2);
        result.setMaxPrize(mxp * 2);
        result.setZhushu(zs);
        result.setMoney(zs * 2);

        return result;
    }

    /**
     * 获取指定玩法的最小奖金和最大奖金，如果是胆拖，则以拖码为准
     *
     * @param gameId
     * @param types
     * @param bet_dg
     */
    public MatchMoneyBean getMatchMoneyBean(String gameId, List<PassType> types, boolean bet_dg) {


        // Handles one game key: each item overlapping the gameId mask yields one SpBean, dan items
        // are indexed apart from the rest, and for each pass type every dan item is joined by
        // delta chosen non-dan items while every sub-set of size getStart to getEnd multiplies
        // counts and sp values. For JCZQ game ids the products are capped with
        // BonusUtils.getLimitMultiple.
        MatchMoneyBean result = new MatchMoneyBean();
        List<ItemCode> itemCodes = getItemCodes();
        for (ItemCode code : itemCodes) {
            System.out.println("id = " + code.getMatch().getMatchid() + "; value = " + code.getValue());
        }
        List<SpBean> spBeans = new ArrayList<SpBean>();

        //胆码的集合
        List<Integer> danSps = new ArrayList<Integer>();
        //非胆码的集合
        List<Integer> spSizes = new ArrayList<Integer>();
        int icSize = itemCodes.size();
        for (int i = 0; i < icSize; i++) {
            ItemCode code = itemCodes.get(i);
            // The check depends only on gameId, so a position of -1 skips every item and leaves
            // zero bets.
            if (GameConfig.getGamePos(gameId) == -1) //返回的位是-1则跳过
                continue;
            long val = code.getValue() & getValueRange(gameId);
            System.out.println("getValue == " + Long.toBinaryString(code.getValue()) + " getValueRange(gameId) == " + Long.toBinaryString(getValueRange(gameId)) + " val == " + Long.toBinaryString(val));
            int num = Long.bitCount(val);
            if (num > 0) {
                // danSps and spSizes record indices into spBeans, not into itemCodes, so items
                // with no option in this game never take part.
                if (code.getState() > 0) {
                    //胆码的索引集合
                    danSps.add(spBeans.size());
                } else {
                    //非胆码的索引集合
                    spSizes.add(spBeans.size());
                }
                //单场的注数及最小、最大SP
                double minSp = code.getMinSp(getValueRange(gameId));
                double maxSp = code.getMaxSp(getValueRange(gameId));
                spBeans.add(new SpBean(num, val, minSp, maxSp));
            }
        }

        itemCodes.clear();
        double mnp = Double.MAX_VALUE;
        double mxp = 0;
        int zs = 0;
        //要进行交集的集合
        List<Integer> nositem = new ArrayList<Integer>();

        int snsSize = spSizes.size();
        int[] arr = new int[snsSize];
        for (int i = 0; i < snsSize; i++) {
            arr[i] = i;
        }
        //判断是否是胆拖的标志
        int sds = danSps.size();
        for (PassType x : types) {
            //如果是胆拖，则以拖码的范围为条件，取得其亚拖码
            int delta = x.getNum() - sds;
            int[] pos = new int[delta];
            //过关点的组合（亚拖码）
            ArrayList<int[]> comb = new ArrayList<int[]>();
            // Example: 4 non-dan items, no dan and getNum 2 give six pairs; with getStart and
            // getEnd both 2, each pair is one sub-set.
            MathUtil.combine(arr, snsSize, delta, pos, delta, comb);
            //拖和胆的集合的组合，得到实际上的选项集合
            for (int[] xs : comb) {
                // nositem is rebuilt for each chosen set: all dan spBeans indices first, then
                // those of the chosen non-dan items.
                nositem.clear();
                for (int danSp : danSps) {
                    nositem.add(danSp);
                }
                for (int x1 : xs) {
                    nositem.add(spSizes.get(x1));
                }
                int[] cs = new int[nositem.size()];
                for (int i = 0; i < cs.length; i++) {
                    cs[i] = i;
                }
                for (int y = x.getStart(); y <= x.getEnd(); y++) {
                    int[] pm = new int[y];
                    ArrayList<int[]> binary = new ArrayList<int[]>();
                    MathUtil.combine(cs, cs.length, y, pm, y, binary);
                    for (int[] ass : binary) {
                        int mcs = 1;
                        double minP = 1;
                        double maxP = 1;
                        // Example: two SpBeans with num 2 and 3 and max sp 1.8 and 2.5 give mcs 6
                        // and maxP 4.5; after doubling, money is 12 and that pair adds 9.0 to the
                        // maximum.
                        for (int a : ass) {
                            SpBean bean = spBeans.get(nositem.get(a));
                            mcs *= bean.getNum();
                            minP *= bean.getMinSp();
                            maxP *= bean.getMaxSp();
                        }
                        if (GameConfig.isJCZQ(gameId)) {
                            //计算高额单注的优化后的奖金
                            maxP = BonusUtils.getLimitMultiple(ass.length, maxP);
                            minP = BonusUtils.getLimitMultiple(ass.length, minP);
                        }
                        zs += mcs;
                        mnp = Math.min(mnp, minP);
                        mxp += maxP;
                    }
                }
            }
        }
        nositem.clear();
        spBeans.clear();
        danSps.clear();
        spSizes.clear();

        // Each bet is valued at 2; with no counted bet the minimum becomes Infinity from the
        // doubled MAX_VALUE.
        result.setMinPrize(mnp * 2);
        result.setMaxPrize(mxp * 2);
        result.setZhushu(zs);
        result.setMoney(zs * 2);
        return result;
    }

    public MatchMoneyBean getMatchMoneyBean(String gameId) {
        // Counts bets for fixed-size games: when there are at least getMaxMatch items, every
        // choice of pmSize items adds k times the product of their per-item counts. Only "81"
        // splits dan items out, multiplying their counts into k and reducing pmSize by their
        // number. The "82" and "83" ids count an item as the product of options in two bit groups.
        MatchMoneyBean result = new MatchMoneyBean();

        List<ItemCode> itemCodes = getItemCodes();

        List<Integer> nop = new ArrayList<Integer>();

        long value_range = getValueRange(gameId);
        int size = itemCodes.size();
        int ms = getMaxMatch(gameId);
        int nositem = 0;
        int k = 1;

        if ("81".equals(gameId)) {
            for (int i = 0; i < size; i++) {
                ItemCode code = itemCodes.get(i);
                if (code.getState() > 0) {
                    nositem++;
                    k *= Long.bitCount(code.getValue() & value_range);
                } else {
                    nop.add(i);
                }
            }
        }

        int zs = 0;
        // With fewer items than getMaxMatch no combination is formed and zero bets are reported.
        if (size >= ms) {
            // An empty nop means all items take part, which is the case for every id other than
            // "81" and also for "81" when every item is dan.
            int scs = !nop.isEmpty() ? nop.size() : size;
            int[] pos = new int[scs];
            int[] y = new int[scs];
            for (int i = 0; i < scs; i++) {
                pos[i] = i;
                // For "82" an item counts as options in bits 0 to 3 times options in bits 4 to 7;
                // for "83", bits 0 to 2 times bits 3 to 5. Example: an "82" value with bits 0, 1
                // and 5 set gives 2 times 1, so 2.
                if ("82".equals(gameId)) {
                    y[i] = Long.bitCount(
                            (itemCodes.get(nop.isEmpty() ? i : nop.get(i)).getValue() & value_range
                                    & (long) 15))
                            * Long.bitCount(itemCodes.get(nop.isEmpty() ? i : nop.get(i))
                            .getValue() & value_range & (long) 240);
                } else if ("83".equals(gameId)) {
                    y[i] = Long.bitCount(
                            (itemCodes.get(nop.isEmpty() ? i : nop.get(i)).getValue() & value_range
                                    & (long) 7))
                            * Long.bitCount(itemCodes.get(nop.isEmpty() ? i : nop.get(i))
                            .getValue() & value_range & (long) 56);
                } else {
                    y[i] = Long.bitCount(itemCodes
                            .get(nop.isEmpty() ? i : nop.get(i)).getValue() & value_range);
                }
            }
            //决定组合的数目
            int pmSize = ms - nositem;
            int[] pm = new int[pmSize];
            List<int[]> binary = new ArrayList<int[]>();
            MathUtil.combine(pos, pos.length, pmSize, pm, pmSize, binary);
            for (int[] arr : binary) {
                int cs = k;
                for (int a : arr) {
                    cs *= y[a];
                }
                zs += cs;
            }
        }

        result.setZhushu(zs);
        result.setMoney(zs * 2);

        return result;
    }

    public int selectMatchNum(String gameId) {
        // Counts items with at least one option inside the gameId mask; "82" and "83" require an
        // option in both of the bit groups their bet count multiplies.
        long value_range = getValueRange(gameId);
        int snum = 0;
        List<String> keys = getKeys();
        for (int i = 0, fsize = keys.size(); i < fsize; i++) {
            ItemCode ic = getItemCode(keys.get(i));
            if ("82".equals(gameId)) {
                if ((Long.bitCount(ic.getValue() & value_range & (long) 15)) > 0
                        && Long.bitCount(ic.getValue() & value_range & (long) 240) > 0) {
                    snum++;
                }
            } else if ("83".equals(gameId)) {
                if ((Long.bitCount(ic.getValue() & value_range & (long) 7)) > 0
                        && Long.bitCount(ic.getValue() & value_range & (long) 56) > 0) {
                    snum++;
                }
            } else {
                if ((Long.bitCount(ic.getValue() & value_range)) > 0) {
                    snum++;
                }
            }
        }

        return snum;
    }

    public int selectDanNum(String gameId) {
        // Counts items with state above 0 across all keys; gameId does not affect the result.
        int snum = 0;
        List<String> keys = getKeys();
        for (int i = 0, fsize = keys.size(); i < fsize; i++) {

            ItemCode ic = getItemCode(keys.get(i));
            if (ic.getState() > 0) {
                snum++;
            }

        }

        return snum;
    }

    /**
     * 获取选中项的名称，以空格分隔
     */
    public String getMatchItemString(String key, String gameId) {

        // Reads the ItemCode stored under gameId, splits its set-bit positions from
        // MathUtil.getSourceEx, skips empty tokens and appends each position's PosItem name plus a
        // space, so a non-empty result ends with a space.
        LogUtils.d(TAG, "getitemCode(key).value : " + getItemCode(gameId).getValue());
        String[] sub = SplitUtil.split(MathUtil.getSourceEx(getItemCode(gameId).getValue(), ","),
                ",");

        StringBuffer item = new StringBuffer();
        for (String match : sub) {
            if (StringUtil.isNotEmpty(match)) {
                PosItem pic = getPosItem(Integer.parseInt(match));
                String strObj=pic.getName();
                item.append(strObj);
                item.append(" ");
            }
        }
        return item.toString();
    }

    public String getJQSItemString(String key, String gameId) {
        // Splits the binary text of the value into its last four digits and the rest, renumbers
        // each part from bit 0 and names them under the 主 and 客 labels. Example: value 35, binary
        // 100011, gives sub1 0011 with positions 0 and 1, and sub2 10 with position 1. The cast to
        // int keeps only the low 32 bits.
        LogUtils.d(TAG, "betResult : " + Integer.toBinaryString((int) getItemCode(gameId).getValue()));
        String betResult = Integer.toBinaryString((int) getItemCode(gameId).getValue());

        // With four or fewer binary digits nothing is split and the literal " null" is returned.
        if (betResult.length() > 4) {
            String sub1 = betResult.substring(betResult.length() - 4, betResult.length());
            LogUtils.d(TAG, "sub1  : " + sub1);
            String sub2 = betResult.substring(0, betResult.length() - 4);
            LogUtils.d(TAG, "sub2  : " + sub2);

            String[] binary = SplitUtil.split(
                    MathUtil.getSourceEx(new Long(Integer.parseInt(sub1, 2)), ","), ",");
            String[] binary2 = SplitUtil.split(
                    MathUtil.getSourceEx(new Long(Integer.parseInt(sub2, 2)), ","), ",");

            StringBuffer item = new StringBuffer();
            StringBuffer item2 = new StringBuffer();

            item.append("主: ");
            item2.append(" 客: ");

            for (String match : binary) {
                if (StringUtil.isNotEmpty(match)) {
                    PosItem p = getPosItem(Integer.parseInt(match));
                    item.append(p.getName());
                    item.append(" ");
                }
            }
            for (String match : binary2) {
                if (StringUtil.isNotEmpty(match)) {
                    PosItem p = getPosItem(Integer.parseInt(match));

                    item2.append(p.getName());
                    item2.append(" ");
                }
            }

            return item.append(item2).toString();
        } else {
            LogUtils.d(TAG, "error : 进球数只有有个选项 ： " + betResult);
        }

        return " null";
    }

    /**
     * 获取购物车的投注列表
     */
    public List<String> getCartMatchList(String key, Match selectedMatch) {
        // Each set bit of the key's value yields its PosItem name, with 球 appended for names 0 to
        // 6 and 7+, followed by the match sp at that bit in parentheses; example: name 2 with sp
        // 3.10 gives 2球(3.10). Any other name is kept as it is.
        String[] sub = SplitUtil.split(MathUtil.getSourceEx(getItemCode(key).getValue(), ","), ",");
        List<String> result = new ArrayList<>();
        for (String match : sub) {
            if (StringUtil.isNotEmpty(match)) {
                // 取到posItem的name名字
                PosItem p = getPosItem(Integer.parseInt(match));
                String strProjectName = p.getName();
                String sp = selectedMatch.getSp(Integer.parseInt(match));
                switch (strProjectName) {
                    case "0":
                        strProjectName = "0球";
                        break;
                    case "1":
                        strProjectName = "1球";
                        break;
                    case "2":
                        strProjectName = "2球";
                        break;
                    case "3":
                        strProjectName = "3球";
                        break;
                    case "4":
                        strProjectName = "4球";
                        break;
                    case "5":
                        strProjectName = "5球";
                        break;
                    case "6":
                        strProjectName = "6球";
                        break;
                    case "7+":
                        strProjectName = "7+球";
                        break;
                }
                result.add(strProjectName + "(" + sp + ")");
            }
        }
        return result;
    }

    /**
     * 投注选项的个数
     */
    public String getMatchItemNo(String key, String gameId) {
        // Returns the token count as text, without the isNotEmpty filter that the other decoders
        // apply.
        String[] sub = SplitUtil
                .split(MathUtil.getSourceEx(getItemCode(gameId).getValue(), ","), ",");
        return sub.length + "";
    }

    /**
     * Used as the leading field in getCastCode and getDiyCastCode and before each range segment in
     * getMatchItem.
     */
    public abstract String getPrefix(String gameId);

    /**
     * Used as the selection limit in attachMaxMatch, the combination size in
     * getMatchMoneyBean(gameId) and the slot count in getCastCode(gameId) for ids other than "81".
     */
    public abstract int getMaxMatch(String gameId);

    /**
     * 获取比赛当场的投注
     */
    public String getMatchItem(String gameId, ItemCode code) {

        // Starts with the match id for BD games and the item id otherwise. For "70", "70_2H1",
        // "70_DG", "71" and "71_DG", each overlapping range key adds prefix=codes+ after a >;
        // other ids add =codes over the whole value. Example: set bits whose PosItem codes are A
        // and B give id=A/B.
        StringBuffer buf = new StringBuffer();
        Match m = code.getMatch();
        if (GameConfig.isBD(gameId)) {
            buf.append(m.getMatchid());
        } else {
            buf.append(m.getItemid());
        }

        if ("70".equals(gameId) || "70_2H1".equals(gameId) || "70_DG".equals(gameId)
                || "71".equals(gameId) || "71_DG".equals(gameId)) {
            buf.append(">");
            List<String> keys = getRangeKeys();
            for (String k : keys) {
                if (GameConfig.getGamePos(k) == -1) //返回的位是-1则跳过
                    continue;
                long t = code.getValue() & getValueRange(k);
                if (Long.bitCount(t) > 0) {
                    buf.append(getPrefix(k));
                    buf.append("=");
                    buf.append(getCodeItem(t, "/"));
                    buf.append("+");
                }
            }

        } else {
            buf.append("=");
            buf.append(getCodeItem(code.getValue(), "/"));
        }
        String rs = buf.toString();
        // Strips the trailing + left by the last range segment.
        if (rs.endsWith("+")) {
            return rs.substring(0, rs.lastIndexOf("+"));
        }
        return rs;
    }

    /**
     * Joins the PosItem codes of the set bits with separator and removes one trailing separator;
     * with an empty separator the codes are simply concatenated, as getCastCode(gameId) uses them.
     */
    private String getCodeItem(long co, String separator) {

        StringBuffer buf = new StringBuffer();
        // 将long值分解成各个选中的位
        String[] output = SplitUtil.split(MathUtil.getSourceEx(co, ","), ",");
        for (String match : output) {
            if (StringUtil.isNotEmpty(match)) {
                PosItem p = getPosItem(Integer.parseInt(match));
                buf.append(p.getCode());
                buf.append(separator);
            }
        }

        String result = buf.toString();
        if (StringUtil.isNotEmpty(separator)) {
            if (result.endsWith(separator)) {
                return result.substring(0, result.lastIndexOf(separator));
            }
        }

        return result;
    }

    /**
     * 是否能继续添加比赛，最大场次须大于已选场次
     */
    public boolean attachMaxMatch(String gameId) {
        // True while fewer items are selected for gameId than getMaxMatch allows; equal counts
        // already return false.
        return getMaxMatch(gameId) > selectMatchNum(gameId);
    }

    /**
     * Copies the values into a new list sorted by ItemCode's natural order, so callers can clear
     * it without touching selectItems, and the index lists each prize method builds from one call
     * refer to the same item order.
     */
    public List<ItemCode> getItemCodes() {
        List<ItemCode> list = new ArrayList<ItemCode>();
        Set<Entry<String, ItemCode>> en = selectItems.entrySet();
        for (Entry<String, ItemCode> istn : en) {
            list.add(istn.getValue());
        }

        Collections.sort(list);
        return list;
    }

    /**
     * Resets every item to state 0, removing all dan marks read by the state checks elsewhere.
     */
    public void clearItemCodeState() {
        Set<Entry<String, ItemCode>> en = selectItems.entrySet();
        for (Entry<String, ItemCode> ist : en) {
            ist.getValue().setState(0);
        }
    }

    /**
     * 投注号码的拼装
     *
     * @param gameId  玩法
     * @param dealine 截止时间
     * @param isAdd   是否追加投注
     */
    public String getCastCode(String gameId, String dealine, boolean isAdd) {
        // Joins dan items and other items separately with commas, puts the dan part before $ when
        // it is non-empty, and builds prefix|codes|dealine. Example: dan D with others X and Y
        // gives prefix|D$X,Y|dealine. For "70", "70_2H1" and "71" with isAdd set, |1 is appended.
        String result = null;
        List<ItemCode> itemCodes = getItemCodes();
        int nosize = itemCodes.size();
        StringBuffer dbuf = new StringBuffer();
        StringBuffer nbuf = new StringBuffer();
        for (int i = 0; i < nosize; i++) {
            ItemCode code = itemCodes.get(i);
            if (code.getState() > 0) {
                dbuf.append(getMatchItem(gameId, code));
                dbuf.append(",");
            } else {
                nbuf.append(getMatchItem(gameId, code));
                nbuf.append(",");
            }
        }
        String danString = dbuf.toString();
        String fushouString = nbuf.toString();
        if (danString.endsWith(",")) {
            danString = danString.substring(0, danString.lastIndexOf(","));
        }
        if (fushouString.endsWith(",")) {
            fushouString = fushouString.substring(0, fushouString.lastIndexOf(","));
        }
        if (StringUtil.isNotEmpty(danString)) {
            fushouString = danString + "$" + fushouString;
        }
        result = getPrefix(gameId) + "|" + fushouString + "|" + dealine;

        if (isAdd) {
            if ("70".equals(gameId) || "70_2H1".equals(gameId) || "71".equals(gameId)) {
                result += "|1";
            }
        }
        return result;
    }

    /**
     * 按多个截止时间拼装投注号码
     *
     * @param gameId
     * @param dealine
     */
    public String getDiyCastCode(String gameId, String dealine) {
        // Builds one prefix|codes|deadline segment per comma-separated deadline, without
        // separating dan items, and joins the segments with ;. Example: dealine a,b gives
        // prefix|codes|a;prefix|codes|b.
        List<ItemCode> itemCodes = getItemCodes();
        int nosize = itemCodes.size();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < nosize; i++) {
            ItemCode code = itemCodes.get(i);
            buf.append(getMatchItem(gameId, code));
            buf.append(",");
        }

        String result = "";
        String bet_result = buf.toString();
        if (bet_result.endsWith(",")) {
            bet_result = bet_result.substring(0, bet_result.lastIndexOf(","));
        }
        String[] alldeadline = dealine.split(",");
        for (String dead : alldeadline) {
            result += getPrefix(gameId) + "|" + bet_result + "|" + dead + ";";
        }
        if (result.endsWith(";")) {
            result = result.substring(0, result.lastIndexOf(";"));
        }

        return result;
    }

    /**
     * 按场次编号拼装投注号码，含胆时胆码与拖码以$分隔
     */
    public String getCastCode(String gameId) {
        // Walks slots 1 to maxMatch (14 for "81") by keys 01, 02 and so on; an empty slot writes #
        // in both strings, a dan slot writes its codes in the dan string and # in the other, and a
        // non-dan slot the reverse. "82" and "83" join their two bit groups with a comma inside
        // the slot. Example: maxMatch 3 with only non-dan 02 coded 31 gives #,31,#:1:2; any dan
        // switches to dan$other:1:5.
        String result = null;
        int maxMatch = "81".equals(gameId) ? 14 : getMaxMatch(gameId);

        StringBuffer danBet = new StringBuffer();
        StringBuffer fushouBet = new StringBuffer();
        boolean hasdan = false;
        for (int i = 1; i <= maxMatch; i++) {
            ItemCode code = getItemCode(StringUtil.getLeftPadding(String.valueOf(i), "0", 2));
            if (code == null) {
                danBet.append("#");
                fushouBet.append("#");
            } else {
                String codeItem = null;
                if ("82".equals(gameId)) {
                    String redResult = getCodeItem(code.getValue() & (long) 15, "");
                    redResult += ",";
                    redResult += getCodeItem(code.getValue() & (long) 240, "");
                    codeItem = redResult;
                } else if ("83".equals(gameId)) {
                    String redResult = getCodeItem(code.getValue() & (long) 7, "");
                    redResult += ",";
                    redResult += getCodeItem(code.getValue() & (long) 56, "");
                    codeItem = redResult;
                } else {
                    codeItem = getCodeItem(code.getValue(), "");
                }

                if (code.getState() > 0) {
                    danBet.append(codeItem);
                    fushouBet.append("#");
                    hasdan = true;
                } else {
                    danBet.append("#");
                    fushouBet.append(codeItem);
                }
            }
            danBet.append(",");
            fushouBet.append(",");
        }

        String rdanString = danBet.toString();
        String fushouString = fushouBet.toString();
        if (rdanString.endsWith(",")) {
            rdanString = rdanString.substring(0, rdanString.lastIndexOf(","));
        }
        if (fushouString.endsWith(",")) {
            fushouString = fushouString.substring(0, fushouString.lastIndexOf(","));
        }

        if (hasdan) {
            result = rdanString + "$" + fushouString + ":1:5";
        } else {
            result = fushouString + ":1:2";
        }

        return result;
    }

    /**
     * Only writes a log line and changes no state; dan marks are reset by clearItemCodeState.
     */
    public void clearDan() {
        LogUtils.d(TAG, "清除胆");
    }

    /**
     * 选择的比赛是否支持单关
     */
    public boolean isDG(){
        // Returns false for an empty selection and otherwise true only when every item reports
        // isSuportDG.
        List<ItemCode> canuseMatchList = getItemCodes();
        if(canuseMatchList.size() == 0)
            return false;

        for (ItemCode ic : canuseMatchList) {
            if(!ic.isSuportDG()){
                return false;
            }
        }
        return true;
    }

    /**
     * 选择的比赛是否支持篮球单关
     */
    public boolean isJclqDG(){
        // Returns false for an empty selection and otherwise true only when every item reports
        // isSuportJclqDG.
        List<ItemCode> canuseMatchList = getItemCodes();
        if(canuseMatchList.size() == 0)
            return false;

        for (ItemCode ic : canuseMatchList) {
            if(!ic.isSuportJclqDG()){
                return false;
            }
        }
        return true;
    }


    @Override
    public String toString() {
        return "AbstractMatchCode{" +
                "selectItems=" + selectItems +
                ", ranges=" + ranges +
                ", pitems=" + pitems +
                '}';
    }
}
