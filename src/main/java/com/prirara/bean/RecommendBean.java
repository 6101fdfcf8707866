/*
 * Converts recommendation plan records from JSON into beans and collects them as a list or as a
 * nickname-sorted set. Two factories exist because the same fields arrive under different keys:
 * getEntity reads state, preprofit, prebonus, gid and pid, while getProjectEntity reads istate,
 * ipreprofit, iprebonus, gameid and periodid. getList and getTreeSet both accept one JSONObject or
 * a JSONArray and route every element through getEntity. getTreeSet then orders the beans and
 * removes duplicates by nickid.
 */
package com.prirara.bean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关注特价创建推荐
 */
public class RecommendBean {
    private String planid;//计划ID
    private String nickid;//昵称
    private int xnum;//徽私标
    private int itype;//计划类型 0普通 1 合买
    private String userid;//用户id
    private String gameid;//玩法
    private String periodid;//期号
    private String cname;//场次
    private String cdesc;//开头描述
    private String codes;//方案内容
    private String money;//方案金额
    private int iopen;//公开级别
    private String wrate;//方案赢率
    private String views;//方案浏览量
    private String endtime;//方案截购
    private String adddate;//方案发起时间
    private String ipreprofit;//彩民预计获取彩豆
    private String iprebonus;//发起人预计获取彩豆
    private int state;//方案状态
    private int award;//兑奖状态
    private String awarddate;//兑奖时间
    private String bonus;//奖金
    private String tax;//奖金税
    private String source;
    private String matchs;//竞彩赛事
    private String pid;//彩种ID
    /**
     * getEntity fills gid and pid from the same keys it uses for gameid and periodid, so after it
     * runs both pairs hold equal values; getProjectEntity sets gid but leaves pid null.
     */
    private String gid;//玩法ID
    private String hasred;//是否在红单榜
    private String buynum;//荐彩人数
    private String xtrace;
    /**
     * Neither JSON factory sets rc, returnBonus or zhanji, so they stay 0 or null until their
     * setters are called.
     */
    private int rc;//最大跟单人数 0不希望被跟
    private String buySelfMoney;//发起人购买金额
    private String returnBonus;//购买跟单人金额
    private String zhanji;//战绩

    public String getZhanji() {
        return zhanji;
    }

    public void setZhanji(String zhanji) {
        this.zhanji = zhanji;
    }

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public String getBuySelfMoney() {
        return buySelfMoney;
    }

    public void setBuySelfMoney(String buySelfMoney) {
        this.buySelfMoney = buySelfMoney;
    }

    public String getReturnBonus() {
        return returnBonus;
    }

    public void setReturnBonus(String returnBonus) {
        this.returnBonus = returnBonus;
    }

    /**
     * Reads the project-style key set. It never sets itype, pid, buynum or buySelfMoney, which
     * leaves itype at 0 and the other three null. A missing string key becomes an empty string
     * through optString, and a missing int key becomes 0, as does award or iopen here.
     */
    public static RecommendBean getProjectEntity(JSONObject json) {
        RecommendBean bean = new RecommendBean();
        bean.setEndtime(json.optString("endtime"));
        bean.setXnum(json.optInt("xnum", 0));
        bean.setNickid(json.optString("nickid"));
        bean.setIprebonus(json.optString("iprebonus"));
        bean.setUserid(json.optString("userid"));
        bean.setAdddate(json.optString("adddate"));
        bean.setAward(json.optInt("award"));
        bean.setGameid(json.optString("gameid"));
        bean.setMoney(json.optString("money"));
        bean.setCdesc(json.optString("cdesc"));
        // The status comes from "istate" here, whereas getEntity reads "state" for the same field.
        bean.setState(json.optInt("istate"));
        bean.setIopen(json.optInt("iopen"));
        bean.setAwarddate(json.optString("awarddate"));
        bean.setPeriodid(json.optString("periodid"));
        bean.setWrate(json.optString("wrate"));
        bean.setIpreprofit(json.optString("ipreprofit"));
        bean.setPlanid(json.optString("planid"));
        bean.setTax(json.optString("tax"));
        bean.setSource(json.optString("source"));
        bean.setViews(json.optString("views"));
        bean.setCodes(json.optString("codes"));
        bean.setBonus(json.optString("bonus"));
        bean.setMatchs(json.optString("matchs"));
        bean.setCname(json.optString("cname"));
        bean.setGid(json.optString("gid"));
        bean.setHasred(json.optString("hasred"));
        bean.setXtrace(json.optString("xtrace"));
        return bean;
    }


