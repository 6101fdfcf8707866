/*
 * Reads three comma-separated win, draw and loss triples from the attributes of the current XML
 * element and formats them as display text. getEntity must be called while the parser is
 * positioned on a start tag, since attributes are read from there. getLcInfo, getHjcInfo and
 * getGjcInfo then turn lc, hjc and gjc into counts or a placeholder.
 */
package com.prirara.bean;

import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;

import org.xmlpull.v1.XmlPullParser;

/**
 * 足球竞彩赛事战绩情况
 */
public class ZqZjBean {
    private String itemid;
    private String lc;
    private String hjc;
    private String gjc;

    /**
     * An attribute missing from the element comes back as null, which the info methods treat as no
     * data.
     */
    public static ZqZjBean getEntity(XmlPullParser parser) {
        ZqZjBean bean = new ZqZjBean();
        bean.setItemid(parser.getAttributeValue(null, "itemid"));
        bean.setLc(parser.getAttributeValue(null, "lc"));
        bean.setHjc(parser.getAttributeValue(null, "hjc"));
        bean.setGjc(parser.getAttributeValue(null, "gjc"));
        return bean;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getHjc() {
        return hjc;
    }

    public void setHjc(String hjc) {
        this.hjc = hjc;
    }

    public String getGjc() {
        return gjc;
    }

    public void setGjc(String gjc) {
        this.gjc = gjc;
    }

    /**
     * A null or empty lc, "0,0,0", or anything that does not split into exactly three parts
     * returns the placeholder. For "3,1,2" the total 6 is summed from the parsed ints. The text
     * becomes "近6次交战", then "3胜 " through DisplayUtil's red helper, plain "1平 ", and "2负" through
     * the blue helper.
     */
    public String getLcInfo() {
        String lcinfo = "暂无数据";
        if (StringUtil.isNotEmpty(lc) && !lc.equals("0,0,0")) {
            String[] lcs = lc.split(",");
            if (lcs.length == 3) {
                int medium = Integer.parseInt(lcs[0]);
                int level = Integer.parseInt(lcs[1]);
                int negative = Integer.parseInt(lcs[2]);
                // The &nbsp entities only render as spacing when this string is shown as HTML.
                lcinfo = "近" + (medium + level + negative) + "次交战&nbsp&nbsp&nbsp" +
                        DisplayUtil.getRedString(medium + "胜 ") + level + "平 "
                        + DisplayUtil.getBlueString(negative + "负");
            }
        }
        return lcinfo;
    }

    /**
     * Uses the same guards as getLcInfo, but the parts are used as text without parsing, so
     * "3,1,2" gives "3胜 1平 2负" with no total.
     */
    public String getHjcInfo() {
        String hjcinfo = "暂无数据";
        if (StringUtil.isNotEmpty(hjc) && !hjc.equals("0,0,0")) {
            String[] hjcs = hjc.split(",");
            if (hjcs.length == 3) {
                String medium = hjcs[0];
                String level = hjcs[1];
                String negative = hjcs[2];
                hjcinfo = medium + "胜 " + level + "平 " + negative + "负";
            }
        }
        return hjcinfo;
    }

    /**
     * Matches getHjcInfo except for a trailing space after 负, so "3,1,2" gives "3胜 1平 2负 ".
     */
    public String getGjcInfo() {
        String gjcinfo = "暂无数据";
        if (StringUtil.isNotEmpty(gjc) && !gjc.equals("0,0,0")) {
            String[] gjcs = gjc.split(",");
            if (gjcs.length == 3) {
                String medium = gjcs[0];
                String level = gjcs[1];
                String negative = gjcs[2];
                gjcinfo = medium + "胜 " + level + "平 " + negative + "负 ";
            }
        }
        return gjcinfo;
    }

    @Override
    public String toString() {
        return "ZqZjBean{" +
                "itemid='" + itemid + '\'' +
                ", lc='" + lc + '\'' +
                ", hjc='" + hjc + '\'' +
                ", gjc='" + gjc + '\'' +
                '}';
    }
}
