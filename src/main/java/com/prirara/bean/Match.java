/*
 * Holds one match read from server JSON, plus a positional list of odds strings that ItemCode
 * reads by index. Static factories build entities per game type: getEntity fills a few fields for
 * the two types GameConfig recognises, getList applies it to one object or an array, and the three
 * getSale factories each map their own key set. The same field can therefore come from different
 * keys; matchid, for instance, comes from "name" in two factories and from "mid" in the Bjdc one.
 * Missing keys become "" for strings and 0 for ints through optString and optInt. Instances order
 * by mid, or by numeric matchid when both mids are 0.
 */
package com.prirara.bean;

import com.prirara.config.GameConfig;
import com.prirara.util.tool.MatchUtil;
import com.studio.jframework.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Match implements Comparable<Match>, Serializable {
    /**
     * 销售状态
     */
    private int sale;
    /**
     * Bit mask read by ItemCode.isDG and isJclqDG; only the Jczq and Jclq factories set it, so
     * other entities keep 0. For those, ItemCode.isSuportDG and isSuportJclqDG return false.
     */
    private int ifsale;//标识各玩法是否可以单关。
    /**
     * Parsed as an integer by compareTo here when both mids are 0 and by ItemCode.compareTo, so it
     * must hold digits in those cases.
     */
    private String matchid; // 比赛标识
    /**
     * 0 when the JSON lacks the key; compareTo treats two zero mids as the signal to fall back to
     * matchid.
     */
    private int mid;//标识一场比赛。
    /**
     * Compared as text by ItemCode.compareTo, so "10" sorts before "9".
     */
    private String itemid;//竞彩比赛流水号。

    private String matchname;//赛事名称。

    /**
     * None of the factories sets this, including getEntity despite its matchtype argument.
     */
    private String matchtype; // 赛事分类

    private String matchtime; // 开赛时间

    private String endtime; // 投注截止时间

    private String color; // 背景色

    private String hostname; // 主队名称

    private String visitname; // 客队名称

    private String bet3; // 胜投注标记

    private String bet1; // 平投注标记

    private String bet0; // 负投注标记

    private String hlevel; // 主队水平

    private String vlevel; // 客队水平

    private String hid; // 主队标识

    private String vid; // 客队标识

    private String lose;//让球值 。

    private String zlose;//篮球中让球值。

    /**
     * sp3 and sp0 are filled only by getSaleBjdcEntity.
     */
    private String sp3;//胜赔率信息

    private String sp0;//负赔率信息。

    private String gtn;//客队近期战绩

    private String htn;//主队近期战绩

    private String histroy;//主客队近期交锋。

    private String hjk;//篮球主队近期战绩。

    private String gjk;//篮球客队近期战绩。

    private String jf;//篮球近期交锋。

    private String zid;

    private String xmind;//小盘id

    private String count;

    /**
     * Created empty in the constructor and filled only through addSp, so getSp indexes follow
     * insertion order; no factory here adds to it.
     */
    private List<String> sps;

    private String expect;//期数。

    /**
     * st through bifa are filled only by their setters; none of the factories reads them from
     * JSON.
     */
    private String st;//线上状态 ；

    private String umatchid;//联赛id

    private String dx;//大小指数


    private String ou;//欧赔指数

    private String nCount;//初盘信息

    private String ya;//亚赔指数

    private String recommend;//推荐

    private String bifa;//必发指数

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getUmatchid() {
        return umatchid;
    }

    public void setUmatchid(String umatchid) {
        this.umatchid = umatchid;
    }

    public String getDx() {
        return dx;
    }

    public void setDx(String dx) {
        this.dx = dx;
    }

    public String getOu() {
        return ou;
    }

    public void setOu(String ou) {
        this.ou = ou;
    }

    public String getnCount() {
        return nCount;
    }

    public void setnCount(String nCount) {
        this.nCount = nCount;
    }

    public String getYa() {
        return ya;
    }

    public void setYa(String ya) {
        this.ya = ya;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getBifa() {
        return bifa;
    }

    public void setBifa(String bifa) {
        this.bifa = bifa;
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public String getGtn() {
        return gtn;
    }

    public void setGtn(String gtn) {
        this.gtn = gtn;
    }

    public String getHtn() {
        return htn;
    }

    public void setHtn(String htn) {
        this.htn = htn;
    }

    public String getHistroy() {
        return histroy;
    }

    public void setHistroy(String histroy) {
        this.histroy = histroy;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getHjk() {
        return hjk;
    }

    public void setHjk(String hjk) {
        this.hjk = hjk;
    }

    public String getGjk() {
        return gjk;
    }

    public void setGjk(String gjk) {
        this.gjk = gjk;
    }

    public String getJf() {
        return jf;
    }

    public void setJf(String jf) {
        this.jf = jf;
    }

    public String getXmind() {
        return xmind;
    }

    public void setXmind(String xmind) {
        this.xmind = xmind;
    }


    public String getSp3() {
        return sp3;
    }

    public void setSp3(String sp3) {
        this.sp3 = sp3;
    }

    public String getSp0() {
        return sp0;
    }

    public void setSp0(String sp0) {
        this.sp0 = sp0;
    }

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public int getIfsale() {
        return ifsale;
    }

    public void setIfsale(int ifsale) {
        this.ifsale = ifsale;
    }

    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getMatchtype() {
        return matchtype;
    }

    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public void setMatchtype(String matchtype) {
        this.matchtype = matchtype;
    }

    /**
     * Returns at most four characters of the trimmed name, so "Premier League" gives "Prem"; a
     * name of four or fewer trimmed characters is returned as stored, untrimmed. A null name makes
     * trim throw. The catch retries and throws again, and the inner catch returns null after
     * printing both traces.
     */
    public String getMatchname() {

        try {
            return matchname.trim().length() > 4 ? matchname.trim().substring(0, 4) : matchname;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return matchname.trim().length() > 4 ? matchname.substring(0, 4) : matchname;
            } catch (Exception e1) {
                e1.printStackTrace();
                return matchname;
            }

        }
    }

    public void setMatchname(String matchname) {
        this.matchname = matchname;
    }

    public String getMatchtime() {
        return matchtime;
    }

    public void setMatchtime(String matchtime) {
        this.matchtime = matchtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getVisitname() {
        return visitname;
    }

    public void setVisitname(String visitname) {
        this.visitname = visitname;
    }

    public String getBet3() {
        return bet3;
    }

    public void setBet3(String bet3) {
        this.bet3 = bet3;
    }

    public String getBet1() {
        return bet1;
    }

    public void setBet1(String bet1) {
        this.bet1 = bet1;
    }

    public String getBet0() {
        return bet0;
    }

    public void setBet0(String bet0) {
        this.bet0 = bet0;
    }

    public String getHlevel() {
        return hlevel;
    }

    public void setHlevel(String hlevel) {
        this.hlevel = hlevel;
    }

    public String getVlevel() {
        return vlevel;
    }

    public void setVlevel(String vlevel) {
        this.vlevel = vlevel;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getZlose() {
        return zlose;
    }

    public void setZlose(String zlose) {
        this.zlose = zlose;
    }

    public void addSp(String sp) {
        // Appends at the end, so the new odds take the next index for getSp.
        sps.add(sp);
    }

    /**
     * The list must exist before addSp or getSp run, and every factory builds its entity through
     * this constructor.
     */
    public Match() {
        sps = new ArrayList<String>();
    }

    /**
     * Positional lookup; an index outside the list throws IndexOutOfBoundsException, which the
     * ItemCode odds methods do not catch.
     */
    public String getSp(int index) {
        return sps.get(index);
    }

    /**
     * Fills only itemid, names, handicaps and xmind, and only when GameConfig classifies matchtype
     * as one of the two checked types; otherwise an empty Match is returned. The JSON "mid" goes
     * into itemid here, unlike in the sale factories.
     */
    public static Match getEntity(JSONObject jsonObj, String matchtype) {
        Match entity = new Match();
        if (GameConfig.isJCZQ(matchtype) || GameConfig.isJCLQ(matchtype)) {
            entity.setItemid(jsonObj.optString("mid")); // 赛事id
            entity.setMatchname(jsonObj.optString("cname")); // 赛事简称
            entity.setHostname(jsonObj.optString("hn")); // 主队简称
            entity.setVisitname(jsonObj.optString("vn")); // 客队简称
            entity.setLose(jsonObj.optString("close")); // 让球 及 让球值。

            entity.setZlose(jsonObj.optString("zclose")); // 篮球让球 及 让球值。

            entity.setXmind(jsonObj.optString("xmid"));//小盘id
        }
        return entity;
    }

    /**
     * result is expected to be a JSONObject, which is wrapped into a one-element array, or a
     * JSONArray used directly.
     */
    public static List<Match> getList(Object result, String matchtype) {
        JSONArray jsonList = null;
        if (result instanceof JSONObject) {
            jsonList = new JSONArray();
            jsonList.put(result);
        } else if (result instanceof JSONArray) {
            jsonList = (JSONArray) result;
        }
        List<Match> list = new ArrayList<Match>();
        for (int i = 0; i < jsonList.length(); i++) {
            try {
                // A JSONException while reading an element is printed and that element skipped, so
                // the list can be shorter than the input; a non-object element fails the cast
                // instead, and that is not caught.
                list.add(getEntity((JSONObject) jsonList.get(i), matchtype));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static Match getSaleJczqEntity(JSONObject jsonObj) {
        // Logs the raw JSON before any field is read.
        LogUtils.d("match : ", "json : " + jsonObj);
        Match match = new Match();
        // "mid" is read as an int here, while "name" supplies the string matchid and "itemid" the
        // itemid.
        match.setMid(jsonObj.optInt("mid"));

        match.setSale(jsonObj.optInt("isale"));
        match.setIfsale(jsonObj.optInt("ifsale"));
        match.setMatchname(jsonObj.optString("mname")); // 赛事简称
        match.setHostname(jsonObj.optString("hn")); // 主队简称
        match.setLose(jsonObj.optString("close")); // 主让客队分数
        match.setVisitname(jsonObj.optString("gn")); // 客队简称
        // "#ffffff" when the key is absent.
        String mcolor = jsonObj.optString("cl", "#ffffff");
        match.setColor(mcolor); // 颜色背景色

        match.setBet3(jsonObj.optString("bet3"));
        match.setBet1(jsonObj.optString("bet1"));
        match.setBet0(jsonObj.optString("bet0"));

        match.setMatchid(jsonObj.optString("name")); // 赛事id
        match.setItemid(jsonObj.optString("itemid"));
        match.setMatchtime(jsonObj.optString("mt")); // 开赛时间
        match.setEndtime(jsonObj.optString("et")); // 截止时间

        match.setHid(jsonObj.optString("htid"));//主队id
        match.setVid(jsonObj.optString("gtid"));//客队id

        match.setHlevel(jsonObj.optString("hm"));//主队排名。
        match.setVlevel(jsonObj.optString("am"));//客队排名。

        match.setXmind(jsonObj.optString("xmid"));//小盘id
        match.setCount(jsonObj.optString("count"));
        // Record strings pass through MatchUtil.formatZhanji before they are stored.
        match.setGtn(MatchUtil.formatZhanji(jsonObj.optString("gtn")));
        match.setHtn(MatchUtil.formatZhanji(jsonObj.optString("htn")));
        match.setHistroy(MatchUtil.formatZhanji(jsonObj.optString("history")));
        return match;
    }

    /**
     * Uses the short bet keys b3/b1/b0 and "bt" for start time. Both matchid and mid come from the
     * same "mid" key, and sp0, sp3 and expect are stored. sale and ifsale are never set and stay
     * 0.
     */
    public static Match getSaleBjdcEntity(JSONObject jsonObj) {
        Match match = new Match();
        match.setMatchname(jsonObj.optString("mname")); // 赛事简称
        match.setHostname(jsonObj.optString("hn")); // 主队简称
        match.setLose(jsonObj.optString("close")); // 主让客队分数
        match.setVisitname(jsonObj.optString("gn")); // 客队简称
        String mcolor = jsonObj.optString("cl", "#ffffff");
        match.setColor(mcolor); // 颜色背景色
        match.setBet3(jsonObj.optString("b3"));
        match.setBet1(jsonObj.optString("b1"));
        match.setBet0(jsonObj.optString("b0"));
        match.setMatchid(jsonObj.optString("mid")); // 赛事id
        match.setMid(jsonObj.optInt("mid"));
        match.setMatchtime(jsonObj.optString("bt")); // 开赛时间
        match.setEndtime(jsonObj.optString("et")); // 截止时间
        match.setHid(jsonObj.optString("htid"));
        match.setVid(jsonObj.optString("gtid"));
        match.setHlevel(jsonObj.optString("hm"));
        match.setVlevel(jsonObj.optString("am"));
        match.setSp0(jsonObj.optString("sp0"));
        match.setSp3(jsonObj.optString("sp3"));
        match.setExpect(jsonObj.optString("expect"));
        match.setXmind(jsonObj.optString("xmid"));
        return match;
    }

    /**
     * Like the football sale factory but without bet1, adding zlose, zid and basketball records
     * formatted by MatchUtil.getJclqZhanji; "name" again supplies matchid.
     */
    public static Match getSaleJclqEntity(JSONObject jsonObj) {
        Match match = new Match();

        match.setSale(jsonObj.optInt("isale"));
        match.setIfsale(jsonObj.optInt("ifsale"));
        match.setMatchname(jsonObj.optString("mname")); // 赛事简称
        match.setMid(jsonObj.optInt("mid"));
        match.setHostname(jsonObj.optString("hn")); // 主队简称
        match.setLose(jsonObj.optString("close")); // 主让客队分数
        match.setZlose(jsonObj.optString("zclose")); // 主让客队分数
        match.setVisitname(jsonObj.optString("gn")); // 客队简称

        String mcolor = jsonObj.optString("cl", "#ffffff");

        match.setColor(mcolor); // 颜色背景色
        match.setBet3(jsonObj.optString("bet3"));

        match.setBet0(jsonObj.optString("bet0"));
        match.setMatchid(jsonObj.optString("name")); // 赛事id
        match.setItemid(jsonObj.optString("itemid")); // 比赛流水号

        match.setMatchtime(jsonObj.optString("mt")); // 开赛时间
        match.setEndtime(jsonObj.optString("et")); // 截止时间
        match.setXmind(jsonObj.optString("xmid"));
        match.setHjk(MatchUtil.getJclqZhanji(jsonObj.optString("hjk")));
        match.setGjk(MatchUtil.getJclqZhanji(jsonObj.optString("gjk")));
        match.setJf(MatchUtil.getJclqZhanji(jsonObj.optString("jf")));
        match.setZid(jsonObj.optString("zid"));
        return match;
    }

    /**
     * Two matches with mid 0 are ordered by parsed matchid, so "5" against "12" yields -7; a
     * non-numeric matchid there throws NumberFormatException. If either mid is nonzero the mids
     * are subtracted, so mid 0 sorts before any positive mid.
     */
    @Override
    public int compareTo(Match another) {
        if (another.mid == 0 && this.mid == 0) {
            return Integer.parseInt(matchid) - Integer.parseInt(another.getMatchid());
        } else
            return this.mid - another.getMid();
    }

    @Override
    public String toString() {
        return "Match{" +
                "sale=" + sale +
                ", ifsale=" + ifsale +
                ", matchid='" + matchid + '\'' +
                ", mid=" + mid +
                ", itemid='" + itemid + '\'' +
                ", matchname='" + matchname + '\'' +
                ", matchtype='" + matchtype + '\'' +
                ", matchtime='" + matchtime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", color='" + color + '\'' +
                ", hostname='" + hostname + '\'' +
                ", visitname='" + visitname + '\'' +
                ", bet3='" + bet3 + '\'' +
                ", bet1='" + bet1 + '\'' +
                ", bet0='" + bet0 + '\'' +
                ", hlevel='" + hlevel + '\'' +
                ", vlevel='" + vlevel + '\'' +
                ", hid='" + hid + '\'' +
                ", vid='" + vid + '\'' +
                ", lose='" + lose + '\'' +
                ", zlose='" + zlose + '\'' +
                ", sp3='" + sp3 + '\'' +
                ", sp0='" + sp0 + '\'' +
                ", gtn='" + gtn + '\'' +
                ", htn='" + htn + '\'' +
                ", histroy='" + histroy + '\'' +
                ", hjk='" + hjk + '\'' +
                ", gjk='" + gjk + '\'' +
                ", jf='" + jf + '\'' +
                ", zid='" + zid + '\'' +
                ", xmind='" + xmind + '\'' +
                ", sps=" + sps +
                ", count='" + count + '\'' +
                ", expect='" + expect + '\'' +
                ", st='" + st + '\'' +
                ", umatchid='" + umatchid + '\'' +
                ", dx='" + dx + '\'' +
                ", ou='" + ou + '\'' +
                ", nCount='" + nCount + '\'' +
                ", ya='" + ya + '\'' +
                ", recommend='" + recommend + '\'' +
                ", bifa='" + bifa + '\'' +
                '}';
    }
}
