/*
 * Builds comparators that order football (jczq) and basketball (jclq) bet entries first by
 * play-type weight and then by option weight, where a smaller weight sorts earlier. Play-type
 * weights come from fixed switch tables here. Option weights come from ProjectUtil's position
 * lookups. An option with no known position gets Integer.MAX_VALUE, so it sorts after every known
 * option of the same play.
 */
package com.prirara.util.project;

import com.prirara.bean.BetBean;
import com.prirara.util.string.StringUtil;

import java.util.Comparator;

/**
 * 方案相关排序
 */
public class ProjectSortUtil {

    /**
     * 竞彩足球玩法以及选项排序方法
     * 玩法排序顺序为：胜平负 让球胜平负 总进球 比分 半全场
     * @return 比较器
     */
    public static Comparator<BetBean> getJczqBetItemComparator() {
        return (o1, o2) -> {

            // If either side is null, the pair is reported as equal, so a null entry is never
            // moved relative to the other one.
            if (o1 == null || o2 == null) {
                return 0;
            }

            // The comparator compares weights with > and == rather than subtraction. Example: SPF
            // (1) against CBF (4) falls to the final else and returns -1, so SPF sorts first.
            if (getJczqGameTypeWeight(o1.getGameType()) > getJczqGameTypeWeight(o2.getGameType())) {
                return 1;
            } else if (getJczqGameTypeWeight(o1.getGameType())
                == getJczqGameTypeWeight(o2.getGameType())) {
                // This branch is reached only when both entries share a play weight. The option
                // position then decides, e.g. CBF "1:0" (position 0) sorts before "0:0" (position
                // 13).
                if (getJczqGameTypeItemWeight(o1) > getJczqGameTypeItemWeight(o2)) {
                    return 1;
                } else if (getJczqGameTypeItemWeight(o1) == getJczqGameTypeItemWeight(o2)) {
                    return 0;
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        };
    }

    /**
     * 竞彩篮球玩法以及选项排序方法
     * 玩法排序顺序为：胜负 让分胜负 胜分差 大小分
     * @return 比较器
     */
    public static Comparator<BetBean> getJclqBetItemComparator() {
        return (o1, o2) -> {

            if (o1 == null || o2 == null) {
                return 0;
            }

            // The basketball comparator has the same structure. Example: SF (1) against DXF (4)
            // returns -1.
            if (getJclqGameTypeWeight(o1.getGameType()) > getJclqGameTypeWeight(o2.getGameType())) {
                return 1;
            } else if (getJclqGameTypeWeight(o1.getGameType())
                == getJclqGameTypeWeight(o2.getGameType())) {
                if (getJclqGameTypeItemWeight(o1) > getJclqGameTypeItemWeight(o2)) {
                    return 1;
                } else if (getJclqGameTypeItemWeight(o1) == getJclqGameTypeItemWeight(o2)) {
                    return 0;
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        };
    }

    /**
     * 竞彩足球各个玩法所占的权重 权重越小表示在投注/出票区越靠前
     * @param gameType 玩法code
     * @return 其所占权重
     */
    public static int getJczqGameTypeWeight(String gameType) {
        if (StringUtil.isNotEmpty(gameType)) {
            switch (gameType) {
                case "SPF":
                    return 1;
                case "RSPF":
                    return 2;
                case "JQS":
                    return 3;
                case "CBF":
                    return 4;
                case "BQC":
                    return 5;
            }
        }
        // A null, empty or unrecognised code gets 6, which puts it after all five known plays.
        return 6;
    }

    /**
     * 获取竞彩足球玩法选项所占权重
     * @param bet 投注bean
     * @return 其所占权重
     */
    public static int getJczqGameTypeItemWeight(BetBean bet) {
        // The value stays MAX_VALUE when the lookup returns null, either for an unknown play or
        // for an item missing from its map, and also when the lookup throws.
        int itemWeight = Integer.MAX_VALUE;
        try {
            // A string switch on a null gameType throws NullPointerException, which is caught
            // below. For JQS the item text itself is parsed as the position.
            Integer integer = ProjectUtil.getJczqSpMapPos(bet.getGameType(), bet.getBetItem());
            if (integer != null) {
                itemWeight = integer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemWeight;
    }

    /**
     * 竞彩篮球各个玩法所占的权重 权重越小表示在投注/出票区越靠前
     * @param gameType 玩法code
     * @return 其所占权重
     */
    public static int getJclqGameTypeWeight(String gameType) {
        if (StringUtil.isNotEmpty(gameType)) {
            switch (gameType) {
                case "SF":
                    return 1;
                case "RFSF":
                    return 2;
                case "SFC":
                    return 3;
                case "DXF":
                    return 4;
            }
        }
        // A null, empty or unrecognised code gets 5, after the four known plays.
        return 5;
    }

    /**
     * 获取竞彩篮球玩法选项所占权重
     * @param bet 投注bean
     * @return 其所占权重
     */
    public static int getJclqGameTypeItemWeight(BetBean bet) {
        // This follows the same fallback as the football version: a null or unknown lookup result,
        // or an exception, leaves MAX_VALUE.
        int itemWeight = Integer.MAX_VALUE;
        try {
            Integer integer = ProjectUtil.getJclqSpMapPos(bet.getGameType(), bet.getBetItem());
            if (integer != null) {
                itemWeight = integer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemWeight;
    }
}
