/*
 * Parses one JSON object into a bean of String fields with Gson, and a JSON payload into a list of
 * them. getList wraps a lone JSONObject into an array and hands each element to getEntity, which
 * turns it back into text for Gson to map onto same-named fields. Gson fills fields without
 * calling the setters, so keys absent from the JSON stay null. Only getBet0, getBet1 and getBet3
 * pass their value through FormatUtil.getNotNullStr with an empty-string argument; every other
 * getter returns the field as stored.
 */
package com.prirara.bean.bbs;

import com.google.gson.Gson;
import com.prirara.util.FormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BbsJczqBean implements Serializable {

    /**
     * All fields are Strings, so a JSON number such as "replys": 4 is stored as "4", whereas an
     * object or array value makes Gson throw.
     */
    private String rspf;
    private String checktime;
    private String replys;

    private String hn;
    private String mid;

    private String ogrep;
    private String createdate;
    private String recnickid;
    private String mname;
    private String type;

    private String jqs;
    private String isale;
    private String content;
    private String itemid;
    private String bet0;
    private String cnickid;
    private String ifsale;
    private String id;
    private String close;
    private String views;
    private String cbf;
    private String gn;
    private String mt;
    private String ip;
    private String spf;
    private String xmid;
    private String cl;
    private String bet3;
    private String bet1;
    private String roomid;
    private String et;
    private String recuserid;
    private String bqc;
    private String name;
    private String replyid;
    private String iorder;
    private String updatetime;
    private String cuserid;
    private String istate;


    private String htid; //主队ID
    private String zhichi0; //主队支持
    private String atid; //客队ID
    private String zhichi1; //客队支持




    /**
     * Setters only assign, and Gson does not call them, so logic placed here does not run for
     * beans built by getEntity.
     */
    public void setRspf(String rspf) {
        this.rspf = rspf;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public void setReplys(String replys) {
        this.replys = replys;
    }

    public void setHn(String hn) {
        this.hn = hn;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOgrep(String ogrep) {
        this.ogrep = ogrep;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setRecnickid(String recnickid) {
        this.recnickid = recnickid;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setJqs(String jqs) {
        this.jqs = jqs;
    }

    public void setIsale(String isale) {
        this.isale = isale;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setBet0(String bet0) {
        this.bet0 = bet0;
    }


    public void setCnickid(String cnickid) {
        this.cnickid = cnickid;
    }

    public void setIfsale(String ifsale) {
        this.ifsale = ifsale;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setCbf(String cbf) {
        this.cbf = cbf;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }


    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSpf(String spf) {
        this.spf = spf;
    }

    public void setXmid(String xmid) {
        this.xmid = xmid;
    }

    public void setCl(String cl) {
        this.cl = cl;
    }


    public void setBet3(String bet3) {
        this.bet3 = bet3;
    }

    public void setBet1(String bet1) {
        this.bet1 = bet1;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }


    public void setEt(String et) {
        this.et = et;
    }


    public void setRecuserid(String recuserid) {
        this.recuserid = recuserid;
    }

    public void setBqc(String bqc) {
        this.bqc = bqc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public void setIorder(String iorder) {
        this.iorder = iorder;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setCuserid(String cuserid) {
        this.cuserid = cuserid;
    }

    public void setIstate(String istate) {
        this.istate = istate;
    }

    /**
     * Returns the stored value, which is null when the JSON lacked the "rspf" key; the same holds
     * for every getter except the three bet getters.
     */
    public String getRspf() {
        return rspf;
    }

    public String getChecktime() {
        return checktime;
    }

    public String getReplys() {
        return replys;
    }

    public String getHn() {
        return hn;
    }

    public String getMid() {
        return mid;
    }

    public String getOgrep() {
        return ogrep;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getRecnickid() {
        return recnickid;
    }

    public String getMname() {
        return mname;
    }

    public String getType() {
        return type;
    }

    public String getJqs() {
        return jqs;
    }

    public String getIsale() {
        return isale;
    }

    public String getContent() {
        return content;
    }

    public String getItemid() {
        return itemid;
    }

    /**
     * Unlike its neighbours, routes the value through FormatUtil.getNotNullStr with "" as the
     * second argument; getBet1 and getBet3 do the same.
     */
    public String getBet0() {
        return FormatUtil.getNotNullStr(bet0, "");
    }


    public String getCnickid() {
        return cnickid;
    }

    public String getIfsale() {
        return ifsale;
    }

    public String getId() {
        return id;
    }

    public String getClose() {
        return close;
    }

    public String getViews() {
        return views;
    }

    public String getCbf() {
        return cbf;
    }

    public String getGn() {
        return gn;
    }

    public String getMt() {
        return mt;
    }

    public String getIp() {
        return ip;
    }

    public String getSpf() {
        return spf;
    }

    public String getXmid() {
        return xmid;
    }

    public String getCl() {
        return cl;
    }

    public String getBet3() {
        return FormatUtil.getNotNullStr(bet3, "");
    }

    public String getBet1() {
        return FormatUtil.getNotNullStr(bet1, "");
    }

    public String getRoomid() {
        return roomid;
    }

    public String getEt() {
        return et;
    }

    public String getRecuserid() {
        return recuserid;
    }

    public String getBqc() {
        return bqc;
    }

    public String getName() {
        return name;
    }

    public String getReplyid() {
        return replyid;
    }

    public String getIorder() {
        return iorder;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getCuserid() {
        return cuserid;
    }

    public String getIstate() {
        return istate;
    }

    /**
     * Returns a fresh list, empty if the input cannot be read as a JSONObject or JSONArray.
     */
    public static List<BbsJczqBean> getList(Object value){
        List<BbsJczqBean> beanList = new ArrayList<>();
        try {
            JSONArray array;
            // A single object becomes a one-element array so both shapes share one loop.
            if (value instanceof JSONObject) {
                array = new JSONArray();
                array.put(value);
            } else {
                // A value of any other type throws ClassCastException and null fails at
                // array.length(); the empty catch below then returns whatever was collected.
                array = (JSONArray) value;
            }
            for (int i = 0; i < array.length(); i++) {
                // An element that is not an object makes getJSONObject throw, ending the loop
                // early: [obj, 7, obj] yields one bean.
                JSONObject o = array.getJSONObject(i);
                // Calls getEntity twice per element, so Gson parses each object once for this test
                // and again for the bean that is added.
                if (BbsJczqBean.getEntity(o) != null){
                    beanList.add(BbsJczqBean.getEntity(o));
                }
            }
        }catch (Exception e){

        }
        return beanList;
    }

    /**
     * Returns null only for a null object; a JsonSyntaxException from Gson is not caught here and
     * propagates to the caller.
     */
    public static BbsJczqBean getEntity(JSONObject object){
        if (object!=null) {
            // Builds a new Gson per call and feeds it the object's JSON text; keys with no
            // matching field are ignored.
            return new Gson().fromJson(object.toString(), BbsJczqBean.class);
        }else{
            return null;
        }
    }

    /**
     * These four fields are declared with the others but their accessors sit here; Gson fills them
     * in the same way from the "htid", "zhichi0", "atid" and "zhichi1" keys.
     */
    public void setHtid(String htid) {
        this.htid = htid;
    }

    public void setZhichi0(String zhichi0) {
        this.zhichi0 = zhichi0;
    }

    public void setAtid(String atid) {
        this.atid = atid;
    }

    public void setZhichi1(String zhichi1) {
        this.zhichi1 = zhichi1;
    }

    public String getHtid() {
        return htid;
    }

    public String getZhichi0() {
        return zhichi0;
    }

    public String getAtid() {
        return atid;
    }

    public String getZhichi1() {
        return zhichi1;
    }
}
