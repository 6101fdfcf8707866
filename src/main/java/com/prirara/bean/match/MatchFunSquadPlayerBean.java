/*
 * Holds one lineup entry. getList parses it from match JSON: it accepts either a JSON array or a
 * single JSON object and uses Gson to fill the private fields by matching JSON keys. The getters
 * return the raw strings unchanged, with no parsing or checking.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 阵容中的一名球员
 */
public class MatchFunSquadPlayerBean {

    private String tid;//1 主队，2 客队
    private String type;//小于6 首发，6 替补
    private String position;//后卫、中场、前锋、门将
    private String pname;//球员名称
    private String pnum;//球衣号码
    private String count;//出场,首发,替补,进球,助攻,红牌,黄牌

    /**
     * A lone JSONObject is wrapped in a one-element array so both input shapes go through the same
     * loop. Any other type, including null, leaves array null, and the method returns an empty
     * list rather than null.
     */
    public static List<MatchFunSquadPlayerBean> getList(Object obj) {
        List<MatchFunSquadPlayerBean> list = new ArrayList<>();
        try {
            JSONArray array = null;
            if (obj instanceof JSONArray) {
                array = (JSONArray) obj;
            } else if (obj instanceof JSONObject) {
                array = new JSONArray();
                array.put(obj);
            }
            if (array != null) {
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    // Each element is turned back into JSON text and parsed by Gson, which maps
                    // keys to field names. A renamed key leaves its field null without any error.
                    MatchFunSquadPlayerBean bean = gson.fromJson(array.get(i).toString(), MatchFunSquadPlayerBean.class);
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            // An exception part way through stops the loop but keeps the beans already added. The
            // caller may therefore get a partial list instead of an exception.
            e.printStackTrace();
        }
        return list;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public String getPosition() {
        return position;
    }

    public String getPname() {
        return pname;
    }

    public String getPnum() {
        return pnum;
    }

    public String getCount() {
        return count;
    }
}
