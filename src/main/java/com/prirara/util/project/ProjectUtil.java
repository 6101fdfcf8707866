/*
 * Lottery-project helpers. Static option-position tables for football and basketball plays feed
 * ProjectSortUtil's comparators. Status and publicity codes are turned into text or coloured
 * Spanny labels. Traditional football pool (zc) bet content is parsed into per-match beans, whose
 * indices getRx9MatchList and getZcMatchIds use to pick entries from a match list, while
 * getBqcMatchList pairs entries by position. The maps are filled once in the static initializer
 * and are public mutable HashMaps shared by every caller.
 */
package com.prirara.util.project;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.binaryfork.spanny.Spanny;
import com.prirara.bean.project.ProjectRowBean;
import com.prirara.bean.project.ProjectZcBetBean;
import com.prirara.bean.project.ZcBqcProjectBean;
import com.prirara.bean.project.ZcMatchBean;
import com.prirara.util.FormatUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProjectUtil {

    /**
     * Each map gives an option's display position within its play, counted from 0. A lower
     * position sorts earlier in ProjectSortUtil.
     */
    public static final HashMap<String, Integer> spfMap = new HashMap<>();
    public static final HashMap<String, Integer> rspfMap = new HashMap<>();
    public static final HashMap<String, Integer> cbfMap = new HashMap<>();
    public static final HashMap<String, Integer> bqcMap = new HashMap<>();
    public static final HashMap<String, Integer> sfMap = new HashMap<>();
    public static final HashMap<String, Integer> rfsfMap = new HashMap<>();
    public static final HashMap<String, Integer> dxfMap = new HashMap<>();
    public static final HashMap<String, Integer> sfcMap = new HashMap<>();

    static {
        //竞彩足球
        //胜平负
        spfMap.put("3", 0);
        spfMap.put("1", 1);
        spfMap.put("0", 2);

        //让球胜平负
        rspfMap.put("3", 0);
        rspfMap.put("1", 1);
        rspfMap.put("0", 2);
        //比分
        cbfMap.put("1:0", 0);
        cbfMap.put("2:0", 1);
        cbfMap.put("2:1", 2);
        cbfMap.put("3:0", 3);
        cbfMap.put("3:1", 4);
        cbfMap.put("3:2", 5);
        cbfMap.put("4:0", 6);
        cbfMap.put("4:1", 7);
        cbfMap.put("4:2", 8);
        cbfMap.put("5:0", 9);
        cbfMap.put("5:1", 10);
        cbfMap.put("5:2", 11);
        // The score map has three numeric groups: positions 0–12 hold keys whose first number is
        // larger, 13–17 keys with equal numbers, and 18–30 keys whose second number is larger.
        // Each group ends with an entry containing 9.
        cbfMap.put("9:0", 12);
        cbfMap.put("0:0", 13);
        cbfMap.put("1:1", 14);
        cbfMap.put("2:2", 15);
        cbfMap.put("3:3", 16);
        cbfMap.put("9:9", 17);
        cbfMap.put("0:1", 18);
        cbfMap.put("0:2", 19);
        cbfMap.put("1:2", 20);
        cbfMap.put("0:3", 21);
        cbfMap.put("1:3", 22);
        cbfMap.put("2:3", 23);
        cbfMap.put("0:4", 24);
        cbfMap.put("1:4", 25);
        cbfMap.put("2:4", 26);
        cbfMap.put("0:5", 27);
        cbfMap.put("1:5", 28);
        cbfMap.put("2:5", 29);
        cbfMap.put("0:9", 30);
        //半全场
        bqcMap.put("3-3", 0);
        // Keys are ordered by their first digit 3, 1, 0 and then by their second digit 3, 1, 0,
        // giving positions 0–8.
        bqcMap.put("3-1", 1);
        bqcMap.put("3-0", 2);
        bqcMap.put("1-3", 3);
        bqcMap.put("1-1", 4);
        bqcMap.put("1-0", 5);
        bqcMap.put("0-3", 6);
        bqcMap.put("0-1", 7);
        bqcMap.put("0-0", 8);

        //竞彩篮球

        //胜负
        sfMap.put("0", 0);
        // In the basketball two-way plays "0" comes before "3", the reverse of the football
        // SPF/RSPF maps where "3" is position 0.
        sfMap.put("3", 1);
        //让分胜负
        rfsfMap.put("0", 0);
        rfsfMap.put("3", 1);
        //大小分
        dxfMap.put("0", 0);
        dxfMap.put("3", 1);
        //胜分差
        sfcMap.put("11", 0);
        // Keys "11" to "16" take positions 0–5 and keys "01" to "06" take 6–11, so every "1x" key
        // sorts before every "0x" key.
        sfcMap.put("12", 1);
        sfcMap.put("13", 2);
        sfcMap.put("14", 3);
        sfcMap.put("15", 4);
        sfcMap.put("16", 5);
        sfcMap.put("01", 6);
        sfcMap.put("02", 7);
        sfcMap.put("03", 8);
        sfcMap.put("04", 9);
        sfcMap.put("05", 10);
        sfcMap.put("06", 11);
    }

    /**
     * 根据球赛类型 以及 投注选项 获取对应权重
     * @param gameType 竞彩足球投注种类
     * @param item 投注项
     * @return 该项对应的权重，未知玩法为null
     */
    public static Integer getJczqSpMapPos(String gameType, String item) {
        // An unknown gameType leaves null, and an item absent from its map also yields null from
        // HashMap.get. JQS has no map: the item is parsed with FormatUtil.str2int, so "2" gives
        // position 2. A null gameType throws in the switch.
        Integer pos = null;
        switch (gameType) {
            case "SPF":
                pos = spfMap.get(item);
                break;
            case "RSPF":
                pos = rspfMap.get(item);
                break;
            case "JQS":
                int i = FormatUtil.str2int(item);
                pos = i;
                break;
            case "CBF":
                pos = cbfMap.get(item);
                break;
            case "BQC":
                pos = bqcMap.get(item);
                break;
        }
        return pos;
    }

    /**
     * 获取篮球排序
     * @param gameType 玩法类型
     * @param item 玩法选项
     * @return 其所占权重，未知玩法为null
     */
    public static Integer getJclqSpMapPos(String gameType, String item) {
        // Unlike the football lookup, every case here uses a map. Unknown plays or items return
        // null, and a null gameType throws.
        Integer pos = null;
        switch (gameType) {
            case "SF":
                pos = sfMap.get(item);
                break;
            case "RFSF":
                pos = rfsfMap.get(item);
                break;
            case "SFC":
                pos = sfcMap.get(item);
                break;
            case "DXF":
                pos = dxfMap.get(item);
                break;
        }
        return pos;
    }

    /**
     * 方案状态
     * @return 方案状态文字描述
     */
    public static String getProjectStatusString(String status, int isOrigin) {
        String statusText;
        // A non-origin project always gets the not-uploaded text, whatever its status. status is
        // read only for origin projects, and a null status there throws in the switch.
        if (isOrigin == 0) {// 非源方案
            statusText = "方案未上传";
        } else {// 源方案
            switch (status) {
                case "0":// 未上传
                    statusText = "方案未上传";
                    break;
                case "1":// 截止后公开
                    statusText = "截止后公开";
                    break;
                case "2":
                    statusText = "对参与人员公开";
                    break;
                case "3":// 截止后对参与人公开
                    statusText = "截止后对参与人公开";
                    break;
                case "4":
                    statusText = "方案过滤";
                    break;
                // Any unrecognised status code falls back to the same text as "0".
                default:
                    statusText = "方案未上传";
                    break;
            }
        }
        return statusText;
    }


    /**
     * 根据注数信息显示过关方式信息
     * @param guoguanType 过关方式
     */
    public static String getZcGuoguanHintStr(String guoguanType, int zhuShu, int danChang) {
        String resultStr = "";
        if (StringUtil.isNotEmpty(guoguanType)) {
            // Only these four codes produce text. An empty or other code returns "".
            switch (guoguanType) {
                case "80":// 胜负14场
                    // For "80" a positive zhuShu wins and gives 14/14. Otherwise a positive
                    // danChang gives 13/14, and if both are 0 or less the result stays "".
                    if (zhuShu > 0) {
                        resultStr = "共14场，过关14/14";
                    } else if (danChang > 0) {
                        resultStr = "共14场，过关13/14";
                    }
                    break;
                case "81":// 任选九
                    resultStr = "共14场，过关9/14";
                    break;
                case "83":// 半全场
                    resultStr = "共6场，过关12/12";
                    break;
                case "82":// 四场进球
                    resultStr = "共6场，过关8/8";
                    break;
            }
        }
        return resultStr;
    }

    /**
     * 设置状态显示文字 颜色
     */
    public static Spanny getProjectStatus(Context context, ProjectRowBean rowbean) {
        Spanny spanny = new Spanny();
        if (rowbean == null) {
            return spanny;
        }
        // Three fields decide the label in turn: istate picks the branch, award and icast pick the
        // label inside it, and isreturn can override the result when istate is 2.
        int istate = rowbean.getIstate();
        int isreturn = rowbean.getIreturn();
        int icast = rowbean.getIcast();
        int award = rowbean.getAward();
        double tax = rowbean.getTax();

        //发起过程中
        if (istate == 1 || istate == 0) {
            if (icast == 0) {
                //待出票
                spanny = new Spanny("待出票", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.project_tv_green)));
            } else if (icast > 0 && icast < 3) {
                //出票中
                spanny = new Spanny("出票中", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.project_tv_green)));
            } else {
                //未开奖
                spanny = new Spanny("未开奖", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.project_tv_black)));
            }

        } else if (istate == 2)//发起完毕
        {
            // award 0 repeats the icast mapping, except that 未开奖 is green here. award 2 gives 已中奖
            // in red when tax is above 0, otherwise 未中奖 in black. Any other award value leaves the
            // Spanny empty unless isreturn applies.
            if (award == 0) {
                //未开奖
                if (icast == 0) {
                    //待出票
                    spanny = new Spanny("待出票", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.project_tv_green)));
                } else if (icast > 0 && icast < 3) {
                    //出票中
                    spanny = new Spanny("出票中", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.project_tv_green)));
                } else {
                    //未开奖
                    spanny = new Spanny("未开奖", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.project_tv_green)));
                }
            } else if (award == 2) {
                if (tax > 0) {
                    //已中奖
                    spanny = new Spanny("已中奖", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.project_tv_red)));
                } else {
                    //未中奖
                    spanny = new Spanny("未中奖", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.project_tv_black)));
                }
            }

            // This check runs after the award check, so isreturn == 1 replaces whatever label
            // award produced.
            if (isreturn == 1)//判断是否在返款
            {
                //派奖中
                spanny = new Spanny("派奖中", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.project_tv_green)));
            }
        } else {
            // Any istate outside 0–2 lands here. 4 gives 发起人撤单, and every other value, including 3
            // and negatives, gives 店主撤单.
            if (istate == 4)//发起撤销
            {
                //发起人撤单
                spanny = new Spanny("发起人撤单", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.project_tv_black)));
            } else {
                //店主撤单
                spanny = new Spanny("店主撤单", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.project_tv_black)));
            }
        }
        return spanny;
    }


    /**
     * 拆分出当日所有比赛场次
     */
    public static HashMap<String, List<String>> getZqLivePeriodMatchMap(String[] matchIdsArr) {
        // Groups ids by their first six characters, keeping input order within each group.
        // Example: "123456001" and "123456002" both go under "123456". Null, empty or ids of six
        // characters or fewer are skipped, and a null array throws.
        HashMap<String, List<String>> dateMatchMap = new HashMap<>();
        for (String matchId : matchIdsArr) {
            if (StringUtil.isNotEmpty(matchId) && matchId.length() > 6) {
                String dateStr = matchId.substring(0, 6);
                if (dateMatchMap.get(dateStr) != null) {
                    List<String> matchList = dateMatchMap.get(dateStr);
                    matchList.add(matchId);
                    dateMatchMap.put(dateStr, matchList);
                } else {
                    List<String> matchList = new ArrayList<>();
                    matchList.add(matchId);
                    dateMatchMap.put(dateStr, matchList);
                }
            }
        }
        return dateMatchMap;
    }

    /**
     * 获取任九、六场半全场的投注内容集合
     * @param betContent 总投注内容
     * @return 投注内容集合
     */
    public static List<ProjectZcBetBean> getLzcBetList(String zcType, String betContent) {
        List<ProjectZcBetBean> zcBetBeansList = new ArrayList<>();
        if (StringUtil.isNotEmpty(betContent)) {
            // Only the text before the first ':' is used. Example: "3,1,0:2" gives bets "3,1,0".
            String[] total = betContent.split(":");
            if (total.length > 0) {
                String bets = total[0];
                // This is reached only for non-empty content, and then a null zcType throws. An
                // unknown type returns an empty list.
                switch (zcType) {
                    case "80":// 胜负14场
                        // Each bean's index is its position in the comma list, so "3,1,0" gives
                        // (0,"3"), (1,"1"), (2,"0"). This index is what getRx9MatchList and
                        // getZcMatchIds use to pick matches.
                        String[] arr80 = bets.split(",");
                        for (int i = 0; i < arr80.length; i++) {
                            zcBetBeansList.add(new ProjectZcBetBean(i, arr80[i], false));
                        }
                        break;
                    case "81":// 任选九
                        // Banker-tuo format: entries before '$' become bankers (flag true) and
                        // entries after it non-bankers. A "#" entry is skipped but still uses up
                        // its index, so indices stay aligned with match positions. If the split
                        // does not give exactly two parts, the list stays empty.
                        if (bets.contains("$")) {// 9场胆拖
                            String[] zhudanDouble;
                            zhudanDouble = bets.split("\\$");
                            if (zhudanDouble.length == 2) {
                                String[] zhudanArr = zhudanDouble[0].split(",");
                                String[] tuoArr = zhudanDouble[1].split(",");
                                for (int i = 0; i < zhudanArr.length; i++) {
                                    if (!"#".equals(zhudanArr[i])) {
                                        zcBetBeansList.add(new ProjectZcBetBean(i, zhudanArr[i], true));
                                    }
                                }
                                for (int i = 0; i < tuoArr.length; i++) {
                                    if (!"#".equals(tuoArr[i])) {
                                        zcBetBeansList.add(new ProjectZcBetBean(i, tuoArr[i], false));
                                    }
                                }
                                // Sorting by index merges bankers and tuo entries back into match
                                // order. Example: bankers at 0 and 5 and a tuo entry at 2 give the
                                // order 0, 2, 5.
                                Collections.sort(zcBetBeansList, (o1, o2) -> {
                                    if (o1 != null && o2 != null) {
                                        return o1.getIndex() - o2.getIndex();
                                    }
                                    return 0;
                                });
                            }
                        } else {
                            // Plain rx9 content skips "#" positions the same way, keeping each
                            // remaining entry's original index.
                            String[] arr81 = bets.split(",");
                            for (int i = 0; i < arr81.length; i++) {
                                if (!"#".equals(arr81[i])) {
                                    zcBetBeansList.add(new ProjectZcBetBean(i, arr81[i], false));
                                }
                            }
                        }
                        break;
                    case "83":// 半全场
                        String[] arr83 = bets.split(",");
                        for (int i = 0; i < arr83.length; i++) {
                            zcBetBeansList.add(new ProjectZcBetBean(i, arr83[i], false));
                        }
                        break;
                    case "82":// 四场进球
                        String[] arr82 = bets.split(",");
                        for (int i = 0; i < arr82.length; i++) {
                            zcBetBeansList.add(new ProjectZcBetBean(i, arr82[i], false));
                        }
                        break;
                }

            }
        }

        return zcBetBeansList;
    }

    /**
     * 获取任九所投注的比赛
     * @param matchList 所有比赛列表
     * @return 列表
     */
    public static List<ZcMatchBean> getRx9MatchList(List<ZcMatchBean> matchList, List<ProjectZcBetBean> betList) {
        // Takes match entries at each bet index in bet-list order, and drops indices beyond the
        // list size. With a null or empty betList it returns matchList itself, which may be null,
        // instead of a new list.
        List<ZcMatchBean> zcMatchList = new ArrayList<>();
        if (betList != null && betList.size() > 0) {
            for (ProjectZcBetBean betBean : betList) {
                int index = betBean.getIndex();
                if (matchList != null && matchList.size() > index) {
                    zcMatchList.add(matchList.get(index));
                }
            }
        } else {
            zcMatchList = matchList;
        }
        return zcMatchList;
    }


    /**
     * 获取半全场所投注的比赛以及选项
     * @param matchList 所有比赛列表以及赛果
     * @param betList 投注选项
     * @return 列表
     */
    public static List<ZcBqcProjectBean> getBqcMatchList(List<ZcMatchBean> matchList, List<ProjectZcBetBean> betList) {
        List<ZcBqcProjectBean> bqcMatchList = new ArrayList<>();
        List<ZcMatchBean> bcMatchList = new ArrayList<>();
        List<ProjectZcBetBean> betBeansListBc = new ArrayList<>();
        List<ZcMatchBean> qcMatchList = new ArrayList<>();
        List<ProjectZcBetBean> betBeansListQc = new ArrayList<>();
        // Even positions are half-time entries and odd positions full-time entries, so result i
        // pairs entries 2i and 2i+1. Example: 12 entries give 6 beans with ids "1" to "6". An odd
        // count makes the half-time list one longer, the size check below fails and no beans are
        // produced.
        if (matchList != null && betList != null && matchList.size() == betList.size()) {
            for (int i = 0; i < matchList.size(); i++) {
                if (i % 2 == 0) {
                    bcMatchList.add(matchList.get(i));
                    betBeansListBc.add(betList.get(i));
                } else {
                    qcMatchList.add(matchList.get(i));
                    betBeansListQc.add(betList.get(i));
                }
            }
            if (betBeansListBc.size() == betBeansListQc.size() &&
                    bcMatchList.size() == qcMatchList.size()) {
                for (int i = 0; i < betBeansListBc.size(); i++) {
                    ZcBqcProjectBean zcBqcProjectBean = new ZcBqcProjectBean();
                    zcBqcProjectBean.setId("" + (i + 1));
                    zcBqcProjectBean.setBcBet(betBeansListBc.get(i).getBetValue());
                    zcBqcProjectBean.setQcBet(betBeansListQc.get(i).getBetValue());
                    zcBqcProjectBean.setBcResult(bcMatchList.get(i).getRs());
                    zcBqcProjectBean.setQcResult(qcMatchList.get(i).getRs());
                    // The bean's match is the full-time (odd-position) entry of the pair.
                    zcBqcProjectBean.setMatchBean(qcMatchList.get(i));
                    bqcMatchList.add(zcBqcProjectBean);
                }
            }
        } else if (matchList != null && matchList.size() > 0) {// 无对应投注选项时只填充赛果
            for (int i = 0; i < matchList.size(); i++) {
                if (i % 2 == 0) {
                    bcMatchList.add(matchList.get(i));
                } else {
                    qcMatchList.add(matchList.get(i));
                }
            }
            if (bcMatchList.size() == qcMatchList.size()) {
                for (int i = 0; i < bcMatchList.size(); i++) {
                    ZcBqcProjectBean zcBqcProjectBean = new ZcBqcProjectBean();
                    zcBqcProjectBean.setId("" + (i + 1));
                    zcBqcProjectBean.setBcResult(bcMatchList.get(i).getRs());
                    zcBqcProjectBean.setQcResult(qcMatchList.get(i).getRs());
                    zcBqcProjectBean.setMatchBean(qcMatchList.get(i));
                    bqcMatchList.add(zcBqcProjectBean);
                }
            }
        }

        return bqcMatchList;
    }

    /**
     * 是否需要显示加锁的view：CP开头的方案，规则类型为1或3且尚未到开奖时间
     */
    public static boolean isCpNeedShowLockView(String lotteryName, int ruleType, String openDate, boolean showLockView) {
        // A true flag returns false at once.
        if (showLockView) {
            return false;
        }
        if (StringUtil.isNotEmpty(lotteryName)) {
            if (lotteryName.startsWith("CP")) {
                if (ruleType == 1 || ruleType == 3) {
                    // openDate is parsed with this pattern. The result is true only while the
                    // current time is still before it, and only for a name starting with "CP" and
                    // ruleType 1 or 3.
                    long openTime = DateUtil.getLongDate(openDate, "yyyy-MM-dd HH:mm:ss");
                    if (System.currentTimeMillis() >= openTime) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取足彩jcMatchIds
     * @param zcType 足彩类型
     * @return jcMatchIds
     */
    public static String getZcMatchIds(String zcType, List<ZcMatchBean> zcMatchBeanList,
                                       List<ProjectZcBetBean> betBeanList) {
        StringBuilder jcMatchIds = new StringBuilder();
        // A null zcType throws, and an unknown type returns "". Each id is appended followed by
        // ',' and the string is then passed through FormatUtil.trimComma.
        switch (zcType) {
            case "81":
                // For rx9 the mids come from the matches at the bet indices, skipping out-of-range
                // ones. With no bets, every match's mid is used.
                if (betBeanList != null && betBeanList.size() > 0) {
                    for (ProjectZcBetBean zcBetBean : betBeanList) {
                        int index = zcBetBean.getIndex();
                        if (zcMatchBeanList != null && zcMatchBeanList.size() > index) {
                            jcMatchIds.append(zcMatchBeanList.get(index).getMid()).
                                    append(",");
                        }
                    }
                } else if (zcMatchBeanList != null && zcMatchBeanList.size() > 0) {
                    for (ZcMatchBean matchBean : zcMatchBeanList) {
                        jcMatchIds.append(matchBean.getMid()).append(",");
                    }
                }
                break;
            case "80":
            case "82":
                if (zcMatchBeanList != null && zcMatchBeanList.size() > 0) {
                    for (ZcMatchBean matchBean : zcMatchBeanList) {
                        jcMatchIds.append(matchBean.getMid()).
                                append(",");
                    }
                }
                break;
            case "83":
                if (zcMatchBeanList != null && zcMatchBeanList.size() > 0) {
                    List<String> bqcMatch = new ArrayList<>();
                    for (ZcMatchBean zcMatchBean : zcMatchBeanList) {
                        // The mid is parsed as an int and (n + 1) / 2 folds each consecutive pair
                        // into one number: 1 and 2 give 1, 3 and 4 give 2. The HashSet removes
                        // duplicates, but its iteration order is not tied to the input order.
                        int mid6sNum = FormatUtil.str2int(zcMatchBean.getMid());
                        bqcMatch.add((mid6sNum + 1) / 2 + "");
                    }
                    Set<String> bqcMatchSet = new HashSet<String>(bqcMatch);
                    for (Object aBqcMatchSet : bqcMatchSet) {
                        jcMatchIds.append(aBqcMatchSet.toString()).append(",");
                    }
                }
                break;
        }
        return FormatUtil.trimComma(jcMatchIds.toString());
    }

    /**
     * 根据公开类型获取公开文字描述
     * @param type 公开类型
     * @return 文字描述
     */
    public static String getOpenString(int type) {
        // 0 and any value other than 1–3 give the open-to-all text.
        String str = "对所有人公开";
        if (type == 1) {
            str = "截止后公开";
        } else if (type == 2) {
            str = "对参与人员公开";
        } else if (type == 3) {
            str = "截止后对参与人公开";
        }

        return str;
    }
}
