/*
 * Holds the section headers and row lists for match data and flattens them into one display list.
 * Callers fill the headers and lists through the setters, then call getShowList. getShowList wraps
 * each header and row in a MatchFunDataBean and leaves out a section's rows while its header is
 * collapsed. The list is rebuilt on every call, so after a header's expand flag changes,
 * getShowList must be called again to reflect it.
 */
package com.prirara.bean.match;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据Bean  参数获取等
 */
public class MatchFunDataProxyBean {

    /**
     * History section: the summary header, and rows that are already MatchFunDataBean items.
     */
    private MatchFunDataHisGroupBean hisGroupBean;
    private List<MatchFunDataBean> hisList;

    /**
     * A single arrow header covers both the home and the visit recent groups below it.
     */
    private MatchFunDataArrowBean recentGroupBean;

    /**
     * The recent rows shown come from each group's getItemList, not from homeRecentList or
     * visitRecentList.
     */
    private MatchFunDataRecentGroupBean homeRecentGroupBean;
    private List<MatchFunDataRecentBean> homeRecentList;
    private MatchFunDataRecentGroupBean visitRecentGroupBean;
    private List<MatchFunDataRecentBean> visitRecentList;

    private MatchFunDataArrowBean sameGroupBean;
    private List<MatchFunDataBean> sameList;

    /**
     * Future section: two separate headers, each with its own rows.
     */
    private MatchFunDataArrowBean homeFutureGroupBean;
    private List<MatchFunDataBean> homeFutureList;

    private MatchFunDataArrowBean visitFutureGroupBean;
    private List<MatchFunDataBean> visitFutureList;

    public MatchFunDataHisGroupBean getHisGroupBean() {
        return hisGroupBean;
    }

    public void setHisGroupBean(MatchFunDataHisGroupBean hisGroupBean) {
        this.hisGroupBean = hisGroupBean;
    }

    public List<MatchFunDataBean> getHisList() {
        return hisList;
    }

    public void setHisList(List<MatchFunDataBean> hisList) {
        this.hisList = hisList;
    }

    public MatchFunDataArrowBean getRecentGroupBean() {
        return recentGroupBean;
    }

    public void setRecentGroupBean(MatchFunDataArrowBean recentGroupBean) {
        this.recentGroupBean = recentGroupBean;
    }

    public MatchFunDataRecentGroupBean getHomeRecentGroupBean() {
        return homeRecentGroupBean;
    }

    public void setHomeRecentGroupBean(MatchFunDataRecentGroupBean homeRecentGroupBean) {
        this.homeRecentGroupBean = homeRecentGroupBean;
    }

    public List<MatchFunDataRecentBean> getHomeRecentList() {
        return homeRecentList;
    }

    public void setHomeRecentList(List<MatchFunDataRecentBean> homeRecentList) {
        this.homeRecentList = homeRecentList;
    }

    public MatchFunDataRecentGroupBean getVisitRecentGroupBean() {
        return visitRecentGroupBean;
    }

    public void setVisitRecentGroupBean(MatchFunDataRecentGroupBean visitRecentGroupBean) {
        this.visitRecentGroupBean = visitRecentGroupBean;
    }

    public List<MatchFunDataRecentBean> getVisitRecentList() {
        return visitRecentList;
    }

    public void setVisitRecentList(List<MatchFunDataRecentBean> visitRecentList) {
        this.visitRecentList = visitRecentList;
    }

    public MatchFunDataArrowBean getSameGroupBean() {
        return sameGroupBean;
    }

    public void setSameGroupBean(MatchFunDataArrowBean sameGroupBean) {
        this.sameGroupBean = sameGroupBean;
    }

    public List<MatchFunDataBean> getSameList() {
        return sameList;
    }

    public void setSameList(List<MatchFunDataBean> sameList) {
        this.sameList = sameList;
    }

    public MatchFunDataArrowBean getHomeFutureGroupBean() {
        return homeFutureGroupBean;
    }

    public void setHomeFutureGroupBean(MatchFunDataArrowBean homeFutureGroupBean) {
        this.homeFutureGroupBean = homeFutureGroupBean;
    }

    public List<MatchFunDataBean> getHomeFutureList() {
        return homeFutureList;
    }

    public void setHomeFutureList(List<MatchFunDataBean> homeFutureList) {
        this.homeFutureList = homeFutureList;
    }

    public MatchFunDataArrowBean getVisitFutureGroupBean() {
        return visitFutureGroupBean;
    }

    public void setVisitFutureGroupBean(MatchFunDataArrowBean visitFutureGroupBean) {
        this.visitFutureGroupBean = visitFutureGroupBean;
    }

    public List<MatchFunDataBean> getVisitFutureList() {
        return visitFutureList;
    }

    public void setVisitFutureList(List<MatchFunDataBean> visitFutureList) {
        this.visitFutureList = visitFutureList;
    }

    /**
     * The order is fixed: history, recent, same, then future. Each header is added when it is
     * non-null, and its rows follow only while that header is expanded.
     */
    public List<MatchFunDataBean> getShowList() {
        List<MatchFunDataBean> showList = new ArrayList<>();
        if (null != hisGroupBean) {
            showList.add(new MatchFunDataBean(hisGroupBean));
            // hisList must be non-null here, because addAll throws on null.
            if (hisGroupBean.isExpand()) {
                showList.addAll(hisList);
            }
        }

        if (null != recentGroupBean) {
            showList.add(new MatchFunDataBean(recentGroupBean));
            // When expanded, the home recent header and its items come before the visit ones. Both
            // recent group beans must then be non-null.
            if (recentGroupBean.isExpand()) {
                showList.add(new MatchFunDataBean(homeRecentGroupBean));
                for (MatchFunDataRecentBean bean : homeRecentGroupBean.getItemList()) {
                    showList.add(new MatchFunDataBean(bean));
                }
                showList.add(new MatchFunDataBean(visitRecentGroupBean));
                for (MatchFunDataRecentBean bean : visitRecentGroupBean.getItemList()) {
                    showList.add(new MatchFunDataBean(bean));
                }
            }
        }

        if (null != sameGroupBean) {
            showList.add(new MatchFunDataBean(sameGroupBean));
            // sameList must be non-null while this header is expanded.
            if (sameGroupBean.isExpand()) showList.addAll(sameList);
        }

        // The future section appears only when both headers are set. Each header's rows follow it
        // only when that header is expanded. For example, home collapsed and visit expanded gives
        // home header, visit header, then visit rows.
        if (null != homeFutureGroupBean && null != visitFutureGroupBean) {
            showList.add(new MatchFunDataBean(homeFutureGroupBean));
            if (homeFutureGroupBean.isExpand()) {
                showList.addAll(homeFutureList);
            }
            showList.add(new MatchFunDataBean(visitFutureGroupBean));
            if (visitFutureGroupBean.isExpand()) {
                showList.addAll(visitFutureList);
            }
        }
        return showList;
    }
}
