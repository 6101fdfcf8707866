/*
 * Turns org.json data into ChaseDetail records and holds each record's fields. getList wraps a
 * single JSONObject into a one-element array. It then prints each array element to JSON text and
 * hands that text to Gson, which fills the fields whose names match the JSON keys exactly. Most
 * fields are Strings, but isreturn, iaward and istate are ints, so the values under those keys
 * must be readable as numbers. getList catches any parsing problem and returns the records read so
 * far instead of throwing.
 */
package com.prirara.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 追号详情类
 */
public class ChaseDetail {

    private String czhid;
    private String iamoney;
    private String cwininfo;
    private String reason;
    private String imulity;
    private String zhflag;
    private String idetailid;
    private String pnums;
    private String ccastdate;
    private String izhanji;
    private String cbgdate;
    private String igaunum;
    /**
     * One of three int fields. A missing key leaves it at 0, and a value Gson cannot read as an
     * int throws inside getList, which ends the loop at that element.
     */
    private int isreturn;
    private String itax;
    private String cnickid;
    private String irmoney;
    private String iumoney;
    private String ccardmoney;
    private String ibingo;
    private String cadddate;
    private String cperiodid;
    private String creturndate;
    private String ijiesuan;
    private String iareturn;
    /**
     * An int like isreturn and istate, so it stays 0 when the key is absent from the JSON.
     */
    private int iaward;
    private String cawardcode;
    private String caddmoney;
    private String icmoney;
    private String cjsdate;
    private String ccodes;
    private String igagnum;
    private String cawarddate;
    /**
     * The last of the int fields. toString prints it inside single quotes like the String fields,
     * for example istate='0'.
     */
    private int istate;

