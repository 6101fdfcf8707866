/*
 * Holds one project record parsed from JSON, with every value kept as a String under the same name
 * as its JSON key. getEntity fills all the fields from one JSONObject. getList turns either a
 * single object or an array of objects into a list by calling getEntity for each element. The
 * remaining methods are plain accessors with no conversion, so any numeric or date value must be
 * parsed by the caller.
 */
package com.prirara.indexdz;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectDzBean {
    /**
     * The fields are package-private, so code in this package can read them directly as well as
     * through the getters.
     */
    String ccastdate, rec, ijindu, ireturn, cnickid, ccodes, iumoney, cperiodid, icast, itype, ifile, cmydate, ibonus, iomoney, cadddate, cgameid,
            isource, iupload, itmoney, istate, inums, imulity, tstate, cprojid, ijiesuan, cendtime, iplay;

    /**
     * optString returns an empty string for a missing key, so a bean built here has no null fields
     * even when the response lacks some keys; value itself must not be null.
     */
    public static ProjectDzBean getEntity(JSONObject value) {
        ProjectDzBean bean = new ProjectDzBean();
        bean.setImulity(value.optString("imulity"));
        bean.setCcastdate(value.optString("ccastdate"));
        bean.setRec(value.optString("rec"));
        bean.setIfile(value.optString("ifile"));
        bean.setIbonus(value.optString("ibonus"));
        bean.setCnickid(value.optString("cnickid"));
        bean.setIomoney(value.optString("iomoney"));
        bean.setIupload(value.optString("iupload"));
        bean.setCmydate(value.optString("cmydate"));
        bean.setItype(value.optString("itype"));
        bean.setIumoney(value.optString("iumoney"));
        bean.setIcast(value.optString("icast"));
        bean.setItmoney(value.optString("itmoney"));
        bean.setIplay(value.optString("iplay"));
        bean.setIjindu(value.optString("ijindu"));
        bean.setIreturn(value.optString("ireturn"));
        bean.setCgameid(value.optString("cgameid"));
        bean.setCadddate(value.optString("cadddate"));
        bean.setCperiodid(value.optString("cperiodid"));
        bean.setInums(value.optString("inums"));
        bean.setIjiesuan(value.optString("ijiesuan"));
        bean.setCendtime(value.optString("cendtime"));
        bean.setCcodes(value.optString("ccodes"));
        bean.setCprojid(value.optString("cprojid"));

        bean.setIstate(value.optString("istate"));
        bean.setTstate(value.optString("tstate"));
        bean.setIsource(value.optString("isource"));


        // The bean is returned even if every key was absent, in which case all its fields are
        // empty strings.
        return bean;
    }

    /**
     * response must be a JSONObject or a JSONArray; a single object is wrapped in a one-element
     * array so both shapes go through the same loop below.
     */
    public static List<ProjectDzBean> getList(Object response) {
        List<ProjectDzBean> list = new ArrayList<>();

        JSONArray array = null;
        if (response instanceof JSONObject) {
            array = new JSONArray();
            array.put(response);
        } else {
            array = ((JSONArray) response);
        }

        int len = array.length();
        // An element that is not a JSON object is logged and skipped instead of stopping the loop,
        // so the list can be shorter than the array; for example [{...}, 5, {...}] yields two
        // beans.
        for (int i = 0; i < len; i++) {
            try {
                JSONObject value = array.getJSONObject(i);
                ProjectDzBean bean = ProjectDzBean.getEntity(value);
                list.add(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An empty array gives an empty list, never null.
        return list;
    }

    /**
     * From here on, each field has a getter and setter pair that stores and returns the String
     * unchanged, with no trimming or validation.
     */
    public String getImulity() {
        return imulity;
    }

    public void setImulity(String imulity) {
        this.imulity = imulity;
    }

    public String getCcastdate() {
        return ccastdate;
    }

    public void setCcastdate(String ccastdate) {
        this.ccastdate = ccastdate;
    }

    public String getRec() {
        return rec;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public String getIfile() {
        return ifile;
    }

    public void setIfile(String ifile) {
        this.ifile = ifile;
    }

    public String getIbonus() {
        return ibonus;
    }

    public void setIbonus(String ibonus) {
        this.ibonus = ibonus;
    }

    public String getCnickid() {
        return cnickid;
    }

    public void setCnickid(String cnickid) {
        this.cnickid = cnickid;
    }

    public String getIomoney() {
        return iomoney;
    }

    public void setIomoney(String iomoney) {
        this.iomoney = iomoney;
    }

    public String getIupload() {
        return iupload;
    }

    public void setIupload(String iupload) {
        this.iupload = iupload;
    }

    public String getCmydate() {
        return cmydate;
    }

    public void setCmydate(String cmydate) {
        this.cmydate = cmydate;
    }

    public String getItype() {
        return itype;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public String getIumoney() {
        return iumoney;
    }

    public void setIumoney(String iumoney) {
        this.iumoney = iumoney;
    }

    public String getIcast() {
        return icast;
    }

    public void setIcast(String icast) {
        this.icast = icast;
    }

    public String getItmoney() {
        return itmoney;
    }

    public void setItmoney(String itmoney) {
        this.itmoney = itmoney;
    }

    public String getIplay() {
        return iplay;
    }

    public void setIplay(String iplay) {
        this.iplay = iplay;
    }

    public String getIjindu() {
        return ijindu;
    }

    public void setIjindu(String ijindu) {
        this.ijindu = ijindu;
    }

    public String getIreturn() {
        return ireturn;
    }

    public void setIreturn(String ireturn) {
        this.ireturn = ireturn;
    }

    public String getCgameid() {
        return cgameid;
    }

    public void setCgameid(String cgameid) {
        this.cgameid = cgameid;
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

    public String getInums() {
        return inums;
    }

    public void setInums(String inums) {
        this.inums = inums;
    }

    public String getIjiesuan() {
        return ijiesuan;
    }

    public void setIjiesuan(String ijiesuan) {
        this.ijiesuan = ijiesuan;
    }

    public String getCendtime() {
        return cendtime;
    }

    public void setCendtime(String cendtime) {
        this.cendtime = cendtime;
    }


    public String getCcodes() {
        return ccodes;
    }

    public void setCcodes(String ccodes) {
        this.ccodes = ccodes;
    }

    public String getCprojid() {
        return cprojid;
    }

    public void setCprojid(String cprojid) {
        this.cprojid = cprojid;
    }

    public String getIstate() {
        return istate;
    }

    public void setIstate(String istate) {
        this.istate = istate;
    }

    /**
     * tstate is a field of its own here; ProjectDzActivity reads a value under the same name from
     * its intent, not from this bean.
     */
    public String getTstate() {
        return tstate;
    }

    public void setTstate(String tstate) {
        this.tstate = tstate;
    }

    public String getIsource() {
        return isource;
    }

    public void setIsource(String isource) {
        this.isource = isource;
    }
}
