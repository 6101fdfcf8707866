/*
 * Maps one JSON object onto a flat bean of String fields using Gson, and turns a JSON payload into
 * a list of such beans. getList normalises its input to a JSONArray, and for each element
 * getEntity turns the JSONObject back into text and lets Gson fill the fields whose names match
 * its keys. No getter substitutes a default, so any key absent from the JSON leaves its field
 * null. Setters and getters are plain field access and play no part in parsing, since Gson writes
 * the fields directly by reflection.
 */
package com.prirara.bean.bbs;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BbsJclqBean implements Serializable {
    /**
     * Every field is a String, so Gson stores a JSON number or boolean as its text, e.g. "views":
     * 35 becomes "35"; a JSON object or array under one of these keys makes Gson throw instead.
     */
    private String checktime;
    private String replys;
    private String hn;
    private String mid;
    private String ogrep;
    private String createdate;
    private String recnickid;
    private String mname;
    private String type;
    private String isale;
    private String content;
    private String itemid;
    private String bet0;
    private String sf;
    private String dxf;
    private String cnickid;
    private String ifsale;
    private String id;
    private String close;
    private String views;
    private String zhichi0;
    private String gn;
    private String mt;
    private String ip;
    private String xmid;
    private String cl;
    private String zclose;
    private String bet3;
    private String roomid;
    private String zhichi1;
    private String et;
    private String sfc;
    private String rfsf;
    private String recuserid;
    private String name;
    private String replyid;
    private String iorder;
    private String updatetime;
    private String cuserid;
    private String istate;



    /**
     * Setters only assign; getEntity bypasses them, so any check added to a setter would not apply
     * to beans built from JSON.
     */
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

    public void setSf(String sf) {
        this.sf = sf;
    }

    public void setDxf(String dxf) {
        this.dxf = dxf;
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

    public void setZhichi0(String zhichi0) {
        this.zhichi0 = zhichi0;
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

    public void setXmid(String xmid) {
        this.xmid = xmid;
    }

    public void setCl(String cl) {
        this.cl = cl;
    }

    public void setZclose(String zclose) {
        this.zclose = zclose;
    }

    public void setBet3(String bet3) {
        this.bet3 = bet3;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setZhichi1(String zhichi1) {
        this.zhichi1 = zhichi1;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setSfc(String sfc) {
        this.sfc = sfc;
    }

    public void setRfsf(String rfsf) {
        this.rfsf = rfsf;
    }

    public void setRecuserid(String recuserid) {
        this.recuserid = recuserid;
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
     * Getters return fields as stored, including null for keys the JSON lacked, so callers must
     * handle null themselves.
     */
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

    public String getIsale() {
        return isale;
    }

    public String getContent() {
        return content;
    }

    public String getItemid() {
        return itemid;
    }

    public String getBet0() {
        return bet0;
    }

    public String getSf() {
        return sf;
    }

    public String getDxf() {
        return dxf;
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

    public String getZhichi0() {
        return zhichi0;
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

    public String getXmid() {
        return xmid;
    }

    public String getCl() {
        return cl;
    }

    public String getZclose() {
        return zclose;
    }

    public String getBet3() {
        return bet3;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getZhichi1() {
        return zhichi1;
    }

    public String getEt() {
        return et;
    }

    public String getSfc() {
        return sfc;
    }

    public String getRfsf() {
        return rfsf;
    }

    public String getRecuserid() {
        return recuserid;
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
     * Returns a new list on each call; it is empty when parsing fails before the first element is
     * added.
     */
    public static List<BbsJclqBean> getList(Object value){
        List<BbsJclqBean> beanList = new ArrayList<>();
        try {
            JSONArray array;
            // A single JSONObject is wrapped in a one-element array so both payload shapes share
            // the loop below.
            if (value instanceof JSONObject) {
                array = new JSONArray();
                array.put(value);
            } else {
                // A value that is neither JSONObject nor JSONArray throws ClassCastException, and
                // null fails at array.length(); both land in the empty catch, which returns the
                // list built so far with no trace of the error.
                array = (JSONArray) value;
            }
            for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws when an element is not an object, ending the loop with
                    // the beans already collected: [obj, "x", obj] yields one bean.
                    JSONObject o = array.getJSONObject(i);
                    // Each element goes through Gson twice, once for this null test and again for
                    // the add, so the list holds the bean from the second call.
                    if (BbsJclqBean.getEntity(o) != null) {
                        beanList.add(BbsJclqBean.getEntity(o));
                    }
            }
        }catch (Exception e){

        }
        return beanList;
    }

    /**
     * Returns null only when object is null. A new Gson instance is built on each call, and a
     * JsonSyntaxException from a mistyped value is not caught here, so it reaches getList's catch
     * or the direct caller.
     */
    public static BbsJclqBean getEntity(JSONObject object){

        if (object!=null){
            // Round-trips through a string because Gson reads JSON text rather than org.json
            // objects; keys with no matching field are ignored.
            return new Gson().fromJson(object.toString(), BbsJclqBean.class);
        }else{
            return null;
        }
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, printing null for any key the JSON did not
        // supply.
        return "BbsJclqBean{" +
                "checktime='" + checktime + '\'' +
                ", replys='" + replys + '\'' +
                ", hn='" + hn + '\'' +
                ", mid='" + mid + '\'' +
                ", ogrep='" + ogrep + '\'' +
                ", createdate='" + createdate + '\'' +
                ", recnickid='" + recnickid + '\'' +
                ", mname='" + mname + '\'' +
                ", type='" + type + '\'' +
                ", isale='" + isale + '\'' +
                ", content='" + content + '\'' +
                ", itemid='" + itemid + '\'' +
                ", bet0='" + bet0 + '\'' +
                ", sf='" + sf + '\'' +
                ", dxf='" + dxf + '\'' +
                ", cnickid='" + cnickid + '\'' +
                ", ifsale='" + ifsale + '\'' +
                ", id='" + id + '\'' +
                ", close='" + close + '\'' +
                ", views='" + views + '\'' +
                ", zhichi0='" + zhichi0 + '\'' +
                ", gn='" + gn + '\'' +
                ", mt='" + mt + '\'' +
                ", ip='" + ip + '\'' +
                ", xmid='" + xmid + '\'' +
                ", cl='" + cl + '\'' +
                ", zclose='" + zclose + '\'' +
                ", bet3='" + bet3 + '\'' +
                ", roomid='" + roomid + '\'' +
                ", zhichi1='" + zhichi1 + '\'' +
                ", et='" + et + '\'' +
                ", sfc='" + sfc + '\'' +
                ", rfsf='" + rfsf + '\'' +
                ", recuserid='" + recuserid + '\'' +
                ", name='" + name + '\'' +
                ", replyid='" + replyid + '\'' +
                ", iorder='" + iorder + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", cuserid='" + cuserid + '\'' +
                ", istate='" + istate + '\'' +
                '}';
    }
}
