/*
 * Holds one refund record as sixteen String fields and can be serialized, so it can travel as an
 * Intent extra. ReturnDetailActivity reads it under the key "bean". getEntity copies one value per
 * key from a JSONObject into a new instance through the setters. The amounts and the state stay as
 * text; callers compare or parse them.
 */
package com.prirara.indexdz;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializable is what lets the screen that opens ReturnDetailActivity pass the whole record
 * through its Intent.
 */
public class RefundBean implements Serializable {


    private String capplyid;
    private String cbankid;
    /**
     * Its value is shown as the third timestamp on the detail screen, next to createtime and
     * updatetime.
     */
    private String cconfdate;
    private String cnickid;
    private String cprojid;
    private String createtime;
    private String crefundid;
    private String cremark;
    private String crinfo;
    private String cstoreid;
    private String errdesc;
    /**
     * ReturnDetailActivity shows imoney as an amount and compares it as text with irmoney to pick
     * the issue-state label.
     */
    private String imoney;
    /**
     * ReturnDetailActivity parses iomoney with Integer.parseInt and subtracts it from irmoney, so
     * it must hold a whole number there.
     */
    private String iomoney;
    /**
     * irmoney is shown as the total and also parsed as an integer for that subtraction.
     */
    private String irmoney;
    /**
     * ReturnDetailActivity compares this with "0", "1" and "2" to decide how many progress
     * segments it colours.
     */
    private String istate;
    private String updatetime;
    /**
     * optString returns an empty string for an absent key, so no field set here is null; a null
     * object makes the first optString call throw NullPointerException.
     */
    public static RefundBean getEntity(JSONObject object){
        RefundBean refundBean=new RefundBean();
          // Keys are copied one to one into same-named fields, so a new field needs both a key
          // line here and an accessor pair.
          refundBean.setCapplyid(object.optString("capplyid"));
        refundBean.setCbankid(object.optString("cbankid"));
        refundBean.setCconfdate(object.optString("cconfdate"));
        refundBean.setCnickid(object.optString("cnickid"));
        refundBean.setCprojid(object.optString("cprojid"));
        refundBean.setCreatetime(object.optString("createtime"));
        refundBean.setCrefundid(object.optString("crefundid"));
        refundBean.setCremark(object.optString("cremark"));
        refundBean.setCrinfo(object.optString("crinfo"));
        refundBean.setCstoreid(object.optString("cstoreid"));
        refundBean.setErrdesc(object.optString("errdesc"));
        refundBean.setImoney(object.optString("imoney"));
        refundBean.setIomoney(object.optString("iomoney"));
        refundBean.setIrmoney(object.optString("irmoney"));
        refundBean.setIstate(object.optString("istate"));
        refundBean.setUpdatetime(object.optString("updatetime"));
        return refundBean;
    }
    /**
     * The getters and setters below only read and write their fields, with no checks or
     * conversion.
     */
    public String getCapplyid() {
        return capplyid;
    }

    public void setCapplyid(String capplyid) {
        this.capplyid = capplyid;
    }

    public String getCbankid() {
        return cbankid;
    }

    public void setCbankid(String cbankid) {
        this.cbankid = cbankid;
    }

    public String getCconfdate() {
        return cconfdate;
    }

    public void setCconfdate(String cconfdate) {
        this.cconfdate = cconfdate;
    }

    public String getCnickid() {
        return cnickid;
    }

    public void setCnickid(String cnickid) {
        this.cnickid = cnickid;
    }

    public String getCprojid() {
        return cprojid;
    }

    public void setCprojid(String cprojid) {
        this.cprojid = cprojid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCrefundid() {
        return crefundid;
    }

    public void setCrefundid(String crefundid) {
        this.crefundid = crefundid;
    }

    public String getCremark() {
        return cremark;
    }

    public void setCremark(String cremark) {
        this.cremark = cremark;
    }

    public String getCrinfo() {
        return crinfo;
    }

    public void setCrinfo(String crinfo) {
        this.crinfo = crinfo;
    }

    public String getCstoreid() {
        return cstoreid;
    }

    public void setCstoreid(String cstoreid) {
        this.cstoreid = cstoreid;
    }

    public String getErrdesc() {
        return errdesc;
    }

    public void setErrdesc(String errdesc) {
        this.errdesc = errdesc;
    }

    public String getImoney() {
        return imoney;
    }

    public void setImoney(String imoney) {
        this.imoney = imoney;
    }

    public String getIomoney() {
        return iomoney;
    }

    public void setIomoney(String iomoney) {
        this.iomoney = iomoney;
    }

    public String getIrmoney() {
        return irmoney;
    }

    public void setIrmoney(String irmoney) {
        this.irmoney = irmoney;
    }

    public String getIstate() {
        return istate;
    }

    public void setIstate(String istate) {
        this.istate = istate;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