    /**
     * Reads the list-style key set. Unlike getProjectEntity, it also fills itype (default 0), pid,
     * buynum and buySelfMoney. Missing string keys give an empty string, and missing int keys give
     * 0, including state, award and iopen.
     */
    public static RecommendBean getEntity(JSONObject json) {
        RecommendBean bean = new RecommendBean();
        bean.setPlanid(json.optString("planid"));
        bean.setNickid(json.optString("nickid"));
        bean.setXnum(json.optInt("xnum", 0));
        bean.setItype(json.optInt("itype", 0));
        // gameid and periodid are read from "gid" and "pid", the same keys that feed gid and pid
        // further down.
        bean.setGameid(json.optString("gid"));
        bean.setPeriodid(json.optString("pid"));
        bean.setCname(json.optString("cname"));
        bean.setUserid(json.optString("userid"));
        bean.setCdesc(json.optString("cdesc"));
        bean.setCodes(json.optString("codes"));
        bean.setMoney(json.optString("money"));
        bean.setIopen(json.optInt("iopen"));
        bean.setWrate(json.optString("wrate"));
        bean.setViews(json.optString("views"));
        bean.setEndtime(json.optString("endtime"));
        bean.setAdddate(json.optString("adddate"));
        // These keys lack the leading i of the field names: "preprofit" and "prebonus" here,
        // against "ipreprofit" and "iprebonus" in getProjectEntity.
        bean.setIpreprofit(json.optString("preprofit"));
        bean.setIprebonus(json.optString("prebonus"));
        bean.setState(json.optInt("state"));
        bean.setAward(json.optInt("award"));
        bean.setAwarddate(json.optString("awarddate"));
        bean.setBonus(json.optString("bonus"));
        bean.setTax(json.optString("tax"));
        bean.setSource(json.optString("source"));
        bean.setMatchs(json.optString("matchs"));
        bean.setGid(json.optString("gid"));
        bean.setPid(json.optString("pid"));
        bean.setHasred(json.optString("hasred"));
        bean.setXtrace(json.optString("xtrace"));
        // The self-purchase amount arrives under "selfmoney"; getProjectEntity does not read this
        // key at all.
        bean.setBuySelfMoney(json.optString("selfmoney"));
        bean.setBuynum(json.optString("buynum"));
        return bean;
    }


