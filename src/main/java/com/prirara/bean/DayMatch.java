/*
 * Groups Match objects under one day string and sorts the groups by that string, with a special
 * case for days beginning with 12 and 01.
 */
package com.prirara.bean;

import java.util.ArrayList;
import java.util.List;

public class DayMatch implements Comparable<DayMatch> {

    private String day;
    private List<Match> matchs = new ArrayList<>();

    public DayMatch() {
    }

    /**
     * Keeps the given list itself, so addMatch also changes the caller's list.
     */
    public DayMatch(String day, List<Match> matchs) {
        this.day = day;
        this.matchs = matchs;
    }

    public String getDay() {
        return day;
    }

    /**
     * Returns a new list of the matches whose ifsale is non-zero; changing that list leaves matchs
     * untouched.
     */
    public List<Match> getDGMatchs() {
        List<Match> list = new ArrayList<>();
        for (Match m : matchs) {
            if (m.getIfsale() != 0) {
                list.add(m);
            }
        }
        return list;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<Match> getMatchs() {
        return matchs;
    }

    public void addMatch(Match match) {
        matchs.add(match);
    }

    /**
     * Uses plain string order, except between a day starting with 12 and one starting with 01,
     * where the sign is flipped. For example, 1231 against 0101 normally compares positive;
     * negated here, 1231 sorts first. A null day on either side throws.
     */
    @Override
    public int compareTo(DayMatch o) {
        String nowM = this.day;
        String otherM = o.getDay();
        if (nowM.startsWith("12") && otherM.startsWith("01")
                || nowM.startsWith("01") && otherM.startsWith("12")) {
            return -nowM.compareTo(otherM);
        }
        return nowM.compareTo(otherM);
    }

    @Override
    public String toString() {
        return "DayMatch{" +
                "day='" + day + '\'' +
                ", matchs=" + matchs +
                '}';
    }
}
