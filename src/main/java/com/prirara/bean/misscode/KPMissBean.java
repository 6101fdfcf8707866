/*
 * Builds ten lists of MissBean, one for each attribute m0 to m9 of the current XML element, from
 * comma-separated integer strings. getEntry reads each attribute in turn and passes it to getList,
 * which creates one MissBean per value and flags the ones equal to the largest value. The parser
 * must already be positioned on the element that carries these attributes.
 */
package com.prirara.bean.misscode;

import com.studio.jframework.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class KPMissBean implements Serializable {

    private List<MissBean> m4List;
    private List<MissBean> m5List;
    private List<MissBean> m6List;
    private List<MissBean> m7List;
    private List<MissBean> m8List;
    private List<MissBean> m9List;
    private List<MissBean> m0List;
    private List<MissBean> m1List;
    private List<MissBean> m2List;
    private List<MissBean> m3List;


    public static KPMissBean getEntry(XmlPullParser xmlPullParser) {
        KPMissBean kpMissBean =  new KPMissBean();
        try {
            // The attributes are read in order m0 to m9; if one throws while being parsed, the
            // catch leaves that list and every later one null while the earlier ones stay set.
            kpMissBean.setM0List(getList(xmlPullParser.getAttributeValue(null, "m0")));
            kpMissBean.setM1List(getList(xmlPullParser.getAttributeValue(null, "m1")));
            kpMissBean.setM2List(getList(xmlPullParser.getAttributeValue(null, "m2")));
            kpMissBean.setM3List(getList(xmlPullParser.getAttributeValue(null, "m3")));
            kpMissBean.setM4List(getList(xmlPullParser.getAttributeValue(null, "m4")));
            kpMissBean.setM5List(getList(xmlPullParser.getAttributeValue(null, "m5")));
            kpMissBean.setM6List(getList(xmlPullParser.getAttributeValue(null, "m6")));
            kpMissBean.setM7List(getList(xmlPullParser.getAttributeValue(null, "m7")));
            kpMissBean.setM8List(getList(xmlPullParser.getAttributeValue(null, "m8")));
            kpMissBean.setM9List(getList(xmlPullParser.getAttributeValue(null, "m9")));
        } catch (Exception e) {
            // Errors are printed rather than thrown, so callers always get a bean, possibly with
            // some lists null.
            e.printStackTrace();
        }
        return kpMissBean;
    }

    /**
     * Expects a non-null string of comma-separated integers; a blank or non-numeric entry makes
     * parseInt throw. Example: "3,12,5,12" sorts to 3,5,12,12, so max is 12 and the beans come out
     * flagged false, true, false, true in input order.
     */
    private static List<MissBean> getList(String data) {
        //第一步逗号分隔
        String[] split = data.split(",");
        LogUtils.d("Volley", "split.lenth " + split.length);
        List<MissBean> list = new ArrayList<>();
        List<Integer> maxList = new ArrayList<>();
        //第一步： 添加到集合
        for (String str : split) {
            // The values go into a separate list, so sorting finds the maximum without reordering
            // the output, which keeps the input order.
            maxList.add(Integer.parseInt(str));
        }
        //第二步： 排序
        Collections.sort(maxList);
        //第三步： 获得最大值
        int max = maxList.get(maxList.size()-1);

        for (String str : split) {
            MissBean missBean = new MissBean();
            // Every value equal to the maximum is flagged, so tied values all get true.
            if (max==Integer.parseInt(str)) {
                missBean.setMax(true);
            }else {
                missBean.setMax(false);
            }
            // The original text is kept as curyl rather than the parsed number, so a value such as
            // "07" keeps its leading zero.
            missBean.setCuryl(str);
            list.add(missBean);
        }
        return list;
    }

    public List<MissBean> getM4List() {
        return m4List;
    }

    public void setM4List(List<MissBean> m4List) {
        this.m4List = m4List;
    }

    public List<MissBean> getM5List() {
        return m5List;
    }

    public void setM5List(List<MissBean> m5List) {
        this.m5List = m5List;
    }

    public List<MissBean> getM6List() {
        return m6List;
    }

    public void setM6List(List<MissBean> m6List) {
        this.m6List = m6List;
    }

    public List<MissBean> getM7List() {
        return m7List;
    }

    public void setM7List(List<MissBean> m7List) {
        this.m7List = m7List;
    }

    public List<MissBean> getM8List() {
        return m8List;
    }

    public void setM8List(List<MissBean> m8List) {
        this.m8List = m8List;
    }

    public List<MissBean> getM9List() {
        return m9List;
    }

    public void setM9List(List<MissBean> m9List) {
        this.m9List = m9List;
    }

    public List<MissBean> getM0List() {
        return m0List;
    }

    public void setM0List(List<MissBean> m0List) {
        this.m0List = m0List;
    }

    public List<MissBean> getM1List() {
        return m1List;
    }

    public void setM1List(List<MissBean> m1List) {
        this.m1List = m1List;
    }

    public List<MissBean> getM2List() {
        return m2List;
    }

    public void setM2List(List<MissBean> m2List) {
        this.m2List = m2List;
    }

    public List<MissBean> getM3List() {
        return m3List;
    }

    public void setM3List(List<MissBean> m3List) {
        this.m3List = m3List;
    }
}
