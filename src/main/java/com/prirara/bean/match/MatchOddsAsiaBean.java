/*
 * Wraps one odds row, either a group header or a child entry, for the adapter library's
 * MultiItemEntity. Each constructor fills one bean and fixes the matching type. There is no type
 * setter, so later calls to setGroupBean or setItemBean change the content but never the row's
 * layout, and the bean not passed in stays null.
 */
package com.prirara.bean.match;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MatchOddsAsiaBean implements MultiItemEntity{
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_CHILD = 1;

    private MatchOddsAsiaGroupBean groupBean;
    private MatchOddsAsiaItemBean itemBean;
    private int type;

    public MatchOddsAsiaGroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(MatchOddsAsiaGroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public MatchOddsAsiaItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(MatchOddsAsiaItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public MatchOddsAsiaBean(MatchOddsAsiaGroupBean groupBean) {
        this.groupBean = groupBean;
        this.type = TYPE_GROUP;
    }

    public MatchOddsAsiaBean(MatchOddsAsiaItemBean itemBean) {
        this.itemBean = itemBean;
        this.type = TYPE_CHILD;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
