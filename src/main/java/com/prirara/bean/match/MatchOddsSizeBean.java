/*
 * Wraps either a group header or a child row so that one list adapter can show both kinds of row;
 * each constructor sets the type that getItemType reports.
 */
package com.prirara.bean.match;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MatchOddsSizeBean implements MultiItemEntity {

    /**
     * Group is 0 and child is 1, and the adapter picks a layout by these values.
     */
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_CHILD = TYPE_GROUP + 1;

    private int type;

    private MatchOddsSizeGroupBean groupBean;

    private MatchOddsSizeItemBean itemBean;

    public MatchOddsSizeGroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(MatchOddsSizeGroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public MatchOddsSizeItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(MatchOddsSizeItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public MatchOddsSizeBean(MatchOddsSizeGroupBean groupBean) {
        this.groupBean = groupBean;
        this.type = TYPE_GROUP;
    }

    /**
     * Only itemBean is set here, so getGroupBean stays null for child rows.
     */
    public MatchOddsSizeBean(MatchOddsSizeItemBean itemBean) {
        this.itemBean = itemBean;
        this.type = TYPE_CHILD;
    }

    @Override
    public int getItemType() {
        return type;
    }

}