    /**
     * Accepts a JSONObject or a JSONArray of objects and always returns a non-null list, which may
     * be empty. For null input the instanceof test fails, the cast yields null, and length()
     * throws a NullPointerException that the catch absorbs, so the result is empty. Any other type
     * fails the cast and ends the same way.
     */
    public static List<ChaseDetail> getList(Object allObj) {
        List<ChaseDetail> list = new ArrayList<>();
        try {
            JSONArray jsonArray;

            // A lone object is treated as a one-element array so the loop below handles both
            // shapes; for example, {"czhid":"7"} yields a list of one record.
            if (allObj instanceof JSONObject) {
                jsonArray = new JSONArray();
                JSONObject jsonObject = (JSONObject) allObj;
                jsonArray.put(jsonObject);
            } else {
                jsonArray = (JSONArray) allObj;
            }

            // n is read once, and elements are handled in array order, so the list keeps that
            // order.
            for (int i = 0, n = jsonArray.length(); i < n; i++) {
                // getJSONObject throws if an element is not an object, which ends the loop and
                // keeps only the earlier records.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // String.valueOf calls the object's toString, giving JSON text that Gson parses.
                // Keys with no matching field are ignored, and fields with no key stay null or 0.
                ChaseDetail detail = new Gson().fromJson(String.valueOf(jsonObject),ChaseDetail.class);
                list.add(detail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public String toString() {
        // Builds a debug string with every field. Null Strings appear as null, and only some
        // entries wrap their value in single quotes.
        return "ChaseDetail{" +
                "czhid='" + czhid + '\'' +
                ", iamoney=" + iamoney +
                ", cwininfo='" + cwininfo + '\'' +
                ", reason='" + reason + '\'' +
                ", imulity='" + imulity + '\'' +
                ", zhflag=" + zhflag +
                ", idetailid='" + idetailid + '\'' +
                ", pnums='" + pnums + '\'' +
                ", ccastdate='" + ccastdate + '\'' +
                ", izhanji=" + izhanji +
                ", cbgdate='" + cbgdate + '\'' +
                ", igaunum=" + igaunum +
                ", isreturn=" + isreturn +
                ", itax=" + itax +
                ", cnickid='" + cnickid + '\'' +
                ", irmoney=" + irmoney +
                ", iumoney=" + iumoney +
                ", ccardmoney=" + ccardmoney +
                ", ibingo=" + ibingo +
                ", cadddate='" + cadddate + '\'' +
                ", cperiodid='" + cperiodid + '\'' +
                ", creturndate='" + creturndate + '\'' +
                ", ijiesuan=" + ijiesuan +
                ", iareturn=" + iareturn +
                ", iaward=" + iaward +
                ", cawardcode='" + cawardcode + '\'' +
                ", caddmoney=" + caddmoney +
                ", icmoney='" + icmoney + '\'' +
                ", cjsdate='" + cjsdate + '\'' +
                ", ccodes='" + ccodes + '\'' +
                ", igagnum=" + igagnum +
                ", cawarddate='" + cawarddate + '\'' +
                ", istate='" + istate + '\'' +
                '}';
    }

    public String getCzhid() {
        return czhid;
    }

    public void setCzhid(String czhid) {
        this.czhid = czhid;
    }

    public String getIamoney() {
        return iamoney;
    }

    public void setIamoney(String iamoney) {
        this.iamoney = iamoney;
    }

    public String getCwininfo() {
        return cwininfo;
    }

    public void setCwininfo(String cwininfo) {
        this.cwininfo = cwininfo;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getImulity() {
        return imulity;
    }

    public void setImulity(String imulity) {
        this.imulity = imulity;
    }

    public String getZhflag() {
        return zhflag;
    }

    public void setZhflag(String zhflag) {
        this.zhflag = zhflag;
    }

    public String getIdetailid() {
        return idetailid;
    }

    public void setIdetailid(String idetailid) {
        this.idetailid = idetailid;
    }

    public String getPnums() {
        return pnums;
    }

    public void setPnums(String pnums) {
        this.pnums = pnums;
    }

    public String getCcastdate() {
        return ccastdate;
    }

    public void setCcastdate(String ccastdate) {
        this.ccastdate = ccastdate;
    }

    public String getIzhanji() {
        return izhanji;
    }

    public void setIzhanji(String izhanji) {
        this.izhanji = izhanji;
    }

    public String getCbgdate() {
        return cbgdate;
    }

    public void setCbgdate(String cbgdate) {
        this.cbgdate = cbgdate;
    }

    public String getIgaunum() {
        return igaunum;
    }

    public void setIgaunum(String igaunum) {
        this.igaunum = igaunum;
    }

    public int getIsreturn() {
        return isreturn;
    }

    public void setIsreturn(int isreturn) {
        this.isreturn = isreturn;
    }

    public String getItax() {
        return itax;
    }

    public void setItax(String itax) {
        this.itax = itax;
    }

    public String getCnickid() {
        return cnickid;
    }

    public void setCnickid(String cnickid) {
        this.cnickid = cnickid;
    }

    public String getIrmoney() {
        return irmoney;
    }

    public void setIrmoney(String irmoney) {
        this.irmoney = irmoney;
    }

    public String getIumoney() {
        return iumoney;
    }

    public void setIumoney(String iumoney) {
        this.iumoney = iumoney;
    }

    public String getCcardmoney() {
        return ccardmoney;
    }

    public void setCcardmoney(String ccardmoney) {
        this.ccardmoney = ccardmoney;
    }

    public String getIbingo() {
        return ibingo;
    }

    public void setIbingo(String ibingo) {
        this.ibingo = ibingo;
    }

    public String getCadddate() {
        return cadddate;
    }

    public void setCadddate(String cadddate) {
        this.cadddate = cadddate;
    }

    public String getCperiodid() {
        return cperiodid;
    }

    public void setCperiodid(String cperiodid) {
        this.cperiodid = cperiodid;
    }

    public String getCreturndate() {
        return creturndate;
    }

    public void setCreturndate(String creturndate) {
        this.creturndate = creturndate;
    }

    public String getIjiesuan() {
        return ijiesuan;
    }

    public void setIjiesuan(String ijiesuan) {
        this.ijiesuan = ijiesuan;
    }

    public String getIareturn() {
        return iareturn;
    }

    public void setIareturn(String iareturn) {
        this.iareturn = iareturn;
    }

    public int getIaward() {
        return iaward;
    }

    public void setIaward(int iaward) {
        this.iaward = iaward;
    }

    public String getCawardcode() {
        return cawardcode;
    }

    public void setCawardcode(String cawardcode) {
        this.cawardcode = cawardcode;
    }

    public String getCaddmoney() {
        return caddmoney;
    }

    public void setCaddmoney(String caddmoney) {
        this.caddmoney = caddmoney;
    }

    public String getIcmoney() {
        return icmoney;
    }

    public void setIcmoney(String icmoney) {
        this.icmoney = icmoney;
    }

    public String getCjsdate() {
        return cjsdate;
    }

    public void setCjsdate(String cjsdate) {
        this.cjsdate = cjsdate;
    }

    public String getCcodes() {
        return ccodes;
    }

    public void setCcodes(String ccodes) {
        this.ccodes = ccodes;
    }

    public String getIgagnum() {
        return igagnum;
    }

    public void setIgagnum(String igagnum) {
        this.igagnum = igagnum;
    }

    public String getCawarddate() {
        return cawarddate;
    }

    public void setCawarddate(String cawarddate) {
        this.cawarddate = cawarddate;
    }

    public int getIstate() {
        return istate;
    }

    public void setIstate(int istate) {
        this.istate = istate;
    }
}
