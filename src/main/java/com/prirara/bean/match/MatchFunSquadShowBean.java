/*
 * Groups four player beans, one per named slot, for a single squad display row. Each slot is set
 * on its own and stays null until its setter runs, so code reading the row must handle any missing
 * slot, because nothing here requires all four to be filled.
 */
package com.prirara.bean.match;

public class MatchFunSquadShowBean {
    private MatchFunSquadPlayerBean houWeiPlayer;
    private MatchFunSquadPlayerBean zhongChangPlayer;
    private MatchFunSquadPlayerBean qianFengPlayer;
    private MatchFunSquadPlayerBean menJiangPlayer;

    public MatchFunSquadPlayerBean getHouWeiPlayer() {
        return houWeiPlayer;
    }

    public void setHouWeiPlayer(MatchFunSquadPlayerBean houWeiPlayer) {
        this.houWeiPlayer = houWeiPlayer;
    }

    public MatchFunSquadPlayerBean getZhongChangPlayer() {
        return zhongChangPlayer;
    }

    public void setZhongChangPlayer(MatchFunSquadPlayerBean zhongChangPlayer) {
        this.zhongChangPlayer = zhongChangPlayer;
    }

    public MatchFunSquadPlayerBean getQianFengPlayer() {
        return qianFengPlayer;
    }

    public void setQianFengPlayer(MatchFunSquadPlayerBean qianFengPlayer) {
        this.qianFengPlayer = qianFengPlayer;
    }

    public MatchFunSquadPlayerBean getMenJiangPlayer() {
        return menJiangPlayer;
    }

    public void setMenJiangPlayer(MatchFunSquadPlayerBean menJiangPlayer) {
        this.menJiangPlayer = menJiangPlayer;
    }
}
