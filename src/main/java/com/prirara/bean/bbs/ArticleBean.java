/*
 * Holds one forum post or reply read from a JSON payload and gives it to a multi-type list
 * adapter. getList accepts either a single JSONObject or a JSONArray and passes each element to
 * getEntity, which copies named keys one by one through the setters. Most string getters pass the
 * stored value through StringUtil.getNotNullStr before returning it, while getType, getViews and
 * getIorder return the raw field. getItemType reads roomid to choose which of the two item types
 * to report.
 */
package com.prirara.bean.bbs;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prirara.util.FormatUtil;
import com.prirara.util.string.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Serializable, and every field is a String or int; a field of another type added later
 * must itself be serializable or transient for the bean to pass through Java serialization.
 */
public class ArticleBean implements  Serializable, MultiItemEntity {
    private String shangsmoney;
    private String cnickid;
    private String recuserid;
    private String istate;
    private String replys;
    private String updatetime;
    private String content;
    private String zans;
    private String rec;
    private String replyid;
    /**
     * These are the only two codes getItemType can return.
     */
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_PROJECT = 1;

    private String iorder;

    /**
     * Filled from the "replyscontents" key by getEntity, and passed through
     * StringUtil.getNotNullStr like most string getters here.
     */
    public String getReplyscontents() {
        return StringUtil.getNotNullStr(replyscontents);
    }

    public void setReplyscontents(String replyscontents) {
        this.replyscontents = replyscontents;
    }

    private String replyscontents;//评论内容
    private String names;//评论名字

    /**
     * getEntity never reads a "names" key, so this value comes only from an explicit setNames
     * call; toString prints the raw field.
     */
    public String getNames() {
        return StringUtil.getNotNullStr(names);
    }

    public void setNames(String names) {
        this.names = names;
    }

    @Override
    public int getItemType() {
        // Compares the raw field, not getRoomid, and needs an exact match: roomid "3" gives
        // TYPE_PROJECT (1), while null, "" or " 3" give TYPE_NORMAL (0).
        if ("3".equals(roomid))return TYPE_PROJECT;
        else return TYPE_NORMAL;
    }



    public String getCnickid() {
        return StringUtil.getNotNullStr(cnickid);
    }

    public void setCnickid(String cnickid) {
        this.cnickid = cnickid;
    }

    /**
     * Passes "0" as the second argument to FormatUtil.getNotNullStr, where the other string
     * getters call StringUtil.getNotNullStr with no such argument.
     */
    public String getShangsmoney() {
        return FormatUtil.getNotNullStr(shangsmoney,"0");
    }

    public void setShangsmoney(String shangsmoney) {
        this.shangsmoney = shangsmoney;
    }

    public String getRecuserid() {
        return StringUtil.getNotNullStr(recuserid);
    }

    public void setRecuserid(String recuserid) {
        this.recuserid = recuserid;
    }

    public String getIstate() {
        return StringUtil.getNotNullStr(istate);
    }

    public void setIstate(String istate) {
        this.istate = istate;
    }

    public String getReplys() {
        return StringUtil.getNotNullStr(replys);
    }

    public void setReplys(String replys) {
        this.replys = replys;
    }

