/*
 * Holds one finance record parsed from a JSON response, with every server field kept as a String.
 * getList turns a single object or an array into a list by calling getEntity once per element. The
 * list adapters read the fields back through the getters, and FinanceListFragment filters the
 * parsed list on istate. isSelect is local UI state that parsing never sets.
 */
package com.prirara.indexdz;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FinanceBean {

    private String capplyinfo;
    private String cconfirmid;
    private String cbankcode;
    private String cbankcard;
    private String cstore;
    private String cbankcity;
    private String cerrcode;
    /**
     * Passed to HandleCzActivity as the applyid extra.
     */
    private String capplyid;
    /**
     * FinanceChongzhiAdapter shows only the first 16 characters of this value. If it is shorter,
     * the adapter skips the time view.
     */
    private String capplydate;
    private String rec;
    private String crealname;
    private String cbankpro;
    /**
     * Mapped to a display label by DzCommonMethod.getBanktype, and also passed on as the bankid
     * extra.
     */
    private String cbankid;
    private String cerrdesc;
    /**
     * Shown as the user name and passed as the cnickid extra.
     */
    private String cnickid;
    private String irate;
    private String cconfdate;
    /**
     * Shown as-is in the amount views, with no number formatting applied.
     */
    private String imoney;
    /**
     * FinanceAwardAdapter takes characters 2 and 3 of this value as the type code and uses the
     * whole value as the order id.
     */
    private String cconfinfo;
    private String cbankname;
    private String cmemo;
    private String itype;
    /**
     * FinanceListFragment keeps only records whose value equals "0".
     */
    private String istate;
    private String creqid;

    /**
     * Not part of the JSON. It starts false on every new bean and changes only through setSelect.
     */
    private boolean isSelect = false;

    /**
     * Reads each key with optString, so a missing key becomes an empty string rather than an
     * exception. Non-string values are stored in their string form, so a number 12.5 becomes
     * "12.5". The object itself must not be null.
     */
    public static FinanceBean getEntity(JSONObject o){

        FinanceBean bean = new FinanceBean();

        bean.setCapplyinfo(o.optString("capplyinfo"));
        bean.setCconfirmid(o.optString("cconfirmid"));
        bean.setCbankcode(o.optString("cbankcode"));
        bean.setCbankcard(o.optString("cbankcard"));
        bean.setCstore(o.optString("cstore"));
        bean.setCbankcity(o.optString("cbankcity"));
        bean.setCerrcode(o.optString("cerrcode"));
        bean.setCapplyid(o.optString("capplyid"));
        bean.setCapplydate(o.optString("capplydate"));
        bean.setRec(o.optString("rec"));
        bean.setCrealname(o.optString("crealname"));
        bean.setCbankpro(o.optString("cbankpro"));
        bean.setCbankid(o.optString("cbankid"));
        bean.setCerrdesc(o.optString("cerrdesc"));
        bean.setCnickid(o.optString("cnickid"));
        bean.setIrate(o.optString("irate"));
        bean.setCconfdate(o.optString("cconfdate"));
        bean.setImoney(o.optString("imoney"));
        bean.setCconfinfo(o.optString("cconfinfo"));
        bean.setCbankname(o.optString("cbankname"));
        bean.setCmemo(o.optString("cmemo"));
        bean.setItype(o.optString("itype"));
        bean.setIstate(o.optString("istate"));
        bean.setCreqid(o.optString("creqid"));

        return bean;
    }

    /**
     * Accepts a JSONObject, which is wrapped into a one-element array, or a JSONArray. Any other
     * type fails the cast with a ClassCastException. Null passes the cast but throws a
     * NullPointerException on length().
     */
    public static List<FinanceBean> getList(Object o){

        List<FinanceBean> list = new ArrayList<>();
        JSONArray array;
        if(o instanceof JSONObject){

            array = new JSONArray();
            array.put(o);
        }else array = (JSONArray)o;

        for(int i = 0,len = array.length();i < len;i++){

            // Elements that are not objects are printed and skipped, so the result can be shorter
            // than the array. For example, three elements with a string in the middle give a
            // two-item list.
            try {
                list.add(getEntity(array.getJSONObject(i)));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return list;
    }

    public String getCapplyinfo() {
        return capplyinfo;
    }

    public void setCapplyinfo(String capplyinfo) {
        this.capplyinfo = capplyinfo;
    }

    public String getCconfirmid() {
        return cconfirmid;
    }

    public void setCconfirmid(String cconfirmid) {
        this.cconfirmid = cconfirmid;
    }

    public String getCbankcode() {
        return cbankcode;
    }

    public void setCbankcode(String cbankcode) {
        this.cbankcode = cbankcode;
    }

    public String getCbankcard() {
        return cbankcard;
    }

    public void setCbankcard(String cbankcard) {
        this.cbankcard = cbankcard;
    }

    public String getCstore() {
        return cstore;
    }

    public void setCstore(String cstore) {
        this.cstore = cstore;
    }

    public String getCbankcity() {
        return cbankcity;
    }

    public void setCbankcity(String cbankcity) {
        this.cbankcity = cbankcity;
    }

    public String getCerrcode() {
        return cerrcode;
    }

    public void setCerrcode(String cerrcode) {
        this.cerrcode = cerrcode;
    }

    public String getCapplyid() {
        return capplyid;
    }

    public void setCapplyid(String capplyid) {
        this.capplyid = capplyid;
    }

    public String getCapplydate() {
        return capplydate;
    }

    public void setCapplydate(String capplydate) {
        this.capplydate = capplydate;
    }

    public String getRec() {
        return rec;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public String getCrealname() {
        return crealname;
    }

    public void setCrealname(String crealname) {
        this.crealname = crealname;
    }

    public String getCbankpro() {
        return cbankpro;
    }

    public void setCbankpro(String cbankpro) {
        this.cbankpro = cbankpro;
    }

    public String getCbankid() {
        return cbankid;
    }

    public void setCbankid(String cbankid) {
        this.cbankid = cbankid;
    }

    public String getCerrdesc() {
        return cerrdesc;
    }

    public void setCerrdesc(String cerrdesc) {
        this.cerrdesc = cerrdesc;
    }

    public String getCnickid() {
        return cnickid;
    }

    public void setCnickid(String cnickid) {
        this.cnickid = cnickid;
    }

    public String getIrate() {
        return irate;
    }

    public void setIrate(String irate) {
        this.irate = irate;
    }

    public String getCconfdate() {
        return cconfdate;
    }

    public void setCconfdate(String cconfdate) {
        this.cconfdate = cconfdate;
    }

    public String getImoney() {
        return imoney;
    }

    public void setImoney(String imoney) {
        this.imoney = imoney;
    }

    public String getCconfinfo() {
        return cconfinfo;
    }

    public void setCconfinfo(String cconfinfo) {
        this.cconfinfo = cconfinfo;
    }

    public String getCbankname() {
        return cbankname;
    }

    public void setCbankname(String cbankname) {
        this.cbankname = cbankname;
    }

    public String getCmemo() {
        return cmemo;
    }

    public void setCmemo(String cmemo) {
        this.cmemo = cmemo;
    }

    public String getItype() {
        return itype;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public String getIstate() {
        return istate;
    }

    public void setIstate(String istate) {
        this.istate = istate;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getCreqid() {
        return creqid;
    }

    public void setCreqid(String creqid) {
        this.creqid = creqid;
    }
}
