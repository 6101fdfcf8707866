/*
 * Holds one user's profile and balance fields, built from a server JSON object by getEntity and
 * passed between Android components as a Parcelable. getEntity reads each field by the key
 * constants declared below. The Parcel constructor and writeToParcel move the same twelve fields
 * in one fixed order, and CREATOR hands incoming parcels to that constructor. The getters and
 * setters store and return values with no checking or conversion.
 */
package com.prirara.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UserBean implements Parcelable {
    /**
     * Android uses this to rebuild a UserBean from a Parcel and to size typed arrays;
     * createFromParcel delegates to the protected Parcel constructor, so the field order is kept
     * there and in writeToParcel.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
    /**
     * JSON keys read by getEntity; a constant's name does not always match its key, for example
     * USERMOENY reads sbalance and CAGENTID reads cwebsite.
     */
    public static final String NICKID = "nid";
    public static final String USERMOENY = "sbalance";
    public static final String CAGENTID = "cwebsite";
    public static final String USREJIFEN = "userjifen";
    public static final String CUSERID = "userid";
    public static final String QQ = "qq";
    public static final String ADDRESS = "address";
    public static final String CITY = "city";
    public static final String SEX = "sex";
    public static final String TEL = "tel";
    public static final String CADDDATE = "cadddate";
    public static final String PRO = "pro";
    private String nickid;
    /**
     * The only numeric field; every other field, userjifen included, is kept as a String.
     */
    private double usermoeny;
    private String cagentid;
    private String userjifen;
    private String cuserid;
    private String qq;
    private String cadddate;
    private String pro;
    private String sex;
    private String tel;
    private String address;
    private String city;

    public UserBean() {
    }

    /**
     * Returns null when jsonResult is null, so callers must check for it. Otherwise every field is
     * set: optString yields an empty string for a missing key and optDouble yields NaN, so a
     * response without sbalance leaves usermoeny as NaN rather than 0.
     */
    public static UserBean getEntity(JSONObject jsonResult) {
        UserBean userinfoBean = null;
        if (jsonResult != null) {
            userinfoBean = new UserBean();
            userinfoBean.setNickid(jsonResult.optString(NICKID));

            userinfoBean.setUsermoeny(jsonResult.optDouble(USERMOENY));

            userinfoBean.setCagentid(jsonResult.optString(CAGENTID));

            userinfoBean.setUserjifen(jsonResult.optString(USREJIFEN));

            userinfoBean.setCuserid(jsonResult.optString(CUSERID));

            userinfoBean.setQq(jsonResult.optString(QQ));

            userinfoBean.setAddress(jsonResult.optString(ADDRESS));

            userinfoBean.setCadddate(jsonResult.optString(CADDDATE));
            userinfoBean.setCity(jsonResult.optString(CITY));
            userinfoBean.setSex(jsonResult.optString(SEX));
            userinfoBean.setPro(jsonResult.optString(PRO));

            userinfoBean.setTel(jsonResult.optString(TEL));
        }
        return userinfoBean;
    }

    public String getNickid() {
        return nickid;
    }

    public void setNickid(String nickid) {
        this.nickid = nickid;
    }

    public double getUsermoeny() {
        return usermoeny;
    }

    public void setUsermoeny(double usermoeny) {
        this.usermoeny = usermoeny;
    }

    public String getCagentid() {
        return cagentid;
    }

    public void setCagentid(String cagentid) {
        this.cagentid = cagentid;
    }

    public String getUserjifen() {
        return userjifen;
    }

    public void setUserjifen(String userjifen) {
        this.userjifen = userjifen;
    }

    public String getCuserid() {
        return cuserid;
    }

    public void setCuserid(String cuserid) {
        this.cuserid = cuserid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getCadddate() {
        return cadddate;
    }

    public void setCadddate(String cadddate) {
        this.cadddate = cadddate;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, ending with city, sex, tel, pro
     * and address, which differs from the declaration order. Adding or moving a field in one
     * method without the other shifts every later value.
     */
    protected UserBean(Parcel in) {
        nickid = in.readString();
        usermoeny = in.readDouble();
        cagentid = in.readString();
        userjifen = in.readString();
        cuserid = in.readString();
        qq = in.readString();
        cadddate = in.readString();
        city = in.readString();
        sex = in.readString();
        tel = in.readString();
        pro = in.readString();
        address = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickid);
        dest.writeDouble(usermoeny);
        dest.writeString(cagentid);
        dest.writeString(userjifen);
        dest.writeString(cuserid);
        dest.writeString(qq);
        dest.writeString(cadddate);
        dest.writeString(city);
        dest.writeString(sex);
        dest.writeString(tel);
        dest.writeString(pro);
        dest.writeString(address);
    }
}
