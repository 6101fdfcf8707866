/*
 * Computes a betting slip's stake count and its minimum-to-maximum bonus range for the two game
 * families that GameConfig recognises. Both public entry points rebuild everything through
 * initMoneyBean. The comma-separated pass-type text is looked up in a per-game table, and each
 * match's odds string from spMap is appended to that Match's sp list. Each match gets an ItemCode
 * with an empty selection mask, and the options chosen in tzhash are toggled into that mask as bit
 * positions. Only after every match is loaded does the AbstractMatchCode, which holds this
 * per-match state for one call, produce the MatchMoneyBean.
 */
package com.prirara.util.bonus;

import com.prirara.activity.project.util.CaculateSp;
import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.MatchMoneyBean;
import com.prirara.bean.PassType;
import com.prirara.code.JclqMatchCode;
import com.prirara.code.JczqMatchCode;
import com.prirara.config.GameConfig;
import com.prirara.util.FormatUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MacthBonus {

    /**
     * Returns "min~max", with both prize bounds scaled by the multiple parsed from times. It
     * returns "-" when no usable range came back: a minimum still at or above Double.MAX_VALUE, or
     * a maximum of zero or less. For example, bounds 3.5 and 12 with times "2" pass 7.0 and 24.0
     * to MathUtil.bonusFormat.
     */
    public static String getExpectBonus(String currentGame, List<Match> matchList, String playType, String times,
                                        String ontextStr,
                                        boolean is_dz, HashMap<String, String> tzhash, HashMap<String, String> spMap,
                                        HashMap<String, Boolean> itemFlag) {
        Logger.e("开始计算奖金了");
        String bounsTxt = "-";
        // An empty times leaves the multiple at 1.
        int multiple = 1;
        if (StringUtil.isNotEmpty(times)) {
            multiple = FormatUtil.str2int(times);
        }

        MatchMoneyBean matchBit = initMoneyBean(matchList, playType, currentGame, is_dz,
                ontextStr, spMap, tzhash, itemFlag);

        if (matchBit.getMinPrize() >= Double.MAX_VALUE
                || matchBit.getMaxPrize() <= 0) {
            bounsTxt = "-";
        } else {
            bounsTxt = MathUtil.bonusFormat(matchBit.getMinPrize() * multiple) + "~"
                    + MathUtil.bonusFormat(matchBit.getMaxPrize() * multiple);
        }

        return bounsTxt;
    }


    /**
     * Runs the same setup as getExpectBonus on the same arguments and returns only the stake count
     * from the resulting bean, so calling both repeats the whole computation.
     */
    public static int getBetNum(String currentGame, List<Match> matchList, String playType, String ontextStr
            , boolean is_dz, HashMap<String, String> tzhash, HashMap<String, String> spMap,
                                HashMap<String, Boolean> itemFlag) {
        MatchMoneyBean matchBit = initMoneyBean(matchList, playType, currentGame, is_dz,
                ontextStr, spMap, tzhash, itemFlag);

        return matchBit.getZhushu();
    }


    /**
     * Picks the implementation by game family; any other game yields null.
     */
    private static AbstractMatchCode getAbstractMatchCode(String currentGame) {
        AbstractMatchCode matchCode = null;
        if(GameConfig.isJCLQ(currentGame)){
            matchCode = new JclqMatchCode();
        }else if(GameConfig.isJCZQ(currentGame)){
            matchCode = new JczqMatchCode();
        }
        return matchCode;
    }

    /**
     * Order matters here. Pass types are collected first, then every match's sp values and
     * selections are loaded into matchCode, and only then is getMatchMoneyBean asked to compute
     * over that filled state.
     */
    private static MatchMoneyBean initMoneyBean(List<Match> matchList,
                                                String playType, String currentGame, boolean is_dz,
                                                String ontextStr, HashMap<String, String> spMap,
                                                HashMap<String, String> tzhash, HashMap<String, Boolean> itemFlag) {
        AbstractMatchCode matchCode = getAbstractMatchCode(currentGame);
        // 过关方式以逗号分隔，如 1*1,3*3,4*4
        String[] strings = ontextStr.split(",");
        List<PassType> passTypeList = new ArrayList<PassType>();
        if (strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                // Tokens that match no table entry, such as "9*1", are dropped without notice.
                // Each token is looked up twice, and the object added comes from the second
                // lookup.
                if (initListPasty(strings[i], currentGame) != null) {
                    passTypeList.add(initListPasty(strings[i], currentGame));
                }
            }
        }
        // 1、初始化一场赛程设置sp
        if (GameConfig.isJCZQ(currentGame)) {
            initJczqSelectedMatch(matchCode, matchList, playType, currentGame, tzhash, spMap, itemFlag);
        } else if (GameConfig.isJCLQ(currentGame)) {
            initJclqSelectedMatch(matchCode, matchList, playType, currentGame, tzhash, spMap, itemFlag);
        }

        // 2、计算投注金额
        return matchCode.getMatchMoneyBean(currentGame, passTypeList, is_dz);
    }

    /**
     * Any game not recognised as JCZQ falls back to the JCLQ table.
     */
    private static PassType initListPasty(String type, String currentGame) {
        if (GameConfig.isJCZQ(currentGame)) {
            return initJczqListPasty(type);
        } else {
            return initJclqListPasty(type);
        }
    }

    /**
     * Maps "1*1" to the table name "单关" and turns '*' into '串' in anything else, so "3*4" becomes
     * "3串4". It returns the entry with exactly that name, or null when none matches.
     */
    private static PassType initJczqListPasty(String type) {
        String pasty = type;
        if (type.equals("1*1")) {
            pasty = "单关";
        } else {
            pasty = type.replace("*", "串");
        }
        PassType pasTypeBean = null;

        // A fresh table is built on every lookup. Its names are unique, so the first match found
        // is the only one; the entries flagged true are "单关" and the "n串1" types.
        List<PassType> arrayList = new ArrayList<PassType>();
        arrayList.add(new PassType("单关", 1, 1, 1, 2, true));
        arrayList.add(new PassType("2串1", 2, 2, 2, 31, true));
        arrayList.add(new PassType("3串1", 3, 3, 3, 31, true));
        arrayList.add(new PassType("4串1", 4, 4, 4, 31, true));
        arrayList.add(new PassType("5串1", 5, 5, 5, 25, true));
        arrayList.add(new PassType("6串1", 6, 6, 6, 25, true));
        arrayList.add(new PassType("7串1", 7, 7, 7, 17, true));
        arrayList.add(new PassType("8串1", 8, 8, 8, 17, true));

        arrayList.add(new PassType("3串3", 3, 2, 2, 31, false));
        arrayList.add(new PassType("3串4", 3, 3, 2, 31, false));
        arrayList.add(new PassType("4串4", 4, 3, 3, 31, false));
        arrayList.add(new PassType("4串5", 4, 4, 3, 31, false));
        arrayList.add(new PassType("4串6", 4, 2, 2, 31, false));
        arrayList.add(new PassType("4串11", 4, 4, 2, 31, false));
        arrayList.add(new PassType("5串5", 5, 4, 4, 25, false));
        arrayList.add(new PassType("5串6", 5, 5, 4, 25, false));
        arrayList.add(new PassType("5串10", 5, 2, 2, 25, false));
        arrayList.add(new PassType("5串16", 5, 5, 3, 25, false));
        arrayList.add(new PassType("5串20", 5, 3, 2, 25, false));
        arrayList.add(new PassType("5串26", 5, 5, 2, 25, false));
        arrayList.add(new PassType("6串6", 6, 5, 5, 25, false));
        arrayList.add(new PassType("6串7", 6, 6, 5, 25, false));
        arrayList.add(new PassType("6串15", 6, 2, 2, 25, false));
        arrayList.add(new PassType("6串20", 6, 3, 3, 25, false));
        arrayList.add(new PassType("6串22", 6, 6, 4, 25, false));
        arrayList.add(new PassType("6串35", 6, 3, 2, 25, false));
        arrayList.add(new PassType("6串42", 6, 6, 3, 25, false));
        arrayList.add(new PassType("6串50", 6, 4, 2, 25, false));
        arrayList.add(new PassType("6串57", 6, 6, 2, 25, false));
        arrayList.add(new PassType("7串7", 7, 6, 6, 17, false));
        arrayList.add(new PassType("7串8", 7, 7, 6, 17, false));
        arrayList.add(new PassType("7串21", 7, 5, 5, 17, false));
        arrayList.add(new PassType("7串35", 7, 4, 4, 17, false));
        arrayList.add(new PassType("7串120", 7, 7, 2, 17, false));
        arrayList.add(new PassType("8串8", 8, 7, 7, 17, false));
        arrayList.add(new PassType("8串9", 8, 8, 7, 17, false));
        arrayList.add(new PassType("8串28", 8, 6, 6, 17, false));
        arrayList.add(new PassType("8串56", 8, 5, 5, 17, false));
        arrayList.add(new PassType("8串70", 8, 4, 4, 17, false));
        arrayList.add(new PassType("8串247", 8, 8, 2, 17, false));

        for (PassType bean : arrayList) {
            if (pasty.equals(bean.getName())) {
                pasTypeBean = bean;
                break;
            }
        }

        return pasTypeBean;
    }

    /**
     * Same mapping and lookup as initJczqListPasty. This table has the same names, first four
     * numbers and flags, and differs only in the fifth constructor argument.
     */
    private static PassType initJclqListPasty(String type) {
        String pasty = "";
        if ("1*1".equals(type)) {
            pasty = "单关";
        } else {
            pasty = type.replace("*", "串");
        }
        PassType pasTypeBean = null;

        List<PassType> arrayList = new ArrayList<PassType>();
        arrayList.add(new PassType("单关", 1, 1, 1, 4, true));
        arrayList.add(new PassType("2串1", 2, 2, 2, 15, true));
        arrayList.add(new PassType("3串1", 3, 3, 3, 15, true));
        arrayList.add(new PassType("4串1", 4, 4, 4, 15, true));
        arrayList.add(new PassType("5串1", 5, 5, 5, 11, true));
        arrayList.add(new PassType("6串1", 6, 6, 6, 11, true));
        arrayList.add(new PassType("7串1", 7, 7, 7, 11, true));
        arrayList.add(new PassType("8串1", 8, 8, 8, 11, true));

        arrayList.add(new PassType("3串3", 3, 2, 2, 15, false));
        arrayList.add(new PassType("3串4", 3, 3, 2, 15, false));
        arrayList.add(new PassType("4串4", 4, 3, 3, 15, false));
        arrayList.add(new PassType("4串5", 4, 4, 3, 15, false));
        arrayList.add(new PassType("4串6", 4, 2, 2, 15, false));
        arrayList.add(new PassType("4串11", 4, 4, 2, 15, false));
        arrayList.add(new PassType("5串5", 5, 4, 4, 11, false));
        arrayList.add(new PassType("5串6", 5, 5, 4, 11, false));
        arrayList.add(new PassType("5串10", 5, 2, 2, 11, false));
        arrayList.add(new PassType("5串16", 5, 5, 3, 11, false));
        arrayList.add(new PassType("5串20", 5, 3, 2, 11, false));
        arrayList.add(new PassType("5串26", 5, 5, 2, 11, false));
        arrayList.add(new PassType("6串6", 6, 5, 5, 11, false));
        arrayList.add(new PassType("6串7", 6, 6, 5, 11, false));
        arrayList.add(new PassType("6串15", 6, 2, 2, 11, false));
        arrayList.add(new PassType("6串20", 6, 3, 3, 11, false));
        arrayList.add(new PassType("6串22", 6, 6, 4, 11, false));
        arrayList.add(new PassType("6串35", 6, 3, 2, 11, false));
        arrayList.add(new PassType("6串42", 6, 6, 3, 11, false));
        arrayList.add(new PassType("6串50", 6, 4, 2, 11, false));
        arrayList.add(new PassType("6串57", 6, 6, 2, 11, false));
        arrayList.add(new PassType("7串7", 7, 6, 6, 11, false));
        arrayList.add(new PassType("7串8", 7, 7, 6, 11, false));
        arrayList.add(new PassType("7串21", 7, 5, 5, 11, false));
        arrayList.add(new PassType("7串35", 7, 4, 4, 11, false));
        arrayList.add(new PassType("7串120", 7, 7, 2, 11, false));
        arrayList.add(new PassType("8串8", 8, 7, 7, 11, false));
        arrayList.add(new PassType("8串9", 8, 8, 7, 11, false));
        arrayList.add(new PassType("8串28", 8, 6, 6, 11, false));
        arrayList.add(new PassType("8串56", 8, 5, 5, 11, false));
        arrayList.add(new PassType("8串70", 8, 4, 4, 11, false));
        arrayList.add(new PassType("8串247", 8, 8, 2, 11, false));

        for (PassType bean : arrayList) {
            if (pasty.equals(bean.getName())) {
                pasTypeBean = bean;
                break;
            }
        }

        return pasTypeBean;
    }

    private static void initJczqSelectedMatch(AbstractMatchCode matchCode,
                                              List<Match> matchList, String playType, String currentGame,
                                              HashMap<String, String> tzhash, HashMap<String, String> spMap,
                                              HashMap<String, Boolean> itemFlag) {
        // A match whose spMap entry is missing, or does not split into exactly five fields, is
        // skipped entirely: it gets no ItemCode, and its selections in tzhash are never read.
        for (Match match : matchList) {
            String matchId = match.getItemid();
            boolean is_don = false;

            if (spMap.get(matchId) != null) {
                // The -1 limit keeps trailing empty fields, so "a|b|c|d|" still counts as five
                // fields.
                String[] sps = spMap.get(matchId).split("\\|", -1);
                // The append order below fixes positions in the match's sp list. addSp adds num+1
                // entries, so fields 0, 4, 3, 1 and 2 take 3, 3, 8, 31 and 9 slots, at positions
                // 0-2, 3-5, 6-13, 14-44 and 45-53. Reordering these calls shifts every later
                // position.
                if (sps.length == 5) {

                    // 增加胜平负、让球胜平负sp
                    addSp(match, sps[0], ",", 0, 2);
                    addSp(match, sps[4], ",", 0, 2);

                    addSp(match, sps[3], ",", 0, 7);
                    addSp(match, sps[1], ",", 0, 30);
                    addSp(match, sps[2], ",", 0, 8);


                    // Without an itemFlag entry the flag stays false and is stored as 0. The new
                    // ItemCode's selection mask starts at 0L and is filled by initItemValue.
                    if (itemFlag != null && itemFlag.get(matchId) != null) {
                        is_don = itemFlag.get(matchId);
                    }
                    ItemCode itemCode = new ItemCode(match, 0L, is_don ? 1 : 0);
                    matchCode.putItemCode(matchId, itemCode);

                    initItemValue(matchCode, playType, tzhash, currentGame, matchId,
                            match);
                }

            }
        }
    }

    /**
     * Same flow as the JCZQ version, but this split drops trailing empty fields. An entry ending
     * in '|' therefore arrives with three fields and takes the padding branch; any other count
     * skips the match.
     */
    private static void initJclqSelectedMatch(AbstractMatchCode matchCode, List<Match> matchList, String playType,
                                              String currentGame, HashMap<String, String> tzhash,
                                              HashMap<String, String> spMap,
                                              HashMap<String, Boolean> itemFlag) {
        boolean is_don;
        HashMap<String, String> itemValueMap = tzhash;// 选中值

        for (Match match : matchList) {
            String matchId = match.getItemid();

            if (spMap.get(matchId) != null) {
                String[] sps = spMap.get(matchId).split("\\|");
                // Four fields take 2, 2, 12 and 2 slots, at positions 0-1, 2-3, 4-15 and 16-17.
                if (sps.length == 4) {
                    addSp(match, sps[0], ",", 0, 1);
                    addSp(match, sps[1], ",", 0, 1);
                    addSp(match, sps[2], ",", 0, 11);
                    addSp(match, sps[3], ",", 0, 1);

                    is_don = false;

                    if (itemFlag != null && itemFlag.get(matchId) != null) {
                        is_don = itemFlag.get(matchId);
                    }

                    ItemCode itemCode = new ItemCode(match, 0L, is_don ? 1 : 0);
                    matchCode.putItemCode(matchId, itemCode);

                    initItemValue(matchCode, playType, itemValueMap, currentGame, matchId,
                            match);
                } else if (sps.length == 3) {
                    addSp(match, sps[0], ",", 0, 1);
                    addSp(match, sps[1], ",", 0, 1);
                    addSp(match, sps[2], ",", 0, 11);
                    addSp(match, "", ",", 0, 1);

                    is_don = false;

                    if (itemFlag != null && itemFlag.get(matchId) != null) {
                        is_don = itemFlag.get(matchId);
                    }

                    ItemCode itemCode = new ItemCode(match, 0L, is_don ? 1 : 0);
                    matchCode.putItemCode(matchId, itemCode);

                    initItemValue(matchCode, playType, itemValueMap, currentGame, matchId,
                            match);
                }

            }
        }
    }

    /**
     * For "HH", the selection string holds several play types joined by '+', each written as
     * key=value. For example, "A=x/y+B=z" calls getItemValue with (A, "x/y") and then with (B,
     * "z"). Pieces without exactly one '=' are ignored. Any other playType treats the whole string
     * as the value for that play type.
     */
    private static void initItemValue(AbstractMatchCode matchCode,
                                      String playType, HashMap<String, String> itemValueMap,
                                      String currentGame, String matchId, Match match) {
        String itemValue = itemValueMap.get(matchId);
        // Fetched once before the loop, so every key=value pair updates the same ItemCode object.
        ItemCode itemCode = matchCode.getItemCode(matchId);

        if ("HH".equals(playType)) {
            String[] betKey_Value_Arr = itemValue.split("\\+");

            for (String betKey_Value : betKey_Value_Arr) {
                String[] keyValueSplit = betKey_Value.split("\\=");
                if (keyValueSplit.length == 2) {
                    getItemValue(matchCode, currentGame,
                            keyValueSplit[0], keyValueSplit[1], itemCode, matchId, match);
                }
            }

        } else {
            getItemValue(matchCode, currentGame,
                    playType, itemValue, itemCode, matchId, match);
        }
    }

    /**
     * Each '/'-separated option is turned into a bit position by CaculateSp for the game family,
     * then toggled in the ItemCode's mask: a bit already set is cleared, otherwise it is set.
     * Repeating an option therefore cancels it, so "x/x" on an empty mask ends at zero and
     * unregisters the match.
     */
    private static void getItemValue(AbstractMatchCode matchCode,
                                     String currentGame, String betNum, String value,
                                     ItemCode itemCode, String matchId, Match match) {
        String[] sp_score = value.split("\\/");

        long spPos = 0;
        for (String sp : sp_score) {
            if (GameConfig.isJCZQ(currentGame)) {
                spPos = CaculateSp.getZqIndex(sp, betNum);
            } else if (GameConfig.isJCLQ(currentGame)) {
                spPos = CaculateSp.getLqIndex(sp, betNum);
            }
            // This branch runs only when no ItemCode is registered for matchId, and builds one
            // with the single bit set.
            if (itemCode == null) {
                // Positions must stay within 0-63, because Java uses only the low six bits of the
                // shift count when shifting a long.
                itemCode = new ItemCode(match, 1L << (int) spPos);
                matchCode.putItemCode(matchId, itemCode);
            } else {
                long value_dif = 1L << (int) spPos;
                if (Long.bitCount(itemCode.getValue() & value_dif) > 0) {// 已经选中
                    itemCode.setValue(~value_dif & itemCode.getValue());// 去掉
                    // Clearing the last set bit unregisters the match, so it drops out of the
                    // calculation. A later option in the same loop re-registers the same object
                    // through the else branches.
                    if (Long.bitCount(itemCode.getValue()) == 0) {
                        matchCode.removeItemCode(matchId);
                    } else {
                        matchCode.putItemCode(matchId, itemCode);
                    }
                } else {
                    itemCode.setValue(value_dif | itemCode.getValue());// 增加选中项
                    matchCode.putItemCode(matchId, itemCode);
                }
            }

        }
    }


    /**
     * @param match     添加到的match实体
     * @param spTextStr sp文本
     * @param split     分隔符
     * @param start     起始下标
     * @param num       结束下标相对start的偏移（含结束下标）
     */
    private static void addSp(Match match, String spTextStr, String split, int start,
                              int num) {
        // Appends num+1 entries, for indices start through start+num, so the slot layout stays
        // fixed even when the text is short or empty; any missing index becomes "--". For
        // "a:1.5,2.1" with start 0 and num 2, the appended values are "1.5", "2.1" and "--".
        String[] splitSp = SplitUtil.split(spTextStr, split);
        int endPos = start + num;
        int len = splitSp.length;

        for (int i = start; i <= endPos; i++) {
            if (i < len) {
                String sp_2 = splitSp[i];
                String[] sp_22 = SplitUtil.split(sp_2, ":");
                // For an item containing ':', only the second ':'-separated part is kept, and an
                // empty part becomes "--".
                if (sp_22.length > 1) {
                    match.addSp(StringUtil.isEmpty(sp_22[1]) ? "--" : sp_22[1]);
                } else {
                    match.addSp(StringUtil.isEmpty(sp_2) ? "--" : sp_2);
                }
            } else {
                match.addSp("--");
            }
        }

    }


}
