/*
 * Holds the live state of a match, parsed in one step by getEntity: a list of events plus separate
 * home and away statistics. HomeinfoBean and AwayinfoBean add nothing to TeamInfoBean. They give
 * the homeinfo and awayinfo keys distinct types while code reading either side uses the same
 * getters.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

import java.util.List;

/**
 * 实时赛况：比赛事件列表与双方技术统计
 */
public class MatchEventBean {

    private List<EventsBean> events;
    private HomeinfoBean homeinfo;
    private AwayinfoBean awayinfo;

    /**
     * Returns null for null input or when Gson throws, after printing the trace. A key missing
     * from the JSON leaves its field null, so getEvents, getHomeinfo and getAwayinfo can each
     * return null.
     */
    public static MatchEventBean getEntity(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return new Gson().fromJson(obj.toString(), MatchEventBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<EventsBean> getEvents() {
        return events;
    }

    public HomeinfoBean getHomeinfo() {
        return homeinfo;
    }

    public AwayinfoBean getAwayinfo() {
        return awayinfo;
    }

    /**
     * 比赛事件 team: home/away，type: jinqiu、wulong、dianqiu、yellowred、redcard、yellowcard、huanren（换人，text 为 "换上|换下"）
     */
    public static class EventsBean {
        private String team;
        private String time;
        private String text;
        private String type;

        /**
         * Gson can instantiate through this no-argument constructor; the four-argument one lets
         * code build events directly.
         */
        public EventsBean() {
        }

        public EventsBean(String team, String time, String text, String type) {
            this.team = team;
            this.time = time;
            this.text = text;
            this.type = type;
        }

        public String getTeam() {
            return team;
        }

        public String getTime() {
            return time;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 技术统计：射门、射正、犯规、角球、越位、黄牌、控球率、扑救
     */
    public static class TeamInfoBean {
        /**
         * The statistics are ints, so a missing key leaves 0 rather than null, and a real zero
         * cannot be told apart from an absent value.
         */
        private int shemen;
        private int shezheng;
        private int fangui;
        private int jiaoqiu;
        private int yuewei;
        private int yellowcard;
        private int kongqiu;
        private int pujiu;

        public int getShemen() {
            return shemen;
        }

        public int getShezheng() {
            return shezheng;
        }

        public int getFangui() {
            return fangui;
        }

        public int getJiaoqiu() {
            return jiaoqiu;
        }

        public int getYuewei() {
            return yuewei;
        }

        public int getYellowcard() {
            return yellowcard;
        }

        public int getKongqiu() {
            return kongqiu;
        }

        public int getPujiu() {
            return pujiu;
        }
    }

    public static class HomeinfoBean extends TeamInfoBean {
    }

    public static class AwayinfoBean extends TeamInfoBean {
    }
}
