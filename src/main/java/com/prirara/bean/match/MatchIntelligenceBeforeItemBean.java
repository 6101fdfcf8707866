/*
 * Carries one pre-match intelligence entry with its side, title and body. getList parses a JSON
 * array or a single object into a list, which may be empty but is never null.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 赛前情报一条，tid 为 "1" 时属于主队，否则属于客队
 */
public class MatchIntelligenceBeforeItemBean {

    private String tid;
    private String title;
    private String content;

    /**
     * Follows the same path as the other match beans. A lone object becomes a one-element array,
     * other input yields an empty list, and a failing element stops parsing while keeping the
     * earlier items.
     */
    public static List<MatchIntelligenceBeforeItemBean> getList(Object obj) {
        List<MatchIntelligenceBeforeItemBean> list = new ArrayList<>();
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
                    MatchIntelligenceBeforeItemBean bean = gson.fromJson(array.get(i).toString(), MatchIntelligenceBeforeItemBean.class);
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returned raw from the JSON; it is null when the key is absent.
     */
    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
