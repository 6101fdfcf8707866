/*
 * Holds one sale-type record parsed from server JSON: site, game, agent, mode and state ids, all
 * kept as strings. getList accepts either a single JSON object or an array of them, and turns each
 * element into a bean through getEntity.
 */
package com.prirara.indexcm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaleTypeBean {
   String csiteid;//id
    String cgameid;//游戏id,代表彩种ID
    String imode;//模式(1=复式,2=单式)
    String cagentid;//代理商ID
    String istate;//状态(0=暂停、1为开放)

    public static SaleTypeBean getEntity(JSONObject data) {
        SaleTypeBean entity = new SaleTypeBean();
        entity.setCsiteid(data.optString("csiteid"));
        // The JSON key cgameid is stored and read back through the Gid accessors; there is no
        // Cgameid pair.
        entity.setGid(data.optString("cgameid"));
        entity.setCagentid(data.optString("cagentid"));
        entity.setImode(data.optString("imode"));
        entity.setIstate(data.optString("istate"));

        return entity;
    }

    public static List<SaleTypeBean> getList(Object data) {
        List<SaleTypeBean> list = new ArrayList<>();
        JSONArray array;
        // Wraps a lone object into a one-element array so that single-row and multi-row responses
        // share the loop below; anything else is cast to JSONArray.
        if (data instanceof JSONObject) {
            array = new JSONArray();
            array.put(data);
        } else {
            array = (JSONArray) data;
        }
        int length = array.length();
        for (int i = 0; i < length; i++) {
            // Each element is parsed on its own. One that is not an object is logged and skipped,
            // so an array of three whose second entry is a string yields two beans.
            try {
                JSONObject obj = array.getJSONObject(i);
                SaleTypeBean entity = getEntity(obj);
                list.add(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }


    public String getCsiteid() {
        return csiteid;
    }

    public void setCsiteid(String csiteid) {
        this.csiteid = csiteid;
    }

    public String getGid() {
        return cgameid;
    }

    public void setGid(String gid) {
        this.cgameid = gid;
    }

    public String getImode() {
        return imode;
    }

    public void setImode(String imode) {
        this.imode = imode;
    }

    public String getCagentid() {
        return cagentid;
    }

    public void setCagentid(String cagentid) {
        this.cagentid = cagentid;
    }

    public String getIstate() {
        return istate;
    }

    public void setIstate(String istate) {
        this.istate = istate;
    }
}
