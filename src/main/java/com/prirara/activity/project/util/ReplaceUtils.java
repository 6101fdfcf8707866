/*
 * Turns lottery bet strings into display text and into lists of BallBean for a result view. The
 * text helpers map pool and option codes to Chinese labels, count repeated bet entries, or wrap
 * numbers in HTML font tags by colour. The list builders split bet and draw strings on "," and "|"
 * and walk them from last to first, so each list comes out in reverse of the bet string. Each bean
 * gets its number, a red flag copied from the caller, a win flag and, in some builders, a line
 * flag marking a group boundary. initResultBallKP and initResultBallMP choose a matching rule from
 * a game code and a play name, then delegate to the shared builders. The only shared state is the
 * log tag; every method is static.
 */
package com.prirara.activity.project.util;

import com.prirara.bean.MatchItem;
import com.prirara.bean.project.BallBean;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.studio.jframework.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless holder of static helpers; nothing here keeps data between calls.
 */
public class ReplaceUtils {
    /**
     * Log tag for the LogUtils.d calls in initGameBallOther, initResultBallKP, getAndValueResult
     * and initResultBallMP.
     */
    private static String TAG = "gameBall";

    /**
     * 竞彩足球赔率优化格式转换
     *
     * @param pools
     * @param sp
     * @return
     */
    public static StringBuilder getOptimizeStringBuilder(String pools,
                                                         String sp) {
        // Stays null when pools is none of the five codes below, so callers get null for any other
        // pool.
        StringBuilder sb = null;
        if ("SPF".equals(pools)) {
            // None of the labels contains a digit, so the replace order cannot disturb earlier
            // output; "3/1" becomes "胜/平".
            String sp2 = sp.replace("0", "负").replace("1", "平").replace("3", "胜");
            sb = new StringBuilder(sp2);
        } else if ("CBF".equals(pools)) {
            // Only these three score codes are relabelled; other scores such as "2:1" pass through
            // unchanged.
            String sp3 = sp.replace("9:0", "胜其他").replace("9:9", "平其他").replace("0:9", "负其他");

            sb = new StringBuilder(sp3);
        } else if ("BQC".equals(pools)) {
            // Each pattern is a full digit-dash-digit pair, so "3-1" becomes "胜-平" rather than two
            // single-digit swaps.
            String s = sp.replace("3-3", "胜-胜").replace("3-1", "胜-平").replace("3-0", "胜-负").replace("1-3", "平-胜").replace("1-1", "平-平").replace("1-0", "平-负").replace("0-3", "负-胜").replace("0-1", "负-平").replace("0-0", "负-负");

            sb = new StringBuilder(s);
        } else if ("JQS".equals(pools)) {
            // Every "7" gets a "+" after it, so "0/7" becomes "0/7+".
            String sp4 = sp.replace("7", "7+");
            sb = new StringBuilder(sp4);
        } else if ("RSPF".equals(pools)) {
            // Same digit mapping as the SPF branch, with labels that carry the "让" prefix; "0"
            // becomes "让负".
            String sp5 = sp.replace("0", "让负").replace("1", "让平").replace("3", "让胜");
            sb = new StringBuilder(sp5);
        }

        return sb;
    }

    /**
     * 字符串转int 处理类似于 -4 +3
     *
     * @param str 需要转换的字符串
     * @return
     */
    public static int stringToInt(String str) {
        // Empty input gives 0. A "+" anywhere drops the first character and parses the rest; a "-"
        // does the same and negates, so "+3" gives 3, "-4" gives -4 and "5" gives 5. Text that is
        // not a number makes Integer.parseInt throw NumberFormatException.
        int re = 0;
        if (StringUtil.isNotEmpty(str)) {
            if (str.contains("+")) {
                // substring(1) takes the sign to be the first character; only the first character
                // is removed before parsing.
                re = Integer.parseInt(str.substring(1, str.length()));
            } else if (str.contains("-")) {
                re = (-Integer.parseInt(str.substring(1, str.length())));
            } else {
                re = Integer.parseInt(str);
            }
        }

        return re;
    }

    /**
     * 字符串转浮点类型 （-0.3 +0.5）
     *
     * @param str
     */
    public static float stringToFloat(String str) {
        // Only the empty string is caught here, so str must be non-null. The sign handling matches
        // stringToInt: "-0.3" gives -0.3f and "+0.5" gives 0.5f.
        float re = 0.00f;
        if (!"".equals(str)) {
            if (str.indexOf("+") != -1) {
                re = Float.parseFloat(str.substring(1, str.length()));
            } else if (str.indexOf("-") != -1) {
                re = (-Float.parseFloat(str.substring(1, str.length())));
            } else {
                re = Float.parseFloat(str);
            }
        }
        return re;
    }

