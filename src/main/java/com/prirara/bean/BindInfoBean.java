/*
 * Holds a user's account binding details: real name, id card, email, mobile, Alipay account, the
 * two bind flags, the qq value and the bank card count. getEntity builds one from a JSONObject.
 * The is* checks read those fields, and getSafeLevel counts four of them into a score from 0 to 4.
 */
package com.prirara.bean;

import com.prirara.util.string.StringUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class BindInfoBean implements Serializable {
    private String rName;
    private String idCard;
    private String email;
    private String mobile;
    private String alipayAccount;
    private String mobileBind;
    private String mailBind;
    private String qqBind;

    /**
     * Bank card count; any value above zero counts as a bound card.
     */
    private int bnum;

    public BindInfoBean(String rName, String idCard, String email, String mobile, String alipayAccount,
                        String mobileBind, String mailBind, int bnum, String qqBind) {
        this.rName = rName;
        this.idCard = idCard;
        this.email = email;
        this.mobile = mobile;
        this.alipayAccount = alipayAccount;
        this.mobileBind = mobileBind;
        this.mailBind = mailBind;
        this.bnum = bnum;
        this.qqBind = qqBind;
    }

    /**
     * Returns null instead of throwing when the JSON lacks a required key.
     */
    public static BindInfoBean getEntity(JSONObject result) {
        BindInfoBean infoBean;
        // getString and getInt throw JSONException when a key is absent or cannot be converted,
        // which sends control to the catch and returns null. Only qq is read with optString, so it
        // alone may be missing.
        try {
            String rName = result.getString("rname");
            String idCard = result.getString("idcard");
            String email = result.getString("email");
            String mobile = result.getString("mobile");
            // The Alipay account comes from the calipay_email key.
            String alipay = result.getString("calipay_email");
            String mobileBind = result.getString("mobbind");
            String mailBind = result.getString("mailbind");
            String qqBind = result.optString("qq");
            int bnum = result.getInt("bnum");
            infoBean = new BindInfoBean(rName, idCard, email, mobile, alipay, mobileBind,
                    mailBind, bnum,qqBind);
        } catch (Exception e) {
            return null;
        }

        return infoBean;
    }

    public String getMobileBind() {
        return mobileBind;
    }

    public void setMobileBind(String mobileBind) {
        this.mobileBind = mobileBind;
    }

    public String getMailBind() {
        return mailBind;
    }

    public void setMailBind(String mailBind) {
        this.mailBind = mailBind;
    }

    public String getrName() {
        return rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public int getBnum() {
        return bnum;
    }

    public void setBnum(int bnum) {
        this.bnum = bnum;
    }

    /**
     * Needs both rName and idCard non-empty, as judged by StringUtil.isNotEmpty.
     */
    public boolean isRealName() {
        return StringUtil.isNotEmpty(rName) && StringUtil.isNotEmpty(idCard);
    }

    public boolean isBindEmail() {
        // Only the exact string "1" counts as bound; any other value does not.
        return mailBind.equals("1");
    }

    public boolean isBindMobile() {
        return mobileBind.equals("1");
    }

    public boolean isBindAlipay() {
        return StringUtil.isNotEmpty(alipayAccount);
    }

    public boolean isBindBankCard() {
        return bnum > 0;
    }

    /**
     * Adds one point each for real name, email, mobile and bank card; the Alipay account is not
     * counted. Example: name and id card set, mobbind "1", mailbind "0" and bnum 2 give 1 + 0 + 1
     * + 1 = 3.
     */
    public int getSafeLevel(){
        int level =  0 ;
        if ( isRealName()){
            level ++;
        }
        if ( isBindEmail()){
            level ++;
        }
        if ( isBindMobile()){
            level ++;
        }
        if ( isBindBankCard()){
            level ++;
        }
        return level;
    }

    @Override
    public String toString() {
        // Includes qqBind, which has no getter in this class.
        return "BindInfoBean{" +
                "rName='" + rName + '\'' +
                ", idCard='" + idCard + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", alipayAccount='" + alipayAccount + '\'' +
                ", mobileBind='" + mobileBind + '\'' +
                ", mailBind='" + mailBind + '\'' +
                ", qqBind='" + qqBind + '\'' +
                ", bnum=" + bnum +
                '}';
    }
}
