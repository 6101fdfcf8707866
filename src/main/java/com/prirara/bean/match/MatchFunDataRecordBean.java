/*
 * Holds the common fields of a match record: teams, ids, league, scores and time. Two fields carry
 * list-row state: isHost (starts true) and isExpand. The nested Detail holds display-ready odds
 * strings and coloured spans, such as those built by MatchFunDataRecentBean.parseRecentDetailBean.
 * That method returns a Detail but does not attach it; a caller must store it here with setDetail.
 */
package com.prirara.bean.match;

import com.binaryfork.spanny.Spanny;

public class MatchFunDataRecordBean {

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
    private String bc;
    private String color;


    //判断是主队样式还是客队样式
    private boolean isHost = true;


    /**
     * Null until setDetail is called.
     */
    public MatchFunDataRecordBean.Detail getDetail() {
        return detail;
    }

    public void setDetail(MatchFunDataRecordBean.Detail detail) {
        this.detail = detail;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    //详细数据

    private Detail detail;

    /**
     * Starts as false; it is changed only through setExpand.
     */
    private boolean isExpand;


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

    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    /**
     * Holds values that are ready to display. When built by parseRecentDetailBean, any odds that
     * were missing are the string "--".
     */
    public static class Detail {

        private String euroWin;// 欧赔上盘
        private String euroDraw;// 欧赔中盘
        private String euroFail;// 欧赔下盘

        private String asiaUpOdds;// 亚盘上盘赔率
        private String asiaLevel;// 亚盘盘口

        /**
         * The arguments are in this order: three European odds, the Asian upper odds, the handicap
         * label, the Asian lower odds, then the handicap-result span and the over/under span.
         */
        public Detail(String euroWin, String euroDraw, String euroFail, String asiaUpOdds, String asiaLevel, String asiaDownOdds, Spanny handicap, Spanny size) {
            this.euroWin = euroWin;
            this.euroDraw = euroDraw;
            this.euroFail = euroFail;
            this.asiaUpOdds = asiaUpOdds;
            this.asiaLevel = asiaLevel;
            this.asiaDownOdds = asiaDownOdds;
            this.handicap = handicap;
            this.size = size;
        }

        private String asiaDownOdds;// 亚盘下盘赔率

        /**
         * Coloured handicap-result text; it can be an empty span.
         */
        private Spanny handicap;

        /**
         * Coloured over/under text; it can be an empty span.
         */
        private Spanny size;

        public String getEuroWin() {
            return euroWin;
        }

        public void setEuroWin(String euroWin) {
            this.euroWin = euroWin;
        }

        public String getEuroDraw() {
            return euroDraw;
        }

        public void setEuroDraw(String euroDraw) {
            this.euroDraw = euroDraw;
        }

        public String getEuroFail() {
            return euroFail;
        }

        public void setEuroFail(String euroFail) {
            this.euroFail = euroFail;
        }

        public String getAsiaUpOdds() {
            return asiaUpOdds;
        }

        public void setAsiaUpOdds(String asiaUpOdds) {
            this.asiaUpOdds = asiaUpOdds;
        }

        public String getAsiaLevel() {
            return asiaLevel;
        }

        public void setAsiaLevel(String asiaLevel) {

            this.asiaLevel = asiaLevel;

        }

        public String getAsiaDownOdds() {
            return asiaDownOdds;
        }

        public void setAsiaDownOdds(String asiaDownOdds) {
            this.asiaDownOdds = asiaDownOdds;
        }

        public Spanny getHandicap() {
            return handicap;
        }

        public void setHandicap(Spanny handicap) {
            this.handicap = handicap;
        }

        public Spanny getSize() {
            return size;
        }

        public void setSize(Spanny size) {
            this.size = size;
        }
    }
}