    /**
     * 排序
     *
     * @param list
     */
    public static void sortMatchItemList(List<MatchItem> list) {
        // Bubble sort in place, ascending by getMid(): each outer pass moves the largest remaining
        // mid to the end of the unsorted part. Swaps happen only when the left mid is strictly
        // greater, so items with equal mids keep their order. Lists of zero or one item skip the
        // loop. The list must support set.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 1; j < list.size() - i; j++) {

                MatchItem temp = new MatchItem();
                // getMid() must be non-null on every item, because compareTo is called on it.
                if (list.get(j - 1).getMid().compareTo(list.get(j).getMid()) > 0) {
                    temp = list.get(j - 1);
                    list.set(j - 1, list.get(j));
                    list.set(j, temp);
                }
            }
        }
    }

    /**
     * * 1X2的格式化转发： 出现过的加上前缀;相同的出现多次的需例如; 84157=3_6;89776=3_1;69889=3_12;
     * <p/>
     * 判断字符串中字符出现的次数 用分号隔开，获取其中出现的次数
     *
     * @param str
     * @return
     */
    public static String txtCodeFormat(String str) {
        // Counts repeated bet entries. With "A|1A|2A|1", sign[0] is "A", the replace gives
        // ";A|1;A|2;A|1", dropping the first character gives "A|1;A|2;A|1", and the counts produce
        // "A|1_2;A|2_1;". Null or empty input gives "".
        if (str != null && !"".equals(str)) {
            /**
             * 替换掉出现的字符
             */
            String[] sign = str.split("\\|");
            // sign[0] is the text before the first "|", or the whole string when there is none. A
            // ";" is inserted before every occurrence of it, so each occurrence starts a new
            // entry.
            String replace = str.replace(sign[0], ";" + sign[0]);
            // Removes the ";" the replace put in front of the opening occurrence, so the split
            // below does not yield a leading empty entry.
            String s1 = replace.substring(1, replace.length());
            String[] array = s1.split("\\;");
            String arrayresult = "";

            // Maps each distinct entry to how many times it appears. An entry seen again
            // increments its stored count instead of adding a second key.
            HashMap<String, Integer> hm = new HashMap<String, Integer>();

            for (String key : array) {
                Integer value = hm.get(key);
                if (value != null) {
                    hm.put(key, value + 1);
                } else {
                    hm.put(key, 1);
                }
            }

            // HashMap iteration order is unspecified, so the "key_count;" pieces may come out in a
            // different order from the input.
            for (Map.Entry<String, Integer> entry : hm.entrySet()) {
                // 将每一次的元素次数遍历出来 结束
                arrayresult += entry.getKey() + "_" + entry.getValue() + ";";
            }
            return arrayresult;
        }

        return "";
    }

    /**
     * 混合 改成投注的格式
     *
     * @param str
     * @return
     */
    public static String getTxtPassType(String str) {

        // Does the same ";" insertion as txtCodeFormat but keeps the leading ";" and does no
        // counting: "A|1A|2" becomes ";A|1;A|2". Null or empty input gives "".
        if (str != null && !"".equals(str)) {
            /**
             * 替换掉出现的字符
             */
            String[] sign = str.split("\\|");
            String replace = str.replace(sign[0], ";" + sign[0]);
            return replace;
        }
        return "";
    }

    /**
     * 竞彩 投注格式化： 一串数据的格式化 例如：QCode=1x2&Number=84157=3_1+89776=3_1+69889=3_1
     *
     * @param QCode 竞彩的玩法名称
     * @param str
     * @return
     */
    public static String getZQHHInfo(String QCode, String str, HashMap<String, String> map) {
        // Each "+"-separated item is "KEY=value". "SPF=3/1+RSPF=0" yields "SPF#胜/平;" followed by
        // "RSPF#让负;", joined into one string.
        String[] sign = str.split("\\+");
        String string = "";
        String msg = "";

        for (String value : sign) {
            // Cleared for each item, so an item with an unknown key or a bad shape adds nothing to
            // the output.
            msg = "";
            // Items split on "=" into exactly two parts are used; any other shape is skipped.
            if (value.split("\\=").length == 2) {
                String key = value.split("\\=")[0];
                String Number = value.split("\\=")[1];

                if ("SPF".equals(key)) {
                    msg = "SPF#" + Number.replace("3", "胜").replace("1", "平").replace("0", "负") + ";";
                } else if ("CBF".equals(key)) {
                    // The CBF, BQC and JQS items produce text only when QCode is exactly 9
                    // characters long; otherwise they add nothing.
                    if (QCode.length() == 9) {
                        msg = "CBF#" + Number.replace("9:0", "胜其他").replace("9:9", "平其他").replace("0:9", "负其他") + ";";
                    }
                } else if ("BQC".equals(key)) {
                    if (QCode.length() == 9) {
                        msg = "BQC#" + Number.replace("3-3", "胜-胜").replace("3-1", "胜-平")
                                .replace("3-0", "胜-负").replace("1-3", "平-胜").replace("1-1", "平-平").replace("1-0", "平-负")
                                .replace("0-3", "负-胜").replace("0-1", "负-平").replace("0-0", "负-负") + ";";
                    }
                } else if ("JQS".equals(key)) {
                    if (QCode.length() == 9) {
                        msg = "JQS#" + Number.replace("7", "7+") + ";";
                    }
                } else if ("RSPF".equals(key)) {
                    msg = "RSPF#" + Number.replace("3", "让胜").replace("1", "让平").replace("0", "让负") + ";";
                }
            }
            string += msg;
        }
        return string;
    }

    /**
     * 篮球 投注格式化： 一串数据的格式化 例如：01A 01B.....
     *
     * @param QCode  玩法名称
     * @param str    投注数据
     * @param result
     * @return
     */
    public static String getLQHHInfo(String QCode, String str, HashMap<String, String> result) {
        // Parses "+"-separated "KEY=value" items as getZQHHInfo does, but writes "KEY:labels;"
        // with a colon and handles the SF, RFSF, SFC and DXF keys.
        String[] sign = str.split("\\+");
        String string = "";
        String msg = "";

        for (String value : sign) {
            if (value.split("\\=").length == 2) {
                String key = value.split("\\=")[0];
                String Number = value.split("\\=")[1];

                if ("SF".equals(key)) {
                    msg = "SF:" + Number.replace("3", "主胜").replace("0", "主负") + ";";
                } else if ("RFSF".equals(key)) {
                    msg = "RFSF:" + Number.replace("3", "让胜").replace("0", "让负") + ";";
                } else if ("SFC".equals(key)) {
                    // Codes become a label plus a placeholder letter first, and the letters become
                    // ranges only afterwards. This keeps range text such as "11-15" from being hit
                    // by the later replace of "11". For example, "01" becomes "主胜a" and then
                    // "主胜1-5".
                    msg = "SFC:" + Number.replace("01", "主胜a")
                            .replace("02", "主胜h").replace("03", "主胜k")
                            .replace("04", "主胜m").replace("05", "主胜s")
                            .replace("06", "主胜g").replace("11", "客胜a")
                            .replace("12", "客胜h").replace("13", "客胜k")
                            .replace("14", "客胜m").replace("15", "客胜s")
                            .replace("16", "客胜g").replace("a", "1-5")
                            .replace("h", "6-10").replace("k", "11-15")
                            .replace("m", "16-20").replace("s", "21-25").replace("g", "26+") + ";";
                } else if ("DXF".equals(key)) {
                    msg = "DXF:" + Number.replace("3", "大分").replace("0", "小分") + ";";

                }
            }
            string += msg;
        }
        return string;
    }

    /**
     * 设置红色字的打印
     *
     * @param numStr
     * @param userstr
     * @param msg     打印信息前缀
     */
    public static String setWinRed(String[] numStr, String[] userstr, String msg) {

        // Appends each number to the msg prefix in numStr order. With numStr {"01","05"}, userstr
        // {"05"} and msg "x", the result is "x<font color='black'>01</font> <font
        // color='red'>05</font> ".
        int l = numStr.length;
        for (int i = 0; i < l; i++) {
            String usernum = numStr[i];
            // Black is the default, and both the black and the red form end with one space, so the
            // items stay separated.
            String item = "<font color='black'>" + usernum + "</font>" + " ";// 填充
            for (String numstr : userstr) {
                // Any equal entry in userstr turns the item red; repeated matches leave it red.
                if (usernum.equals(numstr)) {
                    item = "<font color='red'>" + usernum + "</font> ";
                }
            }
            msg += item;
        }
        return msg;
    }

    /**
     * 设置蓝色字的打印
     *
     * @param numStr
     * @param userstr
     * @param msg     打印信息前缀
     */
    public static String setWinBlue(String[] numStr, String[] userstr, String msg) {
        // Same walk as setWinRed, but matched numbers are wrapped in blue instead of red.
        int l = numStr.length;
        for (int i = 0; i < l; i++) {
            String usernum = numStr[i];
            String item = "<font color='black'>" + usernum + "</font>" + " ";// 填充
            for (String numstr : userstr) {
                if (usernum.equals(numstr)) {
                    item = "<font color='blue'>" + usernum + "</font> ";
                }
            }
            msg += item;
        }
        return msg;
    }

    /**
     * 设置红色格式化显示数据，竞彩串对这些
     *
     * @param betstr
     * @param resultstr
     * @return
     */
    public static List<BallBean> initResultBall(String betstr, String resultstr, boolean result) {
        // Marks each bet number as a win when it equals any drawn number, ignoring position. The
        // red flag on every bean is simply the result argument.
        List<BallBean> ballList = new ArrayList<BallBean>();
        String[] betResult = null;
        String[] reslutArray = null;
        // Uses "," when present, then "|", and otherwise falls back to "," again. The draw string
        // below goes through the same choice.
        if (betstr.contains(",")) {
            betResult = SplitUtil.split(betstr, ",");
        } else if (betstr.contains("|")) {
            betResult = SplitUtil.split(betstr, "|");
        } else {
            betResult = SplitUtil.split(betstr, ",");
        }

        if (resultstr.contains(",")) {
            reslutArray = SplitUtil.split(resultstr, ",");
        } else if (resultstr.contains("|")) {
            reslutArray = SplitUtil.split(resultstr, "|");
        } else {
            reslutArray = SplitUtil.split(resultstr, ",");
        }

        // Walking from the last bet number means the returned list is in reverse bet order: bet
        // "1,2,3" gives beans 3, 2, 1.
        for (int i = betResult.length - 1; i >= 0; i--) {//投注号码遍历
            BallBean bean = new BallBean();
            bean.setNumber(betResult[i]);//将投注号码添加到实体类中
            if (result) {
                bean.setRed(true);
            } else {
                bean.setRed(false);
            }
            // Stops at the first match. Each mismatch before it sets win to false, so a number
            // with no match ends up false.
            for (int j = 0; j < reslutArray.length; j++) {
                if (betResult[i].equals(reslutArray[j])) {
                    bean.setWin(true);
                    break;
                }
                bean.setWin(false);
            }
            ballList.add(bean);
        }

        return ballList;
    }

    /**
     * 初始化未派彩的数据
     *
     * @param betstr
     * @return
     */
    public static List<BallBean> initGameBall(String betstr, Boolean result) {
        // Builds beans with no wins for a bet that cannot win, using the same delimiter choice and
        // reverse order as initResultBall.
        List<BallBean> ballList = new ArrayList<BallBean>();
        String[] betResult = null;

        if (betstr.contains(",")) {
            betResult = SplitUtil.split(betstr, ",");
        } else if (betstr.contains("|")) {
            betResult = SplitUtil.split(betstr, "|");
        } else {
            betResult = SplitUtil.split(betstr, ",");
        }

        // Every bean gets win false. The red flag is set after add, which still changes the stored
        // bean because the list holds the same reference.
        for (int i = betResult.length - 1; i >= 0; i--) {
            BallBean bean = new BallBean();
            bean.setNumber(betResult[i]);
            bean.setWin(false);
            ballList.add(bean);
            if (result) {
                bean.setRed(true);
            } else {
                bean.setRed(false);
            }
        }

        return ballList;
    }
    /**
     * 初始化未派彩的数据
     *
     * @param betstr
     * @return
     */
    public static List<BallBean> initGameBallOther(String betstr, Boolean result) {
        List<BallBean> ballList = new ArrayList<BallBean>();
        // Splits on ",", then each non-empty group into single characters, both walked backwards.
        // "12,34" gives 4, 3, 2 (line), 1.
        String[] betArr = SplitUtil.split(betstr, ",");

        for (int i = betArr.length - 1; i >= 0; i--) {
            LogUtils.d(TAG,"betArr : " + betArr[i]);
            if (StringUtil.isNotEmpty(betArr[i])){
                char[] betChar = betArr[i].toCharArray();
                for (int i1 = betChar.length - 1; i1 >= 0; i1--) {
                    BallBean bean = new BallBean();
                    bean.setNumber(String.valueOf(betChar[i1]));
                    bean.setWin(false);
                    ballList.add(bean);
                    // The first bean emitted for each group (its last character) gets the line
                    // flag, except in the last group, which is processed first. This marks a
                    // boundary between groups in the reversed list.
                    if (i1 == betChar.length - 1) {
                        if (i != betArr.length-1) {
                            bean.setLine(true);
                        }
                    }
                    if (result) {
                        bean.setRed(true);
                    } else {
                        bean.setRed(false);
                    }
                }
            }

        }

        return ballList;
    }

    /**
     * 初始化开将前没有中奖的数据
     *
     * @param betstr
     * @return
     */
    public static List<BallBean> initGameBallKP(String betstr, Boolean result) {
        // Splits on ",". A group containing "|" is split again and walked backwards, and the other
        // beans get no wins. "1|2,3" gives 3, 2, 1 (line).
        List<BallBean> ballList = new ArrayList<BallBean>();
        String[] betResult = SplitUtil.split(betstr, ",");

        for (int i = betResult.length - 1; i >= 0; i--) {
            if (betResult[i].contains("|")) {
                String[] betNum = SplitUtil.split(betResult[i], "|");
                for (int j = betNum.length - 1; j >= 0; j--) {
                    BallBean bean = new BallBean();
                    // Every bean of a "|" group except the first emitted one gets the line flag.
                    if (j != betNum.length - 1) {
                        bean.setLine(true);
                    }
                    ballList.add(bean);
                    bean.setNumber(betNum[j]);
                    bean.setWin(false);
                    if (result) {
                        bean.setRed(true);
                    } else {
                        bean.setRed(false);
                    }
                }
            } else {
                BallBean bean = new BallBean();
                bean.setNumber(betResult[i]);
                bean.setWin(false);
                if (result) {
                    bean.setRed(true);
                } else {
                    bean.setRed(false);
                }
                ballList.add(bean);
            }

        }

        return ballList;
    }

    /**
     * 设置红色格式化显示数据，竞彩串对这些
     *
     * @param betstr
     * @param resultstr
     * @return
     */
    public static List<BallBean> initResultBallKP(String betstr, String resultstr, boolean result, String Ptype, String gameCode) {
        LogUtils.d(TAG, "betstr : " + betstr + "resultstr : " + resultstr);
        List<BallBean> ballList = new ArrayList<BallBean>();
        // Positions of the first three commas in the draw. For "03,07,01,09,11", they are 2, 5 and
        // 8, so substring(0, i1) is "03,07" and substring(0, i2) is "03,07,01".
        int i = resultstr.indexOf(",");
        int i1 = resultstr.indexOf(",", i + 1);
        int i2 = resultstr.indexOf(",", i1 + 1);
        int type = -1;
        // This group of game codes uses the pick-N and front-position play names below; any other
        // code goes to the else branch.
        if ("55".equals(gameCode) || "58".equals(gameCode) || "54".equals(gameCode) || "56".equals(gameCode)
                || "59".equals(gameCode) || "57".equals(gameCode)) {
            // Ptype must be non-null, since a switch on a String calls hashCode. A name not listed
            // leaves type at -1, no case runs, and the list is empty.
            switch (Ptype) {
                case "任选二":
                    type = 0;
                    break;
                case "任选三":
                    type = 1;
                    break;
                case "任选四":
                    type = 2;
                    break;
                case "任选五":
                    type = 3;
                    break;
                case "任选六":
                    type = 4;
                    break;
                case "任选七":
                    type = 5;
                    break;
                case "任选八":
                    type = 6;
                    break;
                case "任选二胆拖":
                    type = 7;
                    break;
                case "任选三胆拖":
                    type = 8;
                    break;
                case "任选四胆拖":
                    type = 9;
                    break;
                case "任选五胆拖":
                    type = 10;
                    break;
                case "任选六胆拖":
                    type = 11;
                    break;
                case "任选七胆拖":
                    type = 12;
                    break;
                case "任选八胆拖":
                    type = 13;
                    break;
                case "前一直选":
                    type = 14;
                    break;
                case "前二直选":
                    type = 15;
                    break;
                case "前三直选":
                    type = 16;
                    break;
                case "前二组选":
                    type = 17;
                    break;
                case "前二组选胆拖":
                    type = 18;
                    break;
                case "前三组选":
                    type = 19;
                    break;
                case "前三组选胆拖":
                    type = 20;
                    break;
            }
            switch (type) {
                case 0://任选二
                case 1://任选三
                case 2://任选四
                case 3://任选五
                case 4://任选六
                case 5://任选七
                case 6://任选八
                case 7://任选二胆拖
                case 8://任选三胆拖
                case 9://任选四胆拖
                case 10://任选五胆拖
                case 11://任选六胆拖
                case 12://任选七胆拖
                case 13://任选八胆拖
                    // Types 0 to 13 compare every bet number against the whole draw, regardless of
                    // position.
                    List<BallBean> list1 = getDisorderlyResult(betstr, resultstr, result);
                    ballList.addAll(list1);
                    break;
                case 14://前一
                    // The front-position plays keep only the first one, two or three drawn numbers
                    // and compare them by position. The draw needs at least one, two or three
                    // commas here, or substring gets a -1 end and throws
                    // StringIndexOutOfBoundsException.
                    List<BallBean> list2 = getOrderlyResult(betstr, resultstr.substring(0, i), result);
                    ballList.addAll(list2);
                    break;
                case 15://前二直选
                    List<BallBean> list3 = getOrderlyResult(betstr, resultstr.substring(0, i1), result);
                    ballList.addAll(list3);
                    break;
                case 16://前三直选
                    List<BallBean> list4 = getOrderlyResult(betstr, resultstr.substring(0, i2), result);
                    ballList.addAll(list4);
                    break;
                case 17://前二组选
                case 18://前二组选胆拖
                    // The front-two and front-three group plays use the same drawn prefix but
                    // compare without regard to order.
                    List<BallBean> list5 = getDisorderlyResult(betstr, resultstr.substring(0, i1), result);
                    ballList.addAll(list5);
                    break;
                case 19://前三组选
                case 20://前三组选胆拖
                    List<BallBean> list6 = getDisorderlyResult(betstr, resultstr.substring(0, i2), result);
                    ballList.addAll(list6);
                    break;

            }
        } else {
            // Only codes "66" and "60" are handled here; any other game code returns an empty
            // list.
            if ("66".equals(gameCode) || "60".equals(gameCode)) {
                // resultArrary[0] to [2] are read by the three-distinct case below, so the draw
                // needs at least three numbers there.
                String[] resultArrary = SplitUtil.split(resultstr, ",");
                switch (Ptype) {
                    case "和值":
                        type = 0;
                        break;
                    case "三同号单选":
                        type = 1;
                        break;
                    case "三不同":
                        type = 2;
                        break;
                    case "三不同号胆拖":
                        type = 3;
                        break;
                    case "三连号通选":
                        type = 4;
                        break;
                    case "二同号单选":
                        type = 5;
                        break;
                    case "二同号复选":
                        type = 6;
                        break;
                    case "二不同":
                        type = 7;
                        break;
                    case "二不同号胆拖":
                        type = 8;
                        break;
                }
                switch (type) {
                    case 0://和值
                        // Compares each bet number with the sum of the draw; for the draw "2,3,6",
                        // a bet number of 11 wins.
                        int addResult = getAddResult(resultstr);
                        List<BallBean> list = getAndValueResult(addResult, betstr, result);
                        ballList.addAll(list);
                        break;

                    case 1://三同号单选
                        // Wins only when the bet string equals the draw exactly and the draw is
                        // one of the six triples. Any other outcome gives no-win beans from
                        // initGameBallKP, and ballList is replaced rather than added to.
                        if (resultstr.equals(betstr)) {
                            if (resultstr.equals("1,1,1") || resultstr.equals("2,2,2") || resultstr.equals("3,3,3") ||
                                    resultstr.equals("4,4,4") || resultstr.equals("5,5,5") || resultstr.equals("6,6,6")) {
                                List<BallBean> bean = initResultBall(betstr, resultstr, result);
                                ballList.addAll(bean);
                            } else {
                                ballList = initGameBallKP(betstr, result);
                            }
                        } else {
                            ballList = initGameBallKP(betstr, result);
                        }
                        break;

                    case 2://三不同
                    case 3://三不同号胆拖
                        // When any two drawn numbers are equal, the draw cannot match three
                        // distinct numbers, so no bet number is marked as a win.
                        if (resultArrary[0].equals(resultArrary[1]) || resultArrary[0].equals(resultArrary[2]) ||
                                resultArrary[1].equals(resultArrary[2])) {
                            List<BallBean> bean = initGameBall(betstr, result);
                            ballList.addAll(bean);
                        } else {
                            // Only in this case is the bet first passed through
                            // StringUtil.replaceString with "0" and "" before matching; both
                            // branches then match with initResultBall.
                            if (betstr.contains("0")) {
                                betstr = StringUtil.replaceString(betstr, "0", "");
                                List<BallBean> bean = initResultBall(betstr, resultstr, result);
                                ballList.addAll(bean);
                            } else {
                                List<BallBean> bean = initResultBall(betstr, resultstr, result);
                                ballList.addAll(bean);
                            }
                        }
                        break;

                    case 4://三连号通选
                        // Like the triple case, the bet string must equal the draw exactly, and
                        // the draw must be one of the four runs "1,2,3" to "4,5,6".
                        if (resultstr.equals(betstr)) {
                            if (resultstr.equals("1,2,3") || resultstr.equals("2,3,4") || resultstr.equals("3,4,5") ||
                                    resultstr.equals("4,5,6")) {
                                List<BallBean> list2 = initResultBall(betstr, resultstr, result);
                                ballList.addAll(list2);
                            } else {
                                ballList = initGameBallKP(betstr, result);
                            }
                        } else {
                            ballList = initGameBallKP(betstr, result);
                        }

                        break;

                    case 5://二同号单选
                        // The bet "2|5" expands to the expected draw "2,2,5". The comparison is on
                        // the whole string, so the draw "2,5,2" does not count as a win.
                        String[] doubleBetnum = SplitUtil.split(betstr, "|");
                        String betRes = doubleBetnum[0] + "," + doubleBetnum[0] + "," + doubleBetnum[1];
                        if (betRes.equals(resultstr)) {
                            List<BallBean> list1 = initResultBall(betstr, resultstr, result);
                            ballList.addAll(list1);
                        } else {
                            List<BallBean> bean = initGameBall(betstr, result);
                            ballList.addAll(bean);
                        }

                        break;

                    case 6://二同号复选
                        int arraycount = 0;
                        // Counts drawn numbers equal to the whole bet string. The bet "4" against
                        // "4,4,1" counts 2 and wins, while against "4,4,4" it counts 3 and does
                        // not.
                        for (int i5 = resultArrary.length - 1; i5 >= 0; i5--) {
                            if (betstr.equals(resultArrary[i5])) {
                                arraycount++;
                            }
                        }
                        if (arraycount == 2) {
                            List<BallBean> list1 = initResultBall(betstr, resultstr, result);
                            ballList.addAll(list1);
                        } else {
                            List<BallBean> bean = initGameBall(betstr, result);
                            ballList.addAll(bean);
                        }
                        break;


                    // No break here, so this case falls through and shares the handling below.
                    case 7://二不同


                    case 8://二不同号胆拖
                        // Same "0" handling as in the three-distinct case above: the bet is
                        // rewritten only when it contains "0", and then matched against the whole
                        // draw.
                        if (betstr.contains("0")) {
                            betstr = StringUtil.replaceString(betstr, "0", "");
                            List<BallBean> list2 = initResultBall(betstr, resultstr, result);
                            ballList.addAll(list2);
                        } else {
                            List<BallBean> list2 = initResultBall(betstr, resultstr, result);
                            ballList.addAll(list2);
                        }
                        break;

                }
            }
        }

        return ballList;
    }

    /**
     * @param addResult 开奖号码的和值
     * @param betstr    投注号码
     * @param result    是否标红
     * @return
     */
    private static List<BallBean> getAndValueResult(int addResult, String betstr, boolean result) {
        // Each bet number is parsed as an int and compared with the draw sum, so "09" matches a
        // sum of 9. Text that is not a number throws NumberFormatException.
        LogUtils.d(TAG, "addResult : " + addResult);
        List<BallBean> ballList = new ArrayList<BallBean>();
        String[] addResultArr = SplitUtil.split(betstr, ",");
        //循环遍历投注号码
        for (int i2 = addResultArr.length - 1; i2 >= 0; i2--) {
            if (addResultArr[i2].contains("|")) {
                String[] addResultChild = SplitUtil.split(addResultArr[i2], "|");
                //遍历投注号码的子号码
                for (int i3 = addResultChild.length - 1; i3 >= 0; i3--) {
                    BallBean bean = new BallBean();
                    // In a "|" group, every bean except the first one emitted is flagged with
                    // line, as in initGameBallKP.
                    if (i3 != addResultChild.length - 1) {
                        bean.setLine(true);
                    }
                    //将投注号码转换成int类型
                    int addresult = Integer.parseInt(addResultChild[i3]);
                    bean.setNumber(addResultChild[i3]);
                    if (result) {
                        bean.setRed(true);
                    } else {
                        bean.setRed(false);
                    }
                    //判断输赢
                    if (addresult == addResult) {
                        bean.setWin(true);
                    } else {
                        bean.setWin(false);
                    }
                    ballList.add(bean);
                }

            } else {
                BallBean bean = new BallBean();
                bean.setNumber(addResultArr[i2]);
                // The single-number group is parsed and compared the same way as the "|" picks
                // above.
                int addresult = Integer.parseInt(addResultArr[i2]);
                if (result) {
                    bean.setRed(true);
                } else {
                    bean.setRed(false);
                }
                if (addresult == addResult) {
                    bean.setWin(true);
                } else {
                    bean.setWin(false);
                }
                ballList.add(bean);
            }
        }

        return ballList;
    }

    /**
     * @param resultstr 开奖号码
     * @return 开奖号码的和值
     */
    private static int getAddResult(String resultstr) {
        // Sums all comma-separated drawn numbers: "2,3,6" gives 11. Every part must parse as an
        // int.
        String[] resultNum = SplitUtil.split(resultstr, ",");
        int addResult = 0;
        for (int i = resultNum.length - 1; i >= 0; i--) {
            int aa = Integer.parseInt(resultNum[i]);
            addResult = aa + addResult;
        }

        return addResult;
    }

    /**
     * 排序无关联的获取对比值
     *
     * @param betstr
     * @param resultstr
     * @return
     */
    private static List<BallBean> getDisorderlyResult(String betstr, String resultstr, boolean result) {
        List<BallBean> ballList = new ArrayList<BallBean>();
        // Same position-free matching as initResultBall, but the bet is always split on "," and
        // each "|" group is split again. The draw is always split on ",".
        String[] besArc = SplitUtil.split(betstr, ",");
        String[] reslutArray = SplitUtil.split(resultstr, ",");
        for (int i = besArc.length - 1; i >= 0; i--) {
            if (!besArc[i].contains("|")) {
                BallBean bean = new BallBean();
                bean.setNumber(besArc[i]);
                if (result) {
                    bean.setRed(true);
                } else {
                    bean.setRed(false);
                }
                // Stops at the first equal drawn number. Each earlier mismatch leaves win false,
                // so a number with no match ends up false.
                for (int j = 0; j < reslutArray.length; j++) {
                    if (besArc[i].equals(reslutArray[j])) {
                        bean.setWin(true);
                        break;
                    }
                    bean.setWin(false);
                }
                ballList.add(bean);
            } else {//胆拖
                String[] besArcChild = SplitUtil.split(besArc[i], "|");
                for (int j = besArcChild.length - 1; j >= 0; j--) {
                    BallBean bean = new BallBean();
                    // Line flags mark the picks inside a "|" group after the first one emitted.
                    if (j != besArcChild.length - 1) {
                        bean.setLine(true);
                    }
                    bean.setNumber(besArcChild[j]);
                    if (result) {
                        bean.setRed(true);
                    } else {
                        bean.setRed(false);
                    }
                    for (int i2 = 0; i2 < reslutArray.length; i2++) {
                        if (besArcChild[j].equals(reslutArray[i2])) {
                            bean.setWin(true);
                            break;
                        }
                        bean.setWin(false);
                    }
                    ballList.add(bean);
                }
            }
        }
        return ballList;
    }

    /**
     * 排序关联的获取对比值
     *
     * @param betstr
     * @param resultstr
     * @return
     */
    private static List<BallBean> getOrderlyResult(String betstr, String resultstr, boolean result) {
        List<BallBean> ballList = new ArrayList<BallBean>();
        // Matches by position. With bet "03,07" and draw "03,05", group 1 ("07") is checked
        // against "05" and loses, and group 0 ("03") against "03" and wins.
        String[] besArc = SplitUtil.split(betstr, ",");
        String[] reslutArray = SplitUtil.split(resultstr, ",");
        for (int i = besArc.length - 1; i >= 0; i--) {
            if (besArc[i].contains("|")) {
                String[] besChild = SplitUtil.split(besArc[i], "|");
                for (int i1 = besChild.length - 1; i1 >= 0; i1--) {
                    BallBean bean = new BallBean();
                    if (i1 != besChild.length - 1) {
                        bean.setLine(true);
                    }
                    bean.setNumber(besChild[i1]);
                    if (result) {
                        bean.setRed(true);
                    } else {
                        bean.setRed(false);
                    }
                    // A single drawn number is compared with every bet number. With more than one,
                    // every pick in comma group i is compared with drawn number i.
                    if (reslutArray.length == 1) {
                        if (besChild[i1].equals(resultstr)) {
                            bean.setWin(true);
                        } else {
                            bean.setWin(false);
                        }
                    } else {
                        if (besChild[i1].equals(reslutArray[i])) {
                            bean.setWin(true);
                        } else {
                            bean.setWin(false);
                        }
                    }
                    ballList.add(bean);
                }
            } else {
                BallBean bean = new BallBean();
                bean.setNumber(besArc[i]);
                if (result) {
                    bean.setRed(true);
                } else {
                    bean.setRed(false);
                }
                // Plain groups follow the same single-or-positional rule. With more than one drawn
                // number, the draw must have at least as many numbers as the bet has groups, or
                // the index overflows.
                if (reslutArray.length == 1) {
                    if (besArc[i].equals(resultstr)) {
                        bean.setWin(true);
                    } else {
                        bean.setWin(false);
                    }
                } else {
                    if (besArc[i].equals(reslutArray[i])) {
                        bean.setWin(true);
                    } else {
                        bean.setWin(false);
                    }
                }
                ballList.add(bean);
            }

        }
        return ballList;
    }

    /**
     *
     * @param betstr 投注
     * @param resultstr 开奖
     * @param result 是否标红
     * @return 福彩3D处理
     */
    private static List<BallBean> getOrderlyResultFC(String betstr, String resultstr, boolean result) {
        // Each comma group is split into single digits, and every digit is compared with the drawn
        // number at that group's index. The bet "12,3,45" against "2,3,4" marks 2, 3 and 4 as
        // wins.
        List<BallBean> ballList = new ArrayList<BallBean>();
        String[] besArc = SplitUtil.split(betstr, ",");
        String[] reslutArray = SplitUtil.split(resultstr, ",");
        for (int i = besArc.length - 1; i >= 0; i--) {
            char[] be = besArc[i].toCharArray();
            for (int i1 = be.length - 1; i1 >= 0; i1--) {
                BallBean bean = new BallBean();
                bean.setNumber(String.valueOf(be[i1]));
                if (result) {
                    bean.setRed(true);
                } else {
                    bean.setRed(false);
                }
                // The first bean emitted per group gets the line flag, except in the last group,
                // as in initGameBallOther.
                if (i1 == be.length - 1) {
                    if (i != besArc.length-1) {
                        bean.setLine(true);
                    }
                }
                // The draw needs at least as many comma parts as the bet has groups.
                if (String.valueOf(be[i1]).equals(reslutArray[i])) {
                    bean.setWin(true);
                } else {
                    bean.setWin(false);
                }
                ballList.add(bean);
            }

        }

        return ballList;
    }

    /***
     *
     *  兼容玩法: 直选,组三直选,组六直选,和值
     *  @param betStr 投注号码
     *  @param resultStr 开奖号码
     *  @param lottery_id 彩种
     */
    public static List<BallBean> initResultBallMP(String betStr, String resultStr,
                                                  boolean result,
                                                  String lottery_id,
                                                  String gameCode) {
        // Chooses the rule from lottery_id and the play name in gameCode. Any lottery_id not
        // listed gives an empty list, and an unmatched play name leaves type at -1, which runs no
        // case.
        List<BallBean> ballList = new ArrayList<BallBean>();

        // String.split treats "," as a regex, unlike the SplitUtil calls elsewhere. Cases that
        // read resultArray[0] to [2] need a draw with at least three numbers.
        String[] resultArray = resultStr.split(",");
        int type = -1;
        if ("53".equals(lottery_id)) {
            switch (gameCode) {
                case "直选":
                    type = 0;
                    break;
                case "组三":
                    type = 1;
                    break;
                case "组六":
                    type = 2;
                    break;
                case "直选和值":
                    type = 3;
                    break;
                case "组三和值":
                    type = 4;
                    break;
                case "组六和值":
                    type = 5;
                    break;
            }

            switch (type) {
                case 0:
                    List<BallBean> beanlist1 = new ArrayList<>();
                    // The bet must have at least three comma groups. Each digit of group k is
                    // compared with drawn number k.
                    String[] betstrNum = SplitUtil.split(betStr, ",");
                    char[] one = betstrNum[0].toCharArray();
                    char[] two = betstrNum[1].toCharArray();
                    char[] three = betstrNum[2].toCharArray();
                    // The third group is emitted first, then the second, then the first, each with
                    // its digits reversed, so the whole list is the bet reversed.
                    for (int i5 = three.length - 1; i5 >= 0; i5--) {
                        BallBean bean = new BallBean();
                        if (result) {
                            bean.setRed(true);
                        } else {
                            bean.setRed(false);
                        }
                        bean.setNumber(String.valueOf(three[i5]));
                        if (String.valueOf(three[i5]).equals(resultArray[2])) {
                            bean.setWin(true);
                        } else {
                            bean.setWin(false);
                        }
                        beanlist1.add(bean);
                    }

                    for (int i5 = two.length - 1; i5 >= 0; i5--) {
                        BallBean bean = new BallBean();
                        // The first bean emitted for the second and the first group carries the
                        // line flag, separating them from the group emitted before.
                        if (i5 == two.length - 1) {
                            bean.setLine(true);
                        }
                        if (result) {
                            bean.setRed(true);
                        } else {
                            bean.setRed(false);
                        }
                        bean.setNumber(String.valueOf(two[i5]));
                        if (String.valueOf(two[i5]).equals(resultArray[1])) {
                            bean.setWin(true);
                        } else {
                            bean.setWin(false);
                        }
                        beanlist1.add(bean);
                    }

                    for (int i5 = one.length - 1; i5 >= 0; i5--) {
                        BallBean bean = new BallBean();
                        if (i5 == one.length - 1) {
                            bean.setLine(true);
                        }
                        if (result) {
                            bean.setRed(true);
                        } else {
                            bean.setRed(false);
                        }
                        bean.setNumber(String.valueOf(one[i5]));
                        if (String.valueOf(one[i5]).equals(resultArray[0])) {
                            bean.setWin(true);
                        } else {
                            bean.setWin(false);
                        }
                        beanlist1.add(bean);
                    }

                    ballList.addAll(beanlist1);
                    break;
                case 1://组三
                case 2://组六
                    // Both group plays here compare every bet number with the whole draw, ignoring
                    // order.
                    List<BallBean> list = initResultBall(betStr, resultStr, result);
                    ballList.addAll(list);
                    break;
                case 3://直选和值
                    int result1 = getAddResult(resultStr);
                    List<BallBean> list1 = getAndValueResult(result1, betStr, result);
                    ballList.addAll(list1);
                    break;
                case 4://组三和值
                    // For this sum play, a draw with three distinct numbers gives no wins;
                    // otherwise bet numbers are compared with the draw sum.
                    if (!resultArray[0].equals(resultArray[1]) && !resultArray[0].equals(resultArray[2]) && !resultArray[1]
                            .equals(resultArray[2])) {
                        List<BallBean> ballBeen = initGameBall(betStr, result);
                        ballList.addAll(ballBeen);
                    } else {
                        int result2 = getAddResult(resultStr);
                        List<BallBean> list2 = getAndValueResult(result2, betStr, result);
                        ballList.addAll(list2);
                    }
                    break;
                case 5://组六和值
                    // The reverse of the case above: the sum is compared only when all three drawn
                    // numbers differ; otherwise no wins.
                    if (!resultArray[0].equals(resultArray[1]) && !resultArray[0].equals(resultArray[2]) && !resultArray[1].equals(resultArray[2])) {

                        int result2 = getAddResult(resultStr);
                        List<BallBean> list2 = getAndValueResult(result2, betStr, result);
                        ballList.addAll(list2);

                    } else {
                        List<BallBean> ballBeen = initGameBall(betStr, result);
                        ballList.addAll(ballBeen);
                    }
                    break;
            }
        } else if ("03".equals(lottery_id)) {
            // Same play names as "53", but the straight and group-three plays use different
            // builders.
            switch (gameCode) {
                case "直选":
                    type = 0;
                    break;
                case "组三":
                    type = 1;
                    break;
                case "组六":
                    type = 2;
                    break;
                case "直选和值":
                    type = 3;
                    break;
                case "组三和值":
                    type = 4;
                    break;
                case "组六和值":
                    type = 5;
                    break;
            }
            switch (type) {
                case 0:
                    // Positional digit matching is done by getOrderlyResultFC instead of the
                    // explicit three-group walk used for "53".
                    List<BallBean> ballBeen = getOrderlyResultFC(betStr, resultStr, result);
                    ballList.addAll(ballBeen);
                    break;

                case 1://组三
                    // Bet numbers are compared with the draw, ignoring order, only when at least
                    // two drawn numbers are equal; otherwise no wins.
                    if (resultArray[0].equals(resultArray[1]) || resultArray[0].equals(resultArray[2]) || resultArray[1]
                            .equals(resultArray[2])) {
                        List<BallBean> list2 = getDisorderlyResult(betStr, resultStr, result);
                        ballList.addAll(list2);
                    } else {
                        List<BallBean> ballBeen1 = initGameBall(betStr, result);
                        ballList.addAll(ballBeen1);
                    }
                    break;

                case 2://组六
                    // Compares every bet number with the whole draw via initResultBall, with no
                    // check on repeated drawn numbers.
                    List<BallBean> list2 = initResultBall(betStr, resultStr, result);
                    ballList.addAll(list2);
                    break;

                case 3:
                    int result1 = getAddResult(resultStr);
                    List<BallBean> list3 = getAndValueResult(result1, betStr, result);
                    ballList.addAll(list3);
                    break;

                case 4://组三和值
                    // The sum is compared only when at least two drawn numbers are equal.
                    if (resultArray[0].equals(resultArray[1]) || resultArray[0].equals(resultArray[2]) || resultArray[1]
                            .equals(resultArray[2])) {
                        int result2 = getAddResult(resultStr);
                        List<BallBean> list4 = getAndValueResult(result2, betStr, result);
                        ballList.addAll(list4);
                    } else {
                        List<BallBean> ballBeen1 = initGameBall(betStr, result);
                        ballList.addAll(ballBeen1);
                    }
                    break;
                case 5://组六和值
                    // The sum is compared only when all three drawn numbers differ.
                    if (resultArray[0].equals(resultArray[1]) || resultArray[0].equals(resultArray[2]) || resultArray[1]
                            .equals(resultArray[2])) {
                        List<BallBean> ballBeen1 = initGameBall(betStr, result);
                        ballList.addAll(ballBeen1);
                    } else {
                        int result2 = getAddResult(resultStr);
                        List<BallBean> list5 = getAndValueResult(result2, betStr, result);
                        ballList.addAll(list5);
                    }
                    break;

            }
        } else if ("52".equals(lottery_id)) {
            // Every bet group is matched by position with the drawn number at the same index.
            List<BallBean> list = getOrderlyResult(betStr, resultStr, result);
            ballList.addAll(list);
        } else if ("07".equals(lottery_id)) {
            LogUtils.d(TAG, "betStr " + betStr + " resStr : " + resultStr + "isRed");

            // Turning "|" into "," puts every drawn number into one pool, so a bet number wins
            // when it equals any of them.
            if (resultStr.contains("|")) {
                List<BallBean> list = getDisorderlyResult(betStr, resultStr.replace("|", ","), result);
                ballList.addAll(list);
            } else {
                List<BallBean> list = getDisorderlyResult(betStr, resultStr, result);
                ballList.addAll(list);
            }
        } else if ("51".equals(lottery_id)) {
            // Same positional matching as "52".
            List<BallBean> list = getOrderlyResult(betStr, resultStr, result);
            ballList.addAll(list);
        }

        // Holds nothing when no lottery_id branch or case applied.
        return ballList;

    }
}
