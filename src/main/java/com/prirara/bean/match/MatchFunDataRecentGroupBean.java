/*
 * Summarises one team's recent matches for display. getInstance calls filterList to cut the list
 * to the first 5, 10 or 20 entries, and optionally keeps only the matches where the team is at
 * home. It then counts wins, draws, losses, goals scored and goals conceded from that team's side.
 * getSpanny renders the totals as a coloured line. The counters are set only through the private
 * constructor.
 */
package com.prirara.bean.match;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.binaryfork.spanny.Spanny;
import com.prirara.util.FormatUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 近期数据分组Bean
 */
public class MatchFunDataRecentGroupBean {

    /**
     * These values select the cut in filterList; any other value leaves the list at its full
     * length.
     */
    public static final int NUM_TYPE_5 = 0;
    public static final int NUM_TYPE_10 = 1;
    public static final int NUM_TYPE_20 = 2;

    /**
     * These values select the home filter in filterList; any other value makes the filtered list
     * empty.
     */
    public static final int MATCH_TYPE_ALL = 0;
    public static final int MATCH_TYPE_HOME = 1;

    private int matchNumType;

    private int matchType;

    private String title;

    private int win = 0;
    private int draw = 0;
    private int fail = 0;
    private int goal = 0;
    private int loss = 0;

    private boolean isHome;

    private List<MatchFunDataRecentBean> itemList;

    public List<MatchFunDataRecentBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<MatchFunDataRecentBean> itemList) {
        this.itemList = itemList;
    }

    public int getMatchNumType() {
        return matchNumType;
    }

    public void setMatchNumType(int matchNumType) {
        this.matchNumType = matchNumType;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    /**
     * @param matchNumType 需要展示的近期数据 {@link #NUM_TYPE_5}
     * @param matchType    主客场 {@link #MATCH_TYPE_ALL}
     * @param title        展示标题前缀
     * @param teamId       当前队伍ID
     * @param list         总体数据
     * @param isHome       是否是主队
     */
    public static MatchFunDataRecentGroupBean getInstance(int matchNumType, int matchType, String title, String teamId, List<MatchFunDataRecentBean> list, boolean isHome) {
        // The list is filtered before any counting, so every total covers only the kept matches.
        List<MatchFunDataRecentBean> listBeans = filterList(matchNumType, matchType, teamId, list);
        int win = 0;
        int draw = 0;
        int fail = 0;
        int goal = 0;
        int loss = 0;
        if (listBeans.size() > 0) {
            for (MatchFunDataRecentBean recentBean : listBeans) {
                int homeGoal = FormatUtil.str2int(recentBean.getHscore());//主队所有进球
                int awayGoal = FormatUtil.str2int(recentBean.getAscore());//客队所有进球
                //与对阵详情数据内的主客队一致
                if (teamId.equals(recentBean.getHtid())) {
                    if (homeGoal > awayGoal) {
                        win++;
                    } else if (homeGoal == awayGoal) {
                        draw++;
                    } else {
                        fail++;
                    }

                    goal += homeGoal;
                    loss += awayGoal;

                    /* 和上面一种情况(与对阵详情数据内的主客队完全相反) */
                } else {
                    if (homeGoal > awayGoal) {
                        fail++;
                    } else if (homeGoal == awayGoal) {
                        draw++;
                    } else {
                        win++;
                    }

                    goal += awayGoal;
                    loss += homeGoal;
                }
            }
        }
        // For MATCH_TYPE_ALL the stored list is the caller's list or a subList view of it, so
        // later structural changes to the caller's list reach this bean.
        return new MatchFunDataRecentGroupBean(matchNumType, matchType, title, win, draw, fail, goal, loss, listBeans, isHome);
    }

    private MatchFunDataRecentGroupBean(int matchNumType, int matchType, String title, int win, int draw, int fail, int goal, int loss, List<MatchFunDataRecentBean> itemList, boolean isHome) {
        this.matchNumType = matchNumType;
        this.matchType = matchType;
        this.title = title;
        this.win = win;
        this.draw = draw;
        this.fail = fail;
        this.goal = goal;
        this.loss = loss;
        this.itemList = itemList;
        this.isHome = isHome;
    }

    /**
     * Example: title "近5场", 3 wins, 1 draw, 1 loss, 7 scored and 4 conceded render as "近5场 3胜 1平
     * 1负 进7球 失4球". The 胜, 平 and 负 parts are red, green and blue.
     */
    public Spanny getSpanny(Context context) {
        Spanny spanny = new Spanny();
        spanny.append(FormatUtil.getNotNullStr(title + " ", "")).
                append(win + "胜 ", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.match_red))).
                append(draw + "平 ", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.match_green))).
                append(fail + "负 ", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.match_blue))).
                append("进").append(String.valueOf(goal)).append("球 ").append("失").append(String.valueOf(loss)).append("球");
        return spanny;
    }

    /**
     * 按照筛选条件过滤数据,切取size
     */
    private static List<MatchFunDataRecentBean> filterList(int matchNumType, int matchType, String teamId, List<MatchFunDataRecentBean> list) {
        List<MatchFunDataRecentBean> listBeans = new ArrayList<>();
        if (list != null) {
            // The cut keeps the leading entries, so the order of the caller's list decides which
            // matches count as recent.
            switch (matchNumType) {
                case NUM_TYPE_5://近5场
                    if (list.size() > 5) {
                        list = list.subList(0, 5);
                    }
                    break;
                case NUM_TYPE_10://近10场
                    if (list.size() > 10) {
                        list = list.subList(0, 10);
                    }
                    break;
                case NUM_TYPE_20://近20场
                    if (list.size() > 20) {
                        list = list.subList(0, 20);
                    }
                    break;
            }
            // The home filter runs after the cut. Example: if 2 of the first 5 matches are home
            // matches, a 5-match home group holds 2 items.
            switch (matchType) {
                case MATCH_TYPE_HOME://主场
                    for (MatchFunDataRecentBean recentBean : list) {
                        if (teamId.equals(recentBean.getHtid())) {
                            listBeans.add(recentBean);
                        }
                    }
                    break;
                case MATCH_TYPE_ALL://主客
                    // The list is returned directly, not copied.
                    listBeans = list;
                    break;
                default:
                    break;
            }
        }
        return listBeans;
    }
}
