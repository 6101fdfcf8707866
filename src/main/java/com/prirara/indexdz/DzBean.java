/*
 * Holds one record as 25 string fields, filled from a JSONObject by getEntity and carried through
 * Android Parcels by writeToParcel and the Parcel constructor, which must keep the same field
 * order. DaiAliActivity and DaishenheActivity read only istate from it, comparing it with digit
 * strings to choose the next screen. Each remaining field has a plain getter and setter pair.
 */
package com.prirara.indexdz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DzBean implements Parcelable {

    /**
     * JSON keys used by getEntity; each constant holds the lower-case form of its own name, which
     * is also the name of the field it fills.
     */
    public static final String CSTORENAME = "cstorename";
    public static final String CPROXYCARD = "cproxycard";
    public static final String ISTOP = "istop";
    public static final String CMOBILE = "cmobile";
    public static final String CSTOREIMGS = "cstoreimgs";
    public static final String CSTOREADDR = "cstoreaddr";
    public static final String CSITENO = "csiteno";
    public static final String ISTATE = "istate";
    public static final String CPROXYIMG = "cproxyimg";
    public static final String CCARDIMG = "ccardimg";
    public static final String CADDDATE = "cadddate";
    public static final String CEMAIL = "cemail";
    public static final String CAGENTID = "cagentid";
    public static final String ILIANYUN = "ilianyun";
    public static final String CCARDNO = "ccardno";
    public static final String CREALNAME = "crealname";
    public static final String CNICKID = "cnickid";
    public static final String CTEL = "ctel";
    public static final String CDESC = "cdesc";
    public static final String CALIPAYNO = "calipayno";
    public static final String CPROXYNO = "cproxyno";
    public static final String CSTOREIN = "cstorein";
    public static final String IREGTYPE = "iregtype";
    public static final String CWEIXIN = "cweixin";
    public static final String TRANSTOKEN = "transtoken";

    /**
     * Every field is a String, including istate, which the activities compare with "0" through "4"
     * as text.
     */
    private String cstorename;
    private String cproxycard;
    private String istop;
    private String cmobile;
    private String cstoreimgs;
    private String cstoreaddr;
    private String csiteno;
    private String istate;
    private String cproxyimg;
    private String ccardimg;
    private String cadddate;
    private String cemail;
    private String cagentid;
    private String ilianyun;
    private String ccardno;
    private String crealname;
    private String cnickid;
    private String ctel;
    private String cdesc;
    private String calipayno;
    private String cproxyno;
    private String cstorein;
    private String iregtype;
    private String cweixin;
    private String transtoken;

    /**
     * Leaves every field null; getEntity starts from this and then sets all 25.
     */
    public DzBean() {
    }

    public String getCstorename() {
        return cstorename;
    }

    public void setCstorename(String cstorename) {
        this.cstorename = cstorename;
    }

    public String getCproxycard() {
        return cproxycard;
    }

    public void setCproxycard(String cproxycard) {
        this.cproxycard = cproxycard;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public String getCmobile() {
        return cmobile;
    }

    public void setCmobile(String cmobile) {
        this.cmobile = cmobile;
    }

    public String getCstoreimgs() {
        return cstoreimgs;
    }

    public void setCstoreimgs(String cstoreimgs) {
        this.cstoreimgs = cstoreimgs;
    }

    public String getCstoreaddr() {
        return cstoreaddr;
    }

    public void setCstoreaddr(String cstoreaddr) {
        this.cstoreaddr = cstoreaddr;
    }

    public String getCsiteno() {
        return csiteno;
    }

    public void setCsiteno(String csiteno) {
        this.csiteno = csiteno;
    }

    /**
     * The activities test this against the strings "0" to "4"; null or any other value matches
     * none of their branches.
     */
    public String getIstate() {
        return istate;
    }

    public void setIstate(String istate) {
        this.istate = istate;
    }

    public String getCproxyimg() {
        return cproxyimg;
    }

    public void setCproxyimg(String cproxyimg) {
        this.cproxyimg = cproxyimg;
    }

    public String getCcardimg() {
        return ccardimg;
    }

    public void setCcardimg(String ccardimg) {
        this.ccardimg = ccardimg;
    }

    public String getCadddate() {
        return cadddate;
    }

    public void setCadddate(String cadddate) {
        this.cadddate = cadddate;
    }

    public String getCemail() {
        return cemail;
    }

    public void setCemail(String cemail) {
        this.cemail = cemail;
    }

    public String getCagentid() {
        return cagentid;
    }

    public void setCagentid(String cagentid) {
        this.cagentid = cagentid;
    }

    public String getIlianyun() {
        return ilianyun;
    }

    public void setIlianyun(String ilianyun) {
        this.ilianyun = ilianyun;
    }

    public String getCcardno() {
        return ccardno;
    }

    public void setCcardno(String ccardno) {
        this.ccardno = ccardno;
    }

    public String getCrealname() {
        return crealname;
    }

    public void setCrealname(String crealname) {
        this.crealname = crealname;
    }

    public String getCnickid() {
        return cnickid;
    }

    public void setCnickid(String cnickid) {
        this.cnickid = cnickid;
    }

    public String getCtel() {
        return ctel;
    }

    public void setCtel(String ctel) {
        this.ctel = ctel;
    }

    public String getCdesc() {
        return cdesc;
    }

    public void setCdesc(String cdesc) {
        this.cdesc = cdesc;
    }

    public String getCalipayno() {
        return calipayno;
    }

    public void setCalipayno(String calipayno) {
        this.calipayno = calipayno;
    }

    public String getCproxyno() {
        return cproxyno;
    }

    public void setCproxyno(String cproxyno) {
        this.cproxyno = cproxyno;
    }

    public String getCstorein() {
        return cstorein;
    }

    public void setCstorein(String cstorein) {
        this.cstorein = cstorein;
    }

    public String getIregtype() {
        return iregtype;
    }

    public void setIregtype(String iregtype) {
        this.iregtype = iregtype;
    }

    public String getCweixin() {
        return cweixin;
    }

    public void setCweixin(String cweixin) {
        this.cweixin = cweixin;
    }

    public void setTranstoken(String transtoken) {
        this.transtoken = transtoken;
    }

    public String getTranstoken() {
        return transtoken;
    }

    /**
     * Reads 25 strings in exactly the order writeToParcel writes them; reading in another order
     * would put values into the wrong fields, so a new field must go at the same position in both
     * methods.
     */
    protected DzBean(Parcel in) {
        // readString returns null where a null was written, so null fields survive the round trip.
        cstorename = in.readString();
        cproxycard = in.readString();
        istop = in.readString();
        cmobile = in.readString();
        cstoreimgs = in.readString();
        cstoreaddr = in.readString();
        csiteno = in.readString();
        istate = in.readString();
        cproxyimg = in.readString();
        ccardimg = in.readString();
        cadddate = in.readString();
        cemail = in.readString();
        cagentid = in.readString();
        ilianyun = in.readString();
        ccardno = in.readString();
        crealname = in.readString();
        cnickid = in.readString();
        ctel = in.readString();
        cdesc = in.readString();
        calipayno = in.readString();
        cproxyno = in.readString();
        cstorein = in.readString();
        iregtype = in.readString();
        cweixin = in.readString();
        transtoken = in.readString();
    }

    /**
     * Writes all 25 fields in declaration order; writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cstorename);
        dest.writeString(cproxycard);
        dest.writeString(istop);
        dest.writeString(cmobile);
        dest.writeString(cstoreimgs);
        dest.writeString(cstoreaddr);
        dest.writeString(csiteno);
        dest.writeString(istate);
        dest.writeString(cproxyimg);
        dest.writeString(ccardimg);
        dest.writeString(cadddate);
        dest.writeString(cemail);
        dest.writeString(cagentid);
        dest.writeString(ilianyun);
        dest.writeString(ccardno);
        dest.writeString(crealname);
        dest.writeString(cnickid);
        dest.writeString(ctel);
        dest.writeString(cdesc);
        dest.writeString(calipayno);
        dest.writeString(cproxyno);
        dest.writeString(cstorein);
        dest.writeString(iregtype);
        dest.writeString(cweixin);
        dest.writeString(transtoken);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this through the public static field named CREATOR when it reads a DzBean from
     * a Parcel, so the field must keep that name.
     */
    public static final Creator<DzBean> CREATOR = new Creator<DzBean>() {
        @Override
        public DzBean createFromParcel(Parcel in) {
            // Uses the protected Parcel constructor, so the read order is kept in one place.
            return new DzBean(in);
        }

        @Override
        public DzBean[] newArray(int size) {
            // Returns an array of size null slots for the framework to fill.
            return new DzBean[size];
        }
    };

    /**
     * Returns null for null input; otherwise it makes a new bean and sets every field from the key
     * of the same name.
     */
    public static DzBean getEntity(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        DzBean dzBean = new DzBean();
        // optString gives an empty string, not null, for a missing key and turns a non-string
        // value into text, so a JSON number 1 under istate becomes "1" and still matches the
        // activities' string checks.
        dzBean.setCmobile(jsonObject.optString(CMOBILE));
        dzBean.setCproxycard(jsonObject.optString(CPROXYCARD));
        // The setters run in a different order from the fields and the parcel, which is harmless
        // because each value is looked up by key, not by position.
        dzBean.setCsiteno(jsonObject.optString(CSITENO));
        dzBean.setCstoreaddr(jsonObject.optString(CSTOREADDR));
        dzBean.setCstoreimgs(jsonObject.optString(CSTOREIMGS));
        dzBean.setCstorename(jsonObject.optString(CSTORENAME));
        dzBean.setIstate(jsonObject.optString(ISTATE));
        dzBean.setIstop(jsonObject.optString(ISTOP));
        dzBean.setCproxyimg(jsonObject.optString(CPROXYIMG));
        dzBean.setCcardimg(jsonObject.optString(CCARDIMG));
        dzBean.setCadddate(jsonObject.optString(CADDDATE));
        dzBean.setCemail(jsonObject.optString(CEMAIL));
        dzBean.setCagentid(jsonObject.optString(CAGENTID));
        dzBean.setIlianyun(jsonObject.optString(ILIANYUN));
        dzBean.setCcardno(jsonObject.optString(CCARDNO));
        dzBean.setCrealname(jsonObject.optString(CREALNAME));
        dzBean.setCnickid(jsonObject.optString(CNICKID));
        dzBean.setCtel(jsonObject.optString(CTEL));
        dzBean.setCdesc(jsonObject.optString(CDESC));
        dzBean.setCalipayno(jsonObject.optString(CALIPAYNO));
        dzBean.setCproxyno(jsonObject.optString(CPROXYNO));
        dzBean.setCstorein(jsonObject.optString(CSTOREIN));
        dzBean.setIregtype(jsonObject.optString(IREGTYPE));
        dzBean.setCweixin(jsonObject.optString(CWEIXIN));
        dzBean.setTranstoken(jsonObject.optString(TRANSTOKEN));

        // Every field of the result is non-null, unlike a bean made with the no-arg constructor
        // and left unset.
        return dzBean;
    }
}
