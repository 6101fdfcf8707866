/*
 * Provides static helpers for formatting dates and for laying out match events, with no shared
 * state between calls. getDateOfWeekDate turns an eight-character yyyyMMdd string into an
 * abbreviated weekday name, in the default locale, through SimpleDateFormat pattern "E".
 * getInstanceTime joins six comma-separated fields into a date-time string and passes it to
 * DisplayUtil.getDiffTime with the current time and an extra argument of 0 or 45. getChildList
 * splits events into home and away lists and pairs them by index into two-sided rows, filling the
 * missing side with empty strings.
 */
package com.prirara.activity.scorenewtype;

import com.prirara.util.DisplayUtil;
import com.prirara.util.date.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonMethodClass {

    /**
     * 根据日期段获取日期是周几
     */
    public static String getDateOfWeekDate(String dateStr) {
        // Starts empty so any parse failure returns "" rather than null.
        String date = "";
        String y = "";
        String m = "";
        String d = "";
        String strFormat = "";
        // Only an input of exactly eight characters is split, so "20240315" becomes "2024-03-15",
        // which formats as "Fri" under an English default locale. Any other length leaves
        // strFormat empty, parse throws, and the catch returns "".
        if (dateStr.length() == 8) {
            y = dateStr.substring(0, 4);
            m = dateStr.substring(4, 6);
            d = dateStr.substring(6, 8);
            strFormat = y + "-" + m + "-" + d;
        }
        Date dStr = null;
        try {
            // The parser is lenient by default, so out-of-range digits such as month 13 roll into
            // the next year instead of failing. Non-numeric input throws and is caught.
            dStr = new SimpleDateFormat("yyyy-MM-dd").parse(strFormat);
            date = new SimpleDateFormat("E").format(dStr);
        } catch (Exception e) {
            e.printStackTrace();
            date = "";
        }
        return date;
    }

    /**
     * 获取距离某一时间经过了多少时间
     *
     * @param startTime 以逗号分隔的时间
     * @param type      类型
     */
    public static String getInstanceTime(String startTime, String type) {
        // A null startTime throws here, outside any try.
        String[] split = startTime.split(",");
        String timeString = "";
        if (split.length == 6) {
            // The fields are joined as date and time, so "2024,3,15,20,5,3" becomes
            // "2024-3-15 20:5:3".
            timeString = split[0] + "-" + split[1] + "-" + split[2] + " " + split[3] + ":" + split[4] + ":" + split[5];
        }
        // The constant-first equals makes a null type choose the 45 branch rather than throwing.
        if ("1".equals(type)) {
            return DisplayUtil.getDiffTime(DateUtil.getCurrentDateTime(), timeString, 0);
        } else {
            return DisplayUtil.getDiffTime(DateUtil.getCurrentDateTime(), timeString, 45);
        }
    }

    /**
     * Returns a new list on every path and never null. Any exception, such as a null list or an
     * event with a null team, is caught and yields an empty list. For example, home H1,H2,H3 and
     * away A1 give the rows H1|A1, H2|empty and H3|empty, with each side kept in its input order.
     */
    public static List<MatchEventChildBean> getChildList(List<SoccerEventBean.DataBean.EventsBean> events) {
        try {
            if (events.size() > 0) {
                List<SoccerEventBean.DataBean.EventsBean> homeevents = new ArrayList<>();
                List<SoccerEventBean.DataBean.EventsBean> awayevents = new ArrayList<>();
                for (SoccerEventBean.DataBean.EventsBean e : events) {
                    // Only the exact team "home" goes left. Every other value, including null-safe
                    // mismatches like "Home", is treated as away.
                    if (e.getTeam().equals("home")) {
                        homeevents.add(e);
                    } else {
                        awayevents.add(e);
                    }
                }
                List<MatchEventChildBean> mList = new ArrayList<>();
                if (homeevents.size() == 0 && awayevents.size() == 0) {
                    return new ArrayList<>();
                } else if (homeevents.size() > 0 && awayevents.size() == 0) {
                    for (SoccerEventBean.DataBean.EventsBean e : homeevents) {
                        mList.add(new MatchEventChildBean(e.getTeam(), e.getTime(), e.getType(), e.getText(), "", "", "", ""));
                    }
                    return mList;
                } else if (awayevents.size() > 0 && homeevents.size() == 0) {
                    for (SoccerEventBean.DataBean.EventsBean e : awayevents) {
                        mList.add(new MatchEventChildBean("", "", "","", e.getTeam(), e.getTime(), e.getType(), e.getText()));
                    }
                    return mList;
                } else if (homeevents.size() > awayevents.size()) {
                    for (int i = 0; i < awayevents.size(); i++) {
                        mList.add(new MatchEventChildBean(homeevents.get(i).getTeam(), homeevents.get(i).getTime(), homeevents.get(i).getType(), homeevents.get(i).getText(),
                                awayevents.get(i).getTeam(), awayevents.get(i).getTime(), awayevents.get(i).getType(), awayevents.get(i).getText()));
                    }
                    for (int j = awayevents.size(); j < homeevents.size(); j++) {
                        mList.add(new MatchEventChildBean(homeevents.get(j).getTeam(), homeevents.get(j).getTime(), homeevents.get(j).getType(), homeevents.get(j).getText(),
                                "", "", "",""));
                    }
                    return mList;
                } else if (homeevents.size() < awayevents.size()) {
                    for (int i = 0; i < homeevents.size(); i++) {
                        mList.add(new MatchEventChildBean(homeevents.get(i).getTeam(), homeevents.get(i).getTime(), homeevents.get(i).getType(), homeevents.get(i).getText(),
                                awayevents.get(i).getTeam(), awayevents.get(i).getTime(), awayevents.get(i).getType(), awayevents.get(i).getText()));
                    }
                    for (int j = homeevents.size(); j < awayevents.size(); j++) {
                        mList.add(new MatchEventChildBean( "", "", "","", awayevents.get(j).getTeam(), awayevents.get(j).getTime(), awayevents.get(j).getType(), awayevents.get(j).getText()));
                    }
                    return mList;
                } else if (homeevents.size() == awayevents.size()) {
                    for (int i = 0; i < homeevents.size(); i++) {
                        mList.add(new MatchEventChildBean(homeevents.get(i).getTeam(), homeevents.get(i).getTime(), homeevents.get(i).getType(), homeevents.get(i).getText(),
                                awayevents.get(i).getTeam(), awayevents.get(i).getTime(), awayevents.get(i).getType(), awayevents.get(i).getText()));
                    }
                    return mList;
                }
                return new ArrayList<>();
            }
            return new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
