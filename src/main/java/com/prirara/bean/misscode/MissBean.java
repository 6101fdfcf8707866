/*
 * Holds one set of XML attribute values and a flag that marks the largest entry in a list.
 * getEntity fills a bean from the parser's current element. The static helpers getMaxCode and
 * getMaxNum set isMax across a list, the first by yuchu and the second by the integer value of
 * curyl.
 */
package com.prirara.bean.misscode;

import com.studio.jframework.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class MissBean implements Serializable {

    private static final String TAG = "MissBean";
    public MissBean() {
    }
    public MissBean(String obejct, String curyl) {
        this.obejct = obejct;
        this.curyl = curyl;
    }

    private String obejct;

    private String count;

    private String cycle;

    private String curyl;

    /**
     * Stored as a number while the other values stay text; setYuchu parses the string it is given.
     */
    private double yuchu;

    private boolean isMax = false;

    public void setObejct(String obejct) {
        this.obejct = obejct;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getCuryl() {
        return curyl;
    }

    public void setCuryl(String curyl) {
        this.curyl = curyl;
    }

    public double getYuchu() {
        return yuchu;
    }

    /**
     * Double.parseDouble throws on null or non-numeric text, so a missing yuchu attribute makes
     * getEntity throw.
     */
    public void setYuchu(String yuchu) {
        this.yuchu = Double.parseDouble(yuchu);
    }

    public boolean isMax() {
        return isMax;
    }

    public void setMax(boolean max) {
        isMax = max;
    }

    /**
     * Reads attributes from the parser's current element, so it must be called while the parser is
     * on that start tag.
     */
    public static MissBean getEntity(XmlPullParser parser) {

        MissBean missBean = new MissBean();

        missBean.setObejct(parser.getAttributeValue(null, "object"));
        missBean.setCount(parser.getAttributeValue(null, "count"));
        missBean.setCycle(parser.getAttributeValue(null, "cycle"));
        missBean.setCuryl(parser.getAttributeValue(null, "curyl"));
        missBean.setYuchu(parser.getAttributeValue(null, "yuchu"));

        return missBean;
    }

    /**
     * Expects a non-empty list, because an empty one makes the lookup of the last sorted element
     * throw. Tied values are all flagged: yuchu values 1.5, 3.0, 3.0 mark the second and third
     * beans.
     */
    public static void getMaxCode(List<MissBean> missBeenList) {
        List<Double> maxList = new ArrayList<>();
        //第一步： 添加到集合
        for (MissBean str : missBeenList) {
            maxList.add(str.getYuchu());
        }
        //第二步： 排序
        Collections.sort(maxList);
        //第三步： 获得最大值
        Double max = maxList.get(maxList.size() - 1);
        for (MissBean str : missBeenList) {
            // max is unboxed here, so this compares the numbers rather than object identity.
            if (str.getYuchu() == max) {
                str.setMax(true);
            } else {
                str.setMax(false);
            }
        }
    }

    /**
     * 号码最大值
     */
    public static void getMaxNum(List<MissBean> missBeanList) {
        // Unlike getMaxCode, an empty list returns at once without changing anything.
        if(missBeanList.size()==0){
            return;
        }
        List<Integer> maxList = new ArrayList<>();
        //第一步： 添加到集合
        for (MissBean str : missBeanList) {
            maxList.add(Integer.parseInt(str.getCuryl()));
        }
        //第二步： 排序
        Collections.sort(maxList);
        //第三步： 获得最大值
        Integer max = maxList.get(maxList.size() - 1);
        LogUtils.d(TAG, "max : " + max);
        for (MissBean str : missBeanList) {
            // Matching is done on text, so curyl values 4, 9, 9 give max 9 and flag the second and
            // third beans.
            if (str.getCuryl().equals(String.valueOf(max))) {
                str.setMax(true);
            } else {
                str.setMax(false);
            }
        }
    }

    @Override
    public String toString() {
        return "MissBean{" +
                "obejct='" + obejct + '\'' +
                ", count='" + count + '\'' +
                ", cycle='" + cycle + '\'' +
                ", curyl='" + curyl + '\'' +
                ", yuchu=" + yuchu +
                ", isMax=" + isMax +
                '}';
    }
}
