/*
 * Maps a JSON result and odds record to JczqBetBean through Gson. getList accepts one object or an
 * array, and getEntity parses each element. getSpMap splits spvalue into five groups separated by
 * | and uses addSp to turn each group into a fixed-length list keyed SPF, RSPF, JQS, CBF and BQC.
 * Missing or empty values become -- so each list keeps its length. The remaining members are plain
 * accessors whose field names must match the JSON keys.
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

public class JczqBetBean {


    /**
     * cancel : 0
     * spvalue : 2.30|10.50|21.00|0.00|
     3.25|10.00|81.00|51.00|26.00|
     5.25|11.50|5.65|4.80|5.10|9.50|10.00|
     5.90|13.00|14.00|26.00|100.00|
     151.00|151.00|81.00|101.00|201.00|
     251.00|51.00|81.00|51.00|51.00|
     36.00|41.00|151.00|151.00|151.00|
     151.00|201.00|N,N,N|9.60,51.00,
     251.00,101.00,N,N,N,N,N|1.26,2.85,
     6.30,0.00,1.85,5.60,0.00,0.00,2.45|
     8.00,12.00,7.50,11.50,1.50,4.10|10.50,1.17
     * hn : 泰拳王
     * hvs : 1:1
     * lose : 2
     * hs : 1
     * bet3 : 2.30
     * bet1 : 3.25
     * dgsale : 01
     * result : 0-0
     * bet0 : 2.60
     * hhs : 0:0
     * bt : 2.30|3.25|2.60|||
     * vn : 喀巴拉
     * name : 欧中联
     * id : 99006640
     * vs : 0
     */

    private String cancel;
    private String spvalue;
    private String hvs;
    private String hn;
    private String lose;
    private String hs;
    private String bet3;
    private String bet1;
    private String dgsale;
    private String result;
    private String bet0;
    private String hhs;
    private String bt;
    private String vn;
    private String name;
    private String id;
    private String vs;

    /**
     * Anything other than a JSONObject is cast to JSONArray. A null input, another type, or an
     * element that is not an object throws inside the try, and the empty catch returns the entries
     * added before the failure.
     */
    public static List<JczqBetBean> getList(Object obj) {

        List<JczqBetBean> list = new ArrayList<JczqBetBean>();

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
     * Returns null for a null argument. Otherwise Gson fills the fields from keys of the same
     * name, and missing keys leave their fields null.
     */
    public static JczqBetBean getEntity(JSONObject jsonObject) {
        JczqBetBean entity = null;
        if (jsonObject != null) {
            Gson gson = new Gson();
            entity = gson.fromJson(jsonObject.toString(), JczqBetBean.class);
        }
        return entity;
    }

    /**
     * Needs exactly five parts separated by |. Any other count returns an empty map, including a
     * count lowered because String.split drops trailing empty parts.
     */
    public HashMap<String, List<String>> getSpMap() {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();

        if (StringUtil.isNotEmpty(spvalue)) {
            String[] spArray = spvalue.split("\\|");
            if (spArray.length == 5) {
                // The keys do not follow part order: SPF reads part 0, CBF part 1, BQC part 2, JQS
                // part 3 and RSPF part 4. The list lengths are the inclusive end index plus one: 3
                // for SPF and RSPF, 8 for JQS, 31 for CBF and 9 for BQC. For example, a part 4 of
                // 1.26,2.85 gives RSPF [1.26, 2.85, --].
                map.put("SPF", addSp(spArray[0], ",", 0, 2));
                map.put("RSPF", addSp(spArray[4], ",", 0, 2));
                map.put("JQS", addSp(spArray[3], ",", 0, 7));
                map.put("CBF", addSp(spArray[1], ",", 0, 30));
                map.put("BQC", addSp(spArray[2], ",", 0, 8));
            }
        }

        return map;
    }

    /**
     * Returns one entry for each index from start to end inclusive, so the list length is fixed by
     * the range and not by the input. The pieces come from SplitUtil.split on the given separator.
     */
    private List<String> addSp(String str, String split, int start, int end) {

        List<String> list = new ArrayList<String>();

        String[] strArray = SplitUtil.split(str, split);
        int size = strArray.length;

        for (int i = start; i <= end; i++) {

            if (i < size) {
                String data = strArray[i];
                String[] dataArray = SplitUtil.split(data, ":");
                // When a piece splits on a colon into more than one part, only the second part is
                // kept. An empty second part becomes --.
                if (dataArray.length > 1) {
                    list.add(StringUtil.isEmpty(dataArray[1]) ? "--" : dataArray[1]);
                } else {
                    // A piece without a colon is used as it is, and only an empty piece is
                    // replaced by --. Text such as N is kept.
                    data = StringUtil.isEmpty(data) ? "--" : data;
                    list.add(data);
                }
            } else {
                // Indices beyond the group's length are filled with --, which keeps every list at
                // its fixed size even when the group is short.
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

    public void setHvs(String hvs) {
        this.hvs = hvs;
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

    public void setBet1(String bet1) {
        this.bet1 = bet1;
    }

    public void setDgsale(String dgsale) {
        this.dgsale = dgsale;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setBet0(String bet0) {
        this.bet0 = bet0;
    }

    public void setHhs(String hhs) {
        this.hhs = hhs;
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

    public void setVs(String vs) {
        this.vs = vs;
    }

    public String getCancel() {
        return cancel;
    }

    public String getSpvalue() {
        return spvalue;
    }

    public String getHvs() {
        return hvs;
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

    public String getBet1() {
        return bet1;
    }

    public String getDgsale() {
        return dgsale;
    }

    public String getResult() {
        return result;
    }

    public String getBet0() {
        return bet0;
    }

    public String getHhs() {
        return hhs;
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

    public String getVs() {
        return vs;
    }
}
