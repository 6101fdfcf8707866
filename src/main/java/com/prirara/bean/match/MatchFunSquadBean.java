/*
 * Wraps one row of a multi-type list and implements the adapter library's MultiItemEntity, so
 * getItemType tells the adapter which layout the row uses. Each constructor fixes the type: a
 * player bean gives TYPE_ITEM_PLAYER, a squad show bean gives TYPE_ITEM_SQUAD, and the int
 * constructors take any type for title or empty rows.
 */
package com.prirara.bean.match;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MatchFunSquadBean implements MultiItemEntity {
    public static final int TYPE_TITLE_0 = 0;
    public static final int TYPE_TITLE_SQUAD = 1;
    public static final int TYPE_TITLE_PLAYER = 2;
    public static final int TYPE_ITEM_SQUAD = 3;
    public static final int TYPE_ITEM_PLAYER = 4;
    public static final int TYPE_EMPTY_SQUAD = 5;
    public static final int TYPE_EMPTY_PLAYER = 6;

    private MatchFunSquadPlayerBean playerBean;
    private String teamName;
    /**
     * There is no setter for type, so a row's kind is fixed at construction; the bean setters can
     * swap content without changing the layout chosen.
     */
    private int type;
    private MatchFunSquadShowBean showBean;


    public MatchFunSquadBean(MatchFunSquadPlayerBean playerBean) {
        this.playerBean = playerBean;
        this.type = TYPE_ITEM_PLAYER;
    }

    public MatchFunSquadBean(MatchFunSquadShowBean showBean) {
        this.showBean = showBean;
        this.type = TYPE_ITEM_SQUAD;
    }

    /**
     * No check ties type to the constants above; a value outside them reaches the adapter
     * unchanged.
     */
    public MatchFunSquadBean(int type, String teamName) {
        this.teamName = teamName;
        this.type = type;
    }

    public MatchFunSquadBean(int type) {
        this.type = type;
    }

    public MatchFunSquadPlayerBean getPlayerBean() {
        return playerBean;
    }

    public void setPlayerBean(MatchFunSquadPlayerBean playerBean) {
        this.playerBean = playerBean;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public MatchFunSquadShowBean getShowBean() {
        return showBean;
    }

    public void setShowBean(MatchFunSquadShowBean showBean) {
        this.showBean = showBean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
