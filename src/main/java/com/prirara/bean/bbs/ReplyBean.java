/*
 * Holds one reply record parsed from JSON through Gson and exposes it as a multi-type list item.
 * getList turns one object or an array into replies. getEntity stamps each parsed reply with the
 * current user's id, and getItemType compares that id with the reply's author id to choose item
 * type 1 or 0. The id has to be set after parsing because it is not taken from the reply JSON.
 * Gson fills every other field from the key of the same name.
 */
package com.prirara.bean.bbs;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.prirara.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplyBean implements MultiItemEntity {

    /**
     * faceimg :
     * checktime : 1545375940000
     * replys : 0
     * shangsmoney : 0
     * ip : 0000:0000:0000:0000:0000:0000:0000:0001
     * createdate : 1545375940000
     * recnickid : 测试用户
     * shangs : 0
     * team : 0
     * type :
     * roomid : 0
     * content : 测试回复信息，？
     * rec : 1
     * recuserid : testuser
     * zans : 0
     * cnickid : 测试用户
     * replyid : 0
     * id : 1
     * iorder : 0
     * updatetime : 1545468756000
     * cuserid : 1000000001
     * views : 0
     * istate : 0
     */

    private String faceimg;//头像
    /**
     * The time fields are JSON numbers in the sample above. Gson stores them in these String
     * fields as digit strings, so callers must convert them before doing any time arithmetic.
     */
    private String checktime;//审核时间
    private String replys;//回复数
    private String shangsmoney;//打赏金额
    private String ip;//请求IP地址
    private String createdate;//创建时间
    private String recnickid;
    private String shangs;//打赏
    private String team;
    private String type;
    private String roomid;//房间号
    private String content;//回复内容
    private String rec;//0不推荐，1推荐
    private String recuserid;//推荐用户
    private String zans;
    private String cnickid;//用户昵称
    private String replyid;//回复编号
    private String id;
    private String iorder;
    private String updatetime;//更新时间
    private String cuserid;//用户ID
    private String views;//查看数量
    private String istate;

    // current user's id; replies posted by this user use item type 1
    private String mUserId;

    /**
     * Returns 1 only when both ids are non-empty and equal, and 0 otherwise. The adapter library
     * uses this value to pick the row layout. A reply with cuserid u1 gets type 1 when mUserId is
     * u1, and type 0 when mUserId is u2 or null.
     */
    @Override
    public int getItemType() {
        if (StringUtil.isNotEmpty(cuserid)&&StringUtil.isNotEmpty(mUserId)) {
            if (cuserid.equals(mUserId)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * userId is handed to every parsed reply, so a null or empty userId makes every item type 0.
     * As in the other bean lists, a single object is wrapped into an array, and any failure, such
     * as a null input, returns the replies added before it.
     */
    public static List<ReplyBean> getList(Object obj, String userId) {

        List<ReplyBean> list = new ArrayList<ReplyBean>();

        try {
            JSONArray array;
            if (obj instanceof JSONObject) {
                array = new JSONArray();
                array.put(obj);
            } else {
                array = (JSONArray) obj;
            }
            JSONObject jsonObject;
            for (int i = 0; i < array.length(); i++) {
                jsonObject = array.getJSONObject(i);
                // Each call to getEntity parses the element again and sets userId on the new
                // object, so the reply added to the list carries the id.
                if (getEntity(jsonObject, userId) != null) {
                    list.add(getEntity(jsonObject, userId));
                }
            }
        } catch (Exception e) {
        }

        return list;
    }

    /**
     * Returns null for a null argument. After parsing, mUserId is always overwritten with userId,
     * even if the JSON happened to contain a key with that name.
     */
    public static ReplyBean getEntity(JSONObject jsonObject, String userId) {
        ReplyBean entity = null;
        if (jsonObject != null) {
            Gson gson = new Gson();
            entity = gson.fromJson(jsonObject.toString(), ReplyBean.class);
            if (entity != null) {
                entity.setmUserId(userId);
            }
        }
        return entity;
    }

    /**
     * getItemType reads mUserId on every call, so changing it through these accessors changes
     * which replies count as the current user's the next time the list is bound.
     */
    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setFaceimg(String faceimg) {
        this.faceimg = faceimg;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public void setReplys(String replys) {
        this.replys = replys;
    }

    public void setShangsmoney(String shangsmoney) {
        this.shangsmoney = shangsmoney;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setRecnickid(String recnickid) {
        this.recnickid = recnickid;
    }

    public void setShangs(String shangs) {
        this.shangs = shangs;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public void setRecuserid(String recuserid) {
        this.recuserid = recuserid;
    }

    public void setZans(String zans) {
        this.zans = zans;
    }

    public void setCnickid(String cnickid) {
        this.cnickid = cnickid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setViews(String views) {
        this.views = views;
    }

    public void setIstate(String istate) {
        this.istate = istate;
    }

    public String getFaceimg() {
        return faceimg;
    }

    public String getChecktime() {
        return checktime;
    }

    public String getReplys() {
        return replys;
    }

    public String getShangsmoney() {
        return shangsmoney;
    }

    public String getIp() {
        return ip;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getRecnickid() {
        return recnickid;
    }

    public String getShangs() {
        return shangs;
    }

    public String getTeam() {
        return team;
    }

    public String getType() {
        return type;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getContent() {
        return content;
    }

    public String getRec() {
        return rec;
    }

    public String getRecuserid() {
        return recuserid;
    }

    public String getZans() {
        return zans;
    }

    public String getCnickid() {
        return cnickid;
    }

    public String getReplyid() {
        return replyid;
    }

    public String getId() {
        return id;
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

    public String getViews() {
        return views;
    }

    public String getIstate() {
        return istate;
    }
}
