/*
 * Decides whether a set of football selections across five play types can all come true in one
 * match, and picks the true combination with the highest summed SP value. caculate turns every
 * score from 0:0 to 6:6 into an outcome map keyed by play code. isCorrect tests selections against
 * those maps. getPlayList builds play-type subsets through getComList, checks each pick with
 * isCorrect and keeps the best sum. The outcome list is a shared static field, cleared and
 * refilled on each isCorrect call, which runs under the class lock.
 */
package com.prirara.util.bonus;

import android.util.Log;

import com.prirara.bean.ItemCode;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static fields and methods, so instances carry no state of their own.
 */
public class BonusCaculate implements Serializable{

    // 结果list
    static List<HashMap<String, String>> resultList = new ArrayList<HashMap<String, String>>();
    /**
     * Play-type codes serve as keys both in each outcome map built by caculate and in the
     * selection maps passed to isCorrect and getPlayList.
     */
    public static String TAG_SPF = "90";// 胜平负
    public static String TAG_RSPF = "72";// 让球胜平负
    public static String TAG_ZJQ = "93";// 总进球
    public static String TAG_CBF = "91";// 猜比分
    public static String TAG_BQC = "92";// 半全场

    /**
     * Holds every option label in play order, and getPos returns indices into it, so reordering
     * changes those indices. The sections hold 3, 3, 8, 31 and 9 labels, matching the
     * full-selection counts getComList checks.
     */
    public static String[] JCZQ_ARRAY = { "胜", "平", "负",// 胜平负
            "让胜", "让平", "让负",// 让胜平负
            "0", "1", "2", "3", "4", "5", "6", "7+",// 总进球
            "1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2",
            "5:0", "5:1", "5:2", "胜其他",// ---------胜
            "0:0", "1:1", "2:2", "3:3", "平其他",// ---------平
            "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4",
            "0:5", "1:5", "2:5", "负其他",// ---------负
            "胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"// 半全场
    };

    /**
     * 计算结果码表
     * 
     * @param loseItem
     */
    static List<HashMap<String, String>> caculate(String loseItem) {

        // Negates the handicap: with loseItem "-1", lose is 1, so a 1:0 result gives 1-1 == 0 and
        // becomes 让平, while 2:0 becomes 让胜. A non-numeric string throws NumberFormatException.
        Integer lose = -Integer.parseInt(loseItem);

        // Clears the shared list, so a list returned by an earlier call changes too; callers
        // receive this same object, not a copy.
        resultList.clear();

        // Enumerates 49 scores with each side from 0 to 6, so the 7+ total arises only from sums
        // of 7 to 12.
        for (int home = 0; home < 7; home++) {
            for (int away = 0; away < 7; away++) {
                // key = 玩法ID , value = 选择的元素
                HashMap<String, String> item = new HashMap<String, String>();
                // 胜平负order90
                if (home > away) {
                    item.put(TAG_SPF, "胜");

                    // Named win scores cover home up to 5 and away up to 2, matching the listed
                    // labels; 4:3 or 6:0 map to 胜其他.
                    if (home < 6 && away < 3) {
                        item.put(TAG_CBF, home + ":" + away);
                    } else {
                        item.put(TAG_CBF, "胜其他");
                    }

                    // Half-time/full-time options a home win can follow, joined by "/" for
                    // bqcReturnTrue's substring match. In effect, a win where away did not score
                    // omits 负胜: 3:0 gives 胜胜/平胜, while 2:1 gives 胜胜/平胜/负胜.
                    switch (home + away) {
                    case 1:
                        item.put(TAG_BQC, "胜胜/平胜");
                        break;
                    case 2:
                        item.put(TAG_BQC, "胜胜/平胜");
                        break;
                    default:
                        if (away == 0) {
                            item.put(TAG_BQC, "胜胜/平胜");
                        } else {
                            item.put(TAG_BQC, "胜胜/平胜/负胜");
                        }
                        break;
                    }
                } else if (home == away) {
                    item.put(TAG_SPF, "平");

                    // Named draws run from 0:0 to 3:3; 4:4 and above become 平其他.
                    if (home < 4 && away < 4) {
                        item.put(TAG_CBF, home + ":" + away);
                    } else {
                        item.put(TAG_CBF, "平其他");
                    }

                    // Only 0:0 forces a drawn half-time; any scoring draw allows all three
                    // half-time results.
                    switch (home + away) {
                    case 0:
                        item.put(TAG_BQC, "平平");
                        break;
                    default:
                        item.put(TAG_BQC, "胜平/平平/负平");
                        break;
                    }
                } else if (home < away) {
                    item.put(TAG_SPF, "负");

                    // Mirrors the win branch: home up to 2 and away up to 5 get a named score, so
                    // 3:4 becomes 负其他.
                    if (home < 3 && away < 6) {
                        item.put(TAG_CBF, home + ":" + away);
                    } else {
                        item.put(TAG_CBF, "负其他");
                    }

                    // As with wins, a loss where home did not score omits 胜负.
                    switch (home + away) {
                    case 1:
                        item.put(TAG_BQC, "负负/平负");
                        break;
                    case 2:
                        item.put(TAG_BQC, "负负/平负");
                        break;
                    default:
                        if (home == 0) {
                            item.put(TAG_BQC, "负负/平负");
                        } else {
                            item.put(TAG_BQC, "负负/平负/胜负");
                        }
                        break;
                    }
                }

                // 总进球order93
                int allball = home + away;
                // Totals 7 through 12 all map to the single 7+ label.
                if (allball < 7) {
                    item.put(TAG_ZJQ, allball + "");
                } else {
                    item.put(TAG_ZJQ, "7+");
                }

                // 让球
                if (home - lose > away) {
                    item.put(TAG_RSPF, "让胜");
                } else if (home - lose == away) {
                    item.put(TAG_RSPF, "让平");
                } else {
                    item.put(TAG_RSPF, "让负");
                }

                String bqc = item.get(BonusCaculate.TAG_BQC);
                String[] bqcs = bqc.split("/");
                // HashMap equality compares all five entries, so scores with identical outcomes
                // are stored once; with handicap 0, 6:3 and 5:4 yield equal maps.
                if (!resultList.contains(item)) {
                    resultList.add(item);
                }
            }
        }
        return resultList;
    }

