/*
 * Title row model for a collapsible list group. The title and groupType are fixed, and the expand
 * flag is the only state that can change.
 */
package com.prirara.bean.match;

/**
 * 基本面-数据 带箭头的分组标题（近期战绩、相同盘口、未来赛事），groupType 区分分组：
 * 0 近期战绩，1 相同盘口，3 主队未来赛事，4 客队未来赛事
 */
public class MatchFunDataArrowBean {

    private String title;
    private int groupType;
    /**
     * Starts true, so a new group shows its rows until setExpand(false) is called.
     */
    private boolean isExpand = true;// 是否展开

    public MatchFunDataArrowBean(String title, int groupType) {
        this.title = title;
        this.groupType = groupType;
    }

    public String getTitle() {
        return title;
    }

    public int getGroupType() {
        return groupType;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
