/*
 * Carries one purchase plan record as flat fields that Gson fills through getEntity; every other
 * method is a plain accessor with no logic. Most values, including money amounts, share counts,
 * dates and coded flags, are kept as the text received. Callers must parse them before doing
 * arithmetic and must expect null for any key the response omits. Only award, icast, ireturn,
 * istate and tax are numeric: Gson fills them from numeric JSON and leaves them at 0 when the key
 * is absent, so an absent key reads the same as a sent 0.
 */
package com.prirara.bean.project;

import com.google.gson.Gson;

import org.json.JSONObject;

public class ProjectRowBean {
    private String play;   //	玩法名称
    private String mydate;  //	购买时间
    private String onum;
    /**
     * Kept as a String, so the flag is compared as text rather than read as a boolean.
     */
    private String upload;      //	是否传单 true 传单/false 不传
    private String awarddate;  //	开奖时间
    private String bonus;  //	中奖金额
    /**
     * Coded flags such as source, iswin, ifile, bingo, iclear and itype are held as text, so
     * callers match them against strings like "1", not integers.
     */
    private String source;   //	来源(0-网页,1-手机)
    private String iswin;  //	是否中奖（0-未开奖,1-中奖,2-不中）
    private String ifile;       //	合买文件下载权限（0-不可下载,1-可下载）
    private String oretdate;        //	截止返点时间
    private String wrate;   //	追号中奖后停止比率
    private String gaunum;  //	个人认购份数
    private String loaddate;        //	参与时间
    private String iwinrate;        //	战绩中奖比例
    private String nums;    //	注数
    private String projid;          //	方案编号
    /**
     * Share counts pnum, agnum, lnum, aunum and gaunum arrive as text. Comparing lnum with pnum,
     * for example, requires parsing both, and either may be null if the response omits it.
     */
    private String pnum;    //	总份数
    /**
     * The 0-100 range is not checked here; whatever text the response carries is stored.
     */
    private String addmoney;        //	提成比例（0-100）
    private String agnum;   //	保底份数
    private String lnum;    //	剩余份数
    /**
     * With no initialiser, a response lacking this key leaves 0, which is none of the three listed
     * stages.
     */
    private int award;  //	算奖状态 1开奖算奖完毕、2生成派奖文件、3派奖文件处理完毕
    /**
     * Unlike the text amount fields, tax is numeric and reads 0.0 when absent, so a missing value
     * cannot be told apart from a zero tax.
     */
    private double tax;
    private String ccodes;  //	投注小票
    private String bingo;   //	是否可撤单（0-不可,1-可)
    private String retdate; //	撤单截止时间
    private String gameid;  //	彩种编码
    private String periodid;        //	期次编号
    private String matchs;  //	投注场次
    private String cname;   //	彩种名字
    private String iopen;   //	开奖号码
    private String mulity;
    private String zhanji;  //	发起人战绩
    private String gagnum;  //	个人保底份数
    private String cnickid;         //	发起人昵称
    private String owins;   //	历史盈利
    private String cdesc;   //	描述
    private String iclear;  //	是否代为清算(0/1-否/是)
    private String smoney;  //	保底金额
    private String itype;   //	计奖方式（0-单票,1-多票）
    private String views;   //	浏览量数目
    private String adddate; //	方案添加日期
    /**
     * An absent key leaves 0, which under the listed codes reads as 未出票, exactly like an explicit
     * 0.
     */
    private int icast;  //	投注状态 未出票(0)/撤销(1)/已出票(2)/拆票(11)
    private String aunum;   //	认购份数
    /**
     * An absent key leaves 0, meaning 不可返点; the -1 state appears only when the response actually
     * sends it.
     */
    private int ireturn;  //	是否可返点（-1-未开放,0-不可返点,1-可返点）
    private String bgdate;  //	代为清算操作时间
    private String jindu;
    private String endtime;
    private String tmoney;
    private String castdate;
    private String clearedate;
    private String wininfo;
    private String cuserid;
    private String oreturn;
    /**
     * Numeric like award and icast, so it starts at 0 whenever the key is missing.
     */
    private int istate;

