/*
 * Pairs the rank info of the home and away teams with their names. It is the data of a
 * TYPE_RANK_VIEW row in MatchFunRankBean. All four values are stored as given and can be replaced
 * through the setters.
 */
package com.prirara.bean.match;

public class MatchFunRankGroupBean {
    //主队数据
    private MatchFunRankInfoBean homeBean;
    //客队数据
    private MatchFunRankInfoBean visitBean;
    //主队名字
    private String homeName;
    //客队名字
    private String visitName;


    public MatchFunRankGroupBean(MatchFunRankInfoBean homeBean, MatchFunRankInfoBean visitBean, String homeName, String visitName) {
        this.homeBean = homeBean;
        this.visitBean = visitBean;
        this.homeName = homeName;
        this.visitName = visitName;
    }

    public MatchFunRankInfoBean getHomeBean() {
        return homeBean;
    }

    public void setHomeBean(MatchFunRankInfoBean homeBean) {
        this.homeBean = homeBean;
    }

    public MatchFunRankInfoBean getVisitBean() {
        return visitBean;
    }

    public void setVisitBean(MatchFunRankInfoBean visitBean) {
        this.visitBean = visitBean;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getVisitName() {
        return visitName;
    }

    public void setVisitName(String visitName) {
        this.visitName = visitName;
    }
}
