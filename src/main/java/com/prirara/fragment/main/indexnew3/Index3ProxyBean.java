/*
 * Holds four home-page sections and flattens them into one ordered list of Index3MultBean rows.
 * Each section is a header bean paired with a list of items, and each is filled through its own
 * setter pair. getShowlist reads all eight fields and builds a fresh list on each call. A section
 * goes into the result only when its header is non-null and its list has at least one entry.
 * Sections always appear in the same order: info, DaJiang, recommend, project.
 */
package com.prirara.fragment.main.indexnew3;

import com.prirara.bean.InfoBean;
import com.prirara.bean.Project;
import com.prirara.bean.RecommendBean;
import com.prirara.bean.pass.DaJiangBean;

import java.util.ArrayList;
import java.util.List;

public class Index3ProxyBean {
    /**
     * Header row for the infoBeans section; without it the whole section is left out even if
     * infoBeans has entries.
     */
    private HotHeadBean hotHeadBean;
    private List<InfoBean> infoBeans;

    private DjHeadBean djHeadBean;
    private List<DaJiangBean> daJiangBeans;

    private ShaiHeadBean shaiHeadBean;
    private List<RecommendBean> recommendBeans;

    private HmHeadBean hmHeadBean;
    private List<Project> projects;

    public HotHeadBean getHotHeadBean() {
        return hotHeadBean;
    }

    public void setHotHeadBean(HotHeadBean hotHeadBean) {
        this.hotHeadBean = hotHeadBean;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in later
     * getShowlist calls.
     */
    public List<InfoBean> getInfoBeans() {
        return infoBeans;
    }

    public void setInfoBeans(List<InfoBean> infoBeans) {
        this.infoBeans = infoBeans;
    }

    public DjHeadBean getDjHeadBean() {
        return djHeadBean;
    }

    public void setDjHeadBean(DjHeadBean djHeadBean) {
        this.djHeadBean = djHeadBean;
    }

    public List<DaJiangBean> getDaJiangBeans() {
        return daJiangBeans;
    }

    public void setDaJiangBeans(List<DaJiangBean> daJiangBeans) {
        this.daJiangBeans = daJiangBeans;
    }

    public ShaiHeadBean getShaiHeadBean() {
        return shaiHeadBean;
    }

    public void setShaiHeadBean(ShaiHeadBean shaiHeadBean) {
        this.shaiHeadBean = shaiHeadBean;
    }

    public List<RecommendBean> getRecommendBeans() {
        return recommendBeans;
    }

    public void setRecommendBeans(List<RecommendBean> recommendBeans) {
        this.recommendBeans = recommendBeans;
    }

    public HmHeadBean getHmHeadBean() {
        return hmHeadBean;
    }

    public void setHmHeadBean(HmHeadBean hmHeadBean) {
        this.hmHeadBean = hmHeadBean;
    }

    public List<Project> getProjects() {
        return projects;
    }

    public void setProjects(List<Project> projects) {
        this.projects = projects;
    }

    /**
     * 组合成最终的列表
     */
    public List<Index3MultBean> getShowlist() {
        // A new list on each call, so callers can modify the result without touching the stored
        // fields; it is empty when no section is complete.
        List<Index3MultBean> list = new ArrayList<>();
        //热门资讯
        if (hotHeadBean != null && infoBeans != null && infoBeans.size() > 0) {
            list.add(new Index3MultBean(hotHeadBean));
            for (InfoBean infoBean : infoBeans) {
                list.add(new Index3MultBean(infoBean));
            }
        }

        //大奖榜单
        if (djHeadBean != null && daJiangBeans != null && daJiangBeans.size() > 0) {
            // Each section is checked on its own, so a missing earlier section is skipped and
            // later sections move up without any gap.
            list.add(new Index3MultBean(djHeadBean));
            for (DaJiangBean daJiangBean : daJiangBeans) {
                list.add(new Index3MultBean(daJiangBean));
            }
        }

        //晒单推荐
        if (shaiHeadBean != null && recommendBeans != null && recommendBeans.size() > 0) {
            list.add(new Index3MultBean(shaiHeadBean));
            for (RecommendBean recommendBean : recommendBeans) {
                list.add(new Index3MultBean(recommendBean));
            }
        }

        //热门合买
        if (hmHeadBean != null && projects != null && projects.size() > 0) {
            list.add(new Index3MultBean(hmHeadBean));
            for (Project project : projects) {
                list.add(new Index3MultBean(project));
            }
        }

        return list;

    }

}
