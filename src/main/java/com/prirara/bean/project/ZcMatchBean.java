/*
 * Represents one match of a football pool issue as Gson-bound text and int fields with plain
 * accessors. getEntity binds a single JSON object by matching key names to fields. getList accepts
 * a lone JSONObject or a JSONArray and collects one bean per element. Fields left out of the JSON
 * stay null.
 */
package com.prirara.bean.project;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 足彩通用赛事bean
 */
public class ZcMatchBean {
    private String xmid;
    private String count;
    private String mid;//赛事id
    private String hm;
    private String rs;//	半场比分
    private String gn;//	盘口号
    private String htid;//	主队id
    private String mname;//	赛事名称
    private String hss;//	比赛得分
    private String iaudit;//审核是否通过（默认通过） Y-审核通过 N-审核不通过
    private String b0;//	投注值
    private String hms;//	半全场结果
    private String gtid;//	客队id
    private String b1;//	投注值
    private String b3;//	投注值
    /**
     * icancel and ogrep are int, so a missing key reads 0; for ogrep that is neither of the listed
     * states 1 and 2.
     */
    private int icancel;//	是否取消
    private int ogrep;//	1开奖、2结算
    private String hn;//	主队名称
    private String ms;//	投注项
    private String bt;//	投注值
    private String ss;//	state
    private String cl;
    private String am;
    private String expect;
    private String et;

    /**
     * Turns the org.json object back to text for Gson. A non-numeric value in the icancel or ogrep
     * key makes Gson throw its own exception, which is not a JSONException.
     */
    public static ZcMatchBean getEntity(JSONObject json) {
        return new Gson().fromJson(String.valueOf(json), ZcMatchBean.class);
    }

    /**
     * Never returns null: null, or any type other than JSONObject and JSONArray, gives an empty
     * list, since array stays null and the loop condition stops at once.
     */
    public static List<ZcMatchBean> getList(Object object) {
        JSONArray array = null;
        if (object instanceof JSONObject) {
            array = new JSONArray();
            array.put(object);
        } else if (object instanceof JSONArray) {
            array = (JSONArray) object;
        }
        List<ZcMatchBean> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // Errors are caught per element, so a failing entry is skipped and later ones still
            // load, unlike ProjectLiveZqBean.getList, whose single catch ends the whole loop.
            try {
                // Only JSONException is caught here. A non-object element fails the cast with
                // ClassCastException, and a Gson parse error also escapes to the caller.
                list.add(ZcMatchBean.getEntity((JSONObject) array.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getHm() {
        return hm;
    }

    public void setHm(String hm) {
        this.hm = hm;
    }

    public String getHn() {
        return hn;
    }

    public void setHn(String hn) {
        this.hn = hn;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getHss() {
        return hss;
    }

    public void setHss(String hss) {
        this.hss = hss;
    }

    /**
     * Callers testing for 1 or 2 find the default 0 matches neither state.
     */
    public int getOgrep() {
        return ogrep;
    }

    public void setOgrep(int ogrep) {
        this.ogrep = ogrep;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public int getIcancel() {
        return icancel;
    }

    public void setIcancel(int icancel) {
        this.icancel = icancel;
    }

    public String getB0() {
        return b0;
    }

    public void setB0(String b0) {
        this.b0 = b0;
    }

    public String getB1() {
        return b1;
    }

    public void setB1(String b1) {
        this.b1 = b1;
    }

    public String getHms() {
        return hms;
    }

    public void setHms(String hms) {
        this.hms = hms;
    }

    public String getB3() {
        return b3;
    }

    public void setB3(String b3) {
        this.b3 = b3;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getHtid() {
        return htid;
    }

    public void setHtid(String htid) {
        this.htid = htid;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getGn() {
        return gn;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }

    public String getIaudit() {
        return iaudit;
    }

    public void setIaudit(String iaudit) {
        this.iaudit = iaudit;
    }

    /**
     * xmid and mid are separate keys; neither getter falls back to the other when its own field is
     * null.
     */
    public String getXmid() {
        return xmid;
    }

    public void setXmid(String xmid) {
        this.xmid = xmid;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }


    public String getCl() {
        return cl;
    }

    public void setCl(String cl) {
        this.cl = cl;
    }

    public String getAm() {
        return am;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public String getGtid() {
        return gtid;
    }

    public void setGtid(String gtid) {
        this.gtid = gtid;
    }
}
