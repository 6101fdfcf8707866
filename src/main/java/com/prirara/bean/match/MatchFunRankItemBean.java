/*
 * Turns ranking data from org.json values into typed beans with Gson. getList accepts either a
 * JSONArray or a single JSONObject, runs every element through getEntity, and collects the results
 * that parse. getEntity turns its argument back into text with toString and lets Gson fill the
 * fields by name. All fields are Strings, and the one JSON key that is a Java keyword is remapped
 * by annotation.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchFunRankItemBean {
    private String ad;
    private String al;
    private String aw;
    private String goal;
    private String aenum;
    private String henum;
    private String score;
    private String tid;
    /**
     * "enum" is a reserved word in Java, so the field is named enumX and the annotation binds it
     * to that JSON key; without the annotation the field would stay null.
     */
    @SerializedName("enum")
    private String enumX;
    private String hgoal;
    private String hw;
    private String hl;
    private String hd;
    private String loss;
    private String name;
    private String hloss;
    private String aloss;
    private String l;
    private String agoal;
    private String w;
    private String hscore;
    private String ascore;
    private String group;
    private String oname;
    private String d;

    /**
     * Never returns null: a null input, an input of any other type, or an empty array all give an
     * empty list. Example: a single JSONObject is wrapped into a one-element array and yields a
     * list of size one if it parses.
     */
    public static List<MatchFunRankItemBean> getList(Object obj) {
        List<MatchFunRankItemBean> list = new ArrayList<>();
        if (obj != null) {
            try {
                JSONArray jsonarr = null;
                if (obj instanceof JSONArray) {
                    jsonarr = (JSONArray) obj;
                } else if (obj instanceof JSONObject) {
                    jsonarr = new JSONArray();
                    jsonarr.put(obj);
                }
                // Elements for which getEntity returns null are skipped rather than added, so the
                // result can be shorter than the array.
                if (jsonarr != null && jsonarr.length() > 0) {
                    for (int i = 0; i < jsonarr.length(); i++) {
                        if (MatchFunRankItemBean.getEntity(jsonarr.get(i)) != null) {
                            list.add(MatchFunRankItemBean.getEntity(jsonarr.get(i)));
                        }
                    }
                }
            } catch (Exception e) {
                // An exception here ends the loop early, and the entries already added stay in the
                // returned list.
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Gson reads obj.toString(), so obj must print as JSON text, as a JSONObject does; a parse
     * failure is printed and becomes a null return instead of being thrown.
     */
    public static MatchFunRankItemBean getEntity(Object obj) {
        if (obj != null) {
            try {
                // Gson's string adapter also reads JSON numbers and booleans as text, so numeric
                // values still fill these String fields; JSON keys with no matching field are
                // ignored.
                return new Gson().fromJson(obj.toString(),
                        MatchFunRankItemBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public String getAl() {
        return al;
    }

    public void setAl(String al) {
        this.al = al;
    }

    public String getAw() {
        return aw;
    }

    public void setAw(String aw) {
        this.aw = aw;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getAenum() {
        return aenum;
    }

    public void setAenum(String aenum) {
        this.aenum = aenum;
    }

    public String getHenum() {
        return henum;
    }

    public void setHenum(String henum) {
        this.henum = henum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getEnumX() {
        return enumX;
    }

    public void setEnumX(String enumX) {
        this.enumX = enumX;
    }

    public String getHgoal() {
        return hgoal;
    }

    public void setHgoal(String hgoal) {
        this.hgoal = hgoal;
    }

    public String getHw() {
        return hw;
    }

    public void setHw(String hw) {
        this.hw = hw;
    }

    public String getHl() {
        return hl;
    }

    public void setHl(String hl) {
        this.hl = hl;
    }

    public String getHd() {
        return hd;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss = loss;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHloss() {
        return hloss;
    }

    public void setHloss(String hloss) {
        this.hloss = hloss;
    }

    public String getAloss() {
        return aloss;
    }

    public void setAloss(String aloss) {
        this.aloss = aloss;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public String getAgoal() {
        return agoal;
    }

    public void setAgoal(String agoal) {
        this.agoal = agoal;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getHscore() {
        return hscore;
    }

    public void setHscore(String hscore) {
        this.hscore = hscore;
    }

    public String getAscore() {
        return ascore;
    }

    public void setAscore(String ascore) {
        this.ascore = ascore;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getOname() {
        return oname;
    }

    public void setOname(String oname) {
        this.oname = oname;
    }
}
