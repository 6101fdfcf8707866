/*
 * Pairs a Match with a long selection mask and an int state, and answers questions about the
 * selections in that mask. MathUtil.getSourceEx turns a mask into a comma-joined string, which is
 * split and parsed into integer indexes. getMinSp and getMaxSp look those indexes up in the
 * match's odds list via Match.getSp. isSuportDG and isSuportJclqDG test each index against bits of
 * Match.getIfsale.
 */
package com.prirara.bean;

import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

import java.io.Serializable;

public class ItemCode implements Cloneable, Comparable<ItemCode>, Serializable {
    Match match;
    long value;
    int state;

    public ItemCode(Match match, long value, int state) {
        this.match = match;
        this.value = value;
        this.state = state;
    }

    public ItemCode(Match match, long value) {
        this.match = match;
        this.value = value;
    }

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Intersects the caller's mask with this one and takes the smallest odds at the remaining
     * indexes; an odds string that is empty or only dashes counts as 0, so "1.85", "-" and "3.20"
     * give 0. With no indexes the loop never runs and Double.MAX_VALUE is returned.
     */
    public double getMinSp(long value) {
        String sps = MathUtil.getSourceEx(value & this.value, ",");
        String[] spArray = SplitUtil.split(sps, ",");
        int index = -1;
        double minSp = Double.MAX_VALUE;
        for (String sIndex : spArray) {
            index = Integer.parseInt(sIndex);
            String sp = match.getSp(index);
            if (StringUtil.isEmpty(sp) || (StringUtil.isEmpty(StringUtil.replaceString(sp, "-", "")))
            ) {
                minSp = Math.min(minSp, 0);
            } else {
                minSp = Math.min(minSp, Double.parseDouble(sp));
            }
        }
        return minSp;
    }

    /**
     * Same walk as getMinSp but keeps the largest value, starting from Double.MIN_VALUE, the
     * smallest positive double; "1.85" and "3.20" give 3.20, and no indexes give Double.MIN_VALUE.
     */
    public double getMaxSp(long value) {
        String sps = MathUtil.getSourceEx(value & this.value, ",");
        String[] spArray = SplitUtil.split(sps, ",");
        int index = -1;
        double maxSp = Double.MIN_VALUE;
        for (String sIndex : spArray) {
            index = Integer.parseInt(sIndex);
            String sp = match.getSp(index);
            if (StringUtil.isEmpty(sp) || (StringUtil.isEmpty(StringUtil.replaceString(sp, "-", "")))
            ) {
                maxSp = Math.max(maxSp, 0);
            } else {
                maxSp = Math.max(maxSp, Double.parseDouble(sp));
            }
        }
        return maxSp;
    }