    /**
     * A lone JSONObject is wrapped in a one-element array so both input shapes share the loop. The
     * try sits inside the loop, so an entry that is not a JSONObject is logged and skipped while
     * the rest still convert. For example, an array holding a plan, the number 5 and another plan
     * gives two beans.
     */
    public static List<RecommendBean> getList(Object object) {
        List<RecommendBean> list = new ArrayList<RecommendBean>();
        JSONArray jsonArray;
        if (object instanceof JSONObject) {
            jsonArray = new JSONArray();
            jsonArray.put(object);
        } else {
            jsonArray = (JSONArray) object;
        }
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                RecommendBean bean = getEntity(jsonArray.getJSONObject(i));
                list.add(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Parses exactly as getList does, then copies the beans into a TreeSet ordered by nickid. The
     * comparator also decides equality, so beans sharing a nickid collapse to one. addAll keeps
     * the element already present, which is the earliest in input order. For nicknames b, a, b the
     * set holds two beans, iterating a and then the first b.
     */
    public static Set<RecommendBean> getTreeSet(Object object) {
        List<RecommendBean> arrayList = new ArrayList<RecommendBean>();
        JSONArray jsonArray;
        if (object instanceof JSONObject) {
            jsonArray = new JSONArray();
            jsonArray.put(object);
        } else {
            jsonArray = (JSONArray) object;
        }
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                RecommendBean bean = getEntity(jsonArray.getJSONObject(i));
                arrayList.add(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        Set<RecommendBean> set = new TreeSet<RecommendBean>(new Comparator<RecommendBean>() {
            @Override
            public int compare(RecommendBean o1, RecommendBean o2) {
                // String.compareTo compares UTF-16 code units, so the order is case-sensitive:
                // uppercase Latin letters sort before lowercase, and "Bob" and "bob" remain
                // separate entries.
                return o1.getNickid().compareTo(o2.getNickid());
            }
        });
        set.addAll(arrayList);
        return set;
    }

    public void setXtrace(String xtrace) {
        this.xtrace = xtrace;
    }

    public String getXtrace() {
        return xtrace;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGid() {
        return gid;
    }

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getXnum() {
        return xnum;
    }

    public void setXnum(int xnum) {
        this.xnum = xnum;
    }

    public String getPlanid() {
        return planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    public String getNickid() {
        return nickid;
    }

    public void setNickid(String nickid) {
        this.nickid = nickid;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getPeriodid() {
        return periodid;
    }

    public void setPeriodid(String periodid) {
        this.periodid = periodid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCdesc() {
        return cdesc;
    }

    public void setCdesc(String cdesc) {
        this.cdesc = cdesc;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getIopen() {
        return iopen;
    }

    public void setIopen(int iopen) {
        this.iopen = iopen;
    }

    public String getWrate() {
        return wrate;
    }

    public void setWrate(String wrate) {
        this.wrate = wrate;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public String getIpreprofit() {
        return ipreprofit;
    }

    public void setIpreprofit(String ipreprofit) {
        this.ipreprofit = ipreprofit;
    }

    public String getIprebonus() {
        return iprebonus;
    }

    public void setIprebonus(String iprebonus) {
        this.iprebonus = iprebonus;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public String getAwarddate() {
        return awarddate;
    }

    public void setAwarddate(String awarddate) {
        this.awarddate = awarddate;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMatchs() {
        return matchs;
    }

    public void setMatchs(String matchs) {
        this.matchs = matchs;
    }


    public String getHasred() {
        return hasred;
    }

    public void setHasred(String hasred) {
        this.hasred = hasred;
    }

    public String getBuynum() {
        return buynum;
    }

    public void setBuynum(String buynum) {
        this.buynum = buynum;
    }

    /**
     * Prints every field except hasred, buynum and xtrace.
     */
    @Override
    public String toString() {
        return "RecommendBean{" +
                "planid='" + planid + '\'' +
                ", nickid='" + nickid + '\'' +
                ", xnum=" + xnum +
                ", itype=" + itype +
                ", userid='" + userid + '\'' +
                ", gameid='" + gameid + '\'' +
                ", periodid='" + periodid + '\'' +
                ", cname='" + cname + '\'' +
                ", cdesc='" + cdesc + '\'' +
                ", codes='" + codes + '\'' +
                ", money='" + money + '\'' +
                ", iopen=" + iopen +
                ", wrate='" + wrate + '\'' +
                ", views='" + views + '\'' +
                ", endtime='" + endtime + '\'' +
                ", adddate='" + adddate + '\'' +
                ", ipreprofit='" + ipreprofit + '\'' +
                ", iprebonus='" + iprebonus + '\'' +
                ", state=" + state +
                ", award=" + award +
                ", awarddate='" + awarddate + '\'' +
                ", bonus='" + bonus + '\'' +
                ", tax='" + tax + '\'' +
                ", source='" + source + '\'' +
                ", matchs='" + matchs + '\'' +
                ", pid='" + pid + '\'' +
                ", gid='" + gid + '\'' +
                ", rc=" + rc +
                ", buySelfMoney='" + buySelfMoney + '\'' +
                ", returnBonus='" + returnBonus + '\'' +
                ", zhanji='" + zhanji + '\'' +
                '}';
    }
}
