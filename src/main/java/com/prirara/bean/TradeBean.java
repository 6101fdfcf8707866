/*
 * Collects every field of an order in one serializable object that is filled through setters.
 * Nothing here computes or cross-checks values: money, zhushu and muli are stored as given. Each
 * field keeps Java's default until set, so a fresh bean has type 0 and payType 0, the first option
 * in each field's comment, and zflag 0.
 */
package com.prirara.bean;

import com.prirara.base.CastCode;

import java.io.Serializable;
import java.util.List;

/**
 * One order on its way from a game or cart page to the pay screens (passed as the "key_trade"
 * extra). Money fields are whole yuan.
 */
public class TradeBean implements Serializable {

    private String gid;// 彩种 id
    private String hid;// 方案编号
    private String pid;// 期号
    private String bid;// 追号起始期号
    /**
     * codes holds the numbers as one string, while codeList holds the cart entries; they are set
     * separately, and neither is built from the other here.
     */
    private String codes;// 投注号码
    /**
     * The list is stored and returned by reference, not copied, so edits made through any holder
     * of the list change this order.
     */
    private List<CastCode> codeList;// 购物车里的号码
    private int money;// 方案总额 (元)
    /**
     * Stored as given and not folded into money here.
     */
    private int muli;// 倍数
    private int zhushu;// 注数
    /**
     * tnum, bnum and pnum are stored as separate ints, and no link between them is enforced here.
     */
    private int tnum;// 总份数
    private int bnum;// 认购
    private int pnum;// 保底
    private int type;// 0 代购, 1 合买
    /**
     * payType is stored separately from type; nothing here derives one from the other.
     */
    private int payType;// 支付方式: 0 代购, 1/2 合买, 3 参与, 5/6 追号
    private int play;// 玩法
    private int zflag;// 追号中奖后停止: 0 否, 1 是
    private int fflag;// 同户可否加入
    private int oflag;// 方案公开方式
    private int wrate;// 提成比例
    private int source;// 平台编号
    private String name;// 方案标题/描述
    /**
     * periods and mulitys are parallel comma-separated strings; this class neither splits them nor
     * compares their counts.
     */
    private String periods;// 追号期号列表 (逗号分隔)
    private String mulitys;// 追号倍数列表 (逗号分隔)
    private String cardId;// 红包 id
    private boolean jjyh;// 奖金优化方案
    private String rand;// 随机数
    private String expect;// 追加
    private String ggname;// 玩法标题
    private String ggtype;// 玩法编码
    private String initems;// 矫情机选
    private String items;// 普通机选
    private String fqnickid;// 发起人
    /**
     * Stores a Class object rather than an instance; Class is itself serializable, so the bean can
     * still travel between pages.
     */
    private Class<?> xClass;// 登录后继续的支付页面

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public List<CastCode> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<CastCode> codeList) {
        this.codeList = codeList;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMuli() {
        return muli;
    }

    public void setMuli(int muli) {
        this.muli = muli;
    }

    public int getZhushu() {
        return zhushu;
    }

    public void setZhushu(int zhushu) {
        this.zhushu = zhushu;
    }

    public int getTnum() {
        return tnum;
    }

    public void setTnum(int tnum) {
        this.tnum = tnum;
    }

    public int getBnum() {
        return bnum;
    }

    public void setBnum(int bnum) {
        this.bnum = bnum;
    }

    public int getPnum() {
        return pnum;
    }

    public void setPnum(int pnum) {
        this.pnum = pnum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPlay(int play) {
        this.play = play;
    }

    public int getZflag() {
        return zflag;
    }

    public void setZflag(int zflag) {
        this.zflag = zflag;
    }

    public int getFflag() {
        return fflag;
    }

    public void setFflag(int fflag) {
        this.fflag = fflag;
    }

    public int getOflag() {
        return oflag;
    }

    public void setOflag(int oflag) {
        this.oflag = oflag;
    }

    public int getWrate() {
        return wrate;
    }

    public void setWrate(int wrate) {
        this.wrate = wrate;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getMulitys() {
        return mulitys;
    }

    public void setMulitys(String mulitys) {
        this.mulitys = mulitys;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public boolean isJjyh() {
        return jjyh;
    }

    public void setJjyh(boolean jjyh) {
        this.jjyh = jjyh;
    }

    public String getRand() {
        return rand;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public String getGgname() {
        return ggname;
    }

    public void setGgname(String ggname) {
        this.ggname = ggname;
    }

    public String getGgtype() {
        return ggtype;
    }

    public void setGgtype(String ggtype) {
        this.ggtype = ggtype;
    }

    public String getInitems() {
        return initems;
    }

    public void setInitems(String initems) {
        this.initems = initems;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public void setFqnickid(String fqnickid) {
        this.fqnickid = fqnickid;
    }

    public void setXClass(Class<?> xClass) {
        this.xClass = xClass;
    }

    @Override
    public String toString() {
        // Lists the scalar fields in declaration order; codeList and xClass are left out, and
        // unset strings print as "null".
        return "TradeBean{" + "gid=" + gid + ", " +
                "hid=" + hid + ", " +
                "pid=" + pid + ", " +
                "bid=" + bid + ", " +
                "codes=" + codes + ", " +
                "money=" + money + ", " +
                "muli=" + muli + ", " +
                "zhushu=" + zhushu + ", " +
                "tnum=" + tnum + ", " +
                "bnum=" + bnum + ", " +
                "pnum=" + pnum + ", " +
                "type=" + type + ", " +
                "payType=" + payType + ", " +
                "play=" + play + ", " +
                "zflag=" + zflag + ", " +
                "fflag=" + fflag + ", " +
                "oflag=" + oflag + ", " +
                "wrate=" + wrate + ", " +
                "source=" + source + ", " +
                "name=" + name + ", " +
                "periods=" + periods + ", " +
                "mulitys=" + mulitys + ", " +
                "cardId=" + cardId + ", " +
                "jjyh=" + jjyh + ", " +
                "rand=" + rand + ", " +
                "expect=" + expect + ", " +
                "ggname=" + ggname + ", " +
                "ggtype=" + ggtype + ", " +
                "initems=" + initems + ", " +
                "items=" + items + ", " +
                "fqnickid=" + fqnickid + "}";
    }
}
