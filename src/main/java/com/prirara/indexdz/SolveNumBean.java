/*
 * Models one entry of pending counts as a Gson bean. getList accepts an array or a single object,
 * and each element is converted through getEntity.
 */
package com.prirara.indexdz;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Count (num) of pending finance tasks of one type (itype).
 */
public class SolveNumBean {

    private String itype;
    private String num;

    /**
     * Accepts a JSONArray or a single JSONObject; anything else gives an empty list.
     */
    public static List<SolveNumBean> getList(Object json) {
        List<SolveNumBean> list = new ArrayList<>();
        try {
            // Only JSONArray and JSONObject are read. Any other input, including null, gives an
            // empty list rather than an error.
            JSONArray jsonArray = null;
            if (json instanceof JSONArray) {
                jsonArray = (JSONArray) json;
            } else if (json instanceof JSONObject) {
                jsonArray = new JSONArray();
                jsonArray.put(json);
            }
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An element that can't be parsed comes back as null and is left out, so the
                    // list can be shorter than the array.
                    SolveNumBean entity = getEntity(jsonArray.get(i));
                    if (entity != null) {
                        list.add(entity);
                    }
                }
            }
        } catch (Exception e) {
            // An exception that escapes here ends the loop early, and the partial list is
            // returned.
            e.printStackTrace();
        }
        return list;
    }

    public static SolveNumBean getEntity(Object json) {
        try {
            if (json != null) {
                // num and itype are kept as strings, so callers must parse num themselves. A
                // missing key leaves the field null.
                return new Gson().fromJson(json.toString(), SolveNumBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getItype() {
        return itype;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
