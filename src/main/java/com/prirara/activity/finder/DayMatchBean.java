/*
 * Holds one match day's results: the day string, and a list that addMatch appends to in call
 * order.
 */
package com.prirara.activity.finder;

import com.prirara.bean.MatchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of one match day: the day ("yyyy-MM-dd") and its matches in server order.
 */
public class DayMatchBean {

    private String day;
    /**
     * Starts empty and is never null. getMatchs returns this same list, so changes made by callers
     * show here.
     */
    private List<MatchBean> matchs = new ArrayList<>();

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<MatchBean> getMatchs() {
        return matchs;
    }

    public void addMatch(MatchBean match) {
        matchs.add(match);
    }
}