    /**
     * If both match ids are null or both "0", order by itemid text when both have one, else by mid
     * difference. Otherwise both ids are parsed and subtracted, so "3" against "10" gives -7. If
     * either fails to parse, including a null on one side, the same itemid-then-mid fallback
     * applies.
     */
    @Override
    public int compareTo(ItemCode o) {
        if ((match.getMatchid() == null && o.getMatch().getMatchid() == null)
                || ("0".equals(match.getMatchid()) && "0".equals(o.getMatch().getMatchid()))
        ) {
            if (StringUtil.isNotEmpty(match.getItemid()) && StringUtil.isNotEmpty(o.getMatch().getItemid())) {
                return match.getItemid().compareTo(o.getMatch().getItemid());
            } else {
                return match.getMid() - o.getMatch().getMid();
            }
        } else {
            int matchId1 = 0;
            int matchId2 = 0;
            try {
                matchId1 = Integer.parseInt(match.getMatchid());
                matchId2 = Integer.parseInt(o.getMatch().getMatchid());
            } catch (NumberFormatException e) {
                if (StringUtil.isNotEmpty(match.getItemid()) && StringUtil.isNotEmpty(o.getMatch().getItemid())) {
                    return match.getItemid().compareTo(o.getMatch().getItemid());
                } else {
                    return match.getMid() - o.getMatch().getMid();
                }
            }
            return matchId1 - matchId2;
        }
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares the original's Match instance.
     */
    @Override
    public ItemCode clone() throws CloneNotSupportedException {
        return (ItemCode) super.clone();
    }

    /**
     * 判断当前场次所选号码是否都支持单关
     */
    public boolean isSuportDG() {
        // 31 has every bit isDG tests (0x01 through 0x10) set, so all selections pass unchecked; 0
        // has none set.
        if (match.getIfsale() == 31) {
            return true;
        } else if (match.getIfsale() == 0) {
            return false;
        }
        boolean flag;
        // The first index failing isDG returns false; a mask yielding no tokens returns true.
        String indexStr = MathUtil.getSourceEx(value, ",");
        String[] indexs = SplitUtil.split(indexStr, ",");
        for (String inder : indexs) {
            flag = isDG(Integer.parseInt(inder));
            if (!flag)
                return flag;
        }
        return true;

    }

    /**
     * 判断当前篮球场次所选号码是否都支持单关
     */
    public boolean isSuportJclqDG() {
        if (match.getIfsale() == 31) {
            return true;
        } else if (match.getIfsale() == 0) {
            return false;
        }
        boolean flag;
        String matchesindexStr = MathUtil.getSourceEx(value, ",");
        String[] indexs = SplitUtil.split(matchesindexStr, ",");
        for (String index : indexs) {
            flag = isJclqDG(Integer.parseInt(index));
            if (!flag)
                return flag;
        }
        return true;
    }

    /**
     * 判断投注号码在比赛中是否可以单关
     */
    public boolean isJclqDG(int index) {

        // Each range maps to one ifsale bit: 0–1 to 0x01, 2–3 to 0x02, 4–15 to 0x04, 16–17 to
        // 0x08; other indexes are rejected. bitCount of the masked value is 1 exactly when that
        // bit is set, so ifsale 5 accepts indexes 0 and 9 but not 2.
        if (index >= 0 && index <= 1) {// 胜负
            if (Long.bitCount((match.getIfsale() & 0x01l)) == 1)
                return true;
        } else if (2 <= index && index <= 3) {// 让分胜负
            if (Long.bitCount((match.getIfsale() & 0x02l)) == 1)
                return true;
        } else if (4 <= index && index <= 15) {// 胜分差
            if (Long.bitCount((match.getIfsale() & 0x04l)) == 1)
                return true;
        } else if (16 <= index && index <= 17) // 大小分
        {
            if (Long.bitCount((match.getIfsale() & 0x08l)) == 1)
                return true;
        }

        return false;
    }

    /**
     * 判断投注号码在比赛中是否可以单关
     */
    public boolean isDG(int index) {

        // Ranges map 3–5 to 0x01, 14–44 to 0x02, 45–53 to 0x04, 6–13 to 0x08 and 0–2 to 0x10;
        // indexes outside 0–53 return false. For ifsale 9, indexes 4 and 7 pass while 20 fails.
        if (3 <= index && index <= 5)// 胜平负
        {
            if ((Long.bitCount(match.getIfsale() & 0x01l)) == 1)
                return true;
        } else if (14 <= index && index <= 44)// 比分
        {
            if (Long.bitCount((match.getIfsale() & 0x02l)) == 1)
                return true;
        } else if (45 <= index && index <= 53) // 半场全场
        {
            if (Long.bitCount((match.getIfsale() & 0x04l)) == 1)
                return true;
        } else if (6 <= index && index <= 13)// 总进球
        {
            if (Long.bitCount((match.getIfsale() & 0x08l)) == 1)
                return true;
        } else if (0 <= index && index <= 2)// 让球胜负
        {
            if (Long.bitCount((match.getIfsale() & 0x10l)) == 1)
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "ItemCode{" +
                "match=" + match +
                ", value=" + value +
                ", state=" + state +
                '}';
    }
}