    public String getUpdatetime() {
        return StringUtil.getNotNullStr(updatetime);
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getCreatedate() {
        return StringUtil.getNotNullStr(createdate);
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getFaceimg() {
        return StringUtil.getNotNullStr(faceimg);
    }

    public void setFaceimg(String faceimg) {
        this.faceimg = faceimg;
    }

    public String getChecktime() {
        return StringUtil.getNotNullStr(checktime);
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public String getTeam() {
        return StringUtil.getNotNullStr(team);
    }

    public void setTeam(String team) {
        this.team = team;
    }

    /**
     * Raw int; getEntity fills it with optInt, which yields 0 when the "type" key is absent or not
     * numeric.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRecnickid() {
        return StringUtil.getNotNullStr(recnickid);
    }

    public void setRecnickid(String recnickid) {
        this.recnickid = recnickid;
    }

    public String getIp() {
        return StringUtil.getNotNullStr(ip);
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getId() {
        return StringUtil.getNotNullStr(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomid() {
        return StringUtil.getNotNullStr(roomid);
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getContent() {
        return StringUtil.getNotNullStr(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getZans() {
        return StringUtil.getNotNullStr(zans);
    }

    public void setZans(String zans) {
        this.zans = zans;
    }

    public String getRec() {
        return StringUtil.getNotNullStr(rec);
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public String getReplyid() {
        return StringUtil.getNotNullStr(replyid);
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    /**
     * Raw int filled by optInt, so a missing or non-numeric "views" key gives 0 and a numeric
     * string such as "12" gives 12.
     */
    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getShangs() {
        return StringUtil.getNotNullStr(shangs);
    }

    public void setShangs(String shangs) {
        this.shangs = shangs;
    }

    private String createdate;
    private String faceimg;
    private String checktime;
    private String team;
    private int type;
    private String recnickid;
    private String ip;

    //帖子详情字段

    private String id;
    /**
     * Read directly by getItemType; see the comparison there.
     */
    private String roomid;

   private int views;//觀看數
    private String shangs;//赏金投注金额
    private String cuserid;


    /**
     * Builds the bean key by key with optString and optInt, so a missing key does not throw:
     * strings become "" and ints become 0. A new field needs its own line here, since nothing is
     * read by reflection. Example: {"roomid":"3","views":"12"} yields getItemType() ==
     * TYPE_PROJECT and getViews() == 12.
     */
    public static ArticleBean getEntity(JSONObject object){
        ArticleBean entity = new ArticleBean();
        entity.setCnickid(object.optString("cnickid"));
        entity.setShangsmoney(object.optString("shangsmoney"));
        entity.setRecuserid(object.optString("recuserid"));
        entity.setIstate(object.optString("istate"));
        entity.setReplys(object.optString("replys"));
        entity.setUpdatetime(object.optString("updatetime"));
        entity.setCreatedate(object.optString("createdate"));
        entity.setFaceimg(object.optString("faceimg"));
        entity.setChecktime(object.optString("checktime"));
        entity.setTeam(object.optString("team"));
        entity.setType(object.optInt("type"));
        entity.setRecnickid(object.optString("recnickid"));
        entity.setIp(object.optString("ip"));
        entity.setId(object.optString("id"));
        entity.setRoomid(object.optString("roomid"));
        entity.setContent(object.optString("content"));
        entity.setZans(object.optString("zans"));
        entity.setRec(object.optString("rec"));
        entity.setReplyid(object.optString("replyid"));
        entity.setReplyscontents(object.optString("replyscontents"));
        entity.setViews(object.optInt("views"));
        entity.setShangs(object.optString("shangs"));
        entity.setCuserid(object.optString("cuserid"));
        entity.setIorder(object.optString("iorder"));
        return entity;
    }
    public static List<ArticleBean> getList(Object value){
        List<ArticleBean> entities = new ArrayList<>();
        try {
            JSONArray array;
            // A lone object is wrapped into a one-element array so both payload shapes run through
            // the same loop.
            if (value instanceof JSONObject) {
                array = new JSONArray();
                array.put(value);
            } else {
                // Any other type throws ClassCastException here, and a null value fails at
                // array.length(); both are caught below and return an empty list.
                array = (JSONArray) value;
            }
            // If an element is not a JSONObject, getJSONObject throws and the loop stops, but
            // beans already added are kept: an array [obj, 5, obj] returns a list of one.
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                entities.add(ArticleBean.getEntity(o));
            }
        }catch (Exception e){
            // The error is only printed, so the caller receives the list built up to the failure
            // and cannot tell it from a shorter payload.
            e.printStackTrace();
        }
        return entities;
    }

    /**
     * Returns the stored field as is, unlike most getters here, so this is null if setIorder was
     * given null.
     */
    public String getIorder() {
        return iorder;
    }

    public void setIorder(String iorder) {
        this.iorder = iorder;
    }

    public String getCuserid() {
        return StringUtil.getNotNullStr(cuserid);
    }

    public void setCuserid(String cuserid) {
        this.cuserid = cuserid;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getter results, so an unset field shows as null
        // instead of the getter's substitute.
        return "ArticleBean{" +
                "cnickid='" + cnickid + '\'' +
                ", shangsmoney='" + shangsmoney + '\'' +
                ", recuserid='" + recuserid + '\'' +
                ", istate='" + istate + '\'' +
                ", replys='" + replys + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", createdate='" + createdate + '\'' +
                ", faceimg='" + faceimg + '\'' +
                ", checktime='" + checktime + '\'' +
                ", team='" + team + '\'' +
                ", type=" + type +
                ", recnickid='" + recnickid + '\'' +
                ", ip='" + ip + '\'' +
                ", id='" + id + '\'' +
                ", roomid='" + roomid + '\'' +
                ", content='" + content + '\'' +
                ", zans='" + zans + '\'' +
                ", rec='" + rec + '\'' +
                ", replyid='" + replyid + '\'' +
                ", views=" + views +
                ", shangs=" + shangs +
                ", cuserid='" + cuserid + '\'' +
                ", replyscontents='" + replyscontents + '\'' +
                ", names='" + names + '\'' +
                '}';
    }
}
