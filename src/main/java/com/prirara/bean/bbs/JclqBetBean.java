/*
 * Maps a JSON result and odds record to JclqBetBean through Gson. getList accepts one object or an
 * array, and getEntity parses each element. getSpMap splits the spvalue string into four groups
 * separated by | and, through addSp, turns each group into a fixed-length list of display values
 * keyed SF, RFSF, SFC and DXF. Missing or empty values become --, so callers can index those lists
 * up to their fixed length.
 */
package com.prirara.bean.bbs;

import com.google.gson.Gson;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JclqBetBean {

    /**
     * cancel : 0
     * spvalue : 1.09,
     * 2.64|N,N,12,5|2.64,1.41,11.00,2.50,5.00,11.00,21.00,
     * 34.00,0.00,34.00,0.00,51.00,0.00|N,N,N,N
     * hn：八一新军
     * lose : 0
     * hs : 20
     * bet3 : 2.64
     * result : 86-87
     * bet0 : 1.35
     * bt : 2.61|1.41|11.00|2.50|5.00|11.00|21.00|18.00|34.00|0.00|34.00|
     0.00|51.00|0.00
     * vn : 新疆伏尔加
     * id : 1065041
     * ifsale : 01
     * vs : 82
     */

    private String cancel;
    private String spvalue;
    private String hn;
    private String lose;
    private String hs;
    private String bet3;
    private String result;
    private String bet0;
    private String bt;
    private String vn;
    private String name;
    private String id;
    private String ifsale;
    private String vs;

    /**
     * A single JSONObject is wrapped into a one-element array. Any failure, including a null
     * input, is swallowed, and the entries added so far are returned.
     */
    public static List<JclqBetBean> getList(Object obj) {

        List<JclqBetBean> list = new ArrayList<JclqBetBean>();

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
                if (getEntity(jsonObject) != null) {
                    list.add(getEntity(jsonObject));
                }
            }
        } catch (Exception e) {
        }

        return list;
    }

    /**
     * Returns null for a null argument. Otherwise Gson fills the fields by key name and ignores
     * unknown keys.
     */
    public static JclqBetBean getEntity(JSONObject jsonObject) {
        JclqBetBean entity = null;
        if (jsonObject != null) {
            Gson gson = new Gson();
            entity = gson.fromJson(jsonObject.toString(), JclqBetBean.class);
        }
        return entity;
    }

    /**
     * Returns an empty map unless spvalue splits into exactly four parts. String.split drops
     * trailing empty parts, so a value ending in | has fewer parts and produces no entries. With
     * the sample 1.09,2.64|N,N,12,5|...|N,N,N,N, SF becomes [1.09, 2.64] and DXF becomes [N, N],
     * because N is passed through unchanged.
     */
    public HashMap<String, List<String>> getSpMap() {

        HashMap<String, List<String>> map = new HashMap<String, List<String>>();

        if (StringUtil.isNotEmpty(spvalue)) {
            String[] spArray = spvalue.split("\\|");
            if (spArray.length == 4) {
                // SF, RFSF and DXF each take indices 0 to 1 of their comma-separated group, giving
                // two values. SFC takes indices 0 to 11, giving twelve values.
                map.put("SF", addSp(spArray[0], ",", 0, 1));
                map.put("RFSF", addSp(spArray[1], ",", 0, 1));
                map.put("SFC", addSp(spArray[2], ",", 0, 11));
                map.put("DXF", addSp(spArray[3], ",", 0, 1));
            }
        }

        return map;
    }

    /**
     * Builds exactly end - start + 1 entries, one for each index from start to end inclusive, from
     * the pieces SplitUtil.split returns for str.
     */
    private List<String> addSp(String str, String split, int start, int end) {

        List<String> list = new ArrayList<String>();

        String[] strArray = SplitUtil.split(str, split);
        int size = strArray.length;

        for (int i = start; i <= end; i++) {

            if (i < size) {
                String data = strArray[i];
                String[] dataArray = SplitUtil.split(data, ":");
                // A piece that splits on a colon into more than one part contributes its second
                // part, so a:1.50 gives 1.50. If that part is empty, the entry becomes --.
                if (dataArray.length > 1) {
                    list.add(StringUtil.isEmpty(dataArray[1]) ? "--" : dataArray[1]);
                } else {
                    data = StringUtil.isEmpty(data) ? "--" : data;
                    list.add(data);
                }
            } else {
                // Indices past the end of the group are padded with --. For example, the group
                // 1.09 with range 0 to 1 gives [1.09, --].
                list.add("--");
            }
        }
        return list;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setSpvalue(String spvalue) {
        this.spvalue = spvalue;
    }

    public void setHn(String hn) {
        this.hn = hn;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setHs(String hs) {
        this.hs = hs;
    }

    public void setBet3(String bet3) {
        this.bet3 = bet3;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setBet0(String bet0) {
        this.bet0 = bet0;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfsale(String ifsale) {
        this.ifsale = ifsale;
    }

    public void setVs(String vs) {
        this.vs = vs;
    }

    public String getCancel() {
        return cancel;
    }

    public String getSpvalue() {
        return spvalue;
    }

    public String getHn() {
        return hn;
    }

    public String getLose() {
        return lose;
    }

    public String getHs() {
        return hs;
    }

    public String getBet3() {
        return bet3;
    }

    public String getResult() {
        return result;
    }

    public String getBet0() {
        return bet0;
    }

    public String getBt() {
        return bt;
    }

    public String getVn() {
        return vn;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getIfsale() {
        return ifsale;
    }

    public String getVs() {
        return vs;
    }
}