    /**
     * 判断选择项是否与结果相符，未选择时视为相符
     * 
     * @param oldObj
     *            选择的值
     * @param newObj
     *            结果码表中的值
     * @return
     */
    private static boolean returnTrue(String oldObj, String newObj) {
        // A null or blank selection places no constraint; otherwise the labels must match exactly.
        if (oldObj == null || oldObj.trim().length() == 0
                || oldObj.equals(newObj))
            return true;
        return false;
    }

    /**
     * 判断半全场选择项是否包含在结果中，未选择时视为相符
     * 
     * @param oldObj
     *            选择的值
     * @param newObj
     *            结果码表中的值（以"/"分隔）
     * @return
     */
    private static boolean bqcReturnTrue(String oldObj, String newObj) {
        // Matches by substring against the "/"-joined list, so selecting 平胜 matches 胜胜/平胜. newObj
        // must be non-null here, and each branch of caculate sets this key.
        if (oldObj == null || oldObj.trim().length() == 0 || newObj.contains(oldObj))
            return true;
        return false;
    }
    
    /**
     * 根据给定的玩法返回是否成立
     * 92半全场
     * 90胜平负
     * 91比分
     * 72让胜平负
     * 93总进球数
     */

    public synchronized static boolean isCorrect(String loseItem,
            HashMap<String, SelectItem> playMap) {

        // The class lock stops another isCorrect call from rebuilding the shared list while this
        // call iterates it; a direct call to caculate takes no lock.
        resultList.clear();
        resultList = caculate(loseItem);

        // A missing play type becomes an empty string, which the match helpers treat as
        // unconstrained.
        String spf = playMap.get(TAG_SPF) == null ? "" : playMap.get(TAG_SPF)
                .getItem();
        String rspf = playMap.get(TAG_RSPF) == null ? "" : playMap.get(TAG_RSPF)
                .getItem();
        String zjq = playMap.get(TAG_ZJQ) == null ? "" : playMap.get(TAG_ZJQ)
                .getItem();
        String cbf = playMap.get(TAG_CBF) == null ? "" : playMap.get(TAG_CBF)
                .getItem();
        String bqc = playMap.get(TAG_BQC) == null ? "" : playMap.get(TAG_BQC)
                .getItem();
        
        // Returns true as soon as one enumerated score satisfies every selection at once.
        // Selecting 胜 together with total goals "0" finds no such score and yields false.
        for (HashMap<String, String> item : resultList) {
            String spfCode = item.get(TAG_SPF);
            String rspfCode = item.get(TAG_RSPF);
            String zjqCode = item.get(TAG_ZJQ);
            String cbfCode = item.get(TAG_CBF);
            String bqcCode = item.get(TAG_BQC);
            if (returnTrue(spf, spfCode)) {
                if (returnTrue(rspf, rspfCode)) {
                    if (returnTrue(zjq, zjqCode)) {
                        if (returnTrue(cbf, cbfCode)) {
                            if (bqcReturnTrue(bqc, bqcCode)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 返回SP最大值最后的item
     * 
     * @param totalList
     *            总的组合素材
     * @param strInfo
     *            比赛信息（含让球的值）
     * @param num
     *            组合序号（用于日志）
     */
    public static HashMap<String, SelectItem> getPlayList(HashMap<String, List<SelectItem>> totalList,
        ItemCode strInfo, int num) {

        Log.e("Bonus", "------------------ 第 " + num + " 个成立的组合 ------------------");
        // 五种玩法的组合
        List<SelectItem> spfList = totalList.get(TAG_SPF);
        // Each of the five lists must be present, since getComList reads their sizes. A single
        // item with empty text counts as no selection (see selIsNotEmpty) and keeps the nested
        // loops below running once for that play. An empty list stops the loops and leaves the
        // returned map empty.
        List<SelectItem> rspfList = totalList.get(TAG_RSPF);
        List<SelectItem> zjqList = totalList.get(TAG_ZJQ);
        List<SelectItem> cbfList = totalList.get(TAG_CBF);
        List<SelectItem> bqcList = totalList.get(TAG_BQC);

        // 最终所有的组合
        List<List<Integer>> comList = getComList(spfList, rspfList, zjqList,
            cbfList, bqcList);

        // 每个组合变量里的对应SP最大值
        HashMap<String, SelectItem> HighestSPItem = new HashMap<String, SelectItem>();

        double sumMin = Double.MAX_VALUE;// SP最小值
        double sumMax = 0; // SP最大值

        // Walks the Cartesian product of one item per play type and tries every play-type subset
        // from getComList for each pick, so the work grows with the product of all list sizes
        // times the number of subsets.
        for (SelectItem spf : spfList) {
            for (SelectItem rspf : rspfList) {
                for (SelectItem zjq : zjqList) {
                    for (SelectItem cbf : cbfList) {
                        for (SelectItem bqc : bqcList) {
                            // 所有的组合-->>一种
                            for (List<Integer> com : comList) {

                                // 每个组合变量
                                HashMap<String, SelectItem> comList_item = new HashMap<String, SelectItem>();

                                // Numbers 1 to 5 name the play types in getComList's order. An
                                // item with empty text is left out of the map, so that play is
                                // unconstrained in isCorrect.
                                for (int combination : com) {
                                    switch (combination) {
                                    case 1:
                                        if (StringUtil.isNotEmpty(spf.getItem()))
                                            comList_item.put(TAG_SPF, spf);
                                        break;
                                    case 2:
                                        if (StringUtil.isNotEmpty(rspf.getItem()))
                                            comList_item.put(TAG_RSPF, rspf);
                                        break;
                                    case 3:
                                        if (StringUtil.isNotEmpty(zjq.getItem()))
                                            comList_item.put(TAG_ZJQ, zjq);
                                        break;
                                    case 4:
                                        if (StringUtil.isNotEmpty(cbf.getItem()))
                                            comList_item.put(TAG_CBF, cbf);
                                        break;
                                    case 5:
                                        if (StringUtil.isNotEmpty(bqc.getItem()))
                                            comList_item.put(TAG_BQC, bqc);
                                        break;
                                    default:
                                        break;
                                    }
                                }

                                // 该组合成功
                                if (isCorrect(strInfo.getMatch().getLose(), comList_item)) {
                                    
                                    Log.d("Bonus", "=========================================================");
                                    
                                    // temp stays true when every entry has empty text, which keeps
                                    // such combinations out of the max and min.
                                    boolean temp = true;

                                    double sum = 0;

                                    for (Map.Entry<String, SelectItem> map : comList_item.entrySet()) {

                                        String name = map.getKey();
                                        SelectItem selectdItem = map.getValue();
                                        String selectdTitle = selectdItem.getItem();
                                        Log.i("Bonus", "KEY == " + name + " ; VALUE == " + selectdTitle);
                                        
                                        if (StringUtil.isNotEmpty(selectdTitle)) {
                                            sum += selectdItem.getSpValue();
                                            temp = false;
                                        }
                                    }
                                    if (!temp) {
                                        // With >=, the last of several equal sums wins. The chosen
                                        // map is kept by reference, and each pass builds a fresh
                                        // map, so later passes do not alter it.
                                        if (sum >= sumMax) {
                                            sumMax = sum;
                                            HighestSPItem = comList_item;
                                        }
                                        if (sum <= sumMin)
                                            sumMin = sum;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        for (Map.Entry<String, SelectItem> map : HighestSPItem.entrySet()) {
            String name = map.getKey();
            SelectItem selectItem = map.getValue();
            Log.d("Bonus", " MAX: " + name + " == " + selectItem.getItem() + "           最大SP值 == "
                    + selectItem.getSpValue());
        }
        Log.i("Bonus", "------------------sumMax == " + sumMax + " ------------------");

        // Returns an empty map when no combination held; otherwise it holds the plays and items
        // with the highest SP sum.
        return HighestSPItem;
    }

    /**
     * 生成各玩法的组合：部分选中的玩法两两组合，全部选中的玩法附加到每个组合中
     * 
     * @param list1
     * @param list2
     * @param list3
     * @param list4
     * @param list5
     * @return
     */
    private static List<List<Integer>> getComList(List<SelectItem> list1,
            List<SelectItem> list2, List<SelectItem> list3,
            List<SelectItem> list4, List<SelectItem> list5) {

        /**
         * list1-胜平负 list2-让球胜平负 list3-总进球数 list4-比分 list5-半全场
         */
        List<int[]> comList = new ArrayList<int[]>();
        List<Integer> normalCom = new ArrayList<Integer>();// 部分选中的玩法
        List<Integer> otherCom = new ArrayList<Integer>();// 全部选项都选中的玩法

        final List<List<Integer>> result = new ArrayList<List<Integer>>();// 最终的组合

        Log.d("Bonus", "SPF : " + list1.size());
        Log.d("Bonus", "RSPF : " + list2.size());
        Log.d("Bonus", "ZJQ : " + list3.size());
        Log.d("Bonus", "CBF : " + list4.size());
        Log.d("Bonus", "BQC : " + list5.size());

        // A play is partial when it has a real selection below its full option count (3, 3, 8, 31,
        // 9) and full when its size equals that count. An empty list, or one longer than the full
        // count, lands in neither group and appears in no combination.
        if (selIsNotEmpty(list1) && list1.size() < 3) {
            normalCom.add(1);
        } else if (list1.size() == 3) {
            otherCom.add(1);
        }

        if (selIsNotEmpty(list2) && list2.size() < 3) {
            normalCom.add(2);
        } else if (list2.size() == 3) {
            otherCom.add(2);
        }

        // Eight options means ZJQ is fully selected.
        if (selIsNotEmpty(list3) && list3.size() < 8) {
            normalCom.add(3);
        } else if (list3.size() == 8) {
            otherCom.add(3);
        }
        
        if (selIsNotEmpty(list4) && list4.size() < 31) {
            normalCom.add(4);
        } else if (list4.size() == 31) {
            otherCom.add(4);
        }

        if (selIsNotEmpty(list5) && list5.size() < 9) {
            normalCom.add(5);
        } else if (list5.size() == 9) {
            otherCom.add(5);
        }
        

        // Copies the partial play numbers into an array for MathUtil.combine.
        int[] source = new int[normalCom.size()];

        for (int y = 0; y < normalCom.size(); y++) {
            source[y] = normalCom.get(y);
        }
        int sn = normalCom.size();
        int rn;

        // Requests subsets of every size from 1 to sn and collects the int arrays combine appends
        // into comList; with no partial plays, sn is 0 and the loop does not run.
        for (int rn2 = 1; rn2 < sn + 1; rn2++) {
            rn = rn2;

            int[] temp = new int[rn];

            MathUtil.combine(source, sn, rn, temp, rn, comList);
        }
        // The first entry holds only the full plays, so it is empty when no play is fully
        // selected; getPlayList then skips it because no entry has text.
        result.add(otherCom);
        // Each combine array gets the full plays appended, so an array [1, 3] with full plays [5]
        // becomes [1, 3, 5].
        for (int[] item : comList) {
            List<Integer> t_List = new ArrayList<Integer>();
            for (int t_item : item) {
                t_List.add(t_item);
            }
            t_List.addAll(otherCom);
            Log.d("Bonus", t_List.toString());
            result.add(t_List);
        }

        return result;
    }

    private static boolean selIsNotEmpty(List<SelectItem> list) {

        // Null, size zero, or a single item with empty text count as no selection; two or more
        // items count as selected even if some have empty text.
        if (list == null || list.size() == 0) {
            return false;
        } else if (list.size() == 1 && StringUtil.isEmpty(list.get(0).getItem())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取选项在JCZQ_ARRAY中的位置，找不到时返回数组长度
     * 
     * @return
     */
    public static int getPos(String str) {

        // Returns the first matching index: "平" gives 1 and "让胜" gives 3. An unknown or null label
        // returns 54, the array length.
        int i = 0;
        for (String item : JCZQ_ARRAY) {
            if (item.equals(str))
                return i;
            i++;
        }
        return i;
    }
}
