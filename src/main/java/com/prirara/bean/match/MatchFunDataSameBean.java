/*
 * Holds one row of the same-odds match list, parsed from JSON with Gson through getList and
 * getEntity. dataType marks the row as a normal match, a team group header or an empty-group
 * placeholder. getPankouValue turns the numeric asiapk into a handicap label. It does this by
 * finding asiapk's position in YL_FOOTBALL_HANDICAP_ARRAY and reading the same position in
 * YL_FOOTBALL_ASIA_ARRAY.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;
import com.prirara.constant.Constants;
import com.prirara.util.FormatUtil;
import com.prirara.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchFunDataSameBean {

    /**
     * These are the values stored in dataType and read back through getDataType.
     */
    public static final int TYPE_NORMAL = 0;//普通
    public static final int TYPE_GROUP = 1;//球队分组
    public static final int TYPE_EMPTY = 2;//没有数据分组

    //赛事
    private String home;//主队名字
    private String rid;//赛事id
    private String lid;//联赛id
    private String atid;//客队ID
    private String away;//客队名字
    private String htid;//主队ID
    private String mid;//对阵id
    private String lgname;//联赛名称
    private String ascore;//客队全场比分（半场比分）
    private String sid;
    private String hscore;//主队全场比分（半场比分）
    private long mtime;
    private String exflag;
    private String bc;
    private String color;
    private String asiapl;//比分胜负平
    private String asiapk;//让球
    /** 同赔详情界面分类 */
    private int dataType = TYPE_NORMAL;

    public String getAsiapl() {
        return asiapl;
    }

    public void setAsiapl(String asiapl) {
        this.asiapl = asiapl;
    }

    public String getExflag() {
        return exflag;
    }

    public void setExflag(String exflag) {
        this.exflag = exflag;
    }

    /**
     * This is the only constructor. Instances made by Gson skip it, so their dataType stays at the
     * int default 0, which equals TYPE_NORMAL, unless the JSON supplies a value.
     */
    public MatchFunDataSameBean(int type) {
        this.dataType = type;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getBc() {
        return bc;
    }

    public void setBc(String bc) {
        this.bc = bc;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAsiapk() {
        return asiapk;
    }

    public void setAsiapk(String asiapk) {
        this.asiapk = asiapk;
    }

    public long getMtime() {
        return mtime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getAtid() {
        return atid;
    }

    public void setAtid(String atid) {
        this.atid = atid;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public String getHtid() {
        return htid;
    }

    public void setHtid(String htid) {
        this.htid = htid;
    }


    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getLgname() {
        return lgname;
    }

    public void setLgname(String lgname) {
        this.lgname = lgname;
    }

    public String getAscore() {
        return ascore;
    }

    public void setAscore(String ascore) {
        this.ascore = ascore;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getHscore() {
        return hscore;
    }

    public void setHscore(String hscore) {
        this.hscore = hscore;
    }

    /**
     * Accepts a JSONArray or a single JSONObject; any other type gives an empty list. Elements
     * that fail to parse are skipped, and each element is parsed twice.
     */
    public static List<MatchFunDataSameBean> getList(Object obj) {
        List<MatchFunDataSameBean> list = new ArrayList<>();
        if (obj == null) {
            return list;
        }
        try {
            JSONArray jsonArray = null;
            if (obj instanceof JSONArray) {
                jsonArray = (JSONArray) obj;
            } else if (obj instanceof JSONObject) {
                jsonArray = new JSONArray();
                jsonArray.put(obj);
            }
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (getEntity(jsonArray.get(i)) != null) {
                        list.add(getEntity(jsonArray.get(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null for null input or a parse failure; otherwise it is the Gson parse of
     * obj.toString().
     */
    public static MatchFunDataSameBean getEntity(Object obj) {
        if (obj != null) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(obj.toString(), MatchFunDataSameBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 处理亚盘盘口信息
     * 获取盘口数组
     * 分割出上/下盘口
     * 取上下盘口十进制平均值
     * 跟遍历盘口数组的值并进行比较
     * 相同时取对应盘口，否则取第一个
     */
    public String getPankouValue() {
        // Stays "" if an exception is thrown below.
        String companyValue = "";
        String[] panList = Constants.YL_FOOTBALL_ASIA_ARRAY;
        String[] panOpArr = Constants.YL_FOOTBALL_HANDICAP_ARRAY;
        float amt = FormatUtil.str2Float(asiapk);
        float amtSub = 0;
        int index = 0;
        try {
            for (int i = 0; i < panOpArr.length; i++) {
                String sub = panOpArr[i];
                // Empty entries in the handicap array are skipped.
                if (!StringUtil.isNotEmpty(sub)) {
                    continue;
                }
                // A "low/high" entry is compared by the mean of its two parts. Example: an entry
                // shaped like 0.5/1 becomes 0.75.
                if (sub.contains("/")) {
                    String[] spli = sub.split("/");
                    float pan = FormatUtil.str2Float(spli[0]);
                    float pan1 = FormatUtil.str2Float(spli[1]);
                    amtSub = (pan + pan1) / 2;
                } else {
                    amtSub = FormatUtil.str2Float(sub);
                }
                // The comparison uses exact float equality, and the first matching entry wins.
                if (amt == amtSub) {
                    index = i;
                    break;
                }
            }
            // With no match, index stays 0, so the first label is returned. The two arrays are
            // paired by position, so they must stay aligned.
            companyValue = panList[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return companyValue;
    }
}
