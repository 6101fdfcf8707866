/*
 * Holds one row of European odds for a match as plain strings and builds such rows from org.json
 * input. getList accepts either a single JSONObject or a JSONArray. A single object is wrapped
 * into a one-element array, and each element is converted through getEntity. Elements that cannot
 * be read as objects are logged and skipped, so the result may be shorter than the input or empty.
 */
package com.prirara.fragment.match;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 赛事详情--赔率（欧盘）---新
 */
public class MatchOddsEuroNewBean {

  private String cid;
  private String ndds;
  private String ntime;
  private String swap;
  private String matchid;
  private String name;
  private String time;
  private String odds;

  public String getSwap() {
    return swap;
  }

  public void setSwap(String swap) {
    this.swap = swap;
  }

  public String getNdds() {
    return ndds;
  }

  public void setNdds(String ndds) {
    this.ndds = ndds;
  }

  public String getOdds() {
    return odds;
  }

  public void setOdds(String odds) {
    this.odds = odds;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public String getMatchid() {
    return matchid;
  }

  public void setMatchid(String matchid) {
    this.matchid = matchid;
  }

  public String getCid() {
    return cid;
  }

  public void setCid(String cid) {
    this.cid = cid;
  }

  public String getNtime() {
    return ntime;
  }

  public void setNtime(String ntime) {
    this.ntime = ntime;
  }

  /**
   * Every field is read with optString, so a missing key gives an empty string rather than null
   * and never throws.
   */
  public static MatchOddsEuroNewBean getEntity(JSONObject obj) {
    MatchOddsEuroNewBean bean = new MatchOddsEuroNewBean();
    bean.setCid(obj.optString("cid"));
    bean.setMatchid(obj.optString("matchid"));
    bean.setName(obj.optString("name"));
    bean.setNdds(obj.optString("ndds"));
    bean.setOdds(obj.optString("odds"));
    bean.setNtime(obj.optString("ntime"));
    bean.setSwap(obj.optString("swap"));
    bean.setTime(obj.optString("time"));
    return bean;
  }

  /**
   * Anything other than a JSONObject or a JSONArray fails the cast below with ClassCastException.
   * A null argument passes the cast and then throws NullPointerException at length().
   */
  public static List<MatchOddsEuroNewBean> getList(Object obj) {
    List<MatchOddsEuroNewBean> list = new ArrayList<>();
    JSONArray array = null;
    // Example: {"cid":"3"} becomes a one-element array, so the loop runs once and returns a list
    // of one bean.
    if (obj instanceof JSONObject) {
      array = new JSONArray();
      array.put(obj);
    } else {
      array = (JSONArray) obj;
    }
    int size = array.length();
    for (int i = 0; i < size; i++) {
      try {
        MatchOddsEuroNewBean bean = MatchOddsEuroNewBean.getEntity(array.getJSONObject(i));
        list.add(bean);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return list;
  }
}
