/*
 * Wraps one row of a grouped odds list, either a group header or a child entry, for the adapter
 * library's MultiItemEntity. The constructor that runs decides the type that getItemType returns.
 * Since type has no setter, replacing either bean later leaves the row's layout as it was, and the
 * bean not passed in stays null.
 */
package com.prirara.bean.match;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MatchOddsEuroBean implements MultiItemEntity {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_CHILD = 1;

    private MatchOddsEuroGroupBean groupBean;
    private MatchOddsEuroItemBean itemBean;
    private int type;

    public MatchOddsEuroGroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(MatchOddsEuroGroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public MatchOddsEuroItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(MatchOddsEuroItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public MatchOddsEuroBean(MatchOddsEuroGroupBean groupBean) {
        this.groupBean = groupBean;
        this.type = TYPE_GROUP;
    }

    public MatchOddsEuroBean(MatchOddsEuroItemBean itemBean) {
        this.itemBean = itemBean;
        this.type = TYPE_CHILD;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
