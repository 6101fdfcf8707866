/*
 * Wraps one reply about a single match: an int code, a msg, and a DataBean that holds the match
 * header, two per-team stat blocks and the list of events. Each accessor only reads or writes its
 * field, and nothing here checks code before data is used, so a caller must handle a null data or
 * null inner parts itself.
 */
package com.prirara.activity.scorenewtype;

import java.util.List;

public class SoccerEventBean {

    private DataBean data;
    private String msg;
    /**
     * Because it is a primitive int, code reads 0 when never set, while every String and object
     * field here reads null.
     */
    private int code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Static, so it can exist without an enclosing SoccerEventBean.
     */
    public static class DataBean {

        private String ln;
        private String away;
        /**
         * score is a single string and is not derived from the two jinqiu values.
         */
        private String score;
        private String stime;
        /**
         * home and away are stored apart from homeinfo and awayinfo; setting one does not fill in
         * the other.
         */
        private String home;
        /**
         * HomeinfoBean and AwayinfoBean are two unrelated classes with the same fields, so one
         * cannot be assigned to the other's slot, and code that handles both sides needs two
         * paths.
         */
        private HomeinfoBean homeinfo;
        private AwayinfoBean awayinfo;
        /**
         * Null until setEvents runs. The getter returns that same list, so the order and contents
         * are whatever the setter got, and later edits through it show here.
         */
        private List<EventsBean> events;

        public String getLn() {
            return ln;
        }

        public void setLn(String ln) {
            this.ln = ln;
        }

        public String getAway() {
            return away;
        }

        public void setAway(String away) {
            this.away = away;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public HomeinfoBean getHomeinfo() {
            return homeinfo;
        }

        public void setHomeinfo(HomeinfoBean homeinfo) {
            this.homeinfo = homeinfo;
        }

        public AwayinfoBean getAwayinfo() {
            return awayinfo;
        }

        public void setAwayinfo(AwayinfoBean awayinfo) {
            this.awayinfo = awayinfo;
        }

        public List<EventsBean> getEvents() {
            return events;
        }

        public void setEvents(List<EventsBean> events) {
            this.events = events;
        }

        /**
         * Nine stat values for the home side, each a String left null until set; any counting or
         * comparison with the away side needs parsing by the caller.
         */
        public static class HomeinfoBean {

            private String fangui;
            private String yellowcard;
            private String pujiu;
            private String jiaoqiu;
            private String kongqiu;
            private String shezheng;
            private String shemen;
            private String yuewei;
            private String jinqiu;

            public String getFangui() {
                return fangui;
            }

            public void setFangui(String fangui) {
                this.fangui = fangui;
            }

            public String getYellowcard() {
                return yellowcard;
            }

            public void setYellowcard(String yellowcard) {
                this.yellowcard = yellowcard;
            }

            public String getPujiu() {
                return pujiu;
            }

            public void setPujiu(String pujiu) {
                this.pujiu = pujiu;
            }

            public String getJiaoqiu() {
                return jiaoqiu;
            }

            public void setJiaoqiu(String jiaoqiu) {
                this.jiaoqiu = jiaoqiu;
            }

            public String getKongqiu() {
                return kongqiu;
            }

            public void setKongqiu(String kongqiu) {
                this.kongqiu = kongqiu;
            }

            public String getShezheng() {
                return shezheng;
            }

            public void setShezheng(String shezheng) {
                this.shezheng = shezheng;
            }

            public String getShemen() {
                return shemen;
            }

            public void setShemen(String shemen) {
                this.shemen = shemen;
            }

            public String getYuewei() {
                return yuewei;
            }

            public void setYuewei(String yuewei) {
                this.yuewei = yuewei;
            }

            public String getJinqiu() {
                return jinqiu;
            }

            public void setJinqiu(String jinqiu) {
                this.jinqiu = jinqiu;
            }
        }

        /**
         * Mirrors HomeinfoBean field for field; a change to one class is not picked up by the
         * other.
         */
        public static class AwayinfoBean {

            private String fangui;
            private String yellowcard;
            private String pujiu;
            private String jiaoqiu;
            private String kongqiu;
            private String shezheng;
            private String shemen;
            private String yuewei;
            private String jinqiu;

            public String getFangui() {
                return fangui;
            }

            public void setFangui(String fangui) {
                this.fangui = fangui;
            }

            public String getYellowcard() {
                return yellowcard;
            }

            public void setYellowcard(String yellowcard) {
                this.yellowcard = yellowcard;
            }

            public String getPujiu() {
                return pujiu;
            }

            public void setPujiu(String pujiu) {
                this.pujiu = pujiu;
            }

            public String getJiaoqiu() {
                return jiaoqiu;
            }

            public void setJiaoqiu(String jiaoqiu) {
                this.jiaoqiu = jiaoqiu;
            }

            public String getKongqiu() {
                return kongqiu;
            }

            public void setKongqiu(String kongqiu) {
                this.kongqiu = kongqiu;
            }

            public String getShezheng() {
                return shezheng;
            }

            public void setShezheng(String shezheng) {
                this.shezheng = shezheng;
            }

            public String getShemen() {
                return shemen;
            }

            public void setShemen(String shemen) {
                this.shemen = shemen;
            }

            public String getYuewei() {
                return yuewei;
            }

            public void setYuewei(String yuewei) {
                this.yuewei = yuewei;
            }

            public String getJinqiu() {
                return jinqiu;
            }

            public void setJinqiu(String jinqiu) {
                this.jinqiu = jinqiu;
            }
        }

        /**
         * One entry of the events list; team, time, text and type are free strings, and nothing
         * here restricts type to a fixed set of values.
         */
        public static class EventsBean {

            private String team;
            /**
             * time is text, so sorting events by it as a string may not match numeric order: for
             * example, "9" sorts after "10".
             */
            private String time;
            private String text;
            private String type;

            public String getTeam() {
                return team;
            }

            public void setTeam(String team) {
                this.team = team;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