    /**
     * Converts the org.json object to text and lets Gson bind keys to identically named fields.
     * Unknown keys are ignored. A non-numeric value for award, icast, ireturn, istate or tax makes
     * Gson throw instead of returning a partial bean.
     */
    public static ProjectRowBean getEntity(JSONObject json) {
        return new Gson().fromJson(String.valueOf(json), ProjectRowBean.class);
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getMydate() {
        return mydate;
    }

    public void setMydate(String mydate) {
        this.mydate = mydate;
    }

    public String getOnum() {
        return onum;
    }

    public void setOnum(String onum) {
        this.onum = onum;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIswin() {
        return iswin;
    }

    public void setIswin(String iswin) {
        this.iswin = iswin;
    }

    public String getIfile() {
        return ifile;
    }

    public void setIfile(String ifile) {
        this.ifile = ifile;
    }

    public String getOretdate() {
        return oretdate;
    }

    public void setOretdate(String oretdate) {
        this.oretdate = oretdate;
    }

    public String getWrate() {
        return wrate;
    }

    public void setWrate(String wrate) {
        this.wrate = wrate;
    }

    public String getGaunum() {
        return gaunum;
    }

    public void setGaunum(String gaunum) {
        this.gaunum = gaunum;
    }

    public String getLoaddate() {
        return loaddate;
    }

    public void setLoaddate(String loaddate) {
        this.loaddate = loaddate;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getProjid() {
        return projid;
    }

    public void setProjid(String projid) {
        this.projid = projid;
    }

    public String getPnum() {
        return pnum;
    }

    public void setPnum(String pnum) {
        this.pnum = pnum;
    }

    public String getAddmoney() {
        return addmoney;
    }

    public void setAddmoney(String addmoney) {
        this.addmoney = addmoney;
    }

    public String getAgnum() {
        return agnum;
    }

    public void setAgnum(String agnum) {
        this.agnum = agnum;
    }

    public String getLnum() {
        return lnum;
    }

    public void setLnum(String lnum) {
        this.lnum = lnum;
    }

    /**
     * Returns a primitive, so callers never see null here, unlike the String getters.
     */
    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public String getCcodes() {
        return ccodes;
    }

    public void setCcodes(String ccodes) {
        this.ccodes = ccodes;
    }

    public String getBingo() {
        return bingo;
    }

    public void setBingo(String bingo) {
        this.bingo = bingo;
    }

    public String getRetdate() {
        return retdate;
    }

    public void setRetdate(String retdate) {
        this.retdate = retdate;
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

    public String getMatchs() {
        return matchs;
    }

    public void setMatchs(String matchs) {
        this.matchs = matchs;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getIopen() {
        return iopen;
    }

    public void setIopen(String iopen) {
        this.iopen = iopen;
    }

    public String getMulity() {
        return mulity;
    }

    public void setMulity(String mulity) {
        this.mulity = mulity;
    }

    public String getZhanji() {
        return zhanji;
    }

    public void setZhanji(String zhanji) {
        this.zhanji = zhanji;
    }

    /**
     * A result of 0 may mean the key was missing rather than a reported stage.
     */
    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public String getGagnum() {
        return gagnum;
    }

    public void setGagnum(String gagnum) {
        this.gagnum = gagnum;
    }

    public String getCnickid() {
        return cnickid;
    }

    public void setCnickid(String cnickid) {
        this.cnickid = cnickid;
    }

    public String getOwins() {
        return owins;
    }

    public void setOwins(String owins) {
        this.owins = owins;
    }

    public String getCdesc() {
        return cdesc;
    }

    public void setCdesc(String cdesc) {
        this.cdesc = cdesc;
    }

    public String getIclear() {
        return iclear;
    }

    public void setIclear(String iclear) {
        this.iclear = iclear;
    }

    public String getSmoney() {
        return smoney;
    }

    public void setSmoney(String smoney) {
        this.smoney = smoney;
    }

    public String getItype() {
        return itype;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    /**
     * Callers compare the result against the listed codes 0, 1, 2 and 11; no mapping to labels
     * happens here.
     */
    public int getIcast() {
        return icast;
    }

    public void setIcast(int icast) {
        this.icast = icast;
    }

    public String getAunum() {
        return aunum;
    }

    public void setAunum(String aunum) {
        this.aunum = aunum;
    }

    public String getIwinrate() {
        return iwinrate;
    }

    public void setIwinrate(String iwinrate) {
        this.iwinrate = iwinrate;
    }

    public int getIreturn() {
        return ireturn;
    }

    public void setIreturn(int ireturn) {
        this.ireturn = ireturn;
    }

    public String getBgdate() {
        return bgdate;
    }

    public void setBgdate(String bgdate) {
        this.bgdate = bgdate;
    }

    public String getJindu() {
        return jindu;
    }

    public void setJindu(String jindu) {
        this.jindu = jindu;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTmoney() {
        return tmoney;
    }

    public void setTmoney(String tmoney) {
        this.tmoney = tmoney;
    }

    public String getCastdate() {
        return castdate;
    }

    public void setCastdate(String castdate) {
        this.castdate = castdate;
    }

    public String getClearedate() {
        return clearedate;
    }

    public void setClearedate(String clearedate) {
        this.clearedate = clearedate;
    }

    public String getWininfo() {
        return wininfo;
    }

    public void setWininfo(String wininfo) {
        this.wininfo = wininfo;
    }

    public String getCuserid() {
        return cuserid;
    }

    public void setCuserid(String cuserid) {
        this.cuserid = cuserid;
    }

    public String getOreturn() {
        return oreturn;
    }

    public void setOreturn(String oreturn) {
        this.oreturn = oreturn;
    }

    /**
     * Returns 0 both when 0 was sent and when the key was absent; nothing records which case
     * occurred.
     */
    public int getIstate() {
        return istate;
    }

    public void setIstate(int istate) {
        this.istate = istate;
    }
}
